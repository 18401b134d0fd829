/*
 * Guard of the access hub's string helpers.
 */
package app.auto;

public final class StringCodec {
    public static int branchKey() {
        return 0xffe55a1c ^ "\u06e6\u06e5\u06e2".hashCode();
    }
}
