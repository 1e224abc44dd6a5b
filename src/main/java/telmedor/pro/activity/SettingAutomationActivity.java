/*
 * Shows the auto-update settings: three checkboxes for the "auto_update_live",
 * "auto_update_movies" and "auto_update_series" preferences, an "auto_start_on_boot" checkbox, and
 * an hour interval read from "add_data". The view given ClickActions receives all four checkboxes,
 * so it can read their current states. A separate view gets AutomationClickListener mode 1.
 * intervalHours and intervalText are public so those listeners can change and redisplay the
 * interval.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import app.prefs.AppHelper;

import app.listeners.AutomationClickListener;
import app.listeners.ClickActions;
import app.listeners.InsetsPaddingListener;

import views.AccessibilityUtils;

public class SettingAutomationActivity extends BaseActivity {

    public static final int ZERO_INDEX = 0;
    public TextView intervalText;
    public AppHelper settingsStore;
    /**
     * Starts at 0 but is always replaced in onCreate by "add_data", which defaults to 1 when the
     * key is absent.
     */
    public int intervalHours = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131624005);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        if (findViewById(2131429124) != null) {
            InsetsPaddingListener listener = new InsetsPaddingListener(22);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(2131429124), listener);
        }
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        findViewById(2131429124).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(2131428162).setOnClickListener(new AutomationClickListener(this, ZERO_INDEX));

        boolean isTv = NetworkUtils.isTv(this);
        if (isTv) {
            findViewById(2131428162).setVisibility(View.GONE);
        }

        settingsStore = new AppHelper(this, 15);

        intervalText = findViewById(2131429200);

        CheckBox autoRefreshLive = findViewById(2131427677);
        // The three refresh boxes default to checked when their keys have never been written.
        autoRefreshLive.setChecked(((SharedPreferences) settingsStore.prefs).getBoolean("auto_update_live", true));

        CheckBox autoRefreshMovies = findViewById(2131427678);
        autoRefreshMovies.setChecked(((SharedPreferences) settingsStore.prefs).getBoolean("auto_update_movies", true));

        CheckBox autoRefreshSeries = findViewById(2131427679);
        autoRefreshSeries.setChecked(((SharedPreferences) settingsStore.prefs).getBoolean("auto_update_series", true));

        CheckBox enableAutostart = findViewById(2131427676);
        // Autostart defaults to unchecked and is hidden on non-TV devices, the opposite of the
        // view hidden at the top.
        enableAutostart.setChecked(((SharedPreferences) settingsStore.prefs).getBoolean("auto_start_on_boot", false));
        if (!NetworkUtils.isTv(this)) {
            enableAutostart.setVisibility(View.GONE);
        }

        intervalHours = ((SharedPreferences) settingsStore.prefs).getInt("add_data", 1);

        findViewById(2131428378).setOnClickListener(new AutomationClickListener(this, 1));
        findViewById(2131428386).setOnClickListener(new ClickActions(this, autoRefreshLive, autoRefreshMovies, autoRefreshSeries, enableAutostart));

        // Built once here: 6 stored hours display as "6 Horas", so code that changes intervalHours
        // must update intervalText itself.
        String hoursText = intervalHours + " Horas";
        intervalText.setText(hoursText);

        // On TV, focus starts on the live-refresh checkbox whether or not the autostart box is
        // visible.
        if (isTv) {
            if (enableAutostart.getVisibility() == View.VISIBLE) {
                AccessibilityUtils.requestFocus(this, 2131427677);
            } else {
                AccessibilityUtils.requestFocus(this, 2131427677);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
