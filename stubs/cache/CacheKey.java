package cache;

/**
 * Stand-in for Glide's internal pool key (the "Poolable" key of its grouped LRU map): a key that
 * goes back to its pool once its group is dropped.
 */
public interface CacheKey {
    void release();
}
