package modelcache;

import loader.Loader;
import support.SizedCache;

/**
 * Stand-in for Glide's HTTP URL model loader with its model cache: a loader that reuses the URL
 * object built for a model already seen.
 */
public final class CachingLoader implements Loader {
    public final SizedCache modelCache;

    public CachingLoader(SizedCache modelCache) {
        this.modelCache = modelCache;
    }
}
