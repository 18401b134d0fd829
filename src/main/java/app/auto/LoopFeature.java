/*
 * The looping feature that AutoPlayer2 pauses while it enters a level and restarts afterwards;
 * instance is the one last started.
 */
package app.auto;

import app.timing.core.AutomationFeature;

public class LoopFeature extends AutomationFeature {
    /** The loop feature last started. */
    public static LoopFeature instance;

    protected void onEnable() {
        instance = this;
    }
}
