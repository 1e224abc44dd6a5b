package app.channel;

/**
 * Stand-in for grpc's internal pending call of a channel (grpc is not served).
 */
public final class PendingRequest {
    public final Call call;

    public PendingRequest(Call call) {
        this.call = call;
    }

    public interface Call {
        void cancel(String status);
    }
}
