package app.ui;

import app.util.Node;

/** A link from one map node to the next, and what it is bound to. */
public final class Link {
    public Node node;
    public Target target;
}
