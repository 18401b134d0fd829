package app.ui;

/** Makes the JSON string nodes that labels are written as, and keeps the text of the last one. */
public final class Labels {
    private static String last;

    public static JsonNode labelOf(String text) {
        last = text;
        return new StringKey(text);
    }

    public static String current() {
        return last;
    }
}
