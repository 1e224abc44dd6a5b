/*
 * Runs a landscape home screen that reads stored settings through AppHelper, shows the connection
 * type and a countdown to a stored expiry date, and wires the navigation buttons to
 * ChristmasClickListener instances that each carry their own index. updateDateSection sets each
 * content section's status icon and progress views from whether its stored date is empty, and
 * every call then starts an ActivityLoadTask. String flags in AppConfig decide whether onCreate
 * starts a progress run for a section; each run is posted on that section's main-thread Handler
 * and resets the matching progress counter first. onDestroy removes pending work from those three
 * handlers and closes the DatabaseHelper. onResume uses further AppConfig flags to refresh the
 * sections and snowfall, or to recreate the activity, and clears each flag before acting on it.
 */
package telmedor.pro.activity.ui;

import androidx.core.content.ContextCompat;

import helpers.DeviceUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.protobuf.Q_2;
import com.jetradarmobile.snowfall.SnowfallView;

import base.BaseActivity;

import app.prefs.AppHelper;

import app.listeners.ActionCallback;
import app.listeners.CallbackDispatcher;
import app.listeners.CallbackHandler;
import app.listeners.MultiCallback;
import app.listeners.ServiceRegistrarAdapter;

import app.ui.handlers.ActivityLoadTask;
import app.ui.handlers.ChristmasCallback;
import app.ui.handlers.ChristmasClickListener;
import app.ui.handlers.ChristmasFinishRunnable;
import app.ui.handlers.ChristmasLongClickListener;
import app.ui.handlers.ChristmasProgressTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.dialog.Dialogs;

import app.iptv.CatalogLoadTask;
import app.iptv.ContentTask;

import snow.SnowflakeParticle;

import app.utils.DeviceSessionHelper;
import app.utils.MediaHelpers;

import app.config.AppConfig;

import app.network.NetworkUtils;

import telmedor.pro.R;
import telmedor.pro.activity.WebActivityTeste;

import app.data.DatabaseHelper;

import app.support.MultiHolder;

/**
 * All fields are public and most are assigned only in onCreate, so any of them read before
 * onCreate reaches its assignment is still null.
 */
public class ChristmasActivity extends BaseActivity {

    public ImageView tvIcon, moviesIcon, seriesIcon;
    public TextView messageText;
    /**
     * Holds "N/A" until onCreate replaces it with Settings.Secure.ANDROID_ID; the support page URL
     * is baseUrl followed by this value.
     */
    public String androidId = "N/A";
    /**
     * Set from getAppLinkTv(); a blank or whitespace-only setting becomes "", otherwise the
     * untrimmed value is kept.
     */
    public String baseUrl;
    public ActionCallback adsManager;
    public DeviceSessionHelper storageHelper;
    public AppHelper appSettings;
    public DatabaseHelper resourceHolder;
    public TextView hoursLeftText;
    public TextView daysLeftText;
    public TextView minutesLeftText;
    /**
     * Assigned in onCreate from appSettings.getExpDate(), or "" when that value is blank.
     */
    public String supportUrl;
    public TextView renewButton;
    public ProgressBar tvProgressBar, moviesProgressBar, seriesProgressBar;
    /**
     * Assigned in onCreate from appSettings.getCreatedAt(), or "" when that value is blank.
     */
    public String webTitle;
    public View tvSection, moviesSection, seriesSection;
    /**
     * Each section gets its own main-looper Handler, so its progress task can be posted on it and
     * onDestroy can clear it on its own.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * Each counter is set back to ZERO_VALUE, together with its ProgressBar, just before that
     * section's progress task is posted.
     */
    public int tvProgress = ZERO_VALUE;
    public int moviesProgress = ZERO_VALUE;
    public int seriesProgress = ZERO_VALUE;
    /**
     * As a compile-time constant, ZERO_VALUE is already 0 when the field initializers above it
     * run, even though it is declared after them.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * Atualiza o ícone de status e a visibilidade da seção correspondente:
     * TV ao Vivo (date_tv), Filmes (date_movies) ou Séries (date_series).
     *
     * @param isExpired     TRUE exibe ic_status_active, caso contrário ic_status_inactive;
     *                      quando TRUE, o container de progresso da seção fica oculto
     * @param section       Identificador da seção:
     *                      "date_tv"     → seção TV ao Vivo
     *                      "date_movies" → seção Filmes
     *                      "date_series" → seção Séries
     * @param isUnavailable Quando TRUE, as views de carregamento da seção ficam visíveis
     *                      somente se isExpired for TRUE
     */
    public final void updateDateSection(Boolean isExpired, String section, Boolean isUnavailable) {
        // A switch on a null String throws NullPointerException; a section string matching no case
        // changes no view but still reaches the ActivityLoadTask below.
        switch (section) {
            case "date_tv":
                // Atualizar ícone status
                tvIcon.setImageResource(Boolean.TRUE.equals(isExpired) ? R.drawable.ic_status_active : R.drawable.ic_status_inactive);

                // Atualizar views de carregamento respeitando o estado isUnavailable
                if (Boolean.TRUE.equals(isUnavailable)) {
                    // Boolean.TRUE.equals treats null as false, so with isUnavailable TRUE the
                    // four live views become VISIBLE only for isExpired TRUE and GONE for FALSE or
                    // null.
                    int visibility = Boolean.TRUE.equals(isExpired) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.update_live_text).setVisibility(visibility);
                    findViewById(R.id.update_live_title).setVisibility(visibility);
                    findViewById(R.id.update_live_icon).setVisibility(visibility);
                    findViewById(R.id.update_live_status).setVisibility(visibility);
                }

                // The progress container shows only when isExpired is not TRUE and
                // getShimmerHome() is not FALSE; for example, isExpired FALSE with a null shimmer
                // setting gives VISIBLE, while isExpired TRUE always gives GONE.
                if (!Boolean.TRUE.equals(isExpired) && !Boolean.FALSE.equals(this.appSettings.getShimmerHome())) {
                    tvSection.setVisibility(View.VISIBLE);
                } else {
                    tvSection.setVisibility(View.GONE);
                }
                break;

            case "date_movies":
                // Atualizar ícone status
                moviesIcon.setImageResource(Boolean.TRUE.equals(isExpired) ? R.drawable.ic_status_active : R.drawable.ic_status_inactive);

                // Atualizar views de carregamento respeitando o estado isUnavailable
                if (Boolean.TRUE.equals(isUnavailable)) {
                    // The movies section toggles only one loading text view, under the same rule
                    // as the live section.
                    int visibility = Boolean.TRUE.equals(isExpired) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.update_movies_text).setVisibility(visibility);
                }

                if (!Boolean.TRUE.equals(isExpired) && !Boolean.FALSE.equals(this.appSettings.getShimmerHome())) {
                    moviesSection.setVisibility(View.VISIBLE);
                } else {
                    moviesSection.setVisibility(View.GONE);
                }
                break;

            case "date_series":
                // Atualizar ícone status
                seriesIcon.setImageResource(Boolean.TRUE.equals(isExpired) ? R.drawable.ic_status_active : R.drawable.ic_status_inactive);

                // Atualizar views de carregamento respeitando o estado isUnavailable
                if (Boolean.TRUE.equals(isUnavailable)) {
                    // The series section follows the same visibility rules as the movies section,
                    // using its own text view and container.
                    int visibility = Boolean.TRUE.equals(isExpired) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.update_series_text).setVisibility(visibility);
                }

                if (!Boolean.TRUE.equals(isExpired) && !Boolean.FALSE.equals(this.appSettings.getShimmerHome())) {
                    seriesSection.setVisibility(View.VISIBLE);
                } else {
                    seriesSection.setVisibility(View.GONE);
                }
                break;

        }
        // This runs after every call, whatever the section, so the three calls in onCreate start
        // three separate ActivityLoadTask instances.
        new ActivityLoadTask(this, 0).execute();
    }

    /**
     * Without a connection, only the TV ProgressBar is hidden and a toast is shown; otherwise
     * CatalogLoadTask runs with kind 0 and a CallbackDispatcher.
     */
    public final void loadTvContent() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            tvProgressBar.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        CallbackDispatcher callback = new CallbackDispatcher(this, 7);
        new CatalogLoadTask(this, callback, 0).execute();
    }

    /**
     * Same offline handling as loadTvContent, but for the movies bar, and it uses kind 1 with an
     * ActionCallback.
     */
    public final void loadMoviesContent() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            moviesProgressBar.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        ActionCallback callback = new ActionCallback((Object) this, 8);
        new CatalogLoadTask(this, callback, 1).execute();
    }

    /**
     * Same offline handling again, for the series bar, with kind 2 and a CallbackHandler.
     */
    public final void loadSeriesContent() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            seriesProgressBar.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        CallbackHandler callback = new CallbackHandler(this, 11);
        new CatalogLoadTask(this, callback, 2).execute();
    }

    /**
     * Returns true as soon as hasLiveContent reports content. Otherwise it opens an alert dialog
     * with a ChristmasCallback as a side effect and returns false.
     */
    public final boolean isExpired() {
        if (appSettings.hasLiveContent(this)) {
            return true;
        }
        Dialogs.showAlertDialog(this, new ChristmasCallback(this, 0));
        return false;
    }

    /**
     * Reads "switch_snow_fall", defaulting to true, and sets every SnowflakeParticle in snowView.t
     * to match before setting the view's own visibility. Any exception, including a missing view,
     * is swallowed. Only onResume calls this, and only after a settings change.
     */
    public final void updateSnowfall() {
        try {
            SnowfallView snowView = findViewById(R.id.snowfall_view);
            // getBoolean returns a primitive that is boxed here, so the check is just the stored
            // value, or true when the key is absent.
            if (Boolean.TRUE.equals(((SharedPreferences) appSettings.prefs).getBoolean("switch_snow_fall", true))) {
                if (snowView.t != null) {
                    for (SnowflakeParticle p : snowView.t) p.visible = true;
                }
            } else {
                if (snowView.t != null) {
                    for (SnowflakeParticle p : snowView.t) p.visible = false;
                }
            }
            snowView.setVisibility(Boolean.TRUE.equals(((SharedPreferences) appSettings.prefs).getBoolean("switch_snow_fall", true)) ? View.VISIBLE : View.GONE);
        } catch (Exception err1) {
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle save) {
        super.onCreate(save);
        // The layout must be set before any findViewById below; the orientation is then locked to
        // landscape.
        setContentView(R.layout.activity_christmas);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View mainLayout = findViewById(R.id.main);
        if (mainLayout != null) {
            // The insets listener is attached only when the layout has a view with id main.
            ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new ServiceRegistrarAdapter(8));
        }
        com.bumptech.glide.c_2.I(this);
        com.bumptech.glide.c_2.t(this);
        com.bumptech.glide.c_2.u(this);
        findViewById(R.id.scrollView_christmas).setBackgroundResource(ThemeHelper.getBackgroundRes(this));
        // Created before any call that reads settings; updateDateSection relies on appSettings
        // through getShimmerHome().
        appSettings = new AppHelper(this, 15);
        resourceHolder = new DatabaseHelper(this);
        adsManager = new ActionCallback(this, 23);
        storageHelper = new DeviceSessionHelper((Context) this);
        tvIcon = findViewById(R.id.txt_data_status_tvao);
        moviesIcon = findViewById(R.id.txt_data_status_filmso);
        seriesIcon = findViewById(R.id.txt_data_status_dramaso);
        daysLeftText = findViewById(R.id.day_text);
        hoursLeftText = findViewById(R.id.hour_text);
        minutesLeftText = findViewById(R.id.minute_text);
        messageText = findViewById(R.id.message_text);
        if (!appSettings.getAppZap().trim().isEmpty()) {
            appSettings.getAppZap();
        }
        if (!appSettings.getSupportLink().trim().isEmpty()) {
            appSettings.getSupportLink();
        }
        baseUrl = !appSettings.getAppLinkTv().trim().isEmpty() ? appSettings.getAppLinkTv() : "";
        // Replaces the "N/A" default; this ID is appended to baseUrl for both expiry support-page
        // launches.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        tvSection = findViewById(R.id.progressbar_tv_container);
        moviesSection = findViewById(R.id.progressbar_movies_container);
        seriesSection = findViewById(R.id.progressbar_series_container);
        supportUrl = !appSettings.getExpDate().trim().isEmpty() ? appSettings.getExpDate() : "";
        renewButton = findViewById(R.id.btn_renew);
        webTitle = !appSettings.getCreatedAt().trim().isEmpty() ? appSettings.getCreatedAt() : "";
        tvProgressBar = findViewById(R.id.progressbar_tv1);
        moviesProgressBar = findViewById(R.id.progressbar_movies1);
        seriesProgressBar = findViewById(R.id.progressbar_series1);
        ImageView wifiIcon = findViewById(R.id.db_wifi);
        // Offline shows the disconnected icon. Online checks Wi-Fi, then Ethernet, then mobile,
        // and a connection matching none of them keeps the layout's default image.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isWifiConnected(this)) {
                wifiIcon.setImageResource(R.drawable.ic_wifi_connected);
            } else if (NetworkUtils.isEthernetConnected(this)) {
                wifiIcon.setImageResource(R.drawable.ic_ethernet_connected);
            } else if (NetworkUtils.isMobileConnected(this)) {
                wifiIcon.setImageResource(R.drawable.ic_mobile_connected);
            }
        } else {
            wifiIcon.setImageResource(R.drawable.ic_wifi_disconnected);
        }
        final TextView expirationText = findViewById(R.id.txt_expiration_remaining_time);
        String expDateStr = null;
        if (appSettings != null) {
            // The parse below uses the same pattern with a pt-BR locale, so month names must be
            // Portuguese; a mismatch or a null string throws and is swallowed by the catch.
            expDateStr = format.DateFormatter.format(appSettings.getExpDate(), "dd MMMM yyyy HH:mm");
        }
        // Any exception in this block leaves the expiration text as the layout defines it.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("pt", "BR"));
            Date expDate = formatter.parse(expDateStr);
            Date currentDate = new java.util.Date();
            // A positive difference means the expiry is still ahead; TimeUnit.convert truncates
            // toward zero.
            long timeDiff = expDate.getTime() - currentDate.getTime();
            // Example: 2 days 5 h 30 min ahead gives days 2, hours 53 % 24 = 5, and minutes 3210 %
            // 60 = 30.
            long days = TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS);
            long hours = TimeUnit.HOURS.convert(timeDiff, TimeUnit.MILLISECONDS) % 24;
            // In Java, % keeps the sign of the dividend, so a negative difference gives hours from
            // -23 to 0, and adding 24 moves them to 1..24. Example: 90 minutes past expiry gives
            // days 0, hours -1 + 24 = 23, minutes -30 + 60 = 30. An expiration notification is
            // also shown.
            if (timeDiff < 0) {
                hours += 24;
                new AppHelper(this, 13).showExpirationNotification();
            }
            long minutes = TimeUnit.MINUTES.convert(timeDiff, TimeUnit.MILLISECONDS) % 60;
            if (timeDiff < 0) {
                minutes += 60;
            }
            String finalString;
            // After the adjustments above, a negative difference always has hours of at least 1,
            // so this branch is reached only when expiry is 0 to under 60 seconds ahead.
            if (days == 0 && hours == 0 && minutes == 0) {
                finalString = "  Venceu agora!  ";
                Intent intent = new Intent(this, WebActivityTeste.class);
                // Both expiry branches open the support page with the same URL and title.
                // ContextCompat starts it on top of this screen.
                intent.putExtra("web_url", baseUrl + androidId);
                intent.putExtra("page_title", getResources().getString(R.string.info_support));
                ContextCompat.startActivity(this, intent, null);
            } else if (timeDiff < 0) {
                finalString = "\uFFFD Venceu há " + Math.abs(days) + " dia(s), " + hours + " hora(s) e " + minutes + " minuto(s) \u274C";
                String prefix = MediaHelpers.getGreeting(this);
                String message = prefix + "Seu Acesso " + finalString;
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, WebActivityTeste.class);
                intent.putExtra("web_url", baseUrl + androidId);
                intent.putExtra("page_title", getResources().getString(R.string.info_support));
                ContextCompat.startActivity(this, intent, null);
            } else if (days == 0) {
                finalString = "Vence hoje em " + hours + " hora(s) e " + minutes + " minuto(s) \uFFFD\u26A0\uFE0F";
                String prefix = MediaHelpers.getGreeting(this);
                String message = prefix + "Seu acesso " + finalString;
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            } else if (days == 1) {
                finalString = "\uFFFD Vence amanhã às " + hours + "h" + minutes;
                String prefix = MediaHelpers.getGreeting(this);
                String message = prefix + "Seu acesso " + finalString;
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            } else if (days < 7) {
                finalString = "Vence em ⭐ " + days + " dias";
            } else if (days < 30) {
                // Integer division rounds down: 20 days becomes 2 weeks.
                long weeks = days / 7;
                finalString = "⭐ Vence em " + weeks + " semanas";
            } else if (days < 365) {
                // Months count as 30 days, so 100 days becomes 3.
                long months = days / 30;
                finalString = "  Vence em " + months + " meses";
            } else {
                // Years count as 365 days, so 800 days becomes 2.
                long years = days / 365;
                finalString = "  Vence em " + years + " anos";
            }

            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm");
            String formattedDate = outputFormat.format(Calendar.getInstance().getTime());
            expirationText.setText(formattedDate);
            // This call replaces the text set just before it, so the view shows finalString with a
            // leading space.
            expirationText.setText(" " + finalString);
        } catch (Exception err2) {
        }
        // Shows the share-link setting, or "" when it is blank.
        messageText.setText(!appSettings.getShareLink().trim().isEmpty() ? appSettings.getShareLink() : "");
        // The download button is hidden whenever downloads are disabled; the radio button is
        // hidden only when isRadioEnabled returns FALSE, so null keeps it visible.
        if (!appSettings.isDownloadEnabled()) {
            View downloadTab = findViewById(R.id.download_btn_manager);
            if (downloadTab != null) {
                downloadTab.setVisibility(View.GONE);
            }
        }
        if (Boolean.FALSE.equals(appSettings.isRadioEnabled())) {
            View radioTab = findViewById(R.id.radio_btn);
            if (radioTab != null) {
                radioTab.setVisibility(View.GONE);
            }
        }
        // Each button's listener gets its own index, and the null checks let a layout leave out
        // any of these views; radio_btn gets its listener even when it was hidden above.
        View tvButton = findViewById(R.id.lottie_animation_retornar);
        if (tvButton != null) tvButton.setOnClickListener(new ChristmasClickListener(this, 12));
        View downloadButton = findViewById(R.id.download_btn_manager);
        if (downloadButton != null)
            downloadButton.setOnClickListener(new ChristmasClickListener(this, 15));
        View favoritesButton = findViewById(R.id.favorites_btn);
        if (favoritesButton != null)
            favoritesButton.setOnClickListener(new ChristmasClickListener(this, 16));
        View moreButton = findViewById(R.id.more_btn_web);
        if (moreButton != null)
            moreButton.setOnClickListener(new ChristmasClickListener(this, 0));
        View accountButton = findViewById(R.id.account_btn_manager);
        if (accountButton != null)
            accountButton.setOnClickListener(new ChristmasClickListener(this, 1));
        View settingsButton = findViewById(R.id.btn_settings);
        if (settingsButton != null)
            settingsButton.setOnClickListener(new ChristmasClickListener(this, 2));
        View playerButton = findViewById(R.id.player_btn);
        if (playerButton != null)
            playerButton.setOnClickListener(new ChristmasClickListener(this, 3));
        View helpButton = findViewById(R.id.btn_ajuda_christmas);
        if (helpButton != null)
            helpButton.setOnClickListener(new ChristmasClickListener(this, 4));
        View dramaButton = findViewById(R.id.search_drama);
        if (dramaButton != null)
            dramaButton.setOnClickListener(new ChristmasClickListener(this, 5));
        View movieButton = findViewById(R.id.btn_movies);
        if (movieButton != null)
            movieButton.setOnClickListener(new ChristmasClickListener(this, 6));
        View vodButton = findViewById(R.id.vod_btn);
        if (vodButton != null)
            vodButton.setOnClickListener(new ChristmasClickListener(this, 13));
        View radioButton = findViewById(R.id.radio_btn);
        if (radioButton != null) radioButton.setOnClickListener(new ChristmasClickListener(this, 14));
        View movieCategoriesButton = findViewById(R.id.btn_movie_categories);
        if (movieCategoriesButton != null)
            movieCategoriesButton.setOnClickListener(new ChristmasClickListener(this, 8));
        View serieCategoriesButton = findViewById(R.id.btn_serie_categories);
        if (serieCategoriesButton != null)
            serieCategoriesButton.setOnClickListener(new ChristmasClickListener(this, 9));
        View radioCategoriesButton = findViewById(R.id.nav_btn_radio_categories);
        if (radioCategoriesButton != null)
            radioCategoriesButton.setOnClickListener(new ChristmasClickListener(this, 10));
        // These long-click listeners go on btn_settings, player_btn and btn_ajuda_christmas, which
        // already have click listeners, with indices 0, 1 and 2.
        View updateTvButton = findViewById(R.id.btn_settings);
        if (updateTvButton != null) {
            updateTvButton.setOnLongClickListener(new ChristmasLongClickListener(this, 0));
        }
        View updateMoviesButton = findViewById(R.id.player_btn);
        if (updateMoviesButton != null) {
            updateMoviesButton.setOnLongClickListener(new ChristmasLongClickListener(this, 1));
        }
        View updateSeriesButton = findViewById(R.id.btn_ajuda_christmas);
        if (updateSeriesButton != null) {
            updateSeriesButton.setOnLongClickListener(new ChristmasLongClickListener(this, 2));
        }
        // Each section starts out with isUnavailable true. For movies and series, an empty stored
        // date passes true as isExpired; for example, an empty date_movies gives the active icon,
        // a visible update_movies_text and a hidden container.
        updateDateSection(Q_2.b(appSettings, "date_tv"), "date_tv", true);
        updateDateSection(appSettings.getPref("date_movies").isEmpty(), "date_movies", true);
        updateDateSection(appSettings.getPref("date_series").isEmpty(), "date_series", true);
        // The content request runs only while online, using the stored server URL and a body built
        // from the stored username and password.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new ContentTask(new MultiCallback(this, 8),
                    appSettings.getServerUrl(),
                    MediaHelpers.buildCredentialsBody(appSettings.getUsername(), appSettings.getPassword())
            ).execute();
        }
        // The flag is set back to "0" before the run starts, so each "1" triggers only one
        // progress run. The bar is reset to zero, the four live loading views are shown, and the
        // task is posted 10 ms later on tvHandler.
        if (AppConfig.liveUpdated.equals("1")) {
            try {
                AppConfig.liveUpdated = "0";
                tvProgressBar.setVisibility(View.VISIBLE);
                tvProgress = ZERO_VALUE;
                tvProgressBar.setProgress(ZERO_VALUE);
                View indeterminate2 = findViewById(R.id.update_live_text);
                if (indeterminate2 != null) indeterminate2.setVisibility(View.VISIBLE);
                View indeterminateProgress = findViewById(R.id.update_live_title);
                if (indeterminateProgress != null)
                    indeterminateProgress.setVisibility(View.VISIBLE);
                View indeterminateLabel = findViewById(R.id.update_live_icon);
                if (indeterminateLabel != null)
                    indeterminateLabel.setVisibility(View.VISIBLE);
                View indeterminateLoading = findViewById(R.id.update_live_status);
                if (indeterminateLoading != null)
                    indeterminateLoading.setVisibility(View.VISIBLE);
                tvHandler.postDelayed(new ChristmasProgressTask(this, 2), 10);
            } catch (Exception err3) {
            }

        }

        // Same one-time flag handling for movies, with a single text view and moviesHandler.
        if (AppConfig.moviesUpdated.equals("1")) {
            try {
                AppConfig.moviesUpdated = "0";
                moviesProgressBar.setVisibility(View.VISIBLE);
                moviesProgress = ZERO_VALUE;
                moviesProgressBar.setProgress(ZERO_VALUE);
                findViewById(R.id.update_movies_text).setVisibility(View.VISIBLE);
                moviesHandler.postDelayed(new ChristmasProgressTask(this, 3), 10);
            } catch (Exception err4) {
            }
        }

        // Same one-time flag handling for series, using seriesHandler.
        if (AppConfig.seriesUpdated.equals("1")) {
            try {
                AppConfig.seriesUpdated = "0";
                seriesProgressBar.setVisibility(View.VISIBLE);
                seriesProgress = ZERO_VALUE;
                seriesProgressBar.setProgress(ZERO_VALUE);
                findViewById(R.id.update_series_text).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new ChristmasProgressTask(this, 4), 10);
            } catch (Exception err5) {
            }
        }

        // Runs 500 ms and 600 ms later, in that order, on new Handler instances rather than the
        // three section handlers that onDestroy clears.
        new Handler(Looper.getMainLooper()).postDelayed(new ChristmasFinishRunnable(this, 0), 500);
        new Handler(Looper.getMainLooper()).postDelayed(new ChristmasFinishRunnable(this, 1), 600);

        // Rewarded Ad
        if (!DeviceUtils.isTelevision(this)) {
            // Ads are loaded only on devices that are not televisions, and a consent update is
            // requested before either load.
            new MultiHolder(this).requestConsentUpdate();
            // One rewarded ad is loaded if any of the five reward flags is set.
            if (AppConfig.rewardAdOnLive || AppConfig.rewardAdOnMovie || AppConfig.rewardAdOnEpisodes || AppConfig.rewardAdOnSingle || AppConfig.rewardAdOnLocal) {
                Context context = this.getApplicationContext();
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(context, AppConfig.rewardedAdUnitId, adRequest, new app.ads.RewardedAdListener());
            }

            // Interstitial Ad
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                Context context = this.getApplicationContext();
                // interstitialExtras is attached to the request through addNetworkExtrasBundle for
                // AdMobAdapter.
                Bundle interstitialExtras = o_2.g("npa", "1");
                AdRequest adRequestInter = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, interstitialExtras).build();
                InterstitialAd.load(context, AppConfig.interstitialAdUnitId, adRequestInter, new app.ads.InterstitialAdListener());
            }
        }

        // renewButton and recently_btn get the last two click listener indices, 7 and 11.
        renewButton.setOnClickListener(new ChristmasClickListener(this, 7));
        View recentlyButton = findViewById(R.id.recently_btn);
        recentlyButton.setOnClickListener(new ChristmasClickListener(this, 11));
        push.AdManager.getInstance().requestPermission(false, new push.PermissionCallback());
        // The same animation is applied again on every onResume.
        views.AccessibilityUtils.applyAnimation(this, (LottieAnimationView) findViewById(R.id.lottie_animation_retornar));

        // Callback para tela back.
        O_2 backPressedCallback = new O_2(this, 19);
        // Adicione o callback ao dispatcher de back.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // On a television, focus starts on the settings button so D-pad navigation has a starting
        // point.
        if (DeviceUtils.isTelevision(this)) {
            findViewById(R.id.btn_settings).requestFocus();
        }

    }

    @Override
    public final void onDestroy() {
        try {
            // Removing every pending callback and message stops queued progress tasks from running
            // after the activity is gone. The database helper is then closed, errors are
            // swallowed, and super.onDestroy runs last.
            if (tvHandler != null) tvHandler.removeCallbacksAndMessages(null);
            if (moviesHandler != null) moviesHandler.removeCallbacksAndMessages(null);
            if (seriesHandler != null) seriesHandler.removeCallbacksAndMessages(null);
            if (resourceHolder != null) resourceHolder.close();
        } catch (Exception err6) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press that reaches this method opens a simple dialog and is consumed; every
        // other key goes to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Dialogs.showSimpleDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared first, and then all three sections are refreshed from whether each
        // stored date is empty, TV included, followed by the snowfall state.
        if (Boolean.TRUE.equals(AppConfig.settingsChanged)) {
            AppConfig.settingsChanged = false;
            updateDateSection(appSettings.getPref("date_tv").isEmpty(), "date_tv", true);
            updateDateSection(appSettings.getPref("date_movies").isEmpty(), "date_movies", true);
            updateDateSection(appSettings.getPref("date_series").isEmpty(), "date_series", true);
            updateSnowfall();
        }
        // recreatePending is cleared before recreate(), so the recreated activity's onResume does
        // not recreate it again.
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = false;
            recreate();
        }
        views.AccessibilityUtils.applyAnimation(this, (LottieAnimationView) findViewById(R.id.lottie_animation_retornar));

        // super.onResume() runs only after the refresh work above.
        super.onResume();
    }

}
