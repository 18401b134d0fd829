/*
 * Texts, sizes and modes that the menu forms and items share.
 */
package app.guard2;

import app.ui.Font;
import app.ui.GraphicsSurface;
import app.ui.Menu;
import app.ui.MenuItem2;
import app.ui.Strings;
import main.Controls;

public final class UiResources {
    public static int hashKey() {
        return 0xffe55e0f ^ "\u06e3\u06e1\u06e5".hashCode();
    }

    public static boolean isTouchMode() { return hashKey() < 0 && Controls.touchMode; }
    public static int getDefaultPadding() { return hashKey() < 0 ? Font.normal.getHeight() : 0; }
    public static int getLineHeight() { return hashKey() < 0 ? Font.normal.getHeight() : 0; }
    public static String getWarningText() { return hashKey() < 0 ? Strings.warnText : null; }
    public static String getOkText() { return hashKey() < 0 ? Strings.okText : null; }
    public static String getCancelText() { return hashKey() < 0 ? Strings.cancelText : null; }
    public static Menu getCurrentState() { return hashKey() < 0 ? Controls.screen : null; }
    public static void paintPanel(GraphicsSurface g, int x, int y, int w, int h, int color, boolean framed) { LayoutAccess.paintPanel(g, x, y, w, h, color, framed); }
}
