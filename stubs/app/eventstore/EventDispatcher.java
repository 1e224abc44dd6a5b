package app.eventstore;

/**
 * Stand-in for Google datatransport's client-health metrics store, which the SQLite store plays.
 */
public interface EventDispatcher {
}
