/*
 * A thread that polls the slot selected by BitWriter.getCursor() while the game reports it is
 * running. Once the slot's elapsed time passes its duration, it refreshes the screen for that
 * slot. The static showCooldowns draws, for every non-null slot, its remaining seconds at a
 * per-slot screen position.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class CooldownWatcher extends Thread {

    static {
        GuardedAccessors.setupSlot(11);
        if (ArrayUtil.count() <= 0) ;
    }

    /**
     * One-entry table, decoded into the text placed after the seconds count.
     */
    private static final short[] labelData = { 1079 };
    public static boolean active;
    public static int tickCount;

    public static void showCooldowns(CanvasHelper canvasHelper) {
        // Draws nothing if any listed guard holds, such as an open session, a pending item or a
        // blank menu.
        if (GameAccessor.getSession() != null || ArrayUtil.peekNext() != null || ArrayUtil.contains(BitWriter.getSlotCount()) || GameAccessor.isBlank(GameAccessor.getMenu()) || StateAccessors.toBytes(ArrayUtil.first(GuardedAccessors.getHeader())) == 0 || GameAccessor.isDisabled(GameAccessor.getSetting()) || GuardedAccessors.getPlayerId() == BitWriter.getOwnerId()) return;

        for (int i = 0; i < GuardedAccessors.getSlots().length; i++) {
            SaveState st;
            // Null slots are skipped, so their positions stay blank.
            if ((st = GuardedAccessors.getSlots()[i]) == null) continue;
            // remaining cooldown in milliseconds
            long cd = AppContext.getDuration(st) - (AppContext.getNow() - GameAccessor.getStartTime(st));
            // Label kept for slots whose cooldown has run out (cd of zero or less).
            String string = BitWriter.getEmptyLabel();

            if (cd > 0L) {
                // Seconds come from integer division: duration 5000, elapsed 1200 gives cd 3800
                // and shows 3. The suffix table is passed only when getRemaining() is
                // non-positive.
                string = ArrayUtil.asString(StateAccessors.append(new StringBuilder(AppContext.formatSeconds(cd / 1000)), ArrayUtil.decode(GameAccessor.getRemaining() <= 0 ? labelData : null, 0, 1, 1092)));
            }
            GameAccessors.drawLabel(GameAccessors.getFont(), canvasHelper, string, 
                    StateAccessors.getBaseX() + GameAccessors.getColOffsets()[i] + 13, 
                    GuardedAccessors.getRowOffsets()[i] + 13, 2, GuardedAccessors.getLabelColor());
        }
    }


    // <editor-fold defaultstate="collapsed" desc="Overrides">
    @Override
    public final void run() {

        // There is no sleep between polls unless the level-8 pause below is taken.
        while (true) {
            SaveState kc;

            try {
                if (!GameAccessor.isRunning()) return;
                kc = StateAccessors.getSlots()[BitWriter.getCursor()];
            } catch (Exception e) {
                return;
            }

            try {
                long cd = AppContext.getNow() - GameAccessor.getStartTime(kc);

                // Strictly greater: with a duration of 2000, elapsed 2000 does not refresh yet,
                // but 2001 does.
                if (cd > AppContext.getDuration(kc) && !GuardedAccessors.isEmpty(GuardedAccessors.getHeader())) {
                    StateAccessors.refresh(AppContext.getScreen(), kc, false);
                    // Only durations above 1500 set the flag; exactly 1500 does not.
                    if (AppContext.getDuration(kc) > 1500) AppContext.getScreen().hasRespawned = 10;

                    if (AppContext.getLevel(GameAccessor.getKind(kc)) == 8)
                        GuardedAccessors.pause(1500L);
                }
            } catch (Exception e) {
                // Errors during a refresh are printed and polling continues.
                e.printStackTrace();
            }
        }
    }
    // </editor-fold>
}
