/*
 * Record of one item's values; dropGroup starts at -1, while other numbers start at 0 and strings
 * at null.
 */
package app.ui;

public final class ItemData {
    public short itemId;
    public int stackLimit;
    public int weight;
    public int price;
    public String name;
    public String description;
    public String iconName;
    public byte category;
    public short dropGroup = -1;
    public int maxHp;
    public short defense;
    public int attack;
    public short level;

}
