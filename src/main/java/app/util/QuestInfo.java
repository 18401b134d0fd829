/*
 * The player's current quest (Waypoint.quest): its id, the step reached, the step names and the
 * state, mode, priority and offset that the screens and the automation read through the hubs.
 */
package app.util;

public final class QuestInfo {
    public int id, step, priority, state, mode, offset;
    public String[] names;
}
