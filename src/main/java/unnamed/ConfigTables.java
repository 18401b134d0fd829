/*
 * Keeps per-object frame-stepping state and a shared static list of SpriteSheetLoader entries.
 * Both argument-taking constructors check whether an entry for their id exists; if not, they build
 * resource paths from decoded slices of shortTable, check that the stream opens, choose a loader
 * by id range, attach an image, and register the entry through handle and resetItem, which trim
 * the list. advance then moves frameIndex2 and currentSprite on, using the object's code, its
 * state and a frame array, and it handles looping, repeat counts and enable flags at the last
 * frame. The static getters read a field only when an outside state value passes a check, and
 * otherwise return 0, null or false.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.StaticAccessors;
import main.ValueAccessors;

public final class ConfigTables
{
    /**
     * Built once when the class loads, from one slice of shortTable each, in the static block
     * below.
     */
    public static LimitedVector LabelHolder;
    public static LimitedVector TimeFormatter;
    /**
     * This is the shared entry list; peek returns it, and findItem, removeByKey and resetItem all
     * work on it.
     */
    private static LimitedVector ShortStream;

    /**
     * All strings in this class are decoded from this table as (start, length, key) slices, and
     * these slices run end to end: 0-8, 8-16, 16-23, 23-25, 25-37, 37-42, 42-54, 54-62, 62-64,
     * 64-76, 76-81, 81-93 and 93-101, which together cover all 101 entries.
     */
    private static final short[] shortTable = new short[] {2749, 2702, 2733, 2733, 2703, 2730, 2751, 2730, 2082, 2072, 2101, 2087, 2080, 2065, 2098, 2098, 2623, 2567, 2604, 2622, 2572, 2607, 2607, 2664, 2623, 839, 781, 782, 782, 781, 779, 796, 780, 777, 796, 777, 839, 1832, 1891, 1894, 1907, 1894, 349, 279, 276, 276, 279, 273, 262, 278, 275, 262, 275, 349, 792, 862, 858, 848, 793, 839, 857, 848, 1738, 1693, 1824, 1898, 1897, 1897, 1898, 1900, 1915, 1899, 1902, 1915, 1902, 1824, 2811, 2736, 2741, 2720, 2741, 1547, 1601, 1602, 1602, 1601, 1607, 1616, 1600, 1605, 1616, 1605, 1547, 796, 858, 862, 852, 797, 835, 861, 852};

    // Each value is decoded from its own slice of the short table.
    static
    {
        // getShortTable hands over the array only while StaticAccessors.tableState() is negative,
        // so at class-load time every decode here depends on that state; otherwise the decoders
        // receive null.
        ShortStream = new LimitedVector(TableDecoder.decode(getShortTable(), 0, 8, 2763));
        LabelHolder = new LimitedVector(ObjectAccessors2.decode(getShortTable(), 8, 8, 2132));
        TimeFormatter = new LimitedVector(SliceDecoder.decode(getShortTable(), 16, 7, 2633));
    }

    /**
     * Builds an object with no dispatcher and no sheet lookup; enabled stays true from its field
     * initializer. The five parallel tables each switch value at index 5.
     */
    public ConfigTables()
    {
        scale = 0;
        elapsed = 0;
        // A new int array starts at all zeros, so after the five writes below levelMask equals
        // {0,0,0,0,0,1,1,1,1,1}, the same as the literal used in the next constructor.
        int[] mask = new int[10];
        mask[5] = 1;
        mask[6] = 1;
        mask[7] = 1;
        mask[8] = 1;
        mask[9] = 1;
        levelMask = mask;
        intArrayA = new int[] {2, 2, 2, 2, 2, 3, 3, 3, 3, 3};
        heightTable = new int[] {4, 4, 4, 4, 4, 5, 5, 5, 5, 5};
        offsetXTable = new int[] {6, 6, 6, 6, 6, 7, 7, 7, 7, 7};
        intArrayC = new int[] {8, 8, 8, 8, 8, 9, 9, 9, 9, 9};
        active = false;
    }

    public int columns;
    public int columnCount;
    public int frameIndex;
    public int frameCount;
    public int frameIndex2;
    public int timer;
    public int delay;
    public int styleFlags;
    public int scale;
    public int elapsed;
    private boolean paused;
    private CommandDispatcher dispatcher;
    private int currentSprite;
    private int originY;
    private int advance;
    private int repeatCount;
    private boolean enabled = true;
    private int[] levelMask;
    private int[] intArrayA;
    private int[] heightTable;
    private int[] offsetXTable;
    private int[] intArrayC;
    private boolean active;

    /**
     * width is the entry id and is kept in columns; height goes to timer. A sheet is loaded only
     * when ObjectAccessors2.lookup finds nothing for that id.
     */
    public ConfigTables(int width, int height, int delay, int styleFlags, int originY, int advance) {
        this.scale = 0;
        this.elapsed = 0;
        this.levelMask = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        this.intArrayA = new int[]{2, 2, 2, 2, 2, 3, 3, 3, 3, 3};
        this.heightTable = new int[]{4, 4, 4, 4, 4, 5, 5, 5, 5, 5};
        this.offsetXTable = new int[]{6, 6, 6, 6, 6, 7, 7, 7, 7, 7};
        this.intArrayC = new int[]{8, 8, 8, 8, 8, 9, 9, 9, 9, 9};
        this.active = false;
        this.timer = height; this.delay = delay; this.columns = width;
        this.styleFlags = styleFlags; this.originY = originY; this.advance = advance;
        if (ObjectAccessors2.lookup(width) == null) {
            SpriteSheetLoader cfg = new SpriteSheetLoader(); cfg.height = width;
            // ids 42..46 share sheet 106
            int sheetId = (width >= 42 && width <= 46) ? 106 : width;
            // The path is slice 23-25, then ObjectAccessors3.fragment(), then slice 25-37, then
            // sheetId as a decimal number, then slice 37-42. For example, width 44 gives sheetId
            // 106, and width 50 stays 50.
            String path = ObjectAccessors.asString(
                ValueAccessors.append(
                    ObjectAccessors.append(
                        ValueAccessors.append(
                            ObjectAccessors.append(new StringBuffer(TextSupport.decode(getShortTable(), 23, 2, 2631)),
                                ObjectAccessors3.fragment()),
                            ObjectAccessors3.decode(getShortTable(), 25, 12, 872)),
                        sheetId),
                    TextDecoder.decode(getShortTable(), 37, 5, 1799)));
            InputStream is = null;
            // A failed open counts the same as a missing resource, because the exception is
            // swallowed and is stays null.
            try { is = ObjectAccessors.openStream(path); } catch (Exception ignored) {}
            if (is != null) {
                // The stream only proves that the resource exists; it is closed at once, and the
                // loaders below get the path, not the stream.
                try { is.close(); } catch (Exception ignored) {}
                // Ids 101 to 199 go to SheetParser; all others, including 100 and 200, go to
                // ObjectAccessors3. Ids 42 to 46 map to 106 and so always take the SheetParser
                // path.
                if (sheetId > 100 && sheetId < 200) SheetParser.load(cfg, path);
                else ObjectAccessors3.load(cfg, path);
                // The image path is slice 42-54, the id, then slice 54-62. asImage returns null
                // unless ObjectAccessors2.getCount() is negative, so sheet may stay null even when
                // the resource exists.
                cfg.sheet = asImage(ObjectAccessors.asString(ValueAccessors.append(ObjectAccessors.append(
                    new StringBuffer(TextSupport.decode(getShortTable(), 42, 12, 370)), sheetId), SheetParser.decode(getShortTable(), 54, 8, 823))));
            }
            else { ValueAccessors.reportMissing(ObjectAccessors2.context(), (short) sheetId); }
            // This runs on both branches, so an entry is registered even when its resource was
            // missing; in that case its sheet is never set.
            handle(cfg);
            TextSupport.print(ObjectAccessors.target(), ObjectAccessors.asString(new StringBuffer(ObjectAccessors.textOf(ObjectAccessors.keyOf(this)))));
        }
        // These are set after any loading, whether or not a sheet was loaded. This constructor
        // uses one column where the CommandDispatcher constructor uses four.
        this.frameIndex = -1; this.frameCount = -1; this.columnCount = 1;
        // The same key text printed above is sent to the fallback target whenever TextSupport does
        // not recognise it, whether or not a sheet was loaded here.
        if (!TextSupport.isKnown(ObjectAccessors.asString(new StringBuffer(ObjectAccessors.textOf(ObjectAccessors.keyOf(this))))))
            TextSupport.print(ObjectAccessors2.fallbackTarget(), ObjectAccessors.asString(new StringBuffer(ObjectAccessors.textOf(ObjectAccessors.keyOf(this)))));
    }

    /**
     * rows is the entry id, and the CommandDispatcher passed as boardWidth becomes the dispatcher
     * that getHandle returns. The byte scale is widened to int and replaces the zero set first.
     */
    public ConfigTables( int rows, CommandDispatcher boardWidth, int style, int originY, int advance, byte scale )
    {
        this.scale = 0;
        this.frameIndex = 0;
        this.levelMask = new int[ 10 ];
        this.levelMask[ 5 ] = 1;
        this.levelMask[ 6 ] = 1;
        this.levelMask[ 7 ] = 1;
        this.levelMask[ 8 ] = 1;
        this.levelMask[ 9 ] = 1;
        this.intArrayA = new int[] { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
        this.heightTable = new int[] { 4, 4, 4, 4, 4, 5, 5, 5, 5, 5 };
        this.offsetXTable = new int[] { 6, 6, 6, 6, 6, 7, 7, 7, 7, 7 };
        this.intArrayC = new int[] { 8, 8, 8, 8, 8, 9, 9, 9, 9, 9 };
        this.active = false;

        this.dispatcher = boardWidth;
        this.columns = rows;
        this.styleFlags = style;
        this.originY = originY;
        this.advance = advance;
        this.scale = scale;

        // Load and register the entry for this id unless it is already present.
        if ( null == ObjectAccessors2.lookupSheet( rows ) )
        {
            SpriteSheetLoader tableData = new SpriteSheetLoader();
            tableData.height = rows;

            int version = rows;

            // Ids 42 to 46 share resource 106.
            if ( rows >= 42 && rows <= 46 )
            {
                // The same sharing rule as the other constructor, so the range check below sends
                // these ids to TableLoader.readPrimary.
                version = 106;
            }

            // The path is slice 62-64, then ObjectAccessors3.getString(), then slice 64-76, then
            // the version number, then slice 76-81.
            String spriteSheet = ObjectAccessors.joinPath( ValueAccessors.toText( ObjectAccessors.textOf( ValueAccessors.toText( ObjectAccessors.textOf( new StringBuffer( ObjectAccessors.baseName( ConfigTables.getShortTable(), 62, 2, 1765 ) ), ObjectAccessors3.getString() ), ObjectAccessors.baseName( ConfigTables.getShortTable(), 64, 12, 1807 ) ), version ), ResourceNames.resolve( ConfigTables.getShortTable(), 76, 5, 2772 ) ) );

            InputStream resource = null;

            try
            {
                // Any exception leaves resource null, which then goes to the missing-resource
                // report.
                resource = ObjectAccessors.openStream( spriteSheet );
            }
            catch ( Exception exception )
            {

            }

            if ( null != resource )
            {
                try
                {
                    resource.close();
                }
                catch ( Exception exception )
                {

                }

                // 101 to 199 take readPrimary; everything else, including 100 and 200, takes
                // readSecondary.
                if ( version > 100 && version < 200 )
                {
                    TableLoader.readPrimary( tableData, spriteSheet );
                }
                else
                {
                    ObjectAccessors3.readSecondary( tableData, spriteSheet );
                }

                // The image path is slice 81-93, the version, then slice 93-101; asImage may
                // return null, as in the other constructor.
                tableData.sheet = ConfigTables.asImage( ObjectAccessors.joinPath( ValueAccessors.toText( ObjectAccessors.textOf( new StringBuffer( ObjectAccessors.baseName( ConfigTables.getShortTable(), 81, 12, 1572 ) ), version ), ObjectAccessors2.pathFor( ConfigTables.getShortTable(), 93, 8, 819 ) ) ) );
            }
            else
            {
                ValueAccessors.reportMissing( ObjectAccessors2.getDescription(), ( short ) version );
            }

            // This also runs after a missing resource, so an entry without a sheet still joins the
            // shared list.
            ConfigTables.handle( tableData );
        }

        // elapsed, which the field setup never assigned here, ends at -1 together with the two
        // frame indices.
        this.frameCount = -1;
        this.elapsed = -1;
        this.frameIndex = -1;
        this.columnCount = 4;
    }

  public int primaryValue;
  public int secondaryValue;
  private int originX;
  private int[] tileIndices;
  private int[] tileLengths;

  /**
   * Scans the shared list in order and removes only the first entry whose ObjectAccessors3.indexOf
   * equals key. The break stops the scan before a removal can shift the indices it is walking.
   * Nothing happens when no entry matches.
   */
  public static void removeByKey(int key) {
    for (int i = 0; i < Helper.sizeOf(peek()); i++) {
      SpriteSheetLoader item = (SpriteSheetLoader) Table.getAt(peek(), i);
      if (ObjectAccessors3.indexOf(item) == key) {
        ObjectAccessors3.removeAt(peek(), item);
        break;
      }
    }
  }

  private static void resetItem(SpriteSheetLoader sprite) {
    // The entry is always added first; the checks below only decide whether the list is trimmed
    // afterwards.
    Helper.setItem(peek(), sprite);

    // A status of 130 skips trimming entirely, so the list can then grow past ten.
    if (ObjectAccessors2.getStatus() == 130) {
      return;
    }
    // For example, with 11 entries the loop below runs five times, and with 10 or fewer nothing is
    // touched.
    if (Helper.sizeOf(peek()) <= 10) {
      return;
    }
    // Once the list grows past ten entries, trim the first five.
    for (int i = 0; i < 5; i++) {
      // Every pass uses index 0, not the loop counter, so each call acts on whatever entry sits
      // first at that moment.
      Table.setAt(peek(), 0);
    }
  }

  /**
   * Returns false for an empty table. Each element is cast to String, and
   * ObjectAccessors3.matchName decides whether it matches.
   */
  public static boolean containsName(String name) {
    boolean found = false;
    for (int i = 0; i < Helper.sizeOf(ObjectAccessors2.getTable()); i++) {
      if (ObjectAccessors3.matchName((String) Table.getAt(ObjectAccessors2.getTable(), i), name)) {
        found = true;
        break;
      }
    }
    return found;
  }

  /**
   * Returns the first entry whose indexOf equals key, or null when none matches or the list is
   * empty.
   */
  public static SpriteSheetLoader findItem(int key) {
    for (int i = 0; i < Helper.sizeOf(peek()); i++) {
      SpriteSheetLoader sprite = (SpriteSheetLoader) Table.getAt(peek(), i);
      if (ObjectAccessors3.indexOf(sprite) == key) {
        return sprite;
      }
    }
    return null;
  }

  private boolean isValid() {
    // Validity is exactly isEnabled, so it needs both ObjectAccessors2.accessLevel() > 0 and the
    // enabled flag that advance clears and sets.
    if (isEnabled(this) == false) {
      return false;
    }
    return true;
  }

  /**
   * obj must be a String path; the image is loaded only while getCount() is negative, and null is
   * returned otherwise.
   */
  public static Image asImage(Object obj) {
    if (ObjectAccessors2.getCount() < 0) {
      return ImageLoader.loadImage((String) obj);
    }
    return null;
  }

  /**
   * Like the getters below, this reads the field only when an outside state check passes, and the
   * check differs per getter (< 0, >= 0, <= 0 or > 0). A non-ConfigTables argument throws
   * ClassCastException when the check passes.
   */
  public static int getOriginX(Object obj) {
    if (Counter.peekMode() < 0) {
      return ((ConfigTables) obj).originX;
    }
    return 0;
  }

  public static int getOriginY(Object obj) {
    if (ObjectAccessors.state() >= 0) {
      return ((ConfigTables) obj).originY;
    }
    return 0;
  }

  public static int[] getTileLengths(Object obj) {
    // A count of zero still passes here, while asImage needs it to be strictly negative.
    if (ObjectAccessors2.getCount() <= 0) {
      return ((ConfigTables) obj).tileLengths;
    }
    return null;
  }

  public static int[] getTileIndices(Object obj) {
    if (ObjectAccessors.state() > 0) {
      return ((ConfigTables) obj).tileIndices;
    }
    return null;
  }

    public static short[] getShortTable() {
        // Every decode call in the constructors and the static block depends on this returning the
        // array.
        return StaticAccessors.tableState() < 0 ? ConfigTables.shortTable : null;
    }

    public static int[] getIntArrayA(Object table) {
        return ObjectAccessors3.readState() <= 0 ? ((ConfigTables) table).intArrayA : null;
    }

    /**
     * This holds only when currentState() is positive and isValid also passes, which needs
     * accessLevel() > 0 and enabled.
     */
    public static boolean isLabelledTable(Object consumer) {
        // The cast and isValid call run only when currentState is positive, because &&
        // short-circuits.
        return ObjectAccessors.currentState() > 0 && ((ConfigTables) consumer).isValid();
    }

    public static int getAdvance(Object table) {
        return ObjectAccessors.currentState() >= 0 ? ((ConfigTables) table).advance : 0;
    }

    public static boolean isEnabled(Object table) {
        // Both process overloads and isValid depend on this; enabled is true at construction and
        // is changed only inside advance.
        return ObjectAccessors2.accessLevel() > 0 && ((ConfigTables) table).enabled;
    }

    public static boolean isActive(Object table) {
        return ObjectAccessors.currentState() >= 0 && ((ConfigTables) table).active;
    }

    public static void handle(Object table) {
        // The Object is cast to SpriteSheetLoader, and nothing is added to the list unless
        // accessLevel() is positive.
        if (ObjectAccessors2.accessLevel() > 0) {
            ConfigTables.resetItem((SpriteSheetLoader) table);
        }
    }

    public static CommandDispatcher getHandle(Object table) {
        return ObjectAccessors.currentState() >= 0 ? ((ConfigTables) table).dispatcher : null;
    }

    public static int[] getIntArrayB(Object table) {
        // Despite its name, this returns heightTable.
        return ValueAccessors.valueState() <= 0 ? ((ConfigTables) table).heightTable : null;
    }

    public static int[] getIntArrayC(Object table) {
        return ValueAccessors.valueState() <= 0 ? ((ConfigTables) table).intArrayC : null;
    }

    public static int getRepeatCount(Object table) {
        return ObjectAccessors3.readState() <= 0 ? ((ConfigTables) table).repeatCount : 0;
    }

    public static LimitedVector peek() {
        // Every list operation in this class fetches the list again through this method on each
        // use, so a negative currentState() makes them all see null.
        return ObjectAccessors.currentState() >= 0 ? ConfigTables.ShortStream : null;
    }

    public static boolean isPaused(Object table) {
        // advance sets paused the first time it takes the frame-array branch, so this gates the
        // start-position choice there.
        return ObjectAccessors2.accessLevel() >= 0 && ((ConfigTables) table).paused;
    }

    public int sceneHeight;

  /**
   * Moves the object one step: it sets frameIndex2, which is the next position, and currentSprite,
   * which is the frame at the current position from StateAccessors.getPosition. Any exception is
   * caught and logged with this object, which can leave the fields partly updated.
   */
  public final void advance()
  {
    try
    {
      // codes 42 to 46 step through fixed frame tables
      if ((ObjectAccessors.getCode(this) >= 42) && (ObjectAccessors.getCode(this) <= 46))
      {
        if (ObjectAccessors.getCode(this) == 42) {
          this.currentSprite = getTable42(this)[StateAccessors.getPosition(this)];
        }
        if (ObjectAccessors.getCode(this) == 43) {
          this.currentSprite = getTable43(this)[StateAccessors.getPosition(this)];
        }
        if (ObjectAccessors.getCode(this) == 44) {
          this.currentSprite = getTable44(this)[StateAccessors.getPosition(this)];
        }
        if (ObjectAccessors.getCode(this) == 45) {
          this.currentSprite = getTable45(this)[StateAccessors.getPosition(this)];
        }
        if (ObjectAccessors.getCode(this) == 46) {
          this.currentSprite = getTable46(this)[StateAccessors.getPosition(this)];
        }
        this.frameIndex2 = (StateAccessors.getPosition(this) + 1);
        // The wrap uses table 42's length for all five codes. For example, with length 6 a
        // position of 5 gives 6, which is more than 5, so it resets to 0.
        if (this.frameIndex2 > getTable42(this).length - 1) {
          this.frameIndex2 = 0;
        }
      }
      else if ((ObjectAccessors2.pickValue(ObjectAccessors.getCode(this)) != null) && (ValueAccessors.getTileIndices(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))) != null))
      {
        if (FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))) != null)
        {
          if (!isPaused(this))
          {
            // Setting paused first means the start-position choice below is skipped on later calls
            // while the flag stays true.
            this.paused = true;
            int k = FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length - 1;
            if ((k > 0) && (ObjectAccessors2.getState(this) != 1)) {
              this.frameIndex2 = ValueAccessors.subRange(0, k);
            }
            // State 0 replaces any earlier choice with a value drawn between the min count and the
            // limit.
            if (ObjectAccessors2.getState(this) == 0) {
              this.frameIndex2 = ValueAccessors.subRange(StateAccessors.getMinCount(this), ObjectAccessors.getLimit(this));
            }
          }
          switch (ObjectAccessors2.getState(this))
          {
          case 0: 
            // The ready test uses a 100-by-100 box that starts 50 left of and 50 above (maxCount,
            // offset); for example, maxCount 200 and offset 80 give a box at (150, 30). The
            // target's position is tested against it only while the position is strictly between
            // min count and limit.
            if ((ObjectAccessors.isReadyAt(ObjectAccessors3.getMaxCount(this) - 50, StateAccessors.getOffset(this) - 50, 100, 100, ObjectAccessors.getX(ObjectAccessors2.getTarget()), ValueAccessors.getY(ObjectAccessors2.getTarget()))) && (StateAccessors.getPosition(this) > StateAccessors.getMinCount(this)) && (StateAccessors.getPosition(this) < ObjectAccessors.getLimit(this)))
            {
              if (StateAccessors.getPosition(this) < ObjectAccessors.getLimit(this)) {
                this.frameIndex2 = ObjectAccessors.getLimit(this);
              }
              this.active = true;
            }
            // When not locked, state 0 loops between min count and limit. For example, with min 2
            // and limit 7, position 7 goes back to 2 and position 4 goes to 5.
            if (!isLocked(this))
            {
              this.frameIndex2 = (StateAccessors.getPosition(this) + 1);
              if (StateAccessors.getPosition(this) == ObjectAccessors.getLimit(this)) {
                this.frameIndex2 = StateAccessors.getMinCount(this);
              }
              break;
            }
            if (StateAccessors.getPosition(this) < FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length) {
              this.frameIndex2 = (StateAccessors.getPosition(this) + 1);
            }
            break;
          case 1: case 3: 
            if (StateAccessors.getPosition(this) < FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length) {
              this.frameIndex2 = (StateAccessors.getPosition(this) + 1);
            }
            break;
          case 2: 
            if (StateAccessors.getPosition(this) < FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length) {
              this.frameIndex2 = (StateAccessors.getPosition(this) + 1);
            }
            // State 2 counts repeats on every step; when the count reaches getRepeatLimit it
            // returns to 0 and delay is picked again from subRange(0, 2).
            this.repeatCount = (getRepeatCount(this) + 1);
            if (getRepeatCount(this) == getRepeatLimit(this))
            {
              this.repeatCount = 0;
              this.delay = ValueAccessors.subRange(0, 2);
            }
            break;
          case 4: 
            // State 4 copies the dispatcher's x into timer and its y into elapsed on every step.
            this.timer = ObjectAccessors.getX(getHandle(this));
            this.elapsed = ValueAccessors.getY(getHandle(this));
            if (StateAccessors.getPosition(this) < FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length) {
              this.frameIndex2 = (StateAccessors.getPosition(this) + 1);
            }
            break;
          default: 
            break;
          }
          ObjectAccessors2.pickValue(ObjectAccessors.getCode(this));
          // The bounds check keeps the indexing below inside the frame array.
          if (StateAccessors.getPosition(this) <= FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length - 1) {
            this.currentSprite = FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this)))[StateAccessors.getPosition(this)];
          }
        }
        // last frame reached
        if (StateAccessors.getPosition(this) >= FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length - 1)
        {
          // States 0 and 3 disable the object at the end, which makes isEnabled and isValid return
          // false.
          if ((ObjectAccessors2.getState(this) == 0) || (ObjectAccessors2.getState(this) == 3)) {
            this.enabled = false;
          }
          // A repeat limit of -1 logs the flag event every time the last frame is reached.
          if (getRepeatLimit(this) == -1) {
            ObjectAccessors3.logEvent(ObjectAccessors2.getFlagName(), this);
          }
          if (ObjectAccessors2.getState(this) == 2) {
            this.frameIndex2 = 0;
          } else {
            if ((ObjectAccessors2.getState(this) == 1) && (getMode(this) == 1)) {
              this.enabled = false;
            }
            if (ObjectAccessors2.getState(this) == 4)
            {
              // In state 4, mode -1 loops forever. Any other mode counts repeats, and at the limit
              // it sets originY to mode minus 1; for example, mode 3 gives originY 2. Mode 0 also
              // writes this object's code into slot 0 of the dispatcher.
              if (getMode(this) == -1) {
                this.frameIndex2 = 0;
              } else {
                this.repeatCount = (getRepeatCount(this) + 1);
                if (getRepeatCount(this) == getRepeatLimit(this))
                {
                  this.repeatCount = 0;
                  this.originY = (getMode(this) - 1);
                  this.frameIndex2 = 0;
                  if (getMode(this) == 0) {
                    ObjectAccessors.setAt(getHandle(this), 0, ObjectAccessors.getCode(this));
                  }
                }
              }
            }
            else
            {
              // In states 0, 1 and 3, active is cleared at the end. Mode -1 loops after
              // getRepeatLimit passes, and it picks a new delay only when that limit is above 1.
              this.active = false;
              if (getMode(this) == -1)
              {
                this.repeatCount = (getRepeatCount(this) + 1);
                if (getRepeatCount(this) == getRepeatLimit(this))
                {
                  this.repeatCount = 0;
                  this.frameIndex2 = 0;
                  if (getRepeatLimit(this) > 1) {
                    this.delay = ValueAccessors.subRange(0, 2);
                  }
                }
              }
              else
              {
                // This matches state 4's counting, except that at mode 0 it logs the flag event
                // instead of writing to the dispatcher.
                this.repeatCount = (getRepeatCount(this) + 1);
                if (getRepeatCount(this) == getRepeatLimit(this))
                {
                  this.repeatCount = 0;
                  this.originY = (getMode(this) - 1);
                  this.frameIndex2 = 0;
                  if (getMode(this) == 0) {
                    ObjectAccessors3.logEvent(ObjectAccessors2.getFlagName(), this);
                  }
                }
              }
            }
          }
        }
        else
        {
          // Before the last frame the object is enabled again, undoing any earlier disable.
          this.enabled = true;
        }
      }
    }
    catch (Exception e)
    {
      // An exception anywhere above, such as an out-of-range table index, ends here, and the event
      // is logged with this object.
      ObjectAccessors3.logEvent(ObjectAccessors2.getFlagName(), this);
    }
  }

  public int value;

  /** Places the card at this position when ready and both the items and their anchor exist. */
  public final void process(CastTypeA card) {
    // Returns without placing anything when the object is not ready, when the owner has no items,
    // or when those items have no anchor. The anchor is only checked and is never passed on.
    if (!isReady(this)) return;
    var items = ObjectAccessors2.getItems(ObjectAccessors.getOwner(this));
    if (items == null) return;
    var anchor = ValueAccessors.getAnchor(ObjectAccessors2.getItems(ObjectAccessors.getOwner(this)));
    if (anchor == null) return;
    // getOriginX gives 0 unless Counter.peekMode() is negative, so the placement may use 0 here.
    int rs = getOriginX(this);
    int sy = ObjectAccessors3.getX(this);
    int ds = PositionAccessors.getY(this);
    ObjectAccessors2.place(items,
        card,
        rs,
        sy,
        ds,
        ValueAccessors.getValue(this),
        PositionAccessors.getExtent(this));
  }

  /** Places the card shifted by the given offsets. */
  public final void process(CastTypeA card,
      int offsetX,
      int offsetY) {
    // The anchor is checked before items is fetched, and items is fetched again afterwards for the
    // call.
    if (!isReady(this)) return;
    var anchor = ValueAccessors.getAnchor(ObjectAccessors2.getItems(ObjectAccessors.getOwner(this)));
    if (anchor == null) return;
    var items = ObjectAccessors2.getItems(ObjectAccessors.getOwner(this));
    int rs = getOriginX(this);
    // The offsets shift only the x and y passed to place; for example, an x of 10 with offsetX 5
    // places at 15, while originX, value and extent stay as they are.
    int sy = ObjectAccessors3.getX(this) + offsetX;
    int ds = PositionAccessors.getY(this) + offsetY;
    ObjectAccessors2.place(items,
        card,
        rs,
        sy,
        ds,
        ValueAccessors.getValue(this),
        PositionAccessors.getExtent(this));
  }
}
