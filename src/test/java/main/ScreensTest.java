package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.accessors.Accessors;
import app.ui.BattleScreen;
import app.ui.Bubble;
import app.ui.Dialogs;
import app.ui.ExitScreen;
import app.ui.GameScreen;
import app.ui.MenuForm;
import app.ui.MessageScreen;
import app.ui.PlayScreen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The program's other screens, each reached as the program reaches it: the Elder's options on the
 * stand-in (32 through the program's own sender) bring the server's message that shows it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreensTest {
    private static final List<String> serverLines = new CopyOnWriteArrayList<>();
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        server = Game.stub("GameServer", serverLines, "bob:pw:Hero:500:0:-1", "amy:pw:Ann");
        Game.start();
        Game.submit("bob", "pw");
        assertTrue("current screen: " + Controls.screen, Game.waitFor(GameScreen.class, 20000));
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    /** The Elder's dialog (-108 with his id), then its option (32). */
    private static void elder(int option) throws Exception {
        app.auto.GatedCalls.requestMenu(1);
        assertTrue("no dialog", Game.until(10000, () -> Dialogs.active != null));
        main.FieldGuards.sendSelection(Accessors.session(), (short) 1, (byte) option);
        assertTrue("dialog still open", Game.until(10000, () -> Dialogs.active == null));
    }

    /**
     * The lucky draw (-127 action 0) starts BattleScreen through QueryHelper.invokeShorts; a pick
     * (key 1) and the left button (left soft key) send the picks (-127 op 2); the prizes come back
     * (-127 action 1) and land in the bag. The left button counts only landed picks.
     */
    @Test
    public void a_luckyDraw() throws Exception {
        elder(1);
        assertTrue("current screen: " + Controls.screen, Game.waitFor(BattleScreen.class, 10000));
        Thread.sleep(2500); // the units circle until the start time
        Game.press(Controls.KEY_NUM1);
        Thread.sleep(1500); // the picked unit falls and lands (pending) before the left button counts it
        Game.press(-6);
        assertTrue("no draw", Game.until(10000, () -> serverLines.stream().anyMatch(l -> l.contains("Hero draws 1"))));
        Thread.sleep(1000);
        assertTrue("still the draw: " + Controls.screen, Controls.screen instanceof BattleScreen);
        // The units not picked have flown off the top, and are left once past it.
        java.lang.reflect.Field units = BattleScreen.class.getDeclaredField("units");
        units.setAccessible(true);
        for (app.ui.SpriteState2 unit : (app.ui.SpriteState2[]) units.get(Controls.screen)) {
            assertTrue("a unit still flying", app.util.GuardedAccessors.isPending(unit) || !unit.active);
        }
    }

    /** The picker (-37) lists the characters; its OK sends the first one's id (-38): the player goes to Ann. */
    @Test
    public void b_pickerSendsTheChosenId() throws Exception {
        elder(2);
        assertTrue("current screen: " + Controls.screen, Game.waitFor(PlayScreen.class, 10000));
        assertEquals(2, PlayScreen.cards.length);
        assertEquals("Ann", PlayScreen.cards[0].name);
        assertEquals("Hero", PlayScreen.cards[1].name);
        Game.press(-6);
        assertTrue("no choice", Game.until(10000, () -> serverLines.stream().anyMatch(l -> l.contains("Hero goes to Ann"))));
        assertTrue("current screen: " + Controls.screen, Game.waitFor(GameScreen.class, 10000));
    }

    /** The two-field panel (-39): both texts typed, its OK sends them (16) and leads back to play. */
    @Test
    public void c_panelSendsBothTexts() throws Exception {
        elder(3);
        assertTrue("current screen: " + Controls.screen, Game.waitFor(ExitScreen.class, 10000));
        // (Digits 2 and 8 also move between the fields, as the arrows do.)
        Game.submit("abc", "xyz");
        assertTrue("no card", Game.until(10000, () -> serverLines.stream().anyMatch(l -> l.contains("Hero tops up with card abc"))));
        assertTrue("current screen: " + Controls.screen, Game.waitFor(GameScreen.class, 10000));
    }

    /** The form (-125) with two masked fields: both typed, its OK sends them (-103); the stand-in changes the password. */
    @Test
    public void d_formSendsItsTexts() throws Exception {
        elder(4);
        assertTrue("current screen: " + Controls.screen, Game.waitFor(MenuForm.class, 10000));
        assertEquals(2, MenuForm.instance.items.length);
        Game.submit("pw", "pw2");
        assertTrue("no change", Game.until(10000, () -> serverLines.stream().anyMatch(l -> l.contains("bob changes the password"))));
        assertEquals("pw2", MenuForm.instance.items[1].value);
        assertTrue("current screen: " + Controls.screen, Game.waitFor(GameScreen.class, 10000));
    }

    /** The map's exit (-33) has its label bubble (app.ui.MenuButton): the next map's name, shown by the play screen. */
    @Test
    public void e_exitBubble() throws Exception {
        assertTrue("no shown bubble", Game.until(10000, () -> forest() != null && forest().visible));
        assertTrue("off the screen", !forest().offscreen);
    }

    private static Bubble forest() {
        for (int i = 0; i < Bubble.all.size(); i++) {
            Bubble bubble = (Bubble) Bubble.all.elementAt(i);
            if ("Forest".equals(bubble.lines[0])) {
                return bubble;
            }
        }
        return null;
    }

    /** The Elder's farewell (-44): his words in a message box over the play screen, gone when their time is up. */
    @Test
    public void f_wordsInAMessageBox() throws Exception {
        elder(5);
        assertTrue("no box", Game.until(10000, () -> MessageScreen.stack.size() == 1));
        assertEquals("Elder: farewell, Hero.", String.join(" ", ((MessageScreen) MessageScreen.stack.elementAt(0)).wrappedLines));
        assertTrue("box still shown", Game.until(15000, () -> MessageScreen.stack.isEmpty() && app.ui.Waypoint.activeMessage == null));
    }
}
