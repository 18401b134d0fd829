/*
 * Serves as the application entry point. The static initializer fills the shared title, help text,
 * score limit and frame rate. startApp starts the input thread, connects the displays and shows
 * the first screen; that setup runs when started is still false or when GuardedAccess.hashKey() is
 * positive.
 */
package main;

import app.access.guard.GuardedAccess;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.accessors.ScreenUtil;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.auto.GatedCalls;
import app.util.GuardedAccessors;

import app.ui.BaseCanvas;
import app.ui.Game;
import app.ui.GameScreen2;

import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {

    public static String titleText;
    public static String subtitleText;
    public static int scoreLimit;
    public static int lives;
    public static String helpText;
    public static GameMidlet instance;
    public static int frameRate;
    public static boolean soundOn;
    public static boolean started;
    /**
     * Packed character data that the static initializer reads in two slices: entries 0 to 8 for
     * titleText and entries 9 to 13 for helpText.
     */
    private static final short[] keyCodes = {1000, 1003, 1006, 1015, 1001, 1015, 1001, 1015, 1000, 594, 590, 596, 590, 599};

    // Encoded character data for the static strings
    private static short[] keyTable() {
        // Returns the table only when FieldGuards.hashConstant() is negative; otherwise both
        // decoders receive null.
        return FieldGuards.hashConstant() < 0 ? keyCodes : null;
    }

    static {
        // Reads nine entries from offset 0 with key 985, and helpText below reads five from offset
        // 9 with key 608, so together they cover all 14 entries.
        titleText = GuardedAccessors.xorChars(keyTable(), 0, 9, 985);
        scoreLimit = 14445;
        frameRate = 247;
        helpText = AccessHelper.readXorChars(keyTable(), 9, 5, 608);
    }

    public GameMidlet() {
        instance = this;
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public final void exitIfIdle() {
        // Clears BaseCanvas.running and requests collection before destroying; the destroy call
        // happens only when FieldGuard.getHashKey() is zero or negative.
        BaseCanvas.running = false;
        QueryHelper.collectGarbage();

        if (FieldGuard.getHashKey() <= 0) {
            this.notifyDestroyed();
        }
    }

    public void startApp() {
        if (GuardedAccess.hashKey() > 0 || !started) {
            ScreenUtil.startThread(new Thread(new Controls()));
            GatedCalls.logLong(Game.getMainView(), QueryHelper.getDisplay());
            GatedCalls.logLong(GatedCalls.getDefault(), QueryHelper.getDisplay());
            GatedCalls.getDefault().updateLocked = false;
            if (Game.getHashKey() < 0) {
                GameScreen2.reloadLogo();
            }

            if (MenuStrings.seedHash() < 0) {
                GameScreen2.resetFrameCount();
            }

            app.ui.Connection2.getDefault().listener = new unnamed.GameUnit();
            // The proxy the settings hold carries the game connection (none or a blank text: direct);
            // a text that is no proxy clears the choice.
            if (!app.accessors.Accessors.hasKey(app.proxy.ProxyManager.getInstance(), app.settings.SettingsStore.getString("proxy", null))) {
                app.accessors.Accessors.invokeHt(app.proxy.ProxyManager.getInstance());
            }
            Controls.screen = new GameScreen2();
            GameScreen2.startUp();
            GatedCalls.setScreen(Game.getMidlet());
            // Set last, so an exception during setup leaves it false and the next startApp runs
            // setup again.
            started = true;
        }

    }

    /** Asks the device to bring the MIDlet back to the foreground. */
    public final void resume() {
        resumeRequest();
    }
}
