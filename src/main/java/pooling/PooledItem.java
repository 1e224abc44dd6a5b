package pooling;

/**
 * A reusable item of WrapperDelegate's buffer pool (type 5).
 */
public final class PooledItem {
}
