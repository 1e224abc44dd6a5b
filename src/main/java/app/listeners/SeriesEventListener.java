package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.adapter.ItemSelectionListener;
import app.adapter.PositionListener;
import app.callback.ItemCallback;
import app.dialog.PlaybackListener;
import app.dialog.PlayerListener;
import app.model.SeriesItem;
import app.result.LaunchResult;
import app.result.ResultCallback2;
import telmedor.pro.activity.DetailsSeriesActivity;
import telmedor.pro.activity.SeriesActivity;

/**
 * One object handles several SeriesActivity callbacks. kind is read only by onItemClick: kind 1
 * selects a season, and any other kind goes to the menu helper.
 */
public final class SeriesEventListener implements ResultCallback2, PositionListener, PlayerListener, ItemCallback, PlaybackListener, ItemSelectionListener {
    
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
                
                // Tapping the season that is already selected does nothing.
                if (seriesActivity.selectedSeason != i) {
                    seriesActivity.selectSeason(i);
                }
                return;
            }
            default:
                
                this.activity.menuHelper.selectItem(i);
                return;
            
        }
        
        
        
    }
    
    @Override
    public void onStatus(Object status) {
        
        LaunchResult activityResult2 = (LaunchResult) status;
        int zeroIndex = SeriesActivity.ZERO_INDEX;
        Activity activity = this.activity;
        activity.getClass();
        // -1 is Activity.RESULT_OK. The activity is recreated only on success with returned data.
        if (activityResult2.resultCode == -1 && activityResult2.data != null) {
            ((SeriesActivity) activity).recreate();
        }
    }
    
    @Override
    public void reload() {
        
        int zeroIndex = SeriesActivity.ZERO_INDEX;
        this.activity.fetchEpisodes();
        
    }
    
    @Override
    public void refresh() {
        
        SeriesActivity seriesActivity = this.activity;
        // Re-selects the current season to reload it.
        seriesActivity.selectSeason(seriesActivity.selectedSeason);
        
    }
    
    @Override
    public void openDetails(int i) {
        
        Intent intent;
        int zeroIndex = SeriesActivity.ZERO_INDEX;
        SeriesActivity seriesActivity = this.activity;
        
        intent = new Intent(seriesActivity, DetailsSeriesActivity.class);
        // i must be a valid index into episodes, or get throws.
        intent.putExtra("series_id", ((SeriesItem) seriesActivity.episodes.get(i)).id);
        intent.putExtra("series_name", ((SeriesItem) seriesActivity.episodes.get(i)).name);
        intent.putExtra("series_rating", ((SeriesItem) seriesActivity.episodes.get(i)).rating);
        intent.putExtra("series_cover", ((SeriesItem) seriesActivity.episodes.get(i)).cover);
        seriesActivity.startActivity(intent);
        
    }
    
}
