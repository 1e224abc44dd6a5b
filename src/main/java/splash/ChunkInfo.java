package splash;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.listeners.CallbackDispatcher;
import telmedor.pro.activity.LauncherActivity;

/**
 * The splash controller: a main-thread handler for its timers, an executor for the parallel
 * loads, and the one-time hand-over to the launcher once the loads end or the timeout hits.
 */
public final class ChunkInfo {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    public final AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * Runs once, whichever of the completion task and the timeout comes first: starts the
     * launcher's lazy initialisation (onReady targets the LauncherActivity) on the main thread.
     */
    public void finish(final CallbackDispatcher onReady) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                LauncherActivity activity = (LauncherActivity) onReady.target;
                if (activity != null && !activity.isFinishing()) {
                    LauncherActivity.initLazy(activity);
                }
            }
        });
    }

    public void release() {
        finished.set(true);
        handler.removeCallbacksAndMessages(null);
        executor.shutdownNow();
    }
}
