/*
 * Deferred series-screen work chosen by kind. Kind 0 clears the season-change and pending flags,
 * resets paging to page 1 and calls loadSeasonOrPrompt. Kind 1 fetches episodes. Any other kind
 * starts a ListLoadTask of type 3 whose callback is a MultiCallback of kind 4.
 */
package app.listeners;

import app.iptv.ListLoadTask;
import telmedor.pro.activity.SeriesActivity;

public final class SeriesRunnable implements Runnable {
    
    public final int kind;
    
    public final SeriesActivity activity;
    
    public SeriesRunnable(SeriesActivity seriesActivity, int i) {
        
        this.kind = i;
        this.activity = seriesActivity;
   
    }
    
    @Override
    public final void run() {
        
        int kind = this.kind;
        SeriesActivity seriesActivity = this.activity;
        
        switch (kind) {
            
            case 0:
            {
                // The flags and page are reset before loadSeasonOrPrompt, so it runs starting from
                // page 1 with no refresh or restart pending.
                seriesActivity.seasonChanging = false;
                seriesActivity.pendingRefresh = false;
                seriesActivity.restartPending = false;
                seriesActivity.currentPage = 1;
                seriesActivity.loadSeasonOrPrompt();
                return;
            }
                
            case 1:
            {
                seriesActivity.fetchEpisodes();
                return;
            }
                
            default:
            {
                ListLoadTask liveIptvCategoryTask = new ListLoadTask(
                    seriesActivity, 3,
                    new MultiCallback(seriesActivity, 4)
                );
                liveIptvCategoryTask.execute();
                
            }
            
        }
        
        
    }
}
