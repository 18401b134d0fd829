/*
 * Runs the play screen for one level. The constructor reads each level's width, height and tile
 * values from numbered resources into shared static tables. setMap records which level and status
 * values to show. show() copies that level's tiles and view sizes into LevelRenderer and builds the
 * three soft items. onUpdate advances a frame counter each tick, and paint draws the level's
 * layer-1 objects, the panel, the status bar and the action button. Every per-level lookup in show
 * and paint uses the index that setMap stores, so setMap has to run before show. Events 100 to 102
 * from the soft items come back through onEvent.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import jx.Diag;
import main.FieldGuards;

/**
 * A Menu that also receives the item events it creates. Instance fields are read through private
 * static getters that return the field when a numeric check passes and null or 0 when it fails.
 */
public final class GameScreen extends Menu
        implements EventListener {
    /**
     * Horizontal panel anchor, set to 168 by the constructor and passed to ScreenUtil.setPair in
     * show(), or 0 when GameController.getHashKey is positive.
     */
    private int panelX;
    /**
     * Vertical panel anchor, set to 350 by the constructor. paint puts the panel image at panelY +
     * rowHeight + 1 and the label at panelY - 15, which gives 396 and 335 with the default values.
     */
    private int panelY;
    /**
     * Holds the values copied from the Waypoint given to setMap. It is null until setMap runs, and
     * paint skips the whole status block while it is null.
     */
    private Waypoint statusBar;
    /**
     * Third item, built in show() with event code 102. It is null before the first show, which is
     * why onUpdate tests it before use.
     */
    private MenuItem2 actionButton;
    /**
     * Frame sequence for the status region. frameIndex walks indices 0 to 9, so frame 0 is shown
     * for five ticks and frame 1 for the next five.
     */
    private int[] animFrames = {0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
    /**
     * Tick counter used by both modes of onUpdate. While running it wraps after the last
     * animFrames index, and while stopped it counts up to 51 before resetting. Switching modes
     * keeps whatever count was reached.
     */
    private int frameIndex = 0;
    /**
     * Added to panelY to place the panel image and the status region. With 45 and panelY 350, the
     * region is drawn at y 395.
     */
    private int rowHeight = 45;
    /**
     * Index into every per-level table: tiles, flags, widths, heights, object lists, view sizes
     * and animOffsets. It is written only by setMap.
     */
    private int currentLevel;
    /**
     * Indexed by currentLevel. show() passes the entry to AccessHelper.dispatchIndex and stores
     * the entry plus one in LevelRenderer.layer, so level 2 gives 8 and 9.
     */
    private int[] animOffsets = {0, 4, 8};
    /**
     * Static, so it is shared by all instances. It is rewritten on every onUpdate call: true while
     * GameController reports not running, false otherwise.
     */
    public static boolean paused;

    /** The play screen last made. */
    public static GameScreen instance;

    public GameScreen() {
        super();
        instance = this;
        try {
            // Level data is read only once. When QueryHelper reports it already loaded, the static
            // tables filled by an earlier construction are reused as they are.
            if (!QueryHelper.isAlreadyLoaded()) {
                // Each value is appended to a decoded name prefix to form one level's resource
                // name. Position i here is the index i used in every per-level table.
                byte[] levelDataNames = {39, 40, 41};
                for (int i = 0; i < levelDataNames.length; ++i) {
                    final String string = AccessHelper.bufferToString(
                            FieldGuard.appendInt(
                                    ScreenUtil.appendBuffer(
                                            new StringBuffer(),
                                            GuardedAccessors.xorChars(
                                                    getEncodedNames(),
                                                    0,
                                                    7,
                                                    1503)),
                                    levelDataNames[i]));
                    // Each level stream holds the width, then the height, then a length for the
                    // tile array, then width × height tile values, all read with
                    // GuardedAccess2.readValue except the length.
                    final InputStream openResourceStream = GuardedAccess.openResourceStream(
                            string);
                    final DataInputStream dataInputStream = new DataInputStream(
                            openResourceStream);
                    try {
                    // The cast to char keeps only the low 16 bits, so the width and height are
                    // taken as unsigned values from 0 to 65535.
                    app.guard2.GuardedAccess
                            .getLevelWidths()[i] = (char) GuardedAccess2.readValue(
                            dataInputStream);
                    app.guard2.GuardedAccess
                            .getLevelHeights()[i] = (char) GuardedAccess2.readValue(
                            dataInputStream);
                    // The array is sized by the stored length, but the loop below writes width ×
                    // height entries. A 20 × 15 level therefore needs a length of at least 300. A
                    // shorter array makes the write throw, and the catch then ends loading for
                    // this and later levels.
                    FieldGuards
                            .getLevelTiles()[i] = new int[app.guard2.GuardedAccess
                            .readLength(
                                    dataInputStream)];
                    for (int l = 0;
                         l < app.guard2.GuardedAccess.getLevelWidths()[i] * app.guard2.GuardedAccess
                                 .getLevelHeights()[i]; ++l) {
                        FieldGuards
                                .getLevelTiles()[i][l] = GuardedAccess2.readValue(
                                dataInputStream);
                    }
                    // Flags start at zero, with one entry per tile. show() gives this same array
                    // to LevelRenderer.tileFlags, so flag writes there stay with the level.
                    FieldGuards
                            .getLevelFlags()[i] = new int[FieldGuards
                            .getLevelTiles()[i].length];
                    } finally {
                        dataInputStream.close();
                    }
                }
            }
            // Object lists and images are loaded for the same three resource numbers only when
            // hashConstant is negative. loadSprites makes its own already-loaded check.
            if (FieldGuards.hashConstant() < 0) {
                loadSprites(new byte[]{39, 40, 41});
            }
        } catch (Exception ex) {
        }
        // These assignments run even when loading failed, because the empty catch above absorbs
        // every exception. Any levels not yet read are left as they were.
        this.panelX = 168;
        this.panelY = 350;
        // The three SpriteLoader statics are reassigned on every construction, so each new screen
        // starts them with fresh 32000-entry arrays and the same 32000 offset.
        SpriteLoader.sprites = new Sprite2[32000];
        SpriteLoader.rawBuffer = new byte[32000];
        SpriteLoader.tileOffset = 32000;
    }

    /**
     * Every resource name in this file is built from this table. It is returned only while
     * CommandDispatcher.readyCheck is positive; otherwise the decode calls receive null.
     */
    private static short[] getEncodedNames() {
        short[] encodedNames;
        if (CommandDispatcher.readyCheck() > 0) {
            encodedNames = GameScreen.encodedNames;
        } else {
            encodedNames = null;
        }
        return encodedNames;
    }

    /**
     * Returns the animOffsets field only when GuardedAccess.hashKey is negative, else null. show()
     * indexes the result directly.
     */
    private static int[] getAnimOffsets(final GameScreen gameScreen) {
        int[] animOffsets;
        if (GuardedAccess.hashKey() < 0) {
            animOffsets = gameScreen.animOffsets;
        } else {
            animOffsets = null;
        }
        return animOffsets;
    }

    /**
     * Returns animFrames only when stateCheck is negative, else null. onUpdate reads its length
     * and paint indexes it without a null test.
     */
    private static int[] getAnimFrames(final GameScreen gameScreen) {
        int[] animFrames;
        if (app.guard2.GuardedAccess.stateCheck() < 0) {
            animFrames = gameScreen.animFrames;
        } else {
            animFrames = null;
        }
        return animFrames;
    }

    /**
     * Returns currentLevel when stateCheck is negative and 0 otherwise, so every per-level lookup
     * then uses level 0.
     */
    private static int getCurrentLevel(final GameScreen gameScreen) {
        int currentLevel;
        if (app.guard2.GuardedAccess.stateCheck() < 0) {
            currentLevel = gameScreen.currentLevel;
        } else {
            currentLevel = 0;
        }
        return currentLevel;
    }

    /**
     * Returns panelY when MenuStrings.getIntField is zero or less, else 0. This moves the panel
     * and label to the top edge.
     */
    private static int getPanelY(final GameScreen gameScreen) {
        int panelY;
        if (MenuStrings.getIntField() <= 0) {
            panelY = gameScreen.panelY;
        } else {
            panelY = 0;
        }
        return panelY;
    }

    /**
     * Returns the action item when hashKey is zero or less, else null. onUpdate tests for null, so
     * a failed check skips the press handling.
     */
    private static MenuItem2 getActionButton(final GameScreen gameScreen) {
        MenuItem2 actionButton;
        if (GuardedAccess.hashKey() <= 0) {
            actionButton = gameScreen.actionButton;
        } else {
            actionButton = null;
        }
        return actionButton;
    }

    /**
     * Returns the status bar when hashGuard is zero or less, else null. paint then skips the whole
     * status block.
     */
    private static Waypoint getStatusBar(final GameScreen gameScreen) {
        Waypoint statusBar;
        if (FieldAccessors.hashGuard() <= 0) {
            statusBar = gameScreen.statusBar;
        } else {
            statusBar = null;
        }
        return statusBar;
    }

    /**
     * Returns frameIndex when hashConstant is zero or less, else 0. onUpdate then restarts
     * counting from 1 on every tick.
     */
    private static int getFrameIndex(final GameScreen gameScreen) {
        int frameIndex;
        if (FieldGuards.hashConstant() <= 0) {
            frameIndex = gameScreen.frameIndex;
        } else {
            frameIndex = 0;
        }
        return frameIndex;
    }

    /**
     * Returns rowHeight only when FieldGuard.keyCheck is negative, else 0. The panel and region
     * are then drawn at panelY + 1 and panelY.
     */
    private static int getRowHeight(final GameScreen gameScreen) {
        int rowHeight;
        if (FieldGuard.keyCheck() < 0) {
            rowHeight = gameScreen.rowHeight;
        } else {
            rowHeight = 0;
        }
        return rowHeight;
    }

    /**
     * Runs the base Menu update first, then updates paused and the frame counter. It handles the
     * action item only while the controller is running.
     */
    public final void onUpdate() {
        super.onUpdate();
        // The mod's frame in play: its running modules and the on-screen buttons. (tickRoute is no
        // frame step: its body, Positioner.update(1), sends the player to the map's right-hand exit,
        // and run every frame it held the player's walk target, so the travel never took a step.)
        CommandDispatcher.registry().tickAll();
        app.access.guard.MenuButton.updateButtons();
        // The mod's own frame (nro.nr_mod: its timed automation, each part behind its switch).
        nro.nr_mod.tick();
        // The exits' label bubbles (app.ui.MenuButton's, from -33) come into view and fade.
        Bubble.updateAll();
        // When stopped, AccessHelper.refreshState runs once every 51 ticks: the counter goes 1, 2
        // … 51, refreshes on reaching 51, and resets to 0.
        if (!GatedCalls.isRunning(GameController.getInstance())) {
            paused = true;
            this.frameIndex =
                    getFrameIndex(this) + 1;
            if (getFrameIndex(this) > 50) {
                AccessHelper.refreshState();
                this.frameIndex = 0;
            }
        } else {
            paused = false;
            this.frameIndex =
                    getFrameIndex(this) + 1;
            // Wrapping once the index passes the last one keeps frameIndex a valid animFrames
            // index for paint. With ten entries it cycles 0 to 9.
            if (
                    getFrameIndex(this) > getAnimFrames(this).length - 1) {
                this.frameIndex = 0;
            }
            // The null test is needed because the item exists only after show() has run. A press
            // is passed on as a view refresh of the same item.
            if (getActionButton(this) != null && GuardedAccess2.isPressed(
                    getActionButton(this))) {
                GuardedAccessors.refreshView(
                        getActionButton(this));
            }
        }
    }

    /**
     * Receives the codes given to the items built in show(): 100 from the left soft key, 101 from
     * the right soft key, and 102 from the action item. Any other code is ignored.
     */
    public final void onEvent(final int n, final Object o) {
        switch (n) {
            case 100: {
                GameController.onLeftCommand();
                break;
            }
            case 101: {
                GameController.showScreen(
                        app.guard2.GuardedAccess.getMenuScreen());
                break;
            }
            case 102: {
                // Before switching to the next screen, flag slot -1 is set to true and
                // Options.enabled is cleared, so both are already changed when that screen starts.
                GuardedAccess.setFlagValue(
                        -1, true);
                Options.enabled = false;
                GuardedAccess2.switchTo(
                        app.guard2.GuardedAccess.getNextScreen());
                break;
            }
            default:
                break;
        }
    }

    public final void paint(
            final GraphicsSurface g) {
        boolean b;
        // Drawing starts only when QueryHelper.keyHash is zero or less and Config.loaded is set. A
        // paused or loading state then leaves the frame untouched.
        if (QueryHelper.keyHash() <= 0) {
            b = Config.loaded;
        } else {
            b = false;
        }
        if (b && !FieldGuards.isPaused() && !Accessors.isLoading()) {
            GuardedAccess.beginPaint(g);
            // Objects are drawn after the negated camera position is passed to setClSize. The
            // panel, region and label below add cameraX back to their x coordinate instead.
            FieldGuards.setClSize(g,
                    -GuardedAccess.getCameraX(),
                    -QueryHelper.getCameraY());
            // The list size is read again on each pass. Only objects with an image id other than
            // -1 and a layer of 1 are drawn here.
            for (int n = 0; n < Accessors
                    .sizeOf(
                            GatedCalls.getLevelObjects()[getCurrentLevel(
                                    this)]
                    ); ++n) {
                final SpriteObject spriteObject = (SpriteObject) GatedCalls
                        .elementAt(
                                GatedCalls.getLevelObjects()[getCurrentLevel(
                                        this)],
                                n
                        );
                if (
                        app.guard2.GuardedAccess.getImageId(spriteObject) != -1 && GameController.getLayer(
                                spriteObject) == 1) {
                    GatedCalls.drawObject(
                            spriteObject, g);
                }
            }
            // The mod's board overlay, drawn in world space over the level objects while its stored
            // switch is on.
            if (AccessHelper.isAutoOverlayVisible()) AccessHelper.drawAutoOverlay(g);
            // The exits' label bubbles, placed in world space over their exits.
            app.ui.GuardedAccess.drawBubbles(g);
            FieldAccessors.closeItem(g);
            final Image image = GameController.getPanelImage();
            final int cameraX = GuardedAccess.getCameraX();
            final int panelOffsetX = app.guard2.GuardedAccess.getPanelOffsetX();
            final int panelY = getPanelY(
                    this);
            final int rowHeight = getRowHeight(
                    this);
            // The panel image is drawn only when hashGuard is negative, at panelOffsetX + cameraX
            // and panelY + rowHeight + 1.
            if (FieldAccessors.hashGuard() < 0) {
                g.drawImageAt(image, panelOffsetX + cameraX,
                        panelY +
                                rowHeight + 1, 3
                );
            }
            // The region frame comes from animFrames[frameIndex]. With frameIndex 7 it passes 1,
            // and with the default values it is drawn at y 395.
            if (
                    getStatusBar(this) != null) {
                final Waypoint waypoint = getStatusBar(
                        this);
                final int cameraX1 = GuardedAccess.getCameraX();
                GuardedAccessors.paintRegion(waypoint,
                        g,
                        app.guard2.GuardedAccess.getPanelOffsetX() + cameraX1,
                        getPanelY(this) + getRowHeight(this),
                        1,
                        getAnimFrames(this)[getFrameIndex(this)],
                        true
                );
                final Font font = FieldGuards.getFont();
                final String label = GuardedAccess2.getLabel(
                        getStatusBar(
                                this));
                final int cameraX2 = GuardedAccess.getCameraX();
                // The label is read again from the status bar and drawn 15 pixels above panelY, at
                // y 335 with the default values.
                AccessHelper.drawText(font,
                        g,
                        label,
                        app.guard2.GuardedAccess.getPanelOffsetX() + cameraX2,
                        getPanelY(this) - 15,
                        2,
                        GuardedAccess2.getTextColor()
                );
            }
            // The clip back to the whole screen comes after the panel and label, followed by the Menu content.
            // The action item is drawn last, so it lies over everything before it.
            GatedCalls.strokeRect(g, 0, 0,
                    Accessors.getScreenWidth(),
                    GuardedAccess.getScreenHeight()
            );
            super.paint(g);
            AccessHelper.drawWidget(
                    getActionButton(this),
                    g
            );
            // The mod's on-screen buttons lie over the screen.
            app.access.guard.MenuButton.layoutButtons(g);
            // The mod's text overlay (the map and who is on it), in screen space.
            nro.nr_mod.drawOverlay(g);
        }
    }

    /** A key in play: the mod's hotkeys (nro.nr_mod.handleKey) while its switch is on. */
    public final void onKey(int keyCode) {
        if (nro.nr_mod.hotkeys) {
            nro.nr_mod.handleKey(keyCode);
        }
    }


    /**
     * Replaces the status bar with a new Waypoint holding the level, score, tick count, points,
     * bonus, moves and label read from referencePoint.
     */
    public final void setMap(final Waypoint referencePoint) {
        this.statusBar =
                new Waypoint();
        final Waypoint statusBar = getStatusBar(
                this);
        final int level = ScreenUtil.getLevel(
                referencePoint);
        statusBar.level = level;
        // This level becomes the index that show and paint use for every per-level table. It must
        // be within the range the constructor filled, or those lookups throw.
        this.currentLevel = level;
        getStatusBar(
                this).score = CommandDispatcher.getScore(
                referencePoint);
        getStatusBar(
                this).tickCount = AccessHelper.getTickCount(
                referencePoint);
        getStatusBar(
                this).points = Accessors.getPoints(
                referencePoint);
        getStatusBar(
                this).bonus = app.guard2.GuardedAccess.getBonus(
                referencePoint);
        getStatusBar(
                this).moves = FieldGuards.getMoves(
                referencePoint);
        getStatusBar(
                this).label = GuardedAccess2.getLabel(
                referencePoint);
        // show() is called only when Accessors.hashConst is zero or less. Otherwise the caller has
        // to show the screen itself.
        if (Accessors.hashConst() <= 0) {
            this.show();
        }
    }

    /**
     * Unlocks the controller, resets input, sets the current view and runs Menu.show before
     * loading the level. It uses currentLevel, so it relies on setMap having run.
     */
    public final void show() {
        Accessors.getController().locked = false;
        FieldGuards.resetInput();
        GuardedAccess
                .setCurrentView(
                        FieldGuards.getView());
        super.show();
        // A new array sized to the level's tile count is created, then each tile value is copied
        // into it through AccessHelper.getLevelCodes().
        LevelRenderer
                .tiles = new int[FieldGuards
                .getLevelTiles()[getCurrentLevel(
                        this)].length];
        for (int n = 0; n < FieldGuards
                .getLevelTiles()[getCurrentLevel(
                        this)].length; ++n) {
            AccessHelper.getLevelCodes()[n] =
                    FieldGuards.getLevelTiles()[getCurrentLevel(
                            this)][n];
        }
        // Unlike the codes, the flags array is handed over by reference, so LevelRenderer writes land in
        // the level's stored flags.
        LevelRenderer
                .tileFlags = FieldGuards.getLevelFlags()[getCurrentLevel(
                this)];
        LevelRenderer.viewWidthTiles =
                GatedCalls.getViewWidths()[getCurrentLevel(this)];
        LevelRenderer.background =
                GameController.getViewHeights()[getCurrentLevel(
                        this)];
        LevelRenderer.layer =
                GameController.getViewHeights()[getCurrentLevel(
                        this)];
        LevelRenderer.width =
                app.guard2.GuardedAccess.getLevelWidths()[getCurrentLevel(this)];
        LevelRenderer.height =
                app.guard2.GuardedAccess.getLevelHeights()[getCurrentLevel(this)];
        // layer ends as the level's animOffsets entry plus one, for example 5 for level 1.
        LevelRenderer.layer =
                getAnimOffsets(this)[
                        getCurrentLevel(
                                this)] + 1;
        ScreenUtil.resetMenus();
        AccessHelper.dispatchIndex(
                getAnimOffsets(this)[
                        getCurrentLevel(
                                this)]
        );
        int panelX;
        if (GameController.getHashKey() <= 0) {
            panelX = this.panelX;
        } else {
            panelX = 0;
        }
        ScreenUtil.setPair(panelX,
                getPanelY(this)
        );
        Waypoint.selected = null;
        // New items are built on every show, each bound to this screen with its event code. The
        // action item's label is chosen by CommandDispatcher.getLabelIndex from QueryHelper's
        // label array.
        softLeftKey =
                new MenuItem2(
                        FieldAccessors.getLeftLabel(),
                        this, 100, null
                );
        softRightKey =
                new MenuItem2(
                        app.guard2.GuardedAccess.getRightLabel(),
                        this, 101, null
                );
        this.actionButton =
                new MenuItem2(
                        QueryHelper.getButtonLabels()[CommandDispatcher.getLabelIndex()], this, 102, null
                );
        // These offsets are set on the new item right after it is created, so they apply on every
        // show.
        getActionButton(this).offsetX = 1;
        getActionButton(this).offsetY = 3;
    }

    // Builds each level's object list and caches the images its objects use.
    private static void loadSprites(
            final byte[] array) {
        // Does nothing when data is already loaded. Any exception ends the whole loop and goes to
        // FieldGuard.reportError, which leaves later levels without object lists.
        if (!QueryHelper.isAlreadyLoaded()) {
            try {
                for (int i = 0; i < array.length; ++i) {
                    // Each object stream starts with a short count, followed by three shorts per
                    // object: tile id, column and row.
                    final InputStream openResourceStream = GuardedAccess.openResourceStream(
                            AccessHelper.bufferToString(
                                    FieldGuard.appendInt(
                                            ScreenUtil.appendBuffer(
                                                    new StringBuffer(),
                                                    FieldAccessors.xorToString(
                                                            getEncodedNames(),
                                                            7,
                                                            15,
                                                            740)),
                                            array[i])));
                    final DataInputStream dataInputStream = new DataInputStream(
                            openResourceStream);
                    try {
                    final short count = CommandDispatcher.readShort(
                            dataInputStream);
                    // Each level's list is replaced by a new SyncVector, so repeated loads do not
                    // add to an older list.
                    GatedCalls
                            .getLevelObjects()[i] = new SyncVector(
                            GuardedAccess.decode(
                                    getEncodedNames(),
                                    22,
                                    25,
                                    1563));
                    for (int n = 0; n < count; ++n) {
                        final short tileId = CommandDispatcher.readShort(
                                dataInputStream);
                        final short column = CommandDispatcher.readShort(
                                dataInputStream);
                        final short row = CommandDispatcher.readShort(
                                dataInputStream);
                        // Objects whose tile id has no registered type are still read, which keeps
                        // the stream aligned, but they are dropped.
                        if (GuardedAccessors.getTileType(tileId) != null) {
                            final SpriteObject tileType = GuardedAccessors.getTileType(
                                    tileId);
                            final SpriteObject spriteObject = new SpriteObject();
                            spriteObject
                                    .tileId = tileId;
                            spriteObject
                                    .imageId = app.guard2.GuardedAccess.getImageId(
                                    tileType);
                            spriteObject
                                    .style = QueryHelper.getStyle(
                                    tileType);
                            spriteObject
                                    .variant = GuardedAccess.getVariant(
                                    tileType);
                            // Grid positions become pixels by multiplying by the tile size. If
                            // getTileSize returns 16, column 3 and row 2 give x 48 and y 32.
                            spriteObject
                                    .x = GatedCalls.getTileSize() *
                                    column;
                            spriteObject
                                    .y = GatedCalls.getTileSize() *
                                    row;
                            spriteObject
                                    .layer = GameController.getLayer(
                                    tileType);
                            QueryHelper
                                    .addElement(
                                            GatedCalls.getLevelObjects()[i],
                                            spriteObject);
                            // An image id gets a loading attempt only when its key is not yet in
                            // the cache. The key is added to getLoadedImages only after that
                            // attempt.
                            if (!GuardedAccess2
                                    .containsKey(
                                            Accessors.getImageCache(),
                                            CommandDispatcher.toKey(
                                                    app.guard2.GuardedAccess.getImageId(
                                                            spriteObject
                                                    )
                                            )
                                    )) {
                                try {
                                    // The name is a decoded prefix, then the image id, then a
                                    // decoded suffix.
                                    final String string =
                                            AccessHelper.bufferToString(
                                                    ScreenUtil.appendBuffer(
                                                            FieldGuard.appendInt(
                                                                    ScreenUtil.appendBuffer(
                                                                            new StringBuffer(),
                                                                            GuardedAccess.decode(
                                                                                    getEncodedNames(),
                                                                                    47,
                                                                                    15,
                                                                                    2318)),
                                                                    app.guard2.GuardedAccess
                                                                            .getImageId(
                                                                                    spriteObject)),
                                                            FieldGuard.decodeString(
                                                                    getEncodedNames(),
                                                                    62,
                                                                    4,
                                                                    2731)
                                                    )
                                            );
                                    Image image;
                                    // When imageCheck is negative, no load happens and the cache
                                    // gets a null image under this key.
                                    if (GuardedAccess2.imageCheck() >= 0) {
                                        image = ImageHelper.loadImage(string);
                                    } else {
                                        image = null;
                                    }
                                    GuardedAccessors.putValue(
                                            Accessors.getImageCache(),
                                            CommandDispatcher.toKey(
                                                    app.guard2.GuardedAccess.getImageId(
                                                            spriteObject
                                                    )
                                            ),
                                            image
                                    );
                                } catch (Exception ex) {
                                    // If the first load throws, a second name is built the same
                                    // way from other pieces. It is tried only when stateCheck is
                                    // negative.
                                    final String string2 =
                                            AccessHelper.bufferToString(
                                                    ScreenUtil.appendBuffer(
                                                            FieldGuard.appendInt(
                                                                    ScreenUtil.appendBuffer(
                                                                            new StringBuffer(),
                                                                            GuardedAccessors.xorChars(
                                                                                    getEncodedNames(),
                                                                                    66,
                                                                                    15,
                                                                                    3102)),
                                                                    app.guard2.GuardedAccess
                                                                            .getImageId(spriteObject)),
                                                            MenuStrings.decodeShorts(
                                                                    getEncodedNames(),
                                                                    81, 4, 1123)
                                                    )
                                            );
                                    Image image2 =
                                            (app.guard2.GuardedAccess
                                                    .stateCheck() <
                                                    0) ? ImageHelper
                                                    .loadDiagImage(
                                                            string2) :
                                                    null;
                                    // When both attempts give nothing, the id is passed with
                                    // Accessors.getMissingImages() to
                                    // FieldGuards.getVectorElement, and the cache still gets an
                                    // entry for the key.
                                    if (image2 == null) {
                                        // translucent 1x1 placeholder for an image that could not be loaded
                                        Image image = null;
                                        if (CommandDispatcher.readyCheck() >= 0) {
                                            image = Diag
                                                    .createRGBImage(
                                                            new int[]{
                                                                    -2013265920},
                                                            1, 1,
                                                            true);
                                        }
                                        image2 = image;
                                        FieldGuards
                                                .getVectorElement(
                                                        Accessors.getMissingImages(),
                                                        app.guard2.GuardedAccess.getImageId(
                                                                spriteObject));
                                    }
                                    GuardedAccessors.putValue(
                                            Accessors.getImageCache(),
                                            CommandDispatcher.toKey(
                                                    app.guard2.GuardedAccess.getImageId(
                                                            spriteObject
                                                    )
                                            ),
                                            image2
                                    );
                                }
                                QueryHelper
                                        .addElement(
                                                GatedCalls.getLoadedImages(),
                                                CommandDispatcher.toKey(
                                                        app.guard2.GuardedAccess.getImageId(
                                                                spriteObject
                                                        )
                                                )
                                        );
                            }
                            // This check is separate from the cache test. Every image id that
                            // CommandDispatcher does not report as registered is appended to
                            // ScreenUtil.getPendingKeys, even when its image was already cached.
                            if (!CommandDispatcher.isRegistered(
                                    CommandDispatcher.toKey(
                                            app.guard2.GuardedAccess.getImageId(
                                                    spriteObject
                                            )
                                    ))) {
                                QueryHelper
                                        .addElement(
                                                ScreenUtil.getPendingKeys(),
                                                CommandDispatcher.toKey(
                                                        app.guard2.GuardedAccess.getImageId(
                                                                spriteObject
                                                        )
                                                )
                                        );
                            }
                        }
                    }
                    } finally {
                        dataInputStream.close();
                    }
                }
            } catch (Exception e2) {
                FieldGuard.reportError(
                        e2);
            }
        }
    }

    /**
     * Shared table behind every resource name in this file. Each call above reads it through
     * getEncodedNames with its own offset arguments.
     */
    private static final short[] encodedNames =
            {1520, 1458, 1446, 1458, 1470, 1455, 1520, 715, 649, 669, 649, 645, 660, 715, 649, 645, 660, 688, 645, 646, 648, 641, 1622, 1658, 1643, 1615, 1662, 1654, 1643, 1655, 1658, 1647, 1662, 1589, 1645, 1624, 1646, 1641, 1641, 1618, 1647, 1662, 1654, 1600, 1658, 1606, 1595, 2337, 2403, 2415, 2430, 2380, 2415, 2413, 2405, 2377, 2428, 2401, 2427, 2400, 2410, 2337, 2693, 2779, 2757, 2764, 3121, 3187, 3199, 3182, 3164, 3199, 3197, 3189, 3161, 3180, 3185, 3179, 3184, 3194, 3121, 1101, 1043, 1037, 1028
    };
}
