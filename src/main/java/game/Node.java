package game;

/** A node of a level. */
public class Node {
    public int level;
}
