/*
 * With throttle 5000, when the Host is active and Gate has a waypoint with a positive duration, it
 * writes byte 1 into the shared buffer and hands that buffer to Gate.stop, unless the waypoint's
 * mode is already 1.
 */
package app.auto;

import app.proxy.QueryHelper;
import app.accessors.Accessors;
import app.util.GuardedAccessors;
import app.task.ThrottledTask;
import app.ui.Waypoint;
import main.FieldGuards;

final class NotifyTask extends ThrottledTask {
   private Host owner;

   NotifyTask(Host owner, long worker) {
      super(5000L);
      this.owner = owner;
   }

   protected final void execute() {
      Host owner;
      if (FieldGuards.hashConstant() < 0) {
         owner = this.owner;
      } else {
         owner = null;
      }

      if (QueryHelper.isActive(owner) && Gate.getWaypoint() != null && GuardedAccessors.getDuration(Gate.getWaypoint()) > 0L) {
         Waypoint waypoint = Gate.getWaypoint();
         byte mode;
         // If QueryHelper.keyHash() is positive, mode reads as 0, which is not 1, so the write and
         // stop still happen.
         if (QueryHelper.keyHash() <= 0) {
            mode = waypoint.mode;
         } else {
            mode = 0;
         }

         if (mode != 1) {
            GuardedAccessors.writeByte(Accessors.getBuffer(), (byte)1);
            Gate.stop(Accessors.getBuffer());
         }
      }

   }
}
