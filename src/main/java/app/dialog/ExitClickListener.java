package app.dialog;

import android.view.View;

/**
 * One of the five buttons of the exit dialog; option is its index, 0 to 4.
 */
public final class ExitClickListener implements View.OnClickListener {

    public final ExitListener listener;
    public final int option;

    public ExitClickListener(ExitListener listener, int option) {
        this.listener = listener;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        Dialogs.dismissDialog();
        if (listener != null) {
            listener.onExitOption(option);
        }
    }
}
