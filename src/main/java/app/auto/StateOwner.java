/*
 * The state-owning feature that AutoPlayer2 pauses while it enters a level and restarts afterwards.
 */
package app.auto;

import app.timing.core.AutomationFeature;

public class StateOwner extends AutomationFeature {
    /** When the state was last refreshed. */
    public long lastRefresh;

    public static void refreshState(StateOwner s) {
        s.lastRefresh = System.currentTimeMillis();
    }
}
