package routing;

/**
 * Stand-in for the route controller that MediaRouter's internal global router talks to.
 */
public class RouteController {
}
