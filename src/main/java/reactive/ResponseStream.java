package reactive;

import java.util.concurrent.atomic.AtomicReference;

import disposable.EventSink;

/**
 * Holds the one subscription of an observer.
 */
public class ResponseStream extends AtomicReference<EventSink> {
}
