/*
 * Saves a settings screen when its save button is clicked. Mode 0 serves SettingAutomationActivity
 * and mode 1 serves SettingGeneralActivity, each chosen by its own constructor. Each mode writes
 * check box states and numeric values from the activity into SharedPreferences through an
 * AppHelper's editor, shows the saving spinner, hides the button row, and posts an ActionRunnable
 * 500 ms later: kind 13 for mode 0 and kind 15 for mode 1. That runnable reverses the swap and
 * shows the saved message. The four widget fields are reused by both modes, so what each one holds
 * depends on which constructor built the listener.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;
import app.prefs.AppHelper;
import views.AccessibilityUtils;
import telmedor.pro.R;
import telmedor.pro.activity.SettingAutomationActivity;
import telmedor.pro.activity.SettingGeneralActivity;

public final class ClickActions implements View.OnClickListener {
    /**
     * 0 comes from the automation constructor and 1 from the general one. onClick sends any value
     * other than 0 to the general branch.
     */
    public final int mode;
    public final BaseActivity owner;
    /**
     * In mode 0 these fields hold the live, movies and series check boxes, and input holds the
     * start-on-boot check box. In mode 1, input is the agent name field, liveCheck is the EPG
     * autoplay box, moviesCheck is the category order box and seriesCheck is the splash audio box.
     */
    public final CheckBox liveCheck;
    public final CheckBox moviesCheck;
    public final CheckBox seriesCheck;
    public final TextView input;

    /**
     * Mode 0 stores a CheckBox in input, and onClick depends on that when it casts input to read
     * the boot setting.
     */
    public ClickActions(SettingAutomationActivity activity, CheckBox liveCheckBox, CheckBox moviesCheckBox, CheckBox seriesCheckBox, CheckBox startOnBootCheckBox) {
        mode = 0;
        this.owner = activity;
        this.liveCheck = liveCheckBox;
        this.moviesCheck = moviesCheckBox;
        this.seriesCheck = seriesCheckBox;
        this.input = startOnBootCheckBox;
    }

    /**
     * onClick null-checks each widget in this mode, so any of them may be null.
     */
    public ClickActions(SettingGeneralActivity activity, EditText agentNameEditText, CheckBox liveCheckBox, CheckBox moviesCheckBox, CheckBox splashCheckBox) {
        mode = 1;
        this.owner = activity;
        this.input = agentNameEditText;
        this.liveCheck = liveCheckBox;
        this.moviesCheck = moviesCheckBox;
        this.seriesCheck = splashCheckBox;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                SettingAutomationActivity autoActivity = (SettingAutomationActivity) owner;
                // Progress is shown and buttons hidden now; ActionRunnable kind 13 reverses both
                // 500 ms later.
                autoActivity.findViewById(R.id.saving_progress).setVisibility(View.VISIBLE);
                autoActivity.findViewById(R.id.rl_btn_container).setVisibility(View.GONE);
                
                // Save Settings using AppHelper
                AppHelper appHelper = autoActivity.settingsStore;
                // Each setting gets its own editor call and apply(). apply() writes in memory at
                // once and saves to disk asynchronously.
                boolean liveChecked = liveCheck.isChecked();
                SharedPreferences.Editor editorLive = (SharedPreferences.Editor) appHelper.editor;
                editorLive.putBoolean("auto_update_live", liveChecked);
                editorLive.apply();
                
                AppHelper appHelper2 = autoActivity.settingsStore;
                boolean moviesChecked = moviesCheck.isChecked();
                SharedPreferences.Editor editorMovies = (SharedPreferences.Editor) appHelper2.editor;
                editorMovies.putBoolean("auto_update_movies", moviesChecked);
                editorMovies.apply();
                
                AppHelper appHelper3 = autoActivity.settingsStore;
                boolean seriesChecked = seriesCheck.isChecked();
                SharedPreferences.Editor editorSeries = (SharedPreferences.Editor) appHelper3.editor;
                editorSeries.putBoolean("auto_update_series", seriesChecked);
                editorSeries.apply();
                
                AppHelper appHelper4 = autoActivity.settingsStore;
                boolean bootChecked = ((CheckBox) input).isChecked();
                SharedPreferences.Editor editorBoot = (SharedPreferences.Editor) appHelper4.editor;
                editorBoot.putBoolean("auto_start_on_boot", bootChecked);
                editorBoot.apply();
                
                AppHelper appHelper5 = autoActivity.settingsStore;
                int interval = autoActivity.intervalHours;
                SharedPreferences.Editor editorInterval = (SharedPreferences.Editor) appHelper5.editor;
                editorInterval.putInt("add_data", interval);
                editorInterval.apply();
                
                // The handler is bound to the main looper, so the kind 13 runnable touches views
                // on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(autoActivity, 13), 500L);
                return;
            }
            default: {
                SettingGeneralActivity generalActivity = (SettingGeneralActivity) owner;
                // Mode 1 writes each preference only when its widget exists.
                if (input != null) {
                    AppHelper prefs = generalActivity.prefs;
                    String agentName = input.getText().toString();
                    SharedPreferences.Editor editorAgent = (SharedPreferences.Editor) prefs.editor;
                    editorAgent.putString("agent_name", agentName);
                    editorAgent.apply();
                }
                // EPG autoplay is saved only when the login type is not playlist. With a playlist
                // login, the live box state is ignored.
                if (!generalActivity.prefs.getLoginType().equals("playlist") && liveCheck != null) {
                    boolean liveChecked = liveCheck.isChecked();
                    SharedPreferences.Editor editorLive = (SharedPreferences.Editor) generalActivity.prefs.editor;
                    editorLive.putBoolean("is_autoplay_epg", liveChecked);
                    editorLive.apply();
                }
                if (moviesCheck != null) {
                    // Category order is saved through settingsHelper.saveBoolean rather than the
                    // prefs editor that the other keys use.
                    generalActivity.settingsHelper.saveBoolean("is_categories_order", moviesCheck.isChecked());
                }
                if (seriesCheck != null) {
                    boolean seriesChecked = seriesCheck.isChecked();
                    SharedPreferences.Editor editorSeries = (SharedPreferences.Editor) generalActivity.prefs.editor;
                    editorSeries.putBoolean("splash_audio", seriesChecked);
                    editorSeries.apply();
                }
                // Live and movie limits are always written, using whatever LimitSelectionListener
                // last put in liveLimit and movieLimit.
                AppHelper prefs2 = generalActivity.prefs;
                int liveLimit = generalActivity.liveLimit;
                int movieLimit = generalActivity.movieLimit;
                SharedPreferences.Editor editorLimits = (SharedPreferences.Editor) prefs2.editor;
                editorLimits.putInt("live_limit", liveLimit);
                editorLimits.putInt("movie_limit", movieLimit);
                editorLimits.apply();
                
                AccessibilityUtils.setViewVisibility(generalActivity, R.id.saving_progress, View.VISIBLE);
                AccessibilityUtils.setViewVisibility(generalActivity, R.id.rl_btn_container, View.GONE);
                // Handler() with no looper binds to the calling thread's looper, which for a click
                // callback is the main thread.
                new Handler().postDelayed(new ActionRunnable(generalActivity, 15), 500L);
                return;
            }
        }
    }
}
