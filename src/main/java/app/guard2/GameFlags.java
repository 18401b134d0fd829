/*
 * Whether the game data has been set up.
 */
package app.guard2;

public final class GameFlags {
    public static boolean initialized;
}
