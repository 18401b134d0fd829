package app.access.text;

// Turns the row text that GuardedAccess.drawEntry assembles into a String.
public final class TextBuilder {

    public static String build(StringBuffer buffer) { return TextDecoder.branchKey() < 0 ? buffer.toString() : null; }
}
