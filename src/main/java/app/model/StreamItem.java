package app.model;

/**
 * The playable stream of a movie (get_vod_info movie_data): stream id, name and container extension.
 * url is the address to play, where a source list gives one.
 */
public final class StreamItem {
    public final String streamId;
    public final String name;
    public final String containerExtension;
    public String url;

    public StreamItem(String streamId, String name, String containerExtension) {
        this.streamId = streamId;
        this.name = name;
        this.containerExtension = containerExtension;
    }
}
