/*
 * Watches the remote media client's status for the player activity and calls playNextEpisode when
 * the cast item reaches the end state while episodes are playing. Every other listener callback is
 * empty.
 */
package app.listeners;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.utils.MediaHelpers;
import telmedor.pro.activity.ExoPlayerActivity;

public final class RemoteStatusListener implements RemoteMediaClient.Listener {
    public final ExoPlayerActivity activity;

    public RemoteStatusListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdBreakStatusUpdated() {
    }

    @Override
    public final void onMetadataUpdated() {
    }

    @Override
    public final void onPreloadStatusUpdated() {
    }

    @Override
    public final void onQueueStatusUpdated() {
    }

    @Override
    public final void onSendingRemoteMediaRequest() {
    }

    @Override
    public final void onStatusUpdated() {
        ExoPlayerActivity exoPlayerActivity = this.activity;
        CastSession castSession = exoPlayerActivity.castSession;
        // With no session or no remote media client, the update is ignored.
        if (castSession == null || castSession.getRemoteMediaClient() == null) {
            return;
        }
        // When an episode finishes on the cast device, continue with the next one
        MediaStatus mediaStatus = exoPlayerActivity.castSession.getRemoteMediaClient().getMediaStatus();
        // All of the following must hold: a status exists, player state is 1, idle reason is 1,
        // and playerType equals "episodes" exactly. Any other playerType never advances, and a
        // null playerType would throw.
        if (mediaStatus == null || mediaStatus.getPlayerState() != 1 || mediaStatus.getIdleReason() != 1 || !exoPlayerActivity.playerType.equals("episodes")) {
            return;
        }
        exoPlayerActivity.playNextEpisode();
    }
}
