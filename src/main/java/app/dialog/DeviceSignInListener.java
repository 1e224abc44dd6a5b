package app.dialog;

/**
 * Receives the validate button of the device sign-in dialog (Dialogs.showAlertDialog).
 */
public interface DeviceSignInListener {
    void onDeviceSignIn();
}
