package app.callbacks;

/**
 * Told when a request starts.
 */
public interface StartCallback {
    void onStart();
}
