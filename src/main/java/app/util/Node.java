package app.util;

/**
 * A tile in a path search: its column and row, the cost from the start (gCost), the estimated
 * total cost through it (fCost) and its depth in the search (level).
 */
public class Node {
    public int x;
    public int y;
    public int gCost;
    public int fCost;
    public int level;

    public Node(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
