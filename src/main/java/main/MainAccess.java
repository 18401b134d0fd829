/*
 * A guard: callers work while getHashKey is negative or zero.
 */
package main;

public class MainAccess {
    public static int getHashKey() { return 0x979336ca ^ "\u06e8\u06eb\u06e6".hashCode(); }
}
