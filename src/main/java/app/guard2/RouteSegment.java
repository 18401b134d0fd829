/*
 * Holds an id array; only code in this package can construct or read it.
 */
package app.guard2;

public final class RouteSegment {
   int[] ids;

   RouteSegment(int[] ids) {
      this.ids = ids;
   }
}
