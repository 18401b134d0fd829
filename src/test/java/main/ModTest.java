package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.auto.AutoBattle;
import app.auto.AutoTask;
import app.auto.GatedCalls;
import app.guard2.ItemMenu;
import app.ui.ClientState;
import app.ui.GameScreen;
import app.ui.MainMenuScreen2;
import app.util.CommandDispatcher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The mod as it runs with the program: started with it, its modules ticking in play. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ModTest {
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        server = Game.server("alice:secret");
        Game.start();
        Game.type("alice");
        Game.down();
        Game.type("secret");
        Game.press(-6);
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
     * The mod is started with the program: the registry holds its modules; the map loaded, each
     * module took its onCancel step, which starts the travel (ItemMenu) and the battle automation.
     */
    @Test
    public void a_theModIsStarted() {
        assertTrue("current screen: " + Controls.screen, Controls.screen instanceof GameScreen);
        assertTrue(CommandDispatcher.registry().active);
        assertTrue("the travel runs after the map loaded", ItemMenu.getInstance().isReady());
        assertTrue("the battle runs after the map loaded", AutoBattle.getInstance().running);
        assertEquals("the map the travel starts from", 0, GatedCalls.currentMenuId());
        AutoTask.getInstance();
    }

    /**
     * The play screen ticks the running modules: a travel whose target is the map the player is on
     * is finished by the travel's next tick.
     */
    @Test
    public void b_thePlayScreenTicksTheModules() throws Exception {
        ClientState.applyRoute(new int[] {0});
        long deadline = System.currentTimeMillis() + 5000;
        while (ClientState.targetMenuId() != -1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertEquals("travel finished on arrival", -1, ClientState.targetMenuId());
    }
}
