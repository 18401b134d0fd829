/*
 * The player's current quest (Waypoint.quest): its id, the step reached, the step names and the
 * state, mode, priority and offset that the screens and the automation read through the hubs.
 */
package app.util;

public final class QuestInfo {
    public int id, step, priority, state, mode, offset;
    public String[] names;
    /** Where the quest stands on the board (from 1), its icon, category and whether its giver is drawn from giverLook instead of an NPC. */
    public int index, iconId, category, customGiver;
    /** How many the quest asks for; offset counts how many are done. */
    public int required;
    public app.ui.NpcInfo giver;
    public app.ui.Waypoint giverLook;
    public String title, description;
    public app.ui.Stage[] rewards;
}
