/*
 * Drives a landscape home screen that reads saved AppHelper values, wires a click listener to each
 * menu tile and shows network, date, catalog-update and access-expiry status. onCreate does all
 * setup in one pass: it copies preferences into fields, sets the three catalog icons through
 * updateDateIcons, starts a content request when online and, when static AppConfig update flags
 * are set, posts progress runnables on three main-looper handlers. The load methods and
 * isAccessAllowed are not called here, but they are public and use prefs and the progress bars
 * that onCreate assigns, so they must only run after onCreate. onDestroy clears the three handlers
 * and closes the database helper.
 */
package telmedor.pro.activity.ui;

import androidx.core.content.ContextCompat;

import helpers.ThemeHelper;
import helpers.DeviceUtils;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.datastore.preferences.protobuf.o_2;
import androidx.fragment.app.O_2;
import androidx.media3.common.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.protobuf.Q_2;

import base.BaseActivity;

import app.prefs.AppHelper;

import app.listeners.CallbackHandler;
import app.listeners.ActionRunnable;
import app.listeners.CallbackDispatcher;
import app.listeners.MultiCallback;
import app.listeners.ServiceRegistrarAdapter;
import app.listeners.ActionCallback;

import format.DateFormatter;

import app.ui.handlers.BlackPantherClickListener;
import app.ui.handlers.BlackPantherCallback;
import app.ui.handlers.BlackPantherLongClickListener;
import app.ui.handlers.BlackPantherProgressRunnable;

import app.support.MultiHolder;

import app.dialog.Dialogs;

import app.iptv.CatalogLoadTask;
import app.iptv.ContentTask;

import app.network.NetworkUtils;

import app.utils.DeviceSessionHelper;
import app.utils.MediaHelpers;

import push.AdManager;
import push.PermissionCallback;

import app.ads.InterstitialAdListener;
import app.ads.RewardedAdListener;

import app.config.AppConfig;

import views.AccessibilityUtils;

import app.data.DatabaseHelper;

import telmedor.pro.R;
import telmedor.pro.activity.WebActivityTeste;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class BlackPantherActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * One main-looper handler per catalog (live, movies, series), so each progress runnable has
     * its own queue and onDestroy can clear all three.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * Public progress counters, reset to 0 in onCreate before the matching progress runnable,
     * which is given this activity, is posted.
     */
    public int tvCounter = 0, movieCounter = 0, seriesCounter = 0;

    public DatabaseHelper dataSource;
    public AppHelper prefs;
    /**
     * Filled in onCreate from getAppLinkTv, getExpDate and getCreatedAt respectively; each falls
     * back to "" when the stored value is blank after trimming.
     */
    public String baseUrl, planName, contactNumber;
    /**
     * Replaced in onCreate by the ANDROID_ID secure setting; it is appended to baseUrl to build
     * the web_url extra when access has expired.
     */
    public String deviceId = "N/A";

    public ImageView tvIcon, movieIcon, seriesIcon;

    public ProgressBar tvProgress, movieProgress, seriesProgress;

    public TextView userNameView;

    public TextView supportView;
    public DeviceSessionHelper adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_panther);
        // Locks the screen to landscape before any view setup so the layout is always measured in
        // that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View rootView = findViewById(R.id.layout_main);
        // The insets listener is attached only when the layout contains layout_main; otherwise
        // insets are left to the default handling.
        if (rootView != null) {
            ServiceRegistrarAdapter insetsListener = new ServiceRegistrarAdapter(7);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
        }
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        // The background drawable comes from ThemeHelper for this context, so the theme choice is
        // applied at every creation, including after recreate in onResume.
        findViewById(R.id.linear5_2).setBackgroundResource(ThemeHelper.getBackgroundRes(this));
        prefs = new AppHelper(this, 15);
        dataSource = new DatabaseHelper(BlackPantherActivity.this);
        adManager = new DeviceSessionHelper(this);
        tvIcon = findViewById(R.id.date_tv);
        movieIcon = findViewById(R.id.date_movies);
        seriesIcon = findViewById(R.id.date_series);
        userNameView = findViewById(R.id.txt_username);
        if (!prefs.getPassword().trim().isEmpty()) {
            prefs.getPassword();
        }
        if (!prefs.getSupportLink().trim().isEmpty()) {
            prefs.getSupportLink();
        }
        // The trim check means a value of only spaces counts as missing and becomes "".
        baseUrl = !prefs.getAppLinkTv().trim().isEmpty() ? prefs.getAppLinkTv() : "";
        // ANDROID_ID replaces the "N/A" default; if the setting returns null, web_url ends in the
        // text "null" after concatenation.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        planName = !prefs.getExpDate().trim().isEmpty() ? prefs.getExpDate() : "";
        supportView = findViewById(R.id.txt_get_support);
        contactNumber = !prefs.getCreatedAt().trim().isEmpty() ? prefs.getCreatedAt() : "";
        tvProgress = findViewById(R.id.tv_progress);
        movieProgress = findViewById(R.id.movies_progress);
        seriesProgress = findViewById(R.id.series_progress);
        userNameView.setText(!prefs.getUsername().trim().isEmpty() ? prefs.getUsername() : "");

        // Hides the downloads entry when downloads are disabled; its click listener is still set
        // below but cannot be reached while it is gone.
        if (!prefs.isDownloadEnabled()) findViewById(R.id.menu_downloaded).setVisibility(View.GONE);
        // Boolean.FALSE.equals hides the radio tile only for an explicit false, so a null result
        // keeps it visible.
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())) findViewById(R.id.tv9).setVisibility(View.GONE);

        // A single listener class handles every tile, picking its action by the integer code; each
        // view here gets its own code, and together with codes 5 and 9 set further down they cover
        // 0 to 16.
        findViewById(R.id.lottieAnimationView).setOnClickListener(new BlackPantherClickListener(this, 10));
        findViewById(R.id.menu_downloaded).setOnClickListener(new BlackPantherClickListener(this, 13));
        findViewById(R.id.menu_settings).setOnClickListener(new BlackPantherClickListener(this, 14));
        findViewById(R.id.menu_about).setOnClickListener(new BlackPantherClickListener(this, 15));
        findViewById(R.id.menu_more_apps).setOnClickListener(new BlackPantherClickListener(this, 16));
        findViewById(R.id.img_tv).setOnClickListener(new BlackPantherClickListener(this, 0));
        findViewById(R.id.img_movies).setOnClickListener(new BlackPantherClickListener(this, 1));
        findViewById(R.id.img_series).setOnClickListener(new BlackPantherClickListener(this, 2));
        findViewById(R.id.img_radio).setOnClickListener(new BlackPantherClickListener(this, 3));
        findViewById(R.id.img_fav).setOnClickListener(new BlackPantherClickListener(this, 4));
        findViewById(R.id.menu_epg).setOnClickListener(new BlackPantherClickListener(this, 11));
        findViewById(R.id.tv9).setOnClickListener(new BlackPantherClickListener(this, 12));
        findViewById(R.id.btn_login).setOnClickListener(new BlackPantherClickListener(this, 6));
        findViewById(R.id.btn_exit_two).setOnClickListener(new BlackPantherClickListener(this, 7));
        findViewById(R.id.btn_exit_to_app).setOnClickListener(new BlackPantherClickListener(this, 8));
        // The long-press listeners use codes 0, 1 and 2, matching the click codes of the same
        // three tiles.
        findViewById(R.id.img_tv).setOnLongClickListener(new BlackPantherLongClickListener(this, 0));
        findViewById(R.id.img_movies).setOnLongClickListener(new BlackPantherLongClickListener(this, 1));
        findViewById(R.id.img_series).setOnLongClickListener(new BlackPantherLongClickListener(this, 2));

        Boolean tvDateEmpty = Q_2.b(prefs, "date_tv");
        updateDateIcons(tvDateEmpty, "date_tv", true);

        // An empty stored date for a catalog makes updateDateIcons pick the first icon and show
        // that catalog's update labels.
        boolean moviesDateEmpty = prefs.getPref("date_movies").isEmpty();
        updateDateIcons(moviesDateEmpty, "date_movies", true);

        boolean seriesDateEmpty = prefs.getPref("date_series").isEmpty();
        updateDateIcons(seriesDateEmpty, "date_series", true);

        ImageView statusImageView = findViewById(R.id.img_signal);
        // Online state picks an icon in the order Wi-Fi, Ethernet, mobile; if online but none of
        // these match, the icon from the layout is left as is.
        if (NetworkUtils.isOnline(BlackPantherActivity.this)) {
            if (NetworkUtils.isWifi(BlackPantherActivity.this)) {
                statusImageView.setImageResource(R.drawable.ic_wifi);
            } else if (NetworkUtils.isEthernet(BlackPantherActivity.this)) {
                statusImageView.setImageResource(R.drawable.rounded_lan_24);
            } else if (NetworkUtils.isMobile(BlackPantherActivity.this)) {
                statusImageView.setImageResource(R.drawable.ic_signal);
            }
        } else {
            statusImageView.setImageResource(R.drawable.ic_signal_off);
        }

        TextView dateText = findViewById(R.id.txt_currently_date);
        try {
            // Formats today with the default locale, for example "Mon, 3 Jun 2024"; any exception
            // is ignored and the text view keeps its layout text.
            dateText.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception e) {
        }

        // The content request only starts when online, and sends the stored username and password
        // built into one body.
        if (NetworkUtils.isOnline(BlackPantherActivity.this)) {
            new ContentTask(new MultiCallback(this, 7), prefs.getServerUrl(), MediaHelpers.buildCredentialsBody(prefs.getUsername(), prefs.getPassword())).execute();
        }

        // The static flag is reset to "0" first, so the progress display runs once per flag set
        // rather than on every later onCreate.
        if (AppConfig.liveUpdated.equals("1")) {
            try {
                AppConfig.liveUpdated = "0";
                tvProgress.setVisibility(View.VISIBLE);
                tvCounter = 0;
                tvProgress.setProgress(tvCounter);
                findViewById(R.id.update_live_text).setVisibility(View.VISIBLE);
                findViewById(R.id.update_live_title).setVisibility(View.VISIBLE);
                findViewById(R.id.update_live_icon).setVisibility(View.VISIBLE);
                findViewById(R.id.update_live_status).setVisibility(View.VISIBLE);
                // The first tick runs 10 ms after onCreate on tvHandler, so onDestroy can remove
                // it along with any ticks it posts later.
                tvHandler.postDelayed(new BlackPantherProgressRunnable(this, 1), 10);
            } catch (Exception e) {
            }
        }
        if (AppConfig.moviesUpdated.equals("1")) {
            try {
                AppConfig.moviesUpdated = "0";
                movieProgress.setVisibility(View.VISIBLE);
                movieCounter = 0;
                movieProgress.setProgress(movieCounter);
                findViewById(R.id.update_movies_text).setVisibility(View.VISIBLE);
                movieHandler.postDelayed(new BlackPantherProgressRunnable(this, 2), 10);
            } catch (Exception e) {
            }
        }
        if (AppConfig.seriesUpdated.equals("1")) {
            try {
                AppConfig.seriesUpdated = "0";
                seriesProgress.setVisibility(View.VISIBLE);
                seriesCounter = 0;
                seriesProgress.setProgress(seriesCounter);
                findViewById(R.id.update_series_text).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new BlackPantherProgressRunnable(this, 3), 10);
            } catch (Exception e) {
            }
        }

        // This runnable goes to a fresh handler rather than one of the three fields, so the
        // removals in onDestroy do not cancel it.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(BlackPantherActivity.this, 23), 600);

        // Consent and ad loading happen only on non-TV devices.
        if (!DeviceUtils.isTvDevice(this)) {
            new MultiHolder(this).requestConsentUpdate();

            // A rewarded ad is preloaded if any one of the five reward flags is set.
            if (AppConfig.rewardAdOnLive || AppConfig.rewardAdOnMovie || AppConfig.rewardAdOnEpisodes || AppConfig.rewardAdOnSingle || AppConfig.rewardAdOnLocal) {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdUnitId, adRequest, new RewardedAdListener());
            }
            // Boolean.TRUE.equals treats a null flag as disabled.
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                Bundle extras = o_2.g("npa", "1");
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdUnitId, adRequest, new InterstitialAdListener());
            }
        }

        if (prefs.isLoggedIn()) {
            TextView textView = findViewById(R.id.txt_expire);
            ((TextView) findViewById(R.id.txt_welcome)).setText("🎟" + MediaHelpers.getGreeting(BlackPantherActivity.this));
            // prefs was assigned above, so the format call always runs; a null result means no
            // usable expiry date.
            String expTimestamp = prefs != null ? DateFormatter.format(prefs.getExpDate(), "dd MMMM yyyy HH:mm") : null;
            if (expTimestamp == null) {
                textView.setText("Data não disponível");
                // Returning here also skips the support and refresh listeners, the permission
                // request, the back callback and the TV focus request below.
                return;
            } else {
                try {
                    // Parses with the same pattern passed to DateFormatter, using pt-BR month
                    // names; text that does not fit this pattern and locale goes to the
                    // ParseException branch.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("pt", "BR"));
                    Date targetDate = sdf.parse(expTimestamp);
                    Date currentDate1 = new Date();
                    long diff = targetDate.getTime() - currentDate1.getTime();
                    // TimeUnit.convert truncates toward zero. For example, 26 h 30 min left gives
                    // days 1, hours 26 % 24 = 2 and minutes 1590 % 60 = 30.
                    long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                    long hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS) % 24;
                    // For a negative diff the remainders are negative, so hours and minutes are
                    // made positive. For example, -(2 d 3 h 15 min) gives days -2, hours 3 and
                    // minutes 15.
                    int sinal = diff < 0 ? -1 : diff == 0 ? 0 : 1;
                    if (sinal < 0) hours = Math.abs(hours);
                    long minutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS) % 60;
                    if (sinal < 0) minutes = Math.abs(minutes);
                    String expirationMessage;
                    // True whenever less than one minute remains in either direction, so this
                    // branch is checked before the sign and opens the purchase page.
                    if (days == 0 && hours == 0 && minutes == 0) {
                        expirationMessage = "  Venceu agora!  ";
                        Intent intent = new Intent(BlackPantherActivity.this, WebActivityTeste.class);
                        intent.putExtra("web_url", baseUrl + deviceId);
                        intent.putExtra("page_title", getResources().getString(R.string.text_purchase_now));
                        ContextCompat.startActivity(BlackPantherActivity.this, intent, null);
                    } else if (sinal < 0) {
                        expirationMessage = "😱 Venceu há " + Math.abs(days) + " dia(s), " + hours + " hora(s) e " + minutes + " minuto(s) ❌";
                        Toast.makeText(BlackPantherActivity.this, MediaHelpers.getGreeting(BlackPantherActivity.this) + "Seu Acesso " + expirationMessage, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(BlackPantherActivity.this, WebActivityTeste.class);
                        intent.putExtra("web_url", baseUrl + deviceId);
                        intent.putExtra("page_title", getResources().getString(R.string.text_purchase_now));
                        ContextCompat.startActivity(BlackPantherActivity.this, intent, null);
                    } else if (days == 0) {
                        expirationMessage = "Vence hoje em " + hours + " hora(s) e " + minutes + " minuto(s) 🚨⚠️";
                        Toast.makeText(BlackPantherActivity.this, MediaHelpers.getGreeting(BlackPantherActivity.this) + "Seu acesso " + expirationMessage, Toast.LENGTH_LONG).show();
                    } else if (days == 1) {
                        expirationMessage = "👀 Vence amanhã às " + hours + "h" + minutes;
                        Toast.makeText(BlackPantherActivity.this, MediaHelpers.getGreeting(BlackPantherActivity.this) + "Seu acesso " + expirationMessage, Toast.LENGTH_LONG).show();
                    } else if (days < 7) {
                        expirationMessage = "Vence em ⭐ " + days + " dias";
                    } else if (days < 30) {
                        expirationMessage = "⭐ Vence em " + (days / 7) + " semanas";
                    } else if (days < 365) {
                        expirationMessage = "😎 Vence em " + (days / 30) + " meses";
                    } else {
                        expirationMessage = "🔥 Vence em " + (days / 365) + " anos";
                    }
                    textView.setText("🗓 👉 " + expirationMessage);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.e("ParseException", "Erro ao converter a data: " + expTimestamp, e);
                    textView.setText("Data inválida");
                }
            }
        }

        supportView.setOnClickListener(new BlackPantherClickListener(this, 5));
        findViewById(R.id.btn_refresh).setOnClickListener(new BlackPantherClickListener(this, 9));

        // The permission request is made with false and a new PermissionCallback.
        AdManager.getInstance().requestPermission(false, new PermissionCallback());
        AccessibilityUtils.apply(this, (LottieAnimationView) findViewById(R.id.lottieAnimationView));
        // Registered with the back-pressed dispatcher and tied to this activity's lifecycle.
        O_2 callback = new O_2(this, 18);
        getOnBackPressedDispatcher().addCallback(this, callback);
        // On TV devices the live tile takes initial focus so D-pad navigation starts there.
        if (DeviceUtils.isTvDevice(this)) findViewById(R.id.img_tv).requestFocus();
    }

    @Override
    public final void onDestroy() {
        // Removes every queued progress tick first, so none runs against this activity after
        // destruction, then closes the database helper; exceptions are ignored so super.onDestroy
        // always runs.
        try {
            if (tvHandler != null) tvHandler.removeCallbacksAndMessages(null);
            if (movieHandler != null) movieHandler.removeCallbacksAndMessages(null);
            if (seriesHandler != null) seriesHandler.removeCallbacksAndMessages(null);
            if (dataSource != null) dataSource.close();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Takes over the back key to show a dialog, and returning true stops the default back
        // handling for that key.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Dialogs.showSimpleDialog(BlackPantherActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate, so the new instance's onResume does not recreate
        // again.
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = false;
            recreate();
        }
        AccessibilityUtils.apply(this, (LottieAnimationView) findViewById(R.id.lottieAnimationView));
        super.onResume();
    }

    /**
     * The first argument picks the icon for the catalog named by dateTv: true gives the first
     * resource, false or null the second. The third argument, when true, also shows or hides that
     * catalog's update labels. A key other than the three cases changes nothing.
     */
    public final void updateDateIcons(Boolean tvDateEmpty, String dateTv, Boolean typeDate) {
        switch (dateTv) {
            case "date_tv":
                tvIcon.setImageResource(Boolean.TRUE.equals(tvDateEmpty) ? 2131231400 : 2131231673);
                if (Boolean.TRUE.equals(typeDate)) {
                    findViewById(R.id.update_live_text).setVisibility(Boolean.TRUE.equals(tvDateEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.update_live_title).setVisibility(Boolean.TRUE.equals(tvDateEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.update_live_icon).setVisibility(Boolean.TRUE.equals(tvDateEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.update_live_status).setVisibility(Boolean.TRUE.equals(tvDateEmpty) ? View.VISIBLE : View.GONE);
                }
                break;
            case "date_movies":
                movieIcon.setImageResource(Boolean.TRUE.equals(tvDateEmpty) ? 2131231400 : 2131231673);
                // Movies and series each have a single update label, while live has four.
                if (Boolean.TRUE.equals(typeDate))
                    findViewById(R.id.update_movies_text).setVisibility(Boolean.TRUE.equals(tvDateEmpty) ? View.VISIBLE : View.GONE);
                break;
            case "date_series":
                seriesIcon.setImageResource(Boolean.TRUE.equals(tvDateEmpty) ? 2131231400 : 2131231673);
                if (Boolean.TRUE.equals(typeDate))
                    findViewById(R.id.update_series_text).setVisibility(Boolean.TRUE.equals(tvDateEmpty) ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Offline, the live progress bar is hidden and a notification shows the no-internet text;
     * online, the catalog task runs with index 0.
     */
    public final void loadTvData() {
        if (!NetworkUtils.isOnline(this)) {
            tvProgress.setVisibility(View.GONE);
            DeviceUtils.showNotification(this, 2, getString(R.string.error_no_internet));
        } else {
            new CatalogLoadTask(this, new CallbackDispatcher(this, 6), 0).execute();
        }
    }

    public final void loadMovieData() {
        if (!NetworkUtils.isOnline(this)) {
            movieProgress.setVisibility(View.GONE);
            DeviceUtils.showNotification(this, 2, getString(R.string.error_no_internet));
        } else {
            // Same pattern as loadTvData, with catalog index 1 and its own callback.
            new CatalogLoadTask(this, new ActionCallback((Object) this, 7), 1).execute();
        }
    }

    public final void loadSeriesData() {
        if (!NetworkUtils.isOnline(this)) {
            seriesProgress.setVisibility(View.GONE);
            DeviceUtils.showNotification(this, 2, getString(R.string.error_no_internet));
        } else {
            // Catalog index 2 with its own callback; offline it hides seriesProgress instead.
            new CatalogLoadTask(this, new CallbackHandler(this, 10), 2).execute();
        }
    }

    /**
     * Returns true at once if prefs reports live content; otherwise it shows an alert dialog with
     * a callback bound to this activity and returns false.
     */
    public final boolean isAccessAllowed() {
        if (prefs.hasLiveContent(this)) return true;
        Dialogs.showAlertDialog(this, new BlackPantherCallback(this, 1));
        return false;
    }
}
