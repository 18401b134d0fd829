/*
 * Keeps four static lists of ParticleEffect objects and updates or clears each list as a group.
 * The static initializer creates each list once, naming it from a slice of keyTable. Effects are
 * appended through the addTo methods, initGroups runs one update pass per group, and
 * clearAllGroups empties them. Both passes walk each list from the last index down, so removing an
 * element never shifts ones still to be visited.
 */
package app.ui;

import app.accessors.Accessors;
import app.menu.AccessHelper;
import app.util.CommandDispatcher;
import app.util.GuardedAccessors;
import app.auto.GatedCalls;
import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import main.FieldGuards;

public final class Category extends SyncVector {
    public static Category mainGroup;
    public static Category soundGroup;
    public static Category uiGroup;

    private Category(String str) {
        super(str);
    }

    /**
     * Each effect is marked finished before removal, so other holders of it can see it is done;
     * null entries are left in place.
     */
    private void clearAll() {
        for (int i = CommandDispatcher.countOf(this) - 1; i >= 0; i--) {
            ParticleEffect u = (ParticleEffect) Accessors.elementAt3(this, i);
            if (u != null) {
                u.finished = true;
                AccessHelper.removeAt(this, i);
            }
        }
    }

    /**
     * Runs one update pass over each group; the groups themselves are created by the static block.
     */
    public static void initGroups() {
        updateGroup(Game.getMainGroup());
        updateGroup(GuardedAccess.getSoundGroup());
        updateGroup(FieldGuards.getEffectGroup());
        updateGroup(FieldGuard.getUiGroup());
    }

    private static void clearGroup(Category p) {
        // Clears only when GuardedAccess.hashKey() is zero or negative.
        if (GuardedAccess.hashKey() <= 0) {
            p.clearAll();
        }
    }

    private static void updateGroup(Category p) {
        if (Game.getHashKey() < 0) {
            p.updateAll();
        }
    }

    public static void addToFirst(ParticleEffect u) {
        AccessHelper.appendItem(Game.getMainGroup(), u);
    }

    public static void addToSecond(ParticleEffect u) {
        AccessHelper.appendItem(GuardedAccess.getSoundGroup(), u);
    }

    public static void addToThird(ParticleEffect u) {
        AccessHelper.appendItem(FieldGuards.getEffectGroup(), u);
    }

    public static void addToFourth(ParticleEffect u) {
        AccessHelper.appendItem(FieldGuard.getUiGroup(), u);
    }

    /**
     * The update is gated, but the removal check always runs: an effect for which
     * GuardedAccessors.isArmed is true is dropped after its update.
     */
    private void updateAll() {
        for (int i = CommandDispatcher.countOf(this) - 1; i >= 0; i--) {
            ParticleEffect u = (ParticleEffect) Accessors.elementAt3(this, i);
            if (u != null) {
                if (GatedCalls.hashKey() <= 0) {
                    u.update();
                }
                if (GuardedAccessors.isArmed(u)) {
                    AccessHelper.removeAt(this, i);
                }
            }
        }
    }

    public static void clearAllGroups() {
        clearGroup(Game.getMainGroup());
        clearGroup(FieldGuard.getUiGroup());
        clearGroup(GuardedAccess.getSoundGroup());
        clearGroup(FieldGuards.getEffectGroup());
    }

    public static Category effectGroup;

    private static final short[] keyTable = {1158, 1157, 1181, 1757, 1753, 1748, 704, 708, 713, 671, 2429, 2428};

    static {
        // Names come from keyTable slices 0–2, 3–5, 6–9 and 10–11. getKeyTable must return the
        // table at class load, or the decoders receive null.
        uiGroup = new Category(CommandDispatcher.xorChars(getKeyTable(), 0, 3, 1258));
        soundGroup = new Category(app.guard2.GuardedAccess.xorToString(getKeyTable(), 3, 3, 1712));
        effectGroup = new Category(app.guard2.GuardedAccess.xorToString(getKeyTable(), 6, 4, 685));
        mainGroup = new Category(QueryHelper.xorToString(getKeyTable(), 10, 2, 2325));
    }

    private static short[] getKeyTable() {
        if (GuardedAccess2.getHashKey() > 0) {
            return keyTable;
        }
        return null;
    }
}
