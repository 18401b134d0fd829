package unnamed;

import main.MenuHelper;

public final class SpriteTables {
    public static int[] xs;
    public static int[] ys;
    public static int[] ids;
    public static int[] states;
    public static int[][] frames;
    public static int[][] tiles;
    public static BoundedVector[] boundedVectors;

    static {
        // All seven tables get three slots, but only when the hash key is positive; otherwise they
        // stay null.
        GuardedAccessors.initClass(77);
        if (MenuHelper.hashKey() > 0) {
            xs = new int[3];
            ys = new int[3];
            ids = new int[3];
            states = new int[3];
            // Only the outer arrays are made here; each frame and tile row starts null.
            frames = new int[3][];
            tiles = new int[3][];
            boundedVectors = new BoundedVector[3];
        }
    }
}
