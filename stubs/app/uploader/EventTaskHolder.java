package app.uploader;

/**
 * Stand-in for Google datatransport's uploader, as far as its guarded steps read it: the event
 * store and the client-health metrics store.
 */
public final class EventTaskHolder {
    public final Object storeBase;
    public final Object dispatcher;

    public EventTaskHolder(Object storeBase, Object dispatcher) {
        this.storeBase = storeBase;
        this.dispatcher = dispatcher;
    }
}
