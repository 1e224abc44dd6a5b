/*
 * Dialog button handler for the launcher: mode 0 closes the launcher, and any other mode continues
 * with routeNextScreen.
 */
package app.listeners;

import android.content.DialogInterface;

import telmedor.pro.activity.LauncherActivity;

public final class LauncherDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which action this instance performs.
    public final int mode;
    public final LauncherActivity activity;

    public LauncherDialogClickListener(LauncherActivity launcherActivity, int i) {
        this.mode = i;
        this.activity = launcherActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button index i is ignored, so the listener does the same thing whichever
        // button it is set on.
        int mode = this.mode;
        LauncherActivity launcherActivity = this.activity;
        switch (mode) {
            case 0: {
                launcherActivity.finish();
                return;
            }
            default: {
                launcherActivity.routeNextScreen();
                return;
            }
        }
    }
}
