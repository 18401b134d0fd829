/*
 * Guard of the startup code: callers read a field or make a call only when it is negative.
 */
package main;

public final class StartupGuard {
    public static int hashConstant() { return 0xffe54c87 ^ "\u06e2\u06e7\u06e5".hashCode(); }
}
