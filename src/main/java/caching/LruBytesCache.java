package caching;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The thumbnail bitmap cache of the seek preview. Entries are measured by their bitmap's byte
 * count, so maxSize is in bytes.
 */
public final class LruBytesCache extends LruCache<Object, Object> {

    public LruBytesCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        if (value instanceof Bitmap) {
            return ((Bitmap) value).getByteCount();
        }
        return 1;
    }
}
