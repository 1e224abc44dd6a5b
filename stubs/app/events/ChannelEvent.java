package app.events;

/**
 * Stand-in for grpc's internal channel event (grpc is not served): the event published once the
 * last transport of a channel has gone.
 */
public final class ChannelEvent {
    public final String description;

    public ChannelEvent(String description) {
        this.description = description;
    }
}
