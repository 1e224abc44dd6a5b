package app.eventstore;

/**
 * Stand-in for Google datatransport's event store configuration, as far as loading reads it: the
 * most events loaded at once.
 */
public final class EventQuery {
    public final int limit;

    public EventQuery(int limit) {
        this.limit = limit;
    }
}
