/*
 * Runs a selection screen with a text field and two rows of three choices, and previews the
 * current choice as a three-part figure drawn over a small level. The constructor loads objects
 * for three preview levels and their tile maps from resources, fills a shared image cache by
 * object type, and lays out the text field for narrow or wide screens. handleInput moves focus
 * between the field (0), the item row (1) and the column row (2). A change of item calls
 * loadSelection, which copies that level's map into LevelRenderer before the next paint. paint
 * draws back objects, the figure and front objects in camera space, then the menu in screen space.
 * onEvent checks the text and sends it with the item index and a grid value, or leaves the screen.
 * Selection and focus are static and survive between instances.
 */
package app.ui;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import jx.Diag;
import app.auto.GatedCalls;
import app.access.guard.GuardedAccess;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.menu.AccessHelper;
import app.menu.MenuFlags;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.access.guard.GuardedAccess2;
import app.util.GuardedAccessors;
import app.util.FieldAccessors;
import app.util.CommandDispatcher;
import main.FieldGuards;
import main.Controls;

public final class MainMenuScreen2 extends Menu implements EventListener {

    /**
     * Either 0 or 1, recomputed each onUpdate from frameTick, and used as the first index into the
     * pose table so the figure switches between two poses.
     */
    private int blinkPhase;
    private MenuItem2 overlay;
    /**
     * Indexes into the sprite data for the figure's first part. The row is the selected item and
     * the column is the selected column. The same value is also sent as the last field of the OK
     * packet.
     */
    private static int[][] grid;
    private int frameTick;
    private int anchorX;
    private int anchorY;
    public static boolean paused = false;
    /**
     * Text field shared by all instances. It is created in the constructor and read through
     * getMenu, which returns null when CommandDispatcher.guard() is negative.
     */
    private static Keyed menu;
    private int leftBase;
    /**
     * Row of grid, index of the item names and preview levels, and slot in the wide layout. It is
     * kept between 0 and the item-name count minus 1 by wrapping or clamping in handleInput.
     */
    private static int selectedItem;
    private static int selectedColumn;
    /**
     * Per-item indexes into the sprite data for the figure's third part. offsetsA plays the same
     * role for the second part.
     */
    private static int[] offsetsB;
    private static int[] offsetsA;
    /**
     * Level number per item, passed to AccessHelper.setLevel. The same value plus 1 becomes
     * LevelRenderer.layer.
     */
    private int[] rowOffsets;
    /**
     * 0 is the text field, 1 the item row and 2 the column row. Key navigation wraps it over the
     * row-label count.
     */
    private static int focus;
    public static MainMenuScreen2 instance;
    /**
     * Encoded text table. The decode helpers read slices of it by start, length and key to build
     * resource paths and strings. Changing any entry or any slice bound changes those paths.
     */
    private static final short[] codes = {1785, 1723, 1711, 1723, 1719, 1702, 1785, 1723, 1719, 1702, 1666, 1719, 1716,
            1722, 1715, 574, 530, 515, 551, 534, 542, 515, 543, 530, 519, 534, 605, 517, 560, 518, 513, 513, 570, 519,
            534, 542, 552, 530, 558, 595, 2781, 2719, 2707, 2690, 2736, 2707, 2705, 2713, 2741, 2688, 2717, 2695, 2716,
            2710, 2781, 727, 649, 663, 670, 770, 832, 844, 861, 879, 844, 846, 838, 874, 863, 834, 856, 835, 841, 770,
            1475, 1437, 1411, 1418, 868, 3025, 1907, 1841, 1829, 1841, 1853, 1836, 1907};

    /**
     * Loading problems never reach the caller. Both resource blocks sit inside one try, and layout
     * and commands are always set up afterwards.
     */
    public MainMenuScreen2() {
        // The three entries line up with the three preview levels, so item i loads level
        // rowOffsets[i].
        rowOffsets = new int[]{
                0, 4, 8
        };
        leftBase = 168;
        anchorX = 350;
        anchorY = 45;
        // The main menu must exist before layout, because the field's width and default text are
        // read from its name field further down.
        if(app.guard2.GuardedAccess.getMenuButton() == null)
            Controls.menuButton = new MainMenuScreen();
        try
        {
            // In simple mode no preview objects are loaded. paint skips drawing them under the
            // same check.
            if(!QueryHelper.isSimpleMode())
            {
                // Resource numbers for the three levels. Position i in this array fills layer slot
                // i, so the order must match rowOffsets and the item names.
                byte previewLevels[] = {
                        39, 40, 41
                };
                if(!QueryHelper.isSimpleMode())
                {
                    // Places the objects of each preview level; an error stops the loading of the remaining ones
                    try
                    {
                        for(int i = 0; i < previewLevels.length; i++)
                        {
                            // The resource name is a decoded prefix with the level number
                            // appended. Each resource starts with a short count, followed by that
                            // many records of three shorts: id, x and y.
                            DataInputStream dataInputStream = new DataInputStream(GuardedAccess.openResource(AccessHelper.asString(FieldGuard.appendInt(ScreenUtil.append(new StringBuffer(), QueryHelper.xorToString(getCodes(), 0, 15, 1750)), previewLevels[i]))));
                            try
                            {
                            short objectCount = CommandDispatcher.readShort(dataInputStream);
                            // Each level gets a new layer buffer, so reloading replaces earlier
                            // objects instead of adding to them.
                            GatedCalls.getLayers()[i] = new SyncVector(GuardedAccess.decode(getCodes(), 15, 25, 627));
                            for(int j = 0; j < objectCount; j++)
                            {
                                short id = CommandDispatcher.readShort(dataInputStream);
                                short x = CommandDispatcher.readShort(dataInputStream);
                                short y = CommandDispatcher.readShort(dataInputStream);
                                // All three shorts of the record are read before this check, so
                                // the stream stays aligned when an id has no template and is
                                // skipped.
                                if(GuardedAccessors.getTemplate(id) == null)
                                    continue;
                                SpriteObject equip = GuardedAccessors.getTemplate(id);
                                SpriteObject spriteObject = new SpriteObject();
                                spriteObject.tileId = id;
                                spriteObject.imageId = GuardedAccess.getType(equip);
                                spriteObject.style = QueryHelper.getSubType(equip);
                                spriteObject.variant = GuardedAccess.getAnimation(equip);
                                // File coordinates are multiplied by the scale. For example, x =
                                // 20 with scale 2 places the object at 40.
                                spriteObject.x = GatedCalls.getScale() * x;
                                spriteObject.y = GatedCalls.getScale() * y;
                                spriteObject.layer = GameAccess.getDirection(equip);
                                QueryHelper.addObject(GatedCalls.getLayers()[i], spriteObject);
                                // The cache is keyed by object type, so only the first object of
                                // each type tries to load an image. Later objects of that type
                                // share the cached entry.
                                if(!GuardedAccess2.containsKey(Accessors.getImageCache(), CommandDispatcher.toKey(GuardedAccess.getType(spriteObject))))
                                {
                                    try
                                    {
                                        String spriteName = AccessHelper.asString(ScreenUtil.append(FieldGuard.appendInt(ScreenUtil.append(new StringBuffer(), FieldGuard.decodeString(getCodes(), 40, 15, 2802)), GuardedAccess.getType(spriteObject)), ScreenUtil.decodeChars(getCodes(), 55, 4, 761)));
                                        // When GuardedAccess2.guard() is not positive, null is
                                        // stored under the key. The type still counts as cached
                                        // and is not tried again.
                                        Image image = (GuardedAccess2.getHashKey() > 0) ? ImageHelper.loadImage(spriteName) : null;
                                        GuardedAccessors.putImage(Accessors.getImageCache(), CommandDispatcher.toKey(GuardedAccess.getType(spriteObject)), image);
                                    }
                                    catch(Exception ex)
                                    {
                                        // Falls back to the alternative image, or to a transparent placeholder while the image is requested
                                        String spriteName = AccessHelper.asString(ScreenUtil.append(FieldGuard.appendInt(ScreenUtil.append(new StringBuffer(), ScreenUtil.decodeChars(getCodes(), 59, 15, 813)), GuardedAccess.getType(spriteObject)), FieldGuard.decodeString(getCodes(), 74, 4, 1517)));
                                        // Only if this fallback yields no image is the 1x1
                                        // placeholder made and the image requested from the
                                        // session. The placeholder is cached at once, so drawing
                                        // can go on until the request is answered.
                                        Image image = (Accessors.guard() < 0) ? ImageHelper.loadDiagImage(spriteName) : null;
                                        if(image == null)
                                        {
                                            image = (GameAccess.guard() < 0) ? Diag.createRGBImage(new int[]{
                                                    -2013265920
                                            }, 1, 1, true) : null;
                                            FieldGuards.requestResource(Accessors.getSession(), GuardedAccess.getType(spriteObject));
                                        }
                                        GuardedAccessors.putImage(Accessors.getImageCache(), CommandDispatcher.toKey(GuardedAccess.getType(spriteObject)), image);
                                    }
                                    // Every type that was put in the cache is recorded in the
                                    // used-keys list, whichever branch produced the image.
                                    QueryHelper.addKey(GatedCalls.getUsedKeys(), CommandDispatcher.toKey(GuardedAccess.getType(spriteObject)));
                                }
                                // Types that CommandDispatcher does not know yet are queued as
                                // pending keys. This is checked for every object, not only for
                                // newly cached types.
                                if(!CommandDispatcher.isKnown(CommandDispatcher.toKey(GuardedAccess.getType(spriteObject))))
                                    QueryHelper.addKey(ScreenUtil.getPendingKeys(), CommandDispatcher.toKey(GuardedAccess.getType(spriteObject)));
                            }
                            }
                            finally
                            {
                                dataInputStream.close();
                            }
                        }
                    }
                    catch(Exception ex)
                    {
                        // One failure ends the loop, so later levels keep no fresh layer. The
                        // tile-map block below still runs.
                        FieldGuard.logError(ex);
                    }
                }
            }
            // Tile maps use a second resource prefix but the same three level numbers. Each holds
            // a width byte, a height byte, an int tile count, then one byte per tile.
            if(GuardedAccess2.getHashKey() > 0)
            {
                byte tileMapLevels[] = {
                        39, 40, 41
                };
                for(int i = 0; i < tileMapLevels.length; i++)
                {
                    DataInputStream dataInputStream = new DataInputStream(GuardedAccess.openResource(AccessHelper.asString(FieldGuard.appendInt(ScreenUtil.append(new StringBuffer(), QueryHelper.xorToString(getCodes(), 80, 7, 1884)), tileMapLevels[i]))));
                    try
                    {
                    GuardedAccess.getMapWidths()[i] = (char)GuardedAccess2.readByte(dataInputStream);
                    GuardedAccess.getMapHeights()[i] = (char)GuardedAccess2.readByte(dataInputStream);
                    // The array length comes from the int header, but the loop fills width times
                    // height entries. The header must be at least that big, or the outer catch
                    // ends loading of the remaining maps.
                    FieldGuards.getMapTiles()[i] = new int[GuardedAccess.readInt(dataInputStream)];
                    for(int j = 0; j < GuardedAccess.getMapWidths()[i] * GuardedAccess.getMapHeights()[i]; j++)
                    {
                        FieldGuards.getMapTiles()[i][j] = GuardedAccess2.readByte(dataInputStream);
                    }
                    // The flag array matches the tile count and starts all zero. loadSelection
                    // hands this same array to LevelRenderer rather than a copy.
                    FieldGuards.getMapFlags()[i] = new int[FieldGuards.getMapTiles()[i].length];
                    }
                    finally
                    {
                        dataInputStream.close();
                    }
                }
            }
        }
        catch(Exception ex)
        {
            FieldGuard.logError(ex);
        }
        // Screens up to 200 wide use a 128-wide area centered horizontally. For example, a width
        // of 176 gives offsetX (176 - 128) / 2 = 24.
        if(Accessors.getScreenWidth() <= 200)
        {
            if(ScreenUtil.guard() > 0)
                Settings.configure(128, 100);
            Settings.offsetX = (Accessors.getScreenWidth() - 128) / 2;
            Settings.offsetY = 10;
            // The preview anchor moves 15 right and 15 up, starting from the values the getters
            // return.
            anchorX = getAnchorX(this) + 15;
            anchorY = getAnchorY(this) - 15;
        }
        selectedItem = 1;
        menu = new Keyed();
        // The width is copied from the main menu's name field. It is narrowed to 60 on screens
        // under 200 wide, and the height is fixed at 26.
        menu.width = FieldGuards.getWidth(app.guard2.GuardedAccess.getBottomPanel(app.guard2.GuardedAccess.getMenuButton()));
        if(Accessors.getScreenWidth() < 200)
        {
            getMenu().width = 60;
        }
        getMenu().height = 26;
        if(Accessors.getScreenWidth() < 200)
        {
            getMenu().posX = ScreenUtil.getBoxX() + 45;
            getMenu().posY = Accessors.getBoxY() + 12;
        } else
        {
            // On wide screens the field is centered. For example, with width 240 and field width
            // 100, x is 120 - 50 = 70.
            getMenu().posX = Accessors.getScreenWidth() / 2 - FieldGuards.getWidth(getMenu()) / 2;
            getMenu().posY = 35;
        }
        // Without touch, the field starts active and can be typed into at once. In touch mode it
        // is activated by tapping its band in handleInput.
        if(!GuardedAccess.isTouchMode())
        {
            getMenu().active = true;
        }
        FieldGuards.setInputMode(getMenu(), 0);
        getMenu().font = Accessors.getFont();
        // When the field's text equals a one-entry decoded string, it is replaced by the main menu
        // name text up to the first occurrence of another decoded one-entry string.
        if(FieldGuard.stringEquals(CommandDispatcher.getText(getMenu()), FieldAccessors.xorToString(getCodes(), 78, 1, 804)))
        {
            GatedCalls.setText(getMenu(), ScreenUtil.substring(CommandDispatcher.getText(app.guard2.GuardedAccess.getBottomPanel(app.guard2.GuardedAccess.getMenuButton())),0, FieldAccessors.indexOf(CommandDispatcher.getText(app.guard2.GuardedAccess.getBottomPanel(app.guard2.GuardedAccess.getMenuButton())),FieldGuards.xorToString(getCodes(), 79, 1, 2961))));
        }
        selectedItem = 1;
        selectedColumn = 0;
        // IDs 8000 and 8001 come back to onEvent as OK and Back.
        softLeftKey = new MenuItem2(FieldGuard.getOkLabel(), this, 8000, null);
        softRightKey = new MenuItem2(GuardedAccess.getBackLabel(), this, 8001, null);
        // The center edit command exists only without touch. handleInput clears it whenever focus
        // leaves the field and rebuilds it when focus returns.
        if(!GuardedAccess.isTouchMode())
            fireKey = GuardedAccess2.createEditCommand(getMenu());
    }

    /**
     * A new screen is built only when FieldAccessors.getScreenInstance() is null. The caller
     * always gets that accessor's result, not the instance field itself.
     */
    public static MainMenuScreen2 getInstance()
    {
        if(FieldAccessors.getScreenInstance() == null)
        {
            instance = new MainMenuScreen2();
        }
        return FieldAccessors.getScreenInstance();
    }

    /**
     * Every selection read goes through this getter. It returns 0 instead of selectedItem when
     * FieldGuard.guard() is positive.
     */
    private static int getSelectedItem()
    {
        return ((FieldGuard.guard() > 0) ? 0 : selectedItem);
    }

    public static int getFocus()
    {
        return (QueryHelper.guard() > 0) ? 0 : focus;
    }

    private static int getSelectedColumn()
    {
        return ((ScreenUtil.guard() >= 0) ? selectedColumn : 0);
    }

    /**
     * Returns grid only when GuardedAccess.guard() is not positive, and null otherwise.
     */
    private static int[][] getGrid()
    {
        return ((GuardedAccess.guard() > 0) ? null : grid);
    }

    private static short[] getCodes() {
        return (GameAccess.guard() > 0) ? null : codes;
    }

    private static Keyed getMenu()
    {
        return ((CommandDispatcher.guard() >= 0) ? menu : null);
    }

    private static int getLeftBase(MainMenuScreen2 outer)
    {
        return ((GuardedAccessors.guard() > 0) ? outer.leftBase : 0);
    }

    private static int getFrameTick(MainMenuScreen2 outer)
    {
        return ((GameAccess.guard() > 0) ? 0 : outer.frameTick);
    }

    /**
     * Copies the selected level into LevelRenderer only when GameAccess.guard() is negative. It
     * must run after selectedItem changes, or the preview keeps showing the old level.
     */
    private static void loadSelection(MainMenuScreen2 outer)
    {
        if(GameAccess.guard() < 0)
        {
            // A new tile array is allocated, then filled entry by entry through
            // AccessHelper.getLevelTiles(), so the stored map itself is not changed.
            LevelRenderer.tiles = new int[FieldGuards.getMapTiles()[getSelectedItem()].length];
            for(int i1 = 0; i1 < FieldGuards.getMapTiles()[getSelectedItem()].length; i1++)
            {
                AccessHelper.getLevelTiles()[i1] = FieldGuards.getMapTiles()[getSelectedItem()][i1];
            }
            // Flags are passed by reference. Changes made through LevelRenderer.tileFlags
            // therefore show up in the stored map flags.
            LevelRenderer.tileFlags = FieldGuards.getMapFlags()[getSelectedItem()];
            LevelRenderer.tileSet = GatedCalls.getTileSets()[getSelectedItem()];
            LevelRenderer.background = GameAccess.getBackgrounds()[getSelectedItem()];
            LevelRenderer.layer = GameAccess.getBackgrounds()[getSelectedItem()];
            LevelRenderer.width = GuardedAccess.getMapWidths()[getSelectedItem()];
            LevelRenderer.height = GuardedAccess.getMapHeights()[getSelectedItem()];
            // For item 1, rowOffsets gives 4, so layer becomes 5 and setLevel gets 4.
            LevelRenderer.layer = getRowOffsets(outer)[getSelectedItem()] + 1;
            ScreenUtil.initLevel();
            AccessHelper.setLevel(getRowOffsets(outer)[getSelectedItem()]);
            // The origin is placed at leftBase and the anchor X, which is also where paint draws
            // the pedestal and the figure.
            ScreenUtil.setOrigin(getLeftBase(outer), getAnchorX(outer));
        }
    }

    private static MenuItem2 getOverlay(MainMenuScreen2 outer)
    {
        return (GuardedAccessors.guard() >= 0) ? outer.overlay : null;
    }

    private static int[] getRowOffsets(MainMenuScreen2 outer)
    {
        return ((FieldAccessors.guard() < 0) ? outer.rowOffsets : null);
    }

    private static int getAnchorY(MainMenuScreen2 outer)
    {
        return ((FieldGuards.guard() <= 0) ? outer.anchorY : 0);
    }

    private static int getAnchorX(MainMenuScreen2 outer)
    {
        return (GameAccess.guard() < 0) ? outer.anchorX : 0;
    }

    private static int getBlinkPhase(MainMenuScreen2 outer)
    {
        return (QueryHelper.guard() > 0) ? 0 : outer.blinkPhase;
    }

    /**
     * Only g3, img, transform, the destination and anchor are used. The region is always the 13 by
     * 16 block at 0,0, whatever x, y, w and h are passed.
     */
    private static void drawFrame(GraphicsSurface g3, Object img, int x, int y, int w, int h, int transform, int destX, int destY, int anchor)
    {
        if(QueryHelper.guard() <= 0)
            g3.drawRegion((Image)img, 0, 0, 13, 16, transform, destX, destY, anchor);
    }

    /**
     * The anchor argument is ignored. The image is always drawn with anchor 3, which in MIDP
     * Graphics is HCENTER | VCENTER, so x and y mark its center.
     */
    private static void drawIcon(GraphicsSurface g2, Object img, int x, int y, int anchor)
    {
        if(GameAccess.guard() <= 0)
            g2.drawImage((Image)img, x, y, 3);
    }

    public final void onUpdate()
    {
        // frameTick runs 0 to 30 and then wraps to 0, giving 31 ticks per cycle.
        frameTick = getFrameTick(this) + 1;
        if(getFrameTick(this) > 30)
            frameTick = 0;
        // blinkPhase is 0 for ticks 0–4, 15–19 and 30, and 1 otherwise. For example, tick 7 gives
        // 7 % 15 = 7, which is not below 5, so the phase is 1.
        blinkPhase = getFrameTick(this) % 15 < 5 ? 0 : 1;
        FieldAccessors.updateField(getMenu());
        if(getOverlay(this) != null && GuardedAccess2.isPressed(getOverlay(this)))
        {
            GuardedAccessors.activate(getOverlay(this));
        }
        // Leaving the field row always deactivates it. It is reactivated only by a tap in the
        // field band.
        if(getFocus() != 0)
            getMenu().active = false;
    }

    public final void onEvent(int id, Object sender)
    {
        switch(id)
        {
            // OK checks the text in order: it must differ from the reserved name and be 5 to 15
            // characters long. Only then is the request built.
            case 8000:
                if(FieldGuard.stringEquals(CommandDispatcher.getText(getMenu()),QueryHelper.getReservedName()))
                {
                    FieldGuard.showMessage((FieldAccessors.guard() <= 0) ? Strings.nameTaken : null);
                } else
                if(GuardedAccess2.textLength(CommandDispatcher.getText(getMenu())) < 5)
                {
                    FieldGuard.showMessage((GuardedAccessors.guard() > 0) ? Strings.nameTooShort : null);
                } else
                if(GuardedAccess2.textLength(CommandDispatcher.getText(getMenu())) > 15)
                {
                    FieldGuard.showMessage((GameAccess.guard() > 0) ? null : Strings.nameTooLong);
                } else
                {
                    GuardedAccess.showWaiting();
                    Buffer session = Accessors.getSession();
                    String s = CommandDispatcher.getText(getMenu());
                    int x = getSelectedItem();
                    // The value sent is the grid cell for the selection. For example, item 1 and
                    // column 2 send x = 1 and y = 32.
                    int y = getGrid()[getSelectedItem()][getSelectedColumn()];
                    if(Accessors.guard() <= 0)
                    {
                        // Packet -28 carries an int 2, the text, the item index and the grid
                        // value, in that order.
                        Packet mpack = new Packet((byte)-28);
                        try
                        {
                            GuardedAccess.writeInt(GuardedAccess.getOutput(mpack), 2);
                            AccessHelper.writeString(GuardedAccess.getOutput(mpack),s);
                            GuardedAccess.writeInt(GuardedAccess.getOutput(mpack),x);
                            GuardedAccess.writeInt(GuardedAccess.getOutput(mpack),y);
                            FieldAccessors.log(
                                    AccessHelper.asString(
                                            FieldGuard.appendInt(
                                                    ScreenUtil.append(
                                                            FieldGuard.appendInt(
                                                                    ScreenUtil.append(
                                                                            ScreenUtil.append(
                                                                                    ScreenUtil.append(new StringBuffer(),
                                                                                            FieldGuard.decodeString(getCodes(),54, 6, 2659)),
                                                                                    s),
                                                                            GuardedAccess.decode(getCodes(),60, 9, 1340)),
                                                                    x),
                                                            GuardedAccess.decode(getCodes(), 69, 6, 813)),
                                                    y)));
                        }
                        catch(Exception ex)
                        {
                            FieldGuard.logError(ex);
                        }
                        // The packet is sent even if writing its fields threw, so a failed write
                        // can go out with partial content.
                        GuardedAccessors.send(Buffer.getConnection(session), mpack);
                        CommandDispatcher.close(mpack);
                    }
                }
                break;

            // Back either asks for confirmation, where yes is 10019 and no is 10020, or at once
            // disposes the current screen and shows the previous one.
            case 8001:
                app.guard2.GuardedAccess.getMenuButton();
                if(GuardedAccess2.needsConfirm())
                {
                    CommandDispatcher.showConfirm(FieldGuard.getConfirmText(), new MenuItem2(GuardedAccess2.getYesLabel(), this, 10019, null), new MenuItem2(GuardedAccess.getNoLabel(), this, 10020, null));
                } else
                {
                    FieldGuard.dispose(GameAccess.getCurrentScreen());
                    GameAccess.show(GuardedAccess.getPreviousScreen());
                }
                break;

            // 10018 is the touch overlay button from show. It sets mode -1 with true, clears
            // Options.paused and switches to the game screen.
            case 10018:
                GuardedAccess.setMode(-1, true);
                Options.paused = false;
                GuardedAccess2.switchTo(GuardedAccess.getGameScreen());
                break;

            case 10019:
                // Same exit as an unconfirmed Back, with the confirm dialog closed as well.
                FieldGuard.dispose(GameAccess.getCurrentScreen());
                FieldGuards.dismissDialog();
                GameAccess.show(GuardedAccess.getPreviousScreen());
                break;

            case 10020:
                FieldGuards.dismissDialog();
                break;
        }
    }

    public final void paint(GraphicsSurface g1)
    {
        // Nothing is drawn while hidden, including the base class's commands.
        if(!Accessors.isHidden())
        {
            GuardedAccess.clearScreen(g1);
            // Negative camera offsets let objects, the pedestal and the figure be drawn in level
            // coordinates until the translation is undone below.
            FieldGuards.translate(g1, -GuardedAccess.getCameraX(), -QueryHelper.getCameraY());
            if(!QueryHelper.isSimpleMode())
            {
                // Objects with direction 1 are drawn first and those with direction 3 after the
                // figure, so the figure sits between the two groups. Type -1 objects are never
                // drawn.
                for(int i = 0; i < Accessors.getObjectCount(GatedCalls.getLayers()[getSelectedItem()]); i++)
                {
                    SpriteObject item = (SpriteObject)GatedCalls.getObject(GatedCalls.getLayers()[getSelectedItem()],i);
                    if(GuardedAccess.getType(item) == -1)
                        continue;
                    if(GameAccess.getDirection(item) == 1)
                        GatedCalls.drawObject(item, g1);
                }
            }
            FieldAccessors.drawBackground(g1);
            // Row spacing is 20 on 128-wide screens and 30 elsewhere. It is used both for menu
            // rows and for the figure's offset in the box layout.
            int y = Accessors.getScreenWidth() != 128 ? 30 : 20;
            // The three sprite-data indexes of the figure. For item 0 and column 1 they are grid
            // 30, offsetsA 2 and offsetsB 1.
            int i6 = getGrid()[getSelectedItem()][getSelectedColumn()];
            int[] columnsA = (MenuFlags.guard() < 0) ? offsetsA : null;
            int i7 = columnsA[getSelectedItem()];
            int[] columnsB = (ScreenUtil.guard() > 0) ? offsetsB : null;
            int i8 = columnsB[getSelectedItem()];
            drawIcon(g1,GameAccess.getPedestalImage(), getLeftBase(this), getAnchorX(this) + getAnchorY(this), 3);
            PartSheet r1 = FieldAccessors.getSpriteData()[i6];
            PartSheet r2 = FieldAccessors.getSpriteData()[i7];
            PartSheet r3 = FieldAccessors.getSpriteData()[i8];
            // The pose table, selected by blinkPhase, gives for each part a part index, an x
            // offset added to leftBase and a y offset subtracted from the anchor X. The part's own
            // offsets and anchorY are then added.
            GuardedAccess.drawPart(g1,GuardedAccess2.getImageId(GameAccess.getParts(r1)[GuardedAccessors.getPoseTable()[getBlinkPhase(this)][0][0]]), getLeftBase(this) + GuardedAccessors.getPoseTable()[getBlinkPhase(this)][0][1] + GuardedAccess.getOffsetX(GameAccess.getParts(r1)[GuardedAccessors.getPoseTable()[getBlinkPhase(this)][0][0]]), getAnchorX(this) - GuardedAccessors.getPoseTable()[getBlinkPhase(this)][0][2] + Accessors.getOffsetY(GameAccess.getParts(r1)[GuardedAccessors.getPoseTable()[getBlinkPhase(this)][0][0]]) + getAnchorY(this), 0, 0);
            GuardedAccess.drawPart(g1,GuardedAccess2.getImageId(GameAccess.getParts(r2)[GuardedAccessors.getPoseTable()[getBlinkPhase(this)][1][0]]), getLeftBase(this) + GuardedAccessors.getPoseTable()[getBlinkPhase(this)][1][1] + GuardedAccess.getOffsetX(GameAccess.getParts(r2)[GuardedAccessors.getPoseTable()[getBlinkPhase(this)][1][0]]), getAnchorX(this) - GuardedAccessors.getPoseTable()[getBlinkPhase(this)][1][2] + Accessors.getOffsetY(GameAccess.getParts(r2)[GuardedAccessors.getPoseTable()[getBlinkPhase(this)][1][0]]) + getAnchorY(this), 0, 0);
            GuardedAccess.drawPart(g1,GuardedAccess2.getImageId(GameAccess.getParts(r3)[GuardedAccessors.getPoseTable()[getBlinkPhase(this)][2][0]]), getLeftBase(this) + GuardedAccessors.getPoseTable()[getBlinkPhase(this)][2][1] + GuardedAccess.getOffsetX(GameAccess.getParts(r3)[GuardedAccessors.getPoseTable()[getBlinkPhase(this)][2][0]]), getAnchorX(this) - GuardedAccessors.getPoseTable()[getBlinkPhase(this)][2][2] + Accessors.getOffsetY(GameAccess.getParts(r3)[GuardedAccessors.getPoseTable()[getBlinkPhase(this)][2][0]]) + getAnchorY(this), 0, 0);
            if(!QueryHelper.isSimpleMode())
            {
                for(int i = 0; i < Accessors.getObjectCount(GatedCalls.getLayers()[getSelectedItem()]); i++)
                {
                    SpriteObject item = (SpriteObject)GatedCalls.getObject(GatedCalls.getLayers()[getSelectedItem()],i);
                    if(GuardedAccess.getType(item) == -1)
                        continue;
                    if(GameAccess.getDirection(item) == 3)
                        GatedCalls.drawObject(item, g1);
                }
            }
            // Translating by minus the current translation returns to screen coordinates before
            // the menu and the field are drawn.
            FieldGuards.translate(g1, -FieldAccessors.getTranslateX(g1), -GameAccess.getTranslateY(g1));
            if(Accessors.getScreenWidth() < 200)
            {
                // The narrow layout draws the figure again at screen center inside the box, always
                // with pose row 0, so it does not blink there.
                GatedCalls.drawBox(ScreenUtil.getBoxX(), Accessors.getBoxY(), GuardedAccess.getBoxWidth(), FieldGuards.guard() < 0 ? Settings.boxStyle : 0, g1);
                GuardedAccess.drawPart(g1,GuardedAccess2.getImageId(GameAccess.getParts(r1)[GuardedAccessors.getPoseTable()[0][0][0]]),Accessors.getScreenWidth() / 2 + GuardedAccessors.getPoseTable()[0][0][1] + GuardedAccess.getOffsetX(GameAccess.getParts(r1)[GuardedAccessors.getPoseTable()[0][0][0]]), Accessors.getBoxY() + 30 + y * 3 - GuardedAccessors.getPoseTable()[0][0][2] + Accessors.getOffsetY(GameAccess.getParts(r1)[GuardedAccessors.getPoseTable()[0][0][0]]) + getAnchorY(this), 0, 0);
                GuardedAccess.drawPart(g1,GuardedAccess2.getImageId(GameAccess.getParts(r2)[GuardedAccessors.getPoseTable()[0][1][0]]),Accessors.getScreenWidth() / 2 + GuardedAccessors.getPoseTable()[0][1][1] + GuardedAccess.getOffsetX(GameAccess.getParts(r2)[GuardedAccessors.getPoseTable()[0][1][0]]), Accessors.getBoxY() + 30 + y * 3 - GuardedAccessors.getPoseTable()[0][1][2] + Accessors.getOffsetY(GameAccess.getParts(r2)[GuardedAccessors.getPoseTable()[0][1][0]]) + getAnchorY(this), 0, 0);
                GuardedAccess.drawPart(g1,GuardedAccess2.getImageId(GameAccess.getParts(r3)[GuardedAccessors.getPoseTable()[0][2][0]]), Accessors.getScreenWidth() / 2 + GuardedAccessors.getPoseTable()[0][2][1] + GuardedAccess.getOffsetX(GameAccess.getParts(r3)[GuardedAccessors.getPoseTable()[0][2][0]]), Accessors.getBoxY() + 30 + y * 3 - GuardedAccessors.getPoseTable()[0][2][2] + Accessors.getOffsetY(GameAccess.getParts(r3)[GuardedAccessors.getPoseTable()[0][2][0]]) + getAnchorY(this), 0, 0);
                for(int i = 0; i < CommandDispatcher.getRowLabels().length; i++)
                {
                    if(getFocus() == i)
                    {
                        // Both arrows of the focused row differ only in transform and side. They
                        // move 1 pixel inward or outward when the tick modulo 7 is 4, 5 or 6, so 3
                        // of every 7 ticks.
                        drawFrame(g1, AccessHelper.getArrowImage(), 0, 0, 13, 16, 2, ScreenUtil.getBoxX() + 10 + (Accessors.getTick() % 7 > 3 ? 1 : 0), Accessors.getBoxY() + 35 + i * y, CommandDispatcher.getArrowAnchor());
                        drawFrame(g1, AccessHelper.getArrowImage(), 0, 0, 13, 16, 0, ScreenUtil.getBoxX() + GuardedAccess.getBoxWidth() - 10 - (Accessors.getTick() % 7 > 3 ? 1 : 0),Accessors.getBoxY() + 35 + i * y, CommandDispatcher.getArrowAnchor());
                    }
                    ScreenUtil.drawString(FieldGuards.getMenuFont(), g1, CommandDispatcher.getRowLabels()[i], ScreenUtil.getBoxX() + 20, Accessors.getBoxY() + 30 + i * y, 0);
                }
                // The item name is drawn on row 1 (offset y) and the column name on row 2 (offset
                // y << 1). They line up with the labels drawn at the same offsets.
                ScreenUtil.drawString(FieldGuards.getMenuFont(), g1, GuardedAccess.getItemNames()[getSelectedItem()], ScreenUtil.getBoxX() + 50 + 20, Accessors.getBoxY() + 30 + y, 0);
                ScreenUtil.drawString(FieldGuards.getMenuFont(), g1, GuardedAccess.getColumnNames()[getSelectedItem()][getSelectedColumn()], ScreenUtil.getBoxX() + 50 + 5, Accessors.getBoxY() + 30 + (y << 1), 0);
            } else
            {
                // In landscape the rows start at 100 and are 45 apart; in portrait they start at
                // 110 and are 60 apart.
                int x = Accessors.getScreenWidth() > GuardedAccess.getScreenHeight() ? 100 : 110;
                int d = Accessors.getScreenWidth() > GuardedAccess.getScreenHeight() ? 45 : 60;
                for(int i = 0; i < 3; i++)
                {
                    if(i != getSelectedItem())
                    {
                        // The three slots are 78 apart around the center. For width 240 their x
                        // values are 42, 120 and 198.
                        drawIcon(g1, CommandDispatcher.getSlotIcon(), Accessors.getScreenWidth() / 2 - 78 + i * 78, x, 3);
                    } else
                    {
                        if(getFocus() == 1)
                            drawFrame(g1, AccessHelper.getArrowImage(), 0, 0, 13, 16, 4, Accessors.getScreenWidth() / 2 - 78 + i * 78, x - 20 + (Accessors.getTick() % 7 > 3 ? 1 : 0), CommandDispatcher.getArrowAnchor());
                        drawIcon(g1,GuardedAccess.getSelectedIcon(), Accessors.getScreenWidth() / 2 - 78 + i * 78, x, 3);
                    }
                    ScreenUtil.drawString(FieldGuards.getMenuFont(), g1, GuardedAccess.getItemNames()[i], Accessors.getScreenWidth() / 2 - 78 + i * 78, x - 5, 2);
                }
                for(int i = 0; i < 3; i++)
                {
                    if(i != getSelectedColumn())
                    {
                        drawIcon(g1, CommandDispatcher.getSlotIcon(), Accessors.getScreenWidth() / 2 - 78 + i * 78, x + d, 3);
                    } else
                    {
                        if(getFocus() == 2)
                            drawFrame(g1, AccessHelper.getArrowImage(), 0, 0, 13, 16, 4, Accessors.getScreenWidth() / 2 - 78 + i * 78, (x + d) - 20 + (Accessors.getTick() % 7 > 3 ? 1 : 0),CommandDispatcher.getArrowAnchor());
                        drawIcon(g1,GuardedAccess.getSelectedIcon(), Accessors.getScreenWidth() / 2 - 78 + i * 78, x + d, 3);
                    }
                    // Column labels come from the selected item's row, so changing the item
                    // renames all three column slots.
                    ScreenUtil.drawString(FieldGuards.getMenuFont(), g1, GuardedAccess.getColumnNames()[getSelectedItem()][i], Accessors.getScreenWidth() / 2 - 78 + i * 78, (x + d) - 5, 2);
                }
                // With focus on the field, a single arrow bobs at the top center.
                if(getFocus() == 0)
                    drawFrame(g1, AccessHelper.getArrowImage(), 0, 0, 13, 16, 4, Accessors.getScreenWidth() / 2,20 + (Accessors.getTick() % 7 > 3 ? 1 : 0), CommandDispatcher.getArrowAnchor());
            }
            Accessors.drawField(getMenu(), g1);
            // The clip is reset to the whole screen so the overlay and the base class's commands
            // are not cut by an earlier clip.
            GatedCalls.setClip(g1, 0, 0,Accessors.getScreenWidth(),GuardedAccess.getScreenHeight());
            if(getOverlay(this) != null)
                AccessHelper.drawItem(getOverlay(this), g1);
            super.paint(g1);
        }
    }

    public final void onKey(int paramInt)
    {
        // All key codes go to the text field, whatever the focus is.
        FieldGuards.keyPressed(getMenu(), paramInt);
    }

    public final void handleInput()
    {
        // Key state 2 moves focus back and 8 moves it forward, both wrapping over the row-label
        // count. With 3 labels, moving back from 0 gives 2.
        if(GuardedAccessors.getKeyStates()[2])
        {
            focus = getFocus() - 1;
            if(focus < 0)
            {
                focus = CommandDispatcher.getRowLabels().length - 1;
            }
        }
        if(GuardedAccessors.getKeyStates()[8])
        {
            focus = getFocus() + 1;
            if(focus >= CommandDispatcher.getRowLabels().length)
            {
                focus = 0;
            }
        }
        // While the field has focus, its edit command is restored each frame and the field is
        // updated.
        if(getFocus() == 0)
        {
            if(!GuardedAccess.isTouchMode())
                fireKey = GuardedAccess2.createEditCommand(getMenu());
            FieldAccessors.updateField(getMenu());
        }
        if(getFocus() == 1)
        {
            // Key states 4 and 6 step the item and wrap over the item-name count. Each step
            // reloads the preview level through loadSelection.
            if(GuardedAccessors.getKeyStates()[4])
            {
                selectedItem = getSelectedItem() - 1;
                if(selectedItem < 0)
                {
                    selectedItem = GuardedAccess.getItemNames().length - 1;
                }
                loadSelection(this);
            }
            if(GuardedAccessors.getKeyStates()[6])
            {
                selectedItem = getSelectedItem() + 1;
                if(selectedItem > GuardedAccess.getItemNames().length - 1)
                {
                    selectedItem = 0;
                }
                loadSelection(this);
            }
            fireKey = null;
        }
        if(getFocus() == 2)
        {
            if(GuardedAccessors.getKeyStates()[4])
            {
                selectedColumn = getSelectedColumn() - 1;
                if(selectedColumn < 0)
                {
                    // The column wraps over the length of the first column-name row. All rows are
                    // therefore expected to have the same length.
                    selectedColumn = GuardedAccess.getColumnNames()[0].length - 1;
                }
            }
            if(GuardedAccessors.getKeyStates()[6])
            {
                selectedColumn = getSelectedColumn() + 1;
                if(selectedColumn > GuardedAccess.getColumnNames()[0].length - 1)
                {
                    selectedColumn = 0;
                }
            }
            fireKey = null;
        }
        if(FieldGuard.isPointerPressed())
        {
            int i2 = Accessors.getScreenWidth() > GuardedAccess.getScreenHeight() ? 100 : 110;
            int i3 = Accessors.getScreenWidth() > GuardedAccess.getScreenHeight() ? 40 : 60;
            // Taps are sorted into three bands, each 234 wide and starting 117 left of center. The
            // slot is the pointer's distance from that left edge divided by 78, clamped to the
            // valid range.
            if(GuardedAccessors.isPointerIn(Accessors.getScreenWidth() / 2 - 117, 15, 234, 80))
            {
                focus = 0;
                getMenu().active = true;
            }
            // For example, on a 240-wide screen the left edge is 3, so a tap at x 160 gives 157 /
            // 78 = 2, the right slot. The level is reloaded only if the item actually changed.
            if(GuardedAccessors.isPointerIn(Accessors.getScreenWidth() / 2 - 117, i2 - 30, 234, i3 + 5))
            {
                focus = 1;
                int i4 = getSelectedItem();
                selectedItem = (AccessHelper.getPointerX() - (Accessors.getScreenWidth() / 2 - 117)) / 78;
                if(selectedItem < 0)
                {
                    selectedItem = 0;
                }
                if(getSelectedItem() > GuardedAccess.getItemNames().length - 1)
                {
                    selectedItem = GuardedAccess.getItemNames().length - 1;
                }
                if(i4 != getSelectedItem())
                    loadSelection(this);
            }
            if(GuardedAccessors.isPointerIn(Accessors.getScreenWidth() / 2 - 117, (i2 - 30) + i3 + 5, 234, 65))
            {
                focus = 2;
                int oldSelectedColumn = getSelectedColumn();
                selectedColumn = (AccessHelper.getPointerX() - (Accessors.getScreenWidth() / 2 - 117)) / 78;
                if(selectedColumn < 0)
                {
                    selectedColumn = 0;
                }
                if(getSelectedColumn() > GuardedAccess.getColumnNames()[0].length - 1)
                {
                    selectedColumn = GuardedAccess.getColumnNames()[0].length - 1;
                }
                if(oldSelectedColumn != getSelectedColumn())
                {
                    loadSelection(this);
                }
            }
        }
        // The base class handles input before the key states are cleared and GatedCalls is reset
        // for the next frame.
        super.handleInput();
        QueryHelper.clearKeys();
        GatedCalls.reset();
    }

    public final void show()
    {
        MainMenuScreen.flagV = false;
        Accessors.getStatusBar().visible = false;
        FieldGuards.dismissDialog();
        super.show();
        // Each showing starts from a random item and column. loadSelection runs right away so the
        // preview matches before the first paint.
        selectedItem = QueryHelper.randomInt(0, 3);
        selectedColumn = QueryHelper.randomInt(0, 3);
        loadSelection(this);
        Waypoint.active = false;
        if(getMenu() != null)
            getMenu().font = Accessors.getFont();
        if(GuardedAccess.isTouchMode())
        {
            // In touch mode, a button with event 10018 is placed at 1,3, and onUpdate activates it
            // when pressed.
            overlay = new MenuItem2(QueryHelper.getButtonLabels()[CommandDispatcher.getLabelIndex()], this, 10018, null);
            getOverlay(this).offsetX = 1;
            getOverlay(this).offsetY = 3;
        }
    }

    static
    {
        // Row i holds the first-part indexes for item i, one per column. offsetsA and offsetsB
        // below are indexed by item only.
        grid = new int[][]{
                {
                        64, 30, 31
            }, {
                9, 29, 32
            }, {
                6, 27, 28
            }
        };
        offsetsA = new int[]{
                2, 13, 8
        };
        offsetsB = new int[]{
                1, 12, 7
        };
    }
}
