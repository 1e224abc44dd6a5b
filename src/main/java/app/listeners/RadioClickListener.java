/*
 * Routes the radio screen's buttons by action code: 0 closes the activity, 1 plays or pauses, 2
 * calls switchChannel(true), and any other code calls switchChannel(false).
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import java.net.CookieManager;

import app.config.AppConfig;
import telmedor.pro.R;
import telmedor.pro.activity.RadioActivity;

public final class RadioClickListener implements View.OnClickListener {
    public final int action;
    public final RadioActivity activity;

    public RadioClickListener(RadioActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                RadioActivity radioActivity = activity;
                // With an empty channel list only a toast appears. Otherwise the shared
                // AppConfig.radioPlaying flag picks togglePlayback when it is TRUE, and
                // playCurrentChannel when it is FALSE or null.
                if (AppConfig.channels.isEmpty()) {
                    Toast.makeText(radioActivity, radioActivity.getString(R.string.no_channels_available), Toast.LENGTH_SHORT).show();
                    return;
                } else if (Boolean.TRUE.equals(AppConfig.radioPlaying)) {
                    radioActivity.togglePlayback();
                    return;
                } else {
                    radioActivity.playCurrentChannel();
                    return;
                }
            case 2:
                RadioActivity nextActivity = activity;
                // The boolean argument is the only difference between the two channel buttons:
                // true here, false in the default branch.
                nextActivity.switchChannel(true);
                return;
            default:
                RadioActivity previousActivity = activity;
                previousActivity.switchChannel(false);
                return;
        }
    }
}
