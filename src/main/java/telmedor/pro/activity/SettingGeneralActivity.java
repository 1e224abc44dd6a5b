/*
 * Shows and edits general playback settings. It reads the auto-play EPG, EPG, splash audio and
 * agent name values and the movie and live limits through AppHelper and puts them into the layout,
 * then gives the widgets to a ClickActions listener on the save button. onCreate does all setup in
 * a fixed order: layout and insets, then helpers, then views, then visibility rules for the login
 * type, then listeners. The two limits are kept in fields and redrawn through updateLimitLabels,
 * and onKeyDown closes the screen on back and goes home on home.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import app.listeners.ActionCallback;
import app.listeners.ClickActions;
import app.listeners.GeneralClickListener;
import app.listeners.InsetsPaddingListener;
import app.listeners.ThemedActivity;
import app.prefs.AppHelper;
import app.support.MultiHolder;

import views.AccessibilityUtils;

import telmedor.pro.R;

public class SettingGeneralActivity extends ThemedActivity {
    public static final int zero = 0;

    public MultiHolder cacheHelper;
    public TextView movieLimitView;
    public TextView liveLimitView;
    /**
     * Both limits start at 0 and are replaced in onCreate from movie_limit and live_limit, which
     * read as 20 when unset.
     */
    public int movieLimit = 0;
    public int liveLimit = 0;
    public AppHelper prefs;
    public ActionCallback settingsHelper;

    /**
     * Writes both limits as decimal text, so 20 becomes "20". It needs movieLimitView and
     * liveLimitView, so it may only run after onCreate has found them.
     */
    public final void updateLimitLabels() {
        movieLimitView.setText(String.valueOf(movieLimit));
        liveLimitView.setText(String.valueOf(liveLimit));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.setting_general;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.setting_general);
        // Orientation 0 is landscape.
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);
        View viewById = AccessibilityUtils.findView(this, R.id.root);
        if (viewById != null) {
            ViewCompat.setOnApplyWindowInsetsListener(viewById, new InsetsPaddingListener(25));
        }

        com.bumptech.glide.c_2.I(this);
        com.bumptech.glide.c_2.t(this);
        com.bumptech.glide.c_2.u(this);

        // On TV devices the Back button is hidden, and the back key is handled by onKeyDown
        // instead.
        AccessibilityUtils.setClickListener(this, R.id.Back, new GeneralClickListener(this, 0));
        boolean tv = NetworkUtils.isTv(this);
        if (tv) {
            AccessibilityUtils.setViewVisibility(this, R.id.Back, View.GONE);
        }

        // The helpers are built before any widget is filled, because every checkbox and the agent
        // field read from them.
        prefs = new AppHelper(this, 15);
        settingsHelper = new ActionCallback(this, 23);
        cacheHelper = new MultiHolder(this, 16);
        movieLimitView = (TextView) AccessibilityUtils.findView(this, R.id.movie_limit);
        liveLimitView = (TextView) AccessibilityUtils.findView(this, R.id.live_limit);
        EditText editText = (EditText) AccessibilityUtils.findView(this, R.id.GoogleAgent);
        CheckBox checkBox = (CheckBox) AccessibilityUtils.findView(this, R.id.auto_play_btn);
        // Each checkbox is set only if the layout has it. Auto-play and splash audio read as
        // checked when their key is missing.
        if (checkBox != null) {
            checkBox.setChecked(((SharedPreferences) prefs.prefs).getBoolean("is_autoplay_epg", true));
        }
        CheckBox checkBox2 = (CheckBox) AccessibilityUtils.findView(this, R.id.is_epg_btn);
        if (checkBox2 != null) {
            checkBox2.setChecked(settingsHelper.isEnabled());
        }
        CheckBox checkBox3 = (CheckBox) AccessibilityUtils.findView(this, R.id.is_audio_btn);
        if (checkBox3 != null) {
            checkBox3.setChecked(((SharedPreferences) prefs.prefs).getBoolean("splash_audio", true));
        }
        // checkBox4 is the auto-play checkbox under a second name; the visibility rules and the
        // save listener use this alias.
        CheckBox checkBox4 = checkBox;
        if (editText != null) {
            editText.setText(prefs.getAgentName());
        }
        movieLimit = ((SharedPreferences) prefs.prefs).getInt("movie_limit", 20);
        liveLimit = ((SharedPreferences) prefs.prefs).getInt("live_limit", 20);
        updateLimitLabels();
        // Playlist and single-stream logins hide both limit-decrease buttons and the auto-play
        // box, and single-stream also hides the EPG box. Any other login type shows everything.
        if (prefs.getLoginType().equals("playlist")) {
            AccessibilityUtils.setViewVisibility(this, R.id.movie_limit_down, View.GONE);
            AccessibilityUtils.setViewVisibility(this, R.id.live_limit_down, View.GONE);
            if (checkBox4 != null) {
                checkBox4.setVisibility(View.GONE);
            }
        } else if (prefs.getLoginType().equals("single_stream")) {
            AccessibilityUtils.setViewVisibility(this, R.id.movie_limit_down, View.GONE);
            AccessibilityUtils.setViewVisibility(this, R.id.live_limit_down, View.GONE);
            if (checkBox4 != null) {
                checkBox4.setVisibility(View.GONE);
            }
            if (checkBox2 != null) {
                checkBox2.setVisibility(View.GONE);
            }
        }
        // Listeners are attached even to buttons hidden above. The save listener receives the
        // agent field and all three checkboxes, any of which may be null.
        AccessibilityUtils.setClickListener(this, R.id.movie_limit_down, new GeneralClickListener(this, 1));
        AccessibilityUtils.setClickListener(this, R.id.live_limit_down, new GeneralClickListener(this, 2));
        AccessibilityUtils.setClickListener(this, R.id.save, new ClickActions(this, editText, checkBox4, checkBox2, checkBox3));
        // On TV, focus starts on the auto-play box when the layout has one.
        if (tv && checkBox4 != null) {
            checkBox4.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Action 0 is a key press; key code 4 is back and 3 is home. Key releases and all other
        // keys go to the superclass.
        if (keyEvent.getAction() == 0) {
            if (i == 4) {
                finish();
                return true;
            } else if (i == 3) {
                ThemeHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(i, keyEvent);
    }
}
