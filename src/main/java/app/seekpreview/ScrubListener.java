package app.seekpreview;

/**
 * Set on PreviewSeekBar to be told of scrubbing; the seek bar only checks that one is set.
 */
public interface ScrubListener {
}
