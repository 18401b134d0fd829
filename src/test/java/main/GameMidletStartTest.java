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
