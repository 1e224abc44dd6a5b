package app.model;

/**
 * A video file found on the device: its name and path.
 */
public final class LocalVideo {
    public String name;
    public String path;
}
