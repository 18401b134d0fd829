package main;

import static org.junit.Assert.assertTrue;

import app.auto.AutoPlayer;
import app.guard.FieldGuard;
import app.ui.Actor;
import app.ui.Settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The mod's automation as it runs in play against the stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AutomationTest {
    private static final List<String> serverLines = new CopyOnWriteArrayList<>();
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        // Hero starts wounded: 10 hp, below the auto player's refill mark (15)
        server = Game.play(serverLines, "bob:pw:Hero:10");
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    /**
     * Auto play switched on: the registry starts the auto player, whose tick finds the hp below
     * the refill mark and uses the supply item (-43); the stand-in's potion gives back 100 hp.
     */
    @Test
    public void a_lowHpLeadsToAnItemUse() throws Exception {
        assertTrue(Settings.player.hp < 15);
        FieldGuards.supplyItem = 1; // the supply item: the stand-in's potion
        AutoPlayer.setEnabled(true);
        assertTrue("auto player running", Game.until(5000, () -> AutoPlayer.getInstance().running));
        assertTrue("server: " + serverLines, Game.until(10000, () -> Settings.player.hp >= 100));
        assertTrue(serverLines.toString(), serverLines.stream().anyMatch(l -> l.contains("-43")));
    }

    /**
     * Hunting on (the auto mode, FieldGuard.setAuto): the auto player walks to the nearest mob and,
     * within reach, sends it as the target (Buffer.sync, message 0 with its id); the stand-in lowers
     * its hp (-36) until it is gone.
     */
    @Test
    public void b_aMobInRangeIsAttackedUntilItIsGone() throws Exception {
        assertTrue(mob(10) != null);
        FieldGuard.setAuto(true);
        assertTrue("server: " + serverLines, Game.until(20000, () -> mob(10) == null));
        assertTrue(serverLines.toString(), serverLines.stream().anyMatch(l -> l.contains("mob 10 is gone")));
        FieldGuard.setAuto(false);
    }

    private static Actor mob(int id) {
        for (int i = 0; i < Actor.all.size(); i++) {
            if (((Actor) Actor.all.elementAt(i)).typeId == id) {
                return (Actor) Actor.all.elementAt(i);
            }
        }
        return null;
    }
}
