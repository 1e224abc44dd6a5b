package app.iptv;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The run order of the app's panel tasks: onPreExecute on the caller's thread, doInBackground on a
 * worker thread, onPostExecute on the main thread unless the task was cancelled.
 */
public abstract class PanelTask {
    static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;

    protected void onPreExecute() {
    }

    protected abstract String doInBackground();

    protected abstract void onPostExecute(String status);

    public final void execute() {
        onPreExecute();
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                final String status = doInBackground();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            onPostExecute(status);
                        }
                    }
                });
            }
        });
    }

    /** The same as execute. */
    public final void start() {
        execute();
    }

    /** The result of a running task is then dropped. */
    public final void cancel() {
        cancelled = true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
