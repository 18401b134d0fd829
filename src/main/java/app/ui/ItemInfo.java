/*
 * Plain item record: texts, size, start point, count, and an index starting at -1.
 */
package app.ui;

public final class ItemInfo {

    public String title;
    public String label;
    public String url;
    public short width;
    public short height;
    public int startX;
    public int startY;
    public int index = -1;
    public int count;
}
