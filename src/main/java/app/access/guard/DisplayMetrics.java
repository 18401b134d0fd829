package app.access.guard;

import app.accessors.Accessors;
import app.ui.Font;
import app.ui.MessageScreen;
import app.ui.ScrollPhysics;
import app.ui.Settings;

// Guarded sizes for the message screens: each read runs only while guardLevel() is negative.
public final class DisplayMetrics {

    // Constant that the checks in this class branch on
    public static int guardLevel() {
        return 0xffe55045 ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    public static int getScreenHeight() { return guardLevel() < 0 ? Settings.screenHeight : 0; }

    public static int getHeight(MessageScreen screen) { return guardLevel() < 0 ? screen.height : 0; }

    // Height of the menu strip shown at the bottom: the height of its cells' button image.
    public static int getMenuHeight(app.ui.ListScreen menu) { return guardLevel() < 0 ? Accessors.getButtonImage().getHeight() : 0; }

    public static int getScrollY(ScrollPhysics scroller) { return guardLevel() < 0 ? scroller.scrollY : 0; }

    // Draws icon 'frame' of a vertical strip of square icons.
    public static void drawFrame(app.ui.GraphicsSurface g, int frame, int x, int y, int transform, javax.microedition.lcdui.Image strip) {
        if (guardLevel() < 0) {
            int size = strip.getWidth();
            g.drawImageSection(strip, 0, frame * size, size, size, transform, x, y, 0);
        }
    }

    public static Font getSmallFont() { return guardLevel() < 0 ? Font.smallFont : null; }

    // Slot index from which the overflow row of a message screen shows the extra-slot image.
    public static int filledLimit;

    public static int getFilledLimit() { return guardLevel() < 0 ? filledLimit : 0; }
}
