package app.ui;

/* The text shown as the source line (AccessHelper.getSourceText). */
public class TextSource {
    public static String text;

    public static String getText() {
        return text;
    }
}
