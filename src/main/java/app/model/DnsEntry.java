package app.model;

/**
 * A server address: its name and base URL.
 */
public final class DnsEntry {
    public final String name;
    public final String url;

    public DnsEntry(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
