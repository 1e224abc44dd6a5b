/*
 * Answers the dialogs raised by the Ramadan screen's listeners. onConfirm reloads one section
 * chosen by action, and onDeviceSignIn sends the user to the device sign-in screen and closes this
 * one. Actions 6 and 2 reload movies, 5, 3 and 1 reload TV, and 0, 4 and every unlisted value,
 * such as 7 from the long-click listener, reload series.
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
import telmedor.pro.activity.ui.RamadanActivity;

public final class RamadanSignInCallback implements ConfirmCallback, DeviceSignInListener, ErrorListener {
    // Selects which section is reloaded on confirmation.
    public final int action;
    public final RamadanActivity activity;

    public RamadanSignInCallback(RamadanActivity ramadanActivity, int action) {
        this.action = action;
        this.activity = ramadanActivity;
    }

    @Override
    public void onConfirm() {
        int action = this.action;
        RamadanActivity ramadanActivity = this.activity;
        switch (action) {
            case 6: {
                ramadanActivity.loadMovies();
                return;
            }
            case 5: {
                ramadanActivity.loadTvShows();
                return;
            }
            case 4: {
                ramadanActivity.loadSeries();
                return;
            }
            case 3: {
                ramadanActivity.loadTvShows();
                return;
            }
            case 2: {
                ramadanActivity.loadMovies();
                return;
            }
            case 1: {
                ramadanActivity.loadTvShows();
                return;
            }
            // Case 0 has no body and reaches loadSeries below, the same as any value that is not
            // listed.
            case 0: 
        }
        ramadanActivity.loadSeries();
    }

    @Override
    public void onDeviceSignIn() {
        RamadanActivity ramadanActivity = this.activity;
        Intent intent = new Intent(ramadanActivity, SignInDeviceActivity.class);
        // A logged-in user has the session ended first: ActionCallback with code 23 runs, the
        // stored session is cleared, the sign-in screen replaces the whole task with an empty
        // "from", and a session_expired toast is shown. Otherwise the task is kept and "from" is
        // "app".
        if (ramadanActivity.settings.isLoggedIn()) {
            ActionCallback actionCallback = new ActionCallback(ramadanActivity, 23);
            actionCallback.execute();
            ramadanActivity.settings.clearSession();
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(ramadanActivity, ramadanActivity.getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        ramadanActivity.startActivity(intent);
        // finish is called on both paths, so this screen is closed once sign-in has been started.
        ramadanActivity.finish();
    }
}
