/*
 * The quest board (message 127): the quests the server listed last, how many of them are under way
 * and how many were listed, and the finished quests. The player's current quest
 * (Waypoint.quest, which the automation reads) is the first listed quest under way, else the
 * first listed one.
 */
package app.ui;

import java.util.Vector;

import app.util.QuestInfo;

public final class QuestBoard {
    public static QuestBoard instance = new QuestBoard();

    public SyncVector quests = new SyncVector();
    public SyncVector finished = new SyncVector();
    public int activeCount;
    public int total;

    /** The quest of that id in the list, or null. */
    public static QuestInfo find(Vector list, int id) {
        for (int i = 0; list != null && i < list.size(); i++) {
            QuestInfo quest = (QuestInfo) list.elementAt(i);
            if (quest != null && quest.id == id) return quest;
        }
        return null;
    }

    public final void fill(SyncVector quests, int activeCount, int total) {
        this.quests = quests;
        this.activeCount = activeCount;
        this.total = total;
        refresh();
    }

    /** Makes the player's current quest again from the list, and redraws. */
    public final void refresh() {
        QuestInfo current = null;
        for (int i = 0; i < quests.size(); i++) {
            QuestInfo quest = (QuestInfo) quests.elementAt(i);
            if (quest != null && quest.step > 0) {
                current = quest;
                break;
            }
        }
        if (current == null && quests.size() > 0) current = (QuestInfo) quests.elementAt(0);
        Waypoint player = app.accessors.ScreenUtil.player();
        if (player != null) player.quest = current;
        main.Controls.dirty = true;
    }
}
