package app.engine.menu;

import jx.List;

/** The entries of a menu. */
public class MenuModel {
    public List entries;
}
