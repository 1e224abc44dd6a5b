/*
 * Reacts to media3 player events for the live playback screen by updating ExoPlayerLiveActivity's
 * views and fields directly. Playback state drives the spinner, the play icon and an auto-hide
 * timer, errors drive a bounded retry loop, track changes toggle a subtitle button, and playing
 * state controls keep-screen-on. The activity's retryCount is shared: onPlaybackStateChanged
 * resets it to 1 on READY, and onPlayerError counts attempts against it. Most handlers that touch
 * the activity return early once it is finishing, and callbacks with empty bodies ignore their
 * events.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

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
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.net.CookieManager;
import java.util.List;

import app.config.AppConfig;
import app.timers.PlaybackTimer;
import telmedor.pro.R;
import telmedor.pro.activity.ExoPlayerLiveActivity;

public final class PlayerEventListener2 implements Player.Listener {
    public final ExoPlayerLiveActivity activity;

    public PlayerEventListener2(ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands p6) {
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes p1) {

    }

    @Override
    public void onIsPlayingChanged(boolean p1) {
        Player.Listener.super.onIsPlayingChanged(p1);
        if (activity.isFinishing()) return;
        // The screen stays awake only while the player is actually playing, so it may sleep again
        // when playback pauses, buffers or stops.
        activity.playerView.setKeepScreenOn(p1);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo p1, Player.PositionInfo p2, int p3) {
        Player.Listener.super.onPositionDiscontinuity(p1, p2, p3);
    }

    @Override
    public void onMediaItemTransition(MediaItem p1, int p2) {
        Player.Listener.super.onMediaItemTransition(p1, p2);
    }

    @Override
    public void onTracksChanged(Tracks p1) {
        Player.Listener.super.onTracksChanged(p1);
        boolean hasSubtitle = false;
        // Only the first format of each text group is inspected. The first group whose MIME type
        // starts with "text" (for example "text/vtt") shows the subtitle button and ends the scan.
        for (Tracks.Group group : p1.getGroups()) {
            if (group.getType() == C.TRACK_TYPE_TEXT) {
                String sampleMimeType = group.getTrackFormat(0).sampleMimeType;
                hasSubtitle = sampleMimeType != null && sampleMimeType.startsWith("text");
                if (hasSubtitle) {
                    activity.moreButton.setImageResource(R.drawable.ic_live_subtitles);
                    activity.moreButton.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        // Reached only when no text group qualified, for example when there are no text groups or
        // their first format has a null or non-"text" MIME type, so the button is hidden.
        if (!hasSubtitle) {
            activity.moreButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
        if (activity.isFinishing()) return;
        // This runs again whenever the player switches audio session, so setLoudnessGain gets the
        // new id each time rather than one captured at setup.
        activity.setLoudnessGain(audioSessionId);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public void onCues(List<Cue> p1) {

    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo p1) {

    }

    @Override
    public void onDeviceVolumeChanged(int p1, boolean p2) {

    }

    @Override
    public void onEvents(Player p1, Player.Events p2) {

    }

    @Override
    public void onIsLoadingChanged(boolean p1) {

    }

    @Override
    public void onLoadingChanged(boolean p1) {

    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long p1) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata p1) {

    }

    @Override
    public void onMetadata(Metadata p1) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean p1, int p2) {


    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters p1) {

    }

    @Override
    public void onPlaybackStateChanged(int p1) {
        Player.Listener.super.onPlaybackStateChanged(p1);
        if (activity.isFinishing()) return;
        // Reaching READY clears the error budget by setting retryCount back to 1, so a stream that
        // recovers gets the full set of retries on its next failure.
        if (p1 == Player.STATE_READY) {
            activity.playButton.setImageResource(R.drawable.ic_play);
            activity.progressBar.setVisibility(View.GONE);
            activity.retryCount = 1;
            // A hide timer starts only when not in picture-in-picture, not on a TV device, with no
            // info overlay and no timer already running. Boolean.TRUE.equals treats a null
            // AppConfig.autoTimer as off.
            if (!activity.isFinishing() && !activity.inPictureInPicture && !activity.isTvDevice && !activity.infoOverlayShown && activity.hideTimer == null && Boolean.TRUE.equals(AppConfig.autoTimer)) {
                // The started timer is kept in hideTimer, and that non-null value stops later
                // READY events from starting a second one.
                activity.hideTimer = new PlaybackTimer(activity, activity.timeoutMillis, 2).start();
            }
            return;
        }
        // IDLE and ENDED change nothing here; only BUFFERING shows the spinner, which READY hides
        // again.
        if (p1 == Player.STATE_BUFFERING) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int p1) {

    }

    @Override
    public void onPlayerError(PlaybackException p1) {
        Player.Listener.super.onPlayerError(p1);
        if (activity.isFinishing()) return;
        // Because READY resets retryCount to 1, consecutive errors raise it to 2, 3, 4 and 5,
        // giving four retries shown as 2/5 through 5/5. The fifth consecutive error falls to the
        // else branch.
        if (activity.retryCount < 5) {
            ++activity.retryCount;
            Toast.makeText(activity, activity.getString(R.string.retry_) + activity.retryCount + "/5 ", Toast.LENGTH_SHORT).show();
            // The retry waits 600 ms on the main looper. It then re-prepares the player, seeks to
            // the default position instead of the failed one, and starts playback.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                activity.player.prepare();
                activity.player.seekToDefaultPosition();
                activity.player.play();
            }, 600);
        } else {
            // Giving up resets the counter for a later manual retry, stops the player, and swaps
            // the spinner and play button for toggleButton.
            activity.retryCount = 1;
            activity.player.stop();
            activity.toggleButton.setVisibility(View.VISIBLE);
            // The channel arrows are hidden; the retry button (toggleButton) brings them back.
            if (activity.previousButton.getVisibility() == View.VISIBLE) activity.previousButton.setVisibility(View.INVISIBLE);
            if (activity.nextButton.getVisibility() == View.VISIBLE) activity.nextButton.setVisibility(View.INVISIBLE);
            activity.playButton.setImageResource(R.drawable.ic_replay_exo);
            activity.playButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.epg_live) + p1.getErrorCodeName(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException p1) {

    }

    @Override
    public void onPlayerStateChanged(boolean p1, int p2) {

    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata p1) {

    }

    @Override
    public void onPositionDiscontinuity(int p1) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onRepeatModeChanged(int p1) {

    }

    @Override
    public void onSeekBackIncrementChanged(long p1) {

    }

    @Override
    public void onSeekForwardIncrementChanged(long p1) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean p1) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean p1) {

    }

    @Override
    public void onSurfaceSizeChanged(int p1, int p2) {

    }

    @Override
    public void onTimelineChanged(Timeline p1, int p2) {

    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters p1) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize p1) {

    }

    @Override
    public void onVolumeChanged(float p1) {

    }
}
