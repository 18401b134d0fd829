package game;

/** Path points by route. */
public class Paths {
    public static int[][] xs;
    public static int[][] ys;
}
