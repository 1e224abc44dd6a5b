package protocol;

import java.util.LinkedHashMap;

/**
 * Stand-in for grpc's call metadata as its internal client stream sends it (grpc is not served).
 */
public final class HeaderSet {
    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();
}
