/*
 * Gated calls of the battle screen's layout: each tests the sign of this class's guard
 * guardValue before it reads or returns.
 */
package app.layout;

import app.accessors.Accessors;
import app.ui.Font;
import app.ui.Item;
import app.ui.Strings;
import app.ui.Unit;
import app.util.CommandDispatcher;

public final class Layout {
    public static int guardValue() {
        return 0xffe55a85 ^ "\u06e1\u06e5\u06e5".hashCode();
    }

    public static Font getFont() {
        return guardValue() < 0 ? Font.small : null;
    }

    /** The horizontal centre of the screen. */
    public static int getCenterX() {
        return guardValue() < 0 ? Accessors.getScreenWidth() / 2 : 0;
    }

    /** Whether the canvas takes input (Controls.ready). */
    public static boolean isReady() {
        return guardValue() < 0 && CommandDispatcher.isReady();
    }

    /** The name of the money the battle screen charges in mode 0. */
    public static String getCurrencyName() {
        return guardValue() < 0 ? Strings.currencyName : null;
    }

    /** The item a bag unit holds (its Item, kept in the field named weapon). */
    public static Item getInfo(Unit unit) {
        return guardValue() < 0 ? unit.weapon : null;
    }
}
