package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.access.guard.MenuButton;
import app.auto.BoardRenderer;
import app.auto.HudController;
import app.auto.PanelController;
import app.settings.SettingsStore;
import app.ui.GameScreen;
import app.ui.GraphicsSurface;
import app.ui.MenuController;
import app.ui.Waypoint;
import app.util.FieldAccessors;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The mod's screen parts in play: the board overlay, the on-screen buttons, the stored settings. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ModPartsTest {
    private static final List<String> serverLines = new CopyOnWriteArrayList<>();
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        // on the Shop (map 21), a map of one exit: the corner buttons act while one exit's label
        // is shown (CommandDispatcher.countItems), and the Village has two
        server = Game.play(serverLines, "bob:pw:Hero:100:21");
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    /** Paints the play screen into an image; the grid overlay leaves its dotted stroke behind. */
    private static boolean overlayDrawn() {
        Graphics graphics = Image.createImage(Controls.instance.getWidth(), Controls.instance.getHeight()).getGraphics();
        GraphicsSurface surface = new GraphicsSurface();
        surface.graphics = graphics;
        Controls.screen.paint(surface);
        return graphics.getStrokeStyle() == Graphics.DOTTED;
    }

    /** The board overlay is drawn by the play screen's paint while its stored switch is on. */
    @Test
    public void a_theOverlayIsDrawnWhenOn() {
        BoardRenderer.setEnabled(false);
        assertFalse("no overlay while off", overlayDrawn());
        BoardRenderer.setEnabled(true);
        assertTrue("the overlay while on", overlayDrawn());
        BoardRenderer.setEnabled(false);
        assertFalse("no overlay once off again", overlayDrawn());
    }

    /**
     * A tap on the center button of the mod's buttons (laid out while a dialog is shown) runs its
     * action through the play screen's update: the HUD stops and the panel closes.
     */
    @Test
    public void b_aButtonTapRunsItsAction() throws Exception {
        HudController.getInstance().active = true;
        PanelController.getInstance().setOpen(true);
        Controls.show("");
        Thread.sleep(500);
        assertTrue(HudController.getInstance().active);
        MenuButton button = MenuButton.playButton;
        assertEquals("laid out at the screen's center", Controls.instance.getWidth() / 2 - 15, button.posX);
        Controls.instance.pointerPressed(button.posX - 5, button.posY - 5);
        Thread.sleep(300);
        Controls.instance.pointerReleased(button.posX - 5, button.posY - 5);
        for (int i = 0; i < 30 && HudController.getInstance().active; i++) {
            Thread.sleep(100);
        }
        assertFalse("the HUD stopped", HudController.getInstance().active);
        assertFalse("the panel closed", PanelController.getInstance().isVisible());
        Controls.menu = null;
    }

    /**
     * A tap on the first corner button (item use) reaches the stand-in: the bag's slot holding the
     * template the button looks for is used (-43), and the bag that follows has one less.
     */
    @Test
    public void c_aButtonsActionReachesTheStandIn() throws Exception {
        app.ui.Unit scroll = player().units[2];
        assertEquals("the scrolls in the bag", 2, scroll.count);
        Controls.show("");
        Thread.sleep(500);
        MenuButton button = MenuButton.okButton;
        Controls.instance.pointerPressed(button.posX - 5, button.posY - 5);
        Thread.sleep(300);
        Controls.instance.pointerReleased(button.posX - 5, button.posY - 5);
        long deadline = System.currentTimeMillis() + 5000;
        while ((player().units[2] == null ? 0 : player().units[2].count) != 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        Controls.menu = null;
        assertTrue("the stand-in got the item use: " + serverLines, serverLines.stream().anyMatch(l -> l.contains("<- -43")));
        assertEquals("one scroll used", 1, player().units[2].count);
    }

    private static app.ui.Waypoint player() {
        return app.ui.Settings.player;
    }

    /** Clears what SettingsStore holds in memory, as a restart of the program does. */
    private static void restartSettingsStore() throws Exception {
        Field loaded = SettingsStore.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        Field cache = SettingsStore.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((jx.Map) cache.get(null)).clear();
    }

    /** The overlay's switch is saved in the settings file and read back after a restart. */
    @Test
    public void d_aSettingIsReadBackAfterARestart() throws Exception {
        BoardRenderer.setEnabled(true);
        restartSettingsStore();
        BoardRenderer.setEnabled(false);
        BoardRenderer.refreshState();
        assertFalse(BoardRenderer.isEnabled());
        BoardRenderer.setEnabled(true);
        restartSettingsStore();
        app.ui.GameScreen2.startUp();
        assertTrue("the switch read back from the settings file", BoardRenderer.isEnabled());
        // A stored option of the menu is read back into its flag at start.
        boolean mode = Waypoint.modeEnabled;
        MenuController.toggleMode();
        Waypoint.modeEnabled = mode;
        MenuController.loadOptions();
        assertEquals(!mode, Waypoint.modeEnabled);
    }

    /** The secondary mode's toggle reads the flag it writes: two toggles switch it and switch it back. */
    @Test
    public void e_theSecondaryModeTogglesBothWays() {
        MenuController.loadOptions();
        boolean on = app.access.guard.GuardedAccess2.isSecondaryModeEnabled();
        MenuController.toggleSecondaryMode();
        assertEquals(!on, app.access.guard.GuardedAccess2.isSecondaryModeEnabled());
        MenuController.toggleSecondaryMode();
        assertEquals(on, app.access.guard.GuardedAccess2.isSecondaryModeEnabled());
    }
}
