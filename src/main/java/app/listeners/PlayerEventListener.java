/*
 * Drives the player activity's UI and bookkeeping from playback events, reading and writing the
 * activity's public fields directly. Buffering shows the progress bar. READY hides it, applies a
 * pending resume seek once and may start the auto-hide timer. ENDED clears the saved position and
 * chains the next step by player type. Errors are retried through a counter that READY resets to
 * 1, and the timeline callback records the first window's duration in startOffsetMs. Handlers
 * check isFinishing first, except onVideoSizeChanged and onTimelineChanged.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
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

import java.util.List;

import app.config.AppConfig;
import app.model.Episode;
import app.tasks.DeferredTask;
import app.timers.PlayerCountDownTimer;

import telmedor.pro.activity.ExoPlayerActivity;

/**
 * ExoPlayer event listener for managing playback callbacks
 */
public final class PlayerEventListener implements Player.Listener {

    /**
     * Every handler reads and mutates this activity's fields; the listener itself keeps no state.
     */
    public final ExoPlayerActivity activity;

    public PlayerEventListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Keep-screen-on follows isPlaying, so a paused or stalled player lets the display sleep.
     */
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        if (!activity.isFinishing()) {
            activity.playerView.setKeepScreenOn(isPlaying);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        if (activity.isFinishing()) return;

        // The spinner shown here is hidden on READY, or in onPlayerError when retries run out;
        // STATE_IDLE and STATE_ENDED leave it as it is.
        if (state == Player.STATE_BUFFERING) {
            activity.progressBar.setVisibility(View.VISIBLE);
            return;
        }

        if (state == Player.STATE_READY) {
            // A pending resume position is applied once, on the first READY, then cleared so later
            // READY states after a seek or rebuffer do not jump back. The seek lands in the last
            // window, the main video after any intro: a resume of 120000 plays it from 120000 ms.
            if (activity.resumePositionMs > 0) {
                activity.player.seekTo(activity.player.getMediaItemCount() - 1, activity.resumePositionMs);
                activity.resumePositionMs = 0;
            }
            activity.progressBar.setVisibility(View.GONE);
            // Resetting the error budget after a successful start means the next error raises it
            // to 2 and shows "2/5", giving four more retries.
            activity.retryCount = 1;
            // All six conditions must hold. hideTimer == null stops a later READY, such as after a
            // seek, from stacking a second timer. Boolean.TRUE.equals treats a null
            // autoHideEnabled as off.
            if (!activity.isFinishing() && !activity.pipActive && !activity.isTv
                    && !activity.infoPanelVisible && activity.hideTimer == null
                    && Boolean.TRUE.equals(AppConfig.autoHideEnabled)) {
                activity.hideTimer = new PlayerCountDownTimer(activity, activity.timeoutMs, 1).start();
            }
            return;
        }

        if (state == Player.STATE_ENDED) {
            // The saved position under "movie_seek" or "epi_seek" (by playerType) is cleared. Any
            // exception here is swallowed, so the movie branch below still runs.
            try {
                if (activity.playbackPositionStore != null) {
                    // A playerType other than "movie" or "episodes" clears no saved position, and
                    // a null playbackPositionStore skips this whole block.
                    if (activity.playerType.equals("movie")) {
                        activity.playbackPositionStore.removeSeek("movie_seek", activity.movieId, activity.title);
                    } else if (activity.playerType.equals("episodes")) {
                        // The current episode is looked up by index in the shared AppConfig list.
                        // An index out of range throws, the catch absorbs it, and the autoplay
                        // step is skipped.
                        Episode episode = (Episode) AppConfig.episodes.get(AppConfig.currentEpisodeIndex);
                        activity.playbackPositionStore.removeSeek("epi_seek", episode.id, episode.title);
                        // Autoplay defaults to on when "is_autoplay_epg" was never stored. The
                        // follow-up DownloadItem in mode 5 is posted to the main looper 30 ms
                        // later rather than run inline.
                        if (((SharedPreferences) activity.settingsStore.prefs).getBoolean("is_autoplay_epg", true)) {
                            new Handler(Looper.getMainLooper()).postDelayed(new DownloadItem(activity, 5), 30L);
                        }
                    }
                }
            } catch (Exception ignored) {}

            // For movies the player is paused before LoadTask starts.
            if (activity.playerType.equals("movie")) {
                try {
                    if (activity.player != null) {
                        activity.player.pause();
                    }
                    // Exceptions from pause or LoadTask are swallowed, so a failure at the end of
                    // a movie leaves the activity unchanged.
                    new LoadTask(activity).start();
                } catch (Exception ignored) {}
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        if (activity.isFinishing()) return;

        // Starting from the reset value 1, successive errors raise the counter to 2, 3, 4 and 5,
        // each toasting n/5 and posting DeferredTask mode 27 after 600 ms. The fifth consecutive
        // error finds 5, resets to 1, stops the player and reports the error code name. A READY
        // between errors resets the count.
        if (activity.retryCount < 5) {
            activity.retryCount++;
            Toast.makeText(activity, "Playback error - " + activity.retryCount + "/5 ", Toast.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(this, 27), 600L);
        } else {
            activity.retryCount = 1;
            // The spinner is cleared by hand because stop() moves the player to STATE_IDLE, which
            // onPlaybackStateChanged does not react to.
            activity.player.stop();
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, "Failed : " + error.getErrorCodeName(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        if (!activity.isFinishing()) {
            // Each new audio session id is handed to enableLoudness while the activity is alive.
            activity.enableLoudness(audioSessionId);
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        View surfaceView = activity.playerView.getVideoSurfaceView();
        // Only a SurfaceView is resized; any other surface type is left alone. setFixedSize makes
        // the surface buffer match the decoded resolution, for example 1920 by 1080, and an
        // unknown size of 0 by 0 is skipped.
        if (surfaceView instanceof SurfaceView) {
            SurfaceView sv = (SurfaceView) surfaceView;
            if (videoSize.width > 0 && videoSize.height > 0) {
                sv.getHolder().setFixedSize(videoSize.width, videoSize.height);
            }
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        // startOffsetMs is set once the first window's duration is known (not TIME_UNSET), and only when the timeline
        // has more than one window; a single-window timeline leaves it at 0.
        if (activity.startOffsetMs <= 0 && !timeline.isEmpty() && timeline.getWindowCount() > 1) {
            Timeline.Window window = new Timeline.Window();
            timeline.getWindow(0, window);
            // For a two-window timeline of a 15000 ms clip followed by the main video,
            // startOffsetMs becomes 15000. A negative TIME_UNSET result keeps the <= 0 test true,
            // so the next timeline change tries again.
            activity.startOffsetMs = window.getDurationMs();
        }
    }

    // Remaining callbacks use the default listener behaviour
    @Override public final void onAudioAttributesChanged(AudioAttributes audioAttributes) { Player.Listener.super.onAudioAttributesChanged(audioAttributes); }
    @Override public final void onAvailableCommandsChanged(Player.Commands commands) { Player.Listener.super.onAvailableCommandsChanged(commands); }
    @Override public final void onCues(CueGroup cueGroup) { Player.Listener.super.onCues(cueGroup); }
    @Override public final void onCues(List cues) { Player.Listener.super.onCues(cues); }
    @Override public final void onDeviceInfoChanged(DeviceInfo deviceInfo) { Player.Listener.super.onDeviceInfoChanged(deviceInfo); }
    @Override public final void onDeviceVolumeChanged(int volume, boolean muted) { Player.Listener.super.onDeviceVolumeChanged(volume, muted); }
    @Override public final void onEvents(Player player, Player.Events events) { Player.Listener.super.onEvents(player, events); }
    @Override public final void onIsLoadingChanged(boolean isLoading) { Player.Listener.super.onIsLoadingChanged(isLoading); }
    @Override public final void onLoadingChanged(boolean isLoading) { Player.Listener.super.onLoadingChanged(isLoading); }
    @Override public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) { Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs); }
    /**
     * Media item changes take the default here; the intro presentation switch is done in
     * ExoPlayerListener.onMediaItemTransition.
     */
    @Override public final void onMediaItemTransition(MediaItem mediaItem, int reason) { Player.Listener.super.onMediaItemTransition(mediaItem, reason); }
    @Override public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) { Player.Listener.super.onMediaMetadataChanged(mediaMetadata); }
    @Override public final void onMetadata(Metadata metadata) { Player.Listener.super.onMetadata(metadata); }
    @Override public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason); }
    @Override public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { Player.Listener.super.onPlaybackParametersChanged(playbackParameters); }
    @Override public final void onPlaybackSuppressionReasonChanged(int reason) { Player.Listener.super.onPlaybackSuppressionReasonChanged(reason); }
    @Override public final void onPlayerErrorChanged(PlaybackException playbackException) { Player.Listener.super.onPlayerErrorChanged(playbackException); }
    @Override public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) { Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState); }
    @Override public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) { Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata); }
    @Override public final void onPositionDiscontinuity(int reason) { Player.Listener.super.onPositionDiscontinuity(reason); }
    @Override public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int reason) { Player.Listener.super.onPositionDiscontinuity(positionInfo, positionInfo2, reason); }
    @Override public final void onRenderedFirstFrame() { Player.Listener.super.onRenderedFirstFrame(); }
    @Override public final void onRepeatModeChanged(int repeatMode) { Player.Listener.super.onRepeatModeChanged(repeatMode); }
    @Override public final void onSeekBackIncrementChanged(long seekBackIncrementMs) { Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs); }
    @Override public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) { Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs); }
    @Override public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) { Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled); }
    @Override public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) { Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled); }
    @Override public final void onSurfaceSizeChanged(int width, int height) { Player.Listener.super.onSurfaceSizeChanged(width, height); }
    @Override public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) { Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters); }
    @Override public final void onTracksChanged(Tracks tracks) { Player.Listener.super.onTracksChanged(tracks); }
    @Override public final void onVolumeChanged(float volume) { Player.Listener.super.onVolumeChanged(volume); }
}
