/*
 * Turns Glossy dialog results into actions on GlossyActivity: a confirmation starts one of its
 * three syncs, and a device sign-in request ends any current session before moving to
 * SignInDeviceActivity and closing the screen.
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
import telmedor.pro.activity.ui.GlossyActivity;

/**
 * Dialog callback for the Glossy screen; action selects what onConfirm syncs.
 */
public final class GlossyCallback implements DeviceSignInListener, ConfirmCallback, ErrorListener {

    public final GlossyActivity activity;
    public final int action;

    public GlossyCallback(GlossyActivity context, int action) {
        this.action = action;
        this.activity = context;
    }

    @Override
    public void onConfirm() {
        // Codes 2 and 6 sync series, 3 and 5 movies; 0, 4 and every other code, including 1 and 7
        // used by the listeners, sync TV.
        switch (this.action) {
            case 0:
                activity.syncTv();
                break;
            case 2:
                activity.syncSeries();
                break;
            case 3:
                activity.syncMovies();
                break;
            case 4:
                activity.syncTv();
                break;
            case 5:
                activity.syncMovies();
                break;
            case 6:
                activity.syncSeries();
                break;
            default:
                activity.syncTv();
                break;
        }
    }

    @Override
    public void onDeviceSignIn() {
        Intent intent = new Intent(activity, SignInDeviceActivity.class);
        // When moxi reports a session, ActionCallback with code 23 is started before
        // moxi.clearSession and the "from" extra is left empty; with no session the extra is
        // "app". Either way the new screen starts and this one finishes.
        if (activity.moxi.isLoggedIn()) {
            new ActionCallback(activity, 23).execute();
            activity.moxi.clearSession();
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.called), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
