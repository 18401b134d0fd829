package unnamed;

/**
 * Holds per-instance state. The static methods below read that state or call
 * into an instance passed as {@code Object}; each access goes through an
 * external check and falls back to a default value when the check fails.
 */
public final class CollisionUpdater extends GameScreen2 implements Renderable {
    private static int[] sharedTable;
    private byte stateCode = (byte) 0;
    private int frameCount;
    private int phaseValue;
    private int resetCount;
    private int score;
    private int level;
    private int offset;
    private int counter = 0;
    private int baseValue;
    private int flags;
    private int[] values;
    private long timestamp;
    private boolean active;
    private boolean finished;
    private short step;

    public static int getScore(Object o) {
        int i;
        if (Gate.level() <= 0) {
            // The cast and field read happen only when the gate passes, so a null or wrongly typed
            // o goes unnoticed otherwise.
            i = ((CollisionUpdater) o).score;
        } else {
            i = 0;
        }
        return i;
    }

    public static long getTimestamp(Object o) {
        long l;
        if (Toggle.state() <= 0) {
            l = ((CollisionUpdater) o).timestamp;
        } else {
            l = 0L;
        }
        return l;
    }

    public static int[] getSharedTable() {
        int[] is;
        if (Toggle.state() <= 0) {
            is = sharedTable;
        } else {
            is = null;
        }
        return is;
    }

    public static int getLevel(Object o) {
        int i;
        if (Toggle.state() <= 0) {
            i = ((CollisionUpdater) o).level;
        } else {
            i = 0;
        }
        return i;
    }

    public static int[] getValues(Object o) {
        int[] is;
        // A null result can mean the check failed, not only that the instance holds no values.
        if (Latch.value() <= 0) {
            is = ((CollisionUpdater) o).values;
        } else {
            is = null;
        }
        return is;
    }

    public static void callReset(Object o) {
        // When Signal.strength() is negative the reset is skipped silently, leaving the caller
        // nothing to check.
        if (Signal.strength() >= 0) {
            ((CollisionUpdater) o).reset();
        }
    }

    public static void callApplyState(Object o, int i) {
        if (Gate.level() <= 0) {
            ((CollisionUpdater) o).applyState(i);
        }
    }

    public static SharedState getSharedState() {
        SharedState state;
        if (Toggle.state() <= 0) {
            state = sharedState;
        } else {
            state = null;
        }
        return state;
    }

    public static boolean isActive(Object o) {
        boolean z;
        // Any non-negative Marker.position() reads the field; only a negative position gives
        // false.
        if (Marker.position() >= 0) {
            z = ((CollisionUpdater) o).active;
        } else {
            z = false;
        }
        return z;
    }

    public static int getFrameCount(Object o) {
        int i;
        // Unlike most accessors here, this one needs Toggle.state() strictly below zero; at
        // exactly zero it returns 0 instead of the field.
        if (Toggle.state() < 0) {
            i = ((CollisionUpdater) o).frameCount;
        } else {
            i = 0;
        }
        return i;
    }

    public static boolean isFinished(Object o) {
        boolean z;
        if (Toggle.state() <= 0) {
            z = ((CollisionUpdater) o).finished;
        } else {
            z = false;
        }
        return z;
    }

    public static int getCounter(Object o) {
        int i;
        if (Beacon.reading() <= 0) {
            i = ((CollisionUpdater) o).counter;
        } else {
            i = 0;
        }
        return i;
    }

    public static byte callComputeState(Object o) {
        byte b;
        if (Signal.strength() >= 0) {
            b = ((CollisionUpdater) o).computeState();
        } else {
            b = 0;
        }
        return b;
    }

    public static byte getStateCode(Object o) {
        byte b;
        // Strict test: a Gate.level() of exactly zero yields 0 here, while getScore and getStep
        // read their field at zero.
        if (Gate.level() < 0) {
            b = ((CollisionUpdater) o).stateCode;
        } else {
            b = 0;
        }
        return b;
    }

    public static short getStep(Object o) {
        short s;
        if (Gate.level() <= 0) {
            s = ((CollisionUpdater) o).step;
        } else {
            s = 0;
        }
        return s;
    }
}
