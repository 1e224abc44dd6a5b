package app.callbacks;

/**
 * Marker of the multi-kind task callbacks.
 */
public interface TaskCallback {
}
