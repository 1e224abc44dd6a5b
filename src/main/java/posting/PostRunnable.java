package posting;

import app.seekpreview.PreviewSeekBar;
import app.seekpreview.ThumbnailLoader;

/**
 * Kind 3: no frame could be read at the requested time, so the preview image of the loader's seek
 * bar is cleared.
 */
public final class PostRunnable implements Runnable {
    public final ThumbnailLoader loader;
    public final int kind;

    public PostRunnable(ThumbnailLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        PreviewSeekBar bar = loader.previewOwner;
        if (bar != null && bar.previewImage != null) {
            bar.previewImage.setImageDrawable(null);
        }
    }
}
