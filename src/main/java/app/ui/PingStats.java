package app.ui;

/* The round trips the server's replies measure: ping (-121) and sync (-120), each the time from
 * the request (stamped when it goes out) to the reply, in milliseconds. */
public final class PingStats {
    public static long pingTime, syncTime;
    public static long pingSentAt, syncSentAt;
}
