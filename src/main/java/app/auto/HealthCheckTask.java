/*
 * Calls check on its Owner whenever GuardedAccess2.isReady accepts that owner and
 * FieldGuards.hashConstant() is at most 0. The throttle passed to ThrottledTask is 0.
 */
package app.auto;

import app.util.GuardedAccessors;
import app.access.guard.GuardedAccess2;
import app.task.ThrottledTask;
import main.FieldGuards;

final class HealthCheckTask extends ThrottledTask {
   private Owner owner;

   HealthCheckTask(Owner owner, long worker) {
      super(0L);
      this.owner = owner;
   }

   /**
    * Gives the owner back only while GuardedAccessors.guard() is non-negative; otherwise isReady
    * receives null.
    */
   private static Owner ownerOf(HealthCheckTask task) {
      Owner owner;
      if (GuardedAccessors.guard() >= 0) {
         owner = task.owner;
      } else {
         owner = null;
      }
      return owner;
   }

   protected final void execute() {
      if (GuardedAccess2.isReady(ownerOf(this))) {
         Owner current = ownerOf(this);
         if (FieldGuards.hashConstant() <= 0) {
            current.check();
         }
      }

   }
}
