package app.ordering;

/**
 * Gives each registered object its sort position; app.iptv.ItemComparator kind 1 orders by it.
 */
public interface OrderRegistry {
    int orderOf(Object item);
}
