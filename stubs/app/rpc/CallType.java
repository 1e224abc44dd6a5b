package app.rpc;

/**
 * Stand-in for grpc's method types (grpc is not served).
 */
public enum CallType {
    UNARY, CLIENT_STREAMING, SERVER_STREAMING, BIDI_STREAMING, UNKNOWN
}
