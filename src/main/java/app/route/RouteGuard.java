/*
 * Guard of the route and menu accessors: callers do their work when it is negative.
 */
package app.route;

public final class RouteGuard {
    public static int guardValue() { return 0xffe53a34 ^ "\u06e7\u06e3\u06e4".hashCode(); }
}
