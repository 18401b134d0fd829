/*
 * Drives the list screen through a fixed sequence. It selects the given index and opens that item,
 * sends a text message built from packetKey, opens the active form's soft-right item, and finally
 * clears the screen's active flag. Pauses of 200, 1000 and 500 separate the steps, and resetCache
 * runs after the selection and again at the end.
 */
package app.auto;

import app.proxy.QueryHelper;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.engine.text.FormLookup;
import app.ui.GuardedAccess;
import app.util.GuardedAccessors;
import app.ui.Buffer;
import app.ui.Game;
import app.ui.Keyed;
import app.ui.ListScreen;
import app.ui.MenuForm;
import app.ui.MenuItem2;
import app.guard.FieldGuard;

final class DelayedSendRunnable implements Runnable {
   /**
    * Passed with offset 0, length 11 (the whole array) and seed 1893 to QueryHelper.xorToString
    * to build the message text.
    */
   private static final short[] packetKey = new short[]{
      1809, 1796, 1803, 1861, 1809, 1805, 1808, 1861, 1803, 1815, 1802
   };
   private int delay;

   DelayedSendRunnable(int delay) {
      this.delay = delay;
   }

   public final void run() {
      int selection = 0;
      try {
         ListScreen screen = Accessors.getListScreen();
         // delay serves as the selected index, not as a wait. If FieldGuard.getHashKey() is not
         // negative, the selection is 0.
         if (FieldGuard.getHashKey() < 0) {
            selection = this.delay;
         }

         screen.selected = selection;
         GuardedAccessors.resetCache();
         GatedCalls.sleep(200L);
         // A negative selection means nothing is chosen, so no item is opened.
         if (ScreenUtil.getSelected(Accessors.getListScreen()) >= 0) {
            MenuItem2 item = (MenuItem2)GatedCalls.elementAt2(Accessors.getItems(Accessors.getListScreen()), ScreenUtil.getSelected(Accessors.getListScreen()));
            if (item != null) {
               GuardedAccessors.open(item);
            }
         }

         GatedCalls.sleep(1000L);
         Keyed kt = new Keyed();
         short[] key;
         if (QueryHelper.keyHash() <= 0) {
            key = packetKey;
         } else {
            key = null;
         }

         GatedCalls.setText(kt, QueryHelper.xorToString(key, 0, 11, 1893));
         Buffer buffer = Accessors.getBuffer();
         // The message is written only while FormLookup.guard() is negative.
         if (FormLookup.guard() < 0) {
            buffer.write(new Keyed[]{kt});
         }

         GatedCalls.sleep(500L);
         // findHandler is called twice; the null check applies to the first result.
         if (FormLookup.activeForm() != null && findHandler(FormLookup.activeForm()) != null) {
            GuardedAccessors.open(findHandler(FormLookup.activeForm()));
         }

      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         ListScreen current = Accessors.getListScreen();
         if (current != null) {
            current.active = false;
         }
         GuardedAccessors.resetCache();
      }

   }

   /**
    * Returns the form's softRightKey as a MenuItem2 while Game.getHashKey() is at most 0, and null
    * otherwise.
    */
   private static MenuItem2 findHandler(MenuForm form) {
      return (MenuItem2)(Game.getHashKey() <= 0 ? form.softRightKey : null);
   }
}
