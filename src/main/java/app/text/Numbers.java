package app.text;

// Number parsing with a fallback.
public final class Numbers {

    // The decimal value of the text, or the fallback when it is not a number.
    public static long parseLong(String text, long fallback) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
