/*
 * Answers the dialogs raised by the Sports screen's listeners. onConfirm reloads one section
 * picked by action, and onDeviceSignIn moves to the device sign-in screen and finishes this one.
 * Actions 6 and 4 reload movies, 5, 3 and 0 reload TV, and 2 along with every unlisted value, such
 * as 1 and 7 from the click listener, reload series.
 */
package app.ui.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.dialog.ConfirmCallback;
import app.dialog.DeviceSignInListener;
import app.dialog.ErrorListener;
import app.listeners.ActionCallback;

import telmedor.pro.R;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.ui.SportsActivity;

public final class SportsSignInCallback implements DeviceSignInListener, ConfirmCallback, ErrorListener {
    // Selects which section is reloaded on confirmation.
    public final int action;
    public final SportsActivity activity;

    public SportsSignInCallback(SportsActivity sportsActivity, int action) {
        this.action = action;
        this.activity = sportsActivity;
    }

    @Override
    public void onConfirm() {
        int action = this.action;
        SportsActivity sportsActivity = this.activity;
        switch (action) {
            case 6: {
                sportsActivity.loadMoviesSection();
                return;
            }
            case 5: {
                sportsActivity.loadTvSection();
                return;
            }
            case 4: {
                sportsActivity.loadMoviesSection();
                return;
            }
            case 3: {
                sportsActivity.loadTvSection();
                return;
            }
            case 2: {
                sportsActivity.loadSeriesSection();
                return;
            }
            // Action 0 here reloads TV, while the Ramadan callback's action 0 reloads series.
            case 0: {
                sportsActivity.loadTvSection();
                return;
            }
        }
        sportsActivity.loadSeriesSection();
    }

    @Override
    public void onDeviceSignIn() {
        SportsActivity sportsActivity = this.activity;
        Intent intent = new Intent(sportsActivity, SignInDeviceActivity.class);
        // When logged in, ActionCallback code 23 runs and the session is cleared, then the sign-in
        // screen replaces the task with an empty "from" and a session_expired toast is shown. When
        // not logged in, the task is kept and "from" is "app".
        if (sportsActivity.settings.isLoggedIn()) {
            ActionCallback actionCallback = new ActionCallback(sportsActivity, 23);
            actionCallback.execute();
            sportsActivity.settings.clearSession();
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(sportsActivity, sportsActivity.getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        sportsActivity.startActivity(intent);
        // finish is called on both paths, so the Sports screen closes after sign-in starts.
        sportsActivity.finish();
    }
}
