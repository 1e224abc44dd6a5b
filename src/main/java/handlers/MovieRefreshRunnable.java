package handlers;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import telmedor.pro.activity.ui.MovieUiActivity;

/**
 * Runs a catalog bar of the movie home screen up to 100, one step every 10 ms, then hides it,
 * stores the section's update date and hides its "loading" texts. Kinds: 3 live, 4 movies, 5
 * series.
 */
public final class MovieRefreshRunnable implements Runnable {
    public final MovieUiActivity activity;
    public final int kind;

    public MovieRefreshRunnable(MovieUiActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        MovieUiActivity a = activity;
        switch (kind) {
            case 3:
                a.tvProgressCount = step(a.tvProgressCount, a.tvProgress, a.tvHandler, "date_tv");
                return;
            case 4:
                a.moviesProgressCount = step(a.moviesProgressCount, a.moviesProgress, a.moviesHandler, "date_movies");
                return;
            default:
                a.seriesProgressCount = step(a.seriesProgressCount, a.seriesProgress, a.seriesHandler, "date_series");
                return;
        }
    }

    private int step(int value, ProgressBar bar, Handler handler, String key) {
        if (value >= 100) {
            return value;
        }
        value++;
        bar.setProgress(value);
        if (value < 100) {
            handler.postDelayed(this, 10L);
        } else {
            bar.setVisibility(View.GONE);
            activity.session.saveTimestamp(key);
            activity.setDateVisibility(Boolean.FALSE, key, Boolean.TRUE);
        }
        return value;
    }
}
