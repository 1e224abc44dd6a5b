package text;

import android.view.View;
import android.view.ViewGroup;

/**
 * String joining helpers.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** Joins the text of every part, for example ("Novo ", "filme", ": ", "X") gives "Novo filme: X". */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Appends every part to builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The number between prefix and suffix, for example (3, "há ", " dias") gives "há 3 dias". */
    public static String wrapNumber(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** Whether view holds child views. */
    public static boolean isContainer(View view) {
        return view instanceof ViewGroup;
    }
}
