/*
 * With throttle 30000, asks Host.shouldCleanup whether its Host needs cleaning and, if so, calls
 * Host.cleanup on it.
 */
package app.auto;

import app.engine.access.Probe;
import app.util.CommandDispatcher;
import app.task.ThrottledTask;

final class PeriodicCleanupTask extends ThrottledTask {
   private Host owner;

   PeriodicCleanupTask(Host owner, long worker) {
      super(30000L);
      this.owner = owner;
   }

   private static Host ownerOf(PeriodicCleanupTask task) {
      Host owner;
      if (Probe.value() <= 0) {
         owner = task.owner;
      } else {
         owner = null;
      }
      return owner;
   }

   protected final void execute() {
      Host current = ownerOf(this);
      boolean flag;
      // shouldCleanup is consulted only while Gate.hashKey() is negative. Otherwise flag stays
      // false and the run ends.
      if (Gate.hashKey() < 0) {
         flag = Host.shouldCleanup(current);
      } else {
         flag = false;
      }

      if (flag) {
         Host target = ownerOf(this);
         // cleanup also needs CommandDispatcher.guard() to be positive.
         if (CommandDispatcher.guard() > 0) {
            Host.cleanup(target);
         }
      }

   }
}
