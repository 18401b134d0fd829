/*
 * An enemy character that is placed at construction, eases toward target points, plays scripted
 * walk or death sequences and falls to the floor. The constructor loads one shared sprite from a
 * path built out of decoded table pieces and takes its body size from it. Each tick, updateAi
 * first probes downward for a ground row, then switches on state: states 0 to 2 close a quarter of
 * the gap to the target, state 3 runs updateMovement over the actors given to setFrames, state 5
 * steps two pixels sideways, and state 6 falls. paint draws an optional bar, the sprite shifted
 * down by half the size, and a health bar. Private static getters return a field only while a
 * global check passes and otherwise return null or zero, and the update code reads its own fields
 * through them.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

/**
 * Subclass of Character that writes inherited fields such as targetX, targetY, state, turnDir and
 * stepPhase directly, while reading its position back through static accessor helpers.
 */
public final class Enemy extends Character {
    // encoded string table, read through the decode helpers
    private static final short[] ENCODED_STRINGS = new short[]{
        1850, 1901, 1743, 1669, 1670, 1670, 1669, 1667,
        1684, 1668, 1665, 1684, 1665, 1743, 1745, 1744,
        1752, 1977, 2034, 2039, 2018, 2039, 3072, 3146,
        3145, 3145, 3146, 3148, 3163, 3147, 3150, 3163,
        3150, 3072, 3102, 3103, 3095, 3072, 3142, 3138,
        3144, 3073, 3167, 3137, 3144, 1505, 1443, 1455,
        1447, 1440, 1415, 1443, 1455, 1449, 1451, 1505,
        1469, 1446, 1455, 1450, 1441, 1465, 1420, 1447,
        1449, 1504, 1470, 1440, 1449, 1040, 1106, 1118,
        1110, 1105, 1142, 1106, 1118, 1112, 1114, 1040,
        1106, 1094, 1131, 1114, 1095, 1099, 1098, 1101,
        1114, 1037, 1115, 1106, 1104, 1117, 1143, 1135,
        1041, 1103, 1105, 1112
    };
    /**
     * Frame sequence for loop mode 3; with 12 entries, updateMovement returns to state 2 once
     * pathIndex reaches 11.
     */
    private int[] walkFrames = new int[]{0, 0, 0, 4, 4, 4, 5, 5, 5, 6, 6, 6};
    /**
     * Holds the x reading taken at construction and is refreshed on every loop-mode-3 tick.
     */
    public int index;
    public int slot;
    /**
     * Counts the 24-pixel downward probe steps in updateAi, which stop at 10.
     */
    private int step;
    /**
     * X column that the ground probe samples; it is reset to the current x when a solid tile is
     * met.
     */
    private int startX;
    /**
     * Y of the ground probe, moved in 24-pixel steps and then snapped to a multiple of 24.
     */
    private int targetY2;
    private boolean blocked;
    /**
     * Only while this is true does paint draw the bar image and fill the view band.
     */
    private boolean visible = true;
    /**
     * Position in the current frame sequence; advanceFrame wraps it back to 0 once it passes the
     * last index.
     */
    private int pathIndex;
    /**
     * Value read from the sequence at pathIndex; paint uses it as the sprite page.
     */
    private int speed;
    /**
     * Actors driven by the scripted sequence; element 0 is the one the enemy faces and moves
     * toward.
     */
    private Actor[]  frames;
    /**
     * Parallel to frames: entry i is passed with frames[i] to setActorState.
     */
    private int[]    frameDelays;
    /**
     * Chooses the scripted sequence in updateMovement: 3 plays walkFrames with movement, 4 plays
     * deathFrames without moving.
     */
    private byte     loopMode;
    /**
     * Frame sequence used in states 0, 1 and 2.
     */
    private int[]    weights      = new int[]{0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1};
    /**
     * Frame sequence used by updateBehavior in state 5.
     */
    private int[]    fallFrames   = new int[]{0, 0, 0, 2, 2, 2, 3, 3, 3, 4, 4, 4};
    /**
     * Sequence for loop mode 4; its 17 entries end the sequence at index 16.
     */
    private int[]    deathFrames = new int[]{
        0, 0, 0, 7, 7, 7, 8, 8,
        8, 9, 9, 9, 10, 10, 10, 11, 11
    };
    /**
     * Loaded once in the static initializer and drawn at the start x and floor y.
     */
    private static Image barImage;
    /**
     * Static, so all enemies share it, and each new Enemy replaces it with a fresh holder.
     */
    private static ImageHolder sprite;

    /**
     * x is the start position, w plus 20 becomes targetX, h becomes targetY, l is the loot and t
     * the spawn delay; the enemy starts in state 2.
     */
    public Enemy(int x, short w, short h, int l, int t) {
        posX = x;
        targetX = w + 20;
        targetY = h;
        index = GameAccessors.readLongOrZero(this);
        slot = AppContext.getY(this);
        loot = l;
        spawnDelay = t;
        speciesId = 71;
        sprite = null;
        sprite = new ImageHolder();
        // The path joins a decoded prefix, the application suffix and two more decoded segments.
        String spritePath = StateAccessors.buildPath(
            GameAccessor.appendString(
                GameAccessor.appendString(AppContext.appendTo(new StringBuffer(XorStringDecoder.decode(
                    getTable2(), 0, 2, 1813)), AppContext.getSuffix()), XorStringDecoder.decode(getTable2(), 2, 15, 1760)),
                ArrayUtil.decode(getTable2(), 17, 5, 1942)));

        // A failure to load is caught and logged, so construction goes on and the body size is
        // read from whatever the holder has.
        try {
            BitWriter.save(getSprite(), spritePath);
            ImageHolder holder = getSprite();
            String imagePath = GuardedAccessors.decode(getTable2(), 22, 23, 3119);
            holder.image = GameAccessor.getGuardValue() < 0 ? GameUtil.createImageFromPath(imagePath) : null;
        } catch (Exception e) {
            GameAccessor.equalObjects(AppContext.getLogSink(), BitWriter.getKind(this));
        }

        bodyWidth = GameAccessor.getImageWidth(getSprite());
        bodyHeight = ArrayUtil.getImageHeight(getSprite());
        state = 2;
    }

    /**
     * Faces the target cell and enters state 3. If the target lies closer than twice the width
     * reading horizontally and twice the half height vertically, targetX stops one width short on
     * the near side and stepPhase becomes 0; otherwise stepPhase is 1. Example: own x 100, width
     * 30, target x 150: 50 is less than 60, so targetX becomes 120.
     */
    @Override
    public final void moveToCell(Actor target) {
        cell = target;
        stateTicks = 0;
        velX = 0;
        state = 3;
        pathIndex = 0;
        turnDir = GuardedAccessors.getX(target) > GameAccessors.readLongOrZero(this) ? 1 : -1;
        int targetPosX = GuardedAccessors.getX(target);
        int targetPosY = GameAccessor.getY(target);
        if (GameAccessors.absValue(targetPosX - GameAccessors.readLongOrZero(this)) < GameAccessors.readUnsignedByteOrZero(this) << 1 && GameAccessors.absValue(
            targetPosY - AppContext.getY(this))
            < BitWriter.getHalfHeight(this) << 1) {
            if (GameAccessors.readLongOrZero(this) < targetPosX) {
                targetX = targetPosX - GameAccessors.readUnsignedByteOrZero(this);
            } else {
                targetX = targetPosX + GameAccessors.readUnsignedByteOrZero(this);
            }

            stepPhase = 0;
        } else {
            stepPhase = 1;
        }
    }

    /**
     * Same approach rule as moveToCell, but it follows another Character and clears cell.
     */
    @Override
    public final void chaseTarget(Character other) {
        cell = null;
        stateTicks = 0;
        velX = 0;
        state = 3;
        pathIndex = 0;
        turnDir = GameAccessors.readLongOrZero(other) > GameAccessors.readLongOrZero(this) ? 1 : -1;
        int otherX = GameAccessors.readLongOrZero(other);
        int otherY = AppContext.getY(other);
        if (GameAccessors.absValue(otherX - GameAccessors.readLongOrZero(this)) < GameAccessors.readUnsignedByteOrZero(this) << 1 && GameAccessors.absValue(
            otherY - AppContext.getY(this))
            < BitWriter.getHalfHeight(this) << 1) {
            if (GameAccessors.readLongOrZero(this) < otherX) {
                targetX = otherX - GameAccessors.readUnsignedByteOrZero(this);
            } else {
                targetX = otherX + GameAccessors.readUnsignedByteOrZero(this);
            }

            stepPhase = 0;
        } else {
            stepPhase = 1;
        }
    }

    @Override
    public final void paint(CanvasHelper canvas) {
        if (getSprite() != null) {
            // The bar and the band fill are drawn only when visible is set and the state is not 0.
            boolean shown = GameAccessor.getGuardValue() < 0 ? this.visible : false;
            if (shown && GameAccessor.getState(this) != 0) {
                Image bar    = BitWriter.getStatus() >= 0 ? barImage : null;
                int   barX   = getStartX(this);
                int   barY   = ArrayUtil.getFloorY(this);
                byte  anchor = 3;
                if (StateAccessors.getStateFlag() > 0) {
                    canvas.drawImageAt(bar, barX, barY, anchor);
                }

                // The fill spans the view width and extends half the size above and below the
                // ground band.
                GuardedAccessors.fillRect(
                    canvas,
                    AppContext.getLeftBound(),
                    StateAccessors.getGroundY() - GuardedAccessors.getHalfSize(),
                    GameAccessors.getViewRange(),
                    StateAccessors.getGroundHeight() + (GuardedAccessors.getHalfSize() << 1)
                );
            }

            // The shift down by half the size is undone after drawing, so later drawing keeps the
            // original origin.
            BitWriter.translate(canvas, 0, GuardedAccessors.getHalfSize());
            StateAccessors.drawSprite(getSprite(),
                canvas,
                getSpritePage(this),
                GameAccessors.readLongOrZero(this),
                AppContext.getY(this),
                ArrayUtil.getDirection(this) == 1 ? 0 : 1,
                2);
            BitWriter.translate(canvas, 0, -GuardedAccessors.getHalfSize());
            // Widened to long before dividing, so health times 50 cannot overflow an int. Example:
            // 30 of 120 health gives 12 pixels out of 50.
            int healthWidth = (int) (GameAccessors.getHealth(this) * 50L / AppContext.getMaxHealth(this));
            if (healthWidth != 0) {
                StateAccessors.setColor(canvas, 0);
                // A black 54 by 8 frame, with the red fill inset by 2 pixels inside it.
                BitWriter.fillRect(canvas, GameAccessors.readLongOrZero(this) - 27, AppContext.getY(this) - 82, 54, 8);
                StateAccessors.setColor(canvas, 16711680);
                BitWriter.fillRect(canvas, GameAccessors.readLongOrZero(this) - 25, AppContext.getY(this) - 80, healthWidth, 4);
            }
        }
    }

    @Override
    public final void setOverrideFrame(short frame) {
        ghost = true;
        overrideFrame = (short) frame;
    }

    /**
     * Example with 12 entries: at index 11 the increment gives 12, which is past 11, so the index
     * wraps to 0 and entry 0 is read.
     */
    @Override
    public final void advanceFrame(int[] sequence) {
        pathIndex = getPathIndex(this) + 1;
        if (getPathIndex(this) > sequence.length - 1) {
            pathIndex = 0;
        }

        speed = sequence[getPathIndex(this)];
    }

    /**
     * Sets state 3 so the next updateAi calls updateMovement; pathIndex is left as it is.
     */
    public final void setFrames(Actor[] frames, int[] frameDelays, byte mode) {
        this.frames = frames;
        this.frameDelays = frameDelays;
        loopMode = (byte) mode;
        state = 3;
    }

    @Override
    public final void clearGhost() {
        ghost = false;
    }

    @Override
    public final void fireTimedEffects() {
    }

    @Override
    public final void updateAi() {
        // Does nothing until the mode is positive and the state is not 0.
        if (AppContext.getMode() > 0 && this.isPlacedInRoom()) {
            byte cellSize = GuardedAccessors.getCellSize();
            startX = GameAccessors.readLongOrZero(this);

            // move targetY2 down in 24-pixel steps, at most 10, then snap it to the row
            scan:
            for (step = 0; getTargetY(this) > 0 && !ArrayUtil.isTileBlocked(getStartX(this), getTargetY(this), 2); ) {
                // A zero tile marks the probe as blocked so it keeps moving down; a nonzero free
                // tile resets the probe to the current position.
                if (BitWriter.getTile(getStartX(this) / cellSize, getTargetY(this) / cellSize) == 0) {
                    blocked = true;
                } else if (BitWriter.getTile(getStartX(this) / cellSize, getTargetY(this) / cellSize) != 0
                           && !ArrayUtil
                    .isTileBlocked(getStartX(this), getTargetY(this), 2)) {
                    startX = GameAccessors.readLongOrZero(this);
                    targetY2 = AppContext.getY(this);
                    blocked = false;
                }

                do {
                    // With the 10-step cap the probe travels at most 240 pixels.
                    if (BitWriter.getStatus() <= 0 || !blocked || getStep(this) >= 10) {
                        break scan;
                    }

                    step = getStep(this) + 1;
                    targetY2 = getTargetY(this) + 24;
                } while (!ArrayUtil.isTileBlocked(getStartX(this), getTargetY(this), 2));

                // Example: 250 minus 250 mod 24, which is 10, gives 240.
                if (getTargetY(this) % 24 != 0) {
                    targetY2 = getTargetY(this) - getTargetY(this) % 24;
                }
                // The outer loop body runs at most once.
                break;
            }

            switch (GameAccessor.getState(this)) {
                case 0:
                case 1:
                    AppContext.setPath(this, getIdleFrames(this));
                    // Every fifth tick an effect 167 appears within 20 pixels of x, between 20
                    // pixels above y and y itself.
                    if (GameAccessor.getTickCount() % 5 == 0) {
                        BitWriter.addEffect(167,
                            ArrayUtil.randomBetween(GameAccessors.readLongOrZero(this) - 20,
                                GameAccessors.readLongOrZero(this) + 20),
                            ArrayUtil.randomBetween(AppContext.getY(this) - 40 + 20, AppContext.getY(this) - 40 + 40),
                            1);
                    }

                    if (GameAccessors.readLongOrZero(this) != GameAccessors.getTargetX(this)
                        || AppContext.getY(this) != AppContext.getTargetY(this)) {
                        // Closes a quarter of the gap per tick. Example: x 100 with a target of
                        // 180 gives 120.
                        targetX = GameAccessors.readLongOrZero(this)
                                  + (GameAccessors.getTargetX(this) - GameAccessors.readLongOrZero(this)) / 4;
                        targetY = AppContext.getY(this)
                                  + (AppContext.getTargetY(this) - AppContext.getY(this)) / 4;
                        return;
                    }
                    break;
                case 2:
                    AppContext.setPath(this, getIdleFrames(this));
                    if (GameAccessors.readLongOrZero(this) != GameAccessors.getTargetX(this)
                        || AppContext.getY(this) != AppContext.getTargetY(this)) {
                        targetX = GameAccessors.readLongOrZero(this)
                                  + (GameAccessors.getTargetX(this) - GameAccessors.readLongOrZero(this)) / 4;
                        targetY = AppContext.getY(this)
                                  + (AppContext.getTargetY(this) - AppContext.getY(this)) / 4;
                        return;
                    }
                    break;
                case 3:
                    if (BitWriter.getStatus() >= 0) {
                        this.updateMovement();
                    }

                    return;
                case 5:
                    idleTicks = 0;
                    if (ArrayUtil.getCount() < 0) {
                        this.updateBehavior();
                    }

                    return;
                case 6:
                    idleTicks = 0;
                    // Falls by the speed each tick; on reaching the floor y it clamps to it and
                    // moves to state 5.
                    stateTicks = StateAccessors.getSpeed(this) + 1;
                    targetY = AppContext.getY(this) + StateAccessors.getSpeed(this);
                    if (AppContext.getY(this) >= ArrayUtil.getFloorY(this)) {
                        targetY = ArrayUtil.getFloorY(this);
                        stateTicks = 0;
                        state = 5;
                        return;
                    }
                    break;
                case 7:
                    return;
                default:
            }
        }
    }

    @Override
    public final void startAttack() {
    }

    @Override
    final boolean isRangedType() {
        // True for kinds 58 to 65 and for 67 and 68.
        return BitWriter.getKind(this) >= 58 && BitWriter.getKind(this) <= 65 || BitWriter.getKind(this) == 67
                                                                                 || BitWriter.getKind(this) == 68;
    }

    @Override
    public final void updateMovement() {
        if (getLoopMode(this) == 3) {
            // When the last walk index is reached, the enemy returns to state 2 but still finishes
            // this tick.
            if (getPathIndex(this) == getWalkFrames(this).length - 1) {
                state = 2;
            }

            turnDir = GameAccessors.readLongOrZero(this) < GuardedAccessors.getX(
                getFrames(this)[0]) ? 1 : -1;
            AppContext.setPath(this, getWalkFrames(this));
            // Moves a quarter of the way toward the first actor in frames.
            targetX = GameAccessors.readLongOrZero(this)
                      + (GuardedAccessors.getX(getFrames(this)[0]) - GameAccessors.readLongOrZero(
                this))
                      / 4;
            targetY = AppContext.getY(this)
                      + (GameAccessor.getY(getFrames(this)[0]) - AppContext.getY(this))
                        / 4;
            index = GameAccessors.readLongOrZero(this);
            // At sequence index 8 every actor in frames is given its delay and an effect 102 at
            // its position.
            if (getPathIndex(this) == 8) {
                for (int i = 0; i < getFrames(this).length; ++i) {
                    StateAccessors.setActorState(getFrames(this)[i], getFrameDelays(this)[i], 0, false, false);
                    BitWriter.addEffect(102,
                        GuardedAccessors.getX(getFrames(this)[i]),
                        GameAccessor.getY(getFrames(this)[i]),
                        1);
                }
            }
        }

        // The death sequence faces the first actor but does not move toward it.
        if (getLoopMode(this) == 4) {
            if (getPathIndex(this) == getDeathFrames(this).length - 1) {
                state = 2;
            }

            turnDir = GameAccessors.readLongOrZero(this) < GuardedAccessors.getX(
                getFrames(this)[0]) ? 1 : -1;
            AppContext.setPath(this, getDeathFrames(this));
            if (getPathIndex(this) == 8) {
                for (int i = 0; i < getFrames(this).length; ++i) {
                    StateAccessors.setActorState(getFrames(this)[i], getFrameDelays(this)[i], 0, false, false);
                    BitWriter.addEffect(102,
                        GuardedAccessors.getX(getFrames(this)[i]),
                        GameAccessor.getY(getFrames(this)[i]),
                        1);
                }

            }
        }
    }

    @Override
    public final void updateBehavior() {
        // Moves 2 pixels toward targetX and snaps to it once within 1. Example: x 14 with a target
        // of 15 snaps and returns to state 2.
        AppContext.setPath(this, getFallFrames(this));
        targetX = GameAccessors.readLongOrZero(this)
                  + (GameAccessors.readLongOrZero(this) < GameAccessors.getTargetX(this) ? 2 : -2);
        targetY = AppContext.getTargetY(this);
        turnDir = GameAccessors.readLongOrZero(this) < GameAccessors.getTargetX(this) ? 1 : -1;
        if (GameAccessors.absValue(GameAccessors.readLongOrZero(this) - GameAccessors.getTargetX(this)) <= 1) {
            targetX = GameAccessors.getTargetX(this);
            state = 2;
        }

    }

    /**
     * These getters return the field only while their global check holds and otherwise return null
     * or zero; callers index the arrays directly.
     */
    private static int[] getFallFrames(Enemy enemy) {
        return ArrayUtil.getCount() < 0 ? enemy.fallFrames : null;
    }

    private static int[] getWalkFrames(Enemy enemy) {
        return GameAccessors.getGateHash() < 0 ? enemy.walkFrames : null;
    }

    private static int[] getIdleFrames(Enemy enemy) {
        return StateAccessors.getStateFlag() > 0 ? enemy.weights : null;
    }

    private static Actor[] getFrames(Enemy enemy) {
        return GameAccessors.getGateHash() < 0 ? enemy.frames : null;
    }

    private static byte getLoopMode(Enemy enemy) {
        return GameAccessor.getGuardValue() <= 0 ? enemy.loopMode : 0;
    }

    private static int[] getFrameDelays(Enemy enemy) {
        return AppContext.getMode() > 0 ? enemy.frameDelays : null;
    }

    private static int[] getDeathFrames(Enemy enemy) {
        return GuardedAccessors.guardedHashCode() >= 0 ? enemy.deathFrames : null;
    }

    private static int getTargetY(Enemy enemy) {
        return GameAccessor.getGuardValue() < 0 ? enemy.targetY2 : 0;
    }

    private static int getStartX(Enemy enemy) {
        return GameAccessors.getGateHash() < 0 ? enemy.startX : 0;
    }

    private static int getStep(Enemy enemy) {
        return BitWriter.getStatus() > 0 ? enemy.step : 0;
    }

    private static int getSpritePage(Enemy enemy) {
        return GameAccessor.getGuardValue() <= 0 ? enemy.speed : 0;
    }

    private static int getPathIndex(Enemy enemy) {
        return BitWriter.getStatus() > 0 ? enemy.pathIndex : 0;
    }

    private static ImageHolder getSprite() {
        return BitWriter.getStatus() >= 0 ? sprite : null;
    }

    private static Image loadImage(Object path) {
        return BitWriter.getStatus() > 0 ? GameUtil.loadImageSafe((String) path) : null;
    }

    private static short[] getTable2() {
        return ArrayUtil.getCount() <= 0 ? ENCODED_STRINGS : null;
    }

    static {
        // The guard is set up before the hash check that decides whether the images load; the
        // second loaded image is not stored.
        GuardedAccessors.initGuard(41);
        if (GuardedAccessors.guardedHashCode() >= 0) {
            barImage = loadImage(GameAccessor.decode(getTable2(), 45, 24, 1486));
            loadImage(GuardedAccessors.decode(getTable2(), 69, 31, 1087));
        }

    }


    /**
     * @return true in state 0 or 1, false otherwise
     */
    @Override
    public final boolean isVisible() {
        return GameAccessor.getState(this) == 0 || GameAccessor.getState(this) == 1;
    }

    /**
     * @return true if the actor lies inside the view area and its state is not 0
     */
    @Override
    public final boolean isOnScreen() {
        // The bounds are inclusive, and the lower edge allows 30 pixels below the ground band.
        return !(GameAccessors.readLongOrZero(this) < AppContext.getLeftBound())
               && !(GameAccessors.readLongOrZero(this) > AppContext.getLeftBound() + GameAccessors.getViewRange())
               && !(AppContext.getY(this) < StateAccessors.getGroundY())
               && !(AppContext.getY(this) > StateAccessors.getGroundY() + StateAccessors.getGroundHeight() + 30)
               && GameAccessor.getState(this) != 0;
    }

    @Override
    public final boolean isPlacedInRoom() {
        return GameAccessor.getState(this) != 0;
    }

    /**
     * @return true if actor is grounded or the stun counter is above 0,
     * false otherwise
     */
    @Override
    public final boolean isDead() {
        return StateAccessors.isGrounded(this) || GameAccessors.getStun(this) > 0;
    }

    /**
     * Clears the loot and enters state 1, recoiling against the facing direction
     */
    @Override
    public final void kill() {
        loot = 0;
        loot = 0;
        state = 1;
        stateTicks = -3;
        // The recoil is opposite to the facing: facing 1 gives velX -1.
        velX = -ArrayUtil.getDirection(this);
        stepPhase = 0;
    }

    @Override
    public final void clearPending() {
    }

    @Override
    public final void clearDirty() {
    }

    @Override
    public final int getWidth() {
        // Returns the current x reading.
        return GameAccessors.readLongOrZero(this);
    }

    @Override
    public final int getHeight() {
        // Returns 40 above the y position, while the two methods below return the constant 40.
        return AppContext.getY(this) - 40;
    }

    @Override
    public final int getOffsetX() {
        return 40;
    }

    @Override
    public final int getY() {
        return 40;
    }

    @Override
    public final void reset() {
        // Only state 5 is reset to state 2, with motion and the tick count cleared.
        if (GameAccessor.getState(this) == 5) {
            state = 2;
            stepPhase = 0;
            velX = 0;
            stateTicks = 0;
        }

    }

    @Override
    public final void resetDamage() {
        // Clears dying only when flags is nonzero.
        if (GameAccessors.getFlags(this) != 0) {
            dying = 0;
        }

    }
}
