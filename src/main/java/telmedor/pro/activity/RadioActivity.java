/*
 * Runs a full-screen, landscape radio player that streams the channel at AppConfig.currentIndex
 * through an ExoPlayer. The URL is built from the AppHelper credentials and the channel's
 * streamId. onCreate wires the receivers, audio focus, the HTTP data-source factory, cookies, the
 * player and the wake lock, in that order. Then the previous, play/pause and next controls drive
 * switchChannel and togglePlayback. Player callbacks close the loop: READY clears the switching
 * flag and hides the loading bar, and errors re-run playCurrentChannel until the retry limit.
 * onIsPlayingChanged keeps the wake lock in step with real playback.
 */
package telmedor.pro.activity;

import app.network.NetworkUtils;

import helpers.ThemeHelper;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.O_2;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compat.ApiHelper;

import app.platform.NotificationHelper;

import app.utils.MediaHelpers;

import com.bumptech.glide.c_2;

import com.google.protobuf.Q_2;

import base.BaseActivity;

import app.prefs.AppHelper;

import app.listeners.RadioAudioFocusListener;
import app.listeners.RadioClickListener;
import app.listeners.PhoneStateReceiver;
import app.listeners.ActionRunnable;
import app.listeners.ActionCallback;
import app.listeners.InsetsPaddingListener;

import app.network.NetworkUtils;

import androidx.core.view.ViewCompat;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import images.ImageRequestBuilder;
import images.ImageLoader;

import app.config.AppConfig;

import app.model.Channel;

import telmedor.pro.R;

@UnstableApi
public class RadioActivity extends BaseActivity implements Player.Listener {
    /**
     * Shared by every instance because it is static. ACCEPT_ORIGINAL_SERVER only stores cookies
     * whose domain matches the server that sent them. onCreate installs it as the JVM-wide default
     * CookieHandler so the HTTP stack used by DefaultHttpDataSource sends them back.
     */
    public static final CookieManager cookieManager = new CookieManager();
    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    /**
     * The same receiver class serves two roles, chosen by the second argument. This one is
     * registered in onCreate for phone-state changes and noisyReceiver for audio-becoming-noisy;
     * both are unregistered in onDestroy.
     */
    public final PhoneStateReceiver phoneStateReceiver = new PhoneStateReceiver(this, 0);
    public final PhoneStateReceiver noisyReceiver = new PhoneStateReceiver(this, 1);
    public final RadioAudioFocusListener audioFocusListener = new RadioAudioFocusListener(this);
    /**
     * Attempt counter kept between 1 and 5. onPlayerError raises it on each failure and it drops
     * back to 1 on READY or once the retries run out.
     */
    public int retryCount = 1;
    /**
     * True from the moment a channel load starts until the player first reports STATE_READY. Only
     * then does onPlaybackStateChanged hide the loading bar and set AppConfig.radioPlaying.
     */
    public Boolean switching = Boolean.FALSE;
    public ExoPlayer player = null;
    public AppHelper config;
    public ProgressDialog progressDialog;
    public ActionCallback dialogTask;
    public FrameLayout emptyContainer;
    public RecyclerView channelList;
    public TextView titleView;
    public ImageView previousButton;
    public ImageView playPauseButton;
    public ImageView nextButton;
    public ProgressBar loadingBar;
    /**
     * Built with the bandwidth meter as transfer listener. HLS, progressive and the DASH/SS chunk
     * sources use it, while DASH/SS manifests get a fresh factory without the meter.
     */
    public DefaultDataSource.Factory dataSourceFactory;
    public DefaultBandwidthMeter bandwidthMeter;
    /**
     * Partial lock kept only while the player is actually playing. It is not reference-counted, so
     * one release frees it however many times it was acquired.
     */
    public PowerManager.WakeLock wakeLock;
    public AudioManager audioManager;
    /**
     * Local list that decides what refreshChannelView shows. Playback itself indexes
     * AppConfig.channels, not this list.
     */
    public ArrayList channels;

    /**
     * Only an explicit Boolean.FALSE shows the play icon; true and null both show the pause icon.
     */
    public final void updatePlayPauseIcon(Boolean player) {
        if (Boolean.FALSE.equals(player)) {
            playPauseButton.setImageResource(R.drawable.ic_play);
        } else {
            playPauseButton.setImageResource(R.drawable.ic_pause);
        }
    }

    /**
     * Leaving the loading state also forces the pause icon, because the stream is expected to be
     * playing. Previous and next are disabled while loading, so a second switch cannot start
     * mid-load.
     */
    public final void setLoading(Boolean loading) {
        if (!loading) {
            loadingBar.setVisibility(View.INVISIBLE);
            updatePlayPauseIcon(true);
        } else {
            loadingBar.setVisibility(View.VISIBLE);
        }
        previousButton.setEnabled(!loading);
        nextButton.setEnabled(!loading);
    }

    /**
     * Both guards return before touching the index or the loading state, so a failed check leaves
     * the current channel and the controls unchanged.
     */
    public final void switchChannel(boolean next) {
        if (AppConfig.channels.isEmpty()) {
            Toast.makeText(this, getString(R.string.no_channels), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.error_channels), Toast.LENGTH_SHORT).show();
            return;
        }

        switching = true;
        setLoading(true);
        // The index wraps at both ends. With 5 channels, next from index 4 gives 5, which becomes
        // 0, and previous from 0 gives -1, which becomes 4.
        int newIndex = AppConfig.currentIndex + (next ? 1 : -1);
        if (newIndex < 0 || newIndex >= AppConfig.channels.size()) {
            newIndex = next ? 0 : AppConfig.channels.size() - 1;
        }
        AppConfig.currentIndex = newIndex;
        playCurrentChannel();
    }

    /**
     * The empty branch clears the container before inflating, so repeated calls do not stack
     * several placeholder rows. The placeholder reuses the channel row layout with its number view
     * hidden.
     */
    public final void refreshChannelView() {
        if (!channels.isEmpty()) {
            channelList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On TV the list takes focus so D-pad navigation starts inside it.
            if (NetworkUtils.isTv(this)) {
                channelList.requestFocus();
            }
        } else {
            channelList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            View emtyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_channel, null);
            TextView chno = emtyView.findViewById(R.id.chno);
            chno.setVisibility(View.GONE);
            emptyContainer.addView(emtyView);
        }
    }

    /**
     * Reads AppConfig.channels at currentIndex, so the caller must have set a valid index first;
     * an empty list would throw here.
     */
    public final void showChannelInfo() {
        ImageView channelImage = findViewById(R.id.icon);
        TextView channelName = findViewById(R.id.channel_name);
        channelName.setText(((Channel) AppConfig.channels.get(AppConfig.currentIndex)).name);
        // An empty icon path is replaced with the literal string "null" before loading. Both the
        // placeholder and the error image are ic_logo, so a failed or missing icon still shows the
        // logo at 300x300, center-cropped.
        ImageRequestBuilder r = ImageLoader.get().load(((Channel) AppConfig.channels.get(AppConfig.currentIndex)).icon.isEmpty() ? "null" : ((Channel) AppConfig.channels.get(AppConfig.currentIndex)).icon);
        r.data.resize(300, 300);
        r.centerCrop();
        r.error(R.drawable.ic_logo);
        r.placeholder(R.drawable.ic_logo);
        r.into(channelImage, null);
    }

    /**
     * Shared by first play, channel switches and error retries. It re-enters the loading state,
     * replaces the media source and restarts with playWhenReady, so the READY callback is what
     * ends loading.
     */
    public final void playCurrentChannel() {
        showChannelInfo();
        switching = true;
        setLoading(true);
        // When Q_2.o returns true for the is_xui preference, the path is base +
        // user/password/streamId.m3u8. Otherwise a "live/" segment goes before the credentials, so
        // streamId 42 gives base + "live/user/pass/42.m3u8".
        Uri uri = Uri.parse(
                Q_2.o((SharedPreferences) config.prefs, "is_xui", true, Boolean.TRUE)
                        ? config.buildUrl("") + config.getUsername() + "/" + config.getPassword() + "/" + ((Channel) AppConfig.channels.get(AppConfig.currentIndex)).streamId + ".m3u8"
                        : config.buildUrl("") + "live/" + config.getUsername() + "/" + config.getPassword() + "/" + ((Channel) AppConfig.channels.get(AppConfig.currentIndex)).streamId + ".m3u8");
        // The type comes from the URI. With a path ending in .m3u8 this normally selects the HLS
        // branch, and the other branches build the matching factory for DASH, SmoothStreaming,
        // RTSP or progressive media.
        int type = Util.inferContentType(uri);

        MediaItem mediaItem = MediaItem.fromUri(uri);
        BaseMediaSource mediaSource;
        if (type == C.TYPE_DASH) {
            mediaSource = new DashMediaSource.Factory(
                    new DefaultDashChunkSource.Factory(dataSourceFactory), createDataSourceFactory(false)).createMediaSource(mediaItem);
        } else if (type == C.TYPE_SS) {
            mediaSource = new SsMediaSource.Factory(
                    new DefaultSsChunkSource.Factory(dataSourceFactory), createDataSourceFactory(false)).createMediaSource(mediaItem);
        } else if (type == C.TYPE_HLS) {
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        } else if (type == C.TYPE_RTSP) {
            mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem);
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }
        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Passing false leaves the transfer listener null, so those transfers are not reported to
     * bandwidthMeter.
     */
    public final DefaultDataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        DefaultBandwidthMeter meter = useBandwidthMeter ? bandwidthMeter : null;
        // Redirects between http and https are followed, and a POST is kept as POST after a 302
        // instead of turning into GET.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, "TvEPlayerPro")).setTransferListener(meter).setAllowCrossProtocolRedirects(true).setKeepPostFor302Redirects(true);
        return new DefaultDataSource.Factory(this, httpFactory);
    }

    /**
     * If the last attempt ended in an error and playback is paused, prepare() is called first so
     * that resuming reloads the source. playWhenReady is then flipped, and the icon follows the
     * new value, for example pause to play after a second tap.
     */
    public final void togglePlayback() {
        if (player.getPlayerError() != null && !player.getPlayWhenReady()) {
            player.prepare();
        }
        player.setPlayWhenReady(!player.getPlayWhenReady());
        updatePlayPauseIcon(player.getPlayWhenReady());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and the layout, so the window keeps the screen on for the
        // whole life of the activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // Setting up the layout
        setContentView(R.layout.activity_play);

        // Setting up the screen orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);

        View parent = findViewById(R.id.main);

        if (parent != null) {
            // The parent is null-checked before the insets listener is attached, since R.id.main
            // may be absent from this layout.
            ViewCompat.setOnApplyWindowInsetsListener(parent, new InsetsPaddingListener(17));
        }

        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        findViewById(R.id.main).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        findViewById(R.id.go_back).setOnClickListener(new RadioClickListener(this, 0));

        // The on-screen back control is hidden on TV, where onKeyDown handles the remote's BACK
        // key.
        if (NetworkUtils.isTv(this)) {
            findViewById(R.id.go_back).setVisibility(View.GONE);
        }


        progressDialog = new ProgressDialog(this);
        dialogTask = new ActionCallback(this, 23);
        // config supplies prefs, buildUrl and the credentials that playCurrentChannel reads, so it
        // must exist before any channel plays.
        config = new AppHelper(this, 15);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The AudioFocusRequest API only exists from Android O, so older devices skip the explicit
        // request. ExoPlayer's own focus handling, set below, still applies there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest audioFocusRequest = ApiHelper.configureAudioFocus(ApiHelper.createAudioFocusRequestBuilder()).setOnAudioFocusChangeListener(audioFocusListener).build();
            NotificationHelper.requestAudioFocus(audioManager, audioFocusRequest);
        }

        // Registration failures are swallowed, so the activity still plays without call or
        // noisy-audio handling.
        try {
            // register receiver incoming call
            registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            // register noisy
            registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        } catch (Exception e) {
        }

        // The meter must be built before createDataSourceFactory(true), which reads the field; the
        // reverse order would attach a null listener.
        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        dataSourceFactory = createDataSourceFactory(true);
        // The default is replaced only when it is not already this manager, so re-creating the
        // activity keeps the cookies stored so far.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }


        // The activity listens to its own player, which routes state, error, metadata and playing
        // changes into the callbacks below.
        player = new ExoPlayer.Builder(this).build();
        player.addListener(this);


        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        // Non-reference-counted, so onIsPlayingChanged can release it with one call even after
        // several acquires.
        wakeLock.setReferenceCounted(false);

        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build();
        // The second argument lets ExoPlayer request and give up audio focus itself for media or
        // music usage, pausing or ducking on focus loss.
        player.setAudioAttributes(audioAttributes, true);

        channels = new ArrayList<>();
        emptyContainer = findViewById(R.id.empty_container);
        channelList = findViewById(R.id.channels);
        titleView = findViewById(R.id.tv_title);
        nextButton = findViewById(R.id.btn_next);
        playPauseButton = findViewById(R.id.btn_play_pause);
        previousButton = findViewById(R.id.btn_previous);
        loadingBar = findViewById(R.id.loading_bar);

        playPauseButton.setOnClickListener(new RadioClickListener(this, 1));
        previousButton.setOnClickListener(new RadioClickListener(this, 2));
        nextButton.setOnClickListener(new RadioClickListener(this, 3));

        // Eight columns on TV and six elsewhere.
        GridLayoutManager linearLayoutManager;
        if (NetworkUtils.isTv(this)) {
            linearLayoutManager = new GridLayoutManager(RadioActivity.this, 8);
            linearLayoutManager.setSpanCount(8);
        } else {
            linearLayoutManager = new GridLayoutManager(RadioActivity.this, 6);
            linearLayoutManager.setSpanCount(6);
        }

        channelList.setLayoutManager(linearLayoutManager);
        channelList.setItemAnimator(new DefaultItemAnimator());

        Handler mHand = new Handler(Looper.getMainLooper());
        // A zero delay on the main looper still defers the runnable until after onCreate returns
        // and the queued messages ahead of it run.
        mHand.postDelayed(new ActionRunnable(this, 11), 0);

        // The callback is tied to this activity's lifecycle, so the dispatcher removes it when the
        // activity is destroyed.
        O_2 callback = new O_2(this, 9);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onDestroy() {
        // In case Activity is destroyed.
        // Just dismiss the Dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // Releasing the media player
        try {
            // The flag is cleared before the player is released, so no other code sees
            // radioPlaying true while the player is gone.
            AppConfig.radioPlaying = false;
            player.setPlayWhenReady(false);
            updatePlayPauseIcon(false);
            player.stop();
            player.release();
            player = null;

            // Rebuilds a request with the same focus listener to give focus back on Android O and
            // later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.doNothingQuietly();
                AudioFocusRequest audioFocusRequest = ApiHelper.configureAudioFocus(ApiHelper.createAudioFocusRequestBuilder()).setOnAudioFocusChangeListener(audioFocusListener).build();
                NotificationHelper.abandonAudioFocus(audioManager, audioFocusRequest);
            }

            // unregister the receiver
            unregisterReceiver(phoneStateReceiver);
            unregisterReceiver(noisyReceiver);
        } catch (Exception ex) {
        }

        // Kept in its own try so the wake lock is still released when any step of the block above
        // throws.
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception ex) {
        }

        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the ACTION_DOWN event is handled. BACK finishes the activity and HOME goes through
        // ThemeHelper.openHome; both return true so the system does not handle them again.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Handle back button press
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                // Handle Home button press
                ThemeHelper.openHome(this);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);

        // Only STATE_READY is acted on; buffering, idle and ended fall through with no change.
        switch (playbackState) {
            case Player.STATE_READY -> {
                // Reaching READY resets the retry budget, so a later failure starts again at
                // attempt 2 of 5.
                retryCount = 1;
                player.play();
                // The loading UI is torn down only for a pending switch, so READY events after a
                // plain pause and resume leave it alone.
                if (Boolean.TRUE.equals(switching)) {
                    switching = false;
                    AppConfig.radioPlaying = true;
                    setLoading(false);
                }
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
        // With retryCount starting at 1, failures at counts 1 to 4 retry and show 2/5 through 5/5.
        // The fifth consecutive failure takes the else branch, stops playback, and resets the
        // count to 1 for the next manual attempt.
        if (retryCount < 5) {
            retryCount++;
            Toast.makeText(RadioActivity.this, getString(R.string.trying_again) + retryCount + "/5 " + error.getMessage(), Toast.LENGTH_SHORT).show();
            playCurrentChannel();
        } else {
            retryCount = 1;
            player.setPlayWhenReady(false);
            setLoading(false);
            updatePlayPauseIcon(false);
            Toast.makeText(getApplicationContext(), getString(R.string.cannot_play_channel) + error.getErrorCodeName(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
        try {
            // String.valueOf on a null title yields the text "null". The check therefore catches
            // both a missing and an empty title and shows loading_title instead.
            String title = String.valueOf(mediaMetadata.title);
            if (title.isEmpty() || title.equals("null")) {
                title = getString(R.string.loading_title);
            }
            titleView.setText(title);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
        updatePlayPauseIcon(isPlaying);

        // The lock is only acquired when it is not held and times out after 60,000 ms. Stopping
        // playback releases it early.
        if (isPlaying) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire(60 * 1000L);
            }
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }


    /**
     * Forwards to the interface default, and no field of this activity changes on this event.
     */
    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }


    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }


    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    /**
     * Passes cue lists to the default implementation; this audio-only screen does not render
     * subtitles.
     */
    @Override
    public void onCues(List cues) {
        Player.Listener.super.onCues(cues);
    }

    // region DeviceInfoChanged
    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }
    // endregion


    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }


    // region onEvents

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }
    // endregion

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    /**
     * Delegates to the default method; loading progress is shown through the switching flag and
     * setLoading instead.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }


    @Override
    public void onMediaItemTransition(MediaItem mediaItem,
                                      int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }


    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }


    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }


    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    /**
     * Play/pause and state updates arrive through onIsPlayingChanged and onPlaybackStateChanged,
     * so this combined callback only forwards to the default.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }


    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    /**
     * Forwards volume changes to the default method and changes no UI or player state here.
     */
    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }
}
