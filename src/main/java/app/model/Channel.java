package app.model;

import java.io.Serializable;

/**
 * A live channel: name, stream id, logo URL and category id.
 */
public final class Channel implements Serializable {
    public final String name;
    public final String streamId;
    public final String icon;
    public final String categoryId;
    public String info;

    public Channel(String name, String streamId, String icon, String categoryId) {
        this.name = name;
        this.streamId = streamId;
        this.icon = icon;
        this.categoryId = categoryId;
    }
}
