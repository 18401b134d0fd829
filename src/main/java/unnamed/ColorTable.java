/*
 * Holds static key numbers, a count and a color array. The static block fills them through
 * initialize only when Painter.getMode() is negative; otherwise they stay 0 and colors stays null
 * until initialize is called.
 */
package unnamed;

public final class ColorTable {
    public static int keyLeft;
    public static int keyRight;
    public static int keyUp;
    public static int keyDown;
    public static int keyFire;
    public static int keyCount;
    public static int[] colors;

    static {
        Platform.checkpoint(64);
        if (Painter.getMode() < 0) {
            initialize();
        }
    }

    /**
     * Each call overwrites every field and replaces colors with a fresh array of seventeen
     * entries.
     */
    public static void initialize() {
        keyLeft = 17;
        keyRight = 24;
        keyUp = 33;
        keyDown = 36;
        keyFire = 40;
        keyCount = 3;
        colors = new int[] {
            1618168, 1938102, 43488, 16316528, 1628316, 3270903, 3576979, 6999725, 14594155, 8562616, 16026508, 1052688, 13952747, 15268088, 1628316, 2631752, 4079166
        };
    }
}
