package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.accessors.Accessors;
import app.auto.GatedCalls;
import app.menu.AccessHelper;
import app.ui.Actor;
import app.ui.Enemy2;
import app.ui.GameScreen;
import app.ui.MainMenuScreen2;
import app.ui.MessageDialog;
import app.ui.Settings;
import app.ui.Waypoint;
import app.world.WorldAccess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The way into the game from the stand-in's state: a new account makes its character, then plays. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldTest {
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        server = Game.server("alice:secret");
        Game.start();
        Game.submit("alice", "secret");
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    /** A key pressed and let go at once, before the next frame reads it. */
    private static void tap(int keyCode) throws InterruptedException {
        Controls.instance.keyPressed(keyCode);
        Controls.instance.keyReleased(keyCode);
        Thread.sleep(400);
    }

    /**
     * The account has no character yet: the login leads to the character creation screen; a name
     * of three letters is refused by the screen's own check, a longer one makes the character and
     * the play screen shows.
     */
    @Test
    public void a_newAccountCreatesItsCharacter() throws Exception {
        assertTrue("current screen: " + Controls.screen, Game.waitFor(MainMenuScreen2.class, 20000));
        // The creation's 128-wide area is placed on the screen, which keeps the canvas's size.
        assertEquals(Controls.instance.getWidth(), Accessors.getScreenWidth());
        assertEquals((Controls.instance.getWidth() - 128) / 2, Settings.offsetX);
        Game.type("abc");
        tap(-6);
        assertTrue("dialog: " + Controls.menu, Game.waitFor(MessageDialog.class, 5000));
        Game.press(-6);
        Thread.sleep(300);
        assertTrue("OK closes the dialog: " + Controls.menu, Controls.menu == null);
        assertTrue("still creating: " + Controls.screen, Controls.screen instanceof MainMenuScreen2);
        Game.type("de");
        tap(-6);
        // The new character's flight (-105) runs first; its end (-105 from the client) brings the world.
        assertTrue("current screen: " + Controls.screen, Game.waitFor(app.ui.SplashScreen.class, 10000));
        assertTrue("current screen: " + Controls.screen, Game.waitFor(GameScreen.class, 20000));
        assertEquals("abcde", Settings.player.name);
    }

    /** The world after the login: the player and the map's NPCs, mobs and portals as sent. */
    @Test
    public void b_worldStateAfterLogin() {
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
        assertEquals(2, AccessHelper.portals.size());
        assertEquals(1, ((Enemy2) AccessHelper.portals.elementAt(0)).destination.index);
        assertEquals(5, player.units[0].count);
    }

    /** After entering the map the stand-in sends a notice (-126, mode 0): the timed notice panel. */
    @Test
    public void c_noticeAfterEnteringTheMap() throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (app.util.GuardedAccessors.getCurrentNotice() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        app.ui.Notice notice = app.util.GuardedAccessors.getCurrentNotice();
        assertTrue("no notice", notice != null);
        java.lang.reflect.Field lines = app.ui.Notice.class.getDeclaredField("textLines");
        lines.setAccessible(true);
        String text = String.join(" ", (String[]) lines.get(notice));
        assertTrue(text, text.contains("Village") && text.contains("abcde"));
        // Its count brought down to its last second: once that is up, the notice is gone.
        java.lang.reflect.Field count = app.ui.Notice.class.getDeclaredField("countdown");
        count.setAccessible(true);
        count.setInt(notice, 1);
        Thread.sleep(2500);
        assertTrue("notice still shown", app.util.GuardedAccessors.getCurrentNotice() == null);
    }
}
