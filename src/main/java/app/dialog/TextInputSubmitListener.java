/*
 * Compares the typed text with AppHelper's stored adult password. On a match the shared dialog
 * closes and the listener opens the locked content; otherwise the field is cleared and a toast is
 * shown.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.prefs.AppHelper;

/**
 * Submit button of the adult password prompt (Dialogs.showTextInputDialog): reads the field at
 * click time and unlocks the listener when it matches the stored password.
 */
public final class TextInputSubmitListener implements View.OnClickListener {

    public final EditText input;
    public final Context context;
    public final AppHelper appHelper;
    public final PlayerListener listener;
    public final int mode;

    public TextInputSubmitListener(EditText input, Context context, AppHelper appHelper, PlayerListener listener, int mode) {
        this.input = input;
        this.context = context;
        this.appHelper = appHelper;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // A missing field is read as empty text rather than failing.
        String typed = input == null ? "" : input.getText().toString();
        if (typed.equals(appHelper.getAdultPassword())) {
            Dialogs.dismissDialog();
            listener.onRetry();
        } else {
            // A wrong entry leaves the dialog open, so the user can type again in the cleared
            // field.
            if (input != null) {
                input.setText("");
            }
            Toast.makeText(context, "Senha incorreta", Toast.LENGTH_SHORT).show();
        }
    }
}
