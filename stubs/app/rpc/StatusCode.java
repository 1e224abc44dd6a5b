package app.rpc;

/**
 * Stand-in for grpc's internal status codes (grpc is not served).
 */
public enum StatusCode {
    OK, CANCELLED, UNKNOWN, DEADLINE_EXCEEDED, UNAVAILABLE
}
