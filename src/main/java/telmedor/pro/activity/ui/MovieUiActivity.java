/*
 * Builds the landscape home screen: it binds menu views to click and long-click handlers and shows
 * the connection type and the account expiry countdown. It starts the poster, credentials and
 * catalog loads and, on non-TV devices, the ad loads. Shared state lives in fields: the session
 * helper supplies preferences and links, the three progress bars and counters track content
 * refreshes, and four main-looper handlers carry delayed work. The lifecycle sets the call order:
 * onCreate creates updateTask, onResume posts it and onPause removes it. onDestroy clears every
 * field handler and closes the database helper. When an AppConfig update flag equals "1", onCreate
 * resets the flag, shows that content type's progress views and posts a MovieRefreshRunnable 10 ms
 * later; refreshTv, refreshMovies and refreshSeries instead start a CatalogLoadTask for type index
 * 0, 1 or 2.
 */
package telmedor.pro.activity.ui;

import helpers.ThemeHelper;
import common.UiUtils;

import androidx.core.view.ViewCompat;
import compat.ViewStateMap;

import android.content.Context;
import android.content.Intent;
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

import androidx.datastore.preferences.protobuf.o_2;
import androidx.fragment.app.O_2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.protobuf.Q_2;

import base.BaseActivity;

import androidx.core.content.ContextCompat;

import format.DateFormatter;

import app.prefs.AppHelper;

import app.listeners.ActionCallback;
import app.listeners.CallbackHandler;
import app.listeners.LoadTask;
import app.listeners.ServiceRegistrarAdapter;

import app.ui.handlers.MovieClickListener;
import app.ui.handlers.MovieCallbacks;
import app.ui.handlers.MovieLongClickListener;
import app.ui.handlers.MovieProgressTask;
import handlers.MovieRefreshRunnable;
import app.ui.handlers.MovieUiCallback;
import handlers.MoviesCallback;
import handlers.TvSeriesCallback;

import app.support.MultiHolder;

import app.utils.DeviceSessionHelper;
import app.utils.MediaHelpers;

import app.data.ApiRequest;
import app.data.DatabaseHelper;

import app.dialog.Dialogs;

import app.iptv.CatalogLoadTask;
import app.iptv.ContentTask;

import app.ads.InterstitialAdListener;
import app.ads.RewardedAdListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import views.AccessibilityUtils;

import images.ImageLoader;
import images.ImageRequestBuilder;

import app.config.AppConfig;

import task.LoadListener;

import model.ServerEntry;

import push.AdManager;
import push.PermissionCallback;

import telmedor.pro.R;
import telmedor.pro.activity.WebActivityTeste;

public class MovieUiActivity extends BaseActivity {

    // -------------------------------------------------------------------------
    // Static state value, starts at 0.
    // -------------------------------------------------------------------------
    public static final int INITIAL_STATE = 0;
    // -------------------------------------------------------------------------
    // state / data
    // -------------------------------------------------------------------------
    public AppHelper session;
    /**
     * Created in onCreate and closed in onDestroy, so it is only usable between those two
     * callbacks.
     */
    public DatabaseHelper closeable;
    public DeviceSessionHelper dataManager;
    /**
     * Built in onCreate from this activity; onCreate uses it to build the "get_poster" request for
     * the LoadTask.
     */
    public ApiRequest helper;
    public Boolean enabled = Boolean.TRUE;

    /**
     * Theme-dependent drawable id from ThemeHelper, set in onCreate before any image load.
     * loadLogo uses it as both the placeholder and the error image, and it is the first image
     * shown in presets_list_image.
     */
    public int placeholderRes;
    /**
     * Holds "N/A" only until onCreate replaces it with the Settings.Secure android_id. That value
     * is appended to baseUrl to build the web_url of the expired-account page.
     */
    public String androidId = "N/A";
    /**
     * The session's TV app link, or "" when that link is blank, so the expired-account URL becomes
     * just the android id in that case.
     */
    public String baseUrl;

    // -------------------------------------------------------------------------
    // progress bars
    // -------------------------------------------------------------------------
    public ProgressBar tvProgress;
    public ProgressBar moviesProgress;
    /**
     * Bound in onCreate to R.id.tv_progress_bar, while tvProgress is bound to
     * R.id.live_progress_bar; the field name follows the content type, not the view id.
     */
    public ProgressBar seriesProgress;

    // -------------------------------------------------------------------------
    // text views
    // -------------------------------------------------------------------------
    public TextView descriptionText;

    // -------------------------------------------------------------------------
    // handlers
    // -------------------------------------------------------------------------
    public final  Handler mainHandler   = new Handler(Looper.getMainLooper());
    /**
     * Every handler runs on the main looper. Each content type has its own handler so onDestroy
     * can drop that type's whole queue with removeCallbacksAndMessages(null). In the shown code
     * mainHandler carries only updateTask.
     */
    public final  Handler tvHandler     = new Handler(Looper.getMainLooper());
    public final  Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final  Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * MovieProgressTask with mode 0, created near the end of onCreate. onResume posts it to
     * mainHandler and onPause and onDestroy remove it, so it must be non-null before the first
     * onResume.
     */
    public MovieProgressTask updateTask;

    /**
     * Each counter is reset to 0, together with its bar's progress, when onCreate starts that
     * type's flagged refresh.
     */
    public int tvProgressCount;
    public int moviesProgressCount;
    public int seriesProgressCount;
    // =========================================================================
    // loadPoster — load the selected server's image into a 200x200 target
    // =========================================================================
    public static void loadPoster(MovieUiActivity activity) {
        // The server lookup, the cast and the request all sit inside the try. An empty server
        // list, a logoIndex out of range or a non-ServerEntry element is swallowed, and no image
        // request is made.
        try {
            String serverUrl = ((ServerEntry) AppConfig.servers
                    .get(AppConfig.logoIndex)).url;
            ImageRequestBuilder request = ImageLoader.getInstance()
                    .load(serverUrl);
            request.prepare();
            // prepare() runs before the resize, so the size is set on the prepared request data;
            // the image is delivered to a MovieUiCallback at 200x200.
            request.data.resize(200, 200);
            request.into(new MovieUiCallback(activity));
        } catch (Exception e) {
            // Failures are dropped without a message; the activity keeps whatever image it already
            // shows.
            int flag = MediaHelpers.DEFAULT_FLAG;
        }
    }

    // =========================================================================
    // setDateVisibility — show/hide the progress texts of a content type
    // =========================================================================
    public final void setDateVisibility(Boolean isEmpty, String key, Boolean rawIsEmpty) {
        // key must not be null, because a switch on a null String throws NullPointerException. A
        // key other than the three preference names changes nothing.
        switch (key) {
            case "date_tv":
                // rawIsEmpty works as an apply gate: only Boolean.TRUE lets the views change, and
                // null or FALSE leaves them as they are.
                if (Boolean.TRUE.equals(rawIsEmpty)) {
                    View liveProgress = findViewById(R.id.update_live_text);
                    View txtTvLoading = findViewById(R.id.update_live_title);
                    View txtSeriesLoading = findViewById(R.id.update_live_icon);
                    View txtMoviesLoading = findViewById(R.id.update_live_status);
                    // Boolean.TRUE.equals turns a null isEmpty into GONE, so the live update texts
                    // show only when the "date_tv" preference is known to be empty. This branch,
                    // unlike the other two, calls setVisibility without null checks, so all four
                    // views must exist in the layout.
                    liveProgress.setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                    txtTvLoading.setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                    txtSeriesLoading.setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                    txtMoviesLoading.setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                }
                break;
            case "date_movies":
                if (Boolean.TRUE.equals(rawIsEmpty)) {
                    View progressMovies = findViewById(R.id.update_movies_text);
                    // The view is looked up on each call and skipped if the layout lacks it.
                    if (progressMovies != null) progressMovies.setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                }
                break;
            case "date_series":
                if (Boolean.TRUE.equals(rawIsEmpty)) {
                    View progressTv = findViewById(R.id.update_series_text);
                    if (progressTv != null) {
                        progressTv.setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                    }
                    break;
                }
                break;
        }
    }

    // =========================================================================
    // refreshTv — queue an async TV content reload
    // =========================================================================
    public final void refreshTv() {
        // Offline, the bar is hidden at once so it does not spin with no load behind it, and
        // message type 2 shows the connection error. Online, the load starts and the bar is left
        // as it is.
        if (!app.network.NetworkUtils.isConnected(this)) {
            tvProgress.setVisibility(android.view.View.GONE);
            UiUtils.showMessage(this, 2, getString(R.string.startup_network_connection_error_message));
        } else {
            // Type index 0 with TvSeriesCallback mode 0. refreshSeries reuses the same callback
            // class with mode 1 and index 2.
            new CatalogLoadTask(this, new TvSeriesCallback(this, 0), 0).execute();
        }
    }

    // =========================================================================
    // refreshMovies — queue an async Movies content reload
    // =========================================================================
    public final void refreshMovies() {
        if (!app.network.NetworkUtils.isConnected(this)) {
            moviesProgress.setVisibility(android.view.View.GONE);
            UiUtils.showMessage(this, 2, getString(R.string.startup_network_connection_error_message));
        } else {
            // Movies use type index 1 and their own callback class, MoviesCallback, in mode 0.
            new CatalogLoadTask(this, new MoviesCallback(this, 0), 1).execute();
        }
    }

    // =========================================================================
    // refreshSeries — queue an async Series content reload
    // =========================================================================
    public final void refreshSeries() {
        if (!app.network.NetworkUtils.isConnected(this)) {
            seriesProgress.setVisibility(android.view.View.GONE);
            UiUtils.showMessage(this, 2, getString(R.string.startup_network_connection_error_message));
        } else {
            // Series use type index 2 with TvSeriesCallback mode 1, which separates them from the
            // live TV reload.
            new CatalogLoadTask(this, new TvSeriesCallback(this, 1), 2).execute();
        }
    }

    // =========================================================================
    // checkTvAvailable — returns true if TV content is available, else shows
    // a dialog and returns false
    // =========================================================================
    public final boolean checkTvAvailable() {
        // A non-empty "date_tv" preference counts as TV content being present. Otherwise a message
        // dialog keyed "date_tv" is shown with MovieCallbacks mode 1, and the caller gets false so
        // it can stop.
        if (!session.getPref("date_tv").isEmpty()) return true;
        Dialogs.showMessageDialog(this, "date_tv", new MovieCallbacks(this, 1));
        return false;
    }

    // =========================================================================
    // loadLogo — load the provider logo into R.id.provider_logo_image
    // =========================================================================
    public final void loadLogo() {


        // The image view is cast without a null check, so R.id.provider_logo_image must exist in
        // the current layout.
        final ImageView fullScreenLogo = (ImageView) findViewById(R.id.provider_logo_image);

        // The background is made visible before the load, so it is on screen while the placeholder
        // shows.
        View background = findViewById(R.id.provider_logo_background);
        if (background != null) {
            background.setVisibility(View.VISIBLE);
        }
        // Unlike loadPoster, this lookup has no try, so an empty server list or a bad logoIndex
        // throws to the caller.
        String logoUrl = ((ServerEntry) AppConfig.servers.get(AppConfig.logoIndex)).url;
        ImageRequestBuilder request = ImageLoader.getInstance()
                .load(logoUrl);
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as a pending one.
        request.placeholder(placeholderRes);
        request.error(placeholderRes);
        // ActionCallback mode 11 receives the load result for this activity.
        request.into(fullScreenLogo, new ActionCallback((Object) this, 11));

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set first; every findViewById below depends on it.
        this.setContentView(R.layout.activity_main); // Inicializa sua UI principal

        // Orientation value 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
        this.setRequestedOrientation(0); // Aqui você define para  0 Horizontal  e 1 Para Vertical
        // Edge-to-edge drawing lets content go under the system bars, so the toolbar gets a
        // window-insets listener (ServiceRegistrarAdapter mode 11) to handle those insets.
        androidx.activity.EdgeToEdge.enable(this);
        View root = this.findViewById(R.id.toolbar);
        if (root != null) {
            // Aplica o InsetsListener na view usando o objeto utilitário
            ServiceRegistrarAdapter insetsListener = new ServiceRegistrarAdapter(11);
            ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        }

        c_2.I(this);
        c_2.t(this);

        c_2.u(this);




        // Read before the helpers are built and before the presets image is set, because that
        // image uses this value.
        this.placeholderRes = ThemeHelper.getPlaceholderRes(this);

        this.helper = new ApiRequest(this);
        this.session = new AppHelper(this, 15);
        this.closeable = new DatabaseHelper(this);
        this.dataManager = new DeviceSessionHelper(this);
        ((ImageView) this.findViewById(R.id.presets_list_image)).setImageResource(this.placeholderRes);


        // The poster request is sent only when online. Its result goes to CallbackHandler mode 14,
        // and offline the step is simply skipped with no message.
        if (app.network.NetworkUtils.isConnected(this)) {
            (new LoadTask((LoadListener) (new CallbackHandler(this, 14)),
                    this.helper.buildRequest("get_poster", "movie_ui", "", "", ""))).execute();

        }




        // These lookups must run before the flagged refresh blocks below, which set visibility and
        // progress on these bars.
        this.tvProgress = this.findViewById(R.id.live_progress_bar);
        this.moviesProgress = this.findViewById(R.id.movies_progress_bar);
        this.seriesProgress = this.findViewById(R.id.tv_progress_bar);

        // Settings.Secure can return null for android_id, which replaces the "N/A" default.
        String deviceId = Settings.Secure.getString(this.getContentResolver(), "android_id");
        this.androidId = deviceId;

        this.descriptionText = this.findViewById(R.id.two_pane);

        if (!this.session.getAppZap().trim().isEmpty()) {
            this.session.getAppZap();

        }

        if (!this.session.getSupportLink().trim().isEmpty()) {
            this.session.getSupportLink();
        }


        // A blank link is stored as "", so baseUrl is never the whitespace-only value.
        this.baseUrl = !this.session.getAppLinkTv().trim().isEmpty() ? this.session.getAppLinkTv() : "";

        ImageView checkConnection = (ImageView) this.findViewById(R.id.select_apps_unknown_sources_button);

        // The first match wins: offline, then Wi-Fi, then mobile, then Ethernet. If the device is
        // connected through some other transport, the icon keeps its layout image.
        if (!app.network.NetworkUtils.isConnected(this)) {
            // Não conectado - sem internet
            checkConnection.setImageResource(R.drawable.xc);

        } else if (app.network.NetworkUtils.isWifi(this)) {
            // Conectado via WiFi
            checkConnection.setImageResource(R.drawable.xu);

        } else if (app.network.NetworkUtils.isMobile(this)) {
            // Conectado via dados móveis
            checkConnection.setImageResource(R.drawable.x5);

        } else if (app.network.NetworkUtils.isEthernet(this)) {
            // Conectado via Ethernet
            checkConnection.setImageResource(R.drawable.x6);

        }

        TextView expiryView = this.findViewById(R.id.listMode);
        Date date;

        // This formatter uses the default locale. Its text is written to expiryView and then
        // replaced two statements after the countdown, so it is not what stays on screen.
        SimpleDateFormat mensagem = new SimpleDateFormat("dd MMMM yyyy HH:mm");
        java.util.Calendar calendarino = java.util.Calendar.getInstance();
        String data = mensagem.format(calendarino.getTime());
        // The expiry date is turned into "dd MMMM yyyy HH:mm" text. The next step parses it back
        // with a pt-BR locale, so the month names from DateFormatter must match pt-BR or the parse
        // throws and the catch skips the whole countdown.
        String expiryText = this.session != null ? DateFormatter.format(this.session.getExpDate(),
                "dd MMMM yyyy HH:mm") : null;

        try {
            // A null or unparseable expiryText throws here. The catch below then leaves expiryView
            // with its layout text, and neither the expired toast nor the web page is shown.
            date = (new SimpleDateFormat("dd MMMM yyyy HH:mm",
                    new Locale("pt", "BR"))).parse(expiryText);

            Date novaData = new Date(); // Data atual

            // Calcula a diferença em milissegundos entre as duas datas
            long difMilissegundos = date.getTime() - novaData.getTime();

            // Converte milissegundos em dias, horas e minutos (mesmo que negativos)
            java.util.concurrent.TimeUnit timeUnit = java.util.concurrent.TimeUnit.DAYS;
            java.util.concurrent.TimeUnit timeUnitHoras = java.util.concurrent.TimeUnit.HOURS;
            java.util.concurrent.TimeUnit timeUnitMinutos = java.util.concurrent.TimeUnit.MINUTES;

            // TimeUnit.convert truncates toward zero. A difference of 1 day 5 h 7 min gives dias
            // 1, and anything under 24 h in either direction gives dias 0.
            long dias = timeUnit.convert(difMilissegundos, TimeUnit.MILLISECONDS);
            // The remainders keep the sign of the difference. Example with 1 day 5 h 7 min ahead:
            // 29 total hours % 24 = 5 and 1747 total minutes % 60 = 7.
            long horas = timeUnitHoras.convert(difMilissegundos, TimeUnit.MILLISECONDS) % 24;
            long minutos = timeUnitMinutos.convert(difMilissegundos, TimeUnit.MILLISECONDS) % 60;

// Verifica se a contagem está negativa (ou seja, a data já passou)
            int sinal = difMilissegundos < 0 ? -1 : (difMilissegundos == 0 ? 0 : 1);
            // Java's % keeps the dividend's sign, so for a past date horas and minutos are zero or
            // negative; adding 24 and 60 lifts them. Example at 90 minutes past: horas -1 becomes
            // 23 and minutos -30 becomes 30.
            if (sinal < 0) {
                horas = horas + 24;  // Ajusta as horas para o lado positivo
                minutos = minutos + 60;  // Ajusta os minutos para o lado positivo
            }

// Variável para guardar a mensagem final
            String mensagemVencimento;

// Verifica se o vencimento foi alcançado (0 dias, 0 horas e 0 minutos)
            if (dias == 0 && horas == 0 && minutos == 0) {
                // Reached only when the expiry is under a minute ahead or exactly now. A past date
                // never gets here, because the adjustment above makes minutos at least 1, so it
                // goes to the expired branch.
                mensagemVencimento = "  Vence agora!  ";  // Mensagem de vencimento
            } else if (sinal < 0) {
                // Caso a data tenha passado, avisa e abre a página web
                Toast.makeText(this, "Sua conta Venceu!", Toast.LENGTH_LONG).show();
                // Math.abs is applied only to dias. After the adjustment above, horas and minutos
                // are already non-negative.
                mensagemVencimento = "\ufffd Venceu h\u00e1 " + Math.abs(dias) + " dia(s), " + horas + " hora(s) e " + minutos + " minuto(s) ❌";

                // The expired branch opens the web page each time onCreate reaches it, on top of
                // this activity. web_url is baseUrl followed by androidId.
                Intent intent = new Intent(this, WebActivityTeste.class);
                intent.putExtra("web_url", baseUrl + this.androidId);
                intent.putExtra("page_title", this.getResources().getString(R.string.update_twelve));
                ContextCompat.startActivity(this, intent, null);
            } else if (dias == 0) {
                // Caso a data seja hoje, mas ainda tenha tempo para vencer
                mensagemVencimento = "Vence hoje em " + horas + " hora(s) e " + minutos + " minuto(s)  ⚠️";
            } else if (dias == 1) {
                // Caso a data seja amanhã
                mensagemVencimento = "  Vence amanhã às " + horas + "h" + minutos;
            } else if (dias < 7) {
                // Caso a data seja dentro de uma semana
                mensagemVencimento = "Vence em ⭐ " + dias + " dias";
            } else if (dias < 30) {
                // Caso a data seja dentro de um mês
                mensagemVencimento = "⭐ Vence em " + (dias / 7) + " semanas";
            } else if (dias < 365) {
                // Caso a data seja dentro de um ano
                mensagemVencimento = "  Vence em " + (dias / 30) + " meses";
            } else {
                // Caso a data seja após 1 ano
                mensagemVencimento = "  Vence em " + (dias / 365) + " anos";
            }

// Atualiza a interface do usuário com a data e a variável data
            expiryView.setText(data);
            // Overwrites the formatted current date set just before, so the countdown message is
            // the text that remains.
            expiryView.setText(mensagemVencimento);  // Exibe a mensagem da variável data no TextView
        } catch (Exception e) {
            int flag = MediaHelpers.DEFAULT_FLAG;
        }

        // A blank share link shows as empty text instead of whitespace.
        this.descriptionText.setText(!this.session.getShareLink().trim().isEmpty() ? this.session.getShareLink() : "");

        View targetView;
        // The view is hidden only when downloads are disabled; its click listener below is still
        // attached.
        if (!this.session.isDownloadEnabled() && (targetView = this.findViewById(R.id.nav_fullscreen)) != null) {
            targetView.setVisibility(View.GONE);
        }

        // Only an explicit FALSE hides the radio view; a null result keeps it visible.
        if (Boolean.FALSE.equals(this.session.isRadioEnabled()) && (targetView = this.findViewById(R.id.id_tvIP)) != null) {
            targetView.setVisibility(View.GONE);
        }

        // Each view gets MovieClickListener with its own mode number, so the listener's action is
        // picked by the second argument. These lookups have no null checks, so every id must exist
        // in the layout.
        this.findViewById(R.id.btnTvGuiaGrid).setOnClickListener(new MovieClickListener(this, 7));
        this.findViewById(R.id.nav_fullscreen).setOnClickListener(new MovieClickListener(this, 10));
        this.findViewById(R.id.priceLevel).setOnClickListener(new MovieClickListener(this, 11));
        this.findViewById(R.id.subtitleView).setOnClickListener(new MovieClickListener(this, 12));
        this.findViewById(R.id.roomIcon).setOnClickListener(new MovieClickListener(this, 0));
        this.findViewById(R.id.bg_animation_5).setOnClickListener(new MovieClickListener(this, 1));
        this.findViewById(R.id.bg_animation_1).setOnClickListener(new MovieClickListener(this, 2));
        this.findViewById(R.id.bg_animation_3).setOnClickListener(new MovieClickListener(this, 3));
        this.findViewById(R.id.bg_animation_8).setOnClickListener(new MovieClickListener(this, 4));
        this.findViewById(R.id.bg_animation_2).setOnClickListener(new MovieClickListener(this, 5));
        this.findViewById(R.id.hintView).setOnClickListener(new MovieClickListener(this, 8));
        this.findViewById(R.id.id_tvIP).setOnClickListener(new MovieClickListener(this, 9));
        View longClickView;
        // Long-click modes 0 to 2 go to the same three views that have click modes 1 to 3.
        if ((longClickView = this.findViewById(R.id.bg_animation_5)) != null) {
            longClickView.setOnLongClickListener(new MovieLongClickListener(this, 0));
        }

        if ((longClickView = this.findViewById(R.id.bg_animation_1)) != null) {
            longClickView.setOnLongClickListener(new MovieLongClickListener(this, 1));
        }

        if ((longClickView = this.findViewById(R.id.bg_animation_3)) != null) {
            longClickView.setOnLongClickListener(new MovieLongClickListener(this, 2));
        }

        // The TV flag comes from Q_2.b on the session, while movies and series test their
        // preference directly. With apply TRUE, each update text is visible only when its flag is
        // TRUE.
        Boolean tvEmpty = Q_2.b(this.session, "date_tv");
        Boolean apply = Boolean.TRUE;
        this.setDateVisibility(tvEmpty, "date_tv", apply);
        // An empty "date_movies" preference shows the movies update text; any stored value hides
        // it.
        this.setDateVisibility(this.session.getPref("date_movies").isEmpty(), "date_movies", apply);
        this.setDateVisibility(this.session.getPref("date_series").isEmpty(), "date_series", apply);

        if (app.network.NetworkUtils.isConnected(this)) {
            (new ContentTask(new MoviesCallback(this, 1),
                    this.session.getServerUrl(),
                    MediaHelpers.buildCredentialsBody(this.session.getUsername(),
                            this.session.getPassword()))).execute();
        }

        // Verifica se deve atualizar os canais de TV

        if (AppConfig.liveUpdated.equals("1")) {

            // Each flag is reset to "0" before the refresh work, so a later onCreate, such as
            // after recreate(), does not start the same refresh again. The equals call sits
            // outside the try, so the flag must be non-null.
            try {
                // Altera o valor para indicar que a atualização está em andamento
                AppConfig.liveUpdated = "0";

                // ID 0 - Mostra o progresso como ativo
                this.tvProgress.setVisibility(View.VISIBLE);

                // Resetando progresso
                this.tvProgressCount = 0;
                // The bar and its counter are reset together so the refresh starts from zero.
                this.tvProgress.setProgress(0);


                // These are the same four views that setDateVisibility handles for "date_tv". Here
                // they are null-checked and forced visible for the running update.
                View liveText = this.findViewById(R.id.update_live_text);
                View tvLoading = this.findViewById(R.id.update_live_title);
                View seriesLoading = this.findViewById(R.id.update_live_icon);
                View moviesLoading = this.findViewById(R.id.update_live_status);

                if (liveText != null) {
                    liveText.setVisibility(View.VISIBLE);
                }

                if (tvLoading != null) {
                    tvLoading.setVisibility(View.VISIBLE);
                }

                if (seriesLoading != null) {
                    seriesLoading.setVisibility(View.VISIBLE);
                }

                if (moviesLoading != null) {
                    moviesLoading.setVisibility(View.VISIBLE);
                }


                // Adiciona a tarefa de atualização para ser executada após 10ms
                tvHandler.postDelayed(new MovieRefreshRunnable(this, 3), 10L);
            } catch (Exception e) {
                    int flag = MediaHelpers.DEFAULT_FLAG;
            }
        }

// Verifica se deve atualizar os filmes
        if (AppConfig.moviesUpdated.equals("1")) {

            // The movies flag follows the same reset-then-show order as live TV. Its refresh runs
            // as MovieRefreshRunnable mode 4 on moviesHandler.
            try {
                // Altera o valor para indicar que a atualização está em andamento
                AppConfig.moviesUpdated = "0";

                // ID 1 - Mostra o progresso como ativo para filmes

                this.moviesProgress.setVisibility(View.VISIBLE);

                // Resetando progresso
                this.moviesProgressCount = 0;
                this.moviesProgress.setProgress(0);


                View moviesText = this.findViewById(R.id.update_movies_text);
                if (moviesText != null) {
                    moviesText.setVisibility(View.VISIBLE);
                }


                // The 10 ms delay lets onCreate finish first. Because the runnable goes on
                // moviesHandler, onDestroy can cancel it if the activity is destroyed before it
                // runs.
                moviesHandler.postDelayed(new MovieRefreshRunnable(this, 4), 10L);
            } catch (Exception e) {
                    int flag = MediaHelpers.DEFAULT_FLAG;
            }
        }

// Verifica se deve atualizar as séries
        if (AppConfig.seriesUpdated.equals("1")) {

            // The series flag is handled like the others and posts MovieRefreshRunnable mode 5 on
            // seriesHandler.
            try {
                // Altera o valor para indicar que a atualização está em andamento
                AppConfig.seriesUpdated =  "0";

                // ID 2 - Mostra o progresso como ativo para séries

                this.seriesProgress.setVisibility(View.VISIBLE);

                // Resetando progresso
                this.seriesProgressCount = 0;
                this.seriesProgress.setProgress(0);


                View seriesText = this.findViewById(R.id.update_series_text);
                        if (seriesText != null) {
                            seriesText.setVisibility(View.VISIBLE);
                        }

                        // Series text visibility and the delayed refresh are both inside the try,
                        // so a failure in either skips the rest of the block without a message.
                        seriesHandler.postDelayed(new MovieRefreshRunnable(this, 5), 10L);
            } catch (Exception e) {
                    int flag = MediaHelpers.DEFAULT_FLAG;
            }

        }


        Handler handler = new Handler(Looper.getMainLooper());
        // MovieProgressTask mode 1 runs once 600 ms after onCreate. It goes on a local handler,
        // not on one of the fields.
        handler.postDelayed(new MovieProgressTask(this, 1),  600L);


// Se não for TV, inicializa o MultiHolder e carrega os anúncios
        if (!UiUtils.isTv(this)) {
            (new MultiHolder(this)).requestConsentUpdate();

            // se algum dos flags for verdadeiro, carrega o anúncio premiado
            if (AppConfig.rewardAdOnLive ||
                    AppConfig.rewardAdOnMovie ||
                    AppConfig.rewardAdOnEpisodes ||
                    AppConfig.rewardAdOnSingle ||
                    AppConfig.rewardAdOnLocal
            ) {
                Context appContext = this.getApplicationContext();
                AdRequest adRequest = (new com.google.android.gms.ads.AdRequest.Builder()).build();

                // The rewarded ad is loaded with the application context if any one of the five
                // reward flags is true. The result goes to RewardedAdListener.
                RewardedAd.load(appContext, AppConfig.rewardedAdUnitId, adRequest, new RewardedAdListener());
            }


            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                Context appContext = this.getApplicationContext();
                // The Bundle returned for the "npa"/"1" pair is attached as AdMobAdapter network
                // extras on the interstitial request only; the rewarded request above has no
                // extras.
                Bundle extras = o_2.g("npa", "1");
                AdRequest interstitialRequest = (new com.google.android.gms.ads.AdRequest.Builder()).addNetworkExtrasBundle(
                        AdMobAdapter.class, extras).build();
                // Loads only when interstitialEnabled is exactly TRUE; a null value skips it.
                InterstitialAd.load(appContext, AppConfig.interstitialAdUnitId, interstitialRequest, new InterstitialAdListener());
            }


        }

        // Created after every early lookup and before onResume, which posts it.
        this.updateTask = new MovieProgressTask(this, 0);


        this.findViewById(R.id.twoPane).setOnClickListener(new MovieClickListener(this, 6));

        AdManager.getInstance().requestPermission(false, new PermissionCallback());

        // apply the animation to the logo
        LottieAnimationView logo = findViewById(R.id.btnTvGuiaGrid);
        // btnTvGuiaGrid, which already has a click listener, is also used as a Lottie view.
        // onResume applies the animation again.
        AccessibilityUtils.applyAnimation(this, logo);

        // handle system back button with new dispatcher API
        O_2 backCb = new O_2(this,22);
        // The callback is tied to this activity as lifecycle owner, so the dispatcher removes it
        // when the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, backCb);

        // On TV, focus starts on bg_animation_5 so directional navigation has a starting point.
        // The view is not null-checked.
        if (UiUtils.isTv(this)) {
            View target = this.findViewById(R.id.bg_animation_5);
            target.requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        // Each cleanup step is inside one try. A failure is swallowed and super.onDestroy still
        // runs, but any later step in the block is skipped.
        try {
            // Remove as tarefas agendadas no mainHandler
            if (mainHandler != null) {
                // Stops any pending updateTask, which onResume may have posted.
                mainHandler.removeCallbacks(updateTask);
            }
            // Remove todas as tarefas enfileiradas nos Handlers específicos
            if (tvHandler != null) {
                // A null token clears every queued callback and message, including a pending
                // MovieRefreshRunnable, so it cannot run against a destroyed activity.
                tvHandler.removeCallbacksAndMessages(null);
            }
            if (moviesHandler != null) {
                moviesHandler.removeCallbacksAndMessages(null);
            }

            if (seriesHandler != null) {
                seriesHandler.removeCallbacksAndMessages(null);
            }





            if (closeable != null) {
                // Closed last, after the queued tasks are removed.
                closeable.close();
            }
        } catch (Exception e) {
            int flag = MediaHelpers.DEFAULT_FLAG;
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Action 0 is KeyEvent.ACTION_DOWN. A back key down shows the simple dialog and is
        // consumed; every other key or action goes to the superclass.
        if (event.getAction() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {

            Dialogs.showSimpleDialog(this);
             return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops updateTask while the screen is not visible; onResume posts it again.
        this.mainHandler.removeCallbacks(this.updateTask);
     }

    @Override
    public final void onResume() {
        // reapply the logo animation
        LottieAnimationView logo = findViewById(R.id.btnTvGuiaGrid);
        // The animation is applied before super.onResume.
        AccessibilityUtils.applyAnimation(this, logo);
        super.onResume();
        // Posted with no delay on each resume, so updateTask runs again every time the screen
        // returns.
        this.mainHandler.post(this.updateTask);

        if (Boolean.TRUE.equals(AppConfig.recreatePending)) {
            // The flag is cleared before recreate(), so the new instance's onResume does not
            // recreate it again.
            AppConfig.recreatePending = Boolean.FALSE;
            this.recreate();
        }
    }
}
