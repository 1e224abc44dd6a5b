package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The iterator of a TakeSequence: at most count items of the source, in order.
 */
public final class j0_2 implements Iterator {
    public int left;
    public final Iterator iterator;

    public j0_2(TakeSequence sequence) {
        this.left = sequence.count;
        this.iterator = sequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.left > 0 && this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        if (this.left == 0) {
            throw new NoSuchElementException();
        }
        this.left--;
        return this.iterator.next();
    }
}
