package game;

/** The standard layout. */
public class Layout {
    public static Layout standard;
}
