/*
 * Static tables for three slots indexed 0 to 2: position, size, two row arrays left unallocated,
 * and a sprite vector each.
 */
package app.ui;

public final class SlotTables {
    public static int[] slotX = new int[3];
    public static int[] slotY = new int[3];
    public static int[] slotWidth = new int[3];
    public static int[] slotHeight = new int[3];
    public static int[][] slotRowsA = new int[3][];
    public static int[][] slotRowsB = new int[3][];
    public static SyncVector[] slotSprites = new SyncVector[3];

}
