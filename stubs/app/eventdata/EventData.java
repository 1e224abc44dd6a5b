package app.eventdata;

import java.util.Arrays;

import app.eventbuilder.EventBuilder;
import app.eventmodel.EventPriority;

/**
 * Stand-in for Google datatransport's transport context: the backend name, the priority and the
 * optional extras of a group of events.
 */
public final class EventData {
    public final String backendName;
    public final EventPriority priority;
    public final byte[] extras;

    public EventData(String backendName, EventPriority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static EventBuilder builder() {
        EventBuilder builder = new EventBuilder();
        builder.priority = EventPriority.DEFAULT;
        return builder;
    }

    @Override
    public String toString() {
        return "TransportContext(" + backendName + ", " + priority + ", "
                + (extras == null ? "" : Arrays.toString(extras)) + ")";
    }
}
