package disposal;

import disposable.EventSink;
import reactive.ResponseStream;

/**
 * Subscription helpers.
 */
public final class ResponseHandler {
    private ResponseHandler() {
    }

    /**
     * Stores the subscription when none is held yet; otherwise the new one is cancelled at once.
     */
    public static boolean setOnce(ResponseStream holder, EventSink sink) {
        if (holder.compareAndSet(null, sink)) {
            return true;
        }
        sink.dispose();
        return false;
    }
}
