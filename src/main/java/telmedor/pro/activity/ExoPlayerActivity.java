/*
 * Plays a movie, a series episode or a direct video URL full-screen with a media3 ExoPlayer,
 * choosing among them by the player_type intent extra. onCreate reads the extras and builds the
 * data source factories, using an AES/CTR decrypting factory for the download type. It then
 * creates the player, wires the view, buttons, battery receiver and Cast button, and runs
 * PlayerTask 0. startPlayback turns the current fields into a stream URL and picks a MediaSource
 * kind from the URL text. It puts an intro clip ahead of the main video and starts playback, so
 * code that saves or casts positions treats the last media item index as the real content.
 * Lifecycle callbacks toggle play-when-ready and add or remove the Cast session listener, and
 * onDestroy stores the resume position before releasing the player, media session, loudness
 * enhancer and seek preview.
 */
package telmedor.pro.activity;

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
import android.os.Process;
import android.util.Log;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.EdgeToEdge;
import androidx.fragment.app.O_2;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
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
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.session.MediaSession;
import androidx.media3.ui.PlayerControlView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.images.WebImage;

import app.adapter.RowAdapter;
import base.AppLocaleStore;
import base.BaseActivity;
import app.config.AppConfig;
import app.crypto.EncryptedDataSourceFactory;
import app.data.ApiRequest;
import app.data.DatabaseHelper;
import views.AccessibilityUtils;
import app.gestures.TouchListener;
import images.ImageLoader;
import images.ImageRequestBuilder;
import caching.LruBytesCache;
import app.iptv.SearchTask;
import app.listeners.ActionClickListener;
import app.listeners.BackgroundTask;
import app.listeners.CastResultCallback;
import app.listeners.CastSessionListener;
import app.listeners.ExoPlayerListener;
import app.listeners.ImageBatteryReceiver;
import app.listeners.MultiCallback;
import app.listeners.PlayerControllerVisibilityListener;
import app.listeners.PlayerControlsClickListener;
import app.listeners.PlayerEventListener;
import app.listeners.PlayerTask;
import app.listeners.RemoteStatusListener;
import app.utils.MediaHelpers;
import app.model.Episode;
import app.model.MovieItem;
import app.network.NetworkUtils;
import app.pip.PipApi;
import app.pip.PipState;
import app.player.ui.BrightnessController;
import app.player.ui.CustomTrackNameProvider;
import app.player.ui.PlayerConfig;
import app.prefs.AppHelper;
import app.seekpreview.PreviewSeekBar;
import app.support.EnumOrdinals;
import app.network.NetworkUtils;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import telmedor.pro.R;
import telmedor.pro.utils.player.CustomPlayerView;

/**
 * Full-screen video player for single videos, movies and series episodes,
 * with Cast and picture-in-picture support.
 */
@UnstableApi
public class ExoPlayerActivity extends BaseActivity {

    /**
     * One cookie store shared by every instance in the process; the policy keeps cookies only from
     * the host that served the response, and onCreate and buildDataSourceFactory install it as the
     * default CookieHandler so HttpURLConnection-based requests send them back.
     */
    public static final CookieManager cookieManager = new CookieManager();
    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    /**
     * Direct stream address for the single, local and download types, read from the video_url
     * extra; movie and episode playback build their URLs from settingsStore instead, and
     * castCurrentMedia falls back to this value for every other type.
     */
    public String videoUrl = "";
    /**
     * Backs both the resume tables (movie_seek, epi_seek) read in startPlayback and written in
     * onDestroy, and the recent_movie list written by saveRecentMovie.
     */
    public DatabaseHelper playbackPositionStore;
    /**
     * Created in onCreate and released and nulled in onDestroy; several methods guard against
     * null, while startPlayback, togglePlayPause and setAudioEffectSession call it directly and so
     * must run only while it exists.
     */
    public ExoPlayer player;
    public LinearLayout skipNextView;
    public ApiRequest deviceInfo;
    /**
     * Set by enterPictureInPictureMode once the PiP request is made and then kept in step by
     * onPictureInPictureModeChanged.
     */
    public boolean pipActive = false;
    public boolean isTv;


    /**
     * Seek-bar preview state; prepareCache hands it the current URL and duration and clears its
     * thumbnail cache, and onCreate and onDestroy release it.
     */
    public PreviewSeekBar streamCache;
    public MediaSession mediaSession;

    /**
     * Attached to the player's audio session by enableLoudness; adjustVolumeLevel only allows a
     * boost while this is non-null.
     */
    public LoudnessEnhancer loudnessEnhancer;
    public PlayerEventListener playerListener;
    /**
     * Read by closePanels and the back key so a visible panel is closed before the activity
     * finishes.
     */
    public boolean episodePanelVisible = false;

    /**
     * Tracked by hand for the TV back-key sequence in onKeyDown rather than read from the view.
     */
    public boolean controllerShown;

    /**
     * Cleared by unlockControls together with restoring the lock icon and re-enabling the
     * controls.
     */
    public boolean screenLocked = false;
    public String movieId = "";
    public String title = "";
    public int retryCount = 0;
    public String posterUrl = "";
    public String playerType = "";
    public String containerExt = ".mp4";
    /**
     * Start position in milliseconds; onCreate may set it from the seek_position extra, and
     * startPlayback then resets it to 0 for direct URLs and replaces it with the stored seek time
     * for movies and episodes.
     */
    public int resumePositionMs = 0;
    public DefaultBandwidthMeter bandwidthMeter;
    /**
     * Used only for the intro clip, so the intro always loads through the plain HTTP/default
     * factory even when the main video is decrypted.
     */
    public DataSource.Factory introSourceFactory;
    /**
     * Loads the main video: the decrypting factory for download, otherwise the same kind of
     * factory as the intro.
     */
    public DataSource.Factory mainSourceFactory;
    public long startOffsetMs = 0L;
    public CustomPlayerView playerView;
    /**
     * Derived from AppConfig.timerMinutes in onCreate; for example 30 minutes gives 30 × 60000 =
     * 1,800,000 ms.
     */
    public long timeoutMs;
    public int gestureType = 1;
    public int defaultZoomMode = 1;
    /**
     * While true, onKeyDown passes D-pad center, left and right to the default handler instead of
     * toggling or seeking, and on TV the back key only hides a shown controller.
     */
    public boolean seekLocked;
    public boolean infoPanelVisible = false;
    public ProgressBar progressBar;
    public ImageView lockButton;
    public AppHelper settingsStore;
    public String rating = "";
    /**
     * Registered in onCreate only on non-TV devices and unregistered in onDestroy, which nulls it
     * so it is never unregistered twice.
     */
    public ImageBatteryReceiver batteryReceiver;

    // Encryption used for downloaded files
    public Cipher mCipher = null;
    /**
     * Built in onCreate from keyBytes with the AES algorithm and passed, with the cipher and an IV
     * spec, to EncryptedDataSourceFactory.
     */
    public SecretKeySpec mSecretKey;
    /**
     * Key and IV material for the download type; onCreate wraps them in SecretKeySpec and
     * IvParameterSpec for the AES/CTR/NoPadding cipher.
     */
    public final byte[] keyBytes = "YOUR_AES_KEY_16B".getBytes();
    public final byte[] ivBytes = "YOUR_AES_IV_16B_".getBytes();

    // ── CASTING ───────────────────────────────────────────────────────────
    public CastContext castContext;
    /**
     * Set in onCreate only when Cast is allowed for this type; while null, the lifecycle methods
     * skip adding or removing castListener.
     */
    public SessionManager sessionManager;
    /**
     * Taken from the session manager in onStart; castCurrentMedia and playNextEpisode act on it
     * only when it is connected.
     */
    public CastSession castSession;
    public RemoteStatusListener castButtonListener;
    public AudioManager audioManager;
    /**
     * A single final instance so the object added in onStart and onResume is the same one removed
     * in onPause and onStop.
     */
    public final CastSessionListener castListener = new CastSessionListener(this);
    /**
     * Cancelled in onDestroy so its callbacks do not fire against a finished activity.
     */
    public CountDownTimer hideTimer;
    public final long[] tapTimestamps = new long[3];
    public int tapCount = 0;
    /**
     * toggleItemClick removes hideTask from this handler and then clears both fields, so a pending
     * hide never runs after a new movie is chosen.
     */
    public Handler uiHandler;
    public BackgroundTask hideTask;

    /**
     * Depth-first, pre-order search that returns the first SeekBar found in the tree, the view
     * itself included, or null when there is none; leaves that are not ViewGroups end the
     * recursion.
     */
    public static SeekBar findSeekBar(View view) {
        if(view instanceof SeekBar) {
            return (SeekBar) view;
        }

        if(view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for(int i = 0; i < group.getChildCount(); i++) {
                SeekBar seekBar = findSeekBar(group.getChildAt(i));
                if(seekBar != null) {
                    return seekBar;
                }
            }
        }

        return null;
    }

    /**
     * Hides the poster for a null, empty or literal "null" URL; otherwise requests a 100×200
     * centre-cropped image with the default poster as both placeholder and error image, and hides
     * the view if building the request throws.
     */
    public static void loadImage(ImageView poster, String url) {
        if(url != null && !url.isEmpty() && !url.equals("null")) {
            try {
                ImageRequestBuilder request = ImageLoader.get().load(url);
                request.data.resize(100, 200);
                request.centerCrop();
                request.placeholder(R.drawable.default_movie_poster);
                request.error(R.drawable.default_movie_poster);
                request.into(poster, null);
                poster.setVisibility(View.VISIBLE);
            } catch(Exception e) {
                poster.setVisibility(View.GONE);
            }
        } else {
            poster.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the URI for the current playerType, wraps it in a MediaSource behind an optional
     * intro clip, and starts playback; every failure path shows a message and returns before the
     * player is touched.
     */
    public final void startPlayback() {
        // Only types other than local and download require a connection, so those two can start
        // while offline.
        if(!"local".equals(this.playerType) && !"download".equals(this.playerType) && !NetworkUtils.isOnline(this)) {
            Toast.makeText(this, this.getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        // CRITICAL VALIDATION: Check if we have episodes to play
        if(this.playerType.equals("episodes")) {
            // Ensure episodes list is populated
            if(AppConfig.episodes == null || AppConfig.episodes.isEmpty()) {
                NetworkUtils.showMessage(this, 2, this.getString(R.string.episode_note_message));
                finish();
                return;
            }
        }

        TextView titleView = this.findViewById(R.id.player_channel_name);
        ImageView thumbnail = this.findViewById(R.id.thumbnail);
        Uri uri = null;

        // Each branch either sets uri or returns after a message; unknown types fall through to
        // default with uri left null.
        switch(this.playerType) {
            case "single":
            case "local":
            case "download": {
                try {
                    if(this.videoUrl == null || this.videoUrl.trim().isEmpty()) {
                        NetworkUtils.showMessage(this, 2, "Erro: URL do vídeo inválida");
                        return;
                    }

                    uri = Uri.parse(this.videoUrl);
                } catch(Exception e) {
                    NetworkUtils.showMessage(this, 2, "Erro ao processar URL do vídeo");
                    return;
                }

                titleView.setText(this.title);

                // Direct URLs always start from the beginning; only movies and episodes load a
                // stored position.
                this.resumePositionMs = 0;
                // Seek previews are prepared only on non-TV devices, matching onCreate, which
                // releases the preview and posts its setup task only there.
                if(!this.isTv) {
                    this.prepareCache(this.videoUrl);
                }
                break;
            }
            case "episodes": {
                String episodeId = AppConfig.episodes.get(AppConfig.currentEpisodeIndex).id;
                String episodeExtension = AppConfig.episodes.get(AppConfig.currentEpisodeIndex).containerExtension;

                // The episode URL is the server base followed by series/, the user name, the
                // password, the episode id and its extension; for id 123 with extension mkv it
                // ends in /123.mkv.
                String episodeUrl = this.settingsStore.buildUrl("") + "series/" + this.settingsStore.getUsername() + "/" + this.settingsStore.getPassword() + "/" + episodeId + "." + episodeExtension;

                try {
                    if(episodeUrl == null || episodeUrl.trim().isEmpty()) {
                        NetworkUtils.showMessage(this, 2, "Erro: URL do episódio inválida");
                        return;
                    }
                    uri = Uri.parse(episodeUrl);
                } catch(Exception e) {
                    NetworkUtils.showMessage(this, 2, "Erro ao processar URL do episódio");
                    return;
                }

                Episode episode = AppConfig.episodes.get(AppConfig.currentEpisodeIndex);
                // The resume position is looked up in the epi_seek table by episode id and title,
                // the same pair onDestroy stores under.
                this.resumePositionMs = this.playbackPositionStore.getSeekTime("epi_seek", episode.id, episode.title);
                // The episode title replaces this.title so the header, recent list and Cast
                // metadata show the episode rather than the launch title.
                this.title = episode.title;
                titleView.setText(this.title);
                loadImage(thumbnail, episode.cover);

                if(!this.isTv) {
                    this.prepareCache(episodeUrl);
                }

                break;
            }
            case "movie": {
                // Same layout as the episode URL but under movie/, using movieId and containerExt
                // from the launch extras.
                String movie_vod_url = this.settingsStore.buildUrl("") + "movie/" + this.settingsStore.getUsername() + "/" + this.settingsStore.getPassword() + "/" + this.movieId + "." + this.containerExt;

                try {
                    if(movie_vod_url == null || movie_vod_url.trim().isEmpty()) {
                        NetworkUtils.showMessage(this, 2, "Erro: URL do filme inválida");
                        return;
                    }

                    uri = Uri.parse(movie_vod_url);
                } catch(Exception e) {
                    NetworkUtils.showMessage(this, 2, "Erro ao processar URL do filme");
                    return;
                }

                // Movies resume from the movie_seek table keyed by movieId and title, which
                // overrides any seek_position extra read in onCreate.
                this.resumePositionMs = this.playbackPositionStore.getSeekTime("movie_seek", this.movieId, this.title);
                titleView.setText(this.title);
                loadImage(thumbnail, this.posterUrl);

                if(!this.isTv) {
                    this.prepareCache(movie_vod_url);
                }

                break;
            }
            default:
                titleView.setText(this.title);
                uri = null;
                break;
        }

        // Reached with null only from the default branch, so an unknown player_type ends here.
        if(uri == null) {
            NetworkUtils.showMessage(this, 2, "Error: Video URL not found.");
            return;
        }

        // Prepare media items: an intro clip followed by the requested video
        MediaSource introSource = null;
        try {
            String introVideoUrl = AppConfig.introVideoUrl();
            Uri introUri = Uri.parse(introVideoUrl);

            if(introUri != null) {
                MediaItem introMediaItem = new MediaItem.Builder()
                    .setUri(introUri)
                    .setMediaId("intro_video")
                    .build();
                // The intro always goes through introSourceFactory, never the decrypting factory,
                // since it is not one of the downloaded files.
                introSource = new ProgressiveMediaSource.Factory(this.introSourceFactory)
                    .createMediaSource(introMediaItem);
            } else {
            }
        } catch(Exception e) {
            e.getMessage();
        }

        // The source kind is picked by substring on the lower-cased URI and the first match wins:
        // a URL ending in .m3u8?token=1 becomes HLS, one starting with rtsp becomes RTSP, and .mp4
        // or .mkv files fall to progressive.
        String uriString = uri.toString().toLowerCase();
        MediaSource mediaSource;
        if(uriString.contains(".m3u8")) {
            mediaSource = new HlsMediaSource.Factory(this.mainSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri));
        } else if(uriString.contains(".mpd")) {
            // DASH and SmoothStreaming chunks load through mainSourceFactory, while the manifest
            // loads through a fresh default factory built without a bandwidth meter.
            mediaSource = new DashMediaSource.Factory(
                new DefaultDashChunkSource.Factory(this.mainSourceFactory),
                buildDataSourceFactory(null)
            ).createMediaSource(MediaItem.fromUri(uri));
        } else if(uriString.contains(".ism")) {
            mediaSource = new SsMediaSource.Factory(
                new DefaultSsChunkSource.Factory(this.mainSourceFactory),
                buildDataSourceFactory(null)
            ).createMediaSource(MediaItem.fromUri(uri));
        } else if(uriString.startsWith("rtsp")) {
            // RTSP uses its own transport and takes no data source factory, so mainSourceFactory
            // does not apply to it.
            mediaSource = new RtspMediaSource.Factory()
                .createMediaSource(MediaItem.fromUri(uri));
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(this.mainSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri));
        }

        MediaSource finalSource;
        if(introSource != null) {
            // The intro becomes media item 0 and the main video item 1, which is why onDestroy and
            // castCurrentMedia compare the current index with getMediaItemCount() - 1.
            finalSource = new ConcatenatingMediaSource(introSource, mediaSource);

        } else {
            finalSource = mediaSource;
        }

        this.player.setMediaSource(finalSource);
        // The loudness effect is attached before prepare; enableLoudness returns without attaching
        // when the session id is 0 or negative.
        this.enableLoudness(this.player.getAudioSessionId());
        this.player.prepare();
        this.player.setPlayWhenReady(true);

        // Runs after playback is requested; saveRecentMovie records only movies.
        this.saveRecentMovie();
    }

    /**
     * Fills one suggestion tile from a MovieItem, or hides its layout when the item is null; each
     * view lookup is null-checked, so layouts that lack a thumbnail or name still bind.
     */
    public final void bindItem(View itemView, int id, int thumbnailID, int name, MovieItem item, View forcedNxtFoc) {
        LinearLayout layout = itemView.findViewById(id);
        ImageView thumbnail = itemView.findViewById(thumbnailID);
        TextView nameView = itemView.findViewById(name);

        if(item != null) {
            String posterUrl = item.icon;

            if(nameView != null) {
                nameView.setText(item.name);
                nameView.setVisibility(View.VISIBLE);
            }

            if(thumbnail != null) {
                // The same drawable resource id serves as placeholder, error image and fallback
                // when the icon URL is null or empty.
                if(posterUrl != null && !posterUrl.isEmpty()) {
                    Glide.with(this)
                        .load(posterUrl)
                        .placeholder(2131231495)
                        .error(2131231495)
                        .into(thumbnail);
                } else {
                    thumbnail.setImageResource(2131231495);
                }
            }

            if(layout != null) {
                layout.setOnClickListener(new ActionClickListener(this, item, forcedNxtFoc, 0));
                layout.setVisibility(View.VISIBLE);
            }
        } else {
            if(layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reverses the locked state: restores the normal lock icon and scale, re-enables every control
     * through setControlsEnabled, and restores a 5000 ms controller timeout with auto-show.
     */
    public final void unlockControls() {
        this.screenLocked = false;

        this.lockButton.setImageResource(R.drawable.ic_player_lock);
        this.lockButton.setBackgroundResource(R.drawable.exo_controls_background);
        this.lockButton.setScaleX(1.0f);
        this.lockButton.setScaleY(1.0f);

        this.setControlsEnabled(true);

        if(this.playerView != null) {
            this.playerView.setControllerShowTimeoutMs(5000);
            this.playerView.setControllerAutoShow(true);
        }

        Toast.makeText(this, "🔓 Tela desbloqueada - Controles liberados", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows or hides the episode drawer over the video; the 100-pixel padding on each side shrinks
     * the video while the panel is open and is reset to 0 on close.
     */
    public final void toggleEpisodePanel(boolean show) {
        if(show) {
            this.playerView.hideController();
            this.playerView.setPadding(100, 100, 100, 100);
            this.episodePanelVisible = true;
            this.findViewById(R.id.info_panel_container).setVisibility(View.VISIBLE);
            this.findViewById(R.id.info_panel_container).setOnClickListener(new PlayerControlsClickListener(this, 2));
            RecyclerView episodeDrawerRecyclerView = this.findViewById(R.id.episode_drawer_recycler_view);
            episodeDrawerRecyclerView.setLayoutManager(new LinearLayoutManager(ExoPlayerActivity.this, 1, false));
            DefaultItemAnimator animator = new DefaultItemAnimator();
            episodeDrawerRecyclerView.setItemAnimator(animator);
            // A new adapter is built each time the panel opens, so it always reflects the current
            // AppConfig.episodes list.
            RowAdapter rowAdapter = new RowAdapter(this, AppConfig.episodes, new PlayerControllerVisibilityListener(this));
            episodeDrawerRecyclerView.setAdapter(rowAdapter);
            // The current episode is scrolled to and marked as selected, and the data set is
            // refreshed so the selection highlight is drawn.
            episodeDrawerRecyclerView.scrollToPosition(AppConfig.currentEpisodeIndex);
            rowAdapter.selectedPosition = AppConfig.currentEpisodeIndex;
            rowAdapter.notifyDataSetChanged();
            episodeDrawerRecyclerView.setVisibility(View.VISIBLE);

            // On TV the list takes focus so the D-pad can move through episodes right away.
            if(this.isTv) {
                episodeDrawerRecyclerView.requestFocus();
            }
        } else {
            this.playerView.setPadding(0, 0, 0, 0);
            this.episodePanelVisible = false;
            this.findViewById(R.id.info_panel_container).setVisibility(View.GONE);
            this.findViewById(R.id.episode_drawer_recycler_view).setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the media info panel with the current video and audio format descriptions,
     * using the same padding and container as the episode panel.
     */
    public final void toggleInfoPanel(boolean show) {
        if(show) {
            if(this.player == null) {
                return;
            }

            // getPlayWhenReady is true while buffering too, so the panel opens whenever playback
            // is requested and a video format is known.
            boolean isPlaying = this.player.getPlayWhenReady();
            boolean isVideoActive = this.player.getVideoFormat() != null;

            // Without a requested playback or a selected video format there is nothing to
            // describe, so a message is shown instead of the panel.
            if(!isPlaying || !isVideoActive) {
                NetworkUtils.showMessage(this, 2, this.getString(R.string.media_info_message));
                return;
            }

            this.playerView.hideController();
            this.playerView.setPadding(100, 100, 100, 100);
            this.infoPanelVisible = true;
            this.findViewById(R.id.media_info_container).setVisibility(View.VISIBLE);
            this.findViewById(R.id.info_panel_container).setVisibility(View.VISIBLE);
            this.findViewById(R.id.info_panel_container).setOnClickListener(new PlayerControlsClickListener(this, 0));
            this.findViewById(R.id.btn_close_info).setOnClickListener(new PlayerControlsClickListener(this, 1));


            if(this.isTv) {
                AccessibilityUtils.focusView(this, R.id.btn_close_info);
            }

            String videoInfo = MediaHelpers.describeVideoFormat(this.player, false);
            TextView videoInfoView = this.findViewById(R.id.tv_video_info);
            videoInfoView.setText(videoInfo);

            String audioInfo = MediaHelpers.describeAudioFormat(this.player);
            TextView audioinfoview = this.findViewById(R.id.tv_audio_info);
            audioinfoview.setText(audioInfo);
        } else {
            this.playerView.setPadding(0, 0, 0, 0);
            this.infoPanelVisible = false;
            this.findViewById(R.id.info_panel_container).setVisibility(View.GONE);
            this.findViewById(R.id.media_info_container).setVisibility(View.GONE);
        }
    }

    /**
     * Adds the current movie to the recent_movie table, capped by the movie_limit preference
     * (default 20); other types are ignored and any exception is swallowed so a failure never
     * interrupts playback.
     */
    public final void saveRecentMovie() {
        try {
            if(this.playbackPositionStore != null && this.playerType.equals("movie")) {
                MovieItem movieItem = new MovieItem(this.title, this.movieId, this.posterUrl, this.rating, "");
                String tableName = "recent_movie";

                int limit = ((SharedPreferences) this.settingsStore.prefs).getInt("movie_limit", 20);
                this.playbackPositionStore.addRecentMovie(tableName, movieItem, limit);
            }
        } catch(Exception e) {
        }
    }

    /**
     * Overrides the platform entry point: on API 26 and newer it sets the PiP aspect ratio from
     * the video format when both sides are positive, for example 1920×1080 gives 1920:1080, and
     * marks pipActive after the request.
     */
    @Override
    public final void enterPictureInPictureMode() {
        if(NetworkUtils.isPipEnabled(this)) {
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PipApi.prepare();
                    PictureInPictureParams.Builder builder = PipApi.newParamsBuilder();

                    if(this.player != null && this.player.getVideoFormat() != null) {
                        Format videoFormat = this.player.getVideoFormat();
                        int width = videoFormat.width;
                        int height = videoFormat.height;
                        if(width > 0 && height > 0) {
                            PipApi.setAspectRatio(builder, new Rational(width, height));
                        }
                    }

                    PipApi.enterPictureInPicture(this, builder.build());
                    this.pipActive = true;
                }
            } catch(Exception e) {
                e.getMessage();
                Toast.makeText(this, "Picture-in-Picture não disponível", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles a hardware volume key: include is the direction (true for up) and context is passed
     * as applyBoost when a loudness enhancer exists; the volume icon is refreshed and hidden again
     * 800 ms later.
     */
    public final void adjustVolumeLevel(boolean include, boolean context) {
        if(this.audioManager != null) {
            if(this.playerView != null) {
                // Any pending indicator hide is cancelled first so a quick run of presses keeps
                // the indicator on screen.
                this.playerView.removeCallbacks(this.playerView.hideIndicatorRunnable);
            }

            int previousVolume = NetworkUtils.getVolumeLevel(this, false, this.audioManager);
            int currentVolume = NetworkUtils.getVolumeLevel(this, true, this.audioManager);

            boolean shouldHide = previousVolume != 0;
            boolean applyBoost = this.loudnessEnhancer != null ? context : false;

            // The system volume is changed when the two NetworkUtils levels differ or when
            // lowering; only a raise with both levels equal takes the loudness boost path, so a
            // raise with both levels at 15 boosts instead of stepping.
            if(previousVolume != currentVolume || !include) {
                NetworkUtils.adjustSystemVolume(this, this.audioManager, this.playerView, include, previousVolume);
            } else {
                NetworkUtils.applyLoudnessBoost(this.playerView, this.loudnessEnhancer, include, applyBoost, currentVolume);
            }
            if(this.playerView != null) {
                this.playerView.setIconVolume(shouldHide);
                this.playerView.setHighlight(false);
                this.playerView.postDelayed(this.playerView.hideIndicatorRunnable, 800);
            }
        }
    }

    /**
     * Steps STREAM_MUSIC by one notch with the system volume UI, or shows a toast at the limit;
     * for example at 15 of 15 a raise only shows the maximum message.
     */
    public final void changeVolume(boolean isUp) {
        try {
            ImageView volumeUpButton = this.findViewById(R.id.vol_up);
            ImageView volumeDownButton = this.findViewById(R.id.vol_down);

            if(this.audioManager != null) {
                int current_volume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int max_volume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                // getStreamMinVolume exists from API 28; earlier releases use 0 as the lower
                // bound.
                int min_volume = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? this.audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0;

                if(isUp && current_volume < max_volume) {
                    this.audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI
                    );
                } else if(!isUp && current_volume > min_volume) {
                    this.audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI
                    );
                } else {
                    String message = isUp ? "O volume já está no máximo" : "O volume já está no mínimo";
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            }

            // On non-TV devices the on-screen volume buttons are made visible after every change.
            if(!this.isTv) {
                if(volumeUpButton != null) {
                    volumeUpButton.setVisibility(View.VISIBLE);
                }
                if(volumeDownButton != null) {
                    volumeDownButton.setVisibility(View.VISIBLE);
                }
            }
        } catch(Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds the factory used for intro and network playback; DefaultDataSource also serves file,
     * content and asset URIs, so local paths go through the same factory.
     */
    public final DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        CookieManager cookieManager = ExoPlayerActivity.cookieManager;
        // The shared cookie manager is reinstalled as the default handler on every call, so it
        // stays in place even if another component replaced it.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);

        // The user agent comes from settings, falling back to the media3 default agent string when
        // that setting is empty.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
            .setUserAgent(this.settingsStore.getAgentName().isEmpty() ? Util.getUserAgent(this, "ExoPlayerDemo") : this.settingsStore.getAgentName())
            .setTransferListener(bandwidthMeter)
            .setAllowCrossProtocolRedirects(true)
            .setKeepPostFor302Redirects(true);

        return new DefaultDataSource.Factory(this, httpFactory);
    }

    /**
     * Sends the current item to a connected Cast receiver by rebuilding its URL from the same
     * fields startPlayback uses rather than reading it from the player, with guessed metadata and
     * content type.
     */
    public final void castCurrentMedia() {
        if(this.castSession == null || !this.castSession.isConnected()) {
            Toast.makeText(this, "Dispositivo de transmissão não conectado", Toast.LENGTH_SHORT).show();
            return;
        }

        String currentMediaUrl = "";
        String currentPosterUrl = "";
        String currentMediaSubtitle = "";

        boolean isMovie = this.playerType.equals("movie");
        boolean isEpisode = this.playerType.equals("episodes");

        // Only the movie branch sets a poster URL, so only movies get an image in the Cast
        // metadata.
        if(isMovie) {

            String movie_vod_url = this.settingsStore.buildUrl("") + "movie/" + this.settingsStore.getUsername() + "/" + this.settingsStore.getPassword() + "/" + this.movieId + "." + this.containerExt;
            currentMediaUrl = movie_vod_url;
            currentPosterUrl = this.posterUrl;
            currentMediaSubtitle = "Movie from " + this.getString(R.string.app_name);

        } else if(isEpisode) {
            String episodeId = AppConfig.episodes.get(AppConfig.currentEpisodeIndex).id;
            String episodeExtension = AppConfig.episodes.get(AppConfig.currentEpisodeIndex).containerExtension;
            String episodeUrl = this.settingsStore.buildUrl("") + "series/" + this.settingsStore.getUsername() + "/" + this.settingsStore.getPassword() + "/" + episodeId + "." + episodeExtension;

            String episodeTitle = AppConfig.episodes.get(AppConfig.currentEpisodeIndex).title;
            currentMediaUrl = episodeUrl;
            // For episodes the activity title itself is replaced with the episode title, which the
            // metadata below then reads.
            this.title = episodeTitle;
            currentMediaSubtitle = "Episode from " + this.getString(R.string.app_name);
        } else {
            currentMediaUrl = this.videoUrl;
            currentMediaSubtitle = "Video from " + this.getString(R.string.app_name);
        }




        castSession.getCastDevice().getFriendlyName();

        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, this.title != null ? this.title : "Video");
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, this.getString(R.string.app_name));
        mediaMetadata.putString(MediaMetadata.KEY_ARTIST, this.getString(R.string.app_name));

        // Add real poster if available
        if(currentPosterUrl != null && !currentPosterUrl.trim().isEmpty()) {
            try {
                Uri posterUri = Uri.parse(currentPosterUrl);
                if(posterUri != null) {
                    mediaMetadata.addImage(new WebImage(posterUri));
                }
            } catch(Exception e) {
                e.getMessage();
            }
        }

        if(!currentMediaSubtitle.isEmpty()) {
            mediaMetadata.putString(MediaMetadata.KEY_ALBUM_TITLE, currentMediaSubtitle);
        }

        // Content type guessed from the stream URL
        String mimeType = "video/mp4";

        if(currentMediaUrl != null && !currentMediaUrl.isEmpty()) {
            String mediaUrlLower = currentMediaUrl.toLowerCase();

            if(mediaUrlLower.contains(".m3u8") || mediaUrlLower.contains("m3u8")) {
                mimeType = "application/vnd.apple.mpegurl";
            } else if(mediaUrlLower.contains(".mp4") || mediaUrlLower.contains("mp4")) {
                mimeType = "video/mp4";
            } else if(mediaUrlLower.contains(".mkv") || mediaUrlLower.contains("mkv")) {
                mimeType = "video/x-matroska";
            } else if(mediaUrlLower.contains(".avi") || mediaUrlLower.contains("avi")) {
                mimeType = "video/x-msvideo";
            } else if(mediaUrlLower.contains(".mov")) {
                mimeType = "video/quicktime";
            } else if(mediaUrlLower.contains(".webm") || mediaUrlLower.contains("webm")) {
                mimeType = "video/webm";
            } else if(mediaUrlLower.contains(".mpd") || mediaUrlLower.contains("mpd")) {
                mimeType = "application/dash+xml";
            } else if(mediaUrlLower.contains(".ts") || mediaUrlLower.contains("ts")) {
                mimeType = "video/mp2t";
            }
        }

        MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(currentMediaUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(mimeType)
            .setMetadata(mediaMetadata);

        // Add duration if available
        if(this.player != null && this.player.getCurrentMediaItemIndex() == this.player.getMediaItemCount() - 1
            && this.player.getDuration() != C.TIME_UNSET && this.player.getDuration() > 0) {
            mediaInfoBuilder.setStreamDuration(this.player.getDuration());
            this.player.getDuration();
        }

        MediaInfo mediaInfo = mediaInfoBuilder.build();

        // Create media load options with start position
        MediaLoadOptions.Builder loadOptionsBuilder = new MediaLoadOptions.Builder()
            .setAutoplay(true)
            .setPlayPosition(0);

        // Continue from the local playback position
        if(this.player != null && this.player.getCurrentMediaItemIndex() == this.player.getMediaItemCount() - 1
            && this.player.getCurrentPosition() > 0) {
            loadOptionsBuilder.setPlayPosition(this.player.getCurrentPosition());
        }

        MediaLoadOptions loadOptions = loadOptionsBuilder.build();

        // A session can be connected without a remote media client, in which case loading is
        // abandoned with a toast.
        if(castSession.getRemoteMediaClient() == null) {
            Toast.makeText(this, "Cliente de mídia remota não disponível", Toast.LENGTH_SHORT).show();
            return;
        }


        PendingResult<RemoteMediaClient.MediaChannelResult> result =
            castSession.getRemoteMediaClient().load(mediaInfo, loadOptions);


        result.setResultCallback(new CastResultCallback(this));
    }

    /**
     * Closes at most one panel per call, the episode panel first, so the back key peels panels off
     * one at a time.
     */
    public final void closePanels() {
        if(this.episodePanelVisible) {
            this.toggleEpisodePanel(false);
        } else if(this.infoPanelVisible) {
            this.toggleInfoPanel(false);
        }
    }

    /**
     * Enters PiP only when the device has the feature and the app op allows it; otherwise it opens
     * the system PiP settings for this package when an activity can handle that intent and returns
     * without entering PiP.
     */
    public final void enterPip() {
        if(!this.isPipSupported()) {
            NetworkUtils.showMessage(this, 2, "PiP não suportado ou Player não pronto");
            return;
        }

        boolean hasPermission;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            hasPermission = false;
        } else {
            // On API 26 to 28 the mode comes from checkOpNoThrow, and on API 29 and newer from a
            // helper call; only MODE_ALLOWED counts as permission.
            AppOpsManager opsManager = (AppOpsManager) this.getSystemService(Context.APP_OPS_SERVICE);
            int mode;
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                mode = opsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Process.myUid(), this.getPackageName()
                );
            } else {
                mode = androidx.media3.session.legacy.a_2.a(opsManager, Process.myUid(), this.getPackageName());
            }
            hasPermission = mode == AppOpsManager.MODE_ALLOWED;
        }

        if(!hasPermission) {
            Uri packageUri = Uri.fromParts("package", this.getPackageName(), null);
            Intent pipSettingsIntent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", packageUri);
            if(pipSettingsIntent.resolveActivity(this.getPackageManager()) != null) {
                this.startActivity(pipSettingsIntent);
            }
            return;
        }

        if(this.player != null && this.playerView != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !PipState.isInPictureInPicture(this)) {

                // The controller is hidden and kept from auto-showing so it is not captured in the
                // PiP window.
                this.playerView.setControllerAutoShow(false);
                this.playerView.hideController();

                Format videoFormat = this.player.getVideoFormat();
                if(videoFormat != null) {
                    // Fixing a SurfaceView to the video's native size keeps the PiP window from
                    // scaling the last layout size; other surface types are left unchanged.
                    View videoSurface = this.playerView.getVideoSurfaceView();
                    if(videoSurface instanceof SurfaceView) {
                        SurfaceView surfaceView = (SurfaceView) videoSurface;
                        if(videoFormat.width > 0 && videoFormat.height > 0) {
                            surfaceView.getHolder().setFixedSize(videoFormat.width, videoFormat.height);
                        }
                    }
                }

                // PiP only accepts aspect ratios between 100:239 and 239:100
                Rational maxRatio = new Rational(239, 100);
                Rational minRatio = new Rational(100, 239);
                Rational videoRatio = MediaHelpers.getPipAspectRatio(videoFormat);
                // The ratio is clamped to the range the comment above states: 3840×1080 (about
                // 3.56) becomes 239:100, 1080×1920 (0.5625) stays as is, and anything under
                // 100:239 becomes 100:239.
                Rational safeRatio = videoRatio.floatValue() > maxRatio.floatValue() ? maxRatio :
                    (videoRatio.floatValue() < minRatio.floatValue() ? minRatio : videoRatio);

                PictureInPictureParams pipParams = PipApi.newParamsBuilder()
                    .setAspectRatio(safeRatio).build();
                PipApi.enterPictureInPicture(this, pipParams);
            }
        } else {
            NetworkUtils.showMessage(this, 2, "Player não pronto");
        }
    }

    /**
     * Requests VOD details for the chosen movie through SearchTask with a get_vod_info body
     * holding vod_id and the stored credentials; when offline it shows a toast and finishes
     * instead.
     */
    public final void fetchVodInfoAndPlay(MovieItem movie) {
        String movieName = movie.name;

        if(!NetworkUtils.isOnline(this)) {
            Toast.makeText(this, this.getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        String movieId = movie.streamId;

        new SearchTask(this, new app.compat.WrapperDelegate(this, 29), MediaHelpers.buildActionBody(
            "get_vod_info", "vod_id",
            movieId,
            this.settingsStore.getUsername(),
            this.settingsStore.getPassword()
        )).postTask();
    }

    /**
     * Advances AppConfig.currentEpisodeIndex and hands playback to PlayerTask 1, re-casting first
     * when a Cast session is connected; on the last episode it runs PlayerTask 2 and finishes with
     * result -1, which is Activity.RESULT_OK.
     */
    public final void playNextEpisode() {
        if(!this.playerType.equals("episodes")) {
            return;
        }

        if(AppConfig.currentEpisodeIndex < AppConfig.episodes.size() - 1) {
            // The index is increased before castCurrentMedia so the cast loads the new episode.
            AppConfig.currentEpisodeIndex++;

            if(this.castSession != null && this.castSession.isConnected()) {
                castCurrentMedia();
            }
            this.runOnUiThread(new PlayerTask(this, 1));
        } else {
            this.runOnUiThread(new PlayerTask(this, 2));
            this.setResult(-1);
            this.finish();
        }
    }

    /**
     * isPlaying is false while buffering, so a press during buffering calls play(), which keeps
     * playback requested.
     */
    public final void togglePlayPause() {
        if(this.player.isPlaying()) {
            this.player.pause();
        } else {
            this.player.play();
        }
    }

    /**
     * Wires the whole screen in a fixed order: orientation and layout, device-specific controls,
     * intent extras, data source factories, player and view, buttons, PlayerTask 0, then Cast and
     * the back callback.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Ordinals 1 and 2 follow the sensor, 3 uses sensor landscape and any other value fixed
        // landscape; the unconditional landscape request after setContentView replaces whichever
        // of these was chosen.
        int deviceOrdinal = EnumOrdinals.ordinal(NetworkUtils.getDeviceType(this));
        if(deviceOrdinal != 1 && deviceOrdinal != 2) {
            if(deviceOrdinal != 3) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        setContentView(R.layout.player_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        com.bumptech.glide.c_2.t(this);
        com.bumptech.glide.c_2.u(this);
        com.bumptech.glide.c_2.p(this);
        com.bumptech.glide.c_2.C(this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            androidx.media3.session.legacy.a_2.l(getWindow());
        }

        this.deviceInfo = new ApiRequest(this);
        this.playbackPositionStore = new DatabaseHelper(this);
        this.settingsStore = new AppHelper(this, 15);

        this.isTv = NetworkUtils.isTvDevice(this);
        int uiModeType = NetworkUtils.getDeviceType(this);
        int orientation = this.getResources().getConfiguration().orientation;

        ImageView backButton = this.findViewById(R.id.btn_back);
        ImageView pipButton = this.findViewById(R.id.btn_pic_in_pic);
        ImageView batteryLevel = this.findViewById(R.id.battery_level);

        // Ordinal 3 hides the back, battery and PiP buttons; the others show back and battery and
        // show PiP only when it is enabled, with the default case also hiding PiP when it is not.
        switch(EnumOrdinals.ordinal(uiModeType)) {
            case 1:
            case 2:
                if(backButton != null) {
                    backButton.setVisibility(View.VISIBLE);
                }
                if(batteryLevel != null) {
                    batteryLevel.setVisibility(View.VISIBLE);
                }
                if(pipButton != null && NetworkUtils.isPipEnabled(this)) {
                    pipButton.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if(backButton != null) {
                    backButton.setVisibility(View.GONE);
                }
                if(batteryLevel != null) {
                    batteryLevel.setVisibility(View.GONE);
                }
                if(pipButton != null) {
                    pipButton.setVisibility(View.GONE);
                }
                break;
            default:
                if(backButton != null) {
                    backButton.setVisibility(View.VISIBLE);
                }
                if(batteryLevel != null) {
                    batteryLevel.setVisibility(View.VISIBLE);
                }
                if(pipButton != null && NetworkUtils.isPipEnabled(this)) {
                    pipButton.setVisibility(View.VISIBLE);
                } else if(pipButton != null) {
                    pipButton.setVisibility(View.GONE);
                }
                break;
        }

        View playerHeader = this.findViewById(R.id.player_header);

        if(playerHeader != null) {
            android.view.ViewGroup.LayoutParams headerParams = playerHeader.getLayoutParams();

            // The header height comes from a dimension resource per device ordinal, with case 3
            // using the TV height.
            switch(EnumOrdinals.ordinal(uiModeType)) {
                case 1:
                case 2:
                    headerParams.height = this.getResources().getDimensionPixelSize(R.dimen.header_height_normal);
                    break;
                case 3:
                    headerParams.height = this.getResources().getDimensionPixelSize(R.dimen.header_height_tv);
                    break;
                default:
                    headerParams.height = this.getResources().getDimensionPixelSize(R.dimen.header_height_default);
                    break;
            }

            playerHeader.setLayoutParams(headerParams);
        }

        // 4: TV device type
        if(uiModeType == 4) {
            View vol_up = this.findViewById(R.id.vol_up);
            View vol_down = this.findViewById(R.id.vol_down);

            if(vol_up != null && vol_down != null) {
                vol_up.setFocusable(true);
                vol_up.setFocusableInTouchMode(false);
                vol_down.setFocusable(true);
                vol_down.setFocusableInTouchMode(false);

                vol_up.setNextFocusLeftId(R.id.vol_down);
                vol_down.setNextFocusRightId(R.id.vol_up);


                vol_up.setOnClickListener(new PlayerControlsClickListener(this, 3));
                vol_down.setOnClickListener(new PlayerControlsClickListener(this, 4));

            } else {
            }

            // The media3 play, rewind and forward buttons are made D-pad focusable the same way
            // when the layout contains them.
            try {
                View playPauseButton = this.findViewById(androidx.media3.ui.R.id.exo_play_pause);
                if(playPauseButton != null) {
                    playPauseButton.setFocusable(true);
                    playPauseButton.setFocusableInTouchMode(false);
                }

                View rewindButton = this.findViewById(androidx.media3.ui.R.id.exo_rew);
                View forwardButton = this.findViewById(androidx.media3.ui.R.id.exo_ffwd);

                if(rewindButton != null) {
                    rewindButton.setFocusable(true);
                    rewindButton.setFocusableInTouchMode(false);
                }

                if(forwardButton != null) {
                    forwardButton.setFocusable(true);
                    forwardButton.setFocusableInTouchMode(false);
                }
            } catch(Exception e) {
                e.getMessage();
            }
        }

        ImageView pip = this.findViewById(R.id.btn_pic_in_pic);
        if(pip != null) {
            boolean pipSupport = NetworkUtils.isPipEnabled(this);
            boolean isTv = uiModeType == 4;

            // This pass hides PiP on type 4 or when PiP is disabled; the button block later in
            // onCreate sets the button again from isPipSupported and replaces this listener.
            if(isTv || !pipSupport) {
                pip.setVisibility(View.GONE);
            } else {
                pip.setVisibility(View.VISIBLE);
                pip.setOnClickListener(new PlayerControlsClickListener(this, 5));
            }
        }

        Intent intent = this.getIntent();
        // A missing extra becomes an empty string, because a switch on a null String throws
        // NullPointerException and later equals calls on playerType assume non-null.
        this.playerType = intent.getStringExtra("player_type");

        if(this.playerType == null) {
            this.playerType = "";
        }

        switch(this.playerType) {
            case "single":
            case "local":
            case "download": {
                this.title = intent.getStringExtra("video_name");
                this.videoUrl = intent.getStringExtra("video_url");
                break;
            }
            case "movie": {
                this.movieId = intent.getStringExtra("movie_id");
                this.title = intent.getStringExtra("movie_title");
                this.containerExt = intent.getStringExtra("movie_container");
                this.rating = intent.getStringExtra("movie_rating");
                this.posterUrl = intent.getStringExtra("movie_poster");

                // Only a positive seek_position is kept; startPlayback later replaces it with the
                // stored movie_seek value.
                int seekPosition = intent.getIntExtra("seek_position", 0);
                if(seekPosition > 0) {
                    this.resumePositionMs = seekPosition;
                } else {
                }
                break;
            }
            default:
                break;
        }

        this.progressBar = this.findViewById(R.id.progress_bar);
        this.skipNextView = this.findViewById(R.id.skip_next_view);

        // The skip-next view starts hidden and is shown again further down only for episodes.
        if(this.skipNextView != null) {
            this.skipNextView.setVisibility(View.GONE);
        } else {
            Log.w("ExoPlayerActivity", "skipNext view not found");
        }

        this.timeoutMs = AppConfig.timerMinutes * 60000L;

        // Installs the shared cookie manager as the default handler only when something else is
        // the default.
        if(CookieHandler.getDefault() != ExoPlayerActivity.cookieManager) {
            CookieHandler.setDefault(ExoPlayerActivity.cookieManager);
        }

        this.audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        this.bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

        // Download files are decrypted on the fly: the cipher is created and set to decrypt only
        // once per instance, and if setup throws the error is logged and the factory still
        // receives whatever mCipher holds.
        if(this.playerType.equals("download")) {
            if(this.mCipher == null) {
                this.mSecretKey = new SecretKeySpec(this.keyBytes, "AES");

                try {
                    this.mCipher = Cipher.getInstance("AES/CTR/NoPadding");
                    this.mCipher.init(
                        Cipher.DECRYPT_MODE, this.mSecretKey,
                        new IvParameterSpec(this.ivBytes)
                    );
                } catch(Exception e) {
                    Log.e("ExoPlayerActivity", "Error onCreate mCipher: ", e);
                }
            }

            this.mainSourceFactory = new EncryptedDataSourceFactory(
                this.mCipher, this.mSecretKey,
                new IvParameterSpec(this.ivBytes),
                this.bandwidthMeter
            );

            this.introSourceFactory = this.buildDataSourceFactory(this.bandwidthMeter);
        } else {
            this.introSourceFactory = this.buildDataSourceFactory(this.bandwidthMeter);
            // buildDataSourceFactory returns a DefaultDataSource.Factory, so this cast always
            // holds.
            this.mainSourceFactory = (DefaultDataSource.Factory) this.buildDataSourceFactory(this.bandwidthMeter);
        }

        // The labelled block lets the fallback path skip all player and view wiring when both
        // builders fail; finish() does not stop this method, so the button and Cast setup after
        // the block still run.
        playerSetup:
        {
            try {
                DefaultExtractorsFactory extractorsFactory_mp4 = PlayerConfig.createExtractorsFactory();
                // Hardware decoding defaults to on when the preference has never been set.
                boolean enableHardware = ((SharedPreferences) this.settingsStore.prefs).getBoolean("hardware_decoding", true);
                DefaultRenderersFactory renderersFactory = PlayerConfig.createRenderersFactory(this, enableHardware);

                // TV builds allow falling back to another decoder when one fails and prefer
                // extension renderers over platform ones.
                if(this.isTv) {
                    renderersFactory.setEnableDecoderFallback(true);
                    renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                }

                DefaultTrackSelector trackSelector = PlayerConfig.createTrackSelector(this);

                // TV track selection is capped at standard-definition video and allows adapting
                // between different video and audio MIME types.
                if(this.isTv) {
                    DefaultTrackSelector.Parameters.Builder parameters = trackSelector.buildUponParameters()
                        .setMaxVideoSizeSd()
                        .setForceHighestSupportedBitrate(false)
                        .setAllowVideoMixedMimeTypeAdaptiveness(true)
                        .setAllowAudioMixedMimeTypeAdaptiveness(true);

                    trackSelector.setParameters(parameters);

                }

                this.player = new ExoPlayer.Builder(this, renderersFactory)
                    .setTrackSelector(trackSelector)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(this, extractorsFactory_mp4))
                    .build();

            } catch(Exception e) {
                // If the configured builder throws, a default player is built without the custom
                // renderers, track selector or extractors.
                e.getMessage();

                try {
                    this.player = new ExoPlayer.Builder(this).build();
                } catch(Exception ex) {

                    Toast.makeText(this, "Erro crítico ao inicializar player", Toast.LENGTH_LONG).show();
                    this.finish();
                    break playerSetup;
                }
            }

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build();

            // Passing true lets the player manage audio focus; pausing on headphone unplug is
            // turned on only for non-TV devices.
            this.player.setAudioAttributes(audioAttributes, true);
            this.player.setHandleAudioBecomingNoisy(!this.isTv);
            this.player.addListener(new ExoPlayerListener(this));

            // Any earlier session is released before building a new one; if building fails the
            // exception is swallowed and mediaSession stays as it was.
            if(this.mediaSession != null) {
                this.mediaSession.release();
            }

            if(this.player.canAdvertiseSession()) {
                try {
                    this.mediaSession = new MediaSession.Builder(this, this.player).build();
                } catch(Exception e) {
                }
            }

            this.playerView = this.findViewById(R.id.player_view);

            if(this.playerView == null) {
                Toast.makeText(this, "Erro crítico: PlayerView não encontrado", Toast.LENGTH_LONG).show();
                this.finish();
            } else {
                try {
                    // Every option below is set in one try, so a failure partway shows a toast and
                    // leaves the remaining options at their defaults.
                    this.playerView.setPlayer(this.player);
                    this.playerView.setShowVrButton(((SharedPreferences) this.settingsStore.prefs).getBoolean("ui_player_vr", true));
                    this.playerView.setShowSubtitleButton(((SharedPreferences) this.settingsStore.prefs).getBoolean("ui_player_subtitle", true));
                    this.playerView.setShowFastForwardButton(true);
                    this.playerView.setShowRewindButton(true);
                    this.playerView.setShowNextButton(false);
                    this.playerView.setShowPreviousButton(false);

                    // A controller timeout of 0 makes PlayerView keep the controller up until it
                    // is hidden explicitly, which the TV back-key handling relies on.
                    if(this.isTv) {
                        this.playerView.setControllerHideOnTouch(false);
                        this.playerView.setControllerAutoShow(true);
                        this.playerView.setControllerShowTimeoutMs(0);
                        this.playerView.setUseController(true);

                        this.playerView.setFocusable(true);
                        this.playerView.setFocusableInTouchMode(false);
                    } else {
                        this.playerView.setControllerHideOnTouch(false);
                        this.playerView.setControllerAutoShow(true);
                    }
                } catch(Exception e) {
                    e.getMessage();
                    Toast.makeText(this, "Erro ao configurar player", Toast.LENGTH_SHORT).show();
                }

                this.playerView.setBrightnessControl(new BrightnessController(this));

                View playerContainer = this.playerView;
                if(playerContainer != null) {
                    playerContainer.setOnTouchListener(new TouchListener(this, 1));
                }

                // Setup controller visibility listener
                this.playerView.setControllerVisibilityListener(new PlayerControllerVisibilityListener(this));

                if(this.playerView != null) {
                    try {
                        // Navigate to the ExoPlayer controller view
                        PlayerControlView playerControlView =
                            this.playerView.findViewById(androidx.media3.ui.R.id.exo_controller);

                        // Use reflection to set custom track name provider
                        CustomTrackNameProvider trackNameProvider =
                            new CustomTrackNameProvider(this.getResources());

                        // Replaces the private trackNameProvider field of PlayerControlView by
                        // reflection, which depends on that field name; a missing field or a
                        // missing controller view only logs and keeps the default track names.
                        Field trackProviderField =
                            PlayerControlView.class.getDeclaredField("trackNameProvider");
                        trackProviderField.setAccessible(true);
                        trackProviderField.set(playerControlView, trackNameProvider);
                    } catch(NoSuchFieldException | IllegalAccessException e) {
                        Log.e("PlayerUtils", "Failed to set custom track name provider", e);
                    } catch(Exception e) {
                        Log.e("PlayerUtils", "Unexpected error setting track name provider", e);
                    }
                }

                PlayerConfig.setupPlayerView(this, this.playerView);

                // The preview is released before PlayerTask 4 is posted, so it runs after layout
                // and starts from no preview state.
                if(!this.isTv) {
                    try {
                        if(this.streamCache != null) {
                            this.streamCache.release();
                        }

                        this.playerView.post(new PlayerTask(this, 4));
                    } catch(Exception e) {
                    }
                } else {
                }

                // Kept in a field so onDestroy can remove exactly this listener; the
                // ExoPlayerListener added earlier is not stored.
                this.playerListener = new PlayerEventListener(this);
                this.player.addListener(this.playerListener);
            }
        }

        // All button bindings share one try, so an exception partway leaves the later buttons
        // without listeners.
        try {
            ImageView battery = this.findViewById(R.id.battery_level);

            if(!this.isTv) {
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
                // level as soon as it is registered.
                this.batteryReceiver = new ImageBatteryReceiver(battery, 0);
                IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                this.registerReceiver(this.batteryReceiver, batteryFilter);
            } else {
                battery.setVisibility(View.GONE);
            }

            View playPauseButton = this.findViewById(R.id.btn_play_pause);

            if(playPauseButton != null) {
                playPauseButton.setOnClickListener(new PlayerControlsClickListener(this, 6));
            }

            View nextButton = this.findViewById(R.id.btn_next);
            if(nextButton != null) {
                nextButton.setOnClickListener(new PlayerControlsClickListener(this, 9));
            }

            View backView = this.findViewById(R.id.btn_back);
            if(backView != null) {
                backView.setOnClickListener(new PlayerControlsClickListener(this, 10));
            }

            View volumeUpButton = this.findViewById(R.id.vol_up);
            if(volumeUpButton != null) {
                volumeUpButton.setOnClickListener(new PlayerControlsClickListener(this, 11));
            }

            View volumeDownButton = this.findViewById(R.id.vol_down);
            if(volumeDownButton != null) {
                volumeDownButton.setOnClickListener(new PlayerControlsClickListener(this, 12));
            }

            ImageView aspectRatioButton = this.findViewById(R.id.aspect_ratio_change_button);

            if(aspectRatioButton != null) {
                aspectRatioButton.setOnClickListener(new PlayerControlsClickListener(this, 13));
            }

            ImageView triggerSubtitleTrackSetupButton = this.findViewById(R.id.btn_subtitle);

            if(triggerSubtitleTrackSetupButton != null) {
                triggerSubtitleTrackSetupButton.setOnClickListener(new PlayerControlsClickListener(this, 14));
            }

            ImageView speedPresetDialogButton = this.findViewById(R.id.audio_track_button);

            // The audio track button gets a listener only on non-TV devices and is hidden on TV.
            if(speedPresetDialogButton != null) {
                if(!this.isTv) {
                    speedPresetDialogButton.setOnClickListener(new PlayerControlsClickListener(this, 15));
                } else if(speedPresetDialogButton.getVisibility() != View.GONE) {
                    speedPresetDialogButton.setVisibility(View.GONE);
                }
            }

            // Episode-only controls are shown here, the skip-next view having been hidden earlier
            // in onCreate for every type.
            if(this.playerType.equals("episodes")) {
                if(this.skipNextView != null) {
                    this.skipNextView.setVisibility(View.VISIBLE);
                    this.skipNextView.setOnClickListener(new PlayerControlsClickListener(this, 16));
                }

                View nextEpisodeButton = this.findViewById(R.id.btn_next_episode);
                if(nextEpisodeButton != null) {
                    nextEpisodeButton.setVisibility(View.VISIBLE);
                    nextEpisodeButton.setOnClickListener(new PlayerControlsClickListener(this, 17));
                }
            }

            ImageView pipReflectedButton = this.findViewById(R.id.btn_pic_in_pic);
            if(pipReflectedButton != null) {
                // Visibility here uses isPipSupported and overrides both the visibility and the
                // listener set by the earlier PiP checks.
                if(this.isPipSupported()) {
                    pipReflectedButton.setVisibility(View.VISIBLE);
                    pipReflectedButton.setOnClickListener(new PlayerControlsClickListener(this, 7));
                } else {
                    pipReflectedButton.setVisibility(View.GONE);
                }
            }

            this.lockButton = this.findViewById(R.id.btn_lock);

            // The lock button is offered only on touch devices and is hidden on TV.
            if(this.lockButton != null) {
                if(!this.isTv) {
                    this.lockButton.setVisibility(View.VISIBLE);
                    this.lockButton.setOnClickListener(new PlayerControlsClickListener(this, 8));
                } else {
                    this.lockButton.setVisibility(View.GONE);
                }
            }
        } catch(Exception e) {
            e.getMessage();
        }

        // onCreate runs on the UI thread, where runOnUiThread executes the task at once rather
        // than queuing it.
        this.runOnUiThread(new PlayerTask(this, 0));

        if(this.isTv) {
            View backBtn = this.findViewById(R.id.btn_back);
            if(backBtn != null) {
                backBtn.setVisibility(View.GONE);
            } else {
                Log.w("ExoPlayerActivity", "back_player view not found");
            }

            AppLocaleStore.apply();
        }

        MediaRouteButton mediaRouteButton = this.findViewById(R.id.media_route_button);

        // Without the route button the method returns here, which also skips the Cast setup and
        // the back-press callback below.
        if(mediaRouteButton == null) {
            Log.w("ExoPlayerActivity", "media_route_button view not found");
            return;
        }

        // Cast is offered only for network types and when the ui_cast preference (default on)
        // allows it; any exception while getting the Cast context hides the button.
        if(!"local".equals(this.playerType) && !"download".equals(this.playerType)
            && ((SharedPreferences) this.settingsStore.prefs).getBoolean("ui_cast", true)) {
            try {
                this.castContext = CastContext.getSharedInstance(this);
                this.sessionManager = this.castContext.getSessionManager();

                CastButtonFactory.setUpMediaRouteButton(this.getApplicationContext(), mediaRouteButton);
                mediaRouteButton.setVisibility(View.VISIBLE);
                this.castButtonListener = new RemoteStatusListener(this);
            } catch(Exception e) {
                e.getMessage();

                mediaRouteButton.setVisibility(View.GONE);
            }
        } else {
            mediaRouteButton.setVisibility(View.GONE);
        }

        // Adding the callback with this activity as lifecycle owner removes it automatically when
        // the activity is destroyed.
        OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
        OnBackPressedCallback callback = new O_2(this, 4);
        dispatcher.addCallback(this, callback);
    }

    /**
     * Stores the resume position for the main video and then releases every player-related
     * resource.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if(this.hideTimer != null) {
            this.hideTimer.cancel();
        }

        if(this.batteryReceiver != null) {
            this.unregisterReceiver(this.batteryReceiver);
            this.batteryReceiver = null;
        }

        try {
            if(this.player != null && this.playbackPositionStore != null) {
                int index = this.player.getCurrentMediaItemIndex();

                // The last index is the main video; index 0 before it is the intro clip
                if(index == this.player.getMediaItemCount() - 1) {
                    long currentPt = this.player.getCurrentPosition();
                    if(currentPt > 0) {
                        long totalDt = this.player.getDuration();
                        if(totalDt > 0) {
                            long progressPercent = (currentPt * 100L) / totalDt;
                            if(this.playerType.equals("movie")) {
                                this.playbackPositionStore.saveSeek(
                                    "movie_seek",
                                    String.valueOf(currentPt), String.valueOf(totalDt),
                                    this.movieId, this.title
                                );
                            } else if(this.playerType.equals("episodes")) {
                                // The episode index is bounds-checked here because the list is
                                // shared and may have changed since playback started.
                                if(AppConfig.episodes != null && !AppConfig.episodes.isEmpty() && AppConfig.currentEpisodeIndex < AppConfig.episodes.size()) {
                                    Episode episode = AppConfig.episodes.get(AppConfig.currentEpisodeIndex);
                                    this.playbackPositionStore.saveSeek(
                                        "epi_seek",
                                        String.valueOf(currentPt), String.valueOf(totalDt),
                                        episode.id, episode.title
                                    );
                                }
                            }
                        }
                    }
                }
            }
        } catch(Exception e) {
        }

        if(this.player != null) {
            // The audio effect session is closed before release because setAudioEffectSession
            // reads the player's audio session id.
            this.setAudioEffectSession(false);
            this.player.removeListener(this.playerListener);
            this.player.release();
            this.player = null;
        }

        if(this.mediaSession != null) {
            this.mediaSession.release();
            this.mediaSession = null;
        }

        if(this.loudnessEnhancer != null) {
            this.loudnessEnhancer.release();
            this.loudnessEnhancer = null;
        }

        if(this.streamCache != null) {
            this.streamCache.release();
            this.streamCache = null;
        }

    }

    /**
     * Maps media, D-pad, volume and back keys onto player actions; with no player every key goes
     * to the default handler.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if(this.player == null) {
            return super.onKeyDown(keyCode, event);
        }

        switch(keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                this.togglePlayPause();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                this.player.play();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                this.player.pause();
                return true;
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // While seekLocked is set, D-pad and confirm keys keep their default behaviour,
                // such as moving focus, instead of controlling playback.
                if(!this.seekLocked) {
                    this.togglePlayPause();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_BUTTON_R2:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if(!this.seekLocked) {
                    // D-pad and media keys seek by 10 seconds through seekBy, which clamps to the
                    // stream bounds.
                    this.seekBy(10000);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if(!this.seekLocked) {
                    this.seekBy(-10000);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                boolean increase = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
                // The second argument is true only for the first event of a press, when
                // getRepeatCount() is 0, and false for auto-repeats.
                boolean isRepeat = event.getRepeatCount() == 0;
                this.adjustVolumeLevel(increase, isRepeat);
                return true;
            }
            case KeyEvent.KEYCODE_BACK:
                // With a panel open the back key only closes it; otherwise TV follows the sequence
                // below and other devices finish at once.
                if(!this.infoPanelVisible && !this.episodePanelVisible) {
                    if(this.isTv) {
                        // On TV a paused player finishes immediately; a shown controller with
                        // seekLocked is hidden; a hidden controller is shown with PlayerTask 6
                        // posted 100 ms later; a shown controller without seekLocked finishes.
                        if(!this.player.isPlaying()) {
                            this.finish();
                            return true;
                        }

                        if(this.controllerShown && this.seekLocked) {
                            this.playerView.hideController();
                            this.controllerShown = false;

                            return true;
                        }

                        if(!this.controllerShown) {
                            this.playerView.showController();
                            this.controllerShown = true;

                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerTask(this, 6), 100);

                            return true;
                        } else {
                            this.finish();
                            return true;
                        }
                    } else {
                        this.finish();
                        return true;
                    }
                } else {
                    this.closePanels();
                    return true;
                }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    /**
     * After back or volume down is released, the volume indicator is scheduled to hide 800 ms
     * later; other keys pass straight through.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if(this.playerView == null) {
            return super.onKeyUp(keyCode, event);
        }

        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            this.playerView.postDelayed(this.playerView.hideIndicatorRunnable, 800);
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Removes the Cast listener, then pauses unless the activity is in PiP on API 24 and newer;
     * older releases always pause.
     */
    @Override
    public final void onPause() {
        super.onPause();

        if(this.castContext != null && this.sessionManager != null) {
            this.sessionManager.removeSessionManagerListener(this.castListener, CastSession.class);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(!PipState.isInPictureInPicture(this)) {
                this.setPlaying(false);
            }
            return;
        }

        this.setPlaying(false);
    }

    /**
     * Mirrors the PiP state into pipActive, hiding the controller inside the small window and
     * restoring auto-show when leaving it.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPiP, Configuration newConfiguration) {
        super.onPictureInPictureModeChanged(isInPiP, newConfiguration);
        this.pipActive = isInPiP;

        if(this.playerView == null) {
            return;
        }

        if(isInPiP) {
            this.playerView.hideController();
        } else {
            this.playerView.setControllerAutoShow(true);
            this.playerView.showController();
        }
    }

    /**
     * Playback is requested again when returning from a stop; onResume requests it too.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        this.setPlaying(true);
    }

    /**
     * Resumes playback and registers the Cast listener when Cast was set up in onCreate.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.setPlaying(true);

        if(this.castContext != null && this.sessionManager != null) {
            this.sessionManager.addSessionManagerListener(this.castListener, CastSession.class);
        }
    }

    /**
     * Picks up an existing Cast session so castCurrentMedia sees a connection made before this
     * activity started.
     */
    @Override
    public final void onStart() {
        super.onStart();

        if(this.sessionManager != null) {
            this.sessionManager.addSessionManagerListener(this.castListener, CastSession.class);
            this.castSession = this.sessionManager.getCurrentCastSession();

        }
    }

    /**
     * Pauses and unregisters the Cast listener, balancing the registration in onStart.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.setPlaying(false);

        if(this.sessionManager != null) {
            this.sessionManager.removeSessionManagerListener(this.castListener, CastSession.class);
        }
    }

    /**
     * Leaving through Home while the player is playing enters PiP automatically on supported
     * devices.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.isPipSupported()) {
            if(this.player != null && this.player.isPlaying()) {
                this.enterPip();
            }
        }
    }

    /**
     * Seeks relative to the current position, clamped to 0 and the duration: at 5000 ms a -10000
     * seek lands on 0, and at 95000 of 100000 a +10000 seek lands on 100000; an unknown duration,
     * as for live streams, leaves the position unchanged.
     */
    public final void seekBy(long deltaMs) {
        try {
            if(this.player == null) {
                return;
            }

            long currentPos = this.player.getCurrentPosition();
            long duration = this.player.getDuration();

            if(duration == C.TIME_UNSET) {

                return;
            }

            long newPos = Math.max(0, Math.min(currentPos + deltaMs, duration));
            this.player.seekTo(newPos);
        } catch(Exception e) {
        }
    }

    /**
     * Requires API 26 or newer and the picture-in-picture system feature; it does not check
     * whether the player is ready.
     */
    public final boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Points the seek preview at a new video; when called from startPlayback before the new source
     * is prepared, getDuration returns the previous item's duration or C.TIME_UNSET.
     */
    public final void prepareCache(String videoUrl) {
        try {
            if(this.streamCache != null && videoUrl != null && !videoUrl.trim().isEmpty()) {

                long duration = this.player != null ? this.player.getDuration() : 0L;


                this.streamCache.videoPath = videoUrl;
                this.streamCache.durationMs = duration;

                // Drop thumbnails cached for the previous video
                MultiCallback thumbnailLoader = this.streamCache.cache;
                if(thumbnailLoader != null) {
                    // Eviction holds the cache object's lock so thumbnails being stored
                    // concurrently are not mixed with the cleared state.
                    synchronized((LruBytesCache) thumbnailLoader.target) {
                        ((LruBytesCache) thumbnailLoader.target).evictAll();
                    }
                }
            }
        } catch(Exception e) {
        }
    }

    /**
     * Walks the view tree building a class and id description for each view; children are visited
     * only while depth is below 3, so levels 0 to 3 are reached.
     */
    public final void dumpViewTree(int depth, View view) {
        String indent = "  ".repeat(depth);

        String viewInfo = view.getClass().getSimpleName();

        if(view.getId() != View.NO_ID) {
            try {
                // The resource entry name is preferred, and a numeric id is used when the id does
                // not belong to these resources.
                String idName = this.getResources().getResourceEntryName(view.getId());
                viewInfo += " (id: " + idName + ")";
            } catch(Exception e) {
                viewInfo += " (id: " + view.getId() + ")";
            }
        }


        if(view instanceof ViewGroup && depth < 3) {
            ViewGroup group = (ViewGroup) view;

            for(int i = 0; i < group.getChildCount(); i++) {
                this.dumpViewTree(depth + 1, group.getChildAt(i));
            }
        }
    }

    /**
     * Moves to the next episode and calls startPlayback directly, without re-casting or going
     * through PlayerTask; after the last episode it finishes with RESULT_OK.
     */
    public final void nextEpisodeAndPlay() {
        if(!this.playerType.equals("episodes")) {
            return;
        }

        if(AppConfig.currentEpisodeIndex < AppConfig.episodes.size() - 1) {
            AppConfig.currentEpisodeIndex += 1;
            this.startPlayback();
        } else {
            this.setResult(-1);
            this.finish();
        }
    }

    /**
     * Broadcasts the open or close of an audio-effect control session for the player's audio
     * session so equalizer apps can attach or detach; the content type 1 matches
     * AudioEffect.CONTENT_TYPE_MOVIE and is sent only on open.
     */
    public final void setAudioEffectSession(boolean open) {
        Intent intent = new Intent(
            open ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION
        );

        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, this.player.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, this.getPackageName());

        if(open) {
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, 1);
        }

        try {
            this.sendBroadcast(intent);
        } catch(Exception e) {
        }
    }

    /**
     * Switches to another movie: cancels any pending hide task, copies the movie's id, name, icon
     * and rating into the fields saveRecentMovie and the URL builders use, then requests its VOD
     * info; any exception finishes the activity.
     */
    public final void toggleItemClick(MovieItem selectedMovie) {
        try {
            String movieName = selectedMovie.name;

            if(this.uiHandler != null && this.hideTask != null) {
                this.uiHandler.removeCallbacks(this.hideTask);
                this.uiHandler = null;
                this.hideTask = null;
            }

            this.movieId = selectedMovie.streamId;
            this.title = selectedMovie.name;
            this.posterUrl = selectedMovie.icon;
            this.rating = selectedMovie.rating;

            this.fetchVodInfoAndPlay(selectedMovie);
        } catch(Exception e) {
            this.finish();
        }
    }

    /**
     * Null-safe wrapper used by the lifecycle callbacks; it only changes play-when-ready, so
     * buffering and position are kept.
     */
    public final void setPlaying(boolean play) {
        try {
            if(this.player == null) {
                return;
            }

            this.player.setPlayWhenReady(play);
        } catch(Exception e) {
        }
    }

    /**
     * Enables or dims (alpha 0.3) the listed controls and turns the media3 controller on or off;
     * the lock button and header stay visible and active in both states so the screen can always
     * be unlocked.
     */
    public final void setControlsEnabled(boolean isEnabled) {
        int[] controlIds = {
            R.id.btn_back, R.id.vol_up, R.id.vol_down, R.id.btn_play_pause, R.id.btn_next, R.id.btn_subtitle, R.id.aspect_ratio_change_button, R.id.audio_track_button, R.id.btn_next_episode, R.id.btn_pic_in_pic, R.id.skip_next_view
        };

        for(int id : controlIds) {
            View control = this.findViewById(id);
            if(control != null) {
                control.setEnabled(isEnabled);
                control.setAlpha(isEnabled ? 1.0f : 0.3f);
            }
        }

        if(this.lockButton != null) {
            this.lockButton.setEnabled(true);
            this.lockButton.setAlpha(1.0f);
            this.lockButton.setVisibility(View.VISIBLE);
        }

        View titleContainer = this.findViewById(R.id.player_header);

        if(titleContainer != null) {
            titleContainer.setVisibility(View.VISIBLE);
        }

        if(this.playerView != null) {
            if(!isEnabled) {
                this.playerView.setUseController(false);
            } else {
                this.playerView.setUseController(true);
            }
        }
    }

    /**
     * Replaces any previous enhancer with one on the given session and opens the audio-effect
     * session; a creation failure leaves the field null, which turns off the boost path in
     * adjustVolumeLevel.
     */
    public final void enableLoudness(int audioSessionId) {
        try {
            if(audioSessionId <= 0) {
                return;
            }

            if(this.loudnessEnhancer != null) {
                this.loudnessEnhancer.release();
            }

            this.loudnessEnhancer = new LoudnessEnhancer(audioSessionId);

            this.setAudioEffectSession(true);
        } catch(Exception e) {
            this.loudnessEnhancer = null;
        }
    }
}
