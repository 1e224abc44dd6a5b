package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.listeners.CallbackHandler;
import app.prefs.AppHelper;
import telmedor.pro.R;

/**
 * Save button of the adult password dialog that AppHelper builds: owner.prefs is the dialog,
 * owner.owner the preferences helper (kind 15) and owner.editor the context. The old password is
 * checked only when one is stored; the new one must be filled in and typed twice the same.
 */
public final class PasswordSaveListener implements View.OnClickListener {

    public final AppHelper owner;
    public final EditText oldInput;
    public final EditText newInput;
    public final EditText confirmInput;

    public PasswordSaveListener(AppHelper owner, EditText oldInput, EditText newInput, EditText confirmInput) {
        this.owner = owner;
        this.oldInput = oldInput;
        this.newInput = newInput;
        this.confirmInput = confirmInput;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        AppHelper prefsHelper = (AppHelper) owner.owner;
        String stored = prefsHelper.getAdultPassword();
        if (!stored.isEmpty() && (oldInput == null || !stored.equals(oldInput.getText().toString()))) {
            if (oldInput != null) {
                oldInput.setError("Senha atual incorreta");
                oldInput.requestFocus();
            }
            return;
        }
        String password = newInput == null ? "" : newInput.getText().toString();
        if (password.trim().isEmpty()) {
            if (newInput != null) {
                newInput.setError(context.getString(R.string.field_required));
                newInput.requestFocus();
            }
            return;
        }
        if (confirmInput == null || !password.equals(confirmInput.getText().toString())) {
            if (confirmInput != null) {
                confirmInput.setError("As senhas n\u00e3o coincidem");
                confirmInput.requestFocus();
            }
            return;
        }
        // Stored the same way as the account password: decrypt on write, encrypt on read.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsHelper.editor;
        editor.putString("adult_password", ((CallbackHandler) prefsHelper.owner).decrypt(password));
        editor.apply();
        Toast.makeText(context, "Senha salva", Toast.LENGTH_SHORT).show();
        Dialog dialog = (Dialog) owner.prefs;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
