package app.sort;

import java.util.Comparator;

import app.model.MovieItem;
import app.model.SeriesItem;

/**
 * Orders the top lists by rating, lowest first (callers reverse the result). Kind 8 compares
 * MovieItem and kind 9 SeriesItem. A rating that is not a number counts as 0.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        if (this.kind == 8) {
            return Double.compare(rating(((MovieItem) obj).rating), rating(((MovieItem) obj2).rating));
        }
        return Double.compare(rating(((SeriesItem) obj).rating), rating(((SeriesItem) obj2).rating));
    }

    private static double rating(String rating) {
        try {
            return Double.parseDouble(rating);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
