package cache;

import java.util.ArrayList;

/**
 * Stand-in for the linked entry of Glide's internal grouped LRU map: one key, the values stored
 * under it, and the links of a circular list. A new node links to itself.
 */
public final class LruNode {
    public final Object key;
    public ArrayList values;
    public LruNode next = this;
    public LruNode prev = this;

    public LruNode(Object key) {
        this.key = key;
    }
}
