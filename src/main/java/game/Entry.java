package game;

/** An entry of a message, with its links and fields. */
public class Entry {
    public int ID;
    public ItemVector links;
    public int category;
    public int kind;
    public int option;
    public int amount;
    public int mode;
    public int count;
    public int flags;
    public int group;
    public int height;
    public int index;
    public int offset;
    public int base;
    public int extra;
    public int rank;
}
