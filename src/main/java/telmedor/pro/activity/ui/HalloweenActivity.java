/*
 * Builds the landscape home screen: onCreate binds the status icons, progress bars and menu tiles,
 * works out the time left until the stored expiry date, and attaches click and long-click
 * listeners that each carry a numeric action code. Three catalog groups keyed by the date_tv,
 * date_movies and date_series preferences each own a status icon, progress bar, text, layout and
 * main-thread handler. updateStatus turns a stored date preference into an icon and visibility
 * state, then starts an ActivityLoadTask. Static AppConfig flags decide whether onCreate starts
 * progress tasks and whether onResume refreshes the status or recreates the screen. Ads and
 * consent are requested only on non-TV devices.
 */
package telmedor.pro.activity.ui;

import androidx.core.content.ContextCompat;

import helpers.ThemeHelper;
import common.UiUtils;

import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.O_2;

import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import base.BaseActivity;

import app.prefs.AppHelper;

import app.listeners.CallbackHandler;
import app.listeners.ActionRunnable;
import app.listeners.CallbackDispatcher;
import app.listeners.MultiCallback;
import app.listeners.ServiceRegistrarAdapter;
import app.listeners.ActionCallback;

import app.ui.handlers.ActivityLoadTask;
import app.ui.handlers.HalloweenClickListener;
import app.ui.handlers.HalloweenLongClickListener;
import app.ui.handlers.HalloweenCallbacks;
import app.ui.handlers.HalloweenProgressTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.dialog.Dialogs;

import app.iptv.CatalogLoadTask;
import app.iptv.ContentTask;

import app.utils.DeviceSessionHelper;
import app.utils.MediaHelpers;

import format.DateFormatter;

import app.network.NetworkUtils;

import app.config.AppConfig;

import app.support.MultiHolder;

import push.AdManager;
import push.PermissionCallback;

import views.AccessibilityUtils;

import app.ads.RewardedAdListener;
import app.ads.InterstitialAdListener;

import telmedor.pro.R;
import telmedor.pro.activity.WebActivityTeste;

import app.data.DatabaseHelper;

public class HalloweenActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;
    public AppHelper appHelper;
    /**
     * One status icon per catalog group; updateStatus swaps each between the complete and pending
     * drawables.
     */
    public ImageView tvStatusIcon, movieStatusIcon, seriesStatusIcon;
    public DeviceSessionHelper deviceSession;
    public ProgressBar tvProgressBar, movieProgressBar, seriesProgressBar;
    public LinearLayout tvLayout, movieLayout, seriesLayout;
    public TextView tvProgressText, movieProgressText, seriesProgressText, buttonText, serverText;
    /**
     * All three handlers run on the main looper, so their progress tasks may touch views directly;
     * onDestroy clears every pending message on them.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * Progress counters start at zero and are reset to zero again whenever onCreate shows a
     * group's progress bar.
     */
    public int tvProgress = 0, movieProgress = 0, seriesProgress = 0;
    /**
     * deviceId keeps "N/A" only until onCreate overwrites it with the Settings.Secure ANDROID_ID;
     * expDate, createdAt and appLinkTv become empty strings when their stored values are blank.
     */
    public String deviceId = "N/A", createdAt, expDate, appLinkTv;
    public DatabaseHelper databaseHelper;
    public ActionCallback actionCallback;

    /**
     * Starts the catalog load with index 0 and a CallbackDispatcher tagged 9, but only when a
     * connection exists. Offline, it hides the live progress bar and shows the no-connection
     * message instead.
     */
    public final void progressThread() {
        if (!NetworkUtils.isConnected(this))  {
            this.tvProgressBar.setVisibility(View.GONE);
            UiUtils.showMessage(this,2, getString(R.string.err_no_connection));
        } else {
            new CatalogLoadTask(this,  new CallbackDispatcher(this,  9), 0).execute();
        }
    }
    /**
     * Same pattern as progressThread, using index 1 and an ActionCallback tagged 10. Offline, it
     * hides movieProgressBar.
     */
    public final void progressThreadSerie() {
        if (!NetworkUtils.isConnected(this))  {
            this.movieProgressBar.setVisibility(View.GONE);
            UiUtils.showMessage(this,2, getString(R.string.err_no_connection));
        } else {
            new CatalogLoadTask(this,  new ActionCallback((Object) this,  10), 1).execute();
        }
    }
    /**
     * Same pattern with index 2 and a CallbackHandler tagged 13. Offline, it hides
     * seriesProgressBar.
     */
    public final void progressThreadLive() {
        if (!NetworkUtils.isConnected(this))  {
            this.seriesProgressBar.setVisibility(View.GONE);
            UiUtils.showMessage(this,2, getString(R.string.err_no_connection));
        } else {
            new CatalogLoadTask(this,  new CallbackHandler(this,  13), 2).execute();
        }
    }
    /**
     * Returns true as soon as the date_tv preference holds any text. An empty value shows an alert
     * dialog wired to HalloweenCallbacks action 1 and returns false, so callers can gate work on
     * the live catalog having been stored.
     */
    public final boolean doLogics() {
       if (!appHelper.getPref("date_tv").isEmpty()) {
            return true;
        } else {
           Dialogs.showAlertDialog(this, new HalloweenCallbacks(this, 1));
           return false;
       }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halloween);
        // Orientation is locked to landscape on every device, phone or TV.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        androidx.activity.EdgeToEdge.enable(this);
        View rootView = findViewById(R.id.main);
        if (rootView != null) {
            // The insets listener is attached only if the layout actually contains the main root
            // view.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new ServiceRegistrarAdapter( 10));
        }
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        // The same root view takes its background from the current theme.
        findViewById(R.id.main).setBackgroundResource(ThemeHelper.getBackgroundRes(this));
        // These helpers are created before any preference read below. Everything after this point,
        // updateStatus included, dereferences appHelper.
        this.appHelper = new AppHelper(this, 15);
        databaseHelper = new DatabaseHelper(this);
        actionCallback = new ActionCallback(this, 23);
        deviceSession = new DeviceSessionHelper(this);
        this.tvStatusIcon = findViewById(R.id.tvDate);
        movieStatusIcon = findViewById(R.id.tvMovie);
        seriesStatusIcon = findViewById(R.id.tvSerie);
        buttonText = findViewById(R.id.txtButton);

        if (!this.appHelper.getAppZap().trim().isEmpty()) {
           String APP_ZAP = this.appHelper.getAppZap();
        }
        if (!this.appHelper.getSupportLink().trim().isEmpty()) {
            String UP_SUPPORT_LINK = this.appHelper.getSupportLink();
        }
        appLinkTv = !this.appHelper.getAppLinkTv().trim().isEmpty() ? this.appHelper.getAppLinkTv() : "";
        // The ANDROID_ID is kept both in the field and in a local. The local is appended to
        // appLinkTv to build the web URL when access has expired.
        @SuppressLint("HardwareIds") String DEVICE_ID = deviceId = android.provider.Settings.Secure.getString(getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
        expDate = !this.appHelper.getExpDate().trim().isEmpty() ? this.appHelper.getExpDate() : "";
        serverText = findViewById(R.id.txtServer);
        createdAt = !this.appHelper.getCreatedAt().trim().isEmpty() ? this.appHelper.getCreatedAt() : "";
        tvProgressText = findViewById(R.id.tvProgressMsg);
        movieProgressText = findViewById(R.id.tvProgressMsgMovie);
        seriesProgressText = findViewById(R.id.tvProgressMsgSerie);
        tvLayout = findViewById(R.id.linearTv);
        movieLayout = findViewById(R.id.linearMovie);
        seriesLayout = findViewById(R.id.linearSerie);
        tvProgressBar = findViewById(R.id.progressBarTv);
        movieProgressBar = findViewById(R.id.progressBarMovie);
        seriesProgressBar = findViewById(R.id.progressBarSerie);
        ImageView ivNetwork = findViewById(R.id.txtNetworkType);
        // Picks the network icon. Ethernet is checked before Wi-Fi, and Wi-Fi before mobile. If a
        // connection exists but matches none of them, the layout's default image stays.
        if (!NetworkUtils.isConnected(this)) {
            ivNetwork.setImageResource(R.drawable.nosignal);
        } else {
            if (NetworkUtils.isEthernet(this)) {
                ivNetwork.setImageResource(R.drawable.signal4);
            } else if (NetworkUtils.isWifi(this)) {
                ivNetwork.setImageResource(R.drawable.signal1);
            } else if (NetworkUtils.isMobile(this)) {
                ivNetwork.setImageResource(R.drawable.mobile_signal1);
            }
        }
        TextView txtTimeInfo = findViewById(R.id.txtTimeInfo);

        // The stored expiry is reformatted to "dd MMMM yyyy HH:mm" and then parsed back with
        // Brazilian Portuguese month names. A null or unparsable value throws, and the catch below
        // leaves txtTimeInfo unchanged.
        String data = appHelper != null ? DateFormatter.format(appHelper.getExpDate(),"dd MMMM yyyy HH:mm") : null;
        try {
            // Time left until the access expires
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("pt", "BR"));
            Date dataUltrassomV = sdf1.parse(data);
            Date dataAtual = new Date();
            long difference = dataUltrassomV.getTime() - dataAtual.getTime();

            // TimeUnit.convert truncates toward zero. For 2 days 5 h 30 min ahead, daysBetween is
            // 2, hours are 53 % 24 = 5 and minutes are 3210 % 60 = 30.
            long daysBetween = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
            long hoursBetween = (TimeUnit.HOURS.convert(difference, TimeUnit.MILLISECONDS)) % 24;
            // For a past date the remainders come out negative. For example, 1 day 3 h 10 min ago
            // gives hours -27 % 24 = -3 and minutes -1630 % 60 = -10, which are turned positive
            // here. daysBetween stays -1 and is made positive only in the message.
            if (difference < 0) hoursBetween = Math.abs(hoursBetween);
            long minutesBetween = (TimeUnit.MINUTES.convert(difference, TimeUnit.MILLISECONDS)) % 60;
            if (difference < 0) minutesBetween = Math.abs(minutesBetween);

            StringBuilder builderExpiredMessage;

            // All three parts are zero only when the expiry is within one minute on either side,
            // so a date 30 seconds in the past lands here rather than in the negative branch. Like
            // the negative branch, it opens WebActivityTeste with appLinkTv plus the device ID.
            if (daysBetween == 0 && hoursBetween == 0 && minutesBetween == 0) {
                builderExpiredMessage = new StringBuilder("  Venceu agora!  ");
                Intent intentWeb = new Intent(this, WebActivityTeste.class);
                intentWeb.putExtra("web_url", appLinkTv + DEVICE_ID);
                intentWeb.putExtra("page_title", getResources().getString(R.string.app_name));
                ContextCompat.startActivity(this, intentWeb, null);
            } else if (difference < 0) {
                builderExpiredMessage = new StringBuilder("\uD83D\uDE31 Venceu há " + Math.abs(daysBetween) + " dia(s), " + hoursBetween + " hora(s) e " + minutesBetween + " minuto(s) ❌");
                Toast.makeText(this, (MediaHelpers.getGreeting(this) + "Seu Acesso " + builderExpiredMessage), Toast.LENGTH_LONG).show();
                Intent intentWeb = new Intent(this, WebActivityTeste.class);
                intentWeb.putExtra("web_url", appLinkTv + DEVICE_ID);
                intentWeb.putExtra("page_title", getResources().getString(R.string.app_name));
                ContextCompat.startActivity(this, intentWeb, null);
            } else if (daysBetween == 0) {
                builderExpiredMessage = new StringBuilder("Vence hoje em " + hoursBetween + " hora(s) e " + minutesBetween + " minuto(s) \uD83D\uDEA8\u26A0\uFE0F");
                Toast.makeText(this, (MediaHelpers.getGreeting(this) + "Seu acesso " + builderExpiredMessage), Toast.LENGTH_LONG).show();
            } else if (daysBetween == 1) {
                builderExpiredMessage = new StringBuilder("\uD83D\uDC40 Vence amanhã às " + hoursBetween + "h" + minutesBetween);
                Toast.makeText(this, (MediaHelpers.getGreeting(this) + "Seu acesso " + builderExpiredMessage), Toast.LENGTH_LONG).show();
            } else if (daysBetween < 7) {
                builderExpiredMessage = new StringBuilder("Vence em ⭐ " + daysBetween + " dias");
            } else if (daysBetween < 30) {
                // Integer division gives whole units. For example, 20 days gives 2 weeks, 95 days
                // gives 3 months, and 800 days gives 2 years.
                builderExpiredMessage = new StringBuilder("⭐ Vence em " + daysBetween / 7 + " semanas");
            } else if (daysBetween < 365) {
                builderExpiredMessage = new StringBuilder("  Vence em " + daysBetween / 30 + " meses");
            } else {
                builderExpiredMessage = new StringBuilder("  Vence em " + daysBetween / 365 + " anos");
            }
            // This formatter uses the device default locale, not the pt-BR locale used for
            // parsing.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy HH:mm");
            String currentDateTime = sdf.format(Calendar.getInstance().getTime());
            txtTimeInfo.setText(currentDateTime);
            txtTimeInfo.setText(" " + builderExpiredMessage);

        } catch (Exception e) {
        }

        buttonText.setText(!this.appHelper.getShareLink().trim().isEmpty() ? this.appHelper.getShareLink() : "");
        // The download tile is hidden only when downloads are disabled.
        if (!this.appHelper.isDownloadEnabled()) {
            findViewById(R.id.FavItemLayout2).setVisibility(View.GONE);
        }
        // The radio tile is hidden only on an explicit FALSE; a null result keeps it visible.
        if (Boolean.FALSE.equals(this.appHelper.isRadioEnabled())) {
            findViewById(R.id.FavItemLayout3).setVisibility(View.GONE);
        }

        // Each HalloweenClickListener receives this activity plus an action code. The codes are
        // unique across all these views, so the listener can tell which tile was tapped.
        findViewById(R.id.logo_icon).setOnClickListener(new HalloweenClickListener(this,  10));
        findViewById(R.id.FavItemLayout2).setOnClickListener(new HalloweenClickListener(this, 13));
        findViewById(R.id.FavItemLayout4).setOnClickListener(new HalloweenClickListener(this, 14));
        findViewById(R.id.FavItemLayout5).setOnClickListener(new HalloweenClickListener(this, 15));
        findViewById(R.id.FavItemLayout6).setOnClickListener(new HalloweenClickListener(this,  16));
        findViewById(R.id.background_vod).setOnClickListener(new HalloweenClickListener(this,  0));
        findViewById(R.id.background_movie).setOnClickListener(new HalloweenClickListener(this, 1));
        findViewById(R.id.background_serie).setOnClickListener(new HalloweenClickListener(this, 2));
        findViewById(R.id.background_radio).setOnClickListener(new HalloweenClickListener(this,  3));
        findViewById(R.id.background_favorito).setOnClickListener(new HalloweenClickListener(this,  4));
        findViewById(R.id.FavItemLayout7).setOnClickListener(new HalloweenClickListener(this,  11));
        findViewById(R.id.FavItemLayout3).setOnClickListener(new HalloweenClickListener(this,  12));
        findViewById(R.id.logoutLayout2).setOnClickListener(new HalloweenClickListener(this,  5));
        findViewById(R.id.logoutLayout3).setOnClickListener(new HalloweenClickListener(this,  6));
        findViewById(R.id.logoutLayout4).setOnClickListener(new HalloweenClickListener(this,  7));
        // Only the three catalog tiles get long-click handling, using codes 0 to 2 to match their
        // click codes.
        findViewById(R.id.background_vod).setOnLongClickListener(new HalloweenLongClickListener(this, 0));
        findViewById(R.id.background_movie).setOnLongClickListener(new HalloweenLongClickListener(this, 1));
        findViewById(R.id.background_serie).setOnLongClickListener(new HalloweenLongClickListener(this, 2));

        updateStatus(com.google.protobuf.Q_2.b(appHelper, "date_tv"),"date_tv", true);
        // The flag passed is whether the stored date is empty. Each call also starts an
        // ActivityLoadTask, so these three lines start three of them.
        updateStatus(appHelper.getPref("date_movies").isEmpty(),"date_movies", true);
        updateStatus(appHelper.getPref("date_series").isEmpty(),"date_series", true);

        // The content request posts the server URL with a credentials body built from the stored
        // username and password. It is skipped entirely when offline.
        if (NetworkUtils.isConnected(this)) {
            new ContentTask(new MultiCallback(this, 10), appHelper.getServerUrl(), MediaHelpers.buildCredentialsBody(appHelper.getUsername(), appHelper.getPassword())).execute();
        }

        // The flag is reset to "0" before any view work, so the progress animation starts once per
        // flag set even if a later step throws. The first progress tick is posted 10 ms later on
        // the group's own handler, so onDestroy can cancel it.
        if (AppConfig.liveUpdated.equals("1")) {
            try {
                AppConfig.liveUpdated = "0";
                tvProgressBar.setVisibility(View.VISIBLE);
                tvProgress=0;
                tvProgressBar.setProgress(tvProgress);
                findViewById(2131429496).setVisibility(View.VISIBLE);
                findViewById(R.id.update_live_title).setVisibility(View.VISIBLE);
                findViewById(R.id.update_live_icon).setVisibility(View.VISIBLE);
                findViewById(2131429498).setVisibility(View.VISIBLE);

                tvHandler.postDelayed(new HalloweenProgressTask(this, 2), 10);
            } catch (Exception e) {
            }
        }
        // Same one-shot sequence for movies, using HalloweenProgressTask action 3.
        if (AppConfig.moviesUpdated.equals("1")) {
            try {
                AppConfig.moviesUpdated = "0";
                movieProgressBar.setVisibility(View.VISIBLE);
                movieProgress=0;
                movieProgressBar.setProgress(movieProgress);
                findViewById(2131429497).setVisibility(View.VISIBLE);
                movieHandler.postDelayed(new HalloweenProgressTask(this, 3), 10);
            } catch (Exception e) {
            }
        }
        // Same one-shot sequence for series, using HalloweenProgressTask action 4.
        if (AppConfig.seriesUpdated.equals("1")) {
            try {
                AppConfig.seriesUpdated = "0";
                seriesProgressBar.setVisibility(View.VISIBLE);
                seriesProgress=0;
                seriesProgressBar.setProgress(seriesProgress);
                findViewById(2131429504).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new HalloweenProgressTask(this, 4), 10);
            } catch (Exception e) {
            }
        }

        // ActionRunnable 25 runs 600 ms after onCreate on a separate main-thread handler, not on
        // one of the three group handlers.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 25), 600);

        // Consent and ad loading happen only on non-TV devices.
        if (!UiUtils.isTvDevice(this)) {
            new MultiHolder(this).requestConsentUpdate();
            // One rewarded ad is preloaded if any of the five reward placements is enabled.
            if (AppConfig.rewardAdOnLive || AppConfig.rewardAdOnMovie || AppConfig.rewardAdOnEpisodes || AppConfig.rewardAdOnSingle || AppConfig.rewardAdOnLocal) {
                AdRequest adRequest2 = new AdRequest.Builder().build();

                RewardedAd.load(
                        this.getApplicationContext(),
                        AppConfig.rewardedAdUnitId,
                        adRequest2,
                        new RewardedAdListener()
                );
            }

            // The interstitial loads only on an explicit TRUE, with an AdMob network extras bundle
            // attached.
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                AdRequest adRequestInter = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, androidx.datastore.preferences.protobuf.o_2.g("npa", "1"))
                        .build();

                InterstitialAd.load(
                        this.getApplicationContext(),
                        AppConfig.interstitialAdUnitId,
                        adRequestInter,
                        new InterstitialAdListener()
                );
            }
        }
        serverText.setOnClickListener(new HalloweenClickListener(this, 8));
        findViewById(2131428281).setOnClickListener(new HalloweenClickListener(this, 9));
        AdManager.getInstance().requestPermission(false, new PermissionCallback());
        AccessibilityUtils.setupAnimation(this,  findViewById(R.id.logo_icon));

        // The back-press callback is registered with this activity as its lifecycle owner, so the
        // dispatcher removes it when the activity is destroyed.
        O_2 onBackPressedCallback = new O_2(this,  21);
        getOnBackPressedDispatcher().addCallback( this, onBackPressedCallback);
        // On TV devices, the first catalog tile takes focus so D-pad navigation has a starting
        // point.
        if (UiUtils.isTvDevice(this)) {
            findViewById(R.id.background_vod).requestFocus();
        }
        
    }
    /**
     * atualizado true sets the complete icon. When date is also true, it shows that group's extra
     * views, and it always hides the group layout. A false or null atualizado sets the pending
     * icon and shows the layout unless getShimmerHome returns exactly FALSE. A null dbFlag throws
     * from the string switch, and an unknown key changes no views.
     */
    public final void updateStatus(Boolean atualizado, String dbFlag, Boolean date) {
        switch (dbFlag) {
            case "date_tv" -> {
                final int imageRes = Boolean.TRUE.equals(atualizado) ? R.drawable.complete : R.drawable.pending;
                tvStatusIcon.setImageResource(imageRes);
                if (Boolean.TRUE.equals(date)) {
                    final int visibility = Boolean.TRUE.equals(atualizado) ? View.VISIBLE : View.GONE;
                    findViewById(2131429496).setVisibility(visibility);
                    findViewById(R.id.update_live_title).setVisibility(visibility);
                    findViewById(R.id.update_live_icon).setVisibility(visibility);
                    findViewById(2131429498).setVisibility(visibility);
                }
                if (!Boolean.TRUE.equals(atualizado) && !Boolean.FALSE.equals(this.appHelper.getShimmerHome())) {
                    tvLayout.setVisibility(View.VISIBLE);
                } else {
                    tvLayout.setVisibility(View.GONE);
                }
            }
            case "date_movies" -> {
                final int imageRes = Boolean.TRUE.equals(atualizado) ? R.drawable.complete : R.drawable.pending;
                movieStatusIcon.setImageResource(imageRes);
                if (Boolean.TRUE.equals(date)) {
                    final int visibility = Boolean.TRUE.equals(atualizado) ? View.VISIBLE : View.GONE;
                    findViewById(2131429497).setVisibility(visibility);
                }
                if (!Boolean.TRUE.equals(atualizado) && !Boolean.FALSE.equals(this.appHelper.getShimmerHome())) {
                    movieLayout.setVisibility(View.VISIBLE);
                } else {
                    movieLayout.setVisibility(View.GONE);
                }
            }
            case "date_series" -> {
                final int imageRes = Boolean.TRUE.equals(atualizado) ? R.drawable.complete : R.drawable.pending;
                seriesStatusIcon.setImageResource(imageRes);
                if (Boolean.TRUE.equals(date)) {
                    final int visibility = Boolean.TRUE.equals(atualizado) ? View.VISIBLE : View.GONE;
                    findViewById(2131429504).setVisibility(visibility);
                }
                if (!Boolean.TRUE.equals(atualizado) && !Boolean.FALSE.equals(this.appHelper.getShimmerHome())) {
                    seriesLayout.setVisibility(View.VISIBLE);
                } else {
                    seriesLayout.setVisibility(View.GONE);
                }
            }
        }
        // This runs after every call, whichever key was passed.
        new ActivityLoadTask(this, 1).execute();
    }

    @Override
    public final void onDestroy() {
        // Clearing all three handlers drops any pending progress tasks posted in onCreate, so none
        // run against a destroyed activity. The database helper is closed in the same step.
        try {
            Handler handler = this.tvHandler;
            if (handler != null) handler.removeCallbacksAndMessages(null);
            Handler handler2 = this.movieHandler;
            if (handler2 != null) handler2.removeCallbacksAndMessages(null);
            Handler handler3 = this.seriesHandler;
            if (handler3 != null) handler3.removeCallbacksAndMessages(null);
            if (databaseHelper != null) databaseHelper.close();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back on key-down is consumed here to show the simple dialog. Every other key, or a back
        // key-up, falls through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    Dialogs.showSimpleDialog(this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // When settings changed elsewhere in the app, the three statuses are recomputed from the
        // stored date preferences, with the same empty-means-true flag used in onCreate.
        if (Boolean.TRUE.equals(AppConfig.settingsChanged)) {
            AppConfig.settingsChanged = false;
            updateStatus(appHelper.getPref("date_tv").isEmpty(),"date_tv", true);
            updateStatus(appHelper.getPref("date_movies").isEmpty(),"date_movies", true);
            updateStatus(appHelper.getPref("date_series").isEmpty(),"date_series", true);
        }

        // The static flag is cleared before recreate(); otherwise the new instance's onResume
        // would see it set and recreate again without end.
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = false;
            recreate();
        }
        // The logo animation is set up again on every resume, in addition to the setup in
        // onCreate.
        AccessibilityUtils.setupAnimation(this,  findViewById(R.id.logo_icon));

        super.onResume();
    }
}
