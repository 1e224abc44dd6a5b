package app.text;

/**
 * Starts a text builder with two parts, for callers that go on appending.
 */
public final class OrientationUtils {

    private OrientationUtils() {
    }

    /** A builder holding first followed by second. */
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
