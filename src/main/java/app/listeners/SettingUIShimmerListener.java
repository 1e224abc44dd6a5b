/*
 * Saves the two shimmer preferences whenever a watched checkbox changes. The mode says which key
 * the toggled button controls, and checkBox is the other box, whose current state is written
 * alongside. Both keys are written together in every mode, and AppConfig.settingsChanged is raised
 * afterwards.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.config.AppConfig;
import app.prefs.AppHelper;
import telmedor.pro.activity.SettingUIActivity;

public final class SettingUIShimmerListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which of the two shimmer settings the changed button controls.
    public final int mode;
    public final CheckBox checkBox;
    public final SettingUIActivity activity;

    public SettingUIShimmerListener(SettingUIActivity settingUIActivity, CheckBox checkBox, int i) {
        this.mode = i;
        this.activity = settingUIActivity;
        this.checkBox = checkBox;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            // In mode 0 the toggled button is the home setting; for example, turning it on while
            // the details box is unchecked writes shimmer_home true and shimmer_details false.
            case 0: {
                AppHelper appHelper = this.activity.prefs;
                boolean isChecked = this.checkBox.isChecked();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appHelper.editor;
                editor.putBoolean("shimmer_home", z);
                editor.putBoolean("shimmer_details", isChecked);
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
                AppConfig.settingsChanged = Boolean.TRUE;
                return;
            }
            default: {
                AppHelper appHelper = this.activity.prefs;
                boolean isChecked = this.checkBox.isChecked();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appHelper.editor;
                editor.putBoolean("shimmer_home", isChecked);
                // In the other mode the roles swap: the toggled button's new state z goes to
                // shimmer_details, and the other box supplies shimmer_home.
                editor.putBoolean("shimmer_details", z);
                editor.apply();
                AppConfig.settingsChanged = Boolean.TRUE;
                return;
            }
        }
    }
}
