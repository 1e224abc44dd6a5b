/*
 * Relays the results of the dialogs shown on the ChristmasActivity home screen back to that
 * activity. The click and long-click listeners create one instance per dialog, and the index they
 * pass picks the load method onConfirm calls. onDeviceSignIn ignores the index and always moves to
 * SignInDeviceActivity, finishing the home screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.dialog.DeviceSignInListener;
import app.dialog.ConfirmCallback;
import app.dialog.ErrorListener;

import app.listeners.ActionCallback;

import telmedor.pro.R;
import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.ui.ChristmasActivity;

// Dialog callbacks; the index selects which data set is reloaded on confirm.
public final class ChristmasCallback implements DeviceSignInListener, ConfirmCallback, ErrorListener {
    public final ChristmasActivity activity;
    public final int index;

    public ChristmasCallback(ChristmasActivity christmasActivity, int i) {
        this.index = i;
        this.activity = christmasActivity;
    }

    @Override
    public void onDeviceSignIn() {
        ChristmasActivity christmasActivity = this.activity;
        Intent intent = new Intent(christmasActivity, SignInDeviceActivity.class);
        // Only a logged-in session is signed out here. ActionCallback 23 starts before
        // clearSession, and an empty "from" extra with launch flags replaces the "app" extra used
        // otherwise.
        if (christmasActivity.appSettings.isLoggedIn()) {
            new ActionCallback(christmasActivity, 23).execute();
            christmasActivity.appSettings.clearSession();
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(christmasActivity, christmasActivity.getString(R.string.signout_from_device), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Both branches start the sign-in screen and finish this activity, so the home screen
        // never stays open after this callback.
        christmasActivity.startActivity(intent);
        christmasActivity.finish();
    }

    @Override
    public void onConfirm() {
        // Index 0, 2 and 4 reload live TV, 3 and 6 reload movies, and 5 and the default (including
        // 1 and 7) reload series. Clicks pass 2, 3 and 5, long clicks pass 4, 6 and 7, and the
        // choice dialog passes 1.
        switch (this.index) {
            case 0:
                this.activity.loadTvContent();
                return;
            case 2:
                this.activity.loadTvContent();
                return;
            case 3:
                this.activity.loadMoviesContent();
                return;
            case 4:
                this.activity.loadTvContent();
                return;
            case 5:
                this.activity.loadSeriesContent();
                return;
            case 6:
                this.activity.loadMoviesContent();
                return;
            default:
                this.activity.loadSeriesContent();
                return;
        }
    }
}
