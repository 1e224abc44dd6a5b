package app.listeners;

import android.view.View;

import telmedor.pro.activity.SettingTimeFormatActivity;

/**
 * Mode 0 closes the screen, mode 1 selects 24-hour time, and any other value selects 12-hour time.
 * This is the reverse order of the player setting listener.
 */
public final class SettingTimeFormatClickListener implements View.OnClickListener {
    // Selects which action this instance performs.
    public final int mode;
    public final SettingTimeFormatActivity activity;

    public SettingTimeFormatClickListener(SettingTimeFormatActivity settingTimeFormatActivity, int i) {
        this.mode = i;
        this.activity = settingTimeFormatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        SettingTimeFormatActivity settingTimeFormatActivity = this.activity;
        switch (i) {
            case 0:
                settingTimeFormatActivity.finish();
                return;
            case 1:
                // Only the activity field changes here. Nothing is saved by this listener.
                settingTimeFormatActivity.use24HourFormat = false;
                return;
            default:
                settingTimeFormatActivity.use24HourFormat = true;
                return;
        }
    }
}
