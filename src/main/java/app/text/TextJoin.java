package app.text;

/** Joins two texts. */
public class TextJoin {
    public static String join(String a, String b) { return a.concat(b); }
}
