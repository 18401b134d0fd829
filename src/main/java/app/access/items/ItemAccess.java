package app.access.items;

import app.ui.MenuItem2;

// Guarded reads for the route steps: each runs only while ItemGuard.guardValue() is negative.
public final class ItemAccess {

    public static String bufferToString(StringBuffer buffer) { return ItemGuard.guardValue() < 0 ? buffer.toString() : null; }

    public static String getLabel(MenuItem2 entry) { return ItemGuard.guardValue() < 0 ? entry.label : null; }

    // The scene's route buttons, as the buttons register themselves.
    public static app.ui.SyncVector getButtons() { return ItemGuard.guardValue() < 0 ? app.auto.GatedCalls.getButtonList() : null; }

    public static String[] getPathNames(app.ui.Bubble bubble) { return ItemGuard.guardValue() < 0 ? bubble.lines : null; }

    // The default action at a reached route button: message -117, no payload (command byte chosen
    // here, as no file names it; the stand-in server matches it).
    public static void sendDefaultAction(app.ui.Buffer session) {
        if (ItemGuard.guardValue() < 0) session.send((byte) -117);
    }

    public static int guard() { return ItemGuard.guardValue(); }

    public static void clearShield(app.ui.Actor a) { if (ItemGuard.guardValue() < 0) a.isShielded = false; }

    /** Makes the character flash for ten ticks (status hit, message -124). */
    public static void flashActor(app.ui.Waypoint w) { if (ItemGuard.guardValue() < 0) w.flashTimer = 10; }

    public static app.ui.SpellEffect effectOf(app.ui.Waypoint w) { return ItemGuard.guardValue() < 0 ? w.effect : null; }

    /** The character casts: the sprite bound to it starts playing on the sprite layers. */
    public static void castProjectile(app.ui.Waypoint actor, app.ui.Sprite s) { if (ItemGuard.guardValue() < 0) main.FieldGuards.addEffect(s); }
    public static boolean hasTimer(int kind) { return ItemGuard.guardValue() < 0 ? app.ui.Countdown.containsInList(kind) : false; }

    public static app.ui.Countdown timerById(int kind) { return ItemGuard.guardValue() < 0 ? app.ui.Countdown.findInList(kind) : null; }

    // The level of the character of that id in the scene.
    public static void setLevel(int id, int level) {
        app.ui.Waypoint w = ItemGuard.guardValue() < 0 ? app.ui.Settings.findRecord(id) : null;
        if (w != null) w.level = level;
    }

    public static Object elementAt(java.util.Vector v, int i) { return ItemGuard.guardValue() < 0 ? v.elementAt(i) : null; }

    // The value of a slot.
    public static int slotValue(app.ui.SlotInfo s) { return ItemGuard.guardValue() < 0 ? s.slotIndex : 0; }

    // Empties the shared inventory lists before a page update.
    public static void resetInventory() {
        if (ItemGuard.guardValue() < 0) {
            app.ui.Inventory.entries.removeAllElements();
            app.ui.Inventory.items.removeAllElements();
            app.ui.Inventory.count = 0;
        }
    }

    // The character's bag: what the automation reads.
    public static app.ui.Unit[] backpackOf(app.ui.Waypoint w) { return ItemGuard.guardValue() < 0 ? w.units : null; }

    public static int progressOf(app.util.QuestInfo q) { return ItemGuard.guardValue() < 0 ? q.step : 0; }

    // How many the quest asks for and how many are done.
    public static void setQuestCounts(app.util.QuestInfo q, int required, int done) { if (ItemGuard.guardValue() < 0) { q.required = required; q.offset = done; } }

    /** The vehicle mob goes back to idle (state 2), standing still (message 101 action 3). */
    public static void resetVehicle(app.ui.EnemySprite e) { if (ItemGuard.guardValue() < 0) e.reset(); }

    /** The view is no longer active (GatedCalls.isActive reads active2). */
    public static void closeView(app.ui.GameView v) { if (ItemGuard.guardValue() < 0 && v != null) v.active2 = false; }
}
