/*
 * Handles clicks on SettingUIActivity's controls, with the control picked by the type code. Type 0
 * closes the screen, 1 saves the chosen theme index and raises a recreate flag, and 2 opens a
 * transparency picker. Types 3, 4 and 5 apply themes 0, 1 and 2, and any other code applies theme
 * 3.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import telmedor.pro.R;
import telmedor.pro.activity.SettingUIActivity;
import app.dialog.Dialogs;
import app.model.Option;
import app.config.AppConfig;

public final class SettingClickListener implements View.OnClickListener {
    // Selects which settings control this listener serves
    public final int type;
    public final SettingUIActivity activity;

    public SettingClickListener(SettingUIActivity settingUIActivity, int type) {
        this.type = type;
        this.activity = settingUIActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                this.activity.finish();
                return;
            }
            case 1: {
                SettingUIActivity settingUIActivity = this.activity;
                // themeIndex is written under the key blur_radius. SharedPreferences apply writes
                // asynchronously, so the toast can show before the value reaches disk.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) settingUIActivity.prefs.editor;
                editor.putInt("blur_radius", settingUIActivity.themeIndex);
                editor.apply();
                Toast.makeText(settingUIActivity, "✅ Configurações salvas com sucesso!", Toast.LENGTH_SHORT).show();
                // This only sets the static AppConfig.recreatePending flag; the listener recreates
                // nothing itself.
                AppConfig.recreatePending = Boolean.TRUE;
                return;
            }
            case 2: {
                // Each Option pairs a stored value with a label. Values rise from 10 to 90 while
                // the labels fall from 95% to 10%, so a higher value goes with a lower
                // transparency label.
                ArrayList arrayList = new ArrayList();
                arrayList.add(new Option(10, "95% transparência"));
                arrayList.add(new Option(25, "75% transparência"));
                arrayList.add(new Option(40, "50% transparência"));
                arrayList.add(new Option(70, "40% transparência"));
                arrayList.add(new Option(80, "30% transparência"));
                arrayList.add(new Option(90, "10% transparência"));
                // The currently stored getBlurRadius() value is passed as the preselected option.
                // The choice is handed to CallbackAdapter with type 11.
                Dialogs.showOptionsDialog(this.activity, arrayList, this.activity.prefs.getBlurRadius(), this.activity.getString(R.string.sate_transperency_ui_label), new CallbackAdapter(this.activity, 11));
                return;
            }
            case 3: {
                this.activity.changeTheme(0);
                return;
            }
            case 4: {
                this.activity.changeTheme(1);
                return;
            }
            case 5: {
                this.activity.changeTheme(2);
                return;
            }
            // Any code other than 0 to 5 lands here, so an unknown code still applies theme 3.
            default: {
                this.activity.changeTheme(3);
                return;
            }
        }
    }
}
