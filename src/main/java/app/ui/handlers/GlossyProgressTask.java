/*
 * Steps the TV, movies and series refresh bars on GlossyActivity one point per run, reposting
 * itself every 10 ms on the section's handler until its counter, kept on the activity, reaches
 * 100. At 99 the section's update labels and bar are hidden. Actions 1 to 3 also store the
 * section's timestamp in moxi and redraw its date through updateDateVisibility on every step.
 * Actions 0, 4 and the default only animate.
 */
package app.ui.handlers;

import android.view.View;

import com.google.protobuf.Q_2;

import telmedor.pro.R;
import telmedor.pro.activity.ui.GlossyActivity;

public final class GlossyProgressTask implements Runnable {

    /**
     * 0 and 1 drive TV, 2 and any value outside 0 to 4 drive movies, 3 and 4 drive series.
     */
    public final int action;
    public final GlossyActivity activity;

    public GlossyProgressTask(GlossyActivity context, int action) {
        this.action = action;
        this.activity = context;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Starting from 0, the counter passes 99, where the views are hidden, then reaches
                // 100 with one last repost; the next run fails the < 100 test and breaks out
                // without posting, ending the chain.
                if (this.activity.tvProgressValue < 100) {
                    this.activity.tvProgressValue++;
                    this.activity.tvProgress.setProgress(this.activity.tvProgressValue);

                    // Hidden at 99 rather than 100, one step before the bar would be full.
                    if (this.activity.tvProgressValue == 99) {
                        this.activity.findViewById(R.id.update_live_text).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_title).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_icon).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_status).setVisibility(View.GONE);
                        this.activity.tvProgress.setVisibility(View.GONE);
                    }

                    // The return skips the break below, which is reached only once the counter is
                    // at 100 or above.
                    this.activity.tvHandler.postDelayed(this, 10);
                    return;
                }
                break;
            case 1:
                if (this.activity.tvProgressValue < 100) {
                    this.activity.tvProgressValue++;
                    this.activity.tvProgress.setProgress(this.activity.tvProgressValue);

                    if (this.activity.tvProgressValue == 99) {
                        this.activity.findViewById(R.id.update_live_text).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_title).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_icon).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_status).setVisibility(View.GONE);
                        this.activity.tvProgress.setVisibility(View.GONE);
                    }


                    // Saved on each of up to 100 steps, and always before Q_2.b is handed moxi and
                    // the same key for the redraw.
                    this.activity.moxi.saveTimestamp("date_tv");
                    this.activity.updateDateVisibility(Q_2.b(this.activity.moxi, "date_tv"), "date_tv", Boolean.FALSE);
                    this.activity.tvHandler.postDelayed(this, 10);
                    return;
                }
                break;
            case 2:
                if (this.activity.moviesProgressValue < 100) {
                    this.activity.moviesProgressValue++;
                    this.activity.moviesProgress.setProgress(this.activity.moviesProgressValue);

                    if (this.activity.moviesProgressValue == 99) {
                        this.activity.findViewById(R.id.update_movies_text).setVisibility(View.GONE);
                        this.activity.moviesProgress.setVisibility(View.GONE);
                    }

                    // Same save-then-redraw order as action 1, on date_movies with the movies
                    // handler.
                    this.activity.moxi.saveTimestamp("date_movies");
                    this.activity.updateDateVisibility(Q_2.b(this.activity.moxi, "date_movies"), "date_movies", Boolean.FALSE);
                    this.activity.moviesHandler.postDelayed(this, 10);
                    return;
                }
                break;
            case 3:
                if (this.activity.seriesProgressValue < 100) {
                    this.activity.seriesProgressValue++;
                    this.activity.seriesProgress.setProgress(this.activity.seriesProgressValue);

                    if (this.activity.seriesProgressValue == 99) {
                        this.activity.findViewById(R.id.update_series_text).setVisibility(View.GONE);
                        this.activity.seriesProgress.setVisibility(View.GONE);
                    }

                    // Series counterpart; action 4 animates the same counter without saving.
                    this.activity.moxi.saveTimestamp("date_series");
                    this.activity.updateDateVisibility(Q_2.b(this.activity.moxi, "date_series"), "date_series", Boolean.FALSE);
                    this.activity.seriesHandler.postDelayed(this, 10);
                    return;
                }
                break;
            case 4:
                if (this.activity.seriesProgressValue < 100) {
                    this.activity.seriesProgressValue++;
                    this.activity.seriesProgress.setProgress(this.activity.seriesProgressValue);

                    if (this.activity.seriesProgressValue == 99) {
                        this.activity.findViewById(R.id.update_series_text).setVisibility(View.GONE);
                        this.activity.seriesProgress.setVisibility(View.GONE);
                    }

                    this.activity.seriesHandler.postDelayed(this, 10);
                    return;
                }
                break;
            default:
                // Reached for any action outside 0 to 4: animates movies without touching the
                // stored date.
                if (this.activity.moviesProgressValue < 100) {
                    this.activity.moviesProgressValue++;
                    this.activity.moviesProgress.setProgress(this.activity.moviesProgressValue);

                    if (this.activity.moviesProgressValue == 99) {
                        this.activity.findViewById(R.id.update_movies_text).setVisibility(View.GONE);
                        this.activity.moviesProgress.setVisibility(View.GONE);
                    }

                    this.activity.moviesHandler.postDelayed(this, 10);
                    return;
                }
                break;
        }
    }
}
