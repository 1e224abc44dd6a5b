package handlers;

import android.view.View;
import android.widget.ProgressBar;

import callbacks.ProgressListener;
import telmedor.pro.activity.ui.MovieUiActivity;

/**
 * Catalog load of the movie home screen: kind 0 live channels, kind 1 series. The bar is shown
 * while the load runs; success runs it to 100 and stores the update date, failure hides it and
 * shows why.
 */
public final class TvSeriesCallback implements ProgressListener {
    public final MovieUiActivity activity;
    public final int kind;

    public TvSeriesCallback(MovieUiActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        ProgressBar bar = kind == 0 ? activity.tvProgress : activity.seriesProgress;
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(0);
        if (kind == 0) {
            activity.tvProgressCount = 0;
        } else {
            activity.seriesProgressCount = 0;
        }
        activity.setDateVisibility(Boolean.TRUE, kind == 0 ? "date_tv" : "date_series", Boolean.TRUE);
    }

    @Override
    public void onComplete(String status, String message) {
        MoviesCallback.finish(activity, status, message, kind == 0 ? 3 : 5);
    }
}
