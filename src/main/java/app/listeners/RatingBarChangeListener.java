/*
 * Saves the user's star rating for the movie or series details screen. Action 0 treats the target
 * as DetailsMovieActivity and any other value treats it as DetailsSeriesActivity. Only changes
 * whose fromUser flag is set are handled. The clamped rating is written to the SharedPreferences
 * held in the screen's ratingPrefs under a prefix joined to the item id. The screen's rating
 * display is then updated and a toast confirms the save.
 */
package app.listeners;

import android.content.SharedPreferences;

import base.BaseActivity;
import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.DetailsSeriesActivity;

public final class RatingBarChangeListener implements android.widget.RatingBar.OnRatingBarChangeListener {

    public final int action;
    public final BaseActivity target;

    public RatingBarChangeListener(BaseActivity gmovieactivity, int i) {
        action = i;
        target = gmovieactivity;
    }

    public final void onRatingChanged(android.widget.RatingBar ratingbar, float f, boolean flag) {
        int i = action;
        BaseActivity gmovieactivity = target;
        switch (i) {
        case 0: // '\0'
            DetailsMovieActivity detailsmovieactivity = (DetailsMovieActivity) gmovieactivity;
            if (flag) {
                java.lang.String movieId = detailsmovieactivity._movieId;
                if (movieId != null) {
                    // ratingPrefs.target must be a SharedPreferences, or the cast below throws.
                    CallbackDispatcher ratingstore = detailsmovieactivity.ratingPrefs;
                    // A blank movie id skips the write but still updates the display and shows the
                    // toast. A null id skips all three.
                    if (!movieId.trim().isEmpty()) {
                        // stored rating is clamped to 0..5 stars
                        float rating = Math.max(0.0F, Math.min(5.0F, f));
                        ((SharedPreferences) ratingstore.target).edit().putFloat("movie_rating_".concat(movieId), rating).apply();
                    }
                    // The display and the toast get the raw value f, not the clamped one. Example:
                    // f = 5.5 is stored as 5.0 but shown as 5.5.
                    detailsmovieactivity.showRating(f);
                    android.widget.Toast.makeText(detailsmovieactivity, "Rating saved: " + f + " stars", android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            }
            return;

        default:
            DetailsSeriesActivity detailsseriesactivity = (DetailsSeriesActivity) gmovieactivity;
            if (flag) {
                // Unlike the movie branch, the series branch skips everything while the activity
                // is finishing or destroyed.
                if (!detailsseriesactivity.isFinishing() && !detailsseriesactivity.isDestroyed()) {
                    CallbackDispatcher ratingstore1 = detailsseriesactivity.ratingPrefs;
                    java.lang.String seriesId = detailsseriesactivity.seriesId;
                    if (seriesId != null && !seriesId.trim().isEmpty()) {
                        float seriesRating = Math.max(0.0F, Math.min(5.0F, f));
                        ((SharedPreferences) ratingstore1.target).edit().putFloat("series_rating_".concat(seriesId), seriesRating).apply();
                    }
                    detailsseriesactivity.updateRatingText(f);
                    android.widget.Toast.makeText(detailsseriesactivity, "Avaliação salva: " + f + " estrelas", android.widget.Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
    }
}
