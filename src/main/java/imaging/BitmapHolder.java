package imaging;

import android.graphics.Bitmap;

/**
 * A loaded bitmap handed to the palette task.
 */
public final class BitmapHolder {

    public final Object bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
