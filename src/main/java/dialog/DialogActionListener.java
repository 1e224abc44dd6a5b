package dialog;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.dialog.Dialogs;
import telmedor.pro.activity.DialogActivity;

/**
 * Buttons of the start-up notices that DialogActivity shows. The VPN (0, 1), maintenance (3, 4)
 * and developer-mode (5) notices close the app, since it may not go on; 6 opens the developer
 * settings to turn the mode off, then closes the app; 2, "later" on the update notice, goes on to
 * sign-in routing.
 */
public final class DialogActionListener implements View.OnClickListener {

    public final DialogActivity activity;
    public final int kind;

    public DialogActionListener(DialogActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Dialogs.dismissDialog();
        switch (kind) {
            case 2:
                activity.checkLoginAndRoute();
                return;
            case 6:
                try {
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                } catch (Exception e) {
                    // no settings screen on this device
                }
                activity.finishAffinity();
                return;
            default:
                activity.finishAffinity();
        }
    }
}
