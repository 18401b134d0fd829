package app.ui;

/*
 * The row of coloured bubbles that rises from a map cell (RenderState.paintTiles starts it): capacity
 * bubbles spread over the screen width, rising one pixel per tick from bubbleY while
 * spawnTimer counts the ticks left.
 */
public class SpriteGroup {
    /** The y the bubbles rise from. */
    public static int bubbleY;
    public static int capacity;
    public static short spawnTimer;
    private static int color, rise;

    public int scrollY;

    /** Starts a row of count bubbles of the colour, lasting count ticks. */
    public static void spawnAt(int c, int count) {
        color = c;
        capacity = count;
        spawnTimer = (short) count;
        rise = 0;
    }

    /** Starts a row of count bubbles of the last colour. */
    public static void spawn(int count) {
        spawnAt(color, count);
    }

    /** Draws the row one pixel higher than last tick, and counts the tick. */
    public static void paintBonusRow(GraphicsSurface g) {
        if (spawnTimer <= 0 || capacity <= 0) return;
        int gap = Settings.screenWidth / capacity;
        g.setColor(color);
        for (int i = 0; i < capacity; i++)
            GraphicsSurface.drawArc(g.graphics, i * gap + gap / 4, bubbleY - rise, gap / 2, gap / 2, 0, 360);
        rise++;
        spawnTimer--;
    }

    public static void paintSprites(GraphicsSurface g) {
        paintBonusRow(g);
    }

    /** The last tick of a row draws it filled. */
    public static void paintSpecials(GraphicsSurface g) {
        if (spawnTimer != 1 || capacity <= 0) return;
        int gap = Settings.screenWidth / capacity;
        g.setColor(color);
        for (int i = 0; i < capacity; i++)
            GraphicsSurface.fillEllipse(g.graphics, i * gap + gap / 4, bubbleY - rise, gap / 2, gap / 2, 0, 360);
    }
}
