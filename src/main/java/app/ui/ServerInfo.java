package app.ui;

/* What the server says of itself: its status and mode (114) and its message of the day (121). */
public final class ServerInfo {
    public static byte status, mode;
    public static String motd;
}
