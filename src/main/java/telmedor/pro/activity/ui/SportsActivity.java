/*
 * Drives a landscape home screen with three content sections (tv, movies, series), each with its
 * own dropdown icon, progress bar, section layout and main-thread Handler. onCreate reads stored
 * settings through AppHelper, binds views, shows the connection type and a Portuguese expiry
 * message, and wires click handlers. It then sets each section from its stored date pref and
 * starts background tasks and ad loads. updateDateSection is the shared step that matches a
 * section's visibility to whether its date pref is empty; onResume calls it again when
 * AppConfig.settingsChanged is set. Static AppConfig flags are read and cleared here to start
 * one-shot progress animations, and onDestroy removes pending callbacks from the three Handlers.
 */
package telmedor.pro.activity.ui;

import androidx.core.content.ContextCompat;

import helpers.DeviceUtils;
import views.AccessibilityUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.content.Context;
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

import androidx.activity.EdgeToEdge;
import androidx.datastore.preferences.protobuf.o_2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.ads.InterstitialAdListener;
import app.ads.RewardedAdListener;
import com.google.protobuf.Q_2;

import base.BaseActivity;

import app.prefs.AppHelper;

import app.listeners.ActionCallback;
import app.listeners.ActionRunnable;
import app.listeners.CallbackDispatcher;
import app.listeners.CallbackHandler;
import app.listeners.LoadTask;
import app.listeners.MultiCallback;
import app.listeners.ServiceRegistrarAdapter;

import app.ui.handlers.ActivityLoadTask;
import app.ui.handlers.SportsClickListener;
import app.ui.handlers.SportsDateCallback;
import app.ui.handlers.SportsLongClickListener;
import app.ui.handlers.SportsProgressRunnable;
import app.ui.handlers.SportsSignInCallback;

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

import app.network.NetworkUtils;

import app.config.AppConfig;

import format.DateFormatter;

import app.support.MultiHolder;

import push.AdManager;
import push.PermissionCallback;

import listeners.ResponseListener;

import telmedor.pro.R;
import telmedor.pro.activity.WebActivityTeste;

import app.data.ApiRequest;
import app.data.DatabaseHelper;

public class SportsActivity extends BaseActivity {
    /**
     * Each section has its own main-looper Handler so its progress runnable can be posted and
     * cancelled alone; onDestroy clears all three so no runnable touches views after the activity
     * is gone.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    public static final int INITIAL_VALUE = 0;
    public String baseUrl;
    public String expirationDate;
    public String contentKey;
    public TextView titleText;
    public TextView headerText;
    public TextView summaryText;
    public TextView footerText;
    public TextView retryText;
    /**
     * Holds "N/A" only until onCreate replaces it with the device's ANDROID_ID, which is appended
     * to baseUrl when the renewal page is opened.
     */
    public String deviceId= "N/A";
    /**
     * Each counter is set back to 0 together with its progress bar in onCreate before that
     * section's update runnable is posted.
     */
    public int tvProgress = 0;
    public int moviesProgress = 0;
    public int seriesProgress = 0;
    public ProgressBar tvProgressBar;
    public ProgressBar moviesProgressBar;
    public ProgressBar seriesProgressBar;
    public ImageView tvDateIcon;
    public ImageView moviesDateIcon;
    public ImageView seriesDateIcon;
    public LinearLayout tvSection;
    public LinearLayout moviesSection;
    public LinearLayout seriesSection;
    /**
     * Created in onCreate before any method that reads it runs; updateDateSection and onResume
     * both dereference it, so onCreate must set it first.
     */
    public AppHelper settings;
    public DatabaseHelper sessionManager;
    public DeviceSessionHelper accessChecker;
    public ActionCallback dataLoader;

    /**
     * isEmpty and isEnabled are boxed and compared with Boolean.TRUE.equals, so a null counts as
     * false. For example, with isEmpty=true and keyId "date_tv", the animated down-arrow is shown,
     * the four live-update views become visible when isEnabled is true, and tvSection is hidden.
     * With isEmpty=false the left arrow is shown and the section is visible unless
     * settings.getShimmerHome() returns FALSE.
     */
    public final void updateDateSection(Boolean isEmpty, String keyId, Boolean isEnabled){
        switch (keyId) {
            case "date_tv":
                tvDateIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_arrow_down_animated : R.drawable.ic_arrow_left);
                if (Boolean.TRUE.equals(isEnabled)) {
                    findViewById(R.id.update_live_text).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.update_live_title).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.update_live_icon).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.update_live_status).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                }
                // A non-empty date alone does not show the section: getShimmerHome() returning
                // FALSE also hides it, while a null from it leaves the section visible.
                if (Boolean.TRUE.equals(isEmpty) || Boolean.FALSE.equals(settings.getShimmerHome())) {
                    tvSection.setVisibility(View.GONE);
                } else {
                    tvSection.setVisibility(View.VISIBLE);
                }
                break;
            case "date_movies":
                moviesDateIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_arrow_down_animated : R.drawable.ic_arrow_left);
                if (Boolean.TRUE.equals(isEnabled)) {
                    findViewById(R.id.progress_message_movies).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(isEmpty) || Boolean.FALSE.equals(settings.getShimmerHome())) {
                    moviesSection.setVisibility(View.GONE);
                } else {
                    moviesSection.setVisibility(View.VISIBLE);
                }
                break;
            case "date_series":
                seriesDateIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_arrow_down_animated : R.drawable.ic_arrow_left);
                if (Boolean.TRUE.equals(isEnabled)) {
                    findViewById(R.id.progress_message_series).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(isEmpty) || Boolean.FALSE.equals(settings.getShimmerHome())) {
                    seriesSection.setVisibility(View.GONE);
                } else {
                    seriesSection.setVisibility(View.VISIBLE);
                }
                break;
            // An unknown key changes no views, but the ActivityLoadTask below still runs.
            default:
                break;
        }
        // Runs after every call, whatever the key, so the three calls in onCreate start three of
        // these tasks.
        new ActivityLoadTask(this, 4).execute();
    }

    /**
     * Offline, the tv progress bar is hidden and a message shown instead of starting the load;
     * online, a CatalogLoadTask with index 0 is run and reports to a CallbackDispatcher.
     */
    public final void loadTvSection() {
        if (!NetworkUtils.isConnected(this)) {
            tvProgressBar.setVisibility(View.GONE);
            DeviceUtils.showMessage(this, 2, getString(R.string.erro_dns));
            return;
        }
        new CatalogLoadTask(this, new CallbackDispatcher(this, 12), 0).execute();
    }

    /**
     * Same offline guard as the tv section; the movies load uses index 1 and a SportsDateCallback
     * with mode 0.
     */
    public final void loadMoviesSection() {
        if (!NetworkUtils.isConnected(this)) {
            moviesProgressBar.setVisibility(View.GONE);
            DeviceUtils.showMessage(this, 2, getString(R.string.erro_dns));
            return;
        }
        new CatalogLoadTask(this, new SportsDateCallback(this, 0), 1).execute();
    }

    /**
     * Series variant of the same pattern: index 2 and SportsDateCallback mode 1.
     */
    public final void loadSeriesSection() {
        if (!NetworkUtils.isConnected(this)) {
            seriesProgressBar.setVisibility(View.GONE);
            DeviceUtils.showMessage(this, 2, getString(R.string.erro_dns));
            return;
        }
        new CatalogLoadTask(this, new SportsDateCallback(this, 1), 2).execute();
    }

    /**
     * Returns true at once when live content is available; otherwise it shows the sign-in dialog
     * and returns false, so callers should stop the action they were about to take.
     */
    public final boolean checkAccess() {
        if (settings.hasLiveContent(this)) return true;
        Dialogs.showAlertDialog(this, new SportsSignInCallback(this, 0));
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_sports);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        View rootContainer = findViewById(R.id.sportscrollview);
        // The insets listener is attached only if the scroll view exists in the layout, so a
        // layout without it does not throw here.
        if (rootContainer != null) ViewCompat.setOnApplyWindowInsetsListener(rootContainer, new ServiceRegistrarAdapter(15));

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        findViewById(R.id.QueryTitle).setBackgroundResource(ThemeHelper.getThemeBackground(this));

        // The helpers must exist before the settings reads below and before updateDateSection,
        // which reads settings.getShimmerHome().
        settings = new AppHelper(this, 15);
        sessionManager = new DatabaseHelper(this);
        dataLoader = new ActionCallback(this, 23);
        accessChecker = new DeviceSessionHelper(this);

        if (!settings.getAppZap().trim().isEmpty()){
            settings.getAppZap();
        }
        if (!settings.getSupportLink().trim().isEmpty()){
            settings.getSupportLink();
        }
        // A blank or whitespace-only stored value becomes "", so later string joins never see null
        // from this path; the same holds for expirationDate and contentKey below.
        if (!settings.getAppLinkTv().trim().isEmpty()){
            baseUrl = settings.getAppLinkTv();
        } else {
            baseUrl = "";
        }
        titleText = findViewById(R.id.appTitle);
        deviceId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        tvDateIcon = findViewById(R.id.dropdownIconTv);
        moviesDateIcon = findViewById(R.id.dropdownIconMovies);
        seriesDateIcon = findViewById(R.id.dropdownIconSeries);
        headerText = findViewById(R.id.queryHeader);
        summaryText = findViewById(R.id.querySummary);
        footerText = findViewById(R.id.queryFooter);
        tvSection = findViewById(R.id.sectionTv);
        moviesSection = findViewById(R.id.sectionMovies);
        seriesSection = findViewById(R.id.sectionSeries);
        tvProgressBar = findViewById(R.id.progressbarTv);
        moviesProgressBar = findViewById(R.id.progressbarMovies);
        seriesProgressBar = findViewById(R.id.progressbarSeries);

        if (!settings.getExpDate().trim().isEmpty()){
            expirationDate = settings.getExpDate();
        } else {
            expirationDate = "";
        }

        retryText = findViewById(R.id.retryButton);
        if (!settings.getCreatedAt().trim().isEmpty()){
            contentKey = settings.getCreatedAt();
        } else {
            contentKey = "";
        }

        ImageView networkIcon = findViewById(R.id.iconSports);
        // Wi-Fi is checked before mobile and mobile before ethernet, so the first match wins; a
        // connection of none of these types leaves the icon as set in the layout.
        if (NetworkUtils.isConnected(this)) {
            if (NetworkUtils.isWifiConnected(this)) {
                networkIcon.setImageResource(R.drawable.bxs_wifi);
            } else {
                if (NetworkUtils.isMobileConnected(this)) {
                    networkIcon.setImageResource(R.drawable.bxs_signal);
                } else {
                    if (NetworkUtils.isEthernetConnected(this)) {
                        networkIcon.setImageResource(R.drawable.bx_ethernet);
                    }
                }
            }
        } else {
            networkIcon.setImageResource(R.drawable.baseline_signal_wifi);
        }

        TextView telmedorTitle = findViewById(R.id.TelmedorTitle);
        // Stays null when settings is null, so the parse below throws and the catch leaves the
        // title label unchanged.
        String expiryDate = null;

        // Garantir que as configurações não sejam nulas
        AppHelper telmedor = this.settings;
        if (telmedor != null) {
            expiryDate = DateFormatter.format(telmedor.getExpDate(), "dd MMMM yyyy HH:mm");
        }

        try {
            // The formatted expiry is parsed back with the same pattern under a Brazilian
            // Portuguese locale, so month names must match that locale or the parse fails into the
            // catch.
            Date expirationDate = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("pt", "BR")).parse(expiryDate);
            Date currentDate = new Date();

            long diffMs = expirationDate.getTime() - currentDate.getTime();

            // TimeUnit.convert truncates toward zero, so hours and minutes are taken as
            // remainders. For 2 days 5 h 30 min ahead: days 2, hours 53 % 24 = 5, minutes 3330 %
            // 60 = 30. For 1 day 2 h 15 min past: days -1, hours -26 % 24 = -2 then +24 = 22,
            // minutes -1575 % 60 = -15 then +60 = 45.
            long diffDias = TimeUnit.DAYS.convert(diffMs, TimeUnit.MILLISECONDS);
            long diffHoras = TimeUnit.HOURS.convert(diffMs, TimeUnit.MILLISECONDS) % 24;
            int diffSignum = Long.signum(diffMs);
            if (diffSignum < 0) diffHoras += 24;
            long diffMinutos = TimeUnit.MINUTES.convert(diffMs, TimeUnit.MILLISECONDS) % 60;
            if (diffSignum < 0) diffMinutos += 60;

            String mensagem;

            // All three parts are zero only when diffMs is from 0 up to just under one minute; a
            // negative diff always gets 24 and 60 added, so it cannot land here.
            if (diffDias == 0 && diffHoras == 0 && diffMinutos == 0) {
                mensagem = "  Venceu agora!  ";

                // Both the just-expired and the already-expired branches open the web page at
                // baseUrl plus the device id, titled with the update string.
                Intent intent = new Intent(this, WebActivityTeste.class);
                intent.putExtra("web_url", baseUrl + deviceId);
                intent.putExtra("page_title", getResources().getString(R.string.update));
                ContextCompat.startActivity(this, intent, null);

            } else if (diffSignum < 0) {
                // Math.abs gives a positive day count for the past case, while hours and minutes
                // come from the shifted remainders above.
                mensagem = "\ufffd Venceu h\u00e1 " + Math.abs(diffDias) + " dia(s), " + diffHoras + " hora(s) e " + diffMinutos + " minuto(s) \u274c";
                Toast.makeText(this, MediaHelpers.getGreeting(this) + "Seu Acesso " + mensagem, Toast.LENGTH_LONG).show();

                Intent intent = new Intent(this, WebActivityTeste.class);
                intent.putExtra("web_url", baseUrl + deviceId);
                intent.putExtra("page_title", getResources().getString(R.string.update));
                ContextCompat.startActivity(this, intent, null);
            } else if (diffDias == 0) {
                mensagem = "Vence hoje em " + diffHoras + " hora(s) e " + diffMinutos + " minuto(s) \ufffd\u26a0\ufe0f";
                Toast.makeText(this, MediaHelpers.getGreeting(this) + "Seu acesso " + mensagem, Toast.LENGTH_LONG).show();
            } else if (diffDias == 1) {
                // For a diff of one day, the hour and minute remainders are what go after "às".
                mensagem = "\ufffd Vence amanh\u00e3 \u00e0s " + diffHoras + "h" + diffMinutos;
                Toast.makeText(this, MediaHelpers.getGreeting(this) + "Seu acesso " + mensagem, Toast.LENGTH_LONG).show();
            } else if (diffDias < 7) {
                // Only this branch and the longer ranges below show no toast; they set just the
                // label text.
                mensagem = "Vence em \u2b50 " + diffDias + " dias";
            } else if (diffDias < 30) {
                // Integer division rounds down: 20 days gives 2 weeks, 100 days gives 3 months in
                // the next branch, and 800 days gives 2 years in the last.
                long semanas = diffDias / 7;
                mensagem = "\u2b50 Vence em " + semanas + " semanas";
            } else if (diffDias < 365) {
                long meses = diffDias / 30;
                mensagem = "  Vence em " + meses + " meses";
            } else {
                long anos = diffDias / 365;
                mensagem = "  Vence em " + anos + " anos";
            }

            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy HH:mm");
            Date agora = Calendar.getInstance().getTime();

            telmedorTitle.setText(sdf.format(agora));
            // The second setText replaces the first, so the label ends up holding the expiry
            // message with a leading space.
            telmedorTitle.setText(" " + mensagem);

        } catch (Exception e) {
        }
        if (!settings.getShareLink().trim().isEmpty()) {
            titleText.setText(settings.getShareLink());
        } else {
            titleText.setText("");
        }
        // The download and radio menu items are hidden here before listeners are attached; the
        // listeners are still set on the hidden views.
        if (!settings.isDownloadEnabled()) {
            findViewById(R.id.menuDownload).setVisibility(View.GONE);
        }
        if (Boolean.FALSE.equals(settings.isRadioEnabled())) {
            findViewById(R.id.menuRadio).setVisibility(View.GONE);
        }

        // SportsClickListener takes this activity and an integer that picks the action for each
        // view.
        findViewById(R.id.layoutConnection).setOnClickListener(new SportsClickListener(this, 11));
        findViewById(R.id.menuDownload).setOnClickListener(new SportsClickListener(this, 14));
        findViewById(R.id.menuShare).setOnClickListener(new SportsClickListener(this, 15));
        findViewById(R.id.menuSupport).setOnClickListener(new SportsClickListener(this, 16));
        findViewById(R.id.menuReloadCache).setOnClickListener(new SportsClickListener(this, 0));
        findViewById(R.id.tvDate).setOnClickListener(new SportsClickListener(this, 1));
        findViewById(R.id.moviesDate).setOnClickListener(new SportsClickListener(this, 2));
        findViewById(R.id.seriesDate).setOnClickListener(new SportsClickListener(this, 3));
        findViewById(R.id.menuZaps).setOnClickListener(new SportsClickListener(this, 4));
        findViewById(R.id.menuZap2).setOnClickListener(new SportsClickListener(this, 5));
        findViewById(R.id.menuQuery).setOnClickListener(new SportsClickListener(this, 12));
        findViewById(R.id.menuRadio).setOnClickListener(new SportsClickListener(this, 13));
        findViewById(R.id.menuNotifications).setOnClickListener(new SportsClickListener(this, 6));
        findViewById(R.id.menuSignInShared).setOnClickListener(new SportsClickListener(this, 7));
        findViewById(R.id.exitButton).setOnClickListener(new SportsClickListener(this, 8));
        findViewById(R.id.tvDate).setOnLongClickListener(new SportsLongClickListener(this, 0));
        findViewById(R.id.moviesDate).setOnLongClickListener(new SportsLongClickListener(this, 1));
        findViewById(R.id.seriesDate).setOnLongClickListener(new SportsLongClickListener(this, 2));

        // The tv section reads its date through Q_2.b, while movies and series test
        // getPref(...).isEmpty() directly; each call runs after the section views are bound above,
        // which it needs.
        updateDateSection(Q_2.b(settings, "date_tv"), "date_tv", true);
        updateDateSection(settings.getPref("date_movies").isEmpty(), "date_movies", true);
        updateDateSection(settings.getPref("date_series").isEmpty(), "date_series", true);

        if (NetworkUtils.isConnected(this)) {
            // Runs only when online; the body is built from the stored username and password and
            // sent to the stored server URL.
            new ContentTask(new CallbackHandler(this, 16), settings.getServerUrl(), MediaHelpers.buildCredentialsBody(settings.getUsername(), settings.getPassword())).execute();
        }

        // The static flag is cleared before the animation starts, so a later onCreate, such as
        // after recreate, does not start it again unless the flag is set to "1" once more.
        if (AppConfig.liveUpdated.equals("1")) {
            try {
                AppConfig.liveUpdated = "0";
                tvProgressBar.setVisibility(View.VISIBLE);
                tvProgress = 0;
                tvProgressBar.setProgress(0);
                findViewById(R.id.update_live_text).setVisibility(View.VISIBLE);
                findViewById(R.id.update_live_title).setVisibility(View.VISIBLE);
                findViewById(R.id.update_live_icon).setVisibility(View.VISIBLE);
                findViewById(R.id.update_live_status).setVisibility(View.VISIBLE);
                // The 10 ms delay posts the first progress step on tvHandler, so onDestroy's
                // removeCallbacksAndMessages on that Handler cancels it.
                tvHandler.postDelayed(new SportsProgressRunnable(this, 2), 10);
            } catch (Exception e) {
            }
        }
        if (AppConfig.moviesUpdated.equals("1")) {
            try {
                AppConfig.moviesUpdated = "0";
                moviesProgressBar.setVisibility(View.VISIBLE);
                moviesProgress = 0;
                moviesProgressBar.setProgress(0);
                findViewById(R.id.progress_message_movies).setVisibility(View.VISIBLE);
                moviesHandler.postDelayed(new SportsProgressRunnable(this, 3), 10);
            } catch (Exception e) {
            }
        }
        if (AppConfig.seriesUpdated.equals("1")) {
            try {
                AppConfig.seriesUpdated = "0";
                seriesProgressBar.setVisibility(View.VISIBLE);
                seriesProgress = 0;
                seriesProgressBar.setProgress(0);
                findViewById(R.id.progress_message_series).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new SportsProgressRunnable(this, 4), 10);
            } catch (Exception e) {
            }
        }

        if (NetworkUtils.isConnected(this)) {
            // Requests the poster for the "sports_ui" screen; the cast is needed because LoadTask
            // takes a ResponseListener.
            new LoadTask((ResponseListener) new MultiCallback(this, 13), new ApiRequest(this).buildRequest("get_poster", "sports_ui", "", "", "")).execute();
        }

        // Posted on a new Handler rather than one of the three fields, so onDestroy's cleanup does
        // not cancel it.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 27), 600);
        // Consent and ad loading are skipped on TV devices.
        if (!DeviceUtils.isTvDevice(this)) {
            new MultiHolder(this).requestConsentUpdate();
            // A rewarded ad is loaded if any of the five reward flags is on, once per onCreate and
            // on the application context.
            if (AppConfig.rewardAdOnSingle || AppConfig.rewardAdOnLive
                    || AppConfig.rewardAdOnMovie || AppConfig.rewardAdOnEpisodes
                    || AppConfig.rewardAdOnLocal) {
                Context context = getApplicationContext();
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(context, AppConfig.rewardedAdUnitId, adRequest,
                        new RewardedAdListener());
            }
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                Context context = getApplicationContext();
                Bundle extras = o_2.g("npa", "1");
                // The "npa"="1" network extra asks AdMob for non-personalized ads on the
                // interstitial request.
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                InterstitialAd.load(context, AppConfig.interstitialAdUnitId, adRequest,
                        new InterstitialAdListener());
            }
        }
        retryText.setOnClickListener(
                new SportsClickListener(this, 9));
        findViewById(R.id.menuOptions).setOnClickListener(
                new SportsClickListener(this, 10));

        AdManager.getInstance().requestPermission(false,
                new PermissionCallback());

        LottieAnimationView avatar = findViewById(R.id.layoutConnection);
        AccessibilityUtils.attachLottie(this, avatar);

        // Back presses routed through the dispatcher go to this callback, while onKeyDown below
        // handles the raw back key event.
        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.O_2(this, 25));

        if (DeviceUtils.isTvDevice(this)) {
            // On TV the tv date row gets focus so the remote has a starting point.
            findViewById(R.id.tvDate).requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            if (tvHandler != null) tvHandler.removeCallbacksAndMessages(null);
            if (moviesHandler != null) moviesHandler.removeCallbacksAndMessages(null);
            if (seriesHandler != null) seriesHandler.removeCallbacksAndMessages(null);
            if (sessionManager != null) sessionManager.close();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is caught; returning true consumes it so the
        // default back handling does not run and the dialog decides instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Dialogs.showSimpleDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is reset before the refresh so each settings change re-syncs the three sections
        // only once.
        if (Boolean.TRUE.equals(AppConfig.settingsChanged)) {
            AppConfig.settingsChanged = false;
            updateDateSection(settings.getPref("date_tv").isEmpty(), "date_tv", true);
            updateDateSection(settings.getPref("date_movies").isEmpty(), "date_movies", true);
            updateDateSection(settings.getPref("date_series").isEmpty(), "date_series", true);
        }
        // recreate() rebuilds the activity, so onCreate runs again and re-reads the AppConfig
        // update flags.
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = false;
            recreate();
        }
        // The Lottie view is attached again on every resume, not only in onCreate.
        LottieAnimationView avatar = findViewById(R.id.layoutConnection);
        AccessibilityUtils.attachLottie(this, avatar);
        super.onResume();
    }
}
