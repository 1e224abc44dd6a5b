/*
 * Runnable for the single-URL screen. Mode 0 restores the URL form after loading by showing it and
 * hiding the progress view, and any other mode stores the single_stream login type and opens
 * SingleStreamActivity. Mode 0 changes views, so it must run on the UI thread.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.network.NetworkUtils;
import telmedor.pro.R;
import telmedor.pro.activity.AddSingleURLActivity;
import telmedor.pro.activity.SingleStreamActivity;

public final class AddSingleURLTask implements Runnable {
    // Selects which action this instance performs.
    public final int mode;
    public final AddSingleURLActivity activity;

    public AddSingleURLTask(AddSingleURLActivity addSingleURLActivity, int i) {
        this.mode = i;
        this.activity = addSingleURLActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AddSingleURLActivity addSingleURLActivity = this.activity;
        switch (this.mode) {
            case 0: {
                // A closing activity is skipped, so no views are changed after finish.
                if (!addSingleURLActivity.isFinishing()) {
                    addSingleURLActivity.findViewById(R.id.parent_url_view).setVisibility(View.VISIBLE);
                    addSingleURLActivity.findViewById(R.id.parent_progress_view).setVisibility(View.GONE);
                    // On TV devices, focus moves to the single-stream button so a remote can act
                    // on it at once; on other devices, focus is left alone.
                    if (NetworkUtils.isTvDevice(addSingleURLActivity)) {
                        addSingleURLActivity.findViewById(R.id.go_single_stream).requestFocus();
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                addSingleURLActivity.preferences.setLoginType("single_stream");
                addSingleURLActivity.startActivity(new Intent(addSingleURLActivity, SingleStreamActivity.class).setFlags(67108864));
                addSingleURLActivity.finish();
                return;
            }
        }
    }
}
