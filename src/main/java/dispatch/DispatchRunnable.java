package dispatch;

import android.graphics.Bitmap;
import android.util.Log;

import app.seekpreview.PreviewSeekBar;
import app.seekpreview.ThumbnailLoader;

/**
 * Delivers a thumbnail result on the UI thread, by kind: 2 shows the frame (value) in the preview
 * (target, a PreviewSeekBar); 3 (target the PreviewSeekBar) and 4 (target the ThumbnailLoader)
 * report a failed extraction (value, the error) and clear the preview image.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public DispatchRunnable(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                PreviewSeekBar bar = (PreviewSeekBar) target;
                if (bar.previewImage != null) {
                    bar.previewImage.setImageBitmap((Bitmap) value);
                }
                return;
            }
            case 3:
                fail((PreviewSeekBar) target);
                return;
            default:
                fail(((ThumbnailLoader) target).previewOwner);
                return;
        }
    }

    private void fail(PreviewSeekBar bar) {
        Log.w("VideoThumbnailExtractor", "Thumbnail indisponível", (Throwable) value);
        if (bar != null && bar.previewImage != null) {
            bar.previewImage.setImageDrawable(null);
        }
    }
}
