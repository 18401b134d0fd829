/*
 * Guard of the board overlay switch.
 */
package app.engine.assets;

public final class AssetStrings {
    public static int guard() {
        return 0xffe55d2e ^ "\u06e5\u06e6\u06e1".hashCode();
    }
}
