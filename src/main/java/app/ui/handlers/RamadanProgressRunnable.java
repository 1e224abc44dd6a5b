/*
 * Animates the Ramadan screen's progress bars by posting itself again on a section's Handler, and
 * each run adds one to the activity's progress field for that section. Actions 0 and 1 handle
 * movies and TV without saving; 2, 3 and 4 handle TV, movies and series and also save the date and
 * refresh the label on each step; any other value handles series without saving. The caller must
 * set the field below 100 first, as RamadanLoadCallback.onStart does, and the loop ends when a run
 * finds 100 and does not post again.
 */
package app.ui.handlers;

import android.view.View;

import com.google.protobuf.Q_2;

import telmedor.pro.R;
import telmedor.pro.activity.ui.RamadanActivity;

// Advances a section's progress bar by one step every 10 ms until it reaches 100.
public final class RamadanProgressRunnable implements Runnable {
    public final int action;
    public final RamadanActivity activity;

    public RamadanProgressRunnable(RamadanActivity ramadanActivity, int action) {
        this.action = action;
        this.activity = ramadanActivity;
    }

    @Override
    public final void run() {
        RamadanActivity ramadanActivity;
        int value;
        switch (this.action) {
            default: {
                ramadanActivity = this.activity;
                // The count lives in an activity field rather than in this runnable, so it carries
                // over between posts and is shared with the load callback that resets it.
                value = ramadanActivity.seriesProgressValue;
                // At 100 the method returns without posting, which ends the loop; a field that is
                // already at 100 or above stops it on the first run.
                if (value < 100) {
                    ramadanActivity.seriesProgressValue = ++value;
                    ramadanActivity.seriesProgress.setProgress(value);
                    // The section is hidden when the value reaches 99, one step before the end.
                    // Starting from 0, the 99th run hides it, the 100th sets the bar to 100 and
                    // posts once more, and the 101st sees 100 and stops.
                    if (ramadanActivity.seriesProgressValue == 99) {
                        // The local value is reused here to hold a view id and is not read as a
                        // count again in this run.
                        value = R.id.ramadan_series_section_layout;
                        ramadanActivity.findViewById(value).setVisibility(View.GONE);
                        ramadanActivity.seriesProgress.setVisibility(View.GONE);
                    }
                    // Posts this same instance again, so its action and activity stay the same
                    // from step to step.
                    ramadanActivity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            case 4: {
                ramadanActivity = this.activity;
                value = ramadanActivity.seriesProgressValue;
                if (value < 100) {
                    ramadanActivity.seriesProgressValue = ++value;
                    ramadanActivity.seriesProgress.setProgress(value);
                    if (ramadanActivity.seriesProgressValue == 99) {
                        value = R.id.ramadan_series_section_layout;
                        ramadanActivity.findViewById(value).setVisibility(View.GONE);
                        ramadanActivity.seriesProgress.setVisibility(View.GONE);
                    }
                    // The saving branches write the timestamp and refresh the date label on every
                    // step, up to 100 times per animation, not only once at the end.
                    ramadanActivity.settings.saveTimestamp("date_series");
                    ramadanActivity.updateDateSection(Q_2.b(ramadanActivity.settings, "date_series"), "date_series", false);
                    ramadanActivity.seriesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            case 3: {
                ramadanActivity = this.activity;
                value = ramadanActivity.moviesProgressValue;
                if (value < 100) {
                    ramadanActivity.moviesProgressValue = ++value;
                    ramadanActivity.moviesProgress.setProgress(value);
                    if (ramadanActivity.moviesProgressValue == 99) {
                        value = R.id.ramadan_movie_section_layout;
                        ramadanActivity.findViewById(value).setVisibility(View.GONE);
                        ramadanActivity.moviesProgress.setVisibility(View.GONE);
                    }
                    ramadanActivity.settings.saveTimestamp("date_movies");
                    ramadanActivity.updateDateSection(Q_2.b(ramadanActivity.settings, "date_movies"), "date_movies", false);
                    ramadanActivity.moviesHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            case 2: {
                ramadanActivity = this.activity;
                value = ramadanActivity.tvProgressValue;
                if (value < 100) {
                    ramadanActivity.tvProgressValue = ++value;
                    ramadanActivity.tvProgress.setProgress(value);
                    if (ramadanActivity.tvProgressValue == 99) {
                        // The TV branches hide four views (the update text and the main, header
                        // and fail layouts) as well as the bar.
                        value = R.id.update_live_text;
                        ramadanActivity.findViewById(value).setVisibility(View.GONE);
                        value = R.id.ramadan_tv_section_mainLL;
                        ramadanActivity.findViewById(value).setVisibility(View.GONE);
                        value = R.id.ramadan_tv_section_headerLL;
                        ramadanActivity.findViewById(value).setVisibility(View.GONE);
                        value = R.id.ramadan_tv_section_failLL;
                        ramadanActivity.findViewById(value).setVisibility(View.GONE);
                        ramadanActivity.tvProgress.setVisibility(View.GONE);
                    }
                    ramadanActivity.settings.saveTimestamp("date_tv");
                    ramadanActivity.updateDateSection(Q_2.b(ramadanActivity.settings, "date_tv"), "date_tv", false);
                    // TV steps post on tvHandler, movies steps on moviesHandler and series steps
                    // on seriesHandler, so removing callbacks from one handler stops only that
                    // section's loop.
                    ramadanActivity.tvHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            case 1: {
                ramadanActivity = this.activity;
                value = ramadanActivity.tvProgressValue;
                if (value < 100) {
                    ramadanActivity.tvProgressValue = ++value;
                    ramadanActivity.tvProgress.setProgress(value);
                    if (ramadanActivity.tvProgressValue == 99) {
                        value = R.id.update_live_text;
                        ramadanActivity.findViewById(value).setVisibility(View.GONE);
                        value = R.id.ramadan_tv_section_mainLL;
                        ramadanActivity.findViewById(value).setVisibility(View.GONE);
                        value = R.id.ramadan_tv_section_headerLL;
                        ramadanActivity.findViewById(value).setVisibility(View.GONE);
                        value = R.id.ramadan_tv_section_failLL;
                        ramadanActivity.findViewById(value).setVisibility(View.GONE);
                        ramadanActivity.tvProgress.setVisibility(View.GONE);
                    }
                    ramadanActivity.tvHandler.postDelayed(this, 10L);
                    return;
                }
                return;
            }
            // Case 0 is empty and drops out of the switch into the movies code below.
            case 0: 
        }
        ramadanActivity = this.activity;
        value = ramadanActivity.moviesProgressValue;
        if (value < 100) {
            ramadanActivity.moviesProgressValue = ++value;
            ramadanActivity.moviesProgress.setProgress(value);
            if (ramadanActivity.moviesProgressValue == 99) {
                value = R.id.ramadan_movie_section_layout;
                ramadanActivity.findViewById(value).setVisibility(View.GONE);
                ramadanActivity.moviesProgress.setVisibility(View.GONE);
            }
            ramadanActivity.moviesHandler.postDelayed(this, 10L);
            return;
        }
    }
}
