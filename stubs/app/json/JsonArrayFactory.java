package app.json;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Stand-in for library statics that the minifier merged into one class: AppCompat's drawable
 * lookup of TintTypedArray, and the debug logging of Google datatransport's internal Logging.
 */
public final class JsonArrayFactory {

    private JsonArrayFactory() {
    }

    public static Drawable loadDrawable(Context context, int resourceId) {
        return AppCompatResources.getDrawable(context, resourceId);
    }

    public static String tag(String name) {
        return "TransportRuntime." + name;
    }

    public static void logDebug(String name, String message, Object arg) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(message, arg));
        }
    }
}
