package app.dialog;

/**
 * Called once the adult password was accepted (or none is set), so the locked content opens.
 */
public interface PlayerListener {
    void onRetry();
}
