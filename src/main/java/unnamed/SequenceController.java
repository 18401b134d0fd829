package unnamed;

/**
 * Holds static targeting state shared by the three entry points. refreshTarget, selectTarget and
 * advanceSequence each set phaseIndex and phaseCount and mark it active.
 */
public final class SequenceController {
   public static int phaseIndex;
   public static int phaseCount;
   public static int stepMode;
   public static int hitCount;
   public static boolean pendingReset;
   public static boolean lastAxis;
   public static boolean flagSet;
   public static boolean reversed;
   public static boolean active;
   public static int zoneSelector;

   public static boolean ready;

   static {
      int value = 100;
      GuardedAccessors.guardValue(value);
      if(main.StateAccessors.hashKey() >= 0) {
      }
   }

   public static boolean locked;

   public String title;
   public String text;
   public short code;
   public boolean selected;

   public static void refreshTarget() {
      if(GameAccessor.toCharArray2(GameAccessor.checkState())) {
         reversed = false;
      }

      if(main.StateAccessors.getActiveTarget() != null) {
         phaseIndex = GuardedAccessors.findIndex(main.StateAccessors.getActiveTarget());
         phaseCount = GameAccessor.countOf(main.StateAccessors.getActiveTarget());
         zoneSelector = 0;
         active = true;
         // stepMode is 1 when hasFlag is set and 0 otherwise. selectTarget always resets it to 0.
         stepMode = main.BitWriter.hasFlag()?1:0;
      }

   }

   public static void selectTarget(int index) {
      if(!GameAccessor.toCharArray2(GameAccessor.checkState())) {
         // An empty list gives -1, so every non-negative index returns early. A negative index is
         // not checked here.
         int lastIndex = GameAccessor.vectorSize(main.BitWriter.getList()) - 1;
         if(lastIndex < index) {
            return;
         }

         TrackNode node = (TrackNode)ListUtil.getAt(main.BitWriter.getList(), index);
         // Horizontal centre of the node. Position 40 and width 21 give 40 + 10 = 50 because of
         // integer division.
         phaseIndex = ListUtil.positionOf(node) + main.StateAccessors.widthOf(node) / 2;
         phaseCount = main.AppContext.getTop(node) + 30;
         if(!GameAccessor.isBlocked(node) && ListUtil.isValid(node)) {
            reversed = true;
         } else {
            reversed = false;
         }

         stepMode = 0;
         active = true;
         zoneSelector = 0;
         // This runs after the blocked/valid check, so a cleared flag overrides a true result from
         // that check.
         if(!main.BitWriter.hasFlag()) {
            reversed = false;
         }
      }

   }

   public static void advanceSequence() {
      stepMode = 1;
      if(GameAccessor.toCharArray2(GameAccessor.checkState())) {
         reversed = false;
      }

      // first pass: does any child count as a target?
      int index = 0;
      int found;
      // First pass. found becomes 1 if any child is a target and 0 otherwise, including when there
      // are no children.
      while(true) {
         if(index >= GameAccessor.vectorSize(main.AppContext.getChildren())) {
            found = 0;
            break;
         }

         if(main.AppContext.isTarget((Character)ListUtil.getAt(main.AppContext.getChildren(), index))) {
            found = 1;
            break;
         }

         ++index;
      }

      for(int i = 0; i < GameAccessor.vectorSize(main.AppContext.getChildren()); ++i) {
         Character child;
         // With no target, each non-target child gets boss from its status. The first nonzero
         // status returns and leaves later children unchanged.
         if(!main.AppContext.isTarget(child = (Character)ListUtil.getAt(main.AppContext.getChildren(), i))) {
            if(found == 0) {
               if(GameAccessor.statusOf(child) != 0) {
                  child.boss = true;
                  return;
               }

               child.boss = false;
            }

            continue;
         }

         phaseIndex = ErrorLog.readLongOrZero(child);
         phaseCount = main.AppContext.getOffsetY(child) + 5;
         active = true;
         // Only the first target is used. It returns on status 0 and otherwise stops the loop.
         if(GameAccessor.statusOf(child) == 0) {
            child.boss = false;
            return;
         }

         break;
      }
   }
}
