package unnamed;

public final class CollisionUpdater extends GameScreen2 implements Renderable {
    private int countMatches;

    private int angle;

    private int lives;

    private int generation;

    private int bonus;

    private int combo;

    private int bitCount;

    private int bestLength;

    private int limit;

    private int[] samples;

    private int[] buffer;

    private long lastTime;

    // Counts the set frame records, capped at the threshold
    private byte countMatches() {
        int i = 0;
        byte count = 0;
        for (; i < FrameRecord(this).length; i++) {
            if (Bits.isSet(FrameRecord(this)[i])) {
                count++;
            }
        }
        // With 5 set records and a threshold of 3, this returns 3.
        if (count > getThreshold(this)) {
            count = (byte) getThreshold(this);
        }
        return count;
    }


    // Counts the set frame records minus the parity, never below zero
    private byte minMatchCount() {
        int max = 0;
        byte threshold;
        byte count = 0;
        for (int sum = 0; sum < FrameRecord(this).length; sum++) {
            if (Bits.isSet(FrameRecord(this)[sum])) {
                count++;
            }
        }
        // Parity is countMatches() when Config.level() <= 0 and 0 otherwise. With 5 set records
        // and threshold 3 this gives 5 - 3 = 2; at a positive level it gives 5.
        threshold = (byte) (count - getParity(this));
        // A zero or negative difference comes back as 0.
        if (threshold <= 0) {
            threshold = (byte) max;
        }
        return threshold;
    }

    /**
     * Finds the table entry whose key matches this one and stores its pick value in bonus.
     */
    private void locateSlot() {
        int i = 0;
        while ( i < Tables.position(Tables.source()).length) {
            // Null entries are skipped.
            if (Tables.position(Tables.source())[i] != null) {
                // The first matching entry wins. If nothing matches, bonus keeps its old value.
                if (Tables.keyOf(Tables.recordOf(Tables.position(Tables.source())[i])) == getKey(this)) {
                    bonus = Config.pick(Tables.position(Tables.source())[i]);
                    return;
                }
            }
            i++;
        }
    }

    /**
     * The cast runs only when the condition holds. Otherwise null or 0 is returned and the
     * argument is never checked.
     */
    public static int[] getSlots(final Object monitor) {
        return(Config.level() < 0 ? ((CollisionUpdater) monitor).samples : null);
    }

    public static long getStamp(final Object monitor) {
        return(Stamps.current() < 0 ? ((CollisionUpdater) monitor).lastTime : 0L);
    }

    public static short[] getShortTable() {
        return(Tables.size() > 0 ? shortTable : null);
    }

    public static void setLimit(final Object target, final int limit) {
        if (Config.level() < 0) ((CollisionUpdater) target).applyLimit(limit);
    }

    public static int getCursor(final Object firing) {
        // Unlike the other stamp checks, a stamp of zero also passes here.
        return(Stamps.current() <= 0 ? ((CollisionUpdater) firing).bitCount : 0);
    }

    public static int[] getBuffer(final Object visibility) {
        return(Stamps.current() < 0 ? ((CollisionUpdater) visibility).buffer : null);
    }

    public static int getCount(final Object quorum) {
        return(Counter.value() > 0 ? ((CollisionUpdater) quorum).combo : 0);
    }

    public static byte getParity(final Object changes) {
        return(Config.level() <= 0 ? ((CollisionUpdater) changes).countMatches() : 0);
    }

}
