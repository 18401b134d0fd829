/*
 * Holds the game screen's shared static state and paints each frame from it. render first clears
 * the screen, lets input dispatch claim the frame, and shifts the canvas by the camera offset. It
 * then either draws a mode-specific stack of layers back to front through drawClippedIfBoss,
 * drawClipped, drawGameOver and drawOverlay, or falls back to a scrolling tiled logo over a solid
 * fill. All state is static, so render and showAlert need no instance, and showAlert records the
 * dialog it opens in currentMenu.
 */
package main;
import javax.microedition.lcdui.Image;

import unnamed.PageGridScreen;
import unnamed.EventListener;
import unnamed.MenuScreen;
import unnamed.CanvasHelper;
import unnamed.GameAccessor;
import unnamed.TextDialog;
import unnamed.BoundedVector;
import unnamed.GuardedAccessors;
import unnamed.GameCanvas;
import unnamed.GameThread;
import unnamed.HudElement;
import unnamed.ArrayUtil;
import unnamed.GameAccessors;

/**
 * Canvas and event listener whose drawing and alert logic sit in static methods, reading static
 * fields (such as gameOver2 and bonusActive) that both render and callers elsewhere share.
 */
public final class GameScreen extends GameCanvas implements EventListener
{
    public static int frameCounter;
    public static MenuScreen gameMap;
    /**
     * Set by showAlert to the dialog it has just opened, so other code can reach the active
     * dialog.
     */
    public static TextDialog currentMenu;
    public static Image[] bulletImages;
    public static int[] scoreTable;
    public static int[] buttonXs;
    public static int boardTop;
    public static int lives;
    /**
     * Together with a non-positive gate hash, suppresses the full-screen clear at the start of
     * render.
     */
    private static boolean gameOver2;
    private static int currentLevel;
    private static BoundedVector activeScreen;
    public static int[] layerOffsets;
    public static int currentMode;
    public static boolean active;
    public static PageGridScreen highScoreTable;

    private static int baseY;
    private static long savedTicks;
    /**
     * Together with a non-positive gate hash, enables the mode-specific layer drawing; when false,
     * render always paints the logo background instead.
     */
    private static boolean bonusActive;
    private static int buttonBaseY;
    private static int bannerX;
    public static boolean cursorVisible;
    public static boolean debugMode;

    // Paints one frame; the layout is chosen by the current mode.
    public static void render(final CanvasHelper canvas) {
        // The clear is skipped only when both conditions hold; in every other case the previous
        // frame is wiped to colour 0 across the screen width and GameAccessor height before
        // anything else is drawn.
        if (!(GameAccessors.getGateHash() <= 0 && GameScreen.gameOver2)) {
            StateAccessors.setColor(canvas, 0);
            BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
        }
        // While frozen, the frame consists of the clear alone.
        if (!StateAccessors.isFrozen()) {
            // Because of short-circuiting, dispatchInput runs only when the top offset is
            // negative; if it reports true, the frame ends with just the cleared screen.
            if (ArrayUtil.getTopOffset() < 0 && GameThread.dispatchInput(canvas)) {
                return;
            }
            // Read once before translation and reused as the extent argument of the drawClipped
            // bands and of the final background fill.
            final int boardY = GameAccessors.getBoardY();
            // Shifting by the negated camera offsets lets the layers below draw in board
            // coordinates.
            BitWriter.translate(canvas, -ArrayUtil.getCameraX(canvas), -ArrayUtil.getCameraY(canvas));
            // Any exception raised while drawing ends the frame quietly, leaving whatever was
            // already painted.
            try {
                // Both this test and the next must pass for the per-mode layers; otherwise control
                // falls through to the logo background.
                if (GameAccessors.getGateHash() <= 0 && GameScreen.bonusActive) {
                    if (!GameAccessors.isConfigured()) {
                        // The key-code checks apply only while the scene code equals the current
                        // level.
                        if (GuardedAccessors.getSceneCode() == AppContext.getCurrentLevel()) {
                            // For these key codes, or when locked, the frame becomes a plain
                            // colour-0 fill with no layers.
                            if (GameAccessor.getKeyCode() == 137 || GameAccessor.getKeyCode() == 115 || GameAccessor.getKeyCode() == 117 || GameAccessor.getKeyCode() == 118 || GameAccessor.getKeyCode() == 120 || GameAccessors.isLocked()) {
                                StateAccessors.setColor(canvas, 0);
                                BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
                                return;
                            }
                            // Key code 138 likewise replaces all layers with a single solid fill,
                            // in a different colour.
                            if (GameAccessor.getKeyCode() == 138) {
                                StateAccessors.setColor(canvas, 6776679);
                                BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
                                return;
                            }
                        }
                        // Each mode branch draws layers from its highest index down to 1, so layer
                        // 1 lands on top, and then returns; the last two arguments are either -1
                        // or an entry from the config or high-score tables.
                        if (StateAccessors.getMode() == 0) {
                            drawClippedIfBoss(canvas, 4, 6, GameAccessors.getConfigInts()[3], getHighScoreTable()[3]);
                            drawClippedIfBoss(canvas, 3, 4, -1, getHighScoreTable()[2]);
                            drawClippedIfBoss(canvas, 2, 3, -1, getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 1) {
                            drawClippedIfBoss(canvas, 4, 6, -1, -1);
                            drawClippedIfBoss(canvas, 3, 3, -1, -1);
                            // Mode 1 inserts two bands between layers 3 and 2; the first starts at
                            // -(panelHeight >> 5), so a panel height of 320 gives -10, and the
                            // second starts at bandHeights[2] + boardSizes[2] - panelHeight / 8.
                            drawClipped(canvas, GameAccessors.getConfigInts()[2], -(StateAccessors.getPanelHeight() >> 5), boardY, (getBandHeights())[2], 5);
                            drawClipped(canvas, getHighScoreTable()[2], (getBandHeights())[2] + ArrayUtil.getBoardSizes()[2] - (StateAccessors.getPanelHeight() >> 3), boardY, 70, 3);
                            drawClippedIfBoss(canvas, 2, 2, -1, -1);
                            drawClippedIfBoss(canvas, 1, 1, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 2) {
                            drawClippedIfBoss(canvas, 5, 10, GameAccessors.getConfigInts()[4], getHighScoreTable()[4]);
                            drawClippedIfBoss(canvas, 4, 8, -1, GameAccessors.getConfigInts()[2]);
                            drawClippedIfBoss(canvas, 3, 5, -1, getHighScoreTable()[2]);
                            drawClippedIfBoss(canvas, 2, 2, -1, getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 1, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 3) {
                            // The extra upward shift grows with panel height and prpt count; for
                            // example, panel height 320 and count 10 give 320 - 315 = 5.
                            final int n4 = StateAccessors.getPanelHeight() - (325 - StateAccessors.readPrptCount());
                            BitWriter.translate(canvas, 0, -n4);
                            // The band source is the current level's cell value when that cell is
                            // visible or holds an item, else configInts[2]; with n4 = 5 and panel
                            // height 320, it starts at 5 - 40 = -35 and spans bandHeights[2] - 5 +
                            // 40 + 100.
                            drawClipped(canvas, (BitWriter.isCellVisible(AppContext.getCurrentLevel()) || GameAccessors.hasCellItem(AppContext.getCurrentLevel())) ? GameAccessors.getCellValue(AppContext.getCurrentLevel()) : GameAccessors.getConfigInts()[2], n4 - (StateAccessors.getPanelHeight() >> 3), boardY, (getBandHeights())[2] - n4 + (StateAccessors.getPanelHeight() >> 3) + 100, 2);
                            drawClippedIfBoss(canvas, 3, 2, -1, getHighScoreTable()[2]);
                            drawClippedIfBoss(canvas, 2, 0, -1, -1);
                            drawClippedIfBoss(canvas, 1, 0, -1, getHighScoreTable()[0]);
                            BitWriter.translate(canvas, 0, -ArrayUtil.getCameraY(canvas));
                            return;
                        }
                        if (StateAccessors.getMode() == 4) {
                            drawClippedIfBoss(canvas, 4, 7, GameAccessors.getConfigInts()[3], -1);
                            // With more than one player, layer 3 takes the third high-score entry;
                            // with one player it takes configInts[1].
                            final boolean b = AppContext.getPlayerCount() > 1;
                            drawClippedIfBoss(canvas, 3, 3, -1, b ? getHighScoreTable()[2] : GameAccessors.getConfigInts()[1]);
                            drawClippedIfBoss(canvas, 2, 2, GameAccessors.getConfigInts()[1], getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 1, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 5) {
                            drawClippedIfBoss(canvas, 4, 15, GameAccessors.getConfigInts()[3], -1);
                            drawGameOver(canvas);
                            // The game-over graphic is painted twice, the copy offset by (100,
                            // 10), and the translation is undone so later layers keep the earlier
                            // origin.
                            BitWriter.translate(canvas, 100, 10);
                            drawGameOver(canvas);
                            BitWriter.translate(canvas, -100, -10);
                            drawOverlay(canvas);
                            drawClippedIfBoss(canvas, 3, 10, -1, -1);
                            drawClippedIfBoss(canvas, 2, 6, -1, -1);
                            drawClippedIfBoss(canvas, 1, 4, -1, -1);
                            // These two shifts accumulate, so the first extra layer-1 draw sits 27
                            // lower and the second 47 lower than the layer drawn just before them.
                            BitWriter.translate(canvas, 0, 27);
                            drawClippedIfBoss(canvas, 1, 2, -1, -1);
                            BitWriter.translate(canvas, 0, 20);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            BitWriter.translate(canvas, -ArrayUtil.getCameraX(canvas), -ArrayUtil.getCameraY(canvas));
                            return;
                        }
                        if (StateAccessors.getMode() == 6) {
                            drawClippedIfBoss(canvas, 5, 10, GameAccessors.getConfigInts()[4], getHighScoreTable()[4]);
                            drawGameOver(canvas);
                            drawOverlay(canvas);
                            // The overlay is drawn a second time offset by (60, 40), and the shift
                            // is reversed straight after.
                            BitWriter.translate(canvas, 60, 40);
                            drawOverlay(canvas);
                            BitWriter.translate(canvas, -60, -40);
                            drawClippedIfBoss(canvas, 4, 7, -1, getHighScoreTable()[3]);
                            // Resets the drawing colour before the remaining layers so the
                            // overlay's colour does not carry over.
                            StateAccessors.resetColor(canvas);
                            drawClippedIfBoss(canvas, 3, 4, -1, -1);
                            drawClippedIfBoss(canvas, 2, 3, -1, getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 7) {
                            drawClippedIfBoss(canvas, 4, 6, GameAccessors.getConfigInts()[3], getHighScoreTable()[3]);
                            drawClippedIfBoss(canvas, 3, 5, -1, -1);
                            drawClippedIfBoss(canvas, 2, 4, -1, -1);
                            drawClippedIfBoss(canvas, 1, 3, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 8) {
                            drawClippedIfBoss(canvas, 4, 8, GameAccessors.getConfigInts()[3], getHighScoreTable()[3]);
                            drawGameOver(canvas);
                            drawOverlay(canvas);
                            drawClippedIfBoss(canvas, 3, 4, -1, getHighScoreTable()[2]);
                            drawClippedIfBoss(canvas, 2, 2, -1, getHighScoreTable()[1]);
                            // Layer 1 is left out when the key code is in 92 to 96 or is 51 or 52,
                            // and the scene code differs from the hover code.
                            if ((GameAccessor.getKeyCode() >= 92 && GameAccessor.getKeyCode() <= 96 || GameAccessor.getKeyCode() == 51 || GameAccessor.getKeyCode() == 52) && GuardedAccessors.getSceneCode() != GameAccessor.getHoverCode()) {
                                return;
                            }
                            drawClippedIfBoss(canvas, 1, 1, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 9) {
                            drawClippedIfBoss(canvas, 4, 8, GameAccessors.getConfigInts()[3], getHighScoreTable()[3]);
                            drawGameOver(canvas);
                            drawOverlay(canvas);
                            // The second overlay copy is offset by (-80, 20) and the translation
                            // is then reversed.
                            BitWriter.translate(canvas, -80, 20);
                            drawOverlay(canvas);
                            BitWriter.translate(canvas, 80, -20);
                            StateAccessors.resetColor(canvas);
                            drawClippedIfBoss(canvas, 3, 5, -1, -1);
                            drawClippedIfBoss(canvas, 2, 3, -1, -1);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 10) {
                            // Mirrors mode 3 with a 380 base, a quarter-panel margin and band 1;
                            // for example, panel height 400 and count 0 give n5 = 20, so the band
                            // starts at 20 - 100 = -80.
                            final int n5 = StateAccessors.getPanelHeight() - (380 - StateAccessors.readPrptCount());
                            BitWriter.translate(canvas, 0, -n5);
                            // Unlike mode 3, only cell visibility selects the cell value, and the
                            // fallback is configInts[1].
                            drawClipped(canvas, BitWriter.isCellVisible(AppContext.getCurrentLevel()) ? GameAccessors.getCellValue(AppContext.getCurrentLevel()) : GameAccessors.getConfigInts()[1], n5 - (StateAccessors.getPanelHeight() >> 2), boardY, (getBandHeights())[1] - n5 + (StateAccessors.getPanelHeight() >> 2) + 100, 2);
                            drawClippedIfBoss(canvas, 2, 2, -1, getHighScoreTable()[1]);
                            drawGameOver(canvas);
                            drawOverlay(canvas);
                            drawClippedIfBoss(canvas, 1, 0, -1, -1);
                            BitWriter.translate(canvas, 0, -ArrayUtil.getCameraY(canvas));
                            return;
                        }
                        if (StateAccessors.getMode() == 11) {
                            drawClippedIfBoss(canvas, 3, 6, GameAccessors.getConfigInts()[2], getHighScoreTable()[2]);
                            drawGameOver(canvas);
                            drawClippedIfBoss(canvas, 2, 3, -1, getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 12) {
                            // Modes 12, 13 and 15 paint a fixed background colour over the whole
                            // screen before their layers, passing fixed values instead of table
                            // entries.
                            StateAccessors.setColor(canvas, 9161471);
                            BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
                            drawClippedIfBoss(canvas, 3, 4, -1, 14417919);
                            drawClippedIfBoss(canvas, 2, 3, -1, 14417919);
                            drawClippedIfBoss(canvas, 1, 2, -1, 14417919);
                            return;
                        }
                        if (StateAccessors.getMode() == 13) {
                            StateAccessors.setColor(canvas, 15268088);
                            BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
                            // Mode 13 draws only layer 1.
                            drawClippedIfBoss(canvas, 1, 5, -1, 15268088);
                            return;
                        }
                        if (StateAccessors.getMode() == 15) {
                            StateAccessors.setColor(canvas, 2631752);
                            BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
                            drawClippedIfBoss(canvas, 2, 3, -1, getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 16) {
                            drawClippedIfBoss(canvas, 4, 6, GameAccessors.getConfigInts()[3], getHighScoreTable()[3]);
                            // The i-th explosion image uses the i-th entries of the row and column
                            // arrays, so both arrays must be at least as long as the image array.
                            for (int i = 0; i < getExplosionImages().length; ++i) {
                                drawImage(canvas, getExplosionImages()[i], GuardedAccessors.getRowYs()[i], BitWriter.getColumnXs()[i], 33);
                            }
                            drawClippedIfBoss(canvas, 3, 4, -1, getHighScoreTable()[2]);
                            drawClippedIfBoss(canvas, 2, 3, -1, getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            return;
                        }
                        // Reached for every mode without a branch, including 14, negative values
                        // and anything above 16: a band from the fourth high-score entry, then
                        // layers 4 to 1 with the game-over graphic between layers 4 and 3.
                        drawClipped(canvas, getHighScoreTable()[3], (getBandHeights())[3] + ArrayUtil.getBoardSizes()[3], GameAccessors.getBoardY(), (getBandHeights())[2] + ArrayUtil.getBoardSizes()[2], 6);
                        drawClippedIfBoss(canvas, 4, 6, GameAccessors.getConfigInts()[3], getHighScoreTable()[3]);
                        drawGameOver(canvas);
                        drawClippedIfBoss(canvas, 3, 4, -1, getHighScoreTable()[2]);
                        drawClippedIfBoss(canvas, 2, 3, -1, getHighScoreTable()[1]);
                        drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                        return;
                    }
                }
                // Fallback background, drawn whenever the layer conditions above fail.
                StateAccessors.setColor(canvas, 2315859);
                BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
                // With no logo image, the frame stays a plain fill.
                if (getLogoImage() == null) {
                    return;
                }
                // Tile the logo image across the screen, scrolling with the ticks.
                int n = -((AppContext.getScrollTicks() >> 2) % getHeight2(getLogoImage()));
                // Tiles repeat until n reaches boardY, and each one shares the fixed coordinate
                // panelHeight / 8 + height / 2 - 50.
                while (n < GameAccessors.getBoardY()) {
                    drawImage(canvas, getLogoImage(), n, (StateAccessors.getPanelHeight() >> 3) + GameAccessor.getHeight() / 2 - 50, 0);
                    n += getHeight2(getLogoImage());
                }
                StateAccessors.setColor(canvas, 5084791);
                // A second fill in another colour begins the logo's width past that same fixed
                // coordinate, covering the area after the tile strip.
                BitWriter.fillRect(canvas, 0, (StateAccessors.getPanelHeight() >> 3) + GameAccessor.getHeight() / 2 - 50 + getImageWidth(getLogoImage()), boardY, GameAccessor.getHeight());
            }
            catch (Exception ex) {}
        }
    }

    // Opens the current text dialog with the given message.
    public static void showAlert(final String s) {
        // The dialog is the current menu itself, given the message and a HudElement sized from the
        // alert width and height.
        GameAccessor.openDialog(GameAccessor.getCurrentMenu(), s, null, new HudElement(AppContext.getAlertWidth(), StateAccessors.getAlertHeight(), 8882, null), null);
        GameScreen.currentMenu = GameAccessor.getCurrentMenu();
        // Flags the dialog's content as changed after the message has been set.
        GameAccessor.getCurrentMenu().contentChanged = true;
    }

}
