/*
 * Polls an Owner with throttle 100, calling access$000 and then access$100 on each run, each only
 * while Gate.hashKey() is negative.
 */
package app.auto;

import app.engine.access.Probe;
import app.task.ThrottledTask;

final class PrimaryPollTask extends ThrottledTask {
   private Owner owner;

   PrimaryPollTask(Owner owner, long worker) {
      super(100L);
      this.owner = owner;
   }

   /**
    * Hands out the owner only while Probe.value() is at most 0; otherwise null is passed to the
    * accessors.
    */
   private static Owner ownerOf(PrimaryPollTask task) {
      Owner owner;
      if (Probe.value() <= 0) {
         owner = task.owner;
      } else {
         owner = null;
      }
      return owner;
   }

   protected final void execute() {
      Owner first = ownerOf(this);
      if (Gate.hashKey() < 0) {
         Owner.access$000(first);
      }

      Owner second = ownerOf(this);
      if (Gate.hashKey() < 0) {
         Owner.access$100(second);
      }

   }
}
