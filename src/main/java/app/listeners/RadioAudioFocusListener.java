/*
 * Pauses the radio player when the app loses audio focus, whether permanently or for a while.
 */
package app.listeners;

import android.media.AudioManager;

import app.utils.MediaHelpers;

import java.net.CookieManager;

import telmedor.pro.activity.RadioActivity;

public final class RadioAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final RadioActivity activity;

    public RadioAudioFocusListener(RadioActivity radioActivity) {
        this.activity = radioActivity;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        RadioActivity radioActivity = this.activity;
        radioActivity.getClass();
        // -1 and -2 are audio focus loss and transient loss; gains and ducking are ignored, so
        // playback is never resumed here.
        if (focusChange == -1 || focusChange == -2) {
            try {
                // togglePlayback is called only while playWhenReady is true, so a paused player is
                // not started by the toggle; any error is dropped.
                if (radioActivity.player.getPlayWhenReady()) {
                    radioActivity.togglePlayback();
                }
            } catch (Exception unused) {
            }
        }
    }
}
