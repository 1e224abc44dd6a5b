package app.eventstore;

import app.eventdata.EventData;
import app.eventdata.EventState;

/**
 * Stand-in for Google datatransport's persisted event: its row id, its transport context and the
 * event itself.
 */
public final class EventRecord {
    public final long id;
    public final EventData data;
    public final EventState metadataSource;

    public EventRecord(long id, EventData data, EventState metadataSource) {
        this.id = id;
        this.data = data;
        this.metadataSource = metadataSource;
    }
}
