/*
 * Drives a character-creation screen on which the player types a name, picks one of three rows and
 * one of three columns, and sees a preview built from that choice. The constructor reads three
 * numbered resource files into per-row sprite lists and map frame data, then sets up a shared
 * TextEntryScreen for the name. handleInput moves a focus index (selectedButton) over the name
 * field, the row picker and the column picker, using keys or pointer taps, and reloads the preview
 * through loadSelectedSprite when the row changes. paintScene draws the preview from three sheets
 * chosen by slotTable, columnSpans and rowSpans, using a compact panel on narrow screens or a
 * three-by-three frame grid otherwise. Event 8000 checks the name and queues a PacketBuffer
 * holding the name, row and slot id. The selection fields are static, so every instance shares
 * them.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Acts as the EventListener for its own HudElements: the soft buttons made in the constructor
 * carry ids 8000 and 8001, and the dialog from case 8001 carries 10019 and 10020, and each of
 * these ids comes back through onEvent.
 */
public final class CharacterSelectScreen extends GameScreen implements EventListener {
    /**
     * selectedRow and selectedColumn index slotTable and the per-row tables, each from 0 to 2.
     * selectedButton is the focus index that handleInput cycles over the labels, where 0 is the
     * name field, 1 the row picker and 2 the column picker.
     */
    private static int selectedRow, selectedColumn, selectedButton;
    /**
     * A single name-entry widget. It is created in the constructor, read through getMenuWidget,
     * and shared by every instance because it is static.
     */
    private static TextEntryScreen menuWidget;
    /**
     * Maps [row][column] to a sheet index in BitWriter.getSheets(). That index is both the slot id
     * sent by event 8000 and the sheet for the first preview part.
     */
    private static int[][] slotTable;

    public static CharacterSelectScreen instance;
    public static boolean initialized;
    /**
     * Indexed by row. It gives the sheet for the second preview part, and rowSpans gives the sheet
     * for the third.
     */
    private static int[] columnSpans;
    private static int[] rowSpans;
    /**
     * Indexed by row. loadSelectedSprite passes the entry to setSceneOffset and stores the entry
     * plus one in TileMap.tileLayerB.
     */
    private int[] stepOffsets = new int[]{0, 4, 8};
    /**
     * The anchor point of the preview. The background and all three parts are placed from menuX,
     * with menuY + menuHeight as the baseline. With the defaults the baseline is 350 + 45 = 395,
     * and on narrow screens it becomes 365 + 30, which is still 395.
     */
    private int menuX = 168;
    private int menuY = 350;
    private int menuHeight = 45;
    /**
     * animFrame counts from 0 to 30 in stopGame. blinkPhase is derived from it and selects which
     * set of part offsets the preview uses.
     */
    private int animFrame;
    private int blinkPhase;

    /**
     * Holds the source of every decoded string in this class. The decode calls pass index pairs
     * (0,1), (1,1), (2,15), (17,25), (42,15), (57,4), (61,15), (76,4), (80,7), (87,6), (93,9),
     * (102,6) and (108,1), which cover indices 0 through 108 end to end without overlapping.
     */
    private static final short[] paletteData = {
            (short) 2355, (short) 534, (short) 2382, (short) 2316, (short) 2328, (short) 2316, (short) 2304, (short) 2321, (short) 2382, (short) 2316, (short) 2304, (short) 2321, (short) 2357, (short) 2304, (short) 2307, (short) 2317, (short) 2308, (short) 1483, (short) 1511, (short) 1526, (short) 1490, (short) 1507, (short) 1515, (short) 1526, (short) 1514, (short) 1511, (short) 1522, (short) 1507, (short) 1448, (short) 1520, (short) 1477, (short) 1523, (short) 1524, (short) 1524, (short) 1487, (short) 1522, (short) 1507, (short) 1515, (short) 1501, (short) 1511, (short) 1499, (short) 1446, (short) 2014, (short) 1948, (short) 1936, (short) 1921, (short) 1971, (short) 1936, (short) 1938, (short) 1946, (short) 1974, (short) 1923, (short) 1950, (short) 1924, (short) 1951, (short) 1941, (short) 2014, (short) 1412, (short) 1498, (short) 1476, (short) 1485, (short) 874, (short) 808, (short) 804, (short) 821, (short) 775, (short) 804, (short) 806, (short) 814, (short) 770, (short) 823, (short) 810, (short) 816, (short) 811, (short) 801, (short) 874, (short) 2256, (short) 2190, (short) 2192, (short) 2201, (short) 3113, (short) 3179, (short) 3199, (short) 3179, (short) 3175, (short) 3190, (short) 3113, (short) 1439, (short) 1424, (short) 1436, (short) 1428, (short) 1484, (short) 1489, (short) 2482, (short) 2549, (short) 2551, (short) 2556, (short) 2550, (short) 2551, (short) 2528, (short) 2479, (short) 2482, (short) 2919, (short) 2863, (short) 2854, (short) 2862, (short) 2869, (short) 2938, (short) 545
    };

    static {
        GuardedAccessors.prepare(69);
        // The tables below are assigned only when AppContext.getMode() is non-negative. Otherwise
        // they stay null, and getSlotOffsets and paintScene would then index null arrays.
        if (main.AppContext.getMode() >= 0) {
            initialized = false;
            // For example, row 1 and column 2 give slot 32. The same row gives columnSpans[1] = 13
            // and rowSpans[1] = 12, so the preview is drawn from sheets 32, 13 and 12.
            slotTable = new int[][]{
                    {64, 30, 31},
                    {9, 29, 32},
                    {6, 27, 28}};
            columnSpans = new int[]{2, 13, 8};
            rowSpans = new int[]{1, 12, 7};
        }
    }

    /**
     * Loads the data for all three rows, then lays out the screen for the current width. The two
     * loading blocks have separate catch handlers, so a failure in the first block does not skip
     * the second. A failure in either block does not skip the layout code that follows.
     */
    public CharacterSelectScreen() {
        try {
            // The sprite lists are loaded only while GameAccessors.isConfigured() reports false.
            if (!GameAccessors.isConfigured() && !GameAccessors.isConfigured()) {
                try {
                    // one sprite list per row; the first failure stops loading
                    for (int i = 0; i < 3; i++) {
                        // The resource name is a decoded prefix followed by the file number 39, 40
                        // or 41 for rows 0, 1 and 2. The same numbers are used again at fileIds in
                        // the second block.
                        InputStream is = main.AppContext.openResource(main.StateAccessors.toPath(main.AppContext.appendValue(new StringBuffer(main.BitWriter.decodeText(getPaletteData(), 2, 15, 2401)), (new byte[]{39, 40, 41})[i])));
                        DataInputStream dis = new DataInputStream(is);
                        // The file begins with a record count. Each record is three shorts: an id
                        // and two sizes.
                        short spriteCount = main.StateAccessors.readShort(dis);
                        // Slot i of the shared sheet array is replaced by a fresh BoundedVector.
                        // Sprites from earlier loads of this row are therefore dropped, and the
                        // readSheets()[i] used below refers to this new vector.
                        BoundedVector[] sheets = main.StateAccessors.readSheets();
                        BoundedVector v = new BoundedVector(
                                main.StateAccessors.decodeText(getPaletteData(), 17, 25, 1414));
                        sheets[i] = v;

                        for (int j = 0; j < spriteCount; j++) {
                            short id = main.StateAccessors.readShort(dis);
                            short hitWidth = main.StateAccessors.readShort(dis);
                            short hitHeight = main.StateAccessors.readShort(dis);

                            Sprite itm;
                            // A record becomes a Sprite only if findSprite knows its id. Records
                            // with unknown ids are read and skipped, which keeps the stream
                            // aligned on the next record.
                            if (main.AppContext.findSprite(id) != null) {
                                Sprite source = main.AppContext.findSprite(id);
                                itm = new Sprite();
                                itm.originX = id;
                                itm.imageSize = GameAccessor.getImageId(source);
                                itm.hitHeight = GuardedAccessors.getSpriteHeight(source);
                                itm.animFrame = GuardedAccessors.getSpriteFrame(source);
                                // The two sizes in the file are in tiles and are multiplied by
                                // getTileSize(). For example, a tile size of 16 and a stored value
                                // of 3 give 48.
                                itm.velocityY = GuardedAccessors.getTileSize() * hitWidth;
                                itm.hitWidth = GuardedAccessors.getTileSize() * hitHeight;
                                itm.flags = main.StateAccessors.getSpriteType(source);

                                GuardedAccessors.addElementTo(main.StateAccessors.readSheets()[i], itm);

                                // Images are cached in the label list under the decimal text of
                                // the image id. Sprites that share an image id trigger only one
                                // load, and any later sprite with that id finds the entry and
                                // skips this block.
                                if (!main.AppContext.hasEntry(ArrayUtil.getLabelList(),
                                        main.StateAccessors.toPath(new StringBuffer(main.AppContext.valueOf(
                                                (int) GameAccessor.getImageId(itm)))))) {
                                    Image img;
                                    try {
                                        String path = main.StateAccessors.toPath(
                                                GameAccessor.appendString(
                                                        main.AppContext.appendValue(
                                                                new StringBuffer(XorStringDecoder.decode(getPaletteData(), 42, 15, 2033)), GameAccessor.getImageId(itm)), main.AppContext.decodeText(getPaletteData(), 57, 4, 1450)));

                                        // The image loads only when getMode() is non-negative.
                                        // Otherwise null is cached under the key.
                                        if (main.AppContext.getMode() >= 0) {
                                            img = GameUtil.loadImageSafe(path);
                                        } else {
                                            img = null;
                                        }

                                        main.StateAccessors.putImage(ArrayUtil.getLabelList(), main.StateAccessors.toPath(new StringBuffer(main.AppContext.valueOf(
                                                (int) GameAccessor.getImageId(itm)))), img);
                                    } catch (Exception e) {
                                        // If loading from the first path throws, a second path is
                                        // built the same way from a different decoded prefix and
                                        // suffix, and GameUtil.createImageFromPath is tried.
                                        String fallbackPath = main.StateAccessors.toPath(
                                                GameAccessor.appendString(
                                                        main.AppContext.appendValue(
                                                                new StringBuffer(main.AppContext.decodeText(getPaletteData(), 61, 15, 837)), GameAccessor.getImageId(itm)),
                                                        main.AppContext.decodeText(getPaletteData(), 76, 4, 2302))
                                        );
                                        int[] rgb;
                                        if (ArrayUtil.getFlagValue() <= 0) {
                                            img = GameUtil.createImageFromPath(fallbackPath);
                                        } else {
                                            img = null;
                                        }

                                        // When both paths fail, a 1x1 image is cached under the
                                        // key instead. The image id is also passed to equalObjects
                                        // with the session.
                                        if (img == null) {
                                            // 1x1 translucent placeholder
                                            rgb = new int[]{
                                                    -2013265920
                                            };

                                            if (main.StateAccessors.hashKey() > 0) {
                                                img = Image.createRGBImage(rgb, 1, 1, true);
                                            } else {
                                                img = null;
                                            }
                                            GameAccessor.equalObjects(main.AppContext.getSession(), GameAccessor.getImageId(itm));
                                        }

                                        main.StateAccessors.putImage(ArrayUtil.getLabelList(), main.StateAccessors.toPath(new StringBuffer(main.AppContext.valueOf(
                                                (int) GameAccessor.getImageId(itm)))), img);
                                    }

                                    // Every newly cached image key is added to the pending list,
                                    // whether the image was loaded, came from the fallback or is
                                    // the placeholder.
                                    GuardedAccessors.addElementTo(GuardedAccessors.getPendingList(), main.StateAccessors.toPath(new StringBuffer(main.AppContext.valueOf(
                                            (int) GameAccessor.getImageId(itm)))));
                                }

                                // Independent of the cache check above, any image key for which
                                // fileExists reports false is added to the error list, once for
                                // each sprite that uses it.
                                if (!main.AppContext.fileExists(main.StateAccessors.toPath(new StringBuffer(main.AppContext.valueOf(
                                        (int) GameAccessor.getImageId(itm)))))) {
                                    GuardedAccessors.addElementTo(GameAccessors.getErrorList(), main.StateAccessors.toPath(new StringBuffer(main.AppContext.valueOf(
                                            (int) GameAccessor.getImageId(itm)))));
                                }
                            }
                        }
                        dis.close();
                    }
                } catch (Exception e) {
                    GameAccessors.printThrowable(e);
                }
            }

            // The second block reads map data for the same three file numbers, using a different
            // decoded prefix. It runs only when getGateHash() is negative.
            byte[] fileIds = new byte[]{39, 40, 41};
            if (GameAccessors.getGateHash() < 0) {
                for (int f = 0; f < 3; f++) {
                    InputStream is = main.AppContext.openResource(main.StateAccessors.toPath(main.AppContext.appendValue(new StringBuffer(main.AppContext.decodeText(getPaletteData(), 80, 7, 3078)), fileIds[f])));
                    DataInputStream dis = new DataInputStream(is);
                    try {
                        // One byte each gives the width and the height of row f's map. They are
                        // stored as chars in the shared per-row arrays.
                        main.AppContext.getWidths()[f] = (char) GameAccessor.readStreamByte(dis);
                        main.AppContext.getHeights()[f] = (char) GameAccessor.readStreamByte(dis);

                        // The frame array is sized by the count read from the stream, but width *
                        // height bytes are read into it. The count must be at least width *
                        // height. For example, width 10 and height 8 need a count of 80 or more,
                        // or the loop throws and the outer catch ends loading.
                        ArrayUtil.getSpriteFrames()[f] = new int[main.StateAccessors.readCountFrom(dis)];

                        for (int i = 0; i < main.AppContext.getWidths()[f] * main.AppContext.getHeights()[f]; i++) {
                            ArrayUtil.getSpriteFrames()[f][i] = GameAccessor.readStreamByte(dis);
                        }

                        // A zero-filled tile-count array of the same length as the frame array is
                        // allocated for the row. loadSelectedSprite later hands it to TileMap.
                        GuardedAccessors.getTileCounts()[f] = new int[ArrayUtil.getSpriteFrames()[f].length];
                    } finally {
                        dis.close();
                    }
                }
            }
        } catch (Exception e) {
            GameAccessors.printThrowable(e);
        }

        // Screens 200 pixels wide or narrower use a fixed 128 by 100 panel. The checks further
        // down use < 200, so a width of exactly 200 gets this panel but the wide widget placement.
        if (main.BitWriter.getScreenWidth() <= 200) {
            int panelHeight = 100;
            int panelWidth = 128;
            if (main.StateAccessors.hashKey() > 0) {
                GameScreen3.layoutPanel(panelWidth, panelHeight);
            }

            // Centres the panel horizontally. For example, width 176 gives (176 - 128) / 2 = 24.
            GameScreen3.loadCount = (main.BitWriter.getScreenWidth() - panelWidth) / 2;
            GameScreen3.barTopY = 10;

            // Moves the preview down 15 pixels and shortens it by 15. The baseline menuY +
            // menuHeight therefore stays the same, and the preview's top comes closer to it.
            this.menuY = getMenuY(this) + 15;
            this.menuHeight = getMenuHeight(this) - 15;
        }

        selectedRow = 1;
        TextEntryScreen widget;
        menuWidget = widget = new TextEntryScreen();
        // The widget's pendingKind is measured from the sheet found in the sprite table. Narrow
        // screens then override it with 60.
        widget.pendingKind = GuardedAccessors.measureMenu(main.BitWriter.lookupSheet(GameAccessor.getSpriteTable()));

        if (main.BitWriter.getScreenWidth() < 200) {
            getMenuWidget().pendingKind = 60;
        }

        getMenuWidget().pendingFlags = 26;

        if (main.BitWriter.getScreenWidth() < 200) {
            getMenuWidget().scrollOffset = GameAccessor.getScreenCenterX() + 45;
            getMenuWidget().pendingCount = main.StateAccessors.getScreenOffset() + 12;
        } else {
            // On wider screens the widget is centred. For example, width 240 with a measured width
            // of 120 gives 120 - 60 = 60.
            getMenuWidget().scrollOffset = main.BitWriter.getScreenWidth() / 2 - GuardedAccessors.measureMenu(getMenuWidget()) / 2;
            getMenuWidget().pendingCount = 35;
        }

        // submitPending is raised here only when BitWriter.isFullscreen() is false. stopGame
        // clears it again whenever the focus leaves the name field.
        if (!main.BitWriter.isFullscreen()) {
            getMenuWidget().submitPending = true;
        }

        GameAccessors.setFlagInt(getMenuWidget(), 0);
        // Starts the widget with the default name. startGame sets it again each time the screen
        // starts.
        getMenuWidget().fullText = main.AppContext.getDefaultName();

        // If the widget's text equals the decoded text, it is replaced by the sprite-table sheet's
        // edit text, cut just before the first occurrence of a second decoded text.
        if (main.AppContext.matches(main.StateAccessors.getEditText(getMenuWidget()), main.BitWriter.decodeText(getPaletteData(), 0, 1, 2419))) {
            main.StateAccessors.setMenuText(getMenuWidget(), main.StateAccessors.substring(main.StateAccessors.getEditText(main.BitWriter.lookupSheet(GameAccessor.getSpriteTable())), 0, main.AppContext.indexOf(main.StateAccessors.getEditText(main.BitWriter.lookupSheet(GameAccessor.getSpriteTable())), main.AppContext.decodeText(getPaletteData(), 1, 1, 598)))
            );
        }

        selectedRow = 1;
        selectedColumn = 0;

        // The ids 8000 and 8001 come back through onEvent. 8000 submits the name, and 8001 opens
        // the menu or the confirm dialog.
        this.leftSprite = new HudElement(GameAccessor.getIconId(), this, 8000, null);
        this.rightSprite = new HudElement(ArrayUtil.getIconId(), this, 8001, null);

        if (!main.BitWriter.isFullscreen()) {
            this.ballSprite = GameAccessor.disconnectConnection(getMenuWidget());
        }
    }

    /**
     * Obtém a instância de singleton da tela de seleção de personagem.
     * Se a instância não existir, ela será criada.
     *
     * @return A instância de {@link CharacterSelectScreen}.
     */
    public static CharacterSelectScreen getInstance() {
        // Constructs a screen only while GuardedAccessors.getCurrentScreen() reports null. The
        // result is whatever getCurrentScreen() returns afterwards, not the instance field, so the
        // constructed object is returned only if that accessor yields it.
        if (GuardedAccessors.getCurrentScreen() == null) {
            instance = new CharacterSelectScreen();
        }

        return GuardedAccessors.getCurrentScreen();
    }

    /**
     * Returns slotTable only when ArrayUtil.getFlagValue() is negative, and null otherwise.
     */
    private static int[][] getSlotOffsets() {
        int[][] table = null;
        if (ArrayUtil.getFlagValue() < 0) {
            table = slotTable;
        }

        return table;
    }

    /**
     * Returns the screen's menuX when guardedHashCode() is positive, and 0 otherwise.
     */
    private static int getMenuX(CharacterSelectScreen screen) {
        int value = 0;
        if (GuardedAccessors.guardedHashCode() > 0) {
            value = screen.menuX;
        }

        return value;
    }

    /**
     * Returns paletteData when guardedHashCode() is positive, and null otherwise. Every decode
     * call in this class depends on that gate.
     */
    private static short[] getPaletteData() {
        short[] palette = null;
        if (GuardedAccessors.guardedHashCode() > 0) {
            palette = CharacterSelectScreen.paletteData;
        }
        return palette;
    }

    /**
     * Returns the shared widget only when getGateHash() is negative, and null otherwise. Callers
     * dereference the result directly.
     */
    private static TextEntryScreen getMenuWidget() {
        TextEntryScreen widget = null;
        if (GameAccessors.getGateHash() < 0) {
            widget = CharacterSelectScreen.menuWidget;
        }

        return widget;
    }

    /**
     * Returns menuHeight when getMode() is non-negative, and 0 otherwise.
     */
    private static int getMenuHeight(CharacterSelectScreen screen) {
        int value = 0;
        if (main.AppContext.getMode() >= 0) {
            value = screen.menuHeight;
        }

        return value;
    }

    /**
     * Returns blinkPhase (0 or 1) when guardedHashCode() is positive, and 0 otherwise. paintScene
     * uses it as the first index of getPartLayout().
     */
    private static int getBlinkPhase(CharacterSelectScreen screen) {
        int value = 0;
        if (GuardedAccessors.guardedHashCode() > 0) {
            value = screen.blinkPhase;
        }

        return value;
    }

    /**
     * Returns menuY when getFlagValue() is negative, and 0 otherwise.
     */
    private static int getMenuY(CharacterSelectScreen screen) {
        int value = 0;
        if (ArrayUtil.getFlagValue() < 0) {
            value = screen.menuY;
        }

        return value;
    }

    /**
     * Returns the shared selectedColumn when getGateHash() is negative, and 0 otherwise.
     */
    private static int getSelectedColumn() {
        int value = 0;
        if (GameAccessors.getGateHash() < 0) {
            value = CharacterSelectScreen.selectedColumn;
        }

        return value;
    }

    /**
     * Returns animFrame when hashKey() is positive, and 0 otherwise.
     */
    private static int getAnimFrame(CharacterSelectScreen screen) {
        int value = 0;
        if (main.StateAccessors.hashKey() > 0) {
            value = screen.animFrame;
        }

        return value;
    }

    /**
     * Copies the selected row's map data, read by the constructor, into the TileMap statics and
     * positions the preview. It does nothing unless getMode() is strictly positive. It reads only
     * selectedRow.
     */
    private static void loadSelectedSprite(CharacterSelectScreen screen) {
        if (main.AppContext.getMode() > 0) {
            TileMap.tileIdLayer = new int[ArrayUtil.getSpriteFrames()[getSelectedRow()].length];

            // The row's frame bytes are copied into the array returned by
            // BitWriter.getSlotValues(). That array must be at least as long as the row's frame
            // array.
            for (int i = 0; i < ArrayUtil.getSpriteFrames()[getSelectedRow()].length; i++) {
                main.BitWriter.getSlotValues()[i] = ArrayUtil.getSpriteFrames()[getSelectedRow()][i];
            }

            TileMap.tileCountLayer = GuardedAccessors.getTileCounts()[getSelectedRow()];

            int[] states = null;
            if (main.StateAccessors.hashKey() > 0) {
                states = SpriteTables.states;
            }

            // tileLayerB is first set from getRowOffsets() and then overwritten a few steps later
            // with stepOffsets[row] + 1. The later value is the one kept, for example 5 for row 1.
            TileMap.tileState = states[getSelectedRow()];
            TileMap.tileLayerA = main.AppContext.getRowOffsets()[getSelectedRow()];
            TileMap.tileLayerB = main.AppContext.getRowOffsets()[getSelectedRow()];
            TileMap.mapWidth = main.AppContext.getWidths()[getSelectedRow()];
            TileMap.mapHeight = main.AppContext.getHeights()[getSelectedRow()];
            TileMap.tileLayerB = getStepOffsets(screen)[getSelectedRow()] + 1;
            main.AppContext.refreshSettings();
            // The scene offset is the raw step offset (0, 4 or 8). The preview is placed at
            // (menuX, menuY), which is (168, 350) by default.
            main.StateAccessors.setSceneOffset(getStepOffsets(screen)[getSelectedRow()]);
            main.AppContext.setPreviewPosition(getMenuX(screen), getMenuY(screen));
        }
    }

    /**
     * Draws the whole image at (x, y) with anchor value 3, whatever anchor is passed. It skips
     * drawing when getScreenMode() is negative.
     */
    private static void drawImage(CanvasHelper g, Object image, int x, int y, int anchor) {
        if (main.BitWriter.getScreenMode() >= 0) {
            g.drawImage((Image) image, x, y, 3);
        }
    }

    /**
     * Returns stepOffsets when getScreenMode() is strictly positive. A mode of 0 gives null, and
     * loadSelectedSprite, which runs only when getMode() is positive, would then index a null
     * array.
     */
    private static int[] getStepOffsets(CharacterSelectScreen screen) {
        int[] offsets = null;
        if (main.BitWriter.getScreenMode() > 0) {
            offsets = screen.stepOffsets;
        }

        return offsets;
    }

    /**
     * Returns the focus index when getTileMode() is negative, and 0 otherwise. The drawing and
     * focus logic treat 0 as the name field.
     */
    private static int getSelectedButton() {
        int value = 0;
        if (GameAccessor.getTileMode() < 0) {
            value = selectedButton;
        }

        return value;
    }

    /**
     * Returns selectedRow when getScreenMode() is non-negative, and 0 otherwise.
     */
    private static int getSelectedRow() {
        int value = 0;
        if (main.BitWriter.getScreenMode() >= 0) {
            value = selectedRow;
        }

        return value;
    }

    /**
     * Draws the 13 by 16 region at the image's origin with the given transform at (x, y, anchor).
     * Every arrow in this screen uses this method. Drawing is skipped when getTileMode() is
     * positive.
     */
    private static void drawImageScaled(CanvasHelper g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (GameAccessor.getTileMode() <= 0) {
            g.drawRegion((Image) image, 0, 0, 13, 16, transform, x, y, anchor);
        }
    }

    @Override
    public final void onKeyReleased(int key) {
        // Passes every released key code to the name widget so the widget can handle text entry.
        GameAccessor.writeIntTo(getMenuWidget(), key);
    }

    @Override
    public final void onEvent(int id, Object source) {
        // Handles the soft-button ids 8000 and 8001 and the dialog ids 10019 and 10020. Any other
        // id is ignored.
        switch (id) {
            case 8000:
                String s;
                ClientSession session;
                String name;
                int row;
                int col;
                PacketBuffer pending;

                // The checks run in order: a name that matches getTimeValue() is rejected first,
                // then one shorter than 5 characters, then one longer than 15. Only names 5 to 15
                // characters long reach the send branch. For example, a 4-character name gets the
                // too-short message. When its gate fails, each message is null.
                if (main.AppContext.matches(main.StateAccessors.getEditText(getMenuWidget()), main.BitWriter.getTimeValue())) {
                    if (GameAccessor.getTileMode() <= 0) {
                        s = GameStrings.invalidName;
                    } else {
                        s = null;
                    }
                    main.AppContext.showMessage(s);
                } else if (GameAccessor.getStringLength(main.StateAccessors.getEditText(getMenuWidget())) < 5) {
                    if (main.BitWriter.getScreenMode() > 0) {
                        s = GameStrings.nameTooShort;
                    } else {
                        s = null;
                    }
                    main.AppContext.showMessage(s);
                } else if (GameAccessor.getStringLength(main.StateAccessors.getEditText(getMenuWidget())) > 15) {
                    if (ArrayUtil.getFlagValue() < 0) {
                        s = GameStrings.nameTooLong;
                    } else {
                        s = null;
                    }
                    main.AppContext.showMessage(s);
                } else {
                    main.StateAccessors.resetTimers();

                    session = main.AppContext.getSession();
                    name = main.StateAccessors.getEditText(getMenuWidget());
                    row = getSelectedRow();
                    // The value sent is the slot id from slotTable, not the column index. For
                    // example, row 2 and column 0 send 6.
                    col = getSlotOffsets()[getSelectedRow()][getSelectedColumn()];

                    // Builds the request as packet kind -28 followed by the int 2, the name
                    // string, the row and the slot id. A receiver must read them in that order.
                    pending = new PacketBuffer(
                            (byte) -28);

                    try {
                        main.BitWriter.writeInt(GuardedAccessors.getPacketWriter(pending), 2);

                        main.AppContext.writeString(GuardedAccessors.getPacketWriter(pending), name);
                        main.BitWriter.writeInt(GuardedAccessors.getPacketWriter(pending), row);
                        main.BitWriter.writeInt(GuardedAccessors.getPacketWriter(pending), col);
                        main.AppContext.appendValue(
                                GameAccessor.appendString(
                                        main.AppContext.appendValue(
                                                GameAccessor.appendString(
                                                        GameAccessor.appendString(
                                                                new StringBuffer(main.BitWriter.decodeText(getPaletteData(), 87, 6, 1521)), name), main.AppContext.decodeText(getPaletteData(), 93, 9, 2450)), row), main.StateAccessors.decodeText(getPaletteData(), 102, 6, 2887)), col);
                    } catch (Exception e) {
                        GameAccessors.printThrowable(e);
                    }

                    // Takes the session's network context only when getMode() is non-negative. The
                    // packet is then queued on that context through addToVector.
                    NetworkClient ctx = null;

                    if (main.AppContext.getMode() >= 0) {
                        ctx = session.context;
                    }

                    GameAccessors.addToVector(ctx, pending);
                }
                break;
            // When the sprite table is visible, asks for confirmation with a dialog whose buttons
            // come back as 10019 and 10020. Otherwise it does the 10019 action at once, without
            // flushing input.
            case 8001:
                if (ArrayUtil.isVisible(GameAccessor.getSpriteTable())) {
                    GuardedAccessors.showDialog(GameAccessors.getMenuItems(), new HudElement(main.StateAccessors.getStartKey(), this, 10019, null), new HudElement(GuardedAccessors.getCancelIcon(), this, 10020, null));
                } else {
                    GuardedAccessors.showMenuFor(GuardedAccessors.getMenuItems());
                    main.StateAccessors.setFlagInt(main.AppContext.getFrameCount());
                }
                break;
            // Confirmed: shows the menu items, flushes pending input, and stores the current frame
            // count through setFlagInt.
            case 10019:
                GuardedAccessors.showMenuFor(GuardedAccessors.getMenuItems());
                GuardedAccessors.flushInput();
                main.StateAccessors.setFlagInt(main.AppContext.getFrameCount());
                break;
            // Cancelled: only flushes input, so the key press that closed the dialog is not
            // handled again.
            case 10020:
                GuardedAccessors.flushInput();
        }
    }

    @Override
    public final void paintScene(CanvasHelper g) {
        // Draws in this order: world sprites behind the preview, then the three preview parts,
        // then sprites in front of it. After that it draws the screen-space picker UI, the name
        // widget, the title line, and finally the superclass overlay. Nothing is drawn while
        // StateAccessors.isHidden() is true.
        if (!main.StateAccessors.isHidden()) {
            ArrayUtil.clearCanvas(g);
            // World drawing is shifted by the negated scroll X and offset Y. The later drawAt call
            // passes the negated current canvas coordinates before the screen-space UI is drawn.
            main.BitWriter.drawAt(g, -main.AppContext.getScrollX(), -main.StateAccessors.getOffsetY());

            Sprite ent;

            // sprites behind the preview
            if (!GameAccessors.isConfigured()) {
                for (int i = 0; i < GameAccessor.sizeOf(main.StateAccessors.readSheets()[getSelectedRow()]); ++i) {
                    ent = (Sprite) ArrayUtil.itemAt(
                            main.StateAccessors.readSheets()[getSelectedRow()], i);

                    // Only sprites in the selected row's list with a real image (id other than -1)
                    // and type 1 are drawn here. Type 3 is drawn after the preview, so other types
                    // are not drawn by this screen.
                    if (GameAccessor.getImageId(ent)
                            != -1 && main.StateAccessors.getSpriteType(ent) == 1) {
                        GuardedAccessors.drawSpriteEntry(ent, g);
                    }
                }
            }

            GameAccessors.addToVector2(g);

            // Label rows are 20 pixels apart on a 128-pixel-wide screen and 30 pixels apart
            // otherwise.
            int lineHeight;
            if (main.BitWriter.getScreenWidth() == 128) {
                lineHeight = 20;
            } else {
                lineHeight = 30;
            }

            // Picks the three sheets for the preview: the slot id, then columnSpans[row], then
            // rowSpans[row]. For row 0 and column 1 these are sheets 30, 2 and 1.
            int selectedId = getSlotOffsets()[getSelectedRow()][getSelectedColumn()];

            int[] columns = null;
            if (GuardedAccessors.guardedHashCode() > 0) {
                columns = columnSpans;
            }

            int columnIdx = columns[getSelectedRow()];
            int[] rows = null;
            if (GuardedAccessors.guardedHashCode() > 0) {
                rows = CharacterSelectScreen.rowSpans;
            }

            int rowIdx = rows[getSelectedRow()];

            // The preview background is drawn at the preview baseline (menuX, menuY + menuHeight),
            // which is (168, 395) with the defaults.
            drawImage(g, main.AppContext.getPreviewBackground(), getMenuX(this), getMenuY(this) + getMenuHeight(this), 3);

            RecordStoreHelper slotSheet = main.BitWriter.getSheets()[selectedId];
            RecordStoreHelper columnSheet = main.BitWriter.getSheets()[columnIdx];
            RecordStoreHelper rowSheet = main.BitWriter.getSheets()[rowIdx];
            // getPartLayout()[phase][part] holds three values: a sprite-id index, an x offset
            // added to menuX, and a y offset subtracted from the baseline. The frame offsets of
            // the chosen sprite are added on top. Because the phase comes from blinkPhase, the
            // preview switches between two poses.
            GameAccessor.drawSprite(g,
                    ArrayUtil.getTileIndex(GameAccessor.getSpriteIds(slotSheet)[GameAccessor.getPartLayout()[getBlinkPhase(this)][0][0]]),
                    GuardedAccessors.getFrameOffsetX(GameAccessor.getSpriteIds(slotSheet)[GameAccessor.getPartLayout()[getBlinkPhase(this)][0][0]]) + (getMenuX(this) + GameAccessor.getPartLayout()[getBlinkPhase(this)][0][1]),
                    getMenuHeight(this) + (getMenuY(this) - GameAccessor.getPartLayout()[getBlinkPhase(this)][0][2] + GuardedAccessors.getFrameOffsetY(GameAccessor.getSpriteIds(slotSheet)[GameAccessor.getPartLayout()[getBlinkPhase(this)][0][0]])),
                    0, 0);
            GameAccessor.drawSprite(g,
                    ArrayUtil.getTileIndex(GameAccessor.getSpriteIds(columnSheet)[GameAccessor.getPartLayout()[getBlinkPhase(this)][1][0]]),
                    GuardedAccessors.getFrameOffsetX(GameAccessor.getSpriteIds(columnSheet)[GameAccessor.getPartLayout()[getBlinkPhase(this)][1][0]]) + (getMenuX(this) + GameAccessor.getPartLayout()[getBlinkPhase(this)][1][1]),
                    getMenuHeight(this) + (getMenuY(this) - GameAccessor.getPartLayout()[getBlinkPhase(this)][1][2] + GuardedAccessors.getFrameOffsetY(GameAccessor.getSpriteIds(columnSheet)[GameAccessor.getPartLayout()[getBlinkPhase(this)][1][0]])),
                    0, 0);
            GameAccessor.drawSprite(g,
                    ArrayUtil.getTileIndex(GameAccessor.getSpriteIds(rowSheet)[GameAccessor.getPartLayout()[getBlinkPhase(this)][2][0]]),
                    GuardedAccessors.getFrameOffsetX(GameAccessor.getSpriteIds(rowSheet)[GameAccessor.getPartLayout()[getBlinkPhase(this)][2][0]]) + (getMenuX(this) + GameAccessor.getPartLayout()[getBlinkPhase(this)][2][1]),
                    getMenuHeight(this) + (getMenuY(this) - GameAccessor.getPartLayout()[getBlinkPhase(this)][2][2] + GuardedAccessors.getFrameOffsetY(GameAccessor.getSpriteIds(rowSheet)[GameAccessor.getPartLayout()[getBlinkPhase(this)][2][0]])),
                    0, 0);

            // sprites in front of the preview
            if (!GameAccessors.isConfigured()) {
                for (int i = 0; i < GameAccessor.sizeOf(main.StateAccessors.readSheets()[getSelectedRow()]); ++i) {
                    ent = (Sprite) ArrayUtil.itemAt(
                            main.StateAccessors.readSheets()[getSelectedRow()], i);

                    if (GameAccessor.getImageId(ent)
                            != -1 && main.StateAccessors.getSpriteType(ent) == 3) {
                        GuardedAccessors.drawSpriteEntry(ent, g);
                    }
                }
            }

            main.BitWriter.drawAt(g, -ArrayUtil.getCanvasX(g), -ArrayUtil.getCanvasY(g));

            // Narrow screens (width < 200) put everything in one panel: a second copy of the
            // preview, a column of labels with arrows around the focused one, and the chosen row
            // and column names.
            if (main.BitWriter.getScreenWidth() < 200) {
                int panelX = GameAccessor.getScreenCenterX();
                int panelY = main.StateAccessors.getScreenOffset();
                int panelWidth = GameAccessors.getScreenOffset();
                int panelStyle;
                if (main.BitWriter.getScreenMode() >= 0) {
                    panelStyle = GameScreen3.panelStyle;
                } else {
                    panelStyle = 0;
                }
                if (GameAccessor.getTileMode() < 0) {
                    PanelPainter.drawPanel(panelX, panelY, panelWidth, panelStyle, g);
                }

                // The panel preview uses phase 0 only, so it does not blink. Its baseline is
                // screenOffset + 30 + 3 * lineHeight + menuHeight, which puts it below the three
                // label lines.
                GameAccessor.drawSprite(g,
                        ArrayUtil.getTileIndex(GameAccessor.getSpriteIds(slotSheet)[GameAccessor.getPartLayout()[0][0][0]]),
                        GuardedAccessors.getFrameOffsetX(GameAccessor.getSpriteIds(slotSheet)[GameAccessor.getPartLayout()[0][0][0]]) + (main.BitWriter.getScreenWidth() / 2 + GameAccessor.getPartLayout()[0][0][1]),
                        getMenuHeight(this) + (main.StateAccessors.getScreenOffset() + 30 + lineHeight * 3 - GameAccessor.getPartLayout()[0][0][2] + GuardedAccessors.getFrameOffsetY(GameAccessor.getSpriteIds(slotSheet)[GameAccessor.getPartLayout()[0][0][0]])),
                        0, 0);
                GameAccessor.drawSprite(g,
                        ArrayUtil.getTileIndex(GameAccessor.getSpriteIds(columnSheet)[GameAccessor.getPartLayout()[0][1][0]]),
                        GuardedAccessors.getFrameOffsetX(GameAccessor.getSpriteIds(columnSheet)[GameAccessor.getPartLayout()[0][1][0]]) + (main.BitWriter.getScreenWidth() / 2 + GameAccessor.getPartLayout()[0][1][1]),
                        getMenuHeight(this) + (main.StateAccessors.getScreenOffset() + 30 + lineHeight * 3 - GameAccessor.getPartLayout()[0][1][2] + GuardedAccessors.getFrameOffsetY(GameAccessor.getSpriteIds(columnSheet)[GameAccessor.getPartLayout()[0][1][0]])),
                        0, 0);
                GameAccessor.drawSprite(g,
                        ArrayUtil.getTileIndex(GameAccessor.getSpriteIds(rowSheet)[GameAccessor.getPartLayout()[0][2][0]]),
                        GuardedAccessors.getFrameOffsetX(GameAccessor.getSpriteIds(rowSheet)[GameAccessor.getPartLayout()[0][2][0]]) + (main.BitWriter.getScreenWidth() / 2 + GameAccessor.getPartLayout()[0][2][1]),
                        getMenuHeight(this) + (main.StateAccessors.getScreenOffset() + 30 + lineHeight * 3 - GameAccessor.getPartLayout()[0][2][2] + GuardedAccessors.getFrameOffsetY(GameAccessor.getSpriteIds(rowSheet)[GameAccessor.getPartLayout()[0][2][0]])),
                        0, 0);

                // Label q is drawn at y = screenOffset + 30 + q * lineHeight. The focused label
                // gets a mirrored arrow on each side, 5 pixels lower. For example, q = 2 with
                // lineHeight 30 puts the label at screenOffset + 90.
                for (int q = 0; q < main.StateAccessors.getLabels().length; q++) {
                    if (getSelectedButton() == q) {
                        Image img3 = ArrayUtil.getArrowImage();
                        int x4 = GameAccessor.getScreenCenterX();
                        int result;

                        // The arrows shift by 1 pixel when the frame counter mod 7 is 4, 5 or 6,
                        // and stay put for 0 to 3. This gives a short wobble that repeats every 7
                        // frames.
                        if (GameAccessor.getFrameCounter() % 7 > 3) {
                            result = 1;
                        } else {
                            result = 0;
                        }

                        drawImageScaled(g, img3, 0, 0, 13, 16, 2, x4 + 10 + result, q * lineHeight + (main.StateAccessors.getScreenOffset() + 35), ArrayUtil.getArrowAnchor());

                        Image img4 = ArrayUtil.getArrowImage();
                        int x5 = GameAccessor.getScreenCenterX();
                        int last = GameAccessors.getScreenOffset();

                        if (GameAccessor.getFrameCounter() % 7 > 3) {
                            result = 1;
                        } else {
                            result = 0;
                        }

                        // The right arrow uses transform 0 and sits 10 pixels inside the panel's
                        // right edge, which is screen-centre X plus
                        // GameAccessors.getScreenOffset(). Its wobble moves inward, mirroring the
                        // left arrow.
                        drawImageScaled(g, img4, 0, 0, 13, 16, 0, x5 + last - 10 - result, q * lineHeight + (main.StateAccessors.getScreenOffset() + 35), ArrayUtil.getArrowAnchor());
                    }

                    GameAccessor.drawText(main.AppContext.getFontImage(), g, main.StateAccessors.getLabels()[q], GameAccessor.getScreenCenterX() + 20, q * lineHeight + (main.StateAccessors.getScreenOffset() + 30), 0);
                }

                GameAccessor.drawText(main.AppContext.getFontImage(), g, ArrayUtil.getRowSprites()[getSelectedRow()],
                        GameAccessor.getScreenCenterX() + 70, main.StateAccessors.getScreenOffset() + 30 + lineHeight, 0);
                GameAccessor.drawText(main.AppContext.getFontImage(), g,
                        main.BitWriter.getSlotLayout()[getSelectedRow()][getSelectedColumn()], GameAccessor.getScreenCenterX() + 55,
                        (lineHeight << 1) + (main.StateAccessors.getScreenOffset() + 30), 0);
            } else {
                // Wide screens show two rows of three frames. Landscape screens start them at y
                // 100 with a 45-pixel gap, and portrait screens at y 110 with a 60-pixel gap.
                int gap;
                int top;
                if (main.BitWriter.getScreenWidth() > GameAccessor.getScreenHeight()) {
                    gap = 45;
                    top = 100;
                } else {
                    gap = 60;
                    top = 110;
                }

                for (int r = 0; r < 3; r++) {
                    if (r != getSelectedRow()) {
                        // Cells are 78 pixels apart, centred on width / 2 - 78, width / 2 and
                        // width / 2 + 78. For example, width 240 gives x positions 42, 120 and
                        // 198.
                        drawImage(g, GameAccessor.getFrameImage(), main.BitWriter.getScreenWidth() / 2 - 78 + r * 78, top, 3);
                    } else {
                        // The selected cell gets the highlighted frame. When the row picker has
                        // focus it also gets an arrow 20 pixels above it.
                        if (getSelectedButton() == 1) {
                            Image image = ArrayUtil.getArrowImage();
                            int centerX = main.BitWriter.getScreenWidth() / 2;
                            int wobble;
                            if (GameAccessor.getFrameCounter() % 7 > 3) {
                                wobble = 1;
                            } else {
                                wobble = 0;
                            }
                            drawImageScaled(g, image, 0, 0, 13, 16, 4, r * 78 + (centerX - 78), top - 20 + wobble,
                                    ArrayUtil.getArrowAnchor());
                        }
                        drawImage(g, main.BitWriter.getSelectedFrameImage(), main.BitWriter.getScreenWidth() / 2 - 78 + r * 78, top, 3);
                    }
                    GameAccessor.drawText(main.AppContext.getFontImage(), g, ArrayUtil.getRowSprites()[r],
                            r * 78 + (main.BitWriter.getScreenWidth() / 2 - 78), top - 5, 2);
                }

                for (int c = 0; c < 3; c++) {
                    if (c != getSelectedColumn()) {
                        drawImage(g, GameAccessor.getFrameImage(), main.BitWriter.getScreenWidth() / 2 - 78 + c * 78, top + gap, 3);
                    } else {
                        if (getSelectedButton() == 2) {
                            Image image = ArrayUtil.getArrowImage();
                            int centerX = main.BitWriter.getScreenWidth() / 2;
                            int wobble;
                            if (GameAccessor.getFrameCounter() % 7 > 3) {
                                wobble = 1;
                            } else {
                                wobble = 0;
                            }
                            drawImageScaled(g, image, 0, 0, 13, 16, 4, c * 78 + (centerX - 78), top + gap - 20 + wobble,
                                    ArrayUtil.getArrowAnchor());
                        }
                        drawImage(g, main.BitWriter.getSelectedFrameImage(), main.BitWriter.getScreenWidth() / 2 - 78 + c * 78, top + gap, 3);
                    }
                    // The column captions come from the selected row's entry in getSlotLayout(),
                    // so the captions change with the row.
                    GameAccessor.drawText(main.AppContext.getFontImage(), g,
                            main.BitWriter.getSlotLayout()[getSelectedRow()][c],
                            c * 78 + (main.BitWriter.getScreenWidth() / 2 - 78), top + gap - 5, 2);
                }

                // With focus on the name field, a single arrow is drawn at the top centre, at y 20
                // plus the wobble.
                if (getSelectedButton() == 0) {
                    Image image = ArrayUtil.getArrowImage();
                    int centerX = main.BitWriter.getScreenWidth() / 2;
                    int wobble;
                    if (GameAccessor.getFrameCounter() % 7 > 3) {
                        wobble = 1;
                    } else {
                        wobble = 0;
                    }
                    drawImageScaled(g, image, 0, 0, 13, 16, 4, centerX, wobble + 20, ArrayUtil.getArrowAnchor());
                }
            }

            ArrayUtil.drawMenu(getMenuWidget(), g);

            GuardedAccessors.fillBackground(g, 0, 0, main.BitWriter.getScreenWidth(), GameAccessor.getScreenHeight());
            // The title line at (5, 5) is the header of the title, then a one-entry decoded
            // separator, then the title suffix.
            GameAccessors.drawTextLine(GuardedAccessors.getTextFont(), g, main.StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(new StringBuffer(GameAccessors.getHeader(GameAccessor.getTitle())), XorStringDecoder.decode(getPaletteData(), 108, 1, 513)), ArrayUtil.getTitleSuffix())), 5, 5, 0, main.AppContext.getFontImage());

            super.paintScene(g);
        }
    }

    /**
     * Resets the screen each time it starts: sound is turned off in two places, input is flushed,
     * a random row and column are chosen, the preview is loaded for that row, and the name field
     * gets the default name back.
     */
    @Override
    public final void startGame() {
        GameScreen2.soundOn = false;
        main.BitWriter.getStateHolder().soundOn = false;
        GuardedAccessors.flushInput();

        super.startGame();

        // The random choice happens after super.startGame, and loadSelectedSprite then reads the
        // new row.
        selectedRow = ArrayUtil.randomRange(0, 3);
        selectedColumn = ArrayUtil.randomRange(0, 3);

        loadSelectedSprite(this);

        Actor.debugEnabled = false;

        if (getMenuWidget() != null) {
            getMenuWidget().fullText = main.AppContext.getDefaultName();
        }
    }

    /**
     * Advances the blink animation by one step and keeps the name widget and its submit flag in
     * line with the current focus.
     */
    @Override
    public final void stopGame() {
        // animFrame runs from 0 to 30 and resets when it would pass 30. So it counts 29, 30, 0:
        // one cycle is 31 calls.
        this.animFrame = getAnimFrame(this) + 1;
        if (getAnimFrame(this) > 30) {
            this.animFrame = 0;
        }

        // blinkPhase is 0 for animFrame 0–4, 15–19 and 30, and 1 for the rest. For example,
        // animFrame 17 gives 17 % 15 = 2, so phase 0.
        if (getAnimFrame(this) % 15 < 5) {
            this.blinkPhase = 0;
        } else {
            this.blinkPhase = 1;
        }

        main.StateAccessors.refreshMenu(getMenuWidget());

        // When focus leaves the name field, submitPending is cleared, so the widget stops waiting
        // to submit until it is refocused.
        if (getSelectedButton() != 0) {
            getMenuWidget().submitPending = false;
        }
    }

    /**
     * Reads the keys first, then any pointer press. Each check uses the focus value left by the
     * one before, so a focus change and a row or column step can happen in the same call.
     */
    @Override
    public final void handleInput() {
        // Keys 2 and 8 move the focus back and forward through the labels, wrapping at both ends.
        // For example, with three labels, key 2 at focus 0 gives -1, which wraps to 2.
        if (GuardedAccessors.getKeyStates()[2]) {
            int previousButton;
            selectedButton = (previousButton = getSelectedButton() - 1);
            if (previousButton < 0) {
                selectedButton = main.StateAccessors.getLabels().length - 1;
            }
        }

        if (GuardedAccessors.getKeyStates()[8]) {
            int nextButton;
            selectedButton = (nextButton = getSelectedButton() + 1);
            if (nextButton >= main.StateAccessors.getLabels().length) {
                selectedButton = 0;
            }
        }

        // While the name field has focus, ballSprite is taken again from the widget (when not
        // fullscreen) and the widget is refreshed on every call.
        if (getSelectedButton() == 0) {
            if (!main.BitWriter.isFullscreen()) {
                this.ballSprite = GameAccessor.disconnectConnection(getMenuWidget());
            }

            main.StateAccessors.refreshMenu(getMenuWidget());
        }

        // With the row picker focused, keys 4 and 6 step the row with wraparound over
        // getRowSprites() and reload the preview. The row picker and the column picker both clear
        // ballSprite.
        if (getSelectedButton() == 1) {
            if (GuardedAccessors.getKeyStates()[4]) {
                int previousRow;
                selectedRow = (previousRow = getSelectedRow() - 1);
                if (previousRow < 0) {
                    selectedRow = ArrayUtil.getRowSprites().length - 1;
                }
                loadSelectedSprite(this);
            }

            if (GuardedAccessors.getKeyStates()[6]) {
                int nextRow;
                selectedRow = (nextRow = getSelectedRow() + 1);
                if (nextRow > ArrayUtil.getRowSprites().length - 1) {
                    selectedRow = 0;
                }
                loadSelectedSprite(this);
            }

            this.ballSprite = null;
        }

        // Column stepping wraps over the width of getSlotLayout()[0]. It does not reload the
        // preview.
        if (getSelectedButton() == 2) {
            if (GuardedAccessors.getKeyStates()[4]) {
                int previousColumn;
                selectedColumn = (previousColumn = getSelectedColumn() - 1);
                if (previousColumn < 0) {
                    selectedColumn = main.BitWriter.getSlotLayout()[0].length - 1;
                }
            }

            if (GuardedAccessors.getKeyStates()[6]) {
                int nextColumn;
                selectedColumn = (nextColumn = getSelectedColumn() + 1);
                if (nextColumn > main.BitWriter.getSlotLayout()[0].length - 1) {
                    selectedColumn = 0;
                }
            }

            this.ballSprite = null;
        }

        // Pointer hits are tested against bands 234 pixels wide (three 78-pixel cells) starting at
        // width / 2 - 117. On landscape screens the bands are shorter: boxW 100 and boxH 40
        // instead of 110 and 60.
        if (GameAccessor.isPointerDown()) {
            int boxW = 110;
            int boxH = 60;

            if (main.BitWriter.getScreenWidth() > GameAccessor.getScreenHeight()) {
                boxW = 100;
                boxH = 40;
            }

            // A press in the top band focuses the name field and raises submitPending.
            if (ArrayUtil.isInside(main.BitWriter.getScreenWidth() / 2 - 117, 15, 234, 80)) {
                selectedButton = 0;

                getMenuWidget().submitPending = true;
            }

            // A press in the row band focuses the row picker and picks the cell under the pointer.
            // Integer division truncates toward zero, so only an x more than 77 pixels left of the
            // band comes out negative. The result is then clamped to the last row.
            if (ArrayUtil.isInside(main.BitWriter.getScreenWidth() / 2 - 117, boxW - 30, 234, boxH + 5)) {
                selectedButton = 1;

                int previousRow = getSelectedRow();
                int touchedRow;
                // For example, width 240 puts the band's left edge at 3. A pointer at x 160 then
                // gives (160 - 3) / 78 = 2, which is row 2.
                selectedRow = (touchedRow = ((GuardedAccessors.getPointerX() - (main.BitWriter.getScreenWidth() / 2 - 117)) / 78));

                if (touchedRow < 0) {
                    selectedRow = 0;
                }

                if (getSelectedRow() > ArrayUtil.getRowSprites().length - 1) {
                    selectedRow = ArrayUtil.getRowSprites().length - 1;
                }

                if (previousRow != getSelectedRow()) {
                    loadSelectedSprite(this);
                }
            }

            // The column band starts where the row band ends: y 145 in portrait and 115 in
            // landscape. It is 65 pixels tall, and the column is chosen with the same cell
            // arithmetic as the row.
            if (ArrayUtil.isInside(main.BitWriter.getScreenWidth() / 2 - 117, (boxW - 30) + boxH + 5, 234, 65)) {
                selectedButton = 2;

                int previousColumn = getSelectedColumn();
                int touchedColumn;
                selectedColumn = (touchedColumn = ((GuardedAccessors.getPointerX() - (main.BitWriter.getScreenWidth() / 2 - 117)) / 78));

                if (touchedColumn < 0) {
                    selectedColumn = 0;
                }

                if (getSelectedColumn() > main.BitWriter.getSlotLayout()[0].length - 1) {
                    selectedColumn = main.BitWriter.getSlotLayout()[0].length - 1;
                }

                // A column tap reloads the preview only when the previous column differs from the
                // new column. A column change never affects
                // the loaded map data anyway, because loadSelectedSprite reads only selectedRow.
                if (previousColumn != getSelectedColumn()) {
                    loadSelectedSprite(this);
                }
            }
        }

        // Superclass input handling runs after this screen's own, followed by the HUD and timer
        // updates.
        super.handleInput();
        main.AppContext.updateHud();
        main.AppContext.updateTimers();
    }


}
