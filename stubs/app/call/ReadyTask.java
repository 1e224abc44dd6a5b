package app.call;

import transport.StreamListener;

/**
 * Stand-in for grpc's "stream ready" callback task (grpc is not served): runs the listener's
 * ready step on the call executor.
 */
public final class ReadyTask implements Runnable {
    public final StreamListener listener;

    public ReadyTask(StreamListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onReady();
    }
}
