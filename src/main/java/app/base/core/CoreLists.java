package app.base.core;

import jx.List;

/** The shared item list. */
public class CoreLists {
    public static List items;
}
