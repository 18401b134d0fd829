/*
 * A point of a Route.
 */
package app.auto;

public class RoutePoint {
}
