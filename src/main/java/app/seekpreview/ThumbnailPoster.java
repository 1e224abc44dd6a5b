/*
 * Runs on the main thread and forwards a bitmap to the preview view. It posts a DispatchRunnable
 * with code 2 to loader.previewAnchor. Mode 1 and every other value follow identical steps.
 */
package app.seekpreview;

import android.graphics.Bitmap;
import android.view.View;

import dispatch.DispatchRunnable;

public final class ThumbnailPoster implements Runnable {
    public final ThumbnailLoader loader;
    public final Bitmap bitmap;
    public final int mode; // 0=from cache, 1=extracted

    public ThumbnailPoster(ThumbnailLoader loader, Bitmap bitmap, int mode) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                // Extracted frame
                ThumbnailLoader loader = this.loader;
                PreviewSeekBar view = loader.previewOwner;
                Bitmap bitmap = this.bitmap;
                View anchor = loader.previewAnchor;
                // View.post defers the update to the view's queue. With no anchor set, the bitmap
                // is dropped.
                if (anchor != null) anchor.post(new DispatchRunnable(anchor, bitmap, 2));
                break;
            default:
                // Cache hit
                ThumbnailLoader loader2 = this.loader;
                PreviewSeekBar view2 = loader2.previewOwner;
                Bitmap bitmap2 = this.bitmap;
                View anchor2 = loader2.previewAnchor;
                if (anchor2 != null) anchor2.post(new DispatchRunnable(anchor2, bitmap2, 2));
                break;
        }
    }
}
