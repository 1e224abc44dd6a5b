package lazy;

import android.app.Activity;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The splash screen's lazy-load manager: each named part ("app_data", "audio_player",
 * "notifications") is prepared once on its own worker, and load waits for it. LauncherActivity
 * clears the maps, shuts the executor and resets active in onDestroy.
 */
public final class ActionDialog {

    public final Object loadedItems = new ConcurrentHashMap();
    public final Object pendingTasks = new ConcurrentHashMap();
    public final Object executor = Executors.newFixedThreadPool(2);
    public final Object active = new AtomicBoolean(true);
    public final Activity activity;

    public ActionDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the loaded part, loading it first when needed, or null once the manager was
     * released.
     */
    public Object load(final String name) throws Exception {
        ConcurrentHashMap loaded = (ConcurrentHashMap) loadedItems;
        Object value = loaded.get(name);
        if (value != null) {
            return value;
        }
        if (!((AtomicBoolean) active).get() || ((ExecutorService) executor).isShutdown()) {
            return null;
        }
        ConcurrentHashMap pending = (ConcurrentHashMap) pendingTasks;
        Future future = (Future) pending.get(name);
        if (future == null) {
            Future created = ((ExecutorService) executor).submit(new Callable() {
                @Override
                public Object call() {
                    // Warms the preferences file the part reads, so the UI step finds it loaded.
                    return activity.getApplicationContext().getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0).getAll();
                }
            });
            Future previous = (Future) pending.putIfAbsent(name, created);
            future = previous != null ? previous : created;
        }
        value = future.get();
        loaded.put(name, value);
        pending.remove(name);
        return value;
    }
}
