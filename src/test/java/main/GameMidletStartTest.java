package main;

import static org.junit.Assert.assertTrue;

import app.ui.MainMenuScreen;
import app.ui.MessageDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet the way a player does, through MicroEmulator's headless host, and waits for
 * the splash to hand over to the login screen.
 */
public class GameMidletStartTest {
    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "main.GameMidlet"});
        waitFor(MainMenuScreen.class, 60000);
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

    @Test
    public void startReachesTheLoginScreen() {
        assertTrue("current screen: " + Controls.screen, Controls.screen instanceof MainMenuScreen);
    }

    /**
     * With no server on this machine the login attempt ends in the program's message dialog, which
     * its OK closes.
     */
    @Test
    public void loginWithNoServerShowsAMessage() throws Exception {
        for (char c : "abc".toCharArray()) {
            press(c);
        }
        press(Controls.instance.getKeyCode(Controls.DOWN));
        for (char c : "123".toCharArray()) {
            press(c);
        }
        press(-6);
        assertTrue("dialog: " + Controls.menu, waitFor(MessageDialog.class, 20000));
        press(-6);
        Thread.sleep(500);
        assertTrue("OK closes the dialog: " + Controls.menu, Controls.menu == null);
    }
}
