package tasks;

import telmedor.pro.activity.DetailsMovieActivity;

/**
 * Kind 25: the movie details screen checks its download state again; the check reposts this
 * runnable a second later while the screen is shown.
 */
public final class DownloadCheckRunnable implements Runnable {
    public final DetailsMovieActivity activity;
    public final int kind;

    public DownloadCheckRunnable(DetailsMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.scheduleDownloadCheck();
    }
}
