// Stand-in for Google datatransport's event builder, as far as the event store uses it: collects
// metadata entries and builds the stored event from them.
package app.metadata;

import java.util.LinkedHashMap;
import java.util.Map;

import app.eventdata.EventState;

public final class MetadataBuilder {

    private final Map<String, String> metadata = new LinkedHashMap<>();

    public MetadataBuilder() {
    }

    public MetadataBuilder add(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public EventState build() {
        return new EventState(metadata);
    }
}
