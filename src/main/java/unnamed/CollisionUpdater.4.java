package unnamed;

import javax.microedition.lcdui.Image;

// Static accessors; each one only reads the field when its guard's state check passes.
public final class CollisionUpdater
extends BaseCanvas
implements Renderable {
    /**
     * Shared by all instances, so getStartDelay reads it without an object.
     */
    private static int startDelay;
    private int angle;
    private int tickCount;
    private int alpha;
    private int generation;
    private int height;
    private int difficulty;
    private int lastY;
    /**
     * getDigitImage returns 0 both for this initial value and whenever StepGuard is not negative,
     * so a caller cannot tell the two apart.
     */
    private int digitImage = 0;
    private int bestLength;
    private int limit;
    private int[] yPositions;
    private short[] tileIndices;

    /**
     * Returns null without loading when FlowGuard is negative. When the guard passes, object must
     * be a String or the cast throws ClassCastException.
     */
    public static Image loadImage(Object object) {
        Image image = null;
        if (FlowGuard.value() >= 0) {
            image = ImageLoader.load((String)object);
        }
        return image;
    }

    public static int getHeight(Object object) {
        int n = 0;
        if (FlowGuard.value() >= 0) {
            // The cast runs only after the guard passes, so a null or wrong-typed object fails
            // only then. Otherwise 0 comes back.
            n = ((CollisionUpdater)object).height;
        }
        return n;
    }

    public static byte[] getBytes(Object object) {
        byte[] byArray = null;
        // This check is strict, so a guard value of zero returns null here, while the <= checks
        // elsewhere accept zero.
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
     * Draws nothing when StepGuard is positive. n, n2 and n3 pass straight to Painter.drawImage.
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
}
