package app.ui;

/** The guard the layout and registry accessors test, and the plain, bold and italic text fonts. */
public final class FontSet {
    public static int branchKey() {
        return 0xffe53dcf ^ "\u06e4\u06e2\u06e7".hashCode();
    }

    public static Font plain() { return Font.normal; }

    public static Font bold() { return Font.bold; }

    public static Font italic() { return Font.selected; }

    /** The kind code of an in-game menu, sent before its id. */
    public static short codeOf(game.MenuScreen menu) {
        return branchKey() <= 0 ? menu.kind : 0;
    }
}
