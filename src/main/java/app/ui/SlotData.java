package app.ui;

/* One part of a PartSheet: its frame, its offset from the sheet's origin and its two kind codes. */
public class SlotData {
    public int frameId, offsetX, offsetY;
    public byte kindA, kindB;
}
