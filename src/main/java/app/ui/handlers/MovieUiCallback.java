/*
 * Bitmap load listener for the movie screen. A failed load triggers one poster reload, and a
 * loaded bitmap is handed to a BitmapTask that runs on the shared thread pool.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import imaging.BitmapHolder;

import app.listeners.ServiceRegistrarAdapter;

import tasks.BitmapTask;

import imageloading.BitmapLoadListener;

import telmedor.pro.activity.ui.MovieUiActivity;

public final class MovieUiCallback implements BitmapLoadListener {
    public final MovieUiActivity activity;

    public MovieUiCallback(MovieUiActivity movieUiActivity) {
        this.activity = movieUiActivity;
    }

    @Override
    public final void onLoadFailed() {
        MovieUiActivity movieUiActivity = this.activity;
        // Boolean.TRUE.equals also copes with null. Because the flag is cleared before the reload,
        // repeated failures retry only once until enabled is set back to TRUE.
        if (Boolean.TRUE.equals(movieUiActivity.enabled)) {
            movieUiActivity.enabled = Boolean.FALSE;
            MovieUiActivity.loadPoster(movieUiActivity);
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        try {
            BitmapHolder bitmapHolder = new BitmapHolder(bitmap);
            BitmapTask bitmapTask = new BitmapTask(bitmapHolder, new ServiceRegistrarAdapter(this));
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // waiting on the serial executor.
            bitmapTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Bitmap[]{(Bitmap) bitmapHolder.bitmap});
        } catch (Exception unused) {
            // failures here are ignored
        }
    }
}
