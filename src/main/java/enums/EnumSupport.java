package enums;

/**
 * Int-backed enum helpers: constants are the numbers 1..count and are stored as their index.
 */
public final class EnumSupport {

    private EnumSupport() {
    }

    /** The constants 1..count in order, for example values(3) gives {1, 2, 3}. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The stored index of a constant, the inverse of values: 1 gives 0. */
    public static int toIndex(int constant) {
        return constant - 1;
    }
}
