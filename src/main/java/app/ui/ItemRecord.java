package app.ui;

/**
 * One character as the picker (PlayScreen) shows it: its id, which the picker sends,
 * the part sheets of its three layers, drawn with the pose table's layers 0, 1 and 2 (stateA the
 * head, weight the body, stateB the legs), its name and the amount shown under the name.
 */
public final class ItemRecord {
    public int itemId;
    public int stateA;
    public int weight;
    public int stateB;
    public String name;
    public long amount;
}
