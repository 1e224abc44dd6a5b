package support;

import com.bumptech.glide.util.LruCache;

/**
 * A least-recently-used cache holding at most the given number of entries (the model cache of
 * WrapperDelegate type 11).
 */
public final class SizedCache extends LruCache<Object, Object> {
    public SizedCache(long size) {
        super(size);
    }
}
