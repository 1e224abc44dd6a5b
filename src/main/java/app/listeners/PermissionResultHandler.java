/*
 * Reacts to a permission request result on the local storage screen. When the permission is
 * granted it starts an ActivityLoadTask and confirms with a toast; otherwise it shows a toast from
 * a string resource.
 */
package app.listeners;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import telmedor.pro.activity.LocalStorageActivity;

public final class PermissionResultHandler implements ActivityResultCallback {
    public final LocalStorageActivity activity;

    public PermissionResultHandler(LocalStorageActivity localStorageActivity) {
        this.activity = localStorageActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        LocalStorageActivity localStorageActivity = this.activity;
        // The result is a Boolean, and TRUE.equals treats both null and false as a denial.
        if (Boolean.TRUE.equals((Boolean) obj)) {
            new ActivityLoadTask(localStorageActivity, 6).execute();
            Toast.makeText(localStorageActivity, "Permission granted", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(localStorageActivity, localStorageActivity.getResources().getString(2132017528), Toast.LENGTH_SHORT).show();
    }
}
