package app.eventdata;

import java.util.HashMap;
import java.util.Map;

import app.metadata.MetadataBuilder;

/**
 * Stand-in for Google datatransport's stored event, as far as the event store reads it: its
 * metadata, which a builder can copy and extend.
 */
public final class EventState {
    public final Map<String, String> metadata;

    public EventState(Map<String, String> metadata) {
        this.metadata = new HashMap<>(metadata);
    }

    public MetadataBuilder newBuilder() {
        MetadataBuilder builder = new MetadataBuilder();
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder;
    }
}
