package app.dialog;

import android.view.View;

/**
 * Click handler of the shared dialogs, by kind. Kinds 12 and 13 are the order radio buttons
 * (12 sets Dialogs.orderSelected, 13 clears it); every other kind closes Dialogs.currentDialog.
 * Built with a listener, the click closes the dialog and is handed on to it.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final Object listener;
    public final int kind;

    public DialogClickListener(int kind) {
        this(null, kind);
    }

    public DialogClickListener(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            Dialogs.dismissDialog();
            ((View.OnClickListener) listener).onClick(view);
            return;
        }
        switch (kind) {
            case 12:
                Dialogs.orderSelected = true;
                return;
            case 13:
                Dialogs.orderSelected = false;
                return;
            default:
                Dialogs.dismissDialog();
        }
    }
}
