package splash;

import app.listeners.CallbackDispatcher;

/**
 * The splash's 8 s limit: finishes the controller even if loads are still running. kind 0 is the
 * only one used.
 */
public final class TimeoutRunnable implements Runnable {

    public final ChunkInfo controller;
    public final CallbackDispatcher onReady;
    public final int kind;

    public TimeoutRunnable(ChunkInfo controller, CallbackDispatcher onReady, int kind) {
        this.controller = controller;
        this.onReady = onReady;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.finish(onReady);
    }
}
