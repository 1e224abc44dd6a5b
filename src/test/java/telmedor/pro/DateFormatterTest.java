/*
 * Checks DateFormatter's conversions without Android: epoch-second strings to Portuguese dates,
 * epoch seconds to clock times, running times to hours and minutes, ISO dates to day/month/year,
 * and integers to grouped counts.
 */
package telmedor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import format.DateFormatter;

import java.util.TimeZone;

import org.junit.Test;

public class DateFormatterTest {

    @Test
    public void panelDatesAreEpochSecondsShownInPortuguese() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is forced to UTC so that epoch seconds format to fixed clock times. The
        // finally block restores it, so later tests keep their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("01 janeiro 2025", DateFormatter.format("1735689600", "dd MMMM yyyy"));
            // A non-numeric string is returned unchanged and null stays null.
            assertEquals("sem data", DateFormatter.format("sem data", "dd MMMM yyyy"));
            assertNull(DateFormatter.format(null, "dd MMMM yyyy"));
            // 1735736700 is 47100 s (13 h 5 min) after the date value above, so HH gives 13:05 and
            // hh gives 01:05.
            assertEquals("13:05", DateFormatter.formatTime(1735736700, "HH:mm"));
            assertEquals("01:05", DateFormatter.formatTime(1735736700, "hh:mm"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void runningTimesAirDatesAndCounts() {
        // A bare number counts minutes: 105 gives 1 h 45 min. An HH:MM:SS string gives the same
        // result, under 60 shows minutes only, non-numeric text is returned as is, and null gives
        // an empty string.
        assertEquals("1h 45min", DateFormatter.formatDuration("105"));
        assertEquals("1h 45min", DateFormatter.formatDuration("01:45:00"));
        assertEquals("50min", DateFormatter.formatDuration("50"));
        assertEquals("N/A", DateFormatter.formatDuration("N/A"));
        assertEquals("", DateFormatter.formatDuration(null));
        assertEquals("07/03/2024", DateFormatter.formatDate("2024-03-07"));
        // Thousands are grouped with a dot.
        assertEquals("12.345", DateFormatter.format(12345));
    }
}
