/*
 * A mutable pair of a label and an id table, built by initRoutes.
 */
package app.guard2;

public final class RouteEntry {
   public String label;
   public int[] ids;

   public RouteEntry(String label, int[] ids) {
      this.label = label;
      this.ids = ids;
   }
}
