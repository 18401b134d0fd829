/*
 * A moving unit launched by an Actor steers toward that actor's current target, accelerates and
 * leaves a trail of points that age and are then dropped. The constructor aims it once at the
 * target. Each update() runs several sub-steps, and each sub-step records a trail point, checks
 * for a hit, turns, speeds up and moves in fixed point. After the sub-steps, the trail points age.
 * draw() paints the trail layers and the body using the same heading. Fields are read through
 * static getters that return the field only when a global check passes, and return 0, null or
 * false otherwise.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class MovingUnit {
    private static final short[] table = {
            1305, 1323, 1326, 1341, 1339, 1340};

    private Actor parent;
    private SpriteDef state;
    public Cell owner;
    /**
     * heading is an angle in the units that angleTo and wrapAngle use. speed is scaled so that the
     * product with a cos or sin value, shifted right by 10, gives the per-sub-step movement.
     */
    private int heading, speed;
    private int tileX, tileY;
    /**
     * targetX and targetY first hold the offset from the unit to the aim point for the hit test.
     * The same fields then carry the movement remainder below one whole unit.
     */
    private int targetX, targetY;
    private int offsetY, stepX;
    private boolean active = true;
    /**
     * The trail of Points whose z field counts how many updates old each point is. z also indexes
     * the per-age sprite arrays in draw().
     */
    private BoundedVector path = new BoundedVector(GuardedAccessors.loadString(getTable(), 0, 6, 1391));
    private int stepCount = 0;

    /**
     * Only the direction to the target is fixed here: findMetrics is preferred, and findTarget is
     * the fallback. stepX and offsetY come from the starting speed.
     */
    public MovingUnit(Actor unitActor, int stateIndex, Cell cell, int startX, int startY) {
        owner = cell;
        parent = unitActor;
        state = ArrayUtil.spriteDefs()[stateIndex];
        speed = GameAccessor.stepSpeed(getState(this));
        tileX = startX;
        tileY = startY;
        Metrics target = AppContext.findMetrics( unitActor ) == null
                ? GuardedAccessors.findTarget( unitActor )
                : AppContext.findMetrics( unitActor );
        heading = AppContext.angleTo(
                BitWriter.getX(target) - startX,
                StateAccessors.getY(target) - startY
        );
        stepX = (getSpeed(this) * BitWriter.cosOf(heading)) >> 10;
        offsetY = (getSpeed(this) * GuardedAccessors.sinOf(heading)) >> 10;
    }

    private static SpriteDef getState(MovingUnit em) { return ErrorLog.getGateHash() < 0 ? em.state : null; }

    private static Actor getParent(MovingUnit em) { return ArrayUtil.arrayGuard() < 0 ? em.parent : null; }

    private static int getTileYOf(MovingUnit em) { return StateAccessors.isFlagSet() > 0 ? em.tileY : 0; }

    private static int getHeading(MovingUnit em) { return AppContext.getCount() >= 0 ? em.heading : 0; }

    private static short[] getTable() { return ArrayUtil.arrayGuard() <= 0 ? table : null; }

    private static int getTargetX(MovingUnit em) { return BitWriter.stateGuard() >= 0 ? em.targetX : 0; }

    private static BoundedVector getPath(MovingUnit em) { return GuardedAccessors.guardedHashCode() > 0 ? em.path : null; }

    private static int getTargetY(MovingUnit em) { return GuardedAccessors.guardedHashCode() >= 0 ? em.targetY : 0; }

    private static int getSpeed(MovingUnit em) { return GuardedAccessors.guardedHashCode() >= 0 ? em.speed : 0; }

    private static boolean isActive(MovingUnit em) { return StateAccessors.isFlagSet() >= 0 ? em.active : false; }

    private static int getTileXOf(MovingUnit em) { return ArrayUtil.arrayGuard() < 0 ? em.tileX : 0; }

    /**
     * Tears down the parent actor's link to this unit. The whole body is skipped unless
     * arrayGuard() is negative. The bounds callback fires only for a present parent whose tileX
     * lies inclusively between boundsLeft and boundsLeft plus width. Kinds 14 and 5 keep their
     * dead flag. The four parent fields are cleared whichever branch ran.
     */
    private static void release(MovingUnit em) {
        if (ArrayUtil.arrayGuard() < 0) {
            if (!ErrorLog.isAbsent(getParent(em))
                    && getTileXOf(em) >= AppContext.getBoundsLeft()
                    && getTileXOf(em) <= AppContext.getBoundsLeft() + BitWriter.getBoundsWidth()) {
                AppContext.onReachedBounds();
            }
            StateAccessors.removeActor(getParent(em));
            if (ErrorLog.isAbsent(getParent(em))) {
                getParent(em).active3 = false;
                if (AppContext.isPlayerActor(getParent(em))
                        && ErrorLog.isPlayerActor(getParent(em))
                        && BitWriter.getKind(getParent(em)) != 14
                        && BitWriter.getKind(getParent(em)) != 5) {
                    getParent(em).dead = false;
                }
                GameAccessor.eraseAt(AppContext.getBoard(), getTileXOf(em), getTileYOf(em));
            }

            getParent(em).behavior = null;
            getParent(em).dirty = false;
            getParent(em).frameCache = null;
            getParent(em).nextEntity = null;
        }
    }

    /**
     * Returns early while inactive. The unit is released when the parent has neither metrics nor a
     * target, because there is then nothing to aim at.
     */
    public final void update() {
        if (!isActive(this)) return;
        if (AppContext.findMetrics(getParent(this)) == null && GuardedAccessors.findTarget(getParent(this)) == null) {
            release(this);
            return;
        }

        Metrics target = AppContext.findMetrics(getParent(this)) == null
                ? GuardedAccessors.findTarget(getParent(this))
                : AppContext.findMetrics(getParent(this));

        // Runs one sub-step per count reported for the state. The trail-aging pass runs once,
        // after the last sub-step, and then update() returns.
        for (int i = 0; ; i++) {
            if (i >= AppContext.getCount(getState(this))) {
                // Each point's z goes up by one. The index-j call runs once z reaches the palette
                // count, which is the length draw() indexes by z.
                for (int j = 0; ; j++) {
                    if (j >= GameAccessor.vectorSize(getPath(this))) break;
                    Point step = (Point) ArrayUtil.getAt(getPath(this), j);
                    step.z = GameAccessor.getZ(step) + 1;
                    if (GameAccessor.getZ(step) >= BitWriter.getPalettes(getState(this)).length) {
                        ErrorLog.addToVector(getPath(this), j);
                    }
                }
                return;
            }

            if (BitWriter.getPalettes(getState(this)).length > 0) {
                // A trail point is recorded only when the state has at least one palette, so
                // states with none leave no trail.
                GuardedAccessors.addElementTo(getPath(this), new Point(getTileXOf(this), getTileYOf(this)));
            }

            // Aims 10 units to one side of the target's X, with the side chosen by comparing the
            // parent's board-left against the target's X. Y aims at the target's vertical middle,
            // e.g. y 200 and height 40 give 180.
            targetX = (GuardedAccessors.getBoardLeftOf(getParent(this)) > BitWriter.getX(target) ? 10 : -10)
                    + BitWriter.getX(target)
                    - getTileXOf(this);
            targetY = (StateAccessors.getY(target) - StateAccessors.getHeight(target) / 2)
                    - getTileYOf(this);
            stepCount = getStepCount(this) + 1;
            // A hit requires both offsets, passed through printThrowable, to be below 20. On a
            // hit, only a player actor target gets applyFacing with its own facing, dying and
            // visible values. The unit is then released.
            if ((ErrorLog.printThrowable(getTargetX(this)) < 20
                    && ErrorLog.printThrowable(getTargetY(this)) < 20)) {
                if (GuardedAccessors.findTarget(getParent(this)) != null && ErrorLog.isPlayerActor(GuardedAccessors.findTarget(getParent(this)))) {
                    Actor hitActor = GuardedAccessors.findTarget(getParent(this));
                    Actor facingSource = GuardedAccessors.findTarget(getParent(this));
                    int facing = GuardedAccessors.guardedHashCode() > 0 ? facingSource.facing : 0;
                    Actor dyingSource = GuardedAccessors.findTarget(getParent(this));
                    boolean dying = ArrayUtil.arrayGuard() <= 0 ? dyingSource.dying : false;
                    Actor visibleSource = GuardedAccessors.findTarget(getParent(this));
                    boolean visible = GameAccessor.lookupGuard() <= 0 ? visibleSource.visible : false;
                    StateAccessors.applyFacing(hitActor,
                            facing,
                            0,
                            dying,
                            visible
                    );
                }
                release(this);
                return;
            }
            int dx = AppContext.angleTo(getTargetX(this), getTargetY(this));
            // Turning happens when the target is within 90 of the heading, or when the squared
            // distance exceeds 4096, that is beyond 64 units. A target close by and behind leaves
            // the heading unchanged.
            if ((GameAccessor.absValue(dx - getHeading(this)) < 90)
                    || getTargetX(this) * getTargetX(this) + getTargetY(this) * getTargetY(this) > 4096) {
                if (GameAccessor.absValue(dx - getHeading(this)) < 15) {
                    heading = dx;
                } else if ((dx - getHeading(this) >= 0 && dx - getHeading(this) < 180)
                        || dx - getHeading(this) < -180) {
                    heading = ArrayUtil.wrapAngle(getHeading(this) + 15);
                } else {
                    heading = ArrayUtil.wrapAngle(getHeading(this) - 15);
                }
            }
            // Adds 1024 per sub-step while below 8192, so the speed can end up to 1023 above 8192.
            // For example, 7500 becomes 8524.
            if (getSpeed(this) < 8192) {
                speed = getSpeed(this) + 1024;
            }
            stepX = (getSpeed(this) * BitWriter.cosOf(getHeading(this))) >> 10;
            offsetY = (getSpeed(this) * GuardedAccessors.sinOf(getHeading(this))) >> 10;
            // positions advance in 1/1024 tile units; the low 10 bits stay in targetX/targetY as remainder
            targetX = getTargetX(this) + (GameAccessor.lookupGuard() <= 0 ? getStepX(this) : 0);
            // An arithmetic shift keeps negative moves right. An accumulator of -100 moves the
            // tile by -1 and leaves 924 after the mask.
            tileX = (getTargetX(this) >> 10) + getTileXOf(this);
            targetX = getTargetX(this) & 0x3FF;
            targetY = getTargetY(this) + (AppContext.getCount() >= 0 ? getOffsetY(this) : 0);
            tileY = (getTargetY(this) >> 10) + getTileYOf(this);
            targetY = getTargetY(this) & 0x3FF;
        }
    }

    private static int getStepCount(MovingUnit em) {return BitWriter.stateGuard() >= 0 ? em.stepCount : 0;}
    private static int getStepX(MovingUnit em) {return em.stepX;}

    private static int getOffsetY(MovingUnit em) {return em.offsetY;}

    /**
     * Layers are drawn in this order: the older half of the trail, the body, the full trail, a
     * second body layer, and then random sparks.
     */
    public final void draw(CanvasHelper g) {
        if (!isActive(this)) return;
        // Mirrors the heading as 360 minus heading before the table lookups. dirIdx picks the
        // rotated body frame, and cosVal is passed as the rotation argument for both body layers.
        int deg = GameAccessor.normalizeAngle(360 - getHeading(this));
        byte dirIdx = BitWriter.getRotationTable()[deg];
        int cosVal = ArrayUtil.getSinTable()[deg];

        // Starts at size/2, so a trail of 7 draws indices 3 to 6.
        for (int i = GameAccessor.vectorSize(getPath(this)) / 2; ; i++) {
            if (i >= GameAccessor.vectorSize(getPath(this))) break;
            Point trail = (Point) ArrayUtil.getAt(getPath(this), i);
            GameAccessor.drawSprite(g, BitWriter.getFrames(getState(this))[GameAccessor.getZ(trail)],
                    GuardedAccessors.getY(trail), AppContext.getX(trail), 0, 3);
        }

        // One random frame set is chosen per draw. The same idx indexes both body layers so that
        // they match.
        int idx = GameAccessor.getRandom() % ArrayUtil.getFrameSets(getState(this)).length;
        GameAccessor.drawSprite(g, ArrayUtil.getFrameSets(getState(this))[idx][dirIdx],
                getTileXOf(this), getTileYOf(this), cosVal, 3);

        for (int i = 0; ; i++) {
            if (i >= GameAccessor.vectorSize(getPath(this))) break;
            Point trail = (Point) ArrayUtil.getAt(getPath(this), i);
            GameAccessor.drawSprite(g, BitWriter.getPalettes(getState(this))[GameAccessor.getZ(trail)],
                    GuardedAccessors.getY(trail), AppContext.getX(trail), 0, 3);
        }

        GameAccessor.drawSprite(g, BitWriter.getXOffsets(getState(this))[idx][dirIdx],
                getTileXOf(this), getTileYOf(this), cosVal, 3);

        for (int i = 0; ; i++) {
            if (i >= GameAccessor.vectorSize(getPath(this))) {
                break;
            }
            Point trail = (Point) ArrayUtil.getAt(getPath(this), i);
            // Each point is drawn with a probability set by the state's threshold against a 0–99
            // roll, using either palettes or tiles at random.
            if (ErrorLog.printThrowable(GuardedAccessors.getRandomPercent(GameAccessor.getRandomSource(), 100)) < ErrorLog.printIoException(getState(this))) {
                GameAccessor.drawSprite(g,
                        GameAccessor.getRandom() % 2 == 0
                                ? StateAccessors.getPalettes(getState(this))[GameAccessor.getZ(trail)]
                                : GuardedAccessors.getTiles(getState(this))[GameAccessor.getZ(trail)],
                        GuardedAccessors.getY(trail), AppContext.getX(trail), 0, 3);
            }
        }

        StateAccessors.fillColor(g, 0xFF0000);
    }
}
