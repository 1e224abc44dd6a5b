package app.dialog;

import android.view.View;

/**
 * Validate button of the yes/no dialog. kind 0 is the TV layout's button, 1 the touch layout's;
 * both close the dialog and confirm.
 */
public final class ConfirmClickListener implements View.OnClickListener {

    public final ConfirmCallback callback;
    public final int kind;

    public ConfirmClickListener(ConfirmCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Dialogs.dismissDialog();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
