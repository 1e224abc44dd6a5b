package app.dialog;

import android.view.View;

/**
 * Validate button of the device sign-in dialog. kind 0 is the TV layout's button, 1 the touch
 * layout's.
 */
public final class DeviceSignInClickListener implements View.OnClickListener {

    public final DeviceSignInListener listener;
    public final int kind;

    public DeviceSignInClickListener(DeviceSignInListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Dialogs.dismissDialog();
        if (listener != null) {
            listener.onDeviceSignIn();
        }
    }
}
