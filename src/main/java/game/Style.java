package game;

/** The text styles. */
public class Style {
    public static Style normal;
    public static Style bold;
    public static Style italic;
    public static Style large;
}
