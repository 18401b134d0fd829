/*
 * Models one animated sprite instance. Per-id resources (frame sets and an image) are loaded once
 * into a CacheEntry the first time an id is constructed. After that, each updateFrame call
 * advances nextFrame by one tick according to animMode. The positioned constructor also records
 * the id in a bounded key cache and in the loaded-keys list, while the owner constructor ties the
 * sprite's position to an Actor2. At the end of a frame sequence, stepCount, cycleCount and
 * endCell decide whether the sprite repeats, stops looping, resets its owner or is removed from
 * the default list. All text, including resource paths, is decoded from slices of frameData.
 */
package app.ui;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;

public final class Sprite {
    public static SyncVector textCache;
    /** The live sprites: the list SpriteLayers draws. */
    public static SyncVector all = SpriteLayers.layers;
    public boolean blocking;
    /**
     * Each reader passes an offset, length and key into this array. The slices run from offset 0
     * to 166 and are spread over the static initializer, both constructors and the error message
     * in updateFrame, so editing the values shifts every string built later.
     */
    private static final short[] frameData = new short[] { 1293, 1342, 1309, 1309, 1343, 1306, 1295, 1306, 2550, 2508,
            2529, 2547, 2548, 2501, 2534, 2534, 809, 785, 826, 808, 794, 825, 825, 3056, 3042, 3049, 3057, 3050, 3049,
            3047, 3042, 3011, 3040, 3040, 1826, 1909, 650, 704, 707, 707, 704, 710, 721, 705, 708, 721, 708, 650, 1041,
            1114, 1119, 1098, 1119, 1002, 928, 931, 931, 928, 934, 945, 929, 932, 945, 932, 1002, 2257, 2199, 2195, 2201,
            2256, 2190, 2192, 2201, 2147, 2100, 2700, 2758, 2757, 2757, 2758, 2752, 2775, 2759, 2754, 2775, 2754, 2700,
            1072, 1147, 1150, 1131, 1150, 3002, 3056, 3059, 3059, 3056, 3062, 3041, 3057, 3060, 3041, 3060, 3002, 525,
            587, 591, 581, 524, 594, 588, 581, 2743, 2708, 2708, 2711, 2705, 2694, 2770, 1379, 1318, 1329, 1329, 1379,
            1314, 1335, 1379, 1317, 1329, 1314, 1326, 1318, 1379, 2323, 2373, 2394, 2375, 2369, 2394, 2323, 2587, 1429,
            1429, 1429, 1909, 1890, 1890, 1840, 1840, 1877, 1910, 1910, 1909, 1907, 1892, 1854, 1893, 1888, 1908, 1905,
            1892, 1909, 1834, 1840, 2563, 2563 };
    /**
     * Keys of ids loaded by the positioned constructor, oldest first; the first element is the one
     * evicted once more than 20 are held.
     */
    private static SyncVector keyCache;
    public static SyncVector headerText = new SyncVector(MenuStrings.decodeShorts(getFrameData(), 0, 8, 1403));
    public static SyncVector footerText;
    public int spriteId;
    public int targetX;
    public int targetY;
    public int direction = 0;
    public int startCell;
    /**
     * Remaining repeat count. -1 means repeat forever; otherwise it drops by one every cycleCount
     * steps at the end of the sequence, and reaching 0 removes the sprite or resets its owner.
     */
    private int endCell;
    /**
     * Set in mode 0 when the root menu point comes near the sprite; while set, frames run on to
     * the end instead of looping between anchor and range end.
     */
    private boolean turnedBack;
    private Actor2 owner;
    /**
     * Steps at the end of the sequence per endCell decrement; -1 removes the sprite as soon as the
     * sequence ends.
     */
    private int cycleCount;
    public int animMode;
    /**
     * Ten-entry tables used only by ids 42 to 46: each value repeats five times, so a frame is
     * shown for five ticks before the next.
     */
    private int[] walkFrames = { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
    private int[] runFrames = { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
    private int[] attackFrames = { 4, 4, 4, 4, 4, 5, 5, 5, 5, 5 };
    private int[] jumpFrames = { 6, 6, 6, 6, 6, 7, 7, 7, 7, 7 };
    public int posY;
    private int frameValue;
    public int posX;
    /**
     * Counts end-of-sequence steps and resets to 0 when it equals cycleCount; a cycleCount of 0 or
     * less never matches, so endCell then never counts down.
     */
    private int stepCount;
    /**
     * True while frames remain; cleared at the end of the sequence in modes 0 and 3, and in mode 1
     * when endCell is 1.
     */
    private boolean looping = true;
    /**
     * Set from QueryHelper.modBits(0, 2) at cycle boundaries, to 0 or 1 from the owner's facing in
     * mode 5, and to -1 by the owner constructor.
     */
    public int delay = 0;
    public int nextFrame;
    public long timer = 0L;
    private boolean animating = false;
    /**
     * Current frame sequence, fetched again from the cache entry on every updateFrame call.
     */
    private short[] frames;
    private int[] dieFrames = { 8, 8, 8, 8, 8, 9, 9, 9, 9, 9 };

    static {
        // Decodes the remaining shared buffers once, at class load, from fixed slices of
        // frameData.
        keyCache = new SyncVector(GuardedAccess.decode(getFrameData(), 8, 8, 2432));
        footerText = new SyncVector(QueryHelper.xorToString(getFrameData(), 16, 7, 863));
        textCache = new SyncVector(GuardedAccess.decode(getFrameData(), 23, 11, 2950));
    }

    public Sprite() {
    }

    /**
     * Creates a free-standing sprite at (x, y) with animMode 1, or 5 for resource id 78; start,
     * end and cycle seed startCell (the layer SpriteLayers draws it on), endCell and cycleCount.
     */
    public Sprite(int id, int x, int y, int start, int end, int cycle) {
        this.posX = x;
        this.posY = y;
        this.spriteId = id;
        this.startCell = start;
        this.endCell = end;
        this.cycleCount = cycle;
        // Resource id used for the path, the image and the mode choice; it differs from id only
        // for the aliased range below.
        int spriteId = id;
        // Resources are loaded only when no cache entry exists yet for this id, so later sprites
        // of the same id reuse the first load.
        if (GatedCalls.getEntry(id) == null) {
            final CacheEntry entry = new CacheEntry();
            entry.spriteId = id;
            // sprites 42 to 46 share the resources of sprite 106
            if (id >= 42 && id <= 46) {
                spriteId = 106;
            }
            // The path is built as decoded text, then the current resource set, more text, the
            // resource id and a decoded suffix.
            final String s = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), FieldGuards.xorToString(getFrameData(), 34, 2, 1805)), FieldAccessors.getResourceSet()), GuardedAccess.decode(getFrameData(), 36, 12, 677)), spriteId), GuardedAccess.decode(getFrameData(), 48, 5, 1086)));
            InputStream resourceAsStream = null;
            try {
                // Any exception while opening leaves the stream null, which is treated as a
                // missing resource.
                resourceAsStream = GuardedAccess.openResourceStream(s);
            }
            catch (Exception ex2) {}
            if (resourceAsStream == null) {
                // The id is recorded as missing, and the entry is still cached below without an
                // image; updateFrame only animates ids whose entry has an image.
                CommandDispatcher.saveRecord(Accessors.getBuffer(), (short)spriteId);
            }
            else {
                try {
                    resourceAsStream.close();
                }
                catch (Exception ex3) {}
                // Ids 101 to 199, which include the alias 106, go through SpriteLoader; all others
                // are parsed by QueryHelper.loadStream.
                if (spriteId > 100 && spriteId < 200) {
                    SpriteLoader.loadSprite(entry, s);
                }
                else {
                    QueryHelper.loadStream(entry, s);
                }
                // The image path is built separately from the data path, from other decoded text
                // around the same resource id.
                entry.image = loadImage(AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), QueryHelper.xorToString(getFrameData(), 53, 12, 965)), spriteId), CommandDispatcher.xorChars(getFrameData(), 65, 8, 2302))));
            }
            QueryHelper.addElement2(AccessHelper.getEntryCache(), entry);
            // keep at most 20 cached entries, dropping the oldest one
            if (Accessors.sizeOf(getKeyCache()) > 20) {
                final int intValue = Accessors.parseIntOrZero((String)GatedCalls.elementAt2(getKeyCache(), 0));
                // When this check fails, the oldest entry stays in the entry cache, but its key is
                // still removed below.
                if (GuardedAccess.hashKey() <= 0) {
                    for (int i = 0; i < Accessors.sizeOf(AccessHelper.getEntryCache()); ++i) {
                        final CacheEntry cacheEntry = (CacheEntry)GatedCalls.elementAt2(AccessHelper.getEntryCache(), i);
                        if (CommandDispatcher.codeOf(cacheEntry) == intValue) {
                            GuardedAccess2.detach(AccessHelper.getEntryCache(), cacheEntry);
                            break;
                        }
                    }
                }
                GuardedAccessors.removeAt(getKeyCache(), 0);
            }
            // The key is made from the sprite's own id, not the aliased resource id.
            QueryHelper.addElement2(getKeyCache(), CommandDispatcher.keyFor(FieldAccessors.getSpriteId(this)));
        }
        this.targetX = -1;
        this.targetY = -1;
        if (spriteId == 78) {
            this.animMode = 5;
        }
        else {
            this.animMode = 1;
        }
        int i;
        final String keyFor = CommandDispatcher.keyFor(FieldAccessors.getSpriteId(this));
        // Looks for this key in the loaded-keys list. If getLoadState() is negative the search is
        // skipped and the key is appended anyway, so duplicates are possible then.
        if (CommandDispatcher.getLoadState() >= 0) {
            int j = 0;
            while (true) {
                if (j >= Accessors.sizeOf(GuardedAccess.getLoadedKeys())) {
                    i = 0;
                    break;
                }
                if (FieldGuard.equalsString((String)GatedCalls.elementAt2(GuardedAccess.getLoadedKeys(), j), keyFor)) {
                    i = 1;
                    break;
                }
                ++j;
            }
        }
        else {
            i = 0;
        }
        if (i == 0) {
            QueryHelper.addElement2(GuardedAccess.getLoadedKeys(), CommandDispatcher.keyFor(FieldAccessors.getSpriteId(this)));
        }
    }

    /**
     * Creates a sprite bound to owner: mode 4, or 5 for resource id 78, follows the owner's
     * position on every update, and the byte direction is widened to int.
     */
    public Sprite(int id, Actor2 owner, int start, int end, int cycle, byte direction) {
        this.owner = owner;
        this.spriteId = id;
        this.startCell = start;
        this.endCell = end;
        this.cycleCount = cycle;
        this.direction = direction;
        int spriteId = id;
        // Same one-time load as the positioned constructor, from differently decoded path text,
        // but no key-cache eviction or loaded-keys entry.
        if (GatedCalls.getEntry(id) == null) {
            final CacheEntry entry = new CacheEntry();
            entry.spriteId = id;
            // sprites 42 to 46 share the resources of sprite 106
            if (id >= 42 && id <= 46) {
                spriteId = 106;
            }
            final String s = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), QueryHelper.xorToString(getFrameData(), 73, 2, 2124)), FieldAccessors.getResourceSet()), QueryHelper.xorToString(getFrameData(), 75, 12, 2723)), spriteId), FieldGuard.decodeString(getFrameData(), 87, 5, 1055)));
            InputStream resourceAsStream = null;
            try {
                resourceAsStream = GuardedAccess.openResourceStream(s);
            }
            catch (Exception ex2) {}
            if (resourceAsStream == null) {
                CommandDispatcher.saveRecord(Accessors.getBuffer(), (short)spriteId);
            }
            else {
                try {
                    resourceAsStream.close();
                }
                catch (Exception ex3) {}
                if (spriteId > 100 && spriteId < 200) {
                    SpriteLoader.loadSprite(entry, s);
                }
                else {
                    QueryHelper.loadStream(entry, s);
                }
                entry.image = loadImage(AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), Accessors.xorToString(getFrameData(), 92, 12, 2965)), spriteId), CommandDispatcher.xorChars(getFrameData(), 104, 8, 546))));
            }
            QueryHelper.addElement2(AccessHelper.getEntryCache(), entry);
        }
        this.targetX = -1;
        this.targetY = -1;
        // A delay of -1 marks owner-bound sprites until mode 5 replaces it with 0 or 1 during
        // updates.
        this.delay = -1;
        this.animMode = 4;
        if (spriteId == 78) {
            this.animMode = 5;
        }
    }

    /**
     * Linear scan of the entry cache that returns the first entry whose code equals n. The
     * variable is reset to null on each miss, so an empty cache or no match yields null.
     */
    public static CacheEntry findEntryById(final int n) {
        CacheEntry cacheEntry = null;
        for (int i = 0; i < Accessors.sizeOf(AccessHelper.getEntryCache()); ++i) {
            cacheEntry = (CacheEntry)GatedCalls.elementAt2(AccessHelper.getEntryCache(), i);
            if (CommandDispatcher.codeOf(cacheEntry) == n) {
                break;
            }
            cacheEntry = null;
        }
        return cacheEntry;
    }

    /**
     * Returns null without loading when GuardedAccess2.getHashKey() is negative.
     */
    private static Image loadImage(final Object o) {
        Image image = null;
        if (GuardedAccess2.getHashKey() >= 0) {
            image = ImageHelper.loadImage((String)o);
        }
        return image;
    }

    /**
     * Like the other private static getters below, this returns the field only when its static
     * check holds, and otherwise 0, null or false; updateFrame reads state through these, so a
     * failed check feeds defaults into the animation.
     */
    private static int getCycleCount(final Sprite sprite) {
        int cycleCount = 0;
        if (MenuStrings.seedHash() <= 0) {
            cycleCount = sprite.cycleCount;
        }
        return cycleCount;
    }

    private static short[] getFrames(final Sprite sprite) {
        short[] frames = null;
        if (Accessors.hashConst() <= 0) {
            frames = sprite.frames;
        }
        return frames;
    }

    /** Draws the current frame of the sprite's sheet at its position; an invisible sprite or a sheet without image draws nothing. */
    public final void refresh() {
        updateFrame();
    }

    public final void paint(final GraphicsSurface g) {
        if (isVisible(this) && QueryHelper.getSheetImage(GatedCalls.getSheet(spriteId)) != null) {
            FieldGuard.drawFrame(GatedCalls.getSheet(spriteId), g, getFrame(this), posX, posY, GuardedAccessors.getTransform(this), GatedCalls.getLayer(this));
        }
    }

    public static boolean isVisible(final Sprite sprite) {
        return isLooping(sprite);
    }

    public static int getFrame(final Sprite sprite) {
        return getFrameValue(sprite);
    }

    public static boolean isLooping(final Sprite sprite) {
        boolean looping = false;
        if (GatedCalls.hashKey() <= 0 && Accessors.hashConst() <= 0) {
            looping = sprite.looping;
        }
        return looping;
    }

    private static int getStepCount(final Sprite sprite) {
        int stepCount = 0;
        if (GuardedAccess.hashKey() < 0) {
            stepCount = sprite.stepCount;
        }
        return stepCount;
    }

    private static int getEndCell(final Sprite sprite) {
        int endCell = 0;
        if (GuardedAccess.hashKey() < 0) {
            endCell = sprite.endCell;
        }
        return endCell;
    }

    public static int getFrameValue(final Sprite sprite) {
        int frameValue = 0;
        if (MenuStrings.seedHash() < 0) {
            frameValue = sprite.frameValue;
        }
        return frameValue;
    }

    private static Actor2 getOwner(final Sprite sprite) {
        Actor2 owner = null;
        if (QueryHelper.keyHash() < 0) {
            owner = sprite.owner;
        }
        return owner;
    }

    /**
     * Returns walkFrames, yet updateFrame uses its length to wrap every id from 42 to 46; this
     * holds because all five tables have ten entries.
     */
    private static int[] getFrameTable(final Sprite sprite) {
        int[] walkFrames = null;
        if (QueryHelper.keyHash() <= 0) {
            walkFrames = sprite.walkFrames;
        }
        return walkFrames;
    }

    private static SyncVector getKeyCache() {
        SyncVector keyCache = null;
        if (QueryHelper.keyHash() < 0) {
            keyCache = Sprite.keyCache;
        }
        return keyCache;
    }

    /**
     * Every decoder call in this class receives this result, which is null unless
     * GuardedAccess2.getHashKey() is positive.
     */
    public static short[] getFrameData() {
        short[] frameData = null;
        if (GuardedAccess2.getHashKey() > 0) {
            frameData = Sprite.frameData;
        }
        return frameData;
    }

    /**
     * Advances the animation by one tick. Any exception is logged with the id and mode, and the
     * sprite is removed from the default list.
     */
    public final void updateFrame() {
        try {
            // sprites 42 to 46 step through fixed frame tables
            if (FieldAccessors.getSpriteId(this) >= 42 && FieldAccessors.getSpriteId(this) <= 46) {
                if (FieldAccessors.getSpriteId(this) == 42) {
                    // Ids 42 to 46 pick walk, run, attack, jump or die tables respectively,
                    // indexed by the current frame.
                    this.frameValue = getFrameTable(this)[GuardedAccess.getNextFrame(this)];
                }
                if (FieldAccessors.getSpriteId(this) == 43) {
                    int[] frameTable;
                    if (Accessors.hashConst() < 0) {
                        frameTable = this.runFrames;
                    }
                    else {
                        frameTable = null;
                    }
                    this.frameValue = frameTable[GuardedAccess.getNextFrame(this)];
                }
                if (FieldAccessors.getSpriteId(this) == 44) {
                    int[] frameTable;
                    if (FieldGuard.hashState() < 0) {
                        frameTable = this.attackFrames;
                    }
                    else {
                        frameTable = null;
                    }
                    this.frameValue = frameTable[GuardedAccess.getNextFrame(this)];
                }
                if (FieldAccessors.getSpriteId(this) == 45) {
                    int[] frameTable;
                    if (GatedCalls.hashKey() <= 0) {
                        frameTable = this.jumpFrames;
                    }
                    else {
                        frameTable = null;
                    }
                    this.frameValue = frameTable[GuardedAccess.getNextFrame(this)];
                }
                if (FieldAccessors.getSpriteId(this) == 46) {
                    int[] frameTable = null;
                    if (QueryHelper.keyHash() < 0) {
                        frameTable = this.dieFrames;
                    }
                    this.frameValue = frameTable[GuardedAccess.getNextFrame(this)];
                }
                // Steps the index and wraps it. If getNextFrame reports 10 after the increment,
                // the index returns to 0, so the ten-entry table cycles through 0 to 9.
                this.nextFrame = GuardedAccess.getNextFrame(this) + 1;
                if (GuardedAccess.getNextFrame(this) > getFrameTable(this).length - 1) {
                    this.nextFrame = 0;
                }
            }
            else if (GatedCalls.getEntry(FieldAccessors.getSpriteId(this)) != null && QueryHelper.getImage(GatedCalls.getEntry(FieldAccessors.getSpriteId(this))) != null) {
                // Mode 5 picks the frame set by the owner's view style, falling back to set 0 when
                // the style is out of range. A missing set becomes a one-element array, so
                // frameValue becomes 0.
                if (FieldGuards.getAnimMode(this) == 5) {
                    final CacheEntry entry = GatedCalls.getEntry(FieldAccessors.getSpriteId(this));
                    int viewStyle = AccessHelper.getViewStyle(getOwner(this));
                    if (viewStyle >= FieldGuards.getFrameSets(entry).length) {
                        viewStyle = 0;
                    }
                    short[] frames;
                    if (FieldGuards.getFrameSets(entry)[viewStyle] == null) {
                        frames = new short[1];
                    }
                    else {
                        frames = FieldGuards.getFrameSets(entry)[viewStyle];
                    }
                    this.frames = frames;
                }
                else {
                    this.frames = Game.loadFrames(GatedCalls.getEntry(FieldAccessors.getSpriteId(this)));
                }
                if (getFrames(this) != null) {
                    boolean b = false;
                    if (GuardedAccessors.getHashOffset() > 0) {
                        b = this.animating;
                    }
                    // First-call setup. With more than one frame and a mode other than 1, the
                    // start index comes from modBits(0, n); mode 0 instead starts between its
                    // anchor base and range end. Mode 1 starts at 0.
                    if (!b) {
                        this.animating = true;
                        final int n = getFrames(this).length - 1;
                        if (n > 0 && FieldGuards.getAnimMode(this) != 1) {
                            this.nextFrame = QueryHelper.modBits(0, n);
                        }
                        if (FieldGuards.getAnimMode(this) == 0) {
                            this.nextFrame = QueryHelper.modBits(AccessHelper.getAnchorBase(this), getEndCell(this));
                        }
                    }
                    switch (FieldGuards.getAnimMode(this)) {
                        case 0: {
                            // Fires when the root menu point lies in the 100 by 100 box centred on
                            // the sprite and the index is strictly between anchor and range end;
                            // it jumps to the range end and switches to running forward.
                            if (ScreenUtil.isInside(SpriteLoader.getCenterX(this) - 50, GuardedAccess2.getCenterY(this) - 50, 100, 100, Game.menuX(ScreenUtil.getRootMenu()), QueryHelper.getPosY(ScreenUtil.getRootMenu())) && GuardedAccess.getNextFrame(this) > AccessHelper.getAnchorBase(this) && GuardedAccess.getNextFrame(this) < getEndCell(this)) {
                                if (GuardedAccess.getNextFrame(this) < getEndCell(this)) {
                                    this.nextFrame = getEndCell(this);
                                }
                                this.turnedBack = true;
                            }
                            boolean b2 = false;
                            if (GuardedAccess2.getHashKey() >= 0) {
                                b2 = this.turnedBack;
                            }
                            // Without turnedBack, mode 0 loops inside its range. With anchor 2 and
                            // range end 5, the index goes 3, 4, then back to 2 instead of 5.
                            if (!b2) {
                                this.nextFrame = GuardedAccess.getNextFrame(this) + 1;
                                if (GuardedAccess.getNextFrame(this) == getEndCell(this)) {
                                    this.nextFrame = AccessHelper.getAnchorBase(this);
                                }
                                break;
                            }
                            if (GuardedAccess.getNextFrame(this) < getFrames(this).length) {
                                this.nextFrame = GuardedAccess.getNextFrame(this) + 1;
                            }
                            break;
                        }
                        case 1:
                        // The index may reach frames.length, one past the last frame; the read
                        // below skips that value and the end handling takes over.
                        case 3: {
                            if (GuardedAccess.getNextFrame(this) < getFrames(this).length) {
                                this.nextFrame = GuardedAccess.getNextFrame(this) + 1;
                            }
                            break;
                        }
                        case 2: {
                            if (GuardedAccess.getNextFrame(this) < getFrames(this).length) {
                                this.nextFrame = GuardedAccess.getNextFrame(this) + 1;
                            }
                            // Mode 2 also counts ticks and sets a new delay from modBits(0, 2)
                            // every cycleCount ticks, independently of the end-of-sequence
                            // counting.
                            this.stepCount = getStepCount(this) + 1;
                            if (getStepCount(this) == getCycleCount(this)) {
                                this.stepCount = 0;
                                this.delay = QueryHelper.modBits(0, 2);
                            }
                            break;
                        }
                        case 4: {
                            // Mode 4 copies the owner's position on every tick, so the sprite
                            // stays on the owner.
                            this.posX = Game.menuX(getOwner(this));
                            this.posY = QueryHelper.getPosY(getOwner(this));
                            if (GuardedAccess.getNextFrame(this) < getFrames(this).length) {
                                this.nextFrame = GuardedAccess.getNextFrame(this) + 1;
                            }
                            break;
                        }
                        case 5: {
                            int delay;
                            // Facing 1 gives delay 0 and an x offset of -15; any other facing
                            // gives delay 1 and +15. Pose 0 places the sprite 25 above the owner,
                            // and other poses 35 above.
                            if (FieldGuards.getFacing(getOwner(this)) == 1) {
                                delay = 0;
                            }
                            else {
                                delay = 1;
                            }
                            this.delay = delay;
                            if (FieldGuards.getFacing(getOwner(this)) == 1) {
                                this.posX = Game.menuX(getOwner(this)) - 15;
                            }
                            else {
                                this.posX = Game.menuX(getOwner(this)) + 15;
                            }
                            if (GatedCalls.getPose(getOwner(this)) == 0) {
                                this.posY = QueryHelper.getPosY(getOwner(this)) - 25;
                            }
                            else {
                                this.posY = QueryHelper.getPosY(getOwner(this)) - 35;
                            }
                            if (GuardedAccess.getNextFrame(this) < getFrames(this).length) {
                                this.nextFrame = GuardedAccess.getNextFrame(this) + 1;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    // Guards against the one-past-end index the cases above can produce, so
                    // frameValue keeps the last frame.
                    if (GuardedAccess.getNextFrame(this) <= getFrames(this).length - 1) {
                        this.frameValue = getFrames(this)[GuardedAccess.getNextFrame(this)];
                    }
                }
                // End-of-sequence handling. If frames is null, the length read throws here and the
                // catch below removes the sprite.
                if (GuardedAccess.getNextFrame(this) < getFrames(this).length - 1) {
                    this.looping = true;
                }
                else {
                    if (FieldGuards.getAnimMode(this) == 0 || FieldGuards.getAnimMode(this) == 3) {
                        this.looping = false;
                    }
                    // A cycleCount of -1 removes the sprite on its first pass through the end,
                    // although the code below still runs for this tick.
                    if (getCycleCount(this) == -1) {
                        GuardedAccess2.detach(GuardedAccessors.getDefaultList(), this);
                    }
                    if (FieldGuards.getAnimMode(this) == 2) {
                        this.nextFrame = 0;
                    }
                    else {
                        if (FieldGuards.getAnimMode(this) == 1 && getEndCell(this) == 1) {
                            this.looping = false;
                        }
                        // With an endCell other than -1, each tick spent at the end adds one to
                        // stepCount; the sequence restarts only when stepCount reaches cycleCount,
                        // which also takes one off endCell and resets the owner when it reaches 0.
                        if (FieldGuards.getAnimMode(this) == 4 || FieldGuards.getAnimMode(this) == 5) {
                            if (getEndCell(this) == -1) {
                                this.nextFrame = 0;
                            }
                            else {
                                this.stepCount = getStepCount(this) + 1;
                                if (getStepCount(this) == getCycleCount(this)) {
                                    this.stepCount = 0;
                                    this.endCell = getEndCell(this) - 1;
                                    this.nextFrame = 0;
                                    if (getEndCell(this) == 0) {
                                        FieldGuard.resetPosition(getOwner(this), 0, FieldAccessors.getSpriteId(this));
                                    }
                                }
                            }
                        }
                        else {
                            // Modes 0, 1 and 3 restart at frame 0 on every pass. For example, with
                            // endCell 2 and cycleCount 3 the sprite is removed after six passes;
                            // with endCell -1 it repeats forever.
                            this.turnedBack = false;
                            if (getEndCell(this) == -1) {
                                this.stepCount = getStepCount(this) + 1;
                                this.nextFrame = 0;
                                if (getStepCount(this) == getCycleCount(this)) {
                                    this.stepCount = 0;
                                    if (getCycleCount(this) > 1) {
                                        this.delay = QueryHelper.modBits(0, 2);
                                    }
                                }
                            }
                            else {
                                this.stepCount = getStepCount(this) + 1;
                                this.nextFrame = 0;
                                if (getStepCount(this) == getCycleCount(this)) {
                                    this.stepCount = 0;
                                    this.endCell = getEndCell(this) - 1;
                                    if (getEndCell(this) == 0) {
                                        GuardedAccess2.detach(GuardedAccessors.getDefaultList(), this);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            // The message joins decoded text, the sprite id, a separator and the animMode before
            // the error is reported and the sprite is detached.
            Accessors.printLine(QueryHelper.stdOut(), AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.readXorChars(getFrameData(), 144, 20, 1808)), FieldAccessors.getSpriteId(this)), FieldGuard.decodeString(getFrameData(), 164, 2, 2595)), FieldGuards.getAnimMode(this))));
            FieldGuard.reportError(ex);
            GuardedAccess2.detach(GuardedAccessors.getDefaultList(), this);
        }
    }
}
