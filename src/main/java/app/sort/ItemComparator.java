package app.sort;

import java.util.Comparator;

import app.models.CastMember;

/**
 * Orders cast lists by billing order, lowest first. Kind 5 sorts a movie's cast and kind 6 a
 * series' cast; both read CastMember.order.
 */
public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((CastMember) obj).order, ((CastMember) obj2).order);
    }
}
