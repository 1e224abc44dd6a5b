package app.ui.handlers;

import tasks.QueueCleaner;

/**
 * The progress shown while a home-screen catalog loads (kinds 5, 7 Ramadan movies, series; 8, 10
 * Sports movies, series): QueueCleaner under the name its callers use.
 */
public final class ClickActionListener extends QueueCleaner {
    public ClickActionListener(Object owner, int kind) {
        super(owner, kind);
    }
}
