/*
 * Runs the game's main menu scene. It loads the level list, either by parsing a text list and
 * caching it as a binary record or by reading that record back, then builds and places the menu
 * entries. It draws the title, loading progress or menu, moves the selection on key or touch
 * input, and turns each entry's command number into an action in onCommand. Static fields hold the
 * level tables and menu flags that other screens read, while each instance keeps its own menu
 * elements. The constructor, show, reshow and showTitle call initMenu before entries are indexed,
 * and paint, update and handleInput rely on that earlier build. Most private helpers read a field
 * or do their work only when a guard value from another class has the right sign, and otherwise
 * return null or 0.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.AppContext;
import main.BitWriter;
import main.GameMidlet;
import main.GameScreen;
import main.StateAccessors;

public final class MainMenuScreen
        extends AbstractScene
        implements EventListener
{

    /**
     * Set to true by show or reshow when the stored count parses above zero. Only showTitle clears
     * it.
     */
    public static boolean hasSavedGame;

    /**
     * Index into menuItems of the highlighted entry. handleInput wraps it at both ends, and show,
     * reshow and refreshSelectKey use it as an array index, so it must stay below the entry count.
     */
    private static int selectedIndex;

    /**
     * Counts update frames while ErrorLog.introRunning() holds. The value 50 triggers the menu
     * reset and countdown, and 100 or more lets the play screen open once the resource is loaded.
     */
    private static int animTimer;

    /**
     * Frame countdown set to 30 by update or startSelectedLevel. update calls Platform.proceed()
     * on the frame it reaches 0, so at one update per frame the proceed comes 30 frames later.
     */
    private static int transitionTimer;

    /**
     * The single prompt element shown outside the menu. showTitle and command 2 replace it, and
     * update sets it to null once loading is complete, so readers must check for null.
     */
    private static HudElement cursor;

    /**
     * levelNames, levelFiles, levelValues and levelGroups are parallel arrays of equal length with
     * one slot per level. They are allocated together by parseLevels or loadLevels.
     */
    public static String[] levelNames;

    public static String[] levelFiles;

    /**
     * Level byte taken from the last token of the text list in parseLevels, or from the field
     * after the level records in loadLevels.
     */
    public static byte savedLevel;

    public static boolean[] groupFlags;

    public static short[] levelValues;

    public static boolean ready;

    /**
     * Group number of each level. Each value is used as an index into groupCounts, so it must be
     * 0, 1 or 2.
     */
    public static byte[] levelGroups;

    public static String statusText;

    public static boolean started;

    public static String titleText;

    public static boolean autoStart;

    /**
     * Number of levels in each of the three groups, rebuilt from zero by every parse or load.
     */
    public static int[] groupCounts;

    // Encoded text table, read through the decode helpers
    private static final short[] textKeys = {
        2964, 5406, 3002, 3059, 3003, 3004, 2983, 3007, 3002, 3005, 2998, 1433, 3007, 2979, 2973, 2968, 
        2975, 2970, 1422, 3283, 3279, 3313, 3316, 3315, 3318, 1785, 1787, 1787, 714, 716, 730, 717, 
        766, 720, 1793, 1799, 1809, 1798, 1845, 1819, 761, 767, 745, 766, 717, 739, 2165, 2163, 
        2149, 2162, 2113, 2159, 1914, 1888, 1233, 1233, 1233, 3238, 3237, 3243, 3246, 3306, 3225, 3241, 
        3256, 3247, 3247, 3236, 3319, 3306, 371, 288, 310, 319, 310, 304, 295, 366, 
        371, 1479, 1477, 1477, 2050, 2052, 2066, 2053, 2102, 2072, 2592, 2598, 2608, 2599, 2580, 2618, 
        2426, 2424, 2424, 1868, 1866, 1884, 1867, 1912, 1878, 1996, 2000, 1999, 2000, 1994, 2298, 2297, 
        2273, 2257, 2276, 2295, 2278, 2302, 2303, 2293, 2510, 2508, 2520, 2445, 2501, 2500, 2499, 2501, 
        1361, 1362, 1354, 1402, 1359, 1372, 1357, 1365, 1364, 1374, 1893, 1894, 1918, 1870, 1915, 1896, 
        1913, 1889, 1888, 1898, 946, 948, 930, 949, 902, 936, 2960, 2956, 2963, 2956, 2966, 2380, 
        2312, 2324, 2315, 2324, 2318, 2322, 2225, 3104, 1008, 967, 977, 1012, 967, 976, 977, 971, 
        973, 972, 1410, 1432, 2240, 2295, 2273, 2244, 2295, 2272, 2273, 2299, 2301, 2300, 3213, 3223 };

    /**
     * Set from the list view's selection when command 6 arrives.
     */
    public static int chosenLevel;

    /**
     * Set to true once show or reshow has run, and to false by showTitle.
     */
    public static boolean menuShown;

    /**
     * Zeroed together with stage by restart and showTitle.
     */
    public static int progress;

    public static int tick;

    public static int stage;

    /**
     * Set to true by command 2 when nothing is loading. restart and showTitle clear it.
     */
    public static boolean introFinished;

    /**
     * Starts at -1 from the static initializer.
     */
    public static int lastSelection;

    /**
     * Entries built by buildMenu. Their count is 3 or 4 plus extraItemCount, depending on
     * AppContext.variant().
     */
    private HudElement[] menuItems;

    /**
     * Element bound to command 13. It is created once in the constructor and pressed by touch or
     * by key slot 13 in handleInput.
     */
    private HudElement selector;

    // 1 when an extra entry for saved progress is shown at the top of the menu
    private int extraItemCount;

    /**
     * Runs once when the class loads. Platform.prepare(55) comes first, and the defaults for
     * groupCounts, introFinished and lastSelection are set only when Painter.guard() is negative.
     */
    static
    {
        Platform.prepare(55);
        if (Painter.guard() < 0)
        {
            groupCounts = new int[3];
            introFinished = false;
            lastSelection = -1;
        }
    }

    /**
     * Hands the raw level list text to Platform.loadLevelText and fills no tables in this class
     * itself.
     */
    public static void reloadLevels()
    {
        Platform.loadLevelText(AppContext.levelListText());
    }

    /**
     * Splits the level list text into tokens on a decoded separator. The last two tokens are not
     * levels: the second to last sets the current group and the last sets savedLevel. So n tokens
     * give n - 2 levels; for example, 5 tokens give 3 level records and two trailing bytes. After
     * the tables are filled, they are written out as a binary record so that loadLevels can skip
     * the text parse.
     */
    public static void parseLevels()
    {
        String string = AppContext.levelListText();

        groupCounts = new int[3];

        // In each decode call, the second and third arguments are a start index and a count within
        // textKeys. The ranges used in this class follow one another without overlap, from index 0
        // up to the table's 190 entries.
        String[] strings = Painter.split(ArrayUtil.trim(string), 
                BitWriter.decode(getTextKeys(), 11, 1, 1461), 0);

        // Needs at least two tokens so that strings.length - 2 is a valid index, and that token
        // must parse as a byte.
        ErrorLog.setCurrentGroup(Painter.parseByte(strings[strings
                .length - 2]));

        // The four tables are sized from the same token count, which keeps them parallel.
        levelNames = new String[strings.length - 2];
        levelFiles = new String[strings.length - 2];
        levelValues = new short[strings.length - 2];
        levelGroups = new byte[strings.length - 2];

        groupFlags = new boolean[2];

        for (int i = 0; i < strings.length - 2; i++)
        {
            // Each level token must split into at least four parts, in the order name, file, value
            // and group. A token with fewer parts makes parts[3] fail.
            String[] parts = Painter
                    .split(ArrayUtil.trim(strings[i]), StateAccessors
                            .decode(getTextKeys(), 18, 1, 1460),
                            0);
            ArrayUtil.levelNames()[i] = parts[0];
            ErrorLog.levelFiles()[i] = parts[1];
            BitWriter.levelValues()[i] = BitWriter
                    .parseShort(parts[2]);
            BitWriter.levelGroups()[i] = Painter
                    .parseByte(ArrayUtil.trim(parts[3]));
            // The group byte indexes a three-slot array, so a group outside 0..2 stops the parse
            // with an ArrayIndexOutOfBoundsException.
            ArrayUtil.groupCounts()[BitWriter.levelGroups()[i]]++;
        }

        savedLevel = Painter.parseByte(strings[strings.length - 1]);

        // The record layout is: current group, level count, then for each level its name, file,
        // value and group, then the last-level byte and whatever StateAccessors.writeExtra adds.
        // loadLevels reads fields in this same order, so both methods must change together.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(
                byteArrayOutputStream);

        try
        {
            BitWriter.writeByte(dataOutputStream, StateAccessors.currentGroup());

            // The level count is written through writeByte, so the list must stay small enough for
            // loadLevels to read it back as a byte.
            BitWriter.writeByte(dataOutputStream, ArrayUtil.levelNames().length);

            for (int i = 0; i < ArrayUtil.levelNames().length; i++)
            {
                AppContext.writeString(dataOutputStream, ArrayUtil.levelNames()[i]);

                AppContext.writeString(dataOutputStream,
                        ErrorLog.levelFiles()[i]);

                StateAccessors.writeShort(dataOutputStream,
                        BitWriter.levelValues()[i]);

                BitWriter.writeByte(dataOutputStream, BitWriter.levelGroups()[i]);
            }

            BitWriter.writeByte(dataOutputStream, Painter.lastLevel());

            StateAccessors.writeExtra(dataOutputStream);

            // The buffer is saved under a decoded record name and committed only after every field
            // is written. Any exception skips the save and goes to ErrorLog.report.
            AppContext.saveRecord(Platform.decode(getTextKeys(),
                    12, 6, 3057), ErrorLog
                    .toBytes(byteArrayOutputStream));

            AppContext.commit();
        }
        catch (Exception ex)
        {
            ErrorLog.report(ex);
        }

        // Reached whether or not saving failed, so the flow continues even when no cached copy was
        // stored.
        Platform.proceed();
    }

    public static void reset()
    {
    }

    /**
     * Reads the cached binary record. If no bytes come back, it hands the text list to
     * Platform.loadLevelText and returns with the tables untouched. Otherwise it reads fields in
     * the order parseLevels writes them and rebuilds the parallel tables and group counts. Only
     * IOException is caught and reported.
     */
    public static void loadLevels()
    {
        byte[] bs = BitWriter
                .readBytes(BitWriter.decode(
                        getTextKeys(), 19, 6, 3229));
        if (bs == null)
        {
            Platform.loadLevelText(AppContext.levelListText());
            return;
        }

        DataInputStream dataInputStream = new DataInputStream(
                new ByteArrayInputStream(bs));

        try
        {
            // Counts start from zero so that they reflect only the levels read in this call.
            groupCounts = new int[3];

            ErrorLog.setCurrentGroup(Painter.readByte(dataInputStream));

            // The count is read as a signed byte and sizes all four tables at once.
            byte count = Painter.readByte(dataInputStream);

            levelNames = new String[count];
            levelFiles = new String[count];
            levelValues = new short[count];
            levelGroups = new byte[count];

            for (int j = 0; j < count; j++)
            {
                ArrayUtil.levelNames()[j] = ArrayUtil.readString(dataInputStream);
                ErrorLog.levelFiles()[j] = ArrayUtil.readString(dataInputStream);
                BitWriter.levelValues()[j] = StateAccessors
                        .readShort(dataInputStream);
                BitWriter.levelGroups()[j] = Painter.readByte(dataInputStream);
                // As in parseLevels, each stored group must be 0..2 to index groupCounts.
                ArrayUtil.groupCounts()[BitWriter.levelGroups()[j]]++;
            }

            savedLevel = Painter.readByte(dataInputStream);

            // Reads the trailing fields that StateAccessors.writeExtra appended when the record
            // was written.
            BitWriter.readExtra(dataInputStream);

            AppContext.commit();
        }
        catch (IOException paramArrBoolean)
        {
            ErrorLog.report(paramArrBoolean);
        }
    }

    /**
     * Decides whether an extra saved-progress entry is needed, sizes menuItems, and then creates
     * each entry with its label and command number. It stacks the entries 30 pixels apart and
     * centres each one horizontally.
     */
    private void buildMenu()
    {
        // extraItemCount becomes 1 when the first stored value holds non-empty text, or when bytes
        // exist under a decoded prefix followed by the current level number. Otherwise it stays 0.
        extraItemCount = 0;

        String string = Platform
                .readValue(BitWriter.decode(
                        getTextKeys(), 25, 3, 1688));

        if (string == null)
        {
            if (BitWriter.readBytes(StateAccessors.asString(AppContext
                    .appendInt(
                            new StringBuffer(Painter
                                    .decode(getTextKeys(),
                                            28, 6, 703)),
                            Platform.currentLevel()))) != null)
            {
                extraItemCount = 1;
            }
        }
        else
        {
            if (!AppContext.same(string, BitWriter.emptyText())
                    || BitWriter.readBytes(StateAccessors.asString(AppContext
                            .appendInt(
                                    new StringBuffer(Platform
                                            .decode(getTextKeys(),
                                                    34, 6, 1908)),
                                    Platform.currentLevel()))) != null)
            {
                extraItemCount = 1;
            }
        }

        // Entry layouts by case, as command numbers. With variant > 1: [3, 7, 17], or [3, 10100,
        // 7, 17] with the extra entry. Otherwise [3, 7, 17, 8], or [3, 10100, 7, 17, 8]. So index
        // extraItemCount + 1 is always command 7, and extraItemCount + 2 is always command 17.
        if (AppContext.variant() > 1)
        {
            menuItems = new HudElement[getExtraItemCount(this) + 3];
        }
        else
        {
            menuItems = new HudElement[getExtraItemCount(this) + 4];
        }

        // The first entry's y is menuTop - count × 15 + 28. For example, with menuTop 160 and 4
        // entries it is 128, and the later entries fall at 158, 188 and 218.
        int j = ErrorLog.menuTop() -
                (getItems(this).length * 15) + 28;

        for (int i = 0; i < getItems(this).length; i++)
        {
            switch (i)
            {
                // Entry 0 carries command 3. With no stored text, or with empty stored text, it
                // shows the new-game label, which changes to the continue label when
                // level-specific bytes exist. With non-empty text, it shows a continue prefix,
                // decoded text and the stored string.
                case 0:
                    getItems(this)[0] = new HudElement(BitWriter.emptyText(), this,
                            3, null);
                    if (string == null)
                    {
                        getItems(this)[0].label = Platform.newGameLabel();

                        if (BitWriter.readBytes(StateAccessors.asString(AppContext
                                .appendInt(
                                        new StringBuffer(Painter
                                                .decode(getTextKeys(),
                                                        40, 6, 652)),
                                        Platform.currentLevel()))) != null)
                        {
                            getItems(this)[0].label = ErrorLog
                                    .continueLabel();
                        }
                    }
                    else
                    {
                        if (AppContext.same(string, BitWriter.emptyText()))
                        {
                            getItems(this)[0].label = Platform.newGameLabel();

                            if (BitWriter.readBytes(StateAccessors.asString(AppContext
                                    .appendInt(
                                            new StringBuffer(StringUtil
                                                    .decode(getTextKeys(),
                                                            46, 6, 2048)),
                                            Platform.currentLevel()))) != null)
                            {
                                getItems(this)[0].label = ErrorLog
                                        .continueLabel();
                            }
                        }
                        else
                        {
                            getItems(this)[0].label = StateAccessors
                                    .asString(Painter
                                            .appendText(
                                                    Painter
                                                            .appendText(
                                                                    new StringBuffer(
                                                                            ErrorLog
                                                                                    .textOf(BitWriter
                                                                                            .continuePrefix())),
                                                                    StringUtil
                                                                            .decode(getTextKeys(),
                                                                                    52, 2, 1856)),
                                                    string));

                            // Truncate to max chars
                            if (Painter.length(Platform
                                    .getLabel(getItems(this)[0])) > 23)
                            {
                                // A 30-character label keeps its first 23 characters, and the
                                // decoded suffix is then appended to those.
                                getItems(this)[0].label = StateAccessors
                                        .substring(
                                                Platform.getLabel(getItems(this)[0]),
                                                0, 23);
                                HudElement hudElement = getItems(this)[0];
                                hudElement.label = StateAccessors
                                        .asString(Painter
                                                .appendText(
                                                        new StringBuffer(
                                                                ErrorLog
                                                                        .textOf(Platform
                                                                                .getLabel(hudElement))),
                                                        ArrayUtil
                                                                .decode(getTextKeys(),
                                                                        54, 3, 1279)));
                            }
                        }
                    }
                    break;

                case 1:
                    // With the extra entry, slot 1 becomes a new-game entry on command 10100, and
                    // the help and grid entries move down one slot.
                    if (getExtraItemCount(this) == 1)
                    {
                        getItems(this)[1] = new HudElement(BitWriter
                                .emptyText(), this, 10100,
                                null);
                        getItems(this)[1].label = Platform.newGameLabel();
                    }
                    else
                    {
                        getItems(this)[1] = new HudElement(AppContext
                                .helpLabel(), this, 7, null);
                    }
                    break;

                case 2:
                    if (getExtraItemCount(this) == 1)
                    {
                        getItems(this)[2] = new HudElement(AppContext
                                .helpLabel(), this, 7, null);
                    }
                    else
                    {
                        getItems(this)[2] = new HudElement(BitWriter
                                .emptyText(), this, 17, null);
                    }
                    break;

                case 3:
                    if (getExtraItemCount(this) == 1)
                    {
                        getItems(this)[3] = new HudElement(BitWriter
                                .emptyText(), this, 17, null);
                    }
                    else
                    {
                        getItems(this)[3] = new HudElement(ErrorLog
                                .soundLabel(), this, 8, null);
                    }
                    break;

                case 4:
                    getItems(this)[4] = new HudElement(ErrorLog
                            .soundLabel(), this, 8, null);
                    break;

                default:
                    break;
            }

            // y grows by 30 per entry, twice the 15 that the start offset subtracts per entry.
            getItems(this)[i].y = j;
            HudElement hudElement = getItems(this)[i];
            // Width limits of 80 to 160 and mode 1 are applied only when Painter.guard() is not
            // positive.
            if (Painter.guard() <= 0)
            {
                hudElement.mode = 1;
                hudElement.maxWidth = 160;
                hudElement.minWidth = 80;
            }

            // Centres the entry by its own width; on a 240-wide screen, an entry 100 wide gets x =
            // 70.
            getItems(this)[i].x = (BitWriter
                    .screenWidth() - AppContext
                    .widthOf(getItems(this)[i])) / 2;

            j += 15 * 2;
        }
    }

    /**
     * Points the select key at the highlighted entry's command while the menu is active, and
     * otherwise at the prompt cursor. It is called after every selection change.
     */
    private void refreshSelectKey()
    {
        AppContext.appendInt(
                Painter.appendText(
                        Painter.appendFlag(
                                new StringBuffer(StateAccessors
                                        .decode(getTextKeys(), 57, 13, 3274)),
                                AppContext.menuActive()),
                        StateAccessors.decode(getTextKeys(), 70, 9, 339)),
                getSelectedIndex());

        if (AppContext.menuActive())
        {
            selectKey = new HudElement(BitWriter.emptyText(), this,
                    AppContext
                            .commandOf(getItems(this)[getSelectedIndex()]), null);
        }
        else
        {
            selectKey = getCursor();
        }
    }

    /**
     * Builds the menu only when Painter.guard() is negative, so callers get no entries otherwise.
     */
    private static void initMenu(MainMenuScreen screen)
    {
        if (Painter.guard() < 0)
        {
            screen.buildMenu();
        }
    }

    /**
     * Like the other guarded getters below, this returns the field only when the named guard has
     * the tested sign, and otherwise returns null or 0.
     */
    private static HudElement getCursor()
    {
        if (Painter.guard() < 0)
        {
            return cursor;
        }
        return null;
    }

    private static HudElement[] getItems(MainMenuScreen screen)
    {
        if (Platform.guard() > 0)
        {
            return screen.menuItems;
        }
        return null;
    }

    private static int getExtraItemCount(MainMenuScreen screen)
    {
        if (Painter.guard() <= 0)
        {
            return screen.extraItemCount;
        }
        return 0;
    }

    private static int getSelectedIndex()
    {
        if (ErrorLog.guard() < 0)
        {
            return selectedIndex;
        }
        return 0;
    }

    private static HudElement getSelector(MainMenuScreen screen)
    {
        if (StateAccessors.guard() >= 0)
        {
            return screen.selector;
        }
        return null;
    }

    /**
     * Casts the three arguments to Image and draws the bar through GameTimer.drawBar only when
     * BitWriter.guard() is positive. The last float gives the fill amount, with 100 used for the
     * full background bar.
     */
    private static void drawProgressBar(Object image, Object image2, Object image3, float f,
            float f2, float f3, CanvasHelper gFX)
    {
        if (BitWriter.guard() > 0)
        {
            GameTimer.drawBar((Image) image, (Image) image2,
                    (Image) image3, f, f2, f3, gFX);
        }
    }

    /**
     * Draws the image at (i, j) with anchor value 3; k is not passed on.
     */
    private static void drawCentered(CanvasHelper gFX, Object image, int i, int j, int k)
    {
        if (BitWriter.guard() > 0)
        {
            gFX.drawImage((Image) image, i, j, 3);
        }
    }

    private static int getAnimTimer()
    {
        if (AppContext.guard() >= 0)
        {
            return animTimer;
        }
        return 0;
    }

    private static void updateSelectKey(MainMenuScreen screen)
    {
        if (ErrorLog.guard() < 0)
        {
            screen.refreshSelectKey();
        }
    }

    private static int getTransitionTimer()
    {
        if (BitWriter.guard() > 0)
        {
            return transitionTimer;
        }
        return 0;
    }

    private static short[] getTextKeys()
    {
        if (ArrayUtil.guard() < 0)
        {
            return textKeys;
        }
        return null;
    }

    /**
     * Copies a 7×7 region from source row j1 at column 0 and places it at (j2, k2) with no
     * transform. paint picks the row by multiples of 7, so each frame of the image strip is 7
     * pixels tall.
     */
    private static void drawFrame(CanvasHelper gFX, Object image, int i1, int j1, int k1,
            int l1, int i2, int j2, int k2, int l2)
    {
        if (Painter.guard() <= 0)
        {
            gFX.drawRegion((Image) image, 0, j1,
                    7, 7, 0, j2, k2, 0);
        }
    }

    /**
     * Builds the menu, resets the keyboard selection to the first entry on non-touch devices,
     * clears the touch point, and sets frame and idle delays of 100 and 200. It also creates the
     * corner selector element the first time.
     */
    public MainMenuScreen()
    {
        initMenu(this);
        if (!BitWriter.isTouch())
        {
            selectedIndex = 0;
            updateSelectKey(this);
        }

        AppContext.setTouchPoint(-1, -1);

        GameTimer.frameDelay = 100;
        GameTimer.idleDelay = 200;

        // The selector is created only while getSelector returns null, so a later construction
        // keeps the existing one.
        if (getSelector(this) == null)
        {
            selector = new HudElement(StringUtil.decode(
                    getTextKeys(), 0, 11, 3027), this, 13, null);
            getSelector(this).x = BitWriter.screenWidth() -
                    75;

            // In input mode 1 without touch, the selector sits 20 pixels above the bottom edge,
            // matching the bottom-corner text in paint; otherwise it sits at y = 8.
            if (AppContext.inputMode() == 1
                    && !BitWriter.isTouch())
            {
                getSelector(this).y = Painter.screenHeight() - 20;
            }
            else
            {
                getSelector(this).y = 8;
            }
        }

        AppContext.inputMode();
    }

    /**
     * Handles the command number carried by the pressed element. Each if tests a different
     * constant, so at most one branch runs per call, except that command 1000 only stops the
     * music. Command 5 can return early when there is a single level.
     */
    @Override
    public final void onCommand(int i, Object paramObject)
    {
        if (i == 1000)
        {
            StateAccessors.stopMusic();
        }

        if (i == 1 || i == 4)
        {
            AppContext.open(this);
        }

        // Command 2 replaces the prompt with one on command 4. It is centred and placed 65 below
        // the menu top, or 1 pixel above the bottom edge on non-touch devices. The back key is
        // cleared.
        if (i == 2)
        {
            started = false;

            cursor = new HudElement(ErrorLog
                    .pressKeyLabel(), this, 4, null);
            cursor
                    .x = (BitWriter
                            .screenWidth() / 2)
                    - (ArrayUtil.promptWidth()
                            / 2);
            getCursor().y = ErrorLog.menuTop() + 65;

            backKey = null;

            if (!BitWriter.isTouch())
            {
                getCursor().x = BitWriter.screenWidth() / 2
                        - ArrayUtil.promptWidth() / 2;
                getCursor().y = Painter.screenHeight()
                        - ArrayUtil.promptHeight() - 1;
            }

            selectKey = new HudElement(BitWriter
                    .emptyText(), this, 4, null);

            // The session mode is set and the intro is marked finished only when no loading is in
            // progress.
            if (!StateAccessors.isLoading())
            {
                GameSession session = AppContext.session();
                if (StateAccessors.guard() >= 0)
                {
                    session.setMode((byte) 1);
                }

                if (!BitWriter.isTouch())
                {
                    getCursor().highlighted = true;
                    selectKey = new HudElement(BitWriter
                            .emptyText(), this, 4,
                            null);
                }

                introFinished = true;
            }
        }

        // Command 3 opens the play screen, creating it on first use. noval is true when the first
        // stored value is missing or empty, and noval2 is true when the level-specific value is
        // missing or empty. Only when both are true does it start or resume a game; otherwise it
        // just shows the existing play screen.
        if (i == 3)
        {
            if (Painter.playScreen() == null)
            {
                GameScreen.playScreen = new PlayScreen();
            }

            ArrayUtil.setScreen(Painter.playScreen());

            boolean noval = Platform.readValue(BitWriter.decode(
                    getTextKeys(), 79, 3, 1446)) == null;
            if (!noval)
            {
                noval = AppContext
                        .same(
                                Platform
                                        .readValue(BitWriter
                                                .decode(
                                                        getTextKeys(),
                                                        94,
                                                        3,
                                                        2331)),
                                BitWriter.emptyText());
            }

            boolean noval2 = Platform.readValue(StateAccessors
                    .asString(AppContext
                            .appendInt(
                                    new StringBuffer(AppContext
                                            .decode(getTextKeys(),
                                                    82,
                                                    6,
                                                    2167)),
                                    Platform
                                            .currentLevel())))
                    == null;
            if (!noval2)
            {
                noval2 = AppContext
                        .same(
                                Platform
                                        .readValue(StateAccessors
                                                .asString(AppContext
                                                        .appendInt(
                                                                new StringBuffer(
                                                                        Platform
                                                                                .decode(
                                                                                        getTextKeys(),
                                                                                        97,
                                                                                        6,
                                                                                        1849)),
                                                                Platform
                                                                        .currentLevel()))),
                                BitWriter.emptyText());
            }

            if (noval && noval2)
            {
                StateAccessors.stopMusic();
                String s = Platform
                        .readValue(StateAccessors
                                .asString(AppContext
                                        .appendInt(
                                                new StringBuffer(
                                                        ArrayUtil
                                                                .decode(
                                                                        getTextKeys(),
                                                                        88,
                                                                        6,
                                                                        2645)),
                                                Platform
                                                        .currentLevel())));
                // A missing or empty level value starts a fresh game. Otherwise the string is
                // passed to resumeGame with the play screen marked as resuming.
                if (s == null
                        || AppContext.same(s,
                                BitWriter.emptyText()))
                {
                    AppContext
                            .startNewGame(
                                    AppContext
                                            .session(),
                                    BitWriter
                                            .emptyText());
                }
                else
                {
                    Painter.playScreen().resuming = true;
                    StateAccessors.stopMusic();
                    Painter.prepareSession(AppContext
                            .session());
                    StateAccessors
                            .resumeGame(
                                    AppContext
                                            .session(),
                                    s,
                                    BitWriter
                                            .emptyText(),
                                    Platform
                                            .decode(
                                                    getTextKeys(),
                                                    103,
                                                    5,
                                                    2046),
                                    (byte) 1);
                }

                AppContext.startPlay();
            }
            else
            {
                AppContext.showScreen(
                        Painter.playScreen());
            }

            // The current level must be a valid index into levelNames here and in the other play
            // branches.
            PlayScreen.levelName = ArrayUtil.levelNames()[Platform
                    .currentLevel()];
        }

        // Command 10100, from the extra slot-1 entry, always starts a new game, whatever is
        // stored.
        if (i == 10100)
        {
            if (Painter.playScreen() == null)
            {
                GameScreen.playScreen = new PlayScreen();
            }

            ArrayUtil.setScreen(Painter.playScreen());

            StateAccessors
                    .stopMusic();
            AppContext.startNewGame(AppContext
                    .session(), BitWriter
                    .emptyText());
            AppContext.startPlay();

            PlayScreen.levelName = ArrayUtil.levelNames()[Platform
                    .currentLevel()];
        }

        // Command 5 refreshes the level tables and fills the list view with one command-6 entry
        // per level name. With exactly one level it returns before building the list.
        if (i == 5)
        {
            ArrayUtil.refreshLevels();
            if (ArrayUtil.levelNames().length == 1)
            {
                return;
            }

            BoundedVector list = new BoundedVector(BitWriter
                    .emptyText());
            for (int j = 0; j < ArrayUtil.levelNames().length; j++)
            {
                Platform.addItem(list,
                        new HudElement(
                                ArrayUtil.levelNames()[j], this, 6,
                                null));
            }
            Painter.setList(BitWriter.listView(),
                    list);

            if (!BitWriter.isTouch())
            {
                // Without touch, the list opens with the current level preselected so keys move
                // from there.
                BitWriter.listView().selected = Platform.currentLevel();
            }
        }

        // Command 6 stores the chosen list index and returns to this menu.
        if (i == 6)
        {
            chosenLevel = Painter
                    .getSelected(BitWriter.listView());
            AppContext.showScreen(
                    this);
        }

        if (i == 7)
        {
            if (Painter.playScreen() == null)
            {
                GameScreen.playScreen = new PlayScreen();
            }

            ArrayUtil.setScreen(Painter.playScreen());
        }

        // Command 8 builds a two-entry list of on (command 9) and off (command 10). It preselects
        // index 0 when the stored setting equals 1, and index 1 otherwise, including when the
        // setting is missing.
        if (i == 8)
        {
            boolean flag = BitWriter.readSetting(Platform
                    .decode(getTextKeys(), 108, 10,
                            2198)) == 1;
            BoundedVector list = new BoundedVector(BitWriter
                    .decode(getTextKeys(), 118, 8,
                            2477));
            Platform.addItem(list,
                    new HudElement(Painter
                            .onLabel(), this,
                            9,
                            null));
            Platform.addItem(list,
                    new HudElement(StateAccessors
                            .offLabel(), this,
                            10,
                            null));
            Painter.setList(BitWriter.listView(),
                    list);
            if (flag)
            {
                BitWriter.listView().selected = 0;
            }
            else
            {
                BitWriter.listView().selected = 1;
            }
        }

        // Commands 9 and 10 write 1 or 0 for the setting and then send event 8885 to the event
        // target.
        if (i == 9)
        {
            StateAccessors
                    .writeSetting(StateAccessors
                            .decode(getTextKeys(), 126, 10,
                                    1341), 1);
            Platform.sendEvent(BitWriter
                    .eventTarget(), 8885);
        }

        if (i == 10)
        {
            StateAccessors
                    .writeSetting(StringUtil
                            .decode(getTextKeys(), 136, 10,
                                    1801), 0);
            Platform.sendEvent(BitWriter
                    .eventTarget(), 8885);
        }

        // Command 11 resumes from the level-specific stored string when it is non-empty, and
        // otherwise starts a new game. In both cases it then stops the menu track.
        if (i == 11)
        {
            if (Painter.playScreen() == null)
            {
                GameScreen.playScreen = new PlayScreen();
            }

            ArrayUtil.setScreen(Painter.playScreen());

            String s = Platform
                    .readValue(StateAccessors
                            .asString(AppContext
                                    .appendInt(
                                            new StringBuffer(AppContext
                                                    .decode(getTextKeys(),
                                                            146,
                                                            6,
                                                            967)),
                                            Platform
                                                    .currentLevel())));
            if (s == null
                    || AppContext.same(s,
                            BitWriter.emptyText()))
            {
                AppContext.startNewGame(AppContext
                        .session(), BitWriter
                        .emptyText());
            }
            else
            {
                Painter.playScreen().resuming = true;
                StateAccessors.stopMusic();
                Painter.prepareSession(AppContext
                        .session());
                StateAccessors.resumeGame(AppContext
                        .session(), s, BitWriter
                        .emptyText(),
                        ArrayUtil.decode(
                                getTextKeys(), 152, 5,
                                2978),
                        (byte) 1);
            }

            StateAccessors.stopTrack(Painter
                    .menuTrack());
        }

        if (i == 12)
        {
            AppContext
                    .open(AppContext
                            .extraScreen());
        }

        // Command 13 exits only in input mode 1, and only when nothing is loading or the menu is
        // active.
        if (i == 13
                && (!StateAccessors.isLoading()
                        || AppContext.menuActive()))
        {
            switch (AppContext.inputMode())
            {
                case 1:
                    BitWriter.exit();
                    break;

                default:
                    break;
            }
        }

        // Command 14 opens a confirmation dialog whose yes and no elements carry commands 15 and
        // 16 and are owned by the menu screen.
        if (i == 14)
        {
            HudElement hudElement1 = new HudElement(StateAccessors
                    .yesLabel(), AppContext
                    .menuScreen(), 15, null);

            HudElement hudElement2 = new HudElement(Platform
                    .noLabel(), AppContext
                    .menuScreen(), 16, null);

            String s;
            if (Platform.guard() >= 0)
            {
                s = GameStrings.confirmText;
            }
            else
            {
                s = null;
            }

            Platform.showDialog(s, hudElement1, hudElement2);
        }

        // On yes, the record store is reset when Painter.guard() is negative, and event 8885 is
        // sent either way.
        if (i == 15)
        {
            if (Painter.guard() < 0)
            {
                RecordStoreHelper.reset();
            }

            Platform.sendEvent(BitWriter
                    .eventTarget(), 8885);
        }

        // On no, the dialog is closed and the shared dialog reference is cleared.
        if (i == 16)
        {
            ArrayUtil.closeDialog();
            GameScreen.dialog = null;
        }

        // Command 17 creates the page grid screen on first use and shows it when
        // AppContext.guard() is positive.
        if (i == 17)
        {
            if (ErrorLog
                    .pageGridScreen() == null)
            {
                GameScreen.pageGridScreen = new PageGridScreen();
            }

            PageGridScreen gridScreen = ErrorLog
                    .pageGridScreen();
            if (AppContext.guard() > 0)
            {
                gridScreen.show();
            }
        }
    }

    /**
     * Draws the background, a corner text line, and then one of three views: the menu with the
     * logo and a medal marker, the loading screen with text and bars, or the press-key prompt.
     * Nothing past the corner text is drawn while a dialog is open.
     */
    @Override
    public final void paint(CanvasHelper gFX)
    {
        if (AppContext.menuActive())
        {
            ArrayUtil.drawBackground(gFX);
        }
        else
        {
            StateAccessors.drawBackground(gFX, 0);
            BitWriter.fillRect(gFX, 0, 0, BitWriter
                    .screenWidth(), Painter.screenHeight());
        }

        // Composed from decoded text, the variant number and a decoded suffix, and right-aligned 2
        // pixels from the edge at y = 17.
        ErrorLog
                .drawText(
                        AppContext.smallFont(), gFX,
                        StateAccessors
                                .asString(Painter.appendText(
                                        AppContext
                                                .appendInt(
                                                        new StringBuffer(
                                                                StringUtil
                                                                        .decode(
                                                                                getTextKeys(),
                                                                                157,
                                                                                7,
                                                                                2362)),
                                                        AppContext
                                                                .variant()),
                                        BitWriter
                                                .decode(getTextKeys(), 164, 1, 2200))),
                        BitWriter.screenWidth() - 2, 17, 1, Platform
                                .textStyle());

        if (StateAccessors.isLoading()
                && !AppContext.menuActive())
        {
            ErrorLog.drawText(AppContext
                    .smallFont(), gFX, ArrayUtil
                    .cornerText(), BitWriter.screenWidth() - 2, 2, 1,
                    Platform.textStyle());
        }
        else
        {
            // Matches the selector placement, so in input mode 1 without touch the corner text
            // moves to the bottom, 15 pixels up.
            if (AppContext.inputMode() == 1
                    && !BitWriter.isTouch())
            {
                ErrorLog.drawText(AppContext
                        .smallFont(), gFX, ArrayUtil
                        .cornerText(), BitWriter.screenWidth() - 2,
                        Painter.screenHeight() - 15,
                        1,
                        Platform.textStyle());
            }
            else
            {
                ErrorLog.drawText(AppContext
                        .smallFont(), gFX, ArrayUtil
                        .cornerText(), BitWriter.screenWidth() - 2, 2, 1,
                        Platform.textStyle());
            }
        }

        if (Painter.activeDialog() != null)
        {
            return;
        }

        if (AppContext.menuActive())
        {
            // The logo's y is menuTop - count × 15 - 15, raised to at least 25. For example,
            // menuTop 160 with 4 entries gives 85, while menuTop 80 would give -5 and is clamped
            // to 25.
            int j = ErrorLog.menuTop() -
                    (getItems(this).length * 15) - 15;
            if (j < 25)
            {
                j = 25;
            }

            if (BitWriter.logo() != null)
            {
                drawCentered(gFX, BitWriter.logo(),
                        Platform.centerX(),
                        j, 3);
            }

            for (int i = 0; i < getItems(this).length; i++)
            {
                StateAccessors.drawElement(getItems(this)[i], gFX);
            }

            Platform.resetClip(gFX, 0, 0, BitWriter
                    .screenWidth(), Painter.screenHeight());

            // The marker sits 10 pixels left of the centred label of entry extraItemCount + 2 and
            // just below it. With no medal index, it blinks with frame 2 (row 14): frameCount % 20
            // > 10 shows it on 9 of every 20 frames. Otherwise frame medalIndex is drawn steadily.
            if (StateAccessors.medalIndex() == -1)
            {
                if (Painter.frameCount() % 20 > 10)
                {
                    // Example x: a 240-wide screen and a 100-wide label give ((240 - 100) >> 1) -
                    // 10 = 60.
                    drawFrame(
                            gFX,
                            StateAccessors.medalImage(),
                            0,
                            14,
                            7,
                            7,
                            0,
                            ((BitWriter.screenWidth()
                                    - Platform
                                            .textWidth(
                                                    AppContext
                                                            .menuFont(),
                                                    Platform
                                                            .getLabel(getItems(this)[getExtraItemCount(this)
                                                                    + 2])))
                                    >> 1)
                                    - 10,
                            AppContext
                                    .bottomOf(getItems(this)[getExtraItemCount(this)
                                            + 2])
                                    + 10,
                            0);
                }
            }
            else
            {
                drawFrame(
                        gFX,
                        StateAccessors.medalImage(),
                        0,
                        StateAccessors
                                .medalIndex()
                                * 7,
                        7,
                        7,
                        0,
                        ((BitWriter.screenWidth()
                                - Platform
                                        .textWidth(
                                                AppContext
                                                        .menuFont(),
                                                Platform
                                                        .getLabel(getItems(this)[getExtraItemCount(this)
                                                                + 2])))
                                >> 1)
                                - 10,
                        AppContext
                                .bottomOf(getItems(this)[getExtraItemCount(this)
                                        + 2])
                                + 9,
                        0);
            }

            return;
        }

        // This part runs only when the menu is not active and Painter.isLoaded() is false.
        if (!Painter.isLoaded())
        {
            drawCentered(gFX, BitWriter.logo(),
                    Platform.centerX(),
                    ErrorLog.menuTop() - 32, 3);

            if (StateAccessors.isLoading())
            {
                if (getCursor() != null)
                {
                    StateAccessors.drawElement(getCursor(), gFX);
                }

                Platform.resetClip(gFX, 0, 0, BitWriter
                        .screenWidth(), Painter.screenHeight());

                // The progress text joins the loading label, the progress number and a decoded
                // suffix, and is drawn 24 below the menu top.
                Painter
                        .drawString(
                                Platform
                                        .font(),
                                gFX,
                                StateAccessors
                                        .asString(Painter
                                                .appendText(
                                                        AppContext
                                                                .appendInt(
                                                                        new StringBuffer(
                                                                                ErrorLog
                                                                                        .textOf(Platform
                                                                                                .loadingLabel())),
                                                                        Painter
                                                                                .loadProgress()),
                                                        BitWriter
                                                                .decode(getTextKeys(), 165, 1, 3077))),
                                BitWriter.screenWidth() / 2,
                                ErrorLog
                                        .menuTop()
                                        + 24,
                                2);

                // Both bars are 100 wide, start at screenWidth / 2 - 50 and sit 45 below the menu
                // top. The first is drawn at full length and the second at loadProgress, so
                // progress values fit a 0..100 range.
                drawProgressBar(
                        Painter.guard() >= 0 ? null : GameTimer.barLeft,
                        Platform.guard() >= 0 ? GameTimer.barMiddle : null,
                        ArrayUtil.guard() > 0 ? null : GameTimer.barRight,
                        BitWriter
                                .screenWidth()
                                / 2
                                - 50,
                        ErrorLog.menuTop() + 45,
                        100.0F, gFX);
                drawProgressBar(
                        StateAccessors.guard() > 0 ? GameTimer.fillLeft : null,
                        ErrorLog.guard() > 0 ? null : GameTimer.fillMiddle,
                        AppContext.guard() >= 0 ? GameTimer.fillRight : null,
                        BitWriter
                                .screenWidth()
                                / 2
                                - 50,
                        ErrorLog.menuTop() + 45,
                        Painter.loadProgress(), gFX);
            }
            else
            {
                // When not loading, a press-key text and the prompt element are shown instead of
                // progress.
                Painter
                        .drawString(
                                Platform
                                        .font(),
                                gFX,
                                StateAccessors
                                        .guard() > 0 ? GameStrings.pressKeyText : null,
                                Platform
                                        .centerX(),
                                ErrorLog
                                        .menuTop()
                                        + 24,
                                2);

                if (getCursor() != null)
                {
                    StateAccessors.drawElement(getCursor(), gFX);
                }
            }
        }
    }

    /**
     * Resets the timers, builds the menu and drops the play screen reference. It checks the stored
     * count for a saved game and then relabels the level, help and sound entries before the base
     * show runs.
     */
    @Override
    public final void show()
    {
        StateAccessors.stopMusic();

        GameTimer.idleDelay = 0;
        GameTimer.frameDelay = 0;

        initMenu(this);

        GameScreen.playScreen = null;

        String save = Platform.readValue(AppContext
                .decode(getTextKeys(),
                        166, 10,
                        930));
        int count;
        // The stored value is compared to emptyText with same(). Only a positive
        // parsed count marks a saved game; a missing value counts as -1.
        if (save != null
                && !AppContext.same(save, BitWriter.emptyText()))
        {
            count = ErrorLog
                    .parseInt(save);
        }
        else
        {
            count = -1;
        }

        // A parsed count of 0 or less, or a missing value, leaves hasSavedGame unchanged rather
        // than clearing it.
        if (count > 0)
        {
            hasSavedGame = true;
            StateAccessors.setPhase(0);
        }

        menuShown = true;
        // Entry extraItemCount + 2 is the command-17 entry in every layout that buildMenu makes.
        // Its label becomes the level prefix, decoded text and the current level's name.
        getItems(this)[getExtraItemCount(this) + 2].label = StateAccessors
                .asString(Painter
                        .appendText(
                                Painter
                                        .appendText(
                                                new StringBuffer(
                                                        ErrorLog
                                                                .textOf(Painter
                                                                        .levelPrefix())),
                                                BitWriter
                                                        .decode(getTextKeys(), 176, 2, 1464)),
                                ArrayUtil.levelNames()[Platform
                                        .currentLevel()]));

        // The selected index must be in range for the freshly built entries, or this lookup fails.
        selectKey = new HudElement(BitWriter.emptyText(), this,
                AppContext
                        .commandOf(getItems(this)[getSelectedIndex()]), null);

        getItems(this)[getExtraItemCount(this) + 1].label = AppContext
                .helpLabel();

        // The sound entry exists only in the four-base-entry layout, which is when variant is not
        // above 1.
        if (getItems(this).length == getExtraItemCount(this) + 4)
        {
            getItems(this)[getExtraItemCount(this) + 3].label = ErrorLog
                    .soundLabel();
        }

        super.show();
    }

    /**
     * Advances the intro timer, runs the transition countdown, and highlights exactly the selected
     * entry. It then sets the frame delay one above the base and drops the prompt once loading is
     * complete.
     */
    @Override
    public final void update()
    {
        if (ErrorLog.introRunning())
        {
            animTimer = getAnimTimer() + 1;

            // Only the frame that reaches exactly 50 starts the 30-frame countdown, stops the menu
            // track, clears the pending level file and value, and rebuilds the menu screen's
            // entries.
            if (animTimer == 50)
            {
                MainMenuScreen menuScreen = AppContext
                        .menuScreen();
                transitionTimer = 30;

                StateAccessors.stopTrack(Painter
                        .menuTrack());
                GameMidlet.levelFile = null;
                GameMidlet.levelValue = 0;

                initMenu(menuScreen);

                if (Painter.guard() < 0)
                {
                    GameScreen.setMessage((String) null);
                }
            }

            // From frame 100 on, once the resource is loaded, the play screen is shown and a
            // session starts. This repeats on each frame while the intro is still running.
            if (getAnimTimer() >= 100 && ErrorLog
                    .isLoaded(Platform.resource()))
            {
                if (Painter.playScreen() == null)
                {
                    GameScreen.playScreen = new PlayScreen();
                }

                AppContext.showScreen(Painter
                        .playScreen());

                Painter.startSession(AppContext
                        .session()
                );
                autoStart = false;
            }
        }

        if (getTransitionTimer() > 0)
        {
            transitionTimer = getTransitionTimer() - 1;

            if (transitionTimer == 0)
            {
                Platform.proceed();
            }
        }

        // Every entry is set or cleared, so a stale highlight never survives a selection change.
        for (int i = 0; i < getItems(this).length; i++)
        {
            if (i == getSelectedIndex())
            {
                getItems(this)[i].highlighted = true;
            }
            else
            {
                getItems(this)[i].highlighted = false;
            }
        }

        GameTimer.frameDelay = AppContext
                .baseFrameDelay()
                + 1;

        // Outside the menu, the prompt is dropped when loading is complete or progress reaches
        // 100. paint and handleInput then skip it through their null checks.
        if (!AppContext.menuActive())
        {
            if (Painter.isLoaded()
                    || Painter.loadProgress() == 100)
            {
                cursor = null;
            }
        }

        super.update();
    }

    /**
     * On touch devices it presses whichever of the selector, prompt or menu entries was touched,
     * and outside the menu it defers to the base handler at once. With keys, it consumes key slot
     * 13 for the selector and key slots 8 and 2 to move the selection, then calls the base
     * handler.
     */
    @Override
    public final void handleInput()
    {
        if (BitWriter.isTouch())
        {
            if (getSelector(this) != null && AppContext
                    .isTouched(getSelector(this)))
            {
                AppContext
                        .press(getSelector(this));
            }

            if (!AppContext.menuActive())
            {
                if (getCursor() != null && AppContext
                        .isTouched(getCursor()))
                {
                    AppContext
                            .press(getCursor());
                }

                super.handleInput();
                return;
            }

            for (int i = 0; i < getItems(this).length; i++)
            {
                if (getItems(this)[i] != null && AppContext
                        .isTouched(getItems(this)[i]))
                {
                    AppContext
                            .press(getItems(this)[i]);
                }
            }
        }
        else
        {
            if (AppContext.inputMode() == 1
                    && Platform.keyStates()[13])
            {
                // Clearing the key flag before pressing makes one key press trigger one command,
                // not one per frame.
                Platform.keyStates()[13] = false;
                AppContext
                        .press(getSelector(this));
            }

            if (AppContext.menuActive())
            {
                // Key slot 8 steps forward with wrap-around: with 4 entries, index 3 goes to 0.
                // Key slot 2 steps back, so index 0 goes to 3.
                if (Platform.keyStates()[8])
                {
                    int index = getItems(this).length;

                    Platform.keyStates()[8] = false;

                    selectedIndex = getSelectedIndex() + 1;
                    if (selectedIndex > (index - 1))
                    {
                        selectedIndex = 0;
                    }
                    updateSelectKey(this);
                }

                if (Platform.keyStates()[2])
                {
                    int index = getItems(this).length;

                    Platform.keyStates()[2] = false;

                    selectedIndex = getSelectedIndex() - 1;
                    if (selectedIndex < 0)
                    {
                        selectedIndex = index - 1;
                    }
                    updateSelectKey(this);
                }
            }
        }
        super.handleInput();
    }

    /**
     * Does the same as show, apart from stopping the music first. It reads its stored count and
     * label text through its own decode ranges.
     */
    public final void reshow()
    {
        GameTimer.idleDelay = 0;
        GameTimer.frameDelay = 0;

        initMenu(this);

        GameScreen.playScreen = null;

        String save = Platform.readValue(Painter
                .decode(getTextKeys(),
                        178, 10,
                        2194));
        int count;
        if (save != null
                && !AppContext.same(save, BitWriter.emptyText()))
        {
            count = ErrorLog
                    .parseInt(save);
        }
        else
        {
            count = -1;
        }

        if (count > 0)
        {
            hasSavedGame = true;
            StateAccessors.setPhase(0);
        }

        menuShown = true;
        getItems(this)[getExtraItemCount(this) + 2].label = StateAccessors
                .asString(Painter
                        .appendText(
                                Painter
                                        .appendText(
                                                new StringBuffer(
                                                        ErrorLog
                                                                .textOf(Painter
                                                                        .levelPrefix())),
                                                StringUtil
                                                        .decode(getTextKeys(), 188, 2, 3255)),
                                ArrayUtil.levelNames()[Platform
                                        .currentLevel()]));

        selectKey = new HudElement(BitWriter.emptyText(), this,
                AppContext
                        .commandOf(getItems(this)[getSelectedIndex()]), null);

        getItems(this)[getExtraItemCount(this) + 1].label = AppContext
                .helpLabel();

        if (getItems(this).length == getExtraItemCount(this) + 4)
        {
            getItems(this)[getExtraItemCount(this) + 3].label = ErrorLog
                    .soundLabel();
        }

        super.show();
    }

    /**
     * Creates the shared menu screen on first use and makes it current, marks the flow started,
     * and arms the select key with command 2. getCursor() must return a non-null prompt here, for
     * example one made by showTitle or command 2.
     */
    public final void restart()
    {
        if (AppContext.menuScreen() == null)
        {
            GameScreen.menuScreen = new MainMenuScreen();
        }

        stage = 0;
        progress = 0;
        started = true;

        ArrayUtil.setScreen(AppContext
                .menuScreen());

        introFinished = false;
        getCursor().highlighted = true;

        selectKey = new HudElement(BitWriter.emptyText(), this, 2,
                null);
    }

    /**
     * Starts the 30-frame countdown that update turns into Platform.proceed(). It releases the
     * loaded resource and publishes the current level's file and value. The current group changes
     * only when the level belongs to a different group.
     */
    public final void startSelectedLevel()
    {
        transitionTimer = 30;
        StateAccessors.stopTrack(Painter
                .menuTrack());
        if (ErrorLog.isLoaded(Platform.resource()))
        {
            Platform.release(Platform
                    .resource());
        }

        GameMidlet.levelFile = ErrorLog.levelFiles()[Platform
                .currentLevel()];
        GameMidlet.levelValue = BitWriter.levelValues()[Platform
                .currentLevel()];

        if (BitWriter.levelGroups()[Platform.currentLevel()] != StateAccessors
                .currentGroup())
        {
            ErrorLog.setCurrentGroup(BitWriter.levelGroups()[Platform
                    .currentLevel()]);
        }

        PlayScreen.levelName = ArrayUtil.levelNames()[Platform
                .currentLevel()];

        initMenu(this);
        StateAccessors.stopMusic();
    }

    /**
     * Clears the saved-game, progress, stage and intro flags and shows the title state. Outside
     * the menu, it places a highlighted command-2 prompt at menuTop + 45, raised if needed so its
     * bottom stays at least 26 pixels above the screen bottom.
     */
    public final void showTitle()
    {
        GameTimer.frameDelay = 0;
        GameTimer.idleDelay = 0;

        initMenu(this);

        hasSavedGame = false;
        progress = 0;
        menuShown = false;
        introFinished = false;
        stage = 0;

        if (!AppContext.menuActive())
        {
            cursor = new HudElement(StateAccessors.startLabel(),
                    this, 2, null);

            cursor.highlighted = true;

            getCursor()
                    .x = BitWriter.screenWidth() / 2
                    - ArrayUtil.promptWidth() / 2;
            getCursor().y = ErrorLog.menuTop() + 45;

            // For example, on a 320-high screen, a prompt whose bottom would be at 300 exceeds
            // 294, so its y is set to 294.
            if (AppContext.bottomOf(getCursor()) > Painter
                    .screenHeight() - 26)
            {
                getCursor().y = Painter.screenHeight() - 26;
            }
        }

        // Keyboard users start on the first entry, and the select key is refreshed to match.
        if (!BitWriter.isTouch())
        {
            selectedIndex = 0;
            updateSelectKey(this);
        }

        super.show();
    }

}
