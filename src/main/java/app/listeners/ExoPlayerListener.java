package app.listeners;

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

import telmedor.pro.R;
import telmedor.pro.activity.ExoPlayerActivity;

/**
 * Player listener that switches the player view between intro and normal presentation on each
 * media item change. Every other callback only forwards this listener and its arguments to h_2.
 */
public final class ExoPlayerListener implements Player.Listener {
    public final ExoPlayerActivity activity;

    public ExoPlayerListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        ExoPlayerActivity exoPlayerActivity = this.activity;
        // Any item whose mediaId is not "intro_video", including a null item, restores the normal
        // controller. It hides after 5000 ms without input, shows automatically, and the video is
        // fitted inside the view (resize mode 0).
        if (mediaItem == null || !"intro_video".equals(mediaItem.mediaId)) {
            exoPlayerActivity.playerView.setControllerShowTimeoutMs(5000);
            exoPlayerActivity.playerView.setControllerAutoShow(true);
            exoPlayerActivity.playerView.setResizeMode(0);
            // The intro overlay is set to GONE (8) on both paths, so it never stays on screen
            // after a transition.
            exoPlayerActivity.findViewById(R.id.introOverlay).setVisibility(8);
            return;
        }
        // For the intro, a negative timeout stops the controller from timing out. Auto-show is
        // turned off and the controller is hidden at once, so the controls stay hidden unless
        // something shows them explicitly.
        exoPlayerActivity.playerView.setControllerShowTimeoutMs(-1);
        exoPlayerActivity.playerView.setControllerAutoShow(false);
        exoPlayerActivity.playerView.hideController();
        // Resize mode 4 zooms the video to fill the view, cropping it when the aspect ratios
        // differ.
        exoPlayerActivity.playerView.setResizeMode(4);
        exoPlayerActivity.findViewById(R.id.introOverlay).setVisibility(8);
        // The skip-next view is hidden while the intro plays; the check avoids setting a
        // visibility it already has.
        if (exoPlayerActivity.skipNextView.getVisibility() != 8) {
            exoPlayerActivity.skipNextView.setVisibility(8);
        }
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        h_2.a(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        h_2.b(this, audioSessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        h_2.c(this, commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        h_2.d(this, cueGroup);
    }

    @Override
    public final void onCues(List cues) {
        h_2.e(this, cues);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        h_2.f(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        h_2.g(this, volume, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        h_2.h(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        h_2.i(this, isLoading);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        h_2.j(this, isPlaying);
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        h_2.k(this, isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        h_2.l(this, maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        h_2.n(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        h_2.o(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        h_2.p(this, playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        h_2.q(this, playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        h_2.r(this, playbackState);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        h_2.s(this, reason);
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        h_2.t(this, playbackException);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        h_2.u(this, playbackException);
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        h_2.v(this, playWhenReady, playbackState);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        h_2.w(this, mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        h_2.x(this, reason);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int reason) {
        h_2.y(this, positionInfo, positionInfo2, reason);
    }

    @Override
    public final void onRenderedFirstFrame() {
        h_2.z(this);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        h_2.A(this, repeatMode);
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        h_2.B(this, seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        h_2.C(this, seekForwardIncrementMs);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        h_2.D(this, shuffleModeEnabled);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        h_2.E(this, skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        h_2.F(this, width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        h_2.G(this, timeline, reason);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        h_2.H(this, trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        h_2.I(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        h_2.J(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        h_2.K(this, volume);
    }
}
