/*
 * Mirrors the player controller's visibility into the live activity's flags and, on TV devices,
 * moves focus onto the playback controls shortly after the controller appears.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.media3.ui.PlayerView;

import java.net.CookieManager;

import telmedor.pro.activity.ExoPlayerLiveActivity;

public final class ControllerVisibilityHandler implements PlayerView.ControllerVisibilityListener {
    
    public final ExoPlayerLiveActivity activity;
    
    public ControllerVisibilityHandler(ExoPlayerLiveActivity exo) {
        
        this.activity = exo;
        
    }
    
    @Override
    public void onVisibilityChanged(int visibility) {
        
        final boolean visible = (visibility == View.VISIBLE);
        final ExoPlayerLiveActivity liveActivity = this.activity;
        
        liveActivity.controllerShown = visible;
        // playToggleBlocked follows full visibility rather than the visible flag, so it can differ
        // from controllerShown while the controller is only partly shown.
        liveActivity.playToggleBlocked = liveActivity.playerView.isControllerFullyVisible();
        
        if (liveActivity.isTvDevice && visible) {
            
            Handler handler = new Handler(Looper.getMainLooper());
            
            // Posted to the main thread 100 ms later; FocusRunnable kind 1 then focuses the play
            // button, or the player view when there is no button.
            handler.postDelayed(new FocusRunnable(liveActivity, 1), 100);
            
        }
        
    }
}
