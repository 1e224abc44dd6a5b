/*
 * Drives the home screen's three category progress bars using counters, bars and handlers owned by
 * OneUIActivity. Each run adds one to the counter, hides the bar and its related views when the
 * counter reaches 99, and posts itself again on the same handler while the counter is below 100.
 * Codes 0, 1 and unlisted codes only animate the movies, live TV and series bars. Codes 3, 2 and 4
 * animate the same bars and also save that category's date and refresh its date state.
 */
package app.ui.handlers;

import android.view.View;

import com.google.protobuf.Q_2;

import telmedor.pro.activity.ui.OneUIActivity;

import views.AccessibilityUtils;

/* Advances one category's progress bar by one step every 10 ms until it is full. */
public final class OneUiProgressRunnable implements Runnable {
    /**
     * Code 0 or 3 drives movies, 1 or 2 drives live TV, and 4 or any other value drives series.
     */
    public final int action;
    public final OneUIActivity activity;

    public OneUiProgressRunnable(OneUIActivity oneUIActivity, int action) {
        this.action = action;
        this.activity = oneUIActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OneUIActivity oneUIActivity = this.activity;
        switch (this.action) {
            case 0:
                {
                    // A counter already at 100 or more makes the run do nothing, so a restart
                    // needs the activity to lower the counter first.
                    int progress = oneUIActivity.moviesProgressValue;
                    // Worked example from 98: the bar becomes 99 and is hidden, the next run sets
                    // 100 and posts again, and the run after that sees 100 and ends the chain.
                    if (progress < 100) {
                        oneUIActivity.moviesProgressValue = progress + 1;
                        oneUIActivity.moviesProgress.setProgress(progress + 1);
                        // Hiding happens at 99, one step before counting stops, so the last tick
                        // updates a bar that is already hidden.
                        if (oneUIActivity.moviesProgressValue == 99) {
                            View view = AccessibilityUtils.findView(oneUIActivity, 2131429497);
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                            oneUIActivity.moviesProgress.setVisibility(View.GONE);
                        }
                        // Posting this same instance again continues the chain. Starting from 0 it
                        // takes 101 runs, about one second at 10 ms apart.
                        oneUIActivity.moviesHandler.postDelayed(this, 10L);
                    }
                    return;
                }
            case 1:
                {
                    int progress = oneUIActivity.liveProgressValue;
                    // Counts the same way as movies, but with liveProgressValue and liveHandler;
                    // the tile's four views and the bar are hidden at 99.
                    if (progress < 100) {
                        oneUIActivity.liveProgressValue = progress + 1;
                        oneUIActivity.liveProgress.setProgress(progress + 1);
                        if (oneUIActivity.liveProgressValue == 99) {
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429496, View.GONE);
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429495, View.GONE);
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429491, View.GONE);
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429498, View.GONE);
                            oneUIActivity.liveProgress.setVisibility(View.GONE);
                        }
                        oneUIActivity.liveHandler.postDelayed(this, 10L);
                    }
                    return;
                }
            case 2:
                {
                    int progress = oneUIActivity.liveProgressValue;
                    // Code 1 and this code update the same counter and use the same handler.
                    if (progress < 100) {
                        oneUIActivity.liveProgressValue = progress + 1;
                        oneUIActivity.liveProgress.setProgress(progress + 1);
                        if (oneUIActivity.liveProgressValue == 99) {
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429496, View.GONE);
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429495, View.GONE);
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429491, View.GONE);
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429498, View.GONE);
                            View progressBar = oneUIActivity.liveProgress;
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                        // On every tick, not just the last, the stored date is re-stamped and the
                        // category date updated, so this runs up to 100 times per fill.
                        oneUIActivity.appHelper.saveTimestamp("date_tv");
                        // The save comes first, so the value Q_2.b derives from appHelper for
                        // date_tv is computed after it.
                        oneUIActivity.updateDateState(Q_2.b(oneUIActivity.appHelper, "date_tv"), "date_tv", Boolean.FALSE);
                        oneUIActivity.liveHandler.postDelayed(this, 10L);
                    }
                    return;
                }
            case 3:
                {
                    int progress = oneUIActivity.moviesProgressValue;
                    // Movies with date refresh: the bar, the tile view and the date_movies stamp,
                    // driven by moviesHandler.
                    if (progress < 100) {
                        oneUIActivity.moviesProgressValue = progress + 1;
                        oneUIActivity.moviesProgress.setProgress(progress + 1);
                        if (oneUIActivity.moviesProgressValue == 99) {
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429497, View.GONE);
                            View view = oneUIActivity.moviesProgress;
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        }
                        // As with live TV, the save and the date update run on every tick until
                        // 100, not only when the bar finishes.
                        oneUIActivity.appHelper.saveTimestamp("date_movies");
                        oneUIActivity.updateDateState(Q_2.b(oneUIActivity.appHelper, "date_movies"), "date_movies", Boolean.FALSE);
                        oneUIActivity.moviesHandler.postDelayed(this, 10L);
                    }
                    return;
                }
            case 4:
                {
                    int progress = oneUIActivity.seriesProgressValue;
                    // Series with date refresh, using seriesProgressValue and seriesHandler.
                    if (progress < 100) {
                        oneUIActivity.seriesProgressValue = progress + 1;
                        oneUIActivity.seriesProgress.setProgress(progress + 1);
                        if (oneUIActivity.seriesProgressValue == 99) {
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429504, View.GONE);
                            View view2 = oneUIActivity.seriesProgress;
                            if (view2 != null) {
                                view2.setVisibility(View.GONE);
                            }
                        }
                        oneUIActivity.appHelper.saveTimestamp("date_series");
                        oneUIActivity.updateDateState(Q_2.b(oneUIActivity.appHelper, "date_series"), "date_series", Boolean.FALSE);
                        oneUIActivity.seriesHandler.postDelayed(this, 10L);
                    }
                    return;
                }
            default:
                {
                    int progress = oneUIActivity.seriesProgressValue;
                    // Series without date refresh; any code above 4 lands here.
                    if (progress < 100) {
                        oneUIActivity.seriesProgressValue = progress + 1;
                        oneUIActivity.seriesProgress.setProgress(progress + 1);
                        if (oneUIActivity.seriesProgressValue == 99) {
                            View view = AccessibilityUtils.findView(oneUIActivity, 2131429504);
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                            oneUIActivity.seriesProgress.setVisibility(View.GONE);
                        }
                        oneUIActivity.seriesHandler.postDelayed(this, 10L);
                    }
                    return;
                }
        }
    }
}
