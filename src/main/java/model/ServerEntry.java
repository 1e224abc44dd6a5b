package model;

/**
 * A server of the app backend's list: its logo URL.
 */
public final class ServerEntry {
    public String url;
}
