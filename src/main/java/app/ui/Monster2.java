/*
 * An enemy actor for a MIDP game. It moves toward a home point or a route, steps through frame
 * tables, and paints itself with a two-half health bar. The constructor records the home point
 * (lastX, anchorY), rebuilds the shared CacheEntry panel from segments of encodedTable, and starts
 * in state 2. Each update() call first probes downward for ground, then dispatches on state: 5
 * walks home via updateAi, 6 falls, 3 runs pursue on the stored route, and 2/0/1 ease toward home.
 * setRoute, setTarget and chase switch to state 3, setLastX switches to state 5, and most field
 * reads go through static getters that return 0 or null unless a guard value meets its condition.
 */
package app.ui;

import app.access.guard.GuardedAccess2;
import app.access.guard.GuardedAccess;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import javax.microedition.lcdui.Image;
import main.FieldGuards;

public final class Monster2 extends Actor {
    /**
     * Loaded once by the static initializer; paint draws it under the monster only when the actor
     * is not linked.
     */
    private static Image bodyImage;
    /**
     * Static, so every constructor call replaces the panel for all instances, and each Monster2
     * then draws with the most recently built entry.
     */
    private static CacheEntry display;

    /**
     * lastX and anchorY form the home point: idle states ease toward it and updateAi walks to
     * lastX, while pursue in path mode 3 overwrites lastX with the current x so home follows the
     * run.
     */
    public int lastX;
    public int anchorY;
    /**
     * probeX, probeY and blocked hold the downward ground probe that update() runs before its
     * state switch.
     */
    private int probeX;
    private int probeY;
    private boolean blocked;
    private boolean visible = true;
    public boolean linked;
    /**
     * Counts probe steps in update(); it is reset to 0 each call and capped at 10.
     */
    private int attempts;
    /**
     * Index into the current frame table, advanced and wrapped by setFrames; pursue compares it
     * with the table's last index to end a run.
     */
    private int step;
    /**
     * Frame number last picked by setFrames, passed to paintEntry as the frame to draw.
     */
    private int nextValue;
    /**
     * Route mode from setRoute: 3 moves toward the first waypoint with runFrames, 4 plays
     * deathFrames in place, and other values make pursue do nothing.
     */
    private byte pathMode;
    /**
     * Parallel to waypoints: pursue reads timings[i] for waypoints[i], so it must be at least as
     * long as that array.
     */
    private long[] timings;
    private Waypoint[] waypoints;
    /**
     * Each frame is held for three steps, so idleFrames shows 0 for steps 0 to 5 and then 1 for
     * steps 6 to 11.
     */
    private int[] idleFrames = {0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1};
    private int[] jumpFrames = {0, 0, 0, 2, 2, 2, 3, 3, 3, 4, 4, 4};
    private int[] runFrames = {0, 0, 0, 4, 4, 4, 5, 5, 5, 6, 6, 6};
    /**
     * Has 17 entries, so its last index is 16, and pursue in mode 4 returns to idle at step 16.
     */
    private int[] deathFrames = {0, 0, 0, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11};
    /**
     * targetX is offset 20 px right of the given x. The home point is then read from the position
     * accessors, and kind, jumpHeight and state are fixed for this monster type.
     */
    public Monster2(int startPos, short x, short y, long energyValue, long timeoutValue) {
        energy = energyValue;
        startPosX = startPos;
        targetX = x + 20;
        targetY = y;
        timeout = timeoutValue;
        lastX = FieldGuards.getPosX(this);
        anchorY = Accessors.getPosY(this);
        kind = 71;
        jumpHeight = 100;
        if (app.guard2.GuardedAccess.hashKey() < 0) {
            refreshSprite();
        }
        // Clears and replaces the shared static panel, which affects every existing instance as
        // well.
        display = null;
        display = new CacheEntry();
        // Concatenates four decoded segments of encodedTable with the current path index and the
        // number 108 to form the panel's display text.
        String text = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), MenuStrings.decodeShorts(getEncodedTable(), 55, 2, 2355)), FieldAccessors.getPathIndex()), AccessHelper.readXorChars(getEncodedTable(), 57, 12, 1622)), 108), AccessHelper.readXorChars(getEncodedTable(), 69, 5, 2766)));
        // Any exception from setting the text or loading the image is swallowed, after the counter
        // is appended to the log buffer, so construction always goes on to read zoneId and baseY.
        try {
            app.guard2.GuardedAccess.setDisplayText(getPanel(), text);
            // The diagnostic image is loaded only when hashConstant() is not positive; otherwise
            // the panel image is set to null.
            getPanel().image =
                FieldGuards.hashConstant() <= 0 ? ImageHelper.loadDiagImage(GuardedAccessors.xorChars(getEncodedTable(), 74, 23, 2443)) : null;
        } catch (Exception e) {
            FieldGuard.appendInt(Accessors.getLog(), GuardedAccessors.getCounter(this));
        }
        zoneId = FieldAccessors.getZoneId(getPanel());
        baseY = ScreenUtil.getBaseY(getPanel());
        state = 2;
    }

    /**
     * Returns null without loading when the gate is not positive; path must be a String, or the
     * cast throws ClassCastException.
     */
    private static Image loadImage(final Object path) {
        return CommandDispatcher.getGate() <= 0 ? null :
            ImageHelper.loadImage((String) path);
    }

    /**
     * Only width, height, x and y are used: the source is always the image's top-left corner, the
     * transform is 0 and the anchor is 20 (TOP|LEFT). A smaller width therefore draws a
     * left-aligned slice, which paint uses to fill the health bar.
     */
    private static void drawSprite(final GraphicsSurface g, final Object image, final int srcX,
                                   final int srcY, final int width, final int height,
                                   final int transform, final int x, final int y,
                                           final int anchor) {
        if (GuardedAccess2.getHashKey() > 0) {
            g.drawImageSection((Image) image, 0, 0, width, height, 0, x, y,
                                                      20);
        }
    }

    /**
     * Like the other static getters below, returns the field only when its guard value meets the
     * condition, otherwise 0 or null. Callers such as pursue index array results directly, so a
     * null surfaces as a NullPointerException.
     */
    private static long[] getTimings(final Monster2 monster) {
        return ScreenUtil.guardHash() > 0 ? monster.timings : null;
    }

    private static int getStep(final Monster2 monster) {
        return FieldGuard.getHashKey() <= 0 ? monster.step : 0;
    }

    private static int getNextValue(final Monster2 monster) {
        return CommandDispatcher.getGate() >= 0 ? monster.nextValue : 0;
    }

    private static void drawImage(final GraphicsSurface g, final Object image, final int x, final int y,
                                   final int anchor) {
        if (QueryHelper.keyHash() < 0) {
            g.drawImageAt((Image) image, x, y, anchor);
        }
    }

    private static short getPower(final Monster2 monster) {
        return QueryHelper.keyHash() <= 0 ? monster.stunValue : 0;
    }

    /**
     * True only when seedHash() is negative and the monster is stunned; paint then draws a
     * rectangle instead of the panel frame.
     */
    private static boolean isLocked(final Monster2 monster) {
        return MenuStrings.seedHash() < 0 && monster.stunned;
    }

    private static int getAttempts(final Monster2 monster) {
        return FieldGuards.hashConstant() < 0 ? monster.attempts : 0;
    }

    private static int getProbeY(final Monster2 monster) {
        return GuardedAccess.hashKey() <= 0 ? monster.probeY : 0;
    }

    private static int[] getDeathFrames(final Monster2 monster) {
        return app.guard2.GuardedAccess.hashKey() <= 0 ? monster.deathFrames : null;
    }

    private static int getProbeX(final Monster2 monster) {
        return GuardedAccess.hashKey() <= 0 ? monster.probeX : 0;
    }

    private static byte getPathMode(final Monster2 monster) {
        return CommandDispatcher.getGate() >= 0 ? monster.pathMode : 0;
    }

    private static int[] getIdleFrames(final Monster2 monster) {
        return CommandDispatcher.getGate() >= 0 ? monster.idleFrames : null;
    }

    private static int[] getRunFrames(final Monster2 monster) {
        return GuardedAccess2.getHashKey() > 0 ? monster.runFrames : null;
    }

    private static Waypoint[] getWaypoints(final Monster2 monster) {
        return GuardedAccess2.getHashKey() >= 0 ? monster.waypoints : null;
    }

    /**
     * Returns null unless keyHash() is negative, and every decoder call in this class receives
     * that result.
     */
    private static short[] getEncodedTable() {
        return QueryHelper.keyHash() < 0 ? encodedTable : null;
    }

    private static CacheEntry getPanel() {
        return app.guard2.GuardedAccess.hashKey() < 0 ? display : null;
    }

    /**
     * Read as consecutive segments by offset and length: 0+24 and 24+31 in the static initializer,
     * then 55+2, 57+12, 69+5 and 74+23 in the constructor, each with its own key.
     */
    private static final short[] encodedTable = {2321, 2387, 2399, 2391, 2384, 2423, 2387, 2399, 2393, 2395, 2321, 2381, 2390, 2399, 2394, 2385, 2377, 2428, 2391, 2393, 2320, 2382, 2384, 2393, 2213, 2279, 2283, 2275, 2276, 2243, 2279, 2283, 2285, 2287, 2213, 2279, 2291, 2270, 2287, 2290, 2302, 2303, 2296, 2287, 2232, 2286, 2279, 2277, 2280, 2242, 2266, 2212, 2298, 2276, 2285, 2332, 2379, 1657, 1587, 1584, 1584, 1587, 1589, 1570, 1586, 1591, 1570, 1591, 1657, 2785, 2730, 2735, 2746, 2735, 2468, 2542, 2541, 2541, 2542, 2536, 2559, 2543, 2538, 2559, 2538, 2468, 2490, 2491, 2483, 2468, 2530, 2534, 2540, 2469, 2555, 2533, 2540};
    static {
        // Runs once when the class loads. Only the first image is kept; the second loadImage
        // result is discarded.
        bodyImage =
            loadImage(AccessHelper.readXorChars(getEncodedTable(), 0, 24, 2366));
        loadImage(FieldGuard.decodeString(getEncodedTable(), 24, 31, 2186));
    }
    /**
     * Linked actors are drawn at the link position. Otherwise paint draws the body image, clips
     * to the view, draws the frame shifted by the top offset, and then draws the health bar.
     * facing 1 selects transform 0 and any other value selects 1 (or 2 when stunned).
     */
    public final void paint(final GraphicsSurface g) {
        if (getPanel() != null && !CommandDispatcher.isHidden(this)) {
            if (AccessHelper.isLinked(this)) {
                if (!isLocked(this)) {
                    FieldGuard.paintEntry(getPanel(), g, getNextValue(this),
                                               ScreenUtil.getLinkDepth(this),
                                               GatedCalls.getLinkY(this),
                                               CommandDispatcher.getFacing(this) == 1 ? 0 : 1, 2);
                } else {
                    GuardedAccess.drawRect(g, getPower(this), ScreenUtil.getLinkDepth(this),
                                                GatedCalls.getLinkY(this),
                                                CommandDispatcher.getFacing(this) == 1 ? 0 : 2, 33);
                }
            } else {
                if (CommandDispatcher.getGate() >= 0 && visible
                 && FieldAccessors.getState(this) != 0) {
                    drawImage(g, GatedCalls.hashKey() < 0 ? bodyImage : null, getProbeX(this),
                                             GuardedAccess.getGroundY(this), 3);
                    GatedCalls.strokeRect(g, GuardedAccess.getViewX(), QueryHelper.getViewY() - GuardedAccess.getTopOffset(),
                                                   CommandDispatcher.getViewWidth(), GuardedAccessors.getViewHeight() + (GuardedAccess.getTopOffset() << 1));
                }
                // Must be undone by the matching translate after drawing; without it, every later
                // draw on g would be shifted by the top offset.
                FieldGuards.translate(g, 0, GuardedAccess.getTopOffset());
                if (!isLocked(this)) {
                    FieldGuard.paintEntry(getPanel(), g, getNextValue(this),
                                               FieldGuards.getPosX(this), Accessors.getPosY(this),
                                               CommandDispatcher.getFacing(this) == 1 ? 0 : 1, 2);
                } else {
                    GuardedAccess.drawRect(g, getPower(this), FieldGuards.getPosX(this),
                                                Accessors.getPosY(this) - 9,
                                                CommandDispatcher.getFacing(this) == 1 ? 0 : 2, 33);
                }
                FieldGuards.translate(g, 0, -GuardedAccess.getTopOffset());
                // Width and height come out as 0 when their guard values are non-negative, which
                // makes fill and overflow 0 and hides the bar fill.
                final int barWidth =
                    MenuStrings.seedHash() >= 0 ? 0 : GraphicsSurface.scaledWidth(GuardedAccess.getBarImage(this));
                final int barHeight =
                    FieldAccessors.hashGuard() >= 0 ? 0 :
                    GraphicsSurface.scaledHeight(GuardedAccess.getBarImage(this));
                final int barX = FieldGuards.getPosX(this) - barWidth;
                // The bar sits 5 px above the actor's top edge, which is posY minus height.
                final int barY = Accessors.getPosY(this) - AccessHelper.getHeight(this) - 5;
                // The bar is two halves; the part past the first half fills the second
                int fill = (barWidth << 1) * FieldGuards.getHealthPercent(this) / 100;
                int overflow;
                if (fill > barWidth) {
                    overflow = fill - barWidth;
                    if (overflow <= 0) {
                        overflow = 0;
                        fill = barWidth;
                    } else {
                        fill = barWidth;
                    }
                } else {
                    overflow = 0;
                }
                // The frame image is drawn for both halves side by side, then each half gets its
                // own left-aligned fill slice.
                drawImage(g, Accessors.getBarFrame(), barX, barY, 20);
                drawImage(g, Accessors.getBarFrame(), barX + barWidth, barY, 20);
                drawSprite(g, GuardedAccess.getBarImage(this), 0, 0, fill, barHeight, 0,
                                        barX, barY, 20);
                drawSprite(g, GuardedAccess.getBarImage(this), 0, 0, overflow, barHeight, 0,
                                        barX + barWidth, barY, 20);
            }
        }
    }
    public final int getScore() {
        return 40;
    }
    /**
     * States 0 and 1 count as paused; retreat sets state 1.
     */
    public final boolean isPaused() {
        return FieldAccessors.getState(this) == 0 || FieldAccessors.getState(this) ==
            1;
    }
    public final void startAttack() {
    }
    public final void resetFlash() {
        if (QueryHelper.getFlashTimer(this) != 0) {
            flashTimer = 0;
        }
    }
    public final void clearStun() {
        stunned = false;
    }
    /**
     * Nothing runs unless hashKey() is negative and hasTarget() is true, so an actor in state 0 is
     * never updated here.
     */
    public final void update() {
        if (app.guard2.GuardedAccess.hashKey() < 0 && hasTarget()) {
            int[] frames = null;
            // Divides probe coordinates into tile indices; a cell size of 0 would throw
            // ArithmeticException.
            final byte cellSize = GatedCalls.getCellSize();
            probeX = FieldGuards.getPosX(this);
            attempts = 0;
            // The probe runs only when probeY is positive and checkRange reports the probe point
            // out of range.
            if (getProbeY(this) > 0 && !FieldAccessors.checkRange(getProbeX(this), getProbeY(this), 2)) {
                // A tile value of 0 marks the probe as blocked. A nonzero tile restarts the probe
                // from the current position and clears blocked.
                if (FieldGuards.getTile(getProbeX(this) / cellSize, getProbeY(this) / cellSize) == 0) {
                    blocked = true;
                } else if (FieldGuards.getTile(getProbeX(this) / cellSize, getProbeY(this) / cellSize) != 0 && !FieldAccessors.checkRange(getProbeX(this), getProbeY(this), 2)) {
                    probeX = FieldGuards.getPosX(this);
                    probeY = Accessors.getPosY(this);
                    blocked = false;
                }
                // Steps the probe down 24 px at a time, at most 10 steps (240 px), until
                // checkRange succeeds. It then snaps to a multiple of 24: for example, probeY 50
                // becomes 74, and 74 % 24 = 2 snaps it to 72.
                while (app.ui.GuardedAccess.getHashKey() <= 0 && blocked && getAttempts(this) < 10) {
                    attempts = getAttempts(this) + 1;
                    probeY = getProbeY(this) + 24;
                    if (FieldAccessors.checkRange(getProbeX(this), getProbeY(this), 2)) {
                        if (getProbeY(this) % 24 != 0) {
                            probeY = getProbeY(this) - getProbeY(this) % 24;
                            break;
                        } else {
                            break;
                        }
                    }
                }
            }
            switch (FieldAccessors.getState(this)) {
            // Walking home: stepCount is cleared and updateAi moves 2 px toward lastX.
            case 5:

                stepCount = 0;
                if (app.guard2.GuardedAccess.hashKey() < 0) {
                    updateAi();
                    break;
                }
                break;
            // Falling: velocityX acts as vertical speed, growing by 1 each call, so the drops are
            // 1, 2, 3 px. On reaching ground the actor snaps to groundY, stops and switches to
            // state 5 to walk home.
            case 6:

                stepCount = 0;
                velocityX = Accessors.getVelocityX(this) + 1;
                targetY = Accessors.getPosY(this) + Accessors.getVelocityX(this);
                if (Accessors.getPosY(this) >= GuardedAccess.getGroundY(this)) {
                    targetY = GuardedAccess.getGroundY(this);
                    velocityX = 0;
                    state = 5;
                }
                break;
            case 3:

                if (GatedCalls.hashKey() < 0) {
                    pursue();
                }
                break;
            case 2:

                // Eases a quarter of the remaining gap each call. With x 100 and lastX 140,
                // targetX becomes 110; a gap of 3 gives 3/4 = 0, so the last few pixels are never
                // closed.
                frames = getIdleFrames(this);
                app.guard2.GuardedAccess.applyShorts(this, frames);
                if ((FieldGuards.getPosX(this) == GatedCalls.getLastX(this))
                 && (Accessors.getPosY(this) == ScreenUtil.getAnchorY(this))) {
                    break;
                }
                targetX = (FieldGuards.getPosX(this) + ((GatedCalls.getLastX(this) -
                       FieldGuards.getPosX(this)) / 4));
                targetY = (Accessors.getPosY(this) + ((ScreenUtil.getAnchorY(this) -
                        Accessors.getPosY(this)) / 4));
                break;
            case 0:
            case 1:

                frames = getIdleFrames(this);
                app.guard2.GuardedAccess.applyShorts(this, frames);
                // On every fifth value of getY(), draws box 167 over the ranges x-20 to x+20 and
                // posY-20 to posY around the monster.
                if (Accessors.getY() % 5 == 0) {
                    GuardedAccess.drawBox(167, QueryHelper.modBits(FieldGuards.getPosX(this) -
                                 20,
                                 FieldGuards.getPosX(this) + 20),
                                 QueryHelper.modBits((Accessors.getPosY(this) -
                                 40) + 20, (Accessors.getPosY(this) -
                                 40) + 40), 1);
                }
                if ((FieldGuards.getPosX(this) == GatedCalls.getLastX(this))
                 && (Accessors.getPosY(this) == ScreenUtil.getAnchorY(this))) {
                    break;
                }
                targetX = (FieldGuards.getPosX(this) + ((GatedCalls.getLastX(this) -
                       FieldGuards.getPosX(this)) / 4));
                targetY = (Accessors.getPosY(this) + ((ScreenUtil.getAnchorY(this) -
                        Accessors.getPosY(this)) / 4));
                break;
            default:
                break;
            }
        }
    }
    /**
     * Applies jumpFrames only when getHashOffset() is positive, moves 2 px toward lastX, and faces
     * that way. Within 1 px (for example x 101 and lastX 100) it snaps to lastX and goes idle.
     */
    public final void updateAi() {
        app.guard2.GuardedAccess.applyShorts(this,
                                             GuardedAccessors.getHashOffset() > 0 ? jumpFrames : null);
        targetX = FieldGuards.getPosX(this) +
                        (FieldGuards.getPosX(this) <
                         GatedCalls.getLastX(this) ? 2 : -2);
        targetY = ScreenUtil.getAnchorY(this);
        facing =
            FieldGuards.getPosX(this) <
                    GatedCalls.getLastX(this) ? 1 : -1;
        if (FieldAccessors.abs(FieldGuards.getPosX(this) -
                      GatedCalls.getLastX(this)) <= 1) {
            targetX = GatedCalls.getLastX(this);
            state = 2;
        }
    }
    public final void revive() {
    }
    /**
     * Zeroes energy, enters state 1 and sets velocityX to -3, with dashX opposite to the current
     * facing.
     */
    public final void retreat() {
        energy = 0;
        energy = 0;
        state = 1;
        velocityX = -3;
        dashX = -CommandDispatcher.getFacing(this);
        moveMode = 0;
    }
    /**
     * Cancels only the walk-home state 5; in any other state it does nothing.
     */
    public final void reset() {
        if (FieldAccessors.getState(this) == 5) {
            state = 2;
            moveMode = 0;
            dashX = 0;
            velocityX = 0;
        }
    }
    public final void finish() {
    }
    /**
     * Stores the arrays by reference, so later changes by the caller are seen by pursue.
     */
    public final void setRoute(final Waypoint[] route, final long[] routeTimings,
                               final byte mode) {
        waypoints = route;
        timings = routeTimings;
        pathMode = mode;
        state = 3;
    }
    /**
     * If the target is within twice the width and twice the height, the monster stops one width
     * beside it on its own side (width 16 and target 20 px right gives targetX = tx - 16) with
     * moveMode 0; otherwise moveMode is 1.
     */
    public final void setTarget(final Waypoint target) {
        pursuitTarget = target;
        velocityX = 0;
        dashX = 0;
        state = 3;
        step = 0;
        facing =
            app.ui.GuardedAccess.getWaypointX(target) >
                    FieldGuards.getPosX(this) ? 1 : -1;
        final int tx = app.ui.GuardedAccess.getWaypointX(target);
        final int ty = QueryHelper.getWaypointY(target);
        if (FieldAccessors.abs(tx - FieldGuards.getPosX(this)) <
                      FieldGuard.getWidth(this) << 1 &&
                      FieldAccessors.abs(ty - Accessors.getPosY(this)) <
                      AccessHelper.getHeight(this) << 1) {
            if (FieldGuards.getPosX(this) < tx) {
                targetX = tx - FieldGuard.getWidth(this);
            } else {
                targetX = tx + FieldGuard.getWidth(this);
            }
            moveMode = 0;
        } else {
            moveMode = 1;
        }
    }
    /**
     * Same placement rule as setTarget but aims at another actor, and clears pursuitTarget so no
     * waypoint stays attached.
     */
    public final void chase(final Actor other) {
        pursuitTarget = null;
        velocityX = 0;
        dashX = 0;
        state = 3;
        step = 0;
        facing =
            FieldGuards.getPosX(other) >
                    FieldGuards.getPosX(this) ? 1 : -1;
        final int ox = FieldGuards.getPosX(other);
        final int oy = Accessors.getPosY(other);
        if (FieldAccessors.abs(ox - FieldGuards.getPosX(this)) <
                      FieldGuard.getWidth(this) << 1 &&
                      FieldAccessors.abs(oy - Accessors.getPosY(this)) <
                      AccessHelper.getHeight(this) << 1) {
            if (FieldGuards.getPosX(this) < ox) {
                targetX = (ox - FieldGuard.getWidth(this));
            } else {
                targetX = (ox + FieldGuard.getWidth(this));
            }
            moveMode = 0;
        } else {
            moveMode = 1;
        }
    }
    public final void stun(final short value) {
        stunned = true;
        stunValue = value;
    }
    /**
     * Advances step and wraps it past the last index: with 12 frames, step 11 becomes 12, which
     * exceeds 11, so it becomes 0. A null frames array throws NullPointerException.
     */
    public final void setFrames(final int[] frames) {
        step = getStep(this) + 1;
        if (getStep(this) > frames.length - 1) {
            step = 0;
        }
        nextValue = frames[getStep(this)];
    }
    /**
     * Sets a new home x and enters state 5, so update() calls updateAi until the monster arrives.
     */
    public final void setLastX(final short x) {
        lastX = x;
        state = 5;
    }
    public final void resume() {
    }
    public final boolean isBusy() {
        return CommandDispatcher.isBusy(this) || app.ui.GuardedAccess.getCooldown(this) > 0;
    }
    /**
     * The idle switch is written before the frames are applied in the same call. Reaching step 8
     * activates every waypoint with its timing and draws box 102 at each one.
     */
    public final void pursue() {
        if (getPathMode(this) == 3) {
            // The run ends at runFrames' last index, 11.
            if (getStep(this) == getRunFrames(this).length - 1) {
                state = 2;
            }
            facing =
                FieldGuards.getPosX(this) <
                        app.ui.GuardedAccess.getWaypointX(getWaypoints(this)[0]) ? 1 :
                        -1;
            app.guard2.GuardedAccess.applyShorts(this, getRunFrames(this));
            targetX = (FieldGuards.getPosX(this) +
                            ((app.ui.GuardedAccess.getWaypointX(getWaypoints(this)[0]) -
                      FieldGuards.getPosX(this)) / 4));
            targetY = (Accessors.getPosY(this) +
                            ((QueryHelper.getWaypointY(getWaypoints(this)[0]) -
                      Accessors.getPosY(this)) / 4));
            // Keeps home at the current x, so idling after the run does not pull the monster back.
            lastX = FieldGuards.getPosX(this);
            if (getStep(this) == 8) {
                // Assumes timings has at least as many entries as waypoints, or indexing throws
                // ArrayIndexOutOfBoundsException.
                for (int i = 0; i < getWaypoints(this).length; i++) {
                    CommandDispatcher.activateWaypoint(getWaypoints(this)[i],
                                                               getTimings(this)[i], 0L, false,
                                                               false);
                    GuardedAccess.drawBox(102,
                                                   app.ui.GuardedAccess.getWaypointX(getWaypoints(this)[i]),
                                                   QueryHelper.getWaypointY(getWaypoints(this)[i]),
                                                   1);
                }
            }
        }
        // Mode 4 changes facing and frames but does not set targetX or targetY, so the monster
        // stays in place.
        if (getPathMode(this) == 4) {
            if (getStep(this) == getDeathFrames(this).length - 1) {
                state = 2;
            }
            facing =
                FieldGuards.getPosX(this) <
                        app.ui.GuardedAccess.getWaypointX(getWaypoints(this)[0]) ? 1 :
                        -1;
            app.guard2.GuardedAccess.applyShorts(this, getDeathFrames(this));
            if (getStep(this) == 8) {
                for (int i = 0; i < getWaypoints(this).length; i++) {
                    CommandDispatcher.activateWaypoint(getWaypoints(this)[i],
                                                               getTimings(this)[i], 0L, false,
                                                               false);
                    GuardedAccess.drawBox(102,
                                                   app.ui.GuardedAccess.getWaypointX(getWaypoints(this)[i]),
                                                   QueryHelper.getWaypointY(getWaypoints(this)[i]),
                                                   1);
                }
            }
        }
    }
    public final int getLevel() {
        return 40;
    }
    /**
     * Returns the current horizontal position.
     */
    public final int getLives() {
        return FieldGuards.getPosX(this);
    }
    /**
     * Returns the vertical position minus 40.
     */
    public final int getTime() {
        return Accessors.getPosY(this) - 40;
    }
    public final boolean hasTarget() {
        return FieldAccessors.getState(this) != 0;
    }
    /**
     * Horizontal bounds are inclusive on both edges, and an actor in state 0 never counts as on
     * screen.
     */
    public final boolean isOnScreen() {
        if (FieldGuards.getPosX(this) >=
            GuardedAccess.getViewX() && FieldGuards.getPosX(this) <=
            GuardedAccess.getViewX() + CommandDispatcher.getViewWidth()) {
            // Up to 30 px below the view still counts
            if (Accessors.getPosY(this) >=
                QueryHelper.getViewY() && Accessors.getPosY(this) <=
                QueryHelper.getViewY() + GuardedAccessors.getViewHeight() + 30) {
                if (FieldAccessors.getState(this) != 0) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * True for counters 58 to 65 inclusive and for 67 or 68; 66 is excluded.
     */
    final boolean isRanged() {
        return (GuardedAccessors.getCounter(this) >= 58 && GuardedAccessors.getCounter(this) <=
            65) || GuardedAccessors.getCounter(this) ==
            67 || GuardedAccessors.getCounter(this) == 68;
    }

    /** setRoute/setPath with the per-target values as the server sends them (ints). */
    public final void assignTargets(Waypoint[] targets, int[] values, byte mode) {
        long[] v = targets != null ? new long[targets.length] : null;
        if (values != null) {
            v = new long[values.length];
            for (int i = 0; i < values.length; i++) v[i] = values[i];
        }
        setRoute(targets, v, mode);
    }
}
