package assets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the theme drawables ready: a cache keyed by the drawable id as text, filled by copyAsset
 * on its single worker thread and read by the splash.
 */
public final class AssetCopier {

    private static AssetCopier instance;

    public final Context context;
    public final LruCache cache = new LruCache(16);
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AssetCopier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AssetCopier getInstance(Context context) {
        if (instance == null) {
            instance = new AssetCopier(context);
        }
        return instance;
    }

    /** Loads the named drawable into the cache; an unknown name is skipped. */
    public void copyAsset(String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        if (id == 0 || cache.get(String.valueOf(id)) != null) {
            return;
        }
        Drawable drawable = context.getDrawable(id);
        if (drawable != null) {
            cache.put(String.valueOf(id), drawable);
        }
    }
}
