package game;

/** The status code and text. */
public class Status {
    public static byte code;
    public static String text;
}
