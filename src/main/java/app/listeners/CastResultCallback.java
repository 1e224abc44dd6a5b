/*
 * Handles the result of a cast media request for the player activity. On success it toasts the
 * receiver's friendly name and pauses local playback if it is running; on failure it toasts the
 * status message.
 */
package app.listeners;

import android.widget.Toast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.net.CookieManager;
import java.util.Objects;

import app.utils.MediaHelpers;
import telmedor.pro.activity.ExoPlayerActivity;

public final class CastResultCallback implements ResultCallback {
    public final ExoPlayerActivity activity;

    public CastResultCallback(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        // The result is cast to MediaChannelResult, so this callback must only be attached to
        // remote media client requests.
        Result channelResult = (RemoteMediaClient.MediaChannelResult) result;
        ExoPlayerActivity exoPlayerActivity = this.activity;
        exoPlayerActivity.getClass();
        if (channelResult.getStatus().isSuccess()) {
            // castSession is read with no null check, so it must still be set when the result
            // arrives.
            Toast.makeText(exoPlayerActivity, "Transmitindo para " + exoPlayerActivity.castSession.getCastDevice().getFriendlyName(), Toast.LENGTH_SHORT).show();
            exoPlayerActivity.castSession.getCastDevice().getFriendlyName();
            // Local playback pauses while the media is being cast
            if (exoPlayerActivity.player != null && exoPlayerActivity.player.isPlaying()) {
                exoPlayerActivity.player.pause();
                return;
            }
            return;
        }
        // A failure uses LENGTH_LONG and includes the status message text.
        Toast.makeText(exoPlayerActivity, "Falha ao iniciar a transmissão: " + channelResult.getStatus().getStatusMessage(), Toast.LENGTH_LONG).show();
        Objects.toString(channelResult.getStatus());
        channelResult.getStatus().getStatusCode();
        channelResult.getStatus().getStatusMessage();
    }
}
