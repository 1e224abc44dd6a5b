package app.ui.handlers;

import android.view.View;

import com.google.protobuf.Q_2;

import telmedor.pro.R;
import telmedor.pro.activity.ui.VUIActivity;

/**
 * Self-reposting tick for the home screen progress bars. Modes: 0 movies, 1 TV, 2 TV saving the
 * date, 3 movies saving the date, 4 series saving the date, any other value series. The int
 * counters are the Value fields; moviesProgress, tvProgress and seriesProgress are the bars.
 */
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
        // Each tick adds 1 and reposts after 10 ms. A run from 0 takes 100 ticks, about one
        // second, and a counter already at 100 or more does nothing.
        switch (mode) {

            case 0: {
                if (activity.moviesProgressValue < 100) {
                    activity.moviesProgressValue += 1;

                    activity.moviesProgress.setProgress(activity.moviesProgressValue);

                    // Hiding happens at 99, one tick before the bar reaches 100, so the final
                    // setProgress(100) lands on a hidden bar.
                    if (activity.moviesProgressValue == 99) {
                        View pMoviesMessage = activity.findViewById(R.id.progress_message_movies);

                        // The message views may be absent from the current layout, so each one is
                        // checked for null. The bar itself is not checked.
                        if (pMoviesMessage != null) {
                            pMoviesMessage.setVisibility(View.GONE);
                        }

                        activity.moviesProgress.setVisibility(View.GONE);
                    }

                    activity.moviesHandler.postDelayed(this, 10);
                }
                break;
            }

            case 1: {
                if (activity.tvProgressValue < 100) {
                    activity.tvProgressValue += 1;

                    activity.tvProgress.setProgress(activity.tvProgressValue);

                    if (activity.tvProgressValue == 99) {
                        // All four texts are looked up and hidden together with the TV bar.
                        View pTvMessage = activity.findViewById(R.id.progress_message_tv);
                        View textMessage = activity.findViewById(R.id.textMessage);
                        View textWait = activity.findViewById(R.id.textWait);
                        View progressTextWait = activity.findViewById(R.id.progress_text_wait);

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

                        activity.tvProgress.setVisibility(View.GONE);
                    }

                    activity.tvHandler.postDelayed(this, 10);
                }
                break;
            }

            case 2: {
                if (activity.tvProgressValue < 100) {
                    activity.tvProgressValue += 1;

                    activity.tvProgress.setProgress(activity.tvProgressValue);

                    if (activity.tvProgressValue == 99) {
                        View pTvMessage = activity.findViewById(R.id.progress_message_tv);
                        View textMessage = activity.findViewById(R.id.textMessage);
                        View textWait = activity.findViewById(R.id.textWait);
                        View progressTextWait = activity.findViewById(R.id.progress_text_wait);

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

                        activity.tvProgress.setVisibility(View.GONE);
                    }

                    // The date is saved and the section redrawn on every tick, 100 times for a run
                    // from 0, not once when the counter reaches 100.
                    activity.settings.saveDate("date_tv");
                    activity.updateDateSection(Q_2.b(activity.settings, "date_tv"), "date_tv", false);

                    activity.tvHandler.postDelayed(this, 10);
                }
                break;
            }

            case 3: {
                if (activity.moviesProgressValue < 100) {
                    activity.moviesProgressValue += 1;

                    activity.moviesProgress.setProgress(activity.moviesProgressValue);

                    if (activity.moviesProgressValue == 99) {
                        View pMoviesMessage = activity.findViewById(R.id.progress_message_movies);

                        if (pMoviesMessage != null) {
                            pMoviesMessage.setVisibility(View.GONE);
                        }

                        activity.moviesProgress.setVisibility(View.GONE);
                    }

                    // Same per-tick save as mode 2, for the movies date.
                    activity.settings.saveDate("date_movies");
                    activity.updateDateSection(Q_2.b(activity.settings, "date_movies"), "date_movies", false);

                    activity.moviesHandler.postDelayed(this, 10);
                }

                break;
            }

            case 4: {
                if (activity.seriesProgressValue < 100) {
                    activity.seriesProgressValue += 1;

                    activity.seriesProgress.setProgress(activity.seriesProgressValue);

                    if (activity.seriesProgressValue == 99) {
                        View pSeriesMessage = activity.findViewById(R.id.progress_message_series);

                        if (pSeriesMessage != null) {
                            pSeriesMessage.setVisibility(View.GONE);
                        }

                        activity.seriesProgress.setVisibility(View.GONE);
                    }

                    // Same per-tick save as mode 2, for the series date.
                    activity.settings.saveDate("date_series");
                    activity.updateDateSection(Q_2.b(activity.settings, "date_series"), "date_series", false);

                    activity.seriesHandler.postDelayed(this, 10);
                }
                break;
            }
            // Any mode not listed animates series without touching the stored date.
            default: {
                if (activity.seriesProgressValue < 100) {
                    activity.seriesProgressValue += 1;

                    activity.seriesProgress.setProgress(activity.seriesProgressValue);

                    if (activity.seriesProgressValue == 99) {
                        View pSeriesMessage = activity.findViewById(R.id.progress_message_series);

                        if (pSeriesMessage != null) {
                            pSeriesMessage.setVisibility(View.GONE);
                        }

                        activity.seriesProgress.setVisibility(View.GONE);
                    }

                    activity.seriesHandler.postDelayed(this, 10);
                }
                break;
            }

        }
    }
}
