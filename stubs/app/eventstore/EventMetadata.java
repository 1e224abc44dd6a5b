package app.eventstore;

/**
 * Stand-in for one event_metadata row of Google datatransport's SQLite event store.
 */
public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
