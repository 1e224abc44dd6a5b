package scrubstate;

/**
 * The seek bar's scrub state as read by PreviewSeekBar's listener hooks: 0, idle.
 */
public final class ScrubState {

    public static int value = 0;

    private ScrubState() {
    }
}
