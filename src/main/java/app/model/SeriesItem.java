package app.model;

/**
 * A series row: name, series id, cover URL and rating.
 */
public final class SeriesItem {
    public final String name;
    public final String seriesId;
    public final String cover;
    public final String rating;
    public String info;

    public SeriesItem(String name, String seriesId, String cover, String rating) {
        this.name = name;
        this.seriesId = seriesId;
        this.cover = cover;
        this.rating = rating;
    }
}
