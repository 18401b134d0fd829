/*
 * Animates tile-based sprites: each instance holds a position, an animation mode, a frame position
 * and pass counters, and advance() moves it one step per call while paint() draws its current tile
 * through the ImageHolder looked up for its sprite id. The two main constructors load a sprite
 * id's frame data and image only when ArrayUtil.getHolder returns null for that id. They build the
 * resource paths from decoded slices of encodedTable and hand the holder to a small static cache
 * that registerSprite keeps in check. Sprites 42 to 46 ignore loaded frames and cycle through
 * fixed ten-entry tables. A sprite leaves BitWriter's active list when its pass count runs out,
 * when pathLength is -1 at its last frame, or when advance throws.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class MovingSprite
{
	/**
	 * Built once in the static initializer from a decoded slice of encodedTable starting at 86
	 * with count 8.
	 */
	public static BoundedVector menuText;
	/**
	 * Built once in the static initializer from a decoded slice of encodedTable starting at 94
	 * with count 7.
	 */
	public static BoundedVector helpText;
    /**
     * Source for every string this class builds; each decode call passes the table, a start, a
     * count and a key, and the start and count pairs used here follow on from each other (0 and 2,
     * then 2 and 12, then 14 and 5, and so on up to 94 and 7), so editing one entry changes only
     * the text of the slice it falls in.
     */
    private static final short[] encodedTable = new short[]
        {
            1542, 1617, 2375, 2317, 2318, 2318, 2317, 2315, 2332, 2316, 2313, 2332, 2313, 2375, 
            434, 505, 508, 489, 508, 1322, 1376, 1379, 1379, 1376, 1382, 1393, 1377, 1380, 1393, 1380, 1322, 1941, 
            2003, 2007, 2013, 1940, 1994, 2004, 2013, 1680, 1735, 1786, 1712, 1715, 1715, 1712, 1718, 1697, 
            1713, 1716, 1697, 1716, 1786, 1065, 1122, 1127, 1138, 1127, 2230, 2300, 2303, 2303, 2300, 2298, 
            2285, 2301, 2296, 2285, 2296, 2230, 2562, 2628, 2624, 2634, 2563, 2653, 2627, 2634, 2700, 
            2751, 2716, 2716, 2750, 2715, 2702, 2715, 824, 770, 815, 829, 826, 779, 808, 
            808, 641, 697, 658, 640, 690, 657, 657
        };
    /**
     * Cache of ImageHolder objects: registerSprite appends to it, while findSpriteById and
     * removeById search it by holder id.
     */
    private static BoundedVector titleText;
    public int spriteId;
    /**
     * Selects the branch in advance(): 0 loops between loopStart and loopEnd until the player
     * comes near, 1 and 3 play forward, 2 plays and re-rolls state, 4 follows route; 3 also hides
     * the sprite at its last frame, like 0.
     */
    public int animMode;
    /**
     * Both loop bounds are -1 after either full constructor and are only read in mode 0.
     */
    public int loopStart;
    public int loopEnd;
    /**
     * Frame position that advance() steps and paint() indirectly depends on; it may go one past
     * the last frame, in which case currentTile keeps the last frame drawn.
     */
    public int nextIndex;
    public int tileX;
    public int tileY;
    public int stepSize;
    public int lastFrame;
    /**
     * Set to a value from ArrayUtil.randomBetween(0, 2) when a pass completes, and to -1 by the
     * route constructor.
     */
    public int state;
    /**
     * Set in mode 0 when the player comes near, so the sprite plays on past loopEnd; cleared once
     * the last frame is reached.
     */
    private boolean triggered;
    private Actor route;
    /**
     * Tile index handed to drawSprite; updated only while the frame position is inside the frame
     * array.
     */
    private int currentTile;
    /**
     * Remaining passes before the sprite is done; -1 means no countdown, so the animation repeats
     * indefinitely.
     */
    private int pathIndex;
    /**
     * Number of advance() calls a sprite spends at or past its last frame before it restarts, and
     * in mode 2 the number of calls between state re-rolls; -1 also removes the sprite when it
     * reaches its end.
     */
    private int pathLength;
    /**
     * Counts calls against pathLength, then resets to 0.
     */
    private int frameIndex;
    private boolean visible = true;
    private int[] frameDelays;
    private int[] speedFramesSlow;
    private int[] speedFramesMid;
    private int[] speedFramesFast;
    private int[] speedFramesMax;
    /**
     * False until the first advance() with frame data, which picks a random start frame once and
     * then sets this flag.
     */
    private boolean turnPending;

    static
    {
        // Runs before the texts are decoded; the three BoundedVectors are created only when
        // AppContext.guard() is not negative.
        GuardedAccessors.initialize(84);
        if(AppContext.guard() >= 0)
        {
            titleText = new BoundedVector(StateAccessors.decode(getEncodedTable(), 78, 8, 2810));
            menuText = new BoundedVector(BitWriter.decode(getEncodedTable(), 86, 8, 846));
            helpText = new BoundedVector(BitWriter.decode(getEncodedTable(), 94, 7, 759));
        }
    }

    /**
     * Leaves animMode, loop bounds and position at 0 and loads no image, so paint draws only if a
     * holder for id 0 already exists.
     */
    public MovingSprite()
    {
        lastFrame = 0;
        state = 0;
        // Each fixed table holds one value for indexes 0 to 4 and a second for 5 to 9; with the
        // wrap in advance() the tile alternates every five calls, for example 2 for five calls and
        // then 3 for five calls on sprite 43.
        frameDelays = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
        speedFramesSlow = new int[] { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
        speedFramesMid = new int[] { 4, 4, 4, 4, 4, 5, 5, 5, 5, 5 };
        speedFramesFast = new int[] { 6, 6, 6, 6, 6, 7, 7, 7, 7, 7 };
        speedFramesMax = new int[] { 8, 8, 8, 8, 8, 9, 9, 9, 9, 9 };
        turnPending = false;
    }

    /**
     * Places a sprite at fixed coordinates in mode 1 (play once forward) and records its id as
     * text in the known-id list, skipping ids that are already listed.
     */
    public MovingSprite(int spriteId, int tileX, int tileY, int stepSize, int pathIndex, int pathLength)
    {
        lastFrame = 0;
        state = 0;
        frameDelays = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
        speedFramesSlow = new int[] { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
        speedFramesMid = new int[] { 4, 4, 4, 4, 4, 5, 5, 5, 5, 5 };
        speedFramesFast = new int[] { 6, 6, 6, 6, 6, 7, 7, 7, 7, 7 };
        speedFramesMax = new int[] { 8, 8, 8, 8, 8, 9, 9, 9, 9, 9 };
        turnPending = false;
        this.tileX = tileX;
        this.tileY = tileY;
        this.spriteId = spriteId;
        this.stepSize = stepSize;
        this.pathIndex = pathIndex;
        this.pathLength = pathLength;
        if(ArrayUtil.getHolder(spriteId) == null)
        {
            ImageHolder imageHolder = new ImageHolder();
            imageHolder.spriteId = spriteId;
            // Resource id used for both paths; ids 42 to 46 all map to 106, so they share one file
            // and one image.
            int worldId = spriteId;
            // sprites 42..46 share one resource
            if(spriteId >= 42 && spriteId <= 46)
            {
                worldId = 106;
            }
            // Path is the decoded prefix, then the resource folder, a decoded middle part, worldId
            // and a decoded suffix.
            String path = StateAccessors.bufferToString(GameAccessor.append(AppContext.append(GameAccessor.append(AppContext.append(new StringBuffer(XorStringDecoder.decode(getEncodedTable(), 0, 2, 1577)), AppContext.getResourceFolder()), AppContext.decode(getEncodedTable(), 2, 12, 2408)), worldId), BitWriter.decode(getEncodedTable(), 14, 5, 413)));
            // Opening the stream only tests that the file exists; any exception leaves it null and
            // sends the id to the missing list.
            InputStream resourceAsStream = null;
            try
            {
                resourceAsStream = AppContext.openResource(path);
            }
            catch(Exception ex) { }
            if(resourceAsStream != null)
            {
                try
                {
                    // Closed straight away because the loaders below are given the path, not this
                    // stream.
                    resourceAsStream.close();
                }
                catch(Exception ex) { }
                // Ids 101 to 199 use BitWriter.loadSprite and all others use
                // StateAccessors.loadSprite; 42 to 46 mapped to 106 take the first branch.
                if(worldId > 100 && worldId < 200)
                {
                    BitWriter.loadSprite(imageHolder, path);
                }
                else
                {
                    StateAccessors.loadSprite(imageHolder, path);
                }
                // Image path is a decoded prefix, worldId and a decoded suffix, without the
                // resource folder used for the data path.
                imageHolder.image = loadImage((Object)StateAccessors.bufferToString(GameAccessor.append(AppContext.append(new StringBuffer(XorStringDecoder.decode(getEncodedTable(), 19, 12, 1285)), worldId), GameAccessor.decode(getEncodedTable(), 31, 8, 1978))));
            }
            else
            {
                // The holder is still registered below without an image; paint and advance both
                // return early when the image is null.
                GameAccessor.addShort(AppContext.getMissingIds(), (short)worldId);
            }
            addSpriteIfRoom(imageHolder);
            // Records the id as text in the loaded-id list, with no duplicate check, unlike the
            // known-id list below.
            GuardedAccessors.addElementTo(GuardedAccessors.getLoadedIds(), StateAccessors.bufferToString(new StringBuffer(AppContext.toText(ErrorLog.getSpriteId(this)))));
        }
        loopStart = -1;
        loopEnd = -1;
        animMode = 1;
        if(!AppContext.isKnownId(StateAccessors.bufferToString(new StringBuffer(AppContext.toText(ErrorLog.getSpriteId(this))))))
        {
            GuardedAccessors.addElementTo(GuardedAccessors.getKnownIds(), StateAccessors.bufferToString(new StringBuffer(AppContext.toText(ErrorLog.getSpriteId(this)))));
        }
    }

    /**
     * Follows an Actor in mode 4: advance copies the route's position into tileX and tileY on each
     * call and reports to the route when the pass count reaches 0. Unlike the coordinate
     * constructor, this one does not record the id in the loaded-id or known-id lists.
     */
    public MovingSprite(int spriteId, Actor route, int stepSize, int pathIndex, int pathLength, byte lastFrame)
    {
        this.lastFrame = 0;
        state = 0;
        frameDelays = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
        speedFramesSlow = new int[] { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
        speedFramesMid = new int[] { 4, 4, 4, 4, 4, 5, 5, 5, 5, 5 };
        speedFramesFast = new int[] { 6, 6, 6, 6, 6, 7, 7, 7, 7, 7 };
        speedFramesMax = new int[] { 8, 8, 8, 8, 8, 9, 9, 9, 9, 9 };
        turnPending = false;
        this.route = route;
        this.spriteId = spriteId;
        this.stepSize = stepSize;
        this.pathIndex = pathIndex;
        this.pathLength = pathLength;
        this.lastFrame = lastFrame;
        if(ArrayUtil.getHolder(spriteId) == null)
        {
            ImageHolder imageHolder = new ImageHolder();
            imageHolder.spriteId = spriteId;
            int worldId = spriteId;
            // sprites 42..46 share one resource
            if(spriteId >= 42 && spriteId <= 46)
            {
                worldId = 106;
            }
            // Same layout as the other constructor's path, built from different slices and keys of
            // encodedTable.
            String path = StateAccessors.bufferToString(GameAccessor.append(AppContext.append(GameAccessor.append(AppContext.append(new StringBuffer(XorStringDecoder.decode(getEncodedTable(), 39, 2, 1727)), AppContext.getResourceFolder()), StateAccessors.decode(getEncodedTable(), 41, 12, 1749)), worldId), GuardedAccessors.decode(getEncodedTable(), 53, 5, 1030)));
            InputStream resourceAsStream = null;
            try
            {
                resourceAsStream = AppContext.openResource(path);
            }
            catch(Exception ex) { }
            if(resourceAsStream != null)
            {
                try
                {
                    resourceAsStream.close();
                }
                catch(Exception ex) { }
                if(worldId > 100 && worldId < 200)
                {
                    BitWriter.loadSprite(imageHolder, path);
                }
                else
                {
                    StateAccessors.loadSprite(imageHolder, path);
                }
                imageHolder.image = loadImage((Object)StateAccessors.bufferToString(GameAccessor.append(AppContext.append(new StringBuffer(XorStringDecoder.decode(getEncodedTable(), 58, 12, 2201)), worldId), GameAccessor.decode(getEncodedTable(), 70, 8, 2605))));
            }
            else
            {
                GameAccessor.addShort(AppContext.getMissingIds(), (short)worldId);
            }
            addSpriteIfRoom(imageHolder);
        }
        loopStart = -1;
        loopEnd = -1;
        // Route sprites start with state -1; it changes only if a branch that re-rolls state runs.
        state = -1;
        animMode = 4;
    }

    /**
     * Steps the animation once per call. Ids 42 to 46 use the fixed tables and return early; other
     * sprites need a holder with an image, step their frame position by mode, update currentTile,
     * then handle the end of the animation in the block after the switch.
     */
    public final void advance()
    {
        try
        {
            // sprites 42..46 cycle through fixed frame tables
            if(ErrorLog.getSpriteId(this) >= 42 && ErrorLog.getSpriteId(this) <= 46)
            {
                if(ErrorLog.getSpriteId(this) == 42)
                {
                    currentTile = getFrameDelays(this)[StateAccessors.getNextIndex(this)];
                }
                if(ErrorLog.getSpriteId(this) == 43)
                {
                    MovingSprite MovingSprite = this;
                    int[] speedFramesSlow;
                    if(GuardedAccessors.guard() > 0)
                    {
                        speedFramesSlow = MovingSprite.speedFramesSlow;
                    }
                    else
                    {
                        speedFramesSlow = null;
                    }
                    currentTile = speedFramesSlow[StateAccessors.getNextIndex(this)];
                }
                if(ErrorLog.getSpriteId(this) == 44)
                {
                    MovingSprite MovingSprite2 = this;
                    int[] speedFramesMid;
                    if(AppContext.guard() > 0)
                    {
                        speedFramesMid = MovingSprite2.speedFramesMid;
                    }
                    else
                    {
                        speedFramesMid = null;
                    }
                    currentTile = speedFramesMid[StateAccessors.getNextIndex(this)];
                }
                if(ErrorLog.getSpriteId(this) == 45)
                {
                    MovingSprite MovingSprite3 = this;
                    int[] speedFramesFast;
                    if(ErrorLog.guard() < 0)
                    {
                        speedFramesFast = MovingSprite3.speedFramesFast;
                    }
                    else
                    {
                        speedFramesFast = null;
                    }
                    currentTile = speedFramesFast[StateAccessors.getNextIndex(this)];
                }
                if(ErrorLog.getSpriteId(this) == 46)
                {
                    MovingSprite MovingSprite4 = this;
                    int[] speedFramesMax;
                    if(GuardedAccessors.guard() >= 0)
                    {
                        speedFramesMax = MovingSprite4.speedFramesMax;
                    }
                    else
                    {
                        speedFramesMax = null;
                    }
                    currentTile = speedFramesMax[StateAccessors.getNextIndex(this)];
                }
                // Wraps after index 9: 9 becomes 10, which is past frameDelays.length - 1, so it
                // resets to 0; all five tables share that length of 10.
                nextIndex = StateAccessors.getNextIndex(this) + 1;
                if(StateAccessors.getNextIndex(this) > getFrameDelays(this).length - 1)
                {
                    nextIndex = 0;
                }
                return;
            }
            // Without a holder or image, the frame position and tile stay unchanged.
            if(ArrayUtil.getHolder(ErrorLog.getSpriteId(this)) == null || GuardedAccessors.getImage(ArrayUtil.getHolder(ErrorLog.getSpriteId(this))) == null)
            {
                return;
            }
            if(ErrorLog.getFrames(ArrayUtil.getHolder(ErrorLog.getSpriteId(this))) != null)
            {
                MovingSprite MovingSprite5 = this;
                boolean turnPending;
                if(AppContext.guard() >= 0)
                {
                    turnPending = MovingSprite5.turnPending;
                }
                else
                {
                    turnPending = false;
                }
                if(!turnPending)
                {
                    this.turnPending = true;
                    // Index of the last frame; a random start is chosen only when there is more
                    // than one frame and the mode is not 1.
                    int minSpeed = ErrorLog.getFrames(ArrayUtil.getHolder(ErrorLog.getSpriteId(this))).length - 1;
                    if(minSpeed > 0 && AppContext.getAnimMode(this) != 1)
                    {
                        nextIndex = ArrayUtil.randomBetween(0, minSpeed);
                    }
                    if(AppContext.getAnimMode(this) == 0)
                    {
                        // Mode 0 starts inside its loop range instead, overriding the random pick
                        // above.
                        nextIndex = ArrayUtil.randomBetween(GuardedAccessors.getLoopStart(this), AppContext.getLoopEnd(this));
                    }
                }
                switch(AppContext.getAnimMode(this))
                {
                    case 0:
                    {
                        // the player within 50 pixels holds the animation in its loop range
                        if(ArrayUtil.containsPoint(GuardedAccessors.getTileX(this) - 50, ErrorLog.getTileY(this) - 50, 100, 100, GuardedAccessors.getX(GuardedAccessors.getPlayer()), GameAccessor.getY(GuardedAccessors.getPlayer())) && StateAccessors.getNextIndex(this) > GuardedAccessors.getLoopStart(this) && StateAccessors.getNextIndex(this) < AppContext.getLoopEnd(this))
                        {
                            if(StateAccessors.getNextIndex(this) < AppContext.getLoopEnd(this))
                            {
                                nextIndex = AppContext.getLoopEnd(this);
                            }
                            triggered = true;
                        }
                        MovingSprite MovingSprite6 = this;
                        boolean isTriggered;
                        if(AppContext.guard() > 0)
                        {
                            isTriggered = MovingSprite6.triggered;
                        }
                        else
                        {
                            isTriggered = false;
                        }
                        if(!isTriggered)
                        {
                            // Untriggered loop example with loopStart 2 and loopEnd 5: the
                            // position goes 2, 3, 4, and 5 is reset to 2, so frames 2 to 4 repeat
                            // and frame 5 is not shown.
                            nextIndex = StateAccessors.getNextIndex(this) + 1;
                            if(StateAccessors.getNextIndex(this) == AppContext.getLoopEnd(this))
                            {
                                nextIndex = GuardedAccessors.getLoopStart(this);
                            }
                        }
                        else
                        {
                            if(StateAccessors.getNextIndex(this) < ErrorLog.getFrames(ArrayUtil.getHolder(ErrorLog.getSpriteId(this))).length)
                            {
                                nextIndex = StateAccessors.getNextIndex(this) + 1;
                            }
                            break;
                        }
                        break;
                    }
                    case 1:
                    case 3:
                    {
                        if(StateAccessors.getNextIndex(this) < ErrorLog.getFrames(ArrayUtil.getHolder(ErrorLog.getSpriteId(this))).length)
                        {
                            nextIndex = StateAccessors.getNextIndex(this) + 1;
                            break;
                        }
                        break;
                    }
                    case 2:
                    {
                        if(StateAccessors.getNextIndex(this) < ErrorLog.getFrames(ArrayUtil.getHolder(ErrorLog.getSpriteId(this))).length)
                        {
                            nextIndex = StateAccessors.getNextIndex(this) + 1;
                        }
                        // Mode 2 counts every call; after pathLength calls the counter resets and
                        // state is rolled again.
                        frameIndex = getFrameIndex(this) + 1;
                        if(getFrameIndex(this) == getPathLength(this))
                        {
                            frameIndex = 0;
                            state = ArrayUtil.randomBetween(0, 2);
                            break;
                        }
                        break;
                    }
                    case 4:
                    {
                        // Route sprites take the route's current position before stepping.
                        tileX = GuardedAccessors.getX(getRoute(this));
                        tileY = GameAccessor.getY(getRoute(this));
                        if(StateAccessors.getNextIndex(this) < ErrorLog.getFrames(ArrayUtil.getHolder(ErrorLog.getSpriteId(this))).length)
                        {
                            nextIndex = StateAccessors.getNextIndex(this) + 1;
                            break;
                        }
                        break;
                    }
                }
                // Once the position equals the frame count, no tile is read and the last drawn
                // frame stays on screen.
                if(StateAccessors.getNextIndex(this) <= ErrorLog.getFrames(ArrayUtil.getHolder(ErrorLog.getSpriteId(this))).length - 1)
                {
                    currentTile = ErrorLog.getFrames(ArrayUtil.getHolder(ErrorLog.getSpriteId(this)))[StateAccessors.getNextIndex(this)];
                }
            }
            // Reached at the last frame and on each later call while the position stays there or
            // beyond, so frameIndex counts calls spent at the end. Example with 4 frames,
            // pathIndex -1 and pathLength 3 in mode 1: positions 1, 2, 3 are shown, and frameIndex
            // reaches 1, 2, then 3, which resets both counters to 0.
            if(StateAccessors.getNextIndex(this) >= ErrorLog.getFrames(ArrayUtil.getHolder(ErrorLog.getSpriteId(this))).length - 1)
            {
                // Modes 0 and 3 hide at the end; the line after this block makes the sprite
                // visible again once the position is below the last frame.
                if(AppContext.getAnimMode(this) == 0 || AppContext.getAnimMode(this) == 3)
                {
                    visible = false;
                }
                // A pathLength of -1 removes the sprite here, but the rest of this block still
                // runs for this call.
                if(getPathLength(this) == -1)
                {
                    GuardedAccessors.removeElementOf(BitWriter.getActiveSprites(), this);
                }
                if(AppContext.getAnimMode(this) == 2)
                {
                    nextIndex = 0;
                    return;
                }
                if(AppContext.getAnimMode(this) == 4)
                {
                    // With no countdown, a route sprite restarts its frames at once instead of
                    // holding at the end.
                    if(getPathIndex(this) == -1)
                    {
                        nextIndex = 0;
                        return;
                    }
                    frameIndex = getFrameIndex(this) + 1;
                    // Example with pathIndex 2 and pathLength 3: after three calls at the end
                    // pathIndex becomes 1; after three more it becomes 0 and the route is notified
                    // with 0 and the sprite id.
                    if(getFrameIndex(this) == getPathLength(this))
                    {
                        frameIndex = 0;
                        pathIndex = getPathIndex(this) - 1;
                        nextIndex = 0;
                        if(getPathIndex(this) == 0)
                        {
                            StateAccessors.notifyFinished(getRoute(this), 0, ErrorLog.getSpriteId(this));
                        }
                    }
                }
                else
                {
                    triggered = false;
                    if(getPathIndex(this) == -1)
                    {
                        // Only the counters reset here; the sprite stays in the active list.
                        frameIndex = getFrameIndex(this) + 1;
                        if(getFrameIndex(this) == getPathLength(this))
                        {
                            frameIndex = 0;
                            nextIndex = 0;
                            if(getPathLength(this) > 1)
                            {
                                // A new state is rolled only when pathLength is above 1.
                                state = ArrayUtil.randomBetween(0, 2);
                            }
                        }
                    }
                    else
                    {
                        frameIndex = getFrameIndex(this) + 1;
                        if(getFrameIndex(this) == getPathLength(this))
                        {
                            frameIndex = 0;
                            pathIndex = getPathIndex(this) - 1;
                            nextIndex = 0;
                            // When the last pass ends, the sprite removes itself from the active
                            // list.
                            if(getPathIndex(this) == 0)
                            {
                                GuardedAccessors.removeElementOf(BitWriter.getActiveSprites(), this);
                            }
                        }
                    }
                }
                return;
            }
            visible = true;
        }
        catch(Exception ex)
        {
            // Any exception while stepping removes this sprite rather than passing the error to
            // the caller.
            GuardedAccessors.removeElementOf(BitWriter.getActiveSprites(), this);
        }
    }

    /**
     * Draws nothing when the sprite is hidden or its holder or image is absent; otherwise passes
     * the current tile, position, anchor and transform to StateAccessors.drawSprite.
     */
    public final void paint(CanvasHelper canvasHelper)
    {
        if(!isVisible(this))
        {
            return;
        }
        if(ArrayUtil.getHolder(ErrorLog.getSpriteId(this)) == null)
        {
            return;
        }
        if(GuardedAccessors.getImage(ArrayUtil.getHolder(ErrorLog.getSpriteId(this))) == null)
        {
            return;
        }
        StateAccessors.drawSprite(ArrayUtil.getHolder(ErrorLog.getSpriteId(this)), canvasHelper, getCurrentTile(this), GuardedAccessors.getTileX(this), ErrorLog.getTileY(this), GameAccessor.getAnchor(this), ErrorLog.getTransform(this));
    }

    /**
     * Appends the holder, then trims the oldest entries unless GameAccessor.getMode() is 130: the
     * 11th addition makes the size 11, and removing index 0 five times leaves the 6 newest.
     */
    private static void registerSprite(ImageHolder imageHolder)
    {
        GuardedAccessors.addElementTo(getTitleText(), imageHolder);
        // keep the cache small: drop the five oldest entries
        if(GameAccessor.getMode() != 130 && GameAccessor.sizeOf(getTitleText()) > 10)
        {
            for(int i = 0; i < 5; i++)
            {
                ErrorLog.removeElementAt(getTitleText(), 0);
            }
        }
    }

    /**
     * Linear search of the known-id list with AppContext.stringsEqual; returns false for an empty
     * list.
     */
    public static boolean isListed(String s)
    {
        boolean found = false;
        for(int i = 0; i < GameAccessor.sizeOf(GuardedAccessors.getKnownIds()); i++)
        {
            if(AppContext.stringsEqual((String)ArrayUtil.elementAt(GuardedAccessors.getKnownIds(), i), s))
            {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Returns the first cached holder whose id matches, or null when none does.
     */
    public static ImageHolder findSpriteById(int spriteId)
    {
        ImageHolder imageHolder = null;
        for(int i = 0; i < GameAccessor.sizeOf(getTitleText()); i++)
        {
            ImageHolder imageHolder2;
            if(ErrorLog.getHolderId(imageHolder2 = (ImageHolder)ArrayUtil.elementAt(getTitleText(), i)) == spriteId)
            {
                imageHolder = imageHolder2;
                break;
            }
        }
        return imageHolder;
    }

    /**
     * Removes only the first matching holder and returns; later duplicates stay in the cache.
     */
    public static void removeById(int spriteId)
    {
        for(int i = 0; i < GameAccessor.sizeOf(getTitleText()); i++)
        {
            ImageHolder imageHolder;
            if(ErrorLog.getHolderId(imageHolder = (ImageHolder)ArrayUtil.elementAt(getTitleText(), i)) == spriteId)
            {
                GuardedAccessors.removeElementOf(getTitleText(), imageHolder);
                return;
            }
        }
    }

    private static Actor getRoute(MovingSprite MovingSprite)
    {
        Actor route;
        if(GameAccessor.guard() < 0)
        {
            route = MovingSprite.route;
        }
        else
        {
            route = null;
        }
        return route;
    }

    /**
     * Creates the image from the given path through GameUtil.createImage, or returns null when
     * GuardedAccessors.guard() is negative.
     */
    private static Image loadImage(Object obj)
    {
        Image image;
        if(GuardedAccessors.guard() >= 0)
        {
            image = GameUtil.createImage((String)obj);
        }
        else
        {
            image = null;
        }
        return image;
    }

    /**
     * Every decode call in this class reads the table through this method.
     */
    private static short[] getEncodedTable()
    {
        short[] encodedTable;
        if(ErrorLog.guard() < 0)
        {
            encodedTable = MovingSprite.encodedTable;
        }
        else
        {
            encodedTable = null;
        }
        return encodedTable;
    }

    /**
     * Used by paint; returns false unless BitWriter.guard() is positive.
     */
    public static boolean isVisible(MovingSprite MovingSprite)
    {
        boolean visible;
        if(BitWriter.guard() > 0)
        {
            MovingSprite MovingSprite2 = MovingSprite;
            if(BitWriter.guard() > 0)
            {
                visible = MovingSprite2.visible;
            }
            else
            {
                visible = false;
            }
        }
        else
        {
            visible = false;
        }
        return visible;
    }

    /**
     * Returns 0 unless BitWriter.guard() is positive, so paint would then draw tile 0.
     */
    public static int getCurrentTile(MovingSprite MovingSprite)
    {
        int currentTile;
        if(BitWriter.guard() > 0)
        {
            currentTile = MovingSprite.currentTile;
        }
        else
        {
            currentTile = 0;
        }
        return currentTile;
    }

    private static BoundedVector getTitleText()
    {
        BoundedVector titleText;
        if(AppContext.guard() >= 0)
        {
            titleText = MovingSprite.titleText;
        }
        else
        {
            titleText = null;
        }
        return titleText;
    }

    private static int getPathLength(MovingSprite MovingSprite)
    {
        int pathLength;
        if(GameAccessor.guard() <= 0)
        {
            pathLength = MovingSprite.pathLength;
        }
        else
        {
            pathLength = 0;
        }
        return pathLength;
    }

    private static int getPathIndex(MovingSprite MovingSprite)
    {
        int pathIndex;
        if(BitWriter.guard() > 0)
        {
            pathIndex = MovingSprite.pathIndex;
        }
        else
        {
            pathIndex = 0;
        }
        return pathIndex;
    }

    private static int getFrameIndex(MovingSprite MovingSprite)
    {
        int frameIndex;
        if(GameAccessor.guard() <= 0)
        {
            frameIndex = MovingSprite.frameIndex;
        }
        else
        {
            frameIndex = 0;
        }
        return frameIndex;
    }

    private static int[] getFrameDelays(MovingSprite MovingSprite)
    {
        int[] frameDelays;
        if(GameAccessor.guard() < 0)
        {
            frameDelays = MovingSprite.frameDelays;
        }
        else
        {
            frameDelays = null;
        }
        return frameDelays;
    }

    /**
     * Holders reach the cache only when ArrayUtil.guard() is not positive; otherwise they are
     * dropped after loading.
     */
    private static void addSpriteIfRoom(ImageHolder imageHolder)
    {
        if(ArrayUtil.guard() <= 0)
        {
            registerSprite(imageHolder);
        }
    }
}
