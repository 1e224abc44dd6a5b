package app.sequence;

import v7.b_2;
import v7.c_2;

import o7.a_2;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, a_2 {

    public final c_2 source;

    public SequenceIterable(c_2 sequenceSource) {
        this.source = sequenceSource;
    }

    @Override
    public final Iterator iterator() {
        // Each call returns a new b_2 over the same source.
        return new b_2(this.source);
    }
}
