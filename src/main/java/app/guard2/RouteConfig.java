/*
 * Builds a navigation table in which each source id maps to a list of RouteStep objects, each
 * naming a target id and how to reach it. initRoutes first resets routeMap and routeList. It then
 * links ordered id chains so that each member points to its neighbours, adds one-way steps through
 * initLinks, and appends labelled RouteEntry groups to the list from AccessHelper.getNHList(). All
 * steps go into the map returned by GuardedAccess2.getNG(), and the add helpers create each per-id
 * list on first use. Every stage is gated by a hash check, and when a check fails the whole block
 * is skipped without an error.
 */
package app.guard2;

import app.auto.GatedCalls;
import app.util.FieldAccessors;
import app.util.CommandDispatcher;
import app.ui.GuardedAccess;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.access.guard.GuardedAccess2;
import app.proxy.QueryHelper;
import app.guard.FieldGuard;
import main.FieldGuards;

import jx.ArrayList;
import jx.HashMap;
import jx.List;
import jx.Map;

public final class RouteConfig {
   public static final int[] groupA = new int[]{43, 22, 7, 8, 9, 11, 12, 13, 10, 31, 32, 33, 34, 43, 25};
   public static final int[] groupF = new int[]{44, 23, 14, 15, 16, 17, 18, 20, 19, 35, 36, 37, 38, 52, 44, 26, 84, 113, 127, 129};
   public static final int[] groupD = new int[]{
      42, 21, 0, 1, 2, 3, 4, 5, 6, 27, 28, 29, 30, 47, 42, 24, 53, 58, 59, 60, 61, 62, 55, 56, 54, 57
   };
   public static final int[] groupE = new int[]{102, 92, 93, 94, 96, 97, 98, 99, 100, 103};
   public static final int[] groupV = new int[]{109, 108, 107, 110, 106, 105};
   public static final int[] groupB = new int[]{68, 69, 70, 71, 72, 64, 65, 63, 66, 67, 73, 74, 75, 76, 77, 81, 82, 83, 79, 80, 131, 132, 133};
   public static final int[] groupC = new int[]{46, 45, 48, 50, 154, 155, 166};
   public static Map routeMap;
   /** Widths and offsets of the route groups, read through AccessHelper; no group table fills them yet. */
   public static int[] groupWidths;
   public static int[] groupOffsets;
   public static List routeList;
   public static final int[] groupZ = new int[]{153, 156, 157, 158, 159};
   public static final int[] groupY = new int[]{149, 147, 152, 151, 148};
   /**
    * These are the same three ids, in the same order, that isTripleRoute tests for.
    */
   public static final int[] groupW = new int[]{21, 22, 23};
   public static final int[] groupX = new int[]{123, 124, 122};
   /**
    * This array is the shared source for every label string. Each decode call reads one slice of
    * it, given by a start offset, a length and a key; for example, offset 52 with length 6 gives
    * the first RouteEntry label. The slices used in initLinks and initRoutes run back to back from
    * 0 to 124 and cover all 125 values. Inserting or removing a value therefore shifts every later
    * slice.
    */
   private static final short[] encodedData = new short[]{
      2213,
      2072,
      2178,
      2251,
      2184,
      2179,
      2206,
      2194,
      5676,
      2181,
      2063,
      5784,
      2169,
      2098,
      2097,
      2092,
      2169,
      2095,
      5800,
      2106,
      2169,
      2107,
      2104,
      2103,
      2110,
      1409,
      1413,
      2430,
      5837,
      2049,
      2126,
      2085,
      2063,
      2051,
      2059,
      1558,
      6613,
      1896,
      1889,
      1830,
      2043,
      628,
      7395,
      514,
      622,
      706,
      588,
      581,
      514,
      611,
      592,
      599,
      705,
      7254,
      695,
      761,
      767,
      631,
      267,
      301,
      446,
      310,
      383,
      78,
      8186,
      299,
      2480,
      2463,
      2451,
      2459,
      2453,
      1735,
      1790,
      1766,
      1787,
      1790,
      1526,
      1497,
      1492,
      1493,
      1376,
      1156,
      1173,
      1370,
      1363,
      1300,
      1368,
      1365,
      1373,
      1325,
      1281,
      1282,
      1290,
      947,
      911,
      774,
      919,
      967,
      907,
      898,
      904,
      3021,
      3054,
      3059,
      3045,
      2982,
      3056,
      5495,
      3045,
      2982,
      3044,
      3047,
      3048,
      3041,
      1436,
      1471,
      1470,
      1527,
      1424,
      1462,
      1444,
      3285,
      3318,
      3199,
      3325
   };

   /**
    * Appends one step to the list for fromId, creating an empty list first if fromId has no key
    * yet. Steps for the same source accumulate in call order, and every map access boxes the id
    * through QueryHelper.boxIfNoneActive.
    */
   private static void addStep(int fromId, int toId, int action, int slot, int variant, int extra, boolean custom, int x, int y) {
      if (!AccessHelper.containsKey(GuardedAccess2.getNG(), QueryHelper.boxIfNoneActive(fromId))) {
         Ids.putList(GuardedAccess2.getNG(), QueryHelper.boxIfNoneActive(fromId), new ArrayList());
      }

      Accessors.addItem(
         (List)ScreenUtil.mapGet(GuardedAccess2.getNG(), QueryHelper.boxIfNoneActive(fromId)),
         new RouteStep(toId, action, slot, variant, extra, custom, x, y)
      );
   }

   /**
    * Runs only when FieldAccessors.hashGuard() is zero or below. Both arguments are cast to
    * String, so a null passes through but any non-String value throws ClassCastException.
    */
   private static void addStepIfReady(int fromId, int toId, int action, Object label, Object detail) {
      if (FieldAccessors.hashGuard() <= 0) {
         addNamedStep(fromId, toId, action, (String)label, (String)detail);
      }
   }

   /**
    * Uses the RouteStep constructor that takes a label and a detail text instead of numeric
    * fields. Custom is fixed to false and the position to (-1, -1).
    */
   private static void addNamedStep(int fromId, int toId, int action, String label, String detail) {
      if (!AccessHelper.containsKey(GuardedAccess2.getNG(), QueryHelper.boxIfNoneActive(fromId))) {
         Ids.putList(GuardedAccess2.getNG(), QueryHelper.boxIfNoneActive(fromId), new ArrayList());
      }

      Accessors.addItem(
         (List)ScreenUtil.mapGet(GuardedAccess2.getNG(), QueryHelper.boxIfNoneActive(fromId)), new RouteStep(toId, action, label, detail, null, false, -1, -1)
      );
   }

   /**
    * Acts only when GuardedAccess2.getHashKey() is positive. The argument must be an int[], or the
    * cast throws.
    */
   private static void linkIfActive(Object chain) {
      if (GuardedAccess2.getHashKey() > 0) {
         linkChain((int[])chain);
      }
   }

   /**
    * Scans GatedCalls.getNE() linearly and returns false for an empty table. initRoutes registers
    * the same table under one of its RouteEntry labels.
    */
   public static boolean isInSetA(int id) {
      int[] ids = GatedCalls.getNE();
      int length = ids.length;

      for (int i = 0; i < length; i++) {
         if (ids[i] == id) {
            return true;
         }
      }

      return false;
   }

   /**
    * Performs the same linear scan over AccessHelper.getNwTable(), which initRoutes uses as the id
    * table of its first RouteEntry.
    */
   public static boolean isInSetB(int id) {
      int[] ids = AccessHelper.getNwTable();
      int length = ids.length;

      for (int i = 0; i < length; i++) {
         if (id == ids[i]) {
            return true;
         }
      }

      return false;
   }

   /**
    * Both ends are inclusive, so 85 and 91 match. Positioner uses this test to switch to its
    * fixed-point and enemy-targeting branch.
    */
   public static boolean isInRange85To91(int id) {
      return id >= 85 && id <= 91;
   }

   /**
    * The extra argument is not forwarded: addStep always receives -1 in its place. Steps are added
    * only when ScreenUtil.guardHash() is zero or above.
    */
   private static void addStepIfEnabled(int fromId, int toId, int action, int slot, int variant, int extra, boolean custom, int x, int y) {
      if (ScreenUtil.guardHash() >= 0) {
         addStep(fromId, toId, action, slot, variant, -1, custom, x, y);
      }
   }

   // Links every id of the chain to its neighbours: -1 towards the previous one, 1 towards the next one.
   private static void linkChain(int[] chain) {
      for (int i = 0; i < chain.length; i++) {
         if (!AccessHelper.containsKey(GuardedAccess2.getNG(), QueryHelper.boxIfNoneActive(chain[i]))) {
            Ids.putList(GuardedAccess2.getNG(), QueryHelper.boxIfNoneActive(chain[i]), new ArrayList());
         }

         List steps = (List)ScreenUtil.mapGet(GuardedAccess2.getNG(), QueryHelper.boxIfNoneActive(chain[i]));
         // The first element gets no backward link and the last gets no forward link. For the
         // chain {0, 21}, id 0 gains a step to 21 with count 1, and id 21 gains a step to 0 with
         // count -1.
         if (i != 0) {
            RouteStep previous = new RouteStep(chain[i - 1], -1, -1, -1, -1, false, -1, -1);
            // The direction is stored in count after construction, because this constructor call
            // sets every numeric field to -1.
            previous.count = -1;
            Accessors.addItem(steps, previous);
         }

         if (i != chain.length - 1) {
            RouteStep next = new RouteStep(chain[i + 1], -1, -1, -1, -1, false, -1, -1);
            next.count = 1;
            Accessors.addItem(steps, next);
         }
      }
   }

   /**
    * A null array or any length other than 3 returns false before indexing, so this method never
    * throws for short arrays.
    */
   public static boolean isTripleRoute(int[] ids) {
      return ids != null && ids.length == 3 ? ids[0] == 21 && ids[1] == 22 && ids[2] == 23 : false;
   }

   /**
    * routeMap and routeList are replaced with new empty collections on every call. The steps in
    * the map from GuardedAccess2.getNG() are not cleared here.
    */
   public static void initRoutes() {
      routeMap = new HashMap();
      routeList = new ArrayList();
      // An id that appears in several chains collects links from each one. For example, {1, 47}
      // gives 47 a backward link to 1, {47, 111} gives it a forward link to 111, and {47, 46, 45,
      // 48} adds another forward link to 46.
      if (ScreenUtil.guardHash() > 0) {
         linkIfActive(new int[]{0, 21});
         linkIfActive(new int[]{1, 47});
         linkIfActive(new int[]{47, 111});
         linkIfActive(new int[]{2, 24});
         linkIfActive(new int[]{5, 29});
         linkIfActive(new int[]{7, 22});
         linkIfActive(new int[]{9, 25});
         linkIfActive(new int[]{13, 33});
         linkIfActive(new int[]{14, 23});
         linkIfActive(new int[]{16, 26});
         linkIfActive(new int[]{20, 37});
         linkIfActive(new int[]{39, 21});
         linkIfActive(new int[]{40, 22});
         linkIfActive(new int[]{41, 23});
         linkIfActive(new int[]{109, 105});
         linkIfActive(new int[]{109, 106});
         linkIfActive(new int[]{106, 107});
         linkIfActive(new int[]{108, 105});
         linkIfActive(new int[]{80, 105});
         linkIfActive(new int[]{3, 27, 28, 29, 30});
         linkIfActive(new int[]{11, 31, 32, 33, 34});
         linkIfActive(new int[]{17, 35, 36, 37, 38});
         linkIfActive(new int[]{109, 108, 107, 110, 106});
         linkIfActive(new int[]{47, 46, 45, 48});
         linkIfActive(new int[]{131, 132, 133});
         linkIfActive(new int[]{42, 0, 1, 2, 3, 4, 5, 6});
         linkIfActive(new int[]{43, 7, 8, 9, 11, 12, 13, 10});
         linkIfActive(new int[]{52, 44, 14, 15, 16, 17, 18, 20, 19});
         linkIfActive(new int[]{53, 58, 59, 60, 61, 62, 55, 56, 54, 57});
         linkIfActive(new int[]{68, 69, 70, 71, 72, 64, 65, 63, 66, 67, 73, 74, 75, 76, 77, 81, 82, 83, 79, 80});
         linkIfActive(new int[]{102, 92, 93, 94, 96, 97, 98, 99, 100, 103});
         linkIfActive(new int[]{153, 156, 157, 158, 159});
         linkIfActive(new int[]{46, 45, 48, 50, 154, 155, 166});
         linkIfActive(new int[]{149, 147, 152, 151, 148});
         linkIfActive(new int[]{139, 140});
         linkIfActive(new int[]{160, 161, 162, 163});
         linkIfActive(new int[]{84, 104});
         linkIfActive(new int[]{123, 124, 122});
      }

      // One-way and fallback steps are added only when GuardedAccess.getHashKey() is negative,
      // independently of the chain links above.
      if (GuardedAccess.getHashKey() < 0) {
         initLinks();
      }

      // Each entry pairs a label decoded from one encodedData slice with an id table. Entries are
      // appended in this order, so their positions in the list follow the order of these calls.
      if (MenuStrings.seedHash() <= 0) {
         Accessors.addItem(
            AccessHelper.getNHList(), new RouteEntry(AccessHelper.readXorChars(getEncodedData(), 52, 6, 663), AccessHelper.getNwTable())
         );
         Accessors.addItem(AccessHelper.getNHList(), new RouteEntry(QueryHelper.xorToString(getEncodedData(), 58, 8, 351), FieldGuard.getNd()));
         Accessors.addItem(AccessHelper.getNHList(), new RouteEntry(FieldAccessors.xorToString(getEncodedData(), 66, 5, 2558), QueryHelper.getNa()));
         Accessors.addItem(
            AccessHelper.getNHList(), new RouteEntry(AccessHelper.readXorChars(getEncodedData(), 71, 5, 1695), FieldGuards.getIntArrayNF())
         );
         Accessors.addItem(AccessHelper.getNHList(), new RouteEntry(AccessHelper.readXorChars(getEncodedData(), 76, 4, 1456), GatedCalls.getNB()));
         Accessors.addItem(AccessHelper.getNHList(), new RouteEntry(Accessors.xorToString(getEncodedData(), 80, 9, 1332), GatedCalls.getNE()));
         Accessors.addItem(
            AccessHelper.getNHList(), new RouteEntry(MenuStrings.decodeShorts(getEncodedData(), 89, 4, 1390), app.access.guard.GuardedAccess.readNv())
         );
         Accessors.addItem(AccessHelper.getNHList(), new RouteEntry(FieldGuards.xorToString(getEncodedData(), 93, 8, 999), GatedCalls.getNC()));
         Accessors.addItem(
            AccessHelper.getNHList(), new RouteEntry(app.access.guard.GuardedAccess.decode(getEncodedData(), 101, 13, 2950), FieldGuards.getIntArrayNZ())
         );
         Accessors.addItem(AccessHelper.getNHList(), new RouteEntry(AccessHelper.readXorChars(getEncodedData(), 114, 7, 1495), AccessHelper.getNyTable()));
         Accessors.addItem(AccessHelper.getNHList(), new RouteEntry(FieldAccessors.xorToString(getEncodedData(), 121, 4, 3230), ScreenUtil.getNxArray()));
      }
   }

   /**
    * Adds directed steps one at a time, so a two-way connection needs two calls. For example, 24
    * to 25 uses action 10 with slot 0, and the reverse 25 to 24 uses action 11. Calls with custom
    * set to true carry screen coordinates instead of slot values; for example, 155 to 166 uses
    * (1400, 600).
    */
   private static void initLinks() {
      addStepIfEnabled(19, 68, 12, 1, -1, -1, false, -1, -1);
      addStepIfEnabled(19, 109, 12, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(19, 109, 12, 1, -1, -1, false, -1, -1);
      addStepIfEnabled(24, 25, 10, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(24, 26, 10, 1, -1, -1, false, -1, -1);
      addStepIfEnabled(24, 84, 10, 2, -1, -1, false, -1, -1);
      addStepIfEnabled(25, 24, 11, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(25, 26, 11, 1, -1, -1, false, -1, -1);
      addStepIfEnabled(25, 84, 11, 2, -1, -1, false, -1, -1);
      addStepIfEnabled(26, 24, 12, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(26, 25, 12, 1, -1, -1, false, -1, -1);
      addStepIfEnabled(26, 84, 12, 2, -1, -1, false, -1, -1);
      addStepIfEnabled(27, 102, 38, 1, -1, -1, false, -1, -1);
      addStepIfEnabled(27, 53, 25, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(28, 102, 38, 1, -1, -1, false, -1, -1);
      addStepIfEnabled(29, 102, 38, 1, -1, -1, false, -1, -1);
      addStepIfEnabled(45, 48, 19, 3, -1, -1, false, -1, -1);
      addStepIfEnabled(52, 127, 44, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(52, 129, 23, 2, -1, -1, false, -1, -1);
      addStepIfEnabled(52, 113, 23, 1, -1, -1, false, -1, -1);
      addStepIfEnabled(68, 19, 12, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(80, 131, 60, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(102, 27, 38, 1, -1, -1, false, -1, -1);
      addStepIfEnabled(113, 52, 22, 4, -1, -1, false, -1, -1);
      addStepIfEnabled(127, 52, 44, 2, -1, -1, false, -1, -1);
      addStepIfEnabled(129, 52, 23, 3, -1, -1, false, -1, -1);
      addStepIfEnabled(131, 80, 60, 1, -1, -1, false, -1, -1);
      // The label and detail come from consecutive encodedData slices at offsets 0 and 10. The
      // other labelled steps below pass a null detail.
      addStepIfReady(5, 153, 13, AccessHelper.readXorChars(getEncodedData(), 0, 10, 2283), AccessHelper.readXorChars(getEncodedData(), 10, 15, 2137));
      addStepIfReady(153, 156, 47, AccessHelper.readXorChars(getEncodedData(), 25, 2, 1486), null);
      addStepIfEnabled(48, 50, 20, 3, 1, -1, false, -1, -1);
      addStepIfEnabled(50, 154, 44, 1, -1, -1, false, -1, -1);
      addStepIfEnabled(154, 155, 44, 1, -1, -1, false, -1, -1);
      addStepIfEnabled(50, 48, 44, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(48, 45, 20, 3, 0, -1, false, -1, -1);
      addStepIfEnabled(154, 50, 55, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(155, 154, 44, 0, -1, -1, false, -1, -1);
      addStepIfReady(153, 5, 10, ScreenUtil.decodeChars(getEncodedData(), 27, 8, 2158), null);
      addStepIfEnabled(155, 166, -1, -1, -1, -1, true, 1400, 600);
      addStepIfEnabled(46, 47, -1, -1, -1, -1, true, 80, 700);
      addStepIfEnabled(45, 46, -1, -1, -1, -1, true, 80, 700);
      addStepIfEnabled(46, 45, -1, -1, -1, -1, true, 380, 90);
      addStepIfEnabled(0, 149, 67, 3, 0, -1, false, -1, -1);
      addStepIfEnabled(24, 139, 63, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(139, 24, 63, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(84, 26, 10, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(84, 25, 10, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(84, 24, 10, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(126, 19, 53, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(19, 126, 53, 0, -1, -1, false, -1, -1);
      addStepIfEnabled(52, 181, 44, 1, 0, -1, false, -1, -1);
      addStepIfEnabled(181, 52, 44, 0, -1, -1, false, -1, -1);
      addStepIfReady(0, 123, 49, CommandDispatcher.xorChars(getEncodedData(), 35, 6, 1798), null);
      addStepIfReady(123, 0, 49, Accessors.xorToString(getEncodedData(), 41, 11, 546), null);
      // Id 999 is a fallback key. Its old list is removed only under the hash check, but the new
      // defaultSteps list is stored either way.
      Map stepMap = GuardedAccess2.getNG();
      Integer key = QueryHelper.boxIfNoneActive(999);
      if (app.access.guard.GuardedAccess.hashKey() < 0) {
         stepMap.remove(key);
      }

      ArrayList defaultSteps = new ArrayList();

      // The target is 24 plus the RT value of the root menu. If reading that value throws any
      // Exception, the step targets 24 directly, as if the offset were 0.
      try {
         Accessors.addItem(defaultSteps, new RouteStep(ScreenUtil.getRT(ScreenUtil.getRootMenu()) + 24, 10, 0, -1, -1, false, -1, -1));
      } catch (Exception e) {
         Accessors.addItem(defaultSteps, new RouteStep(24, 10, 0, -1, -1, false, -1, -1));
      }

      Ids.putList(GuardedAccess2.getNG(), QueryHelper.boxIfNoneActive(999), defaultSteps);
   }

   /**
    * Returns null when ScreenUtil.guardHash() is negative, so every decoder call in this class
    * then receives a null array.
    */
   private static short[] getEncodedData() {
      return ScreenUtil.guardHash() >= 0 ? encodedData : null;
   }
}
