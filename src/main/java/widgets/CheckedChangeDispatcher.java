package widgets;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import telmedor.pro.activity.SettingUIActivity;

/** Check boxes of the interface settings. Kind 1 is the snow fall switch of the Christmas home. */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final SettingUIActivity activity;
    public final int kind;

    public CheckedChangeDispatcher(SettingUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 1) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefs.editor;
            editor.putBoolean("switch_snow_fall", isChecked);
            editor.apply();
        }
    }
}
