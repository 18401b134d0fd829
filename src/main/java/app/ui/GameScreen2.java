/*
 * Runs a timed start-up screen, with almost all of its state held in static fields. The static
 * initializer loads a logo image from text decoded out of a packed short table. startUp logs two
 * messages and sets flags. onUpdate advances a frame counter on every tick: at frame 30 it runs a
 * one-time setup that sets Event.enabled and Controls.enabled, and from frame 150 on it shows a
 * Flusher screen. paint draws the logo on white for the first 30 frames, a progress percentage
 * while progress is not -1, and otherwise a menu bar.
 */
package app.ui;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.access.guard.GuardedAccess2;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import javax.microedition.lcdui.Image;
import main.Controls;
import main.FieldGuards;

public final class GameScreen2 extends Menu
{
    /**
     * Holds the most recently constructed screen, because the constructor overwrites it.
     */
    public static GameScreen2 instance = null;
    /**
     * Packed text that is decoded in slices, each with its own offset, length and key. Offsets 0
     * and 13 give the two logo paths, 26 and 52 the start-up log messages, 78 one element appended
     * after the percentage, and 79 to 120 four lookup keys.
     */
    private static final short[] encodedText = {1150, 1078, 1072, 1084, 1076, 1085, 1086, 1078, 1086, 1151, 1057, 1087, 1078, 2025, 1953, 1959, 1963, 1955, 1962, 1961, 1953, 1961, 2024, 1974, 1960, 1953, 962, 962, 962, 962, 962, 912, 915, 925, 920, 949, 940, 966, 988, 988, 911, 906, 911, 921, 912, 921, 927, 904, 988, 961, 961, 988, 2457, 2457, 2457, 2507, 2504, 2502, 2499, 2542, 2551, 2461, 2439, 2439, 2516, 2513, 2516, 2498, 2507, 2498, 2500, 2515, 2439, 2458, 2458, 2439, 2442, 2454, 2534, 2632, 2654, 2633, 2637, 2654, 2633, 2648, 2643, 2650, 2639, 526, 536, 527, 523, 536, 527, 542, 533, 540, 521, 2227, 2217, 2186, 2230, 2235, 2211, 2185, 2229, 2223, 2228, 2238, 1590, 1580, 1551, 1587, 1598, 1574, 1548, 1584, 1578, 1585, 1595};
    private static int frameCount = 0;
    /**
     * The value -1 means there is no progress display, and paint tests for exactly that value.
     */
    private static int progress = -1;
    /**
     * Used as the divisor for the percentage in paint, so it must hold a nonzero value whenever
     * progress is not -1.
     */
    private static int maxProgress = -1;
    public static Image logoImage;
    /**
     * Keeps the frame-30 setup to a single run, even when resetFrameCount brings the counter back
     * to 30.
     */
    private boolean initialized = false;
    
    /**
     * Each private getter returns its field only when its check passes, and otherwise returns 0 or
     * null.
     */
    private static int getProgress() {
        return (ScreenUtil.guardHash() >= 0) ? progress : 0;
    }
    private static short[] getEncodedText() {
        return (Accessors.hashConst() < 0) ? encodedText : null;
    }
    private static int getFrameCount() {
        return (GuardedAccessors.getHashOffset() > 0) ? frameCount : 0;
    }
    private static Image createImage(final Object path) {
        return (MenuStrings.seedHash() < 0) ? ImageHelper.loadImage((String)path) : null;
    }
    public static void reloadLogo() {
        // Loads from slice 13..26 with key 1990, while the static initializer uses slice 0..13
        // with key 1105.
        logoImage = createImage(FieldAccessors.xorToString(getEncodedText(), 13, 13, 1990));
    }
    public GameScreen2() {
        GameScreen2.instance = this;
    }
    /**
     * Logs the decoded prefix followed by the key hash, then clears the flag for that hash. When
     * CommandDispatcher reports -1, it also logs a second message and sets the fallback flag.
     * AccessHelper.initialize runs on both paths.
     */
    public static void startUp() {
        final String prefix = QueryHelper.xorToString(getEncodedText(), 26, 26, 1020);
        final String message = AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), prefix), FieldAccessors.computeKeyHash(QueryHelper.getKeyName())));
        GuardedAccess2.log(message);
        app.access.guard.GuardedAccess.setFlagValue(FieldAccessors.computeKeyHash(QueryHelper.getKeyName()), false);
        if (CommandDispatcher.getStatus() == -1) {
            final String notice = QueryHelper.xorToString(getEncodedText(), 26 + 26, 26, 2471);
            GuardedAccess2.log(notice);
            FieldGuards.getFallback();
            app.access.guard.GuardedAccess.setFlagValue(FieldGuards.getFallback(), true);
        }
        AccessHelper.initialize();
        // The mod's stored settings: the board overlay's on/off (the settings file) and the
        // options the menu stores, read back into the flags their readers test.
        app.auto.BoardRenderer.refreshState();
        MenuController.loadOptions();
        // The mod's hotkeys and menus (nro.nr_mod): made once, which reads its stored settings.
        nro.nr_mod.getInstance();
    }
    public static void resetFrameCount() {
        // Resetting replays the logo phase and the 150-frame handover. It does not repeat the
        // frame-30 setup, because initialized stays true.
        GameScreen2.frameCount = 0;
    }
    public final void onUpdate() {
        // The counter rises by one on every call, so the setup fires on exactly the 30th update
        // after a reset.
        final int count = GameScreen2.getFrameCount() + 1;
        GameScreen2.frameCount = count;
        if (count == 30) {
            // When the keyHash check fails, done is forced to false, so the setup runs whatever
            // initialized holds.
            final boolean done = (QueryHelper.keyHash() <= 0) ? this.initialized : false;
            if (!done) {
                this.initialized = true;
                // Each flag is written only when its first key hash is not -1. Event.enabled
                // becomes true when the second hash is 0, and Controls.enabled becomes true when
                // the second hash is 1.
                if (FieldAccessors.computeKeyHash(MenuStrings.decodeShorts(getEncodedText(), 79, 10, 2619)) != -1) {
                    Event.enabled = FieldAccessors.computeKeyHash(app.access.guard.GuardedAccess.decode(getEncodedText(), 89, 10, 637)) == 0;
                }
                if (FieldAccessors.computeKeyHash(FieldAccessors.xorToString(getEncodedText(), 99, 11, 2266)) != -1) {
                    Controls.enabled = FieldAccessors.computeKeyHash(MenuStrings.decodeShorts(getEncodedText(), 110, 11, 1631)) == 1;
                }
                // When isFast is true, refresh runs twice on this frame.
                if (GuardedAccessors.isFast()) {
                    GatedCalls.refresh();
                }
                GatedCalls.refresh();
                AccessHelper.reset();
                if (app.access.guard.GuardedAccess.hashKey() <= 0) {
                    Flusher.begin();
                }
            }
        }
        // The counter keeps rising past 150, so this handover runs on every update from then on.
        if (GameScreen2.getFrameCount() >= 150) {
            if (GatedCalls.describe(GuardedAccess.getScreen())) {
                Flusher.ready = true;
            }
            else {
                GuardedAccess.setBusy(true);
                if (GuardedAccess2.getFlusher() == null) {
                    Controls.flusher = new Flusher();
                }
            }
            GuardedAccess.showScreen(GuardedAccess2.getFlusher());
        }
        // Runs on every update, whatever phase the screen is in.
        Accessors.tick();
    }
    public final void paint(final GraphicsSurface graphicsSurface) {
        int maximum = 0;
        // 16777215 is 0xFFFFFF, which is white, and the logo is centred on the screen.
        if (FieldGuards.getLogo() != null && GameScreen2.getFrameCount() < 30) {
            GuardedAccess.setColor(graphicsSurface, 16777215);
            GuardedAccessors.drawRect(graphicsSurface, 0, 0, Accessors.getWidth(), app.access.guard.GuardedAccess.getHeight());
            drawImage(graphicsSurface, FieldGuards.getLogo(), Accessors.getWidth() / 2, app.access.guard.GuardedAccess.getHeight() / 2, 3);
        }
        // This branch is painted after the logo, so it covers it. It also takes priority over the
        // frame >= 30 branch.
        if (GameScreen2.getProgress() != -1) {
            GuardedAccess.setColor(graphicsSurface, 0);
            GuardedAccessors.drawRect(graphicsSurface, 0, 0, Accessors.getWidth(), app.access.guard.GuardedAccess.getHeight());
            drawImage(graphicsSurface, FieldGuards.getSplash(), Accessors.getWidth() / 2, app.access.guard.GuardedAccess.getHeight() / 2 - 24, ScreenUtil.getAnchor());
            GatedCalls.drawCentered(GuardedAccess2.getMenuBar(), app.access.guard.GuardedAccess.getHeight() / 2 + 24, graphicsSurface);
            final Font font = GuardedAccessors.getFontSpecAlt();
            final StringBuffer buffer = ScreenUtil.appendBuffer(new StringBuffer(), FieldAccessors.getStatusText());
            final int current = GameScreen2.getProgress();
            if (FieldAccessors.hashGuard() < 0) {
                maximum = GameScreen2.maxProgress;
            }
            // The percentage uses integer division, which truncates. For example, 45 of 180 gives
            // 45 * 100 / 180 = 25.
            ScreenUtil.drawText(font, graphicsSurface, AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(buffer, current * 100 / maximum), FieldAccessors.xorToString(getEncodedText(), 78, 1, 2499))), Accessors.getWidth() / 2, app.access.guard.GuardedAccess.getHeight() / 2, 2);
        }
        else if (GameScreen2.getFrameCount() >= 30) {
            GuardedAccess.setColor(graphicsSurface, 0);
            GuardedAccessors.drawRect(graphicsSurface, 0, 0, Accessors.getWidth(), app.access.guard.GuardedAccess.getHeight());
            GatedCalls.drawCentered(GuardedAccess2.getMenuBar(), Layout.getTop(), graphicsSurface);
            if (GatedCalls.hashKey() < 0) {
                Flusher.getImage();
            }
        }
    }
    
    /**
     * Draws only when the seedHash check passes; otherwise the call does nothing.
     */
    private static void drawImage(final GraphicsSurface graphicsSurface, final Object image, final int x, final int y, final int anchor) {
        if (MenuStrings.seedHash() <= 0) {
            graphicsSurface.drawImageAt((Image)image, x, y, anchor);
        }
    }

    
    static {
        // Sets progress and maxProgress to -1, so the progress branch stays hidden until something
        // else sets them.
        GameScreen2.progress = -1;
        GameScreen2.maxProgress = -1;
        GameScreen2.logoImage = createImage(QueryHelper.xorToString(getEncodedText(), 0, 13, 1105));
    }

}
