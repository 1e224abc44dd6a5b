package app.listeners;

import android.content.Intent;

import telmedor.pro.activity.AddSingleURLActivity;
import telmedor.pro.activity.SingleStreamActivity;

/**
 * Posted after a single stream was saved (kind 1): opens the single stream screen in place of the
 * add screen.
 */
public final class ChunkInfo implements Runnable {

    public final AddSingleURLActivity activity;
    public final int kind;

    public ChunkInfo(AddSingleURLActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, SingleStreamActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
