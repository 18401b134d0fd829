/*
 * Sets up all the static scene state for one level. Every call first sets the floor height, clears
 * BitWriter and steps a frame. It stops early when the requested level and variant are already
 * loaded, or when level is -1. Otherwise a switch on the stage type picks the layer slot count
 * (ammoCount), lives, powerUpXs and the frameA/frameB marks. It then chooses a background colour,
 * loads one image per layer slot and records its sampled colours and sizes. Finally it stacks the
 * layer Y positions upward from the ground Y and picks button, banner and extra-image settings.
 * Other code reads these fields, so they hold meaningful values only after this method has run.
 */
package main;
import javax.microedition.lcdui.Image;

import unnamed.PageGridScreen;
import unnamed.EventListener;
import unnamed.GameAccessor;
import unnamed.BoundedVector;
import unnamed.GuardedAccessors;
import unnamed.GameCanvas;
import unnamed.TileMap;
import unnamed.XorStringDecoder;
import unnamed.ArrayUtil;
import unnamed.Timer;
import unnamed.ErrorLog;

/**
 * Keeps the level's scene in static fields, so only one loaded level exists at a time and every
 * instance sees the same values; loadLevel is the only method here that fills them.
 */
public final class GameScreen extends GameCanvas implements EventListener {
    public static int centerX;
    public static int coinCount;
    public static Image[] bulletImages;
    /**
     * Either taken from ArrayUtil's per-stage colour table (levels below 16) or sampled from the
     * top pixel of a layer image (level 16 and above).
     */
    public static int backgroundColor;
    /**
     * slotScores, scoreTable, healthBarYs and layerOffsets are reallocated on every full load with
     * getAmmoCount() entries, so earlier values are lost.
     */
    public static int[] slotScores;
    public static int[] scoreTable;
    public static Image[] buttonFrames;
    /**
     * buttonXs and buttonYs are parallel arrays: entry i of each gives one button position; five
     * entries normally, seven for level 16.
     */
    public static int[] buttonXs;
    public static int[] buttonYs;
    public static boolean fireEnabled;
    public static int boardTop;
    /**
     * Reset to 12 on every full load; stage types 1 and 11 lower it to 7, stage 8 and stage 0 with
     * variant 2 to 8.
     */
    public static int lives;
    /**
     * Five-entry marker array paired index by index with frameA; zero except where a stage-type
     * case stores 1 or 2.
     */
    private static int[] frameB;
    private static int[] healthBarYs;
    /**
     * Per-stage slot count chosen in the stage-type switch, between 2 and 5; stage types 2 and 6
     * use 5, matching the five layer Y positions they fill.
     */
    private static int ammoCount;
    private static Image titleImage;
    private static Image bannerImage;
    /**
     * Set true at the start of loadLevel and left true on success or early return; only an
     * exception inside loadLevel turns it false.
     */
    private static boolean gameOver2;
    private static int introTimer;
    private static Image backgroundImage;
    public static int[] layerOffsets;
    public static int currentMode;
    public static PageGridScreen highScoreTable;
    public static boolean isRunning;
    private static int readyFlash;
    private static BoundedVector entityList;
    /**
     * Becomes true only when loadLevel reaches its last statement, so it stays unchanged after an
     * early return or a failed load.
     */
    private static boolean levelLoaded;
    /**
     * Cleared near the start of each full load and replaced only by the stage branches that load
     * an image; cursorImage is not cleared there and keeps its previous value in branches that do
     * not assign it.
     */
    private static Image cachedImage;
    private static Image cursorImage;
    /**
     * Set to a new seven-slot array for level 16 and to null for every other fully loaded level.
     */
    private static Image[] bannerFrames;
    /**
     * buttonBaseY, scrollHeight, bannerX and bannerY are written only by the stage branches near
     * the end of loadLevel; a branch that skips one leaves the previous level's value in place.
     */
    private static int buttonBaseY;
    private static int scrollHeight;
    private static int bannerX;
    private static int bannerY;
    /**
     * Defaults to the five entries {1, 2, 3, 7, 8}; stage types 0 and 16 and the default case
     * switch to the four entries {1, 3, 5, 7}.
     */
    private static int[] powerUpXs;
    private static int[] frameA;
    public static boolean cursorVisible;
    public static boolean debugMode;
    public static boolean bossSpawned;

    /**
     * Loads the given level for the current variant; level -1 only refreshes the floor height and
     * frame without reloading anything, and a repeat of the loaded level and variant does the
     * same.
     */
    public static void loadLevel(int level) {
        try {
            // Marked true before any work, so the catch block at the end is the only path that
            // leaves it false.
            gameOver2 = true;
            // The floor sits 100 pixels above the screen bottom for stage type 12 and 160 pixels
            // above it otherwise; on a 320-pixel-tall screen floorY becomes 220 or 160. This runs
            // before the early return, so it is refreshed on every call.
            if (StateAccessors.getStageType() == 12) {
                Timer.floorY = AppContext.getScreenHeight() - 100;
            } else {
                Timer.floorY = AppContext.getScreenHeight() - 160;
            }
            AppContext.appendInt(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(GameAccessor.decode(getStringTable(), 265, 12, 779)), level), ArrayUtil.decode(getStringTable(), 277, 8, 3273)), GameAccessor.getScreenMode());
            // BitWriter.clear and stepFrame(level) also run before the early return, so a repeated
            // call for the same level still clears and steps.
            BitWriter.clear();
            stepFrame(level);
            // nothing to do when this level and variant are already loaded
            if (GameAccessor.getLoadedLevel() == level && ArrayUtil.getLoadedVariant() == GuardedAccessors.getVariant() || level == -1) {
                return;
            }
            // Everything from here on runs only for a level or variant that differs from the
            // loaded one; lives restart at 12 before the switch lowers it for some stages.
            lives = 12;
            // Both ids are stored as bytes, so values above 127 would wrap to negative numbers in
            // TileMap.
            TileMap.levelId = (byte) level;
            TileMap.variantId = (byte) GuardedAccessors.getVariant();
            // Defaults set before the switch; cases that do not mention powerUpXs, frameA or
            // frameB keep these, with frameA and frameB all zero.
            powerUpXs = new int[]{1, 2, 3, 7, 8};
            frameA = new int[5];
            frameB = new int[5];
            GameScreen.boardTop = level;
            fireEnabled = false;
            // Previous level images are dropped here, so a stage that never loads them ends up
            // with null rather than the last level's images.
            bulletImages = null;
            cachedImage = null;
            titleImage = null;
            // Each stage type picks its slot count and may override lives, powerUpXs or the frame
            // markers; unknown stage types, including 14, fall to the default of four slots with
            // powerUpXs {1, 3, 5, 7}.
            switch (StateAccessors.getStageType()) {
                case 0:
                    titleImage = loadBossImage(ArrayUtil.decode(getStringTable(), 296, 14, 546));
                    powerUpXs = new int[]{1, 3, 5, 7};
                    ammoCount = 4;
                    // Only stage type 0 looks at the variant here; variant 2 gives 8 lives instead
                    // of 12.
                    if (GuardedAccessors.getVariant() == 2) {
                        lives = 8;
                    }
                    break;
                case 1:
                    lives = 7;
                    ammoCount = 4;
                    break;
                case 2:
                    // Stage type 2 marks slot 2: frameA gets 1 and frameB gets 2, with every other
                    // entry left at zero.
                    frameA = new int[5];
                    frameA[2] = 1;
                    frameB = new int[5];
                    frameB[2] = 2;
                    ammoCount = 5;
                    break;
                case 3:
                    ammoCount = 3;
                    break;
                case 4:
                    // selectVariant runs before all later getVariant calls in this method, so the
                    // paths and variant checks below see whatever it sets; stage type 9 does the
                    // same with 9.
                    StateAccessors.selectVariant(3);
                    frameA = new int[5];
                    frameA[1] = 1;
                    frameB = new int[5];
                    frameB[1] = 1;
                    ammoCount = 4;
                    break;
                case 5:
                    ammoCount = 4;
                    break;
                case 6:
                    frameA = new int[5];
                    frameA[0] = 1;
                    frameB = new int[5];
                    frameB[0] = 2;
                    ammoCount = 5;
                    break;
                case 7:
                    ammoCount = 4;
                    break;
                case 8:
                    lives = 8;
                    ammoCount = 4;
                    break;
                case 9:
                    StateAccessors.selectVariant(9);
                    ammoCount = 4;
                    break;
                case 10:
                    ammoCount = 2;
                    break;
                case 11:
                    lives = 7;
                    // Stage type 11 is the only case that writes a layer offset, and it does so
                    // before the layer arrays are reallocated further down.
                    getLayerOffsets()[2] = 0;
                    ammoCount = 3;
                    break;
                case 12:
                    // Stage type 12 marks slots 0 and 1 at once: frameA {1, 1} and frameB {2, 1},
                    // with the rest zero.
                    frameA = new int[]{1, 1, 0, 0, 0};
                    frameB = new int[]{2, 1, 0, 0, 0};
                    ammoCount = 3;
                    break;
                case 13:
                    ammoCount = 2;
                    break;
                case 15:
                    ammoCount = 2;
                    break;
                case 16:
                    powerUpXs = new int[]{1, 3, 5, 7};
                    ammoCount = 4;
                    break;
                default:
                    powerUpXs = new int[]{1, 3, 5, 7};
                    ammoCount = 4;
                    break;
            }
            // The colour table is indexed by stage type, not by level, so two levels with the same
            // stage type share a colour.
            if (level < 16) {
                backgroundColor = ArrayUtil.getBackgroundColors()[StateAccessors.getStageType()];
            } else {
                // take the colour from the top of the first layer image, else the last known colour
                try {
                    // The image path is a decoded prefix, the stage type, the digit 3 and a
                    // decoded suffix; a non-zero variant rebuilds it with a separator and the
                    // variant number before the suffix.
                    String path = StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(AppContext.appendInt(new StringBuffer(AppContext.decode(getStringTable(), 310, 5, 849)), StateAccessors.getStageType()), 3), AppContext.decode(getStringTable(), 315, 4, 1358)));
                    if (GuardedAccessors.getVariant() != 0) {
                        path = StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(GameAccessor.appendString(AppContext.appendInt(AppContext.appendInt(new StringBuffer(ArrayUtil.decode(getStringTable(), 319, 5, 1905)), StateAccessors.getStageType()), 3), GameAccessor.decode(getStringTable(), 324, 1, 878)), GuardedAccessors.getVariant()), GuardedAccessors.decode(getStringTable(), 325, 4, 615)));
                    }
                    int[] result = new int[1];
                    Image image = loadBossImage(path);
                    // One pixel is read, at half of getImageOffset(image) across and row 0, into
                    // result[0]; for example an offset of 240 samples x = 120.
                    samplePixel(image, result, 0, 1, getImageOffset(image) / 2, 0, 1, 1);
                    backgroundColor = result[0];
                } catch (Exception e) {
                    int[] colors = ArrayUtil.getBackgroundColors();
                    backgroundColor = colors[colors.length - 1];
                }
            }
            // When ErrorLog is configured, only bannerImage is loaded and the method returns here.
            // The layer arrays, positions and levelLoaded are then left untouched, and gameOver2
            // stays true.
            if (ErrorLog.isConfigured()) {
                bannerImage = loadBossImage(ArrayUtil.decode(getStringTable(), 285, 11, 2656));
                return;
            }
            // These arrays are sized by getAmmoCount() after the switch has chosen the stage's
            // slot count, so they match the loops below.
            bulletImages = new Image[getAmmoCount()];
            slotScores = new int[getAmmoCount()];
            scoreTable = new int[getAmmoCount()];
            healthBarYs = new int[getAmmoCount()];
            layerOffsets = new int[getAmmoCount()];
            // Variant 100 loads four fixed layer images by name instead of building a path per
            // slot; the loop then reads colours and sizes from whichever slots are non-null.
            if (GuardedAccessors.getVariant() == 100) {
                GuardedAccessors.getLayerImages()[0] = loadBossImage(XorStringDecoder.decode(getStringTable(), 329, 12, 778));
                GuardedAccessors.getLayerImages()[1] = loadBossImage(GameAccessor.decode(getStringTable(), 341, 12, 1333));
                GuardedAccessors.getLayerImages()[2] = loadBossImage(XorStringDecoder.decode(getStringTable(), 353, 13, 3160));
                GuardedAccessors.getLayerImages()[3] = loadBossImage(AppContext.decode(getStringTable(), 366, 11, 3107));
                for (int i = 0; i < getAmmoCount(); i++) {
                    if (GuardedAccessors.getLayerImages()[i] != null) {
                        // colours of the top and bottom pixel in the middle of the layer
                        int[] top = new int[1];
                        // The top colour comes from the middle column at row 0 and the bottom
                        // colour from the same column at row getImageHeight(...) - 1; for an image
                        // 200 high that is row 199.
                        samplePixel(GuardedAccessors.getLayerImages()[i], top, 0, 1, getImageOffset(GuardedAccessors.getLayerImages()[i]) / 2, 0, 1, 1);
                        ErrorLog.getTopColors()[i] = top[0];
                        int[] bottom = new int[1];
                        samplePixel(GuardedAccessors.getLayerImages()[i], bottom, 0, 1, getImageOffset(GuardedAccessors.getLayerImages()[i]) / 2, getImageHeight(GuardedAccessors.getLayerImages()[i]) - 1, 1, 1);
                        getHighScoreTable()[i] = bottom[0];
                        // getHeight2 goes into the layer-size table and getImageWidth into the
                        // layer-height table; the height table is what the Y stacking below
                        // subtracts.
                        ArrayUtil.getLayerSizes()[i] = getHeight2(GuardedAccessors.getLayerImages()[i]);
                        ArrayUtil.getLayerHeights()[i] = getImageWidth(GuardedAccessors.getLayerImages()[i]);
                    } else if (getAmmoCount() > 1) {
                        GuardedAccessors.getLayerImages()[i] = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(GuardedAccessors.decode(getStringTable(), 389, 5, 739)), StateAccessors.getStageType()), GameAccessor.decode(getStringTable(), 394, 5, 348))));
                        ArrayUtil.getLayerSizes()[i] = getHeight2(GuardedAccessors.getLayerImages()[i]);
                        ArrayUtil.getLayerHeights()[i] = getImageWidth(GuardedAccessors.getLayerImages()[i]);
                    }
                }
            } else {
                for (int i = 0; i < getAmmoCount(); i++) {
                    // The path is a decoded prefix, the stage type, the slot index and a suffix;
                    // for stage type 3, slot 1 the digits 3 then 1 follow the prefix. A non-zero
                    // variant adds a separator and the variant number before the suffix.
                    String path = StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(AppContext.appendInt(new StringBuffer(BitWriter.decode(getStringTable(), 399, 5, 981)), StateAccessors.getStageType()), i), StateAccessors.decode(getStringTable(), 404, 4, 2850)));
                    if (GuardedAccessors.getVariant() != 0) {
                        path = StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(GameAccessor.appendString(AppContext.appendInt(AppContext.appendInt(new StringBuffer(AppContext.decode(getStringTable(), 408, 5, 1182)), StateAccessors.getStageType()), i), XorStringDecoder.decode(getStringTable(), 413, 1, 857)), GuardedAccessors.getVariant()), ArrayUtil.decode(getStringTable(), 414, 4, 1967)));
                    }
                    GuardedAccessors.getLayerImages()[i] = loadBossImage(path);
                    if (GuardedAccessors.getLayerImages()[i] != null) {
                        int[] top = new int[1];
                        samplePixel(GuardedAccessors.getLayerImages()[i], top, 0, 1, getImageOffset(GuardedAccessors.getLayerImages()[i]) / 2, 0, 1, 1);
                        ErrorLog.getTopColors()[i] = top[0];
                        int[] bottom = new int[1];
                        samplePixel(GuardedAccessors.getLayerImages()[i], bottom, 0, 1, getImageOffset(GuardedAccessors.getLayerImages()[i]) / 2, getImageHeight(GuardedAccessors.getLayerImages()[i]) - 1, 1, 1);
                        getHighScoreTable()[i] = bottom[0];
                        ArrayUtil.getLayerSizes()[i] = getHeight2(GuardedAccessors.getLayerImages()[i]);
                        ArrayUtil.getLayerHeights()[i] = getImageWidth(GuardedAccessors.getLayerImages()[i]);
                    } else if (getAmmoCount() > 1) {
                        GuardedAccessors.getLayerImages()[i] = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(StateAccessors.decode(getStringTable(), 418, 5, 1742)), StateAccessors.getStageType()), BitWriter.decode(getStringTable(), 423, 5, 2733))));
                        ArrayUtil.getLayerSizes()[i] = getHeight2(GuardedAccessors.getLayerImages()[i]);
                        ArrayUtil.getLayerHeights()[i] = getImageWidth(GuardedAccessors.getLayerImages()[i]);
                    }
                }
            }
            // Layers are stacked upward from the ground: each Y is the layer below's Y minus this
            // layer's height plus a per-stage overlap. For stage 0, with groundY 300 and heights
            // 100, 80, 60, 40, the results are 270, 210, 180 and 190.
            int stage = StateAccessors.getStageType();
            int groundY = StateAccessors.getGroundY();
            switch (stage) {
                case 0:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 70;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 20;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 30;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] + 50;
                    break;
                case 1:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 120;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 40;
                    // Stage type 1 places layers 2 and 3 at fixed distances of 90 and 25 pixels
                    // above the layer below, ignoring their image heights.
                    getLayerYs()[2] = getLayerYs()[1] - 90;
                    getLayerYs()[3] = getLayerYs()[2] - 25;
                    break;
                case 2:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 150;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] - 60;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] - 40;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] - 10;
                    // Stage types 2 and 6 are the only ones that fill index 4, matching their
                    // five-slot count.
                    getLayerYs()[4] = getLayerYs()[3] - ArrayUtil.getLayerHeights()[4];
                    break;
                case 3:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 10;
                    getLayerYs()[1] = getLayerYs()[0] + 80;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] - 10;
                    break;
                case 4:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 130;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1];
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] - 20;
                    // Layer 3 is measured from layer 1 and layer 2's height, not from layer 2's Y,
                    // so layers 2 and 3 sit 20 and 80 pixels above the same point; stage type 7
                    // does the same with a -10 step.
                    getLayerYs()[3] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] - 80;
                    break;
                case 5:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 40;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 10;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 15;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] + 50;
                    break;
                case 6:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 100;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] - 30;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 10;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] + 15;
                    getLayerYs()[4] = getLayerYs()[3] - ArrayUtil.getLayerHeights()[4] + 15;
                    break;
                case 7:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 20;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 15;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 20;
                    getLayerYs()[3] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] - 10;
                    break;
                case 8:
                    // Stage type 8 ignores layer 0's image height: with groundY 300, layer 0 sits
                    // at 347, or 247 when the screen mode is 103.
                    getLayerYs()[0] = groundY - 103 + 150;
                    if (GameAccessor.getScreenMode() == 103) {
                        getLayerYs()[0] -= 100;
                    }
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] - 10;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 40;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] + 10;
                    break;
                case 9:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 100;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 22;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 50;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3];
                    break;
                case 10:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] - 45;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] - 10;
                    break;
                case 11:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 60;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 5;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] - 15;
                    break;
                case 12:
                    // Stage type 12 uses fixed 40-pixel steps: groundY 300 gives 340, 300 and 260.
                    getLayerYs()[0] = groundY + 40;
                    getLayerYs()[1] = getLayerYs()[0] - 40;
                    getLayerYs()[2] = getLayerYs()[1] - 40;
                    break;
                case 13:
                    // Stage type 13 puts both layers at the same Y, 80 pixels above the ground.
                    getLayerYs()[0] = groundY - 80;
                    getLayerYs()[1] = getLayerYs()[0];
                    break;
                case 15:
                    getLayerYs()[0] = groundY - 20;
                    getLayerYs()[1] = getLayerYs()[0] - 80;
                    break;
                case 16:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 75;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 50;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 50;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] + 90;
                    break;
                default:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 75;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 50;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 50;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] + 90;
                    break;
            }
            // Default buttons cluster around the screen's horizontal centre; a 480-wide screen
            // gives xs 200, 280, 140, 160 and 120 at the fixed ys below.
            buttonXs = new int[]{ErrorLog.getScreenWidth() / 2 - 40, ErrorLog.getScreenWidth() / 2 + 40, ErrorLog.getScreenWidth() / 2 - 100, ErrorLog.getScreenWidth() / 2 - 80, ErrorLog.getScreenWidth() / 2 - 120};
            buttonYs = new int[]{130, 100, 150, 140, 80};
            bannerFrames = null;
            // Stage-type tests (0, 2, 4, 7, 6) come before the level-number tests, so a level
            // whose stage type matches an earlier test never reaches a level branch. Stage type 0
            // loads no extra image and leaves buttonBaseY, scrollHeight and the banner values as
            // they were.
            if (StateAccessors.getStageType() == 0) {
            } else if (StateAccessors.getStageType() == 2) {
                cachedImage = loadBossImage(StateAccessors.decode(getStringTable(), 377, 12, 2830));
                buttonBaseY = ErrorLog.getScreenWidth() / 2 + 50;
                // Stage type 2 ties the scroll height to the fifth layer, 40 pixels above its Y.
                scrollHeight = getLayerYs()[4] - 40;
            } else if (StateAccessors.getStageType() == 4) {
                cachedImage = loadBossImage(GuardedAccessors.decode(getStringTable(), 428, 12, 2560));
                buttonBaseY = ErrorLog.getScreenWidth() / 2 + 30;
                scrollHeight = getLayerYs()[3];
            } else if (StateAccessors.getStageType() == 7) {
                // Both images are named by a decoded prefix, a suffix and a decoded ending; the
                // suffix is BitWriter's default for variant 0 and otherwise a separator plus the
                // variant number. The later branches build their paths the same way.
                StringBuffer buffer = new StringBuffer(GameAccessor.decode(getStringTable(), 440, 8, 1885));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(ArrayUtil.decode(getStringTable(), 464, 1, 1424)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), GameAccessor.decode(getStringTable(), 448, 4, 2836))));
                StringBuffer buffer1 = new StringBuffer(AppContext.decode(getStringTable(), 452, 8, 2065));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(GameAccessor.decode(getStringTable(), 465, 1, 782)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), AppContext.decode(getStringTable(), 460, 4, 2697))));
                buttonBaseY = ErrorLog.getScreenWidth();
                // buttonBaseY becomes two thirds of the screen width through integer arithmetic; a
                // width of 480 gives 480 - 160 = 320, and 240 gives 160.
                buttonBaseY = buttonBaseY - buttonBaseY / 3;
                scrollHeight = getLayerYs()[3] - 80;
                // The banner sits 100 pixels left of getBossHealth() and 30 pixels above layer 3.
                bannerX = getBossHealth() - 100;
                bannerY = getLayerYs()[3] - 30;
            } else if (StateAccessors.getStageType() == 6) {
                StringBuffer buffer = new StringBuffer(StateAccessors.decode(getStringTable(), 466, 8, 1400));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(StateAccessors.decode(getStringTable(), 490, 1, 1766)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), AppContext.decode(getStringTable(), 474, 4, 2902))));
                StringBuffer buffer1 = new StringBuffer(AppContext.decode(getStringTable(), 478, 8, 715));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(BitWriter.decode(getStringTable(), 491, 1, 1660)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), XorStringDecoder.decode(getStringTable(), 486, 4, 862))));
                buttonBaseY = ErrorLog.getScreenWidth();
                buttonBaseY = buttonBaseY - buttonBaseY / 3;
                scrollHeight = getLayerYs()[4];
                bannerX = getBossHealth() - 100;
                bannerY = getLayerYs()[4] + 20;
            } else if (level == 5) {
                StringBuffer buffer = new StringBuffer(ArrayUtil.decode(getStringTable(), 492, 8, 555));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(StateAccessors.decode(getStringTable(), 516, 1, 2222)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), GameAccessor.decode(getStringTable(), 500, 4, 401))));
                StringBuffer buffer1 = new StringBuffer(XorStringDecoder.decode(getStringTable(), 504, 8, 652));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(GuardedAccessors.decode(getStringTable(), 517, 1, 657)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), AppContext.decode(getStringTable(), 512, 4, 1129))));
                buttonBaseY = ErrorLog.getScreenWidth() / 2 - 50;
                scrollHeight = getLayerYs()[3] + 20;
                bannerX = ErrorLog.getScreenWidth() / 2 + 20;
                bannerY = getLayerYs()[3] - 30;
            } else if (StateAccessors.getStageType() == 8 && GameAccessor.getScreenMode() < 90) {
                StringBuffer buffer = new StringBuffer(StateAccessors.decode(getStringTable(), 518, 8, 2663));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(AppContext.decode(getStringTable(), 543, 1, 1861)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), ArrayUtil.decode(getStringTable(), 526, 4, 1208))));
                StringBuffer buffer1 = new StringBuffer(BitWriter.decode(getStringTable(), 530, 9, 1548));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(AppContext.decode(getStringTable(), 544, 1, 3210)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), StateAccessors.decode(getStringTable(), 539, 4, 2469))));
                buttonBaseY = ErrorLog.getScreenWidth() / 2 - 30;
                scrollHeight = getLayerYs()[3] + 60;
                bannerX = ErrorLog.getScreenWidth() / 2 + 20;
                bannerY = getLayerYs()[3] + 10;
            } else if (level == 9) {
                StringBuffer buffer = new StringBuffer(ArrayUtil.decode(getStringTable(), 545, 9, 3103));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(BitWriter.decode(getStringTable(), 571, 1, 2067)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), GuardedAccessors.decode(getStringTable(), 554, 4, 3149))));
                StringBuffer buffer1 = new StringBuffer(AppContext.decode(getStringTable(), 558, 9, 3173));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(GameAccessor.decode(getStringTable(), 572, 1, 1945)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), XorStringDecoder.decode(getStringTable(), 567, 4, 334))));
                buttonBaseY = ErrorLog.getScreenWidth();
                buttonBaseY = buttonBaseY - buttonBaseY / 3;
                scrollHeight = getLayerYs()[4] + 20;
                bannerX = getBossHealth() - 80;
                bannerY = getLayerYs()[4] + 40;
            } else if (level == 10) {
                StringBuffer buffer = new StringBuffer(GuardedAccessors.decode(getStringTable(), 573, 9, 3048));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(StateAccessors.decode(getStringTable(), 599, 1, 564)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), XorStringDecoder.decode(getStringTable(), 582, 4, 385))));
                StringBuffer buffer1 = new StringBuffer(BitWriter.decode(getStringTable(), 586, 9, 2290));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(XorStringDecoder.decode(getStringTable(), 600, 1, 2779)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), XorStringDecoder.decode(getStringTable(), 595, 4, 2180))));
                buttonBaseY = ErrorLog.getScreenWidth();
                buttonBaseY = buttonBaseY - buttonBaseY / 3;
                // Level 10 places the scroll 30 pixels above layer 1 and the banner at layer 1's
                // Y.
                scrollHeight = getLayerYs()[1] - 30;
                bannerX = getBossHealth() - 80;
                bannerY = getLayerYs()[1];
            } else if (level == 11) {
                StringBuffer buffer = new StringBuffer(StateAccessors.decode(getStringTable(), 601, 9, 1207));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(GameAccessor.decode(getStringTable(), 626, 1, 1299)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), BitWriter.decode(getStringTable(), 610, 4, 1237))));
                StringBuffer buffer1 = new StringBuffer(GuardedAccessors.decode(getStringTable(), 614, 8, 3173));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(AppContext.decode(getStringTable(), 627, 1, 993)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), GameAccessor.decode(getStringTable(), 622, 4, 2253))));
                // Level 11 sets no banner position, so bannerX and bannerY keep their earlier
                // values.
                buttonBaseY = ErrorLog.getScreenWidth() / 2 - 30;
                scrollHeight = getLayerYs()[2] - 30;
            } else if (level == 12) {
                // Level 12 only moves the buttons to lower rows; its images and other positions
                // stay as set earlier.
                buttonYs = new int[]{200, 170, 220, 150, 250};
            } else if (level == 16) {
                // Level 16 uses seven buttons at fixed xs, with ys placed relative to layer 2.
                buttonXs = new int[]{90, 170, 250, 320, 400, 450, 500};
                buttonYs = new int[]{getLayerYs()[2] + 5, getLayerYs()[2] - 20, getLayerYs()[2] - 50, getLayerYs()[2] - 30, getLayerYs()[2] - 50, getLayerYs()[2], getLayerYs()[2] - 40};
                bannerFrames = new Image[7];
                for (int j = 0; j < getExplosionImages().length; j++) {
                    // Each explosion image path embeds frame number 160, except indices 1 and 3,
                    // which use 161.
                    int frame = 160;
                    if (j == 1 || j == 3) {
                        frame = 161;
                    }
                    getExplosionImages()[j] = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(BitWriter.decode(getStringTable(), 628, 7, 1997)), frame), AppContext.decode(getStringTable(), 635, 4, 1545))));
                }
            } else {
                // Any other level clears both images and loads cachedImage from a prefix, the
                // level number and a suffix; cursorImage stays null.
                cachedImage = null;
                cursorImage = null;
                StringBuffer buffer = AppContext.appendInt(new StringBuffer(BitWriter.decode(getStringTable(), 639, 7, 686)), level);
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(ArrayUtil.decode(getStringTable(), 650, 1, 923)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), StateAccessors.decode(getStringTable(), 646, 4, 1161))));
                buttonBaseY = ErrorLog.getScreenWidth();
                buttonBaseY = buttonBaseY - buttonBaseY / 3;
                scrollHeight = getLayerYs()[2] - 30;
            }
            // Reached only when every step above finished without throwing.
            levelLoaded = false;
            levelLoaded = true;
        } catch (Exception e) {
            gameOver2 = false;
        }
    }

}
