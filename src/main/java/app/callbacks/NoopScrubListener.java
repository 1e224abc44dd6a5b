package app.callbacks;

import app.seekpreview.ScrubListener;

/**
 * A scrub listener that ignores scrubbing (the player's preview seek bar, kind 29).
 */
public final class NoopScrubListener implements ScrubListener {
    public final int kind;

    public NoopScrubListener(int kind) {
        this.kind = kind;
    }
}
