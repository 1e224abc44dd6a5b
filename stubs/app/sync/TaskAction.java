package app.sync;

/**
 * Stand-in for the function type of Google datatransport's SQLite event store.
 */
public interface TaskAction {
    Object apply(Object input);
}
