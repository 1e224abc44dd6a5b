/*
 * Handles clicks on the network speed screen. Kind 0 closes the activity. Any other kind hides one
 * view, shows another, and after 500 ms runs an ActionRunnable with kind 9 on the main thread.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import telmedor.pro.activity.NetworkSpeedActivity;

public final class NetworkSpeedClickListener implements View.OnClickListener {
    public final int kind;
    public final NetworkSpeedActivity activity;

    public NetworkSpeedClickListener(NetworkSpeedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default:
                activity.findViewById(2131429381).setVisibility(View.GONE);
                activity.findViewById(2131428724).setVisibility(View.VISIBLE);
                // Posting to the main looper lets the delayed runnable touch views. It is not
                // cancelled if the activity finishes within the 500 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(activity, 9), 500);
                return;
        }
    }
}
