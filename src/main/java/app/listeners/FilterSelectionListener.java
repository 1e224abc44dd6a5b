/*
 * Receives selections and refresh requests for FilterActivity. With code 1, a picked row is
 * returned to the caller as that channel's stream id. With any other code, the pick switches the
 * active filter.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.adapter.IndexCallback;
import app.adapter.PositionListener;
import app.dialog.PlaybackListener;
import telmedor.pro.activity.FilterActivity;

public final class FilterSelectionListener implements PlaybackListener, IndexCallback, PositionListener {
    public final int code;
    public final FilterActivity activity;

    public FilterSelectionListener(FilterActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i2) {
        /*noinspection SwitchIntDef*/
        switch (code) {
            case 1:
                Intent intent = new Intent();
                // Assumes i2 is a valid position in activity.channels. The result sent back
                // carries the id under the "stream_id" extra with RESULT_OK.
                intent.putExtra("stream_id", activity.channels.get(i2).streamId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            default:
                // Clicking the index that is already selected does nothing; onRefresh is the path
                // that re-applies the current filter.
                if (activity.selectedIndex != i2) {
                    activity.selectFilter(i2);
                    return;
                }
                break;
        }


    }

    @Override
    public void onRefresh() {
        activity.selectFilter(activity.selectedIndex);
    }
}
