/*
 * Turns confirm and device sign-in answers from the app's dialogs into actions on MovieUiActivity.
 * The constructor's type stays fixed and only steers onConfirm toward refreshTv, refreshMovies or
 * refreshSeries. onDeviceSignIn ignores it and always opens SignInDeviceActivity, first signing
 * out through the session when one is active.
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
import telmedor.pro.activity.ui.MovieUiActivity;

/**
 * type picks what onConfirm reloads: 1 and 3 TV, 2 movies, and 0, 4 or any other value series.
 */
public final class MovieCallbacks implements ConfirmCallback, DeviceSignInListener, ErrorListener {

   public final MovieUiActivity activity;
   public final int type;

   public MovieCallbacks(MovieUiActivity movieUiActivity, int i) {
      this.activity = movieUiActivity;
      this.type = i;
   }

   @Override
   public void onConfirm() {
      switch (this.type) {
         case 1:
            int i = MovieUiActivity.INITIAL_STATE;
            this.activity.refreshTv();
            return;
         case 2:
            this.activity.refreshMovies();
            return;
         case 3:
            this.activity.refreshTv();
            return;
         default:
            this.activity.refreshSeries();
            return;
      }
   }

   @Override
   public void onDeviceSignIn() {
      int i = MovieUiActivity.INITIAL_STATE;
      Intent intent = new Intent(this.activity, SignInDeviceActivity.class);
      // When signed in, the sign-out request is started, the session cleared, the new screen given
      // the task flags and an empty from, and a toast shown. When signed out, from is app. This
      // activity finishes in both cases, so back does not lead to it.
      if (this.activity.session.isLoggedIn()) {
         new ActionCallback(this.activity, 23).execute();
         this.activity.session.clearSession();
         intent.setFlags(268468224);
         intent.putExtra("from", "");
         Toast.makeText(this.activity, this.activity.getString(R.string.sign_out_success), Toast.LENGTH_SHORT).show();
      } else {
         intent.putExtra("from", "app");
      }
      this.activity.startActivity(intent);
      this.activity.finish();
   }
}
