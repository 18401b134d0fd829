/*
 * A character's sprite part sheet: the frame parts of one body part kind, drawn by pose tables.
 * It stood in RecordStoreUtil under the same name as the record store helpers.
 */
package app.ui;

public final class PartSheet {

    //~ Instance fields --------------------------------------------------------

    public SlotData[] recordStores;

    /** The part sheets by part id. */
    public static PartSheet[] sheets;

    //~ Constructors -----------------------------------------------------------

    public PartSheet() {}

    /**
     * type 0 gives 3 slots, 1 gives 17, 2 gives 14 and 3 gives 2; any other value leaves
     * recordStores null, and the slots themselves start out null.
     */
    public PartSheet(int type) {
        if (type == 0) {
            recordStores = new SlotData[3];
        }
        if (type == 1) {
            recordStores = new SlotData[17];
        }
        if (type == 2) {
            recordStores = new SlotData[14];
        }
        if (type == 3) {
            recordStores = new SlotData[2];
        }
    }
}
