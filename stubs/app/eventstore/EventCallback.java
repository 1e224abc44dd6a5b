package app.eventstore;

/**
 * Stand-in for Google datatransport's critical section: work run under the store's guard.
 */
public interface EventCallback {
    Object execute2();
}
