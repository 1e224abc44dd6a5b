/*
 * Opens the catch-up EPG screen for a channel tapped in CatchUpLiveActivity's list. openItem reads
 * the Channel at the tapped position from the activity's items and passes its stream id, name and
 * icon to CatchUpEpgActivity as extras.
 */
package app.listeners;

import android.content.Intent;

import app.callbacks.ItemCallback;
import app.model.Channel;
import telmedor.pro.activity.CatchUpEpgActivity;
import telmedor.pro.activity.CatchUpLiveActivity;

public final class CatchUpLiveItemListener implements ItemCallback {
    public final CatchUpLiveActivity activity;

    public CatchUpLiveItemListener(CatchUpLiveActivity catchUpLiveActivity) {
        this.activity = catchUpLiveActivity;
    }

    @Override
    public void openItem(int position) {
        CatchUpLiveActivity catchUpLiveActivity = this.activity;
        Intent intent = new Intent(catchUpLiveActivity, CatchUpEpgActivity.class);
        // The position must be a valid index into items, whose elements must be Channel objects;
        // each extra reads the same element again.
        intent.putExtra("stream_id", ((Channel) catchUpLiveActivity.items.get(position)).streamId);
        intent.putExtra("stream_name", ((Channel) catchUpLiveActivity.items.get(position)).name);
        intent.putExtra("stream_icon", ((Channel) catchUpLiveActivity.items.get(position)).icon);
        catchUpLiveActivity.startActivity(intent);
    }
}
