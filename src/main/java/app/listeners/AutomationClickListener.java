/*
 * Handles clicks on the automation settings screen, picking the action by the code fixed at
 * construction. Code 0 closes the activity. Every other code opens a single-choice dialog of hour
 * values, and the choice is handed to a CallbackAdapter built with code 9.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

import app.dialog.Dialogs;
import app.model.Option;
import telmedor.pro.R;
import telmedor.pro.activity.SettingAutomationActivity;

public final class AutomationClickListener implements View.OnClickListener {
    public final int code;
    public final SettingAutomationActivity activity;

    public AutomationClickListener(SettingAutomationActivity activity, int i) {
        this.code = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        /*noinspection SwitchIntDef*/
        switch (code) {
            case 0:
                final int i = SettingAutomationActivity.ZERO_INDEX;
                activity.finish();
                break;
            default:
                final int i1 = SettingAutomationActivity.ZERO_INDEX;
                ArrayList<Option> arrayList = new ArrayList<>();
                arrayList.add(new Option(3, "3 Horas"));
                arrayList.add(new Option(4, "4 Horas"));
                arrayList.add(new Option(5, "5 Horas"));
                arrayList.add(new Option(7, "7 Horas"));
                arrayList.add(new Option(10, "10 Horas"));
                // The preselected value comes from the "add_data" preference in the activity's
                // settings store. When that key was never written, 1 is passed, and none of the
                // five options carry 1.
                Dialogs.showOptionsDialog(activity, arrayList, ((SharedPreferences) activity.settingsStore.prefs).getInt("add_data", 1), activity.getString(R.string.automation_data), new CallbackAdapter(activity, 9));
                break;
        }
    }
}
