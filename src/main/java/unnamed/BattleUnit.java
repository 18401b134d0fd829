/*
 * Runs one battle effect in one of two ways, chosen by mode: modes 0 to 2 track a single animated
 * unit whose y grows toward a target step and then spawns one follow-up, while mode 3 animates a
 * group of queued StateHolder entries. The constructor sets the per-mode state, update is called
 * once per tick to advance timer and positions, and render draws with the same mode split, using
 * timer or each entry's tick to pick the animation frame. Fields are read through static getters
 * that cast an Object argument and fall back to a default when their guard check fails. update
 * sets flipped once timer reaches fireDelay.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class BattleUnit {
    public int speed;
    private int y;
    /**
     * Set to Cursor 4, 5 or 6 for modes 0, 1 and 2; mode 3 never assigns it, so it stays null
     * there.
     */
    private Cursor animation;
    private boolean attacking;
    public boolean flipped;
    private int x;
    /**
     * Target value for cooldown; once cooldown reaches it, the one-time spawn fires.
     */
    private int step;
    /**
     * Per-tick amount added to cooldown; it starts at 10 and rises by one each update, capped at
     * 15.
     */
    private int moveCount;
    private int timer;
    /**
     * Holds the y progress that update copies into y each tick, despite its name.
     */
    private int cooldown;
    /**
     * Tick count after which flipped is set: 100 for modes 0 to 2, 90 for mode 3.
     */
    private int fireDelay;
    private int mode;
    private int frameIndex;
    private LimitedVector queue;

    public static short[][] frameSizes = {
            { 68, 264, 4}, { 30, 120, 4}, {
                    66, 280, 4},{ 0, 0, 1}, { 111, 68, 2}, { 90, 68, 2}, {
                    125, 68, 2}, { 47, 282, 6}, { 0, 0}
    };

    /**
     * Read only through getSpriteData and decoded in three slices at offsets 0, 19 and 24, with
     * lengths 19, 5 and 4, which together cover all 28 entries.
     */
    private static final short[] spriteData = {
            1017, 986, 986, 985, 991, 968, 1017, 978, 984, 924, 1002, 985, 991, 1017, 986,
            986, 1017, 978, 984, 978, 920, 978, 920, 930, 1913, 1831, 1849, 1840
    };

    /**
     * Creates a new BattleUnit with specified parameters
     */
    public BattleUnit(int mode, int frameIndex, int x, int y, int speed) {
        // Created before the mode switch because mode 3 fills it below.
        queue = new LimitedVector(ObjectAccessors2.decode(getSpriteData(), 0, 19, 956));
        this.mode = 0;
        this.frameIndex = 0;
        this.timer = 0;
        this.mode = mode;
        this.frameIndex = frameIndex;
        this.x = x;
        this.y = y;
        this.speed = speed;

        ObjectAccessors3.init();

        attacking = false;
        flipped = false;
        getX(this);
        getY(this);

        // Any exception from this call is ignored, so construction continues.
        try {
            StateAccessors.random(3);
        } catch (Exception e) {
        }

        switch (getMode(this)) {
            case 0:
            case 1:
            case 2:
                switch (getMode(this)) {
                    case 0:
                        this.animation = new Cursor(4);
                        break;
                    case 1:
                        this.animation = new Cursor(5);
                        break;
                    case 2:
                        this.animation = new Cursor(6);
                        break;
                }
                this.fireDelay = 100;
                // For example, a height of 240 gives a step of 240 / 3 + 10 = 90.
                this.step = (ObjectAccessors2.height() / 3) + 10;
                this.moveCount = 10;
                this.cooldown = 0;
                this.attacking = false;
                break;

            case 3:
                // spawn a random number of queued entries around this unit
                int count = ValueAccessors.randomInt(3, 5);
                this.fireDelay = 90;

                for (int n = 0; n < count; n++) {
                    StateHolder holder = new StateHolder();
                    holder.x = getX(this) + ValueAccessors.randomInt(4);
                    holder.y = getY(this) + ValueAccessors.randomInt(5);

                    // Only frameIndex 0 gets a cursor and a spread-out position; other entries
                    // keep the small random offsets set above and no cursor.
                    if (getFrameIndex(this) == 0) {
                        holder.delay = StateAccessors.random(5);
                        // Even entries go left of baseX and odd entries go right, so the group
                        // spreads to both sides.
                        int direction = n % 2 == 0 ? -1 : 1;
                        int baseX = getX(this);

                        holder.x = direction * StateAccessors.random(ObjectAccessors2.table()[5][0] / 2) + baseX;
                        // Entries start up to half of table()[5][1] above the unit's y.
                        holder.y = getY(this) - StateAccessors.random(ObjectAccessors2.table()[5][1] / 2);
                        holder.cursor = new Cursor(7);
                    }
                    StateAccessors.addEntry(getQueue(this), holder);
                }
                break;
        }
    }

    /**
     * Loads an image by index
     */
    public static Image loadImage(int index) {
        Image image = null;

        // A negative index skips loading and returns null, and a failed load also leaves null.
        if (index >= 0) {
            // The name is the decoded 19..23 slice, then the index, then the decoded 24..27 slice.
            String s = ObjectAccessors.asString(ValueAccessors.append(
                    ObjectAccessors.append(new StringBuffer(TextAccessors.decode(getSpriteData(), 19, 5, 1021)), index),
                    ObjectAccessors.decode(getSpriteData(), 24, 4, 1879)));

            try {
                image = getImage(s);
            } catch (Exception e) {
            }
        }

        return image;
    }

    // getters

    public static int getY(Object o) {
        // Like the other instance getters, this casts its argument to BattleUnit, so any other
        // type throws ClassCastException; when the guard is false, the default is returned instead
        // of the field.
        return ObjectAccessors.count() >= 0 ? ((BattleUnit)o).y : 0;
    }

    public static int getMoveCount(Object o) {
        return ObjectAccessors.count() > 0 ? ((BattleUnit)o).moveCount : 0;
    }

    public static Cursor getAnimation(Object o) {
        return ObjectAccessors3.count() < 0 ? ((BattleUnit)o).animation : null;
    }

    public static int getFrameIndex(Object o) {
        return TextAccessors.count() <= 0 ? ((BattleUnit)o).frameIndex : 0;
    }

    public static int getX(Object o) {
        return TextAccessors.count() <= 0 ? ((BattleUnit)o).x : 0;
    }

    public static boolean isAttacking(Object o) {
        return ObjectAccessors3.count() < 0 ? ((BattleUnit)o).attacking : false;
    }

    public static int getTimer(Object o) {
        return ValueAccessors.size() <= 0 ? ((BattleUnit)o).timer : 0;
    }

    public static int getStep(Object o) {
        return ObjectAccessors.count() >= 0 ? ((BattleUnit)o).step : 0;
    }

    public static int getCooldown(Object o) {
        return ValueAccessors.size() <= 0 ? ((BattleUnit)o).cooldown : 0;
    }

    public static LimitedVector getQueue(Object o) {
        // Returns null when the guard fails, and that null is what the mode 3 loops pass on.
        return ObjectAccessors2.count() <= 0 ? ((BattleUnit)o).queue : null;
    }

    public static short[] getSpriteData() {
        return ValueAccessors.size() <= 0 ? spriteData : null;
    }

    public static Image getImage(Object o) {
        // Unlike the instance getters, this casts its argument to String and passes it to
        // ImageLoader.
        return ObjectAccessors3.count() <= 0 ? ImageLoader.load((String)o) : null;
    }

    public static int getMode(Object o) {
        return WorldAccessors.count() > 0 ? ((BattleUnit)o).mode : 0;
    }

    public static int getFireDelay(Object o) {
        return ValueAccessors.size() < 0 ? ((BattleUnit)o).fireDelay : 0;
    }

    /**
     * Updates battle entity state
     */
    public final void update() {
        // The timer is incremented first, so the first update sees 1.
        this.timer = getTimer(this) + 1;

        switch (getMode(this)) {
            case 0:
            case 1:
            case 2:
                this.x = ObjectAccessors3.currentX();
                this.y = getCooldown(this);

                if (getTimer(this) > getFireDelay(this)) {
                    this.flipped = true;
                }

                this.moveCount = getMoveCount(this) + 1;
                // For example, moveCount goes 11, 12, 13, 14, 15 and then stays at 15.
                if (getMoveCount(this) > 15) {
                    this.moveCount = 15;
                }

                // move toward the target step; trigger once when it is reached
                if (getCooldown(this) + getMoveCount(this) < getStep(this)) {
                    // For example, with step 90, cooldown goes 0, 11, 23, 36, 50, 65, 80 and then
                    // is clamped to 90 on the next tick.
                    this.cooldown = getCooldown(this) + getMoveCount(this);
                } else {
                    this.cooldown = getStep(this);

                    // The attacking flag makes the spawn happen only once, even though the clamp
                    // branch runs on every later tick.
                    if (!isAttacking(this)) {
                        this.attacking = true;
                        // A frameIndex of -1 still marks the unit as attacking but spawns nothing.
                        if (getFrameIndex(this) != -1) {
                            WorldAccessors.spawn(getFrameIndex(this), 0, getX(this), getY(this), ObjectAccessors2.nameOf(this));
                        }
                    }
                }
                break;

            case 3:
                for (int i = 0; i < StateAccessors.sizeFor(getQueue(this)); i++) {
                    StateHolder holder = (StateHolder)WorldAccessors.entry(getQueue(this), i);
                    holder.tick = StateAccessors.tickOf(holder) + 1;
                    holder.x = ObjectAccessors3.xOf(holder);
                    holder.y = ObjectAccessors2.yOf(holder);

                    // Each frame lasts 3 ticks, so this detects one full cycle; with 6 frames, the
                    // entry resets when tick minus delay reaches 18.
                    if (StateAccessors.tickOf(holder) - StateAccessors.delayOf(holder)
                            > ObjectAccessors3.lengthOf(ObjectAccessors.readImage(holder)) * 3 - 1) {
                        // After the reset, tick minus delay is negative until tick catches up with
                        // the new delay, and render skips the entry during that time.
                        holder.tick = 0;

                        if (getFrameIndex(this) == 0) {
                            holder.delay = StateAccessors.random(5);
                            int direction = i % 2 == 0 ? -1 : 1;
                            int baseX = getX(this);
                            holder.x = direction * StateAccessors.random(ObjectAccessors2.table()[5][0] / 2) + baseX;
                            holder.y = getY(this) - StateAccessors.random(ObjectAccessors2.table()[5][1] / 2);
                        }
                    }
                }

                // Mode 3 uses >=, so with fireDelay 90 flipped is set at timer 90, while modes 0
                // to 2 use > and set it at timer 101.
                if (getTimer(this) >= getFireDelay(this)) {
                    this.flipped = true;
                }
                break;
        }
    }

    /**
     * Renders the battle entity
     */
    public final void render(GraphicsContext g) {
        // Any exception is swallowed, which ends this call's drawing early without passing the
        // error to the caller.
        try {
            if (!ObjectAccessors.isLoaded(this) && getTimer(this) >= 0) {
                switch (getMode(this)) {
                    case 0:
                    case 1:
                    case 2:
                        if (getAnimation(this) != null) {
                            // The frame advances every 5 ticks and wraps; for example, timer 23
                            // with 4 frames gives 23 / 5 % 4 = 0.
                            ObjectAccessors.draw(getAnimation(this),
                                    getTimer(this) / 5 % ObjectAccessors3.lengthOf(getAnimation(this)),
                                    getX(this), getY(this),
                                    0, 33, g);
                        }
                        break;

                    case 3:
                        for (int i = 0; i < StateAccessors.sizeFor(getQueue(this)); i++) {
                            StateHolder holder = (StateHolder)WorldAccessors.entry(getQueue(this), i);

                            // Entries are drawn only once their delay has elapsed and they have an
                            // image.
                            if (StateAccessors.tickOf(holder) - StateAccessors.delayOf(holder) >= 0 && ObjectAccessors.readImage(holder) != null) {
                                // Uses the same 3-ticks-per-frame rate that update uses to detect
                                // the end of a cycle.
                                ObjectAccessors.draw(ObjectAccessors.readImage(holder),
                                        (StateAccessors.tickOf(holder) - StateAccessors.delayOf(holder)) / 3 %
                                                ObjectAccessors3.lengthOf(ObjectAccessors.readImage(holder)),
                                        ObjectAccessors3.xOf(holder), ObjectAccessors2.yOf(holder), 0, 3, g);
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
        }
    }
}
