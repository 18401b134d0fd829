/*
 * Guard and the cursor image that marks the player's selected monster.
 */
package app.base;

import app.ui.Event;
import javax.microedition.lcdui.Image;

public final class BaseAccess {
    public static int getHashKey() {
        return 0xffe53dcf ^ "\u06e6\u06e8\u06e5".hashCode();
    }

    public static Image getMarkerImage() {
        return getHashKey() <= 0 ? Event.cursorImage : null;
    }
}
