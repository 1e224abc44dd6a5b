package app.sort;

import java.util.Comparator;

/**
 * Orders stored local notification records ("type_millis|title|message|details") newest first,
 * by the milliseconds after the last "_" of the id. Kind 8 trims the stored set to the newest
 * records; kind 9 orders them for the notifications screen. A record without a readable time
 * counts as the oldest.
 */
public final class NotificationComparator implements Comparator {
    public final int kind;

    public NotificationComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(millis((String) obj2), millis((String) obj));
    }

    private static long millis(String record) {
        try {
            String id = record.split("\\|")[0];
            return Long.parseLong(id.substring(id.lastIndexOf('_') + 1));
        } catch (RuntimeException e) {
            return Long.MIN_VALUE;
        }
    }
}
