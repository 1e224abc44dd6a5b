/*
 * Listens to the player stored as player4 in MultipleScreenActivity, reading and writing that
 * activity's fields ending in 4 plus two views found by resource id. Playback state changes toggle
 * the loading view and, once ready, reveal the slot's views and reset the retry counter. Errors
 * are retried by posting ActionRunnable mode 8 after 600 ms until the counter reaches 5; after
 * that the player is released and the error view is shown. The other Player.Listener callbacks
 * only forward to the interface defaults, which do nothing.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import android.view.View;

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

import telmedor.pro.R;
import telmedor.pro.activity.MultipleScreenActivity;

/**
 * This listener should be registered only on player4, because every reaction writes to that slot's
 * fields whichever player raised the event.
 */
public final class MultipleScreenErrorListener implements Player.Listener {
    /**
     * The activity whose slot-4 views, counter and player this listener changes. The activity owns
     * them, and the listener only holds this reference.
     */
    public final MultipleScreenActivity activity;

    public MultipleScreenErrorListener(MultipleScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        Player.Listener.super.onAudioSessionIdChanged(i);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        Player.Listener.super.onDeviceVolumeChanged(i, z);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        Player.Listener.super.onIsLoadingChanged(z);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        Player.Listener.super.onIsPlayingChanged(z);
    }

    @Override
    public final void onLoadingChanged(boolean z) {
        Player.Listener.super.onLoadingChanged(z);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(j);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        Player.Listener.super.onPlayWhenReadyChanged(z, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int num) {
        // State values follow Player: 3 is STATE_READY and 2 is STATE_BUFFERING. Other states
        // change nothing.
        Player.Listener.super.onPlaybackStateChanged(num);
        // The two checks for 3 work like one block: a ready state shows the views, hides the
        // loading view and resets retryCount4. Buffering only shows the loading view.
        if (num == 3) {
            this.activity.findViewById(2131429500).setVisibility(View.VISIBLE);
            this.activity.playerView4.setVisibility(View.VISIBLE);
            this.activity.findViewById(2131428748).setVisibility(View.VISIBLE);
        }
        if (num == 3) {
            this.activity.loadingView4.setVisibility(View.GONE);
            // Resetting to 1 rather than 0 means the next run of failures starts its toasts at
            // 2/5, which allows four retries before giving up.
            this.activity.retryCount4 = 1;
        } else if (num == 2) {
            this.activity.loadingView4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        Player.Listener.super.onPlayerError(playbackException);
        // When the activity is finishing, the error gets no retry, toast or view change, so
        // nothing is scheduled against a closing screen.
        if (!this.activity.isFinishing()) {
            // Worked run from 1: successive errors raise the counter to 2, 3, 4 and 5. Each shows
            // the error_attempt text followed by the count and "/5 ", and posts ActionRunnable
            // mode 8 after 600 ms. The next error sees 5, which is not below 5, and takes the
            // give-up path.
            if (this.activity.retryCount4 < 5) {
                this.activity.retryCount4++;
                Toast.makeText(this.activity, this.activity.getString(R.string.error_attempt) + this.activity.retryCount4 + "/" + 5 + " ", Toast.LENGTH_SHORT).show();
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 8), 600);
                return;
            }
            // Giving up resets the counter to 1 so a later run on this slot gets full retries. It
            // then releases player4 and swaps the loading view for the error view.
            this.activity.retryCount4 = 1;
            MultipleScreenActivity.releasePlayer(this.activity.player4);
            this.activity.loadingView4.setVisibility(View.GONE);
            this.activity.errorView4.setVisibility(View.VISIBLE);
            // The two views are hidden differently: INVISIBLE keeps the first one's layout space,
            // while GONE removes the second one's.
            this.activity.findViewById(2131429500).setVisibility(View.INVISIBLE);
            this.activity.findViewById(2131428748).setVisibility(View.GONE);
            // The raw exception message is shown.
            Toast.makeText(this.activity, playbackException.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        Player.Listener.super.onPlayerStateChanged(z, i);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        Player.Listener.super.onPositionDiscontinuity(positionInfo, positionInfo2, i);
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        Player.Listener.super.onPositionDiscontinuity(i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        Player.Listener.super.onRepeatModeChanged(i);
    }

    @Override
    public final void onSeekBackIncrementChanged(long j) {
        Player.Listener.super.onSeekBackIncrementChanged(j);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
        Player.Listener.super.onSeekForwardIncrementChanged(j);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        Player.Listener.super.onShuffleModeEnabledChanged(z);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        Player.Listener.super.onSkipSilenceEnabledChanged(z);
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        Player.Listener.super.onSurfaceSizeChanged(i, i2);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        Player.Listener.super.onTimelineChanged(timeline, i);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public final void onVolumeChanged(float f) {
        Player.Listener.super.onVolumeChanged(f);
    }

    /**
     * The List overload of onCues sits alongside the CueGroup form, and both only forward to the
     * defaults, so this listener adds no caption handling.
     */
    @Override
    public final void onCues(List list) {
        Player.Listener.super.onCues(list);
    }
}
