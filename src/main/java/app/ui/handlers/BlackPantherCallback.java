/*
 * Relays the results of the dialogs shown on the BlackPantherActivity home screen back to that
 * activity. The click and long-click listeners create one instance per dialog, and the index they
 * pass decides which load method onConfirm calls. onDeviceSignIn ignores the index and always
 * hands control to SignInDeviceActivity. The class holds only the activity and the index, and
 * reads or changes state only through the activity.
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
import telmedor.pro.activity.ui.BlackPantherActivity;

// Dialog callbacks; the index selects which data set is reloaded on confirm.
public final class BlackPantherCallback implements ConfirmCallback, DeviceSignInListener, ErrorListener {
    public final BlackPantherActivity activity;
    /**
     * Fixed at construction. It is read only by onConfirm, so the same value can mean different
     * things to different callers only through that switch.
     */
    public final int index;

    public BlackPantherCallback(BlackPantherActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public void onDeviceSignIn() {
        BlackPantherActivity blackPantherActivity = this.activity;
        Intent intent = new Intent(blackPantherActivity, SignInDeviceActivity.class);
        // Only a logged-in session takes the sign-out path. There, ActionCallback 23 is started
        // before clearSession runs, and the new screen gets an empty "from" extra and extra launch
        // flags. Otherwise "from" is "app" and no flags are set.
        if (blackPantherActivity.prefs.isLoggedIn()) {
            new ActionCallback(blackPantherActivity, 23).execute();
            blackPantherActivity.prefs.clearSession();
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(blackPantherActivity, blackPantherActivity.getString(R.string.signout_from_device), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Both branches end the same way: the sign-in screen starts and this activity finishes, so
        // the home screen never stays open after this callback.
        blackPantherActivity.startActivity(intent);
        blackPantherActivity.finish();
    }

    @Override
    public void onConfirm() {
        // Index 1, 5 and the default (which covers 0 and 7) reload live TV, 2 and 6 reload series,
        // and 3 and 4 reload movies. Clicks pass 5, 4 and 6 and long clicks pass 7, 3 and 2, so
        // each dialog reloads the set whose date it showed.
        switch (this.index) {
            case 1:
                this.activity.loadTvData();
                return;
            case 2:
                this.activity.loadSeriesData();
                return;
            case 3:
                this.activity.loadMovieData();
                return;
            case 4:
                this.activity.loadMovieData();
                return;
            case 5:
                this.activity.loadTvData();
                return;
            case 6:
                this.activity.loadSeriesData();
                return;
            default:
                this.activity.loadTvData();
                return;
        }
    }
}
