package app.dialog;

/**
 * Receives the validate button of the yes/no dialog (Dialogs.showChoiceDialog).
 */
public interface ConfirmCallback {
    void onConfirm();
}
