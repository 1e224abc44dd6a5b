package app.model;

/**
 * A search result: type is "movie", "series" or "channel"; the ids say what to open.
 */
public final class ListItem {
    public String name;
    public String type;
    public String icon;
    public String streamId;
    public String seriesId;
    public String categoryId;
    public String rating;
    public String mediaInfo;
    public String channelInfo;
}
