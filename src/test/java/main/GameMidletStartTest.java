package main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.MainMenuScreen;
import app.ui.MessageDialog;
import app.ui.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.Headless;

/**
 * Starts the stand-in game server and the MIDlet the way a player does, through MicroEmulator's
 * headless host, and logs in on the login screen; then stops the server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameMidletStartTest {
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/GameServer.java", "alice:secret").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        out.readLine();
        new Thread(() -> out.lines().forEach(System.out::println)).start();
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "main.GameMidlet"});
        waitFor(MainMenuScreen.class, 60000);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static boolean waitFor(Class<?> type, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!type.isInstance(type == MessageDialog.class ? Controls.menu : Controls.screen)) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(200);
        }
        return true;
    }

    private static void press(int keyCode) throws InterruptedException {
        Controls.instance.keyPressed(keyCode);
        Thread.sleep(150);
        Controls.instance.keyReleased(keyCode);
        Thread.sleep(150);
    }

    private static void type(String text) throws InterruptedException {
        for (char c : text.toCharArray()) {
            press(c);
        }
    }

    /** The login command, then the dialog that answers it, closed by its OK. */
    private static void loginAndCloseTheDialog() throws InterruptedException {
        press(-6);
        Thread.sleep(1000);
        assertTrue("dialog: " + Controls.menu, waitFor(MessageDialog.class, 20000));
        press(-6);
        Thread.sleep(500);
        assertTrue("OK closes the dialog: " + Controls.menu, Controls.menu == null);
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

    /** Opens the login screen's popup by the right soft key and picks the entry with this action. */
    private static void pickFromPopup(int... actions) throws InterruptedException {
        // A short tap: the strip that opens also closes on a right soft key that is still held.
        Controls.instance.keyPressed(-7);
        Thread.sleep(10);
        Controls.instance.keyReleased(-7);
        for (int i = 0; i < 25 && !Controls.listScreen.active; i++) {
            Thread.sleep(200);
        }
        assertTrue("popup open", Controls.listScreen.active);
        int index = -1;
        for (int i = 0; i < Controls.listScreen.items.size() && index < 0; i++) {
            for (int action : actions) {
                if (((app.ui.MenuItem2) Controls.listScreen.items.elementAt(i)).itemId == action) {
                    index = i;
                }
            }
        }
        assertTrue("popup entry " + actions[0], index >= 0);
        for (int i = 0; i < index; i++) {
            press(Controls.instance.getKeyCode(Controls.RIGHT));
        }
        press(Controls.instance.getKeyCode(Controls.FIRE));
        for (int i = 0; i < 25 && Controls.listScreen.active; i++) {
            Thread.sleep(200);
        }
        Thread.sleep(300);
    }

    private static void erase(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            press(-8);
        }
    }

    /**
     * The popup opens from the right soft key; its account entry starts a registration, whose
     * empty account the screen refuses itself; a new account goes to the stand-in, which makes it
     * and then refuses the same name again. The fields are emptied again for the login test.
     */
    @Test
    public void a0_popupRegistersAnAccount() throws Exception {
        pickFromPopup(2004);
        assertTrue("registration keys", Controls.screen.softLeftKey.itemId == 2002);
        press(-6);
        assertTrue("empty account refused: " + Controls.menu, waitForDialog(8882, 5000));
        press(-6);
        assertTrue(Controls.menu == null);
        type("bob@mail.com");
        press(Controls.instance.getKeyCode(Controls.DOWN));
        type("pw1234");
        for (String answer : new String[] {"made", "taken"}) {
            press(-6);
            assertTrue("confirm: " + Controls.menu, waitForDialog(4000, 5000));
            press(-6);
            long deadline = System.currentTimeMillis() + 20000;
            while (!(waitForDialog(8882, 500) && dialogText().contains(answer))
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(200);
            }
            assertTrue("server's answer: " + dialogText(), dialogText().contains(answer));
            press(-6);
            assertTrue(Controls.menu == null);
        }
        press(-7);
        assertTrue("back to the login keys", Controls.screen.softRightKey.itemId == 2003);
        erase(12);
        press(Controls.instance.getKeyCode(Controls.DOWN));
        erase(6);
        press(Controls.instance.getKeyCode(Controls.UP));
    }

    /**
     * The popup's stored option: enabling it shows the restart prompt (whose OK would leave), and
     * the popup, built again from the record store, then offers to disable it; disabling restores it.
     */
    @Test
    public void a1_popupOptionIsStored() throws Exception {
        pickFromPopup(10042, 10041);
        assertTrue("restart prompt: " + Controls.menu, waitForDialog(8885, 5000));
        Controls.menu = null; // not its OK, which leaves the program
        boolean enabled = false;
        press(-7);
        Thread.sleep(500);
        for (int i = 0; i < Controls.listScreen.items.size(); i++) {
            enabled |= ((app.ui.MenuItem2) Controls.listScreen.items.elementAt(i)).itemId == 10041;
        }
        press(-7);
        Thread.sleep(1500);
        assertTrue("stored: the popup now offers to disable", enabled);
        pickFromPopup(10041);
        assertTrue(waitForDialog(8885, 5000));
        Controls.menu = null;
    }

    @Test
    public void a_startReachesTheLoginScreen() {
        assertTrue("current screen: " + Controls.screen, Controls.screen instanceof MainMenuScreen);
    }

    /**
     * The first attempt connects; once connected, a wrong password gets the server's refusal in
     * the program's message dialog, and the right one is accepted with no dialog.
     */
    @Test
    public void b_loginIsRefusedThenAccepted() throws Exception {
        type("alice");
        press(Controls.instance.getKeyCode(Controls.DOWN));
        type("wrong");
        loginAndCloseTheDialog();
        loginAndCloseTheDialog();
        assertFalse(Settings.loggedIn);
        press(Controls.instance.getKeyCode(Controls.DOWN));
        for (int i = 0; i < 5; i++) {
            press(-8);
        }
        type("secret");
        press(-6);
        for (int i = 0; i < 50 && !Settings.loggedIn; i++) {
            Thread.sleep(200);
        }
        Thread.sleep(500);
        assertTrue(Settings.loggedIn);
        assertTrue("no dialog: " + Controls.menu, Controls.menu == null);
    }

    /** A server that closes brings the program's message, whose OK leads to the login screen. */
    @Test
    public void c_stoppedServerShowsAMessage() throws Exception {
        server.destroy();
        server.waitFor();
        assertTrue("dialog: " + Controls.menu, waitFor(MessageDialog.class, 20000));
        press(-6);
        assertTrue(waitFor(MainMenuScreen.class, 5000));
    }
}
