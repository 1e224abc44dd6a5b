/*
 * Handles button clicks on the single stream screen by action: 0 opens settings, 1 notifications,
 * 2 downloads, and any other value logs out. The logout path matches the local storage screen's:
 * it writes login_type "none" to the same preferences file, starts player selection and closes
 * this screen.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import telmedor.pro.activity.DownloadActivity;
import telmedor.pro.activity.NotificationsActivity;
import telmedor.pro.activity.SelectPlayerActivity;
import telmedor.pro.activity.SettingActivity;
import telmedor.pro.activity.SingleStreamActivity;

public final class SingleStreamClickListener implements View.OnClickListener {
    public final int action;
    public final SingleStreamActivity activity;

    public SingleStreamClickListener(SingleStreamActivity singleStreamActivity, int action) {
        this.action = action;
        this.activity = singleStreamActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SingleStreamActivity singleStreamActivity = this.activity;
                singleStreamActivity.getClass();
                // The navigation actions leave this screen on the back stack, while logout
                // finishes it.
                singleStreamActivity.startActivity(new Intent(singleStreamActivity, SettingActivity.class));
                return;
            }
            case 1: {
                SingleStreamActivity singleStreamActivity = this.activity;
                singleStreamActivity.getClass();
                singleStreamActivity.startActivity(new Intent(singleStreamActivity, NotificationsActivity.class));
                return;
            }
            case 2: {
                SingleStreamActivity singleStreamActivity = this.activity;
                singleStreamActivity.getClass();
                singleStreamActivity.startActivity(new Intent(singleStreamActivity, DownloadActivity.class));
                return;
            }
            default: {
                // Logs out: resets the login type and returns to the player selection screen
                SingleStreamActivity singleStreamActivity = this.activity;
                singleStreamActivity.getClass();
                new SessionClearer(singleStreamActivity);
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so SelectPlayerActivity, started right after, reads "none".
                SharedPreferences.Editor edit = singleStreamActivity.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0).edit();
                edit.putString("login_type", "none");
                edit.apply();
                Intent intent = new Intent(singleStreamActivity, SelectPlayerActivity.class);
                intent.setFlags(67108864);
                intent.putExtra("from", "");
                singleStreamActivity.startActivity(intent);
                // finish closes this screen after the new one is started, so returning from player
                // selection does not land on a logged-out stream view.
                singleStreamActivity.finish();
                return;
            }
        }
    }
}
