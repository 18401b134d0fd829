package game;

/** A look of the screens; CURRENT is the one in use. */
public class Theme {
    public static Theme CURRENT = new Theme();
}
