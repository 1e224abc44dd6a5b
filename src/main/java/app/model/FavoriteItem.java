package app.model;

/**
 * A saved single stream (single table): row id, name and URL.
 */
public final class FavoriteItem {
    public final String id;
    public final String name;
    public final String url;

    public FavoriteItem(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}
