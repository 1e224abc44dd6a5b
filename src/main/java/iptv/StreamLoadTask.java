/*
 * Loads the live channels for one screen page in three steps: onPreExecute tells the listener the
 * load started, doInBackground fills the shared results list and returns "1" or "0", and
 * onPostExecute hands that status and the list to the listener. Favourites and recent are read
 * from the local database. Other types come from repo's full channel list, filtered and sliced
 * into a page.
 */
package iptv;

import java.util.ArrayList;
import java.util.Collections;

import app.data.DatabaseHelper;
import app.iptv.PanelTask;
import app.listeners.ActionCallback;
import app.listeners.CallbackDispatcher;
import app.model.Channel;
import telmedor.pro.activity.LiveTvActivity;

/**
 * Loads one page of live channels for the live TV screen. categoryType picks the source: 1
 * favourites, 2 recently watched, 3 every channel, anything else the channels of categoryId.
 * Pages hold 10 channels and start at 1; favourites and recent come whole.
 */
public final class StreamLoadTask extends PanelTask {
    static final int PAGE_SIZE = 10;

    public final int page;
    public final String categoryId;
    public final int categoryType;
    public final CallbackDispatcher listener;
    public final ActionCallback repo;
    public final DatabaseHelper settings;
    public final ArrayList<Channel> results = new ArrayList<>();

    public StreamLoadTask(LiveTvActivity activity, int page, String categoryId, int categoryType, CallbackDispatcher listener) {
        this.page = page;
        this.categoryId = categoryId;
        this.categoryType = categoryType;
        this.listener = listener;
        this.repo = new ActionCallback(activity, 23);
        this.settings = new DatabaseHelper(activity);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground() {
        try {
            // Only a stored true reverses the order; a missing or false preference keeps it. The
            // flag reaches the database query too.
            boolean reverse = Boolean.TRUE.equals(repo.getBooleanPref("live_order"));
            if (categoryType == 1 || categoryType == 2) {
                results.addAll(settings.getLiveStreams(categoryType == 1 ? "fav_live" : "recent_live", reverse));
                return "1";
            }
            ArrayList<Channel> channels = new ArrayList<>();
            for (Channel channel : repo.getLiveChannels()) {
                // A null channel categoryId would throw here, which the catch turns into "0".
                if (categoryType == 3 || channel.categoryId.equals(categoryId)) {
                    channels.add(channel);
                }
            }
            // An empty filter gives "0", but a page past the end gives "1" with no results.
            if (channels.isEmpty()) {
                return "0";
            }
            if (reverse) {
                Collections.reverse(channels);
            }
            // Page 3 of 25 channels gives start 20 and end min(30, 25) = 25, so five channels.
            int start = (page - 1) * PAGE_SIZE;
            int end = Math.min(start + PAGE_SIZE, channels.size());
            for (int i = start; i < end; i++) {
                results.add(channels.get(i));
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        listener.onResult(status, results);
    }
}
