package main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.accessors.ScreenUtil;
import app.menu.AccessHelper;
import app.auto.AutoBattle;
import app.auto.AutoPlayer2;
import app.auto.GatedCalls;
import app.settings.SettingsStore;
import app.ui.Settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The auto battle trip (app.auto.AutoBattle) as it runs in play against the stand-in. */
public class TripTest {
    private static final List<String> serverLines = new CopyOnWriteArrayList<>();
    private static Process server;

    /**
     * The trip's stored settings, which the mod reads at its start (AutoBattle.onCancel, once the
     * modules are registered): the category limit (1: the sword's 2 is above it), autoTarget (the
     * first stop), keepAlive (the second stop) and its minimum of free bag slots. The auto-enter
     * level (AutoPlayer2) is switched on (its enabled) and kept from a run of its own by the
     * state-owning feature, running.
     */
    @BeforeClass
    public static void start() throws Exception {
        short[] keys = AutoBattle.getKeyData();
        SettingsStore.setInt(app.guard2.GuardedAccess.xorToString(keys, 36, 13, 2093), 1);
        SettingsStore.setBoolean(app.guard2.GuardedAccess.xorToString(keys, 49, 14, 1304), true);
        SettingsStore.setBoolean(app.guard2.GuardedAccess.xorToString(keys, 63, 13, 3087), true);
        SettingsStore.setInt(ScreenUtil.decodeChars(keys, 113, 14, 3166), 20);
        server = Game.stub("GameServer", serverLines, "bob:pw:Hero");
        Game.start();
        AccessHelper.getStateOwner().start2();
        AutoPlayer2.getInstance().enabled = true;
        Game.submit("bob", "pw");
        assertTrue(Game.waitFor(app.ui.GameScreen.class, 20000));
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    /**
     * The trip leaves its spot for its first stop, map 21 (region 0 + 21), where the sword goes
     * (-127 op 1), then for its second, map 24 (0 - 1 - 2 - 24 over the stand-in's exits), where
     * the rest is sold one slot after the other (message 7), and comes back to the same map and
     * spot. The trip pauses the auto-enter level's switch on its way and restores it at its end.
     */
    @Test
    public void theTripLeavesAndComesBack() throws Exception {
        AutoBattle battle = AutoBattle.getInstance();
        int x = Settings.player.x, y = Settings.player.y;
        assertTrue(Game.until(20000, () -> battle.isReady() && GatedCalls.getCurrentMap() == 0));
        assertTrue(Game.until(30000, () -> GatedCalls.getCurrentMap() == 21));
        assertFalse(AutoPlayer2.getInstance().enabled);
        assertTrue(Game.until(30000, () -> GatedCalls.getCurrentMap() == 24));
        assertTrue("server: " + serverLines, Game.until(30000, () -> !battle.isReady()));
        assertTrue(serverLines.toString(), serverLines.stream().anyMatch(l -> l.contains("sells one of bag slot 1 (-127)")));
        assertTrue(serverLines.toString(), serverLines.stream().anyMatch(l -> l.contains("sells one of bag slot")));
        assertTrue(AutoPlayer2.getInstance().enabled);
        assertTrue(GatedCalls.getCurrentMap() == 0 && Math.abs(Settings.player.x - x) <= 12 && Math.abs(Settings.player.y - y) <= 12);
    }
}
