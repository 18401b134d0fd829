package game;

import app.ui.ItemInfo;
import java.util.Hashtable;

/** The item infos by id. */
public class ItemCatalog {
    public static Hashtable items = new Hashtable();

    public static ItemInfo lookup(short id) { return (ItemInfo) items.get(new Short(id)); }
}
