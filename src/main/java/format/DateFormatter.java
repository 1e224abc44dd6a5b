package format;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date, time, duration, size and count texts shown by the screens. Panel dates (exp_date,
 * created_at, EPG start and stop) are epoch seconds; month names come out in Portuguese (pt-BR),
 * the locale the screens use to parse the expiry text back.
 */
public final class DateFormatter {
    private static final Locale PT_BR = new Locale("pt", "BR");

    private DateFormatter() {
    }

    /**
     * Formats an account date given as epoch seconds with pattern, for example
     * "1735689600" with "dd MMMM yyyy HH:mm". Null gives null; text that is not a number is
     * returned as it is.
     */
    public static String format(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            long seconds = Long.parseLong(date.trim());
            return new SimpleDateFormat(pattern, PT_BR).format(new Date(seconds * 1000L));
        } catch (NumberFormatException e) {
            return date;
        }
    }

    /** Formats an EPG time given as epoch seconds, with "HH:mm" or "hh:mm a". */
    public static String formatTime(int epochSeconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(epochSeconds * 1000L));
    }

    /** A count with digit grouping, for example 12345 gives "12.345". */
    public static String format(int count) {
        return NumberFormat.getIntegerInstance(PT_BR).format(count);
    }

    /**
     * An episode air date "yyyy-MM-dd" as "dd/MM/yyyy". A date that does not parse throws
     * IllegalArgumentException.
     */
    public static String formatDate(String airDate) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(airDate);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(airDate, e);
        }
    }

    /**
     * A running time as "1h 45min". Takes minutes ("105") or "HH:MM:SS" ("01:45:00"); any other
     * text is returned as it is.
     */
    public static String formatDuration(String duration) {
        if (duration == null) {
            return "";
        }
        String text = duration.trim();
        try {
            int minutes;
            if (text.contains(":")) {
                String[] parts = text.split(":");
                minutes = Integer.parseInt(parts[0]) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
            } else {
                minutes = Integer.parseInt(text);
            }
            int hours = minutes / 60;
            return hours > 0 ? hours + "h " + (minutes % 60) + "min" : minutes + "min";
        } catch (NumberFormatException e) {
            return duration;
        }
    }

    /** The usual name of a video height's resolution class. */
    public static String getQualityLabel(int height) {
        if (height >= 2160) return "4K Ultra HD";
        if (height >= 1440) return "2K QHD";
        if (height >= 1080) return "Full HD";
        if (height >= 720) return "HD";
        if (height > 0) return "SD";
        return "Unknown resolution";
    }
}
