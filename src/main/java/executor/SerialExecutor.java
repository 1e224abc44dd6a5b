package executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.tasks.DispatchTask;

/**
 * Runs the given tasks one after the other on a delegate executor; each task schedules the next
 * when it ends (DispatchTask kind 21).
 */
public final class SerialExecutor implements Executor {
    public final Executor delegate;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        tasks.add(new DispatchTask(this, runnable, 21));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            delegate.execute(active);
        }
    }
}
