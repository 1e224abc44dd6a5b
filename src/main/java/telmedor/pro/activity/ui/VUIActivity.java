/*
 * Builds the landscape home screen: it reads saved account, link and sync settings through
 * AppHelper, wires menu and section buttons to VuiClickListener and VuiLongClickListener by
 * numeric codes, and shows network, date, sync and access-expiry status. onCreate does all setup
 * in one pass. It looks up views, then shows or hides the TV, movies and series sections through
 * updateSectionVisibility. It then starts a content request and any pending progress runnables,
 * and preloads ads when not on a TV. After that it shows the remaining access time or handles an
 * expired one, and checks the daily, weekly, favorites and backup reminders. The static AppConfig
 * update flags are cleared as they are consumed, so each request is acted on once. startTvSync,
 * startMoviesSync and startSeriesSync start catalog downloads when online, and the three
 * main-looper handlers hold delayed progress work that onDestroy removes.
 */
package telmedor.pro.activity.ui;

import androidx.core.content.ContextCompat;

import helpers.DeviceUtils;
import helpers.ThemeHelper;

import androidx.core.view.ViewCompat;

import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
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
import androidx.core.app.NotificationCompat;
import androidx.datastore.preferences.protobuf.o_2;
import androidx.fragment.app.O_2;
import androidx.media3.common.util.Log;

import com.airbnb.lottie.LottieAnimationView;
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

import app.ui.handlers.VuiClickListener;
import app.ui.handlers.VuiLongClickListener;
import app.ui.handlers.VuiActionCallback;
import app.ui.handlers.VuiProgressRunnable;
import app.ui.handlers.ActivityLoadTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.support.MultiHolder;

import app.dialog.Dialogs;

import app.iptv.CatalogLoadTask;
import app.iptv.ContentTask;

import app.utils.DeviceSessionHelper;
import app.utils.MediaHelpers;
import app.utils.SpinnerAnimator;

import app.ads.InterstitialAdListener;
import app.ads.RewardedAdListener;

import app.config.AppConfig;
import format.DateFormatter;
import app.network.NetworkUtils;
import push.AdManager;
import push.PermissionCallback;
import text.StringFormatter;
import views.AccessibilityUtils;

import telmedor.pro.R;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.WebActivityTeste;
import telmedor.pro.receiver.NotificationClickReceiver;

import app.data.DatabaseHelper;

public class VUIActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    // ──── Campos de estado ──── //
    public MultiHolder reminderScheduler;

    public DatabaseHelper resourceHolder;
    public AppHelper settings;
    public DeviceSessionHelper deviceHelper;

    public TextView nameText;

    public ImageView IPTV_Icon;
    public ImageView Movies_Icon;
    public ImageView Series_Icon;

    public TextView textTvCount;
    public TextView textMoviesCount;
    public TextView textSeriesCount;

    public LinearLayout LayoutTV;
    public LinearLayout LayoutMovies;
    public LinearLayout LayoutSeries;

    public ProgressBar tvProgressBar;
    public ProgressBar moviesProgressBar;
    public ProgressBar seriesProgressBar;

    public TextView accessText;

    // handlers
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    /**
     * Like tvHandler, this handler is bound to the main looper, so runnables posted on it run on
     * the UI thread and may touch views; onDestroy clears all three handlers.
     */
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    // progressos
    public int tvProgress = 0;
    /**
     * The three counters are reset to 0 in onCreate, just before each section's first progress
     * runnable is posted.
     */
    public int moviesProgress = 0;
    public int seriesProgress = 0;

    public ActionCallback dialogHelper;

    // campos
    public String baseUrl;
    /**
     * Holds the saved created-at value, or an empty string when that value is blank.
     */
    public String accountName;
    public String expiryDate;

    /**
     * Replaced in onCreate by the device's ANDROID_ID, which is appended to baseUrl when the
     * expired-access web page is opened.
     */
    public String deviceId = "N/A";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_main);

        // Solicitar orientacao horizontal (paisagem)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Edge-to-edge lets content draw under the system bars; the insets listener set on
        // root_home then receives the bar sizes.
        EdgeToEdge.enable(this);
        // Listener de insets da janela
        View root = AccessibilityUtils.findViewSafe(this, R.id.root_home);
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root, new ServiceRegistrarAdapter(16));
        }

        // Inicializacoes
        com.bumptech.glide.c_2.I(this);
        com.bumptech.glide.c_2.t(this);
        com.bumptech.glide.c_2.u(this);

        // Background dinamico
        View bg = AccessibilityUtils.findViewSafe(this, R.id.root_home);
        // The background resource is taken from the current theme each time the screen is created.
        if (bg != null) bg.setBackgroundResource(ThemeHelper.getThemeBackground(this));

        // Helpers
        settings = new AppHelper(this, 15);
        resourceHolder = new DatabaseHelper(this);
        dialogHelper = new ActionCallback(this, 23);
        // Constructed with code 16; the reminder steps near the end of onCreate read its first and
        // second members through casts.
        reminderScheduler = new MultiHolder(this, 16);
        deviceHelper = new DeviceSessionHelper(this);

        nameText = findViewById(R.id.name);

        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        IPTV_Icon = findViewById(R.id.icon_tv);
        Movies_Icon = findViewById(R.id.icon_movies);
        Series_Icon = findViewById(R.id.icon_series);

        textTvCount = findViewById(R.id.channels_tv_count);
        textMoviesCount = findViewById(R.id.channels_movies_count);
        textSeriesCount = findViewById(R.id.channels_series_count);

        LayoutTV = findViewById(R.id.layout_tv);
        LayoutMovies = findViewById(R.id.layout_movies);
        LayoutSeries = findViewById(R.id.layout_series);

        tvProgressBar = findViewById(R.id.progress_bar_tv);
        moviesProgressBar = findViewById(R.id.progress_bar_movies);
        seriesProgressBar = findViewById(R.id.progress_bar_series);

        accessText = findViewById(R.id.btn_restore_access);

        // === Status Wifi ====================================

        ImageView imageView = findViewById(R.id.icon_wifi); // Referência ao ImageView

        // The checks run in order, so a connection reporting Wi-Fi is shown as Wi-Fi even if
        // another transport is also up; a connection matching none of the four kinds checked
        // leaves the layout's default icon.
        if (imageView != null) {
            // Verificar o status da conexão
            if (!NetworkUtils.isConnected(this)) {
                imageView.setImageResource(R.drawable.ic_wifi_off);
            } else if (NetworkUtils.isWifi(this)) {
                imageView.setImageResource(R.drawable.ic_wifi);
            } else if (NetworkUtils.isEthernet(this)) {
                imageView.setImageResource(R.drawable.ic_wifi_ethernet);
            } else if (NetworkUtils.isMobile(this)) {
                imageView.setImageResource(R.drawable.ic_network_mobile);
            }
        }

        // Data atual ===========================================

        TextView dateTimeTextView = findViewById(R.id.date_time); // Referência ao campo de texto para data/hora

        if (dateTimeTextView != null) {
            try {
                // Formatar a data
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
                String currentDateTime = dateFormat.format(Calendar.getInstance().getTime()); // Obter a data atual
                dateTimeTextView.setText(currentDateTime); // Atualizar o texto no campo de visualização
            } catch (Exception e) {
                // Falha ao formatar a data é ignorada
            }
        }

        // ====================================

        // Configurar URLs
        if (!settings.getAppZap().trim().isEmpty()) {
            settings.getAppZap();
        }
        if (!settings.getSupportLink().trim().isEmpty()) {
            settings.getSupportLink();
        }

        // ====================================
        if (!settings.getAppLinkTv().trim().isEmpty()) {
            // When the saved link is blank, baseUrl is an empty string, so the web page URL built
            // on expiry is the device id alone.
            baseUrl =  settings.getAppLinkTv();
        } else {
            baseUrl = "";
        }
        // ====================================
        if (!settings.getExpDate().trim().isEmpty()) {
            expiryDate = settings.getExpDate();
        } else {
            expiryDate = "";
        }
        // ====================================
        accessText = findViewById(R.id.btn_restore_access);
        // ====================================
        if (!settings.getCreatedAt().trim().isEmpty()) {
            accountName = settings.getCreatedAt();
        } else {
            accountName = "";
        }
        // ====================================

        if(!settings.isDownloadEnabled()) {
            // The same mmenuupd view gets a click listener further down; hiding it here only takes
            // it off the screen.
            View btnDownloadView = findViewById(R.id.mmenuupd);
            if (btnDownloadView != null) {
                btnDownloadView.setVisibility(View.GONE);
            }
        }
        // configuração de 'rádio'
        if(Boolean.FALSE.equals(settings.isRadioEnabled())) {
            // Only an explicit FALSE hides the radio button, so a null result leaves it visible.
            View btnRadioView = findViewById(R.id.btn_redes_radios);
            if (btnRadioView != null) {
                btnRadioView.setVisibility(View.GONE);
            }
        }
        // configuração do 'nome'
        nameText.setText(!settings.getShareLink().trim().isEmpty() ? settings.getShareLink() : "");
        // ====================================

        // Botao de config
        View btnSettings = findViewById(R.id.mmenuconfig);
        // Each VuiClickListener gets this activity and a distinct numeric code; codes 5 and 9 are
        // used later for the access and reload buttons.
        if (btnSettings != null) btnSettings.setOnClickListener(new VuiClickListener(this,10));
        // Botao de update
        View btnUpdate = findViewById(R.id.mmenuupd);
        if (btnUpdate != null) btnUpdate.setOnClickListener(new VuiClickListener(this,13));
        // Botao de suporte
        View btnSupport = findViewById(R.id.mmenutelegram);
        if (btnSupport != null) btnSupport.setOnClickListener(new VuiClickListener(this,14));
        // Botao de inscricao
        View btnSubscription = findViewById(R.id.mmenuassinaturas);
        if (btnSubscription != null) btnSubscription.setOnClickListener(new VuiClickListener(this,15));
        // Botao de rede social
        View btnSocial = findViewById(R.id.mmenusocial);
        if (btnSocial != null) btnSocial.setOnClickListener(new VuiClickListener(this,16));

        View LiveBt = findViewById(R.id.btn_String);
        // btn_String takes code 0 for a click here and code 0 again for a long click below.
        if (LiveBt != null) LiveBt.setOnClickListener(new VuiClickListener(this,0));

        View TvBt = findViewById(R.id.btn_tvString);
        if (TvBt != null) TvBt.setOnClickListener(new VuiClickListener(this,1));

        View Movies_Bt = findViewById(R.id.btn_filmString);
        if (Movies_Bt != null) Movies_Bt.setOnClickListener(new VuiClickListener(this,2));

        View Series_Bt = findViewById(R.id.btn_seriesString);
        if (Series_Bt != null) Series_Bt.setOnClickListener(new VuiClickListener(this,3));

        View FavoritesTV_Bt = findViewById(R.id.btn_favoritosTv);
        if (FavoritesTV_Bt != null) FavoritesTV_Bt.setOnClickListener(new VuiClickListener(this,4));

        View FavoritesMovies_Bt = findViewById(R.id.btn_favoritosMovies);
        if (FavoritesMovies_Bt != null) FavoritesMovies_Bt.setOnClickListener(new VuiClickListener(this,6));

        View FavoritesSeries_Bt = findViewById(R.id.btn_favoritosSeries);
        if (FavoritesSeries_Bt != null) FavoritesSeries_Bt.setOnClickListener(new VuiClickListener(this,7));

        View Settings_Bt = findViewById(R.id.btn_configuracao);
        if (Settings_Bt != null) Settings_Bt.setOnClickListener(new VuiClickListener(this,8));

        // Botao de radios
        View btnRadios = findViewById(R.id.btn_redes_radios);
        if (btnRadios != null) btnRadios.setOnClickListener(new VuiClickListener(this,12));

        View btnDownloads = findViewById(R.id.btn_lista_download);
        if (btnDownloads != null) btnDownloads.setOnClickListener(new VuiClickListener(this,11));

        View btnTvContinue = findViewById(R.id.btn_String);
        // These views are looked up again by the same IDs as the click listeners above, so
        // btn_String, btn_tvString and btn_filmString each carry both a click and a long-click
        // listener.
        if (btnTvContinue != null) btnTvContinue.setOnLongClickListener(new VuiLongClickListener(this,0));

        View btnMoviesContinue = findViewById(R.id.btn_tvString);
        if (btnMoviesContinue != null) btnMoviesContinue.setOnLongClickListener(new VuiLongClickListener(this,1));

        View btnSeriesContinue = findViewById(R.id.btn_filmString);
        if (btnSeriesContinue != null) btnSeriesContinue.setOnLongClickListener(new VuiLongClickListener(this,2));

        // Verificação para a TV
        Boolean dateTv = com.google.protobuf.Q_2.b(settings, "date_tv");
        updateSectionVisibility(dateTv, "date_tv", true);

        // Verificação para Filmes
        Boolean dateMovies = settings.getPref("date_movies").isEmpty();
        // True when no movie sync date is saved, which makes updateSectionVisibility show the
        // download icon and prompt and hide the movies layout.
        updateSectionVisibility(dateMovies, "date_movies", true);

        // Verificação para Séries
        Boolean dateSeries = settings.getPref("date_series").isEmpty();
        updateSectionVisibility(dateSeries, "date_series", true);

    if (NetworkUtils.isConnected(this)) {
        // Obter detalhes de login
        String url = settings.getServerUrl(); // URL da API

        // The request runs only when a network is up, so offline launches skip it without a
        // message; the credentials come from settings, and MultiCallback code 14 receives the
        // result.
        ContentTask contentTask = new ContentTask(new MultiCallback(this, 14), url,
                MediaHelpers.buildCredentialsBody(settings.getUsername(), settings.getPassword()));
        contentTask.execute();
    }

        // Inicia progresso da TV (se solicitado)
        if (AppConfig.liveUpdated.equals("1")) {
            try {
                // The static flag is cleared before any view work, so a later onCreate, such as
                // after recreate, does not restart this progress. The bar and the four update_live
                // views are shown, and any view error is swallowed by the catch.
                AppConfig.liveUpdated = "0";
                tvProgressBar.setVisibility(View.VISIBLE);
                tvProgress = 0;
                tvProgressBar.setProgress(tvProgress);
                View tvTitle;
                tvTitle = findViewById(R.id.update_live_text); if (tvTitle != null) tvTitle.setVisibility(View.VISIBLE);
                tvTitle = findViewById(R.id.update_live_title); if (tvTitle != null) tvTitle.setVisibility(View.VISIBLE);
                tvTitle = findViewById(R.id.update_live_icon); if (tvTitle != null) tvTitle.setVisibility(View.VISIBLE);
                tvTitle = findViewById(R.id.update_live_status); if (tvTitle != null) tvTitle.setVisibility(View.VISIBLE);
                // The first TV progress step runs after 10 ms on tvHandler, so onDestroy can still
                // cancel it.
                tvHandler.postDelayed(new VuiProgressRunnable(this, 2), 10);
            } catch (Exception e) {
                // Carregamento de TV interrompido
            }
        }

        // Inicia progresso de Filmes (se solicitado)
        if (AppConfig.moviesUpdated.equals("1")) {
            try {
                AppConfig.moviesUpdated = "0";
                moviesProgressBar.setVisibility(View.VISIBLE);
                moviesProgress = 0;
                moviesProgressBar.setProgress(moviesProgress);
                View movTitle = findViewById(R.id.update_movies_text);
                if (movTitle != null) movTitle.setVisibility(View.VISIBLE);
                // Posted on moviesHandler with code 3; the TV runnable uses code 2 and the series
                // one code 4.
                moviesHandler.postDelayed(new VuiProgressRunnable(this, 3), 10);
            } catch (Exception e) {
                // Carregamento de Filmes interrompido
            }
        }

        // Inicia progresso de Séries (se solicitado)
        if (AppConfig.seriesUpdated.equals("1")) {
            try {
                AppConfig.seriesUpdated = "0";
                seriesProgressBar.setVisibility(View.VISIBLE);
                seriesProgress = 0;
                seriesProgressBar.setProgress(seriesProgress);
                View serTitle = findViewById(R.id.update_series_text);
                if (serTitle != null) serTitle.setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new VuiProgressRunnable(this, 4), 10);
            } catch (Exception e) {
                // Carregamento de Séries interrompido
            }
        }

        // Tarefa executada com pequeno atraso
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 28), 600L);

// =================================================
// Anúncios: executa somente fora de TV
if (!DeviceUtils.isTelevision(this)) {
    // Atualiza consentimento
    new MultiHolder(this).requestConsentUpdate();

    // Rewarded: pré-carrega quando algum flag de recompensa está ativo
    if (AppConfig.rewardAdOnLive || AppConfig.rewardAdOnMovie || AppConfig.rewardAdOnEpisodes
            || AppConfig.rewardAdOnSingle || AppConfig.rewardAdOnLocal) {
        // Any one of the five reward flags is enough to preload a rewarded ad, loaded with the
        // application context rather than the activity.
        Context ctxApp = getApplicationContext();
        // A plain request: unlike the interstitial request below, no network extras are attached.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(ctxApp, AppConfig.rewardedAdUnitId, adRequest, new RewardedAdListener());
    }

    // Interstitial: pré-carrega quando habilitado
    if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
        // Only Boolean.TRUE enables the interstitial; null or false skips the load.
        Context ctxApp = getApplicationContext();
        Bundle extras = o_2.g("npa", "1"); // anúncios não personalizados
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        InterstitialAd.load(ctxApp, AppConfig.interstitialAdUnitId, adRequest, new InterstitialAdListener());
    }
}
//========================================

        // Exibe a duração do acesso se a sessão estiver ativa
        accessDuration:
        if (settings.isLoggedIn()) {
            // Converter a string retornada por formatDate em Date
            TextView durationText = findViewById(R.id.acessduration);

            // DateFormatter returning null is handled first; an empty formatted string is handled
            // inside the try block.
            String expiryDateString = settings != null ? DateFormatter.format(settings.getExpDate(), "dd MMMM yyyy HH:mm") : null;
            if (expiryDateString == null) {
                durationText.setText("Data não disponível");
                // Leaving the block here skips only the duration display. The access button and
                // reload listeners, the permission request, the back callback, TV focus, the
                // reminders and the Lottie binding below are still set up for this instance.
                break accessDuration;
            }

            try {
                if (expiryDateString.trim().isEmpty()) {
                    Log.e("VUIActivity", "Erro ao converter a data: string vazia");
                    durationText.setText("Data inválida");
                    // Same early exit as above: an empty formatted expiry date skips only the
                    // duration display, and the setup steps after this block still run.
                    break accessDuration;
                }

                // The pt-BR locale must match the month names that DateFormatter.format produced,
                // or parse throws and the access group is hidden.
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("pt", "BR"));
                Date expiryDate = formatter.parse(expiryDateString);
                Date currentDate = new Date();
                String durationMessage;

                // Se a data atual for menor que a data de expiração, ainda há tempo
                if (expiryDate.getTime() - currentDate.getTime() > 0) {
                    // Worked example: 5 h 30 min left gives diffDays 0 and shows "Vence hoje em 5h
                    // e 30min"; 26 h left gives diffDays 1 and "Vence amanhã". Only these two
                    // cases also show a toast with a greeting.
                    long diffMillis = expiryDate.getTime() - currentDate.getTime();
                    long diffDays = TimeUnit.MILLISECONDS.toDays(diffMillis);
                    // The modulo keeps only the part below a full day or hour: 50 h 10 min left
                    // gives diffDays 2, hours 50 % 24 = 2 and minutes 3010 % 60 = 10.
                    long diffHours = TimeUnit.MILLISECONDS.toHours(diffMillis) % 24;
                    long diffMin = TimeUnit.MILLISECONDS.toMinutes(diffMillis) % 60;
                    if (diffDays == 0) {
                        durationMessage = "Vence hoje em " + diffHours + "h e " + diffMin + "min \u26a0\ufe0f";
                        Toast.makeText(this, MediaHelpers.getGreeting(this) + " Seu acesso " + durationMessage, Toast.LENGTH_LONG).show();
                    } else if (diffDays == 1) {
                        durationMessage = "Vence amanhã";
                        Toast.makeText(this, MediaHelpers.getGreeting(this) + " Seu acesso " + durationMessage, Toast.LENGTH_LONG).show();
                    } else if (diffDays < 7) {
                        // Two to six days are shown as a day count, for example "Vence em ⭐ 4
                        // dias".
                        durationMessage = "Vence em \u2b50 " + diffDays + " dias";
                    } else if (diffDays < 30) {
                        // Integer division rounds down: 20 days gives 2 semanas, 13 days gives 1
                        // semana.
                        long semanas = diffDays / 7;
                        durationMessage = "\u2b50 Vence em " + semanas + (semanas == 1 ? " semana" : " semanas");
                    } else if (diffDays < 365) {
                        // 30 to 364 days become months of 30 days: 45 days gives 1 mês, 364 days
                        // gives 12 meses.
                        long meses = diffDays / 30;
                        durationMessage = "\u2b50 Vence em " + meses + (meses == 1 ? " mês" : " meses");
                    } else {
                        // 365 days or more become years of 365 days: 400 gives 1 ano, 800 gives 2
                        // anos.
                        long anos = diffDays / 365;
                        durationMessage = "\u2b50 Vence em " + anos + (anos == 1 ? " ano" : " anos");
                    }
                } else {
                    // The expiry is now or past, so abs turns the negative difference into elapsed
                    // time: 36 h after expiry gives diffDays 1 and "Venceu ontem".
                    long diffMillis = Math.abs(expiryDate.getTime() - currentDate.getTime());
                    long diffDays = TimeUnit.MILLISECONDS.toDays(diffMillis);
                    if (diffDays == 0) {
                        durationMessage = "Venceu hoje";
                    } else if (diffDays == 1) {
                        durationMessage = "Venceu ontem";
                    } else {
                        // Two or more whole days past expiry also send the user back to sign-in.
                        durationMessage = "Venceu a " + diffDays + " dias \u274c";
                        // Verificar se o login está ativo
                        Intent loginIntent = new Intent(VUIActivity.this, SignInDeviceActivity.class);
                        // When logged in, the session is closed through ActionCallback and
                        // AppHelper, and the new-task and clear-task flags remove this task, so
                        // back navigation cannot return here.
                        if (settings.isLoggedIn()) {
                            new ActionCallback(this, 23).performLogout();
                            settings.clearSession();

                            // Adicionar flags para limpar a pilha de atividades
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            loginIntent.putExtra("from", "");
                            Toast.makeText(VUIActivity.this, getString(R.string.login_expired_redirect), Toast.LENGTH_SHORT).show();
                        } else {
                            // The from extra is empty after a forced logout and "app" otherwise.
                            loginIntent.putExtra("from", "app");
                        }
                        // Iniciar nova tarefa e fechar a atual
                        startActivity(loginIntent);
                        // finish does not end onCreate, so the notification, toast, web page and
                        // the rest of setup below still run for this instance.
                        finish();
                    }
                    // Runs for every expired case, including 0 and 1 days past: an expiration
                    // notification, a toast with greeting, then the web page.
                    new AppHelper(this, 13).showExpirationNotification();
                    Toast.makeText(this, MediaHelpers.getGreeting(this) + " Seu acesso " + durationMessage, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(VUIActivity.this, WebActivityTeste.class);
                    // The page URL is baseUrl followed directly by the device id, with no
                    // separator added.
                    intent.putExtra("web_url", baseUrl + deviceId);
                    intent.putExtra("page_title", getResources().getString(R.string.title_aceso_descress));

                    ContextCompat.startActivity(VUIActivity.this, intent, null);
                }
                durationText.setText("\u23f0\ufe0f " + durationMessage);
            } catch (ParseException e) {
                // A parse failure blanks the duration text and hides the whole access group, so no
                // wrong value is shown.
                e.printStackTrace();
                Log.e("ParseException", "Erro ao converter a data: " + expiryDateString, e); // Log detalhado
                durationText.setText(" ");
                View infoAcess2 = findViewById(R.id.acessgroup);
                if (infoAcess2 != null) {
                    infoAcess2.setVisibility(View.GONE);
                }
            }
        }

        accessText.setOnClickListener(new VuiClickListener(this,5));
        View btnReload = findViewById(R.id.btn_app_force_reload);
        if (btnReload != null) btnReload.setOnClickListener(new VuiClickListener(this,9));

        AdManager.getInstance().requestPermission(false, new PermissionCallback());

        // Callback do botão voltar
        O_2 vuiBack = new O_2(this, 26);
        // With this activity as lifecycle owner, the dispatcher removes the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, vuiBack);
//========================================
        if (DeviceUtils.isTelevision(this)) {
            // On TV devices focus starts on btn_String, so D-pad navigation has a starting point.
            findViewById(R.id.btn_String).requestFocus();
        }

        // Lembrete diário
        MultiHolder scheduler = reminderScheduler;
        // The scheduler's second (settings) and first (notifier) are read through casts to AppHelper.
        // Their prefs fields must hold a SharedPreferences and a NotificationManager.
        AppHelper reminderPrefs = (AppHelper) scheduler.second;
        dailyReminder:
        {
            // The reminder is on unless the preference is explicitly false.
            if (((SharedPreferences) reminderPrefs.prefs).getBoolean("daily_reminder_enabled", true)) {
                SharedPreferences prefs = (SharedPreferences) reminderPrefs.prefs;
                String defaultMessage = "Que tal assistir algo hoje?";
                String message = prefs.getString("daily_reminder_message", "Que tal assistir algo hoje?");
                AppHelper notifier = (AppHelper) scheduler.first;
                Context context = (Context) notifier.owner;
                // A fresh AppHelper over the owner's context supplies the expiry date, the per-day
                // flag and the editor used to record the send.
                AppHelper todayPrefs = new AppHelper(context, 15);
                String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                // The key daily_reminder_ plus a yyyy-MM-dd date lets the reminder be sent at most
                // once per calendar day.
                if (!((SharedPreferences) todayPrefs.prefs).getBoolean("daily_reminder_" + today, false)) {
                    try {
                        // Não lembra se o acesso já venceu
                        String expDate = todayPrefs.getExpDate();
                        // A null, "0" or blank expiry skips this check and the reminder goes on. A
                        // past expiry leaves the labelled block, so no reminder is sent. Any
                        // exception here is ignored and the reminder is still sent.
                        if (expDate != null && !expDate.equals("0") && !expDate.trim().isEmpty()) {
                            String formatted = DateFormatter.format(expDate, "dd MMMM yyyy HH:mm");
                            if (formatted != null) {
                                Date expiry = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("pt", "BR")).parse(formatted);
                                Date now = new Date();
                                if (expiry.getTime() - now.getTime() <= 0L) {
                                    break dailyReminder;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // The click is delivered as a broadcast to NotificationClickReceiver, with the
                    // type and the id both set to daily_reminder.
                    Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
                    clickIntent.setAction("eppi.pro.NOTIFICATION_CLICK");
                    clickIntent.putExtra("notification_type", "daily_reminder");
                    clickIntent.putExtra("notification_id", "daily_reminder");
                    clickIntent.putExtra("notification_title", "Lembrete Diário");
                    // Request code 1009 matches the notification id. FLAG_UPDATE_CURRENT replaces
                    // the extras of an existing PendingIntent, and from API level S an explicit
                    // mutability flag is required, which is why FLAG_IMMUTABLE is added there.
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 1009, clickIntent,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                    ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                    : PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "engagement_channel");
                    builder.setSmallIcon(R.drawable.ic_notification);
                    builder.setContentTitle("Lembrete Diário");
                    builder.setContentText(message != null ? message : "Que tal assistir algo hoje?");
                    // Priority 0 is the default notification priority.
                    builder.setPriority(0);
                    builder.setContentIntent(broadcast);
                    builder.setAutoCancel(true);
                    NotificationManager manager = (NotificationManager) notifier.prefs;
                    // The day is marked as sent only after notify is called, so a null manager
                    // leaves the key unset and the next launch that day tries again.
                    if (manager != null) {
                        manager.notify(1009, builder.build());
                        // The date is formatted again here, so a launch that crosses midnight
                        // between the check and the send marks the new day.
                        String sentDay = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                        SharedPreferences.Editor editor = (SharedPreferences.Editor) todayPrefs.editor;
                        editor.putBoolean("daily_reminder_" + sentDay, true);
                        editor.apply();
                        // The message is also saved as a local notification, with an extra detail
                        // line.
                        todayPrefs.saveLocalNotification("daily_reminder", "Lembrete Diário", message != null ? message : defaultMessage,
                                "Não esqueça de conferir os novos conteúdos disponíveis hoje!");
                    }
                }
            }
        }

        // Resumo semanal
        AppHelper weeklyPrefs = (AppHelper) reminderScheduler.second;
        // When the weekly summary has not been shown this week, it is marked as shown today and
        // both weekly counters are reset to 0.
        boolean shownThisWeek = weeklyPrefs.wasShownThisWeek("weekly_summary");
        SharedPreferences weeklyStore = (SharedPreferences) weeklyPrefs.prefs;
        if (!shownThisWeek) {
            weeklyStore.getInt("weekly_watch_time", 0);
            weeklyStore.getInt("weekly_new_content_count", 0);
            weeklyPrefs.markShownToday("weekly_summary");
            SharedPreferences.Editor weeklyEditor = (SharedPreferences.Editor) weeklyPrefs.editor;
            weeklyEditor.putInt("weekly_watch_time", 0);
            weeklyEditor.apply();
            weeklyEditor.putInt("weekly_new_content_count", 0);
            weeklyEditor.apply();
        }

        // Novo conteúdo nos favoritos
        MultiHolder favoriteScheduler = reminderScheduler;
        SharedPreferences favoritePrefs = (SharedPreferences) ((AppHelper) favoriteScheduler.second).prefs;
        // A stored new-content flag makes the scheduler post a notification with the saved title
        // and type, each defaulting to an empty string.
        if (favoritePrefs.getBoolean("has_new_favorite_content", false)) {
            favoriteScheduler.showNewContentNotification(favoritePrefs.getString("latest_favorite_content_title", ""),
                    favoritePrefs.getString("latest_favorite_content_type", ""));
        }

        // Lembrete de backup
        AppHelper backupPrefs = (AppHelper) reminderScheduler.second;
        // Defaults to 0 when no backup was ever recorded, which makes the elapsed day count very
        // large and passes the 30-day test.
        long lastBackupTime = ((SharedPreferences) backupPrefs.prefs).getLong("last_backup_time", 0L);
        // Se passaram 30 dias ou mais desde o último backup
        if ((System.currentTimeMillis() - lastBackupTime) / 86400000L >= 30L && !backupPrefs.wasShownThisWeek("backup_reminder")) {
            // 86400000 ms is one day: a last backup 31 days ago gives 31, which is at least 30,
            // so, unless already shown this week, the reminder is marked shown today.
            backupPrefs.markShownToday("backup_reminder");
        }

        // The configuration menu view is a LottieAnimationView; onResume binds it again each time.
        LottieAnimationView animationView = findViewById(R.id.mmenuconfig);
        AccessibilityUtils.bindAnimation(this, animationView);
    }

    /**
     * Sets one section's icon, prompt views and content layout from phpstring, which callers pass
     * as true when that section's saved sync date is empty. True shows the download icon and, when
     * showContainer is TRUE, the prompt views; it also hides the layout. False shows the
     * download-off icon and hides the prompt. It shows the layout unless getShimmerHome returns
     * FALSE. Only Boolean.TRUE counts as true, so null acts like false. An unknown preferenceName
     * changes no views, but every call ends by starting an ActivityLoadTask.
     */
    public final void updateSectionVisibility(Boolean phpstring, String preferenceName, Boolean showContainer) {
        switch (preferenceName) {
            case "date_tv":
                IPTV_Icon.setImageResource(Boolean.TRUE.equals(phpstring) ? R.drawable.ic_download : R.drawable.ic_download_off);
                if (Boolean.TRUE.equals(showContainer)) {
                    int visibility = Boolean.TRUE.equals(phpstring) ? View.VISIBLE : View.GONE;
                    View v;
                    v = findViewById(R.id.update_live_text); if (v != null) v.setVisibility(visibility);
                    v = findViewById(R.id.update_live_title); if (v != null) v.setVisibility(visibility);
                    v = findViewById(R.id.update_live_icon); if (v != null) v.setVisibility(visibility);
                    v = findViewById(R.id.update_live_status); if (v != null) v.setVisibility(visibility);
                }
                // The TV layout is only shown or hidden; unlike movies and series, it gets no
                // spinner animation.
                if (!Boolean.TRUE.equals(phpstring) && !Boolean.FALSE.equals(settings.getShimmerHome())) {
                    LayoutTV.setVisibility(View.VISIBLE);
                } else {
                    LayoutTV.setVisibility(View.GONE);
                }
                break;

            case "date_movies":
                Movies_Icon.setImageResource(Boolean.TRUE.equals(phpstring) ? R.drawable.ic_download : R.drawable.ic_download_off);
                if (Boolean.TRUE.equals(showContainer)) {
                    View v = findViewById(R.id.update_movies_text);
                    if (v != null) v.setVisibility(Boolean.TRUE.equals(phpstring) ? View.VISIBLE : View.GONE);
                }
                if (!Boolean.TRUE.equals(phpstring) && !Boolean.FALSE.equals(settings.getShimmerHome())) {
                    LayoutMovies.setVisibility(View.VISIBLE);
                    // If the layout counts as a container, each direct child spins on its own;
                    // otherwise the layout itself spins.
                    if (StringFormatter.isContainer(LayoutMovies)) {
                        for (int i = 0; i < LayoutMovies.getChildCount(); i++) SpinnerAnimator.startSpinning(LayoutMovies.getChildAt(i));
                    } else {
                        SpinnerAnimator.startSpinning(LayoutMovies);
                    }
                } else {
                    if (StringFormatter.isContainer(LayoutMovies)) {
                        for (int i = 0; i < LayoutMovies.getChildCount(); i++) {
                            View child = LayoutMovies.getChildAt(i);
                            // A ValueAnimator held in a view's tag is cancelled, the view's alpha
                            // is restored to 1 and the tag is cleared; views without such a tag
                            // are left unchanged.
                            Object tag = child.getTag();
                            if (tag instanceof ValueAnimator) { ((ValueAnimator) tag).cancel(); child.setAlpha(1f); child.setTag(null); }
                        }
                    } else {
                        Object tag = LayoutMovies.getTag();
                        if (tag instanceof ValueAnimator) { ((ValueAnimator) tag).cancel(); LayoutMovies.setAlpha(1f); LayoutMovies.setTag(null); }
                    }
                    LayoutMovies.setVisibility(View.GONE);
                }
                break;

            case "date_series":
                Series_Icon.setImageResource(Boolean.TRUE.equals(phpstring) ? R.drawable.ic_download : R.drawable.ic_download_off);
                if (Boolean.TRUE.equals(showContainer)) {
                    View v = findViewById(R.id.update_series_text);
                    if (v != null) v.setVisibility(Boolean.TRUE.equals(phpstring) ? View.VISIBLE : View.GONE);
                }
                if (!Boolean.TRUE.equals(phpstring) && !Boolean.FALSE.equals(settings.getShimmerHome())) {
                    LayoutSeries.setVisibility(View.VISIBLE);
                    if (StringFormatter.isContainer(LayoutSeries)) {
                        for (int i = 0; i < LayoutSeries.getChildCount(); i++) SpinnerAnimator.startSpinning(LayoutSeries.getChildAt(i));
                    } else {
                        SpinnerAnimator.startSpinning(LayoutSeries);
                    }
                } else {
                    if (StringFormatter.isContainer(LayoutSeries)) {
                        for (int i = 0; i < LayoutSeries.getChildCount(); i++) {
                            View child = LayoutSeries.getChildAt(i);
                            Object tag = child.getTag();
                            if (tag instanceof ValueAnimator) { ((ValueAnimator) tag).cancel(); child.setAlpha(1f); child.setTag(null); }
                        }
                    } else {
                        Object tag = LayoutSeries.getTag();
                        if (tag instanceof ValueAnimator) { ((ValueAnimator) tag).cancel(); LayoutSeries.setAlpha(1f); LayoutSeries.setTag(null); }
                    }
                    LayoutSeries.setVisibility(View.GONE);
                }
                break;
        }

        // Runs after every call, so the three calls in onCreate start three load tasks, and
        // onResume starts three more after a settings change.
        new ActivityLoadTask(this,5).execute();
    }

    /**
     * Without a network, the TV progress bar is hidden and a toast is shown; otherwise a
     * CatalogLoadTask with index 0 starts with a CallbackDispatcher. The movies and series methods
     * below follow the same pattern, with indexes 1 and 2 and their own callback objects.
     */
    public final void startTvSync() {
        if (!NetworkUtils.isConnected(this)) {
            tvProgressBar.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        CatalogLoadTask tvLoadTask = new CatalogLoadTask(this,new CallbackDispatcher(this, 13), 0);
        tvLoadTask.execute();
    }

    public final void startMoviesSync() {
        if (!NetworkUtils.isConnected(this)) {
            moviesProgressBar.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        CatalogLoadTask moviesLoadTask = new CatalogLoadTask(this,new ActionCallback((Object) this, 14), 1);
        moviesLoadTask.execute();
    }

    public final void startSeriesSync() {
        if (!NetworkUtils.isConnected(this)) {
            seriesProgressBar.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        CatalogLoadTask seriesLoadTask = new CatalogLoadTask(this,new CallbackHandler(this, 17), 2);
        seriesLoadTask.execute();
    }

    // ──── Verifica se existe informação mínima de TV; exibe diálogo se não ──── //
    public final boolean ensureTvData() {
        // Returns false and shows an alert when no TV sync date is stored, so a caller can stop
        // before opening TV content.
        String tvDate = settings.getPref("date_tv");
        if (tvDate.isEmpty()) {
            Dialogs.showAlertDialog(this,new VuiActionCallback(this, 0));
            return false;
        }
        return true;
    }

    /**
     * Removes every pending runnable and message from the three progress handlers, so none run
     * after the views are gone, then closes the database helper. Any exception is swallowed, so
     * super.onDestroy is always reached.
     */
    @Override
    public final void onDestroy() {
        try {
            tvHandler.removeCallbacksAndMessages(null);
            moviesHandler.removeCallbacksAndMessages(null);
            seriesHandler.removeCallbacksAndMessages(null);
            if (resourceHolder != null) resourceHolder.close();
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    /**
     * A back key-down shows a dialog and is consumed, so the superclass never receives that event;
     * all other keys go to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Dialogs.showSimpleDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * settingsChanged is cleared before the three sections are refreshed from their saved sync
     * dates, so one change triggers one refresh. If recreatePending is set, the activity is
     * recreated after that refresh. The Lottie animation is bound again on every resume, and
     * super.onResume runs last.
     */
    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AppConfig.settingsChanged)) {
            // Resetar a variável para evitar execuções futuras
            AppConfig.settingsChanged = false;

            // Verificar novamente o estado da TV
            Boolean dateTv = settings.getPref("date_tv").isEmpty();
            updateSectionVisibility(dateTv, "date_tv", true);

            // Verificar novamente o estado de Filmes
            Boolean dateMovies = settings.getPref("date_movies").isEmpty();
            updateSectionVisibility(dateMovies, "date_movies", true);

            // Verificar novamente o estado de Séries
            Boolean dateSeries = settings.getPref("date_series").isEmpty();
            updateSectionVisibility(dateSeries, "date_series", true);
        }
        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            AppConfig.recreatePending = false; // evitar loop
            recreate();
        }

        LottieAnimationView animationView = findViewById(R.id.mmenuconfig);
        AccessibilityUtils.bindAnimation(this, animationView);

        super.onResume();
    }
}
