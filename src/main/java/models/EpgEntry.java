package models;

/**
 * An EPG programme: title and start and end as epoch seconds in text.
 */
public final class EpgEntry {
    public final String title;
    public final String startTime;
    public final String endTime;

    public EpgEntry(String title, String startTime, String endTime) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
