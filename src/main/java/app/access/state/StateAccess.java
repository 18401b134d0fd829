package app.access.state;

import app.accessors.ScreenUtil;
import app.ui.Stage;
import app.ui.Unit;
import app.ui.Waypoint;

// Guarded player and text helpers for the units, stages and monsters: each runs only while
// getHashKey() is positive.
public final class StateAccess {

    // Constant that the checks in this class branch on
    public static int getHashKey() {
        return 0x001aafbb ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    public static Waypoint getPlayer() { return getHashKey() > 0 ? ScreenUtil.getPlayer() : null; }

    // The player's units.
    public static Unit[] getUnitList() { return getHashKey() > 0 ? ScreenUtil.player().units : null; }

    public static int getAmount(Stage stage) { return getHashKey() > 0 ? stage.amount : 0; }

    public static int getAmount(app.ui.Item item) { return getHashKey() > 0 ? item.amount : 0; }

    public static StringBuffer append(StringBuffer buffer, String text) { return getHashKey() > 0 ? buffer.append(text) : null; }

    public static StringBuffer append(StringBuffer buffer, int value) { return getHashKey() > 0 ? buffer.append(value) : null; }

    public static String concat(String first, String second, String third) {
        return getHashKey() > 0 ? first + second + third : null;
    }

    public static void setAction(Waypoint w, int code, int value) { if (getHashKey() > 0) { w.actionCode = code; w.actionValue = value; } }

    public static void setEmote(Waypoint w, byte emote) { if (getHashKey() > 0) w.emote = emote; }

    /** The spell effect is taken off; an actor that had none passes null. */
    public static void releaseEffect(app.ui.SpellEffect e) { if (getHashKey() > 0 && e != null) e.released = true; }
    public static void clearList(java.util.Vector v) { if (getHashKey() > 0) v.removeAllElements(); }

    public static void sortPanel(app.ui.InventoryPanel p) { if (getHashKey() > 0) p.sort(); }

    public static void layoutPanel(app.ui.InventoryPanel p) { if (getHashKey() > 0) p.layout(); }

    // The slot a slot value belongs to.
    public static int slotOwner(app.ui.SlotInfo s) { return getHashKey() > 0 ? s.slotType : 0; }

    public static app.util.QuestInfo findQuest(java.util.Vector quests, int id) { return getHashKey() > 0 ? app.ui.QuestBoard.find(quests, id) : null; }

    // How many listed quests are under way.
    public static void setActiveCount(int count) { if (getHashKey() > 0) app.ui.QuestBoard.instance.activeCount = count; }
    public static long timeNow() { return getHashKey() > 0 ? System.currentTimeMillis() : 0L; }
    public static long pingSentAt() { return getHashKey() > 0 ? app.ui.PingStats.pingSentAt : 0L; }
    /** A message from the server: its title over its text in the program's message dialog. */
    public static void showMessage(app.ui.Menu screen, String title, String text) { if (getHashKey() > 0) main.Controls.show(concat(title, "\n", text)); }
    /** A notice from the server, in the timed notice panel. */
    public static void showNotice(app.ui.Menu screen, String text) { if (getHashKey() > 0) app.ui.Notice.post(text); }
    /**
     * Shows the text over the character in the first free floating text slot (the ones
     * ImageHelper.drawSlots draws): kind, then the offset from the character's position.
     */
    public static void showFloatingText(Waypoint w, String text, short kind, short dx, short dy) {
        if (getHashKey() <= 0) return;
        for (int i = 0; i < 5; i++) {
            if (app.ui.Settings.values[i] == -1) {
                app.ui.Settings.labels[i] = text;
                app.ui.Settings.slotTypes[i] = kind;
                app.ui.Settings.slotXs[i] = w.x + dx;
                app.ui.Settings.slotYs[i] = w.y + dy;
                app.ui.Settings.values[i] = 0;
                return;
            }
        }
    }
}
