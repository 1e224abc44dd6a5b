package app.eventbuilder;

import app.eventdata.EventData;
import app.eventmodel.EventPriority;

/**
 * Stand-in for the builder of Google datatransport's transport context.
 */
public final class EventBuilder {
    public String name;
    /**
     * Unlike the library builder, priority and extras have no setters here, so callers assign
     * these fields directly.
     */
    public EventPriority priority;
    public byte[] extras;

    public EventBuilder setName(String name) {
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        this.name = name;
        return this;
    }

    public EventData build() {
        if (name == null || priority == null) {
            throw new IllegalStateException("Missing required properties: backendName or priority");
        }
        return new EventData(name, priority, extras);
    }
}
