/*
 * Reacts to the start and end of a section load on the Ramadan screen. onStart shows the navigator
 * and the section layout with its bar at zero and posts a delayed task on the section's handler.
 * onComplete dismisses the navigator, and on status "1" it runs the bar to full, stores the load
 * date, refreshes the date label and shows a toast. On any other status it resets the key and
 * hides the bar. The movies and series branches are mirror copies that use separate handlers,
 * progress fields and preference keys.
 */
package app.ui.handlers;

import android.widget.Toast;
import android.view.View;

import callbacks.ProgressListener;
import com.google.protobuf.Q_2;
import app.network.NetworkUtils;

import telmedor.pro.R;
import telmedor.pro.activity.ui.RamadanActivity;

public final class RamadanLoadCallback implements ProgressListener {
    // 0 handles the movies section, any other value the series section.
    public final int action;
    public final RamadanActivity activity;

    public RamadanLoadCallback(RamadanActivity ramadanActivity, int action) {
        this.action = action;
        this.activity = ramadanActivity;
    }

    @Override
    public final void onComplete(String status, String message) {
        int action = this.action;
        RamadanActivity ramadanActivity = this.activity;
        switch (action) {
            default: {
                // A load that completes after the activity has begun finishing makes no UI changes
                // at all.
                if (ramadanActivity.isFinishing()) return;
                ramadanActivity.navigator.dismiss();
                if (status.equals("1")) {
                    // Restarts the series bar from its current value with RamadanProgressRunnable
                    // action 5, which has no case there and so takes that runnable's series branch
                    // that does not save.
                    ramadanActivity.seriesHandler.postDelayed(new RamadanProgressRunnable(ramadanActivity, 5), 10L);
                    ramadanActivity.settings.saveTimestamp("date_series");
                    // The key is written before Q_2.b reads it for the label; false is passed on
                    // success and true on failure.
                    ramadanActivity.updateDateSection(Q_2.b(ramadanActivity.settings, "date_series"), "date_series", Boolean.FALSE);
                    Toast.makeText(ramadanActivity, ramadanActivity.getString(R.string.loaded), Toast.LENGTH_SHORT).show();
                    return;
                }
                ramadanActivity.settings.resetKey("date_series");
                ramadanActivity.updateDateSection(Q_2.b(ramadanActivity.settings, "date_series"), "date_series", Boolean.TRUE);
                // On failure the bar is hidden at once instead of being animated to full.
                ramadanActivity.seriesProgress.setVisibility(View.GONE);
                // Status "3" passes the callback's message to NetworkUtils.showMessage; every
                // other status that is not "1" shows the not_available toast.
                if (status.equals("3")) {
                    NetworkUtils.showMessage(ramadanActivity, 2, message);
                    return;
                }
                Toast.makeText(ramadanActivity, ramadanActivity.getString(R.string.not_available), Toast.LENGTH_SHORT).show();
                return;
            }
            // Case 0 has no body and drops out of the switch into the movies handling below.
            case 0: 
        }
        if (ramadanActivity.isFinishing()) return;
        ramadanActivity.navigator.dismiss();
        if (status.equals("1")) {
            // Action 0 of RamadanProgressRunnable is its movies branch that does not save, posted
            // on moviesHandler so it runs next to the movies bar's other work.
            ramadanActivity.moviesHandler.postDelayed(new RamadanProgressRunnable(ramadanActivity, 0), 10L);
            ramadanActivity.settings.saveTimestamp("date_movies");
            ramadanActivity.updateDateSection(Q_2.b(ramadanActivity.settings, "date_movies"), "date_movies", Boolean.FALSE);
            Toast.makeText(ramadanActivity, ramadanActivity.getString(R.string.loaded), Toast.LENGTH_SHORT).show();
            return;
        }
        ramadanActivity.settings.resetKey("date_movies");
        ramadanActivity.updateDateSection(Q_2.b(ramadanActivity.settings, "date_movies"), "date_movies", Boolean.TRUE);
        ramadanActivity.moviesProgress.setVisibility(View.GONE);
        if (status.equals("3")) {
            NetworkUtils.showMessage(ramadanActivity, 2, message);
            return;
        }
        Toast.makeText(ramadanActivity, ramadanActivity.getString(R.string.not_available), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onStart() {
        int action = this.action;
        RamadanActivity ramadanActivity = this.activity;
        switch (action) {
            default: {
                ramadanActivity.navigator.show();
                ramadanActivity.findViewById(R.id.ramadan_series_section_layout).setVisibility(View.VISIBLE);
                ramadanActivity.seriesProgress.setVisibility(View.VISIBLE);
                // The shared progress field and the bar are both set to 0 before anything is
                // posted, so each load starts from empty even after an earlier run left the field
                // at 100.
                ramadanActivity.seriesProgressValue = 0;
                ramadanActivity.seriesProgress.setProgress(0);
                // Posts ClickActionListener with this callback and code 7 on the series handler
                // after 20 ms; the movies branch uses code 5 and moviesHandler instead.
                ramadanActivity.seriesHandler.postDelayed(new ClickActionListener(this, 7), 20L);
                return;
            }
            case 0: {
                ramadanActivity.navigator.show();
                ramadanActivity.findViewById(R.id.ramadan_movie_section_layout).setVisibility(View.VISIBLE);
                ramadanActivity.moviesProgress.setVisibility(View.VISIBLE);
                ramadanActivity.moviesProgressValue = 0;
                ramadanActivity.moviesProgress.setProgress(0);
                ramadanActivity.moviesHandler.postDelayed(new ClickActionListener(this, 5), 20L);
                return;
            }
        }
    }
}
