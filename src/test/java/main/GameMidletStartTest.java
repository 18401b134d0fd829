package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.accessors.Accessors;
import app.auto.GatedCalls;
import app.menu.AccessHelper;
import app.ui.Actor;
import app.ui.Enemy2;
import app.ui.GameScreen;
import app.ui.MainMenuScreen;
import app.ui.MainMenuScreen2;
import app.ui.MessageDialog;
import app.ui.Settings;
import app.ui.Waypoint;
import app.world.WorldAccess;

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

    /** A key pressed and let go at once, before the next frame reads it. */
    private static void tap(int keyCode) throws InterruptedException {
        Controls.instance.keyPressed(keyCode);
        Controls.instance.keyReleased(keyCode);
        Thread.sleep(400);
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

    /**
     * The account has no character yet: the login leads to the character creation screen; a name
     * of three letters is refused by the screen's own check, a longer one makes the character and
     * the play screen shows.
     */
    @Test
    public void ba_newAccountCreatesItsCharacter() throws Exception {
        assertTrue("current screen: " + Controls.screen, waitFor(MainMenuScreen2.class, 20000));
        type("abc");
        tap(-6);
        assertTrue("dialog: " + Controls.menu, waitFor(MessageDialog.class, 5000));
        press(-6);
        Thread.sleep(300);
        assertTrue("OK closes the dialog: " + Controls.menu, Controls.menu == null);
        assertTrue("still creating: " + Controls.screen, Controls.screen instanceof MainMenuScreen2);
        type("de");
        tap(-6);
        assertTrue("current screen: " + Controls.screen, waitFor(GameScreen.class, 20000));
        assertEquals("abcde", Settings.player.name);
    }

    /** The world after the login: the player and the map's NPCs, mobs and portals as sent. */
    @Test
    public void bb_worldStateAfterLogin() {
        Waypoint player = Settings.player;
        assertEquals(500L, player.hp);
        assertEquals(500L, player.maxHp);
        assertEquals(1, player.level);
        assertEquals(1000L, player.gold);
        assertEquals(player.posX, player.x);
        assertEquals(player.posY, player.y);
        assertEquals(0, GatedCalls.screenId);
        assertEquals(2, Accessors.npcs.size());
        assertEquals("Elder", ((Waypoint) Accessors.npcs.elementAt(0)).name);
        assertEquals(3, ((Waypoint) Accessors.npcs.elementAt(0)).type);
        assertEquals("Merchant", ((Waypoint) Accessors.npcs.elementAt(1)).name);
        assertEquals(2, Actor.all.size());
        assertEquals(100L, ((Actor) Actor.all.elementAt(0)).energy);
        assertEquals(320, ((Actor) Actor.all.elementAt(1)).x);
        assertEquals(11, ((Actor) Actor.all.elementAt(1)).typeId);
        assertEquals(0, WorldAccess.monsters.size());
        assertEquals(1, AccessHelper.portals.size());
        assertEquals(1, ((Enemy2) AccessHelper.portals.elementAt(0)).destination.index);
        assertEquals(5, player.units[0].count);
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
