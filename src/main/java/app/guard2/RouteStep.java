/*
 * Drives one automated step through a menu-driven screen and is meant to be called repeatedly
 * through tick, with the private fields carrying progress from one call to the next. When
 * GuardedAccess.isEnabled reports true, it only points the root menu's destination at the stored
 * position. If a menu id or first choice is present, it runs a timed menu sequence instead. That
 * sequence requests the menu, opens it at least 50 ms later, and after a further 200 ms either
 * matches entries by text (advanceStep and selectMatching) or sends numeric selections. Otherwise
 * it finds the button whose bubble path equals the target path, walks to it, repositions, and
 * sends an action; reset and resetTarget clear the per-stage state.
 */
package app.guard2;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.access.items.ItemAccess;
import app.access.items.ItemGuard;
import app.access.screen.ScreenAccess;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.ui.Bubble;
import app.ui.Coordinate;
import app.ui.MenuButton;
import app.ui.MenuItem2;
import app.ui.UiHelper;
import app.ui.Waypoint;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;

import jx.ArrayList;
import main.FieldGuards;

public final class RouteStep {
    /** Set while another step holds this step's target. */
    public boolean reserved;
    // encoded separator placed between path names
    private static final short[] keyPrefix = {3191};

    /**
     * Stored walk target for the enabled branch of tick, which sets a destination only when
     * neither coordinate it reads back is -1.
     */
    public int posX, posY;
    /**
     * Set only by the numeric constructor; the text constructor leaves all three at -1.
     */
    public int row, column, level;
    /**
     * Set only by the text constructor (from d); the numeric constructor leaves it null.
     */
    public String label;
    public String title;
    /**
     * The numeric constructor stores col into lane and lay into slot; the text constructor leaves
     * both at -1.
     */
    public int slot, lane;
    public boolean enabled;

    /**
     * Menu stage: becomes true once openMenu has been sent, which starts the 200 ms wait before
     * any selection is made.
     */
    private boolean pending;
    /**
     * Menu stage: becomes true after requestMenu, and lastMove records when that happened.
     */
    private boolean moving;
    private long lastMove;
    /**
     * Time of openMenu or of the last successful text match; the 200 ms gap and advanceStep's 10 s
     * timeout are both measured from it.
     */
    private long lastAction;
    /**
     * Set after each moveTo in the button stage, so the following ticks pause for 50 ms counted
     * from waitStart.
     */
    private boolean waiting;
    private long waitStart;
    private int retries;
    /**
     * Whether a button has been latched as the target; the first tick that finds a button only
     * latches it and returns.
     */
    private boolean active;
    private long lastTick;
    /**
     * Counts repositioning destinations near an edge button; at 5 the code nudges in the facing
     * direction and starts counting again.
     */
    private int attempts;
    private MenuButton target;
    /**
     * Minimum gap of 300 ms, measured from lastCheck, between repositioning destinations.
     */
    private long cooldown;
    private long lastCheck;
    /**
     * Selects which text advanceStep tries next: 0 for first, 1 for second, 2 for third; resets
     * bring it back to 0.
     */
    private int stepCount;

    public int count;
    public String hint;

    /**
     * Text-based step: title comes from t and label from d, while h, show, col and lay are not
     * stored. As a result enabled stays false and every index field stays -1.
     */
    public RouteStep(int x, int y, String t, String d, String h, boolean show, int col, int lay) {
        this.count = 0;
        this.attempts = 0;
        this.lastCheck = 0L;
        this.cooldown = 300L;
        this.stepCount = 0;
        this.lastAction = 0L;
        this.pending = false;
        this.posX = x;
        this.posY = y;
        this.row = -1;
        this.column = -1;
        this.level = -1;
        this.title = t;
        this.label = d;
        this.hint = null;
        this.enabled = false;
        this.lane = -1;
        this.slot = -1;
        this.waiting = false;
        this.waitStart = 0L;
        this.retries = 0;
        this.stepCount = 0;
        this.lastAction = 0L;
        this.pending = false;
    }

    /**
     * Numeric step: show becomes enabled, and title, label and hint stay null.
     */
    public RouteStep(int x, int y, int r, int i, int s, boolean show, int col, int lay) {
        this.count = 0;
        this.attempts = 0;
        this.lastCheck = 0L;
        this.cooldown = 300L;
        this.stepCount = 0;
        this.lastAction = 0L;
        this.pending = false;
        this.posX = x;
        this.posY = y;
        this.row = r;
        this.column = i;
        this.level = s;
        this.enabled = show;
        this.lane = col;
        this.slot = lay;
        this.waiting = false;
        this.waitStart = 0L;
        this.retries = 0;
        this.title = null;
        this.label = null;
        this.hint = null;
        this.stepCount = 0;
        this.lastAction = 0L;
        this.pending = false;
    }

    /**
     * Runs selectMatching only when GatedCalls.hashKey() is non-positive and reports false
     * otherwise; text must be a String or null for the cast to succeed.
     */
    private static boolean selectOf(RouteStep step, Object text) {
        boolean selected;
        if (GatedCalls.hashKey() <= 0) {
            selected = step.selectMatching((String) text);
        } else {
            selected = false;
        }
        return selected;
    }

    /**
     * Lower-cases through clean only when ScreenUtil.guardLevel() is non-negative, and returns
     * null otherwise.
     */
    private static String cleanOf(RouteStep step, Object text) {
        String result;
        if (ScreenUtil.guardLevel() >= 0) {
            result = clean((String) text);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Flattens line breaks only when ItemGuard.guardValue() is negative, and returns null
     * otherwise.
     */
    private static String flattenOf(RouteStep step, Object text) {
        String result;
        if (ItemGuard.guardValue() < 0) {
            result = flattenLines((String) text);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Appends every path name of the bubble, each followed by the decoded separator, then trims
     * the whole buffer with UiHelper.trimText. With names a and b the buffer is a, separator, b,
     * separator before trimming. tick compares the result for equality with the target path.
     */
    public static String buildPath(Bubble bn) {
        StringBuffer result;
        int i;
        result = new StringBuffer();
        i = 0;
        while (i < ItemAccess.getPathNames(bn).length) {
            ScreenUtil.appendBuffer(result, ItemAccess.getPathNames(bn)[i]);
            short[] separator;
            // The separator array is handed to decodeChars only when readState is non-negative;
            // otherwise null is passed.
            if (CommandDispatcher.readState() >= 0) {
                separator = keyPrefix;
            } else {
                separator = null;
            }
            ScreenUtil.appendBuffer(result, ScreenUtil.decodeChars(separator, 0, 1, 3159));
            i += 1;
        }

        return UiHelper.trimText(ItemAccess.bufferToString(result));
    }

    /**
     * Replaces each carriage return and each line feed with a space, so "a\r\nb" becomes "a"
     * followed by two spaces and "b". Null input yields QueryHelper.emptyString().
     */
    private static String flattenLines(String str) {
        if (str == null) {
            return QueryHelper.emptyString();
        }

        return GuardedAccess2.replaceChar(GuardedAccess2.replaceChar(str, '\r', ' '), '\n', ' ');
    }

    /**
     * Lower-cases through GuardedAccessors.toLowerCaseText so that menu matching ignores case;
     * null yields QueryHelper.emptyString().
     */
    private static String clean(String str) {
        if (str == null) {
            return QueryHelper.emptyString();
        }

        return GuardedAccessors.toLowerCaseText(str);
    }

    /**
     * Returns 0 when checkValue is not positive, so the elapsed time computed by callers becomes
     * the whole current clock value.
     */
    private static long lastActionOf(RouteStep step) {
        long value;
        if (GuardedAccess2.checkValue() > 0) {
            value = step.lastAction;
        } else {
            value = 0L;
        }
        return value;
    }

    /**
     * Returns 0 when stateValue is negative, which ends the 50 ms wait immediately.
     */
    private static long waitStartOf(RouteStep step) {
        long value;
        if (GuardedAccessors.stateValue() >= 0) {
            value = step.waitStart;
        } else {
            value = 0L;
        }
        return value;
    }

    /**
     * Clears menu-stage state only when ItemGuard.guardValue() is negative.
     */
    private static void resetOf(RouteStep step) {
        if (ItemGuard.guardValue() < 0) {
            step.reset();
        }
    }

    /**
     * Reads attempts only when Ids.idState() is negative, and 0 otherwise.
     */
    private static int attemptsOf(RouteStep step) {
        int value;
        if (Ids.idState() < 0) {
            value = step.attempts;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Reads stepCount only when FieldGuard.guardState() is non-positive, and 0 otherwise.
     */
    private static int stepCountOf(RouteStep step) {
        int value;
        if (FieldGuard.guardState() <= 0) {
            value = step.stepCount;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Advances at most one phase per call, and every timing check compares
     * GatedCalls.currentMillis() with timestamps saved on earlier calls.
     */
    public final void tick() {
        if (GuardedAccess.isEnabled(this)) {
            // walk straight to the stored position
            if (CommandDispatcher.getPosX(this) != -1 && UiHelper.getPosY(this) != -1) {
                // A new Coordinate is assigned on every enabled tick, and the method then returns
                // without touching the menu or button stages.
                ScreenUtil.getRootMenu().destination = new Coordinate(CommandDispatcher.getPosX(this), UiHelper.getPosY(this));
            }
            return;
        }

        // The menu stage always returns at its end, so the button stage never runs in a tick where
        // a first choice or menu id is set.
        if (CommandDispatcher.getFirstChoice(this) != -1 || CommandDispatcher.getMenuId(this) != -1) {

            // stage 2: send menu command
            if (CommandDispatcher.getMenuId(this) != -1 && (CommandDispatcher.getFirstChoice(this) != -1 || GuardedAccessors.getFirstText(this) != null && !UiHelper.isEmptyText(GuardedAccessors.getFirstText(this)))) {

                boolean isMoving;
                if (CommandDispatcher.readState() >= 0) {
                    isMoving = moving;
                } else {
                    isMoving = false;
                }

                // First pass: request the menu and start the timers. stepCount goes back to 0 so
                // that text matching begins with the first text.
                if (!isMoving) {
                    GatedCalls.requestMenu(CommandDispatcher.getMenuId(this));
                    moving = true;
                    lastMove = GatedCalls.currentMillis();
                    pending = false;
                    stepCount = 0;

                } else {
                    long now = GatedCalls.currentMillis();
                    long moveStart = 0L;
                    if (GatedCalls.hashKey() < 0) {
                        moveStart = lastMove;
                    }
                    // At least 50 ms must pass after requestMenu; if moveStart stays 0, the
                    // elapsed value is the full clock and the check passes at once.
                    if (now - moveStart >= 50L) {

                        boolean isPending;
                        if (GuardedAccessors.stateValue() > 0) {
                            isPending = pending;
                        } else {
                            isPending = false;
                        }

                        // openMenu is sent only once; later ticks wait 200 ms after lastAction
                        // before selecting anything.
                        if (!isPending) {
                            GatedCalls.openMenu(ScreenAccess.getSession(), CommandDispatcher.getMenuId(this));
                            pending = true;
                            lastAction = GatedCalls.currentMillis();

                        } else {
                            if (GatedCalls.currentMillis() - lastActionOf(this) >= 200L) {
                                // A non-empty first text takes precedence, so numeric choices are
                                // sent only when no text is set.
                                if (GuardedAccessors.getFirstText(this) != null && !UiHelper.isEmptyText(GuardedAccessors.getFirstText(this))) {
                                    advanceStep(this);
                                } else {
                                    boolean reachedEnd = (CommandDispatcher.getOffset(GuardedAccessors.getStyle(ScreenUtil.getRootMenu())) > 30);
                                    int direction = CommandDispatcher.getFirstChoice(this);

                                    // On screen 19 the direction can be overridden: target type 68
                                    // at offset exactly 23 forces 0, and type 109 at an offset of
                                    // 30 or less forces 1.
                                    if (GatedCalls.getScreenId() == 19 && FieldGuards.getTargetType(this) == 68 && CommandDispatcher.getOffset(GuardedAccessors.getStyle(ScreenUtil.getRootMenu())) == 23) {
                                        direction = 0;
                                    }

                                    if (GatedCalls.getScreenId() == 19 && FieldGuards.getTargetType(this) == 109 && !reachedEnd) {
                                        direction = 1;
                                    }

                                    // The menu id is narrowed to short and the direction to byte
                                    // before they are sent.
                                    FieldGuards.sendSelection(ScreenAccess.getSession(), (short) CommandDispatcher.getMenuId(this), (byte) direction);

                                    // optional follow-up choices in nested menus
                                    if (ScreenUtil.getSecondChoice(this) != -1) {
                                        FieldGuards.sendSelection(ScreenAccess.getSession(), (short) CommandDispatcher.getMenuId(this), (byte) ScreenUtil.getSecondChoice(this));
                                        if (ScreenAccess.getThirdChoice(this) != -1) {
                                            FieldGuards.sendSelection(ScreenAccess.getSession(), (short) CommandDispatcher.getMenuId(this), (byte) ScreenAccess.getThirdChoice(this));
                                        }
                                    }

                                    // With moving cleared, the next tick requests the menu again
                                    // from the start if the menu id is still set.
                                    moving = false;
                                    pending = false;
                                }
                            }
                        }
                    }
                }
            }
            return;
        }

        // stage 1: find clickable button
        MenuButton clickables = null;

        // When guardValue is positive no search happens, clickables stays null and tick returns.
        if (ItemGuard.guardValue() <= 0) {
            String targetStr;
            if (QueryHelper.keyHash() < 0) {
                // The target type is used as an index into the target path table, so it must lie
                // within that array.
                targetStr = GuardedAccess.getTargetPaths()[FieldGuards.getTargetType(this)];
            } else {
                targetStr = null;
            }

            ArrayList matches = new ArrayList();

            // Every button whose built path equals the target is collected, so duplicate labels
            // yield several matches.
            for (int i = 0; i < ScreenAccess.countOf(ItemAccess.getButtons()); i++) {
                MenuButton button = (MenuButton) GatedCalls.getElementAt(ItemAccess.getButtons(), i);
                Bubble bubble = UiHelper.getBubble(button);

                String cand;
                if (GatedCalls.hashKey() <= 0) {
                    cand = buildPath(bubble);
                } else {
                    cand = null;
                }

                if (FieldGuard.equalsString(cand, targetStr)) {
                    ScreenAccess.addItem(matches, button);
                }
            }
            if (!ScreenAccess.isEmptyList(matches)) {
                // With one match or sort order 0 the first match is taken; -1 takes the smallest
                // left edge and 1 the largest. Strict comparisons keep the earlier button when two
                // are tied.
                if (GuardedAccess.sizeOf(matches) == 1 || GuardedAccessors.getSortOrder(this) == 0) {
                    clickables = (MenuButton) ScreenUtil.listGet(matches, 0);
                } else {
                    if (GuardedAccessors.getSortOrder(this) == -1) {
                        // leftmost match
                        clickables = (MenuButton) ScreenUtil.listGet(matches, 0);
                        int i;
                        for (i = 1; i < GuardedAccess.sizeOf(matches); i += 1) {
                            if (Ids.getLeft((MenuButton) ScreenUtil.listGet(matches, i)) < Ids.getLeft(clickables)) {
                                clickables = (MenuButton) ScreenUtil.listGet(matches, i);
                            }
                        }
                    } else if (GuardedAccessors.getSortOrder(this) == 1) {
                        // rightmost match
                        clickables = (MenuButton) ScreenUtil.listGet(matches, 0);
                        int j = 1;
                        while (j < GuardedAccess.sizeOf(matches)) {
                            if (Ids.getLeft((MenuButton) ScreenUtil.listGet(matches, j)) > Ids.getLeft(clickables)) {
                                clickables = (MenuButton) ScreenUtil.listGet(matches, j);
                            }
                            j += 1;
                        }
                    } else {
                        clickables = (MenuButton) ScreenUtil.listGet(matches, 0);
                    }
                }
            }
        }
        MenuButton btn = clickables;
        if (btn == null || FieldGuard.guardState() > 0) {
            return;
        }

        boolean isActive;
        if (ItemGuard.guardValue() < 0) {
            isActive = active;
        } else {
            isActive = false;
        }

        // First sighting of a button: latch it, clear the approach counters and wait for a later
        // tick.
        if (!isActive) {
            active = true;
            lastTick = GatedCalls.currentMillis();
            target = btn;
            waiting = false;
            waitStart = 0L;
            retries = 0;
            attempts = 0;
            lastCheck = 0L;
            return;
        }

        long now_1 = GatedCalls.currentMillis();
        // At least 50 ms must pass after the latch or the last moveTo; a zero base lets this check
        // pass immediately.
        if (now_1 - (QueryHelper.keyHash() < 0 ? lastTick : 0L) < 50L) {
            return;
        }

        boolean isWaiting;
        if (ScreenAccess.accessState() <= 0) {
            isWaiting = waiting;
        } else {
            isWaiting = false;
        }
        if (isWaiting && GatedCalls.currentMillis() - waitStartOf(this) < 50L) {
            return;
        }

        // On screen 166 with target type 155 the action is cancelled and the target is dropped
        // instead of being approached.
        if (GatedCalls.getScreenId() == 166 && FieldGuards.getTargetType(this) == 155) {
            GuardedAccess2.cancelAction();

            resetTarget(this);
            return;
        }

        // Aim x: 15 when the button's right edge is under 60, width minus 15 when its left edge is
        // beyond width minus 60, and otherwise the midpoint. For example, left 100 and right 140
        // give 120, and on a width of 800 a left edge of 760 gives 785.
        int adj = 0;
        if (CommandDispatcher.getRight(btn) < 60) {
            adj = 15;
        } else if (Ids.getLeft(btn) > GuardedAccess.getScreenWidth() - 60) {
            adj = GuardedAccess.getScreenWidth() - 15;
        } else {
            adj = (Ids.getLeft(btn) + CommandDispatcher.getRight(btn)) / 2;
        }
        int ax = adj;
        short ay = GuardedAccessors.getCenterY(btn);

        if (ax == -1 || ay == -1) {

            resetTarget(this);
            return;
        }

        int dx = FieldGuards.absInt(UiHelper.getPlayerX(ScreenUtil.getRootMenu()) - ax);
        int dy = FieldGuards.absInt(QueryHelper.getPlayerY(ScreenUtil.getRootMenu()) - ay);

        // True exactly when the midpoint branch above was used, meaning the button is away from
        // both screen edges.
        boolean isEndScroller = CommandDispatcher.getRight(btn) >= 60 && Ids.getLeft(btn) <= GuardedAccess.getScreenWidth() - 60;

        // Midpoint buttons are approached at ax; edge buttons are approached 20 px short on the
        // player's side. For example, a player at x 400 with ax 785 walks to 765.
        int approachX = isEndScroller ? ax : (UiHelper.getPlayerX(ScreenUtil.getRootMenu()) < ax ? ax - 20 : ax + 20);
        ScreenUtil.getRootMenu().facing = UiHelper.getPlayerX(ScreenUtil.getRootMenu()) < ax ? 1 : -1;

        // Counts as arrived when the player is within 30 px on both axes.
        boolean acquired = dx <= 30 && dy <= 30;

        if (acquired) {
            if (!isEndScroller) {
                if (FieldGuard.getDestination(ScreenUtil.getRootMenu()) == null) {
                    long nowMs = GatedCalls.currentMillis();
                    long lastMs = CommandDispatcher.readState() >= 0 ? lastCheck : 0L;
                    long delta = nowMs - lastMs;
                    long threshold = QueryHelper.keyHash() <= 0 ? cooldown : 0L;
                    if (delta >= threshold) {

                        // Places the destination 15 px beyond ax on the far side from the player:
                        // with ax 15 and the player at 40, the offset is 15 and the destination x
                        // is 0.
                        int offsetX = UiHelper.getPlayerX(ScreenUtil.getRootMenu()) < ax ? -15 : 15;
                        ScreenUtil.getRootMenu().destination = new Coordinate(ax - offsetX, ay);
                        attempts = attemptsOf(this) + 1;
                    }
                }

                // after several repositionings, nudge in the facing direction
                if (attemptsOf(this) >= 5 && FieldGuard.getDestination(ScreenUtil.getRootMenu()) == null) {
                    int sidx = FieldGuards.getFacing(ScreenUtil.getRootMenu());

                    if (ScreenUtil.guardLevel() > 0) {
                        if (!ScreenUtil.isBusy(ScreenUtil.getRootMenu())) {
                            switch (sidx) {
                                case -1:
                                    ScreenUtil.getRootMenu().facing = -1;
                                    GuardedAccess2.pushDirection(FieldGuards.getInput(), -4);
                                    break;
                                case 0:
                                    GuardedAccess2.pushDirection(FieldGuards.getInput(), 0);
                                    break;
                                case 1:
                                    ScreenUtil.getRootMenu().facing = 1;
                                    GuardedAccess2.pushDirection(FieldGuards.getInput(), 4);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    attempts = 0;
                    lastCheck = GatedCalls.currentMillis();
                }

                // Refreshing lastCheck on every tick without a destination means the 300 ms
                // cooldown is measured from the most recent idle tick.
                if (FieldGuard.getDestination(ScreenUtil.getRootMenu()) == null) {

                    lastCheck = GatedCalls.currentMillis();
                }
            } else {
                // A midpoint button that has been reached and has no pending destination gets a
                // toggle or default action, and then the target is released.
                if (FieldGuard.getDestination(ScreenUtil.getRootMenu()) == null) {
                    if (Ids.isToggle(btn)) {

                        GatedCalls.sendAction(ScreenAccess.getSession());
                    } else {
                        ItemAccess.sendDefaultAction(ScreenAccess.getSession());
                    }

                    resetTarget(this);
                }
            }
        } else {
            // A positive flagState skips movement entirely for this tick.
            if (FieldGuards.flagState() > 0) {
                return;
            }

            // Walk toward the approach point, then pause for 50 ms; lastTick takes the wait start,
            // or 0 when waitStartOf returns 0.
            QueryHelper.moveTo(approachX, ay);
            waiting = true;
            waitStart = GatedCalls.currentMillis();
            lastTick = waitStartOf(this);
            int retryBase = 0;
            if (GuardedAccessors.stateValue() > 0) {
                retryBase = retries;
            }
            retries = retryBase + 1;
        }
    }

    /**
     * Clears only menu-stage progress; the latched button and approach counters are kept.
     */
    private void reset() {
        pending = false;
        moving = false;
        lastAction = 0L;
        stepCount = 0;
    }

    /**
     * Releases the latched button and clears the menu fields, but only when guardLevel is
     * non-negative. attempts and lastCheck are left as they are until the next latch reinitialises
     * them.
     */
    private static void resetTarget(RouteStep step) {
        if (ScreenUtil.guardLevel() >= 0) {
            step.active = false;
            step.target = null;
            step.waiting = false;
            step.waitStart = 0L;
            step.retries = 0;
            step.pending = false;
            step.lastAction = 0L;
            step.stepCount = 0;
        }
    }

    // picks the open menu entry whose label equals or contains the given text
    private boolean selectMatching(String text) {
        if (text != null) {
            if (UiHelper.isEmptyText(text)) {
                return false;
            }
            if (ScreenAccess.getOpenMenu() != null && ScreenAccess.getItems(ScreenAccess.getOpenMenu()) != null) {
                // Both sides are flattened, lower-cased and trimmed, and an entry matches when its
                // label equals or contains the text. For example, "Buy" matches "buy items".
                String basic = UiHelper.trimText(cleanOf(this, flattenOf(this, text)));
                for (int m = 0; m < ScreenAccess.countOf(ScreenAccess.getItems(ScreenAccess.getOpenMenu())); m++) {
                    try {
                        MenuItem2 entry = (MenuItem2) GatedCalls.getElementAt(ScreenAccess.getItems(ScreenAccess.getOpenMenu()), m);
                        if (entry != null && ItemAccess.getLabel(entry) != null) {
                            String btnFlat = UiHelper.trimText(cleanOf(this, flattenOf(this, ItemAccess.getLabel(entry))));
                            if (FieldGuard.equalsString(btnFlat, basic) || FieldAccessors.indexOfText(btnFlat, basic) >= 0) {
                                // The entry's index m is sent as the choice, the menu is closed
                                // and Waypoint.currentPath is cleared. An exception while reading
                                // an entry only skips that entry.
                                FieldGuards.sendSelection(ScreenAccess.getSession(), (short) CommandDispatcher.getMenuId(this), (byte) m);
                                FieldAccessors.closeMenu(ScreenAccess.getOpenMenu());
                                Waypoint.currentPath = null;
                                return true;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return false;
    }

    /**
     * Handles one text per call: each success records the time and moves on to the next text. A
     * reset happens as soon as the next text is empty, which also restarts the menu request on a
     * later tick.
     */
    private static void advanceStep(RouteStep step) {
        if (GuardedAccess2.checkValue() <= 0) {
            return;
        }

        long now = GatedCalls.currentMillis();
        // give up after ten seconds and fall back to the first entry
        if (now - lastActionOf(step) >= 10000L) {

            FieldGuards.sendSelection(ScreenAccess.getSession(), (short) CommandDispatcher.getMenuId(step), (byte) 0);
            FieldAccessors.closeMenu(ScreenAccess.getOpenMenu());
            Waypoint.currentPath = null;
            resetOf(step);
            return;
        }

        switch (stepCountOf(step)) {
            case 0:
                if (selectOf(step, GuardedAccessors.getFirstText(step))) {
                    step.stepCount = stepCountOf(step) + 1;
                    step.lastAction = now;
                    if (FieldGuard.getSecondText(step) == null || UiHelper.isEmptyText(FieldGuard.getSecondText(step))) {
                        resetOf(step);
                    }
                }
                break;

            case 1:
                if (FieldGuard.getSecondText(step) != null && !UiHelper.isEmptyText(FieldGuard.getSecondText(step))) {
                    if (selectOf(step, FieldGuard.getSecondText(step))) {
                        step.stepCount = stepCountOf(step) + 1;
                        step.lastAction = now;
                        if (ScreenAccess.getThirdText(step) == null || UiHelper.isEmptyText(ScreenAccess.getThirdText(step))) {
                            resetOf(step);
                        }
                    }
                } else {
                    resetOf(step);
                }
                break;

            case 2:
                if (ScreenAccess.getThirdText(step) != null && !UiHelper.isEmptyText(ScreenAccess.getThirdText(step))) {
                    // The result of the third match is ignored; the step resets whether or not the
                    // match succeeded.
                    selectOf(step, ScreenAccess.getThirdText(step));
                }
                resetOf(step);
                break;

            // stepCount above 2 is not produced by this code, and such a value would leave
            // advanceStep doing nothing.
            default:
                break;
        }
    }
}
