/*
 * Runs one of three UI actions on a live player activity, chosen by kind. Kind 0 starts playback
 * preparation again. Kind 1 makes the play button focusable and focuses it, or focuses the player
 * view when there is no button. Any other kind only focuses the play button if one exists. Focus
 * errors in kinds other than 0 are caught, so they do not escape the runnable.
 */
package app.listeners;

import java.net.CookieManager;

import app.utils.MediaHelpers;
import telmedor.pro.activity.ExoPlayerLiveActivity;

public final class FocusRunnable implements Runnable {
    
    public final int kind;
    
    public final ExoPlayerLiveActivity activity;
    
    public FocusRunnable(ExoPlayerLiveActivity exo, int i) {
        
        this.kind = i;
        this.activity = exo;
        
    }
    
    @Override
    public final void run() {
        
        final int i = this.kind;
        final ExoPlayerLiveActivity liveActivity = this.activity;
        
        switch (i) {
            
            case 0:
            {
                
                liveActivity.preparePlayback();
                return;
                
            }
            case 1:
            {
                
                try {
                    
                    if (liveActivity.playButton != null) {
                        
                        liveActivity.playButton.setFocusable(true);
                        // The button can take focus from key navigation but not in touch mode.
                        liveActivity.playButton.setFocusableInTouchMode(false);
                        liveActivity.playButton.requestFocus();
                        
                    } else {
                        
                        liveActivity.playerView.requestFocus();
                        
                    }
                } catch (Exception e) {
                    
                    e.getMessage();
                    
                    // After any failure above, focus falls back to the player view, and a second
                    // failure is ignored as well.
                    try {
                        liveActivity.playerView.requestFocus();
                    } catch (Exception unused) {
                    }
                }
                return;
                
            }
            default:
            {
                
                try {
                    
                    // Unlike kind 1, this branch leaves the button's focusability unchanged and
                    // has no fallback when the button is null.
                    if (liveActivity.playButton != null) {
                        
                        liveActivity.playButton.requestFocus();
                        
                    }
                } catch (Exception unused2) {
                }
            }
            
        }
        
    }
    
}
