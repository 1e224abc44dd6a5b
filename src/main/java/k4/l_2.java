package k4;

import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;

/**
 * Turns an encoded QR code into the image that the sign-in screens show.
 */
public final class l_2 {

    private l_2() {
    }

    /** Black for each set module, white elsewhere, one pixel per module. */
    public static Bitmap k(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
