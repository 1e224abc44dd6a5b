/*
 * Shows the landscape splash screen, sets its themed background, prepares optional splash audio
 * and then routes the user to the next screen. onCreate starts several delayed and parallel loads
 * on a shared ChunkInfo controller, all tied to one CallbackDispatcher, and posts a 5-second
 * LauncherTask on launcherHandler. When initLazy is called it submits setup tasks to a small pool,
 * and it falls back to initNormal if it cannot. initNormal prepares the player before checking
 * connectivity, and the connectivity check either finishes the splash, shows the offline dialog,
 * or loads remote content. routeNextScreen turns the stored preferences into either a blocking
 * DialogActivity or a login-type destination, and navigate always finishes this activity.
 * onDestroy tears down the player, the lazy manager, the controller and launcherHandler's pending
 * callbacks.
 */
package telmedor.pro.activity;

import ui.ActivityRunnable;

import lazy.ActionDialog;

import app.tasks.TaskRunner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.airbnb.lottie.LottieAnimationView;
import com.google.protobuf.Q_2;

import base.BaseActivity;

import app.prefs.AppHelper;

import app.listeners.CallbackHandler;
import app.listeners.CallbackDispatcher;
import app.listeners.LauncherTask;
import app.listeners.MultiCallback;
import app.listeners.LoadTask;
import app.listeners.PlayerEventListener3;
import app.listeners.ContentLoadTask;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import app.support.MultiHolder;
import support.DownloadManager;


import app.utils.MediaHelpers;
import app.utils.ThemeManager;

import splash.ChunkInfo;
import splash.CompletionTask;
import splash.PreloadTask;
import splash.TimeoutRunnable;

import progress.DelayedRunnable;
import loaders.LoadCallable;
import views.AccessibilityUtils;
import assets.AssetCopier;
import app.config.AppConfig;
import helpers.ThemeHelper;
import app.network.NetworkUtils;

import telmedor.pro.R;

/**
 * LauncherActivity
 * - Aplica o fundo do tema, prepara o player de audio da splash e:
 *   - com internet, carrega o conteudo e navega
 *   - sem internet, mostra dialogo
 *   - verifica configuracoes e navega
 */
public class LauncherActivity extends BaseActivity {

    private static final String TAG = "LauncherActivity";

    // Constantes
    private static final int PRELOAD_THREADS = 3;   // Threads para preload paralelo


    // Views e estado
    public ProgressBar splashProgress;             // ProgressBar da splash

    // Controllers
    public ChunkInfo splashController;           // Controla progresso e carregamento
    public AppHelper prefsHolder;             // Helper de preferencias
    public ExoPlayer splashPlayer = null;         // Player para o audio da splash (se habilitado)
    
    // Componentes de performance
    public DownloadManager cacheManager;          // Gerencia cache
    public ActionDialog lazyLoadManager;        // Gerencia carregamento lazy

    /**
     * Holds the notification helper; initNormal creates a new instance on each call, replacing any
     * earlier one.
     */
    public MultiHolder initializer;
    /**
     * Set to true at the end of initNormal even when that method caught an exception, so it marks
     * that initialization was attempted and ended, not that it succeeded.
     */
    public boolean initDone = false; // flag para indicar se a inicializacao terminou

    public boolean resumed = false;

    /**
     * Used as the mode of the 5-second LauncherTask posted in onCreate.
     */
    public static final int DEFAULT_INT = 0;

    /**
     * Bound to the main looper so that posted tasks run on the UI thread; onDestroy clears
     * everything posted here, so the onCreate timeout cannot fire after the activity is destroyed.
     */
    private final Handler launcherHandler = new Handler(Looper.getMainLooper());

    /**
     * Aplica o fundo do tema, agenda a barra de progresso e inicia o carregamento em segundo plano
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication app = (MyApplication) getApplication();
        androidx.activity.EdgeToEdge.enable(this);
        setContentView(R.layout.activity_splash_theme);

        // Forcar orientacao horizontal (landscape)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        com.bumptech.glide.c_2.t(this);
        com.bumptech.glide.c_2.u(this);
        com.bumptech.glide.c_2.p(this);
        com.bumptech.glide.c_2.v(this);

        // Created before any preference is read, because the theme choice below and every later
        // flag check go through its prefs and editor.
        prefsHolder = new AppHelper(this, 15);

        // Aplicar background baseado no theme selecionado
        View themeBg = AccessibilityUtils.findView(this, R.id.theme_bg);
        if (themeBg == null) {
            Log.w(TAG, "theme_bg view not found");
        }

        final AssetCopier assets = AssetCopier.getInstance(this);
        // Stored values 2 and 3 pick a fixed drawable; any other value falls through to the
        // ThemeManager index, e.g. index 1 gives theme_g_1, 2 gives theme_p_2, 3 gives theme_c_1
        // and 0 gives theme_c_3.
        int storedTheme = ((SharedPreferences) prefsHolder.prefs).getInt("is_theme", 0);
        if (storedTheme == 2) themeBg.setBackgroundResource(R.drawable.theme_p_2);
        else if (storedTheme == 3) themeBg.setBackgroundResource(R.drawable.theme_c_3);
        else {
            int themeIndex = new ThemeManager(this).themeIndex;
            AssetCopier assetsLocal = AssetCopier.getInstance(this);
            int previewRes = themeIndex == 1 ? R.drawable.theme_g_1 : (themeIndex == 2 ? R.drawable.theme_p_2 : (themeIndex == 3 ? R.drawable.theme_c_1 : R.drawable.theme_c_3));
            // Usa o drawable em cache, carregando e guardando quando ausente
            String cacheKey = String.valueOf(previewRes);
            // The shared LruCache is keyed by the resource id as a string, so every screen that
            // asks for the same drawable id reuses one loaded instance.
            LruCache cache = assetsLocal.cache;
            Drawable cachedOrLoaded = (Drawable) cache.get(cacheKey);
            if (cachedOrLoaded == null) {
                cachedOrLoaded = androidx.core.content.ContextCompat.getDrawable(assetsLocal.context, previewRes);
                // Only non-null drawables are stored, so a failed load is tried again next time
                // instead of caching the failure.
                if (cachedOrLoaded != null) {
                    cache.put(cacheKey, cachedOrLoaded);
                }
            }
            // If neither the cache nor ContextCompat produced a drawable, the view is left to
            // resolve the resource id itself.
            if (cachedOrLoaded != null) themeBg.setBackground(cachedOrLoaded);
            else themeBg.setBackgroundResource(previewRes);
        }

        int currentTheme = ((SharedPreferences) prefsHolder.prefs).getInt("is_theme", 0);
        // The TaskRunner runs on the AssetCopier executor with the theme value read just above,
        // keeping that work off the main thread.
        assets.executor.execute(new TaskRunner(assets, currentTheme, 5));

        // -- Barra de progresso e controlador --
        // Localiza a ProgressBar criada no XML (pb_splash)
        splashProgress = (ProgressBar) AccessibilityUtils.findView(this, R.id.pb_splash);
        if (splashProgress == null) Log.e(TAG, "pb_splash ProgressBar not found");

        cacheManager = new DownloadManager(this);
        lazyLoadManager = new ActionDialog(this);

        // The controller owns the handler and executor used below, so releasing it in onDestroy
        // stops this whole loading chain.
        splashController = new ChunkInfo();
        // agenda exibicao da barra apenas se a inicializacao demorar mais que um curto periodo
        splashController.handler.postDelayed(new DelayedRunnable(splashController, splashProgress, 8), 1000);
        // The progress bar appears only if initialization is still running after 1000 ms. The
        // TimeoutRunnable gets the same onReady dispatcher at 8000 ms, so readiness can arrive
        // either from the loads or from the timeout.
        ChunkInfo controller = splashController;
        CallbackDispatcher onReady = new CallbackDispatcher(this, 1);
        controller.handler.postDelayed(new TimeoutRunnable(controller, onReady, 0), 8000);
        // Carregamentos paralelos; a ultima tarefa aguarda os tres resultados
        ExecutorService executor = controller.executor;
        // The config load and the two preloads are submitted first so that their futures exist
        // when CompletionTask is built. CompletionTask receives all three futures and onReady, so
        // it can wait for every result before reporting.
        Future configFuture = executor.submit(new LoadCallable(controller, onReady, 1));
        Future firstPreload = executor.submit(new PreloadTask(controller, 0));
        Future secondPreload = executor.submit(new PreloadTask(controller, 1));
        executor.submit(new CompletionTask(controller, configFuture, firstPreload, secondPreload, onReady));

        // This timeout is posted on launcherHandler, not on the controller's handler, so onDestroy
        // cancels it separately.
        launcherHandler.postDelayed(new LauncherTask(this, DEFAULT_INT), 5000); // 5 segundos timeout
    }

    /**
     * Inicializacao em segundo plano; usa a inicializacao normal se falhar
     */
    public static void initLazy(LauncherActivity activity) {
        try {
            // Without a lazy manager the work is done synchronously through initNormal instead.
            if (activity.lazyLoadManager == null) {
                Log.w(TAG, "LazyLoadManager n\u00e3o dispon\u00edvel, usando inicializa\u00e7\u00e3o normal");
                // Fallback para inicializacao normal
                activity.initNormal();
                return;
            }
            
            // Each call creates its own pool of PRELOAD_THREADS (3) threads, which matches the
            // three tasks at most that are submitted below.
            ExecutorService executor = Executors.newFixedThreadPool(PRELOAD_THREADS);
            
            executor.submit(new LauncherTask(activity, 8));
            // The audio task is added only when the splash_audio preference is true, with true as
            // the default when the key is absent; otherwise two tasks run.
            if (Boolean.TRUE.equals(((SharedPreferences) activity.prefsHolder.prefs).getBoolean("splash_audio", true))) {
                executor.submit(new LauncherTask(activity, 9));
            }
            executor.submit(new LauncherTask(activity, 10));
            // shutdown lets the queued tasks finish but accepts no new ones, so the pool's threads
            // end once the last task completes.
            executor.shutdown();
        } catch (Exception e) {
            // Only exceptions thrown while the pool is set up land here; failures inside the
            // submitted tasks stay in their futures and do not trigger this fallback.
            Log.e(TAG, "Erro cr\u00edtico na inicializa\u00e7\u00e3o lazy, usando fallback", e);
            // Fallback para inicializacao normal - evita crash fatal
            activity.initNormal();
        }
    }
    
    /**
     * Inicializacao normal como fallback quando lazy loading falha
     */
    public final void initNormal() {
        try {
            // The player setup runs before the connectivity check because the offline path can
            // reach onSplashFinished, which plays splashPlayer only if it already exists and
            // otherwise routes directly.
            this.initializer = new MultiHolder(this, 16);
            
            // Configura componentes essenciais
            setupSplashPlayer();
            
            // Verifica conectividade
            checkConnectivity();
            
            MultiHolder holder = this.initializer;
            holder.showWelcomeNotification();
            holder.showInactivityNotification();
            this.initializer.showInactivityNotification();
            
            // Marca como concluido
            initDone = true;
        } catch (Exception e) {
            // Any failure in the steps above skips the remaining ones but still marks the work as
            // done.
            Log.e(TAG, "Erro na inicializa\u00e7\u00e3o normal, continuando sem alguns componentes", e);
            // Mesmo com erro, continua - evita crash
            initDone = true;
        }
    }
    
    /**
     * Sem internet: segue ou mostra dialogo; com internet: carrega o conteudo remoto
     */
    public final void checkConnectivity() {
        if (!NetworkUtils.isConnected(this)) {
            // Offline, the is_about check decides between finishing the splash without a network
            // and showing the no-internet dialog.
            if (Q_2.o((SharedPreferences) prefsHolder.prefs, "is_about", false, Boolean.TRUE)) {
                onSplashFinished();
            } else {
                // Mostrar dialogo sem conexao
                String title = getString(R.string.no_internet);
                String message = getString(R.string.connect_to_the_internet);
                // The dialog is not posted when the activity is already finishing.
                if (isFinishing()) return;
                // runOnUiThread runs the ActivityRunnable at once on the main thread and posts it
                // there from any other thread.
                runOnUiThread(new ActivityRunnable(this, title, message, 10));
            }
        } else {
            // Online, the remote content is loaded with MultiCallback, and a separate 5-second
            // LauncherTask is posted on a new main-looper handler.
            new ContentLoadTask(this, new MultiCallback(this, 0)).execute();

            new Handler(Looper.getMainLooper()).postDelayed(new LauncherTask(this, 7), 5000); // 5 segundos timeout
        }
    }

    /**
     * Verifica atualizacao, manutencao, modo desenvolvedor e VPN; depois navega conforme o login_type.
     */
    public final void routeNextScreen() {
        // When this is_about check passes, the theme is forced to index 3 and stored as theme_page
        // 3, every activity is refreshed, and is_about is then written as true through the
        // helper's editor.
        if (Q_2.o((SharedPreferences) prefsHolder.prefs, "is_about", false, Boolean.FALSE)) {
            ThemeManager themeManager = new ThemeManager(this);
            themeManager.themeIndex = 3;
            SharedPreferences.Editor themeEditor = (SharedPreferences.Editor) themeManager.preferenceStore.editor;
            themeEditor.putInt("theme_page", 3);
            themeEditor.apply();
            ThemeManager.refreshAllActivities();

            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsHolder.editor;
            editor.putBoolean("is_about", true);
            editor.apply();
        }

        // The blocking checks run in a fixed order: update, maintenance, developer mode, VPN. Each
        // one opens DialogActivity and returns, so only the first match is shown and no
        // destination screen is opened. An update is ignored when updateMode is 2.
        if (Boolean.TRUE.equals(AppConfig.updateAvailable) && AppConfig.updateMode != 2) {
            showDialog("upgrade");
            return;
        }
        if (Q_2.o((SharedPreferences) prefsHolder.prefs, "is_maintenance", false, Boolean.TRUE)) {
            showDialog("maintenance");
            return;
        }

        // Verifica modo desenvolvedor: se is_apk==true e modo desenvolvedor estiver ativado -> dialog
        if (Q_2.o((SharedPreferences) prefsHolder.prefs, "is_apk", false, Boolean.TRUE)) {
            // Developer settings are read only on API 31 and above, with 0 as the default. A
            // SecurityException is swallowed and the flow continues, so an unreadable setting
            // never blocks routing.
            if (Build.VERSION.SDK_INT >= 31) {
                try {
                    int dev = Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
                    if (dev == 1) {
                        showDialog("developer");
                        return;
                    }
                } catch (SecurityException e) {
                    int flag = MediaHelpers.DEFAULT_FLAG;
                }
            } else {
                int flag = MediaHelpers.DEFAULT_FLAG;
            }
        }

        // Verifica VPN se habilitada
        if (Q_2.o((SharedPreferences) prefsHolder.prefs, "is_vpn", false, Boolean.TRUE)) {
            // A missing service, active network or capabilities object counts as no VPN, so the
            // flow continues to navigation.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        showDialog("vpn");
                        return;
                    }
                }
            }
        }

        // Example: "videos" opens LocalStorageActivity, and a null or unknown value reaches the
        // final else branch and opens SignInDeviceActivity.
        String loginType = prefsHolder.getLoginType();
        if ("single_stream".equals(loginType)) {
            navigate(SingleStreamActivity.class, null);
        } else if ("videos".equals(loginType)) {
            navigate(LocalStorageActivity.class, null);
        } else if ("playlist".equals(loginType)) {
            navigate(PlaylistActivity.class, null);
        } else if ("one_ui".equals(loginType) || "stream".equals(loginType)) {
            // The load path is taken only when neither the first_open check nor the autologin
            // check passes; in every other case the user goes to device sign-in.
            if (!Q_2.o((SharedPreferences) prefsHolder.prefs, "first_open", true, Boolean.TRUE) && !Q_2.o((SharedPreferences) prefsHolder.prefs, "autologin", false, Boolean.FALSE)) {
                // The finishing check comes before the connectivity check, so a closing activity
                // starts neither the dialog nor the load.
                if (isFinishing()) return;
                if (!NetworkUtils.isConnected(this)) {
                    ThemeHelper.showNoInternet(this);
                } else {
                    // Online, LoadTask runs with a CallbackHandler, and no navigation happens
                    // here; offline, ThemeHelper shows the no-internet screen instead.
                    new LoadTask(this, new CallbackHandler(this, 3)).execute();
                }
            } else {
                Bundle b = new Bundle();
                b.putString("from", "");
                navigate(SignInDeviceActivity.class, b);
            }
        } else {
            // An empty "from" extra marks a normal entry, unlike showDialog, which puts the dialog
            // type in the same key.
            Bundle b = new Bundle();
            b.putString("from", "");
            navigate(SignInDeviceActivity.class, b);
        }
    }

    /**
     * Passes the dialog type, such as "upgrade" or "vpn", as the "from" extra; navigate then
     * finishes this activity.
     */
    public final void showDialog(String type) {
        Bundle b = new Bundle();
        b.putString("from", type);
        navigate(DialogActivity.class, b);
    }

    /**
     * Configura o ExoPlayer com buffers reduzidos para o audio da splash
     */
    public final void setupSplashPlayer() {
        // Verifica se o audio da splash esta habilitado (padrao: true)
        if (Q_2.o((SharedPreferences) prefsHolder.prefs, "splash_audio", true, Boolean.TRUE)) {
            try {
                DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                        .setBufferDurationsMs(
                                1000,  // min buffer ms
                                2000,  // max buffer ms
                                500,   // buffer para iniciar a reproducao
                                1000   // buffer apos rebuffer
                        )
                        .build();
                // Built with the reduced LoadControl above; the player stays null when
                // splash_audio is off, and onSplashFinished checks for that.
                splashPlayer = new ExoPlayer.Builder(this)
                        .setLoadControl(loadControl)
                        .build();
                        
                // Configura data source factory
                DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(Util.getUserAgent(this, "TvEPlayerPro"));
                // DefaultDataSource handles android.resource URIs itself, and the HTTP factory is
                // used only for network URIs.
                DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, httpFactory);
                // The URI is built from the package name and the raw resource id, so the clip is
                // read from the APK.
                String path = "android.resource://" + getPackageName() + "/" + R.raw.launcher_bg;
                Uri uri = Uri.parse(path);
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                    .Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                
                // Configura o player
                splashPlayer.setMediaSource(mediaSource);
                // The player is prepared but does not start; playback begins only when
                // onSplashFinished calls play().
                splashPlayer.prepare();
                splashPlayer.setPlayWhenReady(false);
                
                // Listener para quando terminar
                splashPlayer.addListener(new PlayerEventListener3(this));
            } catch (Exception e) {
                // Any setup failure skips the audio by routing at once, unless the activity is
                // already finishing.
                Log.e(TAG, "Erro ao configurar ExoPlayer otimizado", e);
                if (!isFinishing()) routeNextScreen();
            }
        }
    }
    
    /**
     * Chamado quando a splash termina: toca o audio ou navega
     */
    public final void onSplashFinished() {
        // The progress bar is hidden before either path, so it never stays on screen during audio
        // playback or navigation.
        splashProgress.setVisibility(View.GONE);
        // Routing goes straight on when this splash_audio check passes. Otherwise play() is called
        // on the prepared player, and this method does no routing in that case.
        if (Q_2.o((SharedPreferences) prefsHolder.prefs, "splash_audio", true, Boolean.FALSE)) {
            routeNextScreen();
        } else {
            if (splashPlayer != null) {
                splashPlayer.play();
            } else {
                // fallback: navega diretamente
                routeNextScreen();
            }
        }
    }

     // Helper que cria Intent e navega (finaliza atividade atual)
    public final void navigate(Class target, Bundle extras) {
        Intent i = new Intent(this, target);
        // setFlags replaces any existing flags with CLEAR_TOP alone. Extras are attached only when
        // given.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) i.putExtras(extras);
        startActivity(i);
        // Finishing removes the splash from the back stack, so Back on the target screen does not
        // return here.
        finish();
    }

    /**
     * Libera recursos e cancela callbacks para evitar leaks
     */
    @Override
    public final void onDestroy() {
        // The player is released first and the field is nulled, so a later onSplashFinished cannot
        // play a released player.
        if (splashPlayer != null) {
            splashPlayer.release();
            splashPlayer = null;
        }
        
        try {
            // Both maps are cleared and the executor is shut down with shutdown, which lets
            // running tasks complete rather than interrupting them. The active flag is then set to
            // false and the reference dropped.
            ActionDialog lazyManager = lazyLoadManager;
            if (lazyManager != null) {
                ((ConcurrentHashMap) lazyManager.loadedItems).clear();
                ((ConcurrentHashMap) lazyManager.pendingTasks).clear();
                ExecutorService lazyExecutor = (ExecutorService) lazyManager.executor;
                if (!lazyExecutor.isShutdown()) {
                    lazyExecutor.shutdown();
                }
                ((AtomicBoolean) lazyManager.active).set(false);
                lazyLoadManager = null;
            }
            cacheManager = null;
        } catch (Exception e) {
            // Errors here are only logged, so the controller release, the handler cleanup and
            // super.onDestroy still run.
            Log.e(TAG, "Erro ao limpar componentes de performance", e);
        }

        if (splashController != null) {
            splashController.release();
            splashController = null;
        }
        // A null token removes every callback and message posted to launcherHandler, including the
        // 5-second LauncherTask from onCreate.
        launcherHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Trata teclas para permitir sair com KEYCODE_BACK
     * @param keyCode codigo da tecla
     * @param event evento
     * @return true se tratado
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of key code 4 closes the screen; every other key and action goes to
        // the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == 4) {
            finish();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        
        // Pausa animations para economizar recursos
        try {
            // The view is looked up on each pause and may be absent; the animation is paused only
            // while it is running.
            LottieAnimationView lottieView = (LottieAnimationView) findViewById(R.id.lottie_splash);
            if (lottieView != null && lottieView.isAnimating()) {
                lottieView.pauseAnimation();
            }
        } catch (Exception e) {
            Log.e(TAG, "Erro ao pausar anima\u00e7\u00f5es", e);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        
        // Retoma animations
        try {
            LottieAnimationView lottieView = (LottieAnimationView) findViewById(R.id.lottie_splash);
            // Resumes only a stopped animation, mirroring onPause, so an animation that is already
            // running is not restarted.
            if (lottieView != null && !lottieView.isAnimating()) {
                lottieView.resumeAnimation();
            }
        } catch (Exception e) {
            Log.e(TAG, "Erro ao retomar anima\u00e7\u00f5es", e);
        }

        // The warning is logged on each resume while cacheManager is set, which is from onCreate
        // until onDestroy nulls it.
        if (cacheManager != null) {
            Log.w("PerformanceManager", "MemoryManager n\u00e3o inicializado");
        }
    }
}
