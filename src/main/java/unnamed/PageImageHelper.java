/*
 * Drives a positioned entity with an image-based display. The class loader builds the default
 * image once, and each constructor sets up the instance's fields, step tables, window title and
 * icon. Callers aim the entity at another object with setTarget or updateRight, then call update
 * each tick to move it a quarter of the way toward its target and to resolve its fall and ground
 * state. advance applies the step tables row by row, and drawGrid paints the selection frame, the
 * target and a progress bar. The static getters read instance fields only when a guard value
 * allows it, and otherwise return 0, null or false.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.ControlSetService;
import main.EffectSpawner;
import main.EntityPosition;
import main.EntityState;
import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;
import main.WorldUtil;

public final class PageImageHelper extends BinarySearcher {

	/**
	 * Holds the first image loaded by the static initializer; getDefaultImage returns it and
	 * drawGrid draws it.
	 */
	private static Image defaultImage;
	private static SpriteSheetLoader config;
	/**
	 * Decoded in slices by the static initializer through getEncodedTable, and returned whole by
	 * getLookupTable.
	 */
	private static final short[] encodedTable = { 426, 488, 484, 492,
			491, 460, 488, 484, 482, 480, 426, 502, 493, 484, 481,
			490, 498, 455, 492, 482, 427, 501, 491, 482, 3226, 3288,
			3284, 3292, 3291, 3324, 3288, 3284, 3282, 3280, 3226, 3288, 3276,
			3297, 3280, 3277, 3265, 3264, 3271, 3280, 3207, 3281, 3288, 3290,
			3287, 3325, 3301, 3227, 3269, 3291, 3282, 842, 797, 1751, 1693,
			1694, 1694, 1693, 1691, 1676, 1692, 1689, 1676, 1689, 1751, 1737,
			1736, 1728, 635, 560, 565, 544, 565, 2593, 2667, 2664, 2664,
			2667, 2669, 2682, 2666, 2671, 2682, 2671, 2593, 2623, 2622, 2614,
			2593, 2663, 2659, 2665, 2592, 2686, 2656, 2665
	};
	public int width;
	public int height4;
	private int frameIndex;
	private int frameCount;
	/**
	 * Set by the ground search in update and read through isDone.
	 */
	private boolean done;
	private int attempts;
	private boolean valid = true;
	/**
	 * Cleared by setTarget and updateRight; setFrames sets it to the next frame position.
	 */
	private int offsetY;
	/**
	 * Set to the selected frame value by setFrames and returned by startOf.
	 */
	private int endIndex;
	private CommandDispatcher[] frames;
	private int[] frameDelays;
	private byte flags;
	private int[] frameOffsets;
	private int[] indices;
	private int[] pixelData;
	private int[] palette;

	static {
		// Runs once, when the class loads. Both images are loaded, but only the first result is
		// kept; the second call's return value is dropped.
		defaultImage = loadImage(ObjectAccessors.decode(getEncodedTable(),
				0, 24, 389));
		loadImage(ObjectAccessors2.decode(getEncodedTable(),
				24, 31, 3253));
	}

    public PageImageHelper(int active, short dec, short offset, int tag, int j) {
        // Per-row step tables. Each value repeats three times, except the palette's last value,
        // which appears twice; advance passes pixelData or palette to setRenderState.
        frameOffsets = new int[]{0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1};
        indices = new int[]{0, 0, 0, 2, 2, 2, 3, 3, 3, 4, 4, 4};
        pixelData = new int[]{0, 0, 0, 4, 4, 4, 5, 5, 5, 6, 6, 6};
        palette = new int[]{0, 0, 0, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11};

        active2 = active;
        position = dec + 20;
        pixelOffset = offset;
        width = ObjectAccessors2.widthOf(this);
        height4 = ObjectAccessors3.heightOf(this);
        level = j;
        this.tag = tag;
        typeId = 71;
        // config is static, so each new instance replaces the loader shared by all instances.
        config = null;
        config = new SpriteSheetLoader();
        // The title joins a decoded segment, the separator and two more decoded segments, in that
        // order.
        String title = ObjectAccessors3.toText(ObjectAccessors.append(ObjectAccessors.append(ObjectAccessors3.append(
                new StringBuffer(ControlSetService.decode(getStringData(), 55, 2, 869)),
                ControlSetService.separator()),
                TextDecoder.decode(getStringData(), 57, 15, 1784)),
                ValueAccessors.decode(getStringData(), 72, 5, 596)));
        // If setTitle throws, the icon is never loaded. Any failure is reported, and construction
        // carries on to read the frame position.
        try {
            ValueAccessors.setTitle(getFrame(), title);
            getFrame().iconImage = loadImage(TextDecoder.decode(getStringData(), 77, 23, 2574));
        } catch (Exception exception) {
            ObjectAccessors.report(ObjectAccessors2.errorSource(), ObjectAccessors2.describe(this));
        }
        startY = ObjectAccessors.getY(getFrame());
        startX = ObjectAccessors.getX(getFrame());
        state = 2;
    }

    /**
     * Each static getter casts its argument to PageImageHelper only when its guard test passes, so
     * the object is touched only in that case. The tests differ: here the field is read when the
     * guard is at least 0, but getFrameIndex reads only when its guard is negative.
     */
    public static byte getFlags(Object o) {
        byte b;
        if (ObjectAccessors3.guardValue() >= 0) {
            b = ((PageImageHelper) o).flags;
        } else {
            b = 0;
        }
        return b;
    }

    public static int[] getIndices(Object o) {
        int[] is;
        if (ValueAccessors.guardValue() >= 0) {
            is = ((PageImageHelper) o).indices;
        } else {
            is = null;
        }
        return is;
    }

    public static int getFrameIndex(Object o) {
        int i;
        if (ObjectAccessors.guardValue() < 0) {
            i = ((PageImageHelper) o).frameIndex;
        } else {
            i = 0;
        }
        return i;
    }

    private int pageIndex;

    /**
     * Decodes the given String without using any instance state.
     */
    public static Image loadImage3(final Object object) {
        return (LoadGuard.guardValue() <= 0) ? StringDecoder.decodeText((String) object) : null;
    }

    public static void drawImage(final Object object, final Object object2, final int n, final int n2, final int n3) {
        if (ObjectAccessors3.getDrawMode() <= 0) {
            ((CastTypeA) object).drawImage((Image) object2, n, n2, n3);
        }
    }

    public static int getPageIndex(final Object object) {
        return (ObjectAccessors.guardValue() >= 0) ? ((PageImageHelper) object).pageIndex : 0;
    }

    public static int[] getPixelData(final Object object) {
        return (ObjectAccessors.guardValue() >= 0) ? ((PageImageHelper) object).pixelData : null;
    }

    public static Image getDefaultImage() {
        return (ObjectAccessors3.getDrawMode() <= 0) ? defaultImage : null;
    }

    public static Image loadNamedImage(final Object object) {
        return (ObjectAccessors3.getDrawMode() <= 0) ? StringDecoder.loadNamed((String) object) : null;
    }

    public static CommandDispatcher[] getFrameList(final Object object) {
        return (ValueAccessors.guardValue() < 0) ? ((PageImageHelper) object).frames : null;
    }

    public static int getFrameCount(final Object object) {
        return (ObjectAccessors.guardValue() > 0) ? ((PageImageHelper) object).frameCount : 0;
    }

    public static int[] getFrameOffsets(final Object object) {
        return (ObjectAccessors2.guardValue() <= 0) ? ((PageImageHelper) object).frameOffsets : null;
    }

    public static int[] getPalette(final Object object) {
        return (PaletteState.isReady() > 0) ? ((PageImageHelper) object).palette : null;
    }

    /**
     * Returns sharedSheet, not the config field that the constructor sets.
     */
    public static SpriteSheetLoader getSheet() {
        return (ValueAccessors.guardValue() <= 0) ? sharedSheet : null;
    }

    public static int getOffsetY(final Object object) {
        return (ObjectAccessors2.guardValue() <= 0) ? ((PageImageHelper) object).offsetY : 0;
    }

    public static short[] getLookupTable() {
        return (PaletteState.isReady() >= 0) ? encodedTable : null;
    }

    public static boolean isDone(final Object object) {
        return (ObjectAccessors.guardValue() > 0) ? ((PageImageHelper) object).done : false;
    }

    public static int[] getFrameDelays(final Object object) {
        return (PaletteState.isReady() > 0) ? ((PageImageHelper) object).frameDelays : null;
    }

	public static boolean isValidState(Object aSpriteLayer) {
        if (ValueAccessors.value() <= 0) return ((PageImageHelper)aSpriteLayer).valid;
        return false;
	}

	public static int startOf(Object aEditorData) {
		if (ObjectAccessors.getName4() < 0) return ((PageImageHelper)aEditorData).endIndex;
		return 0;
	}

    /**
     * Clears the frame and phase state, then aims at aSword. direction is +1 when the other
     * object's priority value is greater than this one's and -1 otherwise, so equal values give
     * -1.
     */
    @Override
    public final void setTarget(BinarySearcher aSword) {
    	currentFrame = null;
        direction2 = 0;
        index = 0;
        phase4 = 3;
        offsetY = 0;
        direction = (ObjectAccessors2.priorityOf(aSword) > ObjectAccessors2.priorityOf(this)?
                                               +1: -1);

        int otherX = ObjectAccessors2.priorityOf(aSword);
        int otherY = ObjectAccessors3.getDescription(aSword);

        // Close enough only when within two cells on both axes.
        if (MathUtil.abs(otherX - ObjectAccessors2.priorityOf(this)) < (Grid.cellWidth(this) << 1) 
            && MathUtil.abs(otherY - ObjectAccessors3.getDescription(this)) < (Grid.cellHeight(this) << 1)) {

            // Stops one cell short on this object's side. In the example, 100 < 120 gives targetX
            // = 120 - 16 = 104; from x 140 it would be 136.
            if (ObjectAccessors2.priorityOf(this) < otherX) targetX = otherX - Grid.cellWidth(this);    
            else targetX = otherX + Grid.cellWidth(this);

            outOfRange = 0;
        } 
        else {
            outOfRange = 1;
        }
    }

    /**
     * Works like setTarget, but keeps aEnemy as currentFrame and reads its coordinates through
     * toInt and levelOf.
     */
    @Override
    public final void updateRight(CommandDispatcher aEnemy) {
    	currentFrame = aEnemy;
    	direction2 = 0;
    	index = 0;
    	phase4 = 3;
    	offsetY = 0;
    	direction = (ObjectAccessors3.toInt(aEnemy) > ObjectAccessors2.priorityOf(this)) ? +1: -1;
        
        int otherX = ObjectAccessors3.toInt(aEnemy);
        int otherY = ValueAccessors.levelOf(aEnemy);

        // Close enough only when within two cells on both axes.
        if (MathUtil.abs(otherX - ObjectAccessors2.priorityOf(this)) < (Grid.cellWidth(this) << 1) 
            && MathUtil.abs(otherY - ObjectAccessors3.getDescription(this)) < (Grid.cellHeight(this) << 1)) {

        	if (ObjectAccessors2.priorityOf(this) < otherX) targetX = otherX - Grid.cellWidth(this);	
        	else targetX = otherX + Grid.cellWidth(this);

        	outOfRange = 0;
        } 
        else {
        	outOfRange = 1;
        }
    }

	public  int  colorMask;

	@Override
	public final void setFrames(int[] frames)
	{
		// offsetY advances past the stored count and wraps to 0 after the last frame; endIndex
		// takes the frame at offsetY.
		offsetY = readCount(this) + 1;

		// Example: with 4 frames and a stored count of 3, offsetY becomes 4, wraps to 0, and
		// endIndex = frames[0]. An empty array also wraps to 0, and frames[0] then throws
		// ArrayIndexOutOfBoundsException.
		if (offsetY > (frames.length - 1))
		{
			offsetY = 0;
		}

		endIndex = frames[offsetY];
	}

	@Override
	public final void reset()
	{
		delayActive = false;
	}

	/**
	 * setSource and setLimit each set displayMode, to 3 and 5 respectively, so whichever runs last
	 * decides the mode.
	 */
	public final void setSource(ImageFrame[] images, int[] frameDelays, byte fillValue)
	{
		frameImages = images;
		this.frameDelays = frameDelays;
		this.flags = (byte) fillValue;
		displayMode = 3;
	}

	public final void setLimit(short limit)
	{
		colorMask = limit;
		displayMode = 5;
	}

	@Override
	public final void setDelay(short delay)
	{
		// Paired with reset, which clears delayActive but leaves delayValue as it was.
		delayActive = true;
		delayValue = delay;
	}

	@Override
	public final void drawGrid(Canvas2 mist)
	{
		// Draws nothing unless a target exists. blend stays 1 unless readFlag reports 1.
		int blend = 1;

		if (getTarget() != null)
		{
			if (isReady(this) && ObjectAccessors2.readSelection(this) != 0)
			{
				// The selection image and its frame appear only when the object is ready and its
				// selection is non-zero. The frame reaches one readHeight above the offset and one
				// readHeight below the limit.
				drawSegment(mist, getDefaultImage(), readX(this), ValueAccessors.computeWidth(this), 3);

				ValueAccessors.drawFrame(mist,
										ObjectAccessors3.getLabel(),
										ObjectAccessors.getOffset() - Layout.readHeight(),
										ObjectAccessors3.getMarker(),
										ObjectAccessors3.getLimit() + Layout.readHeight() * 2);
			}

			// Called with +readHeight before flushPending and with -readHeight after it, so the
			// two calls cancel out.
			ObjectAccessors3.drawBorder(mist, 0, Layout.readHeight());

			RenderTarget target = getTarget();
			int state = readState(this);
			int top = ObjectAccessors2.readTop(this);
			int right = ObjectAccessors.readRight(this);
			if (ObjectAccessors3.readFlag(this) == 1)
			{
				blend = 0;
			}

			ObjectAccessors2.flushPending(target, mist, state, top, right, blend, 2);
			ObjectAccessors3.drawBorder(mist, 0, -Layout.readHeight());

			// progress bar: dark background, red fill scaled to 50 pixels
			int fillWidth = (int) (ObjectAccessors3.readScale(this) * 50L / Layout.readLimit(this));
			if (fillWidth != 0)
			{
				ObjectAccessors2.drawFill(mist, 0);
				// The background is 54 by 8. The fill starts 2 pixels further in on each axis and
				// is at most 4 high, so it sits inside the background.
				ObjectAccessors3.drawLine(mist, ObjectAccessors2.readTop(this) - 27, ObjectAccessors.readRight(this) - 82, 54, 8);
				ObjectAccessors2.drawFill(mist, 16711680);
				ObjectAccessors3.drawLine(mist, ObjectAccessors2.readTop(this) - 25, ObjectAccessors.readRight(this) - 80, fillWidth, 4);
			}
		}
	}

	@Override
	public final void release()
	{
	}

    private int enabled;
    private int count;
    private int checked;

    @Override
    public final void update() {
        // Does nothing unless Activity reports the entity active. enabled is cleared here, and
        // checked restarts from the current x.
        if (Activity.isActive(this)) {
            byte tileSize = MapData.getTileSize();
            this.checked = EntityState.getX(this);
            this.enabled = 0;
            // steps down in 24-unit rows until a blocked spot is found, at most ten attempts
            search:
            {
                if (checkY(this) > 0
                        && !EntityState.isBlocked(checkX(this), checkY(this), 2)) {
                    // An empty tile at the checked cell marks the entity done. A solid, unblocked
                    // tile records the current x and y and clears done.
                    if (MapData.getTile(checkX(this) / tileSize, checkY(this) / tileSize) == 0) {
                        this.done = true;
                    } else if (MapData.getTile(checkX(this) / tileSize, checkY(this) / tileSize) != 0
                            && !EntityState.isBlocked(checkX(this), checkY(this), 2)) {
                        this.checked = EntityState.getX(this);
                        this.count = EntityPosition.getY(this);
                        this.done = false;
                    }
                    do {
                        // The loop exits early when retrying is not allowed or ten attempts have
                        // been made; either case skips the row snap below.
                        if (!canRetry(this) || getAttempts(this) >= 10) {
                            break search;
                        }
                        this.enabled = getAttempts(this) + 1;
                        this.count = checkY(this) + 24;
                    } while (!EntityState.isBlocked(checkX(this), checkY(this), 2));
                    // Snaps count down to a multiple of 24. Example: checkY 130 gives 130 - 10 =
                    // 120.
                    if (checkY(this) % 24 != 0) {
                        this.count = checkY(this) - checkY(this) % 24;
                    }
                }
            }
            switch (EntityState.getState(this)) {
                case 0:
                case 1: {
                    EffectSpawner.setSprite(this, getSprite(this));
                    // Spawns effect 167 on about one tick in five, when nextRandom is a multiple
                    // of 5. Its x is within 20 of the entity, and its y is between 20 above the
                    // entity and the entity's own y.
                    if (MapData.nextRandom() % 5 == 0) {
                        EffectSpawner.spawn(167, WorldUtil.randomBetween(EntityState.getX(this) - 20, EntityState.getX(this) + 20), WorldUtil.randomBetween(EntityPosition.getY(this) - 40 + 20, EntityPosition.getY(this) - 40 + 40), 1);
                    }
                    // Movement stops only when both coordinates match the target. Because the
                    // quarter step truncates, a gap under 4 units gives a step of 0; for example,
                    // x 100 with target 103 stays at 100.
                    if (EntityState.getX(this) == EntityPosition.getTargetX(this) && EntityPosition.getY(this) == MapData.getTargetY(this)) break;
                    // move a quarter of the remaining distance towards the target
                    this.moveX = EntityState.getX(this) + (EntityPosition.getTargetX(this) - EntityState.getX(this)) / 4;
                    this.moveY = EntityPosition.getY(this) + (MapData.getTargetY(this) - EntityPosition.getY(this)) / 4;
                    break;
                }
                case 2: {
                    EffectSpawner.setSprite(this, getSprite(this));
                    if (EntityState.getX(this) == EntityPosition.getTargetX(this) && EntityPosition.getY(this) == MapData.getTargetY(this)) break;
                    this.moveX = EntityState.getX(this) + (EntityPosition.getTargetX(this) - EntityState.getX(this)) / 4;
                    this.moveY = EntityPosition.getY(this) + (MapData.getTargetY(this) - EntityPosition.getY(this)) / 4;
                    break;
                }
                case 3: {
                    WorldUtil.finish(this);
                    break;
                }
                case 5: {
                    this.counter = 0;
                    WorldUtil.settle(this);
                    break;
                }
                case 6: {
                    this.counter = 0;
                    // Sets velocity one above the fall speed. The ground test uses the current y
                    // rather than moveY, so landing is detected one tick after the entity crosses
                    // groundY.
                    this.velocity = MapData.getFallSpeed(this) + 1;
                    this.moveY = EntityPosition.getY(this) + MapData.getFallSpeed(this);
                    // landed on the ground: stop falling and switch to state 5
                    if (EntityPosition.getY(this) >= WorldUtil.getGroundY(this)) {
                        this.moveY = WorldUtil.getGroundY(this);
                        this.velocity = 0;
                        this.state = 5;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    final boolean isExtendedCode() {
        // True for char values 58 through 65, 67 and 68, ten values in all; 66 is excluded.
        return ObjectAccessors2.getChar(this) >= 58 && ObjectAccessors2.getChar(this) <= 65 || ObjectAccessors2.getChar(this) == 67 || ObjectAccessors2.getChar(this) == 68;

    }

    @Override
    public final void advance() {
        // Tag 3 steps through pixelData and tag 4 through palette. Limit becomes 2 on each table's
        // last row, which is row 11 for the 12 pixelData entries and row 16 for the 17 palette
        // entries.
        if(getTag(this) == 3) {
            if(getRowCount(this) == getPixelData(this).length-1) {
                limit = 2;
            }
            direction = ObjectAccessors2.getCursor(this) < ObjectAccessors.getColorOf(getAnimationFrames(this)[0]) ? 1 : -1;
            ObjectAccessors3.setRenderState(this, getPixelData(this));
            // Move a quarter of the way towards the first frame.
            position = ObjectAccessors2.getCursor(this) + (ObjectAccessors.getColorOf(getAnimationFrames(this)[0]) - ObjectAccessors2.getCursor(this)) / 4;
            // Only tag 3 moves position and span a quarter of the way toward the first animation
            // frame and copies the cursor into width.
            span = ObjectAccessors.indexAddress(this) + (ValueAccessors.getValueOf(getAnimationFrames(this)[0]) - ObjectAccessors.indexAddress(this)) / 4;
            
                width = ObjectAccessors2.getCursor(this);
                
                // On row 8, each animation frame is drawn at its address offset, and structure 102
                // is defined at that frame's coordinates.
                if(getRowCount(this) == 8) {
                    for (int j = 0; j < getAnimationFrames(this).length; j++) {
                        ObjectAccessors3.drawFrame(getAnimationFrames(this)[j], getAddressOffsets(this)[j], 0, false, false);
                        ObjectAccessors3.defineStructure(102, ObjectAccessors.getColorOf(getAnimationFrames(this)[j]), ValueAccessors.getValueOf(getAnimationFrames(this)[j]), 1);
            
                    }
                }
        }
        if(getTag(this) == 4) {
            // Like tag 3, but without moving position, span or width.
            if(getRowCount(this) == getPalette(this).length-1) {
                limit = 2;
            }
            direction = ObjectAccessors2.getCursor(this) < ObjectAccessors.getColorOf(getAnimationFrames(this)[0]) ? 1 : -1;
            ObjectAccessors3.setRenderState(this, getPalette(this));
            if(getRowCount(this) == 8) {
                for (int j = 0; j < getAnimationFrames(this).length; j++) {
                    ObjectAccessors3.drawFrame(getAnimationFrames(this)[j], getAddressOffsets(this)[j], 0, false, false);
                    ObjectAccessors3.defineStructure(102, ObjectAccessors.getColorOf(getAnimationFrames(this)[j]), ValueAccessors.getValueOf(getAnimationFrames(this)[j]), 1);
            
                }
            }
        }
        
    }

    /**
     * Empty override, so the inherited version does not run for this type.
     */
    @Override
    public final void tick() {

    }

    @Override
    public final void resetPhase() {
        // extent is cleared only when the page state is non-zero; a zero state leaves it as it
        // was.
        if (PageState.stateOf(this)
                != 0) {
            extent = 0;
        }
    }

    @Override
    public final void clearNeedsRedraw() {}

    @Override
    public final void onDetach() {}
}
