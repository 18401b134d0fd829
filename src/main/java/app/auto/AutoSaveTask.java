/*
 * Calls Host.access$100 when three conditions hold: GuardedAccessors.isVisible accepts the host,
 * AccessHelper.isSoundEnabled is false, and FieldGuard.getSize is false for the current
 * GuardedAccess value.
 */
package app.auto;

import app.menu.AccessHelper;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.flow.GuardedAccess;
import app.util.GuardedAccessors;
import app.task.ThrottledTask;
import app.guard.FieldGuard;

final class AutoSaveTask extends ThrottledTask {
   private Host owner;

   AutoSaveTask(Host owner, long worker) {
      super(0L);
      this.owner = owner;
   }

   private static Host ownerOf(AutoSaveTask task) {
      Host owner;
      if (Accessors.guard() <= 0) {
         owner = task.owner;
      } else {
         owner = null;
      }
      return owner;
   }

   protected final void execute() {
      // The && chain stops at the first false test, so the sound and size checks run only after
      // isVisible passes.
      if (GuardedAccessors.isVisible(ownerOf(this))
         && !AccessHelper.isSoundEnabled()
         && !FieldGuard.getSize(GuardedAccess.current())) {
         Host current = ownerOf(this);
         // A further check, that ScreenUtil.guardHash() is positive, gates the call itself.
         if (ScreenUtil.guardHash() > 0) {
            Host.access$100(current);
         }
      }

   }
}
