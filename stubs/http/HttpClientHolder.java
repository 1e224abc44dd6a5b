package http;

import java.util.ArrayList;

/**
 * Stand-in for a library-internal list of header entries (names and values in turn) that the
 * minified code turns into an array.
 */
public final class HttpClientHolder {
    public final ArrayList<String> entries = new ArrayList<>();
}
