/*
 * Models a map object that is drawn either as a ring gauge or as a plain sprite, chosen by whether
 * checkReady reports the linked object's kind as 22. One of two constructors sets it up; after
 * that update runs once per tick and draw runs once per frame. The ring constructor precomputes
 * 120 points around its base position, update steps frameIndex through them, and draw puts the
 * pointer at the current point. setCenter sets state to 2, and update then removes the object once
 * it reaches the new center. Fields are read through static getters that return the field only
 * while an external check passes, and a default otherwise.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class DialGauge implements Metrics {
    public static Image ringImage;

    /**
     * Four image names are stored here as contiguous slices: 0–30, 31–65, 66–100 and 101–135,
     * which together use all 136 entries. Each slice goes to a different decode helper with its
     * own numeric argument.
     */
    private static final short[] scrambledTable = {
        422, 484, 488, 480, 487, 448, 484, 488, 494, 492,
        422, 484, 496, 477, 492, 497, 509, 508, 507, 492,
        443, 493, 495, 485, 488, 507, 492, 423, 505, 487,
        494, 1701, 1767, 1771, 1763, 1764, 1731, 1767, 1771, 1773,
        1775, 1701, 1767, 1779, 1758, 1775, 1778, 1790, 1791, 1784,
        1775, 1720, 1774, 1763, 1790, 1775, 1767, 1771, 1791, 1784,
        1771, 1723, 1700, 1786, 1764, 1773, 978, 912, 924, 916,
        915, 948, 912, 924, 922, 920, 978, 912, 900, 937,
        920, 901, 905, 904, 911, 920, 975, 921, 916, 905,
        920, 912, 924, 904, 911, 924, 975, 979, 909, 915,
        922, 1051, 1113, 1109, 1117, 1114, 1149, 1113, 1109, 1107,
        1105, 1051, 1113, 1101, 1120, 1105, 1100, 1088, 1089, 1094,
        1105, 1030, 1104, 1117, 1088, 1105, 1113, 1109, 1089, 1094,
        1109, 1031, 1050, 1092, 1114, 1107
    };

    public int type;
    /**
     * 2 means heading for a center given by setCenter, other positive values mean moving toward
     * the center, and zero or below takes update's stepping-down branch.
     */
    public byte state;
    public int index;
    private int centerX;
    private int centerY;
    /**
     * The next position that update computes, one velocity step from the position reported by
     * BitWriter.getX and GameAccessor.getY.
     */
    public int targetX;
    public int targetY;
    /**
     * The per-update step on each axis, set to a quarter of the distance when a center is
     * assigned.
     */
    private int velocityX;
    private int velocityY;
    private int scale;
    private int baseX;
    private int baseY;
    private int angle;
    private int angleStep;
    /**
     * Number of ring points, which sizes all four arrays and bounds frameIndex.
     */
    private int segments;
    /**
     * Horizontal magnitudes per point; lengths holds the vertical ones, and drawX/drawY hold the
     * final coordinates after quadrant signs are applied.
     */
    private int[] offsetX;
    private int[] lengths;
    private int[] drawX;
    private int[] drawY;
    public ItemRecord frame;
    /**
     * The ring point that draw highlights; it cycles from 0 to segments-1.
     */
    private int frameIndex;
    /**
     * Counts from 0 to 39 and drives blinking: below 10 shows the dial image, and above 20 shows
     * the sprite instead of the pointer.
     */
    private int blinkTimer;
    private static Image dialImage;
    private static Image markerImage;
    private static Image pointerImage;

    // The image names are decoded from slices of the scrambled table.
    static {
        GuardedAccessors.prepare(62);
        if (GameAccessor.gateValue() <= 0) {
            ringImage = loadImage(main.StateAccessors.decode(getTable(), 0, 31, 393));
            dialImage = loadImage(main.AppContext.decode(getTable(), 31, 35, 1674));
            markerImage = loadImage(GameAccessor.decode(getTable(), 66, 35, 1021));
            pointerImage = loadImage(ArrayUtil.decode(getTable(), 101, 35, 1076));
        }
    }

    /**
     * Each static getter here returns the field only when its particular gate check passes, and
     * otherwise returns 0 or null. The gate checks differ from getter to getter.
     */
    private static int[] getLengths(DialGauge gauge) {
        int[] result = null;
        if (main.AppContext.guardValue() < 0) {
            return null;
        }
        result = gauge.lengths;
        return result;
    }

    private static boolean checkReady(DialGauge gauge) {
        boolean z = false;
        if (GameAccessor.gateValue() >= 0) {
            return false;
        }
        z = gauge.isReady();
        return z;
    }

    private static int getVelocityX(DialGauge gauge) {
        int i = 0;
        if (main.StateAccessors.hashKey() <= 0) {
            return 0;
        }
        i = gauge.velocityX;
        return i;
    }

    private static int getBlinkTimer(DialGauge gauge) {
        int i = 0;
        if (main.StateAccessors.hashKey() <= 0) {
            return 0;
        }
        i = gauge.blinkTimer;
        return i;
    }

    private static int getCenterX(DialGauge gauge) {
        int i = 0;
        if (GameAccessor.gateValue() > 0) {
            return 0;
        }
        i = gauge.centerX;
        return i;
    }

    private static int getCenterY(DialGauge gauge) {
        int i = 0;
        if (main.StateAccessors.hashKey() < 0) {
            return 0;
        }
        i = gauge.centerY;
        return i;
    }

    private static int getBaseX(DialGauge gauge) {
        int i = 0;
        if (main.AppContext.guardValue() < 0) {
            return 0;
        }
        i = gauge.baseX;
        return i;
    }

    private static int getBaseY(DialGauge gauge) {
        int i = 0;
        if (GuardedAccessors.guardedHashCode() <= 0) {
            return 0;
        }
        i = gauge.baseY;
        return i;
    }

    private static int getScale(DialGauge gauge) {
        int i = 0;
        if (main.BitWriter.checkValue() <= 0) {
            return 0;
        }
        i = gauge.scale;
        return i;
    }

    private static int getSegments(DialGauge gauge) {
        int i = 0;
        if (GameAccessor.gateValue() >= 0) {
            return 0;
        }
        i = gauge.segments;
        return i;
    }

    private static int getAngle(DialGauge gauge) {
        int i = 0;
        if (ErrorLog.getGateHash() >= 0) {
            return 0;
        }
        i = gauge.angle;
        return i;
    }

    private static int[] getOffsetX(DialGauge gauge) {
        int[] result = null;
        if (GuardedAccessors.guardedHashCode() <= 0) {
            return null;
        }
        result = gauge.offsetX;
        return result;
    }

    private static int[] getDrawX(DialGauge gauge) {
        int[] result = null;
        if (main.StateAccessors.hashKey() < 0) {
            return null;
        }
        result = gauge.drawX;
        return result;
    }

    private static int[] getDrawY(DialGauge gauge) {
        int[] result = null;
        if (ArrayUtil.guardLevel() > 0) {
            return null;
        }
        result = gauge.drawY;
        return result;
    }

    private static Image getDialImage() {
        Image i = null;
        if (GameAccessor.gateValue() >= 0) {
            return null;
        }
        i = dialImage;
        return i;
    }

    private static int getSpeed(DialGauge gauge) {
        int i = 0;
        if (ErrorLog.getGateHash() >= 0) {
            return 0;
        }
        i = gauge.velocityY;
        return i;
    }

    private static Image getMarkerImage() {
        Image i = null;
        if (ErrorLog.getGateHash() >= 0) {
            return null;
        }
        i = markerImage;
        return i;
    }

    private static int getFrameIndex(DialGauge gauge) {
        int i = 0;
        if (ErrorLog.getGateHash() >= 0) {
            return 0;
        }
        i = gauge.frameIndex;
        return i;
    }

    /**
     * Draws only when guardLevel is negative; otherwise nothing is drawn.
     */
    private static void drawImage(CanvasHelper canvas, Object image, int x, int y, int anchor) {
        if (ArrayUtil.guardLevel() >= 0) {
            return;
        }
        canvas.drawImage((Image) image, x, y, anchor);
    }

    public void update() {
        // Arrival is an exact match on both axes, which relies on the clamping below snapping the
        // target onto the center.
        if (GuardedAccessors.getState(this) == 2) {
            if (main.BitWriter.getX(this) == getCenterX(this) && GameAccessor.getY(this) == getCenterY(this)) {
                GuardedAccessors.removeFrom(ArrayUtil.getObjects(), this);
                // Clears the player's target when it points at this object, so the player does not
                // keep a reference to an object that was removed from the list.
                if (main.AppContext.getTarget(GuardedAccessors.getPlayer()) != null && GameAccessor.equalObjects(main.AppContext.getTarget(GuardedAccessors.getPlayer()), this)) {
                    GuardedAccessors.getPlayer().target = null;
                    return;
                }
                return;
            }
        }
        if (GuardedAccessors.getState(this) > 0) {
            // With zero velocity on an axis, the target is pinned to the center on that axis.
            if (getVelocityX(this) == 0) {
                targetX = getCenterX(this);
            }
            if (getSpeed(this) == 0) {
                targetY = getCenterY(this);
            }
            if (main.BitWriter.getX(this) != getCenterX(this)) {
                // Steps by the velocity, and resets to the center only after the position has
                // already passed it. Example: x=11, centerX=10 and velocityX=2 sends targetX back
                // to 10.
                targetX = main.BitWriter.getX(this) + getVelocityX(this);
                if (getVelocityX(this) > 0 && main.BitWriter.getX(this) > getCenterX(this) || getVelocityX(this) < 0 && main.BitWriter.getX(this) < getCenterX(this)) {
                    targetX = getCenterX(this);
                }
            }
            if (GameAccessor.getY(this) != getCenterY(this)) {
                targetY = GameAccessor.getY(this) + getSpeed(this);
                if (getSpeed(this) > 0 && GameAccessor.getY(this) > getCenterY(this) || getSpeed(this) < 0 && GameAccessor.getY(this) < getCenterY(this)) {
                    targetY = getCenterY(this);
                }
            }
        } else {
            // When getState reports this field, a state of 0 becomes -4, -8, -12 and then -16 on
            // later updates. -16 is below -12, so the target moves 12 up and state returns to 1.
            state = (byte) (GuardedAccessors.getState(this) - 4);
            if (GuardedAccessors.getState(this) < -12) {
                targetY = GameAccessor.getY(this) - 12;
                state = 1;
            }
        }
        // Only ring gauges advance their animation counters.
        if (checkReady(this)) {
            frameIndex = getFrameIndex(this) + 1;
            blinkTimer = getBlinkTimer(this) + 1;
            if (getBlinkTimer(this) >= 40) {
                blinkTimer = 0;
            }
            if (getFrameIndex(this) >= getSegments(this)) {
                frameIndex = 0;
            }
            // At frame indices 0, 10, …, 110 an effect is spawned above and to the left of the
            // position. The method returns on both paths.
            if (getFrameIndex(this) % 10 == 0 && !ErrorLog.isConfigured()) {
                main.BitWriter.spawnEffect(114, main.BitWriter.getX(this) - 5, GameAccessor.getY(this) - 30, 1);
                return;
            }
            return;
        }
    }

    private boolean isReady() {
        return GameAccessor.getKind(GameAccessor.disconnectConnection(this)) == 22;
    }

    /**
     * Ring constructor: stores the position as both center and target, and builds the point arrays
     * only when checkReady holds.
     */
    public DialGauge(int index, short type, short frameId, int x, int y, short scale) {
        this.type = type;
        this.frame = main.AppContext.getItem(frameId);
        this.centerX = x;
        this.targetX = x;
        this.centerY = y;
        this.targetY = y;
        this.state = 1;
        this.index = index;
        if (checkReady(this)) {
            this.scale = scale;
            this.baseX = main.BitWriter.getX(this);
            this.baseY = GameAccessor.getY(this);
            this.segments = 120;
            this.angle = 0;
            if (ErrorLog.isConfigured()) {
                return;
            }
            // 360 / 120 gives 3 degrees between neighbouring points.
            this.angleStep = 360 / getSegments(this);
            this.offsetX = new int[getSegments(this)];
            this.lengths = new int[getSegments(this)];
            this.drawX = new int[getSegments(this)];
            this.drawY = new int[getSegments(this)];
            if (GuardedAccessors.guardedHashCode() < 0) {
                return;
            }
            if (ErrorLog.isConfigured()) {
                return;
            }

            // Points around the center; the quadrant decides the signs of the offsets.
            for (int i = 0; i < getLengths(this).length; i++) {
                // Each magnitude is scale times the sin or cos result, divided by 1024. For
                // example, a scale of 40 and a result of 512 give 40*512/1024 = 20.
                getLengths(this)[i] = ErrorLog.printThrowable(getScale(this) * GuardedAccessors.sin(getAngle(this)) / 1024);
                getOffsetX(this)[i] = ErrorLog.printThrowable(getScale(this) * main.BitWriter.cos(getAngle(this)) / 1024);
                // Signs come from the quadrant rather than from the magnitudes. Below 90 the point
                // goes right and up, 90–179 left and up, 180–269 left and down, and otherwise
                // right and down, with smaller y meaning up.
                if (getAngle(this) < 90) {
                    getDrawX(this)[i] = getBaseX(this) + getOffsetX(this)[i];
                    getDrawY(this)[i] = getBaseY(this) - getLengths(this)[i];
                } else if (getAngle(this) >= 90 && getAngle(this) < 180) {
                    getDrawX(this)[i] = getBaseX(this) - getOffsetX(this)[i];
                    getDrawY(this)[i] = getBaseY(this) - getLengths(this)[i];
                } else if (getAngle(this) >= 180 && getAngle(this) < 270) {
                    getDrawX(this)[i] = getBaseX(this) - getOffsetX(this)[i];
                    getDrawY(this)[i] = getBaseY(this) + getLengths(this)[i];
                } else {
                    getDrawX(this)[i] = getBaseX(this) + getOffsetX(this)[i];
                    getDrawY(this)[i] = getBaseY(this) + getLengths(this)[i];
                }

                // The angle advances only while gateValue is at most 0; otherwise every point
                // reuses the same angle.
                this.angle = getAngle(this) + (GameAccessor.gateValue() <= 0 ? this.angleStep : 0);
            }
        }
    }

    /**
     * Moving constructor: starts at startX and heads for endX. state is never assigned, so it
     * keeps the byte default of 0.
     */
    public DialGauge(short type, short frameId, int startX, int targetY, int endX, int centerY) {
        this.type = type;
        this.frame = main.AppContext.getItem(frameId);
        this.centerX = endX;
        this.targetX = startX;
        this.centerY = centerY;
        this.targetY = targetY;
        // An arithmetic shift by 2 rounds toward negative infinity. For example, endX-startX = -42
        // gives -11, and 40 gives 10.
        this.velocityX = (endX - startX) >> 2;
        this.velocityY = 5;
    }

    /**
     * Returns null when the gate check fails, so the image fields can stay null.
     */
    private static Image loadImage(Object data) {
        Image i = null;
        if (GuardedAccessors.guardedHashCode() < 0) {
            return null;
        }
        i = ImageLoader.loadImageSafe((String) data);
        return i;
    }

    private static short[] getTable() {
        short[] tbl = null;
        if (main.StateAccessors.hashKey() <= 0) {
            return null;
        }
        tbl = scrambledTable;
        return tbl;
    }

    @Override
    public int getWidth() {
        // Returns the x position rather than a computed width; getHeight likewise returns the y
        // position.
        return main.BitWriter.getX(this);
    }

    @Override
    public int getHeight() {
        return GameAccessor.getY(this);
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isVisible() {
        // Fixed values: not visible, and 20 for both size and y.
        return false;
    }

    @Override
    public int getSize() {
        return 20;
    }

    @Override
    public int getY() {
        return 20;
    }

    /**
     * Velocity is a quarter of the remaining distance. For example, from x=10 to x=50 it steps 10
     * per update, and state 2 makes update remove the object on arrival.
     */
    public void setCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
        this.velocityX = (x - main.BitWriter.getX(this)) >> 2;
        this.velocityY = (y - GameAccessor.getY(this)) >> 2;
        this.state = 2;
    }

    public void draw(CanvasHelper canvas) {
        if (checkReady(this)) {
            drawImage(canvas, main.AppContext.getShadowImage(), main.BitWriter.getX(this) + 3, GameAccessor.getY(this), 3);
            // At state 0 or below, the state value is added to y, so each -4 step in update draws
            // the image 4 pixels higher.
            if (GuardedAccessors.getState(this) <= 0) {
                if (getBlinkTimer(this) < 10) {
                    drawImage(canvas, getDialImage(), main.BitWriter.getX(this), GameAccessor.getY(this) + GuardedAccessors.getState(this) + 3, 33);
                } else {
                    drawImage(canvas, getMarkerImage(), main.BitWriter.getX(this), GameAccessor.getY(this) + GuardedAccessors.getState(this) + 3, 33);
                }
            } else {
                if (getBlinkTimer(this) < 10) {
                    drawImage(canvas, getDialImage(), main.BitWriter.getX(this), GameAccessor.getY(this) + 3, 33);
                } else {
                    drawImage(canvas, getMarkerImage(), main.BitWriter.getX(this), GameAccessor.getY(this) + 3, 33);
                }
            }
            if (ErrorLog.isConfigured()) {
                return;
            }

            // Only the point matching frameIndex is drawn, so a single marker travels around the
            // ring.
            for (int i = 0; i < getLengths(this).length; i++) {
                if (getFrameIndex(this) == i) {
                    if (getBlinkTimer(this) <= 20) {
                        // For the first 21 values of blinkTimer the pointer image is drawn; for
                        // the rest the linked sprite is drawn.
                        drawImage(canvas, ErrorLog.getGateHash() <= 0 ? pointerImage : null, getDrawX(this)[i], getDrawY(this)[i] + 3, 33);
                    } else {
                        GameAccessor.drawSprite(canvas, GameAccessor.disconnectConnection(GameAccessor.disconnectConnection(this)), getDrawX(this)[i], getDrawY(this)[i] + 3, 0, 33);
                    }
                }
            }
        } else if (!(checkReady(this))) {
            // The flash image appears on every fourth tick, 10 pixels lower than the sprite.
            if (GameAccessor.getTick() % 4 == 0) {
                drawImage(canvas, GameAccessor.getFlashImage(), main.BitWriter.getX(this), GameAccessor.getY(this) + GuardedAccessors.getState(this) + 13, 33);
            }
            if (GuardedAccessors.getState(this) <= 0) {
                GameAccessor.drawSprite(canvas, GameAccessor.disconnectConnection(GameAccessor.disconnectConnection(this)), main.BitWriter.getX(this), GameAccessor.getY(this) + GuardedAccessors.getState(this) + 3, 0, 33);
            } else {
                GameAccessor.drawSprite(canvas, GameAccessor.disconnectConnection(GameAccessor.disconnectConnection(this)), main.BitWriter.getX(this), GameAccessor.getY(this) + 3, 0, 33);
            }
            // The cursor is shown only when the player's current target is this object and it is
            // not in the state-2 removal run.
            if (main.AppContext.getTarget(GuardedAccessors.getPlayer()) == null || !GameAccessor.equalObjects(main.AppContext.getTarget(GuardedAccessors.getPlayer()), this) || GuardedAccessors.getState(this) == 2) {
                return;
            }
            if (GuardedAccessors.guardedHashCode() >= 0) {
                // Draws a 9×6 region taken from (0,24) of the cursor image, 17 pixels above the
                // position.
                canvas.drawRegion(ArrayUtil.getCursorImage(), 0, 24, 9, 6, 0, main.BitWriter.getX(this), GameAccessor.getY(this) - 17, 3);
            }
        }
    }
}
