/*
 * Runs an animated splash menu: stars and faster dust streaks scroll left while a title or menu
 * image, chosen by getMode, slides toward the screen centre. onUpdate advances positions, speed
 * and a one-per-second tick counter, and paint draws background, stars, image and dust in that
 * order. In mode 0 an optional skip soft key opens a confirm dialog through onEvent; confirming
 * sets finished, which speeds everything up. Once scrollY passes half the screen width plus 30, a
 * single packet is sent, guarded by shown, which show resets together with finished.
 */
package app.ui;

import javax.microedition.lcdui.Image;

public final class SplashScreen extends Menu implements EventListener {

    private static final short[] stringTable = {1822, 1884, 1872, 1880, 1887,
            1912, 1884, 1872, 1878, 1876, 1822, 1884, 1864, 1893, 1876, 1865,
            1861, 1860, 1859, 1876, 1795, 1877, 1879, 1860, 1861, 1881, 1876,
            1859, 1890, 1881, 1880, 1857, 1823, 1857, 1887, 1878, 2377, 2315,
            2311, 2319, 2312, 2351, 2315, 2311, 2305, 2307, 2377, 2322, 2311,
            2323, 2312, 2305, 2311, 2315, 2376, 2326, 2312, 2305};

    /**
     * Cached singleton, created by getInstance and read back through getCachedInstance.
     */
    private static SplashScreen instance;

    public long lastTick;
    /**
     * Seconds counted by onUpdate; with scale it sets scrollY in mode 0 until finished.
     */
    public short tickCount;
    public short scale;
    public byte mode;
    public long frameTime;

    private int baseY;
    /**
     * Horizontal offset added to baseY when drawing the image; it grows by 2 or 3 per update, or
     * follows tickCount.
     */
    private int scrollY;
    /**
     * Pixels the dust moves left per update, stars move half as far; capped at 25, or at 80 once
     * finished.
     */
    private int speed = 5;
    private int starCount;
    private int[] starX;
    private int[] starY;
    private int[] dustX;
    private int[] dustY;
    private boolean finished;
    /**
     * Set when the packet is sent so it goes out only once per show.
     */
    private boolean shown;

    /**
     * Both images load once when the class is initialised, from names decoded from the table.
     */
    private static Image titleImage = loadImage(app.util.FieldAccessors.xorToString(getStringTable(), 0, 36, 1841));
    private static Image menuImage = loadImage(app.util.FieldAccessors.xorToString(getStringTable(), 36, 22, 2406));

    public SplashScreen() {
        starCount = 20;
        starX = new int[getStarCount(this)];
        starY = new int[getStarCount(this)];
        for (int i = 0; i < getStarCount(this); i++) {
            getStarX(this)[i] = app.proxy.QueryHelper.randomInt(0, app.accessors.Accessors.getScreenWidth());
            // Rows are spaced evenly: with a screen height of 320, streak i sits at y = 16 * i.
            getStarY(this)[i] = GuardedAccess.getScreenHeight() / getStarCount(this) * i;
        }
        dustX = new int[getStarCount(this)];
        dustY = new int[getStarCount(this)];
        for (int i = 0; i < getStarCount(this); i++) {
            getDustX(this)[i] = app.proxy.QueryHelper.randomInt(0, app.accessors.Accessors.getScreenWidth());
            getDustY(this)[i] = GuardedAccess.getScreenHeight() / getStarCount(this) * i;
        }
    }

    private static void drawFrame(GraphicsSurface g, Object image, int fx, int fy,
                                  int fw, int fh, int frames, int dx, int dy, int anchor) {
        if (app.menu.MenuStrings.seedHash() < 0) {
            g.drawImageFrame((Image) image, 0, 0, fw, fh, frames, dx, dy,
                    3);
        }
    }

    public static SplashScreen getInstance() {
        // A new instance is made only when getCachedInstance yields null.
        if (getCachedInstance() == null) {
            instance = new SplashScreen();
        }
        return getCachedInstance();
    }

    private static short[] getStringTable() {
        return app.util.FieldAccessors.getHashKey() < 0 ? stringTable : null;
    }

    private static SplashScreen getCachedInstance() {
        // Gives the instance only when StateAccess.getHashKey() is positive, otherwise null.
        return app.accessors.ScreenUtil.guardHash() > 0 ? instance : null;
    }

    private static int[] getStarY(SplashScreen splash) {
        return app.util.GuardedAccessors.getHashOffset() >= 0 ? splash.starY : null;
    }

    private static Image loadImage(Object res) {
        return app.proxy.QueryHelper.keyHash() <= 0 ? ImageHelper
                .loadImage((String) res) : null;
    }

    private static int[] getDustY(SplashScreen splash) {
        return app.proxy.QueryHelper.keyHash() < 0 ? splash.dustY : null;
    }

    private static int getBaseY(SplashScreen splash) {
        return app.proxy.QueryHelper.keyHash() > 0 ? 0 : splash.baseY;
    }

    private static int getStarCount(SplashScreen splash) {
        return app.data.DataAccess.keyHash() > 0 ? 0 : splash.starCount;
    }

    private static int getScrollY(SplashScreen splash) {
        return app.util.CommandDispatcher.guardValue() > 0 ? splash.scrollY : 0;
    }

    private static int getSpeed(SplashScreen splash) {
        return app.data.DataAccess.keyHash() < 0 ? splash.speed : 0;
    }

    private static boolean isFinished(SplashScreen splash) {
        return app.accessors.Accessors.hashConst() >= 0 ? false : splash.finished;
    }

    private static int[] getStarX(SplashScreen splash) {
        return Game.getHashKey() > 0 ? null : splash.starX;
    }

    private static byte getMode(SplashScreen splash) {
        return app.proxy.QueryHelper.keyHash() < 0 ? splash.mode : 0;
    }

    private static long getFrameTime(SplashScreen splash) {
        return app.proxy.QueryHelper.keyHash() < 0 ? splash.frameTime : 0L;
    }

    private static int[] getDustX(SplashScreen splash) {
        return app.menu.MenuStrings.seedHash() < 0 ? splash.dustX : null;
    }

    public final void onUpdate() {
        int i;
        if (getMode(this) != 0) {
            scrollY = getScrollY(this) + 2;
        } else if (!isFinished(this)) {
            // Until finished, scrollY follows elapsed seconds: width 240, 3 ticks and scale 12
            // give 120 * 3 / 12 = 30.
            scrollY = ((app.accessors.Accessors.getScreenWidth() / 2) * Game
                    .getTickCount(this)) / (main.FieldGuards.hash() > 0 ? 0
                    : scale);
        }
        Config.dirty = false;
        // Eases baseY an eighth of the way toward half the screen width on each update: with width
        // 240 it goes 0, 15, 28, 39 and so on.
        baseY = (((((app.accessors.Accessors.getScreenWidth() / 2 + getBaseY(this))) / 2 + getBaseY(
                this))) / 2 + getBaseY(this))
                / 2;
        if (getMode(this) == 1) {
            baseY = 0;
        }
        for (i = 0; i < getStarCount(this); i++) {
            getStarX(this)[i] -= getSpeed(this) / 2;
            // Wraps at -20 so a streak is fully past the left edge before it reappears at the
            // right.
            if (getStarX(this)[i] < -20) {
                getStarX(this)[i] = app.accessors.Accessors.getScreenWidth();
            }
        }
        for (i = 0; i < getStarCount(this); i++) {
            getDustX(this)[i] -= getSpeed(this);
            if (getDustX(this)[i] < -20) {
                getDustX(this)[i] = app.accessors.Accessors.getScreenWidth();
            }
        }
        if (app.accessors.Accessors.getY() % 3 == 0) {
            // Speed grows only when Screen.getY() is a multiple of 3, by 2 once finished,
            // otherwise by 1.
            speed = getSpeed(this) + (isFinished(this) ? 2 : 1);
        }
        if (getSpeed(this) > (isFinished(this) ? 80
                : 25)) {
            speed = isFinished(this) ? 80 : 25;
        }
        frameTime = app.auto.GatedCalls.currentMillis();
        // one tick per elapsed second
        if (getFrameTime(this)
                - (app.data.DataAccess.keyHash() < 0 ? lastTick
                : 0) >= 1000L) {
            // After at least 1000 ms since lastTick, one tick is added and lastTick moves to now,
            // so ticks track whole seconds.
            tickCount = (short) (Game.getTickCount(this) + 1);
            lastTick = getFrameTime(this);
        }
        if (isFinished(this)) {
            scrollY = getScrollY(this) + 3;
        }
        // With width 240 this fires once scrollY reaches 150.
        if (getScrollY(this) >= app.accessors.Accessors.getScreenWidth() / 2 + 30) {
            if (!(app.accessors.ScreenUtil.guardHash() <= 0 ? false
                    : shown)) {
                shown = true;
                Buffer ex = app.accessors.Accessors.getBuffer();
                if (Game.getHashKey() < 0) {
                    Packet packet = null;
                    try {
                        packet = new Packet((byte) -105);
                        app.io.Transport.send(Buffer.getOutput(ex), packet);
                    } catch (Exception e) {
                        app.guard.FieldGuard.logError(e);
                    } finally {
                        // Releases the packet in every case, including when construction or send
                        // throws.
                        app.util.CommandDispatcher.release(packet);
                    }
                }
            }
        }
        super.onUpdate();
    }

    public final void onEvent(int eventType, Object data) {
        // Event 1 comes from the skip soft key; the dialog's buttons send events 2 and 3 back to
        // this listener.
        if (eventType == 1) {
            app.util.CommandDispatcher.showConfirm(app.util.FieldAccessors.getHashKey() < 0 ? Strings.confirmMessage : null,
                    new MenuItem2(app.util.FieldAccessors.getOkText(), this, 2,
                            null), new MenuItem2(app.util.FieldAccessors.getCancelText(),
                            this, 3,
                            null));
        }
        // Confirming only takes effect when the root menu's progress is positive; removing the
        // soft key prevents a second skip.
        if (eventType == 2 && GuardedAccess.getProgress(app.accessors.ScreenUtil.getRootMenu()) > 0) {
            finished = true;
            GuardedAccess.closeMenu();
            softLeftKey = null;
        }
        if (eventType == 3) {
            GuardedAccess.closeMenu();
        }
    }

    public final void paint(GraphicsSurface g) {
        int i;
        Game.setColor(g,
                getMode(this) == 0 ? 0 : 3056895);
        app.util.GuardedAccessors.fillRect(g, 0, 0, app.accessors.Accessors.getScreenWidth(), GuardedAccess.getScreenHeight());
        for (i = 0; i < getStarCount(this); i++) {
            Game.setColor(g, getMode(this) == 0 ? 14802654
                    : 11140863);
            app.util.GuardedAccessors.fillRect(g, getStarX(this)[i], getStarY(this)[i], 10, 2);
        }
        if (getMode(this) == 0) {
            // The image is centred vertically at half the screen height and placed horizontally at
            // baseY + scrollY.
            drawFrame(g, app.data.DataAccess.keyHash() <= 0 ? titleImage
                    : null, 0, 0, 72, 95, 7, getBaseY(this)
                    + getScrollY(this), GuardedAccess.getScreenHeight() / 2,
                    3);
        }
        if (getMode(this) == 1) {
            drawFrame(g, app.proxy.QueryHelper.keyHash() <= 0 ? menuImage
                    : null, 0, 0, 144, 79, 2, getBaseY(this)
                    + getScrollY(this), GuardedAccess.getScreenHeight() / 2,
                    3);
        }
        // Dust is drawn after the image, so it passes in front of it while the stars stay behind.
        for (i = 0; i < getStarCount(this); i++) {
            Game.setColor(g, getMode(this) == 0 ? 14935011
                    : 7536127);
            app.util.GuardedAccessors.fillRect(g, getDustX(this)[i], getDustY(this)[i], 18, 3);
        }
        super.paint(g);
    }

    public final void handleInput() {
        super.handleInput();
    }

    public final void show() {
        finished = false;
        shown = false;
        // The skip key appears only in mode 0 with positive progress; if the flag is already set
        // the splash starts finished with no key.
        if (GuardedAccess.getProgress(app.accessors.ScreenUtil.getRootMenu()) > 0 && getMode(this) == 0) {
            if (Settings.autoPlay) {
                finished = true;
                softLeftKey = null;
            } else {
                softLeftKey = new MenuItem2(Strings.skipText, this, 1, null);
            }
        } else {
            softLeftKey = null;
        }
        // scrollY restarts at 0 before the base show, so each showing slides the image in again.
        scrollY = 0;
        super.show();
    }
}
