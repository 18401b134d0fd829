/*
 * Shared static game state plus helpers that find units by code, fill and lay out menus, draw HUD
 * text, send commands through the application context and plan routes between numeric codes.
 * buildTables fills a registry that maps each code to a vector of IntTriple links, and it also
 * fills the seven code groups and actionCodes. buildRoute walks that registry depth-first and
 * keeps the shortest simple path that avoids two excluded step patterns. handleKey hands such a
 * route to a RouteTask thread. Every displayed or compared text is a slice of codeTable read
 * through getCodeTable, and buildTables must run before handleKey or the negative branch of
 * applyEffect, because the groups stay null until then.
 */
package unnamed;

/**
 * Besides the static helpers, each instance carries a title, an owner name and a creation time,
 * all fixed by the constructor; none of the methods here read them.
 */
public final class GameHelper
{
    /**
     * Set to true by handleKey just before it starts a RouteTask thread; no method here sets it
     * back to false.
     */
    public static boolean isInitialized;
    /**
     * Raised by checkCheatCode when its input matches one of three table slices; nothing in this
     * class clears it.
     */
    public static boolean cheatDetected;
    public static boolean isPaused;
    public static boolean isLocked;
    public static boolean isHidden;
    public static int score;
    public static int retryCount;
    public static long startTime;
    public static long lastTick;
    public static long elapsed;
    /**
     * Seven code groups filled by buildTables and null before it runs. The getTileSet accessors
     * hand them out under crossed names: A gives G, C gives B, D gives C, E gives E, F gives F, G
     * gives A and H gives D. applyEffect relies on that mapping when it turns a negative selector
     * into a group.
     */
    private static int[] codeGroupA;
    private static int[] codeGroupB;
    private static int[] codeGroupC;
    private static int[] codeGroupD;
    private static int[] codeGroupE;
    private static int[] codeGroupF;
    private static int[] codeGroupG;
    /**
     * Every code handleKey accepts as either end of a route: getDifficulty()+21 followed by groups
     * B, A, C, D, E, F and G in that order, with no code repeated.
     */
    private static int[] actionCodes;
    public static boolean isMuted;
    public static boolean isFullscreen;
    public static boolean isWaiting;
    public static boolean isDirty;
    public static boolean isQueued;
    public static boolean isEnabled;
    public static boolean isVisible;
    public static boolean isReady;
    public static boolean isConnected;
    public static boolean isSaved;
    public static boolean isOpen;
    public static boolean isLoaded;
    public static boolean isDrawing;
    public static boolean isBusy;
    public static long totalTime;
    public static boolean isDone;
    public static boolean isArmed;
    public static long deadline;
    public static boolean isSilent;
    /**
     * Packed text source. Callers pass an offset, a length and a further number, and the slices
     * they use sit end to end: 0+14 ends at 14 where the next slice starts, 14+13 ends at 27, 27+1
     * at 28 and 28+2 at 30. The table is read only through getCodeTable.
     */
    private static final short[] codeTable = {835, 879, 894, 814, 870, 871, 7625, 864, 814, 890, 7599, 871, 820, 814,
            1949, 1969, 1952, 2032, 1971, 6519, 1982, 2032, 1956, 6411, 1977, 2026, 2032, 3042, 3308, 3217, 841, 794,
            776, 774, 3087, 3076, 3075, 3148, 3087, 3075, 3074, 3148, 3453, 4801, 3097, 3148, 3096, 3076, 4811, 3074,
            825, 826, 934, 828, 821, 882, 579, 947, 828, 826, 882, 579, 827, 1324, 1290, 7093, 1302, 1311, 1368, 1292,
            1432, 1297, 2989, 2243, 2005, 1987, 2002, 1024, 1046, 1031, 1666, 1668, 1687, 1688, 1681, 1750, 1684, 6205,
            1750, 1685, 6227, 1670, 3265, 3271, 3284, 3291, 3282, 3221, 3287, 4734, 3221, 3286, 4624, 3269, 1646, 1631,
            1655, 1615, 1657, 1633, 1643, 1643, 1610, 1660, 1636, 1626, 1650, 653, 680, 662, 666, 663, 663, 684, 666,
            642, 1978, 2572, 1761, 6146, 1741, 1667, 1970, 1600, 1667, 6268, 1667, 1970, 1601, 1754, 1667, 1745, 6256,
            1738, 1332, 1439, 1285, 1372, 1300, 1299, 1436, 1298, 1372, 1288, 1300, 1436, 1298, 1300, 1372, 1298, 1300,
            1301, 7099, 1297, 1372, 1290, 7065, 1372, 1288, 1294, 1228, 7079, 1311, 2796, 2767, 2643, 2761, 2752, 2695,
            2771, 2767, 5220, 2695, 2771, 2767, 5206, 2756, 2695, 2767, 2766, 5216, 2761, 1932, 6511, 1952, 2030, 1965,
            1958, 1662, 1967, 2030, 1978, 1958, 6413, 2030, 1759, 6513, 1952, 2030, 1957, 1958, 1979, 2030, 1976, 6463,
            1965, 2030, 1952, 1838, 1975, 1830, 6556, 1814, 1877, 1816, 6612, 1819, 1821, 1877, 1797, 1821, 6614, 1820,
            1877, 1809, 1733, 6574, 1820, 809, 921, 842, 774, 7613, 771, 842, 786, 7625, 787, 842, 792, 779, 630, 597,
            713, 595, 602, 541, 585, 721, 592, 541, 585, 597, 7320, 580, 541, 595, 589, 606, 541, 638, 604, 541, 625,
            720, 606, 597, 1612, 1295, 1286, 1300, 1295, 1322, 1286, 1303, 433, 394, 422, 439, 503, 1000, 979, 1023,
            1006, 937, 2263, 2284, 2240, 2257, 2192, 2197, 3311, 3284, 3320, 3305, 3245, 3243, 3194, 3137, 3181, 3196,
            3128, 3135, 2679, 2636, 2656, 2673, 2613, 2613, 2174, 2117, 2153, 2168, 2112, 2151, 2149, 2157, 684, 663,
            699, 682, 747, 1507, 1496, 1524, 1509, 1453, 1074, 1033, 1061, 1076, 1141, 1137, 3118, 3093, 3129, 3112,
            3178, 2050, 2105, 2069, 2052, 2125, 1938, 1961, 1925, 1940, 2005, 2002, 2725, 2718, 2738, 2723, 2784, 3081,
            3122, 3102, 3087, 3150, 3150, 878, 853, 889, 872, 809, 815, 2948, 3007, 2963, 2946, 3014, 2767, 2804, 2776,
            2761, 2696, 2699, 1740, 1783, 1755, 1738, 1675, 1666, 2913, 2906, 2934, 2919, 2850, 524, 567, 539, 522, 587,
            585, 1126, 1117, 1137, 1120, 1058, 1056, 2344, 2323, 2367, 2350, 2412, 2407, 1114, 1121, 1101, 1116, 1055,
            1055, 2224, 2187, 2215, 2230, 2293, 2289, 3008, 3067, 3031, 3014, 2949, 2950, 840, 883, 863, 846, 781, 778,
            2761, 2802, 2782, 2767, 2700, 2695, 540, 551, 523, 538, 600, 594, 3130, 3073, 3117, 3132, 3199, 3198, 1439,
            1444, 1416, 1433, 1498, 1503, 1005, 982, 1018, 1003, 937, 940, 2255, 2292, 2264, 2249, 2186, 2184, 487, 476,
            496, 481, 418, 420, 2857, 2834, 2878, 2863, 2921, 1485, 1526, 1498, 1483, 1418, 1419, 3291, 3296, 3276,
            3293, 3228, 3220, 745, 722, 766, 751, 685, 683, 996, 991, 1011, 994, 928, 935, 1284, 1343, 1299, 1282, 1344,
            1348, 1758, 1765, 1737, 1752, 1692, 1695, 1144, 1091, 1135, 1150, 1087, 1087, 1087, 514, 569, 533, 516, 577,
            582, 2426, 2369, 2413, 2428, 2356, 2360, 2576, 2603, 2567, 2582, 2647, 2646, 2642, 768, 827, 791, 774, 846,
            838, 837, 894, 850, 835, 772, 778, 601, 610, 590, 607, 535, 540, 1432, 1443, 1423, 1438, 1494, 1500, 574,
            517, 553, 568, 624, 633, 2238, 2181, 2217, 2232, 2303, 2303, 648, 691, 671, 654, 713, 712, 1744, 1771, 1735,
            1750, 1681, 1683, 2725, 2718, 2738, 2723, 2788, 2791, 1220, 1279, 1235, 1218, 1157, 1153, 1990, 2045, 2001,
            1984, 1926, 1927, 2168, 2115, 2159, 2174, 2104, 2104, 1316, 1311, 1331, 1314, 1380, 1377, 1921, 1978, 1942,
            1927, 1985, 1986, 2498, 2553, 2517, 2500, 2434, 2432, 2030, 2005, 2041, 2024, 1967, 1962, 2893, 2934, 2906,
            2891, 2828, 2826, 1519, 1492, 1528, 1513, 1454, 1449, 1899, 1872, 1916, 1901, 1835, 1828, 2560, 2619, 2583,
            2566, 2624, 2638, 2815, 2756, 2792, 2809, 2744, 2746, 2744, 3160, 3171, 3151, 3166, 3103, 3101, 3100, 1742,
            1781, 1753, 1736, 1673, 1675, 1675, 2924, 2903, 2939, 2922, 2859, 2858, 2856, 2786, 2777, 2805, 2788, 2733,
            2726, 2777, 2786, 2766, 2783, 2710, 2716, 1979, 1920, 1964, 1981, 2036, 2041, 1045, 1070, 1026, 1043, 1114,
            1109, 1218, 1273, 1237, 1220, 1165, 1155, 1096, 1139, 1119, 1102, 1031, 1030, 1958, 1949, 1969, 1952, 2025,
            2025, 1584, 1547, 1575, 1590, 1655, 1654, 1654, 804, 799, 819, 802, 867, 866, 865, 2944, 3003, 2967, 2950,
            3015, 3014, 3011, 1419, 1456, 1436, 1421, 1484, 1485, 1476, 504, 451, 495, 510, 447, 446, 440, 2102, 2061,
            2081, 2096, 2161, 2160, 2168, 2607, 2580, 2616, 2601, 2664, 2665, 2670, 1199, 1172, 1208, 1193, 1256, 1256,
            1257};
    public static boolean areArraysEqual;
    public static boolean isBlockedFlag;
    /**
     * Replaced with a new SettingsStore each time buildTables runs.
     */
    public static SettingsStore menuModel;
    /**
     * Gates the menu branch of applyEffect. reset clears it, and while it is false, applyEffect
     * sends a packet instead.
     */
    public static boolean needsRedraw;
    /**
     * Instance data set once by the constructor.
     */
    String title;
    String ownerName;
    long createdAt;
    
    static {
        // Runs once when the class is initialised, so guard level 6 is in place before the first
        // static method of this class executes.
        GuardedAccessors.setGuardLevel(6);
        if (main.BitWriter.size() >= 0) {}
    }
    
    /**
     * Stores the three arguments unchanged, with no validation, so null strings are accepted.
     */
    public GameHelper(final String title, final String ownerName, final long createdAt) {
        this.title = title;
        this.ownerName = ownerName;
        this.createdAt = createdAt;
    }
    
    /**
     * Linear scan of the game state's unit slots that skips empty slots and returns the first
     * index whose unit object code equals code, or -1 if none does. With slots [null, code 5, code
     * 7], code 7 yields 2 and code 9 yields -1. The slots array is fetched again for the loop
     * bound and for each check, so the scan follows whatever getUnitSlots returns at that moment.
     */
    public static int findIndexByCode(final short code) {
        int index;
        for (int i = 0; i < ArrayUtil.getUnitSlots(GuardedAccessors.getGameState()).length; ++i) {
            UnitState unit;
            // A null slot fails the assignment test, so unitCode is never asked about an empty
            // slot.
            if ((unit = ArrayUtil.getUnitSlots(GuardedAccessors.getGameState())[i]) != null) {
                // index is set before the code test but is only returned on a match; a failed scan
                // overwrites it with -1 below.
                index = i;
                if (main.BitWriter.unitCode(ArrayUtil.getUnitObject(unit)) == code) {
                    return index;
                }
            }
        }
        index = -1;
        return index;
    }
    
    /**
     * Prepares the current menu in two stages. First, when the screen is wide enough, it rebuilds
     * GameScreen.gameMap. Then, while getMenuState() is zero or below, it refills the current
     * menu's labels, deck slot and layout. The current menu is recorded through setStateRecord at
     * the end whichever stages ran.
     */
    public static void updateHud() {
        // Wide-screen check against twice getMaxSlots(): with 120 slots, the width must exceed 240
        // before a fresh MenuScreen replaces gameMap and gets a one-cell default label table in
        // slot 7.
        if (main.BitWriter.screenWidth() > main.AppContext.getMaxSlots() << 1) {
            MenuScreen menu;
            main.GameScreen.gameMap = (menu = new MenuScreen());
            main.AppContext.getMenuSlots(menu)[7] = new String[][] { { main.BitWriter.defaultLabel() } };
            main.BitWriter.setCounter(ErrorLog.getLastError());
            main.StateAccessors.setStateRecord(ErrorLog.getLastError());
        }
        final MenuScreen currentMenu = GameAccessor.getCurrentMenu();
        if (GameAccessor.getMenuState() <= 0) {
            final MenuScreen menu2 = currentMenu;
            menu2.actionDelay = 21;
            // cachedLabels becomes getLastErrorRows() when there is no last error. With a last
            // error, it becomes defaultLabels while no selection exists (index below zero), and
            // null otherwise.
            MenuScreen.cachedLabels = (ErrorLog.getLastError() != null) ? ((ArrayUtil.getSelectionIndex() < 0) ? GameStrings.defaultLabels : null) : ErrorLog.getLastErrorRows();
            main.AppContext.getMenuSlots(menu2)[21] = MenuScreen.createDefaultDeck();
            // Difficulty 1 adds getPlatformId() as a sixth label; every other difficulty gets only
            // the first five.
            if (GuardedAccessors.getDifficulty(GuardedAccessors.getGameState()) == 1) {
                menu2.labels3 = new String[] { ArrayUtil.getLabelB(), main.StateAccessors.getLabelA(), main.BitWriter.labelA(), main.StateAccessors.getLabelC(), ErrorLog.getPlatformLabel(), ErrorLog.getPlatformId() };
            }
            else {
                menu2.labels3 = new String[] { ArrayUtil.getLabelB(), main.StateAccessors.getLabelA(), main.BitWriter.labelA(), main.StateAccessors.getLabelC(), ErrorLog.getPlatformLabel() };
            }
            MenuScreen.configure(menu2, 2);
            // These are three separate ifs rather than else-if, and getLevelIndex is read afresh
            // each time, so if one layout call changes the level index, a later branch can also
            // run on the same pass.
            if (ErrorLog.getLevelIndex(menu2) == 0) {
                MenuScreen.layoutHand(menu2);
            }
            if (ErrorLog.getLevelIndex(menu2) == 1) {
                MenuScreen.layoutGrid(menu2);
            }
            if (ErrorLog.getLevelIndex(menu2) == 2) {
                MenuScreen.initItems(menu2);
            }
        }
        main.StateAccessors.setStateRecord(GameAccessor.getCurrentMenu());
    }
    
    /**
     * Sends a fixed-shape record through the context. n is narrowed to a byte, so 300 goes out as
     * 44 and 200 as -56, and the trailing short is always -1.
     */
    public static void sendCommand(final int n) {
        ErrorLog.writeRecord(main.AppContext.getContext(), (byte)0, (byte)1, (byte)n, (short)(-1));
    }
    
    /**
     * Clamps the pending point near the board edges, then acts. With n == -1 it repositions around
     * entry n2 of getErrorEntries(); otherwise it writes value n and command n/n2. Any exception
     * from an attempt is swallowed and the whole pass repeats, edge check included; the loop ends
     * only through one of the returns.
     */
    public static void retryAction(final int n, final int n2) {
        // keeps retrying until one attempt completes without an exception
        while (true) {
            // When speedA sits 35 inside either edge, the pending point is pushed 15 beyond that
            // edge at the current Y: with a board edge of 400, speedA 365 gives x 415 and speedA
            // 35 gives x -15. setTileInternal skips this while a selection exists.
            if (GuardedAccessors.getSpeedA(GuardedAccessors.getGameState()) == GuardedAccessors.getBoardEdge() - 35) {
                setTileInternal(GuardedAccessors.getBoardEdge() + 15, GameAccessor.getY(GuardedAccessors.getGameState()));
            }
            else if (GuardedAccessors.getSpeedA(GuardedAccessors.getGameState()) == 35) {
                setTileInternal(-15, GameAccessor.getY(GuardedAccessors.getGameState()));
            }
            if (n == -1) {
                try {
                    final MonsterActor monsterActor;
                    // A non-MonsterActor element makes the cast throw ClassCastException, which
                    // the catch below absorbs like any other failure, so the attempt is retried.
                    int n16 = GameAccessor.getX(monsterActor = (MonsterActor)ArrayUtil.elementAt(ErrorLog.getErrorEntries(), n2));
                    // x is clamped near the edges before the +30 offset. With edge 400, x 30
                    // becomes -15 and lands at 15, x 380 becomes 355 and lands at 385, and x 200
                    // lands at 230.
                    if (GameAccessor.getX(monsterActor) < 50) {
                        n16 = -15;
                    }
                    else if (GameAccessor.getX(monsterActor) > GuardedAccessors.getBoardEdge() - 50) {
                        n16 = GuardedAccessors.getBoardEdge() - 45;
                    }
                    ArrayUtil.setPosition(n16 + 30, ErrorLog.yOf(monsterActor));
                    // Both outcomes end the retry loop; isFree only chooses between resetting
                    // items and flushing the context.
                    if (main.BitWriter.isFree(monsterActor)) {
                        ArrayUtil.resetItems(main.AppContext.getContext());
                        return;
                    }
                    ErrorLog.flushContext(main.AppContext.getContext());
                    return;
                }
                catch (Exception ex) {}
            }
            else {
                try {
                    // n is written as an int first, then cast to a short for the command, with n2
                    // cast to a byte, so values outside the short and byte ranges wrap in the
                    // second call.
                    main.BitWriter.writeValue(main.AppContext.getContext(), n);
                    ErrorLog.writeCommand(main.AppContext.getContext(), (short)n, (byte)n2);
                    return;
                }
                catch (Exception ex2) {}
            }
        }
    }
    
    /**
     * Draws only while ErrorLog.isEnabledFlag() holds: a full-width band 40 high, then two centred
     * lines (anchor 3). With screen height 320, the band starts at y 133 and the lines sit at 142
     * and 154.
     */
    public static void drawStatusBar(final CanvasHelper canvasHelper) {
        if (ErrorLog.isEnabledFlag()) {
            main.AppContext.drawFrame(canvasHelper, 0, GameAccessor.getScreenHeight() / 2 - 27, main.BitWriter.screenWidth(), 40, 0);
            // First line: table slice 0..14 followed by the platform name.
            GameAccessor.drawString(GuardedAccessors.getFont(), canvasHelper, ArrayUtil.toStringValue(main.StateAccessors.appendText(new StringBuilder(GameAccessor.decode(getCodeTable(), 0, 14, 782)), ErrorLog.getPlatformName())), main.BitWriter.screenWidth() / 2, GameAccessor.getScreenHeight() / 2 - 18, 3);
            // Second line: slice 14..27 followed by the code label at the index getRandomIndex()
            // returns.
            GameAccessor.drawString(GuardedAccessors.getFont(), canvasHelper, ArrayUtil.toStringValue(main.StateAccessors.appendText(new StringBuilder(ArrayUtil.decode(getCodeTable(), 14, 13, 2000)), main.StateAccessors.getCodeLabels()[main.AppContext.getRandomIndex()])), main.BitWriter.screenWidth() / 2, GameAccessor.getScreenHeight() / 2 - 6, 3);
        }
    }
    
    /**
     * Draws two columns for a unit at (n, n2), both at y n2+1 with anchor 0. At x n+5, in the
     * small font: slice 27, the unit code, slice 28..30, the unit object's name and the caller's
     * suffix s. At x n+110, in the default font: either a number taken from the unit's items or
     * the default label.
     */
    public static void drawItemLabel(final CanvasHelper canvasHelper, final UnitState unitState, final String s, final int n, final int n2) {
        GameAccessor.drawString(GameAccessor.getSmallFont(), canvasHelper, ArrayUtil.toStringValue(main.StateAccessors.appendText(main.StateAccessors.appendText(main.StateAccessors.appendText(main.StateAccessors.appendNumber(new StringBuilder(ArrayUtil.decode(getCodeTable(), 27, 1, 3001)), main.BitWriter.unitCode(ArrayUtil.getUnitObject(unitState))), ArrayUtil.decode(getCodeTable(), 28, 2, 3249)), ErrorLog.valueOfString(ArrayUtil.nameOf(ArrayUtil.getUnitObject(unitState)))), s)), n + 5, n2 + 1, 0);
        final TextFont defaultFont = main.AppContext.getDefaultFont();
        String s2;
        // The number column applies when the unit object's int value is 5 or below, or exactly 32.
        // For example, 3 and 32 show a number, while 6 and 40 show the default label.
        if ((unitState != null && GameAccessor.intOf(ArrayUtil.getUnitObject(unitState)) <= 5) || GameAccessor.intOf(ArrayUtil.getUnitObject(unitState)) == 32) {
            // findNumberString returns null when getDepth() is not positive. Its result passes
            // through valueOfString three times before slice 30..34 is appended.
            s2 = ArrayUtil.toStringValue(main.StateAccessors.appendText(new StringBuilder(ErrorLog.valueOfString(ErrorLog.valueOfString(ErrorLog.valueOfString(findNumberString(unitState))))), main.BitWriter.decode(getCodeTable(), 30, 4, 873)));
        }
        else {
            s2 = main.BitWriter.defaultLabel();
        }
        GameAccessor.drawString(defaultFont, canvasHelper, s2, n + 110, n2 + 1, 0);
    }
    
    /**
     * Two debug-only text commands; outside debug mode nothing happens. s is decoded and compared
     * with slice 34..50, which resets the active screen, and with slice 50..63, which moves
     * far-away actors. Both checks always run, so each matching command acts on its own.
     */
    public static void handleCommand(final String s) {
        if (GameAccessor.isDebug() && GuardedAccessors.matchesText(GuardedAccessors.decodeText(s), main.AppContext.decode(getCodeTable(), 34, 16, 3180))) {
            ArrayUtil.resetScreen(main.AppContext.getActiveScreen());
        }
        if (GameAccessor.isDebug() && GuardedAccessors.matchesText(GuardedAccessors.decodeText(s), GuardedAccessors.decode(getCodeTable(), 50, 13, 850))) {
            // ArrayUtil.sizeOf is re-read on every iteration, so the bound follows the actor list
            // as it stands at each step.
            for (int n = 0; n < ArrayUtil.sizeOf(main.AppContext.getActors()); ++n) {
                GameCharacter character;
                // An actor qualifies when GameAccessor.stringLength, applied to its position minus
                // the game state's speedA, exceeds 350.
                if (GameAccessor.stringLength(ErrorLog.getPosition(character = (GameCharacter)ArrayUtil.elementAt(main.AppContext.getActors(), n)) - GuardedAccessors.getSpeedA(GuardedAccessors.getGameState())) > 350) {
                    // boundedVector is built fresh for each match, so each moveItem call receives
                    // only the current actor.
                    final BoundedVector boundedVector = new BoundedVector(main.BitWriter.defaultLabel());
                    GuardedAccessors.addElementTo(boundedVector, character);
                    final GameScreen3 gameScreen3 = main.AppContext.getActiveScreen();
                    // For each matching actor, the first save slot is attached to the active
                    // screen, but only while no selection exists, and before the actor is moved.
                    final SaveState saveState = main.StateAccessors.getFirstSave()[0];
                    if (ArrayUtil.getSelectionIndex() < 0) {
                        GameScreen3.attachItem(gameScreen3, saveState);
                    }
                    // moveItem gets the single-actor vector, an empty vector built from the
                    // default label, and 1.
                    main.AppContext.moveItem(main.AppContext.getContext(), boundedVector, new BoundedVector(main.BitWriter.defaultLabel()), 1);
                }
            }
        }
    }
    
    /**
     * An actor is selectable when its name exists, is not the default label object, neither
     * special check holds, the name starts with an upper-case letter while getDepth() is positive,
     * and the name matches none of three table slices. When getDepth() is zero or below, every
     * actor is rejected because upperCase stays false.
     */
    public static boolean isSelectable(final Actor actor) {
        boolean b = false;
        // The default label is compared by reference with !=, so a different String object with
        // the same text does not count as the default here.
        if (ArrayUtil.getName(actor) != null && ArrayUtil.getName(actor) != main.BitWriter.defaultLabel() && !main.StateAccessors.isSpecial(actor) && !ErrorLog.isSpecialActor(actor)) {
            // Only the first character is tested, and Character.isUpperCase follows Unicode, so
            // accented capitals also count.
            final char char1 = GuardedAccessors.charAt(ArrayUtil.getName(actor), 0);
            boolean upperCase;
            if (main.AppContext.getDepth() > 0) {
                upperCase = Character.isUpperCase(char1);
            }
            else {
                upperCase = false;
            }
            // All three excluded names are compared with equalsText.
            if (upperCase && !GuardedAccessors.equalsText(ArrayUtil.getName(actor), StringUtil.decode(getCodeTable(), 63, 9, 1400)) && !GuardedAccessors.equalsText(ArrayUtil.getName(actor), ArrayUtil.decode(getCodeTable(), 72, 1, 2958)) && !GuardedAccessors.equalsText(ArrayUtil.getName(actor), ArrayUtil.decode(getCodeTable(), 73, 1, 2279))) {
                b = true;
            }
        }
        return b;
    }
    
    /**
     * Returns true as soon as one item of the unit hits any test: the type code of its code is
     * between 127 and 144 inclusive, its group name matches slice 74..77 or 80..92, or the unit's
     * disconnectConnection text matches slice 77..80 or 92..104. A unit with no items is never
     * blocked.
     */
    public static boolean isBlocked(final UnitState unitState) {
        boolean b = false;
        for (int i = 0; i < GuardedAccessors.getItems(unitState).length; ++i) {
            ItemEntry itemEntry;
            // Bounds are inclusive, so type codes 127 and 144 count while 126 and 145 do not.
            // disconnectConnection(unitState) is evaluated inside the per-item test, so it runs
            // for each item reached, up to twice per item when the earlier tests fail.
            if ((main.StateAccessors.getTypeCode(main.BitWriter.unitCode(itemEntry = GuardedAccessors.getItems(unitState)[i])) >= 127 && main.StateAccessors.getTypeCode(main.BitWriter.unitCode(itemEntry)) <= 144)
                    || GuardedAccessors.matchesText(GuardedAccessors.decodeText(main.AppContext.getGroupName(main.BitWriter.unitCode(itemEntry))), GameAccessor.decode(getCodeTable(), 74, 3, 1958))
                    || GuardedAccessors.matchesText(GuardedAccessors.decodeText(GameAccessor.disconnectConnection(unitState)), main.BitWriter.decode(getCodeTable(), 77, 3, 1139))
                    || GuardedAccessors.matchesText(GuardedAccessors.decodeText(main.AppContext.getGroupName(main.BitWriter.unitCode(itemEntry))), GuardedAccessors.decode(getCodeTable(), 80, 12, 1782))
                    || GuardedAccessors.matchesText(GuardedAccessors.decodeText(GameAccessor.disconnectConnection(unitState)), ArrayUtil.decode(getCodeTable(), 92, 12, 3253))) {
                b = true;
                break;
            }
        }
        return b;
    }
    
    /**
     * Depth-first search over the registry built by buildTables, where array is the path so far
     * and n the target code. The last path element is looked up. A direct link to n returns the
     * path plus n at once, and every link to a code not yet on the path is extended by recursion
     * through getTileSetFor. From [0] to 2: 0 links to 1, which links to 2, giving [0,1,2]. The
     * links from 0 to 42, and to 21 at difficulty 0, dead-end because they lead only back to 0.
     */
    private static int[] buildRoute(final int[] array, final int n) {
        // Collects the candidate routes returned by deeper searches.
        final BoundedVector boundedVector = new BoundedVector(main.BitWriter.decode(getCodeTable(), 104, 7, 1560));
        // Working copy of the path as boxed Integers. It is appended to only when the target is
        // found, right before returning.
        final BoundedVector boundedVector2 = new BoundedVector(main.StateAccessors.decode(getCodeTable(), 111, 6, 1565));
        for (int i = 0; i < array.length; ++i) {
            GuardedAccessors.addElementTo(boundedVector2, new Integer(array[i]));
        }
        // A code with no registry entry ends this branch with null.
        if (main.StateAccessors.readTimerValue(GameAccessor.getRegistry(), GuardedAccessors.lastElementOf(boundedVector2)) == null) {
            return null;
        }
        final BoundedVector boundedVector3 = (BoundedVector)main.StateAccessors.readTimerValue(GameAccessor.getRegistry(), GuardedAccessors.lastElementOf(boundedVector2));
        for (int j = 0; j < ArrayUtil.sizeOf(boundedVector3); ++j) {
            final IntTriple intTriple = (IntTriple)ArrayUtil.elementAt(boundedVector3, j);
            // Only the first value of each IntTriple is read. A direct hit returns immediately and
            // discards candidates from earlier links, none of which can be shorter than the path
            // plus one.
            if (n == main.StateAccessors.getFirstValue(intTriple)) {
                GuardedAccessors.addElementTo(boundedVector2, GameAccessor.boxInt(n));
                // Converts the boxed path, now ending in n, to an int[] through getCodeValue.
                final int[] array2 = new int[ArrayUtil.sizeOf(boundedVector2)];
                for (int k = 0; k < array2.length; ++k) {
                    array2[k] = main.StateAccessors.getCodeValue((Integer)ArrayUtil.elementAt(boundedVector2, k));
                }
                return array2;
            }
            // Skipping codes already on the path keeps out cycles such as 0 to 1 and back to 0, so
            // no route repeats a code and the recursion depth is bounded by the number of distinct
            // codes.
            if (!main.AppContext.contains(boundedVector2, GameAccessor.boxInt(main.StateAccessors.getFirstValue(intTriple)))) {
                // A fresh copy of the path plus the neighbour is made for each link, so sibling
                // branches never see each other's extensions.
                final BoundedVector boundedVector4 = new BoundedVector(StringUtil.decode(getCodeTable(), 117, 9, 763));
                for (int k = 0; k < ArrayUtil.sizeOf(boundedVector2); ++k) {
                    GuardedAccessors.addElementTo(boundedVector4, ArrayUtil.elementAt(boundedVector2, k));
                }
                GuardedAccessors.addElementTo(boundedVector4, GameAccessor.boxInt(main.StateAccessors.getFirstValue(intTriple)));
                final int[] array3 = new int[ArrayUtil.sizeOf(boundedVector4)];
                for (int k = 0; k < array3.length; ++k) {
                    array3[k] = main.StateAccessors.getCodeValue((Integer)ArrayUtil.elementAt(boundedVector4, k));
                }
                final int[] array4;
                if ((array4 = getTileSetFor(array3, n)) != null) {
                    for (int k = 0; k < array4.length; ++k) {
                        GuardedAccessors.addElementTo(boundedVector, array4);
                    }
                }
            }
        }
        // shortest collected route that contains none of the excluded step sequences
        int shortest = 10000;
        int[] best = null;
        for (int k = 0; k < ArrayUtil.sizeOf(boundedVector); ++k) {
            final int[] candidate = (int[])ArrayUtil.elementAt(boundedVector, k);
            // Scans from the end down to index 2, so each test looks at the window m-2..m.
            // [29,102,24] is excluded at m 2. [105,80] alone has m 1 and is never tested, so it
            // stays eligible.
            int m = candidate.length - 1;
            int excluded;
            while (true) {
                if (m < 2) {
                    excluded = 0;
                    break;
                }
                if (candidate[m] == 24 && candidate[m - 1] == 102 && (candidate[m - 2] == 27 || candidate[m - 2] == 28 || candidate[m - 2] == 29)) {
                    excluded = 1;
                    break;
                }
                // The 105-then-80 step is excluded only while readCodeOrZero() is 30 or below, and
                // readCodeOrZero() is 0 when the table is empty. The window still needs m to be at
                // least 2, so the pair cannot sit at the very start of the route.
                if (candidate[m] == 80 && candidate[m - 1] == 105 && readCodeOrZero() <= 30) {
                    excluded = 1;
                    break;
                }
                --m;
            }
            if (candidate.length < shortest && excluded == 0) {
                shortest = candidate.length;
                best = candidate;
            }
        }
        // Returns null when no candidate survives, including when no deeper search returned a
        // route.
        return best;
    }
    
    /**
     * Converts entry n of the current menu's int array with ErrorLog.toValue. Only
     * NumberFormatException is caught, and then n - 8 is returned instead. Index 3 failing gives
     * -5, which applyEffect maps to codeGroupC; index 9 failing gives 1, a normal selection. An
     * out-of-range n still throws.
     */
    public static int parseValue(int n) {
        try {
            n = ErrorLog.toValue(main.BitWriter.intArray(GameAccessor.getCurrentMenu())[n]);
        }
        catch (NumberFormatException ex) {
            n -= 8;
        }
        return n;
    }
    
    /**
     * Same scan as findIndexByCode, but returns the unit itself instead of its index, or null when
     * no occupied slot has the code.
     */
    public static UnitState findByCode(final short n) {
        int i = 0;
        UnitState unitState;
        while (true) {
            if (i >= ArrayUtil.getUnitSlots(GuardedAccessors.getGameState()).length) {
                unitState = null;
                return unitState;
            }
            // A null slot short-circuits the && so its code is never read.
            if ((unitState = ArrayUtil.getUnitSlots(GuardedAccessors.getGameState())[i]) != null && main.BitWriter.unitCode(ArrayUtil.getUnitObject(unitState)) == n) {
                break;
            }
            ++i;
        }
        return unitState;
    }
    
    /**
     * Finds the first text item that has a non-zero entry count, an index different from the game
     * state's step, and an int value that differs from its entry count. It sets that item's target
     * as the unit target and stops; items failing any test are skipped.
     */
    public static void scanTargets() {
        for (int i = 0; i < ArrayUtil.sizeOf(ArrayUtil.getTextItems()); ++i) {
            final TextItem textItem = (TextItem)ArrayUtil.elementAt(ArrayUtil.getTextItems(), i);
            if (main.StateAccessors.getEntryCount(textItem) != 0) {
                if (ArrayUtil.getIndex(textItem) != ArrayUtil.getStep(GuardedAccessors.getGameState())) {
                    if (main.StateAccessors.intValue(textItem) != main.StateAccessors.getEntryCount(textItem)) {
                        main.StateAccessors.setUnitTarget(main.AppContext.getContext(), ArrayUtil.getTargetOf(textItem));
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Each call replaces mapObject with a new IntPoint rather than changing the old one.
     */
    private static void setPending(final int n, final int n2) {
        GuardedAccessors.getGameState().mapObject = new IntPoint(n, n2);
    }
    
    /**
     * Two rule sets, chosen by the current key. With key 113, only actors of role 5 or 3 qualify.
     * Otherwise, unless the actor's type is 14 or 5 or the owner's group is 2, group rules are
     * checked first and role rules after; an owner in group 2 then admits any actor whose role is
     * not 5. A null actor or a missing owner always gives false.
     */
    public static boolean canMoveTo(final Actor actor) {
        boolean b;
        if (GameAccessor.getCurrentKey() == 113) {
            if (actor != null && GameAccessor.getOwnerOf(GuardedAccessors.getGameState()) != null) {
                if (GuardedAccessors.getRole(actor) == 5) {
                    return true;
                }
                if (GuardedAccessors.getRole(actor) == 3) {
                    return true;
                }
            }
            b = false;
        }
        else {
            if (actor != null && GameAccessor.getOwnerOf(GuardedAccessors.getGameState()) != null) {
                // Group 0 never satisfies a group rule. State group 3 with actor group 4 passes
                // the third rule. Equal groups, 3 and 3, fall through to the role checks. State
                // group 8 accepts any non-zero actor group.
                if (main.BitWriter.typeOf(actor) != 14 && main.BitWriter.typeOf(actor) != 5 && GuardedAccessors.getGroup(GameAccessor.intOf(GameAccessor.getOwnerOf(GuardedAccessors.getGameState()))) != 2) {
                    if (ErrorLog.getGroup(GuardedAccessors.getGameState()) == 8 && ErrorLog.getGroup(actor) != 0) {
                        return true;
                    }
                    if (ErrorLog.getGroup(GuardedAccessors.getGameState()) != 0 && ErrorLog.getGroup(actor) == 8) {
                        return true;
                    }
                    if (ErrorLog.getGroup(GuardedAccessors.getGameState()) != ErrorLog.getGroup(actor) && ErrorLog.getGroup(GuardedAccessors.getGameState()) != 0 && ErrorLog.getGroup(actor) != 0) {
                        return true;
                    }
                    if (GuardedAccessors.getRole(actor) == 3 && GuardedAccessors.getRole(GuardedAccessors.getGameState()) == 3) {
                        return true;
                    }
                    if (GuardedAccessors.getRole(GuardedAccessors.getGameState()) == 5) {
                        return true;
                    }
                    if (GuardedAccessors.getRole(actor) == 5) {
                        return true;
                    }
                    if (GuardedAccessors.getRole(GuardedAccessors.getGameState()) == 1 && GuardedAccessors.getRole(actor) == 1) {
                        return true;
                    }
                    if (GuardedAccessors.getRole(GuardedAccessors.getGameState()) == 4 && GuardedAccessors.getRole(actor) == 4) {
                        return true;
                    }
                }
                // Also reached when the block above was skipped because the owner is in group 2,
                // so in that case only actor role 5 is refused. An actor of type 14 or 5 under any
                // other owner group gets false.
                if (GuardedAccessors.getGroup(GameAccessor.intOf(GameAccessor.getOwnerOf(GuardedAccessors.getGameState()))) == 2 && GuardedAccessors.getRole(actor) != 5) {
                    return true;
                }
            }
            b = false;
        }
        return b;
    }
    
    /**
     * True when any item's code has type code 107, the same test findNumberString uses to pick its
     * number.
     */
    public static boolean containsItem(final UnitState unitState) {
        boolean b = false;
        for (int i = 0; i < GuardedAccessors.getItems(unitState).length; ++i) {
            if (main.StateAccessors.getTypeCode(main.BitWriter.unitCode(GuardedAccessors.getItems(unitState)[i])) == 107) {
                b = true;
                break;
            }
        }
        return b;
    }
    
    /**
     * Splits the record name list on the one-entry slice 126 and reports whether the decoded s
     * contains any piece, by indexOf. isKnownWord, in contrast, needs an exact match.
     */
    public static boolean matchesAny(final String s) {
        boolean b = false;
        final String[] splitNames = GuardedAccessors.getSplitNames(ErrorLog.getRecordNames(), GameAccessor.decode(getCodeTable(), 126, 1, 1921));
        for (int i = 0; i < splitNames.length; ++i) {
            if (main.AppContext.indexOf(GuardedAccessors.decodeText(s), splitNames[i]) != -1) {
                b = true;
                break;
            }
        }
        return b;
    }
    
    /**
     * Periodic helper for current keys 21, 22 and 23, the values buildTables registers as
     * getDifficulty()+21. It sums the effect value of units whose object int is 6. Every 100
     * ticks, if that sum is under 20, it sends one value for the first such unit slot. Every 200
     * ticks, if the active screen has entries and either the queue holds fewer than 10 or the sum
     * is under 20, it writes value 4 and applies action 4.
     */
    public static void tick() {
        // Any exception silently aborts the rest of this tick; nothing is retried.
        try {
            if (GameAccessor.getCurrentKey() == 21 || GameAccessor.getCurrentKey() == 22 || GameAccessor.getCurrentKey() == 23) {
                int n = 0;
                // The sum reads getUnits, while the send below scans getUnitSlots, so the two
                // loops walk whatever arrays those calls return.
                for (int i = 0; i < GameAccessor.getUnits(GuardedAccessors.getGameState()).length; ++i) {
                    if (GameAccessor.getUnits(GuardedAccessors.getGameState())[i] != null) {
                        if (GameAccessor.intOf(ArrayUtil.getUnitObject(GameAccessor.getUnits(GuardedAccessors.getGameState())[i])) == 6) {
                            n += main.StateAccessors.getEffectValue(GameAccessor.getUnits(GuardedAccessors.getGameState())[i]);
                        }
                    }
                }
                // At tick 300 the 100-tick check fires but the 200-tick one does not. At tick 200
                // both can fire in the same call.
                if (n < 20 && GameAccessor.getTicks() % 100 == 0) {
                    for (int k = 0; k < ArrayUtil.getUnitSlots(GuardedAccessors.getGameState()).length; ++k) {
                        if (ArrayUtil.getUnitSlots(GuardedAccessors.getGameState())[k] != null && GameAccessor.intOf(ArrayUtil.getUnitObject(ArrayUtil.getUnitSlots(GuardedAccessors.getGameState())[k])) == 6) {
                            // Only the first matching slot is written, with its index k as a byte.
                            main.BitWriter.writeValue2(main.AppContext.getContext(), (byte)1, (byte)k);
                            break;
                        }
                    }
                }
                if (GuardedAccessors.getSize(ArrayUtil.getEntriesOf(main.AppContext.getActiveScreen())) > 0 && (ArrayUtil.getQueueLength() < 10 || n < 20) && GameAccessor.getTicks() % 200 == 0) {
                    main.BitWriter.writeValue(main.AppContext.getContext(), 4);
                    ArrayUtil.applyAction(main.AppContext.getContext(), 4, 0, 0);
                }
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * The path depends on whether getGateHash() is negative and needsRedraw is set. In the menu
     * path, n becomes a selector, which is 0 when getDepth() is not positive. A selector of zero
     * or above selects that index; a negative selector picks a code group and rewrites the current
     * menu's labels and values from it. Otherwise, n is written into a new packet with type byte
     * -91 and queued on the context.
     */
    public static void applyEffect(final int n) {
        if (ErrorLog.getGateHash() < 0 && needsRedraw) {
            final int n3;
            if (main.AppContext.getDepth() > 0) {
                n3 = parseValue(n);
            }
            else {
                n3 = 0;
            }
            if (n3 >= 0) {
                ArrayUtil.clearSelection();
                GuardedAccessors.selectIndex(n3);
            }
            else {
                int length2;
                // Selector to group: -7 gives codeGroupB, -6 codeGroupA, -5 codeGroupC, -4
                // codeGroupD, -3 codeGroupE, -2 codeGroupF, and any other negative value
                // codeGroupG. Each accessor returns null when its own condition fails, and .length
                // on null then throws NullPointerException, which this method does not catch.
                if (n3 == -7) {
                    length2 = getTileSetC().length;
                }
                else if (n3 == -6) {
                    length2 = getTileSetG().length;
                }
                else if (n3 == -5) {
                    length2 = getTileSetD().length;
                }
                else if (n3 == -4) {
                    length2 = getTileSetH().length;
                }
                else if (n3 == -3) {
                    length2 = getTileSetE().length;
                }
                else if (n3 == -2) {
                    length2 = getTileSetF().length;
                }
                else {
                    length2 = getTileSetA().length;
                }
                int[] array;
                // The same chain runs again to fetch the array itself, so each accessor's
                // condition is checked a second time.
                if (n3 == -7) {
                    array = getTileSetC();
                }
                else if (n3 == -6) {
                    array = getTileSetG();
                }
                else if (n3 == -5) {
                    array = getTileSetD();
                }
                else if (n3 == -4) {
                    array = getTileSetH();
                }
                else if (n3 == -3) {
                    array = getTileSetE();
                }
                else if (n3 == -2) {
                    array = getTileSetF();
                }
                else {
                    array = getTileSetA();
                }
                // Fresh arrays sized to the group. With selector -3 the group has 3 codes, so
                // three labels and three values are filled.
                GameAccessor.getCurrentMenu().ownerNames = new String[length2];
                GameAccessor.getCurrentMenu().labelsX = new String[length2];
                for (int i = 0; i < length2; ++i) {
                    // Each code indexes getCodeLabels() directly, so that table must be longer
                    // than the largest code in the group, for example longer than 133 for
                    // codeGroupE.
                    ArrayUtil.getLabelsArray(GameAccessor.getCurrentMenu())[i] = main.StateAccessors.getCodeLabels()[array[i]];
                    main.BitWriter.intArray(GameAccessor.getCurrentMenu())[i] = main.AppContext.intFor(array[i]);
                }
                ErrorLog.refreshMenu(GameAccessor.getCurrentMenu());
                main.StateAccessors.setStateRecord(GameAccessor.getCurrentMenu());
            }
        }
        else {
            final MessageSender messageSender = main.AppContext.getContext();
            PacketBuffer packetBuffer = null;
            try {
                // The PacketBuffer is assigned inside the argument. If its constructor throws,
                // packetBuffer stays null and release receives null in the finally block.
                main.BitWriter.writeInt(GuardedAccessors.getWriteBuffer(packetBuffer = new PacketBuffer((byte)(-91))), n);
                // The packet goes to messageSender.context only when BitWriter.size() is positive;
                // otherwise addToVector receives a null target.
                ErrorLog.addToVector((main.BitWriter.size() > 0) ? messageSender.context : null, packetBuffer);
            }
            catch (Exception ex) {
                ErrorLog.printThrowable(ex);
            }
            finally {
                // Runs on success and on failure, so the buffer is released once per call whatever
                // happens above.
                main.AppContext.release(packetBuffer);
            }
        }
    }
    
    /**
     * Inclusive range check on the unit object's code: 555 through 567, thirteen codes. 554 and
     * 568 fail.
     */
    public static boolean isInRange555(final UnitState unitState) {
        boolean b;
        if (main.BitWriter.unitCode(ArrayUtil.getUnitObject(unitState)) >= 555 && main.BitWriter.unitCode(ArrayUtil.getUnitObject(unitState)) <= 567) {
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }
    
    /**
     * Exact-match lookup: the name table is split on slice 127, and the decoded s must equal one
     * piece through equalsText.
     */
    public static boolean isKnownWord(final String s) {
        boolean b = false;
        final String[] splitNames = GuardedAccessors.getSplitNames(ArrayUtil.getNameTable(), main.BitWriter.decode(getCodeTable(), 127, 1, 2615));
        for (int i = 0; i < splitNames.length; ++i) {
            if (GuardedAccessors.equalsText(GuardedAccessors.decodeText(s), splitNames[i])) {
                b = true;
                break;
            }
        }
        return b;
    }
    
    /**
     * Validates a route request from the current key to target n. If it passes, it computes the
     * route and starts a RouteTask thread. Rejections are checked in this order, each writing its
     * own table slice to the error stream: the target equals the current key; the target's range
     * needs a higher value than readCodeOrZero() gives; or either end is missing from actionCodes.
     */
    public static void handleKey(final int n) {
        if (n == GameAccessor.getCurrentKey()) {
            // Slice 128..144 is written when the target is already the current key.
            GameAccessor.writeBooleanTo(ErrorLog.getErrorStream(), main.AppContext.decode(getCodeTable(), 128, 16, 1699), 0);
            return;
        }
        // Per-range thresholds on readCodeOrZero(): 84 and 104 need above 15; 63..83 need above
        // 21; 105..110 need above 21 but not 23; 131..133 need above 21; 92..103 need above 24.
        // Target 70 is refused with value 20 and accepted with 22, and target 106 with value 23 is
        // refused. Codes outside these ranges are not gated. An empty table yields 0, which
        // refuses every gated range.
        if ((n != 84 && n != 104 || readCodeOrZero() > 15)
                && (n < 63 || n > 83 || readCodeOrZero() > 21)
                && (n < 105 || n > 110 || readCodeOrZero() > 21 && readCodeOrZero() != 23)
                && (n < 131 || n > 133 || readCodeOrZero() > 21)
                && (n < 92 || n > 103 || readCodeOrZero() > 24)) {
            int i = 0;
            int n2 = 0;
            // getActionCodes() is null until buildTables runs, so .length here throws before then.
            while (i < getActionCodes().length) {
                // An entry can match at most one of the two, because equal values were rejected
                // earlier and actionCodes repeats no code.
                if (GameAccessor.getCurrentKey() == getActionCodes()[i] || n == getActionCodes()[i]) {
                    ++n2;
                }
                ++i;
            }
            // both the current and the requested code have to be in the list
            if (n2 == 2) {
                GameHelper.isInitialized = true;
                // targetCode and route are static fields of RouteTask, set before the thread
                // starts. route is computed on the calling thread and is null when no route exists
                // or getGateHash() is not negative.
                RouteTask.targetCode = n;
                RouteTask.route = getTileSetFor(new int[] { GameAccessor.getCurrentKey() }, n);
                // handleKey returns right after starting the thread, without waiting for it.
                ArrayUtil.startThread(new Thread(new RouteTask()));
            }
            else {
                // Slice 173..192 is written when either end is missing from actionCodes.
                GameAccessor.writeBooleanTo(ErrorLog.getErrorStream(), main.StateAccessors.decode(getCodeTable(), 173, 19, 2727), 0);
            }
            return;
        }
        // Slice 144..173 is written when the readCodeOrZero() threshold for the target's range is
        // not met.
        GameAccessor.writeBooleanTo(ErrorLog.getErrorStream(), main.StateAccessors.decode(getCodeTable(), 144, 29, 1404), 0);
    }
    
    /**
     * Compares s as given, without decodeText, against three table slices while
     * ErrorLog.isEnabledFlag() holds. The first two, 192..220 and 220..238, only raise
     * cheatDetected. The third, 238..251, is checked independently and also writes slice 251..277
     * to the error stream.
     */
    public static void checkCheatCode(final String s) {
        if (ErrorLog.isEnabledFlag() && (GuardedAccessors.equalsText(s, ArrayUtil.decode(getCodeTable(), 192, 28, 1998)) || GuardedAccessors.equalsText(s, StringUtil.decode(getCodeTable(), 220, 18, 1909)))) {
            GameHelper.cheatDetected = true;
        }
        if (ErrorLog.isEnabledFlag() && GuardedAccessors.equalsText(s, StringUtil.decode(getCodeTable(), 238, 13, 874))) {
            GameHelper.cheatDetected = true;
            GameAccessor.writeBooleanTo(ErrorLog.getErrorStream(), GuardedAccessors.decode(getCodeTable(), 251, 26, 573), 0);
        }
    }
    
    /**
     * True only when all eight conditions hold: not held, not connecting, not busy, not locked,
     * not running, and getModeB() different from each of getModeA(), getModeC() and getModeD().
     */
    public static boolean canAct() {
        return !main.BitWriter.isHeld(GuardedAccessors.getGameState()) && !GameAccessor.isConnecting() && !ArrayUtil.isBusy() && !main.StateAccessors.isLocked() && !main.StateAccessors.isRunning() && GuardedAccessors.getModeB() != GameAccessor.getModeA() && GuardedAccessors.getModeB() != main.AppContext.getModeC() && GuardedAccessors.getModeB() != GameAccessor.getModeD();
    }
    
    /**
     * Inclusive range check on the unit object's code, 650 through 662, thirteen codes, the same
     * form as isInRange555.
     */
    public static boolean isInRange650(final UnitState unitState) {
        boolean b;
        if (main.BitWriter.unitCode(ArrayUtil.getUnitObject(unitState)) >= 650 && main.BitWriter.unitCode(ArrayUtil.getUnitObject(unitState)) <= 662) {
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }
    
    /**
     * Clearing needsRedraw sends later applyEffect calls down the packet path until something sets
     * the flag again. The menu is then refreshed and recorded.
     */
    public static void reset() {
        needsRedraw = false;
        ErrorLog.refreshMenu(GameAccessor.getCurrentMenu());
        main.StateAccessors.setStateRecord(GameAccessor.getCurrentMenu());
    }
    
    /**
     * Sets the mode back to 0, detaches the context and turns Actor.debugEnabled off.
     */
    public static void clearState() {
        ArrayUtil.setMode((byte)0);
        GuardedAccessors.detachContext(main.AppContext.getContext());
        Actor.debugEnabled = false;
    }
    
    // link table used by buildRoute, keyed by code
    public static void buildTables() {
        GameHelper.menuModel = new SettingsStore(main.StateAccessors.decode(getCodeTable(), 278, 7, 1383));
        BoundedVector boundedVector;
        GuardedAccessors.addElementTo(boundedVector = new BoundedVector(main.BitWriter.decode(getCodeTable(), 285, 5, 455)), new IntTriple(1, -1, 0));
        // The third value of the link to 42 is 2 at difficulty 0 and 1 otherwise. The same pattern
        // repeats for 43 at difficulty 1 and 44 at difficulty 2. buildRoute does not read this
        // value.
        GuardedAccessors.addElementTo(boundedVector, new IntTriple(42, -1, (GuardedAccessors.getDifficulty(GuardedAccessors.getGameState()) == 0) ? 2 : 1));
        if (GuardedAccessors.getDifficulty(GuardedAccessors.getGameState()) == 0) {
            GuardedAccessors.addElementTo(boundedVector, new IntTriple(21, -1, 1));
        }
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(0), boundedVector);
        BoundedVector boundedVector2;
        GuardedAccessors.addElementTo(boundedVector2 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 290, 5, 926)), new IntTriple(8, -1, 0));
        GuardedAccessors.addElementTo(boundedVector2, new IntTriple(43, -1, (GuardedAccessors.getDifficulty(GuardedAccessors.getGameState()) == 1) ? 2 : 1));
        if (GuardedAccessors.getDifficulty(GuardedAccessors.getGameState()) == 1) {
            GuardedAccessors.addElementTo(boundedVector2, new IntTriple(22, -1, 1));
        }
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(7), boundedVector2);
        BoundedVector boundedVector3;
        GuardedAccessors.addElementTo(boundedVector3 = new BoundedVector(ArrayUtil.decode(getCodeTable(), 295, 6, 2209)), new IntTriple(15, -1, 0));
        GuardedAccessors.addElementTo(boundedVector3, new IntTriple(44, -1, (GuardedAccessors.getDifficulty(GuardedAccessors.getGameState()) == 2) ? 2 : 1));
        if (GuardedAccessors.getDifficulty(GuardedAccessors.getGameState()) == 2) {
            GuardedAccessors.addElementTo(boundedVector3, new IntTriple(23, -1, 1));
        }
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(14), boundedVector3);
        BoundedVector boundedVector4;
        GuardedAccessors.addElementTo(boundedVector4 = new BoundedVector(GuardedAccessors.decode(getCodeTable(), 301, 6, 3225)), new IntTriple(0, -1, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(42), boundedVector4);
        BoundedVector boundedVector5;
        GuardedAccessors.addElementTo(boundedVector5 = new BoundedVector(ArrayUtil.decode(getCodeTable(), 307, 6, 3084)), new IntTriple(7, -1, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(43), boundedVector5);
        BoundedVector boundedVector6;
        GuardedAccessors.addElementTo(boundedVector6 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 313, 6, 2561)), new IntTriple(14, -1, 0));
        GuardedAccessors.addElementTo(boundedVector6, new IntTriple(52, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(44), boundedVector6);
        BoundedVector boundedVector7;
        GuardedAccessors.addElementTo(boundedVector7 = new BoundedVector(main.StateAccessors.decode(getCodeTable(), 319, 8, 2056)), new IntTriple(GuardedAccessors.getDifficulty(GuardedAccessors.getGameState()) * 7, -1, 0));
        // This key is built with new Integer rather than boxInt, from getDifficulty()+21; at
        // difficulty 2 it is key 23, linking to 14.
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), new Integer(GuardedAccessors.getDifficulty(GuardedAccessors.getGameState()) + 21), boundedVector7);
        BoundedVector boundedVector8;
        GuardedAccessors.addElementTo(boundedVector8 = new BoundedVector(main.AppContext.decode(getCodeTable(), 327, 5, 730)), new IntTriple(0, -1, 0));
        GuardedAccessors.addElementTo(boundedVector8, new IntTriple(2, -1, 1));
        GuardedAccessors.addElementTo(boundedVector8, new IntTriple(47, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(1), boundedVector8);
        BoundedVector boundedVector9;
        GuardedAccessors.addElementTo(boundedVector9 = new BoundedVector(GameAccessor.decode(getCodeTable(), 332, 5, 1429)), new IntTriple(7, -1, 0));
        GuardedAccessors.addElementTo(boundedVector9, new IntTriple(9, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(8), boundedVector9);
        BoundedVector boundedVector10;
        GuardedAccessors.addElementTo(boundedVector10 = new BoundedVector(main.AppContext.decode(getCodeTable(), 337, 6, 1092)), new IntTriple(14, -1, 0));
        GuardedAccessors.addElementTo(boundedVector10, new IntTriple(16, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(15), boundedVector10);
        BoundedVector boundedVector11;
        GuardedAccessors.addElementTo(boundedVector11 = new BoundedVector(GameAccessor.decode(getCodeTable(), 343, 5, 3160)), new IntTriple(1, -1, 0));
        GuardedAccessors.addElementTo(boundedVector11, new IntTriple(3, -1, 1));
        GuardedAccessors.addElementTo(boundedVector11, new IntTriple(24, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(2), boundedVector11);
        BoundedVector boundedVector12;
        GuardedAccessors.addElementTo(boundedVector12 = new BoundedVector(StringUtil.decode(getCodeTable(), 348, 5, 2164)), new IntTriple(8, -1, 0));
        GuardedAccessors.addElementTo(boundedVector12, new IntTriple(11, -1, 1));
        GuardedAccessors.addElementTo(boundedVector12, new IntTriple(25, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(9), boundedVector12);
        BoundedVector boundedVector13;
        GuardedAccessors.addElementTo(boundedVector13 = new BoundedVector(main.StateAccessors.decode(getCodeTable(), 353, 6, 2020)), new IntTriple(15, -1, 0));
        GuardedAccessors.addElementTo(boundedVector13, new IntTriple(17, -1, 1));
        GuardedAccessors.addElementTo(boundedVector13, new IntTriple(26, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(16), boundedVector13);
        BoundedVector boundedVector14;
        GuardedAccessors.addElementTo(boundedVector14 = new BoundedVector(StringUtil.decode(getCodeTable(), 359, 5, 2771)), new IntTriple(2, -1, 0));
        GuardedAccessors.addElementTo(boundedVector14, new IntTriple(4, -1, 1));
        GuardedAccessors.addElementTo(boundedVector14, new IntTriple(27, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(3), boundedVector14);
        BoundedVector boundedVector15;
        GuardedAccessors.addElementTo(boundedVector15 = new BoundedVector(main.AppContext.decode(getCodeTable(), 364, 6, 3199)), new IntTriple(9, -1, 0));
        GuardedAccessors.addElementTo(boundedVector15, new IntTriple(12, -1, 1));
        GuardedAccessors.addElementTo(boundedVector15, new IntTriple(31, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(11), boundedVector15);
        BoundedVector boundedVector16;
        GuardedAccessors.addElementTo(boundedVector16 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 370, 6, 792)), new IntTriple(16, -1, 0));
        GuardedAccessors.addElementTo(boundedVector16, new IntTriple(18, -1, 1));
        GuardedAccessors.addElementTo(boundedVector16, new IntTriple(35, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(17), boundedVector16);
        BoundedVector boundedVector17;
        GuardedAccessors.addElementTo(boundedVector17 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 376, 5, 3058)), new IntTriple(3, -1, 0));
        GuardedAccessors.addElementTo(boundedVector17, new IntTriple(5, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(4), boundedVector17);
        BoundedVector boundedVector18;
        GuardedAccessors.addElementTo(boundedVector18 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 381, 6, 2745)), new IntTriple(11, -1, 0));
        GuardedAccessors.addElementTo(boundedVector18, new IntTriple(13, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(12), boundedVector18);
        BoundedVector boundedVector19;
        GuardedAccessors.addElementTo(boundedVector19 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 387, 6, 1722)), new IntTriple(17, -1, 0));
        GuardedAccessors.addElementTo(boundedVector19, new IntTriple(20, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(18), boundedVector19);
        BoundedVector boundedVector20;
        GuardedAccessors.addElementTo(boundedVector20 = new BoundedVector(main.StateAccessors.decode(getCodeTable(), 393, 5, 2839)), new IntTriple(4, -1, 0));
        GuardedAccessors.addElementTo(boundedVector20, new IntTriple(6, -1, 1));
        GuardedAccessors.addElementTo(boundedVector20, new IntTriple(29, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(5), boundedVector20);
        BoundedVector boundedVector21;
        GuardedAccessors.addElementTo(boundedVector21 = new BoundedVector(StringUtil.decode(getCodeTable(), 398, 6, 634)), new IntTriple(12, -1, 0));
        GuardedAccessors.addElementTo(boundedVector21, new IntTriple(10, -1, 1));
        GuardedAccessors.addElementTo(boundedVector21, new IntTriple(33, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(13), boundedVector21);
        BoundedVector boundedVector22;
        GuardedAccessors.addElementTo(boundedVector22 = new BoundedVector(main.StateAccessors.decode(getCodeTable(), 404, 6, 1040)), new IntTriple(18, -1, 0));
        GuardedAccessors.addElementTo(boundedVector22, new IntTriple(19, -1, 1));
        GuardedAccessors.addElementTo(boundedVector22, new IntTriple(37, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(20), boundedVector22);
        BoundedVector boundedVector23;
        GuardedAccessors.addElementTo(boundedVector23 = new BoundedVector(main.AppContext.decode(getCodeTable(), 410, 6, 2398)), new IntTriple(28, -1, 0));
        GuardedAccessors.addElementTo(boundedVector23, new IntTriple(30, -1, 1));
        GuardedAccessors.addElementTo(boundedVector23, new IntTriple(5, -1, 2));
        // Links whose second value is not -1, such as 102 with 38 here and on codes 28 and 27, are
        // followed by buildRoute like any other link to their first value.
        GuardedAccessors.addElementTo(boundedVector23, new IntTriple(102, 38, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(29), boundedVector23);
        BoundedVector boundedVector24;
        GuardedAccessors.addElementTo(boundedVector24 = new BoundedVector(GameAccessor.decode(getCodeTable(), 416, 6, 1068)), new IntTriple(32, -1, 0));
        GuardedAccessors.addElementTo(boundedVector24, new IntTriple(13, -1, 1));
        GuardedAccessors.addElementTo(boundedVector24, new IntTriple(34, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(33), boundedVector24);
        BoundedVector boundedVector25;
        GuardedAccessors.addElementTo(boundedVector25 = new BoundedVector(StringUtil.decode(getCodeTable(), 422, 6, 2246)), new IntTriple(20, -1, 0));
        GuardedAccessors.addElementTo(boundedVector25, new IntTriple(38, -1, 1));
        GuardedAccessors.addElementTo(boundedVector25, new IntTriple(36, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(37), boundedVector25);
        BoundedVector boundedVector26;
        GuardedAccessors.addElementTo(boundedVector26 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 428, 6, 2998)), new IntTriple(29, -1, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(30), boundedVector26);
        BoundedVector boundedVector27;
        GuardedAccessors.addElementTo(boundedVector27 = new BoundedVector(GuardedAccessors.decode(getCodeTable(), 434, 6, 830)), new IntTriple(33, -1, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(34), boundedVector27);
        BoundedVector boundedVector28;
        GuardedAccessors.addElementTo(boundedVector28 = new BoundedVector(main.AppContext.decode(getCodeTable(), 440, 6, 2751)), new IntTriple(37, -1, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(38), boundedVector28);
        BoundedVector boundedVector29;
        GuardedAccessors.addElementTo(boundedVector29 = new BoundedVector(StringUtil.decode(getCodeTable(), 446, 6, 618)), new IntTriple(27, -1, 0));
        GuardedAccessors.addElementTo(boundedVector29, new IntTriple(29, -1, 1));
        GuardedAccessors.addElementTo(boundedVector29, new IntTriple(102, 38, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(28), boundedVector29);
        BoundedVector boundedVector30;
        GuardedAccessors.addElementTo(boundedVector30 = new BoundedVector(ArrayUtil.decode(getCodeTable(), 452, 6, 3148)), new IntTriple(31, -1, 0));
        GuardedAccessors.addElementTo(boundedVector30, new IntTriple(33, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(32), boundedVector30);
        BoundedVector boundedVector31;
        GuardedAccessors.addElementTo(boundedVector31 = new BoundedVector(main.StateAccessors.decode(getCodeTable(), 458, 6, 1513)), new IntTriple(35, -1, 0));
        GuardedAccessors.addElementTo(boundedVector31, new IntTriple(38, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(36), boundedVector31);
        BoundedVector boundedVector32;
        GuardedAccessors.addElementTo(boundedVector32 = new BoundedVector(main.AppContext.decode(getCodeTable(), 464, 6, 923)), new IntTriple(3, -1, 0));
        GuardedAccessors.addElementTo(boundedVector32, new IntTriple(28, -1, 1));
        GuardedAccessors.addElementTo(boundedVector32, new IntTriple(102, 38, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(27), boundedVector32);
        BoundedVector boundedVector33;
        GuardedAccessors.addElementTo(boundedVector33 = new BoundedVector(StringUtil.decode(getCodeTable(), 470, 6, 2233)), new IntTriple(11, -1, 0));
        GuardedAccessors.addElementTo(boundedVector33, new IntTriple(32, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(31), boundedVector33);
        BoundedVector boundedVector34;
        GuardedAccessors.addElementTo(boundedVector34 = new BoundedVector(main.StateAccessors.decode(getCodeTable(), 476, 6, 401)), new IntTriple(17, -1, 0));
        GuardedAccessors.addElementTo(boundedVector34, new IntTriple(36, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(35), boundedVector34);
        BoundedVector boundedVector35;
        GuardedAccessors.addElementTo(boundedVector35 = new BoundedVector(GameAccessor.decode(getCodeTable(), 482, 5, 2911)), new IntTriple(5, -1, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(6), boundedVector35);
        BoundedVector boundedVector36;
        GuardedAccessors.addElementTo(boundedVector36 = new BoundedVector(ArrayUtil.decode(getCodeTable(), 487, 6, 1467)), new IntTriple(13, -1, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(10), boundedVector36);
        BoundedVector boundedVector37;
        GuardedAccessors.addElementTo(boundedVector37 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 493, 6, 3245)), new IntTriple(20, -1, 0));
        // Code 19 links to 109 and 68, joining the 105..110 codes and the 63..83 codes to code 20.
        GuardedAccessors.addElementTo(boundedVector37, new IntTriple(109, 12, 0));
        GuardedAccessors.addElementTo(boundedVector37, new IntTriple(68, 12, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(19), boundedVector37);
        BoundedVector boundedVector38;
        GuardedAccessors.addElementTo(boundedVector38 = new BoundedVector(StringUtil.decode(getCodeTable(), 499, 6, 671)), new IntTriple(2, -1, 0));
        GuardedAccessors.addElementTo(boundedVector38, new IntTriple(25, 10, 0));
        GuardedAccessors.addElementTo(boundedVector38, new IntTriple(26, 10, 1));
        GuardedAccessors.addElementTo(boundedVector38, new IntTriple(84, 10, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(24), boundedVector38);
        BoundedVector boundedVector39;
        GuardedAccessors.addElementTo(boundedVector39 = new BoundedVector(main.AppContext.decode(getCodeTable(), 505, 6, 914)), new IntTriple(9, -1, 0));
        GuardedAccessors.addElementTo(boundedVector39, new IntTriple(24, 11, 0));
        GuardedAccessors.addElementTo(boundedVector39, new IntTriple(26, 11, 1));
        GuardedAccessors.addElementTo(boundedVector39, new IntTriple(84, 11, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(25), boundedVector39);
        BoundedVector boundedVector40;
        GuardedAccessors.addElementTo(boundedVector40 = new BoundedVector(StringUtil.decode(getCodeTable(), 511, 6, 1394)), new IntTriple(16, -1, 0));
        GuardedAccessors.addElementTo(boundedVector40, new IntTriple(24, 12, 0));
        GuardedAccessors.addElementTo(boundedVector40, new IntTriple(25, 12, 1));
        GuardedAccessors.addElementTo(boundedVector40, new IntTriple(84, 12, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(26), boundedVector40);
        BoundedVector boundedVector41;
        GuardedAccessors.addElementTo(boundedVector41 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 517, 6, 1704)), new IntTriple(1, -1, 1));
        GuardedAccessors.addElementTo(boundedVector41, new IntTriple(111, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(47), boundedVector41);
        BoundedVector boundedVector42;
        GuardedAccessors.addElementTo(boundedVector42 = new BoundedVector(main.StateAccessors.decode(getCodeTable(), 523, 7, 1038)), new IntTriple(47, -1, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(111), boundedVector42);
        BoundedVector boundedVector43;
        GuardedAccessors.addElementTo(boundedVector43 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 530, 6, 628)), new IntTriple(44, -1, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(52), boundedVector43);
        BoundedVector boundedVector44;
        GuardedAccessors.addElementTo(boundedVector44 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 536, 6, 2316)), new IntTriple(104, -1, 0));
        // Key 84 links to 104 and to one of 24, 25 or 26, chosen by getDifficulty(); difficulty 0
        // gives 24.
        GuardedAccessors.addElementTo(boundedVector44, new IntTriple(GuardedAccessors.getDifficulty(GuardedAccessors.getGameState()) + 24, 10, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(84), boundedVector44);
        BoundedVector boundedVector45;
        GuardedAccessors.addElementTo(boundedVector45 = new BoundedVector(ArrayUtil.decode(getCodeTable(), 542, 7, 2662)), new IntTriple(84, -1, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(104), boundedVector45);
        BoundedVector boundedVector46;
        GuardedAccessors.addElementTo(boundedVector46 = new BoundedVector(StringUtil.decode(getCodeTable(), 549, 6, 886)), new IntTriple(79, -1, 0));
        GuardedAccessors.addElementTo(boundedVector46, new IntTriple(105, -1, 1));
        // 80 and 131 link to each other, which connects the 131..133 codes to the rest.
        GuardedAccessors.addElementTo(boundedVector46, new IntTriple(131, 60, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(80), boundedVector46);
        BoundedVector boundedVector47;
        GuardedAccessors.addElementTo(boundedVector47 = new BoundedVector(StringUtil.decode(getCodeTable(), 555, 6, 819)), new IntTriple(83, -1, 0));
        GuardedAccessors.addElementTo(boundedVector47, new IntTriple(80, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(79), boundedVector47);
        BoundedVector boundedVector48;
        GuardedAccessors.addElementTo(boundedVector48 = new BoundedVector(GuardedAccessors.decode(getCodeTable(), 561, 6, 559)), new IntTriple(82, -1, 0));
        GuardedAccessors.addElementTo(boundedVector48, new IntTriple(79, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(83), boundedVector48);
        BoundedVector boundedVector49;
        GuardedAccessors.addElementTo(boundedVector49 = new BoundedVector(main.AppContext.decode(getCodeTable(), 567, 6, 1518)), new IntTriple(81, -1, 0));
        GuardedAccessors.addElementTo(boundedVector49, new IntTriple(83, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(82), boundedVector49);
        BoundedVector boundedVector50;
        GuardedAccessors.addElementTo(boundedVector50 = new BoundedVector(GuardedAccessors.decode(getCodeTable(), 573, 6, 584)), new IntTriple(82, -1, 0));
        GuardedAccessors.addElementTo(boundedVector50, new IntTriple(77, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(81), boundedVector50);
        BoundedVector boundedVector51;
        GuardedAccessors.addElementTo(boundedVector51 = new BoundedVector(ArrayUtil.decode(getCodeTable(), 579, 6, 2248)), new IntTriple(76, -1, 0));
        GuardedAccessors.addElementTo(boundedVector51, new IntTriple(81, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(77), boundedVector51);
        BoundedVector boundedVector52;
        GuardedAccessors.addElementTo(boundedVector52 = new BoundedVector(StringUtil.decode(getCodeTable(), 585, 6, 766)), new IntTriple(75, -1, 0));
        GuardedAccessors.addElementTo(boundedVector52, new IntTriple(77, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(76), boundedVector52);
        BoundedVector boundedVector53;
        GuardedAccessors.addElementTo(boundedVector53 = new BoundedVector(ArrayUtil.decode(getCodeTable(), 591, 6, 1702)), new IntTriple(74, -1, 0));
        GuardedAccessors.addElementTo(boundedVector53, new IntTriple(76, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(75), boundedVector53);
        BoundedVector boundedVector54;
        GuardedAccessors.addElementTo(boundedVector54 = new BoundedVector(GameAccessor.decode(getCodeTable(), 597, 6, 2771)), new IntTriple(73, -1, 0));
        GuardedAccessors.addElementTo(boundedVector54, new IntTriple(75, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(74), boundedVector54);
        BoundedVector boundedVector55;
        GuardedAccessors.addElementTo(boundedVector55 = new BoundedVector(main.AppContext.decode(getCodeTable(), 603, 6, 1202)), new IntTriple(74, -1, 0));
        GuardedAccessors.addElementTo(boundedVector55, new IntTriple(67, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(73), boundedVector55);
        BoundedVector boundedVector56;
        GuardedAccessors.addElementTo(boundedVector56 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 609, 6, 1968)), new IntTriple(66, -1, 0));
        GuardedAccessors.addElementTo(boundedVector56, new IntTriple(73, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(67), boundedVector56);
        BoundedVector boundedVector57;
        GuardedAccessors.addElementTo(boundedVector57 = new BoundedVector(ArrayUtil.decode(getCodeTable(), 615, 6, 2062)), new IntTriple(63, -1, 0));
        GuardedAccessors.addElementTo(boundedVector57, new IntTriple(67, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(66), boundedVector57);
        BoundedVector boundedVector58;
        GuardedAccessors.addElementTo(boundedVector58 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 621, 6, 1362)), new IntTriple(65, -1, 0));
        GuardedAccessors.addElementTo(boundedVector58, new IntTriple(66, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(63), boundedVector58);
        BoundedVector boundedVector59;
        GuardedAccessors.addElementTo(boundedVector59 = new BoundedVector(main.AppContext.decode(getCodeTable(), 627, 6, 2039)), new IntTriple(64, -1, 0));
        GuardedAccessors.addElementTo(boundedVector59, new IntTriple(63, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(65), boundedVector59);
        BoundedVector boundedVector60;
        GuardedAccessors.addElementTo(boundedVector60 = new BoundedVector(ArrayUtil.decode(getCodeTable(), 633, 6, 2484)), new IntTriple(65, -1, 0));
        GuardedAccessors.addElementTo(boundedVector60, new IntTriple(72, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(64), boundedVector60);
        BoundedVector boundedVector61;
        GuardedAccessors.addElementTo(boundedVector61 = new BoundedVector(main.StateAccessors.decode(getCodeTable(), 639, 6, 1944)), new IntTriple(71, -1, 0));
        GuardedAccessors.addElementTo(boundedVector61, new IntTriple(64, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(72), boundedVector61);
        BoundedVector boundedVector62;
        GuardedAccessors.addElementTo(boundedVector62 = new BoundedVector(main.StateAccessors.decode(getCodeTable(), 645, 6, 2875)), new IntTriple(70, -1, 0));
        GuardedAccessors.addElementTo(boundedVector62, new IntTriple(72, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(71), boundedVector62);
        BoundedVector boundedVector63;
        GuardedAccessors.addElementTo(boundedVector63 = new BoundedVector(GuardedAccessors.decode(getCodeTable(), 651, 6, 1433)), new IntTriple(69, -1, 0));
        GuardedAccessors.addElementTo(boundedVector63, new IntTriple(71, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(70), boundedVector63);
        BoundedVector boundedVector64;
        GuardedAccessors.addElementTo(boundedVector64 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 657, 6, 1821)), new IntTriple(68, -1, 0));
        GuardedAccessors.addElementTo(boundedVector64, new IntTriple(70, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(69), boundedVector64);
        BoundedVector boundedVector65;
        GuardedAccessors.addElementTo(boundedVector65 = new BoundedVector(ArrayUtil.decode(getCodeTable(), 663, 6, 2678)), new IntTriple(69, -1, 0));
        GuardedAccessors.addElementTo(boundedVector65, new IntTriple(19, 12, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(68), boundedVector65);
        BoundedVector boundedVector66;
        GuardedAccessors.addElementTo(boundedVector66 = new BoundedVector(main.AppContext.decode(getCodeTable(), 669, 7, 2697)), new IntTriple(132, -1, 0));
        GuardedAccessors.addElementTo(boundedVector66, new IntTriple(80, 60, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(131), boundedVector66);
        BoundedVector boundedVector67;
        GuardedAccessors.addElementTo(boundedVector67 = new BoundedVector(main.StateAccessors.decode(getCodeTable(), 676, 7, 3118)), new IntTriple(131, -1, 0));
        GuardedAccessors.addElementTo(boundedVector67, new IntTriple(133, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(132), boundedVector67);
        BoundedVector boundedVector68;
        GuardedAccessors.addElementTo(boundedVector68 = new BoundedVector(main.AppContext.decode(getCodeTable(), 683, 7, 1720)), new IntTriple(132, -1, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(133), boundedVector68);
        BoundedVector boundedVector69;
        GuardedAccessors.addElementTo(boundedVector69 = new BoundedVector(main.AppContext.decode(getCodeTable(), 690, 7, 2842)), new IntTriple(92, -1, 0));
        // 102 links back to 24, which in turn links to 25, 26 and 84. buildRoute drops any route
        // containing 27, 28 or 29 followed by 102 and then 24.
        GuardedAccessors.addElementTo(boundedVector69, new IntTriple(24, 38, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(102), boundedVector69);
        BoundedVector boundedVector70;
        GuardedAccessors.addElementTo(boundedVector70 = new BoundedVector(main.AppContext.decode(getCodeTable(), 697, 6, 2708)), new IntTriple(93, -1, 0));
        GuardedAccessors.addElementTo(boundedVector70, new IntTriple(102, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(92), boundedVector70);
        BoundedVector boundedVector71;
        GuardedAccessors.addElementTo(boundedVector71 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 703, 6, 2735)), new IntTriple(92, -1, 0));
        GuardedAccessors.addElementTo(boundedVector71, new IntTriple(94, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(93), boundedVector71);
        BoundedVector boundedVector72;
        GuardedAccessors.addElementTo(boundedVector72 = new BoundedVector(GuardedAccessors.decode(getCodeTable(), 709, 6, 1997)), new IntTriple(93, -1, 0));
        GuardedAccessors.addElementTo(boundedVector72, new IntTriple(96, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(94), boundedVector72);
        BoundedVector boundedVector73;
        GuardedAccessors.addElementTo(boundedVector73 = new BoundedVector(main.AppContext.decode(getCodeTable(), 715, 6, 1123)), new IntTriple(94, -1, 0));
        GuardedAccessors.addElementTo(boundedVector73, new IntTriple(97, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(96), boundedVector73);
        BoundedVector boundedVector74;
        GuardedAccessors.addElementTo(boundedVector74 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 721, 6, 1204)), new IntTriple(98, -1, 0));
        GuardedAccessors.addElementTo(boundedVector74, new IntTriple(96, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(97), boundedVector74);
        BoundedVector boundedVector75;
        GuardedAccessors.addElementTo(boundedVector75 = new BoundedVector(main.AppContext.decode(getCodeTable(), 727, 6, 1086)), new IntTriple(97, -1, 0));
        GuardedAccessors.addElementTo(boundedVector75, new IntTriple(99, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(98), boundedVector75);
        BoundedVector boundedVector76;
        GuardedAccessors.addElementTo(boundedVector76 = new BoundedVector(GameAccessor.decode(getCodeTable(), 733, 6, 2000)), new IntTriple(98, -1, 0));
        GuardedAccessors.addElementTo(boundedVector76, new IntTriple(100, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(99), boundedVector76);
        BoundedVector boundedVector77;
        GuardedAccessors.addElementTo(boundedVector77 = new BoundedVector(GuardedAccessors.decode(getCodeTable(), 739, 7, 1606)), new IntTriple(99, -1, 0));
        GuardedAccessors.addElementTo(boundedVector77, new IntTriple(103, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(100), boundedVector77);
        BoundedVector boundedVector78;
        GuardedAccessors.addElementTo(boundedVector78 = new BoundedVector(GameAccessor.decode(getCodeTable(), 746, 7, 850)), new IntTriple(100, -1, 0));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(103), boundedVector78);
        BoundedVector boundedVector79;
        GuardedAccessors.addElementTo(boundedVector79 = new BoundedVector(ArrayUtil.decode(getCodeTable(), 753, 7, 3062)), new IntTriple(108, -1, 0));
        GuardedAccessors.addElementTo(boundedVector79, new IntTriple(109, -1, 1));
        GuardedAccessors.addElementTo(boundedVector79, new IntTriple(80, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(105), boundedVector79);
        BoundedVector boundedVector80;
        GuardedAccessors.addElementTo(boundedVector80 = new BoundedVector(GuardedAccessors.decode(getCodeTable(), 760, 7, 1533)), new IntTriple(106, -1, 0));
        GuardedAccessors.addElementTo(boundedVector80, new IntTriple(105, -1, 1));
        GuardedAccessors.addElementTo(boundedVector80, new IntTriple(108, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(109), boundedVector80);
        BoundedVector boundedVector81;
        GuardedAccessors.addElementTo(boundedVector81 = new BoundedVector(main.BitWriter.decode(getCodeTable(), 767, 7, 398)), new IntTriple(109, -1, 0));
        GuardedAccessors.addElementTo(boundedVector81, new IntTriple(107, -1, 1));
        GuardedAccessors.addElementTo(boundedVector81, new IntTriple(110, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(106), boundedVector81);
        BoundedVector boundedVector82;
        GuardedAccessors.addElementTo(boundedVector82 = new BoundedVector(GameAccessor.decode(getCodeTable(), 774, 7, 2112)), new IntTriple(107, -1, 0));
        GuardedAccessors.addElementTo(boundedVector82, new IntTriple(105, -1, 1));
        GuardedAccessors.addElementTo(boundedVector82, new IntTriple(109, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(108), boundedVector82);
        BoundedVector boundedVector83;
        GuardedAccessors.addElementTo(boundedVector83 = new BoundedVector(GuardedAccessors.decode(getCodeTable(), 781, 7, 2649)), new IntTriple(106, -1, 0));
        GuardedAccessors.addElementTo(boundedVector83, new IntTriple(110, -1, 1));
        GuardedAccessors.addElementTo(boundedVector83, new IntTriple(108, -1, 2));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(107), boundedVector83);
        BoundedVector boundedVector84;
        GuardedAccessors.addElementTo(boundedVector84 = new BoundedVector(ArrayUtil.decode(getCodeTable(), 788, 7, 1241)), new IntTriple(107, -1, 0));
        GuardedAccessors.addElementTo(boundedVector84, new IntTriple(106, -1, 1));
        main.StateAccessors.putEntry(GameAccessor.getRegistry(), GameAccessor.boxInt(110), boundedVector84);
        // The group arrays are assigned only after every registry entry exists. All are literals,
        // except that the first entry of actionCodes follows getDifficulty().
        GameHelper.codeGroupB = new int[] { 42, 0, 1, 47, 111, 2, 24, 3, 4, 5, 6, 27, 28, 29, 30 };
        GameHelper.codeGroupA = new int[] { 43, 7, 8, 9, 25, 11, 12, 13, 10, 31, 32, 33, 34 };
        GameHelper.codeGroupC = new int[] { 52, 44, 14, 15, 16, 26, 17, 18, 20, 19, 35, 36, 37, 38, 84, 104 };
        GameHelper.codeGroupD = new int[] { 68, 69, 70, 71, 72, 64, 65, 63, 66, 67, 73, 74, 75, 76, 77, 81, 82, 83, 79, 80 };
        GameHelper.codeGroupE = new int[] { 131, 132, 133 };
        GameHelper.codeGroupF = new int[] { 102, 92, 93, 94, 96, 97, 98, 99, 100, 103 };
        GameHelper.codeGroupG = new int[] { 105, 109, 106, 108, 107, 110 };
        // Repeats the seven group literals in the order B, A, C, D, E, F, G, behind
        // getDifficulty()+21. A code added to a group must also be added here for handleKey to
        // accept it.
        GameHelper.actionCodes = new int[] { GuardedAccessors.getDifficulty(GuardedAccessors.getGameState()) + 21, 42, 0, 1, 47, 111, 2, 24, 3, 4, 5, 6, 27, 28, 29, 30, 43, 7, 8, 9, 25, 11, 12, 13, 10, 31, 32, 33, 34, 52, 44, 14, 15, 16, 26, 17, 18, 20, 19, 35, 36, 37, 38, 84, 104, 68, 69, 70, 71, 72, 64, 65, 63, 66, 67, 73, 74, 75, 76, 77, 81, 82, 83, 79, 80, 131, 132, 133, 102, 92, 93, 94, 96, 97, 98, 99, 100, 103, 105, 109, 106, 108, 107, 110 };
    }
    
    /**
     * Reads the code value stored with the game state's unit slots. readCodeOrZero is the guarded
     * form used by the route checks.
     */
    private static short readCode() {
        return main.StateAccessors.readCodeValue(ArrayUtil.getUnitSlotsOf(GuardedAccessors.getGameState()));
    }
    
    /**
     * Returns 0 instead of reading when getSizeOfTable() is zero or below, which puts every
     * threshold test in handleKey and buildRoute at its lowest value.
     */
    private static short readCodeOrZero() {
        return (GuardedAccessors.getSizeOfTable() > 0) ? readCode() : 0;
    }
    
    /**
     * Only when getDepth() is positive, returns the text value, as a decimal string, of the first
     * item whose code has type code 107; if no item has it, including a unit with no items, it
     * returns table slice 277. With depth zero or below it returns null.
     */
    private static String findNumberString(final UnitState unitState) {
        String s = null;
        if (main.AppContext.getDepth() > 0) {
            int n = 0;
            while (true) {
                if (n >= GuardedAccessors.getItems(unitState).length) {
                    s = main.AppContext.decode(getCodeTable(), 277, 1, 1660);
                    break;
                }
                final int textOf = GuardedAccessors.textOf(GuardedAccessors.getItems(unitState)[n]);
                String string;
                // The string is built for every item visited, before the type test, and it is null
                // whenever BitWriter.size() is negative.
                if (main.BitWriter.size() >= 0) {
                    string = Integer.toString(textOf);
                }
                else {
                    string = null;
                }
                final String s2 = string;
                if (main.StateAccessors.getTypeCode(main.BitWriter.unitCode(GuardedAccessors.getItems(unitState)[n])) == 107) {
                    s = s2;
                    break;
                }
                ++n;
            }
        }
        return s;
    }
    
    /**
     * Returns codeGroupG while getDepth() is not negative, otherwise null. applyEffect uses it for
     * selectors outside -7..-2.
     */
    private static int[] getTileSetA() {
        int[] codeGroupG = null;
        if (main.AppContext.getDepth() >= 0) {
            codeGroupG = GameHelper.codeGroupG;
        }
        return codeGroupG;
    }
    
    /**
     * Returns codeGroupB while getGateHash() is zero or below. applyEffect reaches it only after
     * its own getGateHash() < 0 test.
     */
    private static int[] getTileSetC() {
        int[] codeGroupB = null;
        if (ErrorLog.getGateHash() <= 0) {
            codeGroupB = GameHelper.codeGroupB;
        }
        return codeGroupB;
    }
    
    /**
     * Gate around buildRoute: it searches only while getGateHash() is negative and returns null
     * otherwise. The cast requires o to be an int[], and both callers pass one.
     */
    private static int[] getTileSetFor(final Object o, final int n) {
        int[] buildRoute = null;
        if (ErrorLog.getGateHash() < 0) {
            buildRoute = buildRoute((int[])o, n);
        }
        return buildRoute;
    }
    
    /**
     * Returns codeGroupE (131, 132, 133) only while getModeCount() is positive.
     */
    private static int[] getTileSetE() {
        int[] codeGroupE = null;
        if (main.StateAccessors.getModeCount() > 0) {
            codeGroupE = GameHelper.codeGroupE;
        }
        return codeGroupE;
    }
    
    /**
     * Writes the pending point only when no selection exists (index below zero); otherwise the
     * call has no effect.
     */
    private static void setTileInternal(final int n, final int n2) {
        if (ArrayUtil.getSelectionIndex() < 0) {
            setPending(n, n2);
        }
    }
    
    /**
     * Returns actionCodes while BitWriter.size() is not negative, otherwise null.
     */
    private static int[] getActionCodes() {
        int[] actionCodes = null;
        if (main.BitWriter.size() >= 0) {
            actionCodes = GameHelper.actionCodes;
        }
        return actionCodes;
    }
    
    /**
     * The only reader of codeTable. It returns the table while getGateHash() is negative and null
     * otherwise, and every decode call in this class receives that result.
     */
    private static short[] getCodeTable() {
        short[] codeTable = null;
        if (ErrorLog.getGateHash() < 0) {
            codeTable = GameHelper.codeTable;
        }
        return codeTable;
    }
    
    /**
     * Returns codeGroupC only while getMenuState() is zero or below, the same condition updateHud
     * uses for its refill stage.
     */
    private static int[] getTileSetD() {
        int[] codeGroupC = null;
        if (GameAccessor.getMenuState() <= 0) {
            codeGroupC = GameHelper.codeGroupC;
        }
        return codeGroupC;
    }
    
    /**
     * Returns codeGroupA only while getSizeOfTable() is positive, the same condition
     * readCodeOrZero checks.
     */
    private static int[] getTileSetG() {
        int[] codeGroupA = null;
        if (GuardedAccessors.getSizeOfTable() > 0) {
            codeGroupA = GameHelper.codeGroupA;
        }
        return codeGroupA;
    }
    
    /**
     * Returns codeGroupD while getDepth() is not negative.
     */
    private static int[] getTileSetH() {
        int[] codeGroupD = null;
        if (main.AppContext.getDepth() >= 0) {
            codeGroupD = GameHelper.codeGroupD;
        }
        return codeGroupD;
    }
    
    /**
     * Returns codeGroupF while BitWriter.size() is not negative.
     */
    private static int[] getTileSetF() {
        int[] codeGroupF = null;
        if (main.BitWriter.size() >= 0) {
            codeGroupF = GameHelper.codeGroupF;
        }
        return codeGroupF;
    }
}
