/*
 * Handles the trial account screen's two buttons. Action 0 returns to the users list and closes
 * this screen. Any other action sends an add_trial request for this device through ApiRequestTask.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.iptv.ApiRequestTask;
import app.network.NetworkUtils;
import telmedor.pro.activity.TrialAccountActivity;
import telmedor.pro.activity.UsersListActivity;

public final class TrialAccountClickListener implements View.OnClickListener {
    public final int action;
    public final TrialAccountActivity activity;

    public TrialAccountClickListener(TrialAccountActivity trialAccountActivity, int action) {
        this.action = action;
        this.activity = trialAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                TrialAccountActivity trialAccountActivity = this.activity;
                trialAccountActivity.getClass();
                Intent intent = new Intent(trialAccountActivity, UsersListActivity.class);
                intent.setFlags(67108864);
                trialAccountActivity.startActivity(intent);
                trialAccountActivity.finish();
                return;
            }
            default: {
                TrialAccountActivity trialAccountActivity = this.activity;
                // Without a network connection only a toast from a string resource is shown, and
                // no request is built.
                if (!NetworkUtils.isNetworkAvailable(trialAccountActivity)) {
                    Toast.makeText(trialAccountActivity, trialAccountActivity.getString(2132017531), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The request carries the action "add_trial" and the activity's deviceId with
                    // three empty fields; the response goes to a MultiCallback with action 6.
                    new ApiRequestTask(new MultiCallback(trialAccountActivity, 6), trialAccountActivity.trialClient.buildRequest("add_trial", trialAccountActivity.deviceId, "", "", ""), trialAccountActivity).execute();
                    return;
                }
            }
        }
    }
}
