package app.engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import cache.CacheKey;

/**
 * Stand-in for the weak entry of Glide's internal active-resources table: a weak reference to an
 * engine resource that keeps its key and, when the resource may be cached, the inner resource.
 */
public final class WeakEntry extends WeakReference<Response> {
    public final CacheKey key;
    public final boolean isCacheable;
    public Resource resource;

    public WeakEntry(CacheKey key, Response response, ReferenceQueue<? super Response> queue) {
        super(response, queue);
        this.key = key;
        this.isCacheable = response.isMemoryCacheable;
        this.resource = response.isMemoryCacheable ? response.resource : null;
    }
}
