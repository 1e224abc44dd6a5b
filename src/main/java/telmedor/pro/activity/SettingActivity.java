/*
 * Builds the settings menu as a 5-column grid of SettingItem entries, each pairing a label string
 * with an icon. The stored login type, the "is_oven" preference check and whether the device is a
 * TV decide which entries are added. Clicks go through a DataTask that is given the same list as
 * the adapter, so grid positions map to list positions. onResume recreates the screen once when
 * AppConfig.recreatePending is set.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import actions.ActivityClickListener;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import app.prefs.AppHelper;

import app.listeners.DataTask;
import app.listeners.InsetsPaddingListener;
import app.listeners.ThemedActivity;

import app.adapter.SettingsAdapter;

import app.config.AppConfig;

import app.model.SettingItem;

import java.util.ArrayList;

public class SettingActivity extends ThemedActivity {

    public static final int ZERO_INDEX = 0;
    public AppHelper settingsStore;
    public RecyclerView settingsList;
    /**
     * serverUrl becomes "" when the stored value is blank. androidId starts as "N/A" and is
     * replaced in onCreate.
     */
    public String serverUrl, androidId = "N/A";
    /**
     * Held as a Boolean object and tested with Boolean.TRUE.equals, so a null value counts as
     * false.
     */
    public Boolean isTv;

    @Override
    public final int getLayoutResId() {
        return 2131624004;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131624004);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        if (findViewById(2131429124) != null) {
            InsetsPaddingListener listener = new InsetsPaddingListener(21);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(2131429124), listener);
        }
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        isTv = NetworkUtils.isTv(this);

        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        findViewById(2131428162).setOnClickListener(new ActivityClickListener(this, 17));
        if (Boolean.TRUE.equals(isTv)) {
            findViewById(2131428162).setVisibility(View.GONE);
        }

        settingsStore = new AppHelper(this, 15);
        // The emptiness test trims, but a non-blank value is stored untrimmed: "  abc " is kept as
        // "  abc ", while "   " becomes "".
        serverUrl = settingsStore.getAppZap().trim().isEmpty() ? "" : settingsStore.getAppZap();

        if (!settingsStore.getAppLinkTv().trim().isEmpty()) {
            settingsStore.getAppLinkTv();
        }

        settingsList = findViewById(2131428865);
        // The grid has 5 columns: the constructor and setSpanCount both use 5.
        GridLayoutManager layoutManager = new GridLayoutManager(SettingActivity.this, 5);
        layoutManager.setSpanCount(5);
        settingsList.setLayoutManager(layoutManager);
        settingsList.setNestedScrollingEnabled(false);

        // Insertion order is display order. With login "stream" on a phone and the "is_oven" check
        // false, all six conditional entries apart from that one are added, giving 15 + 6 = 21
        // items. With "single_stream" on a TV and the check false, only the 15 unconditional items
        // remain.
        ArrayList<SettingItem> menuItems = new ArrayList<>();
        menuItems.add(new SettingItem(getResources().getString(2132017670), 2131231659));
        menuItems.add(new SettingItem(getResources().getString(2132018385), 2131231645));

        // Only "stream" and "one_ui" logins get this entry; the comparison is case-sensitive.
        if (settingsStore.getLoginType().equals("stream") || settingsStore.getLoginType().equals("one_ui")) {
            menuItems.add(new SettingItem(getResources().getString(2132018292), 2131231402));
        }

        // This entry also covers "playlist" logins, unlike the neighbouring checks.
        if (settingsStore.getLoginType().equals("stream") || settingsStore.getLoginType().equals("one_ui") || settingsStore.getLoginType().equals("playlist")) {
            menuItems.add(new SettingItem(getResources().getString(2132018002), 2131231415));
        }

        menuItems.add(new SettingItem(getResources().getString(2132017403), 2131231361));

        if (settingsStore.getLoginType().equals("stream") || settingsStore.getLoginType().equals("one_ui")) {
            menuItems.add(new SettingItem(getResources().getString(2132017258), 2131231388));
        }

        menuItems.add(new SettingItem(getResources().getString(2132018100), 2131231752));
        menuItems.add(new SettingItem(getResources().getString(2132018340), 2131231730));
        menuItems.add(new SettingItem(getResources().getString(2132018443), 2131231769));

        // This entry is left out on TV devices.
        if (!NetworkUtils.isTv(this)) {
            menuItems.add(new SettingItem(getResources().getString(2132018114), 2131231680));
        }

        menuItems.add(new SettingItem(getResources().getString(2132018042), 2131231681));
        menuItems.add(new SettingItem(getResources().getString(2132018070), 2131231658));

        if (settingsStore.getLoginType().equals("stream") || settingsStore.getLoginType().equals("one_ui")) {
            menuItems.add(new SettingItem(getResources().getString(2132018132), 2131231666));
        }

        // This entry depends on the check run against the raw SharedPreferences for the "is_oven"
        // key with default false.
        if (com.google.protobuf.Q_2.o((SharedPreferences) settingsStore.prefs, "is_oven", false, Boolean.TRUE)) {
            menuItems.add(new SettingItem(getResources().getString(2132018423), 2131231766));
        }

        menuItems.add(new SettingItem(getResources().getString(2132018278), 2131231712));

        // Every login type except "single_stream" gets this entry.
        if (!settingsStore.getLoginType().equals("single_stream")) {
            menuItems.add(new SettingItem(getResources().getString(2132017648), 2131231399));
        }

        menuItems.add(new SettingItem(getResources().getString(2132018129), 2131231703));
        menuItems.add(new SettingItem(getResources().getString(2132018325), 2131231733));
        menuItems.add(new SettingItem(getResources().getString(2132017438), 2131231701));
        menuItems.add(new SettingItem(getResources().getString(2132017218), 2131231771));
        menuItems.add(new SettingItem(getResources().getString(2132018321), 2131231726));
        menuItems.add(new SettingItem(getResources().getString(2132017185), 2131231456));

        // DataTask mode 1 receives the same list as the adapter, so positions seen by the click
        // handler match the menu.
        SettingsAdapter adapter = new SettingsAdapter(this, menuItems, new DataTask(this, menuItems, 1));
        settingsList.setAdapter(adapter);

        if (Boolean.TRUE.equals(isTv)) {
            // On TV, focus starts on the grid so D-pad navigation works without a touch.
            settingsList.requestFocus();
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

    @Override
    public final void onResume() {
        // The flag is cleared before recreate(), so the new instance's onResume does not recreate
        // again. AppConfig.recreated is set for code that reads it later.
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = false;
            AppConfig.recreated = true;
            recreate();
        }
        super.onResume();
    }
}
