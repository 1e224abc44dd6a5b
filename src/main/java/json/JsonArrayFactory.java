package json;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Static helpers for the panel's EPG data. The panel's EPG replies carry titles in Base64, and
 * toText turns one back into display text.
 */
public final class JsonArrayFactory {

    private JsonArrayFactory() {
    }

    /**
     * Decodes a Base64 EPG title. Text that is not valid Base64 (titles that came from another
     * source) is shown as it is; null gives "".
     */
    public static String toText(String title) {
        if (title == null) {
            return "";
        }
        try {
            return new String(Base64.decode(title, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return title;
        }
    }

    /** What is left of a debug log call whose arguments the minifier removed. */
    public static void prepare() {
    }
}
