package app.ui;

/** A portal and the link it leads along. */
public final class Portal {
    public Link link;
}
