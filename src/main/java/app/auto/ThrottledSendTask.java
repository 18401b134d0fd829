/*
 * With throttle 100 and the same visible, sound and size conditions as AutoSaveTask, it sets the
 * host's list through ScreenUtil.setList to a Game built from the default skin.
 */
package app.auto;

import app.menu.AccessHelper;
import app.accessors.ScreenUtil;
import app.flow.GuardedAccess;
import app.util.GuardedAccessors;
import app.task.ThrottledTask;
import app.ui.Game;
import app.guard.FieldGuard;

final class ThrottledSendTask extends ThrottledTask {
   private Host owner;

   ThrottledSendTask(Host owner, long worker) {
      super(100L);
      this.owner = owner;
   }

   /**
    * Yields the owner only while FieldGuard.getHashKey() is negative. Both isVisible and setList
    * receive whatever this returns.
    */
   private static Host ownerOf(ThrottledSendTask task) {
      Host owner;
      if (FieldGuard.getHashKey() < 0) {
         owner = task.owner;
      } else {
         owner = null;
      }
      return owner;
   }

   protected final void execute() {
      if (GuardedAccessors.isVisible(ownerOf(this))
         && !AccessHelper.isSoundEnabled()
         && !FieldGuard.getSize(GuardedAccess.current())) {
         ScreenUtil.setList(ownerOf(this), Game.of(GuardedAccessors.getDefaultSkin()));
      }

   }
}
