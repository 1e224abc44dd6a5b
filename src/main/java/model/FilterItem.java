package model;

/**
 * A category or filter row: the panel's category id and its name; favorite marks a pinned row.
 */
public final class FilterItem {
    public final String id;
    public final String name;
    public boolean favorite;

    public FilterItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
