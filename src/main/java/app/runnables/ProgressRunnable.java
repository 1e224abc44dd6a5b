package app.runnables;

import tasks.QueueCleaner;

/**
 * The progress shown while a home-screen catalog loads (kinds 2 OneUI series, 4 OneUI movies, 12
 * VUI series): QueueCleaner under the name its callers use.
 */
public final class ProgressRunnable extends QueueCleaner {
    public ProgressRunnable(Object owner, int kind) {
        super(owner, kind);
    }
}
