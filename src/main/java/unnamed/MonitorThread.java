package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class MonitorThread extends Thread {
   public static boolean ConfigOption;
   public static int ITEM_OBTAIN;
   /**
    * Slices used below are contiguous: 0-6, 6-16, 16-28, 28-57, 57-61, 61-79 (79 entries).
    * Resizing any slice shifts every later offset.
    */
   private static final short[] encodedData = new short[]{
      2107, 5790, 2086, 2159, 2398, 2094, 544, 7395, 556, 610, 545, 554,
      7307, 610, 545, 689, 1672, 6219, 1668, 1738, 1673, 6221, 1668, 1738, 1694, 1666, 1536, 1671, 1353, 1386,
      1398, 1343, 1395, 1517, 1393, 1400, 1343, 1394, 7104, 1343, 1400, 1398, 7108, 1398, 1343, 1399, 7102, 1393,
      1343, 1388, 7158, 1404, 1343, 1394, 7102, 1393, 1399, 1418, 1469, 1468, 1461, 1297, 1330, 1454, 1332, 1341,
      1402, 1099, 7101, 1402, 1326, 1331, 7067, 1335, 1402, 1332, 1113, 1332, 1341
   };
   private int level;

   static {
      GuardedAccessors.initialize(10);
      if (AppContext.getGateValue() > 0) {
      }
   }

   /**
    * Clears ConfigOption only while running and the text matches. The first three checks use
    * normalized text, the last uses the raw text.
    */
   public static void validate(String text) {
      if (GameAccessors.isRunning()
         && (
            ArrayUtil.matches(GuardedAccessors.normalize(text), BitWriter.decode(getEncodedData(), 0, 6, 2127))
               || GuardedAccessors.contains(
                  GuardedAccessors.normalize(text), XorStringDecoder.decode(getEncodedData(), 6, 10, 578)
               )
               || GuardedAccessors.contains(
                  GuardedAccessors.normalize(text), BitWriter.decode(getEncodedData(), 16, 12, 1770)
               )
               || GuardedAccessors.contains(text, XorStringDecoder.decode(getEncodedData(), 28, 29, 1311))
         )) {
         ConfigOption = false;
      }
   }

   private static short[] getEncodedData() {
      // Callers get null whenever the gate hash is positive.
      return GameAccessors.getGateHash() <= 0 ? encodedData : null;
   }

   @Override
   public final void run() {
      while (GameAccessors.isRunning()) {
         try {
            // For a mode outside 0..3, base and limit stay 0, so any non-negative current passes
            // and level keeps its previous value.
            long base = 0L;
            if (ArrayUtil.getMode() == 0) {
               base = BitWriter.getThreshold(GuardedAccessors.getTarget());
            } else if (ArrayUtil.getMode() == 1) {
               base = AppContext.getThreshold(GuardedAccessors.getTarget());
            } else if (ArrayUtil.getMode() == 2) {
               base = GuardedAccessors.getThreshold(GuardedAccessors.getTarget());
            } else if (ArrayUtil.getMode() == 3) {
               base = GameAccessor.getThreshold(GuardedAccessors.getTarget());
            }

            long step = 0L;
            if (ArrayUtil.getMode() == 0 || ArrayUtil.getMode() == 1) {
               step = 1000L;
            } else {
               step = StateAccessors.openConnectionStream(GuardedAccessors.getTarget());
            }

            long current = GameAccessors.getCurrentValue(GuardedAccessors.getTarget());
            long limit = 0L;
            if (ArrayUtil.getMode() == 3) {
               // Example: base 2 gives limit 52000.
               limit = 50000L + base * 1000L;
            } else if (ArrayUtil.getMode() == 2) {
               limit = base * step;
            } else if (ArrayUtil.getMode() == 1 || ArrayUtil.getMode() == 0) {
               // Example: base 500, step 1000 gives limit 1500.
               limit = base + step;
            }

            if (current >= limit) {
               // pick the level (1, 10 or 100) from how far the current value exceeds the base
               if (ArrayUtil.getMode() == 0 || ArrayUtil.getMode() == 1) {
                  // With base + step = 1500, bounds are 15900 and 249000. A current exactly on a
                  // bound sets no level and leaves the old one.
                  if (current > base && current < 10L * (180L + 2L * (base + step)) / 2L) {
                     this.level = 1;
                  }

                  if (current > 10L * (180L + 2L * (base + step)) / 2L
                     && current < 100L * (1980L + 2L * (base + step)) / 2L) {
                     this.level = 10;
                  }

                  if (current > 100L * (1980L + (step + base << 1)) / 2L) {
                     this.level = 100;
                  }
               } else if (ArrayUtil.getMode() == 2) {
                  // Division happens before multiplying by step. For base 3, step 2, bounds are
                  // 150 and 10500.
                  if (current > base && current < 10L * (9L + 2L * base) / 2L * step) {
                     this.level = 1;
                  }

                  if (current > 10L * (9L + 2L * base) / 2L * step && current < 100L * (99L + 2L * base) / 2L * step) {
                     this.level = 10;
                  }

                  if (current > 100L * (99L + (base << 1)) / 2L * step) {
                     this.level = 100;
                  }
               } else if (ArrayUtil.getMode() == 3) {
                  this.level = 1;
               }

               GuardedAccessors.applyLevel(
                  AppContext.getHandler(),
                  ArrayUtil.getMode(),
                  GuardedAccessors.getGateState() >= 0 ? this.level : 0
               );
               // An exception before this skips this sleep; the catch block pauses before the retry.
               GuardedAccessors.sleep(500L);
            } else {
               ConfigOption = false;
               GameAccessor.sendMessage(
                  GameAccessors.getChannel(), ArrayUtil.decode(getEncodedData(), 61, 18, 1370), 0
               );
               break;
            }
         } catch (Exception e) {
            // errors are reported and the check is retried after a pause
            e.printStackTrace();
            try {
               GuardedAccessors.sleep(500L);
            } catch (Exception ignored) {
            }
         }
      }

      // Reached when running stops or current drops below limit; -1 marks the stopped state.
      ConfigOption = false;
      ITEM_OBTAIN = -1;
      this.level = -1;
      GameAccessor.sendMessage(GameAccessors.getChannel(), XorStringDecoder.decode(getEncodedData(), 57, 4, 1490), 0);
   }
}
