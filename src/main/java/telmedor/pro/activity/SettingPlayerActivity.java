/*
 * Lets the user pick hardware or software decoding. onCreate reads hardware_decoding, which is
 * true when unset, into the public hardwareDecoding field and checks the matching radio button. It
 * then wires both buttons and save to listeners that receive this activity, and save also gets the
 * AppHelper instance. onKeyDown handles the back and home keys.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.content.SharedPreferences;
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
import app.listeners.SettingPlayerClickListener;

import telmedor.pro.R;

public class SettingPlayerActivity extends BaseActivity {
    public static final int zero = 0;

    /**
     * Holds the choice shown on screen. It starts true and is replaced from preferences in
     * onCreate.
     */
    public boolean hardwareDecoding = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.setting_player);
        setRequestedOrientation(0);

        EdgeToEdge.enable(this);
        View viewById = findViewById(R.id.root);
        if (viewById != null) {
            ViewCompat.setOnApplyWindowInsetsListener(viewById, new InsetsPaddingListener(27));
        }

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        findViewById(R.id.root).setBackgroundResource(ThemeHelper.getThemeBackground(this));
        findViewById(R.id.Back).setOnClickListener(new SettingPlayerClickListener(this, 0));
        if (NetworkUtils.isTv(this)) {
            findViewById(R.id.Back).setVisibility(View.GONE);
        }

        // This AppHelper is local and is passed only to the save dispatcher.
        AppHelper prefs = new AppHelper(this, 15);
        RadioGroup radioGroup = findViewById(R.id.radio_group);
        hardwareDecoding = ((SharedPreferences) prefs.prefs).getBoolean("hardware_decoding", true);
        // One radio button is checked from the start, so the group never opens with nothing
        // selected.
        if (hardwareDecoding) {
            radioGroup.check(R.id.hardware_decoding);
        } else {
            radioGroup.check(R.id.soft_decoding);
        }

        findViewById(R.id.hardware_decoding).setOnClickListener(new SettingPlayerClickListener(this, 1));
        findViewById(R.id.soft_decoding).setOnClickListener(new SettingPlayerClickListener(this, 2));
        findViewById(R.id.save).setOnClickListener(new ClickDispatcher(this, prefs, 3));
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // On a key press, key code 4 (back) finishes and 3 (home) calls ThemeHelper.goHome;
        // anything else goes to the superclass.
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
