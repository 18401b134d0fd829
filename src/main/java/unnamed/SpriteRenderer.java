/*
 * Draws one sprite per renderFrame call onto a Canvas2. It loads an image keyed by the sprite's
 * state, shifts it by per-state offsets kept in two private fields, and culls it against a view
 * window. It may then add an animated tile strip and a mirrored second copy. Every size, offset
 * and draw passes through a static gate method that returns 0 or null, or skips drawing, unless a
 * flag test on another class holds. The static initializer builds table, vector and pool from
 * slices of shortTable, then fills codeArray, the state list that renderFrame scans.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Engine;

public final class SpriteRenderer{

    /**
     * Horizontal draw offset. renderFrame reassigns it only for certain state and kind
     * combinations, so other sprites keep whatever an earlier frame left, starting from 0.
     */
    private int ShortArgSink = 0;
    /**
     * Vertical draw offset, set only by the codeArray rule in renderFrame and otherwise kept
     * between frames.
     */
    private int ByteSink = 0;
    public int FrameUpdater;
    public int EncodedTableLoader;
    public short frameIndex;
    public int visible;
    public int charOffset;
    public int clipH;
    public int layer;
    public byte flagByte;
    public int[] ArrayArg;
    public int[] accelY;

    public static void resetAll(){
        Platform.reset(Platform.getContext());
        Game.setTarget(Game.getEntries());
        Game.setTarget(Engine.getMode());
    }

    /**
     * Scans the entries by index and stops at the first match from equalsEntry; an empty
     * collection gives false. Each entry is cast to String, so a non-String entry throws
     * ClassCastException.
     */
    public static boolean containsName(String s1){
        boolean flag = false;
        for(int i = 0; i < Graphics.countEntries(Game.getEntries()); i++){
            String s2 = (String)Screen.getEntry(Game.getEntries(), i);
            if(Platform.equalsEntry(s2, s1)){
                flag = true;
                break;
            }
        }
        return flag;
    }

    public final void renderFrame(Canvas2 g){
        Image image;
        boolean flag;
        // && binds tighter than ||, so this returns when isEnabled() is true, or when state 279
        // comes with a mode of at least 110.
        if(Graphics.isEnabled() || Graphics.stateOf(this) == 279 && Screen.modeOf(Engine.getCounter()) >= 110)
            return;
        // In the culling tests below, i acts as the horizontal origin of the view window and j as
        // the vertical origin.
        int i = Graphics.topOf();
        int j = Graphics.bottomOf();
        image = (Image)Graphics.loadSheet(Platform.getContext(), Offsets.concat(new StringBuffer(Platform.getPrefix(Graphics.stateOf(this)))));
        if(image == null || Graphics.stateOf(this) == 96)
            return;
        // Example: kind 4 with i = 40 gives -20 + 100 = 80.
        if(Offsets.kindOf(this) == 4)
            ShortArgSink = -i / 2 + 100;
        // With i = 60 this gives -20 + 200 = 180. The next check applies the same formula to
        // states 67 to 70.
        if(Graphics.stateOf(this) == 28 && Offsets.kindOf(this) == 3)
            ShortArgSink = -i / 3 + 200;
        if((Graphics.stateOf(this) == 67 || Graphics.stateOf(this) == 68 || Graphics.stateOf(this) == 69 || Graphics.stateOf(this) == 70) && Offsets.kindOf(this) == 3)
            ShortArgSink = -i / 3 + 200;
        flag = false;
        for(int k = 0; k < getCodeTable().length; k++)
            if(Graphics.stateOf(this) == getCodeTable()[k]){
                flag = true;
                break;
            }

        // Runs after the rules above, so a state found in codeArray with a kind below 4 overrides
        // them. Example: i = 64 and j = 96 give ShortArgSink = -4 + 50 = 46 and ByteSink = 3 - 15
        // = -12.
        if(flag && Offsets.kindOf(this) < 4){
            ShortArgSink = -(i >> 4) + 50;
            ByteSink = (j >> 5) - 15;
        }
        int l = Game.xOf(this) + Graphics.yOf(this) + shortSinkOf(this);
        int i1 = Graphics.zOf(this) + Engine.extraOf(this) + byteSinkOf(this);
        // Overlap test: the right edge must reach i and the left edge must stay within limitOf()
        // past i. The same holds vertically against j and limitY(). A sprite fully outside the
        // window is not drawn.
        if(Game.xOf(this) + Graphics.yOf(this) + imageWidth(image) + shortSinkOf(this) >= i && Game.xOf(this) + Graphics.yOf(this) + shortSinkOf(this) <= Graphics.limitOf() + i && Graphics.zOf(this) + Engine.extraOf(this) + byteSinkOf(this) + heightOf(image) >= j && Graphics.zOf(this) + Engine.extraOf(this) + byteSinkOf(this) <= Screen.limitY() + j){
            int j1 = imageSize(image);
            int i2 = imageValue(image);
            int i4 = Graphics.transformOf(this);
            int j5 = Game.xOf(this);
            int j6 = Graphics.yOf(this);
            drawImageTo(g, image, 0, 0, j1, i2, i4, shortSinkOf(this) + (j5 + j6), Graphics.zOf(this) + Engine.extraOf(this) + byteSinkOf(this), 0);
            if(Graphics.stateOf(this) == 11 && Screen.selectOf() != 122){
                // clip to the strip below the sprite, draw two animated tiles, then restore the clip
                Game.drawRow(g, l, i1 + 24, 48, 14);
                // % binds tighter than >>, so the source y is 0 while nextOf() % 8 is 0 to 3, and
                // 24 while it is 4 to 7. For example, 13 gives 5 >> 2 = 1, so row 24. The two
                // 24-wide tiles fill the 48-wide strip.
                for(int k5 = 0; k5 < 2; k5++)
                    drawImageTo(g, Screen.getSheet(), 0, (Screen.nextOf() % 8 >> 2) * 24, 24, 24, 0, l + k5 * 24, i1 + 24, 0);

                Game.drawRow(g, Graphics.topOf(), Graphics.bottomOf(), Offsets.getWidth(), Offsets.getHeight());
            }
        }
        // Only states above 137, outside 241 to 265 and not in the excluded list get the copy. Its
        // bounds test uses the mirrored edges, which are widthOf() minus the left and right edges.
        if(Graphics.flagSet() && Graphics.stateOf(this) > 137 && Graphics.stateOf(this) != 156 && Graphics.stateOf(this) != 159 && Graphics.stateOf(this) != 157 && Graphics.stateOf(this) != 165 && Graphics.stateOf(this) != 167 && Graphics.stateOf(this) != 168 && Graphics.stateOf(this) != 169 && Graphics.stateOf(this) != 170 && Graphics.stateOf(this) != 238 && Game.widthOf() - (Game.xOf(this) + Graphics.yOf(this) + shortSinkOf(this)) >= i && Game.widthOf() - (Game.xOf(this) + Graphics.yOf(this) + shortSinkOf(this) + imageWidth(image)) <= Graphics.limitOf() + i && Graphics.zOf(this) + Engine.extraOf(this) + byteSinkOf(this) + heightOf(image) >= j && Graphics.zOf(this) + Engine.extraOf(this) + byteSinkOf(this) <= Screen.limitY() + j && (Graphics.stateOf(this) < 241 || Graphics.stateOf(this) >= 266)){
            // mirrored copy on the opposite side of the screen
            int k1 = imageSize(image);
            int j2 = imageValue(image);
            int k4 = 2;
            // Reflects the sprite across widthOf(): width 240, left edge 50 and image size 30 give
            // 240 - 50 - 30 = 160. Transform 2 is used here in place of transformOf().
            int k5 = Game.widthOf() - (Game.xOf(this) + Graphics.yOf(this) + shortSinkOf(this)) - imageSize(image);
            int l7 = Graphics.zOf(this) + Engine.extraOf(this) + byteSinkOf(this);
            drawImageTo(g, image, 0, 0, k1, j2, k4, k5, l7, 0);
        }
        return;
    }

    /**
     * Gives the stored offset only when shortFlag() is at most 0, otherwise 0. obj must be a
     * SpriteRenderer, or the cast throws.
     */
    public static int shortSinkOf(Object obj){
        int i = 0;
        if(Limits.shortFlag() <= 0)
            i = ((SpriteRenderer)obj).ShortArgSink;
        return i;
    }

    public static int byteSinkOf(Object obj){
        int i = 0;
        if(Screen.widthFlag() < 0)
            i = ((SpriteRenderer)obj).ByteSink;
        return i;
    }

    /**
     * imageWidth and heightOf read the Image directly, while imageSize and imageValue ask Canvas2.
     * Each returns 0 when its flag test fails, which shrinks the culling or drawing extents.
     */
    public static int imageWidth(Object obj){
        int i = 0;
        if(Screen.widthFlag() <= 0)
            i = ((Image)obj).getWidth();
        return i;
    }

    public static int imageSize(Object obj){
        int i = 0;
        if(Platform.stateFlag() > 0)
            i = Canvas2.widthOf((Image)obj);
        return i;
    }

    public static int heightOf(Object obj){
        int i = 0;
        if(Platform.stateFlag() >= 0)
            i = ((Image)obj).getHeight();
        return i;
    }

    public static int imageValue(Object obj){
        int i = 0;
        if(Graphics.codeFlag() < 0)
            i = Canvas2.heightOf((Image)obj);
        return i;
    }

    public static void drawImageTo(Object canvas, Object image, int srcX, int srcY, int w, int h, int transform, int dstX, int dstY, int anchor){
        // Draws nothing unless drawFlag() is negative, so every draw in renderFrame depends on
        // this test.
        if(Game.drawFlag() < 0)
            ((Canvas2)canvas).drawImage((Image)image, srcX, srcY, w, h, transform, dstX, dstY, anchor);
    }

    /**
     * Returns null when codeFlag() is positive.
     */
    public static int[] getCodeTable(){
        if(Graphics.codeFlag() <= 0)
            return codeArray;
        else
            return null;
    }

    /**
     * Returns null unless stateFlag() is positive.
     */
    public static short[] getShortTable(){
        if(Platform.stateFlag() > 0)
            return shortTable;
        else
            return null;
    }

    public static BoundedTable table;
    public static BoundedVector vector;
    public static BoundedVector pool;
    public static byte[] bytes;
    private static int codeArray[];
    /**
     * The static block reads these 29 values in slices starting at 0, 13 and 21.
     */
    private static final short shortTable[] = {
        930, 934, 940, 901, 942, 956, 1003, 905, 940, 898, 
        959, 942, 934, 1395, 1358, 1376, 1404, 1355, 1376, 1394, 
        1398, 1314, 1311, 1329, 1325, 1304, 1333, 1319, 1312
    };

    static {
        // The shortTable initializer appears before this block, so getShortTable() sees it filled
        // here. If stateFlag() is not positive, null is passed instead.
        table = new BoundedTable(Game.createTable(getShortTable(), 0, 13, 971));
        vector = new BoundedVector(Limits.createVector(getShortTable(), 13, 8, 1285));
        pool = new BoundedVector(Screen.createVector(getShortTable(), 21, 8, 1364));
        // Assigned after the three objects are built, so codeArray is still null while they are
        // constructed.
        codeArray = new int[]{
            79, 80, 81, 85, 86, 90, 91, 92, 99, 100, 
            101, 102, 103, 104, 105, 106, 107, 108
        };
    }

}
