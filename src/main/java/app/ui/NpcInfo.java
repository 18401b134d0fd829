/*
 * The non-player character that gives a quest (QuestInfo.giver): its id.
 */
package app.ui;

public final class NpcInfo {
    public short npcId;
}
