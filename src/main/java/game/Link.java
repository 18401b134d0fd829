package game;

/** A link to a node. */
public class Link {
    public Node node;
}
