/*
 * Reads a source line by line with one line of look-ahead. hasNext reads and caches the next line,
 * and next hands it out and clears the cache. Once readLine returns null, the end flag stops any
 * further reads.
 */
package io.lines;

import collections.LineSource;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;

public final class LineIterator implements Iterator, KMappedMarker {
    public String nextLine;
    public boolean endOfStream;
    public final LineSource reader;

    public LineIterator(LineSource lineSource) {
        this.reader = lineSource;
    }

    @Override
    public final boolean hasNext() {
        try {
            if (this.nextLine == null && !this.endOfStream) {
                // The source's stream must be a BufferedReader. Read errors, including
                // IOException, pass out unchanged through rethrow.
                String line = ((BufferedReader) this.reader.stream).readLine();
                this.nextLine = line;
                if (line == null) {
                    this.endOfStream = true;
                }
            }
            return this.nextLine != null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            String str = this.nextLine;
            // Clearing the cache makes the following hasNext read a fresh line.
            this.nextLine = null;
            Intrinsics.checkNotNull(str);
            return str;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows checked exceptions such as IOException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
