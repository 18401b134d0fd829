package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.auto.AutoBattle;
import app.auto.AutoTask;
import app.auto.GatedCalls;
import app.guard2.ItemMenu;
import app.accessors.ScreenUtil;
import app.guard2.RouteConfig;
import app.ui.ClientState;
import app.ui.MenuItem2;
import app.ui.Settings;
import app.ui.GameScreen;
import app.ui.MainMenuScreen2;
import app.util.CommandDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The mod as it runs with the program: started with it, its modules ticking in play. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ModTest {
    private static final List<String> serverLines = new CopyOnWriteArrayList<>();
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        server = Game.stub("GameServer", serverLines, "alice:secret");
        Game.start();
        Game.submit("alice", "secret");
        Game.waitFor(MainMenuScreen2.class, 20000);
        Game.type("abcde");
        Controls.instance.keyPressed(-6);
        Controls.instance.keyReleased(-6);
        Game.waitFor(GameScreen.class, 20000);
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    /**
     * The mod is started with the program: the registry holds its modules; once registered, each
     * module took its onCancel step, which starts the travel (ItemMenu) and the battle automation.
     */
    @Test
    public void a_theModIsStarted() {
        assertTrue("current screen: " + Controls.screen, Controls.screen instanceof GameScreen);
        assertTrue(CommandDispatcher.registry().active);
        assertTrue("the travel runs", ItemMenu.getInstance().isReady());
        assertTrue("the battle runs", AutoBattle.getInstance().running);
        assertEquals("the map the travel starts from", 0, GatedCalls.currentMenuId());
        AutoTask.getInstance();
    }

    /**
     * The play screen ticks the running modules: a travel whose target is the map the player is on
     * is finished by the travel's next tick.
     */
    @Test
    public void b_thePlayScreenTicksTheModules() throws Exception {
        ScreenUtil.goTo(0);
        long deadline = System.currentTimeMillis() + 5000;
        while (ClientState.targetMenuId() != -1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertEquals("travel finished on arrival", -1, ClientState.targetMenuId());
    }

    /**
     * The travel: a route group's maps are listed in the map dialog (items 2000+n); choosing map 2
     * starts the travel, and ItemMenu's tick takes the player there map by map: at each map the
     * route step moves the player to the exit that leads on (-115) and takes it (-117), and the
     * stand-in sends the next map (-33).
     */
    @Test
    public void c_theTravelTakesThePlayerToTheMap() throws Exception {
        ClientState.applyRoute(RouteConfig.groupD);
        MenuItem2 lake = null;
        for (int i = 0; i < Controls.listScreen.items.size(); i++) {
            MenuItem2 item = (MenuItem2) Controls.listScreen.items.elementAt(i);
            if (Integer.valueOf(2).equals(item.payload)) {
                lake = item;
            }
        }
        assertTrue("map 2 in the map list", lake != null && lake.itemId >= 2000 && lake.itemId < 3000);
        assertEquals("Lake", lake.text);
        // What the chosen item does (its event to the travel), and the strip closes as after a choice.
        ItemMenu.getInstance().onEvent(lake.itemId, lake.payload);
        Controls.listScreen.deactivate();
        assertEquals("the travel's target", 2, ClientState.targetMenuId());
        long deadline = System.currentTimeMillis() + 20000;
        while (GatedCalls.currentMenuId() != 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertEquals("the player is on map 2", 2, GatedCalls.currentMenuId());
        assertTrue(serverLines.toString(), serverLines.stream().anyMatch(l -> l.contains("goes through the exit to Forest (map 1)")));
        assertTrue(serverLines.toString(), serverLines.stream().anyMatch(l -> l.contains("goes through the exit to Lake (map 2)")));
        Thread.sleep(1000);
        assertEquals("the travel is over", -1, ClientState.targetMenuId());
        assertEquals(64, Settings.player.x);
        assertEquals(140, Settings.player.y);
    }
}
