package unnamed;

public final class Messages {

    // Returns the message for indices 0 to 2, or an empty string for any other index.
    public static String getMessage(int idx) {
        if (idx == 0) return MessageTable.MESSAGE_0;
        else if (idx == 1) return MessageTable.MESSAGE_1;
        else if (idx == 2) return MessageTable.MESSAGE_2;
        else return "";
    }

    public int code;
    public String title;
    public String label;
    public String description;
    public byte flags;
    /**
     * Only y starts at -1; x, width and height default to 0, because the initializer binds to y
     * alone.
     */
    public short x, y = -1, width, height;
    public int start, end, length, total;
}
