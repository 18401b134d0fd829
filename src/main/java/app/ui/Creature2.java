/*
 * Defines an enemy actor that builds its sprite sheet and icon from encoded resource paths, steps
 * through frame tables each tick and draws itself with a two-part health bar. update() runs a
 * state machine on the actor state: states 0 to 2 ease toward an anchor point, state 3 hands
 * control to pursue(), and state 6 falls until it reaches originY. setPath(), setTarget() or
 * chase() must first put the actor into state 3 and reset step. Every private field is read
 * through a static accessor that returns the field only when a guard value passes, and null or
 * zero otherwise.
 */
package app.ui;

import javax.microedition.lcdui.Image;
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
import main.FieldGuards;

/**
 * The sprite set and icon are static and shared by all instances, and each constructor call
 * replaces the sprite set, so the most recently built instance decides the sheet that every
 * instance paints.
 */
public final class Creature2 extends Actor {

    // Encoded resource strings, decoded on use
    private static final short[] encodedData = {2484, 2550, 2554, 2546, 2549, 2514, 2550, 2554, 2556, 2558, 2484, 2536, 2547,
            2554, 2559, 2548, 2540, 2521, 2546, 2556, 2485, 2539, 2549, 2556, 501, 439, 443, 435, 436, 403, 439, 443,
            445, 447, 501, 439, 419, 398, 447, 418, 430, 431, 424, 447, 488, 446, 439, 437, 440, 402, 394, 500, 426,
            436, 445, 1136, 1063, 3178, 3104, 3107, 3107, 3104, 3110, 3121, 3105, 3108, 3121, 3108, 3178, 2801, 2746,
            2751, 2730, 2751, 1811, 1881, 1882, 1882, 1881, 1887, 1864, 1880, 1885, 1864, 1885, 1811, 1805, 1804, 1797,
            1811, 1877, 1873, 1883, 1810, 1868, 1874, 1883};

    /**
     * Read only through getState(), which yields null when its guard fails; paint() then draws
     * nothing at all.
     */
    private static SpriteSet state2;

    private static Image icon;
    static {
        // Only the first decoded path is kept as the icon; the result of the second load is not
        // stored.
        icon = loadIcon(Accessors.xorToString(getEncodedData(), 0, 24, 2459));
        loadIcon(ScreenUtil.decodeChars(getEncodedData(), 24, 31, 474));
    }
    /**
     * Returns null without loading when the guard offset is negative, so callers must accept a
     * null image.
     */
    private static Image loadIcon(Object path) {
        Image image = null;
        if (GuardedAccessors.getHashOffset() >= 0)
            image = ImageHelper.loadImage((String)path);
        return image;
    }
    /**
     * Timings paired by index with targets, as set by setPath(); pursue() reads one entry for each
     * waypoint.
     */
    private long[] timings;
    private int[] sequenceA;
    private int[] sequenceB;
    private int[] sequenceC;
    private int[] sequenceD;
    /**
     * Frame table for phase 0; like the other tables, it holds each frame for three ticks.
     */
    private int[] frameTable;
    /**
     * Chooses the pursue() branch: 0 uses frameTable and schedules waypoints, 1 uses sequenceB and
     * plays sounds, 2 uses sequenceC; any other value does nothing in state 3.
     */
    private byte phase2;
    /**
     * pursue() always reads element 0 for facing and easing, so it must not be empty while the
     * actor is in state 3.
     */
    private Waypoint[] targets;
    private int hitCount2;
    /**
     * While true, paint() adds a pair of sprites every frame until spawnCount reaches 50.
     */
    private boolean spawning;
    private int spawnCount;
    /**
     * Set when the tile under the probe point is empty; it keeps the downward probe loop in
     * update() running.
     */
    private boolean atEdge;
    /**
     * Probe height in pixels; zero or less turns the probe off, and it moves down 24 pixels per
     * loop pass.
     */
    private int nextY;
    /**
     * Counts probe steps in one update() call, capped at 10, and is reset at the start of each
     * update.
     */
    private int moveCount;
    private int originX2;
    /**
     * Index into the current frame table; setFrames() advances it and wraps it to 0, and pursue()
     * compares it with the fixed frames 8 and 12 and with the table's last index.
     */
    private int step;
    /**
     * Frame number taken from the current table and passed to drawSprite() in paint().
     */
    private int value;
    public int targetX2;
    public int targetY4;
    private boolean attacking;
    private boolean visible4 = true;
    /**
     * Returns null unless the guard value is negative; the other accessors below follow the same
     * pattern with their own guards and zero or null defaults.
     */
    private static int[] getSequenceC(Creature2 creature) {
        int[] sequence = null;
        if (GuardedAccess.guardCheck() < 0) {
            sequence = creature.sequenceC;
        }
        return sequence;
    }

    private static short getStunValue(Creature2 creature) {
        short stun = 0;
        if (app.guard2.GuardedAccess.hashKey() <= 0)
            stun = ((Actor) creature).stunValue;
        return stun;
    }

    private static long[] getTimings(Creature2 n) {
        if (FieldGuard.getHashKey() <= 0)
            return n.timings;
        return null;
    }

    private static boolean isStunned(Creature2 m) {
        boolean stunnedNow = false;
        if (app.guard2.GuardedAccess.hashKey() <= 0)
            return ((Actor)m).stunned;
        return stunnedNow;
    }

    private static int getMoveCount(Creature2 h) {
        byte none = 0;
        if (ScreenUtil.guardHash() > 0)
            return ((Creature2)h).moveCount;
        return none;
    }

    private static int getOriginX2(Creature2 ap) {
        byte none = 0;
        if (ScreenUtil.guardHash() >= 0)
            return ap.originX2;
        return none;
    }

    public void updateAi() {
    }

    private static int getHitCount2(Creature2 j) {
        int none = 0;
        if (GatedCalls.hashKey() < 0)
            return ((Creature2)j).hitCount2;
        return none;
    }

    public int getScore() {
        return 40;
    }

    private static byte getPhase2(Creature2 bx) {
        int none = 0;
        if (FieldGuards.hashConstant() < 0)
            return ((Creature2)bx).phase2;
        return (byte)none;
    }

    /**
     * Runs one tick of the phase chosen by setPath(): faces the first waypoint, cycles that
     * phase's frame table and, in phases 0 and 2, moves targetX a quarter of the remaining
     * distance (posX 100 and waypoint x 180 give targetX 120). When step reaches the table's last
     * index, state returns to 2, which ends the pursuit.
     */
    public void pursue() {
        if (getPhase2(this) == 0) {
            if (getStep(this) == getFrameTable(this).length - 1) {
                state = 2;
            }
            facing = FieldGuards.getPosX(this) < GuardedAccess.getWaypointX(getTargets(this)[0]) ? 1 : -1;
            QueryHelper.setInts(this, getFrameTable(this));
            targetX = FieldGuards.getPosX(this) + (GuardedAccess.getWaypointX(getTargets(this)[0]) - FieldGuards.getPosX(this)) / 4;
            targetY = Accessors.getPosY(this) + (QueryHelper.getWaypointY(getTargets(this)[0]) - Accessors.getPosY(this)) / 4;
            targetX2 = FieldGuards.getPosX(this);
            // Step 8 is the trigger frame: each waypoint is scheduled with its paired timing, and
            // a box of kind 102 is drawn at its position.
            if (getStep(this) == 8) {
                for (int i = 0; i < getTargets(this).length; ++i) {
					CommandDispatcher.scheduleWaypoint(getTargets(this)[i], getTimings(this)[i], 0L, false, false);
                    app.access.guard.GuardedAccess.drawBox(102, GuardedAccess.getWaypointX(getTargets(this)[i]), QueryHelper.getWaypointY(getTargets(this)[i]), 1);
                }
            }
        }
        if (getPhase2(this) == 1) {
            if (getStep(this) == getSequenceB(this).length - 1) {
                state = 2;
            }
            facing = FieldGuards.getPosX(this) < GuardedAccess.getWaypointX(getTargets(this)[0]) ? 1 : -1;
            QueryHelper.setInts(this, getSequenceB(this));
            if (getStep(this) == 8) {
                for (int i = 0; i < getTargets(this).length; ++i) {
					// Each call starts 45 pixels ahead in the facing direction and 25 pixels above
					// the actor, and passes the waypoint's paired timing.
					ScreenUtil.playSound(FieldGuards.getPosX(this) + (CommandDispatcher.getFacing(this) == 1 ? 45 : -45), Accessors.getPosY(this) - 25, true, getTimings(this)[i], 0L, getTargets(this)[i], 24);
                }
            }
        }
        if (getPhase2(this) == 2) {
            if (getStep(this) == getSequenceC(this).length - 1) {
                state = 2;
            }
            facing = FieldGuards.getPosX(this) < GuardedAccess.getWaypointX(getTargets(this)[0]) ? 1 : -1;
            QueryHelper.setInts(this, getSequenceC(this));
            targetX = FieldGuards.getPosX(this) + (GuardedAccess.getWaypointX(getTargets(this)[0]) - FieldGuards.getPosX(this)) / 4;
            targetX2 = FieldGuards.getPosX(this);
            targetY4 = Accessors.getPosY(this);
            // Phase 2 uses the longer 21-entry table and fires at step 12 instead of step 8.
            if (getStep(this) == 12) {
                for (int i = 0; i < getTargets(this).length; ++i) {
					CommandDispatcher.scheduleWaypoint(getTargets(this)[i], getTimings(this)[i], 0L, false, false);
                    app.access.guard.GuardedAccess.drawBox(102, GuardedAccess.getWaypointX(getTargets(this)[i]), QueryHelper.getWaypointY(getTargets(this)[i]), 1);
                }
            }
        }
    }

    private static int getValue(Creature2 q) {
        byte none = 0;
        if (QueryHelper.keyHash() < 0)
            return q.value;
        return none;
    }

    public int getLives() {
        return FieldGuards.getPosX(this);
    }

    private static int[] getSequenceB(Creature2 se) {
        if (MenuStrings.seedHash() < 0)
            return se.sequenceB;
        return null;
    }

    /**
     * Puts the actor into state 1 with velocityX -3, dashX opposite to its facing and moveMode 0.
     */
    public void retreat() {
        energy = 0L;
        energy = 0L;
        state = 1;
        velocityX = -3;
        dashX = -CommandDispatcher.getFacing(this);
        moveMode = 0;
    }

    public void clearStun() {
        stunned = false;
    }

    private static Waypoint[] getTargets(Creature2 eq) {
        Waypoint[] waypoints = null;
        if (GuardedAccessors.getHashOffset() > 0)
            waypoints = eq.targets;
        return waypoints;
    }

    private static int getNextY(Creature2 k) {
        int none = 0;
        if (MenuStrings.seedHash() < 0)
            return ((Creature2)k).nextY;
        return none;
    }

    public void resume() {
    }

    /**
     * Starts a pursuit of a waypoint in state 3 with step reset. If the point lies within two
     * widths horizontally and two heights vertically, targetX is placed one width short of it on
     * the near side and moveMode is 0; otherwise moveMode is 1 and targetX is left as it was.
     * Example: width 20, x 100, waypoint x 130 gives 30 < 40, so targetX is 110.
     */
    public void setTarget(Waypoint t) {
        pursuitTarget = t;
        velocityX = 0;
        dashX = 0;
        state = 3;
        step = 0;
        facing = GuardedAccess.getWaypointX(t) > FieldGuards.getPosX(this) ? 1 : -1;
        int fpx = GuardedAccess.getWaypointX(t);
        int fpy = QueryHelper.getWaypointY(t);
        // Shift binds tighter than <, so each bound is double the width or the height.
        if (FieldAccessors.abs(fpx - FieldGuards.getPosX(this)) < FieldGuard.getWidth(this) << 1 && FieldAccessors.abs(fpy - Accessors.getPosY(this)) < AccessHelper.getHeight(this) << 1) {
            if (FieldGuards.getPosX(this) < fpx) {
                targetX = fpx - FieldGuard.getWidth(this);
            }
            else {
                targetX = fpx + FieldGuard.getWidth(this);
            }
            moveMode = 0;
        }
        else {
            moveMode = 1;
        }
    }

    public void stun(short d) {
        stunned = true;
        stunValue = (short)d;
    }

    private static int getSpawnCount(Creature2 y) {
        int none = 0;
        if (app.access.guard.GuardedAccess.hashKey() <= 0)
            return ((Creature2)y).spawnCount;
        return none;
    }

    /**
     * States 0 and 1 count as paused.
     */
    public boolean isPaused() {
        return FieldAccessors.getActorState(this) == 0 || FieldAccessors.getActorState(this) == 1;
    }

    public void updateAnimation() {
    }

    public int getTime() {
        return Accessors.getPosY(this) - 50;
    }

    private static int[] getFrameTable(Creature2 creature) {
        if (FieldGuards.hashConstant() < 0)
            return creature.frameTable;
        return null;
    }

    /**
     * True only when the position lies inside the view rectangle, with 30 extra pixels allowed
     * below its bottom edge, and the state is not 0.
     */
    public boolean isOnScreen() {
        return FieldGuards.getPosX(this) >= app.access.guard.GuardedAccess.readViewX() && FieldGuards.getPosX(this) <= app.access.guard.GuardedAccess.readViewX() + CommandDispatcher.getSpanWidth() && Accessors.getPosY(this) >= QueryHelper.getViewY() && Accessors.getPosY(this) <= QueryHelper.getViewY() + GuardedAccessors.getViewHeight() + 30 && (FieldAccessors.getActorState(this) != 0);
    }

    public void startAttack() {
    }

    public int getLevel() {
        return 50;
    }

    public boolean hasTarget() {
        return FieldAccessors.getActorState(this) != 0;
    }

    public void revive() {
    }

    /**
     * Sets the start position, with both x targets 20 pixels right of midX, plus energy, timeout,
     * kind 72 and jumpHeight 100. It then rebuilds the shared sprite set from a path that includes
     * the stage id, loads its image, reads its frame width and height, and ends in state 2.
     */
    public Creature2(int sx, short midX, short groundY, long h, long p) {
        // Each table lists one frame index per tick; sequenceC holds frame 6 for six ticks and
        // then plays frames 3 to 1 in reverse.
        sequenceA = new int[] {
            0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1
        };
        frameTable = new int[] {
            0, 0, 0, 7, 7, 7, 8, 8, 8, 9, 9, 9
        };
        sequenceB = new int[] {
            0, 0, 0, 10, 10, 10, 11, 11, 11, 12, 12, 12
        };
        sequenceC = new int[] {
            4, 4, 4, 5, 5, 5, 6, 6, 6, 6, 6, 6, 3, 3, 3, 2, 2, 2, 1, 1, 1
        };
        sequenceD = new int[] {
            6, 6, 6, 3, 3, 3, 2, 2, 2, 1, 1, 1
        };
        startPosX = sx;
        int startX = midX + 20;
        targetX = startX;
        targetX2 = startX;
        targetY = groundY;
        targetY4 = groundY;
        originY = groundY;
        energy = h;
        timeout = p;
        kind = 72;
        jumpHeight = 100;
        if (GuardedAccessors.getHashOffset() > 0)
            ((Creature2)this).refreshSprite();
        // Replacing the static set changes what every existing instance paints.
        state2 = null;
        state2 = new SpriteSet();
        // The path is put together in this order: a decoded prefix, the stage id, a decoded middle
        // part, the number 109 and a decoded suffix.
        String textImagePath2 = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), ScreenUtil.decodeChars(getEncodedData(), 55, 2, 1119)), FieldAccessors.getStageId()), FieldGuard.decodeString(getEncodedData(), 57, 12, 3141)), 109), Accessors.xorToString(getEncodedData(), 69, 5, 2782)));
        try {
            app.guard2.GuardedAccess.applyText(getState(), textImagePath2);
            SpriteSet sprites = getState();
            String imagePath = FieldGuard.decodeString(getEncodedData(), 74, 23, 1852);
            // The image is loaded only when the guard passes; otherwise it is set to null.
            sprites.image = GatedCalls.hashKey() <= 0 ? ImageHelper.loadDiagImage(imagePath) : null;
        }
        catch (Exception ex) {
            // On any failure, the actor's counter is appended to the log instead of the exception
            // being rethrown, so construction goes on with a partly set up sprite set.
            FieldGuard.appendInt(Accessors.getLog(), GuardedAccessors.getCounter(this));
        }
        zoneId = FieldAccessors.getFrameWidth(getState());
        baseY = ScreenUtil.getFrameHeight(getState());
        state = 2;
    }

    /**
     * Only state 5 is changed: the actor returns to state 2 with all motion stopped.
     */
    public void reset() {
        if (FieldAccessors.getActorState(this) == 5) {
            state = 2;
            moveMode = 0;
            dashX = 0;
            velocityX = 0;
        }
    }

    private static int getStep(Creature2 c) {
        int none = 0;
        if (app.access.guard.GuardedAccess.hashKey() <= 0)
            return ((Creature2)c).step;
        return none;
    }

    /**
     * Same placement rule as setTarget(), measured against another actor's position; pursuitTarget
     * is cleared.
     */
    public void chase(Actor z) {
        pursuitTarget = null;
        velocityX = 0;
        dashX = 0;
        state = 3;
        step = 0;
        facing = FieldGuards.getPosX(z) > FieldGuards.getPosX(this) ? 1 : -1;
        int epx = FieldGuards.getPosX(z);
        int epy = Accessors.getPosY(z);
        if (FieldAccessors.abs(epx - FieldGuards.getPosX(this)) < FieldGuard.getWidth(this) << 1 && FieldAccessors.abs(epy - Accessors.getPosY(this)) < AccessHelper.getHeight(this) << 1) {
            if (FieldGuards.getPosX(this) < epx) {
                targetX = epx - FieldGuard.getWidth(this);
            }
            else {
                targetX = epx + FieldGuard.getWidth(this);
            }
            moveMode = 0;
        }
        else {
            moveMode = 1;
        }
    }

    private static int[] getSequenceA(Creature2 o) {
        if (Accessors.hashConst() < 0)
            return o.sequenceA;
        return null;
    }

    /**
     * The arrays are stored as given; sp must have at least as many entries as wp, and wp needs at
     * least one element, because pursue() reads wp[0] and sp[i] for each waypoint.
     */
    public void setPath(Waypoint[] wp, long[] sp, byte t) {
        state = 3;
        targets = wp;
        timings = sp;
        phase2 = (byte)t;
        step = 0;
    }

    /**
     * Does nothing unless the guard passes and hasTarget() holds, which also rules out state 0.
     */
    public void update() {
        if (GuardedAccessors.getHashOffset() > 0 ? ((Creature2)this).hasTarget() : false) {
            byte tileSize = GatedCalls.getTileSize();
            originX2 = FieldGuards.getPosX(this);
            moveCount = 0;
            // The probe runs only when nextY is positive and the range check fails at (originX2,
            // nextY); the tile lookup uses pixel values divided by the tile size.
            if (getNextY(this) > 0 && !FieldAccessors.checkRange(getOriginX2(this), getNextY(this), 2)) {
                if (FieldGuards.getTile(getOriginX2(this) / tileSize, getNextY(this) / tileSize) == 0) {
                    atEdge = true;
                }
                else if (FieldGuards.getTile(getOriginX2(this) / tileSize, getNextY(this) / tileSize) != 0 && !FieldAccessors.checkRange(getOriginX2(this), getNextY(this), 2)) {
                    // A solid tile resets the probe to the current position and clears atEdge, so
                    // the loop below does not run.
                    originX2 = FieldGuards.getPosX(this);
                    nextY = Accessors.getPosY(this);
                    atEdge = false;
                }
                // Step down one tile at a time, at most 10 times, until the range check passes
                while ((MenuStrings.seedHash() <= 0 ? ((Creature2)this).atEdge : false) && getMoveCount(this) < 10) {
                    moveCount = getMoveCount(this) + 1;
                    nextY = getNextY(this) + 24;
                    if (FieldAccessors.checkRange(getOriginX2(this), getNextY(this), 2)) {
                        // Snaps nextY down to a multiple of 24; for example, 100 becomes 96.
                        if (getNextY(this) % 24 != 0) {
                            nextY = getNextY(this) - getNextY(this) % 24;
                        }
                        break;
                    }
                }
            }
            switch (FieldAccessors.getActorState(this)) {
                case 0:
                case 1: {
                    QueryHelper.setInts(this, getSequenceA(this));
                    // The box is drawn only on frames whose count is a multiple of 5.
                    if (Accessors.getFrameCount() % 5 == 0) {
                        app.access.guard.GuardedAccess.drawBox(167, QueryHelper.modBits(FieldGuards.getPosX(this) - 25, FieldGuards.getPosX(this) + 25), QueryHelper.modBits(Accessors.getPosY(this) - 50 + 20, Accessors.getPosY(this) - 50 + 40), 1);
                    }
                    if (FieldGuards.getPosX(this) != Accessors.getAnchorX(this) || Accessors.getPosY(this) != app.access.guard.GuardedAccess.readAnchorY(this)) {
                        // Moves a quarter of the way toward the anchor each tick: anchor x 200 and
                        // posX 100 give targetX 125. Once the gap is under 4 pixels, the quarter
                        // is 0 and the target equals the current position.
                        targetX = FieldGuards.getPosX(this) + (Accessors.getAnchorX(this) - FieldGuards.getPosX(this)) / 4;
                        targetY = Accessors.getPosY(this) + (app.access.guard.GuardedAccess.readAnchorY(this) - Accessors.getPosY(this)) / 4;
                    }
                    break;
                }
                case 2: {
                    QueryHelper.setInts(this, getSequenceA(this));
                    if (FieldGuards.getPosX(this) != Accessors.getAnchorX(this) || Accessors.getPosY(this) != app.access.guard.GuardedAccess.readAnchorY(this)) {
                        targetX = FieldGuards.getPosX(this) + (Accessors.getAnchorX(this) - FieldGuards.getPosX(this)) / 4;
                        targetY = Accessors.getPosY(this) + (app.access.guard.GuardedAccess.readAnchorY(this) - Accessors.getPosY(this)) / 4;
                    }
                    break;
                }
                case 3: {
                    if (QueryHelper.keyHash() < 0) {
                        ((Creature2)this).pursue();
                        break;
                    }
                    break;
                }
                case 4: {
                    stepCount = 0;
                    if (Accessors.hashConst() <= 0) {
                        boolean attacking = this.attacking;
                    }
                    break;
                }
                case 5: {
                    stepCount = 0;
                    break;
                }
                case 6: {
                    stepCount = 0;
                    // velocityX grows by 1 each tick and is added to y, so the fall speeds up
                    // until posY reaches originY; the actor then snaps there, stops and enters
                    // state 5.
                    velocityX = Accessors.getVelocityX(this) + 1;
                    targetY = Accessors.getPosY(this) + Accessors.getVelocityX(this);
                    if (Accessors.getPosY(this) >= app.access.guard.GuardedAccess.readOriginY(this)) {
                        targetY = app.access.guard.GuardedAccess.readOriginY(this);
                        velocityX = 0;
                        state = 5;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Advances step and wraps it to 0 past the end, then stores that entry in value. Example: with
     * length 12, step 11 becomes 12 and then wraps to 0, so value is fz[0]. An empty array throws
     * at fz[0].
     */
    /** Plays the sequence: the name QueryHelper.setCreatureStats calls setFrames by. */
    public void setStats(int[] sequence) {
        setFrames(sequence);
    }

    public void setFrames(int[] fz) {
        step = getStep(this) + 1;
        if (getStep(this) > fz.length - 1) {
            step = 0;
        }
        value = fz[getStep(this)];
    }

    private static short[] getEncodedData() {
        short[] data = null;
        if (CommandDispatcher.guardValue() > 0) {
            data = encodedData;
        }
        return data;
    }

    private static SpriteSet getState() {
        SpriteSet temp = null;
        if (ScreenUtil.guardHash() > 0) {
            temp = state2;
        }
        return temp;
    }

    /**
     * Busy while active or while the actor's queue holds at least one entry.
     */
    public boolean isBusy() {
        return CommandDispatcher.isActive(this) || GuardedAccess.getQueueSize(this) > 0;
    }

    private static void drawIcon(GraphicsSurface g, Object i, int ix, int iy, int an) {
        if (QueryHelper.keyHash() <= 0)
            g.drawImageAt((Image)i, ix, iy, an);
    }

    /**
     * Draws nothing unless the shared sprite set exists and the actor is not hidden. Overlay
     * actors draw only the sprite, or the stun rectangle, at the link depth and overlay y. Other
     * actors draw the optional icon, clip to the view, the sprite shifted by offsetY, the health
     * bar and then any spawn sprites.
     */
    public void paint(GraphicsSurface g) {
        if (getState() != null && !CommandDispatcher.isHidden(this)) {
            if (AccessHelper.isOverlay(this)) {
                if (!isStunned(this)) {
                    // Facing 1 draws the sprite unflipped with transform 0; other facings use
                    // transform 1, while the stun rectangle uses 2.
                    FieldGuard.drawSprite(getState(), g, getValue(this), ScreenUtil.getLinkDepth(this), GatedCalls.getOverlayY(this), CommandDispatcher.getFacing(this) == 1 ? 0 : 1, 2);
                }
                else {
                    app.access.guard.GuardedAccess.drawRect(g, getStunValue(this), ScreenUtil.getLinkDepth(this), GatedCalls.getOverlayY(this), CommandDispatcher.getFacing(this) == 1 ? 0 : 2, 33);
                }
            }
            else {
                if ((MenuStrings.seedHash() < 0 ? ((Creature2)this).visible4 : false) && FieldAccessors.getActorState(this) != 0) {
                    Image livesImg = GuardedAccessors.getHashOffset() > 0 ? Creature2.icon : null;
                    drawIcon(g, livesImg, getOriginX2(this), app.access.guard.GuardedAccess.readOriginY(this), 3);
                    GatedCalls.strokeRect(g, app.access.guard.GuardedAccess.readViewX(), QueryHelper.getViewY() - app.access.guard.GuardedAccess.readOffsetY(), CommandDispatcher.getSpanWidth(), GuardedAccessors.getViewHeight() + (app.access.guard.GuardedAccess.readOffsetY() << 1));
                }
                // The translation is undone after the sprite, so the health bar and spawn sprites
                // use unshifted coordinates.
                FieldGuards.translate(g, 0, app.access.guard.GuardedAccess.readOffsetY());
                if (!isStunned(this)) {
                    FieldGuard.drawSprite(getState(), g, getValue(this), FieldGuards.getPosX(this), Accessors.getPosY(this), CommandDispatcher.getFacing(this) == 1 ? 0 : 1, 2);
                }
                else {
                    app.access.guard.GuardedAccess.drawRect(g, getStunValue(this), FieldGuards.getPosX(this), Accessors.getPosY(this) - 9, CommandDispatcher.getFacing(this) == 1 ? 0 : 2, 33);
                }
                FieldGuards.translate(g, 0, -app.access.guard.GuardedAccess.readOffsetY());
                Image barImage = app.access.guard.GuardedAccess.readHealthImage(this);
                int halfWidth = FieldGuard.getHashKey() <= 0 ? GraphicsSurface.scaledWidth(barImage) : 0;
                Image barImage2 = app.access.guard.GuardedAccess.readHealthImage(this);
                int barHeight = FieldGuards.hashConstant() < 0 ? GraphicsSurface.scaledHeight(barImage2) : 0;
                int bx = FieldGuards.getPosX(this) - halfWidth;
                int by = Accessors.getPosY(this) - AccessHelper.getHeight(this) - 5;
                // The bar is split into two halves, each halfWidth wide, and hp1 is the health
                // percentage of the full width. Example: halfWidth 30 and health 75 give hp1 = 60 * 75
                // / 100 = 45 > 30, so hp2 becomes 15 and hp1 is clamped to 30, which fills the
                // left half and 15 pixels of the right.
                int hp1 = (halfWidth << 1) * FieldGuards.getHealth(this) / 100;
                int hp2;
                if (hp1 > halfWidth) {
                    hp2 = hp1 - halfWidth;
                    if (hp2 <= 0) {
                        hp2 = 0;
                        hp1 = halfWidth;
                    }
                    else {
                        hp1 = halfWidth;
                    }
                }
                else {
                    hp2 = 0;
                }
                // Both background halves are drawn before the filled parts so that the fill
                // appears on top.
                drawIcon(g, Accessors.getBarImage(), bx, by, 20);
                drawIcon(g, Accessors.getBarImage(), bx + halfWidth, by, 20);
                drawPart(g, app.access.guard.GuardedAccess.readHealthImage(this), 0, 0, hp1, barHeight, 0, bx, by, 20);
                drawPart(g, app.access.guard.GuardedAccess.readHealthImage(this), 0, 0, hp2, barHeight, 0, bx + halfWidth, by, 20);
                // Each painted frame adds one sprite on each side, 50 pixels times spawnCount away
                // and 25 pixels below, using frame 19 in phase 2 and 22 otherwise. After the 50th
                // pair, spawning stops and the count resets, so one run reaches 2500 pixels out.
                if ((ScreenUtil.guardHash() >= 0 ? ((Creature2)this).spawning : false)) {
                    spawnCount = getSpawnCount(this) + 1;
                    int enemy1Frame = getPhase2(this) == 2 ? 19 : 22;
                    FieldGuards.addSprite(new Sprite(enemy1Frame, FieldGuards.getPosX(this) + getSpawnCount(this) * 50, Accessors.getPosY(this) + 25, 2, 1, -1));
                    int enemy2Frame = getPhase2(this) == 2 ? 19 : 22;
                    FieldGuards.addSprite(new Sprite(enemy2Frame, FieldGuards.getPosX(this) - getSpawnCount(this) * 50, Accessors.getPosY(this) + 25, 2, 1, -1));
                    if (getSpawnCount(this) == 50) {
                        spawnCount = 0;
                        spawning = false;
                    }
                }
            }
        }
    }

    /**
     * True for counter values 58 to 65, 67 and 68.
     */
    boolean isRanged() {
        return GuardedAccessors.getCounter(this) >= 58 && GuardedAccessors.getCounter(this) <= 65 || GuardedAccessors.getCounter(this) == 67 || GuardedAccessors.getCounter(this) == 68;
    }

    public void resetFlash() {
        if (QueryHelper.getFlashTimer(this) != 0) {
            flashTimer = 0;
        }
    }

    /**
     * Draws the section of the image starting at its top-left corner, w by h in size, at (dx, dy);
     * a w of 0 draws the empty right half of the bar.
     */
    private static void drawPart(GraphicsSurface g, Object i, int sx, int sy, int w, int h, int m, int dx, int dy, int a) {
        if (Accessors.hashConst() <= 0)
            g.drawImageSection((Image)i, 0, 0, w, h, 0, dx, dy, 20);
    }

    /** setRoute/setPath with the per-target values as the server sends them (ints). */
    public void assignTargets(Waypoint[] targets, int[] values, byte mode) {
        long[] v = targets != null ? new long[targets.length] : null;
        if (values != null) {
            v = new long[values.length];
            for (int i = 0; i < values.length; i++) v[i] = values[i];
        }
        setPath(targets, v, mode);
    }
}
