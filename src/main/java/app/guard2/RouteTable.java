/*
 * Finds the route from the current menu to a target over the steps that RouteConfig registers:
 * routeMap holds, under each id, the RouteSteps leaving it, and a step's posX is the id it leads
 * to. The route lists the ids from the current one to the target, both included.
 */
package app.guard2;

import app.auto.GatedCalls;
import java.util.Vector;
import jx.List;

public final class RouteTable {
    public static int guard() {
        return 0xffe55e0f ^ "\u06e5\u06e2\u06e6".hashCode();
    }

    /** The shortest route by number of steps, or null when the target cannot be reached. */
    public static int[] routeFor(int target) {
        if (guard() >= 0 || RouteConfig.routeMap == null) return null;
        int start = GatedCalls.currentMenuId();
        Vector queue = new Vector();
        java.util.Hashtable from = new java.util.Hashtable();
        queue.addElement(new Integer(start));
        from.put(new Integer(start), new Integer(start));
        for (int head = 0; head < queue.size(); head++) {
            Integer id = (Integer) queue.elementAt(head);
            if (id.intValue() == target) {
                Vector path = new Vector();
                for (Integer at = id; ; at = (Integer) from.get(at)) {
                    path.insertElementAt(at, 0);
                    if (at.intValue() == start) break;
                }
                int[] route = new int[path.size()];
                for (int i = 0; i < route.length; i++) route[i] = ((Integer) path.elementAt(i)).intValue();
                return route;
            }
            List steps = (List) RouteConfig.routeMap.get(id);
            for (int i = 0; steps != null && i < steps.size(); i++) {
                Integer next = new Integer(((RouteStep) steps.get(i)).posX);
                if (!from.containsKey(next)) {
                    from.put(next, id);
                    queue.addElement(next);
                }
            }
        }
        return null;
    }

    /** Builds the route steps again, so a later routeFor can find the target. */
    public static void requestRoute(int target) {
        if (guard() < 0) RouteConfig.initRoutes();
    }
}
