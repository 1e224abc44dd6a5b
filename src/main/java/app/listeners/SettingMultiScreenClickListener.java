/*
 * Click handler for the multi-screen settings screen. Mode 0 closes it, and any other mode shows
 * the exit dialog with an ActionCallback built in mode 4.
 */
package app.listeners;

import android.view.View;

import app.dialog.Dialogs;
import telmedor.pro.activity.SettingMultiScreenActivity;

public final class SettingMultiScreenClickListener implements View.OnClickListener {
    // Selects which action this instance performs.
    public final int mode;
    public final SettingMultiScreenActivity activity;

    public SettingMultiScreenClickListener(SettingMultiScreenActivity settingMultiScreenActivity, int i) {
        this.mode = i;
        this.activity = settingMultiScreenActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        SettingMultiScreenActivity settingMultiScreenActivity = this.activity;
        switch (i) {
            case 0: {
                // Mode 0 closes the screen directly, without asking through the exit dialog.
                settingMultiScreenActivity.finish();
                return;
            }
            default: {
                Dialogs.showExitDialog(settingMultiScreenActivity, new ActionCallback((Object) settingMultiScreenActivity, 4));
                return;
            }
        }
    }
}
