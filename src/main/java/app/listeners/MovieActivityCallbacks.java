/*
 * Implements several MovieActivity callbacks in one object, and only onItemClick depends on
 * action. Item clicks move the selection. The activity result callback recreates the screen after
 * a successful result that carries data. Refresh and retry rerun selection and loading. openItem
 * launches either the player or the details screen for a result.
 */
package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.adapter.ItemClickListener;
import app.adapter.PositionListener;
import app.callbacks.ItemCallback;
import app.dialog.PlaybackListener;
import app.dialog.PlayerListener;
import app.model.MovieItem;
import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.ExoPlayerActivity;
import telmedor.pro.activity.MovieActivity;

public final class MovieActivityCallbacks implements ItemClickListener, PlayerListener, ActivityResultCallback, ItemCallback, PlaybackListener, PositionListener {
    public final int action;
    public final MovieActivity activity;

    public MovieActivityCallbacks(MovieActivity movieActivity, int action) {
        this.action = action;
        this.activity = movieActivity;
    }

    @Override
    public void onItemClick(int position) {
        switch (this.action) {
            case 0:
                // Action 0 only moves the list adapter's highlight.
                this.activity.listAdapter.select(position);
                return;
            default:
                MovieActivity movieActivity = this.activity;
                // Other actions call selectItem only for a new position, so tapping the selected
                // item again does nothing.
                if (movieActivity.selectedIndex != position) {
                    movieActivity.selectItem(position);
                    return;
                }
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        MovieActivity movieActivity = this.activity;
        movieActivity.getClass();
        // -1 is Activity.RESULT_OK; a cancelled result, or one without data, leaves the screen as
        // it is.
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            movieActivity.recreate();
        }
    }

    @Override
    public void onRefresh() {
        MovieActivity movieActivity = this.activity;
        // Reselects the current index, which reruns selectItem for the same item.
        movieActivity.selectItem(movieActivity.selectedIndex);
    }

    @Override
    public void onRetry() {
        this.activity.loadContent();
    }

    @Override
    public void openItem(int position) {
        Intent intent;
        MovieActivity movieActivity = this.activity;
        // Playlist entries go straight to the player in single mode, with streamId sent as the
        // video URL. Other pages open the details screen with the id, name, icon and rating.
        if (movieActivity.pageType.equals("playlist")) {
            intent = new Intent(movieActivity, ExoPlayerActivity.class);
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", ((MovieItem) movieActivity.results.get(position)).name);
            intent.putExtra("video_url", ((MovieItem) movieActivity.results.get(position)).streamId);
        } else {
            intent = new Intent(movieActivity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", ((MovieItem) movieActivity.results.get(position)).streamId);
            intent.putExtra("stream_name", ((MovieItem) movieActivity.results.get(position)).name);
            intent.putExtra("stream_icon", ((MovieItem) movieActivity.results.get(position)).icon);
            intent.putExtra("stream_rating", ((MovieItem) movieActivity.results.get(position)).rating);
        }
        movieActivity.startActivity(intent);
    }
}
