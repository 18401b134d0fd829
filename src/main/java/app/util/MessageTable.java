package app.util;

/**
 * The message table the login screen consults before an automatic login: a status line, its text
 * and a primary message, each null until something sets it. getInstance hands out the one table.
 */
public final class MessageTable {
    private static final MessageTable instance = new MessageTable();

    public String status;
    public String text;
    public String primary;

    public static MessageTable getInstance() {
        return instance;
    }
}
