/*
 * A Vector subclass whose mutating methods synchronize on the instance. Before adding or
 * inserting, it checks the current size; above 1000 it prints a warning to an output stream. The
 * warning is built from slices of the shared codes table, the optional label and the current size,
 * and the element is still stored afterwards.
 */
package unnamed;

import java.util.Vector;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class BoundedVector extends Vector {

	/**
	 * Read only in slices passed to the decode calls: offsets 0–43 and 44–49 feed the addElement
	 * warning, and offsets 50–93 and 94–99 feed the insertElementAt warning.
	 */
	private static final short[] codes =
		{
			 449,  449,  449,  449,  449,  449,  449,  449,  449,  449,  449,
			 449,  449,  449,  449,  449,  449,  449,  449,  449,  449,  449,
			 449,  449,  449,  449,  449,  449,  449,  449,  449,  449,  449,
			 449,  449,  449,  449,  449,  449,  449,  449,  449,  449,  449,
			1337, 1399, 1388, 1396, 1316, 1337,
			3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327,
			3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327,
			3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327,
			3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327, 3327,
			 597,  539,  512,  536,  584,  597
            };
        /**
         * Set only by the public constructor; the private no-argument constructor leaves it null.
         */
        private String label;

        /**
         * Gives the label only while getGateHash() is negative; otherwise null is what gets
         * appended to the warning.
         */
        private static String getLabel(BoundedVector t) {
            return GameAccessors.getGateHash() < 0 ? t.label : null;
        }

        private BoundedVector() { }

    /** Creates a new instance of BoundedVector */
    public BoundedVector(String str) {
        label = str;
    }

    /**
     * Hands the table to the decoders only while getUptime() is non-negative, otherwise null.
     */
    private static short[] getCodes() {
        return AppContext.getUptime() >= 0 ? codes : null;
    }

        @Override
        public final void addElement(Object obj) {
            synchronized (this) {
                // The check runs before the add, so a vector already holding 1001 elements warns
                // while receiving its 1002nd. The warning never blocks the add.
                if(GameAccessor.vectorSize(this) > 1000)
                    GameAccessor.printLine(GameAccessor.getOutStream(), StateAccessors.appendComma(AppContext.formatEntry(GameAccessor.appendString(GameAccessor.appendString(new StringBuffer(BitWriter.decode(getCodes(), 0, 44, 445)), getLabel(this)), GameAccessor.decode(getCodes(), 44, 6, 1305)), GameAccessor.vectorSize(this))));
                super.addElement(obj);
            }
        }

        @Override
        public final void insertElementAt(Object obj, int i) {
            synchronized (this) {
                // Same threshold as addElement, with the later table slices. The index is not
                // checked here; super.insertElementAt throws ArrayIndexOutOfBoundsException when i
                // exceeds the size.
                if(GameAccessor.vectorSize(this) > 1000)
                    GameAccessor.printLine(GameAccessor.getOutStream(), StateAccessors.appendComma(AppContext.formatEntry(GameAccessor.appendString(GameAccessor.appendString(new StringBuffer(GameAccessor.decode(getCodes(), 50, 44, 3203)), getLabel(this)), XorStringDecoder.decode(getCodes(), 94, 6, 629)), GameAccessor.vectorSize(this))));
                super.insertElementAt(obj, i);
            }
        }

        @Override
        public final void removeAllElements() {
            // Locks the same monitor that Vector's own synchronized methods use, so removals
            // cannot interleave with the size check in addElement.
            synchronized (this) {
                super.removeAllElements();
            }
        }

    @Override
    public final boolean removeElement(Object obj) {
        synchronized (this) {
            return super.removeElement(obj);
        }
    }

    @Override
    public final void removeElementAt(int i) {
        synchronized (this) {
            super.removeElementAt(i);
        }
    }

}
