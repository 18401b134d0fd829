/*
 * Guard of the board overlay's unit labels.
 */
package app.engine.board;

public final class Units {
    public static int guard() {
        return 0x0001a5e3 ^ "\u06e6\u06e2\u06e1".hashCode();
    }
}
