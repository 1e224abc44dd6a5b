/*
 * Saves three related check-box flags together whenever one of them changes. The changed box's new
 * state goes into the slot given by mode, the other two come from their boxes, and a global
 * settings-changed flag is raised.
 */
package app.listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.config.AppConfig;
import telmedor.pro.activity.SettingUIActivity;

public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingUIActivity activity;
    public final CheckBox firstBox;
    public final CheckBox secondBox;
    /**
     * Slot of the changed box in saveUiFlags: 0 is first, 1 is second, and any other value is
     * third. firstBox and secondBox fill the two remaining slots in order.
     */
    public final int mode;

    public SettingCheckListener(
            SettingUIActivity activity,
            CheckBox firstBox,
            CheckBox secondBox,
            int mode
    ) {
        this.mode = mode;
        this.activity = activity;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (mode) {
            case 0:
                activity.prefs.saveUiFlags(
                        isChecked,
                        firstBox.isChecked(),
                        secondBox.isChecked()
                );
                // The static flag is set after each save and is never cleared by this listener.
                AppConfig.settingsChanged = Boolean.TRUE;
                break;

            case 1:
                activity.prefs.saveUiFlags(
                        firstBox.isChecked(),
                        isChecked,
                        secondBox.isChecked()
                );
                AppConfig.settingsChanged = Boolean.TRUE;
                break;

            default:
                activity.prefs.saveUiFlags(
                        firstBox.isChecked(),
                        secondBox.isChecked(),
                        isChecked
                );
                AppConfig.settingsChanged = Boolean.TRUE;
                break;
        }
    }
}
