package app.access.kit;

import app.ui.Font;
import app.ui.GraphicsSurface;

import main.Controls;

// Guarded text drawing for GuardedAccess.drawEntry: each runs only while branchKey() is positive.
public final class DrawKit {

    // Constant that the checks in this class branch on
    public static int branchKey() {
        return 0x001aafbb ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    public static StringBuffer append(StringBuffer buffer, Object text) { return branchKey() > 0 ? buffer.append(text) : null; }

    public static String toText(int value) { return branchKey() > 0 ? String.valueOf(value) : null; }

    public static void drawText(Font font, GraphicsSurface surface, String text, int x, int y, int anchor) {
        if (branchKey() > 0) font.drawString(surface, text, x, y, anchor);
    }

    // The menu that has the focus.
    public static game.MenuScreen focus() { return branchKey() > 0 ? app.accessors.ScreenUtil.getFocus() : null; }

    // The canvas the rows are drawn on, and its width.
    public static Controls screen() { return branchKey() > 0 ? Controls.instance : null; }

    public static int widthOf(Controls canvas) { return branchKey() > 0 ? canvas.getWidth() : 0; }
}
