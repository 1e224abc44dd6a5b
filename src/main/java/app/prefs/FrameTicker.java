package app.prefs;

/** The per-frame callback of a Choreographer-driven animation helper (AppHelper kind 0). */
public final class FrameTicker {
    public final AppHelper provider;

    public FrameTicker(AppHelper provider) {
        this.provider = provider;
    }
}
