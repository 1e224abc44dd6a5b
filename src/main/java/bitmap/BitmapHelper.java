/*
 * Turns a ZXing bit matrix into an ARGB_8888 bitmap of the same size, one pixel per module: black
 * where the bit is set, white elsewhere.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.common.BitMatrix;

/**
 * Draws a barcode matrix as a black-on-white bitmap.
 */
public final class BitmapHelper {

    private BitmapHelper() {
    }

    public static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row, so module (x, y) lands at y * width + x, matching the
            // stride that setPixels is given.
            int row = y * width;
            for (int x = 0; x < width; x++) {
                pixels[row + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
