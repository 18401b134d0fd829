/*
 * With throttle 5000, passes its Host to Host.access$000 whenever GuardedAccess2.guard() is
 * negative.
 */
package app.auto;

import app.util.CommandDispatcher;
import app.access.guard.GuardedAccess2;
import app.task.ThrottledTask;

final class ReconnectTask extends ThrottledTask {
   private Host owner;

   ReconnectTask(Host owner, long worker) {
      super(5000L);
      this.owner = owner;
   }

   protected final void execute() {
      Host owner;
      // The owner is read only when CommandDispatcher.guard() is positive; otherwise access$000
      // receives null.
      if (CommandDispatcher.guard() <= 0) {
         owner = null;
      } else {
         owner = this.owner;
      }

      if (GuardedAccess2.guard() < 0) {
         Host.access$000(owner);
      }

   }
}
