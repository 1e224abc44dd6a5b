/*
 * Sets up a landscape start screen that shows a shared link and the device's ANDROID_ID, both as
 * text and inside a QR code, plus a four-column grid of options. Grid entries are chosen from
 * boolean flags read through AppHelper, and the settings and language entries are always present.
 * The list goes to MovieListAdapter together with a DataTask that receives the same list. The back
 * key opens a dialog instead of closing the screen.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import actions.ActivityClickListener;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.O_2;
import androidx.leanback.widget.G_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import base.BaseActivity;

import app.listeners.CallbackHandler;
import app.listeners.DataTask;
import app.listeners.InsetsPaddingListener;

import java.util.ArrayList;
import java.util.WeakHashMap;

import bitmap.BitmapHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import qrcode.QrEncoder;

import app.adapter.MovieListAdapter;

import views.AccessibilityUtils;

import model.SelectOption;

import app.prefs.AppHelper;

import app.dialog.Dialogs;

import telmedor.pro.R;

public class SelectPlayerActivity extends BaseActivity {
    /**
     * Parallel arrays: the label at index i belongs to the locale code at index i, twelve of each,
     * so they must be edited together.
     */
    final public String[] languageLabels = new String[] { "🇧🇷 Portugues", "🇺🇸 English", "🇪🇸 Español", "🇨🇳 中文",
            "🇸🇦 العربية", "🇮🇳 हिन्दी", "🇮🇹 Italiano", "🇷🇺 Русский", "🇯🇵 日本語", "🇰🇷 한국어", "🇩🇪 Deutsch", "🇫🇷 Français" };
    final public String[] languageCodes = new String[] { "pt_BR", "en", "es", "zh", "ar", "hi", "it", "ru", "ja", "ko", "de",
            "fr" };
    public static final int initialLanguageIndex = 0;

    /**
     * Placeholder until onCreate reads Settings.Secure ANDROID_ID into it.
     */
    public String deviceId = "N/A";
    /**
     * Filled in onCreate from AppHelper: each holds the configured value as returned, or "" when
     * that value is blank after trimming, e.g. "  " becomes "".
     */
    public String portalUrl;
    public String playerUrl, epgUrl;
    public Button actionButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectplayer_v2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);

        View root = findViewById(R.id.main);
        if (root != null) {
            InsetsPaddingListener listener = new InsetsPaddingListener(19);
            ViewCompat.setOnApplyWindowInsetsListener(root, listener);
        }

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        View background = AccessibilityUtils.findView(this, R.id.main);
        if (background != null) {
            background.setBackgroundResource(ThemeHelper.getBackgroundResource(this));
        }

        AccessibilityUtils.setOnClick(this, R.id.topBack, new ActivityClickListener(this, 16));

        TextView mLiveChannel = (TextView) AccessibilityUtils.findView(this, R.id.mAppLink);
        CallbackHandler appPrefs = new CallbackHandler(this);
        SharedPreferences prefs = getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0);
        SharedPreferences.Editor editor = prefs.edit();

        // The shown link comes from the "link_compartilhar" preference and is empty when unset.
        if (mLiveChannel != null)
            mLiveChannel.setText(prefs.getString("link_compartilhar", ""));

        String appName = prefs.getString("app_name", "");

        String unencryptedContent = "";
        ImageView mBitmap = (ImageView) AccessibilityUtils.findView(this, R.id.mQrcode);

        deviceId = Settings.Secure.getString(getContentResolver(), "android_id");
        // QR code built from the app name followed by the device id
        try {
            // The QR payload is the app name followed directly by the device id with no separator,
            // e.g. name "Tv" and id "a1" give "Tva1". A WriterException from encoding is only
            // printed, leaving the image without a bitmap.
            unencryptedContent = appName + deviceId;

            BarcodeFormat requestedFormat = BarcodeFormat.QR_CODE;

            mBitmap.setImageBitmap(BitmapHelper.toBitmap(new QrEncoder().encode(unencryptedContent,
                    requestedFormat)));

            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        boolean isTv = NetworkUtils.isTv(this);

        AppHelper config = new AppHelper(this, 15);
        playerUrl = !config.getAppZap().trim().isEmpty() ? config.getAppZap() : "";
        epgUrl = !config.getSupportLink().trim().isEmpty() ? config.getSupportLink() : "";
        portalUrl = !config.getAppLinkTv().trim().isEmpty() ? config.getAppLinkTv() : "";

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvOptions);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectPlayerActivity.this, 4);
        gridLayoutManager.setSpanCount(4);
        // The grid has four columns, matching the 4 passed to the layout manager.
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Options appear in insertion order. Each optional entry is added only when its flag is
        // Boolean.TRUE, so a false or null flag hides it, and the stream flag adds four entries at
        // once.
        ArrayList list = new ArrayList();
        if (Boolean.TRUE.equals(config.getBoolean2("select_device_id")))
            list.add(new SelectOption(R.drawable.deviceid, getString(R.string.select_device_id), false));

        if (Boolean.TRUE.equals(config.getBoolean2("select_activation_code")))
            list.add(new SelectOption(R.drawable.logo, getString(R.string.select_activation_code),
                    false));

        if (Boolean.TRUE.equals(config.getBoolean2("select_xui")))
            list.add(new SelectOption(R.drawable.xui, getString(R.string.select_xui), false));

        if (Boolean.TRUE.equals(config.getBoolean2("select_stream"))) {
            list.add(new SelectOption(R.drawable.m3u, getString(R.string.select_m3u), false));
            list.add(new SelectOption(R.drawable.vlc, getString(R.string.player_vlc), true));
            list.add(new SelectOption(R.drawable.mx, getString(R.string.player_mx), true));
            list.add(new SelectOption(R.drawable.kodi, getString(R.string.player_kodi), true));
        }

        if (Boolean.TRUE.equals(config.getBoolean2("select_playlist")))
            list.add(new SelectOption(R.drawable.playlist, getString(R.string.select_playlist), false));

        if (Boolean.TRUE.equals(config.getBoolean2("select_single")))
            list.add(new SelectOption(R.drawable.android, getString(R.string.select_single), false));

        // Settings and language entries are added unconditionally, so the grid is never empty.
        list.add(new SelectOption(R.drawable.load, getString(R.string.sp_settings), true));
        list.add(new SelectOption(R.drawable.language, getString(R.string.language), true));

        // The local SQL entry needs its flag and also a non-TV device.
        if (Boolean.TRUE.equals(config.getBoolean2("is_local_storage"))) {
            if (!isTv) {
                list.add(new SelectOption(R.drawable.sql, getString(R.string.local_sql), true));
            }
        }
        MovieListAdapter adapter = new MovieListAdapter(
                list,
                new DataTask(
                        this,
                        list,
                        0),
                4);

        recyclerView.setAdapter(adapter);

        // On TV the grid takes initial focus for D-pad navigation.
        if (isTv) {
            recyclerView.requestFocus();
        }

        O_2 rrr = new O_2(this, 10);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, rrr);

        isTv = NetworkUtils.isTv(this);

        TextView deviceIdDisplay;

        deviceIdDisplay = (TextView) AccessibilityUtils.findView(this,
                R.id.device_data_textview);

        if (deviceIdDisplay != null) {
            deviceIdDisplay.setText(deviceId);
        }

        // The refresh button is focusable for the D-pad but not in touch mode, so a tap clicks it
        // at once rather than first taking focus.
        actionButton = (Button) AccessibilityUtils.findView(this, R.id.action_refresh);

        if (actionButton != null) {
            actionButton.setFocusable(true);
            actionButton.setFocusableInTouchMode(false);
            actionButton.setOnClickListener(new G_2(this, 3));
        }

    }

    /**
     * On key down, back (keycode 4) opens Dialogs.showSimpleDialog and consumes the event instead
     * of finishing, and home (keycode 3) calls ThemeHelper.goHome; other keys go to the
     * superclass.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent e) {
        if (e.getAction() == 0) {
            if (keyCode == 4) {
                Dialogs.showSimpleDialog(this);
                return true;
            }

            if (keyCode == 3) {
                ThemeHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, e);
    }

}
