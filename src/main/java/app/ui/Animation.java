/*
 * Effect animations started on a character, on an actor or at a place; each one plays its frames
 * the given number of times. The running ones are kept in the shared list.
 */
package app.ui;

import java.util.Vector;

public class Animation {
    public static Vector running = new Vector();

    public int id;
    public Object target;
    public int loops;
    public int x;
    public int y;
    public int width;
    public int angle;

    private static Animation start(int id, Object target, int loops) {
        Animation animation = new Animation();
        animation.id = id;
        animation.target = target;
        animation.loops = loops;
        running.addElement(animation);
        return animation;
    }

    public static void playSprite(int id, Waypoint target, int loops) {
        start(id, target, loops);
    }

    public static void playOnce(int id, Actor actor) {
        start(id, actor, 1);
    }

    /**
     * Plays once at (x, y), width wide and turned by angle.
     */
    public static void playRotated(int x, int y, int width, int angle) {
        Animation animation = start(0, null, 1);
        animation.x = x;
        animation.y = y;
        animation.width = width;
        animation.angle = angle;
    }
}
