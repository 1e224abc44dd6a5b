/*
 * Drives the movies or series refresh UI on SportsActivity around a background job. onStart shows
 * the wait dialog and that section's bar, resets its counter to 0 and posts a ClickActionListener.
 * onComplete later dismisses the dialog and then either animates the bar to the end and stamps the
 * section's date, or clears the date and reports the error. The activity's counters, bars and
 * handlers are shared with SportsProgressRunnable, which advances the same fields and only moves
 * while the counter is below 100.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.google.protobuf.Q_2;

import callbacks.ProgressListener;
import app.network.NetworkUtils;

import telmedor.pro.R;
import telmedor.pro.activity.ui.SportsActivity;

public final class SportsDateCallback implements ProgressListener {

    public final SportsActivity activity;
    // 0 = movies, anything else = series
    private final int mode;

    public SportsDateCallback(SportsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0:
                activity.accessChecker.show();
                activity.findViewById(R.id.progress_message_movies).setVisibility(View.VISIBLE);
                activity.moviesProgressBar.setVisibility(View.VISIBLE);
                // Resetting the counter to 0 is what lets a later SportsProgressRunnable run its
                // full 100 steps; a counter left at 100 by an earlier run would make the runnable
                // stop on its first call.
                activity.moviesProgress = 0;
                activity.moviesProgressBar.setProgress(0);
                // Posted on the movies handler 20 ms later, after the bar is reset; movies use
                // mode 8 and series use mode 10.
                activity.moviesHandler.postDelayed(new ClickActionListener(this, 8), 20L);
                break;
            default:
                activity.accessChecker.show();
                activity.findViewById(R.id.progress_message_series).setVisibility(View.VISIBLE);
                activity.seriesProgressBar.setVisibility(View.VISIBLE);
                activity.seriesProgress = 0;
                activity.seriesProgressBar.setProgress(0);
                activity.seriesHandler.postDelayed(new ClickActionListener(this, 10), 20L);
                break;

        }
    }

    @Override
    public void onComplete(String success, String message) {
        switch (mode) {
            case 0:
                // Skips all UI work once the activity is finishing, so a result that arrives after
                // the user leaves touches no views or dialogs.
                if (!activity.isFinishing()) {
                    activity.accessChecker.dismiss();
                    // success must not be null, since equals is called on it; only "1" counts as
                    // success, and "3" is the one failure code that shows the supplied message.
                    if (success.equals("1")) {
                        // Mode 0 animates the movies bar without saving timestamps on each tick,
                        // because the date is saved once on the next line instead.
                        activity.moviesHandler.postDelayed(new SportsProgressRunnable(activity, 0), 10);
                        // The timestamp is saved before updateDateSection reads it back, so the
                        // section shows the new date; the failure path passes true here instead of
                        // false.
                        activity.settings.saveTimestamp("date_movies");
                        activity.updateDateSection(Q_2.b(activity.settings, "date_movies"), "date_movies", false);

                        Toast.makeText(activity,
                                activity.getString(R.string.message_device_ok),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure the stored date is cleared and the bar is hidden at once,
                        // since no animation runs to hide it.
                        activity.settings.resetKey("date_movies");
                        activity.updateDateSection(Q_2.b(activity.settings, "date_movies"), "date_movies", true);
                        activity.moviesProgressBar.setVisibility(View.GONE);

                        if (success.equals("3")) {
                            // Code "3" hands the message to NetworkUtils.showMessage with type 2;
                            // any other failure code, for example "0", gets the generic error
                            // toast.
                            NetworkUtils.showMessage(
                                    activity,
                                    2,
                                    message
                            );
                        } else {
                            Toast.makeText(activity,
                                    activity.getString(R.string.message_error_action), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            default:
                if (!activity.isFinishing()) {
                    activity.accessChecker.dismiss();
                    if (success.equals("1")) {
                        // Mode 5 has no case in SportsProgressRunnable, so it falls to the default
                        // series branch, which animates without saving timestamps.
                        activity.seriesHandler.postDelayed(new SportsProgressRunnable(activity, 5), 10);
                        activity.settings.saveTimestamp("date_series");
                        activity.updateDateSection(Q_2.b(activity.settings, "date_series"), "date_series", false);

                        Toast.makeText(activity,
                                activity.getString(R.string.message_device_ok),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        activity.settings.resetKey("date_series");
                        activity.updateDateSection(Q_2.b(activity.settings, "date_series"), "date_series", true);
                        activity.seriesProgressBar.setVisibility(View.GONE);

                        if (success.equals("3")) {
                            NetworkUtils.showMessage(
                                    activity,
                                    2,
                                    message
                            );
                        } else {
                            Toast.makeText(activity,
                                    activity.getString(R.string.message_error_action), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }
}
