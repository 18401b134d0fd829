/*
 * A canvas screen that also listens for events, with static banner and debug fields and a helper
 * that rethrows any exception unchecked.
 */
package main;

import unnamed.EventListener;
import unnamed.GameCanvas;

public final class GameScreen extends GameCanvas implements EventListener {
    private static int bannerX;
    public static boolean debugMode;

	public final void sizeChanged(int w, int h) {}

    // Throws any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it cannot fail at runtime.
        throw (T) thrown;
    }
}
