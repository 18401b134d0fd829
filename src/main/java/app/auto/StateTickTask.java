/*
 * Built with a throttle of 750 passed to ThrottledTask, each run moves an AutoBattle node one step
 * through its state machine. It reads the node's state and calls the AutoBattle accessor that
 * matches states 0 to 5. Each accessor call also needs a static check from another class to return
 * the required sign. Any other state does nothing.
 */
package app.auto;

import app.accessors.ScreenUtil;
import app.engine.text.FormLookup;
import app.engine.text.Sentinel;
import app.util.GuardedAccessors;
import app.access.guard.GuardedAccess2;
import app.task.ThrottledTask;
import app.ui.Game;
import app.guard.FieldGuard;

final class StateTickTask extends ThrottledTask {
   private AutoBattle node;

   StateTickTask(AutoBattle node, long worker) {
      super(750L);
      this.node = node;
   }

   /**
    * Returns the stored node only while FormLookup.guard() is negative and null otherwise, and
    * every case reads the node through this method.
    */
   private static AutoBattle nodeOf(StateTickTask task) {
      AutoBattle node;
      if (FormLookup.guard() < 0) {
         node = task.node;
      } else {
         node = null;
      }
      return node;
   }

   protected final void execute() {
      AutoBattle node = nodeOf(this);
      int state;
      if (ScreenUtil.guardHash() > 0) {
         state = AutoBattle.getState(node);
      } else {
         state = 0;
      }

      // If ScreenUtil.guardHash() is not positive, state falls back to 0 and case 0 runs. For
      // example, state 3 calls travelToSecondStop only when GuardedAccess2.guard() is at most 0.
      switch(state) {
      case 0: {
         AutoBattle current = nodeOf(this);
         if (FieldGuard.getHashKey() <= 0) {
            AutoBattle.checkStart(current);
         }
         break;
      }
      case 1: {
         AutoBattle current = nodeOf(this);
         if (Sentinel.value() >= 0) {
            AutoBattle.travelToFirstStop(current);
         }
         break;
      }
      case 2: {
         AutoBattle current = nodeOf(this);
         if (GuardedAccessors.guard() >= 0) {
            AutoBattle.processFirstStop(current);
         }
         break;
      }
      case 3: {
         AutoBattle current = nodeOf(this);
         if (GuardedAccess2.guard() <= 0) {
            AutoBattle.travelToSecondStop(current);
         }
         break;
      }
      case 4: {
         AutoBattle current = nodeOf(this);
         if (FieldGuard.getHashKey() < 0) {
            AutoBattle.processSecondStop(current);
         }
         break;
      }
      case 5: {
         AutoBattle current = nodeOf(this);
         if (Game.getHashKey() < 0) {
            AutoBattle.returnToStart(current);
         }
         break;
      }
      default:
         break;
      }

   }
}
