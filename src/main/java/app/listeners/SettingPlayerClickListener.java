/*
 * Click handler for the player settings screen: mode 0 closes it, mode 1 turns hardwareDecoding
 * on, and any other mode turns it off.
 */
package app.listeners;

import android.view.View;

import telmedor.pro.activity.SettingPlayerActivity;

public final class SettingPlayerClickListener implements View.OnClickListener {
    // Selects which action this instance performs.
    public final int mode;
    public final SettingPlayerActivity activity;

    public SettingPlayerClickListener(SettingPlayerActivity settingPlayerActivity, int i) {
        this.mode = i;
        this.activity = settingPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        SettingPlayerActivity settingPlayerActivity = this.activity;
        switch (i) {
            case 0:
                settingPlayerActivity.finish();
                return;
            case 1:
                // Only the activity's field is set here, and this listener writes nothing to
                // preferences.
                settingPlayerActivity.hardwareDecoding = true;
                return;
            default:
                settingPlayerActivity.hardwareDecoding = false;
                return;
        }
    }
}
