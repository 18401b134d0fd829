/*
 * With throttle 5000, asks the Host to refresh, but only while the root menu exists and
 * CommandDispatcher.levelOf reports a level of 5 or less for it.
 */
package app.auto;

import app.accessors.ScreenUtil;
import app.util.CommandDispatcher;
import app.task.ThrottledTask;
import app.ui.Waypoint;

final class RefreshTask extends ThrottledTask {
   private Host owner;

   RefreshTask(Host owner, long worker) {
      super(5000L);
      this.owner = owner;
   }

   protected final void execute() {
      Waypoint m = ScreenUtil.getRootMenu();
      // The null test comes first, so levelOf never receives a null menu.
      if (m != null && CommandDispatcher.levelOf(m) <= 5) {
         Host owner;
         if (ScreenUtil.guardHash() < 0) {
            owner = null;
         } else {
            owner = this.owner;
         }

         if (ScreenUtil.guardHash() >= 0) {
            // static call, the owner reference is only evaluated
            owner.refresh();
         }
      }

   }
}
