package app.ui;

import app.util.Node;

/** A link from one map node to the next. */
public final class Link {
    public Node node;
}
