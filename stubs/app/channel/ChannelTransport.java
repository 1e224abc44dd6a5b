package app.channel;

/**
 * Stand-in for grpc's internal channel transport (grpc is not served): the owner whose callbacks
 * it reports to, and the status that its pending calls are cancelled with at shutdown.
 */
public final class ChannelTransport {
    public static final String SHUTDOWN = "Channel shutdown invoked";

    public final Owner owner;

    public ChannelTransport(Owner owner) {
        this.owner = owner;
    }

    public static final class Owner {
        public final Object callbacks;

        public Owner(Object callbacks) {
            this.callbacks = callbacks;
        }
    }
}
