/*
 * Lets the user choose the clock format. onCreate loads the flag from AppHelper.getTimeFormat into
 * use24HourFormat, checks one of two radio buttons to match, and wires both buttons and save to
 * listeners that receive this activity. Save also gets the AppHelper instance. onKeyDown handles
 * the back and home keys.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.EdgeToEdge;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import app.prefs.AppHelper;

import app.listeners.ClickDispatcher;
import app.listeners.InsetsPaddingListener;
import app.listeners.SettingTimeFormatClickListener;

import telmedor.pro.R;

public class SettingTimeFormatActivity extends BaseActivity {
    public static final int zero = 0;

    /**
     * Starts true and is replaced in onCreate by the stored format flag.
     */
    public boolean use24HourFormat = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.setting_time_format);
        setRequestedOrientation(0);

        EdgeToEdge.enable(this);
        View viewById = findViewById(R.id.root);
        if (viewById != null) {
            ViewCompat.setOnApplyWindowInsetsListener(viewById, new InsetsPaddingListener(28));
        }

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        findViewById(R.id.root).setBackgroundResource(ThemeHelper.getThemeBackground(this));
        findViewById(R.id.Back).setOnClickListener(new SettingTimeFormatClickListener(this, 0));
        if (NetworkUtils.isTv(this)) {
            findViewById(R.id.Back).setVisibility(View.GONE);
        }

        AppHelper prefs = new AppHelper(this, 15);
        RadioGroup radioGroup = findViewById(R.id.radio_group);
        use24HourFormat = prefs.getTimeFormat();
        // The layout reuses the decoding ids: a true flag checks soft_decoding and a false flag
        // checks hardware_decoding. Keep this mapping in mind when changing the layout or the
        // listeners below.
        if (use24HourFormat) {
            radioGroup.check(R.id.soft_decoding);
        } else {
            radioGroup.check(R.id.hardware_decoding);
        }

        findViewById(R.id.hardware_decoding).setOnClickListener(new SettingTimeFormatClickListener(this, 1));
        findViewById(R.id.soft_decoding).setOnClickListener(new SettingTimeFormatClickListener(this, 2));
        findViewById(R.id.save).setOnClickListener(new ClickDispatcher(this, prefs, 4));
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // On a key press, back (4) finishes and home (3) calls ThemeHelper.goHome; all other keys
        // go to the superclass.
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
