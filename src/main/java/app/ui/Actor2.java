package app.ui;

/*
 * A character that effects follow (Sprite's owner, a Chaser's target, an Enemy's linked actor),
 * with the flags that end the run: gameOver, and the exit and reset requests.
 */
public class Actor2 extends Waypoint {
    public static boolean gameOver;
    public static boolean exitRequested;
    public static boolean resetRequested;
    public int pose;

    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
