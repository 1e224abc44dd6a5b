package routing;

/**
 * Stand-in for the provider record of MediaRouter's internal global router: the provider's id.
 */
public final class RouteProvider {
    public final String id;

    public RouteProvider(String id) {
        this.id = id;
    }
}
