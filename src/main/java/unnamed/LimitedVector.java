package unnamed;

import java.util.Vector;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ValueAccessors;

/*
 * Class LimitedVector extends java.util.Vector and overrides the add
 * methods to check the size of the Vector.  Once the Vector holds more
 * than 1000 elements, every further add is reported before the element
 * is added.
 */
public class LimitedVector extends Vector {

    /**
     * The message pieces read fixed ranges of this table, starting at indexes 0, 44, 50 and 94, so
     * its length and order must stay as they are.
     */
    private static final short codeTable[] = {506,506,506,506,506,506,506,506,506,506,
                                              506,506,506,506,506,506,506,506,506,506,
                                              506,506,506,506,506,506,506,506,506,506,
                                              506,506,506,506,506,506,506,506,506,506,
                                              506,506,506,506,625,575,548,572,620,625,
                                              1293,1293,1293,1293,1293,1293,1293,1293,1293,1293,
                                              1293,1293,1293,1293,1293,1293,1293,1293,1293,1293,
                                              1293,1293,1293,1293,1293,1293,1293,1293,1293,1293,
                                              1293,1293,1293,1293,1293,1293,1293,1293,1293,1293,
                                              1293,1293,1293,1293,2940,2866,2857,2865,2913,2940};

    private String tag;

    /**
     * The no-argument constructor is private, so every instance outside this class gets a tag.
     */
    private LimitedVector() {
    }

    public LimitedVector(String aString) {
        this.tag = aString;
    }

    public static String tagOf(Object aObject) {
        String result = null;
        // When ValueAccessors.sign() is not negative the tag is left out and null is returned.
        if (ValueAccessors.sign() < 0) {
            // The cast throws ClassCastException for anything that is not a LimitedVector.
            result = ((LimitedVector) aObject).tag;
        }
        return result;
    }

    public static short[] getCodeTable() {
        short[] result = null;
        // When Gate.signum() is positive this returns null, and the message builders receive no
        // table.
        if (Gate.signum() <= 0) {
            result = codeTable;
        }
        return result;
    }

    /** 
     * This method overrides Vector.addElement.  The method first checks
     * whether the Vector already holds more than 1000 elements, and if so
     * reports it.  The element is added in either case.
     */
    @Override
    public void addElement(Object aObject) {
        // The size check and the add share one lock, so no other thread can add between them and
        // the reported size matches the list the element joins.
        synchronized (this) {
            // Reporting starts only above 1000, so the 1002nd add is the first reported; the
            // message shows the size before the add.
            if (SizeChecker.size(this) > 1000) {
                ObjectAccessors.report(SizeChecker.limitMessage(),
                          ObjectAccessors.finishText(ObjectAccessors.joinText(
                          ValueAccessors.text(ValueAccessors.text(new StringBuffer(
                          SizeChecker.label(getCodeTable(), 0, 44, 390)),
                          tagOf(this)),
                          ObjectAccessors.lines(getCodeTable(), 44, 6, 593)),
                          SizeChecker.size(this))));
            }
            // The element is added whether or not a report was made; the limit never rejects
            // anything.
            super.addElement(aObject);
        }
    }

    /** 
     * This method overrides Vector.insertElementAt.  The method first checks
     * whether the Vector already holds more than 1000 elements, and if so
     * reports it.  The element is inserted in either case.
     */
    @Override
    public void insertElementAt(Object aObject, int i) {
        synchronized (this) {
            // Same rule as addElement: reported above 1000, inserted regardless, both under one
            // lock.
            if (SizeChecker.size(this) > 1000) {
                ObjectAccessors.report(SizeChecker.limitMessage(),
                          ObjectAccessors.finishText(ObjectAccessors.joinText(
                          ValueAccessors.text(ValueAccessors.text(new StringBuffer(
                          ObjectAccessors2.caption(getCodeTable(), 50, 44, 1393)),
                          tagOf(this)),
                          SizeChecker.label(getCodeTable(), 94, 6, 2908)),
                          SizeChecker.size(this))));
            }
            super.insertElementAt(aObject, i);
        }
    }

    /**
     * Removals are overridden only to hold the same lock as the adds.
     */
    @Override
    public void removeAllElements() {
        synchronized (this) {
            super.removeAllElements();
        }
    }

    @Override
    public boolean removeElement(Object aObject) {
        synchronized (this) {
            return super.removeElement(aObject);
        }
    }

    @Override
    public void removeElementAt(int i) {
        synchronized (this) {
            super.removeElementAt(i);
        }
    }
}
