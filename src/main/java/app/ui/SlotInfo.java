/*
 * Pairs a slot index with a one-byte slot type value.
 */
package app.ui;

public final class SlotInfo {
   public int slotIndex;
   public byte slotType;
   /** The slot values the server sent (message -103, mode 2): slotType is the slot, slotIndex its value. */
   public static SyncVector all = new SyncVector();
}
