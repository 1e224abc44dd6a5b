/*
 * Reacts to the outcome of a Cast media-load request for a live channel. On success it pauses
 * local playback on the given activity and shows a short toast built from the channel name and the
 * receiving device's friendly name. On failure it shows a failure toast instead. The activity and
 * channel name are fixed at construction and are only read in onResult.
 */
package app.listeners;

import android.widget.Toast;

import androidx.media3.common.Player;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.net.CookieManager;
import java.util.Objects;

import app.utils.MediaHelpers;
import com.google.protobuf.Q_2;
import telmedor.pro.activity.ExoPlayerLiveActivity;

public final class CastResultCallback2 implements ResultCallback {
    
    public final ExoPlayerLiveActivity activity;
    
    public final String channelName;
    
    public CastResultCallback2(ExoPlayerLiveActivity exo, String str) {
        
        this.activity = exo;
        this.channelName = str;
        
    }
    
    @Override
    public final void onResult(Result result) {
        
        // The cast assumes the result always comes from a RemoteMediaClient request; any other
        // Result type throws ClassCastException here.
        final RemoteMediaClient.MediaChannelResult mediaChannelResult = (RemoteMediaClient.MediaChannelResult) result;
        final ExoPlayerLiveActivity liveActivity = this.activity;
        liveActivity.getClass();
        if (mediaChannelResult.getStatus().isSuccess()) {
            
            Player player = liveActivity.player;
            // Local playback is paused only when a player exists and is playing, so a null player
            // is skipped rather than dereferenced.
            if (player != null && player.isPlaying()) {
                liveActivity.player.pause();
            }
            
            final StringBuilder sb = Q_2.i("Transmitindo ", channelName, " para ");
            // castSession is read only on the success path, where its device supplies the friendly
            // name that ends the toast text.
            sb.append(liveActivity.castSession.getCastDevice().getFriendlyName());
            
            Toast.makeText(liveActivity, sb.toString(), Toast.LENGTH_SHORT).show();
            return;
            
        }
        
        Objects.toString(mediaChannelResult.getStatus());
        Toast.makeText(liveActivity, "Falha ao transmitir canal", Toast.LENGTH_SHORT).show();
        
    }
    
}
