package app.access.state;

import main.Controls;

// Guarded shared values for the monsters: each runs only while getHashKey() is negative.
public final class SharedAccess {

    // Constant that the checks in this class branch on
    public static int getHashKey() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }

    // Cosine of an angle in degrees, in fixed point: 1024 stands for 1.
    public static int cos(int degrees) { return getHashKey() < 0 ? (int) (Math.cos(Math.toRadians(degrees)) * 1024) : 0; }

    // Frame counter of the canvas loop.
    public static int getTick() { return getHashKey() < 0 ? Controls.count : 0; }

    public static int guard() { return getHashKey(); }

    public static void clearStun(app.ui.Waypoint w) { if (getHashKey() < 0) w.stunned = false; }

    /** The map character (NPC) with that id, as Settings.findEnemy finds it. */
    public static app.ui.Enemy2 enemyById(short id) { return getHashKey() < 0 ? app.ui.Settings.findEnemy(id) : null; }

    /** Starts the character's timer with its variant and seconds (Enemy2.reset). */
    public static void placeEnemy(app.ui.Enemy2 e, byte variant, int countdown) { if (getHashKey() < 0) e.reset(variant, countdown); }

    /** The name shown over the character is its type's display name. */
    public static void renameEnemy(app.ui.Enemy2 e, String name) { if (getHashKey() < 0 && e.type != null) e.type.displayName = name; }

    /** The guard mob of the scene (message 102 actions 3 to 7): the first Monster2 in Actor.all. */
    public static app.ui.Monster2 currentGuard() {
        for (int i = 0; getHashKey() < 0 && app.ui.Actor.all != null && i < app.ui.Actor.all.size(); i++)
            if (app.ui.Actor.all.elementAt(i) instanceof app.ui.Monster2) return (app.ui.Monster2) app.ui.Actor.all.elementAt(i);
        return null;
    }
    // The resources the server listed (message -111), sorted by name.
    public static void sortResources() { if (getHashKey() < 0) app.ui.ResourceEntry.sort(); }

    // The inventory panel.
    public static app.ui.InventoryPanel inventoryPanel() { return getHashKey() < 0 ? app.ui.InventoryPanel.instance : null; }

    // The slot values the server sent.
    public static app.ui.SyncVector slotRefs() { return getHashKey() < 0 ? app.ui.SlotInfo.all : null; }

    public static int sizeOf(java.util.Vector v) { return getHashKey() < 0 ? v.size() : 0; }

    // The pages of the character's inventory.
    public static app.ui.Unit[][] inventoryPages(app.ui.Waypoint w) { return getHashKey() < 0 ? w.pages : null; }

    // What the character wears: page 0.
    public static app.ui.Unit[] equippedOf(app.ui.Waypoint w) { return getHashKey() < 0 && w.pages != null ? w.pages[0] : null; }

    // Stores a page of the character's inventory; page 1, the bag, also goes to items, units and
    // inventory, where the automation reads the bag.
    public static void setInventoryPage(app.ui.Waypoint w, int page, app.ui.Unit[] slots) {
        if (getHashKey() < 0) {
            if (w.pages == null || w.pages.length <= page) {
                app.ui.Unit[][] grown = new app.ui.Unit[page + 1][];
                if (w.pages != null) System.arraycopy(w.pages, 0, grown, 0, w.pages.length);
                w.pages = grown;
            }
            w.pages[page] = slots;
            if (page == 1) {
                w.items = slots;
                w.units = slots;
                w.inventory = slots;
            }
        }
    }

    // The unit's text summary, built from its item and options.
    public static String summaryOf(app.ui.Unit u) { return getHashKey() < 0 ? u.describe() : null; }

    public static void setBounds(app.ui.Unit u, int x, int y, int w, int h) { if (getHashKey() < 0) u.setBounds(x, y, w, h); }

    // After a page update of the player's inventory.
    public static void refreshPanel(app.ui.InventoryPanel p) { if (getHashKey() < 0) p.refresh(app.accessors.ScreenUtil.player()); }

    /** The group actor follows the one with that id (AnimatedActor.showSprite). */
    public static void setGroupLeader(app.ui.AnimatedActor g, int leaderId) { if (getHashKey() < 0 && g != null) g.showSprite(leaderId); }
    /** The vehicle mob of the scene (message 101): the first EnemySprite in Actor.all. */
    public static app.ui.EnemySprite currentVehicle() {
        for (int i = 0; getHashKey() < 0 && app.ui.Actor.all != null && i < app.ui.Actor.all.size(); i++)
            if (app.ui.Actor.all.elementAt(i) instanceof app.ui.EnemySprite) return (app.ui.EnemySprite) app.ui.Actor.all.elementAt(i);
        return null;
    }
    /** Gives the screen the code the server sent (-113). */
    public static void applyCode(app.ui.Menu screen, byte[] code) { if (getHashKey() < 0) screen.code = code; }
}
