/*
 * Animates the TV, movies and series refresh bars on ChristmasActivity as a self-repeating
 * Runnable. Each run raises one of the activity's progress counters by 1, pushes it into the
 * matching bar, and posts itself again on that section's handler with a 10 ms delay until the
 * counter reaches 100. At 99 the section's update labels and bar are hidden. Some actions also
 * store and redraw the section's date on every step. The counters live on the activity, so tasks
 * sharing a section advance the same value.
 */
package app.ui.handlers;

import android.view.View;

import com.google.protobuf.Q_2;

import telmedor.pro.R;
import telmedor.pro.activity.ui.ChristmasActivity;

public final class ChristmasProgressTask implements Runnable {

    public final ChristmasActivity activity;
    /**
     * Selects section and behaviour: 0 movies and 1 TV only animate; 2 TV, 3 movies and 4 series
     * also save and show the section's timestamp; any other value animates series only.
     */
    public final int action;

    public ChristmasProgressTask(ChristmasActivity context, int action) {
        this.action = action;
        this.activity = context;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Trace from 0: runs take the counter to 1, 2, up to 99, hide the views at 99,
                // then reach 100 and repost once more. That last run fails the < 100 test and
                // posts nothing, so the chain ends after 101 runs, at least a second at 10 ms
                // apiece.
                if (this.activity.moviesProgress < 100) {
                    this.activity.moviesProgress++;
                    this.activity.moviesProgressBar.setProgress(this.activity.moviesProgress);
                    // The check is for 99, not 100, so the bar is hidden one step before the final
                    // increment fills it.
                    if (this.activity.moviesProgress == 99) {
                        this.activity.findViewById(R.id.update_movies_text).setVisibility(View.GONE);
                        this.activity.moviesProgressBar.setVisibility(View.GONE);
                    }
                    // Reposting this same instance keeps action and activity fixed across the
                    // whole chain.
                    this.activity.moviesHandler.postDelayed(this, 10);
                }
                return;
            case 1:
                if (this.activity.tvProgress < 100) {
                    this.activity.tvProgress++;
                    this.activity.tvProgressBar.setProgress(this.activity.tvProgress);
                    if (this.activity.tvProgress == 99) {
                        this.activity.findViewById(R.id.update_live_text).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_title).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_icon).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_status).setVisibility(View.GONE);
                        this.activity.tvProgressBar.setVisibility(View.GONE);
                    }
                    this.activity.tvHandler.postDelayed(this, 10);
                }
                return;
            case 2:
                if (this.activity.tvProgress < 100) {
                    this.activity.tvProgress++;
                    this.activity.tvProgressBar.setProgress(this.activity.tvProgress);

                    // Each view is null-checked, so a layout that lacks one of these ids is passed
                    // over.
                    if (this.activity.tvProgress == 99) {
                        View progressTextTV = this.activity.findViewById(R.id.update_live_text);
                        if (progressTextTV != null)
                            progressTextTV.setVisibility(View.GONE);
                        View lastUpdatedLbl = this.activity.findViewById(R.id.update_live_title);
                        if (lastUpdatedLbl != null)
                            lastUpdatedLbl.setVisibility(View.GONE);
                        View lastUpdatedTxt = this.activity.findViewById(R.id.update_live_icon);
                        if (lastUpdatedTxt != null)
                            lastUpdatedTxt.setVisibility(View.GONE);
                        View toRefreshIcon = this.activity.findViewById(R.id.update_live_status);
                        if (toRefreshIcon != null)
                            toRefreshIcon.setVisibility(View.GONE);
                        this.activity.tvProgressBar.setVisibility(View.GONE);
                    }


                    // Runs on every step, not only at the end, so the date_tv timestamp is saved
                    // up to 100 times during one animation; it is written before Q_2.b is handed
                    // appSettings and the same key.
                    this.activity.appSettings.saveTimestamp("date_tv");
                    this.activity.updateDateSection(Q_2.b(this.activity.appSettings, "date_tv"), "date_tv", Boolean.FALSE);
                    this.activity.tvHandler.postDelayed(this, 10);
                }
                return;
            case 3:
                if (this.activity.moviesProgress < 100) {
                    this.activity.moviesProgress++;
                    this.activity.moviesProgressBar.setProgress(this.activity.moviesProgress);
                    if (this.activity.moviesProgress == 99) {
                        this.activity.findViewById(R.id.update_movies_text).setVisibility(View.GONE);
                        this.activity.moviesProgressBar.setVisibility(View.GONE);
                    }

                    this.activity.appSettings.saveTimestamp("date_movies");
                    this.activity.updateDateSection(Q_2.b(this.activity.appSettings, "date_movies"), "date_movies", Boolean.FALSE);
                    this.activity.moviesHandler.postDelayed(this, 10);
                }
                return;
            case 4:
                if (this.activity.seriesProgress < 100) {
                    this.activity.seriesProgress++;
                    this.activity.seriesProgressBar.setProgress(this.activity.seriesProgress);
                    if (this.activity.seriesProgress == 99) {
                        this.activity.findViewById(R.id.update_series_text).setVisibility(View.GONE);
                        this.activity.seriesProgressBar.setVisibility(View.GONE);
                    }

                    this.activity.appSettings.saveTimestamp("date_series");
                    this.activity.updateDateSection(Q_2.b(this.activity.appSettings, "date_series"), "date_series", Boolean.FALSE);
                    this.activity.seriesHandler.postDelayed(this, 10);
                }
                return;
            // Series animation only, like action 0 for movies; also reached by any action above 4.
            default:
                if (this.activity.seriesProgress < 100) {
                    this.activity.seriesProgress++;
                    this.activity.seriesProgressBar.setProgress(this.activity.seriesProgress);
                    if (this.activity.seriesProgress == 99) {
                        this.activity.findViewById(R.id.update_series_text).setVisibility(View.GONE);
                        this.activity.seriesProgressBar.setVisibility(View.GONE);
                    }

                    this.activity.seriesHandler.postDelayed(this, 10);
                }
        }
    }
}
