package observer;

import disposable.EventSink;

/**
 * Observer of a source that ends with one value, with nothing, or with an error.
 */
public interface CompletionObserver {
    void onSubscribe(EventSink sink);

    void onSuccess(Object value);

    void onError(Throwable error);

    void onComplete();
}
