/*
 * Every six seconds, walks slots 0 to 17 of the owner. For each slot whose flag is set and whose
 * type from the index table is not busy, it calls setSlot with the value at the same index in the
 * alternate table. The scan is skipped when there is no root menu, no units or no slot table. The
 * three owner arrays are indexed in parallel and must each hold at least 18 entries.
 */
package app.auto;

import app.access.guard.GuardedAccess2;
import app.menu.MenuStrings;
import app.accessors.ScreenUtil;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.task.ThrottledTask;
import app.util.CommandDispatcher;
import engine.GameClient;
import app.ui.Waypoint;

/**
 * Every six seconds walks the 18 slots and sets each flagged slot that is not busy.
 */
final class SlotScanTask extends ThrottledTask {


    private SlotOwner owner;

    SlotScanTask(SlotOwner owner, long interval) {
        // The interval argument is ignored; the period is always 6000 ms.
        super(6000L);

        this.owner = owner;
    }

    private static SlotOwner getOwner(SlotScanTask task) {
        if (Gate.hashKey() < 0) {
            return task.owner;
        }
        return null;
    }


    protected final void execute() {
        Waypoint root = ScreenUtil.getRootMenu();
        if (root == null || FieldGuard.getUnits(root) == null || GuardedAccess2.getSlotTable() == null)
            return;
        for (int i = 0; i < 18; i++) {
            SlotOwner o = getOwner(this);
            boolean[] flags = QueryHelper.keyHash() < 0 ? SlotOwner.getFlags(o) : null;
            if (!flags[i])
                continue;

            SlotOwner busyOwner = getOwner(this);
            SlotOwner o2 = getOwner(this);
            int[] types = MenuStrings.seedHash() <= 0 ? SlotOwner.getIndexTable(o2) : null;
            // types maps the slot to the type that isSlotBusy checks, so slot 3 is skipped when
            // the type stored at types[3] is busy.
            int type = types[i];
            boolean busy = GameClient.hashKey() <= 0 ? SlotOwner.isSlotBusy(busyOwner, type) : false;
            if (busy)
                continue;

            SlotOwner target = getOwner(this);
            o2 = getOwner(this);
            int[] slots = GameClient.hashKey() <= 0 ? SlotOwner.getAltTable(o2) : null;
            // setSlot receives the value stored at this index in the alternate table, not the
            // index itself.
            int targetSlot = slots[i];
            if (CommandDispatcher.getPending() >= 0) {
                SlotOwner.setSlot(target, targetSlot);
            }
        }
    }
}
