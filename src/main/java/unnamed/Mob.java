/*
 * A projectile that flies from a tile toward its owner Actor, leaves a fading trail of points and,
 * once close or out of time, applies an effect to that actor and removes itself. spawn builds one
 * and adds it to the shared GuardedAccessors queue. play advances it once per tick using
 * fixed-point tile and fraction coordinates with a turn-limited heading. handleEvent draws the
 * trail and body in layers. The static tables are filled by decodeNames, which the static
 * initializer runs only when the guarded hash is non-negative.
 */
package unnamed;

import java.util.Random;

/**
 * 飞向目标角色的飞行物，带拖尾，到达或超时后触发效果。
 */
public final class Mob extends Protocol {
    public static Random random;
    /**
     * Filled by decodeNames; indices 0 to 2 keep the default 0.
     */
    public static int[] speedTable;
    public static byte[] frameTable;
    /**
     * Ascending boundaries scanned in pairs by findRangeIndex; the last value passes 360, so
     * headings near 360 land in the final pair.
     */
    private static int[] angleTable;
    /**
     * Copied through GameAccessor.copyRange to seed the trail vector in the constructor.
     */
    private static final short[] spriteIds = {776, 826, 799, 780, 778, 781};

    private SpriteData spriteDef;
    private int tileX;
    private int tileY;
    private int level;
    private int animationId;
    private Actor owner;
    /**
     * Direction in degrees: play wraps it with ArrayUtil.wrapAngle and compares differences
     * against 180 and 15.
     */
    private int heading;
    private int speedX;
    private int speedY;
    /**
     * Despite its name this holds the current speed: getSpeedX returns it, and it scales cos and
     * sin into speedX and speedY.
     */
    private int directionIndex;
    /**
     * Trail of Points, one added per movement step; each point's frame ages in play and drawing
     * picks sprites by that frame.
     */
    private BoundedVector label;
    private int tickCounter;
    /**
     * Holds the offset to the target at the start of each step, then the sub-tile remainder in
     * 1/1024 units after movement.
     */
    private int pixelX;
    private int pixelY;

    static {
        GuardedAccessors.guardInt(38);
        int hash = GuardedAccessors.guardedHashCode();
        if (hash >= 0) {
            decodeNames();
        }
    }

    private Mob(int tileX, int tileY, int level, int animationId, Actor owner, int index) {
        // The trail vector starts from the copied sprite id range rather than empty.
        label = new BoundedVector(GameAccessor.copyRange(getSpriteIds(), 0, 6, 894));
        pixelX = 0;
        pixelY = 0;
        spriteDef = ArrayUtil.getSpriteDefs()[index];
        this.tileX = tileX;
        this.tileY = tileY;
        this.level = level;
        this.animationId = animationId;
        this.owner = owner;
        // Initial speed comes from the sprite definition's frame count, and play raises it later.
        directionIndex = GameAccessor.spriteFrameCount(getDefinition(this));
        int dx = GuardedAccessors.actorTileX(owner) - tileX;
        int dy = GameAccessor.actorTileY(owner) - tileY;
        heading = main.AppContext.angleTo(dx, dy);
        // The speed times the direction's cosine is shifted right by 10, removing ten fraction
        // bits from the product.
        speedX = (getSpeedX(this) * main.BitWriter.cosOf(heading)) >> 10;
        speedY = (getSpeedX(this) * GuardedAccessors.sinOf(heading)) >> 10;
        // Asks for a redraw only when the spawn column lies inside the visible span starting at
        // getViewMin.
        if (tileX >= main.AppContext.getViewMin()
                && tileX <= main.AppContext.getViewMin() + main.BitWriter.getViewSpan()) {
            main.AppContext.requestRedraw();
        }
    }

    public static void decodeNames() {
        // Seeds the shared Random from the application seed, so random sequences repeat for the
        // same seed.
        random = new Random(main.AppContext.getSeed());
        int[] tmpAngle = new int[18];
        tmpAngle[1] = 15;
        tmpAngle[2] = 37;
        tmpAngle[3] = 52;
        tmpAngle[4] = 75;
        tmpAngle[5] = 105;
        tmpAngle[6] = 127;
        tmpAngle[7] = 142;
        tmpAngle[8] = 165;
        tmpAngle[9] = 195;
        tmpAngle[10] = 217;
        tmpAngle[11] = 232;
        tmpAngle[12] = 255;
        tmpAngle[13] = 285;
        tmpAngle[14] = 307;
        tmpAngle[15] = 322;
        tmpAngle[16] = 345;
        tmpAngle[17] = 370;
        angleTable = tmpAngle;

        int[] tmpSpeed = new int[16];
        tmpSpeed[3] = 7;
        tmpSpeed[4] = 6;
        tmpSpeed[5] = 6;
        tmpSpeed[6] = 6;
        tmpSpeed[7] = 2;
        tmpSpeed[8] = 2;
        tmpSpeed[9] = 3;
        tmpSpeed[10] = 3;
        tmpSpeed[11] = 4;
        tmpSpeed[12] = 5;
        tmpSpeed[13] = 5;
        tmpSpeed[14] = 5;
        tmpSpeed[15] = 1;
        speedTable = tmpSpeed;

        byte[] tmpFrames = new byte[25];
        tmpFrames[1] = 1;
        tmpFrames[2] = 2;
        tmpFrames[3] = 1;
        tmpFrames[5] = 1;
        tmpFrames[6] = 2;
        tmpFrames[7] = 1;
        tmpFrames[9] = 1;
        tmpFrames[10] = 2;
        tmpFrames[11] = 1;
        tmpFrames[13] = 1;
        tmpFrames[14] = 2;
        tmpFrames[15] = 1;
        tmpFrames[17] = 1;
        tmpFrames[18] = 2;
        tmpFrames[19] = 1;
        tmpFrames[21] = 1;
        tmpFrames[22] = 2;
        tmpFrames[23] = 1;
        frameTable = tmpFrames;
    }

    /**
     * Returns the index of the first adjacent pair in angleTable whose inclusive bounds contain
     * value. For example, 40 falls between 37 and 52 and gives 2, while 360 falls between 345 and
     * 370 at index 16 and is folded to 0. Values that match no pair, such as negatives, also give
     * 0.
     */
    public static int findRangeIndex(int value) {
        for (int i = 0; i < getAngleTable().length - 1; i++) {
            if (value >= getAngleTable()[i] && value <= getAngleTable()[i + 1]) {
                return i < 16 ? i : 0;
            }
        }
        return 0;
    }

    /**
     * The last argument indexes ArrayUtil.getSpriteDefs(), not speedTable.
     */
    public static void spawn(int tileX, int tileY, int level, int animationId, Actor owner, int speedTableIndex) {
        GuardedAccessors.addElementTo(GuardedAccessors.getQueue(),
            new Mob(tileX, tileY, level, animationId, owner, speedTableIndex));
    }

    /**
     * This getter and the ones below return the field only when a global condition holds, and
     * otherwise return 0 or null. play and handleEvent read every field through them.
     */
    private static int getTileX(Mob mob) {
        int result = 0;
        if (GuardedAccessors.guardedHashCode() > 0) {
            result = mob.tileX;
        }
        return result;
    }

    private static int getTileY(Mob mob) {
        int result = 0;
        if (main.AppContext.getMode() > 0) {
            result = mob.tileY;
        }
        return result;
    }

    private static int getPixelX(Mob mob) {
        int result = 0;
        if (main.AppContext.getMode() >= 0) {
            result = mob.pixelX;
        }
        return result;
    }

    private static int getPixelY(Mob mob) {
        int result = 0;
        if (ArrayUtil.getCount() < 0) {
            result = mob.pixelY;
        }
        return result;
    }

    private static Actor getOwner(Mob mob) {
        Actor result = null;
        if (main.BitWriter.getTimeState() >= 0) {
            result = mob.owner;
        }
        return result;
    }

    private static int getAnimationId(Mob mob) {
        int result = 0;
        if (GuardedAccessors.guardedHashCode() > 0) {
            result = mob.animationId;
        }
        return result;
    }

    private static int getTickCounter(Mob mob) {
        int result = 0;
        if (main.BitWriter.getTimeState() > 0) {
            result = mob.tickCounter;
        }
        return result;
    }

    private static SpriteData getDefinition(Mob mob) {
        SpriteData result = null;
        if (main.BitWriter.getTimeState() >= 0) {
            result = mob.spriteDef;
        }
        return result;
    }

    private static int getSpeedX(Mob mob) {
        int result = 0;
        if (main.BitWriter.getTimeState() > 0) {
            result = mob.directionIndex;
        }
        return result;
    }

    private static int[] getAngleTable() {
        int[] result = null;
        if (main.AppContext.getMode() > 0) {
            result = angleTable;
        }
        return result;
    }

    private static BoundedVector getLabel(Mob mob) {
        BoundedVector result = null;
        if (main.BitWriter.getTimeState() >= 0) {
            result = mob.label;
        }
        return result;
    }

    private static int getHeading(Mob mob) {
        int result = 0;
        if (GuardedAccessors.guardedHashCode() > 0) {
            result = mob.heading;
        }
        return result;
    }

    private static short[] getSpriteIds() {
        short[] result = null;
        if (main.StateAccessors.hashKey() >= 0) {
            result = spriteIds;
        }
        return result;
    }

    @Override
    public final void play() {
        // 到达目标或超时时置位；否则本帧只推进拖尾
        boolean finished = false;
        // Runs one movement step per frame of the sprite definition, so a definition with several
        // frames moves the projectile several steps per tick.
        for (int i = 0; i < main.AppContext.frameCountOf(getDefinition(this)); i++) {
            if (main.BitWriter.getWidths(getDefinition(this)).length > 0) {
                GuardedAccessors.addElementTo(getLabel(this), new Point(getTileX(this), getTileY(this)));
            }
            int baseX = getOwner(this) != null ? GuardedAccessors.actorTileX(getOwner(this)) : 0;
            pixelX = baseX - getTileX(this);
            int baseY = getOwner(this) != null ? GameAccessor.actorTileY(getOwner(this)) : 0;
            // Aims 10 units above the target's tile Y.
            pixelY = baseY - 10 - getTileY(this);

            int limit = 60;
            // The lifetime is 60 steps, or 600 when the speed mode is 0.
            if (GameAccessor.getSpeedMode() == 0) {
                limit = 600;
            }

            tickCounter = getTickCounter(this) + 1;

            // Owners whose sheet id is 5 or 14, and a missing owner, pull the projectile halfway
            // to the target each step. With no owner the pull is toward (0,0).
            if ((getOwner(this) != null && (main.BitWriter.getSheetId(getOwner(this)) == 5
                    || main.BitWriter.getSheetId(getOwner(this)) == 14)) || getOwner(this) == null) {
                int targetX = getOwner(this) != null ? GuardedAccessors.actorTileX(getOwner(this)) : 0;
                tileX = getTileX(this) + (targetX - getTileX(this)) / 2;
                int targetY = getOwner(this) != null ? GameAccessor.actorTileY(getOwner(this)) : 0;
                tileY = getTileY(this) + (targetY - getTileY(this)) / 2;
            }

            // Ends when both offsets are under 16 or the step count passes the limit. break skips
            // the trail aging below.
            if ((GameAccessors.absValue(getPixelX(this)) < 16 && GameAccessors.absValue(getPixelY(this)) < 16)
                    || getTickCounter(this) > limit) {
                finished = true;
                break;
            }

            int targetHeading = main.AppContext.angleTo(getPixelX(this), getPixelY(this));
            int delta = targetHeading - getHeading(this);
            // Turns only when the target is within 90 degrees of the heading or farther than 64
            // units (squared distance over 4096).
            if (GameAccessor.absAngle(delta) < 90
                    || getPixelX(this) * getPixelX(this) + getPixelY(this) * getPixelY(this) > 1024 * 4) {
                if (GameAccessor.absAngle(targetHeading - getHeading(this)) < 15) {
                    heading = targetHeading;
                } else if ((targetHeading - getHeading(this) >= 0 && targetHeading - getHeading(this) < 180)
                        || targetHeading - getHeading(this) < -180) {
                    heading = ArrayUtil.wrapAngle(getHeading(this) + 15);
                } else {
                    heading = ArrayUtil.wrapAngle(getHeading(this) - 15);
                }
            }

            // Speed rises by 1024 per step until it reaches at least 8192.
            if (getSpeedX(this) < 1024 * 8) {
                directionIndex = getSpeedX(this) + 1024;
            }

            speedX = (getSpeedX(this) * main.BitWriter.cosOf(getHeading(this))) >> 10;
            speedY = (getSpeedX(this) * GuardedAccessors.sinOf(getHeading(this))) >> 10;

            pixelX = getPixelX(this) + (GameAccessor.getDebugLevel() < 0 ? speedX : 0);
            // Whole units carry into the tile and the low 10 bits stay as the fraction. For
            // example, pixelX 1500 adds 1 to tileX and leaves 476.
            tileX = getTileX(this) + (getPixelX(this) >> 10);
            pixelX = getPixelX(this) & 1023;
            pixelY = getPixelY(this) + (main.BitWriter.getTimeState() > 0 ? speedY : 0);
            tileY = getTileY(this) + (getPixelY(this) >> 10);
            pixelY = getPixelY(this) & 1023;
        }

        if (!finished) {
            // Ages every trail point by one frame and drops the ones whose frame reaches the
            // widths array length. i-- re-checks the element that shifted into the removed slot.
            for (int i = 0; i < GameAccessor.vectorSize(getLabel(this)); i++) {
                Point p = (Point) ArrayUtil.getAt(getLabel(this), i);
                p.frame = GameAccessor.frameOf(p) + 1;
                if (GameAccessor.frameOf(p) >= main.BitWriter.getWidths(getDefinition(this)).length) {
                    GameAccessors.removeAt(getLabel(this), i);
                    i--;
                }
            }
            return;
        }

        // The effect is applied only if the owner exists, its hp is non-negative and animationId
        // is not -1. The value -100 queues event 80 instead of applying an effect.
        if (getOwner(this) != null && GuardedAccessors.getActorHp(getOwner(this)) >= 0
                && getAnimationId(this) != -1) {
            if (getAnimationId(this) == -100) {
                GuardedAccessors.queueEvent(80, getOwner(this), 1);
            } else {
                main.StateAccessors.applyEffect(getOwner(this),
                    ArrayUtil.getCount() < 0 ? level : 0,
                    getAnimationId(this), false, true);
            }
        }

        // Removed from the shared queue before the follow-up event, so it is not played again.
        GuardedAccessors.removeElementOf(GuardedAccessors.getQueue(), this);

        // The -100 case skips event 81 and the redraw.
        if (getAnimationId(this) == -100) {
            return;
        }

        GuardedAccessors.queueEvent(81, getOwner(this), 1);

        if (getTileX(this) >= main.AppContext.getViewMin()
                && getTileX(this) <= main.AppContext.getViewMin() + main.BitWriter.getViewSpan()) {
            main.AppContext.requestRedraw();
        }
    }

    @Override
    public final void handleEvent(CanvasHelper canvas) {
        // Mirrors the heading, then maps the wrapped index to a direction frame and a rotation
        // offset.
        int mirrorDir = 360 - getHeading(this);
        int firstIdx = GameAccessor.wrapDegrees(mirrorDir);
        byte dirIdx = main.BitWriter.getDirectionTable()[firstIdx];
        int rotate = ArrayUtil.getAngleOffsets()[firstIdx];

        // First layer: the newer half of the trail, drawn with the definition's heights sprites.
        for (int i = GameAccessor.vectorSize(getLabel(this)) / 2; i < GameAccessor.vectorSize(getLabel(this)); i++) {
            Point p = (Point) ArrayUtil.getAt(getLabel(this), i);
            GameAccessor.drawSprite(canvas, main.BitWriter.getHeights(getDefinition(this))[GameAccessor.frameOf(p)],
                GuardedAccessors.pointX(p), main.AppContext.pointY(p), 0, 3);
        }

        // Picks a random body frame for each draw. The body sprite and its layout overlay share
        // that index and direction.
        int idx = GameAccessor.randomInt() % ArrayUtil.framesOf(getDefinition(this)).length;
        GameAccessor.drawSprite(canvas, ArrayUtil.framesOf(getDefinition(this))[idx][dirIdx],
            getTileX(this), getTileY(this), rotate, 3);

        for (int i = 0; i < GameAccessor.vectorSize(getLabel(this)); i++) {
            Point p = (Point) ArrayUtil.getAt(getLabel(this), i);
            GameAccessor.drawSprite(canvas, main.BitWriter.getWidths(getDefinition(this))[GameAccessor.frameOf(p)],
                GuardedAccessors.pointX(p), main.AppContext.pointY(p), 0, 3);
        }

        GameAccessor.drawSprite(canvas, main.BitWriter.getFrameLayouts(getDefinition(this))[idx][dirIdx],
            getTileX(this), getTileY(this), rotate, 3);

        for (int i = 0; i < GameAccessor.vectorSize(getLabel(this)); i++) {
            Point p = (Point) ArrayUtil.getAt(getLabel(this), i);
            // Each trail point adds a sparkle only when the random value modulo 100 falls below
            // the definition's sprite limit. The sparkle sprite comes at random from one of two
            // offset tables.
            if (GameAccessors.absValue(GuardedAccessors.modInt(GameAccessor.getRandom(), 100))
                >= GameAccessors.getSpriteLimit(getDefinition(this))) {
                continue;
            }
            short xOff;
            if (GameAccessor.randomInt() % 2 == 0) {
                xOff = main.StateAccessors.getFrameOffsets(getDefinition(this))[GameAccessor.frameOf(p)];
            } else {
                xOff = GuardedAccessors.getXOffsets(getDefinition(this))[GameAccessor.frameOf(p)];
            }
            GameAccessor.drawSprite(canvas, xOff, GuardedAccessors.pointX(p),
                main.AppContext.pointY(p), 0, 3);
        }
    }
}
