package routing;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for MediaRouter's internal global router, as far as the dynamic-group result handler
 * reads it: the routes, the selected and the pending route controllers, and route selection.
 */
public final class RouteManager {
    public final ArrayList<Route> routes = new ArrayList<>();
    public Route selectedRoute;
    public RouteController selectedController;
    public RouteController pendingController;
    public PendingRequest pendingRequest;

    /** The provider id and descriptor id joined, with a counter added when that id is taken. */
    public String assignUniqueId(RouteProvider provider, String descriptorId) {
        String base = provider.id + ":" + descriptorId;
        String id = base;
        for (int i = 2; findRoute(id) != null; i++) {
            id = base + "_" + i;
        }
        return id;
    }

    private Route findRoute(String uniqueId) {
        for (Route route : routes) {
            if (route.uniqueId.equals(uniqueId)) {
                return route;
            }
        }
        return null;
    }

    public void selectRouteInternal(RouteManager router, Route route, RouteController controller, int reason,
                                    boolean sync, PendingRequest request, Collection members) {
        if (!routes.contains(route)) {
            routes.add(route);
        }
        selectedRoute = route;
        selectedController = controller;
        GroupRoute group = route.asGroupRoute();
        if (group != null) {
            group.updateMembers(members);
        }
    }

    public void updateRoute(Route route, RouteDescriptor descriptor) {
        if (route != null) {
            route.applyDescriptor(descriptor);
        }
    }

    public static final class PendingRequest {
        public final RouteProvider provider;

        public PendingRequest(RouteProvider provider) {
            this.provider = provider;
        }
    }
}
