package game;

/** A message between players: sender, subject, body, priority and entries. */
public class Actor {
    private static short[] strings;

    public String sender;
    public String subject;
    public String body;
    public int priority;
    public byte channel;
    public byte status;
    public short type;
    public int retries;
    public int position;
    public long time;
    public Entry[] entries;
    public Summary summary;

    /** The encoded texts of the message code. */
    public static short[] strings() { return strings; }

    public Summary summary() { return summary; }

    /** Stamps the message with the current time. */
    public void update() { time = System.currentTimeMillis(); }
}
