package main;

import static org.junit.Assert.assertTrue;

import app.auto.GatedCalls;
import app.util.CommandDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The item keeper (SessionController) against the stand-in: the player starts on the keeper's
 * map (5), since the HUD's travel there (HudController's zone) does nothing yet.
 */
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
     * charm (0x675) in the bag, the item keeper asks for it (message 32 to the keeper); the
     * stand-in puts it in the bag (-100).
     */
    @Test
    public void theItemKeeperAsksForTheItemWhenTheBagHasNone() throws Exception {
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
}
