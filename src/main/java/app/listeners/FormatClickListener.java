/*
 * Handles clicks on the format settings screen. Mode 0 closes the activity, modes 1 and 2 set
 * formatChoice to 0 and 1, and any other mode sets it to 2. Only the field changes here; this
 * listener saves nothing.
 */
package app.listeners;

import android.view.View;

import telmedor.pro.activity.SettingFormatActivity;

public final class FormatClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingFormatActivity activity;

    public FormatClickListener(SettingFormatActivity activity, int optionMode) {
        this.mode = optionMode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                activity.formatChoice = 0;
                return;
            }
            case 2: {
                activity.formatChoice = 1;
                return;
            }
            default: {
                activity.formatChoice = 2;
                return;
            }
        }
    }
}
