package routing;

/**
 * Stand-in for MediaRouter's internal route record: its provider, ids and last descriptor.
 */
public class Route {
    public final RouteProvider provider;
    public final String descriptorId;
    public final String uniqueId;
    public RouteDescriptor descriptor;
    public String name;

    public Route(RouteProvider provider, String descriptorId, String uniqueId) {
        this.provider = provider;
        this.descriptorId = descriptorId;
        this.uniqueId = uniqueId;
    }

    /** Takes the descriptor's values; true when the route changed. */
    public boolean applyDescriptor(RouteDescriptor descriptor) {
        boolean changed = this.descriptor != descriptor;
        this.descriptor = descriptor;
        if (descriptor != null) {
            this.name = descriptor.name;
        }
        return changed;
    }

    public GroupRoute asGroupRoute() {
        return this instanceof GroupRoute ? (GroupRoute) this : null;
    }
}
