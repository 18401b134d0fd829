/*
 * Holds game state in shared static fields and supplies the drawing, dialog and input helpers that
 * work on it. drawLayer is the main drawing path: it tiles one background layer across the screen
 * with a horizontal parallax offset and a vertical shift from the clamped scroll speed. It then
 * fills the bands above and below the layer and hands the layer's bottom edge to the entity
 * registry. startGame resets shared flags and lists in a fixed order before the session starts,
 * and the message helpers route text into the default dialog.
 */
package main;
import javax.microedition.lcdui.Image;
import unnamed.BinaryReader;
import unnamed.CanvasHelper;
import unnamed.GameBoard;
import unnamed.GameSession;
import unnamed.EventListener;
import unnamed.MenuScreen;
import unnamed.GameAccessor;
import unnamed.Dialog;
import unnamed.BoundedVector;
import unnamed.EntityRegistry;
import unnamed.GuardedAccessors;
import unnamed.MainMenuScreen2;
import unnamed.MessageDialog2;
import unnamed.GameCanvas;
import unnamed.TileMap;
import unnamed.GameScreen3;
import unnamed.HudElement;
import unnamed.ArrayUtil;
import unnamed.EntityController;
import unnamed.GameAccessors;

/**
 * All state is static, so every caller shares one copy of the scroll, animation and menu fields.
 */
public final class GameScreen extends GameCanvas implements EventListener {
    public static boolean active;
    public static int pointerX;
    public static int boardTop;
    public static int frameCounter;
    public static boolean cursorVisible;
    public static int currentMode;
    public static boolean isVisible;
    public static boolean soundEnabled;
    public static int[] slotScores;
    public static boolean fireEnabled;
    private static int[] buttonYs;
    public static Dialog nextMenu;
    public static GameBoard gameBoard;
    /**
     * Set by showMessage2 to the default dialog when a message matches none of its filter
     * segments.
     */
    public static Dialog currentMenu;
    public static boolean isRunning;
    public static boolean canInput;
    public static int lives;
    public static Image[] bulletImages;
    public static MainMenuScreen2 tileTable;
    public static boolean debugMode;
    private static int[] healthBarYs;
    private static Image bannerImage;
    private static int currentLevel;
    /**
     * Per-layer increments that drawLayer adds to layerScrolls each time it draws, but only for
     * layers whose scroll is already nonzero.
     */
    private static int[] layerSpeeds;
    private static BoundedVector activeScreen;
    /**
     * Accumulated per-layer horizontal scroll; drawLayer adds it to the camera X before applying
     * the parallax shift.
     */
    public static int[] layerScrolls;
    /**
     * Per-layer right-shift applied to camera X plus scroll; a zero entry makes drawLayer tile
     * that layer from x = 0 with no horizontal movement.
     */
    public static int[] layerOffsets;
    private static long tickStamp;
    public static GameScreen instance;
    private static BoundedVector bossSprite;
    public static boolean gameOver;
    private static BoundedVector cachedLevel;
    private static Image[] layerImages;
    public static MenuScreen backBuffer;
    private static int[] powerUpXs;
    public static MenuScreen gameMap;
    public static unnamed.GameScreen2 secondaryScreen;
    public static int[] healthBarXs;
    private static Image backgroundImage;
    private static int menuIndex;
    /**
     * Frame counter for drawAnimatedFrame, kept in 0..999 by wrapping back to 0 when it reaches
     * 1000.
     */
    private static int animationTick;
    private static int scrollX;
    private static int scrollY;
    private static int messageTimer;

    /**
     * Picks a 16x16 cell from a vertical strip, using the tick read before it is advanced. With 13
     * as that tick and a frame count of 9, cell 13 % 9 = 4 is used, read from source y = 4 << 4 =
     * 64.
     */
    public static void drawAnimatedFrame(int x, int y, CanvasHelper canvas) {
        int frameId = getAnimationTick();
        int frameMod;
        // Stage type 7 cycles through 8 cells and every other stage through 9.
        if (AppContext.getStageType() == 7) {
           frameMod = 8;
        } else {
            frameMod = 9;
        }

        // advance the animation tick, wrapping at 1000
        animationTick = getAnimationTick() + 1;

        if (animationTick == 1000) {
            animationTick = 0;
        }

        Image activeImage;

        // The background image is used only when guardedHashCode is positive; otherwise null is
        // passed to drawImageRegion.
        if (GuardedAccessors.guardedHashCode() > 0) {
            activeImage = backgroundImage;
        } else {
            activeImage = null;
        }

        drawImageRegion(canvas, activeImage, 0, ((frameId %  frameMod) << 4), 16, 16, 0, x, y, 3);
    }

    /**
     * Resets session-wide flags, lists and menu state, then starts the session through the given
     * object only while the session state is not positive. Any exception stops the sequence where
     * it occurs and is discarded, so the later steps are skipped.
     */
    public static void startGame(GameSession gameScreen) {
        try {
            unnamed.Actor.debugEnabled = false;
            unnamed.Actor.stopped = false;
            AppContext.clearSession();
            unnamed.GameScreen2.soundOn = false;
            TileMap.resetOffsetX = 0;
            TileMap.resetOffsetY = 0;

            if (GameAccessor.getSessionState() <= 0) {
                unnamed.Actor.clearInstance();
            }

            if (ArrayUtil.getListSize() <= 0) {
                GameScreen3.resetInstance();
            }

            // The list size is read again after resetInstance, so registerDefaults runs only if
            // the list is still empty at that point.
            if (ArrayUtil.getListSize() <= 0) {
                GameScreen3.registerDefaults();
            }

            // The list is cleared before the version and title-screen items are added, so those
            // two become its first entries.
            ArrayUtil.clearList();
            GuardedAccessors.addItem(AppContext.toItem(GameAccessors.getVersionValue()));

            GuardedAccessors.addItem(AppContext.toItem(GameAccessor.getTitleScreen()));
            GameAccessor.getTitleScreen().titleText2 = null;
            MessageDialog2.activeDialog = null;

            BinaryReader.active = false;
            AppContext.setPointer(-1, -1);
            StateAccessors.setTarget(GameAccessors.getPendingMessage());

            GameScreen3.clipTop = 100;

            GameAccessor.getMenuScreen().cursorPos = 0;
            // The item count becomes -1 when BitWriter reports ready and 0 otherwise. The cursor
            // is reset first, so the menu is pushed in its initial state.
            GameAccessor.getMenuScreen().itemCount = BitWriter.isReady() ? -1 : 0;

            GuardedAccessors.pushMenu(GameAccessor.getMenuScreen());

            gameMap = null;

            GameScreen3.paused = true;

            StateAccessors.setTarget(ArrayUtil.getSelection());
            // These targets are conditional; when a condition fails, null is passed instead of the
            // object.
            StateAccessors.setTarget(GameAccessor.getSessionState() < 0 ? GameScreen3.focusedItem : null);
            StateAccessors.setTarget(BitWriter.getMaxCount() > 0 ? GameScreen3.bossSprite : null);
            StateAccessors.setTarget(GuardedAccessors.guardedHashCode() >= 0 ? GameScreen3.cameraPos : null);
            StateAccessors.setTarget(GameAccessor.getBannerPalette());

            StateAccessors.setTarget(GuardedAccessors.getLastKey());
            StateAccessors.setTarget(BitWriter.getLastValue());
            StateAccessors.setTarget(GuardedAccessors.getPendingCount());

            BitWriter.getScreen2().soundOn = false;
            GameAccessor.getMenuScreen().dirtyFlag = false;

            StateAccessors.setTarget(GameAccessors.readUnsignedByteOrZero(GameAccessor.getMenuScreen()));

            // getMenuOf can return null here, so the flag is cleared only when a menu exists.
            if (StateAccessors.getMenuOf(GameAccessor.getMenuScreen()) != null) {
                StateAccessors.getMenuOf(GameAccessor.getMenuScreen()).mainMenu = false;
            }

            GuardedAccessors.setFocus(GuardedAccessors.getFocusedScreen());
            GuardedAccessors.setFocus(GameAccessor.getFrameSet());

            // The passed session is started only when the session state is zero or negative.
            if (GameAccessor.getSessionState() <= 0) {
                gameScreen.startGame();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Draws at the negated grid offsets, then draws a box covering BitWriter's width and the full
     * screen height.
     */
    public static void drawBackground(CanvasHelper canvas) {
        BitWriter.drawAt(canvas, -ArrayUtil.getGridWidth(canvas), -ArrayUtil.getGridHeight(canvas));
        GuardedAccessors.drawBox(canvas, 0, 0, BitWriter.getWidthValue(), GameAccessor.getScreenHeight());
    }

    /**
     * i is 1-based and index is its 0-based form. For the last layer in a boss or timed state, a
     * frame and a full-screen region are drawn instead of tiles. transformFlag sets how strongly
     * the clamped scroll speed raises the layer, and clipLeft or clipRight of -1 skip the band
     * above or below it.
     */
    private static void drawLayer(CanvasHelper canvas, int i, int transformFlag, int clipLeft, int clipRight) {
        int index = i - 1;
        try {
            if (index == GuardedAccessors.getLayerImages().length - 1 && ((BitWriter.isBossLevel(AppContext.getCurrentState()) || GameAccessors.isTimed(AppContext.getCurrentState())))) {
                StateAccessors.drawFrame(canvas, GameAccessors.toByteArray2(AppContext.getCurrentState()));

                BitWriter.drawRegion(canvas, 0, 0, BitWriter.getWidthValue(), GameAccessor.getScreenHeight());

                // Levels 2, 4 and 7 also draw the game-over and overlay graphics on top of that
                // full-screen region.
                if (StateAccessors.getCurrentLevel() == 2 || StateAccessors.getCurrentLevel() == 4 ||
                        StateAccessors.getCurrentLevel() == 7) {
                    drawGameOver(canvas);
                    drawOverlay(canvas);
                }

                if ((GameAccessors.isTimed(AppContext.getCurrentState()) && (!GameAccessors.isConfigured()))) {
                    CanvasHelper canvas1 = canvas;
                    if (AppContext.getPendingCount() > 0) {
                        EntityController.update(canvas1);
                    }
                }
            } else if (GuardedAccessors.getLayerImages() != null && GuardedAccessors.getLayerImages()[index] != null) {
                // Only layers already scrolling keep accumulating their speed, so a layer whose
                // scroll is 0 stays still.
                if (getLayerScrolls()[index] != 0) {
                    getLayerScrolls()[index] += (GameAccessor.getSessionState() <= 0 ? layerSpeeds : null)[index];
                }

                int scrollOffset;

                // The scroll speed is capped at the screen height, which limits how far shifted
                // layers can be raised.
                if ((scrollOffset = StateAccessors.getScrollSpeed()) > GameAccessor.getScreenHeight()) {
                    scrollOffset = GameAccessor.getScreenHeight();
                }

                if (getLayerOffsets()[index] != 0) {
                    // The start x is minus ((cameraX + scroll) >> offset) mod tile width, so the
                    // first tile starts at or left of 0. With cameraX 100, scroll 0, shift 1 and
                    // tile width 64, tiles are drawn at -50, 14, 78 and so on, up to getMaxRows.
                    for (int k = -((AppContext.getCameraX() + getLayerScrolls()[index] >> getLayerOffsets()[index]) %
                            ArrayUtil.getTileWidths()[index]); k < GameAccessors.getMaxRows(); k += ArrayUtil.getTileWidths()[index]) {
                        Image activeImage = GuardedAccessors.getLayerImages()[index];
                        int activeTop = getLayerTops()[index];
                        int activeSpeed;

                        // A zero or negative flag leaves the layer unshifted; otherwise scroll
                        // speed 80 with flag 2 raises it by 20.
                        if (transformFlag > 0) {
                            activeSpeed = scrollOffset >> transformFlag;
                        } else {
                            activeSpeed = 0;
                        }

                        drawImage(canvas, activeImage, k, activeTop - activeSpeed, 0);
                    }
                } else {
                    for (int k = 0; k < GameAccessors.getMaxRows(); k += ArrayUtil.getTileWidths()[index]) {
                        Image activeImage = GuardedAccessors.getLayerImages()[index];
                        int activeTop = getLayerTops()[index];
                        int activeSpeed;
                        if (transformFlag > 0) {
                            activeSpeed = scrollOffset >> transformFlag;
                        } else {
                            activeSpeed = 0;
                        }

                        int scrolledTop = activeTop - activeSpeed;

                        drawImage(canvas, activeImage, k, scrolledTop, 0);
                    }
                }

                // The band above the layer runs from the shifted top down to this layer's top for
                // index getAmmoCount() - 1. For other layers it covers the gap between the
                // previous layer's bottom (its top plus tile height) and this layer's top.
                if (clipLeft != -1) {
                    if (index == getAmmoCount() - 1) {
                        drawClipped(canvas, clipLeft, -(scrollOffset >> transformFlag), GameAccessors.getMaxRows(), getLayerTops()[index], transformFlag);
                    } else {
                        drawClipped(canvas, clipLeft,
                                getLayerTops()[index - 1] + ArrayUtil.getTileHeights()[index - 1], GameAccessors.getMaxRows(),
                                getLayerTops()[index] - (getLayerTops()[index - 1] + ArrayUtil.getTileHeights()[index - 1]), transformFlag);
                    }
                }

                // The band below starts at this layer's bottom. For layer 0 it reaches the level
                // height; for others it reaches 80 past the previous layer's top.
                if (clipRight != -1) {
                    if (index == 0) {
                        drawClipped(canvas, clipRight, getLayerTops()[index] + ArrayUtil.getTileHeights()[index],
                                GameAccessors.getMaxRows(), StateAccessors.getLevelHeight() - (getLayerTops()[index] + ArrayUtil.getTileHeights()[index]), transformFlag);
                    } else {
                        drawClipped(canvas, clipRight, getLayerTops()[index] + ArrayUtil.getTileHeights()[index],
                                GameAccessors.getMaxRows(),
                                getLayerTops()[index - 1] - (getLayerTops()[index] + ArrayUtil.getTileHeights()[index]) + 80, transformFlag);
                    }
                }

                // The level-specific decorations below are drawn only when the current mode equals
                // the boss type.
                if (GuardedAccessors.getCurrentMode() == BitWriter.getBossType()) {
                    if (i == 1 && StateAccessors.getCurrentLevel() == 11 && GuardedAccessors.getRound() == 0) {
                        drawImage(canvas, getOverlayImage(), -(AppContext.getCameraX() >> getLayerOffsets()[0]) + 400, getLayerTops()[0] + 30 - (scrollOffset >> 2), ArrayUtil.getSpacing());
                    }

                    if (i == 1 && StateAccessors.getCurrentLevel() == 13) {
                        drawImage(canvas, GuardedAccessors.getLayerImages()[1], -(AppContext.getCameraX() >> getLayerOffsets()[0]) + 200, getLayerTops()[0] - (scrollOffset >> 3) + 30, 0);

                        Image activeImage = GuardedAccessors.getLayerImages()[1];
                        int activeWidth = ArrayUtil.getTileWidths()[1];
                        int activeHeight = ArrayUtil.getTileHeights()[1];
                        int activeX = -(AppContext.getCameraX() >> getLayerOffsets()[0]);
                        // A second copy of layer 1's image is drawn one tile width to the right of
                        // the first, with transform argument 2.
                        drawImageRegion(canvas, activeImage, 0, 0, activeWidth, activeHeight, 2, ArrayUtil.getTileWidths()[1] + (activeX + 200),
                                getLayerTops()[0] - (scrollOffset >> 3) + 30, 0);
                    }

                    if (i == 3 && GameAccessor.getDifficulty() == 1) {
                        // The title image is stacked vertically at a fixed x, stepping by its
                        // width, as many times as the total width divides by that width.
                        for (int k4 = 0; k4 < AppContext.getTotalWidth() / getImageWidth(getTitleImage()); k4++) {
                            drawImage(canvas, getTitleImage(), -(AppContext.getCameraX() >> getLayerOffsets()[2]) + 300,
                                    getImageWidth(getTitleImage()) * k4 - (scrollOffset >> 3), 0);
                        }
                    }
                }

                // The layer's scrolled left edge and shifted bottom edge are passed to
                // applyToMatching, but only while the gate hash is not positive.
                int worldX = -(AppContext.getCameraX() + getLayerScrolls()[index] >> getLayerOffsets()[index]);
                int worldY = getLayerTops()[index] + ArrayUtil.getTileHeights()[index] - (scrollOffset >> transformFlag);
                int layerIndex2 = index;
                int worldYAdj = worldY;
                int worldXAdj = worldX;
                CanvasHelper canvas1 = canvas;
                if (GameAccessors.getGateHash() <= 0) {
                    EntityRegistry.applyToMatching(canvas1, worldXAdj, worldYAdj, layerIndex2);
                }
            }
        } catch (Exception e) {
            // An exception is printed and the rest of this layer's drawing is skipped.
            GameAccessors.printThrowable(e);
        }
    }

    /**
     * Draws a frame for itemID, then a region whose placement follows the clamped scroll speed.
     */
    private static void drawScrollingItem(CanvasHelper canvas, int itemID, int worldY, int clipLeft, int clipRight, int transformFlag) {
        StateAccessors.drawFrame(canvas, itemID);

        int scrollValue;
        if ((scrollValue = StateAccessors.getScrollSpeed()) > GameAccessor.getScreenHeight()) {
            scrollValue = GameAccessor.getScreenHeight();
        }

        int cropTop;
        // cropTop and cropBot always get the same value, scroll >> transformFlag, or 0 when the
        // flag is 0. So the y argument moves up by exactly the amount the last argument grows.
        if (transformFlag != 0) {
            cropTop = scrollValue >> transformFlag;
        } else {
            cropTop = 0;
        }

        int cropBot;
        if (transformFlag != 0) {
            cropBot = scrollValue >> transformFlag;
        } else {
            cropBot = 0;
        }

        BitWriter.drawRegion(canvas, 0, worldY - cropTop, clipLeft, clipRight + cropBot);
    }

    /**
     * Records the text and its key before any filtering, so even filtered messages are stored.
     */
    public static void showMessage2(String message) {
        ArrayUtil.addText(message);

        GuardedAccessors.recordKey(message);

        // A message that matches any of the four string-data segments stops here with no dialog.
        // Only unmatched messages open the default dialog, and they set currentMenu rather than
        // pushing it as showTimedMessage does.
        if (!GuardedAccessors.matchesAny(message, ArrayUtil.checkSegment(getStringData(), 651, 29, 1420))) {
            if (!GuardedAccessors.matchesAny(message, GameAccessor.checkSegment(getStringData(), 680, 35, 1846))) {
                if (!GuardedAccessors.matchesAny(message, ArrayUtil.checkSegment(getStringData(), 715, 25, 2575))) {
                    if (!GuardedAccessors.matchesAny(message, GameAccessor.checkSegment(getStringData(), 740, 21, 547))) {
                        GameAccessor.createDialog(GameAccessor.getDefaultMenu(), message, null, new HudElement(BitWriter.getHostName(), StateAccessors.getFontName(), 8882, null), null);
                        currentMenu = GameAccessor.getDefaultMenu();
                    }
                }
            }
        }
    }

    /**
     * Fills the default dialog with a HUD element using the given font flag, then pushes it so it
     * is shown.
     */
    public static void showTimedMessage(String timedMessage, int fontFlag) {
        GameAccessor.createDialog(GameAccessor.getDefaultMenu(), timedMessage, null,
                new HudElement(BitWriter.getHostName(), StateAccessors.getFontName(), fontFlag, null), null);
        AppContext.pushDialog(GameAccessor.getDefaultMenu());
    }

    /**
     * The two HUD elements go into the third and fifth dialog slots and the fourth is null, which
     * is the reverse of the slot use in showTimedMessage.
     */
    public static void showDialog(String dialogString, HudElement activeFlag, HudElement cachedFont) {
        GameAccessor.createDialog(GameAccessor.getDefaultMenu(), dialogString, activeFlag, null, cachedFont);
        AppContext.pushDialog(GameAccessor.getDefaultMenu());
    }

    /**
     * Passes the string to StateAccessors.setText for the focused screen with 0 as the last
     * argument, and skips the call when isEmpty reports that screen empty.
     */
    public static void playSound(String i) {
        if (!(GameAccessors.isEmpty(GuardedAccessors.getFocusedScreen()))) {
            StateAccessors.setText(GuardedAccessors.getFocusedScreen(), i, 0);
        }
    }

    /**
     * Returns false unless input is enabled or a drag is in progress. Both edges are inclusive, so
     * x 10 with width 20 accepts pointer x from 10 through 30, which is 21 pixels.
     */
    public static boolean isTouchInside(int x, int y, int width, int height) {
        if (!AppContext.isInputEnabled() && !GameAccessor.isDragging()) {
            return false;
        } else if (GuardedAccessors.getPointerX() >= x && GuardedAccessors.getPointerX() <= x + width) {
            return GameAccessor.getPointerY() >= y && GameAccessor.getPointerY() <= y + height;
        } else {
            return false;
        }
    }

    /**
     * Scans healthBarXs for i. Each match gets a randomInt(0, 2) roll, and a roll of 0 resets flag
     * 0 and returns. A failed roll keeps scanning, so duplicate entries give extra rolls.
     */
    private static void checkBlockedTile(int i) {
        for (int index = 0; index < getHealthBarXs().length; index++) {
            if (i == getHealthBarXs()[index]) {
                if (ArrayUtil.randomInt(0, 2) == 0) {
                    StateAccessors.resetFlag(0);
                    return;
                }
            }
        }
    }
}
