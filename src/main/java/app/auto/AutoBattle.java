/*
 * Runs a trip cycle that leaves the current spot, visits up to two stops and then returns to the
 * same map, channel and position. checkStart picks the first or second stop and saves the way back
 * in phase, cachedKind, targetCount and stepCount. The travel and process methods each move state2
 * forward one step per call. At the first stop, slots that isTargetable accepts get a slot action.
 * At the second stop, slots that pass the skip rules get an item action. refreshFlags pauses other
 * running routines before a trip, and returnToStart restores them through resetFlags and then
 * clears the state with reset. loadConfig fills the two id lists that the second stop reads.
 */
package app.auto;

import app.access.guard.AccessGuard;
import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.guard.FieldGuard;
import app.guard2.GuardedAccess;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.task.TaskQueue;
import app.timing.core.ThrottledTask;
import app.ui.Dialog;
import app.ui.Item;
import app.ui.Waypoint;
import app.ui.Unit;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import jx.ArrayList;
import jx.List;
import main.FieldGuards;

/**
 * Single instance, created lazily by getInstance. onCancel schedules a StateTickTask on the helper
 * queue, and onTick drains that queue.
 */
public final class AutoBattle
extends ThrottledTask {
    /**
     * Queue of pending tasks. onCancel adds a StateTickTask every 750 ms, and onTick flushes the
     * queue.
     */
    private TaskQueue helper = new TaskQueue();
    /**
     * Despite their names, targetCount and stepCount hold the x and y position saved by
     * checkStart, which returnToStart walks back to.
     */
    int targetCount;
    int stepCount;
    public int repeatCount;
    public boolean autoTarget;
    public boolean keepAlive;
    public boolean debugMode;
    /** Set to let items through whatever their name (isExcluded). */
    public boolean skipNameCheck;
    private List primaryTargets;
    private List targets;
    public String prefix;
    public String suffix;
    public int startIndex;
    private boolean started;
    private boolean dirty;
    private boolean busy;
    private boolean finished;
    /**
     * Map saved by checkStart, restored first by returnToStart; -1 after reset.
     */
    int phase;
    /**
     * Channel saved by checkStart, restored second by returnToStart.
     */
    int cachedKind;
    // 0 idle, 1 and 3 travelling, 2 and 4 at a stop, 5 returning
    int state2;
    public int delay = 10;
    public boolean paused = false;
    public boolean running2 = false;
    /**
     * Slot last acted on at the second stop, or -1 for none. A scan resumes from here instead of
     * from the last slot.
     */
    int selectedIndex;
    private static AutoBattle instance;
    /**
     * Packed table that the decode helpers slice by offset and length with a key to build the
     * constructor default (0..13), the name patterns (13..33), three one-character separators or
     * prefixes (33, 34, 35) and the config keys (36 onward).
     */
    private static final short[] keyData = {1829, 1826, 1825, 1835, 1825, 1829, 1826, 1827, 1835, 1825, 1829, 1826, 1828,
            2838, 2826, 5573, 2828, 2621, 5298, 2604, 2677, 2609, 2620, 5266, 2593, 2578, 2574, 2575, 2700, 2568, 2630,
            2581, 5263, 3167, 622, 2304, 2142, 2120, 2113, 2113, 2051, 2112, 2116, 2115, 2145, 2120, 2139, 2120, 2113,
            1387, 1405, 1396, 1396, 1334, 1387, 1388, 1401, 1386, 1361, 1388, 1405, 1397, 1387, 3196, 3178, 3171, 3171,
            3105, 3176, 3168, 3179, 3142, 3195, 3178, 3170, 3196, 715, 733, 724, 724, 662, 715, 723, 720, 753, 716, 733,
            725, 715, 1466, 1452, 1445, 1445, 1511, 1442, 1452, 1452, 1465, 1408, 1453, 1466, 1552, 1542, 1551, 1551,
            1613, 1552, 1542, 1551, 1551, 1578, 1543, 1552, 3117, 3131, 3122, 3122, 3184, 3131, 3123, 3118, 3114, 3111,
            3085, 3122, 3121, 3114, 617, 639, 630, 630, 564, 631, 627, 628, 598, 639, 620, 639, 630, 801, 823, 830, 830,
            892, 801, 806, 819, 800, 795, 806, 823, 831, 801, 1217, 1239, 1246, 1246, 1180, 1237, 1245, 1238, 1275,
            1222, 1239, 1247, 1217, 2309, 2323, 2330, 2330, 2392, 2309, 2333, 2334, 2367, 2306, 2323, 2331, 2309, 2396,
            2378, 2371, 2371, 2305, 2372, 2378, 2378, 2399, 2406, 2379, 2396, 2542, 2552, 2545, 2545, 2483, 2542, 2552,
            2545, 2545, 2516, 2553, 2542, 402, 388, 397, 397, 463, 388, 396, 401, 405, 408, 434, 397, 398, 405};

    /**
     * Sets flags off, prefix to a decoded default and suffix to an empty string, and creates both
     * id lists empty so loadConfig can clear and refill them.
     */
    private AutoBattle() {
        this.autoTarget = false;
        this.keepAlive = false;
        this.debugMode = false;
        this.prefix = ScreenUtil.decodeChars(AutoBattle.getKeyData(), 0, 13, 1808);
        this.suffix = QueryHelper.emptyString();
        this.startIndex = 0;
        this.primaryTargets = new ArrayList();
        this.targets = new ArrayList();
    }

    /**
     * Records whether each of four other routines is running and stops it, so that resetFlags can
     * later restart exactly those. Each routine has its own try block, so a failure on one still
     * lets the rest be checked. A flag is only set true when its guard call returns a negative
     * value, otherwise false.
     */
    final void refreshFlags() {
        try {
            Frame frame = AccessGuard.getFrame();
            boolean bl;
            if (FieldGuard.getHashKey() < 0) {
                bl = frame.isRunning();
            } else {
                bl = false;
            }
            this.started = bl;
            if (AutoBattle.isStartedFlag(this)) {
                Frame frame2 = AccessGuard.getFrame();
                if (QueryHelper.keyHash() <= 0) {
                    frame2.stop();
                }
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
        // Same pattern for the HUD controller. dirty stays false unless FieldAccessors.hashKey()
        // is negative.
        try {
            HudController hud = FieldAccessors.getHudController();
            boolean bl;
            if (FieldAccessors.hashKey() < 0) {
                bl = hud.isRunning();
            } else {
                bl = false;
            }
            this.dirty = bl;
            if (AutoBattle.isDirtyFlag(this)) {
                HudController hud2 = FieldAccessors.getHudController();
                if (MenuStrings.seedHash() < 0) {
                    hud2.stop();
                }
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
        // Here the controller is disabled by clearing its enabled field, not by a stop call.
        try {
            this.busy = QueryHelper.isEnabled(app.ui.GuardedAccess.getController());
            if (AutoBattle.isBusyFlag(this)) {
                app.ui.GuardedAccess.getController().enabled = false;
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
        try {
            Entries entries = AccessHelper.getEntries();
            boolean bl = false;
            if (QueryHelper.keyHash() < 0) {
                bl = entries.isRunning();
            }
            this.finished = bl;
            if (AutoBattle.isFinishedFlag(this)) {
                Entries entries2 = AccessHelper.getEntries();
                if (MenuStrings.seedHash() < 0) {
                    entries2.stop();
                }
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    /**
     * Reverse of refreshFlags: restarts only the routines whose flag was recorded, each in its own
     * try block. It then clears all four flags so a second call restarts nothing.
     */
    final void resetFlags() {
        try {
            if (AutoBattle.isStartedFlag(this)) {
                Frame frame = AccessGuard.getFrame();
                if (GatedCalls.hashKey() <= 0) {
                    frame.start();
                }
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
        try {
            if (AutoBattle.isDirtyFlag(this)) {
                HudController hud = FieldAccessors.getHudController();
                if (GatedCalls.hashKey() < 0) {
                    hud.start();
                }
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
        try {
            if (AutoBattle.isBusyFlag(this)) {
                app.ui.GuardedAccess.getController().enabled = true;
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
        try {
            if (AutoBattle.isFinishedFlag(this)) {
                Entries entries = AccessHelper.getEntries();
                if (CommandDispatcher.getSlotCount() > 0) {
                    entries.start();
                }
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
        // Flags are cleared even when a restart threw, so a stale flag cannot carry into the next
        // trip.
        this.started = false;
        this.dirty = false;
        this.busy = false;
        this.finished = false;
    }

    /**
     * Each flag getter returns the field only while its guard call gives zero or less, and false
     * otherwise.
     */
    private static boolean isStartedFlag(AutoBattle n) {
        return AccessGuard.hashKey() <= 0 ? n.started : false;
    }

    private static boolean isDirtyFlag(AutoBattle n) {
        return AccessGuard.hashKey() <= 0 ? n.dirty : false;
    }

    private static boolean isBusyFlag(AutoBattle n) {
        return GatedCalls.hashKey() <= 0 ? n.busy : false;
    }

    private static boolean isFinishedFlag(AutoBattle n) {
        return FieldGuard.getHashKey() <= 0 ? n.finished : false;
    }

    /**
     * Returns false when the guard value is positive, which lets the first stop go ahead as if
     * there is room.
     */
    static boolean checkInventoryFull(AutoBattle n) {
        return FieldGuard.getHashKey() <= 0 ? AutoBattle.isInventoryFull() : false;
    }

    private static AutoBattle getSingleton() {
        return QueryHelper.keyHash() < 0 ? instance : null;
    }

    /**
     * Creates the instance on first use when MenuStrings.seedHash() is negative, and returns null
     * otherwise without creating anything.
     */
    public static AutoBattle getInstance() {
        AutoBattle battle;
        if (MenuStrings.seedHash() < 0) {
            if (AutoBattle.getSingleton() == null) {
                instance = new AutoBattle();
            }
            battle = AutoBattle.getSingleton();
        } else {
            battle = null;
        }
        return battle;
    }

    protected final void onStart() {
    }

    static int getStepCount(AutoBattle n) {
        return FieldGuards.hashConstant() < 0 ? n.stepCount : 0;
    }

    protected final void onStop() {
    }

    /**
     * Clears the trip state, then queues a repeating StateTickTask with a 750 ms period before
     * starting the task again. The start call only happens when GatedCalls.hashKey() is negative.
     */
    protected final void onCancel() {
        AutoBattle.reset(this);
        GuardedAccess.advance(this);
        Accessors.applyTo(AutoBattle.getHelper(this), new StateTickTask(this, 750L));
        if (GatedCalls.hashKey() < 0) {
            this.start();
        }
    }

    static void reset(AutoBattle n) {
        if (FieldGuards.hashConstant() <= 0) {
            n.resetState();
        }
    }

    /**
     * Returns to idle: state2 0, no saved map (-1), no selected slot (-1), and zeroed position and
     * retry counter.
     */
    private void resetState() {
        this.state2 = 0;
        this.selectedIndex = -1;
        this.repeatCount = 0;
        this.phase = -1;
        this.cachedKind = 0;
        this.targetCount = 0;
        this.stepCount = 0;
    }

    static int getState(AutoBattle n) {
        return CommandDispatcher.getSlotCount() > 0 ? n.state2 : 0;
    }

    public final boolean isReady2() {
        return isReady();
    }

    /** One step of the battle automation, as a tick. */
    public final void update() {
        onTick();
    }

    /**
     * Each tick only drains the helper queue; the state steps run from the tasks queued there.
     */
    protected final void onTick() {
        FieldGuard.flush(AutoBattle.getHelper(this));
    }

    /**
     * True for any state from 1 to 5, meaning a trip is under way.
     */
    public final boolean isReady() {
        return AutoBattle.getState(this) > 0;
    }

    // Decides whether a trip is needed and remembers the spot to come back to.
    static void checkStart(AutoBattle n) {
        if (FieldAccessors.hashKey() <= 0) {
            // A trip never starts while the controller or the entries routine is still active.
            if (!FieldGuard.isActive(app.ui.GuardedAccess.getController()) && !GuardedAccess2.isActive(AccessHelper.getEntries())) {
                boolean first = false;
                if (CommandDispatcher.isFirstStopEnabled(n)) {
                    boolean found = false;
                    // first needs at least one occupied slot that isTargetable accepts, and an
                    // open dialog with room left as judged by checkInventoryFull.
                    if (CommandDispatcher.getSlotCount() > 0 && FieldGuard.getUnits(ScreenUtil.getRootMenu()) != null) {
                        for (Unit unit : FieldGuard.getUnits(ScreenUtil.getRootMenu())) {
                            if (unit != null && AutoBattle.isTargetable(n, unit)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    first = found && !AutoBattle.checkInventoryFull(n);
                }
                boolean second = false;
                if (GatedCalls.isSecondStopEnabled(n)) {
                    if (GuardedAccess2.hashKey() >= 0 && FieldGuard.getUnits(ScreenUtil.getRootMenu()) != null) {
                        // Counts null entries in the slot array as free slots.
                        int empty = 0;
                        for (Unit unit : FieldGuard.getUnits(ScreenUtil.getRootMenu())) {
                            if (unit == null) {
                                ++empty;
                            }
                        }
                        // second is set when free slots are at or below the configured minimum.
                        // With a minimum of 2, three free slots give false and two give true.
                        second = empty <= CommandDispatcher.getMinFreeSlots(n);
                    }
                }
                // The way back is saved before any travel, so returnToStart can restore the map,
                // then the channel, then the position.
                if (first || second) {
                    n.phase = GatedCalls.getCurrentMap();
                    n.cachedKind = Accessors.getCurrentChannel();
                    n.targetCount = app.ui.GuardedAccess.getX(ScreenUtil.getRootMenu());
                    n.stepCount = QueryHelper.getY(ScreenUtil.getRootMenu());
                    if (GatedCalls.hashKey() < 0) {
                        n.refreshFlags();
                    }
                    // The first stop takes priority. If both tests hold, state 1 is chosen and the
                    // second stop is reached later from processFirstStop.
                    if (first) {
                        n.state2 = 1;
                    } else {
                        n.state2 = 3;
                    }
                }
            }
        }
    }

    static void travelToFirstStop(AutoBattle n) {
        if (FieldAccessors.hashKey() < 0) {
            Waypoint player = ScreenUtil.getRootMenu();
            if (player != null) {
                // Target map is the player's region plus 21, so region 0 gives map 21 and region 2
                // gives map 23.
                int map = ScreenUtil.getRegion(player) + 21;
                if (GatedCalls.getCurrentMap() != map) {
                    // A map change is only requested while not already moving, so repeated ticks
                    // do not reissue it.
                    if (!AccessHelper.isMoving()) {
                        ScreenUtil.changeMap(map);
                    }
                } else {
                    n.state2 = 2;
                }
            }
        }
    }

    /**
     * Called repeatedly in state 2. Each call does one thing: walk closer, open the dialog, act on
     * one slot, or pick the next state.
     */
    static void processFirstStop(AutoBattle n) {
        if (FieldGuard.getHashKey() < 0) {
            int x;
            // Walk target x depends on region: 85 for region 0, 94 for region 2 and 638 otherwise,
            // always at y 336.
            if (AccessGuard.hashKey() < 0) {
                if (ScreenUtil.getRegion(ScreenUtil.getRootMenu()) == 0) {
                    x = 85;
                } else if (ScreenUtil.getRegion(ScreenUtil.getRootMenu()) == 2) {
                    x = 94;
                } else {
                    x = 638;
                }
            } else {
                x = 0;
            }
            // Within 15 units counts as arrived. For example, from (90, 340) to (85, 336) the
            // squared sum is 41, so no walking is needed.
            if (AutoBattle.distanceBetween(n, app.ui.GuardedAccess.getX(ScreenUtil.getRootMenu()), QueryHelper.getY(ScreenUtil.getRootMenu()), x, 336) > 15) {
                QueryHelper.walkTo(x, 336);
            } else if (ScreenUtil.getOpenDialog() != null && GuardedAccessors.isOpen(ScreenUtil.getOpenDialog())) {
                if (!AutoBattle.checkInventoryFull(n)) {
                    // Scans from the highest slot down and sends one action per call, so later
                    // calls pick up the remaining slots until none match.
                    for (int i = FieldGuard.getUnits(ScreenUtil.getRootMenu()).length - 1; i >= 0; --i) {
                        Unit unit = FieldGuard.getUnits(ScreenUtil.getRootMenu())[i];
                        if (unit != null && AutoBattle.isTargetable(n, unit)) {
                            FieldAccessors.sendSlotAction(Accessors.getClient(), (byte)1, (byte)i);
                            return;
                        }
                    }
                    // With no matching slot left, or a full inventory, the trip continues to the
                    // second stop if it is enabled, else returns home (state 5).
                    if (GatedCalls.isSecondStopEnabled(n)) {
                        n.state2 = 3;
                        return;
                    }
                    n.state2 = 5;
                    return;
                }
                if (GatedCalls.isSecondStopEnabled(n)) {
                    n.state2 = 3;
                } else {
                    n.state2 = 5;
                }
            } else {
                // No open dialog at the stop yet, so one is requested with argument 3 and the next
                // call checks again.
                GatedCalls.openPanel(Accessors.getClient(), 3);
            }
        }
    }

    /**
     * Same as the first-stop travel but to region plus 24, moving to state 4 on arrival.
     */
    static void travelToSecondStop(AutoBattle n) {
        if (FieldAccessors.hashKey() <= 0) {
            Waypoint player = ScreenUtil.getRootMenu();
            if (player != null) {
                int map = ScreenUtil.getRegion(player) + 24;
                if (GatedCalls.getCurrentMap() != map) {
                    if (!AccessHelper.isMoving()) {
                        ScreenUtil.changeMap(map);
                    }
                } else {
                    n.state2 = 4;
                }
            }
        }
    }

    /**
     * Called repeatedly in state 4. Each call either walks, requests the dialog, completes a
     * pending selection, or acts on one slot and remembers it in selectedIndex.
     */
    static void processSecondStop(AutoBattle n) {
        if (ScreenUtil.guardHash() > 0) {
            Dialog dialog = ScreenUtil.getOpenDialog();
            int x;
            if (app.ui.GuardedAccess.hashKey() <= 0) {
                // Walk target x is chosen by the current map: 389 on map 24, 508 on map 25 and 511
                // otherwise.
                if (GatedCalls.getCurrentMap() == 24) {
                    x = 389;
                } else if (GatedCalls.getCurrentMap() == 25) {
                    x = 508;
                } else {
                    x = 511;
                }
            } else {
                x = 0;
            }
            if (AutoBattle.distanceBetween(n, app.ui.GuardedAccess.getX(ScreenUtil.getRootMenu()), QueryHelper.getY(ScreenUtil.getRootMenu()), x, 336) > 15) {
                QueryHelper.walkTo(x, 336);
            } else if (dialog != null && GuardedAccessors.isOpen(dialog)) {
                // While a selection is pending, it is completed for the remembered slot (when one
                // is set) and the transfer is finished before any new slot is scanned.
                if (ScreenUtil.getMenuState() != null) {
                    if (AutoBattle.getSelectedIndex(n) >= 0) {
                        FieldGuards.sendItemAction(Accessors.getClient(), (byte)1, (byte)1, (short)AutoBattle.getSelectedIndex(n));
                    }
                    FieldGuards.finishTransfer();
                } else {
                    int slot;
                    // Resumes downward from the last acted slot, so earlier slots are not
                    // rescanned every call.
                    if (AutoBattle.getSelectedIndex(n) >= 0) {
                        slot = AutoBattle.getSelectedIndex(n);
                    } else {
                        slot = FieldGuard.getUnits(ScreenUtil.getRootMenu()).length - 1;
                    }
                    for (; slot >= 0; --slot) {
                        Unit unit = FieldGuard.getUnits(ScreenUtil.getRootMenu())[slot];
                        if (unit != null) {
                            boolean skip;
                            // When FieldGuards.hashConstant() is positive, every occupied slot
                            // counts as not skipped.
                            if (FieldGuards.hashConstant() <= 0) {
                                if (unit != null) {
                                    if (GuardedAccess2.getItem(unit) == null) {
                                        skip = true;
                                    } else {
                                        short id = ScreenUtil.getItemId(GuardedAccess2.getItem(unit));
                                        boolean listed;
                                        if (GuardedAccess2.hashKey() >= 0) {
                                            // Ids in the targets list always get the action, ahead
                                            // of every other rule below.
                                            listed = FieldAccessors.containsItem(AutoBattle.getTargets(n), QueryHelper.boxIfNoneActive(id));
                                        } else {
                                            listed = false;
                                        }
                                        if (listed) {
                                            skip = false;
                                        } else if (!AutoBattle.isTargetable(n, unit)) {
                                            short id2 = ScreenUtil.getItemId(GuardedAccess2.getItem(unit));
                                            boolean primary;
                                            if (Accessors.hashConst() < 0) {
                                                primary = FieldAccessors.containsItem(AutoBattle.getPrimaryTargets(n), QueryHelper.boxIfNoneActive(id2));
                                            } else {
                                                primary = false;
                                            }
                                            if (!primary) {
                                                byte kind = AccessHelper.getFlagByte(GuardedAccess2.getItem(unit));
                                                if (kind != 23 && kind != 24 && kind != 11 && kind != 5 && kind != 14 && kind != 12
                                                        && kind != 29 && kind != 32 && kind != 27 && kind != 6) {
                                                    skip = false;
                                                } else {
                                                    skip = true;
                                                }
                                            } else {
                                                skip = true;
                                            }
                                        } else {
                                            skip = true;
                                        }
                                    }
                                } else {
                                    skip = true;
                                }
                            } else {
                                skip = false;
                            }
                            if (!skip) {
                                FieldGuards.sendItemAction(Accessors.getClient(), (byte)0, (byte)1, (short)slot);
                                // Acting on the same slot again raises repeatCount. Any different
                                // slot restarts it at 0.
                                if (slot == AutoBattle.getSelectedIndex(n)) {
                                    n.repeatCount = AutoBattle.getRepeatCount(n) + 1;
                                } else {
                                    n.repeatCount = 0;
                                }
                                // after five tries on the same slot, go on with the next one
                                if (AutoBattle.getRepeatCount(n) >= 5) {
                                    // After five tries the remembered slot is moved down one. From
                                    // slot 0 this leaves -1, and the next scan then starts from
                                    // the last slot.
                                    --slot;
                                }
                                n.selectedIndex = slot;
                                return;
                            }
                        }
                    }
                    // No slot qualified: close the dialog, clear the slot memory and head home.
                    if (ScreenUtil.getOpenDialog() != null) {
                        FieldAccessors.close(ScreenUtil.getOpenDialog());
                    }
                    n.selectedIndex = -1;
                    n.repeatCount = 0;
                    n.state2 = 5;
                }
            } else {
                GatedCalls.openPanel(Accessors.getClient(), 16);
                FieldGuards.sendNpcRequest(Accessors.getClient(), (short)16, (byte)0);
            }
        }
    }

    /**
     * Restores in a fixed order, one step per call: map, then channel, then walk to within 12
     * units. Only when all three match are the paused routines restarted and the state reset to
     * idle.
     */
    static void returnToStart(AutoBattle n) {
        if (GatedCalls.hashKey() <= 0) {
            if (GatedCalls.getCurrentMap() != AutoBattle.getPhase(n)) {
                if (!AccessHelper.isMoving()) {
                    ScreenUtil.changeMap(AutoBattle.getPhase(n));
                }
            } else if (Accessors.getCurrentChannel() != AutoBattle.getCachedKind(n)) {
                GuardedAccessors.setChannel(Accessors.getClient(), AutoBattle.getCachedKind(n));
            } else if (AutoBattle.distanceBetween(n, app.ui.GuardedAccess.getX(ScreenUtil.getRootMenu()), QueryHelper.getY(ScreenUtil.getRootMenu()), AutoBattle.getTargetCount(n), AutoBattle.getStepCount(n)) > 12) {
                QueryHelper.walkTo(AutoBattle.getTargetCount(n), AutoBattle.getStepCount(n));
            } else {
                // resetFlags runs before reset; reset alone would leave the routines stopped by
                // refreshFlags stopped.
                if (ScreenUtil.guardHash() >= 0) {
                    n.resetFlags();
                }
                AutoBattle.reset(n);
            }
        }
    }

    /**
     * Reads each setting by a decoded key with a default (delay 10, flags false, startIndex 0),
     * then rebuilds both id lists from text.
     */
    public final void loadConfig() {
        this.delay = Accessors.lookupInt(GuardedAccess.xorToString(AutoBattle.getKeyData(), 36, 13, 2093), 10);
        this.autoTarget = app.ui.GuardedAccess.lookupBoolean(GuardedAccess.xorToString(AutoBattle.getKeyData(), 49, 14, 1304), false);
        this.keepAlive = app.ui.GuardedAccess.lookupBoolean(GuardedAccess.xorToString(AutoBattle.getKeyData(), 63, 13, 3087), false);
        this.debugMode = app.ui.GuardedAccess.lookupBoolean(GuardedAccess.xorToString(AutoBattle.getKeyData(), 76, 13, 696), false);
        this.prefix = FieldGuards.concatStrings(MenuStrings.decodeShorts(AutoBattle.getKeyData(), 89, 12, 1481), QueryHelper.emptyString());
        this.suffix = FieldGuards.concatStrings(ScreenUtil.decodeChars(AutoBattle.getKeyData(), 101, 12, 1635), QueryHelper.emptyString());
        this.startIndex = Accessors.lookupInt(ScreenUtil.decodeChars(AutoBattle.getKeyData(), 113, 14, 3166), 0);
        // primaryTargets is cleared before refilling, so ids removed from the text do not linger.
        if (MenuStrings.seedHash() <= 0) {
            FieldAccessors.clearList(AutoBattle.getPrimaryTargets(this));
            if (AccessGuard.getPrefix(this) != null && !app.ui.GuardedAccess.isEmptyText(AccessGuard.getPrefix(this))) {
                // Each entry is trimmed and empty entries are skipped. Text is parsed with
                // parseIntOrZero, and duplicates are dropped, so entries " 12", "12", "7" give
                // [12, 7].
                for (String string2 : GatedCalls.splitString(AccessGuard.getPrefix(this), ScreenUtil.decodeChars(AutoBattle.getKeyData(), 34, 1, 597))) {
                    try {
                        String string3 = app.ui.GuardedAccess.trimText(string2);
                        if (app.ui.GuardedAccess.isEmptyText(string3)) continue;
                        // Exceptions are caught per entry, so one bad entry only loses itself, not
                        // the rest of the list.
                        int n3 = Accessors.parseIntOrZero(string3);
                        if (FieldAccessors.containsItem(AutoBattle.getPrimaryTargets(this), QueryHelper.boxIfNoneActive(n3))) continue;
                        Accessors.addItem(AutoBattle.getPrimaryTargets(this), QueryHelper.boxIfNoneActive(n3));
                    }
                    catch (Exception exception) {
                        // empty catch block
                    }
                }
            }
        }
        // Same rebuild for targets from the string returned by GuardedAccessors.getLabel, split on
        // a different separator.
        if (GuardedAccessors.getHashOffset() >= 0) {
            FieldAccessors.clearList(AutoBattle.getTargets(this));
            if (GuardedAccessors.getLabel(this) != null && !app.ui.GuardedAccess.isEmptyText(GuardedAccessors.getLabel(this))) {
                for (String string4 : GatedCalls.splitString(GuardedAccessors.getLabel(this), AccessHelper.readXorChars(AutoBattle.getKeyData(), 35, 1, 2363))) {
                    try {
                        String string5 = app.ui.GuardedAccess.trimText(string4);
                        if (!app.ui.GuardedAccess.isEmptyText(string5)) {
                            int n6 = Accessors.parseIntOrZero(string5);
                            if (!FieldAccessors.containsItem(AutoBattle.getTargets(this), QueryHelper.boxIfNoneActive(n6))) {
                                Accessors.addItem(AutoBattle.getTargets(this), QueryHelper.boxIfNoneActive(n6));
                            }
                        }
                    }
                    catch (Exception exception) {
                        // empty catch block
                    }
                }
            }
        }
    }

    /**
     * Like the other static getters, this returns the field only under its guard condition, and
     * otherwise null or 0.
     */
    static List getPrimaryTargets(AutoBattle n) {
        return ScreenUtil.guardHash() > 0 ? n.primaryTargets : null;
    }

    static List getTargets(AutoBattle n) {
        return GuardedAccess.hashKey() <= 0 ? n.targets : null;
    }

    private static TaskQueue getHelper(AutoBattle n) {
        return GuardedAccess2.hashKey() > 0 ? n.helper : null;
    }

    static int getTargetCount(AutoBattle n) {
        return GuardedAccess.hashKey() < 0 ? n.targetCount : 0;
    }

    static int getRepeatCount(AutoBattle n) {
        return GuardedAccessors.getHashOffset() >= 0 ? n.repeatCount : 0;
    }

    static int getPhase(AutoBattle n) {
        return GuardedAccessors.getHashOffset() > 0 ? n.phase : 0;
    }

    static int getCachedKind(AutoBattle n) {
        return FieldGuards.hashConstant() <= 0 ? n.cachedKind : 0;
    }

    static int getDelay(AutoBattle n) {
        return GuardedAccess.hashKey() < 0 ? n.delay : 0;
    }

    static int getSelectedIndex(AutoBattle n) {
        return GuardedAccess.hashKey() < 0 ? n.selectedIndex : 0;
    }

    /**
     * The first argument is unused. The points are (n, n2) and (n3, n4).
     */
    static int distanceBetween(AutoBattle n1, int n, int n2, int n3, int n4) {
        return GuardedAccess.hashKey() <= 0 ? AutoBattle.euclideanDistance(n, n2, n3, n4) : 0;
    }

    static boolean isTargetable(AutoBattle n, Unit t) {
        return Accessors.hashConst() <= 0 ? n.isExcluded(t) : false;
    }

    /**
     * Takes absolute differences on each axis. Offsets of 3 and 4 give 25, which is passed to
     * safeSqrt and truncated to int.
     */
    private static int euclideanDistance(int n, int n2, int n3, int n4) {
        int n5 = n - n3;
        if (n5 < 0) {
            n5 = -n5;
        }
        int n6 = n2 - n4;
        if (n6 < 0) {
            n6 = -n6;
        }
        return (int)FieldGuards.safeSqrt((double)(n5 * n5 + n6 * n6));
    }

    /**
     * Despite its name, this returns true for items the first stop acts on and the second stop
     * skips. Null units, missing items and flag bytes above 4 always give false.
     */
    private boolean isExcluded(Unit t) {
        if (t == null) {
            return false;
        }
        if (GuardedAccess2.getItem(t) == null) {
            return false;
        }
        byte by = AccessHelper.getFlagByte(GuardedAccess2.getItem(t));
        if (by > 4) {
            return false;
        }
        int n = AccessHelper.getGradeValue(t);
        // A positive grade gives true unless GuardedAccessors.isClosed(this) holds, in which case
        // the remaining tests decide.
        if (n > 0 && !GuardedAccessors.isClosed(this)) {
            return true;
        }
        Item w = GuardedAccess2.getItem(t);
        byte by2;
        if (ScreenUtil.guardHash() > 0) {
            by2 = w.category;
        } else {
            by2 = 0;
        }
        // A category above the configured limit (delay, the setting read first) gives true.
        if (by2 > AutoBattle.getDelay(this)) {
            return true;
        }
        String string = GuardedAccessors.toLowerCaseText(AccessGuard.readName(GuardedAccess2.getItem(t)));
        boolean bl = FieldGuard.isNameCheckSkipped(this);
        // The lower-cased item name is matched against three decoded patterns in turn, and any
        // match gives true. Setting the skip flag bypasses all three.
        if (!bl) {
            String string2 = string;
            String string3 = GuardedAccess.xorToString(AutoBattle.getKeyData(), 13, 4, 2914);
            boolean bl2 = CommandDispatcher.isMatch(string2, string3);
            if (bl2) {
                return true;
            }
            string2 = string;
            string3 = GuardedAccess.xorToString(AutoBattle.getKeyData(), 17, 8, 2645);
            bl2 = CommandDispatcher.isMatch(string2, string3);
            if (bl2) {
                return true;
            }
            string2 = string;
            string3 = GuardedAccessors.xorChars(AutoBattle.getKeyData(), 25, 8, 2662);
            bl2 = CommandDispatcher.isMatch(string2, string3);
            if (bl2) {
                return true;
            }
        }
        // Attributes are checked last. An id in 127..135, 34..36 or 107, or a name starting with
        // the decoded prefix, gives true unless the attribute check is skipped.
        if (GuardedAccess2.getAttributes(t) == null) return false;
        for (int i = 0; i < GuardedAccess2.getAttributes(t).length; ++i) {
            if (GuardedAccess2.getAttributes(t)[i] == null) continue;
            int n2 = FieldGuards.getDefinitionId(GatedCalls.getDefinition(GuardedAccess2.getAttributes(t)[i]));
            String string4 = FieldGuards.getDefinitionName(GatedCalls.getDefinition(GuardedAccess2.getAttributes(t)[i]));
            if (n2 >= 127 && n2 <= 135 || n2 >= 34 && n2 <= 36 || n2 == 107) {
                boolean bl3 = app.ui.GuardedAccess.isAttributeCheckSkipped(this);
                if (!bl3) {
                    return true;
                }
            }
            // Null names are skipped, but an id match on the same attribute has already been
            // tested above.
            if (string4 == null) continue;
            String string5 = string4;
            String string6 = ScreenUtil.decodeChars(AutoBattle.getKeyData(), 33, 1, 3195);
            boolean bl4 = AccessHelper.stringStartsWith(string5, string6);
            if (!bl4) continue;
            boolean bl5 = app.ui.GuardedAccess.isAttributeCheckSkipped(this);
            if (bl5) continue;
            return true;
        }
        return false;
    }

    /**
     * Compares the open dialog's item count with the player's slot count. A missing slot array, no
     * open dialog or any exception gives false.
     */
    private static boolean isInventoryFull() {
        boolean bl = false;
        try {
            int n;
            if (Accessors.getSlots(ScreenUtil.getRootMenu()) == null) {
                return bl;
            }
            if (ScreenUtil.getOpenDialog() == null) {
                return bl;
            }
            int n2 = Accessors.getItemCount(ScreenUtil.getOpenDialog());
            int n3 = n = Accessors.getSlots(ScreenUtil.getRootMenu()).length;
            // Full when the count reaches the slot total. For example, 24 items against 24 slots
            // gives true.
            bl = n2 >= n3 ? true : false;
            return bl;
        }
        catch (Exception exception) {
            return bl;
        }
    }

    /**
     * Returns the shared table itself, not a copy, so callers must not change it; null when the
     * guard value is positive.
     */
    public static short[] getKeyData() {
        return FieldGuards.hashConstant() <= 0 ? keyData : null;
    }
}
