/*
 * Plain data record for one queued message; the String constructor leaves limit at 20, which
 * addItem raises to at least 70.
 */
package app.ui;

public final class Request {
    public Waypoint callback;
    public boolean dismissable;
    public long expiry;
    public String key;
    public int limit;
    public int offset;
    public int scroll;
    public long startTime;
    public boolean flag;

    public Request() { }

    public Request(String str) {
        this.limit = 70;
        this.key = str;
        this.limit = 20;
    }
}
