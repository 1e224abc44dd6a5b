package app.tasks;

import app.support.MultiHolder;

/**
 * Kind 7: a sign-in attempt was made without a connection; five seconds later the notification
 * holder of the sign-in screen raises a security alert that leads back to the sign-in screen.
 */
public final class TimedRunnable implements Runnable {
    public final MultiHolder holder;
    public final int kind;

    public TimedRunnable(MultiHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.showSecurityAlert("Tentativa de acesso sem conex\u00e3o com a internet.");
    }
}
