package disposable;

/**
 * A subscription that can be cancelled.
 */
public interface EventSink {
    void dispose();
}
