package app.model;

/**
 * A TMDB image: height, width and file path.
 */
public final class ImageEntry {
    public final int height;
    public final int width;
    public final String path;

    public ImageEntry(int height, int width, String path) {
        this.height = height;
        this.width = width;
        this.path = path;
    }
}
