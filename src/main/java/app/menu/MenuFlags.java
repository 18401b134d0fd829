/*
 * The menu flags guard: callers work while guard is negative.
 */
package app.menu;

public class MenuFlags {
    public static int guard() { return 0xb5dcf9e9 ^ "\u06e3\u06e8\u06e7".hashCode(); }
}
