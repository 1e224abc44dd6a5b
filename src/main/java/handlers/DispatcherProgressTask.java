package handlers;

import tasks.QueueCleaner;

/**
 * The progress shown while a home-screen catalog loads (kinds 3 OneUI live, 9 Sports live, 11
 * VUI live): QueueCleaner under the name its callers use.
 */
public final class DispatcherProgressTask extends QueueCleaner {
    public DispatcherProgressTask(Object owner, int kind) {
        super(owner, kind);
    }
}
