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
import androidx.media3.common.h_2;
import androidx.media3.common.text.CueGroup;

import java.util.List;

import app.config.AppConfig;
import app.models.Episode;
import app.tasks.DeferredTask;
import app.timers.PlayerCountDownTimer;

import telmedor.pro.activity.ExoPlayerActivity;

/**
 * ExoPlayer event listener for managing playback callbacks
 */
public final class PlayerEventListener implements Player.Listener {

    public final ExoPlayerActivity activity;

    public PlayerEventListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Keeps the screen awake only while media is actually playing; skipped once the activity
        // is finishing.
        if (!activity.isFinishing()) {
            activity.playerView.setKeepScreenOn(isPlaying);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        if (activity.isFinishing()) return;

        if (state == Player.STATE_BUFFERING) {
            activity.progressBar.setVisibility(View.VISIBLE);
            return;
        }

        if (state == Player.STATE_READY) {
            // A pending resume position is applied once, on the first READY, then cleared so later
            // READY states after a seek or rebuffer do not jump back. The target adds
            // startOffsetMs: with an offset of 30000 and a resume of 120000, the player seeks to
            // 150000 ms.
            if (activity.resumePositionMs > 0) {
                activity.player.seekTo(activity.startOffsetMs + activity.resumePositionMs);
                activity.resumePositionMs = 0;
            }
            activity.progressBar.setVisibility(View.GONE);
            // READY resets the error counter, so the retry budget in onPlayerError applies to each
            // run of consecutive failures.
            activity.retryCount = 1;
            // An auto-hide timer starts only when none exists, outside PiP, on a non-TV device
            // with the info panel closed. autoHideEnabled must be exactly TRUE; null counts as
            // off.
            if (!activity.isFinishing() && !activity.pipActive && !activity.isTv
                    && !activity.infoPanelVisible && activity.hideTimer == null
                    && Boolean.TRUE.equals(AppConfig.autoHideEnabled)) {
                activity.hideTimer = new PlayerCountDownTimer(activity, activity.timeoutMs, 1).start();
            }
            return;
        }

        if (state == Player.STATE_ENDED) {
            // The position is saved under "movie_seek" or "epi_seek" according to playerType. Any
            // exception here is swallowed, so the movie branch below still runs.
            try {
                if (activity.playbackPositionStore != null) {
                    if (activity.playerType.equals("movie")) {
                        activity.playbackPositionStore.saveSeek("movie_seek", activity.movieId, activity.title);
                    } else if (activity.playerType.equals("episodes")) {
                        Episode episode = (Episode) AppConfig.episodes.get(AppConfig.episodeIndex);
                        activity.playbackPositionStore.saveSeek("epi_seek", episode.id, episode.title);
                        // Episode autoplay defaults to on when the setting is missing. The next
                        // step is posted 30 ms later on the main looper instead of running inside
                        // this callback.
                        if (((SharedPreferences) activity.settingsStore.prefs).getBoolean("is_autoplay_epg", true)) {
                            new Handler(Looper.getMainLooper()).postDelayed(new DownloadItem(activity, 5), 30L);
                        }
                    }
                }
            } catch (Exception ignored) {}

            // For movies the player is paused before FileDownloader starts.
            if (activity.playerType.equals("movie")) {
                try {
                    if (activity.player != null) {
                        activity.player.pause();
                    }
                    new FileDownloader(activity).start();
                } catch (Exception ignored) {}
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        if (activity.isFinishing()) return;

        // retryCount is reset to 1 elsewhere, so the toasts read 2/5 through 5/5: four retries,
        // each scheduled 600 ms later. At 5 the player is stopped, the spinner hidden and the
        // counter reset for the next run of failures.
        if (activity.retryCount < 5) {
            activity.retryCount++;
            Toast.makeText(activity, "Playback error - " + activity.retryCount + "/5 ", Toast.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(this, 27), 600L);
        } else {
            activity.retryCount = 1;
            activity.player.stop();
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, "Failed : " + error.getErrorCodeName(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        if (!activity.isFinishing()) {
            // enableLoudness receives each new audio session id as it changes.
            activity.enableLoudness(audioSessionId);
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        View surfaceView = activity.playerView.getVideoSurfaceView();
        if (surfaceView instanceof SurfaceView) {
            SurfaceView sv = (SurfaceView) surfaceView;
            // Zero dimensions, reported while the size is still unknown, are skipped. The surface
            // buffer is pinned to the video size only when both values are positive.
            if (videoSize.width > 0 && videoSize.height > 0) {
                sv.getHolder().setFixedSize(videoSize.width, videoSize.height);
            }
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        // startOffsetMs is set once, from the first window's duration, and only when the timeline
        // has more than one window; a single-window timeline leaves it at 0. For example, a first
        // window of 30000 ms makes later resume seeks land 30 s further in.
        if (activity.startOffsetMs == 0 && !timeline.isEmpty() && timeline.getWindowCount() > 1) {
            Timeline.Window window = new Timeline.Window();
            timeline.getWindow(0, window);
            activity.startOffsetMs = window.getDurationMs();
        }
    }

    // Remaining callbacks use the default listener behaviour
    @Override public final void onAudioAttributesChanged(AudioAttributes audioAttributes) { h_2.a(this, audioAttributes); }
    @Override public final void onAvailableCommandsChanged(Player.Commands commands) { h_2.c(this, commands); }
    @Override public final void onCues(CueGroup cueGroup) { h_2.d(this, cueGroup); }
    @Override public final void onCues(List cues) { h_2.e(this, cues); }
    @Override public final void onDeviceInfoChanged(DeviceInfo deviceInfo) { h_2.f(this, deviceInfo); }
    @Override public final void onDeviceVolumeChanged(int volume, boolean muted) { h_2.g(this, volume, muted); }
    @Override public final void onEvents(Player player, Player.Events events) { h_2.h(this, player, events); }
    @Override public final void onIsLoadingChanged(boolean isLoading) { h_2.i(this, isLoading); }
    @Override public final void onLoadingChanged(boolean isLoading) { h_2.k(this, isLoading); }
    @Override public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) { h_2.l(this, maxSeekToPreviousPositionMs); }
    @Override public final void onMediaItemTransition(MediaItem mediaItem, int reason) { h_2.m(this, mediaItem, reason); }
    @Override public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) { h_2.n(this, mediaMetadata); }
    @Override public final void onMetadata(Metadata metadata) { h_2.o(this, metadata); }
    @Override public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { h_2.p(this, playWhenReady, reason); }
    @Override public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { h_2.q(this, playbackParameters); }
    @Override public final void onPlaybackSuppressionReasonChanged(int reason) { h_2.s(this, reason); }
    @Override public final void onPlayerErrorChanged(PlaybackException playbackException) { h_2.u(this, playbackException); }
    @Override public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) { h_2.v(this, playWhenReady, playbackState); }
    @Override public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) { h_2.w(this, mediaMetadata); }
    @Override public final void onPositionDiscontinuity(int reason) { h_2.x(this, reason); }
    @Override public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int reason) { h_2.y(this, positionInfo, positionInfo2, reason); }
    @Override public final void onRenderedFirstFrame() { h_2.z(this); }
    @Override public final void onRepeatModeChanged(int repeatMode) { h_2.A(this, repeatMode); }
    @Override public final void onSeekBackIncrementChanged(long seekBackIncrementMs) { h_2.B(this, seekBackIncrementMs); }
    @Override public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) { h_2.C(this, seekForwardIncrementMs); }
    @Override public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) { h_2.D(this, shuffleModeEnabled); }
    @Override public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) { h_2.E(this, skipSilenceEnabled); }
    @Override public final void onSurfaceSizeChanged(int width, int height) { h_2.F(this, width, height); }
    @Override public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) { h_2.H(this, trackSelectionParameters); }
    @Override public final void onTracksChanged(Tracks tracks) { h_2.I(this, tracks); }
    @Override public final void onVolumeChanged(float volume) { h_2.K(this, volume); }
}
