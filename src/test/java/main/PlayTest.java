package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.ui.Actor;
import app.ui.Dialogs;
import app.ui.MenuItem2;
import app.ui.Settings;
import app.ui.Waypoint;
import app.util.ActionSender;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Playing on the stand-in: an account that already has its character logs in, then the program's
 * own senders move the player, use an item, ask for an NPC's menu, sell and attack, and the stand-in's
 * replies land in the state the mod reads.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {
    private static final List<String> serverLines = new CopyOnWriteArrayList<>();
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        server = Game.play(serverLines, "bob:pw:Hero");
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    private static Actor mob(int id) {
        for (int i = 0; i < Actor.all.size(); i++) {
            if (((Actor) Actor.all.elementAt(i)).typeId == id) {
                return (Actor) Actor.all.elementAt(i);
            }
        }
        return null;
    }

    /** The move (-115): the stand-in keeps the position the program sends. */
    @Test
    public void a_moveKeepsThePosition() throws Exception {
        assertEquals("Hero", Settings.player.name);
        ActionSender.sendAction(150, 240);
        assertEquals(150, Settings.player.x);
        assertTrue("server: " + serverLines, Game.until(10000, () -> serverLines.stream()
                .filter(l -> l.contains("Hero moves to")).reduce((a, b) -> b)
                .map(l -> l.endsWith("(150, 240)")).orElse(false)));
    }

    /** Item use (-43): the inventory page message (-100) that follows lands in the player's bag. */
    @Test
    public void b_itemUseChangesTheBag() throws Exception {
        Waypoint player = Settings.player;
        assertEquals(5, player.units[0].count);
        ScreenUtil.sendQuad(Accessors.session(), (byte) 0, (byte) 1, (byte) 0, (short) -1);
        assertTrue("potions: " + player.units[0].count, Game.until(10000, () -> Settings.player.units[0].count == 4));
        assertEquals(1, Settings.player.units[1].count);
        assertEquals(100, Settings.player.units[1].sellPrice);
        assertEquals(Settings.player.units.length, 20);
        assertNull(Settings.player.units[3]);
        // the player message that came with it still holds the position the move left
        assertEquals(150, Settings.player.x);
    }

    /**
     * The menu request (-108 with the NPC's id, GatedCalls.requestMenu) opens the Merchant's
     * dialog (-35) in Dialogs.active; choosing its first option (32 with the option, through
     * FieldGuards.sendSelection) buys a potion: the gold and the bag change.
     */
    @Test
    public void c_npcMenuOpensItsDialog() throws Exception {
        assertNull(Dialogs.active);
        app.auto.GatedCalls.requestMenu(2);
        assertTrue("no dialog", Game.until(10000, () -> Dialogs.active != null));
        assertArrayEquals(new String[] {"Buy a potion", "Bye"}, Dialogs.active.options);
        assertEquals(2, Accessors.getItemCount(Dialogs.active));
        assertEquals("Bye", ((MenuItem2) Accessors.options(Dialogs.active).elementAt(1)).text);
        assertTrue(app.menu.AccessHelper.isOpen(Dialogs.active));
        main.FieldGuards.sendSelection(Accessors.session(), (short) 2, (byte) 0);
        assertTrue("gold: " + Settings.player.gold, Game.until(10000, () -> Settings.player.gold == 990L));
        assertTrue("potions: " + Settings.player.units[0].count, Game.until(10000, () -> Settings.player.units[0].count == 5));
    }

    /** Selling (-127, op 1, the slot): the slot's item leaves the bag and its price joins the gold. */
    @Test
    public void d_saleChangesBagAndGold() throws Exception {
        FieldAccessors.sendSlotAction(Accessors.getClient(), (byte) 1, (byte) 1);
        assertTrue("gold: " + Settings.player.gold, Game.until(10000, () -> Settings.player.gold == 1090L));
        assertTrue("slot 1: " + Settings.player.units[1], Game.until(10000, () -> Settings.player.units[1] == null));
        assertEquals(5, Settings.player.units[0].count);
    }

    /** The attack (-107, the mob's id) lowers its hp (-36); at 0 the mob is gone. */
    @Test
    public void e_attackUntilTheMobIsGone() throws Exception {
        assertEquals(2, Actor.all.size());
        GuardedAccessors.attack(Accessors.connection(), 10);
        assertTrue("hp: " + mob(10).energy, Game.until(10000, () -> mob(10).energy == 60L));
        assertEquals(60, mob(10).health);
        GuardedAccessors.attack(Accessors.connection(), 10);
        assertTrue("hp: " + mob(10).energy, Game.until(10000, () -> mob(10).energy == 20L));
        GuardedAccessors.attack(Accessors.connection(), 10);
        assertTrue("mobs: " + Actor.all.size(), Game.until(10000, () -> mob(10) == null));
        assertEquals(1, Actor.all.size());
        assertEquals(100L, mob(11).energy);
    }

    /** The play screen's left soft key reaches its onEvent (100): the main menu, the login screen. */
    @Test
    public void f_leftSoftKeyShowsTheMainMenu() throws Exception {
        Game.press(-6);
        assertTrue("screen: " + Controls.screen, Game.waitFor(app.ui.MainMenuScreen.class, 5000));
    }
}
