package main;

import static org.junit.Assert.assertTrue;

import app.ui.MainMenuScreen;
import app.ui.Menu;
import app.ui.MenuItem2;
import app.ui.MessageDialog;
import app.ui.Settings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The login screen's own items: its popup (right soft key) with the account registration, the
 * screen's own check of an empty account, and the stored option that outlives a restart.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginScreenTest {
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        server = Game.server("alice:secret");
        Game.start();
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    /** Waits for a dialog whose OK sends this action. */
    private static boolean waitForDialog(int okAction, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!(Controls.menu instanceof MessageDialog && Controls.menu.okButton != null
                && Controls.menu.okButton.itemId == okAction)) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(200);
        }
        return true;
    }

    /** The text lines of the dialog shown now. */
    private static String dialogText() throws Exception {
        java.lang.reflect.Field lines = MessageDialog.class.getDeclaredField("lines");
        lines.setAccessible(true);
        return String.join(" ", (String[]) lines.get(Controls.menu));
    }

    /** Whether the open popup holds an entry with this action. */
    private static int entry(int action) {
        for (int i = 0; i < Controls.listScreen.items.size(); i++) {
            if (((MenuItem2) Controls.listScreen.items.elementAt(i)).itemId == action) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens the popup by the right soft key (held as a player holds it), once the screen shows its
     * menu item (2003) there; a press lost between two frames is pressed again, as a player would.
     */
    private static void openPopup() throws Exception {
        Game.until(5000, () -> Controls.screen.softRightKey != null && Controls.screen.softRightKey.itemId == 2003);
        for (int press = 0; press < 2 && !Controls.listScreen.active; press++) {
            Game.press(-7);
            for (int i = 0; i < 15 && !Controls.listScreen.active; i++) {
                Thread.sleep(200);
            }
        }
        Thread.sleep(500);
        assertTrue("popup open", Controls.listScreen.active);
    }

    /** Opens the popup and picks the entry with this action by the arrow keys and fire. */
    private static void pick(int action) throws Exception {
        openPopup();
        int index = entry(action);
        assertTrue("popup entry " + action, index >= 0);
        for (int i = 0; i < index; i++) {
            Game.press(Controls.instance.getKeyCode(Controls.RIGHT));
        }
        Game.press(Controls.instance.getKeyCode(Controls.FIRE));
        for (int i = 0; i < 25 && Controls.listScreen.active; i++) {
            Thread.sleep(200);
        }
        Thread.sleep(300);
    }

    /** Help, from the popup, shows in the message dialog. */
    @Test
    public void a0_popupShowsHelp() throws Exception {
        pick(1003);
        assertTrue("help: " + Controls.menu, waitForDialog(8882, 5000));
        Game.press(-6);
        Thread.sleep(300);
        assertTrue("OK closes it", Controls.menu == null);
    }

    /**
     * The popup opens from the right soft key and closes on it again; its account entry starts a
     * registration, whose empty account the screen refuses itself.
     */
    @Test
    public void a_popupStartsARegistrationThatRefusesAnEmptyAccount() throws Exception {
        openPopup();
        Game.press(-7);
        for (int i = 0; i < 25 && Controls.listScreen.active; i++) {
            Thread.sleep(200);
        }
        assertTrue("the right soft key closes the popup", !Controls.listScreen.active);
        pick(2004);
        assertTrue("registration keys: " + Controls.screen.softLeftKey.itemId, Controls.screen.softLeftKey.itemId == 2002);
        Game.press(-6);
        assertTrue("empty account refused: " + Controls.menu, waitForDialog(8882, 5000));
        Game.press(-6);
        Thread.sleep(300);
        assertTrue("OK closes it", Controls.menu == null);
        assertTrue("still registering", Controls.screen.softLeftKey.itemId == 2002);
    }

    /**
     * On a touch screen (from the first tap) the exit item (101), in the top left corner as the
     * screen was built before any tap, is hit by a tap and leads to the start screen, which shows
     * the login screen again. The start screen is current for one frame only; what lasts is the
     * login screen's own show, which counts an action (AccessHelper.dispatchIndex).
     */
    @Test
    public void a1_tapOnTheExitItemLeadsToTheStartScreen() throws Exception {
        Menu login = Controls.screen;
        int actions = Controls.actionCount;
        try {
            Controls.instance.pointerPressed(5, 5);
            Thread.sleep(100);
            Controls.instance.pointerReleased(5, 5);
            assertTrue("the login screen shown again", Game.until(5000, () -> Controls.actionCount > actions));
            assertTrue("the login screen again: " + Controls.screen, Game.until(5000, () -> Controls.screen == login));
        } finally {
            Controls.touchMode = false;
        }
    }

    /**
     * The popup's stored option: enabling it shows the restart prompt, whose OK ends the MIDlet;
     * MicroEmulator starts it again in the same JVM (the record store lives there with --rms
     * memory), and the popup, built from the store, now offers to disable it.
     */
    @Test
    public void b_optionOutlivesARestart() throws Exception {
        Game.press(-7);
        Thread.sleep(300);
        assertTrue("registration left", Controls.screen.softLeftKey.itemId == 2008);
        pick(10042);
        assertTrue("restart prompt: " + Controls.menu, waitForDialog(8885, 5000));
        Game.press(-6);
        Thread.sleep(2000);
        restart();
        openPopup();
        assertTrue("stored: the popup now offers to disable", entry(10041) >= 0 && entry(10042) < 0);
        Game.press(-7);
        for (int i = 0; i < 25 && Controls.listScreen.active; i++) {
            Thread.sleep(200);
        }
    }

    /**
     * A new account goes to the stand-in, which makes it and refuses the same name again; the
     * registration is then left by its cancel key and the new account logs in.
     */
    @Test
    public void c_newAccountIsRegisteredAndLogsIn() throws Exception {
        pick(2004);
        assertTrue("registration keys", Controls.screen.softLeftKey.itemId == 2002);
        Game.type("bob@mail.com");
        Game.down();
        Game.type("pw1357");
        for (String answer : new String[] {"made", "taken"}) {
            Game.press(-6);
            assertTrue("confirm: " + Controls.menu, waitForDialog(4000, 5000));
            assertTrue("the canvas's text dialog", Controls.menu == Controls.textDialog.dialog);
            Game.press(-6);
            long deadline = System.currentTimeMillis() + 20000;
            while (!(waitForDialog(8882, 500) && dialogText().contains(answer))
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(200);
            }
            assertTrue("server's answer: " + dialogText(), dialogText().contains(answer));
            Game.press(-6);
            Thread.sleep(300);
            assertTrue(Controls.menu == null);
        }
        Game.press(-7);
        Thread.sleep(300);
        assertTrue("back to the login keys", Controls.screen.softLeftKey.itemId == 2008);
        Game.press(-6);
        for (int i = 0; i < 100 && !Settings.loggedIn; i++) {
            if (Controls.menu != null) {
                Game.press(-6);
            }
            Thread.sleep(200);
        }
        assertTrue("the new account logs in", Settings.loggedIn);
    }

    /**
     * Starts the MIDlet again in this JVM through MicroEmulator's own start (Common.initMIDlet),
     * and waits for the login screen.
     */
    private static void restart() throws Exception {
        java.lang.reflect.Field field = org.microemu.app.Common.class.getDeclaredField("instance");
        field.setAccessible(true);
        org.microemu.app.Common emulator = (org.microemu.app.Common) field.get(null);
        // One class loader holds the program, so the statics a new process would start without
        // are cleared: the screens, the restart prompt over them and the started flag.
        Controls.screen = null;
        Controls.menu = null;
        GameMidlet.started = false;
        emulator.initMIDlet(true);
        assertTrue("login screen again: " + Controls.screen, Game.waitFor(MainMenuScreen.class, 60000));
    }
}
