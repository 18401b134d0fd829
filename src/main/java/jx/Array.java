/*
 * Creates arrays of one to three dimensions for only two element kinds: a null type yields Image
 * arrays, and Box.INT_TYPE yields int arrays. Any other type or dimension count throws.
 */
package jx;

import javax.microedition.lcdui.Image;

public class Array {
    public static Object newInstance(Class type, int[] dims) {
        if (type == null) {
            if (dims.length == 1) return new Image[dims[0]];
            if (dims.length == 2) return new Image[dims[0]][dims[1]];
            if (dims.length == 3) return new Image[dims[0]][dims[1]][dims[2]];
        } else if (type == Box.INT_TYPE) {
            if (dims.length == 1) return new int[dims[0]];
            if (dims.length == 2) return new int[dims[0]][dims[1]];
            if (dims.length == 3) return new int[dims[0]][dims[1]][dims[2]];
        }
        throw new RuntimeException("unsupported array type");
    }
}
