package app.tasks;

import app.listeners.PlayerEventListener;

/**
 * Kind 27: after a playback error the player screen starts the stream again.
 */
public final class DeferredTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DeferredTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlayerEventListener listener = (PlayerEventListener) owner;
        if (!listener.activity.isFinishing()) {
            listener.activity.startPlayback();
        }
    }
}
