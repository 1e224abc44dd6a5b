// Stand-in for Glide's asset and resource loaders (AssetUriLoader and ResourceLoader, merged):
// assets through a fetcher factory, resources through the URI loader they resolve to.
package loader;

import android.content.res.AssetManager;
import android.content.res.Resources;

public final class ResourceLoader implements Loader {

    public final AssetManager assetManager;
    public final AssetFetcherFactory assetFactory;
    public final Resources resources;
    public final Loader uriLoader;

    public ResourceLoader(AssetManager assetManager, AssetFetcherFactory assetFactory, int kind) {
        this.assetManager = assetManager;
        this.assetFactory = assetFactory;
        this.resources = null;
        this.uriLoader = null;
    }

    public ResourceLoader(Resources resources, Loader uriLoader) {
        this.assetManager = null;
        this.assetFactory = null;
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
