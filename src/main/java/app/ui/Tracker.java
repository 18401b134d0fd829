package app.ui;

import javax.microedition.lcdui.game.Sprite;

/*
 * The arrow that points from the tracker's place (x, y) toward its target waypoint. The direction
 * is split into 16 sectors of 22.5 degrees (counter-clockwise from east); each sector draws one of
 * the four quarter frames in source (0, 22.5, 45 and 67.5 degrees), turned by whole quarters.
 */
public class Tracker {
    private static Tracker instance;
    private static int[] thresholds, pattern, steps;

    public int x, y, offsetZ;
    public Waypoint target;
    /** Image ids of the four quarter frames. */
    public int[] source;

    public static Tracker getInstance() {
        if (instance == null) instance = new Tracker();
        return instance;
    }

    public static int getTargetX(Tracker t) {
        return t.target != null ? t.target.posX : t.x;
    }

    public static int getTargetY(Tracker t) {
        return t.target != null ? t.target.posY : t.y;
    }

    public static int[] getSource(Tracker t) {
        return t.source;
    }

    /** The 17 sector bounds in degrees, 0 to 360. */
    public static int[] getThresholds() {
        if (thresholds == null) {
            thresholds = new int[17];
            for (int i = 0; i < 17; i++) thresholds[i] = i * 360 / 16;
        }
        return thresholds;
    }

    /** The quarter frame each sector draws. */
    public static int[] getPattern() {
        if (pattern == null) {
            pattern = new int[16];
            for (int i = 0; i < 16; i++) pattern[i] = i % 4;
        }
        return pattern;
    }

    /** The turn each sector draws its frame with: none, then one, two and three quarters counter-clockwise. */
    public static int[] getSteps() {
        if (steps == null) {
            int[] turns = {Sprite.TRANS_NONE, Sprite.TRANS_ROT270, Sprite.TRANS_ROT180, Sprite.TRANS_ROT90};
            steps = new int[16];
            for (int i = 0; i < 16; i++) steps[i] = turns[i / 4];
        }
        return steps;
    }
}
