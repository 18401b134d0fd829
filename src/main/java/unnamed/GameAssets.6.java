package unnamed;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ValueAccessors;

public final class GameAssets extends AbstractGameScreen {

    public static int LARGE;

    public static int bufferSize;

    public static int ValueHolder;

    private static Image backgroundImage;

    private static Image arrowImage;

    private static Image cachedInstanceSlot;

    private static Image[] buttonImages;

    private static int screenHeight;

    private static int levelCount;

    private static int startX;

    private static int[][] collisionMap;

    private static int spawnPoints[];

    private int[] frameDurations;

    private int frameCounter = 0;

    // Each accessor below only yields its value (or forwards the call) when its guard check passes.
    public static int[] getCachedInts(){return SceneGuard.level()<0?spawnPoints:null;}

    public static Image getImage(){return RenderGuard.level()>=0?arrowImage:null;}

    /**
     * The argument must be a GameAssets instance, or the cast throws ClassCastException; the same
     * holds for every Object-taking accessor here.
     */
    public static void applyFrame(Object o,int i)
    {if(RenderGuard.level()>=0)((GameAssets) o).handleKey(i);}

    public static Image[] getFrameImages(){return SceneGuard.level()<0?buttonImages:null;}

    /**
     * Unlike getImage, this needs a strictly positive render level; at zero it returns 0 rather
     * than levelCount.
     */
    public static int getFrameIndex(){return RenderGuard.level()>0?levelCount:0;}

    /**
     * Callers must handle null, since the table is only returned while currentValue is negative.
     */
    public static int[][] getGridTable(){return ValueAccessors.currentValue()<0?collisionMap:null;}

    public static int getSceneIndex(){return RenderGuard.level()>0?startX:0;}

    /**
     * releaseIfPositive is called on every invocation, whether or not the cast and setSpriteIndex
     * follow.
     */
    public static void applyFrameIndex(Object o,int i){if(0<ObjectAccessors.releaseIfPositive())((GameAssets) o).setSpriteIndex(i);}
    public static void applyOffset(Object o,int i){if(ObjectAccessors2.pendingCount()<=0)((GameAssets) o).advanceScene(i);}

    public static void resetState(Object o){if(SceneGuard.level()<=0)((GameAssets) o).refreshSlots();}

    public static void applyAlpha(Object o,int i){if(ObjectAccessors.releaseIfPositive()>0)((GameAssets) o).applyDelta(i);}

    public static GameAssets getInstance2(){return SceneGuard.level()<0?cachedInstance:null;}

    /**
     * A zero scene level still passes, so this admits one more level than the strict checks in
     * getCachedInts and getFrameImages.
     */
    public static int getOffsetOf(Object o){return SceneGuard.level()<=0?((GameAssets) o).frameCounter:0;}

    public static int[] getPixelData(Object o){return ObjectAccessors2.pendingCount()<0?((GameAssets) o).frameDurations:null;}

    public static short[]  getShortTable(){return ValueAccessors.currentValue()<0?packedTable:null;}

    public static int getMaxCount(){return ValueAccessors.currentValue()<=0?screenHeight:0;}

}
