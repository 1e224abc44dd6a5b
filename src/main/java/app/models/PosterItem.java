package app.models;

/**
 * A promotional poster from the app backend: its image URL.
 */
public final class PosterItem {
    public final String imageUrl;

    public PosterItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
