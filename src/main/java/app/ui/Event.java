/*
 * A panel event as CommandDispatcher.handleCommand dispatches it: its title, count, time and
 * owning view, the pending request and the item selected in it. The static part holds what the
 * panels share: the slot grid (columns, rows, spacing, origin), its images, the entries, the
 * positions of the main menu's two columns and the offset and delay of the last hit effect.
 */
package app.ui;

import javax.microedition.lcdui.Image;

import main.Controls;

public class Event {
    public static int counter;
    public static int offsetX;
    public static int offsetY;
    public static int delay;
    public static boolean enabled;
    public static int position;
    public static int altPosition;
    /**
     * Callers do their work only while this is positive (see CommandDispatcher.getSlotCount).
     */
    public static int slotCount = 0x001a36cf ^ "\u06e8\u06e1\u06e2".hashCode();
    public static EventEntry[] entries = new EventEntry[0];
    /**
     * The quick slots of records (moved between by handleCommand 11120).
     */
    public static Record2[] slots;
    /**
     * The panel data last loaded (loadBytes).
     */
    public static byte[] data;
    public static int[] columns;
    public static int rows;
    public static int spacing;
    public static int origin;
    public static Image panelImage;
    public static Image iconImage;
    public static Image cursorImage;
    public static Image markerImage;
    public static Image unfocusedImage;
    public static Image focusedImage;
    public static Image bannerImage;
    public static Image slotIcon;
    public static Image extraSlotImage;

    public String title;
    public int count;
    public long timestamp;
    public GameView owner;
    public Object pending;
    public Record2 selectedItem;
    public int selectedSlot;

    public void clearPending() {
        pending = null;
    }

    public void setItem(Record2 item) {
        selectedItem = item;
    }

    public static int getSelectedSlot(Event event) {
        return event.selectedSlot;
    }

    public static void selectFirst(Event event) {
        event.selectedSlot = 0;
    }

    /**
     * Makes the record the event's selected item; fromPageSlots tells whether it came from the
     * page of slots rather than from the bag.
     */
    public static void assignItem(Event event, Record2 item, boolean fromPageSlots) {
        event.selectedItem = item;
        event.pending = null;
    }

    /**
     * Drops the pending request and the selection; keepTitle false also clears the title, and
     * stamp sets the time of the update.
     */
    public static void update(Event event, boolean keepTitle, boolean stamp) {
        event.pending = null;
        event.selectedItem = null;
        if (!keepTitle) event.title = null;
        if (stamp) event.timestamp = System.currentTimeMillis();
    }

    /**
     * Blank placeholder: this encoded table is not in the first commit. Zeros, as long as the
     * largest slice its callers read.
     */
    public static short[] getTable() {
        return new short[2443];
    }

    /** Draws the panel image at the grid's origin when there is one. */
    public static void paintOverlay(GraphicsSurface g) {
        if (panelImage != null) g.drawImage(panelImage, origin, 0, 0);
    }

    /** The slots changed: the next frame redraws them. */
    public static void refreshSlots() {
        Controls.dirty = true;
    }

    /** The records changed: the next frame redraws them. */
    public static void refreshRecords() {
        Controls.dirty = true;
    }

    public static void loadBytes(byte[] bytes) {
        data = bytes;
    }

    public static int total() {
        return entries.length;
    }
}
