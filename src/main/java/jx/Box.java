/*
 * Supplies wrapper objects for primitives, allocating a new one on every call, plus a shared TRUE
 * and a class token for int arrays.
 */
package jx;

public class Box {
    /**
     * This is the class of int[], which Array.newInstance compares against.
     */
    public static Class INT_TYPE = new int[0].getClass();

    public static final Boolean TRUE = new Boolean(true);

    public static Integer valueOf(int v) {
        return new Integer(v);
    }

    public static Long valueOf(long v) {
        return new Long(v);
    }

    public static Short valueOf(short v) {
        return new Short(v);
    }

    public static Byte valueOf(byte v) {
        return new Byte(v);
    }

    public static Float valueOf(float v) {
        return new Float(v);
    }
}
