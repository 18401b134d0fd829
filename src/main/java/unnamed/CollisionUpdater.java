/*
 * Runs one animated results screen: it builds its layout and images, lays out samples and slots,
 * steps sprites through a phase sequence on each update, and draws them with a status bar, buttons
 * and a popup. The field phase is the shared state between ticks: update moves it from 0 through
 * 5, and each phase reads the sprite entries and counters that the earlier phases left behind.
 * loadSamples resets the per-run fields, calls reset and shows the screen; renderFrame only reads
 * state. Most static methods take the instance as an Object, cast it, and return a field or call a
 * method only when an outside guard value passes, and otherwise return the type's default.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Common;
import main.Engine;
import main.Gfx;

/**
 * Plugged into the engine through BaseCanvas and Renderable, so update, renderFrame, stop and
 * handleMessage are called from outside rather than from within this class.
 */
public final class CollisionUpdater extends BaseCanvas
  implements Renderable
{
  /**
   * Assigned by getInstance whenever GameScreen reports no instance.
   */
  public static CollisionUpdater instance;
  private byte channelByte = 0;
  private byte modeByte;
  private StreamBuffer[] stepArray;
  /**
   * Static, so every construction overwrites the value shared by all instances; set to the display
   * height minus 41.
   */
  private static int lineHeight;
  /**
   * Static two-slot array, replaced on each construction: slot 0 is fixed at 16 and slot 1 is the
   * canvas width minus 40.
   */
  private static int[] columnWidths;
  private int frameCount;
  private int scrollX;
  private int scrollY;
  private int tileCount;
  private int panelWidth;
  private int panelHeight;
  private int boardWidth;
  private int boardHeight;
  private int spriteWidth;
  private int spriteHeight;
  private int levelCount;
  private int maxLevel;
  private int difficulty;
  private int lives = 0;
  private int score = 0;
  private int timerValue;
  private int hudX;
  private int hudY;
  private int combo;
  private int state;
  private int[] offsetTable;
  private int[] rowLengths;
  private short[] tileIndices;
  private int[] cellValues;
  private static RecordRef recordRef;
  private static RecordRef altRecordRef;
  private static Image defaultImage;
  private static Image cursorImage;
  /**
   * The offset and length pairs passed to the decode calls in this class (0/10, 10/10, 20/10,
   * 30/11, 41/11, 52/1, 53/1, 54/1, 55/14, 69/12) cover this table's 81 entries end to end, with
   * no gaps and no overlap.
   */
  private static final short[] encodedTable = { 2756, 2702, 2756, 2702, 2740, 2778, 2757, 2715, 2693, 2700, 811, 865, 811, 865, 859, 820, 810, 884, 874, 867, 455, 397, 455, 397, 439, 474, 454, 408, 390, 399, 1604, 1550, 1604, 1541, 1566, 1567, 1625, 1605, 1563, 1541, 1548, 1283, 1353, 1283, 1346, 1369, 1368, 1311, 1282, 1372, 1346, 1355, 3036, 559, 1271, 2939, 2854, 2871, 2879, 2872, 2850, 2939, 2939, 2872, 2851, 2874, 2874, 2924, 2934, 1244, 1156, 1153, 1173, 1244, 1244, 1183, 1156, 1181, 1181, 1227, 1233 };

  private short[] indexTable;

  private long startTime;
  private long lastTime;
  private boolean isPaused;
  private boolean isGameOver;
  private boolean solved;
  private short flashTime;
  /**
   * Twenty-one entries: twenty 19s followed by a single 20.
   */
  private byte[] cycleSteps = { 19, 

    19, 19, 19, 19, 19, 19, 
    19, 19, 19, 19, 19, 19, 
    19, 19, 19, 19, 19, 19, 
    19, 20 };

  /**
   * Twelve entries in runs of three, so entry i equals i / 3; for example index 7 gives 2. Handed
   * out by rowTypesOf.
   */
  private byte[] rowTypes = { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3 };

  /**
   * Sets the static layout metrics and the images before the instance fields that depend on them.
   */
  public CollisionUpdater()
  {
    columnWidths = new int[2];
    columnWidths[0] = 16;
    // For a display 320 pixels high this gives 279.
    lineHeight = DisplayMetrics.getHeight() - 41;
    getColumnWidths()[1] = (CanvasMetrics.getWidth() - 40);
    // Each RecordRef and image comes from a separate slice of the table, decoded with its own key;
    // the two trailing ints go to the RecordRef constructor unchanged.
    recordRef = new RecordRef(toImage(StringDecoder.decode(toTable(), 0, 10, 2795)), 30, 30);
    altRecordRef = new RecordRef(toImage(GameUtil.decode(toTable(), 10, 10, 772)), 68, 65);
    new RecordRef(toImage(main.TextDecoder.decode(toTable(), 20, 10, 488)), 66, 70);

    defaultImage = toImage(StringDecoder.decode(toTable(), 30, 11, 1643));
    cursorImage = toImage(main.TextDecoder.decode(toTable(), 41, 11, 1324));
    // Returned by getDifficulty while PathGuard reads zero or less.
    this.difficulty = 230;

    // centered horizontally
    this.spriteWidth = (GameUtil.getCenterX() - length(this) / 2);
    // spriteWidth is centre x minus half of length(this); for a centre of 120 and a length of 60
    // it is 90.
    this.spriteHeight = 40;
    // Negative by the full height(this), so this value begins one whole height below zero.
    this.hudY = -height(this);
  }

/**
 * Set to 2 by setState when it schedules a frame and to 3 by setFrames.
 */
private byte frameIndex = (byte) 0;
/**
 * Written only by checkCollision, just before it is read back through getCursorIndex.
 */
private int cursorIndex;
private int cooldown;
private int counter;
/**
 * Tick value written by setState: the current tick plus a random 2000 to 3000.
 */
private long deadline;

/**
 * Builds a new CollisionUpdater into instance when GameScreen.getInstance() is null; the caller
 * gets whatever GameScreen.getInstance() returns after that.
 */
public static CollisionUpdater getInstance() {
if (GameScreen.getInstance() == null) {
instance = new CollisionUpdater();
}
return GameScreen.getInstance();
}

    /**
     * Acts only when the sound for frame entry index is not playing. It then either shows a
     * composed text message or records index as the cursor and re-rolls that frame's flag byte.
     */
    private void checkCollision(int index)
    {
       if(!SoundPlayer.isPlaying(getFrameTable(this)[index]))
        {
             // Every sound is stopped before the elapsed time is read, so no other sound carries
             // on through the message.
             SoundPlayer.stopAll();

         // The flag byte picks the clock: 0 reads FrameTimer, and any other value reads
         // SoundPlayer.
         long elapsed = getFlagByte(this) == 0 ?
         FrameTimer.getElapsed(Game.readTime()) : SoundPlayer.getElapsed(Game.readTime());
        // The message needs both conditions: the capped match count must reach getMin, and elapsed
        // must still be inside the window of getCursor plus getStep. For example, a cursor of 100
        // and a step of 20 let an elapsed value of 119 through but not 120.
        if ((getParity(this) >= getMin(this)) &&
         (elapsed < getCursor(this) + getStep(this)))
          {
           // Label text, then a one-entry slice decoded from table offset 52, then the warning or
           // alert text picked by the same flag byte as the clock.
           StringBuffer buffer = main.Screen.append(new StringBuffer(ResourceReader.readText(Game.getLabel())),
           Game.drawText(getTime(), 52, 1, 3068));
               String s;

            if(getFlagByte(this) == 0)
            s= GameScreen.getWarningText();
            else
            s= GameScreen.getAlertText();
           String text = ResourceReader.formatText(main.Screen.append(buffer, s));
 Game.drawString(Game.getLabelX(), text, 0);
         }
         else
         {
             // Must be stored before the next line, which finds the frame entry again through
             // getCursorIndex.
             cursorIndex = index;
             // base value with a small random offset
             getFrameTable(this)[getCursorIndex(this)].flagByte = getBaseFrame(this) + main.Screen.range(-3, 3);
         }
       }
     }

 /**
  * A new state is just stored. Passing the current state again triggers an action instead: 0 may
  * schedule a frame or set frames, and any other value unpauses and resets the current Screen
  * state.
  */
 private void setState(int newState)
    {
        if ((getState(this) != newState))
       {
             state = newState;
       }
       else if (newState == 0)
       {
           // Below two cooldown steps, a frame is scheduled only when the capped match count plus
           // getDelay is positive.
           if(getCooldown(this) < 2)
         {
           if( (getParity(this) + getDelay(this))> 0)
           {
                  frameIndex = (byte)2;
           SoundPlayer.stopAll();
              // Uses entry 13 of the frame data, so that array needs at least 14 entries.
              FrameTimer.scheduleFrame(Game.readTime(), GameScreen.getFrameData()[13], 0);
                    deadline = (Game.getTick() + main.Screen.range(2000, 3000));
           }
         } else
          if(getCounter(this) == (Game.getMaxCount()/3))
           {
            Game.setFrames(GameScreen.getTimeTable(),(getFlagByte(this)), (byte)0);
           }
       }
            else {
              // Reached only when newState equals the current state and is not 0; for example,
              // calling setState(1) while in state 1.
              main.Screen.getCurrentState().paused = false;
              main.Screen.reset(main.Screen.getCurrentState());
            }
     }

    /**
     * A plain int field that shares its name with the countMatches method; loadSamples sets it
     * from the screen size.
     */
    private int countMatches;

    private int angle;

    private int generation;

    /**
     * Written by locateSlot and cleared to 0 by loadSamples.
     */
    private int bonus;

    private int bitCount;

    private int bestLength;

    /**
     * Set in phase 5 of update to getStep plus one.
     */
    private int limit;

    /**
     * Allocated with one slot per sample in loadSamples and filled with the horizontal circle
     * offsets.
     */
    private int[] samples;

    /**
     * Holds the x positions that loadSamples works out for each sample point.
     */
    private int[] buffer;

    // Counts the set frame records, capped at the threshold
    private byte countMatches() {
        int i = 0;
        byte count = 0;
        for (; i < FrameRecord(this).length; i++) {
            if (Bits.isSet(FrameRecord(this)[i])) {
                count++;
            }
        }
        // For example, 7 set records with a threshold of 5 return 5, while 3 set records return 3.
        if (count > getThreshold(this)) {
            count = (byte) getThreshold(this);
        }
        return count;
    }

    // Counts the set frame records minus the parity, never below zero
    private byte minMatchCount() {
        int max = 0;
        byte threshold;
        byte count = 0;
        for (int sum = 0; sum < FrameRecord(this).length; sum++) {
            if (Bits.isSet(FrameRecord(this)[sum])) {
                count++;
            }
        }
        threshold = (byte) (count - getParity(this));
        if (threshold <= 0) {
            // max is always 0 here, so a zero or negative difference comes back as 0.
            threshold = (byte) max;
        }
        return threshold;
    }

    /**
     * Finds the table entry whose key matches this one and stores its pick value in bonus.
     */
    private void locateSlot() {
        int i = 0;
        // Skips null entries and stops at the first key that matches, so later duplicates never
        // count. If nothing matches, bonus keeps its earlier value.
        while ( i < Tables.position(Tables.source()).length) {
            if (Tables.position(Tables.source())[i] != null) {
                if (Tables.keyOf(Tables.recordOf(Tables.position(Tables.source())[i])) == getKey(this)) {
                    bonus = Config.pick(Tables.position(Tables.source())[i]);
                    return;
                }
            }
            i++;
        }
    }

    /**
     * Returns the samples array, despite the getter's name, when Config.level() is negative.
     */
    public static int[] getSlots(final Object monitor) {
        return(Config.level() < 0 ? ((CollisionUpdater) monitor).samples : null);
    }

    public static long getStamp(final Object monitor) {
        return(Stamps.current() < 0 ? ((CollisionUpdater) monitor).lastTime : 0L);
    }

    public static short[] getShortTable() {
        return(Tables.size() > 0 ? shortTable : null);
    }

    /**
     * Forwards to applyLimit only while Config.level() is negative; otherwise the call does
     * nothing.
     */
    public static void setLimit(final Object target, final int limit) {
        if (Config.level() < 0) ((CollisionUpdater) target).applyLimit(limit);
    }

    /**
     * Reads bitCount; checkCollision uses this as the start of its timing window.
     */
    public static int getCursor(final Object firing) {
        return(Stamps.current() <= 0 ? ((CollisionUpdater) firing).bitCount : 0);
    }

    public static int[] getBuffer(final Object visibility) {
        return(Stamps.current() < 0 ? ((CollisionUpdater) visibility).buffer : null);
    }

    public static int getCount(final Object quorum) {
        return(Counter.value() > 0 ? ((CollisionUpdater) quorum).combo : 0);
    }

    /**
     * Runs countMatches, so the result is the capped set-record count. checkCollision, setState
     * and minMatchCount all read it.
     */
    public static byte getParity(final Object changes) {
        return(Config.level() <= 0 ? ((CollisionUpdater) changes).countMatches() : 0);
    }

// Static accessors; each one only reads the field when its guard's state check passes.
    private static int startDelay;
    private int tickCount;
    private int alpha;
    private int height;
    private int lastY;
    private int digitImage = 0;
    private int[] yPositions;

    /**
     * The argument must be a String path, because it is cast before loading.
     */
    public static Image loadImage(Object object) {
        Image image = null;
        if (FlowGuard.value() >= 0) {
            image = ImageLoader.load((String)object);
        }
        return image;
    }

    /**
     * The guards differ in strictness. A guard reading of exactly 0 passes the >= 0 and <= 0
     * checks but fails the < 0 ones, so getHeight reads the field while getBytes returns null.
     */
    public static int getHeight(Object object) {
        int n = 0;
        if (FlowGuard.value() >= 0) {
            n = ((CollisionUpdater)object).height;
        }
        return n;
    }

    public static byte[] getBytes(Object object) {
        byte[] byArray = null;
        if (BranchGuard.value() < 0) {
            byArray = ((CollisionUpdater)object).frameBytes;
        }
        return byArray;
    }

    public static int getDifficulty(Object object) {
        int n = 0;
        if (PathGuard.value() <= 0) {
            n = ((CollisionUpdater)object).difficulty;
        }
        return n;
    }

    public static int getLastY(Object object) {
        int n = 0;
        if (FlowGuard.value() >= 0) {
            n = ((CollisionUpdater)object).lastY;
        }
        return n;
    }

    public static int getAlpha(Object object) {
        int n = 0;
        if (BranchGuard.value() <= 0) {
            n = ((CollisionUpdater)object).alpha;
        }
        return n;
    }

    public static int getDigitImage(Object object) {
        int n = 0;
        if (StepGuard.value() < 0) {
            n = ((CollisionUpdater)object).digitImage;
        }
        return n;
    }

    public static int getBestLength(Object object) {
        int n = 0;
        if (BranchGuard.value() < 0) {
            n = ((CollisionUpdater)object).bestLength;
        }
        return n;
    }

    public static int[] getYPositions(Object object) {
        int[] nArray = null;
        if (FlowGuard.value() >= 0) {
            nArray = ((CollisionUpdater)object).yPositions;
        }
        return nArray;
    }

    public static int getAngle(Object object) {
        int n = 0;
        if (BranchGuard.value() <= 0) {
            n = ((CollisionUpdater)object).angle;
        }
        return n;
    }

    /**
     * Passes the three ints straight through as the x, y and anchor arguments of
     * Painter.drawImage.
     */
    public static void drawFrame(Object object, Object object2, int n, int n2, int n3) {
        if (StepGuard.value() <= 0) {
            ((Painter)object).drawImage((Image)object2, n, n2, n3);
        }
    }

    public static int getTickCount(Object object) {
        int n = 0;
        if (PathGuard.value() < 0) {
            n = ((CollisionUpdater)object).tickCount;
        }
        return n;
    }

    /**
     * Reads the static startDelay, so it needs no instance.
     */
    public static int getStartDelay() {
        int n = 0;
        if (TickGuard.value() >= 0) {
            n = startDelay;
        }
        return n;
    }

    public static Frame[] getFrames(Object object) {
        Frame[] frames = null;
        if (RouteGuard.value() < 0) {
            frames = ((CollisionUpdater)object).frameTable;
        }
        return frames;
    }

    public static short[] getTileIndices(Object object) {
        short[] sArray = null;
        if (RouteGuard.value() <= 0) {
            sArray = ((CollisionUpdater)object).tileIndices;
        }
        return sArray;
    }

/**
 * Holds per-instance state. The static methods below read that state or call
 * into an instance passed as {@code Object}; each access goes through an
 * external check and falls back to a default value when the check fails.
 */
    private static int[] sharedTable;
    /**
     * The fields from here on are read through the accessors below and written by loadSamples and
     * update.
     */
    private byte stateCode = (byte) 0;
    private int phaseValue;
    private int resetCount;
    private int level;
    private int offset;
    private int baseValue;
    private int flags;
    private int[] values;
    private long timestamp;
    private boolean active;
    private boolean finished;
    private short step;

    public static int getScore(Object o) {
        int i;
        if (Gate.level() <= 0) {
            i = ((CollisionUpdater) o).score;
        } else {
            i = 0;
        }
        return i;
    }

    public static long getTimestamp(Object o) {
        long l;
        if (Toggle.state() <= 0) {
            l = ((CollisionUpdater) o).timestamp;
        } else {
            l = 0L;
        }
        return l;
    }

    public static int[] getSharedTable() {
        int[] is;
        if (Toggle.state() <= 0) {
            is = sharedTable;
        } else {
            is = null;
        }
        return is;
    }

    public static int getLevel(Object o) {
        int i;
        if (Toggle.state() <= 0) {
            i = ((CollisionUpdater) o).level;
        } else {
            i = 0;
        }
        return i;
    }

    public static int[] getValues(Object o) {
        int[] is;
        if (Latch.value() <= 0) {
            is = ((CollisionUpdater) o).values;
        } else {
            is = null;
        }
        return is;
    }

    /**
     * Runs reset on the instance only while the signal strength is zero or more.
     */
    public static void callReset(Object o) {
        if (Signal.strength() >= 0) {
            ((CollisionUpdater) o).reset();
        }
    }

    public static void callApplyState(Object o, int i) {
        if (Gate.level() <= 0) {
            ((CollisionUpdater) o).applyState(i);
        }
    }

    public static SharedState getSharedState() {
        SharedState state;
        if (Toggle.state() <= 0) {
            state = sharedState;
        } else {
            state = null;
        }
        return state;
    }

    public static boolean isActive(Object o) {
        boolean z;
        if (Marker.position() >= 0) {
            z = ((CollisionUpdater) o).active;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Uses a strict < 0 guard. update wraps sprite frames against this value, so whenever it
     * returns 0 every frame number is reset to 0 on every tick.
     */
    public static int getFrameCount(Object o) {
        int i;
        if (Toggle.state() < 0) {
            i = ((CollisionUpdater) o).frameCount;
        } else {
            i = 0;
        }
        return i;
    }

    public static boolean isFinished(Object o) {
        boolean z;
        if (Toggle.state() <= 0) {
            z = ((CollisionUpdater) o).finished;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * setState compares this value with Game.getMaxCount() / 3.
     */
    public static int getCounter(Object o) {
        int i;
        if (Beacon.reading() <= 0) {
            i = ((CollisionUpdater) o).counter;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * When the guard fails it returns 0, which the caller cannot tell apart from a computed state
     * of 0.
     */
    public static byte callComputeState(Object o) {
        byte b;
        if (Signal.strength() >= 0) {
            b = ((CollisionUpdater) o).computeState();
        } else {
            b = 0;
        }
        return b;
    }

    public static byte getStateCode(Object o) {
        byte b;
        if (Gate.level() < 0) {
            b = ((CollisionUpdater) o).stateCode;
        } else {
            b = 0;
        }
        return b;
    }

    /**
     * Serves both as the width of checkCollision's timing window and as the per-tick growth in
     * phase 5 of update.
     */
    public static short getStep(Object o) {
        short s;
        if (Gate.level() <= 0) {
            s = ((CollisionUpdater) o).step;
        } else {
            s = 0;
        }
        return s;
    }

    private byte flagByte;
    private int charOffset;
    private int offsetY;
    private int lastX;
    private static Image bannerImage;

    /**
     * Accepts every message and ignores it.
     */
    @Override
    public final void handleMessage(int param, Object entity) {}

    // Each accessor reads its value only while its guard holds, else returns the type's default.
    public static byte flagByteOf(Object entity) {
        return Counter.count() > 0 ? ((CollisionUpdater) entity).flagByte : 0;
    }

    public static int charOffsetOf(Object entity) {
        return Cursor.remaining() <= 0 ? ((CollisionUpdater) entity).charOffset : 0;
    }

    public static Attachment findEnemySprite() {
        return Lookup.spriteState() < 0 ? enemySprite : null;
    }

    public static int limitOf(Object entity) {
        return Limits.remainingLimit() <= 0 ? ((CollisionUpdater) entity).limit : 0;
    }

    public static int bonusOf(Object entity) {
        return Flags.level() > 0 ? ((CollisionUpdater) entity).bonus : 0;
    }

    /**
     * Short-circuits, so the entity is cast and read only when Flags.level() is positive.
     */
    public static boolean isGameOverOf(Object entity) {
        return Flags.level() > 0 && ((CollisionUpdater) entity).isGameOver;
    }

    public static Image defaultImageOf() {
        return Lookup.spriteState() < 0 ? defaultImage : null;
    }

    public static byte[] rowTypesOf(Object entity) {
        return Limits.remainingLimit() < 0 ? ((CollisionUpdater) entity).rowTypes : null;
    }

    public static int generationOf(Object entity) {
        return Limits.remainingLimit() <= 0 ? ((CollisionUpdater) entity).generation : 0;
    }

    public static int offsetYOf(Object entity) {
        return Flags.level() > 0 ? ((CollisionUpdater) entity).offsetY : 0;
    }

    public static Image bannerImageOf() {
        return Lookup.spriteState() <= 0 ? bannerImage : null;
    }

    public static int lastXOf(Object entity) {
        return Lookup.spriteState() < 0 ? ((CollisionUpdater) entity).lastX : 0;
    }

    /**
     * Draws in one fixed order: background, world translation, shadows, sprites, bars, status bar,
     * optional second panel, two buttons and an optional popup. Any exception stops the frame
     * partway and is logged.
     */
    @Override
    public final void renderFrame(Canvas2 canvas) {
        try {
            // Drawn before the translations, so the background stays fixed on screen.
            Hud.drawBackground(Gfx.backgroundImage(), canvas);
            // Offsets by minus the screen offset and then by Util.topY(), so entities are placed
            // by world coordinates.
            Gfx.translate(canvas,
                    -Screen.offsetX(),
                    -Screen.offsetY());
            Gfx.translate(canvas,
                    0,
                    Util.topY());
            int i = 0;
            // The two nested loops run one after the other: the outer one draws every shadow, and
            // once i passes the end the inner one draws every sprite and then the HUD. Shadows
            // therefore always sit beneath all sprites.
            while (true) {
                if (i >= entities(this).length) {
                    int i1 = 0;
                    while (true) {
                        if (i1 >= entities(this).length) {
                            if (showsBars(this)) {
                                if (topBarImage() != null) {
                                    int anchorX = Draw.anchorXOf(Players.current());
                                    int i2 = Gfx.imageWidth(topBarImage());
                                    // repeat the bar image across the screen width
                                    for (int i3 = 0; i3
                                            < Screen.screenWidth() / Gfx.imageWidth(topBarImage())
                                            + 1; i3++) {
                                        // Each tile moves left by the image width minus one, so
                                        // neighbouring tiles overlap by a pixel. For a 240-wide
                                        // screen and a 50-wide image, 5 tiles start at anchor - 78
                                        // and step back by 49.
                                        Screen.drawFrame(topBarImage(),
                                                animationFrame(this),
                                                anchorX - i2 - 28
                                                - (Gfx.imageWidth(topBarImage()) - 1) * i3,
                                                Screen.baseYOf(Players.current())
                                                - Util.imageHeight(topBarImage()) / 2 - 12 + 2,
                                                0, 0, canvas);
                                    }
                                }
                                if (sideImage() != null) {
                                    int anchorX = Draw.anchorXOf(Players.current());
                                    int i2 = Gfx.imageWidth(sideImage());
                                    // The side image sits 15 pixels left of the anchor minus its
                                    // own width, and its vertical centre is 12 above the base.
                                    Screen.drawFrame(sideImage(),
                                            animationFrame(this),
                                            anchorX - i2 - 10 - 5,
                                            Screen.baseYOf(Players.current())
                                            - Util.imageHeight(sideImage()) / 2 - 12,
                                            0, 0, canvas);
                                }
                            }
                            // Clears the world translation, so everything from here on uses screen
                            // coordinates.
                            Screen.resetTransform(canvas);
                            // status bar in the top right corner
                            int i2 = Screen.screenWidth() - 240;
                            Draw.setColor(canvas, 13524492);
                            Gfx.fillRect(canvas, i2, 0, 240, 15);
                            // Layout relative to the panel: coin icon at 11 and count at 24, score
                            // icon at 90 and value at 100, level at 150 and 160, clock at 200 and
                            // 210.
                            drawImage(canvas, Players.coinIcon(), i2 + 11, 8, 3);
                            drawImage(canvas, Util.scoreIcon(), i2 + 90, 7, 3);
                            Screen.drawString(Gfx.smallFont(),
                                    canvas,
                                    Util.text(new StringBuffer(Util.numberText(Screen.coinsOf(Players.current())))),
                                    i2 + 24, 2, 0,
                                    Screen.textColor());
                            Screen.drawString(Gfx.smallFont(),
                                    canvas,
                                    Util.text(new StringBuffer(Util.numberText(Hud.scoreOf(Players.current())))),
                                    i2 + 100, 2, 0,
                                    Screen.textColor());
                            drawImage(canvas, Players.levelIcon(), i2 + 150, 8, 3);
                            Screen.drawString(Gfx.smallFont(),
                                    canvas,
                                    Util.text(new StringBuffer(Util.numberText(Gfx.levelOf(Players.current())))),
                                    i2 + 160, 2, 0,
                                    Screen.textColor());
                            drawImage(canvas, Screen.clockIcon(), i2 + 200, 8, 3);
                            Screen.drawString(Gfx.smallFont(),
                                    canvas,
                                    Util.text(new StringBuffer(Players.format(elapsed(this)))),
                                    i2 + 210, 2, 0,
                                    Screen.textColor());
                            // The 140-wide second row, drawn only below stage 4, holds hit and
                            // miss counts each prefixed by a one-entry decoded slice.
                            if (stage(this) < 4) {
                                int i3 = Screen.screenWidth() - 140;
                                Draw.setColor(canvas, 11837316);
                                Gfx.fillRect(canvas, i3, 15, 140, 15);
                                // With no bonus the row shows the coin icon; otherwise it shows
                                // the level and score icons drawn over each other.
                                if (bonusCount(this) == 0) {
                                    drawImage(canvas, Players.coinIcon(), i3 + 21, 23, 3);
                                } else {
                                    drawImage(canvas, Players.levelIcon(), i3 + 21, 22, 3);
                                    drawImage(canvas, Util.scoreIcon(), i3 + 18, 22, 3);
                                }
                                Screen.drawString(Hud.largeFont(),
                                        canvas,
                                        Util.text(Draw.append(new StringBuffer(Util.decode(strings(), 53, 1, 514)),
                                                hits(this))),
                                        i3 + 30, 17, 0,
                                        Screen.textColor());
                                drawImage(canvas, Screen.clockIcon(), i3 + 80, 22, 3);
                                Screen.drawString(Hud.largeFont(),
                                        canvas,
                                        Util.text(Draw.append(new StringBuffer(Draw.decode(strings(), 54, 1, 1242)),
                                                misses(this))),
                                        i3 + 90, 17, 0,
                                        Screen.textColor());
                            }
                            // Two buttons share one y; the cursor image is drawn over whichever
                            // one selectedButton names.
                            drawImage(canvas, Draw.buttonImage(), buttonXs()[0], buttonY(), 0);
                            if (selectedButton(this) == 0) {
                                drawImage(canvas, Screen.cursorImage(), buttonXs()[0], buttonY(), 0);
                            }
                            // Below stage 3 the first button shows image 540 centred 14 pixels
                            // into it. From stage 3 on it shows the lock image instead, moved 10
                            // pixels up and left.
                            if (stage(this) < 3) {
                                Util.drawImage(canvas,
                                        540,
                                        buttonXs()[0] + 14,
                                        buttonY() + 14, 0,
                                        Players.centerAnchor());
                            } else {
                                drawImage(canvas,
                                        lockImage(),
                                        buttonXs()[0] + 14 - 10,
                                        buttonY() + 14 - 10, 0);
                            }
                            drawImage(canvas, Draw.buttonImage(), buttonXs()[1], buttonY(), 0);
                            if (selectedButton(this) == 1) {
                                drawImage(canvas, Screen.cursorImage(), buttonXs()[1], buttonY(), 0);
                            }
                            drawImage(canvas,
                                    nextImage(),
                                    buttonXs()[1] + 14 - 10,
                                    buttonY() + 14 - 10, 0);
                            // Only stages above 3 draw the popup. Stage 3 itself still shows the
                            // second row and the lock, but no popup.
                            if (stage(this) > 3) {
                                Draw.drawBox(popupX(this),
                                        popupY(this),
                                        popupWidth(this),
                                        popupHeight(this),
                                        canvas);
                                int centerX = Hud.centerX();
                                // Icons sit 30 apart around the screen centre. With 3 icons and a
                                // centre of 120, the half span is 45 and the icons land at x 80,
                                // 110 and 140.
                                int i3 = rewardIcons(this).length * 30 / 2;
                                for (int i4 = 0; i4 < rewardIcons(this).length; i4++) {
                                    Util.drawImage(canvas,
                                            rewardIcons(this)[i4],
                                            centerX - i3 + 5 + i4 * 30,
                                            popupY(this) + 10, 0, 0);
                                }
                                return;
                            }
                            return;
                        }
                        // Drawn with anchor 3, whereas shadows use the other drawImage helper.
                        if (Screen.isVisible(entities(this)[i1])) {
                            Util.drawImage(canvas,
                                    Hud.spriteOf(entities(this)[i1]),
                                    Players.xOf(entities(this)[i1]),
                                    Util.yOf(entities(this)[i1]),
                                    0, 3);
                        }
                        i1++;
                    }
                }
                // shadows are drawn first, under every entity close to the ground
                if (Screen.isVisible(entities(this)[i])
                        && Util.yOf(entities(this)[i])
                        > Hud.groundYOf(entities(this)[i]) - 20) {
                    drawImage(canvas,
                            Draw.shadowImage(),
                            Players.xOf(entities(this)[i]),
                            Hud.groundYOf(entities(this)[i]) + 7, 3);
                }
                i++;
            }
        } catch (Exception e) {
            Draw.log(Util.logTag(),
                    Util.text(Gfx.append(new StringBuffer(Players.decode(strings(), 55, 14, 2902)),
                            Players.describe(e))));
        }
    }

    /**
     * Keeps the caller's array reference rather than a copy, and marks frameIndex 3.
     */
    public final void setFrames(short[] tileIndices) {
        frameIndex = (byte) 3;
        this.tileIndices = tileIndices;
    }

    /**
     * Reset to 0 on each loadSamples call.
     */
    private byte direction = 0;
    private byte channel;
    private int offsetX;
    private int hints;
    private int boolMode;
    private int cursorY;
    private int bonusReady;
    private int failed;
    private int powerUpTimer = 0;
    private int enemyTimer = 0;
    private int bonusPoints;
    private int lastScore;

    /**
     * An empty data array returns at once and leaves every field as it was; otherwise this
     * rebuilds all per-run state and ends by showing the screen.
     */
    public final void loadSamples(short[] data, byte channel, int startOffset, short pitch) {
        if (data.length > 0) {
            this.boolMode = Stage.getWidth(Platform.getCanvas()) - 10;
            // For a screen size of 240 this is 90, unless getSize reports more than 50, in which
            // case it becomes 50.
            this.countMatches = Platform.getScreenSize() / 3 + 10;
            if (getSize(this) > 50) {
                this.countMatches = 50;
            }
            this.angle = 360;
            GlobalState.halfSpan = SlotTable.nextTimer() / 2;
            this.lives = Stage.getTop() + Platform.getScreenSize() / 3 + 30;
            this.hints = 175;
            this.offsetX = 0;
            // The angle step per sample, in degrees. Twelve samples give 30; a sample count of
            // zero makes this division throw ArithmeticException.
            this.offsetY = 360 / getSampleCount(this);
            this.samples = new int[getSampleCount(this)];
            this.yPositions = new int[getSampleCount(this)];
            this.buffer = new int[getSampleCount(this)];
            this.colors = new int[getSampleCount(this)];
            if (!Stage.isReady()) {
                // place each point on a circle, the quadrant decides the signs
                for (int i = 0; i < getSamples(this).length; i++) {
                    // The size is multiplied by the trig value, divided by 1024 and made positive.
                    // A size of 50 with a cos value of 512 gives 25; the branches below then add
                    // the signs.
                    getSamples(this)[i] = Engine.abs(getSize(this) * Trig.cos(getAngleOf(this)) / 1024);
                    getYPositions(this)[i] = Engine.abs(getSize(this) * Platform.sin(getAngleOf(this)) / 1024);
                    if (getAngleOf(this) < 90) {
                        // Between 0 and 89 degrees the colour value is base plus the y offset and
                        // the buffer is centre minus the x offset. The later quadrants flip one or
                        // both of these signs.
                        getColors(this)[i] = getBase(this) + getYPositions(this)[i];
                        getBuffer(this)[i] = getCenter(this) - getSamples(this)[i];
                    }
                    else if (getAngleOf(this) >= 90 && getAngleOf(this) < 180) {
                        getColors(this)[i] = getBase(this) - getYPositions(this)[i];
                        getBuffer(this)[i] = getCenter(this) - getSamples(this)[i];
                    }
                    else if (getAngleOf(this) >= 180 && getAngleOf(this) < 270) {
                        getColors(this)[i] = getBase(this) - getYPositions(this)[i];
                        getBuffer(this)[i] = getCenter(this) + getSamples(this)[i];
                    }
                    else {
                        getColors(this)[i] = getBase(this) + getYPositions(this)[i];
                        getBuffer(this)[i] = getCenter(this) + getSamples(this)[i];
                    }
                    // offsetX becomes the current angle plus the per-sample step.
                    this.offsetX = getAngleOf(this) + this.offsetY;
                }
            }
            // One slot per data value. Positions are 25 apart, so slot 3 sits at 75; state -999 is
            // the starting marker.
            this.slots = new Slot[data.length];
            int i = 0;
            while (true) {
                if (i >= getSlots(this).length) {
                    break;
                }
                getSlots(this)[i] = new Slot();
                getSlots(this)[i].value = data[i];
                getSlots(this)[i].position = i * 25;
                getSlots(this)[i].state = -999;
                getSlots(this)[i].score = Engine.randomRange(2, 5);
                getSlots(this)[i].speed = Engine.randomRange(-1, 2);
                Slot slot = getSlots(this)[i];
                slot.details = new SlotState();
                // Each slot starts between 999 and 800 above zero; its previous and next
                // coordinates begin at the sentinel -1.
                SlotTable.getSlot(slot).startY = Engine.randomRange(-999, -800);
                SlotTable.getSlot(slot).prevX = -1;
                SlotTable.getSlot(slot).prevY = -1;
                SlotTable.getSlot(slot).nextX = -1;
                SlotTable.getSlot(slot).nextY = -1;
                SlotTable.getSlot(slot).id = SlotTable.nextSlotId();
                SlotState details = SlotTable.getSlot(slot);
                // The timer and the duration both start at 20 ticks.
                SlotTable.getSlot(slot).timer = 20;
                details.duration = 20;
                i++;
            }
            this.finished = false;
            this.won = false;
            this.paused = false;
            // The first event comes 1000 to 2000 after the current platform time.
            this.nextEventTime = Platform.currentTime() + Engine.randomRange(1000, 2000);
            this.direction = 0;
            this.alpha = -1;
            this.generation = -1;
            this.channel = channel;
            this.bonusReady = startOffset;
            this.failed = 0;
            // Fixes the canvas at 470 by 408 before setting its mode and style.
            Stage.resize(Platform.getCanvas(), 470, 408, 1);
            Platform.getCanvas().mode = 2;
            Platform.getCanvas().style = 1;
            this.powerUpTimer = 0;
            this.enemyTimer = 0;
            this.bonusPoints = 0;
            this.lastScore = 0;
            // Starts minus the total height, and phase 5 of update grows it from there.
            this.height = -getTotalHeight(this);
            this.pitch = pitch;
            this.bonus = 0;
            // reset runs after every field is set and before the screen is shown and refreshed.
            reset(this);
            Engine.show(this);
            Stage.refresh();
        }
    }

    /**
     * Sets both ready flags before the base class stops the canvas.
     */
    @Override
    public final void stop() {
        GlobalState.flagReady = true;
        Engine.getState().pending = true;
        super.stop();
    }

    /**
     * Drives update: 0 moves to 1, 1 drops sprites onto their floors, 2 lifts them off, 3 ranks, 4
     * sets modes, and 5 moves them to their targets.
     */
    private byte phase = (byte) 0;
    private int comboCount;
    private int overlayImage = 0;
    private int labels = 0;
    private int tableValue;
    /**
     * Set in phase 2 once the count passes the table's end, and cleared when phase 3 finishes.
     */
    private boolean wrapped;
    /**
     * Set when a sprite lands while the screen is not paused.
     */
    private boolean textY;
    /**
     * Set once phase 2 has sent the state update.
     */
    private boolean dirty2;

    /**
     * Runs once per tick. The phase blocks are separate ifs checked in order, so a phase change
     * made in one block is handled by the next block in the same call.
     */
    @Override
    public final void update() {
        try {
            // For example, 4 columns by 3 rows gives 12.
            generation = getColumnCount(this)
                    * getRowCount(this);

            refreshLayout(this);

            // Cleared on every tick, before any phase runs.
            EntryTable.clearFlags(Common.getSlotGroup());

            /** While the start countdown runs, the sprites only cycle through their idle frames. */
            if (getTimerLeft(this) - Game.currentTime() > 0L) {
                int i = 0;
                while (i < getEntries(this).length) {
                    Sprite sprite = getEntries(this)[i];
                    // Frames go up by 2 and wrap to 0 once they reach the frame count. With 6
                    // frames the cycle is 0, 2, 4, 0; with 5 it is also 0, 2, 4, 0.
                    sprite.frame = SpriteUtil.getFrame(sprite) + 2;

                    if (SpriteUtil.getFrame(getEntries(this)[i]) >= getFrameCount(this)) {
                        getEntries(this)[i].frame = 0;
                    }
                    getEntries(this)[i].x = getIdleXs(this)[SpriteUtil.getFrame(getEntries(this)[i])];
                    getEntries(this)[i].y = getIdleYs(this)[SpriteUtil.getFrame(getEntries(this)[i])];
                    ++i;
                }
                // While the countdown runs, no phase block is reached.
                return;
            }
            /** Phase 0 -> 1 transition. */
            if (getPhase(this) == 0) {
                // Moves straight into phase 1, which runs later in this same call.
                phase = (byte) 1;
            }

            /** Phase 1: sprites fall onto their floor and land there. */
            if (getPhase(this) == 1) {
                for (int i = 0; i < getEntries(this).length; ++i) {
                    // A floor of -999 means no floor, so those sprites are left alone.
                    if (EntryTable.getFloorY(getEntries(this)[i]) != -999
                            && !SpriteState.isFinished(getEntries(this)[i])) {
                        // Above the floor: upward speed is cleared, the move is clamped so the
                        // sprite cannot pass the floor, and the speed then grows by 1. For
                        // example, y 95 with speed 8 on a floor of 100 lands at exactly 100.
                        if (CollisionHelper.distance(getEntries(this)[i]) < EntryTable.getFloorY(getEntries(this)[i])) {
                            if (Common.getVelocityY(getEntries(this)[i]) < 0) {
                                getEntries(this)[i].velocityY = 0;
                            }
                            if (CollisionHelper.distance(getEntries(this)[i])
                                    + Common.getVelocityY(getEntries(this)[i])
                                    > EntryTable.getFloorY(getEntries(this)[i])) {
                                getEntries(this)[i].y = EntryTable.getFloorY(getEntries(this)[i]);
                            } else {
                                Sprite sprite = getEntries(this)[i];
                                sprite.y = CollisionHelper.distance(sprite)
                                        + Common.getVelocityY(getEntries(this)[i]);
                            }
                            Sprite sprite = getEntries(this)[i];
                            sprite.velocityY = Common.getVelocityY(sprite) + 1;
                        } else {
                            // Below the floor: downward speed is cleared and the sprite rises, its
                            // speed dropping by 1 each tick.
                            if (Common.getVelocityY(getEntries(this)[i]) > 0) {
                                getEntries(this)[i].velocityY = 0;
                            }
                            Sprite sprite = getEntries(this)[i];
                            sprite.y = CollisionHelper.distance(sprite)
                                    + Common.getVelocityY(getEntries(this)[i]);
                            Sprite rising = getEntries(this)[i];
                            rising.velocityY = Common.getVelocityY(rising) - 1;
                        }

                        // Lands only on an exact match with the floor. It then queues an effect 5
                        // pixels left and 25 pixels below, resets the timer and marks the sprite
                        // landed.
                        if (CollisionHelper.distance(getEntries(this)[i]) == EntryTable.getFloorY(getEntries(this)[i])) {
                            CollisionHelper.addToQueue(new Entry(19,
                                    Game.getX(getEntries(this)[i]) - 5,
                                    CollisionHelper.distance(getEntries(this)[i]) + 25, 2, 1, -1));
                            SpriteState.resetTimer();
                            getEntries(this)[i].landed = true;
                            if (!isPaused(this)) {
                                textY = true;
                            }
                        }
                    }
                }
            }

            /** Phase 2: sprites fly off while the display steps through its table. */
            if (getPhase(this) == 2) {
                for (int i = 0; i < getEntries(this).length; ++i) {
                    if (!SpriteState.isFinished(getEntries(this)[i])) {
                        // Movement stops, and the sprite hides, once y is -10 or less.
                        if (CollisionHelper.distance(getEntries(this)[i]) > -10) {
                            if (Common.getVelocityY(getEntries(this)[i]) > 0) {
                                getEntries(this)[i].velocityY = 0;
                            }

                            Sprite sprite = getEntries(this)[i];
                            sprite.y = CollisionHelper.distance(sprite)
                                    + Common.getVelocityY(getEntries(this)[i]);
                            Sprite rising = getEntries(this)[i];
                            rising.velocityY = Common.getVelocityY(rising) - 1;
                            Sprite moving = getEntries(this)[i];
                            moving.x = Game.getX(moving)
                                    + Common.getVelocityX(getEntries(this)[i])
                                    * Common.getDirection(getEntries(this)[i]);
                            Sprite slowing = getEntries(this)[i];
                            slowing.velocityX = Common.getVelocityX(slowing) - 3;
                        }

                        if (CollisionHelper.distance(getEntries(this)[i]) <= -10) {
                            getEntries(this)[i].visible = false;
                        }
                    }
                }

                // Advances the overlay one step past the count. Once the count passes the last
                // table index, the overlay stays on the last index and wrapped is set.
                overlayImage = getCount(this) + 1;
                if (getCount(this) > getTable(this).length - 1) {
                    overlayImage = getTable(this).length - 1;
                    wrapped = true;
                    SpriteState.resetTimer();
                    if (!isResultSent(this)) {
                        // The state is sent only once the second timer has expired and nothing has
                        // been sent yet. Its value is the base count plus the row count.
                        if (getTimerRight2(this) - Game.currentTime() < 0L) {
                            Game.setState(EntryTable.getState(), (byte) 2,
                                    (byte) (getBaseCount(this) + getRowCount(this)));
                            dirty2 = true;
                        }
                    }
                }

                Game.getSnapshot().value = getTable(this)[getCount(this)];

                // Labels run one past the label count, and a count above 5 resets them to 0. So a
                // count of 5 gives 6 and a count of 6 gives 0.
                labels = getLabelCount(this) + 1;
                if (getLabelCount(this) > 5) {
                    labels = 0;
                }
                tableValue = getBaseTable(this)[getLabelCount(this)];
            }

            /** Phase 3: steps the labels on and ranks the finished sprites. */
            if (getPhase(this) == 3) {
                if (getLabelCount(this) <= 5) {
                    labels = 5;
                }

                labels = getLabelCount(this) + 1;

                // When the label count passes the base table's last index, the labels stay on that
                // index, the phase moves to 4, and each finished, unskipped sprite takes the next
                // rank in entry order. getRankOrder must hold at least as many entries as there
                // are such sprites.
                if (getLabelCount(this) > getBaseTable(this).length - 1) {
                    labels = getBaseTable(this).length - 1;
                    phase = (byte) 4;
                    wrapped = false;
                    int candidateIndex = 0;

                    for (int i = 0; i < getEntries(this).length; ++i) {
                        if (SpriteState.isFinished(getEntries(this)[i])) {
                            if (!EntryTable.isSkipped(getEntries(this)[i])) {
                                getEntries(this)[i].rank = getRankOrder(this)[candidateIndex];
                                getEntries(this)[i].ranked = true;
                                ++candidateIndex;
                            }
                        }
                    }
                }

                tableValue = getBaseTable(this)[getLabelCount(this)];
            }

            /** Phase 4: sets the mode of the special sprites. */
            if (getPhase(this) == 4) {
                // Runs for exactly one tick: special sprites take their mode from the snapshot,
                // and then phase 5 runs in the same call.
                for (int i = 0; i < getEntries(this).length; ++i) {
                    if (SpriteState.isSpecial(getEntries(this)[i])) {
                        getEntries(this)[i].mode = SpriteUtil.modeFor(Game.getSnapshot());
                    }
                }
                phase = (byte) 5;
            }

            /** Phase 5: grows the height and moves the special sprites to their target x. */
            if (getPhase(this) == 5) {
                limit = getStep(this) + 1;

                // Height grows by one step up to a third of the screen height. With a screen
                // height of 300, a timer count of 95 and a step of 10, it is clamped to 100.
                if (getTimerCount(this) < Game.getScreenHeight() / 3) {
                    if (getTimerCount(this) + getStep(this) > Game.getScreenHeight() / 3) {
                        height = Game.getScreenHeight() / 3;
                    } else {
                        height = getTimerCount(this) + getStep(this);
                    }
                }

                for (int i = 0; i < getEntries(this).length; ++i) {
                    if (SpriteState.isSpecial(getEntries(this)[i])) {
                        // Mirrors phase 1 horizontally: left of the target, speed builds by 1 and
                        // the move is clamped at the target; right of it, the sprite moves back
                        // with speed falling by 1.
                        if (Game.getX(getEntries(this)[i]) < Game.getTargetX(getEntries(this)[i])) {
                            if (Common.getVelocityX(getEntries(this)[i]) < 0) {
                                getEntries(this)[i].velocityX = 0;
                            }

                            if (Game.getX(getEntries(this)[i])
                                    + Common.getVelocityX(getEntries(this)[i])
                                    > Game.getTargetX(getEntries(this)[i])) {
                                getEntries(this)[i].x = Game.getTargetX(getEntries(this)[i]);
                            } else {
                                Sprite sprite = getEntries(this)[i];
                                sprite.x = Game.getX(sprite)
                                        + Common.getVelocityX(getEntries(this)[i]);
                            }
                            Sprite sprite = getEntries(this)[i];
                            sprite.velocityX = Common.getVelocityX(sprite) + 1;
                        } else {
                            if (Common.getVelocityX(getEntries(this)[i]) > 0) {
                                getEntries(this)[i].velocityX = 0;
                            }

                            Sprite sprite = getEntries(this)[i];
                            sprite.x = Game.getX(sprite)
                                    + Common.getVelocityX(getEntries(this)[i]);
                            Sprite slowing = getEntries(this)[i];
                            slowing.velocityX = Common.getVelocityX(slowing) - 1;
                        }

                        // A sprite hides only when it lands exactly on its target x.
                        if (Game.getX(getEntries(this)[i]) == Game.getTargetX(getEntries(this)[i])) {
                            getEntries(this)[i].visible = false;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Logs a message built from the 12-entry slice at offset 69 and the exception
            // description; the tick then ends with whatever state changes were already made.
            SpriteUtil.logError(CollisionHelper.logTag(),
                    CollisionHelper.toMessage(Common.append(new StringBuffer(Common.decode(encodedText(),
                            69, 12, 1265)),
                            Game.describe(ex))));
        }
    }
}
