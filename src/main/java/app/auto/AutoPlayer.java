/*
 * Runs an automated play loop for the player through quest ids 0 to 10, one tick at a time, and
 * stops itself past quest id 10. onTick is the only entry point. It waits out any pending delay,
 * advances the pathfinder and task queue, and does periodic housekeeping such as using items,
 * refilling hp and mana, reviving and restocking. It then calls runStrategy, which picks page
 * changes, walks and commands from the current quest id and step, and finally fights through
 * updateAttackTargets, pickTarget or the NPC handlers. Every piece of state is a static field.
 * Strategy branches set hp/mana thresholds, a level window and the fightPending/upgradePending
 * flags, and later steps of the same tick read them. delayAction never blocks: it only pushes
 * nextActionTime forward, so the delay applies to the ticks that follow.
 */
package app.auto;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.guard.FieldGuard;
import app.guard2.GameHelper;
import app.access.guard.GuardedAccess2;
import app.menu.AccessHelper;
import app.menu.MenuState;
import app.proxy.QueryHelper;
import app.task.TaskQueue;
import app.timing.core.ThrottledTask;
import app.ui.Actor;
import app.ui.Coordinate;
import app.ui.Enemy2;
import app.ui.GuardedAccess;
import app.ui.MenuButton;
import app.ui.MenuItem2;
import app.ui.MessageScreen;
import app.ui.Monster;
import app.ui.Record2;
import app.ui.SyncVector;
import app.ui.Unit;
import app.ui.Waypoint;
import app.util.ActionSender;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import app.util.Node;
import app.world.WorldAccess;
import app.world.WorldQuery;
import main.FieldGuards;

import jx.ArrayList;
import jx.List;

/**
 * A singleton ThrottledTask whose hooks (onStart, onStop, onCancel, onTick) drive the automation.
 * All of its working state is static and therefore shared by every call. onStart resets the target
 * and timing fields but leaves the thresholds, the level window and the skip list as they were.
 */
public final class AutoPlayer extends ThrottledTask {

    /**
     * Created lazily by getInstance and read back only through getStoredInstance.
     */
    private static AutoPlayer instance;

    /**
     * Task queue that onTick passes to FieldGuard.process on every tick past the delay; onStop
     * empties its task list.
     */
    private TaskQueue helper = new TaskQueue();

    /**
     * Set to false only when onTick finds a quest id above 10.
     */
    public static boolean active;
    /**
     * Maintained by updateAttackTargets: true while it is attacking a nearby or owned monster,
     * false when no such monster is found.
     */
    public static boolean attacking;
    /**
     * Set when supplies run short and cleared when supplies recover, a purchase is made or resting
     * ends with supplies left; this class only writes it.
     */
    public static boolean paused;
    /**
     * Set to true by handleAttackStart once the portal dialog is open; nothing in this class
     * resets it.
     */
    public static boolean joinRequested;

    /**
     * Written by setEnabled and read through readEnabled.
     */
    private static boolean enabled;
    private static int retryCount = 0;
    /**
     * Minimum supply count that dispatchPhase sets for quest id 10: 7 while the quest step is at
     * most 1, otherwise 0. Zero means no minimum applies.
     */
    private static int minSupplies;
    /**
     * Both flags are cleared at the start of every dispatchPhase, so they stay true only when this
     * tick's handlers set them. onTick reads them in its combat section, after runStrategy has run
     * in the same tick.
     */
    private static boolean fightPending;
    private static boolean upgradePending;
    /**
     * One-shot latch for handleBuildStep. It is set while the player is away from page 47, so the
     * walk to (371, 336) is issued once per arrival there, not on every tick.
     */
    private static boolean ready = true;
    /**
     * Absolute time before which onTick returns at once; setNextActionTime overwrites it rather
     * than adding to it.
     */
    private static long nextActionTime = 0L;
    /**
     * Last-use times for the separate throttles: stat options (1 s), supply refills (2 s),
     * tryUseItem (2 s), heals during fights (2 s), and the isReady window started by markCooldown.
     */
    private static long lastPollTime;
    private static long lastSendTime;
    private static long lastTargetScan = 0L;
    private static long lastRallyTime = 0L;
    private static long cooldownStart = 0L;
    // Thresholds below which a supply item is used.
    private static int hpThreshold = 15;
    private static int manaThreshold = 15;
    // Actors are hunted only when their level lies between minLevel and maxLevel.
    private static int maxLevel = Integer.MAX_VALUE;
    private static int minLevel;
    /**
     * Updated whenever an attack is sent and compared against a 550 ms gap, both in
     * updateAttackTargets and on the home page.
     */
    private static long lastAttackTime;
    /**
     * Target chosen by pickTarget. A change of target resets targetId, which makes updateTarget
     * take a fresh baseline.
     */
    private static Actor currentTarget = null;
    private static int targetId = -1;
    private static long targetSelectTime = 0L;
    /**
     * Despite its name, this holds the target's hp as last recorded by updateTarget, and -1 when
     * no target is being measured.
     */
    private static long targetDistance = -1L;

    // Ids of actors that are skipped as targets.
    private static List trackedIds = new ArrayList();
    /**
     * Time a target was last added to the skip list; onTick empties the list 30 s after it.
     */
    private static long lastWaitTime = 0L;
    /**
     * Page seen at the last 100-tick check; when the page differs, the skip list is emptied.
     */
    private static int lastPageId = -1;

    /**
     * Template ids of inventory units that tryUseItem uses, one per call.
     */
    private static final int[] itemIds = {227, 228, 229};
    /**
     * 64 entries, read in slices by the decode helpers, each given a start index, a length and a
     * third number. The slices used are 0–24, 24–29, 29–40, 40–45, 45–53 and 53–64, and together
     * they cover the whole table.
     */
    private static final short[] codeTable = {1837, 1809, 1737, 6566, 1815, 1822, 1881, 1851, 1920, 1816,
            1881, 1864, 1809, 1881, 1815, 1822, 6610, 1804, 1881, 1815, 1809, 1808, 1939, 1815, 1806, 1828, 1847,
            1836, 1835, 2442, 2366, 2475, 2558, 2446, 6013, 2471, 2558, 2446, 6013, 2471, 1019, 977, 962, 985, 990,
            1915, 1917, 6584, 1915, 1845, 1892, 1888, 2037, 763, 732, 595, 733, 659, 711, 731, 595, 733, 731, 658};

    private AutoPlayer() {}

    /**
     * Like the other small getters in this class, it returns the field only when the named class's
     * guard() comparison holds, and a neutral value (null, 0 or false) otherwise. Callers
     * therefore see those fallbacks whenever the comparison fails.
     */
    private static TaskQueue getHelper(AutoPlayer task) {
        TaskQueue queue;
        if (GuardedAccess.guard() < 0) {
            queue = task.helper;
        } else {
            queue = null;
        }
        return queue;
    }

    /**
     * Inclusive comparison against the current time. For example, with start 1000 and interval
     * 500, it returns true from time 1500 onward.
     */
    private static boolean elapsedSince(long start, long interval) {
        return Accessors.now() - start >= interval;
    }

    /**
     * Measures the interval from cooldownStart, which markCooldown sets. When the guard comparison
     * fails, the start becomes 0, so any interval shorter than the current time counts as passed.
     */
    private static boolean isReady(long cooldownMs) {
        long start;
        if (GuardedAccess2.guard() < 0) {
            start = cooldownStart;
        } else {
            start = 0L;
        }
        return isIntervalPassed(start, cooldownMs);
    }

    /**
     * The common throttle check used throughout the class. It returns false whenever
     * CommandDispatcher.guard() is negative, which holds back every throttled action.
     */
    private static boolean isIntervalPassed(long start, long interval) {
        boolean passed;
        if (CommandDispatcher.guard() >= 0) {
            passed = elapsedSince(start, interval);
        } else {
            passed = false;
        }
        return passed;
    }

    /**
     * onTick returns early until this deadline passes. Two calls in a row keep only the later
     * delay; the two delays do not add up.
     */
    private static void setNextActionTime(long delayMs) {
        nextActionTime = Accessors.now() + delayMs;
    }

    /**
     * Compares against readEnabled, so the write is skipped whenever the value already appears to
     * match, including when readEnabled falls back to false.
     */
    public static void setEnabled(boolean value) {
        if (value != readEnabled()) {
            enabled = value;
        }
    }

    /**
     * Does not pause the current call. Commands sent after it in the same method still go out in
     * this tick; only later ticks are held back.
     */
    private static void delayAction(long delayMs) {
        if (MenuState.guard() < 0) {
            setNextActionTime(delayMs);
        }
    }

    // Drops the target when its hp has not fallen below 90% within 15 seconds.
    private static void updateTarget(Actor target) {
        // The baseline is the hp recorded at the last call inside the first 15 s, because within
        // that window every call overwrites it. Example: the target is picked at 0 s with 1000 hp
        // and has 950 hp at 14.9 s; at 15.1 s it has 900 hp, and 900 ≥ 855 (0.9 × 950), so it is
        // skipped. At 800 hp it would be kept. targetSelectTime is not refreshed in that case, so
        // the same test runs again on every later call.
        long zero = 0L;
        if (target != null) {
            try {
                int storedId;
                if (GuardedAccess2.guard() <= 0) {
                    storedId = targetId;
                } else {
                    storedId = 0;
                }
                // A different id means a new target: the clock and the hp baseline restart from
                // this call.
                if (storedId != CommandDispatcher.getId(target)) {
                    targetId = CommandDispatcher.getId(target);
                    targetSelectTime = Accessors.now();
                    targetDistance = FieldGuard.getHp(target);
                } else {
                    long now = Accessors.now();
                    long selectTime;
                    if (GuardedAccessors.guard() >= 0) {
                        selectTime = targetSelectTime;
                    } else {
                        selectTime = 0L;
                    }
                    if (now - selectTime > 15000L) {
                        double current = FieldGuard.getHp(target);
                        long previous = zero;
                        if (CommandDispatcher.guard() > 0) {
                            previous = targetDistance;
                        }
                        if (current >= previous * 0.9) {
                            // Adding the id to the skip list keeps pickTarget from choosing this
                            // actor again until onTick empties the list. The attack target and
                            // pathfinder are cleared so the next pickTarget starts from nothing.
                            Accessors.add(getTrackedIds(), QueryHelper.boxInt(CommandDispatcher.getId(target)));
                            lastWaitTime = Accessors.now();
                            ScreenUtil.player().attackTarget = null;
                            currentTarget = null;
                            targetId = -1;
                            targetSelectTime = 0L;
                            targetDistance = -1L;
                            GuardedAccess2.clear(AccessHelper.pathfinder());
                        }
                    } else {
                        targetDistance = FieldGuard.getHp(target);
                    }
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Walks the inventory from the last slot down and uses the first unit whose template id is in
     * itemIds, by sending slot action 4 with that index. It acts at most once every 2 s (through
     * lastTargetScan) and on a single unit per call. onTick calls it only on every 200th tick.
     */
    private static void tryUseItem() {
        long now = Accessors.now();
        long lastScan;
        if (GuardedAccess.guard() <= 0) {
            lastScan = lastTargetScan;
        } else {
            lastScan = 0L;
        }
        try {
            if (now - lastScan >= 2000L && FieldGuard.inventory(ScreenUtil.player()) != null) {
                for (int i = FieldGuard.inventory(ScreenUtil.player()).length - 1; i >= 0; i--) {
                    Unit unit = FieldGuard.inventory(ScreenUtil.player())[i];
                    if (unit != null) {
                        for (int j = 0; j < getItemIds().length; j++) {
                            if (ScreenUtil.templateId(WorldQuery.template(unit)) == getItemIds()[j]) {
                                // The slot index is narrowed to a byte for the action.
                                FieldAccessors.sendSlotAction(Accessors.connection(), (byte) 4, (byte) i);
                                lastTargetScan = Accessors.now();
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Handles quest id 10. It clears both pending flags and sets the supply minimum before
     * branching, so a step handler can raise a flag again for the rest of this tick. Steps above 3
     * do nothing.
     */
    private static void dispatchPhase() {
        int supplies = 0;
        fightPending = false;
        upgradePending = false;
        if (GuardedAccessors.questStep(GuardedAccessors.getQuest(ScreenUtil.player())) <= 1) {
            supplies = 7;
        }
        minSupplies = supplies;
        int step = GuardedAccessors.questStep(GuardedAccessors.getQuest(ScreenUtil.player()));
        if (step == 0) {
            handleJoinPhase();
        } else if (step == 1) {
            handleBuildPhase();
        } else if (step == 2) {
            handleStartPhase();
        } else if (step == 3) {
            handleMoveAction();
        }
    }

    /**
     * Creates the single instance on first use, but only when GuardedAccessors.guard() is
     * positive; otherwise the caller gets null.
     */
    public static AutoPlayer getInstance() {
        AutoPlayer player;
        if (GuardedAccessors.guard() > 0) {
            if (getStoredInstance() == null) {
                instance = new AutoPlayer();
            }
            player = getStoredInstance();
        } else {
            player = null;
        }
        return player;
    }

    public static boolean isEnabled() {
        return readEnabled();
    }

    /** Due while switched on (setEnabled): the registry's dispatch starts it (FieldAccessors.shouldRun). */
    public boolean isReady() {
        return isEnabled();
    }

    /**
     * Maps the player's region to a page: region 1 gives 9, region 2 gives 17, and region 0 or any
     * other value gives 3. These are the pages that handleAttackStart and case 7 accept as hunting
     * pages.
     */
    private static int getPhaseOffset() {
        int page = 3;
        switch (ScreenUtil.regionIndex(ScreenUtil.player())) {
            case 0:
                break;
            case 1:
                page = 9;
                break;
            case 2:
                page = 17;
                break;
            default:
                page = 3;
                break;
        }
        return page;
    }

    /**
     * On page 47 it sends command 17 (throttled through sendIfReady); elsewhere it travels to page
     * 47 unless a load is already in progress.
     */
    private static void ensureStarted() {
        if (GatedCalls.getScreenId() == 47) {
            sendIfReady(17);
        } else if (!AccessHelper.isLoading()) {
            ScreenUtil.goTo(47);
        }
    }

    /**
     * On page 46 it looks for an NPC of type 3 whose name matches decoded slice 24–29. If that NPC
     * is present, fightPending is set and onTick handles the fight later in the same tick. If it
     * is absent, a command 18 sequence is sent and the dialog state is reset. Away from page 46 it
     * goes to page 47 and runs the upgrade walk.
     */
    private static void handleJoinStep() {
        if (GatedCalls.getScreenId() == 46) {
            String name = FieldAccessors.xorToString(getCodeTable(), 24, 5, 1861);
            boolean found;
            if (WorldQuery.guard() <= 0) {
                found = false;
                for (int i = 0; i < Accessors.size(Accessors.npcs()); i++) {
                    Waypoint npc = (Waypoint) GatedCalls.elementAt(Accessors.npcs(), i);
                    if (FieldGuard.textEquals(name, GameHelper.nameOf(npc)) && FieldGuards.getType(npc) == 3) {
                        found = true;
                        break;
                    }
                }
            } else {
                found = false;
            }
            if (!found) {
                // All four sends go out in this same tick. Each delayAction replaces the previous
                // one, so only the final 3000 ms holds back the following ticks.
                GuardedAccessors.sendCommand(Accessors.connection(), 18);
                delayAction(500L);
                FieldGuards.sendItemAction(Accessors.connection(), (short) 18, (byte) 3);
                delayAction(100L);
                FieldGuards.sendItemAction(Accessors.connection(), (short) 18, (byte) 0);
                // Closing the dialog and nulling the selected waypoint and dialogs means the next
                // tick starts without any leftover dialog.
                FieldAccessors.close(Accessors.dialog());
                Waypoint.selected = null;
                MessageScreen.previousScreen = null;
                MessageScreen.nextScreen = null;
                GuardedAccessors.resetState();
                delayAction(3000L);
            } else {
                fightPending = true;
            }
        } else if (QueryHelper.guard() <= 0) {
            if (GatedCalls.getScreenId() == 47) {
                handleUpgradeCheck();
            } else if (!AccessHelper.isLoading()) {
                ScreenUtil.goTo(47);
            }
        }
    }

    /**
     * On page 46 it sets the walk target. On page 47 it walks once to (371, 336) and marks the
     * upgrade as pending. On any other page it re-arms the latch and heads for page 47.
     */
    private static void handleBuildStep() {
        if (GatedCalls.getScreenId() == 46) {
            if (FieldGuard.getWalkTarget(ScreenUtil.player()) == null
                    || FieldGuard.xOf(FieldGuard.getWalkTarget(ScreenUtil.player())) != 576
                    && QueryHelper.yOf(FieldGuard.getWalkTarget(ScreenUtil.player())) != 552) {
                ScreenUtil.player().walkTarget = new Coordinate(576, 552);
            }
            ready = true;
        } else if (GatedCalls.getScreenId() == 47) {
            boolean wasReady;
            if (GuardedAccess2.guard() < 0) {
                wasReady = ready;
            } else {
                wasReady = false;
            }
            // The walk is issued only when the latch is set and the player is not exactly on (371,
            // 336). Clearing the latch stops the walk from being repeated on every tick while the
            // player moves.
            if (wasReady && (GuardedAccess.getX(ScreenUtil.player()) != 371
                    || QueryHelper.getY(ScreenUtil.player()) != 336)) {
                ready = false;
                QueryHelper.walkTo(371, 336);
                delayAction(500L);
            }
            upgradePending = true;
        } else {
            ready = true;
            if (!AccessHelper.isLoading()) {
                ScreenUtil.goTo(47);
            }
        }
    }

    /**
     * Walks back to x 600 first, then keeps the walk target at (600, 10). For example, x 585 is 15
     * from 600, which is under 20, so the second branch sets the walk target rather than walking.
     */
    private static void handleUpgradeStep() {
        if (FieldGuards.abs(GuardedAccess.getX(ScreenUtil.player()) - 600) >= 20) {
            QueryHelper.walkTo(600, 336);
        } else if (FieldGuard.getWalkTarget(ScreenUtil.player()) == null
                || FieldGuard.xOf(FieldGuard.getWalkTarget(ScreenUtil.player())) != 600
                && QueryHelper.yOf(FieldGuard.getWalkTarget(ScreenUtil.player())) != 10) {
            ScreenUtil.player().walkTarget = new Coordinate(600, 10);
        }
    }

    /**
     * The region's home page is region + 21; for example, region 2 gives page 23. Once there, it
     * delays 300 ms and runs the switch step.
     */
    private static void handleMoveStep() {
        int page = ScreenUtil.regionIndex(ScreenUtil.player()) + 21;
        if (GatedCalls.getScreenId() != page) {
            if (!AccessHelper.isLoading()) {
                ScreenUtil.goTo(page);
            }
        } else {
            delayAction(300L);
            handleAutoStep();
        }
    }

    /**
     * Maps region 1 to command 2, region 2 to command 1, and region 0 or any other value to 0,
     * then sends it through the 1 s throttle. When FieldGuard.guard() is positive, command 0 is
     * sent for every region.
     */
    private static void handleSwitchStep() {
        int page = 0;
        if (FieldGuard.guard() <= 0) {
            switch (ScreenUtil.regionIndex(ScreenUtil.player())) {
                case 0:
                    break;
                case 1:
                    page = 2;
                    break;
                case 2:
                    page = 1;
                    break;
                default:
                    page = 0;
                    break;
            }
        }
        sendIfReady(page);
    }

    /**
     * Searches the open dialog's options for a label containing decoded slice 45–53. On the first
     * match it starts a DelayedSendRunnable for that option's index on a new thread and returns
     * true, and onTick then ends the tick. A missing label text becomes an empty text. Any
     * exception counts as no match.
     */
    private static boolean tryStartThread() {
        try {
            if (!GuardedAccessors.isOpen(Accessors.dialog())) {
                return false;
            }
            for (int i = 0; i < Accessors.size(Accessors.options(Accessors.dialog())); i++) {
                MenuItem2 item = (MenuItem2) GatedCalls.elementAt(Accessors.options(Accessors.dialog()), i);
                String label;
                if (AccessHelper.getText(item) == null) {
                    label = QueryHelper.emptyText();
                } else {
                    label = GuardedAccessors.toText(AccessHelper.getText(item));
                }
                if (FieldAccessors.indexOf(label, ScreenUtil.decodeChars(getCodeTable(), 45, 8, 1813)) >= 0) {
                    ScreenUtil.startThread(new Thread(new DelayedSendRunnable(i)));
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static void handleAutoStep() {
        if (GuardedAccessors.guard() >= 0) {
            handleSwitchStep();
        }
    }

    private static short[] getCodeTable() {
        short[] table;
        if (GameHelper.guard() >= 0) {
            table = codeTable;
        } else {
            table = null;
        }
        return table;
    }

    private static List getTrackedIds() {
        List ids;
        if (GuardedAccess.guard() < 0) {
            ids = trackedIds;
        } else {
            ids = null;
        }
        return ids;
    }

    /**
     * portalX and portalY read the portal's coordinates behind separate guard comparisons and fall
     * back to 0.
     */
    private static int portalX(Enemy2 portal) {
        int x;
        if (GuardedAccess.guard() < 0) {
            x = portal.x;
        } else {
            x = 0;
        }
        return x;
    }

    /**
     * The 1 s throttle in trySendAction and the 500 ms checks in onTick both go through here, so
     * they all share the window started by markCooldown.
     */
    private static boolean isReadyAfter(long cooldownMs) {
        boolean readyNow;
        if (PlayerState.guard() <= 0) {
            readyNow = isReady(cooldownMs);
        } else {
            readyNow = false;
        }
        return readyNow;
    }

    // Attacks monsters that target the player or stand close by; returns whether any such monster exists.
    private static boolean updateAttackTargets() {
        // The returned flag depends only on whether such a monster exists, not on whether an
        // attack was sent. pickTarget runs only when the result is false, so nearby or owned
        // monsters always take priority over hunting.
        boolean marked;
        if (PlayerState.guard() <= 0) {
            if (Accessors.size(WorldAccess.getMonsters()) == 0) {
                attacking = false;
                marked = false;
            } else {
                // Iterates from the end because excluded monsters are removed from the list during
                // the loop, and removal must not shift the entries still to be visited.
                int i = Accessors.size(WorldAccess.getMonsters()) - 1;
                marked = false;
                while (i >= 0) {
                    Monster monster = (Monster) GatedCalls.elementAt(WorldAccess.getMonsters(), i);
                    if (monster != null) {
                        int dist = WorldQuery.distance(GuardedAccess.getX(ScreenUtil.player()),
                                QueryHelper.getY(ScreenUtil.player()), QueryHelper.getMonsterX(monster),
                                PlayerState.getMonsterY(monster));
                        // A monster counts when its owner id matches the player's id, when it has
                        // no owner (-1) and is within 60, or when its template id is 74.
                        if (WorldQuery.ownerId(monster) == GuardedAccess2.getId(ScreenUtil.player())
                                || WorldQuery.ownerId(monster) == -1 && dist <= 60
                                || ScreenUtil.templateId(GameHelper.template(monster)) == 74) {
                            marked = true;
                        }
                        boolean excluded;
                        if (FieldAccessors.guard() < 0) {
                            short id = ScreenUtil.templateId(GameHelper.template(monster));
                            // Template ids 828 to 842, 859, 362 and 353 to 360 are removed from
                            // the monster list and are never attacked.
                            excluded = id >= 828 && id <= 842 || id == 859 || id == 362 || id >= 353 && id <= 360;
                        } else {
                            excluded = false;
                        }
                        if (excluded) {
                            Accessors.removeAt(WorldAccess.getMonsters(), i);
                        } else if (isIntervalPassed(getLastAttackTime(), 550L)) {
                            if (WorldQuery.ownerId(monster) == GuardedAccess2.getId(ScreenUtil.player())) {
                                if (GameHelper.guard() >= 0) {
                                    attacking = true;
                                    ScreenUtil.player().attackTarget = null;
                                    // An owned monster between 60 and 100 away is approached by
                                    // setting the walk target directly. At 100 or more, walkTo is
                                    // used instead. The attack is sent whatever the distance.
                                    if (dist > 60 && dist < 100) {
                                        ScreenUtil.player().walkTarget = new Coordinate(
                                                QueryHelper.getMonsterX(monster), PlayerState.getMonsterY(monster));
                                    }
                                    if (dist >= 100) {
                                        QueryHelper.walkTo(QueryHelper.getMonsterX(monster),
                                                PlayerState.getMonsterY(monster));
                                    }
                                    GuardedAccessors.attack(Accessors.connection(), PlayerState.getMonsterId(monster));
                                    lastAttackTime = Accessors.now();
                                }
                            } else if ((WorldQuery.ownerId(monster) == -1 && dist <= 60
                                    || ScreenUtil.templateId(GameHelper.template(monster)) == 74)
                                    && GuardedAccessors.guard() > 0) {
                                attacking = true;
                                ScreenUtil.player().attackTarget = null;
                                GuardedAccessors.attack(Accessors.connection(), PlayerState.getMonsterId(monster));
                                lastAttackTime = Accessors.now();
                            }
                        }
                    }
                    i--;
                }
                if (!marked) {
                    attacking = false;
                }
            }
        } else {
            marked = false;
        }
        return marked;
    }

    /**
     * handleBuildPhase, handleStartPhase, handleJoinPhase, handleMoveAction and handleUpgradeCheck
     * only add a guard comparison in front of the step they delegate to.
     */
    private static void handleBuildPhase() {
        if (GuardedAccess.guard() < 0) {
            handleBuildStep();
        }
    }

    private static void handleStartPhase() {
        if (GuardedAccess2.guard() <= 0) {
            ensureStarted();
        }
    }

    /**
     * Returns getPhaseOffset's page, or page 0 when QueryHelper.guard() is positive.
     */
    private static int getCheckedPhaseOffset() {
        int page;
        if (QueryHelper.guard() <= 0) {
            page = getPhaseOffset();
        } else {
            page = 0;
        }
        return page;
    }

    private static AutoPlayer getStoredInstance() {
        AutoPlayer stored;
        if (QueryHelper.guard() < 0) {
            stored = instance;
        } else {
            stored = null;
        }
        return stored;
    }

    /**
     * Getter used by the refill and home-page logic; 0 is treated as no minimum.
     */
    private static int getMinSupplies() {
        int supplies;
        if (QueryHelper.guard() <= 0) {
            supplies = minSupplies;
        } else {
            supplies = 0;
        }
        return supplies;
    }

    private static int[] getItemIds() {
        int[] ids;
        if (PlayerState.guard() <= 0) {
            ids = itemIds;
        } else {
            ids = null;
        }
        return ids;
    }

    private static void handleJoinPhase() {
        if (PlayerState.guard() < 0) {
            handleJoinStep();
        }
    }

    private static long getLastAttackTime() {
        long time;
        if (GuardedAccess.guard() <= 0) {
            time = lastAttackTime;
        } else {
            time = 0L;
        }
        return time;
    }

    private static void handleUpgradeCheck() {
        if (ScreenUtil.guard() > 0) {
            handleUpgradeStep();
        }
    }

    /**
     * Chooses one action per call from the quest id, then the quest step, which is read again
     * inside each case. Most branches either travel to the page they need, skipping travel while a
     * load is in progress, or act once they are on it. targetPage's default of 2 is used only by
     * cases 4 to 6.
     */
    private static void runStrategy() {
        int targetPage = 2;
        if (PlayerState.guard() <= 0) {
            switch (CommandDispatcher.questId(GuardedAccessors.getQuest(ScreenUtil.player()))) {
                case 0:
                    if (Accessors.guard() <= 0) {
                        // Pages 39 to 41 take priority over the step logic: the player walks to 20
                        // px left of the first menu button.
                        if (GatedCalls.getScreenId() >= 39 && GatedCalls.getScreenId() <= 41) {
                            MenuButton button = (MenuButton) GatedCalls.elementAt(AccessHelper.buttons(), 0);
                            QueryHelper.walkTo(CommandDispatcher.buttonX(button) - 20, GuardedAccessors.buttonY(button));
                            break;
                        }
                        // Pages 21 to 23 are the region home pages (region + 21) used throughout
                        // this class.
                        if (GatedCalls.getScreenId() >= 21 && GatedCalls.getScreenId() <= 23
                                && QueryHelper.guard() <= 0) {
                            int step = GuardedAccessors.questStep(GuardedAccessors.getQuest(ScreenUtil.player()));
                            if (step == 2) {
                                handleAutoStep();
                                break;
                            }
                            if (step == 3) {
                                if (Accessors.guard() < 0) {
                                    int region = ScreenUtil.regionIndex(ScreenUtil.player());
                                    int x;
                                    // Example: region 1 gives x 638. Within 10 px of (638, 336) in
                                    // both axes, slot action (0, 0) is sent; otherwise the player
                                    // walks there.
                                    if (region == 0) {
                                        x = 85;
                                    } else if (region == 1) {
                                        x = 638;
                                    } else if (region == 2) {
                                        x = 94;
                                    } else {
                                        x = 0;
                                    }
                                    if (FieldGuards.abs(GuardedAccess.getX(ScreenUtil.player()) - x) <= 10
                                            && FieldGuards.abs(QueryHelper.getY(ScreenUtil.player()) - 336) <= 10) {
                                        FieldAccessors.sendSlotAction(Accessors.connection(), (byte) 0, (byte) 0);
                                        break;
                                    }
                                    QueryHelper.walkTo(x, 336);
                                }
                                break;
                            }
                            if (step == 4) {
                                if (FieldAccessors.guard() < 0) {
                                    // The 100, 200 and 300 ms delays replace one another, so only
                                    // the last holds back the following ticks; the three actions
                                    // go out together in this tick.
                                    CommandDispatcher.selectSlot(4);
                                    delayAction(100L);
                                    GuardedAccessors.sendCommand(Accessors.connection(), 4);
                                    delayAction(200L);
                                    FieldGuards.sendItemAction(Accessors.connection(), (short) 4, (byte) 0);
                                    delayAction(300L);
                                }
                                break;
                            }
                            if (step == 5 && GameHelper.guard() >= 0) {
                                if (GuardedAccessors.isOpen(Accessors.dialog())) {
                                    FieldAccessors.close(Accessors.dialog());
                                }
                                delayAction(300L);
                                handleAutoStep();
                            }
                        }
                    }
                    break;
                case 1:
                    // At step 0 the follow target is dropped and the player goes from the home
                    // page to page region × 7; for example, region 1 gives page 7. Auto mode
                    // starts once that page is reached.
                    if (GuardedAccess2.guard() <= 0) {
                        int step = GuardedAccessors.questStep(GuardedAccessors.getQuest(ScreenUtil.player()));
                        if (step == 0) {
                            if (Accessors.guard() <= 0) {
                                ScreenUtil.player().followTarget = null;
                                if (GatedCalls.getScreenId() >= 21 && GatedCalls.getScreenId() <= 23) {
                                    if (!AccessHelper.isLoading()) {
                                        ScreenUtil.goTo(ScreenUtil.regionIndex(ScreenUtil.player()) * 7);
                                    }
                                    break;
                                }
                                if (GatedCalls.getScreenId() == ScreenUtil.regionIndex(ScreenUtil.player()) * 7) {
                                    FieldGuard.setAuto(true);
                                }
                            }
                            break;
                        }
                        // At step 1 the automatic mode is switched off and the attack, interact
                        // and NPC targets are cleared before the player heads to the home page, so
                        // nothing carries over from the hunt.
                        if (step == 1 && PlayerState.guard() <= 0) {
                            FieldGuard.setAuto(false);
                            if (GuardedAccess.guard() <= 0) {
                                ScreenUtil.player().attackTarget = null;
                                ScreenUtil.player().interactTarget = null;
                                ScreenUtil.player().npcTarget = null;
                            }
                            int page = ScreenUtil.regionIndex(ScreenUtil.player()) + 21;
                            if (!AccessHelper.isLoading() && GatedCalls.getScreenId() != page) {
                                ScreenUtil.goTo(page);
                                break;
                            }
                            if (GatedCalls.getScreenId() == page) {
                                delayAction(300L);
                                handleAutoStep();
                            }
                        }
                    }
                    break;
                case 2:
                    if (CommandDispatcher.guard() >= 0) {
                        int step = GuardedAccessors.questStep(GuardedAccessors.getQuest(ScreenUtil.player()));
                        if (step == 0) {
                            if (ScreenUtil.guard() > 0) {
                                // Region × 7 + 1; for example, region 2 gives page 15. Auto mode
                                // is switched on there only when hunting is not already enabled.
                                int page = ScreenUtil.regionIndex(ScreenUtil.player()) * 7 + 1;
                                if (GatedCalls.getScreenId() != page) {
                                    if (!AccessHelper.isLoading()) {
                                        FieldGuard.setAuto(false);
                                        ScreenUtil.goTo(page);
                                    }
                                    break;
                                }
                                if (!GameHelper.isHuntEnabled()) {
                                    FieldGuard.setAuto(true);
                                }
                            }
                            break;
                        }
                        if (step == 1 && WorldQuery.guard() < 0) {
                            ScreenUtil.player().attackTarget = null;
                            FieldGuard.setAuto(false);
                            int page = ScreenUtil.regionIndex(ScreenUtil.player()) + 21;
                            if (GatedCalls.getScreenId() != page) {
                                if (!AccessHelper.isLoading()) {
                                    ScreenUtil.goTo(page);
                                }
                                break;
                            }
                            delayAction(300L);
                            handleAutoStep();
                        }
                    }
                    break;
                case 3:
                    if (FieldGuards.guard() <= 0) {
                        int step = GuardedAccessors.questStep(GuardedAccessors.getQuest(ScreenUtil.player()));
                        if (step == 0) {
                            // Step 0 of quest id 3 sends option (2, 1) on every call that reaches
                            // it, with no throttle.
                            FieldGuards.sendOption(Accessors.connection(), 2, 1);
                            break;
                        }
                        if (step == 1) {
                            if (ScreenUtil.guard() >= 0) {
                                int page = ScreenUtil.regionIndex(ScreenUtil.player()) + 42;
                                if (GatedCalls.getScreenId() == page) {
                                    // Sends an attack with id -1 on page region + 42.
                                    GuardedAccessors.attack(Accessors.connection(), -1);
                                    break;
                                }
                                if (!AccessHelper.isLoading()) {
                                    ScreenUtil.goTo(page);
                                }
                            }
                            break;
                        }
                        if (step == 2) {
                            handleMoveAction();
                        }
                    }
                    break;
                case 4:
                case 5:
                case 6:
                    if (GuardedAccess.guard() <= 0) {
                        // Narrows the level window to 499..500, so pickTarget only considers
                        // actors of level 499 or 500, and raises the hp threshold to 30.
                        hpThreshold = 30;
                        manaThreshold = 15;
                        maxLevel = 500;
                        minLevel = 499;
                        if (GuardedAccessors.questStep(GuardedAccessors.getQuest(ScreenUtil.player())) < 3) {
                            if (CommandDispatcher.guard() >= 0) {
                                if (PlayerState.guard() <= 0) {
                                    int step = GuardedAccessors.questStep(GuardedAccessors.getQuest(ScreenUtil.player()));
                                    int region = ScreenUtil.regionIndex(ScreenUtil.player());
                                    // For example, region 1 at step 0 gives page 9 (1 × 7 + 2). At
                                    // step 1, region 0 goes to page 9 and other regions keep the
                                    // default page 2. At step 2, region 2 goes to page 9 and other
                                    // regions go to page 16.
                                    if (step == 0) {
                                        targetPage = region * 7 + 2;
                                    } else if (step == 1) {
                                        if (region == 0) {
                                            targetPage = 9;
                                        }
                                    } else if (step != 2) {
                                        targetPage = region * 7 + 2;
                                    } else if (region != 2) {
                                        targetPage = 16;
                                    } else {
                                        targetPage = 9;
                                    }
                                } else {
                                    targetPage = 0;
                                }
                                // Auto mode is turned on only once the player stands on the target
                                // page; while travelling it is kept off.
                                if (GatedCalls.getScreenId() == targetPage) {
                                    FieldGuard.setAuto(true);
                                    break;
                                }
                                FieldGuard.setAuto(false);
                                if (!AccessHelper.isLoading()) {
                                    ScreenUtil.goTo(targetPage);
                                }
                            }
                            break;
                        }
                        if (MenuState.guard() <= 0) {
                            FieldGuard.setAuto(false);
                            // From step 3 on, the level window is opened again so any level is
                            // eligible.
                            maxLevel = Integer.MAX_VALUE;
                            minLevel = 0;
                            handleMoveAction();
                        }
                    }
                    break;
                case 7:
                    if (GuardedAccessors.guard() > 0) {
                        int step = GuardedAccessors.questStep(GuardedAccessors.getQuest(ScreenUtil.player()));
                        // Below 80000 experience, or at step 0, the player prepares through
                        // handleAttackStart with a level cap of 200.
                        if (GuardedAccessors.getExperience(ScreenUtil.player()) > 80000L && step != 0) {
                            if (step == 1) {
                                if (QueryHelper.guard() < 0) {
                                    if (GatedCalls.getScreenId() != 3 && GatedCalls.getScreenId() != 11
                                            && GatedCalls.getScreenId() != 17) {
                                        if (!AccessHelper.isLoading()) {
                                            FieldGuard.setAuto(false);
                                            // Region 1 is sent to page 11 instead of
                                            // getPhaseOffset's 9, which matches the set of
                                            // accepted pages 3, 11 and 17.
                                            int page = getCheckedPhaseOffset();
                                            if (ScreenUtil.regionIndex(ScreenUtil.player()) == 1) {
                                                page = 11;
                                            }
                                            ScreenUtil.goTo(page);
                                        }
                                        break;
                                    }
                                    // Level window 599..600 and hp threshold 45 for this hunting
                                    // stage.
                                    hpThreshold = 45;
                                    manaThreshold = 15;
                                    maxLevel = 600;
                                    minLevel = 599;
                                    FieldGuard.setAuto(true);
                                }
                                break;
                            }
                            if (step == 2) {
                                if (MenuState.guard() <= 0) {
                                    FieldGuard.setAuto(false);
                                    maxLevel = Integer.MAX_VALUE;
                                    minLevel = 0;
                                    int page = ScreenUtil.regionIndex(ScreenUtil.player()) * 7;
                                    if (GatedCalls.getScreenId() == page) {
                                        // On page region × 7 the command region + 7 is sent
                                        // through the 1 s throttle; for example, region 2 gives
                                        // command 9.
                                        sendIfReady(ScreenUtil.regionIndex(ScreenUtil.player()) + 7);
                                        break;
                                    }
                                    if (!AccessHelper.isLoading()) {
                                        ScreenUtil.goTo(page);
                                    }
                                }
                                break;
                            }
                            if (step == 3) {
                                handleMoveAction();
                            }
                            break;
                        }
                        handleWait(200);
                    }
                    break;
                case 8:
                    if (GameHelper.guard() > 0) {
                        int step = GuardedAccessors.questStep(GuardedAccessors.getQuest(ScreenUtil.player()));
                        // The same pattern as case 7, with an experience bar of 140000, a hunting
                        // level window of 999..1000 and a fallback level cap of 500.
                        if (GuardedAccessors.getExperience(ScreenUtil.player()) > 140000L && step != 0) {
                            if (step == 1) {
                                if (PlayerState.guard() < 0) {
                                    hpThreshold = 60;
                                    manaThreshold = 15;
                                    int page;
                                    if (MenuState.guard() <= 0) {
                                        page = 12;
                                        // Region 1 gives page 18, region 2 gives page 4, and
                                        // region 0 or any other value gives page 12.
                                        switch (ScreenUtil.regionIndex(ScreenUtil.player())) {
                                            case 0:
                                                break;
                                            case 1:
                                                page = 18;
                                                break;
                                            case 2:
                                                page = 4;
                                                break;
                                            default:
                                                page = 12;
                                                break;
                                        }
                                    } else {
                                        page = 0;
                                    }
                                    if (!AccessHelper.isLoading() && GatedCalls.getScreenId() != page) {
                                        ScreenUtil.goTo(page);
                                    }
                                    // Travel and the page check happen in the same call, so on a
                                    // tick where travel starts, the window and auto mode are left
                                    // for a later tick.
                                    if (GatedCalls.getScreenId() != 12 && GatedCalls.getScreenId() != 18
                                            && GatedCalls.getScreenId() != 4) {
                                        break;
                                    }
                                    maxLevel = 1000;
                                    minLevel = 999;
                                    FieldGuard.setAuto(true);
                                }
                                break;
                            }
                            if (step == 2) {
                                handleMoveAction();
                                break;
                            }
                            if (step == 3 && PlayerState.guard() < 0 && GatedCalls.getScreenId() != 47
                                    && !AccessHelper.isLoading()) {
                                ScreenUtil.goTo(47);
                            }
                            break;
                        }
                        handleWait(500);
                    }
                    break;
                case 9:
                    if (FieldAccessors.guard() < 0) {
                        int step = GuardedAccessors.questStep(GuardedAccessors.getQuest(ScreenUtil.player()));
                        if (step <= 1) {
                            if (FieldGuards.guard() <= 0) {
                                if (GatedCalls.getScreenId() == 47) {
                                    sendIfReady(17);
                                    break;
                                }
                                if (!AccessHelper.isLoading()) {
                                    ScreenUtil.goTo(47);
                                }
                            }
                            break;
                        }
                        if (step == 2) {
                            if (GameHelper.guard() > 0) {
                                if (GatedCalls.getScreenId() != 47) {
                                    if (!AccessHelper.isLoading()) {
                                        ScreenUtil.goTo(47);
                                    }
                                    break;
                                }
                                handleUpgradeCheck();
                            }
                            break;
                        }
                        if (step == 3 && FieldGuards.guard() < 0) {
                            if (GatedCalls.getScreenId() == 46) {
                                if (ScreenUtil.guard() >= 0) {
                                    // When the dialog shows exactly one option, it is answered
                                    // with item action (18, 0) and closed. Otherwise slot 18 is
                                    // selected and command 18 is sent after a 300 ms delay.
                                    if (GuardedAccessors.isOpen(Accessors.dialog())
                                            && Accessors.size(Accessors.options(Accessors.dialog())) == 1) {
                                        FieldGuards.sendItemAction(Accessors.connection(), (short) 18, (byte) 0);
                                        FieldAccessors.close(Accessors.dialog());
                                        break;
                                    }
                                    CommandDispatcher.selectSlot(18);
                                    Accessors.selectSlot((short) 18);
                                    delayAction(300L);
                                    GuardedAccessors.sendCommand(Accessors.connection(), 18);
                                }
                                break;
                            }
                            if (GatedCalls.getScreenId() == 47) {
                                handleUpgradeCheck();
                                break;
                            }
                            if (!AccessHelper.isLoading()) {
                                ScreenUtil.goTo(47);
                            }
                        }
                    }
                    break;
                case 10:
                    if (GuardedAccess.guard() <= 0) {
                        dispatchPhase();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs only when the player is not busy and the action timer's cooldown plus 100 ms has passed
     * since its last use. An actor is eligible when its kind is not 0 or 1, its hp is above 0, it
     * is not ignored, its level lies within the window, and its id is not on the skip list. In
     * direct mode the nearest eligible actor by distance wins; otherwise the one with the shortest
     * path on a 24-px grid wins.
     */
    private static void pickTarget() {
        if (FieldGuards.guard() < 0) {
            Record2 timer = GameHelper.actionTimer(ScreenUtil.player());
            if (!WorldQuery.isBusy()
                    && isIntervalPassed(GuardedAccessors.lastUseTime(timer), GuardedAccess.cooldown(timer) + 100L)) {
                Actor best;
                if (MenuState.guard() <= 0) {
                    boolean direct = GameHelper.isDirectMode();
                    int bestDistance = Integer.MAX_VALUE;
                    best = null;
                    for (int i = 0; i < Accessors.size(Accessors.getActorList()); i++) {
                        Actor actor = (Actor) GatedCalls.elementAt(Accessors.getActorList(), i);
                        boolean eligible = false;
                        if (FieldGuards.guard() <= 0 && FieldAccessors.getKind(actor) != 0
                                && FieldAccessors.getKind(actor) != 1 && FieldGuard.getHp(actor) > 0L
                                && !Accessors.isIgnored(actor)) {
                            long level = CommandDispatcher.getLevel(actor);
                            int max;
                            if (FieldAccessors.guard() <= 0) {
                                max = maxLevel;
                            } else {
                                max = 0;
                            }
                            if (level <= max) {
                                long levelAgain = CommandDispatcher.getLevel(actor);
                                int min;
                                if (FieldAccessors.guard() <= 0) {
                                    min = minLevel;
                                } else {
                                    min = 0;
                                }
                                if (levelAgain >= min) {
                                    boolean tracked = false;
                                    if (FieldAccessors.guard() < 0) {
                                        // A linear scan of the skip list that compares boxed ids
                                        // with the actor's id; any match excludes the actor.
                                        for (int j = 0; j < GuardedAccess2.size(getTrackedIds()); j++) {
                                            if (GameHelper.intValue((Integer) ScreenUtil.elementAt(getTrackedIds(), j))
                                                    == CommandDispatcher.getId(actor)) {
                                                tracked = true;
                                                break;
                                            }
                                        }
                                    }
                                    eligible = !tracked;
                                }
                            }
                        }
                        if (eligible) {
                            if (direct) {
                                int distance = GameHelper.distance(ScreenUtil.player(), actor);
                                if (distance < bestDistance) {
                                    best = actor;
                                    bestDistance = distance;
                                }
                            } else {
                                // Pixel positions are turned into tiles by dividing by 24; for
                                // example, (250, 130) becomes tile (10, 5). Actors with no path
                                // (null) are never chosen.
                                List path = app.guard2.GuardedAccess.findPath(
                                        new Node(GuardedAccess.getX(ScreenUtil.player()) / 24,
                                                QueryHelper.getY(ScreenUtil.player()) / 24),
                                        new Node(FieldGuards.getX(actor) / 24, Accessors.getY(actor) / 24));
                                if (path != null && GuardedAccess2.size(path) < bestDistance) {
                                    bestDistance = GuardedAccess2.size(path);
                                    best = actor;
                                }
                            }
                        }
                    }
                } else {
                    best = null;
                }
                if (best != null) {
                    Actor previous;
                    if (PlayerState.guard() < 0) {
                        previous = currentTarget;
                    } else {
                        previous = null;
                    }
                    // Changing target sets targetId to -1, so the next updateTarget starts a new
                    // 15 s measurement, and the pathfinder is cleared so it does not keep heading
                    // for the old target.
                    if (previous != best) {
                        currentTarget = best;
                        targetId = -1;
                        GuardedAccess2.clear(AccessHelper.pathfinder());
                    }
                    // Within 50, the target is attacked: the camera is centred on it, the action
                    // timer is stamped so the cooldown gate holds back the next pick, and a packet
                    // is sent with the target in the first vector. Farther away, the player moves
                    // towards it only when the pathfinder is idle, so a running path is never
                    // replaced.
                    if (GameHelper.distance(ScreenUtil.player(), best) <= 50) {
                        if (QueryHelper.isActive(AccessHelper.pathfinder())) {
                            GuardedAccess2.clear(AccessHelper.pathfinder());
                        }
                        if (MenuState.guard() < 0) {
                            if (GameHelper.guard() >= 0) {
                                updateTarget(best);
                            }
                            int x = FieldGuards.getX(best);
                            int y = Accessors.getY(best);
                            if (WorldQuery.guard() <= 0) {
                                ActionSender.sendAction(x, y);
                            }
                            timer.time = Accessors.now();
                            ScreenUtil.player().attackTarget = best;
                            SyncVector packet = new SyncVector(QueryHelper.emptyText());
                            QueryHelper.writeTarget(packet, best);
                            GuardedAccess2.sendPacket(Accessors.connection(), packet,
                                    new SyncVector(QueryHelper.emptyText()), -1);
                        }
                    } else if (!QueryHelper.isActive(AccessHelper.pathfinder()) && WorldQuery.guard() < 0) {
                        if (GameHelper.isDirectMode()) {
                            QueryHelper.walkTo(FieldGuards.getX(best), Accessors.getY(best));
                        } else {
                            Node start = new Node(GuardedAccess.getX(ScreenUtil.player()) / 24,
                                    QueryHelper.getY(ScreenUtil.player()) / 24);
                            Node goal = new Node(FieldGuards.getX(best) / 24, Accessors.getY(best) / 24);
                            GuardedAccess2.findPath(AccessHelper.pathfinder(), start, goal);
                        }
                    }
                }
            }
        }
    }

    private static long getLastRallyTime() {
        long time;
        if (GuardedAccess.guard() < 0) {
            time = lastRallyTime;
        } else {
            time = 0L;
        }
        return time;
    }

    /**
     * Starts the window that isReady measures; trySendAction and the item use in onTick call it
     * after sending.
     */
    private static void markCooldown() {
        if (FieldGuard.guard() < 0) {
            cooldownStart = Accessors.now();
        }
    }

    /**
     * Runs when upgradePending is set. It raises the thresholds to 350 hp and 20 mana, then heals
     * from supplies at 80% hp or below, at most every 2 s. For example, 400 of 500 hp gives 80,
     * which triggers a heal. It then walks to the first type-3 NPC named by decoded slice 29–40
     * and, within 50, sends a packet with the NPC in the second vector.
     */
    private static void handleUpgrade() {
        if (FieldGuards.guard() <= 0) {
            hpThreshold = 350;
            manaThreshold = 20;
            Record2 timer = GameHelper.actionTimer(ScreenUtil.player());
            if (!WorldQuery.isBusy()
                    && isIntervalPassed(GuardedAccessors.lastUseTime(timer), GuardedAccess.cooldown(timer) + 100L)) {
                if (WorldQuery.getHp(ScreenUtil.player()) > 0L && !CommandDispatcher.isDead(ScreenUtil.player())
                        && (int) (WorldQuery.getHp(ScreenUtil.player()) * 100L / Accessors.maxHp(ScreenUtil.player())) <= 80
                        && FieldGuards.supplyCount() > 0 && isIntervalPassed(getLastRallyTime(), 2000L)) {
                    lastRallyTime = Accessors.now();
                    QueryHelper.useItem(FieldGuards.supplyItem());
                }
                for (int i = 0; i < Accessors.size(Accessors.npcs()); i++) {
                    Waypoint npc = (Waypoint) GatedCalls.elementAt(Accessors.npcs(), i);
                    if (FieldGuard.textEquals(FieldAccessors.xorToString(getCodeTable(), 29, 11, 2526), GameHelper.nameOf(npc))
                            && FieldGuards.getType(npc) == 3) {
                        ScreenUtil.moveTo(npc);
                        if (WorldQuery.distance(GuardedAccess.getX(ScreenUtil.player()),
                                QueryHelper.getY(ScreenUtil.player()), GuardedAccess.getX(npc),
                                QueryHelper.getY(npc)) <= 50) {
                            timer.time = Accessors.now();
                            ScreenUtil.player().npcTarget = npc;
                            SyncVector packet = new SyncVector(QueryHelper.emptyText());
                            QueryHelper.writeTarget(packet, npc);
                            GuardedAccess2.sendPacket(Accessors.connection(), new SyncVector(QueryHelper.emptyText()),
                                    packet, -1);
                        }
                        // Returns after the first matching NPC, whether or not it was close enough
                        // to act on.
                        return;
                    }
                }
            }
        }
    }

    private static void handleMoveAction() {
        if (WorldQuery.guard() < 0) {
            handleMoveStep();
        }
    }

    private static boolean readEnabled() {
        boolean value;
        if (GuardedAccess.guard() <= 0) {
            value = enabled;
        } else {
            value = false;
        }
        return value;
    }

    private static int portalY(Enemy2 portal) {
        int y;
        if (MenuState.guard() <= 0) {
            y = portal.y;
        } else {
            y = 0;
        }
        return y;
    }

    /**
     * At most one command per second, measured from markCooldown. The portal approach and the 500
     * ms delay come before the send, and markCooldown afterwards restarts the window.
     */
    private static void trySendAction(int command) {
        if (isReadyAfter(1000L)) {
            if (CommandDispatcher.guard() > 0) {
                adjustTarget(command);
            }
            delayAction(500L);
            GuardedAccessors.sendCommand(Accessors.connection(), command);
            markCooldown();
        }
    }

    // Walks towards the portal that leads to the given destination when it is out of reach.
    private static void adjustTarget(int destination) {
        // Takes the first portal whose destination id equals the command and walks to 3 px above
        // it when it is more than 50 away. Exceptions are swallowed, and the caller sends the
        // command anyway.
        try {
            Enemy2 portal;
            if (CommandDispatcher.guard() >= 0) {
                int i = 0;
                while (true) {
                    if (i >= Accessors.size(AccessHelper.portals())) {
                        portal = null;
                        break;
                    }
                    portal = (Enemy2) GatedCalls.elementAt(AccessHelper.portals(), i);
                    if (GuardedAccessors.destinationId(QueryHelper.getDestination(portal)) == destination) {
                        break;
                    }
                    i++;
                }
            } else {
                portal = null;
            }
            if (portal != null && WorldQuery.distance(GuardedAccess.getX(ScreenUtil.player()),
                    QueryHelper.getY(ScreenUtil.player()), portalX(portal), portalY(portal)) > 50) {
                QueryHelper.walkTo(portalX(portal), portalY(portal) - 3);
                delayAction(200L);
            }
        } catch (Exception e) {}
    }

    /**
     * Resets the thresholds to 15. Indoors, it goes to page region + 42, scrolls to the first
     * portal and, within 50 of it, sends command 21 or answers the open dialog. Outdoors, it
     * accepts pages 3, 9 and 17, sets the level cap passed in (200 or 500) with no lower bound,
     * and turns auto mode on; on any other page it travels.
     */
    private static void handleAttackStart(int level) {
        hpThreshold = 15;
        manaThreshold = 15;
        if (QueryHelper.isOutdoors() && GuardedAccessors.isOpen(Accessors.dialog())
                && GatedCalls.getScreenId() == ScreenUtil.regionIndex(ScreenUtil.player()) + 42) {
            FieldAccessors.close(Accessors.dialog());
        }
        if (!QueryHelper.isOutdoors()) {
            if (MenuState.guard() < 0) {
                if (GatedCalls.getScreenId() != ScreenUtil.regionIndex(ScreenUtil.player()) + 42) {
                    if (!AccessHelper.isLoading()) {
                        FieldGuard.setAuto(false);
                        ScreenUtil.goTo(ScreenUtil.regionIndex(ScreenUtil.player()) + 42);
                    }
                } else if (AccessHelper.portals() != null && Accessors.size(AccessHelper.portals()) != 0) {
                    Enemy2 portal = (Enemy2) GatedCalls.elementAt(AccessHelper.portals(), 0);
                    int x = portalX(portal);
                    if (WorldQuery.guard() <= 0) {
                        ActionSender.alignSlot(x);
                    }
                    if (WorldQuery.distance(GuardedAccess.getX(ScreenUtil.player()),
                            QueryHelper.getY(ScreenUtil.player()), portalX(portal), portalY(portal)) <= 50
                            && QueryHelper.guard() <= 0) {
                        if (!GuardedAccessors.isOpen(Accessors.dialog())) {
                            GuardedAccessors.sendCommand(Accessors.connection(), 21);
                        } else {
                            // Newlines in the first option's text are replaced with spaces before
                            // searching for decoded slice 0–24, so a label wrapped across lines
                            // still matches. The join flag is set whether or not it matched.
                            if (FieldAccessors.indexOf(GameHelper.replace(AccessHelper.getText(
                                    (MenuItem2) GatedCalls.elementAt(Accessors.options(Accessors.dialog()), 0)), '\n', ' '),
                                    FieldAccessors.xorToString(getCodeTable(), 0, 24, 1913)) != -1) {
                                FieldGuards.sendItemAction(Accessors.connection(), (short) 21, (byte) 0);
                            }
                            joinRequested = true;
                        }
                    }
                }
            }
        } else if (GatedCalls.getScreenId() != 9 && GatedCalls.getScreenId() != 3 && GatedCalls.getScreenId() != 17) {
            if (!AccessHelper.isLoading() && GuardedAccessors.guard() >= 0) {
                FieldGuard.setAuto(false);
                ScreenUtil.goTo(getCheckedPhaseOffset());
            }
        } else {
            maxLevel = level;
            minLevel = 0;
            FieldGuard.setAuto(true);
        }
    }

    private static void sendIfReady(int command) {
        if (FieldGuard.guard() < 0) {
            trySendAction(command);
        }
    }

    private static void handleWait(int level) {
        if (PlayerState.guard() < 0) {
            handleAttackStart(level);
        }
    }

    /**
     * Clears targets, timers and flags so a restart does not reuse an old target or delay.
     * Thresholds, the level window and the skip list are left unchanged.
     */
    protected final void onStart() {
        if (Accessors.guard() <= 0) {
            attacking = false;
            paused = false;
            currentTarget = null;
            targetId = -1;
            targetSelectTime = 0L;
            targetDistance = -1L;
            cooldownStart = 0L;
            lastRallyTime = 0L;
            fightPending = false;
            upgradePending = false;
            ready = true;
            nextActionTime = 0L;
            GuardedAccess2.clear(AccessHelper.pathfinder());
        }
    }

    /**
     * Reads the queue before the guard comparison, and empties its tasks only when
     * WorldQuery.guard() is negative.
     */
    protected final void onStop() {
        TaskQueue queue = getHelper(this);
        if (WorldQuery.guard() < 0) {
            FieldAccessors.clear(TaskQueue.getTasks(queue));
        }
    }

    protected final void onCancel() {
        if (GuardedAccess.guard() <= 0) {
            finish();
        }
    }

    /**
     * The order matters: delay gate, queue processing, housekeeping, refills, strategy, stat
     * options, then combat. Several steps return early and skip everything after them, and a
     * single catch around the whole body logs any failure.
     */
    protected final void onTick() {
        boolean upgradeFlag = false;
        int firstNpc = 0;
        if (AccessHelper.isInGame()) {
            try {
                long now = Accessors.now();
                long next;
                if (FieldAccessors.guard() <= 0) {
                    next = nextActionTime;
                } else {
                    next = 0L;
                }
                // While a delay set by delayAction is pending, nothing else runs this tick,
                // including the pathfinder and the task queue.
                if (now < next) {
                    return;
                }
                AccessHelper.advance(AccessHelper.pathfinder());
                FieldGuard.process(getHelper(this));

                // The skip list is emptied on a page change or after 30 seconds.
                if (Accessors.tickCount() % 100 == 0 && FieldGuards.guard() < 0) {
                    try {
                        int lastPage;
                        if (FieldGuard.guard() <= 0) {
                            lastPage = lastPageId;
                        } else {
                            lastPage = 0;
                        }
                        if (lastPage != GatedCalls.getScreenId()) {
                            FieldAccessors.clear(getTrackedIds());
                            lastPageId = GatedCalls.getScreenId();
                            lastWaitTime = 0L;
                        } else if (GuardedAccess2.size(getTrackedIds()) > 0) {
                            long waited;
                            if (ScreenUtil.guard() > 0) {
                                waited = lastWaitTime;
                            } else {
                                waited = 0L;
                            }
                            if (isIntervalPassed(waited, 30000L)) {
                                FieldAccessors.clear(getTrackedIds());
                                lastWaitTime = 0L;
                            }
                        }
                    } catch (Exception e) {}
                }

                if (QueryHelper.guard() <= 0) {}
                // Above quest id 10 it shows a message, clears active and does nothing more on
                // this tick.
                if (CommandDispatcher.questId(GuardedAccessors.getQuest(ScreenUtil.player())) > 10) {
                    AccessHelper.showMessage(QueryHelper.screen(), Accessors.xorToString(getCodeTable(), 53, 11, 691), 0);
                    active = false;
                    return;
                }
                boolean started;
                if (PlayerState.guard() < 0) {
                    started = tryStartThread();
                } else {
                    started = false;
                }
                // When tryStartThread has started a thread for a dialog option, the rest of this
                // tick is skipped.
                if (started) {
                    return;
                }

                // Every 200 ticks while the player is alive it tries item use. The template 396
                // unit also needs tickCount % 60 == 0; if the tick count stays the same within
                // this call, both conditions hold only on multiples of 600.
                if (WorldQuery.guard() < 0
                        && (!CommandDispatcher.isDead(ScreenUtil.player()) && WorldQuery.getHp(ScreenUtil.player()) > 0L)
                        && Accessors.tickCount() % 200 == 0) {
                    if (ScreenUtil.guard() >= 0 && isReadyAfter(500L)
                            && FieldGuard.inventory(ScreenUtil.player()) != null) {
                        for (int i = FieldGuard.inventory(ScreenUtil.player()).length - 1; i >= 0; i--) {
                            Unit unit = FieldGuard.inventory(ScreenUtil.player())[i];
                            if (unit != null && ScreenUtil.templateId(WorldQuery.template(unit)) == 396
                                    && Accessors.tickCount() % 60 == 0) {
                                ScreenUtil.sendItemUse(Accessors.connection(), (byte) 0, (byte) 1,
                                        (byte) GuardedAccess2.slotOf(unit), (short) -1);
                                markCooldown();
                                break;
                            }
                        }
                    }
                    GuardedAccess.refresh();
                    if (GuardedAccess2.guard() <= 0) {
                        tryUseItem();
                    }
                }

                if (GuardedAccess.guard() <= 0) {
                    // Marks every actor for update on each tick.
                    int size = Accessors.size(Accessors.getActorList());
                    for (int i = 0; i < size; i++) {
                        ((Actor) GatedCalls.elementAt(Accessors.getActorList(), i)).needsUpdate = true;
                    }
                }

                // Out of supplies with low hp or mana: stop and return to the home page.
                if (PlayerState.guard() < 0) {
                    // Exhaustion means no supplies left and mana or hp below 15. The automation
                    // then stops hunting, drops both pending flags and heads for the home page,
                    // region + 21.
                    boolean exhausted;
                    if (FieldGuards.supplyCount() <= 0 && (GuardedAccessors.getMana(ScreenUtil.player()) < 15L
                            || WorldQuery.getHp(ScreenUtil.player()) < 15L)) {
                        exhausted = true;
                    } else {
                        exhausted = false;
                    }
                    if (exhausted) {
                        if (!FieldGuards.isResting()) {
                            paused = true;
                        }
                        FieldGuard.setAuto(false);
                        fightPending = false;
                        upgradePending = false;
                        if (GatedCalls.getScreenId() != ScreenUtil.regionIndex(ScreenUtil.player()) + 21
                                && !AccessHelper.isLoading()) {
                            ScreenUtil.goTo(ScreenUtil.regionIndex(ScreenUtil.player()) + 21);
                        }
                    } else if (FieldGuards.isResting() && FieldGuards.supplyCount() > 0) {
                        paused = false;
                    }
                }

                // A refill is needed when mana is below manaThreshold or hp is below hpThreshold.
                // For example, with hpThreshold 30, an hp of 25 triggers one.
                if (GameHelper.guard() > 0) {
                    long mana = GuardedAccessors.getMana(ScreenUtil.player());
                    int manaLimit;
                    if (QueryHelper.guard() <= 0) {
                        manaLimit = manaThreshold;
                    } else {
                        manaLimit = 0;
                    }
                    boolean sufficient = false;
                    if (mana >= manaLimit) {
                        long hp = WorldQuery.getHp(ScreenUtil.player());
                        int hpLimit;
                        if (CommandDispatcher.guard() > 0) {
                            hpLimit = hpThreshold;
                        } else {
                            hpLimit = 0;
                        }
                        sufficient = hp >= hpLimit;
                    }
                    boolean refill;
                    if (sufficient) {
                        refill = false;
                    } else if (!FieldGuards.isResting()
                            && (GatedCalls.getScreenId() != ScreenUtil.regionIndex(ScreenUtil.player()) + 21
                            || CommandDispatcher.questId(GuardedAccessors.getQuest(ScreenUtil.player())) < 3)) {
                        long lastSend;
                        if (GuardedAccess.guard() <= 0) {
                            lastSend = lastSendTime;
                        } else {
                            lastSend = 0L;
                        }
                        // Refills wait 2 s apart and respect the minimum. For example, with a
                        // minimum of 7 and 5 supplies left, no refill is used, so the last
                        // supplies are kept.
                        refill = isIntervalPassed(lastSend, 2000L)
                                && (getMinSupplies() <= 0 || FieldGuards.supplyCount() >= getMinSupplies());
                    } else {
                        refill = false;
                    }
                    if (refill) {
                        lastSendTime = Accessors.now();
                        QueryHelper.useItem(FieldGuards.supplyItem());
                    }
                }

                // While dead or at 0 hp, a revive is requested every 100 ticks.
                if ((CommandDispatcher.isDead(ScreenUtil.player()) || WorldQuery.getHp(ScreenUtil.player()) <= 0L)
                        && Accessors.tickCount() % 100 == 0) {
                    QueryHelper.requestRevive(Accessors.connection());
                }

                // Home-page upkeep: pause when below the minimum, keep attacking the first monster
                // every 550 ms, restock, buy and close any dialog.
                if (GatedCalls.getScreenId() == ScreenUtil.regionIndex(ScreenUtil.player()) + 21
                        && ScreenUtil.guard() > 0) {
                    if (!FieldGuards.isResting() && getMinSupplies() > 0 && FieldGuards.supplyCount() < getMinSupplies()) {
                        paused = true;
                    }
                    if (Accessors.size(WorldAccess.getMonsters()) > 0) {
                        Monster enemy = (Monster) GatedCalls.elementAt(WorldAccess.getMonsters(), 0);
                        if (isIntervalPassed(getLastAttackTime(), 550L)) {
                            lastAttackTime = Accessors.now();
                            GuardedAccessors.attack(Accessors.connection(), PlayerState.getMonsterId(enemy));
                        }
                    }
                    // With no minimum set, the pause ends when there is no supply stack, the stack
                    // is empty, or the count reaches the cap (30 in region 1, 20 elsewhere). With
                    // a minimum set, it ends once the count reaches that minimum.
                    if (getMinSupplies() <= 0
                            ? CommandDispatcher.findStack(FieldGuards.supplyItem()) == null
                            || PlayerState.count(CommandDispatcher.findStack(FieldGuards.supplyItem())) == 0
                            || ScreenUtil.regionIndex(ScreenUtil.player()) == 1 && FieldGuards.supplyCount() >= 30
                            || ScreenUtil.regionIndex(ScreenUtil.player()) != 1 && FieldGuards.supplyCount() >= 20
                            : FieldGuards.supplyCount() >= getMinSupplies()) {
                        paused = false;
                    }
                    // Restocking runs every 30 ticks from quest id 2 onward, while the stack is
                    // non-empty and unlocked and the count is below the same region cap.
                    if (CommandDispatcher.questId(GuardedAccessors.getQuest(ScreenUtil.player())) >= 2
                            && CommandDispatcher.findStack(FieldGuards.supplyItem()) != null
                            && PlayerState.count(CommandDispatcher.findStack(FieldGuards.supplyItem())) > 0
                            && (ScreenUtil.regionIndex(ScreenUtil.player()) == 1 && FieldGuards.supplyCount() < 30
                            || ScreenUtil.regionIndex(ScreenUtil.player()) != 1 && FieldGuards.supplyCount() < 20)
                            && !PlayerState.isLocked(CommandDispatcher.findStack(FieldGuards.supplyItem()))
                            && Accessors.tickCount() % 30 == 0) {
                        GuardedAccessors.sendCommand(Accessors.connection(), 4);
                        delayAction(100L);
                        FieldGuards.sendItemAction(Accessors.connection(), (short) 4, (byte) 0);
                        delayAction(1000L);
                    }
                    // With at least 5000 funds and a supply stack in state 5 that is not locked,
                    // it sends the command 4 and item action 5 sequence, unpauses, and delays the
                    // following ticks by 20 s.
                    if (QueryHelper.getFunds(ScreenUtil.player()) >= 5000L
                            && CommandDispatcher.findStack(FieldGuards.supplyItem()) != null
                            && PlayerState.state(CommandDispatcher.findStack(FieldGuards.supplyItem())) == 5
                            && !PlayerState.isLocked(CommandDispatcher.findStack(FieldGuards.supplyItem()))) {
                        GuardedAccessors.sendCommand(Accessors.connection(), 4);
                        delayAction(100L);
                        FieldGuards.sendItemAction(Accessors.connection(), (short) 4, (byte) 1);
                        delayAction(100L);
                        FieldGuards.sendItemAction(Accessors.connection(), (short) 5, (byte) 0);
                        paused = false;
                        delayAction(20000L);
                    }
                    if (GuardedAccessors.isOpen(Accessors.dialog())) {
                        FieldAccessors.close(Accessors.dialog());
                    }
                }

                // runStrategy runs only when not resting or busy, outside the 500 ms command
                // window, above 1 hp, not blocked, and at quest id 11 or below.
                if (!FieldGuards.isResting() && !WorldQuery.isBusy() && isReadyAfter(500L)
                        && WorldQuery.getHp(ScreenUtil.player()) > 1L && !GuardedAccess2.isBlocked()
                        && CommandDispatcher.questId(GuardedAccessors.getQuest(ScreenUtil.player())) <= 11) {
                    runStrategy();
                }

                // Once per second for quest ids 4 to 11, one option is sent. Option 0 is sent
                // unless the attack level is at least 400 with a skill level below 40 or an attack
                // level of 500 or more, or the gold is at most attack level + 1000. Example:
                // attack 100 with 5000 gold sends option 0, because 100 < 400 and 5000 > 1100.
                if (CommandDispatcher.questId(GuardedAccessors.getQuest(ScreenUtil.player())) > 3
                        && CommandDispatcher.questId(GuardedAccessors.getQuest(ScreenUtil.player())) <= 11
                        && WorldQuery.guard() < 0) {
                    long lastPoll;
                    if (MenuState.guard() < 0) {
                        lastPoll = lastPollTime;
                    } else {
                        lastPoll = 0L;
                    }
                    if (isIntervalPassed(lastPoll, 1000L)) {
                        lastPollTime = Accessors.now();
                        if (FieldAccessors.getAttackLevel(ScreenUtil.player()) >= 400
                                && (FieldGuard.getSkillLevel(ScreenUtil.player()) < 40
                                || FieldAccessors.getAttackLevel(ScreenUtil.player()) >= 500)
                                || FieldGuards.getGold(ScreenUtil.player())
                                <= FieldAccessors.getAttackLevel(ScreenUtil.player()) + 1000) {
                            // Otherwise option 1 is sent when the defence level is below 300, the
                            // skill level is at least 25 and the gold exceeds defence level +
                            // 1000. Failing that, option 2 is sent when the skill level is below
                            // 70 and the gold exceeds skill level × 100, for example more than
                            // 5000 at skill level 50.
                            if (AccessHelper.getDefenseLevel(ScreenUtil.player()) < 300
                                    && FieldGuard.getSkillLevel(ScreenUtil.player()) >= 25
                                    && FieldGuards.getGold(ScreenUtil.player())
                                    > AccessHelper.getDefenseLevel(ScreenUtil.player()) + 1000) {
                                FieldGuards.sendOption(Accessors.connection(), 1, 1);
                            } else if (FieldGuard.getSkillLevel(ScreenUtil.player()) < 70
                                    && FieldGuards.getGold(ScreenUtil.player())
                                    > FieldGuard.getSkillLevel(ScreenUtil.player()) * 100L) {
                                FieldGuards.sendOption(Accessors.connection(), 2, 1);
                            }
                        } else {
                            FieldGuards.sendOption(Accessors.connection(), 0, 1);
                        }
                    }
                }

                if (!AccessHelper.isLoading() && !FieldGuards.isResting() && WorldQuery.getHp(ScreenUtil.player()) > 1L
                        && !GuardedAccess2.isBlocked()
                        && CommandDispatcher.questId(GuardedAccessors.getQuest(ScreenUtil.player())) <= 11) {
                    boolean allowed;
                    if (GuardedAccess2.guard() < 0) {
                        // For quest id 10, combat is skipped while supplies are below 7 and
                        // hunting is off.
                        if (CommandDispatcher.questId(GuardedAccessors.getQuest(ScreenUtil.player())) != 10) {
                            allowed = true;
                        } else if (FieldGuards.supplyCount() < 7 && !GameHelper.isHuntEnabled()) {
                            allowed = false;
                        } else {
                            allowed = true;
                        }
                    } else {
                        allowed = false;
                    }
                    if (allowed) {
                        if (GameHelper.isHuntEnabled() && !updateAttackTargets()) {
                            pickTarget();
                        }
                        boolean fight;
                        if (CommandDispatcher.guard() >= 0) {
                            fight = fightPending;
                        } else {
                            fight = false;
                        }
                        // A pending fight raises the thresholds to 200 hp and 20 mana, heals at
                        // 60% hp or below every 2 s, and moves to the type-3 NPC named by decoded
                        // slice 40–45. It always returns, so upgrade handling never runs in the
                        // same tick as a fight.
                        if (fight) {
                            if (PlayerState.guard() < 0) {
                                hpThreshold = 200;
                                manaThreshold = 20;
                                Record2 timer = GameHelper.actionTimer(ScreenUtil.player());
                                if (!WorldQuery.isBusy() && isIntervalPassed(GuardedAccessors.lastUseTime(timer),
                                        GuardedAccess.cooldown(timer) + 100L)) {
                                    // firstNpc is always 0 here, so the search starts at the first
                                    // NPC.
                                    int i = firstNpc;
                                    if (WorldQuery.getHp(ScreenUtil.player()) > 0L
                                            && !CommandDispatcher.isDead(ScreenUtil.player())
                                            && (int) (WorldQuery.getHp(ScreenUtil.player()) * 100L
                                            / Accessors.maxHp(ScreenUtil.player())) <= 60
                                            && FieldGuards.supplyCount() > 0
                                            && isIntervalPassed(getLastRallyTime(), 2000L)) {
                                        lastRallyTime = Accessors.now();
                                        QueryHelper.useItem(FieldGuards.supplyItem());
                                    }
                                    for (; i < Accessors.size(Accessors.npcs()); i++) {
                                        Waypoint npc = (Waypoint) GatedCalls.elementAt(Accessors.npcs(), i);
                                        if (FieldGuard.textEquals(CommandDispatcher.xorChars(getCodeTable(), 40, 5, 944),
                                                GameHelper.nameOf(npc)) && FieldGuards.getType(npc) == 3) {
                                            ScreenUtil.moveTo(npc);
                                            if (WorldQuery.distance(GuardedAccess.getX(ScreenUtil.player()),
                                                    QueryHelper.getY(ScreenUtil.player()), GuardedAccess.getX(npc),
                                                    QueryHelper.getY(npc)) <= 50) {
                                                timer.time = Accessors.now();
                                                ScreenUtil.player().npcTarget = npc;
                                                SyncVector packet = new SyncVector(QueryHelper.emptyText());
                                                QueryHelper.writeTarget(packet, npc);
                                                GuardedAccess2.sendPacket(Accessors.connection(),
                                                        new SyncVector(QueryHelper.emptyText()), packet, -1);
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                            return;
                        }
                        // The local value stays false when QueryHelper.guard() is positive, and
                        // the upgrade is then skipped for this tick.
                        boolean upgrade = upgradeFlag;
                        if (QueryHelper.guard() <= 0) {
                            upgrade = upgradePending;
                        }
                        if (upgrade) {
                            handleUpgrade();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in the tick is logged and the remaining steps are skipped until
                // the next tick.
                FieldGuard.logError(e);
            }
        }
    }
}
