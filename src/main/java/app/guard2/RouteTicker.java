/*
 * Each tick repositions side 1 when the hash-offset check passes.
 */
package app.guard2;

import app.util.GuardedAccessors;

public final class RouteTicker {
   public static void tick() {
      if (GuardedAccessors.getHashOffset() >= 0) {
         Positioner.update(1);
      }
   }
}
