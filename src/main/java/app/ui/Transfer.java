package app.ui;

import app.util.Node;

/*
 * One data transfer: the bytes received for a target node, when it started and whether it is
 * complete.
 */
public class Transfer {
    public Node target;
    public byte[] data;
    public long startedAt;
    public boolean complete;
}
