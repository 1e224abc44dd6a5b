package app.call;

import app.rpc.CallStatus;
import app.rpc.Headers;
import transport.StreamListener;

/**
 * Stand-in for grpc's "stream closed" callback task (grpc is not served): reports the final status
 * and trailers to the listener on the call executor.
 */
public final class CloseTask implements Runnable {
    public final StreamListener listener;
    public final CallStatus status;
    public final Headers trailers;

    public CloseTask(StreamListener listener, CallStatus status, Headers trailers) {
        this.listener = listener;
        this.status = status;
        this.trailers = trailers;
    }

    @Override
    public void run() {
        listener.onClosed(status, trailers);
    }
}
