/*
 * Drives the landscape home screen: onCreate inflates the layout, reads stored links, credentials
 * and flags through moxi, gives each menu button a GlossyClickListener carrying an integer code,
 * and starts network work, ad loading and the expiry countdown. Progress bars for the live, movie
 * and series catalogs are animated by GlossyProgressTask steps posted to three main-thread
 * handlers, which onDestroy clears. Static AppConfig flags carry state in from other screens and
 * are reset here once consumed. The listeners, callbacks and tasks built here all receive this
 * activity, whose fields and sync methods are public.
 */
package telmedor.pro.activity.ui;

import androidx.core.content.ContextCompat;

import helpers.ThemeHelper;
import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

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
import androidx.media3.common.util.Log;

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
import app.listeners.CallbackHandler;
import app.listeners.ServiceRegistrarAdapter;
import app.listeners.MultiCallback;

import app.ui.handlers.GlossyCallback;
import app.ui.handlers.GlossyClickListener;
import app.ui.handlers.GlossyLongClickListener;
import app.ui.handlers.GlossyProgressTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import app.dialog.Dialogs;

import app.iptv.CatalogLoadTask;
import app.iptv.ContentTask;

import app.utils.DeviceSessionHelper;
import app.utils.MediaHelpers;

import app.ads.InterstitialAdListener;
import app.ads.RewardedAdListener;

import app.support.MultiHolder;

import push.AdManager;
import push.PermissionCallback;

import format.DateFormatter;

import views.AccessibilityUtils;

import app.config.AppConfig;

import app.network.NetworkUtils;

import app.data.DatabaseHelper;

import telmedor.pro.R;
import telmedor.pro.activity.WebActivityTeste;

/**
 * Tela principal do aplicativo com layout "Glossy".
 */
public class GlossyActivity extends BaseActivity {

    /**
     * Code 0 is shared by the exit button's click listener, the live-media long-click listener and
     * the GlossyCallback built in ensureLoggedIn.
     */
    public static final int DEFAULT_MODE = 0;


    /**
     * Source of the links, credentials, dates and feature flags read on this screen; it is
     * assigned in onCreate, so ensureLoggedIn and the date checks must not run before that.
     */
    public AppHelper moxi;
    /**
     * Opened in onCreate and closed in onDestroy; nothing else here uses it.
     */
    public DatabaseHelper databaseHelper;
    public DeviceSessionHelper ctrlAnalytic;

    /**
     * Views are looked up after setContentView and before any listener or progress step touches
     * them, and moxi is created before the visibility and date checks that read it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_mode_2);

        // Garante a orientação horizontal
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // After edge-to-edge drawing is enabled, the insets listener on the root view receives the
        // system bar sizes; it is attached only if that view exists.
        EdgeToEdge.enable(this);
        View mainView = findViewById(R.id.main);
        if (mainView != null) {
            ServiceRegistrarAdapter insetsListener = new ServiceRegistrarAdapter(9);
            ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        }

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        // Aplica fundo conforme tema salvo
        findViewById(R.id.main).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        moxi = new AppHelper(this, 15);
        databaseHelper = new DatabaseHelper(this);
        ctrlAnalytic = new DeviceSessionHelper(this);

        // Views de Data
        tvDateIcon = findViewById(R.id.tvDateIcon);
        moviesDateIcon = findViewById(R.id.moviesDateIcon);
        seriesDateIcon = findViewById(R.id.seriesDateIcon);
        titleText = findViewById(R.id.titleText);

        if (!moxi.getAppZap().trim().isEmpty()) {
            moxi.getAppZap();
        }
        if (!moxi.getSupportLink().trim().isEmpty()) {
            moxi.getSupportLink();
        }
        // A blank stored value becomes an empty string; webUrl later forms the renewal page
        // address with the device ID appended.
        webUrl = !moxi.getAppLinkTv().trim().isEmpty() ? moxi.getAppLinkTv() : "";
        supportUrl = !moxi.getExpDate().trim().isEmpty() ? moxi.getExpDate() : "";
        dateText =  findViewById(R.id.dateText);
        secondaryUrl = !moxi.getCreatedAt().trim().isEmpty() ? moxi.getCreatedAt() : "";
        // Replaces the "N/A" default with the Settings.Secure Android ID, which is appended to
        // webUrl when the renewal page opens.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Views de Progresso
        tvProgress = findViewById(R.id.tvProgress);
        moviesProgress = findViewById(R.id.moviesProgress);
        seriesProgress = findViewById(R.id.seriesProgress);

        // The title shows the share-link value, or nothing when that value is blank.
        titleText.setText(!moxi.getShareLink().trim().isEmpty() ? moxi.getShareLink() : "");

        // Controle de visibilidade dos botões
        if (!moxi.isDownloadEnabled()) {
            View btnDown = findViewById(R.id.btn_mdown);
            if (btnDown != null) btnDown.setVisibility(View.GONE);
        }
        // Boolean.FALSE.equals hides the radio button only when the flag is explicitly false; a
        // null result leaves it visible.
        if (Boolean.FALSE.equals(moxi.isRadioEnabled())) {
            View btnRadioHidden = findViewById(R.id.btn_radio);
            if (btnRadioHidden != null) btnRadioHidden.setVisibility(View.GONE);
        }

        // Setup Botões Principais
        View btnTv = findViewById(R.id.btn_livetv);
        // Each button gets its own GlossyClickListener code, and no two click listeners here share
        // one; a view missing from this layout is skipped instead of throwing.
        if(btnTv != null) btnTv.setOnClickListener(new GlossyClickListener(this, 11));

        View btnMdown = findViewById(R.id.btn_mdown);
        if(btnMdown != null) btnMdown.setOnClickListener(new GlossyClickListener(this, 14));

        View btnSettings = findViewById(R.id.btn_setting);
        if(btnSettings != null) btnSettings.setOnClickListener(new GlossyClickListener(this, 15));

        View btnAbout = findViewById(R.id.btn_about);
        if(btnAbout != null) btnAbout.setOnClickListener(new GlossyClickListener(this, 16));

        View btnExit = findViewById(R.id.btn_exit);
        if(btnExit != null) btnExit.setOnClickListener(new GlossyClickListener(this, DEFAULT_MODE));

        // Botões de Categoria (Conteúdo)
        View btnLiveMedia = findViewById(R.id.btn_livetv_media);
        if(btnLiveMedia != null) btnLiveMedia.setOnClickListener(new GlossyClickListener(this, 1));

        View btnMovies = findViewById(R.id.btn_movies);
        if(btnMovies != null) btnMovies.setOnClickListener(new GlossyClickListener(this, 2));

        View btnSeries = findViewById(R.id.btn_series);
        if(btnSeries != null) btnSeries.setOnClickListener(new GlossyClickListener(this, 3));

        View btnLibrary = findViewById(R.id.btn_library);
        if(btnLibrary != null) btnLibrary.setOnClickListener(new GlossyClickListener(this, 4));

        View btnLive = findViewById(R.id.btn_live);
        if(btnLive != null) btnLive.setOnClickListener(new GlossyClickListener(this, 5));

        View btnPrivate = findViewById(R.id.btn_private);
        if(btnPrivate != null) btnPrivate.setOnClickListener(new GlossyClickListener(this, 12));

        View btnRadio = findViewById(R.id.btn_radio);
        if(btnRadio != null) btnRadio.setOnClickListener(new GlossyClickListener(this, 13));

        View btnNote = findViewById(R.id.note_manager);
        if(btnNote != null) btnNote.setOnClickListener(new GlossyClickListener(this, 7));

        View btnScheduler = findViewById(R.id.scheduler_manager);
        if(btnScheduler != null) btnScheduler.setOnClickListener(new GlossyClickListener(this, 8));

        View btnEpg = findViewById(R.id.epg_manager);
        if(btnEpg != null) btnEpg.setOnClickListener(new GlossyClickListener(this, 9));


        // Listeners LongClick
        View btnLiveMediaLong = findViewById(R.id.btn_livetv_media);
        // Long-press codes form a separate 0 to 2 series for the live-media, movies and series
        // buttons, independent of the click codes.
        if(btnLiveMediaLong != null) btnLiveMediaLong.setOnLongClickListener(new GlossyLongClickListener(this, DEFAULT_MODE));

        View btnMoviesLong = findViewById(R.id.btn_movies);
        if(btnMoviesLong != null) btnMoviesLong.setOnLongClickListener(new GlossyLongClickListener(this, 1));

        View btnSeriesLong = findViewById(R.id.btn_series);
        if(btnSeriesLong != null) btnSeriesLong.setOnLongClickListener(new GlossyLongClickListener(this, 2));

        // Configuração da Visibilidade dos ícones de Data
        updateDateVisibility(com.google.protobuf.Q_2.b(moxi, "date_tv"), "date_tv", true);
        // A true first argument, given when the stored sync date is empty, shows the ring icon and
        // the update captions; forced is true, so the captions are hidden when a date exists. This
        // runs before the AppConfig update blocks below, which can show the captions again.
        updateDateVisibility(moxi.getPref("date_movies").isEmpty(), "date_movies", true);
        updateDateVisibility(moxi.getPref("date_series").isEmpty(), "date_series", true);


        // Ícone de rede
        ImageView ivNetworkIcon = findViewById(R.id.ivNetworkIcon);
        // Offline gets the wifi-off icon; a connection that is neither wifi, ethernet nor mobile
        // keeps the layout's default icon.
        if (!NetworkUtils.isConnected(this)) {
            ivNetworkIcon.setImageResource(R.drawable.ic_signal_wifi_off);
        } else {
            if (NetworkUtils.isWifi(this)) {
                ivNetworkIcon.setImageResource(R.drawable.wifi);
            } else if (NetworkUtils.isEthernet(this)) {
                ivNetworkIcon.setImageResource(R.drawable.ic_ethernet);
            } else if (NetworkUtils.isMobile(this)) {
                ivNetworkIcon.setImageResource(R.drawable.ic_network_cell);
            }
        }

        // Data de hoje
        TextView todayDateTextView = findViewById(R.id.todayDate);
        // Formats with the device's default locale; any failure leaves the field's layout text.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            todayDateTextView.setText(sdf.format(Calendar.getInstance().getTime()));
        } catch (Exception e) {
            // erro ignorado
        }

        // Skipped when offline; otherwise the stored username and password, built into a request
        // body by MediaHelpers, go to the server URL, and the result reaches MultiCallback code 9.
        if (NetworkUtils.isConnected(this)){
            new ContentTask(
                    new MultiCallback(this, 9),
                    moxi.getServerUrl(),
                    MediaHelpers.buildCredentialsBody(
                            moxi.getUsername(),
                            moxi.getPassword()
                    )
            ).execute();
        }

        // Atualização de conteúdo
        if (AppConfig.liveUpdated.equals("1")) {
            // The flag is cleared first, so a later onCreate, such as one after recreate, does not
            // replay the animation; an exception skips the rest of this block.
            try {
                AppConfig.liveUpdated = "0"; // reset imediato
                tvProgress.setVisibility(View.VISIBLE);
                // Counter and bar start from zero before the first step is posted; the live, movie
                // and series blocks use GlossyProgressTask codes 1, 2 and 3 respectively.
                tvProgressValue = 0;
                tvProgress.setProgress(0);
                findViewById(R.id.update_live_text).setVisibility(View.VISIBLE);
                findViewById(R.id.update_live_title).setVisibility(View.VISIBLE);
                findViewById(R.id.update_live_icon).setVisibility(View.VISIBLE);
                findViewById(R.id.update_live_status).setVisibility(View.VISIBLE);
                // Posting to the tvHandler field instead of a fresh Handler lets onDestroy cancel
                // the pending step.
                tvHandler.postDelayed(new GlossyProgressTask(this, 1), 10);
            } catch (Exception e) {
                // erro ignorado
            }
        }

        // Same pattern for movies, with only the single caption made visible.
        if (AppConfig.moviesUpdated.equals("1")) {
            try {
                AppConfig.moviesUpdated = "0"; // reset imediato
                moviesProgress.setVisibility(View.VISIBLE);
                moviesProgressValue = 0;
                moviesProgress.setProgress(0);
                findViewById(R.id.update_movies_text).setVisibility(View.VISIBLE);
                moviesHandler.postDelayed(new GlossyProgressTask(this, 2), 10);
            } catch (Exception e) {
                // erro ignorado
            }
        }

        if (AppConfig.seriesUpdated.equals("1")) {
            try {
                AppConfig.seriesUpdated = "0"; // reset imediato
                seriesProgress.setVisibility(View.VISIBLE);
                seriesProgressValue = 0;
                seriesProgress.setProgress(0);
                findViewById(R.id.update_series_text).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new GlossyProgressTask(this, 3), 10);
            } catch (Exception e) {
                // erro ignorado
            }
        }

        // Runs ActionRunnable code 24 on the main thread 600 ms after this point.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 24), 600);

        // Consent refresh and ad preloading happen only on non-TV devices.
        if (!NetworkUtils.isTvDevice(this)){
            new MultiHolder(this).requestConsentUpdate();

            // One rewarded ad is loaded if any of the five reward flags is set; RewardedAdListener
            // receives the loaded ad or the load failure.
            if(AppConfig.rewardAdOnLive || AppConfig.rewardAdOnMovie || AppConfig.rewardAdOnEpisodes || (AppConfig.rewardAdOnSingle) || (AppConfig.rewardAdOnLocal)){
                Context applicationContext = getApplicationContext();
                RewardedAd.load(applicationContext, AppConfig.rewardedAdUnitId, new AdRequest.Builder().build(),
                        new RewardedAdListener()
                );
            }
            // Boolean.TRUE.equals treats a null flag as disabled; the extras bundle is attached
            // for the AdMob adapter.
            if(Boolean.TRUE.equals(AppConfig.interstitialEnabled)){
                Context applicationContext = getApplicationContext();
                Bundle extras = o_2.g("npa", "1");
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(applicationContext, AppConfig.interstitialAdUnitId, request, new InterstitialAdListener());
            }
        }

        // Vencimento e acesso
        if (moxi.isLoggedIn()) {
            // The greeting joins a fixed emoji, MediaHelpers.getGreeting and the any_name
            // preference, which is empty when unset.
            TextView tvGreeting = findViewById(R.id.tvGreeting);
            tvGreeting.setText("\ud83c\udf9f" + MediaHelpers.getGreeting(this) + " "
                    + ((SharedPreferences) moxi.prefs).getString("any_name", ""));

            // The expiry value is reformatted to the pattern the parser below expects. A null
            // result ends onCreate at the return, so the date and web-player listeners, permission
            // request, back callback and TV focus that follow this block are not set up.
            String dateInput = moxi != null ? DateFormatter.format(moxi.getExpDate(), "dd MMMM yyyy HH:mm") : null;
            TextView expDate = findViewById(R.id.expDate);

            // Sem data disponível, encerra a configuração aqui
            if (dateInput == null) {
                expDate.setText("Data não disponível");
                return;
            }
            try {
                // The pt-BR locale makes month names parse as Portuguese; text that does not match
                // this pattern goes to the ParseException branch.
                SimpleDateFormat sdfInput = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("pt", "BR"));
                Date date = sdfInput.parse(dateInput);

                // Obtenha a data atual
                Date now = new Date();

                // Calcula a diferença entre a data de expiração e agora
                long diffInMillis = date.getTime() - now.getTime();
                // Each unit is truncated toward zero and the smaller ones are taken modulo the
                // next unit: 1 day 3 h 20 min ahead is 1640 minutes, giving days 1, hours 27 % 24
                // = 3 and minutes 1640 % 60 = 20.
                long diffInDays = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS);
                long diffInHours = TimeUnit.HOURS.convert(diffInMillis, TimeUnit.MILLISECONDS) % 24; // horas restantes
                if (diffInMillis < 0) {
                    diffInHours += 24;
                }
                long diffInMinutes = TimeUnit.MINUTES.convert(diffInMillis, TimeUnit.MILLISECONDS) % 60; // minutos restantes
                if (diffInMillis < 0) {
                    diffInMinutes += 60;
                }

                String timeRemaining;

                // For a future expiry this branch needs under one minute left; it opens
                // WebActivityTeste on the renewal page, whose URL is webUrl followed by androidId.
                if (diffInDays == 0 && diffInHours == 0 && diffInMinutes == 0) {
                    timeRemaining = "  Venceu agora!  ";

                    Intent intent = new Intent(GlossyActivity.this, WebActivityTeste.class);
                    intent.putExtra("web_url", webUrl + androidId);
                    intent.putExtra("page_title", getResources().getString(R.string.renew_access));
                    ContextCompat.startActivity(this, intent, null);
                } else if (diffInMillis < 0) {
                    // Acesso expirado
                    timeRemaining = "\ud83d\ude31 Venceu há " + Math.abs(diffInDays) + " dia(s), " + diffInHours + " hora(s) e " + diffInMinutes + " minuto(s) \u274c";
                    // Expired access shows the elapsed time in a toast and opens the same renewal
                    // page as the branch above.
                    Toast.makeText(this, "Seu Acesso " + timeRemaining, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(GlossyActivity.this, WebActivityTeste.class);
                    intent.putExtra("web_url", webUrl + androidId);
                    intent.putExtra("page_title", getResources().getString(R.string.renew_access));
                    ContextCompat.startActivity(this, intent, null);
                } else if (diffInDays == 0) {
                    // Same day: 3 h 20 min left prints "3 hora(s) e 20 minuto(s)".
                    timeRemaining = "Vence hoje em " + diffInHours + " hora(s) e " + diffInMinutes + " minuto(s) \ud83d\udea8\u26a0\ufe0f";
                    Toast.makeText(this, MediaHelpers.getGreeting(this) + "Seu acesso " + timeRemaining, Toast.LENGTH_LONG).show();
                } else if (diffInDays == 1) {
                    // Prints the remaining hours and minutes without padding, so 1 day 3 h 5 min
                    // left gives "3h5".
                    timeRemaining = "\ud83d\udc40 Vence amanhã às " + diffInHours + "h" + diffInMinutes;
                    Toast.makeText(this, MediaHelpers.getGreeting(this) + "Seu acesso " + timeRemaining, Toast.LENGTH_LONG).show();
                } else if (diffInDays < 7) {
                    // From here only whole days count: 2 to 6 days print the day count, and
                    // integer division makes 10 days show 1 semanas, 45 days 1 meses and 400 days
                    // 1 anos.
                    timeRemaining = "Vence em \u2b50 " + diffInDays + " dias";
                } else if (diffInDays < 30) {
                    timeRemaining = "\u2b50 Vence em " + diffInDays / 7 + " semanas";
                } else if (diffInDays < 365) {
                    timeRemaining = "\ud83d\ude0e Vence em " + diffInDays / 30 + " meses";
                } else {
                    timeRemaining = "\ud83d\udd25 Vence em " + diffInDays / 365 + " anos";
                }

                // Define o texto no TextView usando a variável timeRemaining
                expDate.setText("\ud83d\uddd3 \ud83d\udc49 " + timeRemaining);

            } catch (ParseException e) {
                // A parse failure is logged with the offending string, and the field shows the
                // invalid-date text instead of a countdown.
                e.printStackTrace();
                Log.e("ParseException", "Erro ao converter a data: " + dateInput, e);
                expDate.setText("Data inválida"); // Texto para data inválida
            }
        }
        // Listeners adicionais
        dateText.setOnClickListener(new GlossyClickListener(this, 6));
        findViewById(R.id.btn_web_player).setOnClickListener(new GlossyClickListener(this, 10));

        AdManager.getInstance().requestPermission(false, new PermissionCallback());
        // The cast requires btn_livetv to be a LottieAnimationView in this layout, or it throws
        // ClassCastException; onResume repeats this call.
        AccessibilityUtils.apply(this, (LottieAnimationView) findViewById(R.id.btn_livetv));

        // The callback is registered against this activity's lifecycle, so the dispatcher removes
        // it when the activity is destroyed.
        O_2 callback = new O_2(this, 20);
        getOnBackPressedDispatcher().addCallback(this, callback);

        // On TV devices focus starts on the live-media button, so remote navigation begins from a
        // selected view.
        if (NetworkUtils.isTvDevice(this)) {
            findViewById(R.id.btn_livetv_media).requestFocus();
        }
    }

    /**
     * Drops every pending progress step on the three handlers and then closes the database;
     * exceptions are swallowed so super.onDestroy still runs.
     */
    @Override
    public final void onDestroy() {
        try {
            if (tvHandler  != null) tvHandler.removeCallbacksAndMessages(null);
            if (moviesHandler != null) moviesHandler.removeCallbacksAndMessages(null);
            if (seriesHandler != null) seriesHandler.removeCallbacksAndMessages(null);
            if (databaseHelper!= null) databaseHelper.close();
        } catch (Exception e){
            // erro ignorado
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is consumed to show Dialogs.showSimpleDialog; other keys fall through
        // to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Dialogs.showSimpleDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate, so the new instance's onResume does not recreate
        // again; a null flag counts as false.
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = Boolean.FALSE;
            recreate();
        }

        // Repeated on every resume, so the live-TV animation view is set up again after returning
        // to this screen.
        AccessibilityUtils.apply(this, (LottieAnimationView) findViewById(R.id.btn_livetv));
        super.onResume();
    }

// Métodos auxiliares
    public final void updateDateVisibility(Boolean shouldExecute, String key, Boolean forced) {
        // Sets one section's icon from shouldExecute: true gives the ring drawable, false or null
        // the bolt drawable. When forced is true, the section's update captions are shown for true
        // and hidden otherwise. Unknown keys change nothing.
        switch (key) {
            case "date_movies":
                moviesDateIcon.setImageResource(Boolean.TRUE.equals(shouldExecute) ? R.drawable.ic_signal_ring_indigo_300_24dp : R.drawable.ic_offline_bolt_responsive_blue_300_24dp);
                if (Boolean.TRUE.equals(forced)) findViewById(R.id.update_movies_text).setVisibility(Boolean.TRUE.equals(shouldExecute) ? View.VISIBLE : View.GONE);
                break;
            case "date_series":
                seriesDateIcon.setImageResource(Boolean.TRUE.equals(shouldExecute) ? R.drawable.ic_signal_ring_indigo_300_24dp : R.drawable.ic_offline_bolt_responsive_blue_300_24dp);
                if (Boolean.TRUE.equals(forced)) findViewById(R.id.update_series_text).setVisibility(Boolean.TRUE.equals(shouldExecute) ? View.VISIBLE : View.GONE);
                break;
            case "date_tv":
                // The live section toggles four views together, the same four that onCreate's live
                // update block makes visible.
                tvDateIcon.setImageResource(Boolean.TRUE.equals(shouldExecute) ? R.drawable.ic_signal_ring_indigo_300_24dp : R.drawable.ic_offline_bolt_responsive_blue_300_24dp);
                if (Boolean.TRUE.equals(forced)) {
                    int visibility = Boolean.TRUE.equals(shouldExecute) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.update_live_text).setVisibility(visibility);
                    findViewById(R.id.update_live_title).setVisibility(visibility);
                    findViewById(R.id.update_live_icon).setVisibility(visibility);
                    findViewById(R.id.update_live_status).setVisibility(visibility);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Offline hides the live bar and shows a type 2 no-internet message; otherwise CatalogLoadTask
     * runs with 0 and CallbackDispatcher code 8.
     */
    public final void syncTv() {
        if (!NetworkUtils.isConnected(this)) {
            tvProgress.setVisibility(View.GONE);
            NetworkUtils.showMessage(this, 2, getString(R.string.sem_acesso_a_internet));
            return;
        }
        new CatalogLoadTask(this, new CallbackDispatcher(this, 8), 0).execute();
    }

    /**
     * Movie variant of syncTv: CatalogLoadTask gets 1 and ActionCallback code 9, and the Object
     * cast selects that constructor overload.
     */
    public final void syncMovies() {
        if (!NetworkUtils.isConnected(this)) {
            moviesProgress.setVisibility(View.GONE);
            NetworkUtils.showMessage(this, 2, getString(R.string.sem_acesso_a_internet));
            return;
        }
        new CatalogLoadTask(this, new ActionCallback((Object)this, 9), 1).execute();
    }

    /**
     * Series variant: CatalogLoadTask gets 2 and CallbackHandler code 12.
     */
    public final void syncSeries() {
        if (!NetworkUtils.isConnected(this)) {
            seriesProgress.setVisibility(View.GONE);
            NetworkUtils.showMessage(this, 2, getString(R.string.sem_acesso_a_internet));
            return;
        }
        new CatalogLoadTask(this, new CallbackHandler(this, 12), 2).execute();
    }

    /**
     * The result is moxi.hasLiveContent; on false an alert with GlossyCallback code 0 is shown
     * before returning.
     */
    public final boolean ensureLoggedIn() {
        if (!moxi.hasLiveContent(this)) {
            Dialogs.showAlertDialog(this, new GlossyCallback(this, DEFAULT_MODE));
            return false;
        }
        return true;
    }

    /**
     * Base of the renewal page URL; androidId is appended to it with no separator.
     */
    public String webUrl;
    public String supportUrl;

    /**
     * Holds the created-at value, or an empty string when it is blank, set in onCreate.
     */
    public String secondaryUrl;
    /**
     * Stays "N/A" until onCreate reads the real ID.
     */
    public String androidId = "N/A";

    /**
     * Catalog bars are shown by onCreate's update blocks and hidden by the sync methods when
     * offline.
     */
    public ProgressBar tvProgress, moviesProgress, seriesProgress;
    /**
     * Final and bound to the main looper, so posted progress steps run on the UI thread; onDestroy
     * empties each one.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    /**
     * Step counters are reset to 0 whenever onCreate starts an update animation.
     */
    public int tvProgressValue = 0;
    public int moviesProgressValue = 0;
    public int seriesProgressValue = 0;

    /**
     * Section status icons switched by updateDateVisibility between the ring and bolt drawables.
     */
    public ImageView tvDateIcon, moviesDateIcon, seriesDateIcon;

    /**
     * dateText carries click code 6, and titleText shows the share-link value.
     */
    public TextView dateText, titleText;
}
