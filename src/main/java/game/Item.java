package game;

/** An item: id and value. */
public class Item {
    private static short[] strings;

    public int id;
    public int value;

    /** The encoded texts of the item code. */
    public static short[] strings() { return strings; }
}
