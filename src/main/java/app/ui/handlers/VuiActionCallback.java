/*
 * Receives dialog results for VUIActivity: onConfirm maps its mode to one of the activity's three
 * sync starters, and onDeviceSignIn sends the user to SignInDeviceActivity and closes the current
 * screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.listeners.ActionCallback;
import app.dialog.ConfirmCallback;
import app.dialog.DeviceSignInListener;
import app.dialog.ErrorListener;

import telmedor.pro.R;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.ui.VUIActivity;

public final class VuiActionCallback implements DeviceSignInListener, ConfirmCallback, ErrorListener {

    private final VUIActivity activity;
    private final int mode;

    public VuiActionCallback(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Modes 0, 3 and 6 sync live TV, 2 and 5 sync series, and 4 plus every other value, such
        // as 1 or 7, syncs movies.
        switch (mode) {
            case 0:
                activity.startTvSync();
                break;

            case 2:
                activity.startSeriesSync();
                break;

            case 3:
                activity.startTvSync();
                break;

            case 4:
                activity.startMoviesSync();
                break;

            case 5:
                activity.startSeriesSync();
                break;

            case 6:
                activity.startTvSync();
                break;

            default:
                activity.startMoviesSync();
                break;
        }
    }

    @Override
    public void onDeviceSignIn() {
        Intent i = new Intent(activity, SignInDeviceActivity.class);

        // A logged-in user is signed out: ActionCallback with code 23 is started, the session is
        // cleared, and the new-task and clear-task flags replace the whole back stack with the
        // sign-in screen.
        if (activity.settings.isLoggedIn()) {
            new ActionCallback(activity, 23).execute();
            activity.settings.clearSession();
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.message_device_inactived), Toast.LENGTH_SHORT).show();
        } else {
            i.putExtra("from", "app");
        }

        activity.startActivity(i);
        // finish runs in both branches, so this screen never stays beneath the sign-in screen.
        activity.finish();

    }
}
