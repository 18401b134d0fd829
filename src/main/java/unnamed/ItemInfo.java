/*
 * Mutable item record; name and description start from BitWriter.getEmptyString(), tier and rarity
 * at 0, and maxStack at 50.
 */
package unnamed;

public final class ItemInfo {
    public int itemId;
    public int itemCount;
    public String itemName = BitWriter.getEmptyString();
    public String itemDescription = BitWriter.getEmptyString();
    public int itemPrice;
    public String iconPath;
    public int tier = 0;
    public int maxStack = 50;
    public String tooltip;
    public int level;
    public int rarity = 0;
}
