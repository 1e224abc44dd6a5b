/*
 * Animates the load progress bars on BlackPantherActivity. Each run bumps a counter that the
 * activity owns and reposts itself on that activity's handler 10 ms later. Indices 0 and 1 drive
 * tvCounter on tvHandler, 2 and the default drive movieCounter on movieHandler, and 3 and 4 drive
 * seriesCounter on seriesHandler. Because the counters live on the activity, two runnables for the
 * same set advance one shared value. A counter already at 100 or more makes run return without
 * reposting, which ends the chain.
 */
package app.ui.handlers;

import android.view.View;

import com.google.protobuf.Q_2;

import telmedor.pro.R;
import telmedor.pro.activity.ui.BlackPantherActivity;

// Advances a loading progress bar by one step every 10 ms until it reaches 100.
public final class BlackPantherProgressRunnable implements Runnable {
    public final BlackPantherActivity activity;
    public final int index;

    public BlackPantherProgressRunnable(BlackPantherActivity blackPantherActivity, int i) {
        this.index = i;
        this.activity = blackPantherActivity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // Traced from 0: the run that raises the counter to 99 hides the status views and
                // the bar. The next run sets 100 on the hidden bar and still reposts. The run
                // after that sees 100 and stops, giving 101 runs and at least about a second at 10
                // ms each.
                if (this.activity.tvCounter < 100) {
                    BlackPantherActivity blackPantherActivity2 = this.activity;
                    blackPantherActivity2.tvCounter++;
                    blackPantherActivity2.tvProgress.setProgress(blackPantherActivity2.tvCounter);
                    if (this.activity.tvCounter == 99) {
                        this.activity.findViewById(R.id.update_live_text).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_title).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_icon).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_status).setVisibility(View.GONE);
                        this.activity.tvProgress.setVisibility(View.GONE);
                    }
                    this.activity.tvHandler.postDelayed(this, 10);
                    return;
                }
                return;
            case 1:
                // Index 1 advances and hides exactly as index 0 does, and also writes and redraws
                // the live TV date on every tick.
                if (this.activity.tvCounter < 100) {
                    BlackPantherActivity blackPantherActivity3 = this.activity;
                    blackPantherActivity3.tvCounter++;
                    blackPantherActivity3.tvProgress.setProgress(blackPantherActivity3.tvCounter);
                    if (this.activity.tvCounter == 99) {
                        this.activity.findViewById(R.id.update_live_text).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_title).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_icon).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.update_live_status).setVisibility(View.GONE);
                        this.activity.tvProgress.setVisibility(View.GONE);
                    }
                    // Indices 1, 2 and 3 re-stamp the stored date and redraw its label on every tick,
                    // not only at the end; 0, 4 and the default only advance the bar.
                    this.activity.prefs.saveTimestamp("date_tv");
                    this.activity.updateDateIcons(Q_2.b(this.activity.prefs, "date_tv"), "date_tv", Boolean.FALSE);
                    this.activity.tvHandler.postDelayed(this, 10);
                    return;
                }
                return;
            case 2:
                // The movie branch hides only update_movies_text and the bar at 99; it has no
                // title, icon or status views to hide.
                if (this.activity.movieCounter < 100) {
                    BlackPantherActivity blackPantherActivity13 = this.activity;
                    blackPantherActivity13.movieCounter++;
                    blackPantherActivity13.movieProgress.setProgress(blackPantherActivity13.movieCounter);
                    if (this.activity.movieCounter == 99) {
                        this.activity.findViewById(R.id.update_movies_text).setVisibility(View.GONE);
                        this.activity.movieProgress.setVisibility(View.GONE);
                    }
                    this.activity.prefs.saveTimestamp("date_movies");
                    this.activity.updateDateIcons(Q_2.b(this.activity.prefs, "date_movies"), "date_movies", Boolean.FALSE);
                    this.activity.movieHandler.postDelayed(this, 10);
                    return;
                }
                return;
            case 3:
                // Series mirrors the movie branch, using seriesCounter, seriesProgress,
                // update_series_text and seriesHandler.
                if (this.activity.seriesCounter < 100) {
                    BlackPantherActivity blackPantherActivity25 = this.activity;
                    blackPantherActivity25.seriesCounter++;
                    blackPantherActivity25.seriesProgress.setProgress(blackPantherActivity25.seriesCounter);
                    if (this.activity.seriesCounter == 99) {
                        this.activity.findViewById(R.id.update_series_text).setVisibility(View.GONE);
                        this.activity.seriesProgress.setVisibility(View.GONE);
                    }
                    this.activity.prefs.saveTimestamp("date_series");
                    this.activity.updateDateIcons(Q_2.b(this.activity.prefs, "date_series"), "date_series", Boolean.FALSE);
                    this.activity.seriesHandler.postDelayed(this, 10);
                    return;
                }
                return;
            case 4:
                // Index 4 drives the same seriesCounter and handler as index 3, but it writes no
                // date and redraws no label.
                if (this.activity.seriesCounter < 100) {
                    BlackPantherActivity blackPantherActivity41 = this.activity;
                    blackPantherActivity41.seriesCounter++;
                    blackPantherActivity41.seriesProgress.setProgress(blackPantherActivity41.seriesCounter);
                    if (this.activity.seriesCounter == 99) {
                        this.activity.findViewById(R.id.update_series_text).setVisibility(View.GONE);
                        this.activity.seriesProgress.setVisibility(View.GONE);
                    }
                    this.activity.seriesHandler.postDelayed(this, 10);
                    return;
                }
                return;
            default:
                // The default covers 5 and any other index. It runs the movie counter without the
                // date stamp and is the movie counterpart of index 4.
                if (this.activity.movieCounter < 100) {
                    BlackPantherActivity blackPantherActivity42 = this.activity;
                    blackPantherActivity42.movieCounter++;
                    blackPantherActivity42.movieProgress.setProgress(blackPantherActivity42.movieCounter);
                    if (this.activity.movieCounter == 99) {
                        this.activity.findViewById(R.id.update_movies_text).setVisibility(View.GONE);
                        this.activity.movieProgress.setVisibility(View.GONE);
                    }
                    this.activity.movieHandler.postDelayed(this, 10);
                    return;
                }
                return;
        }
    }
}
