/*
 * Manages tile graphics: it parses a table of tile regions, loads four shared sheet images or one
 * image per tile, and draws tiles from whichever source is available. Each tile index has an
 * optional five-value row (sheet index plus four region values) and a slot in Cache.getSprites().
 * The draw methods try the sheet region first, then the per-tile sprite, and call
 * GameState.requestTile when neither exists. drawTile fills sprite slots, substituting the
 * loadStage placeholder and queueing the index as pending when loading fails. tick periodically
 * releases sprites that are stale and not referenced by any scene layer.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import main.GameMain;

public final class TileSheet
{

    /**
     * Reads a count, then that many rows of one byte and four shorts, from a resource whose name
     * is decoded from the index table. For example, with a region value of 300, row 85 stays
     * because it is in a reserved range, but row 100 becomes null. Any read failure is logged, and
     * the rows already filled stay in place.
     */
    public TileSheet()
    {
        try
        {
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(Resources.readBytes(Utils.decode(getIndexTable(), 5, 8, 2185)));
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            short i = Streams.readShort(datainputstream);
            // Allocates a count-by-5 int array through GameMain.newArray, one five-value row per
            // tile.
            dataArray = (int[][])GameMain.newArray(GameState.elementType(), new int[] {
                i, 5
            });
            for(int j = 0; j < i; j++)
            {
                GameState.getData()[j][0] = GameState.readByte(datainputstream);
                GameState.getData()[j][1] = Streams.readShort(datainputstream);
                GameState.getData()[j][2] = Streams.readShort(datainputstream);
                GameState.getData()[j][3] = Streams.readShort(datainputstream);
                GameState.getData()[j][4] = Streams.readShort(datainputstream);
                // Entries outside the reserved ranges whose region exceeds 256 are dropped
                if((j < 84 || j > 90) && (j < 372 || j > 384) && (j < 371 || j > 377) && (GameState.getData()[j][1] >= 256 || GameState.getData()[j][3] >= 256 || GameState.getData()[j][2] >= 256 || GameState.getData()[j][4] >= 256))
                    GameState.getData()[j] = null;
            }

            return;
        }
        catch(Exception exception)
        {
            Streams.logError(exception);
        }
    }

    /**
     * Loads the four sheet images only while GameMain.getSheets() is null, then calls Cache.reset.
     */
    public static void loadFrames()
    {
        if(GameMain.getSheets() == null)
        {
            images = (new Image[] {
                loadNamedImage(Utils.decode(getIndexTable(), 13, 13, 2274)), loadNamedImage(Cache.decode(getIndexTable(), 26, 13, 2752)), loadNamedImage(Resources.decode(getIndexTable(), 39, 13, 1155)), loadNamedImage(Strings.decode(getIndexTable(), 52, 13, 2255))
            });
            Cache.reset();
        }
    }

    /**
     * Fills sprite slot i. In mode 1 the only source is an image resource named by a decoded
     * prefix, the index and a decoded suffix. In other modes a failed image load falls back to raw
     * bytes under Cache.getDirectory(mode). Any path that ends without an image stores the
     * placeholder and adds i to GameMain.getPendingTiles().
     */
    public static void drawTile(int i)
    {
        if(Utils.getMode() == 1)
        {
            Image image = loadImage(Resources.asString(GameMain.append(Utils.append(new StringBuffer(GameMain.decode(getIndexTable(), 65, 17, 2321)), i), Utils.decode(getIndexTable(), 82, 4, 2617))));
            if(image != null)
            {
                Cache.getSprites()[i] = new AnimatedSprite3(image, i);
            } else
            {
                Cache.getSprites()[i] = new AnimatedSprite3(getCachedImage(), i);
                Cache.addPending(GameMain.getPendingTiles(), i);
            }
        } else
        {
            Image image1 = loadImage(Resources.asString(GameMain.append(Utils.append(new StringBuffer(GameState.decode(getIndexTable(), 86, 17, 2599)), i), GameState.decode(getIndexTable(), 103, 4, 1454))));
            if(image1 != null)
            {
                Cache.getSprites()[i] = new AnimatedSprite3(image1, i);
            } else
            {
                byte abyte0[] = Resources.readBytes(Resources.asString(Utils.append(GameMain.append(new StringBuffer(Cache.getDirectory(Utils.getMode())), GameState.decode(getIndexTable(), 107, 5, 2486)), i)));
                boolean flag = true;
                if(abyte0 != null)
                {
                    // A size that does not match the stored checksum marks the data as invalid
                    flag = Cache.getChecksums() != null && abyte0.length % 127 != Cache.getChecksums()[i];
                    if(!flag)
                    {
                        Image image2 = createImageFromBytes(abyte0, 0, abyte0.length);
                        if(image2 != null)
                            Cache.getSprites()[i] = new AnimatedSprite3(image2, i);
                        else
                            flag = true;
                    }
                }
                if(flag)
                {
                    Cache.getSprites()[i] = new AnimatedSprite3(getCachedImage(), i);
                    Cache.addPending(GameMain.getPendingTiles(), i);
                }
            }
        }
    }

    /**
     * Passes the arguments to Resources.drawCell with a fixed 0 inserted as the fifth argument.
     */
    public static void drawFrame(Canvas2 canvas2, int i, int j, int k, int l)
    {
        Resources.drawCell(canvas2, i, j, k, 0, l);
    }

    /**
     * Draws tile i with transform l at (j, k) using anchor i1. Without sheets it draws the whole
     * sprite image, 0,0 to width by height. With region data it uses the row's sheet region when
     * that row is valid and its sheet is loaded. Otherwise it falls back to the sprite, requesting
     * the tile when the slot is empty.
     */
    public static void drawFrameScaled(Canvas2 canvas2, int i, int j, int k, int l, int i1)
    {
        if(GameMain.getSheets() == null)
        {
            AnimatedSprite3 animatedsprite3 = Cache.getSprites()[i];
            if(animatedsprite3 == null)
            {
                GameState.requestTile(i);
                return;
            } else
            {
                drawImage(canvas2, GameMain.imageOf(animatedsprite3), 0, 0, measureTile(GameMain.imageOf(animatedsprite3)), getTileWidth(GameMain.imageOf(animatedsprite3)), l, j, k, i1);
                return;
            }
        }
        if(GameState.getData() != null)
        {
            // Rows out of range, nulled, or with a region value of 256 or more cannot be served
            // from a sheet.
            if(i >= GameState.getData().length || GameState.getData()[i] == null || GameState.getData()[i][1] >= 256 || GameState.getData()[i][3] >= 256 || GameState.getData()[i][2] >= 256 || GameState.getData()[i][4] >= 256)
            {
                AnimatedSprite3 animatedsprite3_1 = Cache.getSprites()[i];
                if(animatedsprite3_1 == null)
                {
                    GameState.requestTile(i);
                    return;
                } else
                {
                    Resources.drawSprite(animatedsprite3_1, canvas2, l, j, k, i1);
                    return;
                }
            }
            // A sheet index of 4 always means the tile is drawn from its own sprite rather than a
            // sheet.
            if(GameState.getData()[i][0] == 4 || GameMain.getSheets()[GameState.getData()[i][0]] == null)
            {
                AnimatedSprite3 animatedsprite3_2 = Cache.getSprites()[i];
                if(animatedsprite3_2 == null)
                {
                    GameState.requestTile(i);
                    return;
                } else
                {
                    Resources.drawSprite(animatedsprite3_2, canvas2, l, j, k, i1);
                    return;
                }
            } else
            {
                drawImage(canvas2, GameMain.getSheets()[GameState.getData()[i][0]], GameState.getData()[i][1], GameState.getData()[i][2], GameState.getData()[i][3], GameState.getData()[i][4], l, j, k, i1);
                return;
            }
        }
        // Without region data, nothing is drawn when Cache.lastFrame() equals
        // GameMain.currentFrame().
        if(Cache.lastFrame() == GameMain.currentFrame())
        {
            return;
        } else
        {
            AnimatedSprite3 animatedsprite3_3 = Cache.getSprites()[i];
            if(animatedsprite3_3 == null)
            {
                GameState.requestTile(i);
                return;
            } else
            {
                Resources.drawSprite(animatedsprite3_3, canvas2, l, j, k, i1);
                return;
            }
        }
    }

    /**
     * Draws frame j of a vertical strip in tile i, where each frame is i1 tall and j1 wide. The
     * source y is j * i1 within the sprite, or the row's y plus j * i1 within a sheet. Example: j
     * = 2, i1 = 16 and a row y of 32 give a source y of 64. The fallback rules match
     * drawFrameScaled.
     */
    public static void drawFrameAdvanced(Canvas2 canvas2, int i, int j, int k, int l, int i1, int j1, 
            int k1, int l1)
    {
        if(GameMain.getSheets() == null)
        {
            AnimatedSprite3 animatedsprite3 = Cache.getSprites()[i];
            if(animatedsprite3 == null)
            {
                GameState.requestTile(i);
                return;
            } else
            {
                drawImage(canvas2, GameMain.imageOf(animatedsprite3), 0, j * i1, i1, j1, k1, k, l, l1);
                return;
            }
        }
        if(GameState.getData() != null)
        {
            if(i >= GameState.getData().length || GameState.getData()[i] == null || GameState.getData()[i][1] >= 256 || GameState.getData()[i][3] >= 256 || GameState.getData()[i][2] >= 256 || GameState.getData()[i][4] >= 256)
            {
                AnimatedSprite3 animatedsprite3_1 = Cache.getSprites()[i];
                if(animatedsprite3_1 == null)
                {
                    GameState.requestTile(i);
                    return;
                } else
                {
                    GameMain.drawSpriteRegion(animatedsprite3_1, canvas2, k1, j, k, l, i1, j1, l1);
                    return;
                }
            }
            if(GameState.getData()[i][0] == 4 || GameMain.getSheets()[GameState.getData()[i][0]] == null)
            {
                AnimatedSprite3 animatedsprite3_2 = Cache.getSprites()[i];
                if(animatedsprite3_2 == null)
                {
                    GameState.requestTile(i);
                    return;
                } else
                {
                    GameMain.drawSpriteRegion(animatedsprite3_2, canvas2, k1, j, k, l, i1, j1, l1);
                    return;
                }
            } else
            {
                drawImage(canvas2, GameMain.getSheets()[GameState.getData()[i][0]], GameState.getData()[i][1], GameState.getData()[i][2] + j * i1, i1, j1, k1, k, l, l1);
                return;
            }
        }
        if(Cache.lastFrame() == GameMain.currentFrame())
        {
            return;
        } else
        {
            AnimatedSprite3 animatedsprite3_3 = Cache.getSprites()[i];
            if(animatedsprite3_3 == null)
            {
                GameState.requestTile(i);
                return;
            } else
            {
                GameMain.drawSpriteRegion(animatedsprite3_3, canvas2, k1, j, k, l, i1, j1, l1);
                return;
            }
        }
    }

    /**
     * Resets the cache and builds the 1x1 placeholder: a black pixel with alpha 0x88 and processed
     * alpha enabled. It is drawn in place of tiles whose image could not be loaded.
     */
    public static void loadStage()
    {
        Cache.reset();
        cachedImage = createRgbImage(new int[] {
            0x88000000
        }, 1, 1, true);
    }

    /**
     * Re-runs the parsing constructor. The instance is discarded; only its effect on the shared
     * tile data matters.
     */
    public static void resetTiles()
    {
        new TileSheet();
    }

    /**
     * Runs only when Utils.currentTime() is an exact multiple of 1000. Each live sprite's tick
     * count is incremented. A sprite is released when its ticks exceed its last-used mark by more
     * than one: for example, ticks 5 and lastUsed 3 give 2, so the sprite is released.
     */
    public static void tick()
    {
        if(Utils.currentTime() % 1000 == 0)
        {
            int i = 0;
            for(int l = 0; l < Cache.getSprites().length; l++)
            {
                if(Cache.getSprites()[l] != null)
                {
                    AnimatedSprite3 animatedsprite3 = Cache.getSprites()[l];
                    animatedsprite3.ticks = Resources.getTicks(animatedsprite3) + 1;
                    // Sprites unused for more than one tick are released unless a layer still references them
                    if(Resources.getTicks(animatedsprite3) - Streams.getLastUsed(animatedsprite3) > 1)
                    {
                        Scene scene = Cache.getScene();
                        int j = GameMain.indexOf(animatedsprite3);
                        Frame frame = GameMain.getFrames()[Resources.firstFrameIndex(scene)];
                        Frame frame1 = GameMain.getFrames()[Utils.secondFrameIndex(scene)];
                        Frame frame2 = GameMain.getFrames()[Streams.thirdFrameIndex(scene)];
                        boolean flag = false;
                        // A sprite is kept if its index matches the cell id picked by any layer in
                        // any of the scene's three frames; layer entries [0][0], [1][0] and [2][0]
                        // index those frames' cells.
                        for(int i1 = 0; i1 < Cache.getLayers().length; i1++)
                        {
                            if(j == Streams.idOf(GameMain.cellsOf(frame)[Cache.getLayers()[i1][0][0]]) || j == Streams.idOf(GameMain.cellsOf(frame1)[Cache.getLayers()[i1][1][0]]) || j == Streams.idOf(GameMain.cellsOf(frame2)[Cache.getLayers()[i1][2][0]]))
                            {
                                flag = true;
                                break;
                            }
                        }

                        if(!flag)
                            Cache.getSprites()[GameMain.indexOf(animatedsprite3)] = null;
                    }
                    // count and i include every sprite that was non-null at the start of this
                    // check, including one just released.
                    count = getCount() + 1;
                    i++;
                }
            }

            // More than 200 live sprites under low memory replaces frames with a new array sized
            // by Resources.getSpriteCapacity().
            if(i > 200 && Streams.isLowMemory())
                frames = new AnimatedSprite3[Resources.getSpriteCapacity()];
        }
    }

    /**
     * Forwards to Canvas2.drawRegion with the arguments in the same order, but draws nothing when
     * GameState.guard() returns zero or more.
     */
    public static void drawImage(Object obj, Object obj1, int j, int k, int l, int i1, int j1, 
            int k1, int l1, int i2)
    {
        if(GameState.guard() >= 0)
            return;
        ((Canvas2)obj).drawRegion((Image)obj1, j, k, l, i1, j1, k1, l1, i2);
    }

    /**
     * Returns the running sprite count, or 0 when Cache.guard() is negative.
     */
    public static int getCount()
    {
        if(Cache.guard() >= 0)
            return count;
        else
            return 0;
    }

    /**
     * Returns the optional image named by the string, or null when Utils.guard() is zero or more;
     * callers treat null as a failed load.
     */
    public static Image loadImage(Object obj)
    {
        if(Utils.guard() >= 0)
            return null;
        else
            return ImageLoader.loadOptional((String)obj);
    }

    /**
     * Gives access to the encoded table that every decode call in this class slices by offset and
     * length; returns null when Utils.guard() is positive.
     */
    public static short[] getIndexTable()
    {
        if(Utils.guard() > 0)
            return null;
        else
            return indexTable;
    }

    /**
     * Returns the image's width, or 0 when Streams.guard() is positive.
     */
    public static int measureTile(Object obj)
    {
        if(Streams.guard() > 0)
            return 0;
        else
            return Canvas2.getWidth((Image)obj);
    }

    /**
     * Returns the image's height despite the name, or 0 unless Strings.guard() is negative.
     */
    public static int getTileWidth(Object obj)
    {
        if(Strings.guard() < 0)
            return Canvas2.getHeight((Image)obj);
        else
            return 0;
    }

    public static Image getCachedImage()
    {
        if(Strings.guard() > 0)
            return null;
        else
            return cachedImage;
    }

    /**
     * Builds an image from an int pixel array; returns null when GameState.guard() is positive.
     */
    public static Image createRgbImage(Object obj, int i, int j, boolean flag)
    {
        if(GameState.guard() > 0)
            return null;
        else
            return Image.createRGBImage((int[])obj, i, j, flag);
    }

    /**
     * Decodes len bytes from offset as an image only when GameState.guard() is negative; otherwise
     * it returns null, which drawTile handles as a failed load.
     */
    public static Image createImageFromBytes(Object obj, int i, int j)
    {
        if(GameState.guard() < 0)
            return Image.createImage((byte[])obj, i, j);
        else
            return null;
    }

    /**
     * Loads a required image by name only when Cache.guard() is positive; otherwise it returns
     * null into the sheet array.
     */
    public static Image loadNamedImage(Object obj)
    {
        if(Cache.guard() <= 0)
            return null;
        else
            return ImageLoader.load((String)obj);
    }

    /**
     * The placeholder image, null until loadStage runs.
     */
    private static Image cachedImage;
    /**
     * The four sheets loaded by loadFrames.
     */
    public static Image images[];
    /**
     * Incremented once per live sprite on each pass of tick.
     */
    private static int count;
    public static BoundedVector renderer;
    /**
     * Replaced wholesale by tick under memory pressure.
     */
    public static AnimatedSprite3 frames[];
    public static byte rawBytes[];
    // Encoded string table
    private static final short indexTable[] = {
        870, 859, 885, 873, 867, 2247, 2267, 2262, 2272, 2276, 
        2280, 2286, 2284, 2253, 2187, 2191, 2181, 2253, 2208, 2187, 
        2181, 2258, 2252, 2194, 2188, 2181, 2799, 2729, 2733, 2727, 
        2799, 2690, 2729, 2727, 2801, 2798, 2736, 2734, 2727, 1196, 
        1258, 1262, 1252, 1196, 1217, 1258, 1252, 1201, 1197, 1267, 
        1261, 1252, 2272, 2214, 2210, 2216, 2272, 2189, 2214, 2216, 
        2300, 2273, 2239, 2209, 2216, 2366, 2370, 2428, 2416, 2429, 
        2429, 2392, 2428, 2416, 2422, 2420, 2366, 2370, 2428, 2416, 
        2429, 2429, 2583, 2633, 2647, 2654, 2568, 2676, 2634, 2630, 
        2635, 2635, 2670, 2634, 2630, 2624, 2626, 2568, 2676, 2634, 
        2630, 2635, 2635, 1408, 1502, 1472, 1481, 2533, 2523, 2519, 
        2522, 2522
    };
    public static short mode;
    public static int dataArray[][];

    /**
     * Builds the renderer from the first five table entries and leaves the placeholder unset until
     * loadStage runs.
     */
    static
    {
        renderer = new BoundedVector(GameMain.decode(getIndexTable(), 0, 5, 784));
        cachedImage = null;
    }

}
