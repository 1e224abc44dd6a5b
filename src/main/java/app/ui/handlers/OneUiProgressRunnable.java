package app.ui.handlers;

import android.view.View;

import com.google.protobuf.Q_2;

import telmedor.pro.activity.ui.OneUIActivity;

import views.AccessibilityUtils;

/* Advances one category's progress bar by one step every 10 ms until it is full. */
public final class OneUiProgressRunnable implements Runnable {
    public final int action;
    public final OneUIActivity activity;

    public OneUiProgressRunnable(OneUIActivity oneUIActivity, int action) {
        this.action = action;
        this.activity = oneUIActivity;
    }

    /**
     * Reposts itself every 10 ms while the counter is below 100, so a run from 0 takes 100 ticks,
     * about one second. It stops only when the counter reaches 100; stopping earlier means
     * removing this runnable from the same handler. Counters are not reset here, so starting again
     * after a finished run does nothing.
     */
    @Override // java.lang.Runnable
    public final void run() {
        OneUIActivity oneUIActivity = this.activity;
        // Cases 1 and 2 share liveProgress, 0 and 3 share moviesProgress, 4 and default share
        // seriesProgress. Two runnables on one counter each advance it, so the bar fills in half
        // the time.
        switch (this.action) {
            case 0:
                {
                    int progress = oneUIActivity.moviesProgress;
                    if (progress < 100) {
                        oneUIActivity.moviesProgress = progress + 1;
                        oneUIActivity.moviesProgressBar.setProgress(progress + 1);
                        // Views are hidden when the counter hits 99, one tick before the final
                        // increment to 100.
                        if (oneUIActivity.moviesProgress == 99) {
                            View view = AccessibilityUtils.findView(oneUIActivity, 2131429497);
                            if (view != null) {
                                view.setVisibility(8);
                            }
                            oneUIActivity.moviesProgressBar.setVisibility(8);
                        }
                        oneUIActivity.moviesHandler.postDelayed(this, 10L);
                    }
                    return;
                }
            case 1:
                {
                    int progress = oneUIActivity.liveProgress;
                    if (progress < 100) {
                        oneUIActivity.liveProgress = progress + 1;
                        oneUIActivity.liveProgressBar.setProgress(progress + 1);
                        if (oneUIActivity.liveProgress == 99) {
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429496, 8);
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429495, 8);
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429491, 8);
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429498, 8);
                            oneUIActivity.liveProgressBar.setVisibility(8);
                        }
                        oneUIActivity.liveHandler.postDelayed(this, 10L);
                    }
                    return;
                }
            case 2:
                {
                    int progress = oneUIActivity.liveProgress;
                    if (progress < 100) {
                        oneUIActivity.liveProgress = progress + 1;
                        oneUIActivity.liveProgressBar.setProgress(progress + 1);
                        if (oneUIActivity.liveProgress == 99) {
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429496, 8);
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429495, 8);
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429491, 8);
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429498, 8);
                            View progressBar = oneUIActivity.liveProgressBar;
                            if (progressBar != null) {
                                progressBar.setVisibility(8);
                            }
                        }
                        // On every tick, not just the last, the stored date is removed and the
                        // category date updated, so this runs up to 100 times per fill.
                        oneUIActivity.prefs.removeKey("date_tv");
                        oneUIActivity.updateCategoryDate(Q_2.b(oneUIActivity.prefs, "date_tv"), "date_tv", Boolean.FALSE);
                        oneUIActivity.liveHandler.postDelayed(this, 10L);
                    }
                    return;
                }
            case 3:
                {
                    int progress = oneUIActivity.moviesProgress;
                    if (progress < 100) {
                        oneUIActivity.moviesProgress = progress + 1;
                        oneUIActivity.moviesProgressBar.setProgress(progress + 1);
                        if (oneUIActivity.moviesProgress == 99) {
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429497, 8);
                            View view = oneUIActivity.moviesProgressBar;
                            if (view != null) {
                                view.setVisibility(8);
                            }
                        }
                        oneUIActivity.prefs.removeKey("date_movies");
                        oneUIActivity.updateCategoryDate(Q_2.b(oneUIActivity.prefs, "date_movies"), "date_movies", Boolean.FALSE);
                        oneUIActivity.moviesHandler.postDelayed(this, 10L);
                    }
                    return;
                }
            case 4:
                {
                    int progress = oneUIActivity.seriesProgress;
                    if (progress < 100) {
                        oneUIActivity.seriesProgress = progress + 1;
                        oneUIActivity.seriesProgressBar.setProgress(progress + 1);
                        if (oneUIActivity.seriesProgress == 99) {
                            AccessibilityUtils.setVisibility(oneUIActivity, 2131429504, 8);
                            View view2 = oneUIActivity.seriesProgressBar;
                            if (view2 != null) {
                                view2.setVisibility(8);
                            }
                        }
                        oneUIActivity.prefs.removeKey("date_series");
                        oneUIActivity.updateCategoryDate(Q_2.b(oneUIActivity.prefs, "date_series"), "date_series", Boolean.FALSE);
                        oneUIActivity.seriesHandler.postDelayed(this, 10L);
                    }
                    return;
                }
            default:
                {
                    int progress = oneUIActivity.seriesProgress;
                    if (progress < 100) {
                        oneUIActivity.seriesProgress = progress + 1;
                        oneUIActivity.seriesProgressBar.setProgress(progress + 1);
                        if (oneUIActivity.seriesProgress == 99) {
                            View view = AccessibilityUtils.findView(oneUIActivity, 2131429504);
                            if (view != null) {
                                view.setVisibility(8);
                            }
                            oneUIActivity.seriesProgressBar.setVisibility(8);
                        }
                        oneUIActivity.seriesHandler.postDelayed(this, 10L);
                    }
                    return;
                }
        }
    }
}
