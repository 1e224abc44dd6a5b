package app.ui.handlers;

import android.os.Handler;
import android.widget.ProgressBar;

import telmedor.pro.activity.ui.RamadanActivity;
import telmedor.pro.activity.ui.SportsActivity;

/**
 * The progress shown while a home-screen catalog loads; the owner is the load's callback. Kinds: 5
 * Ramadan movies, 7 Ramadan series (owner a RamadanLoadCallback), 8 Sports movies, 10 Sports series
 * (owner a SportsDateCallback). Each run moves the bar one step, every 20 ms, up to 90; the load's
 * result takes it to 100.
 */
public final class ClickActionListener implements Runnable {
    public final Object owner;
    public final int kind;

    public ClickActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private int step(int value, ProgressBar bar, Handler handler) {
        if (value >= 90) {
            return value;
        }
        value++;
        bar.setProgress(value);
        handler.postDelayed(this, 20L);
        return value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                RamadanActivity a = ((RamadanLoadCallback) owner).activity;
                a.moviesProgressValue = step(a.moviesProgressValue, a.moviesProgress, a.moviesHandler);
                return;
            }
            case 7: {
                RamadanActivity a = ((RamadanLoadCallback) owner).activity;
                a.seriesProgressValue = step(a.seriesProgressValue, a.seriesProgress, a.seriesHandler);
                return;
            }
            case 8: {
                SportsActivity a = ((SportsDateCallback) owner).activity;
                a.moviesProgress = step(a.moviesProgress, a.moviesProgressBar, a.moviesHandler);
                return;
            }
            default: {
                SportsActivity a = ((SportsDateCallback) owner).activity;
                a.seriesProgress = step(a.seriesProgress, a.seriesProgressBar, a.seriesHandler);
                return;
            }
        }
    }
}
