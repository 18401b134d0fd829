/*
 * A background thread scans the current units from the last index down to the first. For each unit
 * that passes every check, it sends two commands, with codes 0 and 1, carrying that index. The
 * loop pauses 1000 ms after every unit, plus another 1000 ms after an eligible one, so five units
 * with two eligible take seven seconds. At the end, or on an exception, the thread sets finished.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;

public final class SpawnScanThread extends Thread {
    public static boolean ready;
    public static boolean finished;
    public static boolean paused;
    public static long lastTickMillis;


    static {
        GuardedAccessors.setupGuard(27);
        if (ArrayUtil.arrayGuard() < 0) {
        }
    }

    @Override
    public final void run() {
        try {
            // The unit array is copied again on every pass, so each check reads the current array
            // at that index.
            for (int idx = ArrayUtil.copyOf(GuardedAccessors.currentUnits()).length - 1; idx >= 0; idx--) {
                UnitState u = ArrayUtil.copyOf(GuardedAccessors.currentUnits())[idx];
                if (u != null
                        && !ArrayUtil.isEmpty(u)
                        && !GuardedAccessors.isBlocked(u)
                        && !BitWriter.isLocked(u)
                        && !GuardedAccessors.isHidden(u)
                        && BitWriter.canPlace(ArrayUtil.toIndex(ArrayUtil.getCell(u)))) {
                    GameAccessor.sendCommand(AppContext.getRandom(), (byte) 0, (byte) 1, (short) idx);
                    GameAccessor.sendCommand(AppContext.getRandom(), (byte) 1, (byte) 1, (short) idx);
                    GuardedAccessors.pause(1000L);
                }
                GuardedAccessors.pause(1000L);
            }
            // finished is set after a full scan; an exception also sets finished and is rethrown
            // from the thread.
            finished = true;
            GuardedAccessors.release(BitWriter.flush());
        } catch (Exception e) {
            finished = true;
            throw new RuntimeException(e);
        }
    }
}
