package app.ui;

/* The ui hub under the name the text-entry popup (MenuScreen2) uses, like Game, with its readers. */
public final class UiAccess extends GuardedAccess {
    public static String getPrompt() {
        return getHashKey() < 0 ? Strings.prompt : null;
    }

    public static boolean isOpen(MenuScreen2 popup) {
        return getHashKey() < 0 ? popup.open : false;
    }

    public static Font getFont() {
        return getHashKey() < 0 ? Font.normal : null;
    }

    public static String getCaption(MenuScreen2 popup) {
        return getHashKey() < 0 ? popup.caption : null;
    }
}
