package app.engine;

import cache.CacheKey;

/**
 * Stand-in for Glide's internal engine resource: a counted wrapper around a resource that reports
 * its release to the listener when the count falls to zero.
 */
public final class Response {
    public final Resource resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final CacheKey key;
    public final ResourceListener listener;
    private int acquired;

    public Response(Resource resource, boolean isMemoryCacheable, boolean isRecyclable, CacheKey key, ResourceListener listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    public synchronized void acquire() {
        acquired++;
    }

    public void release() {
        boolean released;
        synchronized (this) {
            if (acquired <= 0) {
                throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
            }
            released = --acquired == 0;
        }
        if (released) {
            listener.onResourceReleased(key, this);
        }
    }
}
