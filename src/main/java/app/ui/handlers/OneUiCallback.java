/*
 * Dialog callback for the home screen. Its action code decides which category a confirm reloads:
 * 0, 6 and any unlisted code such as 1 or 7 reload live TV, 2 and 5 reload movies, and 3 and 4
 * reload series. Its device sign-in path either logs out or forwards to the sign-in screen. The
 * click listeners in this package create it with the code for the category being confirmed.
 */
package app.ui.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.listeners.ActionCallback;

import app.dialog.DeviceSignInListener;
import app.dialog.ConfirmCallback;
import app.dialog.ErrorListener;

import telmedor.pro.activity.SignInDeviceActivity;
import telmedor.pro.activity.ui.OneUIActivity;

public final class OneUiCallback implements DeviceSignInListener, ConfirmCallback, ErrorListener {
    public final int action;
    public final OneUIActivity activity;

    public OneUiCallback(OneUIActivity oneUIActivity, int action) {
        this.action = action;
        this.activity = oneUIActivity;
    }

    @Override
    public void onConfirm() {
        OneUIActivity oneUIActivity = this.activity;
        switch (this.action) {
            case 0:
                oneUIActivity.loadLiveTv();
                return;
            case 2:
                oneUIActivity.loadMovies();
                return;
            case 3:
                oneUIActivity.loadSeries();
                return;
            case 4:
                oneUIActivity.loadSeries();
                return;
            case 5:
                oneUIActivity.loadMovies();
                return;
            case 6:
                oneUIActivity.loadLiveTv();
                return;
            default:
                oneUIActivity.loadLiveTv();
                return;
        }
    }

    @Override
    public void onDeviceSignIn() {
        OneUIActivity oneUIActivity = this.activity;
        // The sign-in screen opens in both branches; only the extras and flags differ.
        Intent intent = new Intent(oneUIActivity, (Class<?>) SignInDeviceActivity.class);
        if (oneUIActivity.appHelper.isLoggedIn()) {
            // The action callback runs before the session is cleared. The "from" extra is empty on
            // logout and "app" otherwise.
            new ActionCallback(oneUIActivity, 23).execute();
            oneUIActivity.appHelper.clearSession();
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(oneUIActivity, oneUIActivity.getString(2132017795), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        oneUIActivity.startActivity(intent);
        // Finishing removes the home screen from the back stack once sign-in has started.
        oneUIActivity.finish();
    }
}
