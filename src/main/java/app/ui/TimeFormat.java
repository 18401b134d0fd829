package app.ui;

/* Formats a time in milliseconds as the duration text of TextUtil. */
public class TimeFormat {
    public static String format(long time) {
        return TextUtil.formatDuration((int) (time / 1000L));
    }
}
