package app.rpc;

/**
 * Stand-in for grpc's call status (grpc is not served): a code and a description.
 */
public final class CallStatus {
    public static final CallStatus OK = new CallStatus(StatusCode.OK, null);
    public static final CallStatus CANCELLED = new CallStatus(StatusCode.CANCELLED, null);
    public static final CallStatus DEADLINE_EXCEEDED = new CallStatus(StatusCode.DEADLINE_EXCEEDED, null);

    public final StatusCode code;
    public final String description;

    public CallStatus(StatusCode code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * This always builds a new status, whereas grpc returns the same instance when the description
     * is unchanged.
     */
    public CallStatus withDescription(String description) {
        return new CallStatus(code, description);
    }

    @Override
    public String toString() {
        return "Status{code=" + code + ", description=" + description + "}";
    }
}
