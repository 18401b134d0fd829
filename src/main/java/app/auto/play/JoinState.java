/*
 * Whether joining was requested.
 */
package app.auto.play;

public final class JoinState {
    public static boolean joinRequested;
}
