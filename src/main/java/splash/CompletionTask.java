package splash;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.listeners.CallbackDispatcher;

/**
 * Waits for the config load and both preloads (at most 8 s in all), then finishes the
 * controller. A failed or late load does not hold the splash back.
 */
public final class CompletionTask implements Runnable {

    private static final long LIMIT_MS = 8000;

    public final ChunkInfo controller;
    public final Future config;
    public final Future first;
    public final Future second;
    public final CallbackDispatcher onReady;

    public CompletionTask(ChunkInfo controller, Future config, Future first, Future second, CallbackDispatcher onReady) {
        this.controller = controller;
        this.config = config;
        this.first = first;
        this.second = second;
        this.onReady = onReady;
    }

    @Override
    public void run() {
        long deadline = System.currentTimeMillis() + LIMIT_MS;
        for (Future future : new Future[]{config, first, second}) {
            try {
                future.get(Math.max(0, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            } catch (Exception e) {
                // a failed or timed-out load is skipped
            }
        }
        controller.finish(onReady);
    }
}
