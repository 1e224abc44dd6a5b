package tasks;

import android.os.Handler;
import android.widget.ProgressBar;

import java.lang.ref.ReferenceQueue;

import app.engine.WeakEntry;
import app.listeners.ActionCallback;
import app.listeners.CallbackDispatcher;
import app.listeners.CallbackHandler;
import app.listeners.ThemedActivity;
import app.preload.DataPreloader;
import telmedor.pro.activity.ui.BlackPantherActivity;
import telmedor.pro.activity.ui.ChristmasActivity;
import telmedor.pro.activity.ui.GlossyActivity;
import telmedor.pro.activity.ui.HalloweenActivity;

/**
 * Runnable over an owner, its work chosen by kind.
 * <ul>
 * <li>1: the cleanup loop of DataPreloader's active resources: each entry whose resource was
 * collected is taken from the reference queue and released, until the thread is interrupted.</li>
 * <li>15: re-applies the current theme to a ThemedActivity.</li>
 * <li>17 to 28: the progress shown while a home-screen catalog loads. The owner is the load's
 * callback, whose target is the activity: 17, 18, 19 BlackPanther live, series, movies; 20, 21, 22
 * Christmas; 23, 24, 25 Glossy; 26, 27, 28 Halloween. Each run moves the bar one step, every 20
 * ms, up to 90; the load's result takes it to 100.</li>
 * </ul>
 */
public final class QueueCleaner implements Runnable {
    public static final int LOAD_LIMIT = 90;

    public final Object owner;
    public final int kind;

    public QueueCleaner(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private Object activity() {
        if (owner instanceof CallbackDispatcher) {
            return ((CallbackDispatcher) owner).target;
        }
        if (owner instanceof CallbackHandler) {
            return ((CallbackHandler) owner).target;
        }
        return ((ActionCallback) owner).target;
    }

    /** One step of a loading bar; returns the new value. */
    private int step(int value, ProgressBar bar, Handler handler) {
        if (value >= LOAD_LIMIT) {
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
            case 1: {
                DataPreloader preloader = (DataPreloader) owner;
                ReferenceQueue queue = (ReferenceQueue) preloader.queue;
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        preloader.onEntryReleased((WeakEntry) queue.remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            }
            case 15:
                ((ThemedActivity) owner).applyTheme();
                ((ThemedActivity) owner).onThemeUpdated();
                return;
            case 17: {
                BlackPantherActivity a = (BlackPantherActivity) activity();
                a.tvCounter = step(a.tvCounter, a.tvProgress, a.tvHandler);
                return;
            }
            case 18: {
                BlackPantherActivity a = (BlackPantherActivity) activity();
                a.seriesCounter = step(a.seriesCounter, a.seriesProgress, a.seriesHandler);
                return;
            }
            case 19: {
                BlackPantherActivity a = (BlackPantherActivity) activity();
                a.movieCounter = step(a.movieCounter, a.movieProgress, a.movieHandler);
                return;
            }
            case 20: {
                ChristmasActivity a = (ChristmasActivity) activity();
                a.tvProgress = step(a.tvProgress, a.tvProgressBar, a.tvHandler);
                return;
            }
            case 21: {
                ChristmasActivity a = (ChristmasActivity) activity();
                a.seriesProgress = step(a.seriesProgress, a.seriesProgressBar, a.seriesHandler);
                return;
            }
            case 22: {
                ChristmasActivity a = (ChristmasActivity) activity();
                a.moviesProgress = step(a.moviesProgress, a.moviesProgressBar, a.moviesHandler);
                return;
            }
            case 23: {
                GlossyActivity a = (GlossyActivity) activity();
                a.tvProgressValue = step(a.tvProgressValue, a.tvProgress, a.tvHandler);
                return;
            }
            case 24: {
                GlossyActivity a = (GlossyActivity) activity();
                a.seriesProgressValue = step(a.seriesProgressValue, a.seriesProgress, a.seriesHandler);
                return;
            }
            case 25: {
                GlossyActivity a = (GlossyActivity) activity();
                a.moviesProgressValue = step(a.moviesProgressValue, a.moviesProgress, a.moviesHandler);
                return;
            }
            case 26: {
                HalloweenActivity a = (HalloweenActivity) activity();
                a.tvProgress = step(a.tvProgress, a.tvProgressBar, a.tvHandler);
                return;
            }
            case 27: {
                HalloweenActivity a = (HalloweenActivity) activity();
                a.seriesProgress = step(a.seriesProgress, a.seriesProgressBar, a.seriesHandler);
                return;
            }
            default: {
                HalloweenActivity a = (HalloweenActivity) activity();
                a.movieProgress = step(a.movieProgress, a.movieProgressBar, a.movieHandler);
                return;
            }
        }
    }
}
