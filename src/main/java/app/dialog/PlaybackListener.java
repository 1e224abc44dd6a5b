package app.dialog;

/**
 * A screen's list callback that reloads the current selection, the same call the order dialog makes.
 */
public interface PlaybackListener extends OrderCallback {
}
