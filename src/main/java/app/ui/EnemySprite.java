/*
 * An enemy actor that loads its sprite set and a shared shadow image, runs a numbered state
 * machine in update each tick, and draws itself with a two-part health bar. Callers choose an
 * attack with assignTargets, passing waypoints, per-target delays and a mode. While state is 3,
 * update calls pursue, which plays a frame sequence and, on one fixed frame, fires projectiles or
 * applies each target's delay. Mode 3 instead enters state 4, where the enemy rises to y -500 and
 * then drops back to its origin. Most field reads go through private static helpers that return
 * the field only when a library check holds, and 0 or null otherwise.
 */
package app.ui;

import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.guard2.GuardState;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import javax.microedition.lcdui.Image;
import main.FieldGuards;

public final class EnemySprite extends Actor {

    /**
     * Packed character data that the decode helpers slice by offset and length, each slice with
     * its own key. The static block uses 0-23, the constructor uses 24-65 and reloadSprites uses
     * 66-107. If the contents change, the offsets in those calls must change with them.
     */
    private static final short[] encodedData = {1710, 1772, 1760, 1768, 1775, 1736, 1772, 1760, 1766, 1764, 1710, 1778, 1769,
            1760, 1765, 1774, 1782, 1731, 1768, 1766, 1711, 1777, 1775, 1766, 1566, 1609, 837, 783, 780, 780, 783, 777,
            798, 782, 779, 798, 779, 837, 2380, 2311, 2306, 2327, 2306, 932, 1006, 1005, 1005, 1006, 1000, 1023, 1007,
            1002, 1023, 1002, 932, 954, 955, 954, 932, 994, 998, 1004, 933, 1019, 997, 1004, 1380, 1331, 1206, 1276,
            1279, 1279, 1276, 1274, 1261, 1277, 1272, 1261, 1272, 1206, 1894, 1837, 1832, 1853, 1832, 1557, 1631, 1628,
            1628, 1631, 1625, 1614, 1630, 1627, 1614, 1627, 1557, 1547, 1546, 1546, 1557, 1619, 1623, 1629, 1556, 1610,
            1620, 1629};
    /**
     * Shared by every instance. The constructor with pMode 0 and reloadSprites both replace it, so
     * either call swaps the sprite set for all EnemySprites.
     */
    private static SpriteSet spriteData;
    /**
     * Shadow image that paint draws at the anchor point. It is loaded once at class init and stays
     * null when ScreenUtil.checkValue() is not positive.
     */
    private static Image frameImage;

    static {
        // Decodes the first 24 entries into the image name.
        String s = ScreenUtil.decodeChars(readEncodedData(), 0, 24, 1665);
        Image image;
        if (ScreenUtil.checkValue() > 0) {
            image = ImageHelper.loadImage((String) s);
        } else {
            image = null;
        }
        frameImage = image;
    }

    /**
     * Each entry is the frame shown for one tick, so a repeated value holds that frame for several
     * ticks. A is the idle loop and B is its alternate-path variant. C serves modes 0 and 7, D/H
     * serve mode 1 and G/I serve mode 2. E is the rising phase of state 4 and F is its return.
     */
    private int[] frameSeqA = {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};
    private int[] frameSeqB = {37, 37, 37, 38, 38, 38, 39, 39, 40, 40, 40, 39, 39, 39, 38, 38, 38};
    private int[] frameSeqC = {0, 0, 34, 34, 35, 35, 36, 36, 2, 2, 1, 1};
    private int[] frameSeqD = {0, 0, 0, 4, 4, 6, 6, 9, 9, 10, 10, 13, 13, 15, 15, 17, 17, 19, 19, 21, 21, 23, 23};
    private int[] frameSeqE = {8, 8, 9, 9, 10, 10, 12, 12};
    private int[] frameSeqF = {0, 0, 1, 1, 4, 4, 6, 6, 8, 8, 25, 25, 26, 26, 28, 28, 30, 30, 32, 32, 2, 2, 1, 1};
    /**
     * X position the enemy jumps to when the return phase of state 4 begins. It is read only while
     * FieldGuards.hashConstant() is negative, otherwise 0 is used.
     */
    public int startX3;
    private int[] frameSeqG = {0, 0, 1, 1, 4, 4, 6, 6, 8, 8, 25, 25, 26, 26, 28, 28, 30, 30, 32, 32, 2, 2, 1, 1};
    private int[] frameSeqH = {37, 37, 5, 5, 7, 7, 11, 11, 14, 14, 16, 16, 18, 18, 20, 20, 22, 22, 24, 24};
    private int[] frameSeqI = {37, 37, 37, 38, 38, 5, 5, 7, 7, 11, 11, 27, 27, 29, 29, 31, 31, 33, 33, 38, 38};

    /**
     * Attack mode stored by assignTargets. pursue branches on the values 0, 1, 2 and 7.
     */
    private byte mode;
    /**
     * Frame number passed to the sprite set when drawing, chosen by playFrames.
     */
    private int currentFrame;
    /**
     * Position within the current frame sequence. It is reset to 0 on every approach and on every
     * assignTargets call, and pursue compares it against fixed trigger indices.
     */
    private int frameIndex2;
    /**
     * targets and delays are parallel arrays: delays[i] belongs to targets[i]. Loops run over
     * targets.length, so delays must be at least that long. Modes 0, 1 and 2 also read targets[0],
     * so the array must not be empty.
     */
    private Waypoint[] targets;
    private long[] delays;
    /**
     * Number of paint calls so far in the current spawn burst. The burst ends at 50.
     */
    private int counter;
    /**
     * Second phase of state 4, the descent back toward originY.
     */
    private boolean returning;
    /**
     * Vertical speed in state 4. It grows by 1 per tick while rising and by 2 per tick while
     * returning, and is reset to 0 at each phase change.
     */
    private int verticalSpeed;
    /**
     * True while the tile under the anchor is empty. That keeps the ground search in update moving
     * the anchor down.
     */
    private boolean blocked;
    /**
     * First phase of state 4, the rise. It is set by assignTargets mode 3 and by startFalling.
     */
    private boolean falling;
    /**
     * Number of 24-pixel steps taken by the ground search this tick, capped at 10.
     */
    private int stepCount2;
    /**
     * Shadow anchor point, recomputed in update and drawn at by paint.
     */
    private int anchorX;
    private int anchorY;
    /**
     * When true and the state is non-zero, paint draws frameImage at the anchor before the body.
     */
    private boolean hasShadow = true;
    /**
     * Raised on landing from the state-4 return and on frame 13 of mode 2. Paint then runs the
     * spawn burst until counter reaches 50.
     */
    private boolean spawnPending;
    /**
     * Set only by the constructor, when pMode is 2.
     */
    public boolean finished;

    /**
     * Loads through ImageHelper.loadDiagImage when GuardedAccessors.getHashOffset() is at least 0.
     * Otherwise it returns null, and that null is what lands in getLoader().image.
     */
    private static Image loadImage4(Object fileName) {
        Image sprite = null;
        if (GuardedAccessors.getHashOffset() >= 0) {
            sprite = ImageHelper.loadDiagImage((String) fileName);
        }
        return sprite;
    }

    /**
     * X is shifted right by 20, and target and origin are both set to the result. The enemy
     * therefore starts exactly at its origin, so the pull toward origin in states 0-2 does nothing
     * until something moves it. kind works out to 70.
     */
    public EnemySprite(int pMapID, short x, short y, long hp, long timer, int pMode) {
        int shiftedX = x;
        shiftedX += 20;
        targetX = shiftedX;
        originX = shiftedX;
        targetY = y;
        originY = y;

        startPosX = pMapID;
        energy = hp;
        timeout = timer;
        kind = 22 + 6 + 36 + 6;
        jumpHeight = 100;
        if (GuardedAccessors.getHashOffset() > 0) {
            refreshSprite();
        }
        // Only pMode 0 loads sprites. pMode 1 and 2 call resetActor, and 2 also sets finished. Any
        // other non-zero value does neither.
        if (pMode != 0) {
            if (pMode == 1) {
                Accessors.resetActor(this);
            }
            if (pMode == 2) {
                Accessors.resetActor(this);
                finished = true;
            }
        } else {
            // Replacing the shared set here discards what other live instances were drawing from.
            spriteData = null;
            spriteData = new SpriteSet();
            StringBuffer stringBuffer = new StringBuffer();
            // Path assembled from decoded text, the level id, more decoded text, the literal 101
            // and a decoded suffix.
            stringBuffer = ScreenUtil.appendText(stringBuffer, CommandDispatcher.xorChars(readEncodedData(), 24, 2, 1585));
            stringBuffer = FieldGuard.appendValue(stringBuffer, FieldAccessors.getLevelId());
            stringBuffer = ScreenUtil.appendText(stringBuffer, app.access.guard.GuardedAccess.decode(readEncodedData(), 26, 12, 874));
            stringBuffer = FieldGuard.appendValue(stringBuffer, 101);
            stringBuffer = ScreenUtil.appendText(stringBuffer, FieldAccessors.xorToString(readEncodedData(), 38, 5, 2403));
            String path = AccessHelper.bufferToString(stringBuffer);
            // A failure to load is caught and only logged: the type counter is appended to the
            // error log and construction carries on.
            try {
                app.guard2.GuardedAccess.loadData(getLoader(), path);

                getLoader().image = loadImage4(app.guard2.GuardedAccess.xorToString(readEncodedData(), 43, 23, 907));
            } catch (Exception e) {
                FieldGuard.appendValue(Accessors.getErrorLog(), GuardedAccessors.getCounter(this));
            }
            // Runs whether or not loading succeeded, so zoneId and baseY come from whatever state
            // the sprite set was left in.
            zoneId = FieldAccessors.readZoneId(getLoader());

            baseY = ScreenUtil.readBaseY(getLoader());
        }
        // Every constructed enemy starts in state 2, whatever pMode was.
        state = 2;
    }

    public final void approachActor(Actor hero) {
        pursuitTarget = null;
        velocityX = 0;
        dashX = 0;
        state = 3;
        frameIndex2 = 0;
        facing = FieldGuards.getTargetX(hero) > FieldGuards.getTargetX(this) ? 1 : -1;
        int heroX = FieldGuards.getTargetX(hero);
        int heroY = Accessors.getTargetY(hero);

        if (FieldAccessors.absolute(heroX - FieldGuards.getTargetX(this)) < FieldGuard.getHalfWidth(this) << 1
                && FieldAccessors.absolute(heroY - Accessors.getTargetY(this)) < AccessHelper.getHeight(this) << 1) {
            targetX = (FieldGuards.getTargetX(this) < heroX)
                    ? heroX - FieldGuard.getHalfWidth(this) : heroX + FieldGuard.getHalfWidth(this);
            moveMode = 0;
        } else {
            moveMode = 1;
        }
    }

    /**
     * Same nearness test and snap as approachActor, but against the waypoint's coordinates, and it
     * keeps the waypoint as pursuitTarget.
     */
    public final void approachWaypoint(Waypoint targetTerrainObj) {
        pursuitTarget = targetTerrainObj;
        velocityX = 0;
        dashX = 0;
        state = 3;
        frameIndex2 = 0;
        facing = GuardedAccess.getWaypointX(targetTerrainObj) > FieldGuards.getTargetX(this) ? 1 : -1;
        int waypointX = GuardedAccess.getWaypointX(targetTerrainObj);
        int waypointY = QueryHelper.getWaypointY(targetTerrainObj);
        if (FieldAccessors.absolute(waypointX - FieldGuards.getTargetX(this)) < FieldGuard.getHalfWidth(this) << 1
                && FieldAccessors.absolute(waypointY - Accessors.getTargetY(this)) < AccessHelper.getHeight(this) << 1) {
            targetX = (FieldGuards.getTargetX(this) < waypointX)
                    ? waypointX - FieldGuard.getHalfWidth(this) : waypointX + FieldGuard.getHalfWidth(this);
            moveMode = 0;
        } else {
            moveMode = 1;
        }
    }

    @Override
    public final void update() {
        boolean active;
        if (GuardState.value() < 0) {
            active = isActive();
        } else {
            active = false;
        }
        if (active) {
            // Pixel size of one tile, used to turn anchor coordinates into tile indices.
            byte tileSize = GatedCalls.getTileSize();
            anchorX = FieldGuards.getTargetX(this);
            stepCount2 = 0;
            // drop the anchor down until it rests on ground, at most 10 steps
            findGround:
            {
                // The search runs only when anchorY is positive and checkRange fails at the
                // anchor. When checkRange already passes, the anchor stays where it was.
                if (readAnchorY(this) > 0
                        && !FieldAccessors.checkRange(readAnchorX(this), readAnchorY(this), 2)) {
                    // An empty tile starts the descent. A non-empty one moves the anchor back to
                    // the enemy's current position and stops any descent.
                    if (FieldGuards.getTile(readAnchorX(this) / tileSize, readAnchorY(this) / tileSize) == 0) {
                        blocked = true;
                    } else if (FieldGuards.getTile(readAnchorX(this) / tileSize, readAnchorY(this) / tileSize) != 0
                            && !FieldAccessors.checkRange(readAnchorX(this), readAnchorY(this), 2)) {
                        anchorX = FieldGuards.getTargetX(this);
                        anchorY = Accessors.getTargetY(this);
                        blocked = false;
                    }
                    // Each pass moves anchorY down 24 pixels. It stops when blocked is false,
                    // after 10 steps, or once checkRange passes. For example, anchorY 100 tries
                    // 124, 148 and so on up to 340.
                    do {
                        boolean isBlocked;
                        if (FieldGuards.hashConstant() < 0) {
                            isBlocked = blocked;
                        } else {
                            isBlocked = false;
                        }
                        if (!isBlocked || readStepCount(this) >= 10) {
                            break findGround;
                        }
                        stepCount2 = readStepCount(this) + 1;
                        anchorY = readAnchorY(this) + 24;
                    } while (!FieldAccessors.checkRange(readAnchorX(this), readAnchorY(this), 2));
                    // Reached only when the loop ends on its while condition, because the break
                    // skips it. It snaps the anchor up to a multiple of 24, so 130 becomes 120.
                    if (readAnchorY(this) % 24 != 0) {
                        anchorY = readAnchorY(this) - readAnchorY(this) % 24;
                    }
                }
            }
            switch (FieldAccessors.getState(this)) {
                // State 1 is entered by startDying. Every fifth value of Accessors.getY(), a
                // particle of type 167 appears within 30 pixels either side and 20-40 below the
                // top.
                case 0:
                case 1:
                    ScreenUtil.setIntArray(this, app.access.guard.GuardedAccess.usesAlternatePath(this) ? readFrameSeqB(this) : readFrameSeqA(this));
                    if (Accessors.getY() % 5 == 0) {
                        app.access.guard.GuardedAccess.spawnParticle(167,
                                QueryHelper.randomBetween(FieldGuards.getTargetX(this) - 30, FieldGuards.getTargetX(this) + 30),
                                QueryHelper.randomBetween(GatedCalls.getTopY(this) + 20, GatedCalls.getTopY(this) + 40), 1);
                    }
                    // Moves a quarter of the remaining distance toward origin each tick: x 100
                    // with origin 140 goes to 110, then 117, then 122. Integer division makes a
                    // gap of 3 or less round to 0, so the position can stop up to 3 pixels short.
                    if (!(FieldGuards.getTargetX(this) == Accessors.getOriginX(this) && Accessors.getTargetY(this) == app.access.guard.GuardedAccess.getOriginY(this))) {
                        targetX = FieldGuards.getTargetX(this) + (Accessors.getOriginX(this) - FieldGuards.getTargetX(this)) / 4;
                        targetY = Accessors.getTargetY(this) + (app.access.guard.GuardedAccess.getOriginY(this) - Accessors.getTargetY(this)) / 4;
                    }
                    break;

                case 2:
                    // Same glide toward origin as states 0 and 1, without particles.
                    ScreenUtil.setIntArray(this, app.access.guard.GuardedAccess.usesAlternatePath(this) ? readFrameSeqB(this) : readFrameSeqA(this));

                    if (!(FieldGuards.getTargetX(this) == Accessors.getOriginX(this) && Accessors.getTargetY(this) == app.access.guard.GuardedAccess.getOriginY(this))) {
                        targetX = FieldGuards.getTargetX(this) + (Accessors.getOriginX(this) - FieldGuards.getTargetX(this)) / 4;
                        targetY = Accessors.getTargetY(this) + (app.access.guard.GuardedAccess.getOriginY(this) - Accessors.getTargetY(this)) / 4;
                    }

                    break;

                case 3:
                    if (GuardedAccess2.getHashKey() > 0) {
                        pursue();
                    }
                    break;

                // Rising phase: verticalSpeed grows by 1 per tick and y drops by it, so after n ticks the
                // enemy has climbed n(n+1)/2 pixels. Once y reaches -500 the return phase starts,
                // and it runs in the same tick with verticalSpeed starting from 0.
                case 4:
                    stepCount = 0;
                    boolean isFalling;
                    if (app.guard2.GuardedAccess.hashKey() <= 0) {
                        isFalling = falling;
                    } else {
                        isFalling = false;
                    }
                    if (isFalling) {
                        verticalSpeed = readVerticalSpeed(this) + 1;
                        targetY = Accessors.getTargetY(this) - readVerticalSpeed(this);
                        int[] riseFrames;
                        if (GuardState.value() < 0) {
                            riseFrames = frameSeqE;
                        } else {
                            riseFrames = null;
                        }
                        ScreenUtil.setIntArray(this, riseFrames);

                        if (Accessors.getTargetY(this) <= -500) {
                            falling = false;
                            returning = true;
                            verticalSpeed = 0;
                        }
                    }

                    boolean isReturning;
                    if (QueryHelper.keyHash() <= 0) {
                        isReturning = returning;
                    } else {
                        isReturning = false;
                    }
                    // Return phase: x jumps to startX3 and verticalSpeed grows by 2 per tick downward.
                    // Once y passes originY it is clamped there, the state goes back to 2, the cue
                    // is set to 10 and a spawn burst is queued.
                    if (isReturning) {
                        int startX;
                        if (FieldGuards.hashConstant() < 0) {
                            startX = startX3;
                        } else {
                            startX = 0;
                        }
                        targetX = startX;

                        verticalSpeed = readVerticalSpeed(this) + 2;
                        targetY = Accessors.getTargetY(this) + readVerticalSpeed(this);
                        int[] returnFrames = null;
                        if (FieldAccessors.hashGuard() <= 0) {
                            returnFrames = frameSeqF;
                        }
                        ScreenUtil.setIntArray(this, returnFrames);

                        if (Accessors.getTargetY(this) > app.access.guard.GuardedAccess.getOriginY(this)) {
                            targetY = app.access.guard.GuardedAccess.getOriginY(this);
                            returning = false;
                            verticalSpeed = 0;
                            state = 2;

                            Settings.cueId = 10;
                            spawnPending = true;
                        }
                    }
                    break;

                // Holds until finishLanding moves the enemy to state 2.
                case 5:
                    stepCount = 0;
                    break;

                case 6:
                    // velocityX serves as the fall speed here. It grows by 1 per tick until y
                    // reaches originY, then it is clamped and the state becomes 5.
                    stepCount = 0;

                    velocityX = Accessors.getVelocityX(this) + 1;
                    targetY = Accessors.getTargetY(this) + Accessors.getVelocityX(this);
                    if (Accessors.getTargetY(this) >= app.access.guard.GuardedAccess.getOriginY(this)) {
                        targetY = app.access.guard.GuardedAccess.getOriginY(this);
                        velocityX = 0;
                        state = 5;
                    }
                    break;
            }
        }
    }

    /**
     * Stores the targets and chooses how to start. Modes below 3, and mode 7, enter state 3 for
     * pursue. Mode 3 starts the rise of state 4. Mode 4 applies every delay at once without
     * changing state. Other values only store the arrays.
     */
    public final void assignTargets(Waypoint[] pTargets, final long[] pDelays, final byte pMode) {
        targets = pTargets;
        delays = pDelays;
        mode = (byte) pMode;
        frameIndex2 = 0;
        if (pMode < 3) {
            state = 3;
        }
        if (pMode == 3) {
            falling = true;
            state = 4;
        }
        if (pMode == 4) {
            // Indexes delays with the same i as targets, so delays must be at least as long as
            // targets.
            for (int i = 0; i < readTargets(this).length; i++) {
                CommandDispatcher.applyDelay(readTargets(this)[i], readDelays(this)[i], 0L, false, false);
            }

        }
        if (pMode == 7) {
            state = 3;
        }
    }

    /**
     * Called from update while the state is 3. Each mode picks a sequence, faces targets[0] and
     * fires its effect on one trigger index. The end-of-sequence check reads the index before this
     * tick's sequence is handed to setIntArray.
     */
    public final void pursue() {
        int defaultFacing = -1;
        // Mode 7 keeps the index at 8 or below and does not leave state 3 here. Every fourth value
        // of Accessors.getY(), it spawns particle 70 15 pixels ahead and 40 up.
        if (readMode(this) == 7) {
            if (readFrameIndex(this) > 8) {
                frameIndex2 = 8;
            }
            ScreenUtil.setIntArray(this, readFrameSeqC(this));
            if (Accessors.getY() % 4 == 0) {
                int posX = FieldGuards.getTargetX(this);
                int offsetX = CommandDispatcher.getFacing(this) == 1 ? 15 : -15;
                app.access.guard.GuardedAccess.spawnParticle(70, offsetX + posX, Accessors.getTargetY(this) - 40, 1);
            }
        }
        // Mode 0 returns to state 2 at index 11, the last of sequence C. At index 8 it fires one
        // projectile per target from 45 pixels ahead and 30 up, carrying that target's delay.
        if (readMode(this) == 0) {
            if (readFrameIndex(this) == readFrameSeqC(this).length - 1) {
                state = 2;
            }
            facing = FieldGuards.getTargetX(this) < GuardedAccess.getWaypointX(readTargets(this)[0]) ? 1 : -1;
            ScreenUtil.setIntArray(this, readFrameSeqC(this));
            if (readFrameIndex(this) == 8) {
                for (int i = 0; i < readTargets(this).length; i++) {
                    int posX = FieldGuards.getTargetX(this);
                    int offsetX = CommandDispatcher.getFacing(this) == 1 ? 45 : -45;
                    ScreenUtil.spawnProjectile(offsetX + posX, Accessors.getTargetY(this) - 30, true,
                            readDelays(this)[i], 0L, readTargets(this)[i], 24);
                }
            }
        }
        // Mode 1 glides a quarter of the way toward targets[0] each tick. At index 18 it applies
        // each delay and puts particle 102 on each target. Index 18 exists in both D (23 entries)
        // and H (20 entries).
        if (readMode(this) == 1) {
            int frame = readFrameIndex(this);
            int lastFrame;
            if (app.access.guard.GuardedAccess.usesAlternatePath(this)) {
                lastFrame = readFrameSeqH(this).length - 1;
            } else {
                lastFrame = readFrameSeqD(this).length - 1;
            }
            if (frame == lastFrame) {
                state = 2;
            }
            facing = FieldGuards.getTargetX(this) < GuardedAccess.getWaypointX(readTargets(this)[0]) ? 1 : -1;
            ScreenUtil.setIntArray(this, app.access.guard.GuardedAccess.usesAlternatePath(this) ? readFrameSeqH(this) : readFrameSeqD(this));
            targetX = FieldGuards.getTargetX(this) + (GuardedAccess.getWaypointX(readTargets(this)[0]) - FieldGuards.getTargetX(this)) / 4;
            targetY = Accessors.getTargetY(this) + (QueryHelper.getWaypointY(readTargets(this)[0]) - Accessors.getTargetY(this)) / 4;
            if (readFrameIndex(this) == 18) {
                for (int i = 0; i < readTargets(this).length; i++) {
                    CommandDispatcher.applyDelay(readTargets(this)[i], readDelays(this)[i], 0L, false, false);
                    app.access.guard.GuardedAccess.spawnParticle(102, GuardedAccess.getWaypointX(readTargets(this)[i]),
                            QueryHelper.getWaypointY(readTargets(this)[i]), 1);
                }
            }
        }
        // Mode 2 ends at the last index of G (23) or I (20). At index 13 it sets cue 10, queues
        // the spawn burst and applies every delay.
        if (readMode(this) == 2) {
            int frame = readFrameIndex(this);
            int lastFrame;
            if (app.access.guard.GuardedAccess.usesAlternatePath(this)) {
                lastFrame = readFrameSeqI(this).length - 1;
            } else {
                lastFrame = readFrameSeqG(this).length - 1;
            }
            if (frame == lastFrame) {
                state = 2;
            }
            int newFacing = defaultFacing;
            if (FieldGuards.getTargetX(this) < GuardedAccess.getWaypointX(readTargets(this)[0])) {
                newFacing = 1;
            }
            facing = newFacing;
            ScreenUtil.setIntArray(this, app.access.guard.GuardedAccess.usesAlternatePath(this) ? readFrameSeqI(this) : readFrameSeqG(this));
            if (readFrameIndex(this) == 13) {
                Settings.cueId = 10;
                spawnPending = true;
                for (int i = 0; i < readTargets(this).length; i++) {
                    CommandDispatcher.applyDelay(readTargets(this)[i], readDelays(this)[i], 0L, false, false);
                }
            }
        }
    }

    public final boolean isUntouchable() {
        // Cannot be hit while invincible or while the hurt timer is positive.
        return CommandDispatcher.isInvincible(this) || GuardedAccess.readHurtTimer(this) > 0;
    }

    public final boolean isIdle() {
        return FieldAccessors.getState(this) == 0 || FieldAccessors.getState(this) == 1;
    }

    public final boolean isActive() {
        // Only state 0 counts as inactive, and update skips inactive enemies altogether.
        return FieldAccessors.getState(this) != 0;
    }

    public final int getHitHeight() {
        // Fixed hit box of 40 by 60 pixels.
        return 60;
    }

    public final int getHitWidth() {
        return 40;
    }

    public final int getCenterX() {
        return FieldGuards.getTargetX(this);
    }

    public final int getCenterY() {
        // Centre sits 20 pixels above the feet on the alternate path and 60 above them otherwise.
        return app.access.guard.GuardedAccess.usesAlternatePath(this) ? Accessors.getTargetY(this) - 20 : Accessors.getTargetY(this) - 60;
    }

    public final boolean isOnScreen() {
        // Visible when x lies within getRange() of the view's left edge and y lies within the view
        // height plus a 30-pixel margin below. State 0 always counts as off screen.
        return FieldGuards.getTargetX(this) >= app.access.guard.GuardedAccess.getViewX()
                && FieldGuards.getTargetX(this) <= app.access.guard.GuardedAccess.getViewX() + CommandDispatcher.getRange()
                && Accessors.getTargetY(this) >= QueryHelper.getViewY()
                && Accessors.getTargetY(this) <= QueryHelper.getViewY() + GuardedAccessors.getViewHeight() + 30
                && FieldAccessors.getState(this) != 0;
    }

    final boolean isSpecialType() {
        // True for type counters 58 to 65, and for 67 and 68.
        return GuardedAccessors.getCounter(this) >= 58 && GuardedAccessors.getCounter(this) <= 65
                || GuardedAccessors.getCounter(this) == 67 || GuardedAccessors.getCounter(this) == 68;
    }

    public final void idle() {
    }

    public final void dispose() {
    }

    public final void finishAttack() {
    }

    public final void onBlocked() {
    }

    public final void finishLanding() {
        // Acts only in state 5, the end of the state-6 drop. It returns to state 2 with all
        // horizontal motion cleared.
        if (FieldAccessors.getState(this) == 5) {
            state = 2;
            moveMode = 0;
            dashX = 0;
            velocityX = 0;

        }
    }

    public final void clearStun() {
        stunned = false;
    }

    public final void stun(short pDuration) {
        // paint draws stunValue as a separate sprite in place of the normal frame while stunned.
        stunned = true;
        stunValue = (short) pDuration;
    }

    public final void clearFlash() {
        if (QueryHelper.readFlashTimer(this) != 0) {
            flashTimer = 0;
        }
    }

    public final void prepareAttack() {
    }

    public final void reloadSprites() {
        spriteData = null;
        spriteData = new SpriteSet();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer = ScreenUtil.appendText(stringBuffer, ScreenUtil.decodeChars(readEncodedData(), 66, 2, 1355));
        stringBuffer = FieldGuard.appendValue(stringBuffer, FieldAccessors.getLevelId());
        stringBuffer = ScreenUtil.appendText(stringBuffer, app.access.guard.GuardedAccess.decode(readEncodedData(), 68, 12, 1177));
        stringBuffer = FieldGuard.appendValue(stringBuffer, 100);
        stringBuffer = ScreenUtil.appendText(stringBuffer, Accessors.xorToString(readEncodedData(), 80, 5, 1865));
        String path = AccessHelper.bufferToString(stringBuffer);
        try {
            app.guard2.GuardedAccess.loadData(getLoader(), path);

            getLoader().image = loadImage4(Accessors.xorToString(readEncodedData(), 85, 23, 1594));
        } catch (Exception e) {
            FieldGuard.appendValue(Accessors.getErrorLog(), GuardedAccessors.getCounter(this));
        }
        state = 2;
        zoneId = FieldAccessors.readZoneId(getLoader());

        baseY = ScreenUtil.readBaseY(getLoader());
    }

    public final void startFalling() {
        state = 4;
        falling = true;
    }

    @Override
    public final void paint(GraphicsSurface g2d) {
        if (getLoader() != null) {
            if (!CommandDispatcher.isHidden(this)) {
                if (AccessHelper.isScripted(this)) {
                    if (!isStunnedOf(this)) {
                        FieldGuard.drawFrame(getLoader(), g2d, readCurrentFrame(this), ScreenUtil.getDrawX(this), GatedCalls.getDrawY(this), CommandDispatcher.getFacing(this) == 1 ? 0 : 1, 2);
                    } else {
                        app.access.guard.GuardedAccess.drawSprite(g2d, readStunValue(this), ScreenUtil.getDrawX(this), GatedCalls.getDrawY(this), CommandDispatcher.getFacing(this) == 1 ? 0 : 2, 33);
                    }
                } else {
                    boolean shadowVisible;
                    if (FieldGuard.getHashKey() <= 0) {
                        shadowVisible = hasShadow;
                    } else {
                        shadowVisible = false;
                    }
                    if (shadowVisible && FieldAccessors.getState(this) != 0) {
                        Image shadowImage;
                        if (GatedCalls.hashKey() <= 0) {
                            shadowImage = frameImage;
                        } else {
                            shadowImage = null;
                        }
                        drawImage(g2d, shadowImage, readAnchorX(this), app.access.guard.GuardedAccess.getOriginY(this), 3);

                        GatedCalls.drawBlock(g2d, app.access.guard.GuardedAccess.getViewX(), QueryHelper.getViewY() - app.access.guard.GuardedAccess.getMargin(), CommandDispatcher.getRange(), GuardedAccessors.getViewHeight() + (app.access.guard.GuardedAccess.getMargin() << 1));
                    }
                    // The translate by the margin is undone after the body is drawn, so the health
                    // bar and effects use untranslated coordinates. The two calls must stay
                    // paired.
                    FieldGuards.translate(g2d, 0, app.access.guard.GuardedAccess.getMargin());

                    if (!isStunnedOf(this)) {
                        FieldGuard.drawFrame(getLoader(), g2d, readCurrentFrame(this), FieldGuards.getTargetX(this), Accessors.getTargetY(this), CommandDispatcher.getFacing(this) == 1 ? 0 : 1, 2);
                    } else {
                        app.access.guard.GuardedAccess.drawSprite(g2d, readStunValue(this), FieldGuards.getTargetX(this), Accessors.getTargetY(this) - 9, CommandDispatcher.getFacing(this) == 1 ? 0 : 2, 33);
                    }

                    FieldGuards.translate(g2d, 0, -app.access.guard.GuardedAccess.getMargin());

                    Image barImage = app.access.guard.GuardedAccess.getHealthBarImage(this);
                    int statusW;
                    if (GuardedAccess.getHashKey() < 0) {
                        statusW = GraphicsSurface.scaledWidth((Image) barImage);
                    } else {
                        statusW = 0;
                    }
                    Image barImage2 = app.access.guard.GuardedAccess.getHealthBarImage(this);
                    int statusH;
                    if (app.guard2.GuardedAccess.hashKey() < 0) {
                        statusH = GraphicsSurface.scaledHeight((Image) barImage2);
                    } else {
                        statusH = 0;
                    }
                    // The bar is two halves, each statusW wide, starting statusW left of centre.
                    // The filled width is 2*statusW*percent/100, and anything beyond statusW
                    // spills into the right half. Example: statusW 30 at 75% gives 45, so 30 is
                    // drawn on the left and 15 on the right. At 40% it gives 24 on the left and 0
                    // on the right.
                    int statusX = FieldGuards.getTargetX(this) - statusW;
                    int statusY = Accessors.getTargetY(this) - AccessHelper.getHeight(this) - 5;
                    int dynamicWidth = (statusW << 1) * FieldGuards.getHealthPercent(this) / 100;
                    int extraWidth;
                    if (dynamicWidth > statusW) {
                        extraWidth = dynamicWidth - statusW; // pindah sisa dynamic ke right
                        dynamicWidth = statusW;
                        extraWidth = extraWidth > 0 ? extraWidth : 0;
                    } else {
                        extraWidth = 0;
                    }

                    drawImage(g2d, Accessors.getHealthBarFrame(), statusX, statusY, 20);
                    drawImage(g2d, Accessors.getHealthBarFrame(), statusX + statusW, statusY, 20);
                    drawRegion(g2d, app.access.guard.GuardedAccess.getHealthBarImage(this), 0, 0, dynamicWidth, statusH, 0, statusX, statusY, 20);
                    drawRegion(g2d, app.access.guard.GuardedAccess.getHealthBarImage(this), 0, 0, extraWidth, statusH, 0, statusX + statusW, statusY, 20);
                    boolean spawning;
                    if (GuardedAccessors.getHashOffset() >= 0) {
                        spawning = spawnPending;
                    } else {
                        spawning = false;
                    }
                    if (spawning) {

                        // Advances once per paint call, not per update. Each call adds two effects
                        // counter*50 pixels either side and 25 below the feet. Effect 19 is used
                        // in mode 2 and 22 otherwise, and the burst stops after 50 calls.
                        counter = readCounter(this) + 1;
                        FieldGuards.addEffect(new Sprite(readMode(this) == 2 ? 19 : 22, FieldGuards.getTargetX(this) + readCounter(this) * 50, Accessors.getTargetY(this) + 25, 2, 1, -1));
                        FieldGuards.addEffect(new Sprite(readMode(this) == 2 ? 19 : 22, FieldGuards.getTargetX(this) - readCounter(this) * 50, Accessors.getTargetY(this) + 25, 2, 1, -1));
                        if (readCounter(this) == 50) {
                            counter = 0;
                            spawnPending = false;
                        }
                    }
                }
            }
        }
    }

    public final void playFrames(int[] pArr) {
        // Advances the index before reading, wrapping to 0 past the end. Right after a reset to 0,
        // the first frame shown is entry 1. For a 12-entry sequence, index 11 steps to 12 and
        // wraps to entry 0.
        frameIndex2 = readFrameIndex(this) + 1;
        if (readFrameIndex(this) > pArr.length - 1) {
            frameIndex2 = 0;
        }
        currentFrame = pArr[readFrameIndex(this)];
    }

    /**
     * Each read helper below returns the field when its library check holds, and false, 0 or null
     * otherwise. The frame-sequence readers can therefore hand null to setIntArray.
     */
    private static boolean isStunnedOf(EnemySprite pO) {
        return GuardedAccess.getHashKey() < 0 ? pO.stunned : false;
    }

    private static int readCurrentFrame(EnemySprite pO) {
        return Accessors.guardValue() <= 0 ? pO.currentFrame : 0;
    }

    private static int readAnchorX(EnemySprite pO) {
        return GatedCalls.hashKey() <= 0 ? pO.anchorX : 0;
    }

    private static int readAnchorY(EnemySprite pO) {
        return FieldAccessors.hashGuard() < 0 ? pO.anchorY : 0;
    }

    private static int readStepCount(EnemySprite pO) {
        return app.guard2.GuardedAccess.hashKey() < 0 ? pO.stepCount2 : 0;
    }

    private static int readVerticalSpeed(EnemySprite pO) {
        return FieldGuard.getHashKey() < 0 ? pO.verticalSpeed : 0;
    }

    private static int readCounter(EnemySprite pO) {
        return FieldGuard.getHashKey() <= 0 ? pO.counter : 0;
    }

    private static int readFrameIndex(EnemySprite pO) {
        return ScreenUtil.checkValue() >= 0 ? pO.frameIndex2 : 0;
    }

    private static byte readMode(EnemySprite pO) {
        return Accessors.guardValue() < 0 ? pO.mode : 0;
    }

    private static short readStunValue(EnemySprite pO) {
        return FieldGuard.getHashKey() < 0 ? pO.stunValue : 0;
    }

    private static int[] readFrameSeqA(EnemySprite pO) {
        return GuardedAccess.getHashKey() < 0 ? pO.frameSeqA : null;
    }

    private static int[] readFrameSeqB(EnemySprite pO) {
        return GuardedAccessors.getHashOffset() > 0 ? pO.frameSeqB : null;
    }

    private static int[] readFrameSeqC(EnemySprite pO) {
        return GatedCalls.hashKey() < 0 ? pO.frameSeqC : null;
    }

    private static int[] readFrameSeqD(EnemySprite pO) {
        return app.access.guard.GuardedAccess.hashKey() <= 0 ? pO.frameSeqD : null;
    }

    private static int[] readFrameSeqG(EnemySprite pO) {
        return CommandDispatcher.guardValue() > 0 ? pO.frameSeqG : null;
    }

    private static int[] readFrameSeqH(EnemySprite pO) {
        return QueryHelper.keyHash() < 0 ? pO.frameSeqH : null;
    }

    private static int[] readFrameSeqI(EnemySprite pO) {
        return app.access.guard.GuardedAccess.hashKey() < 0 ? pO.frameSeqI : null;
    }

    /**
     * Shared sprite set, returned only when getHashOffset() is positive. paint draws nothing while
     * this is null.
     */
    private static SpriteSet getLoader() {
        return GuardedAccessors.getHashOffset() > 0 ? spriteData : null;
    }

    /**
     * Every decode call takes its input through this reader.
     */
    private static short[] readEncodedData() {
        return app.guard2.GuardedAccess.hashKey() < 0 ? encodedData : null;
    }

    private static Waypoint[] readTargets(EnemySprite pO) {
        return FieldGuards.hashConstant() < 0 ? pO.targets : null;
    }

    private static long[] readDelays(EnemySprite pO) {
        return Accessors.guardValue() < 0 ? pO.delays : null;
    }

    /**
     * Only pWidth, pHeight, pW and pH reach the surface. The source region always starts at 0,0,
     * the anchor is always 0x14, and nothing is drawn unless FieldGuard.getHashKey() is at most 0.
     */
    private static void drawRegion(GraphicsSurface graphics, Object sprite, int pX, int pY, int pWidth, int pHeight, int pSize, int pW, int pH, int pX8) {
        if (FieldGuard.getHashKey() <= 0) {
            graphics.drawImageSection((Image) sprite, 0, 0, pWidth, pHeight, 0, pW, pH, 0x14);
        }
    }

    /**
     * Draws only when FieldGuards.hashConstant() is at most 0.
     */
    private static void drawImage(GraphicsSurface graphics, Object sprite, int pX, int pY, int state) {
        if (FieldGuards.hashConstant() <= 0) {
            graphics.drawImageAt((Image) sprite, pX, pY, state);
        }
    }

    public final void startDying() {
        energy = 0L;
        energy = 0L;
        state = 1;
        velocityX = -3;
        dashX = -CommandDispatcher.getFacing(this);

        moveMode = 0;
    }
}
