/*
 * Holds one shared static text slot; loading the class calls ScreenCalls.defaultText() and
 * discards its result.
 */
package app.ui;

import app.screen.ScreenCalls;

public final class CacheHolder {
    public static String cachedText;

    static {
        ScreenCalls.defaultText();
    }
}
