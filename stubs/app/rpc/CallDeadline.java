package app.rpc;

/**
 * Stand-in for grpc's call deadline (grpc is not served): a point in System.nanoTime() time.
 */
public final class CallDeadline {
    public final long deadlineNanos;

    public CallDeadline(long deadlineNanos) {
        this.deadlineNanos = deadlineNanos;
    }

    public boolean isExpired() {
        return System.nanoTime() - deadlineNanos >= 0;
    }
}
