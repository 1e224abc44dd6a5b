package app.sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, Sequence {

    public final Sequence source;

    public SequenceIterable(Sequence sequenceSource) {
        this.source = sequenceSource;
    }

    @Override
    public final Iterator iterator() {
        // Each call returns a new iterator over the same source.
        return this.source.iterator();
    }
}
