/*
 * Draws one full game frame in paint. The layers go in order: scene, player and target, HUD and
 * chat, dialog or board, effect layers, pointer arrow and cursor, held and floating items, loading
 * screen, debug overlays, menu icons and message lines, each over the earlier ones. Every draw
 * goes through the CanvasHelper returned for this canvas, whose graphics field is set first so all
 * layers write to the Graphics the platform passes in. Translation is undone before the world
 * entities, before the screen-fixed layers, and again inside the cursor block after it shifts into
 * world coordinates.
 */
package main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import unnamed.AbstractScene;
import unnamed.BitmapFont;
import unnamed.CanvasHelper;
import unnamed.ChatManager;
import unnamed.DrawableItem;
import unnamed.EntityRegistry;
import unnamed.GameAccessor;
import unnamed.GameBoard;
import unnamed.GameCanvas;
import unnamed.GameHelper;
import unnamed.GameSettings;
import unnamed.GameState;
import unnamed.GameUtil;
import unnamed.GuardedAccessors;
import unnamed.HudRenderer;
import unnamed.InfoPanel;
import unnamed.MainMenuScreen2;
import unnamed.MenuScreen;
import unnamed.PopupDialog;
import unnamed.Protocol;
import unnamed.Renderable;
import unnamed.ScreenOverlay;
import unnamed.SoundManager;
import unnamed.SpriteSheet;

/**
 * Canvas that also implements Renderable; paint reads game state through static accessors of other
 * classes and keeps its own bookkeeping in the static fields below.
 */
public final class GameScreen extends GameCanvas implements Renderable {
    public static int displayMode;
    public static MenuScreen backBuffer;
    public static SoundManager soundManager;
    public static MainMenuScreen2 hintSprite;
    public static InfoPanel currentMenu;
    public static Image[] bannerFrames;
    public static int selectedIndex;
    public static int[] scoreTable;
    public static SpriteSheet activeScreen;
    public static Image[] buttonFrames;
    public static int[] buttonXs;
    public static int[] buttonYs;
    public static boolean paused;
    public static int baseY;
    private static boolean blinkOn;
    private static int blinkCounter;
    private static int[] guardSlots;
    private static Image backgroundImage;
    private static boolean fireEnabled;
    /**
     * Frames painted since the current one-second window began; paint resets it when the window
     * ends and holds it at one whenever World.guardLevel() is not positive.
     */
    private static int frameCount;
    private static int maxHealth;
    private static SpriteSheet bossSprite;
    private static int[] counters;
    private static Image backgroundImage2;
    private static Image[][] tileImages;
    public static int currentLevel;
    public static Image bannerImage;
    public static boolean isTouchMode;
    public static boolean noClip;
    private static int bannerX;
    private static long lastSaveTime;
    private static SpriteSheet cachedLevel;
    /**
     * Handed to Engine.setActiveSprite at the start of each paint, but only while
     * GameState.guardOffset() is negative; otherwise null is passed.
     */
    private static SpriteSheet overlaySprite;
    private static boolean bonusActive;
    private static Image cursorImage;
    private static Image[] bulletImages;
    private static int bannerY;
    private static int boardTop;
    public static boolean hasNextLevel;
    public static boolean debugMode;
    public static boolean gameOver;
    public static GameScreen instance;
    public static boolean active;
    /**
     * Time in milliseconds at which the current frame-count window ends; paint moves it forward by
     * 1000 each time the clock passes it.
     */
    private long fpsTickTime;

    public final void paint(Graphics graphics) {
        // Stores the platform Graphics in this canvas's helper first, because every later draw
        // reaches the screen through that helper.
        canvasHelper(this).graphics = graphics;
        // frame counter, restarted once a second
        if (Engine.currentTimeMillis() > getFpsTickTime(this)) {
            // The deadline steps from its previous value, not from the current time, so after a
            // gap of several seconds the count is reset on each frame until the deadline catches
            // up with the clock.
            fpsTickTime = getFpsTickTime(this) + 1000L;
            GameScreen.frameCount = 0;
        }
        int previousCount;
        // With a positive World.guardLevel() the count keeps growing; otherwise it restarts, so
        // frameCount ends as the previous value plus one or exactly 1.
        if (World.guardLevel() > 0) {
            previousCount = GameScreen.frameCount;
        } else {
            previousCount = 0;
        }
        GameScreen.frameCount = previousCount + 1;
        SpriteSheet sprite;
        if (GameState.guardOffset() < 0) {
            sprite = GameScreen.overlaySprite;
        } else {
            sprite = null;
        }
        Engine.setActiveSprite(sprite);
        if (GuardedAccessors.currentScene() != null) {
            AbstractScene scene = GuardedAccessors.currentScene();
            CanvasHelper sceneHelper = canvasHelper(this);
            // The scene paints only while GameAccessor.guardDepth() is zero or less.
            if (GameAccessor.guardDepth() <= 0) {
                scene.paint(sceneHelper);
            }
        }
        // Translates by the negated values GameState reports for the helper, returning the origin
        // to the top left before the entities are drawn; a reported translation of (-40, 12) is
        // undone by translating (40, -12).
        Viewport.translate(canvasHelper(this), -GameState.translateX(canvasHelper(this)),
                -GameState.translateY(canvasHelper(this)));
        // Clips to the whole screen, width by height, so the entities below can draw anywhere on
        // it.
        GuardedAccessors.setClip(canvasHelper(this), 0, 0, Viewport.width(), GameAccessor.height());
        // Target and both attachments are drawn only while the player is visible, and the target
        // is null-checked before each use.
        if (GameAccessor.isVisible(GameAccessor.player())) {
            GuardedAccessors.drawEntity(GameAccessor.player(), canvasHelper(this));
            if (GameUtil.target() != null && GameAccessor.isVisible(GameUtil.target())) {
                GuardedAccessors.drawEntity(GameUtil.target(), canvasHelper(this));
            }
            if (World.attachmentOf(GameAccessor.player()) != null
                    && GameAccessor.isShown(World.attachmentOf(GameAccessor.player()))) {
                GuardedAccessors.drawEntity(World.attachmentOf(GameAccessor.player()), canvasHelper(this));
            }
            if (GameUtil.target() != null && World.attachmentOf(GameUtil.target()) != null
                    && GameAccessor.isShown(World.attachmentOf(GameUtil.target()))) {
                GuardedAccessors.drawEntity(World.attachmentOf(GameUtil.target()), canvasHelper(this));
            }
        }
        if (GameAccessor.isHudEnabled()) {
            CanvasHelper hudHelper = canvasHelper(this);
            if (World.guardLevel() > 0) {
                HudRenderer.draw(hudHelper);
            }
        }
        CanvasHelper chatHelper = canvasHelper(this);
        if (World.guardLevel() > 0) {
            ChatManager.draw(chatHelper);
        }
        // A dialog and the board are exclusive: when a dialog exists the board is skipped, even
        // when the dialog itself is not painted because GameUtil.guardIndex() is positive.
        if (GameAccessor.activeDialog() != null) {
            PopupDialog dialog = GameAccessor.activeDialog();
            CanvasHelper dialogHelper = canvasHelper(this);
            if (GameUtil.guardIndex() <= 0) {
                dialog.paint(dialogHelper);
            }
        } else if (GameState.isBoardVisible(Viewport.board())) {
            GameBoard board = Viewport.board();
            CanvasHelper boardHelper = canvasHelper(this);
            if (Viewport.guardValue() >= 0) {
                board.paint(boardHelper);
            }
        }
        // Background and effects layers follow the dialog or board, so they appear over them.
        Viewport.drawLayer(GameUtil.backgroundLayer(), canvasHelper(this));
        Viewport.drawLayer(GameAccessor.effectsLayer(), canvasHelper(this));
        if (Engine.overlayFor(World.mainScene()) != null) {
            ScreenOverlay overlay = Engine.overlayFor(World.mainScene());
            CanvasHelper overlayHelper = canvasHelper(this);
            if (GameState.guardOffset() <= 0) {
                overlay.paint(overlayHelper);
            }
        }
        if (GameState.selectedItem() != null) {
            GuardedAccessors.drawEntity(GameState.selectedItem(), canvasHelper(this));
        }
        CanvasHelper pointerHelper = canvasHelper(this);
        // The pointer arrow and cursor are drawn only while nothing is held and the focused entity
        // is neither hidden nor locked.
        if (Engine.heldItem() == null && !Viewport.isHidden(GuardedAccessors.focusedEntity())
                && !Viewport.isLocked(GuardedAccessors.focusedEntity())) {
            // blinking arrow at the view edge that points towards a pointer outside the view
            try {
                boolean showArrow;
                if (GameUtil.guardIndex() <= 0) {
                    showArrow = GameSettings.showOffscreenArrow;
                } else {
                    showArrow = false;
                }
                // The arrow shows only with the setting on and the pointer on or outside an edge
                // of the view rectangle. It also needs tick % 10 between 5 and 9, so it blinks on
                // for five ticks and off for five. No item may be selected or held, the player
                // must be invisible, and GameState.isInWorld() must hold.
                if (showArrow && (GameAccessor.pointerX() <= World.viewX()
                        || GameAccessor.pointerX() >= World.viewX() + GameUtil.viewWidth()
                        || GameAccessor.pointerY() <= Engine.viewY()
                        || GameAccessor.pointerY() >= Engine.viewY() + Engine.viewHeight())
                        && GameAccessor.tick() % 10 >= 5 && GameState.selectedItem() == null
                        && Engine.heldItem() == null && !GameAccessor.isVisible(GameAccessor.player())
                        && GameState.isInWorld()) {
                    // dx and dy are the pointer's offset from the focused entity; their signs pick
                    // the side, and the larger magnitude picks a side edge rather than the top or
                    // bottom edge.
                    int dx = GameAccessor.pointerX() - GuardedAccessors.xOf(GuardedAccessors.focusedEntity());
                    int dy = GameAccessor.pointerY() - GameAccessor.yOf(GuardedAccessors.focusedEntity());
                    int arrowX;
                    int arrowY;
                    int transform;
                    // Right-side cases. A mainly horizontal offset puts the arrow 10 pixels from
                    // the right edge and 30 below the middle, or 10 in compact mode; a mainly
                    // vertical one centres it on the bottom or top edge. With a 240 by 320 view,
                    // dx 50 and dy 20 give (230, 190) with transform 0.
                    if (dx > 0 && dy >= 0) {
                        if (GameUtil.abs(dx) >= GameUtil.abs(dy)) {
                            arrowX = GameUtil.viewWidth() - 10;
                            arrowY = Engine.viewHeight() / 2 + 30;
                            if (Viewport.isCompact()) {
                                arrowY = Engine.viewHeight() / 2 + 10;
                            }
                            transform = 0;
                        } else {
                            arrowX = GameUtil.viewWidth() / 2;
                            arrowY = Engine.viewHeight() - 10;
                            transform = 5;
                        }
                    } else if (dx >= 0 && dy < 0) {
                        if (GameUtil.abs(dx) >= GameUtil.abs(dy)) {
                            arrowX = GameUtil.viewWidth() - 10;
                            arrowY = Engine.viewHeight() / 2 + 30;
                            if (Viewport.isCompact()) {
                                arrowY = Engine.viewHeight() / 2 + 10;
                            }
                            transform = 0;
                        } else {
                            arrowX = GameUtil.viewWidth() / 2;
                            transform = 6;
                            arrowY = 10;
                        }
                    } else {
                        // Left-side offsets get zeros here and the chain below sets them. An
                        // offset of exactly (0, 0) matches neither chain and leaves the arrow at
                        // (0, 0) with transform 0.
                        transform = 0;
                        arrowY = 0;
                        arrowX = 0;
                    }
                    // Left-side cases mirror the right: 10 pixels from the left edge with
                    // transform 3 for mainly horizontal offsets. When dx is 0 and dy negative both
                    // chains match, and both choose the top edge, so the overwrite changes
                    // nothing.
                    if (dx < 0 && dy >= 0) {
                        if (GameUtil.abs(dx) >= GameUtil.abs(dy)) {
                            arrowY = Engine.viewHeight() / 2 + 30;
                            if (Viewport.isCompact()) {
                                arrowY = Engine.viewHeight() / 2 + 10;
                            }
                            transform = 3;
                            arrowX = 10;
                        } else {
                            arrowX = GameUtil.viewWidth() / 2;
                            arrowY = Engine.viewHeight() - 10;
                            transform = 5;
                        }
                    } else if (dx <= 0 && dy < 0) {
                        if (GameUtil.abs(dx) >= GameUtil.abs(dy)) {
                            arrowY = Engine.viewHeight() / 2 + 30;
                            if (Viewport.isCompact()) {
                                arrowY = Engine.viewHeight() / 2 + 10;
                            }
                            transform = 3;
                            arrowX = 10;
                        } else {
                            arrowX = GameUtil.viewWidth() / 2;
                            transform = 6;
                            arrowY = 10;
                        }
                    }
                    // Prepares the helper through Engine.beginOverlay before the arrow is drawn.
                    Engine.beginOverlay(pointerHelper);
                    // Draws a 13 by 16 region of the arrow image at the computed point with the
                    // chosen transform code.
                    drawRegion(pointerHelper, GameState.arrowImage(), 0, 0, 13, 16, transform, arrowX, arrowY,
                            GameState.arrowAnchor());
                }
            } catch (Exception e) {}
            // Any exception while placing or drawing the arrow is dropped, so the cursor and the
            // rest of the frame still draw. The cursor needs board mode 0 and the setting on,
            // which is forced off when World.guardLevel() is not positive. There must be no
            // pending action and no drag, the main scene must be current, and the player must be
            // invisible or have no actions.
            if (Viewport.modeOf(Viewport.board()) == 0) {
                boolean showCursor;
                if (World.guardLevel() > 0) {
                    showCursor = GameSettings.showCursor;
                } else {
                    showCursor = false;
                }
                if (showCursor && GuardedAccessors.pendingAction() == null && !GameState.isDragging()
                        && GuardedAccessors.currentScene() == World.mainScene()
                        && (!GameAccessor.isVisible(GameAccessor.player())
                        || GameUtil.actionCount(GameAccessor.player()) == 0)) {
                    if (GameState.isInWorld()) {
                        // In the world, shifts by the negated view position so pointer coordinates
                        // land on screen; a pointer x of 300 with a view x of 120 is drawn at 180.
                        Viewport.translate(pointerHelper, -World.viewX(), -Engine.viewY());
                    }
                    if (GameState.cursorMode() == 0) {
                        // Mode 0 draws the whole cursor image 15 pixels left of the pointer; mode
                        // 1 draws a 14 by 16 region with transform code 2, 15 pixels right of it.
                        drawImage(pointerHelper, World.cursorImage(), GameAccessor.pointerX() - 15,
                                GameAccessor.pointerY(), 0);
                    }
                    if (GameState.cursorMode() == 1) {
                        drawRegion(pointerHelper, World.cursorImage(), 0, 0, 14, 16, 2, GameAccessor.pointerX() + 15,
                                GameAccessor.pointerY(), Viewport.cursorAnchor());
                    }
                    boolean showHint;
                    if (GuardedAccessors.guardFlag() >= 0) {
                        showHint = GameSettings.showCursorHint;
                    } else {
                        showHint = false;
                    }
                    if (showHint) {
                        drawImage(pointerHelper, GameAccessor.cursorHintImage(), GameAccessor.pointerX(),
                                GameAccessor.pointerY(), 3);
                    }
                    // Undoes this block's translation the same way as before the entities, so
                    // later layers start from the origin again.
                    Viewport.translate(pointerHelper, -GameState.translateX(pointerHelper),
                            -GameState.translateY(pointerHelper));
                }
            }
        }
        // The held item is drawn after the pointer layers so it lies over them.
        if (Engine.heldItem() != null) {
            GuardedAccessors.drawEntity(Engine.heldItem(), canvasHelper(this));
        }
        // Draws every DrawableItem in the list except the selected and held items, which are drawn
        // on their own above and would otherwise appear twice.
        for (int i = 0; i < GameAccessor.sizeOf(GuardedAccessors.items()); i++) {
            Protocol item;
            if ((item = (Protocol) GameState.elementAt(GuardedAccessors.items(), i)) instanceof DrawableItem
                    && !GameAccessor.isSame(item, GameState.selectedItem())
                    && !GameAccessor.isSame(item, Engine.heldItem())) {
                World.drawItem(item, canvasHelper(this));
            }
        }
        // loading screen
        boolean loading = Engine.isLoading();
        // When not already loading, refreshLoading runs first, and a save in progress also brings
        // up the same screen.
        if (!loading) {
            World.refreshLoading();
            loading = GameUtil.isSaving();
        }
        if (loading) {
            CanvasHelper loadingHelper = canvasHelper(this);
            // Resets the transform and covers the whole screen, then draws the loading image 24
            // pixels above centre and the banner 24 below.
            GameState.resetTransform(loadingHelper);
            Engine.fillBackground(loadingHelper, 0);
            Viewport.fillRect(loadingHelper, 0, 0, Viewport.width(), GameAccessor.height());
            drawImage(loadingHelper, Viewport.loadingImage(), Viewport.width() / 2,
                    GameAccessor.height() / 2 - 24, GameState.centerAnchor());
            GameAccessor.drawCentered(GuardedAccessors.loadingBanner(), GameAccessor.height() / 2 + 24, loadingHelper);
            BitmapFont font = GuardedAccessors.mainFont();
            StringBuffer buffer = new StringBuffer(GameUtil.textOf(GameAccessor.loadingLabelKey()));
            String progress;
            // With a positive progress value, the text after the label is that number wrapped in
            // two decoded string-table entries; at zero or below, the current loading text is used
            // instead.
            if (Viewport.loadingProgress() > 0) {
                progress = Engine.asString(GameAccessor.appendText(World.append(new StringBuffer(World.decodeString(stringTable(),
                        787, 1, 3081)), Viewport.loadingProgress()),
                        GameAccessor.decodeText(stringTable(), 788, 1, 1643)));
            } else {
                progress = Viewport.loadingText();
            }
            GameAccessor.drawText(font, loadingHelper, Engine.asString(GameAccessor.appendText(buffer, progress)),
                    Viewport.width() / 2, GameAccessor.height() / 2, 2);
        }
        // Resets the transform so the debug, helper, icon and message layers use screen
        // coordinates.
        GameState.resetTransform(canvasHelper(this));
        CanvasHelper debugHelper = canvasHelper(this);
        // Debug drawing runs only when GameUtil.guardIndex() is negative, and the helper overlay
        // only when GuardedAccessors.guardFlag() is positive.
        if (GameUtil.guardIndex() < 0) {
            EntityRegistry.drawDebug(debugHelper);
        }
        CanvasHelper helperOverlay = canvasHelper(this);
        if (GuardedAccessors.guardFlag() > 0) {
            GameHelper.draw(helperOverlay);
        }
        // The menu icon sits at (5, 5) on the map, menu and options scenes and at (5, 20) on the
        // world scene, and is hidden while a menu is open.
        if (GameState.isHudVisible()) {
            if (!GameState.isMenuOpen()) {
                if (GuardedAccessors.currentScene() == GameAccessor.mapScene()
                        || GuardedAccessors.currentScene() == World.menuScene()
                        || GuardedAccessors.currentScene() == GameUtil.optionsScene()) {
                    drawImage(canvasHelper(this), GameUtil.menuIcon(), 5, 5, 0);
                }
                if (GuardedAccessors.currentScene() == GuardedAccessors.worldScene()) {
                    drawImage(canvasHelper(this), GameUtil.menuIcon(), 5, 20, 0);
                }
            }
        }
        // message lines from the bottom right corner upwards, each with a shadow
        for (int line = 0; line < GameAccessor.sizeOf(messageLines()); line++) {
            String message = (String) GameState.elementAt(messageLines(), line);
            GameAccessor.drawText(World.shadowFont(), canvasHelper(this), message, Viewport.width(),
                    GameAccessor.height() - lineHeight(this) - lineHeight(this) * line, 1);
            GameAccessor.drawText(GuardedAccessors.mainFont(), canvasHelper(this), message, Viewport.width() - 1,
                    GameAccessor.height() - lineHeight(this) - lineHeight(this) * line - 1, 1);
        }
    }
}
