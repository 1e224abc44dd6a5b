/*
 * Handles series-screen callbacks for one SeriesActivity: item clicks, activity results, retry and
 * refresh, and opening a series' detail screen. Kind is read only by onItemClick, which selects a
 * season for kind 1 and passes the position to menuHelper otherwise. The other callbacks behave
 * the same for every kind.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.adapter.ItemSelectionListener;
import app.adapter.PositionListener;
import app.callbacks.ItemCallback;
import app.dialog.PlaybackListener;
import app.dialog.PlayerListener;
import app.model.SeriesItem;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import telmedor.pro.activity.DetailsSeriesActivity;
import telmedor.pro.activity.SeriesActivity;

public final class SeriesEventListener implements ActivityResultCallback, PositionListener, PlayerListener, ItemCallback, PlaybackListener, ItemSelectionListener {
    
    public final int kind;
    
    public final SeriesActivity activity;
    
    public SeriesEventListener(SeriesActivity seriesActivity, int i) {
        
        this.kind = i;
        this.activity = seriesActivity;
        
    }
    
    @Override
    public void onItemClick(final int i) {
        
        final int kind = this.kind;
        
        switch (kind) {
            
            case 1:
            {
                SeriesActivity seriesActivity = this.activity;
                
                // Clicking the season that is already selected does nothing, so selectSeason runs
                // only on a real change.
                if (seriesActivity.selectedSeason != i) {
                    seriesActivity.selectSeason(i);
                }
                return;
            }
            default:
                
                this.activity.menuHelper.select(i);
                return;
            
        }
        
        
        
    }
    
    @Override
    public void onActivityResult(Object status) {
        
        ActivityResult activityResult2 = (ActivityResult) status;
        Activity activity = this.activity;
        activity.getClass();
        // -1 is Activity.RESULT_OK; only an OK result that carries data recreates the screen, so
        // cancelled or empty results leave it as it is.
        if (activityResult2.getResultCode() == -1 && activityResult2.getData() != null) {
            ((SeriesActivity) activity).recreate();
        }
    }
    
    @Override
    public void onRetry() {
        
        // Retry simply calls fetchEpisodes again with the activity's current state.
        this.activity.fetchEpisodes();
        
    }
    
    @Override
    public void onRefresh() {
        
        SeriesActivity seriesActivity = this.activity;
        // Refresh calls selectSeason with the current season directly, bypassing the equality
        // check in onItemClick.
        seriesActivity.selectSeason(seriesActivity.selectedSeason);
        
    }
    
    @Override
    public void openItem(int i) {
        
        Intent intent;
        SeriesActivity seriesActivity = this.activity;
        
        intent = new Intent(seriesActivity, DetailsSeriesActivity.class);
        // The id, name, rating and cover all come from the entry at i in episodes, so i must be a
        // valid index and each element must be a SeriesItem.
        intent.putExtra("series_id", ((SeriesItem) seriesActivity.episodes.get(i)).seriesId);
        intent.putExtra("series_name", ((SeriesItem) seriesActivity.episodes.get(i)).name);
        intent.putExtra("series_rating", ((SeriesItem) seriesActivity.episodes.get(i)).rating);
        intent.putExtra("series_cover", ((SeriesItem) seriesActivity.episodes.get(i)).cover);
        seriesActivity.startActivity(intent);
        
    }
    
}
