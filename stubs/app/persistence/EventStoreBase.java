package app.persistence;

/**
 * Stand-in for Google datatransport's event store interface, which the SQLite store implements.
 */
public interface EventStoreBase {
}
