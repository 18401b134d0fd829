package unnamed;

import main.ObjectAccessors;
import main.ObjectAccessors3;
import main.StaticAccessors;
import main.ValueAccessors;

/**
 * Static accessors take an untyped Object and cast it to ConfigTables (or SpriteSheetLoader in
 * handle), so a wrong type throws ClassCastException; a null argument is only dereferenced when
 * the state check passes.
 */
public final class ConfigTables {

    public static short[] getShortTable() {
        // Returns the shared table only while tableState is negative; otherwise callers get null
        // and must check for it.
        return StaticAccessors.tableState() < 0 ? ConfigTables.shortTable : null;
    }

    public int columns;

    public static int[] getIntArrayA(Object table) {
        return ObjectAccessors3.readState() <= 0 ? ((ConfigTables) table).intArrayA : null;
    }

    public static boolean isLabelledTable(Object consumer) {
        // The cast and isLabelled call run only when currentState is positive, because &&
        // short-circuits.
        return ObjectAccessors.currentState() > 0 && ((ConfigTables) consumer).isLabelled();
    }

    public static int getAdvance(Object table) {
        return ObjectAccessors.currentState() >= 0 ? ((ConfigTables) table).advance : 0;
    }

    public int frameCount;

    public static boolean isEnabled(Object table) {
        return ObjectAccessors2.accessLevel() > 0 && ((ConfigTables) table).enabled;
    }

    private int[] intArrayA;
    public static boolean isActive(Object table) {
        return ObjectAccessors.currentState() >= 0 && ((ConfigTables) table).active;
    }

    public static void handle(Object table) {
        if (ObjectAccessors2.accessLevel() > 0) {
            // The argument is cast to SpriteSheetLoader here, not ConfigTables, so callers must
            // pass that type.
            ConfigTables.resetItem((SpriteSheetLoader) table);
        }
    }

    public static CommandDispatcher getHandle(Object table) {
        return ObjectAccessors.currentState() >= 0 ? ((ConfigTables) table).dispatcher : null;
    }

    private int[] heightTable;
    public static int[] getIntArrayB(Object table) {
        return ValueAccessors.valueState() <= 0 ? ((ConfigTables) table).heightTable : null;
    }

    private boolean active;
    private int[] intArrayC;
    public static int[] getIntArrayC(Object table) {
        return ValueAccessors.valueState() <= 0 ? ((ConfigTables) table).intArrayC : null;
    }

    private int repeatCount;
    public static int getRepeatCount(Object table) {
        return ObjectAccessors3.readState() <= 0 ? ((ConfigTables) table).repeatCount : 0;
    }

    public static LimitedVector peek() {
        return ObjectAccessors.currentState() >= 0 ? ConfigTables.shortStream : null;
    }

    private boolean paused;
    public static boolean isPaused(Object table) {
        return ObjectAccessors2.accessLevel() >= 0 && ((ConfigTables) table).paused;
    }

    private int advance;
    /**
     * Starts true, so isEnabled is true for a new table whenever accessLevel is positive.
     */
    private boolean enabled = true;

    public int sceneHeight;
}
