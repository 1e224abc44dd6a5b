package handlers;

import android.os.Handler;
import android.widget.ProgressBar;

import app.listeners.ActionCallback;
import app.listeners.CallbackDispatcher;
import telmedor.pro.activity.ui.OneUIActivity;
import telmedor.pro.activity.ui.RamadanActivity;
import telmedor.pro.activity.ui.SportsActivity;
import telmedor.pro.activity.ui.VUIActivity;

/**
 * The progress shown while a home-screen catalog loads; the owner is the load's callback, whose
 * target is the activity. Kinds: 3 OneUI live, 9 Sports live, 11 VUI live, 13 VUI movies, 14
 * Ramadan live. Each run moves the bar one step, every 20 ms, up to 90; the load's result takes it
 * to 100.
 */
public final class DispatcherProgressTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DispatcherProgressTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private Object activity() {
        if (owner instanceof CallbackDispatcher) {
            return ((CallbackDispatcher) owner).target;
        }
        return ((ActionCallback) owner).target;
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
            case 3: {
                OneUIActivity a = (OneUIActivity) activity();
                a.liveProgressValue = step(a.liveProgressValue, a.liveProgress, a.liveHandler);
                return;
            }
            case 9: {
                SportsActivity a = (SportsActivity) activity();
                a.tvProgress = step(a.tvProgress, a.tvProgressBar, a.tvHandler);
                return;
            }
            case 13: {
                VUIActivity a = (VUIActivity) activity();
                a.moviesProgress = step(a.moviesProgress, a.moviesProgressBar, a.moviesHandler);
                return;
            }
            case 14: {
                RamadanActivity a = (RamadanActivity) activity();
                a.tvProgressValue = step(a.tvProgressValue, a.tvProgress, a.tvHandler);
                return;
            }
            default: {
                VUIActivity a = (VUIActivity) activity();
                a.tvProgress = step(a.tvProgress, a.tvProgressBar, a.tvHandler);
                return;
            }
        }
    }
}
