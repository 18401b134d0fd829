/*
 * With throttle 10000, when its Host is visible and Host.needsList says a list is needed, it calls
 * Host.access$500 on it.
 */
package app.auto;

import app.accessors.ScreenUtil;
import app.engine.text.FormLookup;
import app.engine.text.Sentinel;
import app.util.GuardedAccessors;
import app.task.ThrottledTask;

final class ListTask extends ThrottledTask {
   private Host owner;

   ListTask(Host owner, long worker) {
      super(10000L);
      this.owner = owner;
   }

   /**
    * Returns the owner only while FormLookup.guard() is negative, and null otherwise.
    */
   private static Host ownerOf(ListTask task) {
      return FormLookup.guard() < 0 ? task.owner : null;
   }

   protected final void execute() {
      if (GuardedAccessors.isVisible(ownerOf(this))) {
         Host owner = ownerOf(this);
         boolean flag;
         if (Sentinel.value() >= 0) {
            flag = Host.needsList(owner);
         } else {
            flag = false;
         }

         // The call needs both needsList to be true, which requires Sentinel.value() to be
         // non-negative, and ScreenUtil.guardHash() to be positive.
         if (flag) {
            Host current = ownerOf(this);
            if (ScreenUtil.guardHash() > 0) {
               Host.access$500(current);
            }
         }
      }

   }
}
