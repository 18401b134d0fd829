/*
 * Holds an image's id, name, length, width, height and a two-dimensional array of tag strings,
 * with no behaviour of its own.
 */
package unnamed;

public final class ClanImageInfo {
    public int id;
    public String name;
    public int length;
    public int width;
    public int height;
    public String[][] tags;
}
