/*
 * Static one-line wrappers shared by the whole client: each tests the sign of this class's guard
 * hashKey and only then reads a field, calls a method, draws or writes. When the test fails they
 * return 0, false or null, or do nothing.
 */
package app.auto;

public final class GatedCalls {

    public static int hashKey() {
        return 0xffe55a1c ^ "\u06e2\u06e4\u06df".hashCode();
    }
}
