package dialog;

/**
 * Told when a dialog is cancelled.
 */
public interface DialogCallback {
    void onCancel();
}
