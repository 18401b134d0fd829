/*
 * Loads the shared images and sprite sheets once, derives fixed layout points from the screen and
 * area size, and then runs a paged slot browser that shows five entries per page. The constructor
 * must run before any image accessor is read; getInstance builds it lazily through cachedInstance.
 * Input found in paint, by touch hit tests or by consumed key flags, goes through guarded static
 * wrappers (applyFrame, applyOffset, applyAlpha, resetState) to the private methods handleKey,
 * advanceScene, applyDelta and refreshSlots. These share the page fields cursorX and cursorY, the
 * cell index frameCounter and the row buffer from getCachedInts. paintBoard draws the panel, the
 * buttons, the current frame's details and the row of cells, and render refreshes the per-frame
 * bar and index values.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Log;
import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.Ref;
import main.Sound;
import main.Text;
import main.ValueAccessors;

/**
 * A screen built on AbstractGameScreen: paintBoard and paint override its hooks, and onShow
 * extends the inherited one by setting a flag first.
 */
public final class GameAssets extends AbstractGameScreen {

    public static Cursor idleFrame;

    public static int tileSize;

    public static int gridWidth;

    public static int barWidth;

    public static int barHeight;

    public static LimitedVector history;

    public static LimitedVector queue;

    private static GameAssets instance;

    private static boolean isPaused;

    private static Cursor selected;

    private static Cursor pendingFrame;

    private static Image backgroundImage, cursorImage, bgImage, tileImage, buttonImage, arrowImage, itemImage, fontImage,
            buttonImage2, cloudImage, highlightImage, overlayImage, coinImage, bulletImage;

    private static Image[] buttonImages;

    public static int bufferSize;

    /**
     * Set by paint's drag handling to the default tag or to 0, and read through getLives.
     */
    private static int lives;

    /**
     * Left x that centres the area horizontally on the screen, set once in the constructor.
     */
    private static int maxHealth;

    /**
     * Set by render, either to one less than rowOf(this) or to 0, depending on the random count.
     */
    private static int frameIndex;

    /**
     * Bar fill height in pixels, recomputed by render from the owner's progress.
     */
    private static int frameHeight;

    private static int frameCount2;

    private static int titleCount;

    private static int scaleFactor;

    private static int[] emptyOffsets, emptyFrames;

    private static int[][] frameTable, levelTable;

    private static int[] offsetList;

    private static int spacing;

    /**
     * Shared table that resource names and messages are decoded from, one slice per call given by
     * start, length and key. The constructor's slices are back to back: each one starts where the
     * one before ends, from 0 up to 238.
     */
    private static final short[] encodedStrings = new short[] {

            2163, 2094, 2109, 2104, 2109, 2094, 2163, 2157, 2155, 2162, 2092, 2098, 2107, 569, 612, 631, 626, 631, 612, 569, 549, 568, 614, 632, 625, 2841, 2884, 2903, 2898, 2903, 2884, 2841, 2820, 2821, 2840, 2886, 2904, 2897, 3211, 3286, 3269, 3264, 3269, 3286, 3211, 3220, 3210, 3284, 3274, 3267, 3195, 3110, 3125, 3120, 3125, 3110, 3195, 3173, 3194, 3108, 3130, 3123, 590, 531, 512, 517, 512, 531, 590, 595, 591, 529, 527, 518, 2994, 3055, 3068, 3065, 3068, 3055, 2994, 2988, 2986, 2995, 3053, 3059, 3066, 1082, 1127, 1140, 1137, 1140, 1127, 1082, 1057, 1083, 1125, 1147, 1138, 2093, 2160, 2147, 2150, 2147, 2160, 2093, 2103, 2092, 2162, 2156, 2149, 2686, 2595, 2608, 2613, 2608, 2595, 2686, 2663, 2687, 2593, 2623, 2614, 3122, 3183, 3196, 3193, 3196, 3183, 3122, 3116, 3113, 3123, 3181, 3187, 3194, 888, 805, 822, 819, 822, 805, 888, 870, 866, 889, 807, 825, 816, 2901, 2824, 2843, 2846, 2843, 2824, 2901, 2891, 2892, 2900, 2826, 2836, 2845, 2462, 2499, 2512, 2517, 2512, 2499, 2462, 2432, 2441, 2463, 2497, 2527, 2518, 428, 497, 482, 487, 482, 497, 428, 434, 442, 429, 499, 493, 484, 2668, 2609, 2594, 2599, 2594, 2609, 2668, 2673, 2675, 2669, 2611, 2605, 2596, 1509, 1464, 1451, 1454, 1451, 1464, 1509, 1528, 1531, 1508, 1466, 1444, 1453, 2491, 2534, 2549, 2544, 2549, 2534, 2491, 2470, 2470, 2490, 2532, 2554, 2547, 1165, 1232, 1219, 1222, 1219, 1232, 1165, 2235, 2277, 2299, 2290, 2838, 2860, 2932, 3038, 2697, 2696, 2761, 440, 485, 500, 508, 507, 481, 440, 487, 500, 497, 500, 454, 502, 487, 440, 507, 480, 505, 505, 431, 437, 1777, 1705, 1708, 1720, 1777, 1710, 1725, 1720, 1725, 1679, 1727, 1710, 1777, 1714, 1705, 1712, 1712, 1766, 1788

    };

    private int tileN;

    private int[] offsets;

    private int columnCount;

    private int stepSize;

    private int count = 0;

    private ScriptSystem scriptSys;

    private int activeIndex = 0;

    private int originY = 0;

    // Number of pages, five entries per page.
    private int cursorY;

    // Currently selected page, 1-based.
    private int cursorX;

    private int cursorOffset;

    static {
        // Zero-length arrays, so readers get an empty loop rather than a null.
        emptyOffsets = new int[0];
        emptyFrames = new int[0];
        // offsets from -2 to 2 around a centre index
        int[] steps = new int[5];
        steps[0] = -2;
        steps[1] = -1;
        // steps[2] keeps Java's default of 0, so the finished array reads -2, -1, 0, 1, 2.
        steps[3] = 1;
        steps[4] = 2;
        offsetList = steps;
    }

   public static int cornerX;
   public static int cornerY;
   public static int loadCount;
   public static int bonusCount;
   private static boolean initialized;
   private static Image cachedInstanceSlot;

   /**
    * Loads every image synchronously, so constructing the screen costs one load per resource. Each
    * call to getInstance that finds no cached instance repeats that cost.
    */
   public GameAssets() {
      initialized = true;
      // every resource name is decoded from the shared string table by offset, length and key
      Image mediumSheetImage = loadSprite(ObjectAccessors3.decode(encodedStrings(), 0, 13, 2140));
      Image largeSheetImage = loadSprite(ObjectAccessors2.decode(encodedStrings(), 13, 12, 534));
      Image smallSheetImage = loadSprite(ObjectAccessors3.decode(encodedStrings(), 25, 13, 2870));
      mediumSheet = new SpriteSheet(mediumSheetImage, 28, 28);
      largeSheet = new SpriteSheet(largeSheetImage, 30, 30);
      smallSheet = new SpriteSheet(smallSheetImage, 11, 11);
      backgroundImage = loadSprite(ObjectAccessors2.decode(encodedStrings(), 38, 12, 3236));
      cursorImage = loadSprite(ObjectAccessors3.decode(encodedStrings(), 50, 12, 3156));
      tileImage = loadSprite(ObjectAccessors2.decode(encodedStrings(), 62, 12, 609));
      buttonImage = loadSprite(TextCodec.decode(encodedStrings(), 74, 13, 2973));
      fontImage = loadSprite(TextCodec.decode(encodedStrings(), 87, 12, 1045));
      arrowImage = loadSprite(NameCodec.decode(encodedStrings(), 99, 12, 2050));
      itemImage = loadSprite(ObjectAccessors3.decode(encodedStrings(), 111, 12, 2641));
      buttonImages = new Image[7];

      // numbered images: a base name, the index offset by 7, then a suffix
      for(int index = 0; index < 7; ++index) {
         // Index 0 yields the number 7 between base and suffix, and index 6 yields 13, so seven
         // consecutively numbered files fill the array.
         getButtonImages()[index] = loadSprite(ObjectAccessors.asString(ValueAccessors.appendText(ObjectAccessors.appendNumber(new StringBuffer(ObjectAccessors3.decode(encodedStrings(), 227, 7, 1186)), index + 7), TextCodec.decode(encodedStrings(), 234, 4, 2197))));
      }

      buttonImage2 = loadSprite(TextCodec.decode(encodedStrings(), 123, 13, 3101));
      cloudImage = loadSprite(NameCodec.decode(encodedStrings(), 136, 13, 855));
      highlightImage = loadSprite(PathCodec.decode(encodedStrings(), 149, 13, 2938));
      buttonImage = loadSprite(ObjectAccessors2.decode(encodedStrings(), 162, 13, 2481));
      cachedInstanceSlot = loadSprite(PathCodec.decode(encodedStrings(), 175, 13, 387));
      coinImage = loadSprite(ObjectAccessors2.decode(encodedStrings(), 188, 13, 2627));
      bulletImage = loadSprite(PathCodec.decode(encodedStrings(), 201, 13, 1482));
      bgImage = loadSprite(NameCodec.decode(encodedStrings(), 214, 13, 2452));
      bestScore = 200;
      posX = 219;
      // Example: a screen width of 240 and an area width of 200 give 240 / 2 - 200 / 2 = 20.
      maxHealth = ObjectAccessors3.screenWidth() / 2 - areaWidth() / 2;
      // Example: a screen height of 320 and an area height of 200 give 320 - 200 / 2 = 220.
      panelHeight = ObjectAccessors2.screenHeight() - areaHeight() / 2;
      // Places the corner 81 pixels in from the area's right edge and 29 pixels below its top.
      cornerX = areaX() + areaWidth() - 81;
      cornerY = areaY() + 29;
      loadCount = 120;
      bonusCount = 80;
      // Three anchors: bottom-left, the caption centred horizontally just below mid-height, and
      // bottom-right. The middle x subtracts half the caption width so the text is centred on the
      // area.
      anchorPoints = new int[][]{{areaX() + 34, areaY() + areaHeight() - 42},
            {areaX() + areaWidth() / 2 - widthOf(caption()) / 2, areaY() + areaHeight() / 2 + 33},
            {areaX() + areaWidth() - 41, areaY() + areaHeight() - 42}};
      int[] firstMarker = {areaX() + 25, areaY() + areaHeight() - 82};
      int[] secondMarker = {areaX() + 57, areaY() + areaHeight() - 62};
      int left = areaX();
      int halfWidth = areaWidth() / 2;
      int top = areaY();
      int height = areaHeight();
      int[] fourthMarker = {areaX() + areaWidth() - 57 - 28, areaY() + areaHeight() - 62};
      int rightLeft = areaX();
      int width = areaWidth();
      int rightTop = areaY();
      int rightHeight = areaHeight();
      // The five markers mirror each other: an x offset from the left matches width minus the same
      // offset minus 28 from the right. Their y offsets above the bottom run 82, 62, 102, 62, 82,
      // so the middle marker sits highest.
      markerPoints = new int[][]{firstMarker, secondMarker,
            {left + halfWidth - 14, top + height - 102}, fourthMarker,
            {rightLeft + width - 25 - 28, rightTop + rightHeight - 82}};
      cursorPosition = new int[2];
      cursorIndex = 0;
      labelX = areaX() + 73;
      labelY = areaY() + areaHeight() / 2 + 5;
      footerY = areaY() + areaHeight() - 22;
      // Three slots 80 pixels apart around the centre minus 8. Example: area x 20 and width 200
      // give 32, 112 and 192.
      slotX = new int[]{areaX() + areaWidth() / 2 - 8 - 80,
            areaX() + areaWidth() / 2 - 8,
            areaX() + areaWidth() / 2 - 8 + 80};
      slotState = new int[3];
      scrollStart = ObjectAccessors3.baseOffset() + 10 + 70;
      scrollOffset = 0;
      firstCounter = new GameCounter(ObjectAccessors2.counterSeed());
      secondCounter = new GameCounter(ObjectAccessors2.counterSeed());
      currentMode = 1;
      nextMode = 2;
   }

    public static int bestScore;
    public static int posX;
    public static int panelHeight;

    private static int lastIndex2;

    /**
     * Index of the highlighted cell within the current five-entry row. applyDelta and paint's grid
     * hits change it, and getOffsetOf reads it.
     */
    private int frameCounter = 0;

    /**
     * getInstance2 yields cachedInstance only while SceneGuard.level() is negative. Otherwise it
     * yields null, so this builds a new instance and still returns null.
     */
    public static GameAssets getInstance() {
        if (getInstance2() == null) {
            cachedInstance = new GameAssets();
        }
        return getInstance2();
    }

    public static void setSceneCount(int index) {
        lastIndex2 = index;
    }

    /**
     * Phase 0 restarts browsing; phase 1 releases the current loader's entry; phase 2 flushes the
     * pending description. Any other phase, and every phase after its own work, ends with
     * ValueAccessors.flushAll().
     */
    private void advanceScene(int phase) {
        if (phase == 0) {
            // The flag is set to the opposite of isReady(), chosen before the page count below is
            // picked from the same test.
            initialized = !isReady();
            cursorX = 1;
            frameCounter = 0;
            if (isReady()) {
                // Page count is the entry count divided by five, rounded up. Example: 12 entries
                // give 12 / 5 = 2 plus 1 for the remainder, so 3 pages; 10 give 2; 0 give 0.
                cursorY = ScreenUtil.toCount(ObjectAccessors3.getStringTable()) / 5
                        + (ScreenUtil.toCount(ObjectAccessors3.getStringTable()) % 5 > 0 ? 1 : 0);
            } else {
                cursorY = ScreenUtil.toCount(ValueAccessors.getValue()) / 5
                        + (ScreenUtil.toCount(ValueAccessors.getValue()) % 5 > 0 ? 1 : 0);
            }
            // Refills the row buffer for page 1 before the load counter is cleared.
            resetState(this);
            loadCount = 0;
        } else if (phase == 1) {
            if (getCurrentLoader(this) != null) {
                // The release runs only when a loader exists, so phase 1 with no loader just
                // flushes.
                ObjectAccessors.releaseIfPositive(ObjectAccessors2.getCurrent(), 1,
                        ObjectAccessors3.getEntry(getCurrentLoader(this)));
            }
        } else if (phase == 2) {
            ScreenUtil.flushPending(ObjectAccessors3.getDescription());
        }
        ValueAccessors.flushAll();
    }

    // Moves one page back (code 0) or forward (any other code), clamped to the valid range.
    private void handleKey(int code) {
        // The page count is recomputed on every key so that entries added since the last call are
        // counted.
        if (isReady()) {
            cursorY = ScreenUtil.toCount(ObjectAccessors3.getStringTable()) / 5
                    + (ScreenUtil.toCount(ObjectAccessors3.getStringTable()) % 5 > 0 ? 1 : 0);
        } else {
            cursorY = ScreenUtil.toCount(ValueAccessors.getValue()) / 5
                    + (ScreenUtil.toCount(ValueAccessors.getValue()) % 5 > 0 ? 1 : 0);
        }
        int currentPage = getOffsetY(this);
        int target;
        if (code == 0) {
            if (getOffsetY(this) == 1) {
                return;
            }
            target = currentPage - 1;
            // The clamps keep the target between 1 and the capacity. Example: on page 3 of 3, code
            // 1 returns at once, while code 0 moves to page 2 and refreshes the slots.
            if (target <= 0) target = 1;
        } else {
            if (getOffsetY(this) == getCapacity(this)) {
                return;
            }
            target = currentPage + 1;
            if (target > getCapacity(this)) target = getCapacity(this);
        }
        // Slots are refilled only when the page actually changes.
        if (target != getOffsetY(this)) {
            cursorX = target;
            resetState(this);
        }
    }

    /**
     * Returns null whenever cells is empty. Otherwise o must be a String, or the cast throws
     * ClassCastException.
     */
    public static Image loadImage(Object o) {
        Image cachedImg;
        if (cells.getCount() > 0) {
            cachedImg = ImageLoader.load((String) o);
        } else {
            cachedImg = null;
        }
        return cachedImg;
    }

    /**
     * Replaces MIN_VALUE_FLAG with a fresh vector, then copies each non-null string-table item
     * whose index is 1 into the slots table. The loop bound is re-read on every pass.
     */
    public static void initStatics() {
        GameAssets.MIN_VALUE_FLAG = new LimitedVector(ObjectAccessors2.getVectorCapacity());
        int cellIdx = 0;
        while (cellIdx < slotTable.slotCount(ObjectAccessors3.getStringTable())) {
            SlotItem item = (SlotItem) cells.get(ObjectAccessors3.getStringTable(), cellIdx);
            if (item != null && ValueAccessors.getIndex(item) == 1) {
                slotTable.store(ValueAccessors.getSlots(), item);
            }
            ++cellIdx;
        }
    }

    /**
     * Value 0 moves the highlight one cell right and any other value one cell left, wrapping
     * across page edges. The row length comes from getCachedInts().
     */
    private void applyDelta(int value) {
        int newX = getOffsetOf(this);
        int newY = getOffsetY(this);
        if (value == 0) {
            newX = getOffsetOf(this) + 1;
        } else {
            newX = getOffsetOf(this) - 1;
        }
        // Past the last cell the highlight moves to cell 0 of the next page, or stays on the last
        // cell on the final page. Example: with a row of 5, cell 4 on page 1 of 3 moves to cell 0
        // on page 2.
        if (newX >= getCachedInts().length) {
            if (getOffsetY(this) < getLimit(this)) {
                newX = 0;
                newY = getOffsetY(this) + 1;
            } else {
                newX = getCachedInts().length - 1;
            }
        }
        // Before cell 0 the highlight moves to the last cell of the previous page, or stays at 0
        // on page 1.
        if (newX < 0) {
            if (getOffsetY(this) > 1) {
                newX = getCachedInts().length - 1;
                newY = getOffsetY(this) - 1;
            } else {
                newX = 0;
            }
        }
        // A new cell resets maxLives and loadCount, so scroll and loading restart for the new
        // entry.
        if (newX != getOffsetOf(this)) {
            this.frameCounter = newX;
            maxLives = 0;
            loadCount = 0;
        }
        if (newY != getOffsetY(this)) {
            this.cursorX = newY;
            resetState(this);
        }
    }

    /**
     * Copies the current page's five entries into the row buffer, which must hold at least five
     * ints. The string table is used instead of the slots when isSignOrDigitOrDot() is true.
     */
    private void refreshSlots() {
        LimitedVector table = ValueAccessors.getSlots();
        if (this.isSignOrDigitOrDot()) {
            table = ObjectAccessors3.getStringTable();
        }
        // Example: page 2 gives offset 5, so entries 5 to 9 fill buffer cells 0 to 4.
        int offset = (getOffsetY(this) - 1) * 5;
        int ci = offset;
        while (ci < offset + 5) {
            if (ci >= slotTable.slotCount(table)) {
                // Cells past the end of the table are marked -1. A null item leaves the cell's
                // earlier value in place.
                getCachedInts()[ci - offset] = -1;
            } else {
                SlotItem item = (SlotItem) cells.get(table, ci);
                if (item != null) {
                    getCachedInts()[ci - offset] = ObjectAccessors3.getDescription(item);
                }
            }
            ++ci;
        }
        ValueAccessors.flushPending();
    }

    /**
     * Moves the scroll by 12 pixels per step from getBaseX() and stores it in maxLives. Example:
     * base 30 and x = -1 give 18; base 30 and x = -3 give -6, which clamps to 0.
     */
    private void setSpriteIndex(int x) {
        int scroll = getBaseX() + x * 12;
        maxLives = scroll;
        if (scroll < 0) {
            maxLives = 0;
        }
        // clamp to the scroll limit of the selected entry
        if (getBaseX() > ObjectAccessors.getMaxScroll(slotTable.getEntry(getSelectedEntry(this)))) {
            maxLives = ObjectAccessors.getMaxScroll(slotTable.getEntry(getSelectedEntry(this)));
        }
    }

/**
 * Every accessor returns null or 0 when its guard fails, so callers cannot tell a failed guard
 * from an unset field.
 */
    // ── Static value fields ───────────────────────────────────────────────
    private static int   screenWidth;
    private static int[] emptyBuffer;
    private static int   active3;

    // ── Instance fields ───────────────────────────────────────────────────
    private int tokenIndex;

    // ── Static accessors ─────────────────────────────────────────────────
    // Each accessor hands out its value only while an external guard check holds.
    public static Cursor getSelectedFrame() {
        Cursor frame;
        if (ObjectAccessors3.getState() < 0) frame = selectedFrame;
        else frame = null;
        return frame;
    }

    public static Image getHighlightImage() {
        Image img;
        if (ValueAccessors.getFilterMode() < 0) img = highlightImage;
        else img = null;
        return img;
    }

    public static int getTokenIndex(Object obj) {
        int idx;
        if (TickCounter.getCounter() > 0) {
            GameAssets a = (GameAssets) obj;
            idx = a.tokenIndex;
        } else idx = 0;
        return idx;
    }

    /**
     * Unlike its neighbours, this guard passes on zero or above.
     */
    public static Image getCursorImage() {
        Image img;
        if (ObjectAccessors.getLevel() >= 0) img = cursorImage;
        else img = null;
        return img;
    }

    public static Cursor getPendingFrame() {
        Cursor frame;
        if (ObjectAccessors3.getState() < 0) frame = pendingFrame;
        else frame = null;
        return frame;
    }

    public static int getScreenWidth() {
        int w;
        if (ObjectAccessors3.getState() < 0) w = screenWidth;
        else w = 0;
        return w;
    }

    public static Image getItemImage() {
        Image img;
        if (ValueAccessors.getFilterMode() < 0) img = itemImage;
        else img = null;
        return img;
    }

    public static int getLives(Object obj) {
        int lives;
        if (ObjectAccessors2.getStatus() < 0) {
            GameAssets a = (GameAssets) obj;
            lives = a.lives;
        } else {
            lives = 0;
        }
        return lives;
    }

    public static Image getBackgroundImage() {
        Image img;
        if (ObjectAccessors3.getState() < 0) img = backgroundImage;
        else img = null;
        return img;
    }

    /**
     * This guard passes on zero as well, and obj must be a GameAssets or the cast throws.
     */
    public static AnimationFrame getLevelState(Object obj) {
        AnimationFrame af;
        if (ObjectAccessors2.getStatus() <= 0) {
            GameAssets a = (GameAssets) obj;
            af = a.levelState;
        } else {
            af = null;
        }
        return af;
    }

    /**
     * obj must be an AnimationFrame; the guard passes on zero or below.
     */
    public static int getFrameIndex(Object obj) {
        int idx;
        if (ValueAccessors.getFilterMode() <= 0) {
            AnimationFrame af = (AnimationFrame) obj;
            idx = af.frameIndex;
        } else {
            idx = 0;
        }
        return idx;
    }

    public static Image getTileImage() {
        Image img;
        if (RenderState.getPhase() < 0) img = tileImage;
        else img = null;
        return img;
    }

    public static int getActive3() {
        int val;
        if (ObjectAccessors3.getState() < 0) val = active3;
        else val = 0;
        return val;
    }

    public static int[] getEmptyBuffer() {
        int[] buf;
        if (ValueAccessors.getFilterMode() < 0) buf = emptyBuffer;
        else buf = null;
        return buf;
    }

    public static Image getBulletImage() {
        Image img;
        if (TickCounter.getCounter() > 0) img = bulletImage;
        else img = null;
        return img;
    }

    public static int LARGE;

    public static int ValueHolder;

    private static int screenHeight;

    private static int levelCount;

    private static int startX;

    private static int[][] collisionMap;

    private static int spawnPoints[];

    private int[] frameDurations;

    // Each accessor below only yields its value (or forwards the call) when its guard check passes.
    public static int[] getCachedInts(){return SceneGuard.level()<0?spawnPoints:null;}

    public static Image getImage(){return RenderGuard.level()>=0?arrowImage:null;}

    /**
     * paint calls this with 0 for the previous-page arrow and 1 for the next-page arrow.
     */
    public static void applyFrame(Object o,int i)
    {if(RenderGuard.level()>=0)((GameAssets) o).handleKey(i);}

    public static Image[] getFrameImages(){return SceneGuard.level()<0?buttonImages:null;}

    public static int getFrameIndex(){return RenderGuard.level()>0?levelCount:0;}

    public static int[][] getGridTable(){return ValueAccessors.currentValue()<0?collisionMap:null;}

    public static int getSceneIndex(){return RenderGuard.level()>0?startX:0;}

    /**
     * The guard value comes from calling releaseIfPositive(), so that call runs each time this
     * wrapper is used.
     */
    public static void applyFrameIndex(Object o,int i){if(0<ObjectAccessors.releaseIfPositive())((GameAssets) o).setSpriteIndex(i);}
    public static void applyOffset(Object o,int i){if(ObjectAccessors2.pendingCount()<=0)((GameAssets) o).advanceScene(i);}

    /**
     * Every page change goes through here, so the visible row is rebuilt only when this guard
     * passes.
     */
    public static void resetState(Object o){if(SceneGuard.level()<=0)((GameAssets) o).refreshSlots();}

    public static void applyAlpha(Object o,int i){if(ObjectAccessors.releaseIfPositive()>0)((GameAssets) o).applyDelta(i);}

    public static GameAssets getInstance2(){return SceneGuard.level()<0?cachedInstance:null;}

    public static int getOffsetOf(Object o){return SceneGuard.level()<=0?((GameAssets) o).frameCounter:0;}

    public static int[] getPixelData(Object o){return ObjectAccessors2.pendingCount()<0?((GameAssets) o).frameDurations:null;}

    public static short[]  getShortTable(){return ValueAccessors.currentValue()<0?packedTable:null;}

    public static int getMaxCount(){return ValueAccessors.currentValue()<=0?screenHeight:0;}

    private static Image iconImage;

    private static int startY;

    private static int state;

    // Number of rows of five entries needed to hold all frames.
    private int rowCount;

    private int uniqueId = 0;

    public static boolean isInitialized() {
        return ObjectAccessors.getCounter() >= 0 ? initialized : false;
    }

    public static int getMaxHealth() {
        return GuardState.getCounter() > 0 ? maxHealth : 0;
    }

    /**
     * Draws only while ValueAccessors.getCounter() is negative; the last int is forwarded
     * unchanged, and paintBoard always passes 0.
     */
    public static void drawImage(Object obj, Object obj1, int i, int i1, int i2) {
        if (ValueAccessors.getCounter() < 0) {
            ((GraphicsAdapter) obj).draw((Image) obj1, i, i1, i2);
        }
    }

    public static Image getFontImage() {
        return GuardState.getCounter() > 0 ? fontImage : null;
    }

    public static int getMaxLives() {
        return ValueAccessors.getCounter() < 0 ? maxLives : 0;
    }

    public static int getRowCount(Object obj) {
        return ObjectAccessors2.getCounter() <= 0 ? ((GameAssets) obj).rowCount : 0;
    }

    public static int getImageWidth(Object obj) {
        return ObjectAccessors2.getCounter() <= 0 ? ((Image) obj).getWidth() : 0;
    }

    public static void drawImageRegion(Object obj, Object obj1, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        if (GuardState.getCounter() >= 0) {
            ((GraphicsAdapter) obj).draw((Image) obj1, i, i1, i2, i3, i4, i5, i6, i7);
        }
    }

    public static int getStartY() {
        return ObjectAccessors2.getCounter() <= 0 ? startY : 0;
    }

    public static int getImageHeight(Object obj) {
        return ObjectAccessors.getCounter() > 0 ? ((Image) obj).getHeight() : 0;
    }

    /**
     * Stores the frame list and sets state, spacing and uniqueId, then registers the instance and
     * marks it initialized before counting rows. Because initialized is already true,
     * isInitialized() chooses the given frame list whenever its own guard holds.
     */
    public final void addToLayout(FrameList frame, int i, int t) {
        jumpFrame = frame;
        state = i;
        spacing = 1;

        this.uniqueId = 2;
        registerInstance(this);
        initialized = true;
        FrameUtils.reset();
        if (isInitialized()) {
            // Rows are the frame count divided by five, rounded up. Example: 7 frames give 7 / 5 =
            // 1 plus 1, so 2 rows.
            rowCount = (FrameUtils.count(frame) % 5 > 0 ? 1 : 0) + FrameUtils.count(frame) / 5;
        } else {
            rowCount = (FrameUtils.count(ValueAccessors.getDefaultList()) % 5 > 0 ? 1 : 0) + FrameUtils.count(ValueAccessors.getDefaultList()) / 5;
        }
    }

    private static Image boardImage;
    private static Image screenImage;

    /**
     * Paints the board
     */
    @Override
    public final void paintBoard(Canvas2 g) {
        // The whole paint sits in one try, so the first exception stops drawing for this frame and
        // is only logged.
        try {
            Painter.drawBackground(ObjectAccessors3.getScreen(), g);
            // Shifts the origin back by the scroll width and height, then applies the vertical
            // scroll, so later coordinates are in panel space.
            ObjectAccessors3.translate(g, -ObjectAccessors3.getWidth(), -ObjectAccessors.getHeight());
            ObjectAccessors3.translate(g, 0, Strings.getScrollY());
            Painter.resetClip(g);

            drawImage(g, getFrameImage(), getPanelX(), getPanelY(), 0);
            drawImage(g, getTitleImage(),
                    getPanelX() + getPanelWidth() / 2 - getImageWidth(getTitleImage()) / 2,
                    getPanelY() - getImageHeight(getTitleImage()) / 2 - 2, 0);
            // The clip limits the title overlay to getTitleBarWidth(this) pixels from its left
            // edge, so only that part of the overlay shows over the title.
            ValueAccessors.setClip(g,
                    getPanelX() + getPanelWidth() / 2 - getImageWidth(getTitleImage()) / 2 + 13,
                    getPanelY() - getImageHeight(getTitleImage()) / 2 + 3,
                    getTitleBarWidth(this),
                    getImageHeight(getTitleImage()));
            drawImage(g, getTitleOverlayImage(),
                    getPanelX() + getPanelWidth() / 2 - getImageWidth(getTitleImage()) / 2 + 13,
                    getPanelY() - getImageHeight(getTitleImage()) / 2 + 3, 0);
            Painter.resetClip(g);

            drawImage(g, getLeftButtonImage(), getButtonXs()[0], getButtonBaseY() + getButtonYOffsets()[0], 0);
            drawImage(g, getMiddleButtonImage(), getButtonXs()[1], getButtonBaseY() + getButtonYOffsets()[1], 0);
            drawImage(g, getRightButtonImage(), getButtonXs()[2], getButtonBaseY() + getButtonYOffsets()[2], 0);

            // Both branches draw the same 17 by 17 tile and differ only in frame: 0 when drawable,
            // 1 otherwise.
            if (isDrawable()) {
                Image image = getToggleImage();
                int x = getButtonXs()[1];
                int baseY = getButtonBaseY();
                drawTile(g, image, 0, 0, 17, 17, 0, x, getButtonYOffsets()[1] + baseY, 0);
            } else {
                Image image = getToggleImage();
                int x = getButtonXs()[1];
                int baseY = getButtonBaseY();
                drawTile(g, image, 0, 0, 17, 17, 1, x, getButtonYOffsets()[1] + baseY, 0);
            }
            if (currentFrame(this) != null) {
                // Clips the preview to the panel minus 30 pixels on each side and to the top half
                // of its height.
                ValueAccessors.setClip(g, getPanelX() + 30, getPanelY() + 13, getPanelWidth() - 60, getPanelHeight() / 2);
                AnimationFrame frame = currentFrame(this);
                int tileIndex = getTileIndex();
                int tileCount = getTileCount();
                // Advances one tile per paint and wraps. Example: with 4 tiles, index 3 becomes 4,
                // which is past the last index, so it resets to 0.
                frame.setFrameIndex = frameIndexOf(frame) + 1;
                if (frameIndexOf(frame) > getFrameTiles(frame).length - 1) {
                    frame.setFrameIndex = 0;
                }
                if (ValueAccessors.getFrameState(frame) == 0) {
                    if (ObjectAccessors3.getAnimations()[ObjectAccessors2.getSlot(Strings.getId(frame))] != null) {
                        if (Painter.getTile(ObjectAccessors3.getAnimations()[ObjectAccessors2.getSlot(Strings.getId(frame))]) != null) {
                            ObjectAccessors2.drawAnimationFrame(Painter.getTile(ObjectAccessors3.getAnimations()[ObjectAccessors2.getSlot(Strings.getId(frame))]), g, getFrameTiles(frame)[frameIndexOf(frame)], tileIndex, tileCount, 0, 0);
                        } else if (getTileDelay(frame) - ObjectAccessors.getTime() < 0L) {
                            frame.setDelay = ObjectAccessors.getTime() + 1500L;
                            ValueAccessors.resetFrame(Strings.getId(frame));
                        }
                    }
                } else if (ObjectAccessors.getModel(frame) != null) {
                    ObjectAccessors2.drawModel(ObjectAccessors.getModel(frame), g, tileIndex, tileCount, 1, getFrameTiles(frame)[frameIndexOf(frame)], true);
                }
                Painter.resetClip(g);

                ConstantSet tracking = Strings.getFont();

                String text;

                // A positive count is prefixed to the name as decoded text plus the number;
                // otherwise the default text is used.
                if (ObjectAccessors3.getCount(currentFrame(this)) > 0) {
                    text = ObjectAccessors.bufferToString(ValueAccessors.append(ObjectAccessors.appendInt(new StringBuffer(ObjectAccessors2.decode(getStringTable(), 238, 3, 2906)), ObjectAccessors3.getCount(currentFrame(this))), ObjectAccessors.decode(getStringTable(), 241, 1, 3070)));
                } else {
                    text = ObjectAccessors2.getDefaultText();
                }

                String result = ObjectAccessors.bufferToString(ValueAccessors.append(new StringBuffer(ValueAccessors.valueOf(text)), Painter.getName(currentFrame(this))));
                int num = getPanelX();

                ValueAccessors.drawString(tracking, g, result, getPanelWidth() / 2 + num, getPanelY() + 15, 2);

                ValueAccessors.drawString(Strings.getSmallFont(), g, ObjectAccessors.bufferToString(ObjectAccessors.appendInt(new StringBuffer(Strings.decode(getStringTable(), 242, 3, 2791)), Strings.getLevel(currentFrame(this)))), getPanelX() + 30, ObjectAccessors3.getTextY() - 2, 0);
                drawImage(g, getBarFrameImage(), getPanelX() + 36, ObjectAccessors3.getTextY() + 10, 0);
                // The overlay is clipped to a strip 7 wide and getMidX(this) tall that ends at
                // getCenterX(this), so only that portion of the bar shows.
                ValueAccessors.setClip(g, getPanelX() + 36, getCenterX(this) - getMidX(this), 7, getMidX(this));
                drawImage(g, getBarOverlayImage(), getPanelX() + 36, ObjectAccessors3.getTextY() + 10, 0);
                Painter.resetClip(g);
                drawImage(g, getLevelIcons()[ObjectAccessors3.getTypeIndex(currentFrame(this))], getPanelX() + 39 - 5 + 14, ObjectAccessors3.getTextY() + 12, 0);
            }
            ValueAccessors.setClip(g, Strings.getInfoX(), ObjectAccessors3.getTextY(), Painter.getClipWidth() + 5, Painter.getClipHeight() + 8);

            if (currentFrame(this) != null) {
                drawImage(g, getHeaderImage(), Strings.getInfoX(), ObjectAccessors3.getTextY(), 0);
            }
            Painter.resetClip(g);
            ValueAccessors.setClip(g, Strings.getInfoX(), ObjectAccessors3.getTextY() + 1, Painter.getClipWidth(), Painter.getClipHeight() + 5);

            if (currentFrame(this) != null && Painter.getAttachment(currentFrame(this)) != null) {
                if (Strings.getSprite(Painter.getAttachment(currentFrame(this))) != null) {
                    ValueAccessors.drawSprite(Painter.getAttachment(currentFrame(this)), g, getSpriteOffset());
                }
            }
            Painter.resetClip(g);
            // This works out to isDrawable() or more than five inventory entries, the case where
            // more than one page exists. Each arrow then shows only if a page lies in its
            // direction.
            if (!isDrawable() && Painter.getSize(ValueAccessors.getInventory()) > 5 || isDrawable()) {
                if (getStateLevel(this) > 1) {
                    drawImage(g, getPrevArrowImage(), getStatusFrame()[0][0], getStatusFrame()[0][1] + getLabelOffset(this)[0], 0);
                }
                if (getStateLevel(this) < getMaxLevel(this)) {
                    drawImage(g, getNextArrowImage(), getStatusFrame()[2][0], getStatusFrame()[2][1] + getLabelOffset(this)[1], 0);
                }
            }

            for (int i = 0; i < getRowCells().length; i++) {
                int liftY;
                int shiftY;
                int slotFrame;

                // The selected cell gets the highlight tile and is raised by the selected offset
                // minus 10, and its empty-slot sprite uses frame 1.
                if (i == getSelectedIndex(this)) {
                    liftY = getSelectedOffset(this);
                    drawImage(g, getSelectedTile(), getCellPositions()[i][0] + 10, getCellPositions()[i][1] + getSelectedOffset(this) + 29 - 10, 0);
                    shiftY = -10;
                    slotFrame = 1;
                } else {
                    slotFrame = 0;
                    shiftY = 0;
                    liftY = 0;
                }

                AnimationFrame frame = ObjectAccessors3.getFrame(ValueAccessors.getInventory(), getRowCells()[i]);
                // Drawable mode reads cells from the frame base instead of the inventory.
                if (isDrawable()) {
                    frame = ObjectAccessors3.getFrame(ObjectAccessors3.getFrameBase(), getRowCells()[i]);
                }

                if (frame != null) {
                    ObjectAccessors.drawSprite(getCellSprites(), ObjectAccessors3.getTypeIndex(frame), getCellPositions()[i][0], getCellPositions()[i][1] + liftY + shiftY, 0, 0, g);
                    Strings.drawIcon(g, Painter.getIconIndex(frame), getCellPositions()[i][0] + 14, getCellPositions()[i][1] + 14 + liftY + shiftY, 0, ObjectAccessors3.getFrameTag());
                    ObjectAccessors.drawDecoration(frame, g, getCellPositions()[i][0], getCellPositions()[i][1] + liftY + shiftY);

                    // Cells with a zero count get the empty overlay on top of the sprite; sprite 7
                    // marks the selection and sprite 8 marks tile kind 1.
                    if (ObjectAccessors3.getCount(frame) == 0) {
                        drawImage(g, getEmptyOverlayImage(), getCellPositions()[i][0], getCellPositions()[i][1] + liftY + shiftY, 0);
                    }

                    if (i == getSelectedIndex(this)) {
                        ObjectAccessors.drawSprite(getCellSprites(), 7, getCellPositions()[i][0], getCellPositions()[i][1] + liftY + shiftY, 0, 0, g);
                    }

                    if (ValueAccessors.getTileKindOf(frame) == 1) {
                        ObjectAccessors.drawSprite(getCellSprites(), 8, getCellPositions()[i][0], getCellPositions()[i][1] + liftY + shiftY, 0, 0, g);
                    }
                } else {
                    // Empty cells draw the slot sprite one pixel up and to the left of the cell
                    // position.
                    ObjectAccessors.drawSprite(getEmptySlotSprites(), slotFrame, getCellPositions()[i][0] - 1, getCellPositions()[i][1] - 1 + liftY + shiftY, 0, 0, g);
                }
            }
        } catch (Exception e) {
            ObjectAccessors.logError(Painter.getErrorTag(), ObjectAccessors.bufferToString(ValueAccessors.append(new StringBuffer(ObjectAccessors2.decode(getStringTable(), 245, 21, 405)), Strings.describeError(e))));
        }
    }

	public static int primaryValue;
	public static int secondaryValue;
	public static int BinarySearcher;

	private static Image cachedImage;

	/**
	 * The flag is set before the inherited onShow runs, so that code already sees it as started.
	 */
	public final void onShow() {
		Flags.started = true;
		super.onShow();
	}

	public final void render() {
		try {
			// capped at 80
			if (Rng.next() < 80) {
				// Two draws are taken: the first decides whether to update, and the second plus 4
				// becomes the value, capped. Example: 78 becomes 82, which is capped to 80.
				int i = Rng.next() + 4;
				BinarySearcher = i;
				if (i > 80) {
					BinarySearcher = 80;
				}
			}
			levelState = Text.getStringTable(Ref.defaultKey(), cachedInts()[offsetOf(this)]);
			// The entry chosen by the default key is replaced by the RNG one when a buffer exists.
			if (hasBuffer()) {
				levelState = Text.getStringTable(Text.getRNG(), cachedInts()[offsetOf(this)]);
			}
			Sound.getDifficultyLevel(Text.current());
			// Count residues 0 to 5 that are even select the last row, residues 6 to 9 reset to 0,
			// and odd residues below 6 leave the index unchanged.
			if (Rng.count() % 10 < 6) {
				if (Rng.count() % 2 == 0) {
					frameIndex = rowOf(this) - 1;
				}
			} else {
				frameIndex = 0;
			}
			if (barOwner(this) != null) {
				// percentage of progress, scaled to the image size
				frameHeight = Ref.progressOf(barOwner(this))
						* 100
						/ Sound.maxProgressOf(barOwner(this))
						* heightOf(panelImage())
						/ 100;
				barWidth = totalWidth()
						* 100
						/ Rng.maxFor(Text.getRNG())
						* widthOf(panel2Image())
						/ 100;
			}
		} catch (Exception e) {
			Log.report(Rng.current(),
					Log.format(Ref.wrap(new StringBuffer(Sound.concat(shortTable(), 266, 19, 1756)),
							Errors.describe(e))));
		}
	}

	@Override
	public final void paint()
	{
		// All input handling is skipped while ObjectAccessors.isActive() is true.
		if (!ObjectAccessors.isActive()) {
			if (ValueAccessors.isEnabled() && !Engine.isBlocked(Engine.getDirection()) && !ObjectAccessors.isReady(ValueAccessors.getSpeed())) {
				if (ObjectAccessors.isVisible()) {
					// Touching one of the five 30 by 30 grid cells moves the highlight there and
					// restarts loading. The move happens only on a visible, active touch, and only
					// if the cell differs from the current one.
					for (int i = 0; i < 5; i++) {
						if (ObjectAccessors2.intersects(getGridTable()[i][0], getGridTable()[i][1], 30, 30)) {
							if ((ObjectAccessors.isVisible()) && Engine.isActive()) {
								if (i != getOffsetOf(this)) {
									this.frameCounter = i;
									loadCount = 0;
								}
							}
						}
					}
					// Arrow hit areas are 20 by 20, padded 5 pixels around the arrow position. A
					// press sets the arrow's flag for highlighting, and a release pages through
					// handleKey and clears the flag again.
					if (ObjectAccessors2.intersects(getRects()[0][0] - 5, getRects()[0][1] - 5, 20, 20)) {
						if (Sprites.isReady()) {
							getFlags(this)[0] = 1;
						}
						if (ObjectAccessors.isVisible()) {
							if (Engine.isActive()) {
								applyFrame(this, 0);
								getFlags(this)[0] = 0;
							}
						}
					}
					if (ObjectAccessors2.intersects(getRects()[2][0] - 5, getRects()[2][1] - 5, 20, 20)) {
						if (Sprites.isReady()) {
							getFlags(this)[1] = 1;
						}
						if (ObjectAccessors.isVisible()) {
							if (Engine.isActive()) {
								applyFrame(this, 1);
								getFlags(this)[1] = 0;
							}
						}
					}
					// Each level button runs advanceScene with its own index as the phase.
					for (int i = 0; i < getLevelData().length; i+=1) {
						if (ObjectAccessors2.intersects(getLevelData()[i] - 5, getMapGrid() - 5, 20, 20)) {
							if (Sprites.isReady()) {
								getLevelCount()[i] = 1;
							}
							if (ObjectAccessors.isVisible()) {
								if (Engine.isActive()) {
									applyOffset(this, i);
									getLevelCount()[i] = 0;
								}
								
							}
						}
						
					}
				} else {
					// When not visible, three level flags and two arrow flags are cleared, so
					// getLevelCount() must hold at least three entries.
					getLevelCount()[0] = 0;
					getLevelCount()[1] = 0;
					getLevelCount()[2] = 0;
					getFlags(this)[0] = 0;
					getFlags(this)[1] = 0;
				}
				// Inside the scroll strip, a locked drag records a base tag on state 0 and derives
				// baseIndex from it. panelHeight is set to 0 or to the row limit when getCurrent()
				// falls outside that range.
				if (ObjectAccessors2.intersects(Sprites.getCount(), 0, Engine.getLimit(), ObjectAccessors3.getTop() + Engine.getStep())) {
					if (ValueAccessors.isLocked()) {
						if (getState(this) == 0) {
							lives = ObjectAccessors3.getDefaultTag();
						}
						this.baseIndex = (getState(this) - ObjectAccessors3.getDefaultTag());
						if (getTotal(this) != 0) {
							panelHeight = (getCurrent() + getTotal(this));
							lives = ObjectAccessors3.getDefaultTag();
						}
						
						if (getCurrent() < 0) {
							panelHeight = 0;
						}
						if (getCurrent() > ObjectAccessors.getLimit(Engine.getAmount(getRows(this)))) {
							panelHeight = ObjectAccessors.getLimit(Engine.getAmount(getRows(this)));
						}
					} else {
						lives = 0;
						lives = 0;
					}
				}
			}
			// Each key flag is cleared before its action, so one press fires one action. Flags 8
			// and 2 scroll by +1 and -1, flag 4 moves the highlight left, and flag 6 moves it
			// right.
			if (Sprites.getFlagsOf()[8]) {
				Sprites.getFlagsOf()[8] = false;
				setSpriteIndex(this, 1);
			}
			if (Sprites.getFlagsOf()[2]) {
				Sprites.getFlagsOf()[2] = false;
				setSpriteIndex(this, -1);
			}
			if (Sprites.getFlagsOf()[4]) {
				Sprites.getFlagsOf()[4] = false;
				applyAlpha(this, 1);
			}
			if (Sprites.getFlagsOf()[6]) {
				Sprites.getFlagsOf()[6] = false;
				applyAlpha(this, 0);
			}
			if (Sprites.getFlagsOf()[12]) {
				Sprites.getFlagsOf()[12] = false;
				applyOffset(this, 0);
			}
			if (Sprites.getFlagsOf()[5]) {
				Sprites.getFlagsOf()[5] = false;
				applyOffset(this, 1);
			}
			// Flag 13 is not cleared here, so phase 2 repeats on every call while it stays set.
			if (Sprites.getFlagsOf()[13]) {
				applyOffset(this, 2);
			}
			ObjectAccessors2.endFrame();
		}
	}
	/**
	 * Current scroll value: setSpriteIndex sets it, applyDelta resets it to 0, and getMaxLives
	 * reads it.
	 */
	public static int maxLives;
	/**
	 * Drag offset from the recorded base tag, set in paint.
	 */
	private int baseIndex = 0;
}
