package app.work;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Moves a worker to the foreground before it runs: future ends once the worker's foreground info
 * has been applied (DispatchTask kind 26 follows it).
 */
public final class ForegroundUpdater {
    public final SettableFuture future = SettableFuture.create();
    public final ListenableWorker worker;

    public ForegroundUpdater(ListenableWorker worker) {
        this.worker = worker;
    }
}
