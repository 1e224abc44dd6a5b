package app.engine;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for Glide's internal thread factory of the active-resources cleaner: background-priority
 * threads named "glide-active-resources".
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }
        }, "glide-active-resources");
    }
}
