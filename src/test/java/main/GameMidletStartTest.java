package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.MainMenuScreen;
import app.ui.MessageDialog;
import app.ui.Settings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Starts the stand-in game server and the MIDlet, logs in on the login screen, stops the server. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameMidletStartTest {
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        server = Game.server("alice:secret");
        Game.start();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /** The login command, then the dialog that answers it, closed by its OK. */
    private static void loginAndCloseTheDialog() throws InterruptedException {
        Game.press(-6);
        Thread.sleep(1000);
        assertTrue("dialog: " + Controls.menu, Game.waitFor(MessageDialog.class, 20000));
        Game.press(-6);
        Thread.sleep(500);
        assertTrue("OK closes the dialog: " + Controls.menu, Controls.menu == null);
    }

    @Test
    public void a_startReachesTheLoginScreen() {
        assertTrue("current screen: " + Controls.screen, Controls.screen instanceof MainMenuScreen);
    }

    /**
     * The first attempt connects; once connected, a wrong password gets the server's refusal in
     * the program's message dialog, and the right one is accepted with no dialog. A 2 typed into
     * the password field stays there, with what follows (it is no move up while a field has focus).
     */
    @Test
    public void b_loginIsRefusedThenAccepted() throws Exception {
        Game.type("alice");
        Game.down();
        Game.type("wrong23");
        assertEquals("wrong23", FieldGuards.topPanelOf((MainMenuScreen) Controls.screen).value);
        loginAndCloseTheDialog();
        loginAndCloseTheDialog();
        assertFalse(Settings.loggedIn);
        Game.down();
        for (int i = 0; i < 7; i++) {
            Game.press(-8);
        }
        Game.type("secret");
        Game.press(-6);
        for (int i = 0; i < 50 && !Settings.loggedIn; i++) {
            Thread.sleep(200);
        }
        Thread.sleep(500);
        assertTrue(Settings.loggedIn);
        assertTrue("no dialog: " + Controls.menu, Controls.menu == null);
    }

    /**
     * A server that closes brings the program's message, whose OK leads to the login screen, logged
     * out: its account field takes typing again.
     */
    @Test
    public void c_stoppedServerShowsAMessage() throws Exception {
        server.destroy();
        server.waitFor();
        assertTrue("dialog: " + Controls.menu, Game.waitFor(MessageDialog.class, 20000));
        Game.press(-6);
        assertTrue(Game.waitFor(MainMenuScreen.class, 5000));
        Thread.sleep(500);
        Game.type("x");
        assertEquals("alicex", app.access.guard.GuardedAccess.bottomPanelOf((MainMenuScreen) Controls.screen).value);
    }
}
