package app.engine;

import cache.CacheKey;

/**
 * Stand-in for Glide's internal engine-resource listener: told when the last holder of a resource
 * lets go of it.
 */
public interface ResourceListener {
    void onResourceReleased(CacheKey key, Response response);
}
