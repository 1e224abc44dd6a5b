package model;

/**
 * A server of the app backend's list: its logo URL (the MovieUi home's posters are these).
 */
public class ServerEntry {
    public String url;
}
