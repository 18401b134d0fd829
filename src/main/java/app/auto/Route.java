/*
 * A route as the list of its connections, each a pair of RoutePoints.
 */
package app.auto;

import java.util.Vector;

public class Route {
    public Vector connections = new Vector();

    public void connect(RoutePoint from, RoutePoint to) {
        connections.addElement(new RoutePoint[] {from, to});
    }

    public void reset() {
        connections.removeAllElements();
    }
}
