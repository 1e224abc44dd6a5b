package app.support;

/**
 * Build-time switches read by AppHelper.
 */
public final class BuildFlags {
    public static int mode = 0;

    private BuildFlags() {
    }
}
