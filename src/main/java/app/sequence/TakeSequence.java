/*
 * Wraps a source sequence with a non-negative count and hands each iteration to a new j0_2 built
 * from this object.
 */
package app.sequence;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class TakeSequence implements Sequence {

    public final Sequence source;

    public final int count;

    public TakeSequence(Sequence sequence, int i) {
        this.source = sequence;
        this.count = i;

        // Negative counts fail at construction; -1 gives "count must be non-negative, but was
        // -1.", while zero is accepted.
        if (i < 0) {
            StringBuilder sb = new StringBuilder("count must be non-negative, but was ");
            sb.append(i);
            sb.append('.');
            throw new IllegalArgumentException(sb.toString().toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new j0_2(this);
    }
}
