package app.iptv;

/**
 * One channel of an M3U playlist: its title, stream URL, logo and group (group-title).
 */
public final class PlaylistEntry {
    public final String title;
    public final String url;
    public final String logo;
    public final String group;

    public PlaylistEntry(String title, String url, String logo, String group) {
        this.title = title;
        this.url = url;
        this.logo = logo;
        this.group = group;
    }
}
