/*
 * The non-player character that gives a quest (QuestInfo.giver): its id.
 */
package app.ui;

public final class NpcInfo {
    public short npcId;

    /** The walking mob (a Creature) at that index in the scene's mob list (Actor.all), or null. */
    public static Creature findMover(byte id) {
        Actor a = Settings.actorAt(id);
        return a instanceof Creature ? (Creature) a : null;
    }
}
