package routing;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for MediaRouter's internal group route: a route with member routes.
 */
public final class GroupRoute extends Route {
    public final ArrayList members = new ArrayList();

    public GroupRoute(RouteProvider provider, String descriptorId, String uniqueId) {
        super(provider, descriptorId, uniqueId);
    }

    public void updateMembers(Collection collection) {
        members.clear();
        if (collection != null) {
            members.addAll(collection);
        }
    }
}
