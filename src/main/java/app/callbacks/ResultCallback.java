package app.callbacks;

/**
 * Receives the end of a load as a status and a message or reply. It is also a catalog
 * ProgressListener: the end of a catalog load arrives as onResult.
 */
public interface ResultCallback extends callbacks.ProgressListener {
    void onResult(String status, String message);

    @Override
    default void onComplete(String status, String message) {
        onResult(status, message);
    }
}
