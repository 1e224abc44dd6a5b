/*
 * Requests more items for five list screens as a grid RecyclerView scrolls. onScrolled compares
 * item counts to tell when a requested page has arrived. Once the last visible position comes
 * within threshold of the end, it checks the owning activity's paging flags, sets its busy flag,
 * and posts an ActionRunnable that loads the next page. Mode picks the activity: 0 is
 * FilterActivity, 1 FilterPlaylistActivity, 2 LiveTvActivity, 3 MovieActivity, and any other value
 * SeriesActivity. The loading field blocks further requests until the item count grows again.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.utils.MediaHelpers;
import telmedor.pro.activity.FilterActivity;
import telmedor.pro.activity.FilterPlaylistActivity;
import telmedor.pro.activity.LiveTvActivity;
import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.SeriesActivity;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final BaseActivity owner;
    public final GridLayoutManager layoutManager;
    public final int threshold;

    /**
     * Incremented on each load attempt and reset to 0 when the list shrinks.
     */
    public int loadCount = 0;
    public int previousItemCount = 0;
    /**
     * Starts true so that the first growth in item count is taken as the first page arriving, not
     * as a reason to request another.
     */
    public boolean loading = true;

    public EndlessScrollListener(BaseActivity activity, GridLayoutManager layoutManager, int mode) {
        this.mode = mode;
        this.owner = activity;
        this.layoutManager = layoutManager;
        // Load more once the last visible item is within five rows of the end.
        this.threshold = 5 * layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Vertical moves under 10 pixels in either direction are ignored, so small scroll jitter
        // never triggers a load.
        if (Math.abs(dy) < 10) return;

        int lastVisible = layoutManager.findLastVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();

        // A shrinking list, such as after FilterPlaylistTask clears items, resets the counters. At
        // 0 items, loading goes back to true so that the next growth is treated as a fresh first
        // page.
        if (itemCount < previousItemCount) {
            this.loadCount = 0;
            this.previousItemCount = itemCount;
            if (itemCount == 0) {
                this.loading = true;
            }
        }

        // Growth while loading means the requested page has arrived, so the flag is cleared and
        // the new count is remembered.
        if (loading && itemCount > previousItemCount) {
            loading = false;
            previousItemCount = itemCount;
        }

        // With span count 3 the threshold is 15. At 60 items, lastVisible 44 gives 59, which is
        // under 60, so nothing happens; lastVisible 45 gives 60, so a load is requested.
        if (loading || lastVisible + threshold < itemCount) return;

        loadCount++;
        
        switch (mode) {
            case 0: {
                FilterActivity activity = (FilterActivity) owner;
                // Paging happens only while filterType is 0; the other modes check their own field
                // for 0 in the same way.
                if (activity.filterType == 0) {
                    if (Boolean.FALSE.equals(activity.isLastPage) && Boolean.FALSE.equals(activity.isLoading)) {
                        activity.isLoading = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 0), 0L);
                    }
                }
                break;
            }
            case 1: {
                FilterPlaylistActivity activity = (FilterPlaylistActivity) owner;
                if (Boolean.FALSE.equals(activity.isLastPage) && Boolean.FALSE.equals(activity.isLoading)) {
                    activity.isLoading = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 1), 0L);
                }
                break;
            }
            case 2: {
                LiveTvActivity activity = (LiveTvActivity) owner;
                if (activity.categoryType == 0) {
                    if (Boolean.FALSE.equals(activity.needsReload) && Boolean.FALSE.equals(activity.selectionFlag)) {
                        activity.selectionFlag = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 2), 0L);
                    }
                }
                break;
            }
            case 3: {
                MovieActivity activity = (MovieActivity) owner;
                if (activity.qualityIndex == 0) {
                    if (Boolean.FALSE.equals(activity.needsReload) && Boolean.FALSE.equals(activity.pendingRefresh)) {
                        activity.pendingRefresh = true;
                        // MovieActivity uses ActionRunnable kind 4 and SeriesActivity uses kind
                        // 12, so the kind numbers do not follow the mode numbers.
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 4), 0L);
                    }
                }
                break;
            }
            default: {
                SeriesActivity activity = (SeriesActivity) owner;
                if (activity.formatIndex == 0) {
                    if (Boolean.FALSE.equals(activity.seasonChanging) && Boolean.FALSE.equals(activity.restartPending)) {
                        activity.restartPending = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 12), 0L);
                    }
                }
                break;
            }
        }
        
        // Set even when no request was posted, so the next request waits until itemCount rises
        // above previousItemCount or the list empties.
        loading = true;
    }
}
