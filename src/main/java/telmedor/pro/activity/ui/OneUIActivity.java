/*
 * Builds the landscape main menu for live TV, movies and series. For each of these three sections
 * it keeps a parallel set of fields: an icon, a section view, a progress bar, a main-looper
 * Handler and a progress counter. onCreate binds views, reads stored settings through AppHelper,
 * wires numbered click handlers and starts a content request when online. It also resumes progress
 * animations flagged in AppConfig, loads ads on non-TV devices and renders the subscription expiry
 * text. The load methods either reuse DataPreloader data on the UI thread or fetch on a worker
 * thread. The result methods record or clear each section's date key and refresh its icon and
 * labels through updateDateState. onDestroy clears the three Handlers so queued progress runnables
 * stop.
 */
package telmedor.pro.activity.ui;

import androidx.core.content.ContextCompat;

import helpers.DeviceUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.app.ProgressDialog;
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
import androidx.media3.common.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.protobuf.Q_2;

import app.prefs.AppHelper;

import app.listeners.ActionCallback;
import app.listeners.ServiceRegistrarAdapter;
import app.listeners.ThemedActivity;

import app.ui.handlers.ActivityLoadTask;
import app.ui.handlers.OneUiCallback;
import app.ui.handlers.OneUiClickListener;
import app.ui.handlers.OneUiLongClickListener;
import app.ui.handlers.OneUiProgressRunnable;
import app.ui.handlers.OneUiRunnable;

import app.support.MultiHolder;

import views.AccessibilityUtils;

import app.config.AppConfig;

import app.dialog.Dialogs;

import app.iptv.ContentTask;

import push.AdManager;
import push.PermissionCallback;

import app.utils.MediaHelpers;

import app.ads.InterstitialAdListener;
import app.ads.RewardedAdListener;

import app.network.NetworkUtils;

import telmedor.pro.R;
import telmedor.pro.activity.WebActivityTeste;

import app.data.DatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.preload.DataPreloader;

import format.DateFormatter;

/**
 * Activity principal que contém o menu do aplicativo.
 * Gerencia a navegação para seções como TV ao vivo, filmes, séries, e outras funcionalidades.
 */
public class OneUIActivity extends ThemedActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Subscription page prefix, read from getAppLinkTv in onCreate and left empty when the stored
     * value is blank; deviceId and query parameters are concatenated directly onto it, so any
     * separator has to be part of the stored value.
     */
    public String baseUrl;
    /**
     * Raw stored expiry string, empty when blank; openSupport sends it as the v query parameter.
     */
    public String expDate;
    /**
     * Stored creation value, empty when blank; openSupport sends it as the c query parameter.
     */
    public String createdAt;
    /**
     * Holds "N/A" until onCreate replaces it with the device's ANDROID_ID, which is then appended
     * to the subscription and contact URLs.
     */
    public String deviceId = "N/A";
    public TextView shareLinkView;
    public TextView supportView;
    /**
     * Created in onCreate; updateDateState, the result handlers, checkAccess and openSupport all
     * read it, so none of them may run before onCreate has assigned it.
     */
    public AppHelper appHelper;
    public DatabaseHelper dbHelper;
    public ActionCallback actionCallback;
    public ProgressDialog progressDialog;
    public ImageView tvIcon, moviesIcon, seriesIcon;
    public TextView headerText, subHeaderText, footerText;
    public View tvSection, moviesSection, seriesSection;
    public ProgressBar liveProgress, moviesProgress, seriesProgress;
    /**
     * Each Handler is bound to the main looper, so runnables posted to it can touch views;
     * onDestroy removes everything queued on all three.
     */
    public final Handler liveHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * Progress counters, reset to 0 before a resumed animation starts in onCreate; onLiveTvResult
     * copies liveProgressValue into the bar before posting its runnable.
     */
    public int liveProgressValue = 0;
    public int moviesProgressValue = 0;
    public int seriesProgressValue = 0;

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_oneui;
    }

    /**
     * Atualiza o estado visual das datas de carregamento (última, reset).
     *
     * @param isEmpty      Se a data está vazia (Boolean para evitar NPE).
     * @param key          Chave das preferências (ex.: "date_tv").
     * @param shouldUpdate Se deve atualizar indicadores visuais (Boolean para evitar NPE).
     */
	public final void updateDateState(Boolean isEmpty, String key, Boolean shouldUpdate) { 
		// Only the date_tv branch assigns resetVisibility, and only when shouldUpdate is TRUE; the
		// other keys compute their label visibility inline.
		int resetVisibility = View.GONE;
		int sectionVisibility;
		// Switch on a String: a key matching no case skips every view change but still starts the
		// load task below, and a null key throws NullPointerException.
		switch (key) { 
			case "date_tv": 
				// Boolean.TRUE.equals treats a null isEmpty as false. Example: isEmpty TRUE gives
				// the reset icon and hides the section; isEmpty FALSE gives the update icon.
				tvIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_reset_date : R.drawable.ic_update_date); 
				// onCreate and onResume pass TRUE here and the success handlers pass FALSE, so a
				// successful download leaves the four live update labels as they were.
				if (Boolean.TRUE.equals(shouldUpdate)) { 
					resetVisibility = Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE; 
					AccessibilityUtils.setViewVisibility(this, R.id.update_live_text, resetVisibility); 
					AccessibilityUtils.setViewVisibility(this, R.id.update_live_title, resetVisibility); 
					AccessibilityUtils.setViewVisibility(this, R.id.update_live_icon, resetVisibility); 
					AccessibilityUtils.setViewVisibility(this, R.id.update_live_status, resetVisibility);
				} 
				// The section is hidden when the date is empty or when getShimmerHome returns
				// exactly FALSE; a null from getShimmerHome does not hide it. Example: isEmpty
				// FALSE with getShimmerHome TRUE gives VISIBLE.
				sectionVisibility = Boolean.TRUE.equals(isEmpty) || Boolean.FALSE.equals(appHelper.getShimmerHome()) ? View.GONE : View.VISIBLE; 
				tvSection.setVisibility(sectionVisibility); 
				break; 
			case "date_movies": 
				moviesIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_reset_date : R.drawable.ic_update_date); 
				if (Boolean.TRUE.equals(shouldUpdate)) { 
					// Movies and series toggle one update label each, whereas live toggles four.
					AccessibilityUtils.setViewVisibility(this, R.id.update_movies_text, Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE); 
				} 
				sectionVisibility = Boolean.TRUE.equals(isEmpty) || Boolean.FALSE.equals(appHelper.getShimmerHome()) ? View.GONE : View.VISIBLE; 
				moviesSection.setVisibility(sectionVisibility); 
				break; 
			case "date_series": 
				seriesIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_reset_date : R.drawable.ic_update_date); 
				if (Boolean.TRUE.equals(shouldUpdate)) AccessibilityUtils.setViewVisibility(this, R.id.update_series_text, Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE); 
				sectionVisibility = Boolean.TRUE.equals(isEmpty) || Boolean.FALSE.equals(appHelper.getShimmerHome()) ? View.GONE : View.VISIBLE; 
				seriesSection.setVisibility(sectionVisibility); 
				break; 
		} 
		// Runs unconditionally after the switch, so each date refresh also starts an
		// ActivityLoadTask in mode 2; the three calls in onCreate start three tasks.
		new ActivityLoadTask(this, 2).execute(); }

    /**
     * Carrega a lista de TV ao vivo, usando os dados pré-carregados quando disponíveis.
     */
    public final void loadLiveTv() {
        DataPreloader preloader = DataPreloader.getInstance(this);
        // When isFetching reports true, the live runnable (mode 4) is posted to the UI thread with
        // no network check; otherwise a connection is required.
        if (preloader.isFetching("live")) {
            Log.d("OneUIActivity", "Usando dados de TV ao vivo pré-carregados");
            runOnUiThread(new OneUiRunnable(this, 4));
        } else {
            // Mode 5 receives the preloader and runs on a new worker thread. When offline, the
            // progress bar is hidden so it does not stay on screen beside the no-internet message.
            if (NetworkUtils.isConnected(this)) new Thread(new OneUiRunnable(this, preloader, 5)).start(); else {
                liveProgress.setVisibility(View.GONE);
                DeviceUtils.showMessage(this, 2, getString(R.string.no_internet));
            }
        }
    }

    /**
     * Carrega a lista de filmes, usando os dados pré-carregados quando disponíveis.
     */
    public final void loadMovies() {
        DataPreloader preloader = DataPreloader.getInstance(this);
        if (preloader.isFetching("movies")) {
            Log.d("OneUIActivity", "Usando dados de filmes pré-carregados");
            // Each section uses a pair of runnable modes: live 4 and 5, movies 0 and 1, series 2
            // and 3; the first of each pair runs on the UI thread, the second on a worker thread.
            runOnUiThread(new OneUiRunnable(this, 0));
        } else {
            if (NetworkUtils.isConnected(this)) {
                new Thread(new OneUiRunnable(this, preloader, 1)).start();
            } else {
                moviesProgress.setVisibility(View.GONE);
                DeviceUtils.showMessage(this, 2, getString(R.string.no_internet));
            }
        }
    }

    /**
     * Carrega a lista de séries, usando os dados pré-carregados quando disponíveis.
     */
    public final void loadSeries() {
        DataPreloader preloader = DataPreloader.getInstance(this);
        if (preloader.isFetching("series")) {
            Log.d("OneUIActivity", "Usando dados de séries pré-carregados");
            runOnUiThread(new OneUiRunnable(this, 2));
        } else {
            if (NetworkUtils.isConnected(this)) {
                new Thread(new OneUiRunnable(this, preloader, 3)).start();
            } else {
                seriesProgress.setVisibility(View.GONE);
                DeviceUtils.showMessage(this, 2, getString(R.string.no_internet));
            }
        }
    }

    /**
     * Processa o resultado do carregamento de TV ao vivo.
     *
     * @param result    Resultado do carregamento ("1" sucesso, "3" erro com mensagem, outros valores falha).
     * @param errorMsg  Mensagem de erro (nullable).
     */
    public final void onLiveTvResult(String result, String errorMsg) { 
        int messageResId; 
        // Codes are compared as strings, so a null result throws NullPointerException here.
        if (result.equals("1")) {
            // Only the live handler pushes the current counter into the bar before posting its
            // animation; the movies and series handlers post directly.
            liveProgress.setProgress(liveProgressValue); 
            liveHandler.postDelayed(new OneUiProgressRunnable(this, 1), 10L);
            // The timestamp is saved before updateDateState runs, so the state it reads for
            // date_tv reflects this download.
            appHelper.saveTimestamp("date_tv");
            updateDateState(Q_2.b(appHelper, "date_tv"), "date_tv", Boolean.FALSE); 
            messageResId = R.string.download_succes;
            Toast.makeText(this, getString(messageResId), Toast.LENGTH_SHORT).show(); 
        } else {
            // On failure the stored date is cleared and updateDateState gets TRUE, so the live
            // update labels are re-evaluated and the bar is hidden.
            appHelper.resetKey("date_tv"); 
            updateDateState(Q_2.b(appHelper, "date_tv"), "date_tv", Boolean.TRUE);
            liveProgress.setVisibility(View.GONE); 
            // Code "3" shows the caller's errorMsg through DeviceUtils.showMessage; any other
            // non-"1" code, such as "0" or "2", shows the generic download_failed toast.
            if (result.equals("3")) {
                DeviceUtils.showMessage(this, 2, errorMsg); 
            } else {
                messageResId = R.string.download_failed; 
                Toast.makeText(this, getString(messageResId), Toast.LENGTH_SHORT).show(); 
            } 
        } 
    }

    /**
     * Processa o resultado do carregamento de filmes.
     *
     * @param result    Resultado do carregamento ("1" sucesso, "3" erro com mensagem, outros valores falha).
     * @param errorMsg  Mensagem de erro (nullable).
     */
    public final void onMoviesResult(String result, String errorMsg) {
        if (result.equals("1")) {
            // Progress runnable modes differ by caller: movies success 0, live success 1, series
            // success 5; the resumed animations in onCreate use 2, 3 and 4.
            moviesHandler.postDelayed(new OneUiProgressRunnable(this, 0), 10);
            appHelper.saveTimestamp("date_movies");
            updateDateState(Q_2.b(appHelper, "date_movies"), "date_movies", Boolean.FALSE);
            Toast.makeText(this, getString(R.string.download_succes), Toast.LENGTH_SHORT).show();
        } else {
            appHelper.resetKey("date_movies");
            updateDateState(Q_2.b(appHelper, "date_movies"), "date_movies", Boolean.TRUE);
            moviesProgress.setVisibility(View.GONE);
            if (result.equals("3")) {
                DeviceUtils.showMessage(this, 2, errorMsg);
            } else {
                Toast.makeText(this, getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Processa o resultado do carregamento de séries.
     *
     * @param result    Resultado do carregamento ("1" sucesso, "3" erro com mensagem, outros valores falha).
     * @param errorMsg  Mensagem de erro (nullable).
     */
    public final void onSeriesResult(String result, String errorMsg) {
        if (result.equals("1")) {
            seriesHandler.postDelayed(new OneUiProgressRunnable(this, 5), 10);
            appHelper.saveTimestamp("date_series");
            updateDateState(Q_2.b(appHelper, "date_series"), "date_series", Boolean.FALSE);
            Toast.makeText(this, getString(R.string.download_succes), Toast.LENGTH_SHORT).show();
        } else {
            appHelper.resetKey("date_series");
            updateDateState(Q_2.b(appHelper, "date_series"), "date_series", Boolean.TRUE);
            seriesProgress.setVisibility(View.GONE);
            if (result.equals("3")) {
                DeviceUtils.showMessage(this, 2, errorMsg);
            } else {
                Toast.makeText(this, getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Verifica o acesso do usuário e exibe diálogo se necessário.
     *
     * @return true se o acesso é permitido, false caso contrário.
     */
    public final boolean checkAccess() {
        // Returns true with no dialog when hasLiveContent passes; otherwise it shows an alert with
        // OneUiCallback mode 0 and returns false, so callers should stop navigating.
        if (appHelper.hasLiveContent(this)) {
            return true;
        }
        Dialogs.showAlertDialog(this, new OneUiCallback(this, 0));
        return false;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base activity is initialised before the content view is
        // set.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_oneui);

        // Orientation is fixed to landscape. EdgeToEdge draws the layout behind the system bars,
        // which is why the main view gets a window-insets listener.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        View mainView = AccessibilityUtils.findView(this, R.id.main);
        if (mainView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(mainView, new ServiceRegistrarAdapter(13));
        }

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        // The main view is looked up again to apply the background chosen by ThemeHelper.
        View rootView = AccessibilityUtils.findView(this, R.id.main);
        if (rootView != null) rootView.setBackgroundResource(ThemeHelper.getThemeBackground(this));

        // AppHelper must exist before the settings reads below, and before the updateDateState
        // calls, which use it.
        appHelper = new AppHelper(this, 15);
        dbHelper = new DatabaseHelper(this);
        actionCallback = new ActionCallback(this, 23);
        progressDialog = new ProgressDialog(this);

        tvIcon = (ImageView) AccessibilityUtils.findView(this, R.id.tv_icon);
        moviesIcon = (ImageView) AccessibilityUtils.findView(this, R.id.movies_icon);
        seriesIcon = (ImageView) AccessibilityUtils.findView(this, R.id.series_icon);
        headerText = (TextView) AccessibilityUtils.findView(this, R.id.header_text);
        subHeaderText = (TextView) AccessibilityUtils.findView(this, R.id.sub_header_text);
        footerText = (TextView) AccessibilityUtils.findView(this, R.id.footer_text);
        tvSection = AccessibilityUtils.findView(this, R.id.tv_section);
        moviesSection = AccessibilityUtils.findView(this, R.id.movies_section);
        seriesSection = AccessibilityUtils.findView(this, R.id.series_section);

            // Replaces the "N/A" default before any URL is built from deviceId.
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        shareLinkView = (TextView) AccessibilityUtils.findView(this, R.id.share_link);
        if (!appHelper.getAppZap().trim().isEmpty()) {
            appHelper.getAppZap();
        }
        if (!appHelper.getSupportLink().trim().isEmpty()) {
            appHelper.getSupportLink();
        }
        // Each ternary keeps an empty string when the trimmed stored value is blank, so a
        // whitespace-only value never reaches a URL; a null value would throw on trim.
        baseUrl = !appHelper.getAppLinkTv().trim().isEmpty() ? appHelper.getAppLinkTv() : "";
        expDate = !appHelper.getExpDate().trim().isEmpty() ? appHelper.getExpDate() : "";
        supportView = (TextView) AccessibilityUtils.findView(this, R.id.support);
        createdAt = !appHelper.getCreatedAt().trim().isEmpty() ? appHelper.getCreatedAt() : "";
        liveProgress = (ProgressBar) AccessibilityUtils.findView(this, R.id.live_progress);
        moviesProgress = (ProgressBar) AccessibilityUtils.findView(this, R.id.movies_progress);
        seriesProgress = (ProgressBar) AccessibilityUtils.findView(this, R.id.series_progress);

        // The download button is hidden whenever isDownloadEnabled is false. The radio option is
        // hidden only when isRadioEnabled returns exactly FALSE, so null keeps it visible.
        if (!appHelper.isDownloadEnabled()) AccessibilityUtils.setViewVisibility(this, R.id.download_button, View.GONE);
        if (Boolean.FALSE.equals(appHelper.isRadioEnabled())) {
         AccessibilityUtils.setViewVisibility(this, R.id.options_radio, View.GONE);
        }

        ImageView wifiIcon = (ImageView) AccessibilityUtils.findView(this, R.id.wifi_icon);
        // The offline icon is set first, then the transport checks run in order and the first
        // match wins. Example: on Wi-Fi the icon becomes ic_wifi.
        if (!NetworkUtils.isConnected(this)) wifiIcon.setImageResource(R.drawable.ic_wifi_off);
        if (NetworkUtils.isWifi(this)) wifiIcon.setImageResource(R.drawable.ic_wifi);
        else if (NetworkUtils.isMobile(this)) wifiIcon.setImageResource(R.drawable.ic_network_cell_side);
        else if (NetworkUtils.isEthernet(this)) wifiIcon.setImageResource(R.drawable.ic_baseline_lan);

        TextView timeView = (TextView) AccessibilityUtils.findView(this, R.id.time);
        try {
            // The pattern has no explicit locale, so day and month names follow the device
            // default. Any exception, including a missing time view, is swallowed so onCreate
            // continues.
            timeView.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception e) {
            // Falha ao exibir a data é ignorada
        }
        shareLinkView.setText(!appHelper.getShareLink().trim().isEmpty() ? appHelper.getShareLink() : "");

        // The integer picks the action inside OneUiClickListener. Modes 0 to 16 are all used in
        // onCreate, including 9 and 10 below, so a new action needs a new number.
        AccessibilityUtils.setClickListener(this, R.id.options_wifi, new OneUiClickListener(this, 11));
        AccessibilityUtils.setClickListener(this, R.id.download_button, new OneUiClickListener(this, 14));
        AccessibilityUtils.setClickListener(this, R.id.options_recent, new OneUiClickListener(this, 15));
        AccessibilityUtils.setClickListener(this, R.id.options_my_list, new OneUiClickListener(this, 16));
        AccessibilityUtils.setClickListener(this, R.id.options_generic, new OneUiClickListener(this, 0));
        AccessibilityUtils.setClickListener(this, R.id.options_zap, new OneUiClickListener(this, 1));
        AccessibilityUtils.setClickListener(this, R.id.options_fav, new OneUiClickListener(this, 2));
        AccessibilityUtils.setClickListener(this, R.id.options_speed, new OneUiClickListener(this, 3));
        AccessibilityUtils.setClickListener(this, R.id.options_last, new OneUiClickListener(this, 4));
        AccessibilityUtils.setClickListener(this, R.id.options_cat, new OneUiClickListener(this, 5));
        AccessibilityUtils.setClickListener(this, R.id.options_new, new OneUiClickListener(this, 12));
        AccessibilityUtils.setClickListener(this, R.id.options_radio, new OneUiClickListener(this, 13));
        AccessibilityUtils.setClickListener(this, R.id.movie_opt, new OneUiClickListener(this, 6));
        AccessibilityUtils.setClickListener(this, R.id.movies_recent, new OneUiClickListener(this, 7));
        AccessibilityUtils.setClickListener(this, R.id.movies_fav, new OneUiClickListener(this, 8));

        // Long-click modes 0, 1 and 2 go to the zap, favourites and speed options; each view is
        // null-checked before its listener is attached.
        OneUiLongClickListener zapLongClickListener = new OneUiLongClickListener(this, 0);
        View zapView = findViewById(R.id.options_zap);
        if (zapView != null) {
            zapView.setOnLongClickListener(zapLongClickListener);
        }
        OneUiLongClickListener favLongClickListener = new OneUiLongClickListener(this, 1);
        View favView = findViewById(R.id.options_fav);
        if (favView != null) {
            favView.setOnLongClickListener(favLongClickListener);
        }
        OneUiLongClickListener speedLongClickListener = new OneUiLongClickListener(this, 2);
        View speedView = findViewById(R.id.options_speed);
        if (speedView != null) {
            speedView.setOnLongClickListener(speedLongClickListener);
        }

        // Initial states pass shouldUpdate TRUE so the update labels match the stored dates.
        updateDateState(Q_2.b(appHelper, "date_tv"), "date_tv", Boolean.TRUE);
        updateDateState(appHelper.getPref("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        updateDateState(appHelper.getPref("date_series").isEmpty(), "date_series", Boolean.TRUE);

        if (NetworkUtils.isConnected(this)) {
            // Runs only when online: ContentTask posts a credentials body built from the stored
            // username and password to the server URL, and reports back through ActionCallback
            // mode 12.
            new ContentTask(new ActionCallback((Object) this, 12), appHelper.getServerUrl(), MediaHelpers.buildCredentialsBody(appHelper.getUsername(), appHelper.getPassword())).execute();
        }

        // The static flag is reset to "0" before the bar is shown at 0, so a later onCreate, such
        // as one triggered by recreate, does not restart the same animation.
        if (AppConfig.liveUpdated.equals("1")) {
            try {
                AppConfig.liveUpdated = "0";
                liveProgress.setVisibility(View.VISIBLE);
                liveProgressValue = 0;
                liveProgress.setProgress(0);
                AccessibilityUtils.setViewVisibility(this, R.id.update_live_text, View.VISIBLE);
                AccessibilityUtils.setViewVisibility(this, R.id.update_live_title, View.VISIBLE);
                AccessibilityUtils.setViewVisibility(this, R.id.update_live_icon, View.VISIBLE);
                AccessibilityUtils.setViewVisibility(this, R.id.update_live_status, View.VISIBLE);
                liveHandler.postDelayed(new OneUiProgressRunnable(this, 2), 10L);
            } catch (Exception e) {
                // Falha ao restaurar o progresso é ignorada
            }
        }
        if (AppConfig.moviesUpdated.equals("1")) {
            try {
                AppConfig.moviesUpdated = "0";
                moviesProgress.setVisibility(View.VISIBLE);
                moviesProgressValue = 0;
                moviesProgress.setProgress(0);
                AccessibilityUtils.setViewVisibility(this, R.id.update_movies_text, View.VISIBLE);
                moviesHandler.postDelayed(new OneUiProgressRunnable(this, 3), 10L);
            } catch (Exception e) {
                // Falha ao restaurar o progresso é ignorada
            }
        }
        if (AppConfig.seriesUpdated.equals("1")) {
            try {
                AppConfig.seriesUpdated = "0";
                seriesProgress.setVisibility(View.VISIBLE);
                seriesProgressValue = 0;
                seriesProgress.setProgress(0);
                AccessibilityUtils.setViewVisibility(this, R.id.update_series_text, View.VISIBLE);
                seriesHandler.postDelayed(new OneUiProgressRunnable(this, 4), 10L);
            } catch (Exception e) {
                // Falha ao restaurar o progresso é ignorada
            }
        }
        // Deferred 600 ms on a separate main-thread Handler, running OneUiRunnable mode 9 once the
        // layout is in place.
        new Handler(Looper.getMainLooper()).postDelayed(new OneUiRunnable(this, 9), 600L);
        // Consent and ads run only on non-TV devices. A rewarded ad loads if any of the five
        // reward flags is set; the interstitial request carries the npa extra set to "1", which
        // asks for non-personalized ads.
        if (!DeviceUtils.isTelevision(this)) {
            MultiHolder consentInformation = new MultiHolder(this);
            consentInformation.requestConsentUpdate();
            if (AppConfig.rewardAdOnLive || AppConfig.rewardAdOnMovie || AppConfig.rewardAdOnEpisodes || AppConfig.rewardAdOnSingle || AppConfig.rewardAdOnLocal) RewardedAd.load(this.getApplicationContext(), AppConfig.rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedAdListener());
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) InterstitialAd.load(this.getApplicationContext(), AppConfig.interstitialAdUnitId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, o_2.g("npa", "1")).build(), new InterstitialAdListener());

        }

        // If the expiry string below comes back null, the return exits onCreate entirely. The
        // support and backup listeners, openSupport, the permission request, Lottie, the back
        // callback and TV focus are then all skipped.
        if (appHelper.isLoggedIn()) {
            TextView txtWelcome = (TextView) AccessibilityUtils.findView(this, R.id.txtWelcome);

            // The greeting is built from MediaHelpers.getGreeting plus the stored any_name, which
            // defaults to an empty string.
            String greeting = "🎟" + MediaHelpers.getGreeting(this) + " " + ((SharedPreferences) appHelper.prefs).getString("any_name", "");
            if (txtWelcome != null) {
                txtWelcome.setText(greeting);
            }

            // Obtém a data de expiração
            String expirationDateString;
            if (appHelper != null) {
                // DateFormatter output uses the same "dd MMMM yyyy HH:mm" pattern that is parsed
                // below; a null result takes the unavailable-date path.
                expirationDateString = DateFormatter.format(appHelper.getExpDate(), "dd MMMM yyyy HH:mm");
            } else {
                expirationDateString = null;
            }

            // Referência ao TextView de expiração
            TextView txtExpiryDate = (TextView) AccessibilityUtils.findView(this, R.id.txtExpiryDate);

            if (expirationDateString == null) {
                if (txtExpiryDate != null) {
                    txtExpiryDate.setText("Data não disponível");
                }
                return;
            }

            try {
                // Parse da data em um objeto Date (legacy)
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("pt", "BR"));
                Date expirationDate = dateFormat.parse(expirationDateString);
                Date currentDate = new Date();

                long diff = expirationDate.getTime() - currentDate.getTime();
                // TimeUnit.convert truncates toward zero, and Java's % keeps the sign of the
                // dividend. Example: diff of 26 h 30 min gives 1 day, 26 % 24 = 2 hours and 30
                // minutes. For a negative diff, hours and minutes are shifted up by 24 and 60.
                long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                long diffHours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS) % 24;
                if (diff < 0) {
                    diffHours += 24;
                }
                long diffMinutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS) % 60;
                if (diff < 0) {
                    diffMinutes += 60;
                }
                String expiryText;
                // Verifica se o acesso foi expirado
                if (diffDays == 0 && diffHours == 0 && diffMinutes == 0) {
                    expiryText = "  Venceu agora!  ";
                    Intent web = new Intent(this, WebActivityTeste.class);
                    // The subscription page URL is baseUrl followed directly by deviceId.
                    web.putExtra("web_url", baseUrl + deviceId);
                    web.putExtra("page_title", getResources().getString(R.string.subscription));
                    ContextCompat.startActivity(this, web, null);
                } else if (diff < 0) {
                    // Expired access: the day count is made positive for display, a toast is shown
                    // and the subscription page opens; the text view is still updated after the
                    // chain.
                    diffDays = Math.abs(diffDays);  // Inverte a diferença para valor positivo
                    // Texto de aviso que o tempo exepirou
                    expiryText = "😱 Venceu há " + diffDays + " dia(s), " + diffHours + " hora(s) e " + diffMinutes + " minuto(s) ❌";

                    // Mostra em um Toast a informação restante
                    Toast.makeText(this, "Seu Acesso " + expiryText, Toast.LENGTH_LONG).show();
                    Intent web = new Intent(this, WebActivityTeste.class);
                    web.putExtra("web_url", baseUrl + deviceId);
                    web.putExtra("page_title", getResources().getString(R.string.subscription));
                    ContextCompat.startActivity(this, web, null);
                }
                else if (diffDays == 0) {
                    // Same-day expiry more than a minute away shows the remaining hours and
                    // minutes along with a toast.
                    expiryText = "Vence hoje em " + diffHours + " hora(s) e " + diffMinutes + " minuto(s) \uD83D\uDEA8\u26A0\uFE0F";
                    Toast.makeText(this, MediaHelpers.getGreeting(this) + "Seu acesso " + expiryText, Toast.LENGTH_LONG).show();
                } else if (diffDays == 1) {
                    // Example: diff of 26 h 30 min produces "amanhã às 2h30" from the remaining
                    // hours and minutes.
                    expiryText = "\uD83D\uDC40 Vence amanhã às " + diffHours + "h" + diffMinutes;
                    Toast.makeText(this, MediaHelpers.getGreeting(this) + "Seu acesso " + expiryText, Toast.LENGTH_LONG).show();
                } else if (diffDays < 7) {
                    expiryText = "Vence em ⭐ " + diffDays + " dias";
                } else if (diffDays < 30) {
                    // Integer division: 20 days gives 2 weeks, 95 days gives 3 thirty-day months
                    // and 800 days gives 2 years; 2 to 6 days are shown as a plain count.
                    long weeks = diffDays / 7;
                    expiryText = "⭐ Vence em " + weeks + " semanas";
                } else if (diffDays < 365) {
                    long months = diffDays / 30;
                    expiryText = "\uD83D\uDE0E Vence em " + months + " meses";
                } else {
                    long years = diffDays / 365;
                    expiryText = "\uD83D\uDD25 Vence em " + years + " anos";
                }

                String finalExpiryText = "🗓 👉 " + expiryText;
                if (txtExpiryDate != null) {
                    txtExpiryDate.setText(finalExpiryText);
                }

            } catch (ParseException e) {
                // Only ParseException is caught here; after logging, the view shows the
                // invalid-date text and onCreate continues.
                e.printStackTrace();
                Log.e("ParseException", "Erro ao converter a data: " + expirationDateString, e);
                if (txtExpiryDate != null) {
                    txtExpiryDate.setText("Data inválida");
                }
            }

        }

        if (supportView != null) {
            // Support click uses mode 9; backup below uses mode 10.
            supportView.setOnClickListener(new OneUiClickListener(this, 9));
        }
        // Runs on every onCreate that reaches this line, so with trial status "1" the subscription
        // page opens on each creation, including after recreate.
        openSupport();
        AccessibilityUtils.setClickListener(this, R.id.backup, new OneUiClickListener(this, 10));
        AdManager.getInstance().requestPermission(false, new PermissionCallback());

        // The options_wifi view, which also has click mode 11, is cast to LottieAnimationView and
        // its animation started; onResume restarts it.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) AccessibilityUtils.findView(this, R.id.options_wifi);
        if (lottieAnimationView != null) AccessibilityUtils.startLottie(this, lottieAnimationView);

        O_2 callback = new O_2(this, 23);
        // The callback is registered with this activity as lifecycle owner, so it is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

    // On TV the zap option takes initial focus so D-pad navigation has a starting point.
    if (DeviceUtils.isTelevision(this)) {
             View view = AccessibilityUtils.findView(this, R.id.options_zap);
            if (view != null) {
                view.requestFocus();
            }
    }
    }

      @Override
    public final void onDestroy() {
        try {
            // Removing every queued message stops pending progress runnables from touching views
            // after destruction.
            if (liveHandler != null) liveHandler.removeCallbacksAndMessages(null);
            if (moviesHandler != null) moviesHandler.removeCallbacksAndMessages(null);
            if (seriesHandler != null) seriesHandler.removeCallbacksAndMessages(null);
            // Exceptions are swallowed so super.onDestroy always runs.
            if (dbHelper != null) dbHelper.close();
        } catch (Exception e) {
            // Falha ao liberar recursos é ignorada
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A BACK key-down shows the exit dialog and consumes the event; every other key uses the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Dialogs.showSimpleDialog(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onResume() {
        // The static flag is consumed once: it is reset to FALSE, then all three date states are
        // refreshed.
        if (Boolean.TRUE.equals(AppConfig.settingsChanged)) {
            AppConfig.settingsChanged = Boolean.FALSE;
            updateDateState(appHelper.getPref("date_tv").isEmpty(), "date_tv", Boolean.TRUE);
            updateDateState(appHelper.getPref("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
            updateDateState(appHelper.getPref("date_series").isEmpty(), "date_series", Boolean.TRUE);
        }
        // The flag is cleared before recreate so the recreated activity does not loop; recreate
        // runs onCreate again, including openSupport.
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = Boolean.FALSE;
            this.recreate();
        }
        LottieAnimationView lottieAnimationView = (LottieAnimationView) AccessibilityUtils.findView(this, R.id.options_wifi);
        if (lottieAnimationView != null) AccessibilityUtils.startLottie(this, lottieAnimationView);
        // super.onResume is called after the screen-specific updates.
        super.onResume();
    }


        /**
         * With trial status "1", TV devices first open the contact page, then the subscription
         * page is started after it on every device; otherwise only the support view is hidden.
         */
        public final void openSupport() {
        // A null trial status throws NullPointerException here.
        if (appHelper.getTrialStatus().equals("1")) {

            if (DeviceUtils.isTelevision(this)) {
                Intent web = new Intent(this, WebActivityTeste.class);
                web.putExtra("web_url", "https://contact.example/fale-conosco.php?pid=" + deviceId);
                web.putExtra("page_title", "Fale Conosco");
                ContextCompat.startActivity(this, web, null);
                if (supportView != null) {
                    supportView.requestFocus();
                }
            }

            Intent web = new Intent(this, WebActivityTeste.class);
            // Appends deviceId, then c from createdAt and v from expDate; empty stored values
            // produce empty parameters.
            web.putExtra("web_url", baseUrl + deviceId + "&c=" + createdAt + "&v=" + expDate);
            web.putExtra("page_title", getResources().getString(R.string.subscription));
            ContextCompat.startActivity(this, web, null);

            // The support view is shown only for trial status "1" and hidden otherwise.
            if (supportView != null) supportView.setVisibility(View.VISIBLE);
        } else {
            if (supportView != null) supportView.setVisibility(View.GONE);
        }
    }

}
