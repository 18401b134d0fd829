/*
 * Polls an Owner with throttle 1000, calling access$200 and then access$300. The two calls are
 * gated independently, so either one can run without the other.
 */
package app.auto;

import app.accessors.Accessors;
import app.engine.text.Sentinel;
import app.util.CommandDispatcher;
import app.task.ThrottledTask;

final class RetryPollTask extends ThrottledTask {
   private Owner owner;

   RetryPollTask(Owner owner, long worker) {
      super(1000L);
      this.owner = owner;
   }

   /**
    * Returns the owner only while Accessors.guard() is at most 0, and null otherwise.
    */
   private static Owner ownerOf(RetryPollTask task) {
      Owner owner;
      if (Accessors.guard() <= 0) {
         owner = task.owner;
      } else {
         owner = null;
      }
      return owner;
   }

   protected final void execute() {
      Owner first = ownerOf(this);
      if (Sentinel.value() > 0) {
         Owner.access$200(first);
      }

      Owner second = ownerOf(this);
      if (CommandDispatcher.guard() >= 0) {
         Owner.access$300(second);
      }

   }
}
