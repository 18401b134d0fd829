/*
 * Runs a four-state machine that enters a level by sending an action on the connection and then
 * walks the game back to where it was. AutoPlayerTask steps it every 700 ms. State 0 (tryStart)
 * picks an action code, records the current screen id, level id and root-menu coordinates, and
 * pauses other running features through refreshFlags. State 1 switches to screen 5, state 2 sends
 * the action up to six times 30 seconds apart, and state 3 restores screen, level and position and
 * then calls clearFlags and reset. Nearly every field is read through a static getter that returns
 * it only when a global key check passes, and a default otherwise.
 */
package app.auto;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.timing.core.AutomationFeature;
import app.task.TaskQueue;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import app.ui.Countdown;
import app.ui.Dialog;
import app.ui.Game;
import app.ui.Unit;
import app.ui.Waypoint;
import main.FieldGuards;

/**
 * Enters a level automatically and afterwards returns to the screen, level and
 * position it started from. Other automation features are paused meanwhile.
 */
public final class AutoPlayer2 extends AutomationFeature {


    /**
     * Created lazily by getInstance; the private constructor keeps other code from making a second
     * one.
     */
    private static AutoPlayer2 instance;


    // 0 idle, 1 opening the level screen, 2 entering the level, 3 returning
    int state;

    // Current attempt tracking
    int lastActionTime;
    /**
     * Root-menu coordinates captured by tryStart; returnToStart keeps moving toward this point
     * until it is within 12 units of it.
     */
    int targetX;
    int targetY;
    /**
     * Requests sent so far in state 2; set to 0 at each start, and state 3 is forced once it
     * reaches 6.
     */
    int attempts;

    // Whether a feature was running and has been paused by this one
    private boolean pendingReset;
    /**
     * pendingReset covers LoopFeature, pendingStart covers AssistFeature, pendingStop covers the
     * StateOwner and paused covers the runner's running field. refreshFlags sets them and
     * clearFlags reads them, then sets all four to false, so the two calls must be paired.
     */
    private boolean pendingStop;
    private boolean pendingStart;
    private boolean paused;

    // Screen and level to return to
    int mode;
    /**
     * Taken from Accessors.getCurrentChannel at start; returnToStart calls setChannel until the
     * current level matches it again.
     */
    int levelId;

    /**
     * Code sent in state 2, chosen by tryStart as 521, 1523 or 1524; reset sets it to -1, and a
     * value of 0 or less sends state 2 straight to state 3.
     */
    int action;

    /**
     * Holds the AutoPlayerTask scheduled by onEnable (the feature's set-up); onDisable, the
     * feature's frame, runs it.
     */
    private TaskQueue scheduler = new TaskQueue();
    /** The feature's switch: a run starts only while it is on (QueryHelper.isEligible). */
    public boolean enabled = false;
    /** Set each time a run has come back to where it started. */
    public boolean done;

    private AutoPlayer2() {
    }


    /**
     * Creates the instance on the first call, but only while Game.getHashKey() is negative;
     * otherwise it returns null without creating anything.
     */
    public static AutoPlayer2 getInstance() {
        if (Game.getHashKey() < 0) {
            if (peekInstance() == null) {
                instance = new AutoPlayer2();
            }
            return peekInstance();
        }
        return null;
    }

    // State 0: checks whether a level can be entered and remembers where to return to.
    static void tryStart(AutoPlayer2 player) {
        if (Game.getHashKey() < 0) {
            if (!GuardedAccessors.isEnabled(AccessHelper.getRunner())
                    && !GuardedAccess2.isReadyFlag(AccessHelper.getStateOwner())) {
                int action;
                // A positive hashGuard makes the action 0, which the action > 0 test below treats
                // like -1, so nothing starts.
                if (FieldAccessors.hashGuard() <= 0) {
                    if (!QueryHelper.isEligible(player)) {
                        action = -1;
                    } else {
                        Waypoint root = ScreenUtil.getRootMenu();
                        // Starting needs a root menu, a countdown under 600 minutes (10 hours) and
                        // no positive value from parseMaxLevel; when their key checks fail,
                        // getDelay and getLevelCode return 0, which passes these tests.
                        if (root != null && getDelay(player) < 600 && getLevelCode(player) <= 0) {
                            // With no unit of type 521 on the root menu the action is 521 whatever
                            // the level. Otherwise the player level picks it: level 30 gives 1524,
                            // 12 gives 1523, 5 gives 521, and 0 gives -1, which starts nothing.
                            boolean present = Game.getHashKey() < 0 ? hasLevel(521) : false;
                            if (!present) {
                                action = 521;
                            } else {
                                int level = GuardedAccess.getPlayerLevel(root);
                                if (level >= 22) {
                                    action = 1524;
                                } else if (level >= 9) {
                                    action = 1523;
                                } else if (level > 0) {
                                    action = 521;
                                } else {
                                    action = -1;
                                }
                            }
                        } else {
                            action = -1;
                        }
                    }
                } else {
                    action = 0;
                }
                if (action > 0) {
                    // The return point is captured here, before state 1 changes the screen, so
                    // that state 3 has somewhere to come back to.
                    player.mode = GatedCalls.getScreenId();
                    player.levelId = Accessors.getCurrentChannel();
                    player.targetX = Game.getX(ScreenUtil.getRootMenu());
                    player.targetY = QueryHelper.getY(ScreenUtil.getRootMenu());
                    // refreshFlags runs only when QueryHelper.keyHash() is not positive; otherwise
                    // no feature is paused for this run.
                    if (QueryHelper.keyHash() <= 0) {
                        player.refreshFlags();
                    }
                    player.action = action;
                    // Clearing attempts gives state 2 its full six requests.
                    player.attempts = 0;
                    player.state = 1;
                }
            }
        }
    }

    /**
     * Looks only at the first root-menu unit of type 521. It takes the name of that unit's first
     * effect and parses the integer between two markers built from codes. It returns 0 when there
     * is no such unit, effect or marker pair, and on any exception.
     */
    private static int parseMaxLevel() {
        int result = 0;
        try {
            Unit[] units = FieldGuard.getUnits(ScreenUtil.getRootMenu());
            if (units == null) return result;

            for (final Unit unit : units) {
                if (unit != null && GuardedAccess2.getItem(unit) != null
                        && ScreenUtil.getTypeId(GuardedAccess2.getItem(unit)) == 521) {
                    if (GuardedAccess2.getEffects(unit) != null && GuardedAccess2.getEffects(unit).length > 0
                            && GuardedAccess2.getEffects(unit)[0] != null) {
                        String cfgName = GuardedAccessors.getName(GuardedAccess2.getEffects(unit)[0]);
                        int idxCfg = FieldAccessors.indexOfText(cfgName,
                                FieldGuards.xorToString(getCodes(), 0, 4, 560));
                        // The number starts 5 characters past the position of the first marker and
                        // ends at the second marker. For example, a marker at index 10 and a
                        // second marker at 18 give the substring from 15 to 18.
                        int start = idxCfg + 5;
                        int end = FieldAccessors.indexOfText(cfgName,
                                QueryHelper.xorToString(getCodes(), 4, 5, 516));
                        // The text is parsed only when the range is non-empty and does not start
                        // at index 0; otherwise result stays 0.
                        if (start > 0 && end > start) {
                            String raw = Game.trimText(ScreenUtil.safeSubstring(cfgName, start, end));
                            result = Accessors.parseIntOrZero(raw);
                        }
                    }
                    // Only the first matching unit is looked at
                    break;
                }
            }
        } catch (Exception ignored) {}
        return result;
    }

    /**
     * Gives the hours of countdown 4387 times 60 plus AccessHelper.getSelectionIndex, so 2 and 15
     * give 135. The result is 0 when the key check fails, when the countdown is absent, or when
     * anything throws.
     */
    private static int getDelayMinutes() {
        int minutes = 0;
        try {
            Countdown countdown = GuardedAccess2.getHashKey() > 0
                    ? Countdown.findInList(4387)
                    : null;
            if (countdown != null) {
                minutes = FieldGuard.getHours(countdown) * 60
                        + AccessHelper.getSelectionIndex(countdown);
            }
        } catch (Exception ignored) {}
        return minutes;
    }

    // Remembers which features are running and pauses them.
    final void refreshFlags() {
        try {
            // Each feature has its own try block, so an exception from one still lets the others
            // be recorded and paused. The flag records whether the feature was running, and stop2
            // is called only in that case.
            LoopFeature t = GuardedAccess.getLoopFeature();
            pendingReset = ScreenUtil.guardKey() > 0 ? t.isRunning() : false;
            if (isPendingReset(this)) {
                LoopFeature current = GuardedAccess.getLoopFeature();
                if (Accessors.guardKey() < 0) {
                    current.stop2();
                }
            }
        } catch (Exception ignored) {}
        try {
            AssistFeature af = FieldAccessors.getAssistFeature();
            pendingStart = Accessors.guardKey() <= 0 ? af.isRunning() : false;
            if (isPendingStart(this)) {
                AssistFeature current = FieldAccessors.getAssistFeature();
                if (GuardedAccessors.getHashOffset() > 0) {
                    current.stop2();
                }
            }
        } catch (Exception ignored) {}
        try {
            paused = GatedCalls.isRunnerActive(AccessHelper.getRunner());
            if (isPaused(this)) {
                // The runner is paused by writing its running field directly; clearFlags sets it
                // back to true.
                AccessHelper.getRunner().running = false;
            }
        } catch (Exception ignored) {}
        try {
            StateOwner stateOwner = AccessHelper.getStateOwner();
            pendingStop = GatedCalls.hashKey() <= 0
                    ? stateOwner.isRunning()
                    : false;
            if (isPendingStop(this)) {
                StateOwner current = AccessHelper.getStateOwner();
                if (Game.getHashKey() <= 0) {
                    current.stop2();
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * The pending flags are not touched here; only clearFlags clears them.
     */
    private void reset() {
        state = 0;
        action = -1;
        attempts = 0;
        // -99999 lets the first request in state 2 pass the 30-second test at once.
        lastActionTime = -99999;
        mode = -1;
        levelId = 0;
        targetX = 0;
        targetY = 0;
    }

    // Restarts the features paused by refreshFlags.
    final void clearFlags() {
        try {
            // Restarts the features in the same order refreshFlags paused them. Each has its own
            // try block so that one failure does not skip the rest, and each restart is still
            // subject to its own key check.
            if (isPendingReset(this)) {
                LoopFeature id = GuardedAccess.getLoopFeature();
                if (QueryHelper.keyHash() < 0) {
                    id.start2();
                }
            }
        } catch (Exception ignored) {}
        try {
            if (isPendingStart(this)) {
                AssistFeature af = FieldAccessors.getAssistFeature();
                if (GuardedAccess.hashKey() < 0) {
                    af.start2();
                }
            }
        } catch (Exception ignored) {}
        try {
            if (isPaused(this)) {
                AccessHelper.getRunner().running = true;
            }
        } catch (Exception ignored) {}
        try {
            if (isPendingStop(this)) {
                StateOwner stateOwner = AccessHelper.getStateOwner();
                if (FieldAccessors.hashGuard() < 0) {
                    stateOwner.start2();
                }
            }
        } catch (Exception ignored) {}
        // The flags are cleared even if a restart was skipped or threw, so a later clearFlags
        // cannot restart a feature a second time.
        pendingStop = false;
        pendingReset = false;
        paused = false;
        pendingStart = false;
    }

    // State 1: opens screen 5.
    static void openLevelScreen(AutoPlayer2 player) {
        if (Game.getHashKey() <= 0) {
            // setScreen(5) is called on each tick until the screen id reads 5, and the move to
            // state 2 happens on the tick that sees it. While AccessHelper.isSoundEnabled() is
            // true nothing is switched and the machine waits here.
            if (GatedCalls.getScreenId() != 5) {
                if (!AccessHelper.isSoundEnabled()) {
                    ScreenUtil.setScreen(5);
                }
            } else {
                player.state = 2;
            }
        }
    }

    // State 2: requests the level every 30 seconds, at most six times.
    static void tryEnterLevel(AutoPlayer2 player) {
        if (FieldGuard.guardKey() <= 0) {
            // An action of 0 or less means there is nothing to enter, so the run goes straight to
            // returning.
            if (getAction(player) <= 0) {
                player.state = 3;
            } else {
                int action = getAction(player);
                int allowed;
                if (QueryHelper.keyHash() <= 0) {
                    // The start conditions are checked again on every tick. The run is abandoned
                    // as soon as the countdown reaches 600 minutes or parseMaxLevel yields a
                    // positive value.
                    if (action != 521 && action != 1523 && action != 1524) {
                        allowed = 0;
                    } else if (getDelay(player) < 600 && getLevelCode(player) <= 0) {
                        allowed = 1;
                    } else {
                        allowed = 0;
                    }
                } else {
                    allowed = 0;
                }
                if (allowed == 0) {
                    player.state = 3;
                } else {
                    int now = Accessors.getSeconds();
                    // When GuardedAccess2.getHashKey() is negative, last is 0 and the interval is
                    // measured from zero instead of from the previous request.
                    int last = GuardedAccess2.getHashKey() >= 0 ? player.lastActionTime : 0;
                    // A request at second 100 allows the next one at second 130 or later; ticks in
                    // between do nothing.
                    if (now - last >= 30) {
                        Dialog dialog = ScreenUtil.getOpenDialog();
                        // Panel 39 is opened and command 39 is sent only when no dialog is open.
                        // The action itself is sent on every due tick either way.
                        if (dialog == null || !GuardedAccessors.isOpen(dialog)) {
                            GatedCalls.openPanel(Accessors.getConnection(), 39);
                            FieldGuards.sendCommand(Accessors.getConnection(), (short) 39, (byte) 0);
                        }
                        app.guard2.GuardedAccess.applyByte(Accessors.getConnection(), (byte) 1, getAction(player), 1);
                        player.lastActionTime = Accessors.getSeconds();
                        player.attempts = getAttempts(player) + 1;
                        // After the sixth request the run ends without waiting for confirmation,
                        // which is at least 150 seconds after the first request.
                        if (getAttempts(player) >= 6) {
                            player.state = 3;
                        }
                    }
                }
            }
        }
    }

    // State 3: goes back to the remembered screen, level and position, then resumes the paused features.
    static void returnToStart(AutoPlayer2 player) {
        if (QueryHelper.keyHash() <= 0) {
            // Screen, level and position are restored one per tick, in that order, and each step
            // waits until the previous one matches.
            if (GatedCalls.getScreenId() != getMode(player)) {
                if (!AccessHelper.isSoundEnabled()) {
                    ScreenUtil.setScreen(getMode(player));
                }
            } else if (Accessors.getCurrentChannel() != getLevelId(player)) {
                GuardedAccessors.setChannel(Accessors.getConnection(), getLevelId(player));
            } else {
                int x = Game.getX(ScreenUtil.getRootMenu());
                int y = QueryHelper.getY(ScreenUtil.getRootMenu());
                int startX = getTargetX(player);
                int startY = getTargetY(player);
                int distance;
                if (GuardedAccess.hashKey() <= 0) {
                    int deltaX = x - startX;
                    if (deltaX < 0) {
                        deltaX = -deltaX;
                    }
                    int deltaY = y - startY;
                    if (deltaY < 0) {
                        deltaY = -deltaY;
                    }
                    if (deltaX == 0 && deltaY == 0) {
                        distance = 0;
                    } else {
                        // This is the straight-line distance. Deltas of 9 and 12 give 15, which is
                        // over 12 and causes another move; deltas of 6 and 8 give 10, which is
                        // close enough to finish.
                        distance = (int) FieldGuards.sqrt((double) (deltaY * deltaY + deltaX * deltaX));
                    }
                } else {
                    distance = 0;
                }
                if (distance > 12) {
                    QueryHelper.moveTo(getTargetX(player), getTargetY(player));
                } else {
                    // Paused features are restarted only when Game.getHashKey() is not
                    // positive, but the state is reset either way.
                    if (Game.getHashKey() <= 0) {
                        player.clearFlags();
                    }
                    resetState(player);
                    player.done = true;
                }
            }
        }
    }

    protected final void onLoad() {
    }

    protected final void onUnload() {
    }

    /**
     * Resets the state and schedules a fresh 700 ms AutoPlayerTask; start2 is called only when
     * CommandDispatcher.getPending() is positive.
     */
    protected final void onEnable() {
        resetState(this);
        Accessors.schedule(getScheduler(this), new AutoPlayerTask(this, 700L));
        if (CommandDispatcher.getPending() > 0) {
            start2();
        }
    }

    protected final void onDisable() {
        FieldGuard.cancel(getScheduler(this));
    }

    /**
     * True whenever the state is 1, 2 or 3, that is while a run is in progress, and false when
     * idle.
     */
    public final boolean isFinished() {
        return getState(this) > 0;
    }

    /**
     * Supplies parseMaxLevel with the table its two search markers are built from, or null when
     * the key check fails.
     */
    private static short[] getCodes() {
        if (Game.getHashKey() <= 0) {
            return AutoPlayer2.codes;
        }
        return null;
    }

    /**
     * Like the other static getters below, returns the field only when a global key check passes,
     * and otherwise a neutral default (null, false or 0) that callers must be ready for.
     */
    private static AutoPlayer2 peekInstance() {
        if (MenuStrings.seedHash() <= 0) {
            return AutoPlayer2.instance;
        }
        return null;
    }

    private static boolean isPendingStart(AutoPlayer2 player) {
        if (QueryHelper.keyHash() < 0) {
            return player.pendingStart;
        }
        return false;
    }

    private static int getTargetX(AutoPlayer2 player) {
        if (GuardedAccess2.getHashKey() >= 0) {
            return player.targetX;
        }
        return 0;
    }

    // Whether a unit of the given type exists at the root menu.
    private static boolean hasLevel(int type) {
        // A null unit array or any exception counts as absent, in which case tryStart chooses
        // action 521.
        try {
            Unit[] units = FieldGuard.getUnits(ScreenUtil.getRootMenu());
            if (units == null) {
                return false;
            }
            for (final Unit unit : units) {
                if (unit != null && GuardedAccess2.getItem(unit) != null && ScreenUtil.getTypeId(GuardedAccess2.getItem(unit)) == type) {
                    return true;
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    private static boolean isPendingReset(AutoPlayer2 player) {
        if (GuardedAccess.hashKey() < 0) {
            return player.pendingReset;
        }
        return false;
    }

    static int getAction(AutoPlayer2 player) {
        if (Game.getHashKey() < 0) {
            return player.action;
        }
        return 0;
    }

    static int getState(AutoPlayer2 player) {
        if (GatedCalls.hashKey() <= 0) {
            return player.state;
        }
        return 0;
    }

    static int getMode(AutoPlayer2 player) {
        if (Game.getHashKey() < 0) {
            return player.mode;
        }
        return 0;
    }

    private static TaskQueue getScheduler(AutoPlayer2 player) {
        if (MenuStrings.seedHash() < 0) {
            return player.scheduler;
        }
        return null;
    }

    static int getAttempts(AutoPlayer2 player) {
        if (GuardedAccess2.getHashKey() >= 0) {
            return player.attempts;
        }
        return 0;
    }

    private static boolean isPendingStop(AutoPlayer2 player) {
        if (FieldAccessors.hashGuard() < 0) {
            return player.pendingStop;
        }
        return false;
    }

    static int getLevelId(AutoPlayer2 player) {
        if (GuardedAccessors.getHashOffset() >= 0) {
            return player.levelId;
        }
        return 0;
    }

    /**
     * The player argument is not used; the value comes from getDelayMinutes.
     */
    static int getDelay(AutoPlayer2 player) {
        if (FieldAccessors.hashGuard() < 0) {
            return AutoPlayer2.getDelayMinutes();
        }
        return 0;
    }

    /**
     * Returns parseMaxLevel only when getHashOffset() is positive, otherwise 0; the player
     * argument is not used.
     */
    static int getLevelCode(AutoPlayer2 player) {
        if (GuardedAccessors.getHashOffset() > 0) {
            return AutoPlayer2.parseMaxLevel();
        }
        return 0;
    }

    static int getTargetY(AutoPlayer2 player) {
        if (GatedCalls.hashKey() < 0) {
            return player.targetY;
        }
        return 0;
    }

    /**
     * Resets only when MenuStrings.seedHash() is negative; otherwise the player keeps its current
     * state and fields.
     */
    static void resetState(AutoPlayer2 player) {
        if (MenuStrings.seedHash() >= 0) {
            return;
        }
        player.reset();
    }

    private static boolean isPaused(AutoPlayer2 player) {
        if (QueryHelper.keyHash() < 0) {
            return player.paused;
        }
        return false;
    }


    /**
     * Read only through getCodes; parseMaxLevel builds both of its search markers from it.
     */
    private static final short[] codes = {596, 7381, 606, 599, 548, 628, 620, 766, 624};

}
