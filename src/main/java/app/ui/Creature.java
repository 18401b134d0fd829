/*
 * Moves a scripted character through numbered states on each tick, picks its animation frames from
 * a route table, and draws it with a shadow sprite clipped to the ground and a lagging two-part health
 * bar. The constructor leaves the creature in state 2 and queues its form counter for loading when
 * the form slot is empty. Once a form exists, update fills the route table through loadPattern and
 * then dispatches on the state. setRoute, chase and setTarget switch to state 3, where pursue
 * plays the mode's row and releases each waypoint with its delay at a trigger frame. updateAi
 * walks to the destination and falls back to state 2, while paint reads the lastX and targetY2
 * values that update writes.
 */
package app.ui;

import javax.microedition.lcdui.Image;
import main.FieldGuards;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.data.DataAccess;
import app.util.GuardedAccessors;
import app.util.FieldAccessors;
import app.util.CommandDispatcher;

/**
 * Creature — a scripted character that walks toward its destination,
 * plays the animations of its route table and draws its health bar.
 */
public final class Creature extends Actor {
    /**
     * Frame cursor into the current route row. States 0 and 1 advance it and clamp it at the last
     * frame, setFrames wraps it to 0, and pursue compares it against the row end and the trigger
     * frame.
     */
    private int pathIndex;
    /**
     * Targets released by pursue, matched index by index with delays, so delays needs at least as
     * many entries as waypoints.
     */
    private Waypoint[] waypoints;
    private long[] delays;
    /**
     * Chooses route row mode + 1 in pursue, and rows 15 and 16 are read at mode - 1, so pursue
     * needs mode to be at least 1.
     */
    private byte mode = 0;
    /**
     * Rows of frame indices: row 0 while idle in state 2, row 1 while walking in updateAi, row 13
     * in states 0 and 1, and rows 15 and 16 hold the per-mode trigger frame and box value. update
     * does nothing further while this is null.
     */
    private int[][] routeTable;
    private static Image sprite2;
    /**
     * Gates the ground clip and shadow sprite in paint; nothing in this class clears it.
     */
    private boolean visible2 = true;
    /**
     * Ground height found by the downward search in update, used by paint for the shadow and
     * its clip.
     */
    private int targetY2;
    /**
     * X position captured by update on every tick that has a target, read back by paint.
     */
    private int lastX;
    /**
     * Frame number handed to paintSprite when the creature is not stunned.
     */
    private int animFrame2;
    /**
     * Lag step for the health bar: it grows by one on two of every six ticks and is capped at 3.
     */
    private int steps;
    /**
     * -1 until paint finds a hit 33 pixels ahead, then the aligned X of that edge.
     */
    private int edgeX = -1;
    /**
     * Aligned edge X minus 33, i.e. the position where the creature's front would touch the edge;
     * -1 until set.
     */
    private int blockStartX = -1;
    /**
     * Last Y seen by paint, -1 until the first unstunned paint.
     */
    private int blockY = -1;
    /**
     * Position snapshot taken once in the constructor; it is not refreshed when the creature
     * moves.
     */
    public int yPos;
    public int xPos;

    public Creature(int pathIdx, short x0, short y0, int creatureKind, long energy2, long timeout) {
        this.routeTable = new int[][]{{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}, new int[]{0, 0, 0, 0, 1, 1, 1, 1}};
        this.startPosX = pathIdx;
        // The origin is shifted 20 pixels right of x0, and targetX starts equal to it so the
        // creature does not move on its first tick.
        this.originX = x0 + 20;
        this.targetX = this.originX;
        this.originY = y0;
        this.targetY = y0;
        this.xPos = FieldGuards.getX(this);
        this.yPos = Accessors.getY(this);
        this.timeout = timeout;
        this.energy = energy2;
        this.kind = creatureKind;
        this.jumpHeight = 100;
        // The sprite is only refreshed when the load state is non-negative.
        if (CommandDispatcher.getLoadState() >= 0) {
            refreshSprite();
        }
        // With no form in the slot for this creature's counter, the counter is queued as a pending
        // load; update later calls loadPattern once the form appears.
        if (GuardedAccessors.getForm(app.guard2.GuardedAccess.getForms()[GuardedAccessors.getCounter(this)]) == null) {
            FieldGuard.appendInt(Accessors.getPendingLoads(), GuardedAccessors.getCounter(this));
        }
        // State 2 is the idle state that plays route row 0.
        this.state = 2;
        this.routeTable = null;
    }

    /**
     * Character codes for two image paths: the static initialiser decodes the first 24 codes and
     * the following 31 with different keys, for 55 in total.
     */
    private static final short[] spriteCodes = {2022, 1956, 1960, 1952, 1959, 1920, 1956, 1960, 1966, 1964, 2022, 1978, 1953, 1960, 1965, 1958, 1982, 1931, 1952, 1966, 2023, 1977, 1959, 1966, 657, 723, 735, 727, 720, 759, 723, 735, 729, 731, 657, 723, 711, 746, 731, 710, 714, 715, 716, 731, 652, 730,
            723, 721, 732, 758, 750, 656, 718, 720, 729};

    /**
     * Returns the code table only when the load state is positive, otherwise null.
     */
    private static short[] getSpriteCodes_gen()
    {
        short[] r = null;
        if (CommandDispatcher.getLoadState() > 0) r = spriteCodes;
        return r;
    }

    static {
        // The first decoded path becomes the shared shadow sprite drawn under every creature; the
        // result of loading the second path is not kept.
        sprite2 = loadImage2(app.util.GuardedAccessors.xorChars(getSpriteCodes_gen(), 0, 24, 1993));
        loadImage2(ScreenUtil.decodeChars(getSpriteCodes_gen(), 24, 31, 702));
    }

    /**
     * Yields null unless hashKey() is zero or negative; the argument must be a String path.
     */
    private static Image loadImage2(Object path) {
        Image result = null;
        if (app.guard2.GuardedAccess.hashKey() <= 0) {
            result = ImageHelper.loadImage((String) path);
        }
        return result;
    }

    /**
     * This accessor and the ones below return one private field only when a guard value has the
     * required sign, and otherwise a default of 0, null or false, so callers must tolerate that
     * default.
     */
    private static int getLastX(Creature creature) {
        int result = 0;
        if (GuardedAccess2.getHashKey() >= 0) {
            result = creature.lastX;
        }
        return result;
    }

    private static short getPower(Creature creature) {
        short result = 0;
        if (FieldGuards.hashConstant() <= 0) {
            result = creature.stunValue;
        }
        return result;
    }

    private static int[][] getRoutes(Creature creature) {
        int[][] result = null;
        if (GuardedAccess.getHashKey() < 0) {
            result = creature.routeTable;
        }
        return result;
    }

    private static int getPathIndex(Creature creature) {
        int result = 0;
        if (app.access.guard.GuardedAccess.hashKey() <= 0) {
            result = creature.pathIndex;
        }
        return result;
    }

    /**
     * Returns edgeX despite its name.
     */
    private static int getTargetIndex(Creature creature) {
        int result = 0;
        if (GuardedAccessors.getHashOffset() >= 0) {
            result = creature.edgeX;
        }
        return result;
    }

    private static int getSteps(Creature creature) {
        int result = 0;
        if (DataAccess.keyHash() <= 0) {
            result = creature.steps;
        }
        return result;
    }

    private static byte getMode(Creature creature) {
        byte result = 0;
        if (Accessors.hashConst() < 0) {
            result = creature.mode;
        }
        return result;
    }

    /**
     * Returns blockStartX.
     */
    private static int getCornerX(Creature creature) {
        int result = 0;
        if (ScreenUtil.guardHash() >= 0) {
            result = creature.blockStartX;
        }
        return result;
    }

    private static Waypoint[] getWaypoints(Creature creature) {
        Waypoint[] result = null;
        if (CommandDispatcher.getLoadState() >= 0) {
            result = creature.waypoints;
        }
        return result;
    }

    private static int getBlockY(Creature creature) {
        int result = 0;
        if (FieldGuard.getHashKey() <= 0) {
            result = creature.blockY;
        }
        return result;
    }

    /**
     * Draws only the top-left p4 by p5 section of the image at x, y with anchor 20; p2, p3, p6 and
     * the anchor argument are ignored.
     */
    private static void drawFrame(GraphicsSurface surface, Object image, int p2, int p3, int p4, int p5, int p6, int x, int y, int anchor) {
        if (ScreenUtil.guardHash() > 0) {
            surface.drawImageSection((Image) image, 0, 0, p4, p5, 0, x, y, 20);
        }
    }

    private static int getTargetY(Creature creature) {
        int result = 0;
        if (ScreenUtil.guardHash() > 0) {
            result = creature.targetY2;
        }
        return result;
    }

    private static int getFrameCount(Creature creature) {
        int result = 0;
        if (FieldGuards.hashConstant() < 0) {
            result = creature.animFrame2;
        }
        return result;
    }

    private static void drawImage2(GraphicsSurface surface, Object image, int x, int y, int anchor) {
        if (FieldGuards.hashConstant() <= 0) {
            surface.drawImageAt((Image) image, x, y, anchor);
        }
    }

    /**
     * Reads the stunned flag that stun sets and clearStun clears.
     */
    private static boolean isStopped(Creature creature) {
        boolean result = false;
        if (FieldGuards.hashConstant() < 0) {
            result = creature.stunned;
        }
        return result;
    }

    /**
     * Fetches this creature's route table using the row chosen by lookupRow for its counter, then
     * its zone and base Y from its form. Any exception is swallowed; if the first lookup throws,
     * routeTable stays null and update tries again on the next tick.
     */
    public final void loadPattern() {
        try {
            this.routeTable = (int[][]) Accessors.getValue(GatedCalls.getRouteTables(), CommandDispatcher.lookupRow(GuardedAccessors.getCounter(this)));
            this.zoneId = FieldAccessors.getZoneId(GuardedAccessors.getForm(app.guard2.GuardedAccess.getForms()[GuardedAccessors.getCounter(this)]));
            this.baseY = ScreenUtil.getBaseY(GuardedAccessors.getForm(app.guard2.GuardedAccess.getForms()[GuardedAccessors.getCounter(this)]));
        } catch (Exception e) {
        }
    }

    /** Dessine la créature. */
    public final void paint(GraphicsSurface surface) {
        // Nothing is drawn until the form is loaded and the creature is not hidden.
        if (GuardedAccessors.getForm(app.guard2.GuardedAccess.getForms()[GuardedAccessors.getCounter(this)]) != null && !CommandDispatcher.isHidden(this)) {
            // Non-static creatures are drawn in world coordinates; the static branch further down
            // uses screen coordinates and skips the clip and health bar.
            if (!AccessHelper.isStatic(this)) {
                if (ScreenUtil.guardHash() > 0 && this.visible2) {
                    byte w2 = GatedCalls.getTileSize();
                    // Stages 114 to 120, 127 and 128 skip the ground clip.
                    if (!(GatedCalls.getStageId() >= 114 && GatedCalls.getStageId() <= 120) && GatedCalls.getStageId() != 127 && GatedCalls.getStageId() != 128) {
                        // Probes half a tile to the right, one pixel below the ground. Example
                        // with w2 24, lastX 50 and targetY2 96: the probe is at (62, 97), the left
                        // tile lookup is column (50 - 12) / 24 = 1 and row 97 / 24 = 4, and the
                        // rectangle starts at (48, 48). It is 100 wide when the left tile is empty
                        // and one tile wide otherwise.
                        if (!FieldAccessors.checkRange(getLastX(this) + (w2 / 2), getTargetY(this) + 1, 4)) {
                            if (FieldGuards.getTile((getLastX(this) - (w2 / 2)) / w2, (getTargetY(this) + 1) / w2) == 0) {
                                GatedCalls.strokeRect(surface, (w2 * (getLastX(this) / w2)) + 0, ((getTargetY(this) - 30) / w2) * w2, 100, 100);
                            } else if (FieldGuards.getTile((getLastX(this) + (w2 / 2)) / w2, (getTargetY(this) + 1) / w2) == 0) {
                                GatedCalls.strokeRect(surface, (w2 * (getLastX(this) / w2)) + 0, ((getTargetY(this) - 30) / w2) * w2, w2, 100);
                            } else if (FieldAccessors.checkRange(getLastX(this) - (w2 / 2), getTargetY(this) + 1, 8)) {
                                GatedCalls.strokeRect(surface, (w2 * (getLastX(this) / 24)) + 0, ((getTargetY(this) - 30) / w2) * w2, w2, 100);
                            }
                        } else {
                            GatedCalls.strokeRect(surface, (w2 * (getLastX(this) / w2)) + 0, ((getTargetY(this) - 30) / w2) * w2, w2, 100);
                        }
                    }
                    // The shadow sits 5 pixels above the found ground at lastX, with anchor 3.
                    drawImage2(surface, Accessors.hashConst() <= 0 ? sprite2 : null, getLastX(this), getTargetY(this) - 5, 3);
                    // Clips back to the view, stretched by the view offset both above and below.
                    GatedCalls.strokeRect(surface, app.access.guard.GuardedAccess.getViewX(), DataAccess.getViewY() - app.access.guard.GuardedAccess.getViewOffset(), CommandDispatcher.getViewWidth(), GuardedAccessors.getViewHeight() + (app.access.guard.GuardedAccess.getViewOffset() << 1));
                }
                // This shift is undone after the sprite is drawn, so the two translate calls must
                // stay paired or later drawing is displaced.
                FieldGuards.translate(surface, 0, app.access.guard.GuardedAccess.getViewOffset());
                if (!isStopped(this)) {
                    // Seeds blockY with the first observed Y.
                    if (getBlockY(this) == -1) {
                        this.blockY = Accessors.getY(this);
                    }
                    // Looks 33 pixels ahead. On a hit it records the aligned edge and the point 33
                    // pixels before it, and pulls targetX back to that point if the creature is
                    // already between the two.
                    if (FieldAccessors.checkRange(FieldGuards.getX(this) + 33, Accessors.getY(this), 4)) {
                        this.blockStartX = FieldAccessors.alignX(FieldGuards.getX(this) + 33) - 33;
                        this.edgeX = FieldAccessors.alignX(FieldGuards.getX(this) + 33);
                        if (FieldGuards.getX(this) > getCornerX(this) && FieldGuards.getX(this) < getTargetIndex(this) && getTargetIndex(this) != -1) {
                            this.targetX = getCornerX(this);
                        }
                    }
                    // Rising above the last Y moves the target 33 pixels right and sinking below
                    // it moves the target 33 pixels left, while blockY follows the current Y.
                    if (Accessors.getY(this) < getBlockY(this) && getBlockY(this) != -1) {
                        this.blockY = Accessors.getY(this);
                        this.targetX = FieldGuards.getX(this) + 33;
                    }
                    if (Accessors.getY(this) > getBlockY(this)) {
                        this.blockY = Accessors.getY(this);
                        this.targetX = FieldGuards.getX(this) - 33;
                    }
                    // Facing 1 draws with transform 0 and any other facing with 1.
                    FieldGuard.paintSprite(GuardedAccessors.getForm(app.guard2.GuardedAccess.getForms()[GuardedAccessors.getCounter(this)]), surface, getFrameCount(this), FieldGuards.getX(this), Accessors.getY(this), CommandDispatcher.getFacing(this) == 1 ? 0 : 1, 2);
                } else {
                    // A stunned creature is drawn from its stun value instead of an animation
                    // frame.
                    app.access.guard.GuardedAccess.drawRect(surface, getPower(this), FieldGuards.getX(this), Accessors.getY(this) - 9, CommandDispatcher.getFacing(this) == 1 ? 0 : 2, 33);
                }
                FieldGuards.translate(surface, 0, -app.access.guard.GuardedAccess.getViewOffset());
                // The health bar is drawn only while energy is positive. It spans twice the image
                // width, starting width pixels left of X.
                if (FieldGuard.getEnergy(this) > 0L) {
                    Image barImage = app.access.guard.GuardedAccess.getHealthImage(this);
                    // width is the image's scaled width and stays 0 unless the load state is
                    // positive; height likewise stays 0 unless hashGuard is negative.
                    int width = CommandDispatcher.getLoadState() > 0 ? GraphicsSurface.scaledWidth(barImage) : 0;
                    Image barImage2 = app.access.guard.GuardedAccess.getHealthImage(this);
                    int height = FieldAccessors.hashGuard() < 0 ? GraphicsSurface.scaledHeight(barImage2) : 0;
                    int left = FieldGuards.getX(this) - width;
                    int top = (Accessors.getY(this) - AccessHelper.getBaseY(this)) - 5;
                    // Health as pixels across both halves. Example with width 20 and health 75: 40
                    // * 75 / 100 = 30.
                    int totalWidth = (width << 1) * FieldGuards.getHealth(this) / 100;
                    int current;
                    // While the shown health is at or above the real health it drops by the
                    // current step. Example with shown 80, health 60, step 2 and width 20:
                    // shownHealth becomes 78 and current is 78 * 40 / 100 = 31.
                    if (DataAccess.getShownHealth(this) >= FieldGuards.getHealth(this)) {
                        int shown = DataAccess.getShownHealth(this);
                        int step;
                        // The shown health lags behind and catches up every few ticks.
                        if (Accessors.getTick() % 6 > 3) {
                            step = getSteps(this);
                            this.steps = step + 1;
                        } else {
                            step = getSteps(this);
                        }
                        int lagging = shown - step;
                        this.shownHealth = lagging;
                        current = lagging * (width << 1) / 100;
                        // Keeps the shown health between 0 and the real health, so it never
                        // undershoots.
                        if (DataAccess.getShownHealth(this) <= 0) {
                            this.shownHealth = 0;
                        }
                        if (DataAccess.getShownHealth(this) < FieldGuards.getHealth(this)) {
                            this.shownHealth = FieldGuards.getHealth(this);
                        }
                        if (getSteps(this) >= 3) {
                            this.steps = 3;
                        }
                    } else {
                        // With the shown health below the real health, the strip matches the bar
                        // directly.
                        current = totalWidth;
                    }
                    int overflow;
                    // Splits the bar across the two halves. Using 30 from the example above: the
                    // left half gets 20 and overflow 10 goes to the right half.
                    if (totalWidth > width) {
                        overflow = totalWidth - width;
                        if (overflow <= 0) {
                            overflow = 0;
                            totalWidth = width;
                        } else {
                            totalWidth = width;
                        }
                    } else {
                        overflow = 0;
                    }
                    // The bar background is drawn twice, side by side, one width apart.
                    drawImage2(surface, Accessors.getBarImage(), left, top, 20);
                    drawImage2(surface, Accessors.getBarImage(), left + width, top, 20);
                    // Sets white for the 2-pixel lagging strip drawn next.
                    GuardedAccess.setColor(surface, 16777215);
                    GuardedAccessors.drawRect(surface, left, top, current, 2);
                    // Fills the left half, then draws the overflow from the right half's start.
                    drawFrame(surface, app.access.guard.GuardedAccess.getHealthImage(this), 0, 0, totalWidth, height, 0, left, top, 20);
                    drawFrame(surface, app.access.guard.GuardedAccess.getHealthImage(this), 0, 0, overflow, height, 0, left + width, top, 20);
                }
            } else {
                // Static creatures use screen coordinates with the same frame and stun choice as
                // above.
                if (!isStopped(this)) {
                    FieldGuard.paintSprite(GuardedAccessors.getForm(app.guard2.GuardedAccess.getForms()[GuardedAccessors.getCounter(this)]), surface, getFrameCount(this), ScreenUtil.getScreenX(this), GatedCalls.getScreenY(this), CommandDispatcher.getFacing(this) == 1 ? 0 : 1, 2);
                } else {
                    app.access.guard.GuardedAccess.drawRect(surface, getPower(this), ScreenUtil.getScreenX(this), GatedCalls.getScreenY(this), CommandDispatcher.getFacing(this) == 1 ? 0 : 2, 33);
                }
            }
        }
    }

    /**
     * After this, paint and isStopped treat the creature as not stunned.
     */
    public final void clearStun() {
        this.stunned = false;
    }

    /** Met à jour la logique par tick. */
    public final void update() {
        // Loads the route table lazily, and only once a form exists and the load state is
        // positive.
        if (getRoutes(this) == null && GuardedAccessors.getForm(app.guard2.GuardedAccess.getForms()[GuardedAccessors.getCounter(this)]) != null && CommandDispatcher.getLoadState() > 0) {
            loadPattern();
        }
        if (getRoutes(this) != null) {
            // Creatures in state 0 have no target and are not updated.
            if (app.guard2.GuardedAccess.hashKey() <= 0 ? hasTarget() : false) {
                // Saved for paint's shadow and its clip.
                this.lastX = FieldGuards.getX(this);
                // Looks up to 30 tiles below for ground and snaps to the 24-pixel grid.
                groundSearch: {
                    if (!FieldAccessors.checkRange(FieldGuards.getX(this), Accessors.getY(this), 2)) {
                        this.targetY2 = Accessors.getY(this);
                        int i = 0;
                        do {
                            if (i >= 30) {
                                break groundSearch;
                            }
                            i++;
                            this.targetY2 = getTargetY(this) + 24;
                        } while (!FieldAccessors.checkRange(getLastX(this), getTargetY(this), 2));
                        if (getTargetY(this) % 24 != 0) {
                            this.targetY2 = getTargetY(this) - getTargetY(this) % 24;
                        }
                    } else {
                        this.targetY2 = Accessors.getY(this);
                    }
                }
                switch (FieldAccessors.getState(this)) {
                    case 0:
                    case 1:
                        // States 0 and 1 play row 13 once and hold its last frame.
                        this.pathIndex = getPathIndex(this) + 1;
                        if (getPathIndex(this) > getRoutes(this)[13].length - 1) {
                            this.pathIndex = getRoutes(this)[13].length - 1;
                        }
                        this.animFrame2 = getRoutes(this)[13][getPathIndex(this)];
                        if (FieldGuards.getX(this) == FieldGuard.getDestX(this) && Accessors.getY(this) == FieldGuards.getDestY(this)) {
                            break;
                        }
                        // Moves a quarter of the remaining distance. Example: X 100 and
                        // destination 140 give targetX 110. Integer division means gaps under 4
                        // pixels produce no movement.
                        this.targetX = FieldGuards.getX(this) + ((FieldGuard.getDestX(this) - FieldGuards.getX(this)) / 4);
                        this.targetY = Accessors.getY(this) + ((FieldGuards.getDestY(this) - Accessors.getY(this)) / 4);
                        break;
                    case 2:
                        // State 2 plays idle row 0 and keeps closing on the destination.
                        FieldAccessors.setIntArray(this, getRoutes(this)[0]);
                        if (FieldGuards.getX(this) == FieldGuard.getDestX(this) && Accessors.getY(this) == FieldGuards.getDestY(this)) {
                            break;
                        }
                        this.targetX = FieldGuards.getX(this) + ((FieldGuard.getDestX(this) - FieldGuards.getX(this)) / 4);
                        this.targetY = Accessors.getY(this) + ((FieldGuards.getDestY(this) - Accessors.getY(this)) / 4);
                        break;
                    case 3:
                        if (app.access.guard.GuardedAccess.hashKey() <= 0) {
                            pursue();
                        }
                        break;
                    // State 5 walks at form speed in updateAi.
                    case 5:
                        this.stepCount = 0;
                        if (CommandDispatcher.getLoadState() >= 0) {
                            updateAi();
                        }
                        break;
                    // State 6 falls: velocityX grows by one per tick and is added to Y, giving
                    // drops of 1, 2, 3 and so on. Once Y reaches originY, it clamps there, stops
                    // and enters state 5.
                    case 6:
                        this.stepCount = 0;
                        this.velocityX = Accessors.getVelocityX(this) + 1;
                        this.targetY = Accessors.getY(this) + Accessors.getVelocityX(this);
                        if (Accessors.getY(this) >= app.access.guard.GuardedAccess.getOriginY(this)) {
                            this.targetY = app.access.guard.GuardedAccess.getOriginY(this);
                            this.velocityX = 0;
                            this.state = 5;
                        }
                        break;
                    case 7:
                        // State 7 uses the Actor behaviour.
                        super.update();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Installs a scripted route and enters state 3, making a first quarter step unless the
     * creature already stands on its destination.
     */
    public final void setRoute(Waypoint[] waypoints2, long[] delays2, byte mode2, byte dir) {
        this.waypoints = waypoints2;
        this.delays = delays2;
        this.mode = mode2;
        this.facing = dir;
        this.state = 3;
        if (FieldGuards.getX(this) != FieldGuard.getDestX(this) || Accessors.getY(this) != FieldGuards.getDestY(this)) {
            this.targetX = FieldGuards.getX(this) + ((FieldGuard.getDestX(this) - FieldGuards.getX(this)) / 4);
            this.targetY = Accessors.getY(this) + ((FieldGuards.getDestY(this) - Accessors.getY(this)) / 4);
        }
    }

    /**
     * Enters state 3 toward an actor. Within twice halfWidth horizontally and twice baseY
     * vertically, it stands beside the actor in moveMode 0. Example: halfWidth 10, this X 50 and
     * actor X 65 give |15| < 20, so targetX becomes 55. Farther away it switches to moveMode 1.
     */
    public final void chase(Actor actor) {
        this.pursuitTarget = null;
        this.velocityX = 0;
        this.dashX = 0;
        this.state = 3;
        this.pathIndex = 0;
        int x = FieldGuards.getX(actor);
        int y = Accessors.getY(actor);
        if (FieldAccessors.abs(x - FieldGuards.getX(this)) < (FieldGuard.getHalfWidth(this) << 1) && FieldAccessors.abs(y - Accessors.getY(this)) < (AccessHelper.getBaseY(this) << 1)) {
            if (FieldGuards.getX(this) < x) {
                this.targetX = x - FieldGuard.getHalfWidth(this);
            } else {
                this.targetX = x + FieldGuard.getHalfWidth(this);
            }
            this.moveMode = (byte) 0;
            return;
        }
        this.moveMode = (byte) 1;
    }

    /**
     * Works like chase but aims at a waypoint, which it also keeps as pursuitTarget.
     */
    public final void setTarget(Waypoint waypoint) {
        this.pursuitTarget = waypoint;
        this.velocityX = 0;
        this.dashX = 0;
        this.state = 3;
        this.pathIndex = 0;
        int x = GuardedAccess.getX(waypoint);
        int y = DataAccess.getY(waypoint);
        if (FieldAccessors.abs(x - FieldGuards.getX(this)) < (FieldGuard.getHalfWidth(this) << 1) && FieldAccessors.abs(y - Accessors.getY(this)) < (AccessHelper.getBaseY(this) << 1)) {
            if (FieldGuards.getX(this) < x) {
                this.targetX = x - FieldGuard.getHalfWidth(this);
            } else {
                this.targetX = x + FieldGuard.getHalfWidth(this);
            }
            this.moveMode = (byte) 0;
            return;
        }
        this.moveMode = (byte) 1;
    }

    /**
     * paint draws a stunned creature from this value until clearStun.
     */
    public final void stun(short s) {
        this.stunned = true;
        this.stunValue = (short) s;
    }

    /**
     * Unlike states 0 and 1, this wraps to frame 0 after the last one, so the pattern loops.
     */
    public final void setFrames(int[] pattern) {
        this.pathIndex = getPathIndex(this) + 1;
        if (getPathIndex(this) > pattern.length - 1) {
            this.pathIndex = 0;
        }
        this.animFrame2 = pattern[getPathIndex(this)];
    }

    /**
     * Has no effect for this class.
     */
    public final void updateAnimation() {
    }

    public final boolean isBusy() {
        return CommandDispatcher.isActive(this) || GuardedAccess.getHitTimer(this) > 0;
    }

    /**
     * Reaching the last index of row mode + 1 returns to state 2, but the row still plays on this
     * tick. At the frame in row 15 every waypoint is released with its delay, and a box is drawn
     * with row 16's value at its position.
     */
    public final void pursue() {
        if (getPathIndex(this) == getRoutes(this)[getMode(this) + 1].length - 1) {
            this.state = 2;
        }
        FieldAccessors.setIntArray(this, getRoutes(this)[getMode(this) + 1]);
        if (getMode(this) >= 1 && getPathIndex(this) == getRoutes(this)[15][getMode(this) - 1]) {
            for (int i = 0; i < getWaypoints(this).length; i++) {
                Waypoint waypoint = getWaypoints(this)[i];
                long[] jArr = GuardedAccessors.getHashOffset() > 0 ? this.delays : null;
                CommandDispatcher.dispatchStep(waypoint, jArr[i], 0L, false, false);
                app.access.guard.GuardedAccess.drawBox(getRoutes(this)[16][getMode(this) - 1], GuardedAccess.getX(getWaypoints(this)[i]), DataAccess.getY(getWaypoints(this)[i]), 1);
            }
        }
    }

    /**
     * Steps by the smaller of the form speed and the remaining gap. Example: X 100, destination 90
     * and speed 4 give targetX 96 and facing -1. Y jumps straight to the destination Y. Within one
     * pixel it snaps to the destination and returns to state 2.
     */
    public final void updateAi() {
        FieldAccessors.setIntArray(this, getRoutes(this)[1]);
        byte speed = DataAccess.getSpeed(app.guard2.GuardedAccess.getForms()[GuardedAccessors.getCounter(this)]);
        int d = FieldAccessors.abs(FieldGuards.getX(this) - FieldGuard.getDestX(this)) < speed ? FieldAccessors.abs(FieldGuards.getX(this) - FieldGuard.getDestX(this)) : speed;
        int x = FieldGuards.getX(this);
        this.targetX = x + (FieldGuards.getX(this) >= FieldGuard.getDestX(this) ? -d : d);
        this.targetY = FieldGuards.getDestY(this);
        if (FieldGuards.getX(this) < FieldGuard.getDestX(this)) {
            this.facing = 1;
        } else if (FieldGuards.getX(this) > FieldGuard.getDestX(this)) {
            this.facing = -1;
        }
        if (FieldAccessors.abs(FieldGuards.getX(this) - FieldGuard.getDestX(this)) <= 1) {
            this.targetX = FieldGuard.getDestX(this);
            this.state = 2;
        }
    }

    /**
     * Returns the base Y offset, which paint subtracts when placing the health bar.
     */
    public final int getScore() {
        return AccessHelper.getBaseY(this);
    }

    /**
     * Returns the half width used by chase and setTarget.
     */
    public final int getLevel() {
        return FieldGuard.getHalfWidth(this);
    }

    public final int getLives() {
        return FieldGuards.getX(this);
    }

    public final int getTime() {
        return Accessors.getY(this);
    }

    /**
     * True inside the view rectangle, with 30 extra pixels allowed below it, and only in a
     * non-zero state.
     */
    public final boolean isOnScreen() {
        return FieldGuards.getX(this) >= app.access.guard.GuardedAccess.getViewX() && FieldGuards.getX(this) <= app.access.guard.GuardedAccess.getViewX() + CommandDispatcher.getViewWidth() && Accessors.getY(this) >= DataAccess.getViewY() && Accessors.getY(this) <= DataAccess.getViewY() + GuardedAccessors.getViewHeight() + 30 && FieldAccessors.getState(this) != 0;
    }

    /**
     * States 0 and 1 play row 13 and hold its last frame.
     */
    public final boolean isPaused() {
        return FieldAccessors.getState(this) == 0 || FieldAccessors.getState(this) == 1;
    }

    /**
     * update skips all movement in state 0.
     */
    public final boolean hasTarget() {
        return FieldAccessors.getState(this) != 0;
    }

    public final void resetFlash() {
        if (DataAccess.getFlashTimer(this) != 0) {
            this.flashTimer = 0;
        }
    }

    public final void revive() {
    }

    /**
     * Empties energy, which hides the health bar, and enters state 1 moving at -3 opposite its
     * facing.
     */
    public final void retreat() {
        this.energy = 0L;
        this.energy = 0L;
        this.state = 1;
        this.velocityX = -3;
        this.dashX = -CommandDispatcher.getFacing(this);
        this.moveMode = (byte) 0;
    }

    /**
     * Only a creature walking in state 5 is returned to idle; other states are left alone.
     */
    public final void reset() {
        if (FieldAccessors.getState(this) == 5) {
            this.state = 2;
            this.moveMode = 0;
            this.dashX = 0;
            this.velocityX = 0;
        }
    }

    public final void resume() {
    }

    /** setRoute with the per-target values as the server sends them (ints). */
    public final void assignTargets(Waypoint[] targets, int[] values, byte mode, byte dir) {
        long[] v = targets != null ? new long[targets.length] : null;
        if (values != null) {
            v = new long[values.length];
            for (int i = 0; i < values.length; i++) v[i] = values[i];
        }
        setRoute(targets, v, mode, dir);
    }
}
