package loaders;

import android.app.Activity;

import java.util.concurrent.Callable;

import app.listeners.CallbackDispatcher;
import splash.ChunkInfo;

/**
 * The splash's config load (kind 1): reads the app's preference file off the main thread, so the
 * routing that follows finds it in memory.
 */
public final class LoadCallable implements Callable {

    public final ChunkInfo controller;
    public final CallbackDispatcher onReady;
    public final int kind;

    public LoadCallable(ChunkInfo controller, CallbackDispatcher onReady, int kind) {
        this.controller = controller;
        this.onReady = onReady;
        this.kind = kind;
    }

    @Override
    public Object call() {
        Activity activity = (Activity) onReady.target;
        return activity.getApplicationContext().getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0).getAll();
    }
}
