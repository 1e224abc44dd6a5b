package app.call;

import transport.StreamListener;

/**
 * Stand-in for grpc's "headers read" and "messages available" callback tasks (grpc is not
 * served): hands what arrived to the listener on the call executor.
 */
public final class ListenerTask implements Runnable {
    public final StreamListener listener;
    public final Object payload;

    public ListenerTask(StreamListener listener, Object payload) {
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public void run() {
        listener.onReceived(payload);
    }
}
