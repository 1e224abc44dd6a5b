package routing;

/**
 * Stand-in for a media route descriptor as MediaRouter's internal global router reads it.
 */
public final class RouteDescriptor {
    public final String id;
    public final String name;

    public RouteDescriptor(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
