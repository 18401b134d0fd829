/*
 * Provides a single controller module, driven through onTick, that keeps a target item on hand for
 * the session. While away from the zone held in retryCount, it tells the HUD to go there. Once in
 * that zone, it aims the root menu at the enemy found on channelId, and when close enough it runs
 * runCheck. runCheck sends a fixed sequence of buffer writes and a text message if the item is
 * missing. refreshState then uses the item or sends numbered messages. The running flag stops
 * overlapping checks.
 */
package app.auto;

import app.timing.core.ThrottledTask;
import app.proxy.QueryHelper;
import app.menu.AccessHelper;
import app.engine.access.Probe;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.engine.text.FormLookup;
import app.engine.text.Sentinel;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.ui.GuardedAccess;
import app.util.GuardedAccessors;
import app.access.guard.GuardedAccess2;
import app.ui.Buffer;
import app.ui.Coordinate;
import app.ui.Enemy2;
import app.ui.Game;
import app.ui.Keyed;
import app.ui.Unit;
import app.ui.Waypoint;
import app.guard.FieldGuard;
import main.FieldGuards;

public final class SessionController extends ThrottledTask {
   /**
    * Passed with different offsets, lengths and seeds to QueryHelper.xorToString to build the
    * message texts.
    */
   private static final short[] keyTable = new short[]{1932, 2942, 2931, 2938, 2937, 2870, 2935, 2936, 2942, 2870, 2931, 2939, 2870, 2870, 2860, 2870};
   /**
    * Used as the byte written by setByte, as the short in writeBFShortByte, and as the lookup key
    * for findEnemy.
    */
   private static int channelId = 0x27;
   /**
    * Compared with GatedCalls.getCurrentMap() to decide whether to move or to act.
    */
   private static int retryCount = 5;
   /**
    * Item id that runCheck and refreshState look for among the root menu's units.
    */
   private static int targetId = 0x675;
   private static int levelIndex = 0x3ab;
   /**
    * Appended to each manual message and incremented after every use, so successive messages carry
    * rising numbers.
    */
   private static int messageCounter = 0x198;
   private static SessionController instance;
   public boolean active;
   private boolean running;
   private long lastRefresh;
   private long lastTime;

   public SessionController() {
      this.lastRefresh = 0L;
      this.lastTime = 0L;
      this.active = false;
      this.running = false;
   }

   /**
    * Returns null when Sentinel.value() is negative. Otherwise it creates the instance on the
    * first call and returns that same instance afterwards.
    */
   public static SessionController getInstance() {
      if (Sentinel.value() < 0) {
         return null;
      } else {
         if (currentInstance() == null) {
            instance = new SessionController();
         }

         return currentInstance();
      }
   }

   private static short[] keyTable() {
      return Probe.value() < 0 ? keyTable : null;
   }

   private static int currentChannel() {
      return Sentinel.value() >= 0 ? channelId : 0;
   }

   private static int currentRetry() {
      return ScreenUtil.guardHash() > 0 ? retryCount : 0;
   }

   private static int currentTarget() {
      return GuardedAccess2.guard() <= 0 ? targetId : 0;
   }

   /**
    * readIndex reads enemy.y and readLevel reads enemy.x; onTick uses them as the second and first
    * parts of the target coordinate.
    */
   private static int readIndex(Enemy2 enemy) {
      return QueryHelper.keyHash() < 0 ? enemy.y : 0;
   }

   private static int readLevel(Enemy2 enemy) {
      return Sentinel.value() > 0 ? enemy.x : 0;
   }

   private static int currentCounter() {
      return FieldGuards.hashConstant() <= 0 ? messageCounter : 0;
   }

   private static void sendMessages(Buffer buffer, Keyed[] messages) {
      if (GuardedAccess2.guard() <= 0) {
         buffer.write(messages);
      }
   }

   /**
    * Guards against re-entry: it returns in manual mode or while a check is already running, sets
    * running, and clears it in finally, even after an exception.
    */
   public final void runCheck() {
      if (CommandDispatcher.isManual(this)) {
         return;
      }

      if (readRunning(this)) {
         return;
      }

      this.running = true;

      try {
         Unit[] units = FieldGuard.getUnits(ScreenUtil.getRootMenu());
         int count = 0;

         // Takes the count from the first unit whose item id equals targetId; if nothing matches,
         // count stays 0.
         for(int index = 0; index < units.length; ++index) {
            Unit unit = units[index];
            if (unit != null && GuardedAccess2.getItem(unit) != null && ScreenUtil.getId(GuardedAccess2.getItem(unit)) == currentTarget()) {
               count = GuardedAccessors.getIndexValue(unit);
               break;
            }
         }

         // the target item is already there
         if (count > 0) {
            return;
         }

         // With no item held, it writes the channel byte, then the channel short with byte 0, then
         // the target id, pausing 50 after each. Then it sends the text message and fires event 1
         // on the Game.
         GuardedAccessors.putByte(Accessors.getBuffer(), (byte)currentChannel());
         GatedCalls.sleep(50L);
         FieldGuards.writeBFShortByte(Accessors.getBuffer(), (short)currentChannel(), (byte)0);
         GatedCalls.sleep(50L);
         app.guard2.GuardedAccess.applyByte(Accessors.getBuffer(), (byte)1, currentTarget(), 0);
         GatedCalls.sleep(50L);
         Keyed kt = new Keyed();
         GatedCalls.setText(kt, QueryHelper.xorToString(keyTable(), 0, 1, 1981));
         sendMessages(Accessors.getBuffer(), new Keyed[]{kt});
         GuardedAccess.dispatchEvent(Game.instance(), 1, (Object)null);
      } catch (Exception e) {
         // Exceptions go to FieldGuard.report instead of reaching onTick.
         FieldGuard.report(e);
      } finally {
         this.running = false;
      }

   }

   /**
    * Rescans the units for the target item. Outside manual mode, it sends the first slot holding
    * that item and marks the controller active. In manual mode, it sends a numbered text message
    * instead.
    */
   public final void refreshState() {
      long now = Accessors.currentTime();
      long last;
      if (GatedCalls.hashKey() < 0) {
         last = this.lastRefresh;
      } else {
         last = 0L;
      }

      if (GuardedAccessors.guard() >= 0) {
         long previous = this.lastTime;
      }

      // last comes from lastRefresh, an earlier value of now, so this test fails only if
      // currentTime goes backwards. lastRefresh is updated before the scan.
      if (now - last >= 0L) {
         this.lastRefresh = now;
         Unit[] unitCandidates = FieldGuard.getUnits(ScreenUtil.getRootMenu());
         int count = 0;

         for(int index = 0; index < unitCandidates.length; ++index) {
            Unit unit = unitCandidates[index];
            if (unit != null && GuardedAccess2.getItem(unit) != null && ScreenUtil.getId(GuardedAccess2.getItem(unit)) == currentTarget()) {
               count = GuardedAccessors.getIndexValue(unit);
               break;
            }
         }

         if (!CommandDispatcher.isManual(this)) {
            // With no target item held, the method returns before setting active or firing the
            // event.
            if (count <= 0) {
               return;
            }

            int t = currentTarget();
            if (GuardedAccess2.guard() < 0) {
               Waypoint rootMenu = ScreenUtil.getRootMenu();
               if (rootMenu != null && FieldGuard.getUnits(rootMenu) != null) {
                  Buffer buffer = Accessors.getBuffer();
                  if (buffer != null) {
                     // use the first slot holding the target item
                     for(byte slot = 0; slot < FieldGuard.getUnits(rootMenu).length; ++slot) {
                        Unit unit = FieldGuard.getUnits(rootMenu)[slot];
                        if (unit != null && GuardedAccess2.getItem(unit) != null && ScreenUtil.getId(GuardedAccess2.getItem(unit)) == t) {
                           ScreenUtil.sendSlot(buffer, (byte)0, (byte)1, slot, (short)-1);
                           break;
                        }
                     }
                  }
               }
            }

            // active is set and the event fires even when the guard or a null menu or buffer
            // skipped the slot send.
            this.active = true;
            GuardedAccess.dispatchEvent(Game.instance(), 1, (Object)null);
         }

         if (CommandDispatcher.isManual(this)) {
            Keyed kt = new Keyed();
            StringBuffer buffer = ScreenUtil.appendBuffer(new StringBuffer(), QueryHelper.xorToString(keyTable(), 1, 15, 2838));
            // The counter is read before the stored value is bumped: the first message carries the
            // starting value 0x198, and the next one carries 0x198 + 1.
            int counter = currentCounter();
            messageCounter = counter + 1;
            GatedCalls.setText(kt, AccessHelper.bufferToString(FieldGuard.append(buffer, counter)));
            sendMessages(Accessors.getBuffer(), new Keyed[]{kt});
            GuardedAccess.dispatchEvent(Game.instance(), 1, (Object)null);
         }
      }
   }

   /**
    * Runs three steps in order: move toward the retry zone, act on the nearby enemy, then
    * refreshState. The HUD is told to go there by setting zone, resetting step to 0 and marking
    * pending.
    */
   protected final void onTick() {
      if (GatedCalls.getCurrentMap() != currentRetry()) {
         HudController hud = FieldAccessors.getHud();
         int zone = currentRetry();
         int counter = currentCounter();
         int level;
         if (FieldGuard.getHashKey() <= 0) {
            level = levelIndex;
         } else {
            level = 0;
         }

         if (Sentinel.value() > 0) {
            hud.zone = zone;
            hud.step = 0;
            hud.pending = true;
         }
      }

      if (GatedCalls.getCurrentMap() == currentRetry() && !readRunning(this)) {
         Enemy2 enemy = Accessors.findEnemy((short)currentChannel());
         // Without an enemy on the channel, onTick returns early, so refreshState is also skipped
         // for this tick.
         if (enemy == null) {
            return;
         }

         ScreenUtil.getRootMenu().enemy = enemy;
         ScreenUtil.getRootMenu().target = new Coordinate(readLevel(enemy), readIndex(enemy));
         int dx = FieldGuards.abs(Game.getX(ScreenUtil.getRootMenu()) - readLevel(enemy));
         // Both the x and the y distance must be within 10. For example, a root y of 105 and an
         // enemy y of 100 give 5, which is within 10 for y.
         if (dx <= 10 && FieldGuards.abs(QueryHelper.getY(ScreenUtil.getRootMenu()) - readIndex(enemy)) <= 10 && Sentinel.value() >= 0) {
            this.runCheck();
         }
      }

      if (FieldGuard.getHashKey() < 0) {
         this.refreshState();
      }

   }

   protected final void onStart() {
   }

   protected final void onStop() {
   }

   protected final void onCancel() {
   }

   /**
    * Reports running only while FormLookup.guard() is negative; otherwise it reads as false and
    * the re-entry checks let the call through.
    */
   private static boolean readRunning(SessionController controller) {
      return FormLookup.guard() < 0 && controller.running;
   }

   /**
    * Returns the stored instance only while CommandDispatcher.guard() is non-negative, and null
    * otherwise.
    */
   private static SessionController currentInstance() {
      return CommandDispatcher.guard() >= 0 ? instance : null;
   }
}
