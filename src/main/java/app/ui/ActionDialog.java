package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.ApiRequest;
import app.listeners.ActionClickListener;
import app.prefs.AppHelper;
import app.utils.LoadingDialog;

/**
 * A screen's small dialogs: a plain message, and the report form that sends post_report for the
 * given title (its send button is ActionClickListener's report branch, whose reply goes to
 * MultiCallback.onMessageResult, which closes this dialog). Fields are read by those callbacks.
 */
public final class ActionDialog {

    public final Object activity;
    public final Object appHelper;
    public final Object apiRequest;
    public final Object loadingDialog;
    public Dialog dialog;

    public ActionDialog(Activity activity) {
        this.activity = activity;
        this.appHelper = new AppHelper(activity, 15);
        this.apiRequest = new ApiRequest(activity);
        this.loadingDialog = new LoadingDialog(activity);
    }

    public void showMessage(String message) {
        Activity owner = (Activity) activity;
        if (owner.isFinishing()) {
            return;
        }
        close();
        dialog = new AlertDialog.Builder(owner)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
    }

    /** Report form: the title is sent with the text typed in the field. */
    public void showOptions(String title) {
        Activity owner = (Activity) activity;
        if (owner.isFinishing()) {
            return;
        }
        close();
        int pad = (int) (16 * owner.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(owner);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(owner);
        titleView.setText(title);
        layout.addView(titleView);
        EditText input = new EditText(owner);
        input.setHint("Descreva o problema");
        layout.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(owner);
        Button cancel = new Button(owner);
        cancel.setText("Cancelar");
        cancel.setOnClickListener(new app.dialog.ActionClickListener(this, 0));
        Button send = new Button(owner);
        send.setText("Enviar");
        send.setOnClickListener(new ActionClickListener(this, input, title, 3));
        buttons.addView(cancel);
        buttons.addView(send);
        layout.addView(buttons);
        dialog = new Dialog(owner);
        dialog.setContentView(layout);
        dialog.show();
    }

    /** The cancel button of the report form. */
    public void performAction() {
        close();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Dialog loading = (Dialog) loadingDialog;
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
