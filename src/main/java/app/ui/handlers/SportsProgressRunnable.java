/*
 * Animates one section's progress bar on SportsActivity by reposting itself every 10 ms on that
 * section's handler and adding 1 to the activity's shared counter each time. Modes 0 and 3 drive
 * movies, 1 and 2 live TV, and 4 and any other value series. Modes 2, 3 and 4 also save the
 * section's timestamp and redraw its date on every tick. The counter is owned by the activity and
 * reset elsewhere, so the chain only moves while it is below 100.
 */
package app.ui.handlers;

import android.view.View;

import com.google.protobuf.Q_2;

import telmedor.pro.R;
import telmedor.pro.activity.ui.SportsActivity;

public final class SportsProgressRunnable implements Runnable {

    private final SportsActivity activity;
    private final int mode;

    public SportsProgressRunnable(SportsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Advances the progress of one section by one step every 10 ms until it reaches 100
    @Override
    public void run() {
        switch (mode) {

            case 0:
                // Stop condition: once the counter is 100 the runnable does not repost, which ends
                // the chain. Starting from 0 it takes 100 runs, about one second at 10 ms each.
                if (activity.moviesProgress < 100) {
                    activity.moviesProgress += 1;

                    activity.moviesProgressBar.setProgress(activity.moviesProgress);

                    // The bar and its message are hidden at 99, one step before the end; the final
                    // run still sets 100 on the hidden bar and then stops.
                    if (activity.moviesProgress == 99) {
                        activity.findViewById(R.id.progress_message_movies).setVisibility(View.GONE);
                        activity.moviesProgressBar.setVisibility(View.GONE);
                    }

                    // Reposting the same instance keeps a single chain; a second chain posted for
                    // this section would advance the shared counter twice per interval.
                    activity.moviesHandler.postDelayed(this, 10);
                }
                break;

            case 1:
                if (activity.tvProgress < 100) {
                    activity.tvProgress += 1;

                    activity.tvProgressBar.setProgress(activity.tvProgress);

                    // Live TV hides four status views plus the bar; the findViewById results are
                    // not null-checked here, so each of these ids must exist in the layout.
                    if (activity.tvProgress == 99) {
                        activity.findViewById(R.id.update_live_text).setVisibility(View.GONE);
                        activity.findViewById(R.id.update_live_title).setVisibility(View.GONE);
                        activity.findViewById(R.id.update_live_icon).setVisibility(View.GONE);
                        activity.findViewById(R.id.update_live_status).setVisibility(View.GONE);
                        activity.tvProgressBar.setVisibility(View.GONE);
                    }

                    activity.tvHandler.postDelayed(this, 10);
                }
                break;

            case 2:
                if (activity.tvProgress < 100) {
                    activity.tvProgress += 1;

                    activity.tvProgressBar.setProgress(activity.tvProgress);

                    if (activity.tvProgress == 99) {
                        activity.findViewById(R.id.update_live_text).setVisibility(View.GONE);
                        activity.findViewById(R.id.update_live_title).setVisibility(View.GONE);
                        activity.findViewById(R.id.update_live_icon).setVisibility(View.GONE);
                        activity.findViewById(R.id.update_live_status).setVisibility(View.GONE);
                        activity.tvProgressBar.setVisibility(View.GONE);
                    }

                    // The timestamp is saved and the date redrawn on every tick rather than only
                    // the last one, so the section shows a fresh date from the first step.
                    activity.settings.saveTimestamp("date_tv");
                    activity.updateDateSection(Q_2.b(activity.settings, "date_tv"), "date_tv", false);

                    activity.tvHandler.postDelayed(this, 10);
                }
                break;

            case 3:
                if (activity.moviesProgress < 100) {
                    activity.moviesProgress += 1;

                    activity.moviesProgressBar.setProgress(activity.moviesProgress);

                    if (activity.moviesProgress == 99) {
                        activity.findViewById(R.id.progress_message_movies).setVisibility(View.GONE);
                        activity.moviesProgressBar.setVisibility(View.GONE);
                    }

                    // Same per-tick save and redraw as mode 2, here for the movies date.
                    activity.settings.saveTimestamp("date_movies");
                    activity.updateDateSection(Q_2.b(activity.settings, "date_movies"), "date_movies", false);

                    activity.moviesHandler.postDelayed(this, 10);
                }
                break;

            case 4:
                if (activity.seriesProgress < 100) {
                    activity.seriesProgress += 1;

                    activity.seriesProgressBar.setProgress(activity.seriesProgress);

                    if (activity.seriesProgress == 99) {
                        activity.findViewById(R.id.progress_message_series).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }

                    activity.settings.saveTimestamp("date_series");
                    activity.updateDateSection(Q_2.b(activity.settings, "date_series"), "date_series", false);

                    activity.seriesHandler.postDelayed(this, 10);
                }
                break;

            // Any mode not listed, such as 5 from SportsDateCallback, lands here and animates
            // series without touching the stored date.
            default:
                if (activity.seriesProgress < 100) {
                    activity.seriesProgress += 1;

                    activity.seriesProgressBar.setProgress(activity.seriesProgress);

                    if (activity.seriesProgress == 99) {
                        activity.findViewById(R.id.progress_message_series).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }

                    activity.seriesHandler.postDelayed(this, 10);
                }
                break;

        }
    }
}
