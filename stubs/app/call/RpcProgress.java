package app.call;

/**
 * Stand-in for grpc's internal RPC progress values (grpc is not served).
 */
public enum RpcProgress {
    PROCESSED, REFUSED, DROPPED
}
