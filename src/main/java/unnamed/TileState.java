/*
 * Holds a tile's references, its visibility and an index.
 */
package unnamed;

public final class TileState {
    public Character target;
    public Actor source;
    public SlotList palette;
    public boolean visible;
    public int index;

    /**
     * Looks up this tile's code through the AppContext slot and index accessors and maps it with
     * getValue. An index outside the codes array throws.
     */
    public final int currentValue() {
        int[] codes = main.BitWriter.getCodes(main.AppContext.getSlots(this));
        return main.AppContext.getValue(codes[main.AppContext.getIndex(this)]);
    }
}
