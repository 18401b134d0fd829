package main;

import static org.junit.Assert.assertTrue;

import app.ui.MainMenuScreen;

import org.junit.Test;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet the way a player does, through MicroEmulator's headless host, and waits for
 * the splash to hand over to the login screen.
 */
public class GameMidletStartTest {
    @Test
    public void startReachesTheLoginScreen() throws Exception {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "main.GameMidlet"});
        long deadline = System.currentTimeMillis() + 60000;
        while (!(Controls.screen instanceof MainMenuScreen) && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
        }
        assertTrue("current screen: " + Controls.screen, Controls.screen instanceof MainMenuScreen);
    }
}
