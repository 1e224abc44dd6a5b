/*
 * Lets the user choose among three live formats with radio buttons. The stored "live_format"
 * value, default 0, is read into formatChoice and the matching button is checked. Each button gets
 * a FormatClickListener with its own mode. The view given ClickDispatcher receives the same
 * AppHelper, so the chosen format can be written back through it.
 */
package telmedor.pro.activity;

import helpers.ThemeHelper;
import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.EdgeToEdge;

import com.bumptech.glide.c_2;

import app.prefs.AppHelper;

import app.listeners.ClickDispatcher;
import app.listeners.FormatClickListener;
import app.listeners.InsetsPaddingListener;
import app.listeners.ThemedActivity;

public class SettingFormatActivity extends ThemedActivity {

    public static final int ZERO_INDEX = 0;
    /**
     * Public so the FormatClickListener instances can update it. A stored 1 selects 2131428799, 2
     * selects 2131428800, and any other value, including 0 or 5, selects 2131428798.
     */
    public int formatChoice = 0;

    @Override
    public final int getLayoutResId() {
        return 2131624007;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131624007);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        if (findViewById(2131429124) != null) {
            InsetsPaddingListener listener = new InsetsPaddingListener(24);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(2131429124), listener);
        }
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        findViewById(2131429124).setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        findViewById(2131428162).setOnClickListener(new FormatClickListener(this, ZERO_INDEX));

        if (NetworkUtils.isTv(this)) {
            findViewById(2131428162).setVisibility(View.GONE);
        }

        AppHelper settingsStore = new AppHelper(this, 15);

        RadioGroup formatGroup = findViewById(2131428817);
        formatChoice = ((SharedPreferences) settingsStore.prefs).getInt("live_format", 0);

        if (formatChoice == 1) {
            formatGroup.check(2131428799);
        } else if (formatChoice == 2) {
            formatGroup.check(2131428800);
        } else {
            formatGroup.check(2131428798);
        }

        // Each listener mode is one higher than the stored value that checks that button: 0
        // matches mode 1, 1 matches mode 2, 2 matches mode 3.
        findViewById(2131428798).setOnClickListener(new FormatClickListener(this, 1));
        findViewById(2131428799).setOnClickListener(new FormatClickListener(this, 2));
        findViewById(2131428800).setOnClickListener(new FormatClickListener(this, 3));

        findViewById(2131428386).setOnClickListener(new ClickDispatcher(this, settingsStore, 1));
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
