package app.dialog;

/**
 * Receives the validate button of the message dialog (Dialogs.showMessageDialog).
 */
public interface ErrorListener {
    void onConfirm();
}
