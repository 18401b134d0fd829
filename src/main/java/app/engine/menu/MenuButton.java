package app.engine.menu;

/** The two shared menu buttons. */
public class MenuButton {
    public static MenuButton primary;
    public static MenuButton secondary;
}
