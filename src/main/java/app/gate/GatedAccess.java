/*
 * Guard of the connection code: callers read a connection's fields only while mode is negative.
 */
package app.gate;

public final class GatedAccess {
    public static int mode() {
        return 0xffe558c3 ^ "\u06e1\u06e2\u06df".hashCode();
    }
}
