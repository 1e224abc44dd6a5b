package app.handlers;

/**
 * The listener of a PosterListAdapter: it names the screen (the downloads screen, kind 29) whose
 * items the adapter's clicks open.
 */
public final class ActivityHandler {
    public final Object activity;
    public final int kind;

    public ActivityHandler(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
