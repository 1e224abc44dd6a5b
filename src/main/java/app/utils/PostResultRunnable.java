package app.utils;

/**
 * Hands a background task's result to the task on the main thread (kind 7, the only kind used).
 */
public final class PostResultRunnable implements Runnable {
    public final Object owner;
    public final Object result;
    public final int kind;

    public PostResultRunnable(Object owner, Object result, int kind) {
        this.owner = owner;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((AsyncTaskExecutor) this.owner).o(this.result);
    }
}
