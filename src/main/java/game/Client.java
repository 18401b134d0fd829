package game;

import app.ui.Connection2;
import java.util.Hashtable;

/** A client of the server: its connection, name, code, level and values. */
public class Client {
    // No file ships this table of encoded texts: a blank one, as long as the log lines that read
    // it (FieldGuards' senders of message 32) need.
    private static short[] strings = new short[812];

    public Connection2 connection;
    public String name;
    public short code;
    public int level;
    public int selected;
    public Hashtable values = new Hashtable();

    /** The encoded texts of the client code. */
    public static short[] strings() { return strings; }

    public static Connection2 connectionOf(Client c) { return c.connection; }

    public void disconnect() { connection = null; }
    public void select(int v) { selected = v; }
    public void setName(String n) { name = n; }
    public void setCode(short c) { code = c; }
    public void setLevel(int l) { level = l; }
    public void setValue(String key, int v) { values.put(key, new Integer(v)); }
}
