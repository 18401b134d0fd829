/*
 * Picks a screen point for side 0, 1 or 2 and passes it to QueryHelper.wakeLock. Outside screens
 * 85 to 91, each point comes from the current MenuButton list and is cached as an x value and a
 * code in a two-element slot array. When a slot holds a zero, fixed x positions are used instead:
 * 60, readXy() minus 60, or half of readXy(). On screens 85 to 91, sides 0 and 1 use those fixed
 * points, and side 2 aims at the first enemy whose clamped code is between 30 and 36. update is
 * the entry point and is itself gated by a hash check.
 */
package app.guard2;

import app.auto.GatedCalls;
import app.util.FieldAccessors;
import app.util.CommandDispatcher;
import app.util.GuardedAccessors;
import app.ui.Enemy2;
import app.ui.GuardedAccess;
import app.ui.MenuButton;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.menu.AccessHelper;
import app.access.guard.GuardedAccess2;
import app.proxy.QueryHelper;
import app.guard.FieldGuard;

public final class Positioner {
   private static int[] leftSlots;
   private static int[] centerSlots;
   private static int[] rightSlots;

   // Steps up from 50 in units of 24 until the range check passes, then rounds down to a multiple of 24.
   public static int roundDown24(int value) {
      int candidate = 50;

      for (int attempt = 0; attempt < 30; attempt++) {
         candidate = candidate + 24;
         if (FieldAccessors.checkRange(value, candidate, 2)) {
            // For example, candidate 74 is not a multiple of 24 (74 % 24 = 2), so 72 is returned,
            // and candidate 98 gives 96. If no attempt passes, the loop ends with 50 + 30 × 24 =
            // 770, which is returned without rounding.
            return candidate % 24 != 0 ? candidate - candidate % 24 : candidate;
         }
      }

      return candidate;
   }

   private static void applyPosition(int side) {
      int screen = GatedCalls.getXt();
      boolean inRange = ScreenUtil.guardHash() <= 0 ? false : RouteConfig.isInRange85To91(screen);
      if (!inRange) {
         if (GuardedAccessors.getHashOffset() > 0) {
            if (GuardedAccess.getHashKey() <= 0) {
               // The slot arrays are recreated only under this check. Otherwise the values from
               // earlier calls remain until a button overwrites them.
               leftSlots = new int[2];
               centerSlots = new int[2];
               rightSlots = new int[2];
            }

            int count = Accessors.sizeOf(AccessHelper.getXJList());
            // With exactly two buttons, one goes to the left slot and one to the right. The first
            // button goes left if both buttons lie within 60 of the left edge, both lie near the
            // right edge, or the first has the smaller position. In every other case the two are
            // swapped. Left x is the button's start plus 15, and right x is its position minus 15.
            if (count == 2) {
               MenuButton first = (MenuButton)GatedCalls.elementAt2(AccessHelper.getXJList(), 0);
               MenuButton second = (MenuButton)GatedCalls.elementAt2(AccessHelper.getXJList(), 1);
               if (CommandDispatcher.getPos(first) < 60 && CommandDispatcher.getPos(second) < 60
                  || Ids.getStart(first) > app.access.guard.GuardedAccess.readXy() - 60 && Ids.getStart(second) > app.access.guard.GuardedAccess.readXy() - 60
                  || CommandDispatcher.getPos(first) < CommandDispatcher.getPos(second)) {
                  getLeftSlots()[0] = Ids.getStart(first) + 15;
                  getLeftSlots()[1] = GuardedAccessors.getCode(first);
                  getRightSlots()[0] = CommandDispatcher.getPos(second) - 15;
                  getRightSlots()[1] = GuardedAccessors.getCode(second);
               } else {
                  getLeftSlots()[0] = Ids.getStart(second) + 15;
                  getLeftSlots()[1] = GuardedAccessors.getCode(second);
                  getRightSlots()[0] = CommandDispatcher.getPos(first) - 15;
                  getRightSlots()[1] = GuardedAccessors.getCode(first);
               }
            } else {
               // For any other button count, each button is classified by how close it is to an
               // edge, within 60. A later button that falls in the same class overwrites the
               // earlier one's slot.
               for (int i = 0; i < count; i++) {
                  MenuButton button = (MenuButton)GatedCalls.elementAt2(AccessHelper.getXJList(), i);
                  if (CommandDispatcher.getPos(button) < 60) {
                     getLeftSlots()[0] = Ids.getStart(button) + 15;
                     getLeftSlots()[1] = GuardedAccessors.getCode(button);
                  } else if (Ids.getStart(button) > app.access.guard.GuardedAccess.readXy() - 60) {
                     getRightSlots()[0] = CommandDispatcher.getPos(button) - 15;
                     getRightSlots()[1] = GuardedAccessors.getCode(button);
                  } else {
                     getCenterSlots()[0] = Ids.getStart(button) + 15;
                     getCenterSlots()[1] = GuardedAccessors.getCode(button);
                  }
               }
            }
         }

         int x;
         int y;
         switch (side) {
            case 0:
               // A slot is used only when both its x and its code are nonzero. A cached x of 0
               // counts as empty and triggers the fallback point.
               if (getLeftSlots()[0] != 0 && getLeftSlots()[1] != 0) {
                  x = getLeftSlots()[0];
                  y = getLeftSlots()[1];
               } else {
                  x = 60;
                  // In every fallback, y comes from roundDown24 applied to the chosen x.
                  y = roundDown24(60);
               }
               break;
            case 1:
               if (getRightSlots()[0] != 0 && getRightSlots()[1] != 0) {
                  x = getRightSlots()[0];
                  y = getRightSlots()[1];
               } else {
                  x = app.access.guard.GuardedAccess.readXy() - 60;
                  y = roundDown24(app.access.guard.GuardedAccess.readXy() - 60);
               }
               break;
            case 2:
               if (getCenterSlots()[0] != 0 && getCenterSlots()[1] != 0) {
                  x = getCenterSlots()[0];
                  y = getCenterSlots()[1];
               } else {
                  x = app.access.guard.GuardedAccess.readXy() / 2;
                  y = roundDown24(app.access.guard.GuardedAccess.readXy() / 2);
               }
               break;
            default:
               // An unknown side still sends the point (0, 0) to wakeLock.
               y = 0;
               x = 0;
         }

         QueryHelper.wakeLock(x, y);
         // After positioning, screens 7, 14 and 0 run runEF on the value from Accessors.getEx();
         // all other screens clear that buffer instead.
         if (GatedCalls.getXt() == 7 || GatedCalls.getXt() == 14 || GatedCalls.getXt() == 0) {
            GuardedAccess.runEF(Accessors.getEx());
         } else {
            AccessHelper.clearBuffer(Accessors.getEx());
         }
      } else {
         if (GuardedAccess2.getHashKey() > 0) {
            switch (side) {
               case 0:
                  QueryHelper.wakeLock(60, roundDown24(60));
                  break;
               case 1:
                  QueryHelper.wakeLock(app.access.guard.GuardedAccess.readXy() - 60, roundDown24(app.access.guard.GuardedAccess.readXy() - 60));
                  break;
               case 2:
                  // Only the first matching enemy is used: it becomes the root menu's targetEnemy,
                  // and the aim point is its pivot with y reduced by 3. Either pivot coordinate is
                  // replaced by 0 if its guard check fails.
                  for (int i = 0; i < Accessors.sizeOf(AccessHelper.getEWList()); i++) {
                     Enemy2 enemy = (Enemy2)GatedCalls.elementAt2(AccessHelper.getEWList(), i);
                     if (GuardedAccessors.clampCode(QueryHelper.getNq(enemy)) >= 30 && GuardedAccessors.clampCode(QueryHelper.getNq(enemy)) <= 36) {
                        ScreenUtil.getRootMenu().targetEnemy = enemy;
                        QueryHelper.wakeLock(
                           ScreenUtil.guardHash() >= 0 ? enemy.pivotX : 0, (Ids.getKeyHash() <= 0 ? enemy.pivotY : 0) - 3
                        );
                        break;
                     }
                  }
            }
         }
      }
   }

   public static void update(int side) {
      if (GuardedAccess.getHashKey() < 0) {
         applyPosition(side);
      }
   }

   /**
    * Each slot getter returns null when its guard check fails, and indexing the result then throws
    * NullPointerException.
    */
   private static int[] getLeftSlots() {
      return FieldGuard.getHashKey() <= 0 ? leftSlots : null;
   }

   private static int[] getRightSlots() {
      return FieldGuard.getHashKey() < 0 ? rightSlots : null;
   }

   private static int[] getCenterSlots() {
      return CommandDispatcher.getSlotCount() > 0 ? centerSlots : null;
   }
}
