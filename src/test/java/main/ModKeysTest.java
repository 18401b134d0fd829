package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.auto.GatedCalls;
import app.ui.MenuItem2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The mod's hotkeys (nro.nr_mod.handleKey) in play. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ModKeysTest {
    private static final List<String> serverLines = new CopyOnWriteArrayList<>();
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        server = Game.play(serverLines, "alice:secret:Alice:500:24");
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    /** Moves the strip's selection to the first item that the test accepts and chooses it. */
    private static void choose(java.util.function.Predicate<MenuItem2> wanted) throws Exception {
        assertTrue(Game.until(5000, () -> Controls.listScreen.active && Controls.listScreen.items.size() > 0
                && Controls.listScreen.items.stream().anyMatch(o -> wanted.test((MenuItem2) o))));
        Thread.sleep(1000 + 150 * Controls.listScreen.items.size()); // the cells slide in one after the other
        int index = 0;
        while (!wanted.test((MenuItem2) Controls.listScreen.items.elementAt(index))) {
            index++;
        }
        for (int i = 0; i < index; i++) {
            Game.press(-4);
        }
        Game.press(-5);
    }

    /**
     * K steps the player to the map's middle exit (Positioner.update(2)): on map 24 the one exit, at
     * (64, 240), sorted into the middle slot 15 px in; the move reaches the stand-in. The travel
     * (the next test) then runs from there.
     */
    @Test
    public void kStepsThePlayerToTheExit() throws Exception {
        Game.press('k');
        assertTrue(serverLines.toString(), Game.until(5000, () -> serverLines.stream().anyMatch(l -> l.contains("moves to (79, 240)"))));
    }

    /**
     * X opens the mod's quick menu (which then takes the keys); its first item (883) is the travel dialog: the route groups
     * (1000+n), then a group's maps (2000+n); choosing map 2 takes the player there map by map.
     */
    @Test
    public void xOpensTheTravelAndAMapIsReached() throws Exception {
        Game.press('x');
        // The open strip takes the keys from the screen under it: D moves no one.
        assertTrue(Game.until(5000, () -> Controls.listScreen.active));
        // It rests above the soft-key bar: its 60 high cells, and so a two-line cell's second line,
        // end over the bar.
        assertTrue(app.util.FieldAccessors.getTopY(Controls.listScreen) + 60
                <= Controls.instance.getHeight() - app.ui.Game.getBarHeight());
        long moves = serverLines.stream().filter(l -> l.contains("moves to")).count();
        Game.press('d');
        Thread.sleep(1000);
        assertEquals(moves, serverLines.stream().filter(l -> l.contains("moves to")).count());
        choose(item -> item.itemId == 883);
        choose(item -> item.itemId >= 1000 && item.itemId < 1100
                && item.payload instanceof int[] && java.util.Arrays.stream((int[]) item.payload).anyMatch(m -> m == 2));
        choose(item -> item.itemId >= 2000 && item.itemId < 3000 && Integer.valueOf(2).equals(item.payload));
        assertTrue(Game.until(20000, () -> GatedCalls.currentMenuId() == 2));
        assertTrue(serverLines.toString(), serverLines.stream().anyMatch(l -> l.contains("goes through the exit to Lake (map 2)")));
    }

    /**
     * The quick menu's bean item (3), then "% HP" (5), opens the mod's number entry (the text-entry
     * popup): the digits go to it, its OK (the left soft key) hands them to the mod, which stores
     * the percent (its record), and closes it.
     */
    @Test
    public void yTheBeanPercentIsTypedIntoThePopup() throws Exception {
        Game.press('x');
        choose(item -> item.itemId == 3);
        choose(item -> item.itemId == 5);
        app.ui.MenuScreen2 popup = app.ui.MenuScreen2.getInstance();
        assertTrue(Game.until(5000, () -> popup.open));
        Game.type("35");
        Game.press(-6);
        assertTrue(Game.until(5000, () -> !popup.open));
        assertTrue(app.ui.RecordStoreUtil.readString("ModBeanPercentJava").startsWith("35;"));
    }
}
