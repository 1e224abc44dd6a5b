package app.dialog;

import android.view.View;

/**
 * Validate button of the message dialog. kind 0 is the TV layout's button, 1 the touch layout's.
 * message is the key the dialog was opened for; it is kept with the listener.
 */
public final class ErrorClickListener implements View.OnClickListener {

    public final ErrorListener listener;
    public final String message;
    public final int kind;

    public ErrorClickListener(ErrorListener listener, String message, int kind) {
        this.listener = listener;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Dialogs.dismissDialog();
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
