package collections;

import java.io.BufferedReader;

/**
 * The reader that a LineIterator takes its lines from.
 */
public final class LineSource {
    public final BufferedReader stream;

    public LineSource(BufferedReader stream) {
        this.stream = stream;
    }
}
