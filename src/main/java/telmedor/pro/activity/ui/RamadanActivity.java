/*
 * Runs a landscape home screen with three catalogue sections (live TV, movies, series), an
 * account-expiry banner and a set of navigation buttons. onCreate reads stored values through
 * AppHelper, binds views and listeners, and calls updateDateSection once per section. When the
 * network is up, it also starts background tasks for a poster request and for a content request
 * that carries the stored username and password. The three load methods start one catalogue task
 * per section. Static AppConfig flags are shared state: onCreate consumes the per-section update
 * flags to start progress runnables on the three main-thread handlers, and onResume consumes the
 * settings and recreate flags; onDestroy clears those handlers and closes the database helper.
 */
package telmedor.pro.activity.ui;

import androidx.core.content.ContextCompat;

import app.network.NetworkUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.datastore.preferences.protobuf.o_2;
import androidx.fragment.app.O_2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import base.BaseActivity;

import app.prefs.AppHelper;

import app.listeners.ActionCallback;
import app.listeners.ActionRunnable;
import app.listeners.CallbackDispatcher;
import app.listeners.LoadTask;
import app.listeners.MultiCallback;
import app.listeners.ServiceRegistrarAdapter;

import app.ui.handlers.RamadanClickListener;
import app.ui.handlers.RamadanSignInCallback;
import app.ui.handlers.RamadanLongClickListener;
import app.ui.handlers.RamadanLoadCallback;
import app.ui.handlers.RamadanProgressRunnable;
import app.ui.handlers.ActivityLoadTask;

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

import app.ads.InterstitialAdListener;
import app.ads.RewardedAdListener;

import app.data.ApiRequest;
import app.data.DatabaseHelper;

import app.support.MultiHolder;

import app.network.NetworkUtils;
import app.config.AppConfig;
import push.AdManager;
import push.PermissionCallback;
import views.AccessibilityUtils;
import format.DateFormatter;

import telmedor.pro.R;
import telmedor.pro.activity.WebActivityTeste;

public class RamadanActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Created in onCreate before any other method reads it, so updateDateSection, isTvDateSet and
     * onResume all depend on onCreate having run first.
     */
    public AppHelper settings;
    public DatabaseHelper loader;
    public ActionCallback menuController;
    public DeviceSessionHelper navigator;

    public ProgressBar tvProgress, moviesProgress, seriesProgress;
    public LinearLayout tvContainer, moviesContainer, seriesContainer;

    public String baseUrl;
    /**
     * Holds "N/A" only until onCreate overwrites it with Settings.Secure.ANDROID_ID; it is
     * appended to baseUrl to build the renewal page address.
     */
    public String androidId = "N/A";
    public String expiryText, accountId;
    /**
     * All three handlers are bound to the main looper, so the progress runnables posted on them
     * run on the UI thread and may touch views; onDestroy removes their pending messages.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    /**
     * Counters that onCreate resets to 0 before posting a RamadanProgressRunnable for the matching
     * section.
     */
    public int tvProgressValue = 0;
    public int moviesProgressValue = 0;
    public int seriesProgressValue = 0;

    public TextView titleView;
    public TextView headerView, subtitleView, badgeView, contactView;
    public ImageView tvDateIcon, moviesDateIcon, seriesDateIcon;

    /**
     * condition_1 picks the checked or unchecked icon and, when condition_2 is TRUE, whether the
     * section's views are shown. A null Boolean counts as not TRUE in every test. prefKey must be
     * one of the three literals; any other key changes no view, but the ActivityLoadTask below
     * still runs.
     */
    public final void updateDateSection(Boolean condition_1, String prefKey, Boolean condition_2) {
        switch (prefKey) {
            case "date_tv":
                tvDateIcon.setImageResource(Boolean.TRUE.equals(condition_1) ? R.drawable.ic_date_checked : R.drawable.ic_date_unchecked);
                if (Boolean.TRUE.equals(condition_2)) {
                    // Example: condition_1 TRUE gives VISIBLE for all four live-TV views, while
                    // FALSE or null gives GONE.
                    int visibility = Boolean.TRUE.equals(condition_1) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.update_live_text).setVisibility(visibility);
                    findViewById(R.id.ramadan_tv_section_mainLL).setVisibility(visibility);
                    findViewById(R.id.ramadan_tv_section_headerLL).setVisibility(visibility);
                    findViewById(R.id.ramadan_tv_section_failLL).setVisibility(visibility);
                }
                // The placeholder container shows only when the section is hidden and the shimmer
                // setting is not explicitly FALSE, so a null setting still shows it.
                if (!Boolean.TRUE.equals(condition_1) && !Boolean.FALSE.equals(settings.getShimmerHome())) {
                    tvContainer.setVisibility(View.VISIBLE);
                } else {
                    tvContainer.setVisibility(View.GONE);
                }
                break;
            case "date_movies":
                moviesDateIcon.setImageResource(Boolean.TRUE.equals(condition_1) ? R.drawable.ic_date_checked : R.drawable.ic_date_unchecked);
                if (Boolean.TRUE.equals(condition_2)) {
                    int visibility = Boolean.TRUE.equals(condition_1) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.ramadan_movie_section_layout).setVisibility(visibility);
                }
                if (!Boolean.TRUE.equals(condition_1) && !Boolean.FALSE.equals(settings.getShimmerHome())) {
                    moviesContainer.setVisibility(View.VISIBLE);
                } else {
                    moviesContainer.setVisibility(View.GONE);
                }
                break;
            case "date_series":
                seriesDateIcon.setImageResource(Boolean.TRUE.equals(condition_1) ? R.drawable.ic_date_checked : R.drawable.ic_date_unchecked);
                if (Boolean.TRUE.equals(condition_2)) {
                    int visibility = Boolean.TRUE.equals(condition_1) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.ramadan_series_section_layout).setVisibility(visibility);
                }
                if (!Boolean.TRUE.equals(condition_1) && !Boolean.FALSE.equals(settings.getShimmerHome())) {
                    seriesContainer.setVisibility(View.VISIBLE);
                } else {
                    seriesContainer.setVisibility(View.GONE);
                }
                break;
        }
        // Runs after every call, whichever case matched, with the fixed argument 3.
        new ActivityLoadTask(this, 3).execute();
    }

    /**
     * The third CatalogLoadTask argument matches the section, 0 here, 1 in loadMovies and 2 in
     * loadSeries. When offline, the progress bar is hidden so it does not spin forever, and a
     * network error message is shown instead.
     */
    public final void loadTvShows() {
        if (NetworkUtils.isConnected(this)) {
            new CatalogLoadTask(this, new ActionCallback((Object) this, 13), 0).execute();
        } else {
            tvProgress.setVisibility(View.GONE);
            NetworkUtils.showMessage(this, 2, getString(R.string.error_network));
        }
    }

    public final void loadMovies() {
        if (NetworkUtils.isConnected(this)) {
            new CatalogLoadTask(this, new RamadanLoadCallback(this, 0), 1).execute();
        } else {
            moviesProgress.setVisibility(View.GONE);
            NetworkUtils.showMessage(this, 2, getString(R.string.error_network));
        }
    }

    public final void loadSeries() {
        if (NetworkUtils.isConnected(this)) {
            new CatalogLoadTask(this, new RamadanLoadCallback(this, 1), 2).execute();
        } else {
            seriesProgress.setVisibility(View.GONE);
            NetworkUtils.showMessage(this, 2, getString(R.string.error_network));
        }
    }

    /**
     * Returns true as soon as the date_tv preference holds any text; an empty value opens an alert
     * dialog and returns false, so callers should stop when false comes back.
     */
    public final boolean isTvDateSet() {
        if (!settings.getPref("date_tv").isEmpty()) return true;
        Dialogs.showAlertDialog(this, new RamadanSignInCallback(this, 1));
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ramadan);
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, which locks this screen to landscape.
        setRequestedOrientation(0);

        EdgeToEdge.enable(this);

        final View mainView = findViewById(R.id.main);
        if (mainView != null) {
            // The insets listener is attached only when the layout contains R.id.main, so a layout
            // without that id skips edge-to-edge padding instead of failing.
            ViewCompat.setOnApplyWindowInsetsListener(mainView, new ServiceRegistrarAdapter(14));
        }

        c_2.I(this);c_2.t(this);c_2.u(this);
        findViewById(R.id.main_container).setBackgroundResource(ThemeHelper.getBackgroundRes(this));

        settings = new AppHelper(this, 15);
        loader = new DatabaseHelper(this);
        menuController = new ActionCallback(this, 23);
        navigator = new DeviceSessionHelper(this);

        tvDateIcon = findViewById(R.id.date_tv);
        moviesDateIcon = findViewById(R.id.date_movies);
        seriesDateIcon = findViewById(R.id.date_series);
        headerView = findViewById(R.id.name_user_tv);
        subtitleView = findViewById(R.id.access_data_formated);
        badgeView = findViewById(R.id.date_time_formated);
        titleView = findViewById(R.id.txt_marquee_bottom);

        if (!settings.getAppZap().trim().isEmpty()) {
            settings.getAppZap();
        }

        if (!settings.getSupportLink().trim().isEmpty()) {
            settings.getSupportLink();
        }

        // Stays empty when the stored link is blank, so the renewal URL built below is then just
        // the device ID.
        baseUrl = "";
        if (!settings.getAppLinkTv().trim().isEmpty()) {
            baseUrl = settings.getAppLinkTv();
        }

        expiryText = "";
        if (!settings.getExpDate().trim().isEmpty()) {
            expiryText = settings.getExpDate();
        }

        contactView = findViewById(R.id.contact_tv);

        accountId = "";
        if (!settings.getCreatedAt().trim().isEmpty()) {
            accountId = settings.getCreatedAt();
        }

        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        tvContainer = findViewById(R.id.shimmer_container_tv);
        moviesContainer = findViewById(R.id.shimmer_container_movies);
        seriesContainer = findViewById(R.id.shimmer_container_series);
        tvProgress = findViewById(R.id.tv_cat_progress);
        moviesProgress = findViewById(R.id.movies_cat_progress);
        seriesProgress = findViewById(R.id.series_cat_progress);

        // The poster request is skipped entirely when offline; nothing retries it later in this
        // class.
        if (NetworkUtils.isConnected(this)) {
            new LoadTask(new CallbackDispatcher(this, 11), new ApiRequest(this).buildRequest("get_poster", "ramadan_ui", "", "", "")).execute();
        }

        ImageView connectionIcon = findViewById(R.id.conn_icon);
        if (NetworkUtils.isConnected(this)) {
            if (NetworkUtils.isWifi(this)) connectionIcon.setImageResource(R.drawable.ic_trending_wifi);
            else if (NetworkUtils.isMobile(this)) connectionIcon.setImageResource(R.drawable.ic_trending_mobile);
            else if (NetworkUtils.isEthernet(this)) connectionIcon.setImageResource(R.drawable.ic_trending_tp_link);
        } else {
            connectionIcon.setImageResource(R.drawable.ic_trending_error);
        }

        TextView expiryTextView = findViewById(R.id.expiry_tv);
        // The expiry date is reformatted to the same pattern the parser below expects. If settings
        // were null, the null string makes parse throw, and the catch leaves the expiry text
        // unchanged.
        String securityNameTxt = (settings != null) ? DateFormatter.format(settings.getExpDate(), "dd MMMM yyyy HH:mm") : null;

        // Calcula o tempo restante até o vencimento; se já venceu, abre a página de renovação
        try {
            // Month names are parsed in Brazilian Portuguese, so the formatted string must use
            // that locale's month names or parse throws.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("pt", "BR"));
            Date expDate = sdf.parse(securityNameTxt);
            Date currentDate = new Date();

            long diffInMillis = expDate.getTime() - currentDate.getTime();
            // TimeUnit.convert truncates toward zero, and % keeps the sign. For example, 3 days 5
            // h 10 min ahead gives days 3, hours 5, minutes 10.
            long days = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS);
            long hours = TimeUnit.HOURS.convert(diffInMillis, TimeUnit.MILLISECONDS) % 24;
            long minutes = TimeUnit.MINUTES.convert(diffInMillis, TimeUnit.MILLISECONDS) % 60;
            int signum = Long.signum(diffInMillis);

            // For a past date, both remainders are zero or negative, and adding 24 and 60 turns
            // them positive. For example, 90 minutes past gives days 0, hours -1+24=23 and minutes
            // -30+60=30.
            if (signum < 0) {
                hours += 24;
                minutes += 60;
            }

            String expiretxt;
            // Because of the shift above, a past date never has hours 0. This branch is reached
            // only when 0 ≤ diff < 60000 ms, that is, less than a minute ahead.
            if (days == 0 && hours == 0 && minutes == 0) {
                expiretxt = "  Venceu agora!  ";
                Intent intent = new Intent(this, WebActivityTeste.class);
                // The renewal page receives baseUrl followed by the Android ID, and it opens both
                // here and in the already-expired branch.
                intent.putExtra("web_url", baseUrl + androidId);
                intent.putExtra("page_title", getResources().getString(R.string.downloads));
                ContextCompat.startActivity(this, intent, null);
            } else if (signum < 0) {
                expiretxt = "😱 Venceu há " + Math.abs(days) + " dia(s), " + hours + " hora(s) e " + minutes + " minuto(s) ❌";
                Toast.makeText(this, MediaHelpers.getGreeting(this) + "Seu Acesso " + expiretxt, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, WebActivityTeste.class);
                intent.putExtra("web_url", baseUrl + androidId);
                intent.putExtra("page_title", getResources().getString(R.string.downloads));
                ContextCompat.startActivity(this, intent, null);
            } else if (days == 0) {
                expiretxt = "Vence hoje em " + hours + " hora(s) e " + minutes + " minuto(s) 🚨⚠️";
                Toast.makeText(this, MediaHelpers.getGreeting(this) + "Seu acesso " + expiretxt, Toast.LENGTH_LONG).show();
            } else if (days == 1) {
                expiretxt = "👀 Vence amanhã às " + hours + "h" + minutes;
                Toast.makeText(this, MediaHelpers.getGreeting(this) + "Seu acesso " + expiretxt, Toast.LENGTH_LONG).show();
            } else if (days < 7) {
                expiretxt = "Vence em ⭐ " + days + " dias";
            } else if (days < 30) {
                long weeks = days / 7;
                expiretxt = "⭐ Vence em " + weeks + " semanas";
            } else if (days < 365) {
                long months = days / 30;
                expiretxt = "  Vence em " + months + " meses";
            } else {
                long years = days / 365;
                expiretxt = "  Vence em " + years + " anos";
            }

            SimpleDateFormat formatoData = new SimpleDateFormat("dd MMMM yyyy HH:mm");
            expiryTextView.setText(formatoData.format(Calendar.getInstance().getTime()));
            // This second setText replaces the current-time text set just above, so only the
            // expiry message stays visible.
            expiryTextView.setText(" " + expiretxt);
        } catch (Exception ignored) {}

        titleView.setText(!settings.getShareLink().trim().isEmpty() ? settings.getShareLink() : "");

        // The buttons are hidden before listeners are attached; a hidden button keeps its listener
        // but cannot be clicked.
        if (!settings.isDownloadEnabled()) findViewById(R.id.downloads_bt).setVisibility(View.GONE);
        // The radio button is hidden only on an explicit FALSE, so a null setting leaves it
        // visible.
        if (Boolean.FALSE.equals(settings.isRadioEnabled())) findViewById(R.id.radio_bt).setVisibility(View.GONE);

        findViewById(R.id.settings_bt).setOnClickListener(new RamadanClickListener(this, 10));
        findViewById(R.id.downloads_bt).setOnClickListener(new RamadanClickListener(this, 13));
        findViewById(R.id.epg_bt).setOnClickListener(new RamadanClickListener(this, 14));
        findViewById(R.id.fav_bt).setOnClickListener(new RamadanClickListener(this, 15));
        findViewById(R.id.user_bt).setOnClickListener(new RamadanClickListener(this, 16));

        // Each RamadanClickListener is the same class, told apart only by its integer index, so
        // these numbers must stay unique per button.
        findViewById(R.id.live_category_view).setOnClickListener(new RamadanClickListener(this, 0));
        findViewById(R.id.movies_category_view).setOnClickListener(new RamadanClickListener(this, 1));
        findViewById(R.id.series_category_view).setOnClickListener(new RamadanClickListener(this, 2));
        findViewById(R.id.iptv_category_view).setOnClickListener(new RamadanClickListener(this, 3));
        findViewById(R.id.vod_category_view).setOnClickListener(new RamadanClickListener(this, 4));
        findViewById(R.id.sync_bt).setOnClickListener(new RamadanClickListener(this, 11));
        findViewById(R.id.radio_bt).setOnClickListener(new RamadanClickListener(this, 12));

        findViewById(R.id.alarm_bt).setOnClickListener(new RamadanClickListener(this, 5));
        findViewById(R.id.wmk_bt).setOnClickListener(new RamadanClickListener(this, 6));
        findViewById(R.id.file_manager_bt).setOnClickListener(new RamadanClickListener(this, 7));

        findViewById(R.id.live_category_view).setOnLongClickListener(new RamadanLongClickListener(this, 0));
        findViewById(R.id.movies_category_view).setOnLongClickListener(new RamadanLongClickListener(this, 1));
        findViewById(R.id.series_category_view).setOnLongClickListener(new RamadanLongClickListener(this, 2));

        Boolean isTvEnabled = com.google.protobuf.Q_2.b(settings, "date_tv");
        updateDateSection(isTvEnabled, "date_tv", Boolean.TRUE);
        // An empty stored date yields TRUE here, which shows the checked icon and the section
        // views.
        updateDateSection(settings.getPref("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        updateDateSection(settings.getPref("date_series").isEmpty(), "date_series", Boolean.TRUE);

        if (NetworkUtils.isConnected(this)) {
            // The content request runs only when online, and it posts the stored server URL with a
            // body built from the stored username and password.
            new ContentTask(new MultiCallback(this, 12), settings.getServerUrl(),
                    MediaHelpers.buildCredentialsBody(settings.getUsername(), settings.getPassword())).execute();
        }

        // Each update flag is reset to "0" before any work starts, so it is consumed once. If a
        // view call throws, the flag stays cleared and the section simply shows no progress.
        if (AppConfig.liveUpdated.equals("1")) {
            try {
                AppConfig.liveUpdated = "0";
                tvProgress.setVisibility(View.VISIBLE);
                tvProgressValue = 0;
                tvProgress.setProgress(0);
                findViewById(R.id.update_live_text).setVisibility(View.VISIBLE);
                findViewById(R.id.ramadan_tv_section_mainLL).setVisibility(View.VISIBLE);
                findViewById(R.id.ramadan_tv_section_headerLL).setVisibility(View.VISIBLE);
                findViewById(R.id.ramadan_tv_section_failLL).setVisibility(View.VISIBLE);
                // The runnable starts 10 ms later on tvHandler, after the progress bar has been
                // reset to 0 and the section views made visible.
                tvHandler.postDelayed(new RamadanProgressRunnable(this, 2), 10);
            } catch (Exception ignored) {}
        }

        if (AppConfig.moviesUpdated.equals("1")) {
            try {
                AppConfig.moviesUpdated = "0";
                moviesProgress.setVisibility(View.VISIBLE);
                moviesProgressValue = 0;
                moviesProgress.setProgress(0);
                findViewById(R.id.ramadan_movie_section_layout).setVisibility(View.VISIBLE);
                moviesHandler.postDelayed(new RamadanProgressRunnable(this, 3), 10);
            } catch (Exception ignored) {}
        }

        if (AppConfig.seriesUpdated.equals("1")) {
            try {
                AppConfig.seriesUpdated = "0";
                seriesProgress.setVisibility(View.VISIBLE);
                seriesProgressValue = 0;
                seriesProgress.setProgress(0);
                findViewById(R.id.ramadan_series_section_layout).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new RamadanProgressRunnable(this, 4), 10);
            } catch (Exception ignored) {}
        }

        // Posted on a fresh main-thread handler that onDestroy does not clear, so it still runs
        // 600 ms later even if the activity is closing.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 26), 600);

        // Consent and ad loading are skipped on television devices.
        if (!NetworkUtils.isTelevision(this)) {
            new MultiHolder(this).requestConsentUpdate();
            // A rewarded ad is preloaded only when at least one content type is set to require
            // one.
            if (AppConfig.rewardAdOnLive || AppConfig.rewardAdOnMovie || AppConfig.rewardAdOnEpisodes || AppConfig.rewardAdOnSingle || AppConfig.rewardAdOnLocal) {
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedAdListener());
            }
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                // AdMob treats the "npa" extra set to "1" as a request for non-personalized ads
                // for this interstitial.
                Bundle extras = o_2.g("npa", "1");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdUnitId, adRequest, new InterstitialAdListener());
            }
        }

        contactView.setOnClickListener(new RamadanClickListener(this, 8));
        findViewById(R.id.type_bt).setOnClickListener(new RamadanClickListener(this, 9));
        AdManager.getInstance().requestPermission(false, new PermissionCallback());
        AccessibilityUtils.bindAnimation(this, (LottieAnimationView) findViewById(R.id.settings_bt));

        O_2 callback = new O_2(this, 24);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
        // On TV devices, initial focus goes to the live category so D-pad navigation has a
        // starting point.
        if (NetworkUtils.isTelevision(this)) {
            findViewById(R.id.live_category_view).requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Removing every pending callback stops progress runnables from touching views after
            // destruction. Exceptions are swallowed so super.onDestroy always runs.
            if (tvHandler != null) tvHandler.removeCallbacksAndMessages(null);
            if (moviesHandler != null) moviesHandler.removeCallbacksAndMessages(null);
            if (seriesHandler != null) seriesHandler.removeCallbacksAndMessages(null);
            if (loader != null) loader.close();
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hardware BACK key-down is consumed here to show a dialog and never reaches the default
        // handling or the back-pressed dispatcher.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Dialogs.showSimpleDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared first so the three sections refresh only once per change. Unlike
        // onCreate, the live-TV section here uses the plain empty-preference test.
        if (Boolean.TRUE.equals(AppConfig.settingsChanged)) {
            AppConfig.settingsChanged = Boolean.FALSE;
            updateDateSection(settings.getPref("date_tv").isEmpty(), "date_tv", Boolean.TRUE);
            updateDateSection(settings.getPref("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
            updateDateSection(settings.getPref("date_series").isEmpty(), "date_series", Boolean.TRUE);
        }
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            // The flag is cleared before recreate() so the recreated activity's own onResume does
            // not recreate it again in a loop.
            AppConfig.recreatePending = Boolean.FALSE;
            recreate();
        }
        // The settings button animation is bound again on every resume, not only at creation.
        AccessibilityUtils.bindAnimation(this, (LottieAnimationView) findViewById(R.id.settings_bt));
        super.onResume();
    }
}
