package headers;

import java.util.ArrayList;

/**
 * Stand-in for the headers builder of grpc-okhttp's internal proxy request (not served): names and
 * values in order.
 */
public final class HeaderBuilder {
    public final ArrayList<String> namesAndValues = new ArrayList<>();

    public HeaderBuilder add(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value);
        return this;
    }
}
