/*
 * Holds public int, short and String fields with no logic; only index defaults to -1 rather than
 * zero.
 */
package unnamed;

public final class Record {
    public int id;
    public int index = -1;
    public int first, last;
    public short left, top;
    public String text;
    public String hint;
    public String tag;
}
