/*
 * The fonts rows are drawn in, and the name a row shows. Calls pass only when branchKey() is
 * negative.
 */
package main;

import app.ui.Entry;
import app.ui.Font;

public final class Skin {
    public static int branchKey() { return 0xffe549d6 ^ "\u06e3\u06e2\u06e7".hashCode(); }

    public static Font normal() { return branchKey() < 0 ? Font.normal : null; }

    public static Font strong() { return branchKey() < 0 ? Font.bold : null; }

    public static String nameOf(Entry entry) { return branchKey() < 0 ? entry.name : null; }
}
