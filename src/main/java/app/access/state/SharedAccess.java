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
}
