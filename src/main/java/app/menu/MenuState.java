/*
 * The menu state guard: callers work while checkState (also reached as guard) is negative.
 */
package app.menu;

public class MenuState {
    public static int checkState() { return 0xaf379a6a ^ "\u06e0\u06ee\u06ec".hashCode(); }
    public static int guard() { return checkState(); }
}
