package app.tasks;

import android.graphics.Typeface;

import com.google.android.material.color.utilities.ColorUtils;

/**
 * Colour helpers of ColorStateListParser (L* and linear sRGB), and the font callback that
 * DispatchTask hands a loaded typeface to.
 */
public abstract class ResourceUtils {
    /** The sRGB (D65) to CIE XYZ matrix; its second row gives Y. */
    public static final float[][] RGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}
    };

    /** The grey with the given L*. */
    public static int colorFromLstar(float lstar) {
        return ColorUtils.argbFromLstar(lstar);
    }

    /** A linear RGB component, 0 to 100, of an 8-bit sRGB component. */
    public static float linearized(int component) {
        return (float) ColorUtils.linearized(component);
    }

    public abstract void onTypefaceRetrieved(Typeface typeface);
}
