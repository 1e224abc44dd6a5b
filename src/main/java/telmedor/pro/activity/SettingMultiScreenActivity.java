/*
 * Lets the user choose the multi-screen layout and whether multi-screen is on. onCreate loads the
 * is_screen flag into a checkbox and shows an icon for the stored screen_data value through
 * updateScreenIcon. It then wires the back, screen-picker and save buttons to listeners that
 * receive this activity. onKeyDown handles the back and home keys.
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
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import app.prefs.AppHelper;

import app.listeners.ClickDispatcher;
import app.listeners.InsetsPaddingListener;
import app.listeners.SettingMultiScreenClickListener;

import telmedor.pro.R;

public class SettingMultiScreenActivity extends BaseActivity {
    public static final int zero = 0;

    public ImageView screenIcon;
    public AppHelper prefs;

    /**
     * Maps screen_data to a layout icon: 1 quad, 2 single, 3 six, 4 nine and 5 the fifteen-screen
     * drawable. An unset key reads as 5, and any other value leaves the current icon unchanged.
     * screenIcon must already be found.
     */
    public final void updateScreenIcon() {
        int value = ((SharedPreferences) prefs.prefs).getInt("screen_data", 5);

        if (value == 1) {
            screenIcon.setImageResource(R.drawable.quad_screen);
        } else if (value == 2) {
            screenIcon.setImageResource(R.drawable.single_screen);
        } else if (value == 3) {
            screenIcon.setImageResource(R.drawable.six_screen);
        } else if (value == 4) {
            screenIcon.setImageResource(R.drawable.nine_screen);
        } else if (value == 5) {
            screenIcon.setImageResource(R.drawable.fiveteen_screen);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.setting_multi_screen);
        setRequestedOrientation(0);

        EdgeToEdge.enable(this);
        View viewById = findViewById(R.id.root);
        if (viewById != null) {
            ViewCompat.setOnApplyWindowInsetsListener(viewById, new InsetsPaddingListener(26));
        }

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        // The background follows the current theme from ThemeHelper.
        findViewById(R.id.root).setBackgroundResource(ThemeHelper.getThemeBackground(this));
        findViewById(R.id.Back).setOnClickListener(new SettingMultiScreenClickListener(this, 0));
        boolean tv = NetworkUtils.isTv(this);
        if (tv) {
            findViewById(R.id.Back).setVisibility(View.GONE);
        }

        prefs = new AppHelper(this, 15);
        screenIcon = findViewById(R.id.screen_data);
        // is_screen reads as true when unset, so on a first run the box starts checked.
        CheckBox checkBox = findViewById(R.id.is_screen_btn);
        checkBox.setChecked(((SharedPreferences) prefs.prefs).getBoolean("is_screen", true));
        findViewById(R.id.screen_setting).setOnClickListener(new SettingMultiScreenClickListener(this, 1));
        // The save dispatcher is given the checkbox itself, not its current value.
        findViewById(R.id.save).setOnClickListener(new ClickDispatcher(this, checkBox, 2));
        updateScreenIcon();
        // On TV, where Back is hidden, focus starts on the checkbox.
        if (tv) {
            checkBox.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // On a key press, back (4) finishes and home (3) calls ThemeHelper.goHome; everything else
        // goes to the superclass.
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
