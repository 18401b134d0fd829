package main;

import static org.junit.Assert.assertTrue;

import app.auto.GatedCalls;
import app.util.CommandDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The item keeper (SessionController) against the stand-in: the player starts on the keeper's
 * map (5), since the HUD's travel there (HudController's zone) does nothing yet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ItemKeeperTest {
    private static final List<String> serverLines = new CopyOnWriteArrayList<>();
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        server = Game.play(serverLines, "kim:pw:Keeper:500:5");
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    /**
     * Switched on (its hub's instance started), on map 5 beside the keeper (id 0x27) and with no
     * charm (0x675) in the bag, the item keeper asks for it (-97 his id, 32 to the keeper, -96
     * the item); the stand-in puts it in the bag (-100).
     */
    @Test
    public void a_theItemKeeperAsksForTheItemWhenTheBagHasNone() throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (GatedCalls.getCurrentMap() != 5 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertTrue("map " + GatedCalls.getCurrentMap(), GatedCalls.getCurrentMap() == 5);
        CommandDispatcher.getSessionInstance().start();
        deadline = System.currentTimeMillis() + 15000;
        while (serverLines.stream().noneMatch(l -> l.contains("the keeper gives Keeper a charm"))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertTrue("server: " + serverLines, serverLines.stream().anyMatch(l -> l.contains("the keeper gives Keeper a charm")));
    }

    /**
     * The auto-enter level (AutoPlayer2), switched on (its enabled): its 700 ms task, run by the
     * feature's frame, finds no level pass (521) in the bag, is on map 5 already (its level
     * screen) and asks the keeper (39) for the pass (-108, 32, then -96 with 521).
     */
    @Test
    public void b_theAutoEnterAsksForTheLevel() throws Exception {
        app.auto.AutoPlayer2.getInstance().enabled = true;
        assertTrue("server: " + serverLines, Game.until(15000, () -> serverLines.stream().anyMatch(l -> l.contains("the keeper gives Keeper item 521"))));
    }
}
