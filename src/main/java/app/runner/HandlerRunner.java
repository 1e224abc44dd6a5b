package app.runner;

import android.os.Handler;

import java.util.concurrent.Executor;

import app.prefs.AppHelper;

/**
 * Executor over an owner's handler. Kind 2: the owner is the task-executor AppHelper (kind 7),
 * whose prefs slot holds the main-thread Handler, so work runs on the main thread.
 */
public final class HandlerRunner implements Executor {
    public final Object owner;
    public final int kind;

    public HandlerRunner(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable runnable) {
        switch (kind) {
            case 2:
            default:
                ((Handler) ((AppHelper) owner).prefs).post(runnable);
                return;
        }
    }
}
