/*
 * Turns the answers from the app's confirm and device sign-in dialogs into actions on
 * HalloweenActivity. The type given to the constructor is fixed for the object's life and only
 * steers onConfirm toward one of the activity's three reload methods, so the click and long-click
 * listeners build one instance per dialog. onDeviceSignIn ignores type and always ends on
 * SignInDeviceActivity, signing the user out first when a session exists.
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
import telmedor.pro.activity.ui.HalloweenActivity;

/**
 * type selects what onConfirm reloads: 1 and 4 TV, 3 and 5 movies, 2 and 6 series. 0, 7 and any
 * other value fall to TV.
 */
public final class HalloweenCallbacks implements ConfirmCallback, DeviceSignInListener, ErrorListener {

  public final HalloweenActivity activity;
  public final int type;

  public HalloweenCallbacks(HalloweenActivity halloweenActivity, int typeCallback) {
     this.activity = halloweenActivity;
     this.type = typeCallback;
  }

  @Override
  public void onConfirm() {
     switch (this.type) {
        case 1:
           this.activity.progressThread();
           return;
        case 2:
           this.activity.progressThreadLive();
           return;
        case 3:
           this.activity.progressThreadSerie();
           return;
        case 4:
           this.activity.progressThread();
           return;
        case 5:
           this.activity.progressThreadSerie();
           return;
        case 6:
           this.activity.progressThreadLive();
           return;
        default:
           this.activity.progressThread();
           return;
     }
  }

  @Override
  public void onDeviceSignIn() {
     Intent intent = new Intent(this.activity, SignInDeviceActivity.class);
     // When signed in, the sign-out request is started, the local session cleared, the task flags
     // set, from left empty and a toast shown; otherwise from is app. Either way this activity
     // finishes, so back does not return to it.
     if (this.activity.appHelper.isLoggedIn()) {
        new ActionCallback(this.activity, 23).execute();
        this.activity.appHelper.clearSession();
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
