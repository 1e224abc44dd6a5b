/*
 * Routes several LiveTvActivity callbacks through one class whose type code matters only for
 * onItemClick. Type 0 switches the selected channel, and any other type forwards the index to the
 * activity's loader. Opening an item copies the activity's channel list and the chosen index into
 * static AppConfig fields and then starts ExoPlayerLiveActivity. Activity results, refresh and
 * retry all call back into the activity.
 */
package app.listeners;

import android.content.Intent;

import java.util.ArrayList;

import telmedor.pro.activity.ExoPlayerLiveActivity;
import telmedor.pro.activity.LiveTvActivity;
import app.adapter.PositionListener;
import app.adapter.IndexCallback;
import app.dialog.PlayerListener;
import app.dialog.PlaybackListener;
import app.callbacks.ItemCallback;
import app.config.AppConfig;

public final class LiveTvListener implements PositionListener, PlayerListener, androidx.activity.result.ActivityResultCallback, ItemCallback, PlaybackListener, IndexCallback {
    // Selects which callback this instance implements
    public final int type;
    public final LiveTvActivity activity;

    public LiveTvListener(LiveTvActivity liveTvActivity, int type) {
        this.type = type;
        this.activity = liveTvActivity;
    }

    @Override
    public void onItemClick(int i) {
        switch (this.type) {
            case 0:
                LiveTvActivity liveTvActivity = this.activity;
                // Clicking the index that is already selected is ignored, so the same channel is
                // not selected again.
                if (liveTvActivity.selectedIndex != i) {
                    liveTvActivity.selectChannel(i);
                    return;
                }
                return;
            default:
                this.activity.loader.select(i);
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
        LiveTvActivity liveTvActivity = this.activity;
        // Only a result code of -1 that carries a data Intent recreates the activity; any other
        // code, or a null data Intent, leaves it untouched.
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            liveTvActivity.recreate();
        }
    }

    @Override // app.dialog.PlaybackListener
    public void onRefresh() {
        this.activity.loadChannels();
    }

    @Override // app.callbacks.ItemCallback
    public void openItem(int i) {
        // The index and the list both go into static AppConfig fields. The list is cleared before
        // the copy, so it is replaced rather than appended: 40 old entries and 25 new ones leave
        // 25.
        AppConfig.currentIndex = i;
        ArrayList arrayList = AppConfig.channels;
        if (!arrayList.isEmpty()) {
            arrayList.clear();
        }
        LiveTvActivity liveTvActivity = this.activity;
        arrayList.addAll(liveTvActivity.channels);
        liveTvActivity.startActivity(new Intent(liveTvActivity, ExoPlayerLiveActivity.class));
    }

    @Override // app.dialog.PlayerListener
    public void onRetry() {
        LiveTvActivity liveTvActivity = this.activity;
        // Retry re-selects the current index directly, bypassing the equality guard in
        // onItemClick.
        liveTvActivity.selectChannel(liveTvActivity.selectedIndex);
    }
}
