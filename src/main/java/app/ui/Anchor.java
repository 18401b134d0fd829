package app.ui;

/*
 * An anchor and its offset (QueryHelper.getAnchorOffset).
 */
public class Anchor {
    public int offset;
}
