/*
 * Animates one section's progress bar on VUIActivity: each run adds 1 to the activity's shared
 * counter, updates the bar and reposts itself after 10 ms on that section's handler until the
 * counter reaches 100. Modes 0 and 3 drive movies, 1 and 2 live TV, and 4 and any other value
 * series. Modes 2, 3 and 4 also save the section's timestamp and call updateSectionVisibility on
 * each tick. Message views are looked up and null-checked at 99, while the bars and handlers must
 * exist.
 */
package app.ui.handlers;

import android.view.View;

import com.google.protobuf.Q_2;

import telmedor.pro.R;
import telmedor.pro.activity.ui.VUIActivity;

public final class VuiProgressRunnable implements Runnable {

    private final VUIActivity activity;
    private final int mode;

    public VuiProgressRunnable(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Advances the progress of one section by one step every 10 ms until it reaches 100
    @Override
    public void run() {
        switch (mode) {

            case 0: {
                // The counter must be below 100 when this is posted; nothing here resets it, so
                // whoever posts it must set the starting value.
                if (activity.moviesProgress < 100) {
                    activity.moviesProgress += 1;

                    activity.moviesProgressBar.setProgress(activity.moviesProgress);

                    // At 99 the text and bar are hidden; the last run then sets 100 and the chain
                    // ends without reposting. Starting from 0 that is 100 runs over about one
                    // second.
                    if (activity.moviesProgress == 99) {
                        View pMoviesMessage = activity.findViewById(R.id.update_movies_text);

                        // findViewById returns null when the id is absent from the current layout,
                        // so the view is only hidden when present.
                        if (pMoviesMessage != null) {
                            pMoviesMessage.setVisibility(View.GONE);
                        }

                        activity.moviesProgressBar.setVisibility(View.GONE);
                    }

                    // The same instance is reposted, keeping one chain; a second chain on this
                    // counter would advance it twice per interval.
                    activity.moviesHandler.postDelayed(this, 10);
                }
                break;
            }

            case 1: {
                if (activity.tvProgress < 100) {
                    activity.tvProgress += 1;

                    activity.tvProgressBar.setProgress(activity.tvProgress);

                    // Four status views are looked up and hidden one by one, each skipped if
                    // missing.
                    if (activity.tvProgress == 99) {
                        View pTvMessage = activity.findViewById(R.id.update_live_text);
                        View textMessage = activity.findViewById(R.id.update_live_title);
                        View textWait = activity.findViewById(R.id.update_live_icon);
                        View progressTextWait = activity.findViewById(R.id.update_live_status);

                        if (pTvMessage != null) {
                            pTvMessage.setVisibility(View.GONE);
                        }

                        if (textMessage != null) {
                            textMessage.setVisibility(View.GONE);
                        }

                        if (textWait != null) {
                            textWait.setVisibility(View.GONE);
                        }

                        if (progressTextWait != null) {
                            progressTextWait.setVisibility(View.GONE);
                        }

                        activity.tvProgressBar.setVisibility(View.GONE);
                    }

                    activity.tvHandler.postDelayed(this, 10);
                }
                break;
            }

            case 2: {
                if (activity.tvProgress < 100) {
                    activity.tvProgress += 1;

                    activity.tvProgressBar.setProgress(activity.tvProgress);

                    if (activity.tvProgress == 99) {
                        View pTvMessage = activity.findViewById(R.id.update_live_text);
                        View textMessage = activity.findViewById(R.id.update_live_title);
                        View textWait = activity.findViewById(R.id.update_live_icon);
                        View progressTextWait = activity.findViewById(R.id.update_live_status);

                        if (pTvMessage != null) {
                            pTvMessage.setVisibility(View.GONE);
                        }

                        if (textMessage != null) {
                            textMessage.setVisibility(View.GONE);
                        }

                        if (textWait != null) {
                            textWait.setVisibility(View.GONE);
                        }

                        if (progressTextWait != null) {
                            progressTextWait.setVisibility(View.GONE);
                        }

                        activity.tvProgressBar.setVisibility(View.GONE);
                    }

                    // The timestamp save and visibility update run on every tick before the
                    // repost, so the stored date is written about 100 times in one animation.
                    activity.settings.saveTimestamp("date_tv");
                    activity.updateSectionVisibility(Q_2.b(activity.settings, "date_tv"), "date_tv", false);

                    activity.tvHandler.postDelayed(this, 10);
                }
                break;
            }

            case 3: {
                if (activity.moviesProgress < 100) {
                    activity.moviesProgress += 1;

                    activity.moviesProgressBar.setProgress(activity.moviesProgress);

                    if (activity.moviesProgress == 99) {
                        View pMoviesMessage = activity.findViewById(R.id.update_movies_text);

                        if (pMoviesMessage != null) {
                            pMoviesMessage.setVisibility(View.GONE);
                        }

                        activity.moviesProgressBar.setVisibility(View.GONE);
                    }

                    // Same per-tick save as mode 2, here for the movies date.
                    activity.settings.saveTimestamp("date_movies");
                    activity.updateSectionVisibility(Q_2.b(activity.settings, "date_movies"), "date_movies", false);

                    activity.moviesHandler.postDelayed(this, 10);
                }

                break;
            }

            case 4: {
                if (activity.seriesProgress < 100) {
                    activity.seriesProgress += 1;

                    activity.seriesProgressBar.setProgress(activity.seriesProgress);

                    if (activity.seriesProgress == 99) {
                        View pSeriesMessage = activity.findViewById(R.id.update_series_text);

                        if (pSeriesMessage != null) {
                            pSeriesMessage.setVisibility(View.GONE);
                        }

                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }

                    // Same per-tick save as mode 2, here for the series date.
                    activity.settings.saveTimestamp("date_series");
                    activity.updateSectionVisibility(Q_2.b(activity.settings, "date_series"), "date_series", false);

                    activity.seriesHandler.postDelayed(this, 10);
                }
                break;
            }
            // Mode 5 and any other unlisted value animate series without saving a timestamp.
            default: {
                if (activity.seriesProgress < 100) {
                    activity.seriesProgress += 1;

                    activity.seriesProgressBar.setProgress(activity.seriesProgress);

                    if (activity.seriesProgress == 99) {
                        View pSeriesMessage = activity.findViewById(R.id.update_series_text);

                        if (pSeriesMessage != null) {
                            pSeriesMessage.setVisibility(View.GONE);
                        }

                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }

                    activity.seriesHandler.postDelayed(this, 10);
                }
                break;
            }

        }
    }
}
