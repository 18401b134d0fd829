/*
 * Pairs a slot index with a one-byte slot type value.
 */
package app.ui;

public final class SlotInfo {
   public int slotIndex;
   public byte slotType;
}
