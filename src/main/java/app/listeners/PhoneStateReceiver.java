/*
 * Pauses the radio activity's player in response to broadcasts. With action 0 it reads the call
 * state and pauses only for ringing or off-hook; with any other action it pauses on any broadcast
 * while playing. All errors are swallowed.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.utils.MediaHelpers;
import telmedor.pro.activity.RadioActivity;

public final class PhoneStateReceiver extends BroadcastReceiver {
    public final int action;
    public final RadioActivity activity;

    public PhoneStateReceiver(RadioActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String str;
        switch (action) {
            case 0:
                // If the state extra is missing, str is null and equals throws; the catch below
                // swallows that and leaves playback unchanged.
                str = intent.getStringExtra("state");
                // Pause playback when a call is ringing or answered
                try {
                    if (activity.player.getPlayWhenReady()) {
                        if (str.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || str.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                            // Action 0 clears playWhenReady directly, and the idle state leaves
                            // playback running.
                            activity.player.setPlayWhenReady(false);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                try {
                    // Other actions pause through togglePlayback, but only while playWhenReady is
                    // true, so a repeated broadcast never resumes playback.
                    if (activity.player.getPlayWhenReady()) {
                        activity.togglePlayback();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
