/*
 * Runs a scrolling scene: two sets of small streaks drift left and wrap around, while a sprite
 * moves towards a horizontal target. Once the sprite passes a threshold, the scene marks game over
 * and writes the profile stats to storage. update advances the shared fields (ticks, panelY,
 * pendingY, started, gameOver), paint draws from them, and onEvent and reset switch the started
 * state and the soft key. One instance is shared through getInstance. Each static accessor returns
 * its field only when some check() call passes, and otherwise returns null, 0 or false.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class GameScene extends BaseCanvas implements Renderable
{
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static GameScene instance;
    
    /**
     * Scroll speed per update, starting at 5; update raises it every third frame tick and caps it
     * at 25 before start and 80 after.
     */
    private int ticks = 5;
    public byte frameTable;
    /**
     * Per-second counter, reset to one more than Resources.getFrameCountOf once at least 1000 ms
     * have passed since lastTime.
     */
    public short frameCount;
    public short frameIndex;
    public long lastTime;
    public long timeMillis;
    private static Image spriteImage;
    /**
     * The two decoded slices, 36 entries from 0 and 22 entries from 36, cover all 58 entries.
     */
    private static final short[] shortTable = {
2511, 2445, 2433, 2441, 2446, 2473, 2445, 2433, 2439, 2437, 2511, 2445, 2457, 2484, 2437, 2456, 
2452, 2453, 2450, 2437, 2514, 2436, 2438, 2453, 2452, 2440, 2437, 2450, 2483, 2440, 2441, 2448, 
2510, 2448, 2446, 2439, 418, 480, 492, 484, 483, 452, 480, 492, 490, 488, 418, 505, 492, 
504, 483, 490, 492, 480, 419, 509, 483, 490
}
;
    /**
     * X positions of the first streak set; boolMode holds their y rows.
     */
    private int[] hints;
    private int[] boolMode;
    /**
     * X positions of the second, faster streak set; tableX holds their y rows.
     */
    private int[] layout;
    private int[] tableX;
    /**
     * Eased base x of the sprite; pendingY is added to it when drawing.
     */
    private int panelY;
    /**
     * Streak count per set, which sizes all four position arrays.
     */
    private int padding = 20;
    private boolean started;
    private boolean gameOver;
    private static Image backgroundImage;
    private int pendingY;
    
    static {
        // image resource names are kept encoded in shortTable
        backgroundImage = loadImage(Resources.decode(getShortTable(), 0, 36, 2528));
        // Static initializers run in textual order, so shortTable is filled before either decode
        // reads it.
        spriteImage = loadImage(Codec.decode(getShortTable(), 36, 22, 397));
    }
    
    public static GameScene peekInstance() {
        if (Codec.check() < 0) {
            return instance;
        }
        return null;
    }
    
    /**
     * A new scene is built whenever peekInstance reports null, so the instance is only reused
     * while Codec.check() is negative.
     */
    public static GameScene getInstance() {
        if (peekInstance() == null) {
            instance = new GameScene();
        }
        return peekInstance();
    }
    
    public GameScene() {
        super();
        // The padding initializer has already run, so each array has 20 slots. Rows are spaced by
        // height/20 truncated first; a height of 320 gives rows 0, 16 and so on up to 304.
        this.hints = new int[getPaddingOf(this)];
        this.boolMode = new int[getPaddingOf(this)];
        for (int i = 0; i < getPaddingOf(this); ++i) {
            getHintsOf(this)[i] = main.Utils.randomInt(0, Platform.getWidth());
            getBoolModeOf(this)[i] = Gfx.getHeight() / getPaddingOf(this) * i;
        }
        this.layout = new int[getPaddingOf(this)];
        this.tableX = new int[getPaddingOf(this)];
        for (int j = 0; j < getPaddingOf(this); ++j) {
            getLayoutOf(this)[j] = main.Utils.randomInt(0, Platform.getWidth());
            getTableXOf(this)[j] = Gfx.getHeight() / getPaddingOf(this) * j;
        }
    }
    
    @Override
    public final void update() {
        // Before start in mode 0, the target is half the width scaled by getFrameCountOf over
        // getFrameIndexOf, for example 120*3/6 = 60 on a 240 px screen. Multiplying before
        // dividing keeps integer precision. In any other mode it drifts by 2 per update.
        if (Gfx.getModeOf(this) == 0) {
            if (!getStarted(this)) {
                this.pendingY = Platform.getWidth() / 2 * Resources.getFrameCountOf(this) / Platform.getFrameIndexOf(this);
            }
        } else {
            this.pendingY = getPendingYOf(this) + 2;
        }
        AppState.redraw = false;
        // eases panelY towards half the screen width
        this.panelY = (((Platform.getWidth() / 2 + getPanelYOf(this)) / 2 + getPanelYOf(this)) / 2 + getPanelYOf(this)) / 2;
        // Mode 1 overrides the easing and pins the sprite base to the left edge.
        if (Gfx.getModeOf(this) == 1) {
            this.panelY = 0;
        }
        for (int i = 0; i < getPaddingOf(this); ++i) {
            // The first set moves at half speed and the second at full speed. Any streak past -20
            // reappears at the right edge.
            getHintsOf(this)[i] -= getTicksOf(this) / 2;
            if (getHintsOf(this)[i] < -20) {
                getHintsOf(this)[i] = Platform.getWidth();
            }
        }
        for (int j = 0; j < getPaddingOf(this); ++j) {
            getLayoutOf(this)[j] -= getTicksOf(this);
            if (getLayoutOf(this)[j] < -20) {
                getLayoutOf(this)[j] = Platform.getWidth();
            }
        }
        // Acceleration by 2 after start and by 1 before; with 24 before start it reaches 25, and
        // the next step to 26 is capped back to 25.
        if (Gfx.getFrameTick() % 3 == 0) {
            final int current = getTicksOf(this);
            int step;
            if (getStarted(this)) {
                step = 2;
            }
            else {
                step = 1;
            }
            this.ticks = step + current;
        }
        final int current = getTicksOf(this);
        int limit;
        if (getStarted(this)) {
            limit = 80;
        }
        else {
            limit = 25;
        }
        if (current > limit) {
            int capped;
            if (getStarted(this)) {
                capped = 80;
            }
            else {
                capped = 25;
            }
            this.ticks = capped;
        }
        this.timeMillis = Env.currentTime();
        if (main.Utils.getTimeMillisOf(this) - main.Utils.getLastTimeOf(this) >= 1000L) {
            this.frameCount = (short)(short)(Resources.getFrameCountOf(this) + 1);
            this.lastTime = main.Utils.getTimeMillisOf(this);
        }
        // After start the sprite advances a further 3 per update, on top of any mode drift.
        if (getStarted(this)) {
            this.pendingY = getPendingYOf(this) + 3;
        }
        // The gameOver flag makes the save run once per reset. The sprite must pass half the width
        // plus 30, for example 150 on a 240 px screen.
        if (getPendingYOf(this) >= Platform.getWidth() / 2 + 30 && !isGameOver(this)) {
            this.gameOver = true;
            final Profile profile = Screen.getProfile();
            Storage storage = null;
            try {
                storage = new Storage((byte) -105);
                Platform.write(getStatsOf(profile), storage);
            }
            catch (Exception e) {
                // Write failures go to the error handler instead of stopping the update.
                Platform.handleError(e);
            }
            finally {
                // Runs even when the Storage constructor threw, in which case storage is still
                // null.
                Platform.close(storage);
            }
            super.update();
            return;
        }
        super.update();
    }
    
    @Override
    public final void stop() {
        super.stop();
    }
    
    @Override
    public final void onEvent(final int n, final Object o) {
        // Event 1 opens a confirm dialog whose yes and no keys send events 2 and 3 back to this
        // scene.
        if (n == 1) {
            Gfx.showConfirm(Screen.getDisplay(), new SoftKey(Env.getYesLabel(), this, 2, null), new SoftKey(Resources.getNoLabel(), this, 3, null));
        }
        // Starting needs the record lookup to return a positive count; the soft key is then
        // removed.
        if (n == 2 && Platform.lookup(Env.getRecordName()) > 0) {
            this.started = true;
            Resources.dismiss();
            this.softKey = null;
        }
        if (n == 3) {
            Resources.dismiss();
        }
    }
    
    @Override
    public final void reset() {
        this.started = false;
        this.gameOver = false;
        // The menu soft key is offered only in mode 0 when the record lookup is positive.
        if (Platform.lookup(Env.getRecordName()) > 0 && Gfx.getModeOf(this) == 0) {
            this.softKey = new SoftKey(Env.getMenuLabel(), this, 1, null);
        }
        else {
            this.softKey = null;
        }
        // Clearing pendingY returns the sprite to its eased base position.
        this.pendingY = 0;
        super.reset();
    }
    
    @Override
    public final void paint(final Canvas2 canvas2) {
        int color;
        if (Gfx.getModeOf(this) == 0) {
            color = 0;
        }
        else {
            color = 3056895;
        }
        Gfx.setColor(canvas2, color);
        Screen.fillRect(canvas2, 0, 0, Platform.getWidth(), Gfx.getHeight());
        for (int i = 0; i < getPaddingOf(this); ++i) {
            int starColor;
            if (Gfx.getModeOf(this) == 0) {
                starColor = 14802654;
            }
            else {
                starColor = 11140863;
            }
            Gfx.setColor(canvas2, starColor);
            Screen.fillRect(canvas2, getHintsOf(this)[i], getBoolModeOf(this)[i], 10, 2);
        }
        if (Gfx.getModeOf(this) == 0) {
            // The sprite is drawn at panelY+pendingY and half the height, after the first streak
            // set. The second set is drawn after it, so those streaks pass in front of the sprite.
            drawSprite(canvas2, getBackgroundImage(), 0, 0, 72, 95, 7, getPanelYOf(this) + getPendingYOf(this), Gfx.getHeight() / 2, 3);
        }
        if (Gfx.getModeOf(this) == 1) {
            drawSprite(canvas2, getSpriteImage(), 0, 0, 144, 79, 2, getPanelYOf(this) + getPendingYOf(this), Gfx.getHeight() / 2, 3);
        }
        for (int j = 0; j < getPaddingOf(this); ++j) {
            int lineColor;
            if (Gfx.getModeOf(this) == 0) {
                lineColor = 14935011;
            }
            else {
                lineColor = 7536127;
            }
            Gfx.setColor(canvas2, lineColor);
            Screen.fillRect(canvas2, getLayoutOf(this)[j], getTableXOf(this)[j], 18, 3);
        }
        // The base canvas paints last, over the scene.
        super.paint(canvas2);
    }
    
    public static int[] getHintsOf(final Object o) {
        if (Screen.check() < 0) {
            return ((GameScene)o).hints;
        }
        return null;
    }
    
    /**
     * Forwards every argument unchanged to the canvas drawRegion call when Gfx.check() is not
     * positive.
     */
    public static void drawSprite(final Object o, final Object image, final int x, final int y, final int width, final int height, final int frames, final int destX, final int destY, final int anchor) {
        if (Gfx.check() <= 0) {
            ((Canvas2)o).drawRegion((Image)image, x, y, width, height, frames, destX, destY, anchor);
        }
    }
    
    /**
     * Returns 0 when Env.check() is not positive, which stops the scrolling.
     */
    public static int getTicksOf(final Object o) {
        if (Env.check() > 0) {
            return ((GameScene)o).ticks;
        }
        return 0;
    }
    
    public static Image loadImage(final Object o) {
        if (Env.check() > 0) {
            return ImageLoader.load((String)o);
        }
        return null;
    }
    
    public static int getPanelYOf(final Object o) {
        if (Gfx.check() <= 0) {
            return ((GameScene)o).panelY;
        }
        return 0;
    }
    
    public static int[] getLayoutOf(final Object o) {
        if (Gfx.check() < 0) {
            return ((GameScene)o).layout;
        }
        return null;
    }
    
    public static int[] getTableXOf(final Object o) {
        if (Gfx.check() < 0) {
            return ((GameScene)o).tableX;
        }
        return null;
    }
    
    public static int[] getBoolModeOf(final Object o) {
        if (Screen.check() <= 0) {
            return ((GameScene)o).boolMode;
        }
        return null;
    }
    
    public static Stats getStatsOf(final Object o) {
        if (Env.check() > 0) {
            return ((Profile)o).stats;
        }
        return null;
    }
    
    public static Image getBackgroundImage() {
        if (Resources.check() >= 0) {
            return GameScene.backgroundImage;
        }
        return null;
    }
    
    public static Image getSpriteImage() {
        if (Codec.check() < 0) {
            return GameScene.spriteImage;
        }
        return null;
    }
    
    public static short[] getShortTable() {
        if (Gfx.check() <= 0) {
            return GameScene.shortTable;
        }
        return null;
    }
    
    public static boolean getStarted(final Object o) {
        if (Screen.check() < 0) {
            return ((GameScene)o).started;
        }
        return false;
    }
    
    /**
     * Returns 0 when Screen.check() is positive, so the constructor loops and every update and
     * paint loop then run zero times.
     */
    public static int getPaddingOf(final Object o) {
        if (Screen.check() <= 0) {
            return ((GameScene)o).padding;
        }
        return 0;
    }
    
    public static int getPendingYOf(final Object o) {
        if (Platform.check() < 0) {
            return ((GameScene)o).pendingY;
        }
        return 0;
    }
    
    /**
     * Returns false when Platform.check() is positive.
     */
    public static boolean isGameOver(final Object o) {
        if (Platform.check() <= 0) {
            return ((GameScene)o).gameOver;
        }
        return false;
    }
}
