package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key of the exit dialog, which is not cancelable: closes it and reports option -1.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final ExitListener listener;

    public BackKeyListener(ExitListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            if (listener != null) {
                listener.onExitOption(-1);
            }
        }
        return true;
    }
}
