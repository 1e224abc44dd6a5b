/*
 * Each instance pairs an owner with a kind and does one job per run, picked by the switch in run.
 * For the catalog kinds, activity() turns the load callback into its activity. step then advances
 * that activity's counter, shows it on the bar and reposts this same instance on the activity's
 * handler, so one posted instance keeps the bar moving until the cap. Kind 1 blocks on a reference
 * queue in a loop, and kind 15 acts on the owner directly.
 */
package tasks;

import android.os.Handler;
import android.widget.ProgressBar;

import java.lang.ref.ReferenceQueue;

import app.engine.WeakEntry;
import app.listeners.ActionCallback;
import app.listeners.CallbackDispatcher;
import app.listeners.CallbackHandler;
import app.listeners.MultiCallback;
import app.listeners.ThemedActivity;
import app.preload.DataPreloader;
import app.ui.handlers.RamadanLoadCallback;
import app.ui.handlers.SportsDateCallback;
import telmedor.pro.activity.ui.BlackPantherActivity;
import telmedor.pro.activity.ui.ChristmasActivity;
import telmedor.pro.activity.ui.GlossyActivity;
import telmedor.pro.activity.ui.HalloweenActivity;
import telmedor.pro.activity.ui.OneUIActivity;
import telmedor.pro.activity.ui.RamadanActivity;
import telmedor.pro.activity.ui.SportsActivity;
import telmedor.pro.activity.ui.VUIActivity;

/**
 * Runnable over an owner, its work chosen by kind.
 * <ul>
 * <li>1: the cleanup loop of DataPreloader's active resources: each entry whose resource was
 * collected is taken from the reference queue and released, until the thread is interrupted.</li>
 * <li>15: re-applies the current theme to a ThemedActivity.</li>
 * <li>2 to 14 and 17 to 28: the progress shown while a home-screen catalog loads. The owner is the
 * load's callback, whose target (or activity) is the activity: 2 OneUI series, 3 OneUI live, 4
 * OneUI movies; 5 Ramadan movies, 7 Ramadan series, 14 Ramadan live; 8 Sports movies, 9 Sports
 * live, 10 Sports series; 11 VUI live, 12 VUI series, 13 VUI movies; 17, 18, 19 BlackPanther live,
 * series, movies; 20, 21, 22 Christmas; 23, 24, 25 Glossy; 26, 27, 28 Halloween. Each run moves the
 * bar one step, every 20 ms, up to 90; the load's result takes it to 100. ProgressRunnable,
 * DispatcherProgressTask and ClickActionListener are this class under the names their callers
 * use.</li>
 * </ul>
 */
public class QueueCleaner implements Runnable {
    /**
     * The cap used by step: a counter at or above it comes back unchanged and nothing is reposted,
     * which ends a bar's 20 ms chain.
     */
    public static final int LOAD_LIMIT = 90;

    /**
     * Its type follows kind: a DataPreloader for 1, a ThemedActivity for 15, and for the catalog
     * kinds one of the load callbacks that activity() unwraps.
     */
    public final Object owner;
    public final int kind;

    public QueueCleaner(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Tests the callback types in this order and reads the field each keeps its activity in
     * (target for most, activity for the Ramadan and Sports callbacks); any owner matching none of
     * the first five is cast to ActionCallback, which throws ClassCastException if it is not one.
     */
    private Object activity() {
        if (owner instanceof CallbackDispatcher) {
            return ((CallbackDispatcher) owner).target;
        }
        if (owner instanceof CallbackHandler) {
            return ((CallbackHandler) owner).target;
        }
        if (owner instanceof MultiCallback) {
            return ((MultiCallback) owner).target;
        }
        if (owner instanceof RamadanLoadCallback) {
            return ((RamadanLoadCallback) owner).activity;
        }
        if (owner instanceof SportsDateCallback) {
            return ((SportsDateCallback) owner).activity;
        }
        return ((ActionCallback) owner).target;
    }

    /** One step of a loading bar; returns the new value. */
    private int step(int value, ProgressBar bar, Handler handler) {
        // Example: a counter at 89 becomes 90, the bar shows 90 and one more run is posted; that
        // run finds 90, returns it untouched and posts nothing. From 0 the bar needs 90 runs, at
        // least 1.8 s at 20 ms apiece.
        if (value >= LOAD_LIMIT) {
            return value;
        }
        value++;
        bar.setProgress(value);
        handler.postDelayed(this, 20L);
        // The caller stores the returned value in the activity's field, since the int parameter
        // cannot update that field itself.
        return value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                DataPreloader preloader = (DataPreloader) owner;
                ReferenceQueue queue = (ReferenceQueue) preloader.queue;
                // queue.remove() blocks until a collected entry is enqueued, so the thread waits
                // between releases; each enqueued reference is cast to WeakEntry, so only
                // WeakEntry objects may be registered with this queue.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        preloader.onEntryReleased((WeakEntry) queue.remove());
                    } catch (InterruptedException e) {
                        // Catching InterruptedException clears the interrupt flag, so it is set
                        // again here; without this the loop condition would stay true and the
                        // thread would block on remove() again.
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            }
            // Each catalog case reads the counter, bar and handler of one list and writes step's
            // result back to that same counter.
            case 2: {
                OneUIActivity a = (OneUIActivity) activity();
                a.seriesProgressValue = step(a.seriesProgressValue, a.seriesProgress, a.seriesHandler);
                return;
            }
            case 3: {
                OneUIActivity a = (OneUIActivity) activity();
                a.liveProgressValue = step(a.liveProgressValue, a.liveProgress, a.liveHandler);
                return;
            }
            case 4: {
                OneUIActivity a = (OneUIActivity) activity();
                a.moviesProgressValue = step(a.moviesProgressValue, a.moviesProgress, a.moviesHandler);
                return;
            }
            case 5: {
                RamadanActivity a = (RamadanActivity) activity();
                a.moviesProgressValue = step(a.moviesProgressValue, a.moviesProgress, a.moviesHandler);
                return;
            }
            case 7: {
                RamadanActivity a = (RamadanActivity) activity();
                a.seriesProgressValue = step(a.seriesProgressValue, a.seriesProgress, a.seriesHandler);
                return;
            }
            // SportsActivity keeps its counters in the *Progress fields and its bars in
            // *ProgressBar, the reverse of the OneUI and Ramadan names above.
            case 8: {
                SportsActivity a = (SportsActivity) activity();
                a.moviesProgress = step(a.moviesProgress, a.moviesProgressBar, a.moviesHandler);
                return;
            }
            case 9: {
                SportsActivity a = (SportsActivity) activity();
                a.tvProgress = step(a.tvProgress, a.tvProgressBar, a.tvHandler);
                return;
            }
            case 10: {
                SportsActivity a = (SportsActivity) activity();
                a.seriesProgress = step(a.seriesProgress, a.seriesProgressBar, a.seriesHandler);
                return;
            }
            case 11: {
                VUIActivity a = (VUIActivity) activity();
                a.tvProgress = step(a.tvProgress, a.tvProgressBar, a.tvHandler);
                return;
            }
            case 12: {
                VUIActivity a = (VUIActivity) activity();
                a.seriesProgress = step(a.seriesProgress, a.seriesProgressBar, a.seriesHandler);
                return;
            }
            case 13: {
                VUIActivity a = (VUIActivity) activity();
                a.moviesProgress = step(a.moviesProgress, a.moviesProgressBar, a.moviesHandler);
                return;
            }
            // Ramadan live is kind 14, out of sequence with 5 and 7; its bar is tvProgress.
            case 14: {
                RamadanActivity a = (RamadanActivity) activity();
                a.tvProgressValue = step(a.tvProgressValue, a.tvProgress, a.tvHandler);
                return;
            }
            // Here the owner is the activity itself rather than a callback, so activity() is not
            // used; the theme is applied before onThemeUpdated is called.
            case 15:
                ((ThemedActivity) owner).applyTheme();
                ((ThemedActivity) owner).onThemeUpdated();
                return;
            // BlackPantherActivity names its counters *Counter, and its movie fields are singular.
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
            // Kind 28 and every kind without a case of its own run this branch, so the owner's
            // activity must then be a HalloweenActivity.
            default: {
                HalloweenActivity a = (HalloweenActivity) activity();
                a.movieProgress = step(a.movieProgress, a.movieProgressBar, a.movieHandler);
                return;
            }
        }
    }
}
