package app.encoding;

import app.eventmodel.EventPriority;

/**
 * Stand-in for Google datatransport's priority mapping: the stored int of each priority and back.
 */
public final class PriorityMapping {

    private PriorityMapping() {
    }

    public static int toInt(EventPriority priority) {
        return priority.ordinal();
    }

    public static EventPriority valueOf(int value) {
        EventPriority[] values = EventPriority.values();
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
