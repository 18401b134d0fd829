/*
 * Guard, the cursor image that marks the player's selected monster, and an item's description.
 */
package app.base;

import app.ui.Event;
import app.ui.Item;
import javax.microedition.lcdui.Image;

public final class BaseAccess {
    public static int getHashKey() {
        return 0xffe53dcf ^ "\u06e6\u06e8\u06e5".hashCode();
    }

    public static Image getMarkerImage() {
        return getHashKey() <= 0 ? Event.cursorImage : null;
    }

    public static String getDescription(Item item) {
        return getHashKey() <= 0 ? item.description : null;
    }
}
