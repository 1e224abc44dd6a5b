package app.model;

/**
 * A catch-up EPG listing: start and end date texts, title, start and stop epoch seconds in text, and has_archive.
 */
public final class ArchiveEpgEntry {
    public final String start;
    public final String end;
    public final String title;
    public final String startTimestamp;
    public final String stopTimestamp;
    public final int archive;

    public ArchiveEpgEntry(String start, String end, String title, String startTimestamp, String stopTimestamp, int archive) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.archive = archive;
    }
}
