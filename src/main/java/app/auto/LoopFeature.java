/*
 * The looping feature that AutoPlayer2 pauses while it enters a level and restarts afterwards.
 */
package app.auto;

import app.timing.core.AutomationFeature;

public class LoopFeature extends AutomationFeature {
}
