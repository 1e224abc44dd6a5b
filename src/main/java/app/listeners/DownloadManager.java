/*
 * Gathers the radio stations from an ActionCallback of kind 23 into a private list, then puts them
 * on the radio screen. onPostExecute copies that list into both the screen's channels and
 * AppConfig.channels, sets a grid adapter over the screen's list, and refreshes the channel view.
 */
package app.listeners;

import java.util.ArrayList;

import app.adapter.GenericListAdapter;
import app.adapter.IndexCallback;
import app.config.AppConfig;
import app.iptv.PanelTask;
import app.model.Channel;
import telmedor.pro.activity.RadioActivity;

/**
 * Loads the radio screen's stations (the radio streams among the stored live streams), shows them
 * in its grid, and plays the one that is picked.
 */
public final class DownloadManager extends PanelTask {
    public final RadioActivity activity;
    public final ActionCallback repo;
    private final ArrayList<Channel> stations = new ArrayList<>();

    public DownloadManager(RadioActivity activity) {
        this.activity = activity;
        this.repo = new ActionCallback(activity, 23);
    }

    @Override
    protected String doInBackground() {
        stations.addAll(repo.getChannels());
        // "0" when no station was found, "1" otherwise.
        return stations.isEmpty() ? "0" : "1";
    }

    @Override
    protected void onPostExecute(String status) {
        // Skips all view work once the screen is finishing.
        if (activity.isFinishing()) {
            return;
        }
        activity.channels.clear();
        activity.channels.addAll(stations);
        // Fills AppConfig.channels in the same order as the grid, so a clicked position indexes
        // the same station in both lists.
        AppConfig.channels.clear();
        AppConfig.channels.addAll(stations);
        activity.channelList.setAdapter(new GenericListAdapter(activity, activity.channels, new IndexCallback() {
            @Override
            public void onItemClick(int position) {
                // The position is stored globally before playCurrentChannel is called.
                AppConfig.currentIndex = position;
                activity.playCurrentChannel();
            }
        }));
        activity.refreshChannelView();
    }
}
