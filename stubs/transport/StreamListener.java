package transport;

import app.call.RpcProgress;
import app.rpc.CallStatus;
import app.rpc.Headers;
import app.stream.MessageSource;

/**
 * Stand-in for grpc's internal client stream listener (grpc is not served). The stream calls the
 * first four; the callback tasks deliver onReady, onReceived and onClosed on the call executor.
 * Each step does nothing unless an implementation takes it.
 */
public interface StreamListener {
    default void start() {
    }

    default void sendHeaders(Headers headers) {
    }

    default void sendRequest(MessageSource messages) {
    }

    default void onClose(CallStatus status, RpcProgress progress, Headers trailers) {
    }

    default void onReady() {
    }

    default void onReceived(Object payload) {
    }

    default void onClosed(CallStatus status, Headers trailers) {
    }
}
