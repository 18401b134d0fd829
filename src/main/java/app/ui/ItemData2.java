/*
 * Holds one item's count, cost, price, name, tooltip and level exactly as the constructor receives
 * them.
 */
package app.ui;

public final class ItemData2
{
    private String tooltip;
    public int cost;
    private short price;
    public int count;
    private String name;
    private int level;
    /**
     * Count, cost and level are widened to int, while price stays a short.
     */
    public ItemData2(final byte count, final short cost, final short price, final String name, final String tooltip, final byte level) {
        this.cost = cost;
        this.price = price;
        this.count = count;
        this.name = name;
        this.tooltip = tooltip;
        this.level = level;
    }
}
