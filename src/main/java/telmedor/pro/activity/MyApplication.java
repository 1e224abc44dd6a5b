package telmedor.pro.activity;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.AppInitTask;

/**
 * Application class: starts analytics (kind 0), push messaging (kind 1) and ads (kind 2) off the main thread.
 */
public class MyApplication extends Application {

    public final ExecutorService initExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        for (int kind = 0; kind < 3; kind++) {
            initExecutor.execute(new AppInitTask(this, kind));
        }
    }
}
