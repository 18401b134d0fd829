/*
 * The assisting feature that AutoPlayer2 pauses while it enters a level and restarts afterwards.
 */
package app.auto;

import app.timing.core.AutomationFeature;

public class AssistFeature extends AutomationFeature {
    /** The one assisting feature. */
    public static AssistFeature instance = new AssistFeature();
}
