/*
 * Plays one live TV channel with Media3 ExoPlayer and wraps it in a full-screen player screen with
 * channel navigation, overlays, picture-in-picture, casting, media-key and volume handling.
 * onCreate builds the player, media session and view listeners. preparePlayback turns the current
 * channel into a stream URL through buildStreamUrl, picks a media source by content type and
 * starts playback. The channel comes from the intent extras when a stream_id was passed
 * (fromSearch), and otherwise from the static AppConfig.channels list at AppConfig.currentIndex.
 * Next and previous change that shared index and call recreate, so each channel switch runs
 * onCreate again. Lifecycle callbacks pause and resume through setPlayWhenReady, and onDestroy
 * releases the player, session, receiver and loudness effect.
 */
package telmedor.pro.activity;

import common.UiUtils;


import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.session.MediaSession;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RowAdapter;
import app.data.ApiRequest;
import app.data.DatabaseHelper;
import app.listeners.CallbackHandler;
import app.listeners.ContentLoadTask;
import app.listeners.ControllerVisibilityHandler;
import app.listeners.CastResultCallback2;
import app.listeners.FocusRunnable;
import app.listeners.ImageBatteryReceiver;
import app.listeners.PlayerClickListener;
import app.listeners.PlayerEventListener2;
import app.platform.PlatformCompat;
import app.player.ui.PlayerConfig;
import app.player.ui.BrightnessController;
import app.prefs.AppHelper;
import app.utils.MediaHelpers;
import app.network.NetworkUtils;

import options.OptionsBuilder;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import base.AppLocaleStore;
import base.BaseActivity;

import app.config.AppConfig;

import app.model.Channel;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import telmedor.pro.R;
import telmedor.pro.utils.player.CustomPlayerView;

@UnstableApi
public class ExoPlayerLiveActivity extends BaseActivity {

    /**
     * Shared cookie store for the whole process. onCreate reinstalls it as the default
     * CookieHandler whenever something else has replaced it, and the static block below limits it
     * to cookies from the server that set them.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * Built in onCreate before dataSourceFactory. It is handed on as a transfer listener only by
     * factories created with createDataSourceFactory(true).
     */
    public DefaultBandwidthMeter bandwidthMeter;
    /**
     * Metered factory created once in onCreate. preparePlayback uses it for HLS, progressive and
     * DASH/SmoothStreaming chunk loading.
     */
    public DefaultDataSource.Factory dataSourceFactory;
    public ExoPlayer player;
    public CustomPlayerView playerView;
    public PlayerEventListener2 playerListener;
    public MediaSession mediaSession;
    public ProgressBar progressBar;
    public ImageView toggleButton;
    public ImageView playButton;
    public ImageView previousButton;
    public ImageView nextButton;
    public int displayMode = 1;
    public boolean isTvDevice;
    public ApiRequest liveHelper;
    /**
     * When true, the center, enter and space keys do not toggle playback, though they are still
     * consumed. On TV, back then hides a visible controller instead of closing the screen.
     */
    public boolean playToggleBlocked;
    /**
     * Cancelled in onDestroy so that no tick runs after the activity is gone.
     */
    public CountDownTimer hideTimer;
    public TextView channelNameView, primaryTextView, secondaryTextView;
    public ImageView favoriteButton, moreButton;
    public DatabaseHelper historyStore;
    public SessionManager castSessionManager;
    public CastSession castSession;
    /**
     * Registered with castSessionManager in onStart and removed in onStop. It is only registered
     * when the Cast framework could be set up in onCreate.
     */
    public final OptionsBuilder castListener = new OptionsBuilder(this, 28);
    public AppHelper settings;
    public AudioManager audioManager;
    public ImageBatteryReceiver batteryReceiver;
    /**
     * Created per audio session in setLoudnessGain and released in onDestroy. The volume-up key
     * uses it to boost past the system maximum, and when it is null that boost path is told it is
     * not a first press.
     */
    public LoudnessEnhancer loudnessEnhancer;
    public RelativeLayout controlsLayout;
    /**
     * Intent extras. A non-empty stream_id makes fromSearch true, and these four values then
     * replace the AppConfig channel everywhere in this class.
     */
    public String streamId = null;
    public String streamName = null;
    public String streamIcon = null;
    public String categoryId = null;
    public boolean fromSearch = false;
    /**
     * The short EPG request in buildStreamUrl is sent only while this is 0 or 1.
     */
    public int epgState = 0;
    /**
     * Inactivity limit in milliseconds, derived from AppConfig.timerMinutes. For example, 30
     * minutes gives 30 × 60000 = 1,800,000.
     */
    public long timeoutMillis;
    /**
     * Tracked by the TV back-key logic to decide between showing the controller, hiding it, or
     * closing the screen.
     */
    public boolean controllerShown;
    /**
     * Updated from onPictureInPictureModeChanged so that other code can read the current window
     * mode.
     */
    public boolean inPictureInPicture = false;
    /**
     * At most one of the two overlay flags is cleared per call in dismissOverlay, and the channel
     * list is checked first.
     */
    public boolean infoOverlayShown = false;
    public boolean channelListShown = false;
    /**
     * Consecutive playback errors, counted by PlayerEventListener2; READY resets it to 1.
     */
    public int retryCount = 1;

    static {

        // Accepts only cookies whose domain matches the server that sent them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);

    }


    /**
     * Steps the music stream one notch up or down, letting the system show its volume UI. At a
     * limit it shows a toast instead of adjusting. On non-TV devices both on-screen volume buttons
     * are made visible afterwards, even when audioManager is null.
     */
    public final void adjustVolume(boolean increase) {

        ImageView volumeUpBtn = findViewById(R.id.exo_vol_up);
        ImageView volumeDownBtn = findViewById(R.id.exo_vol_down);

        if (audioManager != null) {

            final int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The lower limit comes from the stream minimum on API 28 and up and is 0 below that.
            final int minVolume = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    ? audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
                    : 0;

            // For example, with current 15 and max 15, an increase request falls through to the
            // "máximo" toast. With current 3 and min 0, a decrease lowers the volume to 2.
            if (increase && currentVolume < maxVolume) {

                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

            } else if (!increase && currentVolume > minVolume) {

                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

            } else {

                Toast.makeText(this, (increase ?
                        "O volume já está " + "no máximo"
                        : "O volume já está " + "no mínimo"), Toast.LENGTH_SHORT).show();

            }

        }

        if (!isTvDevice) {

            volumeUpBtn.setVisibility(View.VISIBLE);
            volumeDownBtn.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Builds a data source factory whose HTTP layer uses the user agent from settings, or a
     * default one built by Util.getUserAgent when that setting is empty. It follows redirects
     * between http and https and keeps POST across 302 responses. The argument decides whether
     * transfers report to bandwidthMeter.
     */
    public final DefaultDataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {

        // A null listener means transfers through this factory are not measured. preparePlayback
        // uses the unmetered variant for DASH and SmoothStreaming manifests.
        final DefaultBandwidthMeter transferListener = useBandwidthMeter ? bandwidthMeter : null;
        // Each call installs a fresh CookieManager as the JVM-wide default, replacing the static
        // one. onCreate therefore restores cookieManager after its own call, while calls made
        // later from preparePlayback leave the fresh one in place.
        final CookieManager cm = new CookieManager();
        cm.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cm);

        return new DefaultDataSource.Factory(
                this,
                new DefaultHttpDataSource.Factory()
                        .setUserAgent(settings.getAgentName().isEmpty() ? Util.getUserAgent(this, "TvEPlayerPro") : settings.getAgentName())
                        .setTransferListener(transferListener)
                        .setAllowCrossProtocolRedirects(true)
                        .setKeepPostFor302Redirects(true)
        );
    }

    /**
     * Sends the current channel to a connected Cast receiver as a live stream with autoplay. It
     * builds the URL and metadata, guesses a MIME type from the URL text, and loads it through the
     * session's RemoteMediaClient. The outcome is reported to CastResultCallback2.
     */
    public final void castToDevice() {

        if (castSession == null || !castSession.isConnected()) {

            Toast.makeText(this, "Dispositivo de transmissão não conectado", Toast.LENGTH_SHORT).show();
            return;

        }

        // buildStreamUrl has side effects here too. It may hide controlsLayout in playlist mode
        // and may start an EPG request.
        final String streamUrl = buildStreamUrl();
        if (streamUrl == null || streamUrl.isEmpty()) {

            Toast.makeText(this, "URL do canal não disponível", Toast.LENGTH_SHORT).show();
            return;

        }

        final String campaignName = "Live TV from " + getString(R.string.app_name);
        String title;
        String imageUrl;

        // A search stream uses the intent name and icon. Otherwise the entry at
        // AppConfig.currentIndex is read, which needs a non-empty list and a valid index.
        if (fromSearch && streamName != null) {

            title = streamName;
            imageUrl = (streamIcon != null) ? streamIcon : "";

        } else {

            final Channel c = (Channel) AppConfig.channels.get(AppConfig.currentIndex);
            title = c.name;
            imageUrl = (c.icon != null) ? c.icon : "";

        }

        castSession.getCastDevice().getFriendlyName();

        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW);
        metadata.putString(MediaMetadata.KEY_TITLE, title != null ? title : "Live TV");
        metadata.putString(MediaMetadata.KEY_SUBTITLE, "Canal ao vivo");
        metadata.putString(MediaMetadata.KEY_ARTIST, getString(R.string.app_name));

        if (!imageUrl.isEmpty()) {

            // A bad image URI only drops the artwork, and the cast load still goes ahead.
            try {

                metadata.addImage(new WebImage(Uri.parse(imageUrl)));

            } catch (Exception x) {

                x.getMessage();

            }

        }

        metadata.putString(MediaMetadata.KEY_ALBUM_TITLE, campaignName);

        // HLS is the fallback type, and the checks below run in order with the first match
        // winning. A URL ending in .ts becomes video/mp2t, but one that contains m3u8 anywhere
        // stays HLS even if it also contains .ts.
        String mimeType = "application/vnd.apple.mpegurl";

        String lowerUrl = streamUrl.toLowerCase();

        if (lowerUrl.contains(".m3u8") || lowerUrl.contains("m3u8")) {

            mimeType = "application/vnd.apple.mpegurl";

        } else if (lowerUrl.contains(".mpd")) {

            mimeType = "application/dash+xml";

        } else if (lowerUrl.contains(".ts")) {

            mimeType = "video/mp2t";

        } else if (lowerUrl.contains(".mp4")) {

            mimeType = "video/mp4";

        } else if (lowerUrl.contains("rtsp://")) {

            mimeType = "application/x-rtsp";

        }

        // Marked as a live stream so the receiver treats it as having no fixed duration.
        MediaInfo mediaInfo = new MediaInfo.Builder(streamUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType(mimeType)
                .setMetadata(metadata)
                .build();

        MediaLoadOptions loadOptions = new MediaLoadOptions.Builder()
                .setAutoplay(true)
                .build();

        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();

        // A connected session can still lack a media client, and this case only shows an error
        // toast.
        if (remoteMediaClient != null) {

            remoteMediaClient.load(mediaInfo, loadOptions).setResultCallback(new CastResultCallback2(this, title));

        } else {

            Toast.makeText(this, "Erro na conexão de transmissão", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Closes whichever overlay is open. Used by the back key, which only calls it when one of the
     * two flags is set.
     */
    public final void dismissOverlay() {

        if (channelListShown) {

            toggleChannelList(false);

        } else if (infoOverlayShown) {

            toggleInfoOverlay(false);

        }

    }


    /**
     * Enters picture-in-picture after four checks in order: device feature support, the per-app
     * PiP permission, a ready player and view, and not already being in PiP. When the permission
     * is off, the system PiP settings page for this package opens instead and nothing else
     * happens. Before entering, the controller is hidden and kept from auto-showing, and the
     * aspect ratio is clamped to the range the platform accepts.
     */
    public final void switchToPip() {

        if (!supportsPictureInPicture()) {

            UiUtils.showMessage(this, 2, getString(R.string.pip_not_supported));
            return;

        }

        boolean pipOpAllowed;

        // Below API 26, supportsPictureInPicture has already returned early, so the else branch
        // only keeps the variable assigned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ? androidx.media3.session.legacy.a_2.a(
                    appOps,
                    android.os.Process.myUid(),
                    getPackageName()
            )
                    : appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    getPackageName());

            pipOpAllowed = mode == AppOpsManager.MODE_ALLOWED;

        } else {

            pipOpAllowed = false;

        }

        // The user has to enable PiP in settings and trigger it again, because this call returns
        // without entering PiP.
        if (!pipOpAllowed) {

            Intent intent = new Intent(
                    Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                    android.net.Uri.fromParts("package", getPackageName(), null));

            if (intent.resolveActivity(getPackageManager()) != null) {

                startActivity(intent);

            }

            return;

        }

        final boolean ready = this.player != null && this.playerView != null;

        if (!ready) {

            UiUtils.showMessage(this, 2, "Player not ready");
            return;

        }

        // enter PiP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode()) {

            // hide controller and stop auto show to prevent overlay from showing in PiP
            playerView.setControllerAutoShow(false);
            playerView.hideController();

            // ensure video surface uses video resolution so aspect ratio/position is correct
            Format videoFormat = player.getVideoFormat();

            // The format is null until video has been decoded, and then the surface keeps its
            // current size.
            if (videoFormat != null) {

                // set surface fixed size if surface is a SurfaceView
                View surface = playerView.getVideoSurfaceView();

                if (surface instanceof SurfaceView) {

                    SurfaceView sv = (SurfaceView) surface;

                    // Zero or negative sizes from an incomplete format are not applied to the
                    // surface holder.
                    if (videoFormat.width > 0 && videoFormat.height > 0) {

                        sv.getHolder().setFixedSize(videoFormat.width, videoFormat.height);

                    }

                }

            }

            // Android rejects PiP ratios wider than 2.39:1 or taller than 1:2.39 with an
            // exception, so these are the clamp bounds.
            final Rational maxAspectRatio = new Rational(239, 100);
            final Rational minAspectRatio = new Rational(100, 239);
            final Rational videoAspectRatio = MediaHelpers.getPipAspectRatio(videoFormat);

            // For example, 4:1 (4.0) is clamped to 239/100, and 1:3 (0.333) is raised to 100/239
            // (about 0.418). 16:9 (about 1.78) lies inside the range and is kept as it is.
            Rational safeAspectRatio = videoAspectRatio.floatValue() > maxAspectRatio.floatValue()
                    ? maxAspectRatio
                    : videoAspectRatio.floatValue() < minAspectRatio.floatValue()
                    ? minAspectRatio
                    : videoAspectRatio;

            PictureInPictureParams params =
                    new PictureInPictureParams.Builder()
                            .setAspectRatio(safeAspectRatio)
                            .build();

            enterPictureInPictureMode(params);

        }

    }


    /**
     * Returns the address to play. In playlist login mode the stored stream id is returned
     * unchanged and the control bar is hidden. Otherwise the id is joined with the account base
     * URL, username and password into a path with a format extension. In the non-playlist case it
     * also fires a short EPG request for the same stream.
     */
    public final String buildStreamUrl() {

        String url;

        if (fromSearch) {

            url = streamId;

        } else {

            url = ((Channel) AppConfig.channels
                    .get(AppConfig.currentIndex)).streamId;

        }

        if (settings.getLoginType().equals("playlist")) {

            controlsLayout.setVisibility(View.GONE);

        } else {

            // live_format 1 selects MPEG-TS, and any other value, including the default 0, selects
            // HLS.
            final String streamExtension = ((SharedPreferences) settings.prefs).getInt("live_format", 0) == 1
                    ? "ts"
                    : "m3u8";

            // is_xui defaults to true and picks the live/ path segment, while false picks movie/.
            // For example, base "B", user "u", password "p", id "42", format 0 and is_xui true
            // give "B/live/u/p/42.m3u8".
            final Boolean isXui = ((SharedPreferences) settings.prefs).getBoolean("is_xui", true);

            String baseUrl = settings.buildUrl("");
            String username = settings.getUsername();
            String password = settings.getPassword();

            // A missing base URL, username, password or id gives an empty string, not null.
            if (baseUrl != null && username != null && password != null && url != null) {

                try {

                    final StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(baseUrl);

                    // Prevents a missing separator while avoiding a double slash when the base
                    // already ends in "/".
                    if (!baseUrl.endsWith("/")) {

                        urlBuilder.append("/");

                    }

                    if (Boolean.TRUE.equals(isXui)) {

                        urlBuilder.append("live/");

                    } else {

                        urlBuilder.append("movie/");

                    }

                    urlBuilder.append(username)
                            .append("/")
                            .append(password)
                            .append("/")
                            .append(url);

                    if (!streamExtension.isEmpty()) {

                        urlBuilder.append(".")
                                .append(streamExtension);

                    }

                    url = urlBuilder.toString();

                } catch (Exception e) {

                    url = "";

                }

            } else {

                url = "";

            }

            // EPG loading is skipped offline and in playlist mode. Since castToDevice also calls
            // this method, casting can trigger the same request.
            if ((epgState == 0 || epgState == 1) && NetworkUtils.isOnline(ExoPlayerLiveActivity.this)) {

                String streamId = fromSearch ? this.streamId : ((Channel) AppConfig.channels.get(AppConfig.currentIndex)).streamId;
                ContentLoadTask epgLoadTask = new ContentLoadTask(this, new CallbackHandler(this, 1),
                        MediaHelpers.buildActionBody("get_short_epg", "stream_id", streamId, settings.getUsername(), settings.getPassword()));
                epgLoadTask.load();

            }

        }

        return url;
    }

    /**
     * Needs a non-null player. onKeyDown, the only caller shown, checks this before reaching it.
     */
    public final void togglePlayback() {

        if (player.isPlaying()) {

            player.pause();

        } else {

            player.play();

        }

    }

    /**
     * PiP needs API 26 or newer and the device feature flag, and both conditions must hold.
     */
    public final boolean supportsPictureInPicture() {

        boolean isAndroidOrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

        if (!isAndroidOrNewer) return false;

        PackageManager pm = getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);

    }

    /**
     * Moves to the next channel, wrapping from the last to the first; with 10 channels, index 9
     * becomes 0. recreate rebuilds the activity with the same intent, and onCreate reads the
     * updated static index again.
     */
    public final void nextChannel() {

        if (fromSearch) {

            UiUtils.showMessage(this, 2, "Navegação não disponível na busca");
            return;

        }

        // Stops on an empty channel list or no network, and the reason is shown by
        // isPlaybackBlocked.
        if (isPlaybackBlocked()) return;

        if (AppConfig.currentIndex < AppConfig.channels.size() - 1) {

            AppConfig.currentIndex++;

        } else {

            AppConfig.currentIndex = 0;

        }

        recreate();

    }

    /**
     * Broadcasts the opening or closing of an audio-effect control session for the player's audio
     * session, so that system equalizer apps can attach to it. It reads player.getAudioSessionId,
     * so the player must still exist; onDestroy therefore calls it before release.
     */
    public final void setAudioEffectSession(boolean enable) {

        Intent audioSessionIntent = new Intent(enable ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION :
                AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        audioSessionIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        audioSessionIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (enable) {
            audioSessionIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }
        try {
            sendBroadcast(audioSessionIntent);
        } catch (Exception x) {
            // broadcast failures are ignored
        }
    }

    /**
     * Null-safe wrapper used by the lifecycle callbacks. Once onDestroy has cleared player, any
     * later call does nothing.
     */
    public final void setPlayWhenReady(boolean autoPlay) {
        try {
            if (player == null) return;
            player.setPlayWhenReady(autoPlay);
        } catch (Exception x) {
            // ignored
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        // The live screen is locked to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        androidx.activity.EdgeToEdge.enable(this);
        com.bumptech.glide.c_2.t(this);
        com.bumptech.glide.c_2.u(this);
        com.bumptech.glide.c_2.p(this);
        com.bumptech.glide.c_2.C(this);

        if (Build.VERSION.SDK_INT >= 35) {

            androidx.media3.session.legacy.a_2.l(getWindow());

        }

        // Detect TV / Android box
        isTvDevice = UiUtils.isTvDevice(this);

        // Converts minutes to milliseconds. For example, 5 becomes 300000.
        timeoutMillis = AppConfig.timerMinutes * 60000L;

        liveHelper = new ApiRequest(this);
        settings = new AppHelper(this, 15);
        historyStore = new DatabaseHelper(this);

        channelNameView = findViewById(R.id.txt_channel);
        progressBar = findViewById(R.id.progress_bar);
        toggleButton = findViewById(R.id.exo_channels_list);
        playButton = findViewById(R.id.exo_play);
        favoriteButton = findViewById(R.id.exo_favorite);
        moreButton = findViewById(R.id.more_opt);
        controlsLayout = findViewById(R.id.controls_layout);
        primaryTextView = findViewById(R.id.current_channel);
        secondaryTextView = findViewById(R.id.next_channel);
        previousButton = findViewById(R.id.exo_prev);
        nextButton = findViewById(R.id.exo_next);

        // The meter has to exist first, because createDataSourceFactory(true) reads the field as
        // its transfer listener.
        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        dataSourceFactory = createDataSourceFactory(true);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // createDataSourceFactory just installed its own CookieManager as default, so this puts
        // the shared static one back.
        if (CookieHandler.getDefault() != cookieManager) {

            CookieHandler.setDefault(cookieManager);

        }

        // Get the intent extras
        Intent intent = getIntent();
        if (intent != null) {
            streamId = intent.getStringExtra("stream_id");
            streamName = intent.getStringExtra("stream_name");
            streamIcon = intent.getStringExtra("stream_icon");
            categoryId = intent.getStringExtra("category_id");
            // An empty stream_id extra counts as no search, and the channel list is used instead.
            fromSearch = streamId != null && !streamId.isEmpty();
        }

        // Breaking out of this labelled block after finish skips the setup that needs a player.
        // The view wiring after the block still runs in this onCreate pass.
        playerSetup:
        {
            // ✅ Build player com tratamento robusto de exceções
            try {
                DefaultExtractorsFactory extractorsFactory = PlayerConfig.createExtractorsFactory();
                // hardware_decoding defaults to true when the preference was never set.
                DefaultRenderersFactory renderersFactory = PlayerConfig.createRenderersFactory(this,
                        ((SharedPreferences) settings.prefs).getBoolean("hardware_decoding", true));

                // TV device tuning
                if (isTvDevice) {

                    // On TV, decoder fallback lets playback try another decoder if the preferred
                    // one fails, and extension renderers are tried before platform ones.
                    renderersFactory.setEnableDecoderFallback(true);
                    renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

                }

                DefaultTrackSelector trackSelector = PlayerConfig.createTrackSelector(this);

                // Limit video to SD on TV devices
                if (isTvDevice) {

                    // setMaxVideoSizeSd caps selected tracks at 1279 by 719 pixels. Tunneling is
                    // turned off and adaptation across MIME types is allowed.
                    trackSelector.setParameters(trackSelector.buildUponParameters()
                            .setMaxVideoSizeSd()
                            .setForceHighestSupportedBitrate(false)
                            .setAllowVideoMixedMimeTypeAdaptiveness(true)
                            .setAllowAudioMixedMimeTypeAdaptiveness(true)
                            .setTunnelingEnabled(false)
                    );

                }

                // Volume controls
                findViewById(R.id.exo_vol_up).setOnClickListener(new PlayerClickListener(this, 11));
                findViewById(R.id.exo_vol_down).setOnClickListener(new PlayerClickListener(this, 12));

                player = new ExoPlayer.Builder(this, renderersFactory)
                        .setTrackSelector(trackSelector)
                        .setMediaSourceFactory(new DefaultMediaSourceFactory(this, extractorsFactory))
                        .build();
            } catch (Exception x) {
                // If the custom configuration throws, a player with default factories is built
                // instead.
                x.getMessage();
                // ✅ Fallback seguro em caso de erro
                try {
                    player = new ExoPlayer.Builder(ExoPlayerLiveActivity.this).build();
                } catch (Exception finalX) {
                    // Se ainda falhar, mostrar erro e sair
                    Toast.makeText(ExoPlayerLiveActivity.this, "Erro crítico ao inicializar player ao vivo",
                            Toast.LENGTH_LONG).show();
                    finish();
                    break playerSetup;
                }
            }

            final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .build();

            // The second argument lets the player manage audio focus, so it pauses or ducks when
            // another app takes focus.
            player.setAudioAttributes(audioAttributes, true);

            // Audio-becoming-noisy handling is disabled on TV devices
            player.setHandleAudioBecomingNoisy(!isTvDevice);

            // Create a MediaSession for Bluetooth/Media Key control
            if (mediaSession != null) {
                mediaSession.release();
            }

            // The session exposes the player to media buttons and Bluetooth controls. A failure to
            // build it leaves mediaSession null, and playback continues.
            if (player.canAdvertiseSession()) {
                try {
                    mediaSession = new MediaSession.Builder(this, player).build();
                } catch (Exception x) {
                    // playback works without a media session
                }
            }

            // Without this view the activity finishes, and the event listener below is never
            // attached.
            playerView = findViewById(R.id.epg_ly_live);
            if (playerView == null) {
                // ✅ Fallback: se PlayerView não estiver disponível, sair com erro
                Toast.makeText(this, "Erro crítico: PlayerView não encontrado", Toast.LENGTH_LONG).show();
                finish();
            } else {

                // ✅ Configuração segura do PlayerView
                try {
                    playerView.setPlayer(player);
                    playerView.setUseController(true);

                    // Habilitar controle de brilho
                    playerView.setBrightnessControl(new BrightnessController(this));

                    // Configurações específicas para TV vs. Mobile
                    if (isTvDevice) {
                        playerView.setControllerHideOnTouch(false); // TV não há toque
                        playerView.setControllerAutoShow(true);
                        // A zero timeout means the controller never hides by itself on TV.
                        playerView.setControllerShowTimeoutMs(0); // ✅ Mantém sempre visível em TV

                        // Configurar foco para D-pad em TV
                        playerView.setFocusable(true);
                        playerView.setFocusableInTouchMode(false);

                        playerView.requestFocus();
                    } else {
                        playerView.setControllerHideOnTouch(false);
                        playerView.setControllerAutoShow(true);
                        playerView.requestFocus();
                    }

                } catch (Exception x) {
                    x.getMessage();
                    // Continuar mesmo com erro no PlayerView
                    Toast.makeText(this, "Erro ao configurar player ao vivo", Toast.LENGTH_SHORT).show();
                }


                playerView.setControllerVisibilityListener(new ControllerVisibilityHandler(this));

                // Apply subtitle styling
                PlayerConfig.applySubtitleStyle(this, playerView);

                // The same listener instance is removed in onDestroy before the player is
                // released.
                playerListener = new PlayerEventListener2(this);
                player.addListener(playerListener);
            }
        }

        toggleButton.setOnClickListener(new PlayerClickListener(this, 17));
        playButton.setOnClickListener(new PlayerClickListener(this, 2));

        if (isTvDevice) {
            playButton.requestFocus();
        }

        // Playlist logins have no favourites, so the button is hidden. Its click listener is still
        // set below.
        if (settings.getLoginType().equals("playlist")) {
            favoriteButton.setVisibility(View.GONE);
        }

        favoriteButton.setOnClickListener(new PlayerClickListener(this, 3));
        previousButton.setOnClickListener(new PlayerClickListener(this, 4));
        nextButton.setOnClickListener(new PlayerClickListener(this, 5));
        findViewById(R.id.ly_back).setOnClickListener(new PlayerClickListener(this, 6));

        final ImageView batteryIcon = findViewById(R.id.battery_icon_live);
        // The battery receiver exists only on non-TV devices. onDestroy unregisters it only when
        // the field is non-null, which matches this rule.
        if (!isTvDevice) {

            // Register battery receiver ONLY when we will use it (mobile devices)
            batteryReceiver = new ImageBatteryReceiver(batteryIcon, 1);
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, filter);

        } else {

            // TV: hide the battery icon
            batteryIcon.setVisibility(View.INVISIBLE);

        }

        findViewById(R.id.exo_channels_category_genre).setOnClickListener(new PlayerClickListener(this, 7));
        findViewById(R.id.audio_tracks).setOnClickListener(new PlayerClickListener(this, 8));
        findViewById(R.id.exo_error_message).setOnClickListener(new PlayerClickListener(this, 9));

        final ImageView pipButton = findViewById(R.id.picture_in_picture);
        if (supportsPictureInPicture()) {

            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(new PlayerClickListener(this, 10));

        } else {

            // Hide the PIP button if not supported
            pipButton.setVisibility(View.GONE);

        }

        // ✅ Configuração segura do cast button
        final ImageView castBtn = findViewById(R.id.play_cast);
        if (!isTvDevice) {

            castBtn.setOnClickListener(new PlayerClickListener(this, 18));

        } else {

            if (castBtn.getVisibility() != View.GONE) {

                castBtn.setVisibility(View.GONE);

            }

        }

        moreButton.setOnClickListener(new PlayerClickListener(this, 19));

        final ImageView infoOverlay = findViewById(R.id.info_overlay);
        infoOverlay.setOnClickListener(new PlayerClickListener(this, 0));
        final ImageView channelListBtn = findViewById(R.id.exo_channel_list);
        channelListBtn.setOnClickListener(new PlayerClickListener(this, 1));
        runOnUiThread(new FocusRunnable(this, 0));

        // On TV the tappable error message is hidden, and the stored app locale is applied.
        if (isTvDevice) {

            findViewById(R.id.exo_error_message).setVisibility(View.GONE);

            AppLocaleStore.applyLocale();

        }

        // ✅ Configuração segura do Cast - não quebrar app se Cast falhar
        final MediaRouteButton mediaRouteButton = findViewById(R.id.media_route_button_live);
        final SharedPreferences prefs = (SharedPreferences) settings.prefs;
        // ui_cast defaults to true. getSharedInstance throws when the Cast framework cannot start,
        // and then the button is hidden and castSessionManager stays null, so onStart and onStop
        // skip listener registration.
        final boolean castUiEnabled = prefs.getBoolean("ui_cast", true);

        if (!castUiEnabled) {

            mediaRouteButton.setVisibility(View.GONE);

        } else {

            try {

                CastContext castContext = CastContext.getSharedInstance(this);
                castSessionManager = castContext.getSessionManager();

                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteButton);

                // ✅ Só mostrar se Cast estiver disponível
                mediaRouteButton.setVisibility(View.VISIBLE);

            } catch (Exception x) {

                x.getMessage();

                // ✅ Esconder botão se Cast não estiver disponível
                mediaRouteButton.setVisibility(View.GONE);

            }

        }

        // Back press handling
        androidx.fragment.app.O_2 onBackPressedCallback = new androidx.fragment.app.O_2(this, 5);

        getOnBackPressedDispatcher().addCallback(
                this,
                onBackPressedCallback
        );

    }

    /**
     * Tears down in this order: timer, battery receiver, effect session, player listener, player,
     * media session, then loudness effect. The effect session is closed while the player still
     * exists because it needs the player's audio session id.
     */
    @Override
    public final void onDestroy() {

        super.onDestroy();

        if (hideTimer != null) {

            hideTimer.cancel();

        }

        // unregister battery receiver, only if it was registered
        if (batteryReceiver != null) {

            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;

        }

        if (player != null) {

            setAudioEffectSession(false);
            player.removeListener(playerListener);
            player.release();
            player = null;

        }

        if (mediaSession != null) {

            mediaSession.release();
            mediaSession = null;

        }

        if (loudnessEnhancer != null) {

            loudnessEnhancer.release();
            loudnessEnhancer = null;

        }

    }


    /**
     * Maps remote, keyboard and media keys to player actions. Keys that are handled return true.
     * Next and previous fall through to the default handling after switching channel, and the call
     * starts with the default handling when there is no player.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (player == null) {

            return super.onKeyDown(keyCode, event);

        }

        switch (keyCode) {

            case KeyEvent.KEYCODE_DPAD_CENTER:

            case KeyEvent.KEYCODE_SPACE:

            case KeyEvent.KEYCODE_ENTER:

            case KeyEvent.KEYCODE_BUTTON_A:

            case KeyEvent.KEYCODE_BUTTON_START:

            case KeyEvent.KEYCODE_NUMPAD_ENTER:

                if (!playToggleBlocked) {

                    togglePlayback();

                }

                // The key is consumed even when playToggleBlocked suppresses the toggle, so the
                // framework does not act on it.
                return true;

            case KeyEvent.KEYCODE_MEDIA_PLAY:

                player.play();

                return true;

            case KeyEvent.KEYCODE_HEADSETHOOK:

            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:

            case KeyEvent.KEYCODE_BUTTON_SELECT:

                togglePlayback();

                return true;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:

                player.pause();

                return true;

            // 24 and 25 are the volume up and volume down key codes.
            case 24:

            case 25: {

                boolean upKey = (keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                boolean firstPress = event.getRepeatCount() == 0;

                // Cancelling the pending hide first means held or repeated presses keep the volume
                // indicator on screen.
                playerView.removeCallbacks(playerView.hideIndicatorRunnable);

                int currentVolume = UiUtils.getVolume(this, false, audioManager);
                int maxVolume = UiUtils.getVolume(this, true, audioManager);

                // Read before the change, so the icon shows the state from before this key press.
                boolean hasVolumeLeft = (currentVolume != 0);

                // boosting needs a loudness enhancer
                if (loudnessEnhancer == null) {

                    firstPress = false;

                }

                // Only volume-up at the system maximum goes to the loudness boost. For example,
                // with max 15 and current 15, up boosts, while down or up from 14 changes the
                // system volume.
                if (currentVolume == maxVolume && upKey) {

                    UiUtils.boostVolume(
                            playerView,
                            loudnessEnhancer,
                            upKey,
                            firstPress,
                            maxVolume
                    );

                } else {

                    UiUtils.changeVolume(
                            this,
                            audioManager,
                            playerView,
                            upKey,
                            currentVolume
                    );

                }

                playerView.setIconVolume(hasVolumeLeft);
                playerView.setHighlight(false);
                // The indicator hides 800 ms after the last press.
                playerView.postDelayed(playerView.hideIndicatorRunnable, 800);

                return true;

            }

            case KeyEvent.KEYCODE_MEDIA_NEXT:

                nextChannel();

                // break, not return, so after switching channel the key still reaches the default
                // handler and is not marked consumed here.
                break;

            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:

                previousChannel();

                break;

            case KeyEvent.KEYCODE_BACK:

                // Back closes an open overlay before anything else, on TV and on phones alike.
                if (infoOverlayShown || channelListShown) {

                    dismissOverlay();
                    return true;

                }

                if (isTvDevice) {

                    if (!player.isPlaying()) {

                        // Not playing: close the player
                        finish();
                        return true;

                    }

                    // If playback is in progress:
                    // If controller is visible and playToggleBlocked is active, hide it
                    if (controllerShown && playToggleBlocked) {

                        playerView.hideController();
                        controllerShown = false;
                        return true;

                    }

                    // If controller is not visible, show it and focus the play button
                    if (!controllerShown) {

                        playerView.showController();
                        controllerShown = true;

                        // The play button is focused 100 ms later on the main thread, after
                        // showController has run.
                        new Handler(Looper.getMainLooper()).postDelayed(new FocusRunnable(this, 2), 100);
                        return true;

                    }

                    // If controller is already visible, close the player
                    finish();
                    return true;

                }

                // Fallback: no TV behavior -> just exit
                finish();
                return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Volume down and back schedule the indicator to hide 800 ms after release. The call does
     * nothing when playerView was never found.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerView == null) return super.onKeyUp(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_BACK) {

            playerView.postDelayed(playerView.hideIndicatorRunnable, 800);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Playback stops here, except in PiP, where the channel goes on playing in the small window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // In PiP the window stays visible while the activity is paused, so playback continues.
            // Below API 24 PiP does not exist and playback always pauses.
            if (!PlatformCompat.isLivePlayerInPictureInPicture(this)) {

                // Comportamento normal do onPause
                setPlayWhenReady(false);

            }

        } else {

            setPlayWhenReady(false);

        }
    }

    /**
     * Removes the cast listener and pauses playback. This also covers the case where onPause let a
     * PiP window keep playing and the window is then closed.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (castSessionManager != null) {
            castSessionManager.removeSessionManagerListener(castListener, CastSession.class);
        }

        setPlayWhenReady(false);
    }

    /**
     * Pairs with onStop: the cast listener is only registered while the activity is started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (castSessionManager != null) {
            castSessionManager.addSessionManagerListener(castListener, CastSession.class);
        }

    }

    /**
     * Playback is requested unconditionally, so a stream the user paused starts again when the
     * screen comes back.
     */
    @Override
    public final void onResume() {
        super.onResume();

        setPlayWhenReady(true);

    }

    @Override
    public final void onRestart() {
        super.onRestart();

        setPlayWhenReady(true);

    }

    /**
     * Leaving the app, for example with the home button, switches into PiP only while a stream is
     * actually playing.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        // Only try to enter PiP on API 26+ when supported and player is playing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && supportsPictureInPicture()) {

            if (player != null && player.isPlaying()) {

                switchToPip();

            }

        }

    }

    /**
     * Entering PiP hides the controller. Leaving it turns auto-show back on, which switchToPip had
     * turned off, and shows the controller.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPipMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPipMode, newConfig);
        inPictureInPicture = isInPipMode;

        if (playerView == null) return;

        if (isInPipMode) {

            playerView.hideController();

        } else {

            playerView.setControllerAutoShow(true);
            playerView.showController();

        }


    }

    /**
     * Moves to the previous channel, wrapping from the first to the last; with 10 channels, index
     * 0 becomes 9. Then the activity is rebuilt like in nextChannel.
     */
    public final void previousChannel() {

        if (fromSearch) {

            UiUtils.showMessage(this, 2, "Navegação não disponível na busca");
            return;

        }

        if (isPlaybackBlocked()) return;

        if (AppConfig.currentIndex > 0) {

            AppConfig.currentIndex--;


        } else {

            AppConfig.currentIndex = AppConfig.channels.size() - 1;

        }

        recreate();

    }


    /**
     * Attaches a LoudnessEnhancer to the given audio session and opens the effect control
     * broadcast. A non-positive id returns early and keeps any existing enhancer. A constructor
     * failure leaves the field null, which disables the boost path in onKeyDown.
     */
    public final void setLoudnessGain(int audioSessionId) {
        try {
            if (audioSessionId <= 0) return;

            // Only one enhancer is kept, and the old one is released before it is replaced.
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }

            loudnessEnhancer = new LoudnessEnhancer(audioSessionId);

            // Open an audio effect control session for this player.
            setAudioEffectSession(true);

        } catch (Exception x) {

            loudnessEnhancer = null;

        }

    }

    /**
     * Starts playback of the current channel. It checks isPlaybackBlocked, updates the title and
     * favourite icon, builds the URL, picks a media source by content type, attaches the loudness
     * effect, prepares and plays. Then it adjusts the navigation buttons and records the channel
     * in the recent list.
     */
    public final void preparePlayback() {

        if (isPlaybackBlocked()) return;

        findViewById(R.id.toggle_view_small).setOnClickListener(new PlayerClickListener(this, 16));
        // The channel-list button is swapped out for the previous and next buttons once playback
        // is prepared.
        if (toggleButton.getVisibility() == View.VISIBLE) {

            toggleButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);

        }

        if (fromSearch && streamName != null) {

            channelNameView.setText(streamName);

        } else {

            channelNameView.setText(((Channel) AppConfig.channels
                    .get(AppConfig.currentIndex)).name);

        }

        final ImageView channelIconView = findViewById(R.id.channel_icon_one);

        // Favourites and the recent list are kept only for the one_ui and stream login types. The
        // icon reflects whether the stream is stored under "fav_live".
        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {

            final String streamId = fromSearch ? this.streamId : ((Channel) AppConfig.channels.get(AppConfig.currentIndex)).streamId;
            favoriteButton.setImageResource(!historyStore.hasLiveStream("fav_live", streamId) ?
                    R.drawable.baseline_favorite_border_24 : R.drawable.baseline_favorite_24);

        }

        String finalUrl = buildStreamUrl();

        if (finalUrl == null) return;

        final Uri uri = Uri.parse(finalUrl);

        // The type is inferred from the URI. For example, a path ending in .m3u8 gives HLS, .mpd
        // gives DASH, an rtsp scheme gives RTSP, and .ts falls through to progressive.
        final int contentType = Util.inferContentType(uri);
        final MediaItem mediaItem = MediaItem.fromUri(uri);

        final BaseMediaSource mediaSource;

        switch (contentType) {

            case C.CONTENT_TYPE_DASH:
                // Chunks load through the metered factory, while the manifest uses an unmetered
                // one. Creating that unmetered factory also replaces the default cookie handler.
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory),
                        createDataSourceFactory(false)
                ).createMediaSource(mediaItem);
                break;

            case C.CONTENT_TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(mediaItem);
                break;

            case C.CONTENT_TYPE_SS:
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory),
                        createDataSourceFactory(false)
                ).createMediaSource(mediaItem);
                break;

            case C.CONTENT_TYPE_RTSP:
                // RTSP uses its own transport and needs no HTTP data source factory.
                mediaSource = new RtspMediaSource.Factory()
                        .createMediaSource(mediaItem);
                break;

            case C.CONTENT_TYPE_OTHER:
            default:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(mediaItem);
                break;

        }

        player.setMediaSource(mediaSource);
        // The enhancer is bound to whatever session id the player reports before prepare.
        setLoudnessGain(player.getAudioSessionId());
        player.prepare();
        player.setPlayWhenReady(true);

        playButton.setImageResource(R.drawable.ic_play);
        playButton.setVisibility(View.VISIBLE);

        // Search streams cannot navigate, so both arrows are hidden. In the list, the arrows are
        // hidden at the ends even though next and previous wrap. For example, index 0 hides
        // previous, and the last index hides next.
        if (fromSearch) {

            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);

        } else {

            int currentIndex = AppConfig.currentIndex;
            boolean isAtStart = currentIndex <= 0;
            boolean isAtEnd = currentIndex >= AppConfig.channels.size() - 1;

            previousButton.setVisibility(isAtStart ? View.INVISIBLE : View.VISIBLE);
            nextButton.setVisibility(isAtEnd ? View.INVISIBLE : View.VISIBLE);

        }

        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {

            try {

                if (fromSearch) {

                    Channel recentSearchChannel = new Channel(streamName, streamId, streamIcon, categoryId);

                    // The recent list is capped by live_limit, which defaults to 20. Any failure
                    // here is ignored and does not affect playback.
                    historyStore.addRecentLive("recent_live", recentSearchChannel,
                            ((SharedPreferences) settings.prefs).getInt("live_limit", 20));

                } else {

                    historyStore.addRecentLive("recent_live", ((Channel) AppConfig.channels
                            .get(AppConfig.currentIndex)), ((SharedPreferences) settings.prefs).getInt("live_limit", 20));

                }

            } catch (Exception x) {

                // recent list update is best effort

            }

        }

    }

    /**
     * Returns true, after showing a toast with the reason, when playback cannot start. Search
     * streams skip the empty-list check, but an offline device blocks every case.
     */
    public final boolean isPlaybackBlocked() {

        if (!fromSearch && AppConfig.channels.isEmpty()) {

            Toast.makeText(this, getString(R.string.empty_channel_list), Toast.LENGTH_SHORT).show();
            return true;

        } else if (!NetworkUtils.isOnline(this)) {

            Toast.makeText(this, getString(R.string.internet_connection_not_available), Toast.LENGTH_SHORT).show();
            return true;

        }

        return false;
    }

    /**
     * Shows or hides a panel with the current video and audio format details. Showing it needs a
     * player that has playWhenReady set and a known video format. The video is inset by 100 px on
     * every side while the panel is open, and closing it restores zero padding and hides both
     * containers.
     */
    public final void toggleInfoOverlay(boolean show) {

        if (show) {

            if (player == null) return;

            boolean isPlaying = player.getPlayWhenReady();

            boolean hasVideoFormat = player.getVideoFormat() != null;

            if (!isPlaying || !hasVideoFormat) {

                UiUtils.showMessage(this, 2, getString(R.string.cannot_open_overlay));
                return;

            }

            playerView.hideController();
            // Padding shrinks the video area so the panel stays readable next to it.
            playerView.setPadding(100, 100, 100, 100);

            infoOverlayShown = true;

            findViewById(R.id.epg_container_live_video).setVisibility(View.VISIBLE);
            findViewById(R.id.overlay_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.overlay_layout).setOnClickListener(new PlayerClickListener(this, 13));


            findViewById(R.id.exo_done).setOnClickListener(new PlayerClickListener(this, 14));

            // On TV, focus goes to the done button so that the D-pad can close the panel.
            if (isTvDevice) {

                findViewById(R.id.exo_done).requestFocus();

            }

            String videoInfo = MediaHelpers.describeVideoFormat(player, true);
            ((TextView) findViewById(R.id.players_video_information)).setText(videoInfo);

            String audioInfo = MediaHelpers.describeAudioFormat(player);
            ((TextView) findViewById(R.id.players_audio_information)).setText(audioInfo);

        } else {

            playerView.setPadding(0, 0, 0, 0);
            infoOverlayShown = false;
            findViewById(R.id.overlay_layout).setVisibility(View.GONE);
            findViewById(R.id.epg_container_live_video).setVisibility(View.GONE);

        }

    }

    /**
     * Shows or hides the channel list over the video. In search mode both showing and hiding
     * return early with a message, so channelListShown stays false.
     */
    public final void toggleChannelList(boolean show) {

        if (fromSearch) {

            UiUtils.showMessage(this, 2, "Lista de canais não disponível na busca");
            return;

        }

        if (show) {

            playerView.hideController();
            playerView.setPadding(100, 100, 100, 100);

            channelListShown = true;

            findViewById(R.id.overlay_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.overlay_layout).setOnClickListener(new PlayerClickListener(this, 15));

            RecyclerView channelsView = findViewById(R.id.channels_view);
            // Orientation 1 is vertical, and items are not laid out in reverse.
            channelsView.setLayoutManager(new LinearLayoutManager(ExoPlayerLiveActivity.this, 1, false));
            channelsView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

            // A new adapter is built on each show over the shared channel list, with the current
            // channel marked as selected and scrolled into view.
            RowAdapter channelAdapter = new RowAdapter(this, AppConfig.channels, new ControllerVisibilityHandler(this));
            channelsView.setAdapter(channelAdapter);
            channelsView.scrollToPosition(AppConfig.currentIndex);

            channelAdapter.selectedPosition = AppConfig.currentIndex;
            channelAdapter.notifyDataSetChanged();

            channelsView.setVisibility(View.VISIBLE);

            if (isTvDevice) {

                channelsView.requestFocus();

            }

        } else {

            playerView.setPadding(0, 0, 0, 0);
            channelListShown = false;
            findViewById(R.id.overlay_layout).setVisibility(View.GONE);
            findViewById(R.id.channels_view).setVisibility(View.GONE);

        }

    }

}
