/*
 * addAll adds every array element and reports whether any add changed the collection.
 */
package jx;

public class Collections {
    public static boolean addAll(Collection c, Object[] a) {
        boolean modified = false;
        for (int i = 0; i < a.length; i++) {
            modified |= c.add(a[i]);
        }
        return modified;
    }
}
