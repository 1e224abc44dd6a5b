package app.model;

/**
 * A movie row: a VOD stream from the panel, a favourite, a recent or a "similar" entry.
 * rating is the panel's text rating; info is the extra text given at construction.
 */
public final class MovieItem {
    public final String name;
    public final String streamId;
    public final String icon;
    public final String rating;
    public final String info;
    public String categoryId;

    public MovieItem(String name, String streamId, String icon, String rating, String info) {
        this.name = name;
        this.streamId = streamId;
        this.icon = icon;
        this.rating = rating;
        this.info = info;
    }
}
