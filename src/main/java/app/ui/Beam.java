package app.ui;

/*
 * A beam aimed at a target id, drawn from its start to its end point.
 */
public class Beam {
    public int target;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    /**
     * Drawn twice, one pixel apart.
     */
    public boolean doubled;
}
