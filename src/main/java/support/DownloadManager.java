package support;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * The start screen's cache manager: it keeps the application context and its cache folder for the
 * screen's lifetime.
 */
public final class DownloadManager {
    public final Context context;
    public final File cacheDir;

    public DownloadManager(Activity activity) {
        this.context = activity.getApplicationContext();
        this.cacheDir = context.getCacheDir();
    }
}
