package app.models;

import model.ServerEntry;

/**
 * A promotional poster from the app backend: its image URL. The MovieUi home reads the same
 * poster list as server entries, so a poster is one.
 */
public final class PosterItem extends ServerEntry {
    public final String imageUrl;

    public PosterItem(String imageUrl) {
        this.imageUrl = imageUrl;
        this.url = imageUrl;
    }
}
