/*
 * Opens a search result by position. Action 0 reads items as MovieItem entries, and any other
 * action reads them as SeriesItem entries, so the list's element type must match the action.
 * Movies either play at once or open their details screen, depending on the stored login type;
 * series always open their details screen. i is used directly as an index into items, so it must
 * be a valid position in that list.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;

import app.adapter.ItemClickListener;
import app.adapter.ItemSelectionListener;
import app.model.MovieItem;
import app.model.SeriesItem;
import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.DetailsSeriesActivity;
import telmedor.pro.activity.ExoPlayerActivity;
import telmedor.pro.activity.SearchActivity;

public final class SearchResultClickListener implements ItemClickListener, ItemSelectionListener {
    public final int action;
    public final SearchActivity activity;
    public final ArrayList items;

    public SearchResultClickListener(SearchActivity activity, ArrayList items, int action) {
        this.action = action;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemClick(int i) {
        switch (action) {
            case 0:
                SearchActivity searchActivity = activity;
                new SessionClearer((Context) searchActivity);
                // login_type comes from the same preferences file the notification handlers read.
                // A missing key defaults to "none", which takes the details path.
                SharedPreferences sharedPreferences = searchActivity.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0);
                sharedPreferences.edit();
                // Playlist logins play the stream directly instead of opening the details screen
                if (sharedPreferences.getString("login_type", "none").equals("playlist")) {
                    // Direct playback passes player_type "single" and sends the item's streamId as
                    // video_url.
                    Intent intent = new Intent(searchActivity, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    intent.putExtra("video_name", ((MovieItem) items.get(i)).name);
                    intent.putExtra("video_url", ((MovieItem) items.get(i)).streamId);
                    searchActivity.startActivity(intent);
                    return;
                }
                // The details screen gets stream_id, stream_name, stream_icon and stream_rating,
                // all read from the same item at position i.
                Intent detailsIntent = new Intent(searchActivity, DetailsMovieActivity.class);
                detailsIntent.putExtra("stream_id", ((MovieItem) items.get(i)).streamId);
                detailsIntent.putExtra("stream_name", ((MovieItem) items.get(i)).name);
                detailsIntent.putExtra("stream_icon", ((MovieItem) items.get(i)).icon);
                detailsIntent.putExtra("stream_rating", ((MovieItem) items.get(i)).rating);
                searchActivity.startActivity(detailsIntent);
                return;
            default:
                SearchActivity seriesSearchActivity = activity;
                // Series results send series_id, series_name, series_rating and series_cover; the
                // login type is not consulted on this path.
                Intent seriesIntent = new Intent(seriesSearchActivity, DetailsSeriesActivity.class);
                seriesIntent.putExtra("series_id", ((SeriesItem) items.get(i)).seriesId);
                seriesIntent.putExtra("series_name", ((SeriesItem) items.get(i)).name);
                seriesIntent.putExtra("series_rating", ((SeriesItem) items.get(i)).rating);
                seriesIntent.putExtra("series_cover", ((SeriesItem) items.get(i)).cover);
                seriesSearchActivity.startActivity(seriesIntent);
                return;
        }
    }
}
