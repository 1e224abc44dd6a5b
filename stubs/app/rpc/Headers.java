package app.rpc;

import java.util.LinkedHashMap;

/**
 * Stand-in for grpc's call metadata (grpc is not served): header names and values.
 */
public final class Headers {
    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();
}
