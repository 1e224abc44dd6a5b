package app.runnables;

import android.os.Handler;
import android.widget.ProgressBar;

import app.listeners.CallbackHandler;
import app.listeners.MultiCallback;
import telmedor.pro.activity.ui.OneUIActivity;
import telmedor.pro.activity.ui.VUIActivity;

/**
 * The progress shown while a home-screen catalog loads; the owner is the load's callback, whose
 * target is the activity. Kinds: 2 OneUI series, 4 OneUI movies, 12 VUI series. Each run moves the
 * bar one step, every 20 ms, up to 90; the load's result takes it to 100.
 */
public final class ProgressRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public ProgressRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private Object activity() {
        if (owner instanceof MultiCallback) {
            return ((MultiCallback) owner).target;
        }
        return ((CallbackHandler) owner).target;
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
            case 2: {
                OneUIActivity a = (OneUIActivity) activity();
                a.seriesProgressValue = step(a.seriesProgressValue, a.seriesProgress, a.seriesHandler);
                return;
            }
            case 4: {
                OneUIActivity a = (OneUIActivity) activity();
                a.moviesProgressValue = step(a.moviesProgressValue, a.moviesProgress, a.moviesHandler);
                return;
            }
            default: {
                VUIActivity a = (VUIActivity) activity();
                a.seriesProgress = step(a.seriesProgress, a.seriesProgressBar, a.seriesHandler);
                return;
            }
        }
    }
}
