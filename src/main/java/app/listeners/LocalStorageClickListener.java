/*
 * Handles two buttons on the local storage screen: action 0 opens the system picker for videos on
 * external storage, and any other action logs the user out.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import telmedor.pro.activity.LocalStorageActivity;
import telmedor.pro.activity.SelectPlayerActivity;

public final class LocalStorageClickListener implements View.OnClickListener {
    public final int action;
    public final LocalStorageActivity activity;

    public LocalStorageClickListener(LocalStorageActivity localStorageActivity, int action) {
        this.action = action;
        this.activity = localStorageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                LocalStorageActivity localStorageActivity = this.activity;
                // Without storage permission the click does nothing. With it, the picker intent is
                // started through the activity's mediaLauncher.
                if (localStorageActivity.hasStoragePermission()) {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    localStorageActivity.mediaLauncher.launch(intent);
                    return;
                }
                return;
            }
            default: {
                // Logs out: resets the login type and returns to the player selection screen
                LocalStorageActivity localStorageActivity = this.activity;
                localStorageActivity.getClass();
                new SessionClearer(localStorageActivity);
                // login_type becomes "none" in the app's preferences file. apply updates the
                // in-memory value at once, so the screen started next already sees it.
                SharedPreferences.Editor edit = localStorageActivity.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0).edit();
                edit.putString("login_type", "none");
                edit.apply();
                Intent intent = new Intent(localStorageActivity, SelectPlayerActivity.class);
                intent.setFlags(67108864);
                intent.putExtra("from", "");
                localStorageActivity.startActivity(intent);
                // finish closes this screen after player selection is started, so going back does
                // not return to the logged-out storage view.
                localStorageActivity.finish();
                return;
            }
        }
    }
}
