package app.res;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * Font resource loading for styled text (through ResourcesCompat).
 */
public final class FontResources {

    /** A per-thread TypedValue buffer for resource lookups. */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    private FontResources() {
    }

    /**
     * Loads the font resource in the given style. A ResourcesCompat.FontCallback is told when the
     * font is ready; other callbacks get the loaded font only as the return value.
     */
    public static Typeface loadFont(Context context, int resourceId, TypedValue value, int style, Object callback, boolean fromLayout, boolean cachedOnly) {
        if (callback instanceof ResourcesCompat.FontCallback) {
            return ResourcesCompat.getFont(context, resourceId, value, style, (ResourcesCompat.FontCallback) callback);
        }
        return ResourcesCompat.getFont(context, resourceId);
    }
}
