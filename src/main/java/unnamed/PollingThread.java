/*
 * Runs a background loop that, while the static running flag holds, looks every 100 ms for the
 * first active player actor. At most once per second it steps a slot index back by one, wrapping
 * around. It then writes a text entry built from the table's strings, that index and the actor's
 * description into a store, and saves the index as the new poll index. Any exception ends the
 * loop.
 */
package unnamed;

public final class PollingThread extends Thread
{
    /**
     * Holds two runs, read as 0+16 and 16+10, which cover all 26 entries.
     */
    private static final short[] encodedTable = {
        1932, 1959, 1978, 1974, 6412, 1953, 2031, 1980, 1966, 1953, 1960, 2031, 1956, 1959, 1978, 2031,
        1734, 2039, 6181, 1734, 1682, 1684, 1543, 1672, 1678, 1734
    };

    static
    {
        GuardedAccessors.initClass(24);
        if(main.BitWriter.guardFlag() > 0)
        {
        }
    }

    private static short[] getEncodedTable()
    {
        return (0 >= GameAccessor.guardState()? encodedTable: null);
    }

    /**
     * Shared by every instance; since it starts at 0, the first write happens once currentTime()
     * is past 1000.
     */
    private static long lastSendTime = 0L;
    /**
     * Must be true before start() for the loop to run; setting it false stops the loop within
     * about one 100-ms sleep.
     */
    public static boolean running;

    @Override
    public final void run()
    {
        try
        {
            while(main.StateAccessors.hashKey() >= 0? running: false)// running
            {
                Actor ply = null;
                // This is a linear scan that stops at the first non-null, active player.
                for(int i = 0; i < ArrayUtil.sizeOf(main.AppContext.getActors()); i++)
                {
                    Actor a = (Actor)ArrayUtil.elementAt(main.AppContext.getActors(), i);// actors
                    if(a != null && main.BitWriter.isActive(a) && GuardedAccessors.isPlayer(a))// player
                    {
                        ply = a;
                        break;
                    }
                }
                if(ply != null)
                {
                    long now = main.AppContext.currentTime();
                    // When guardFlag() is not positive, the time is compared with 0 rather than
                    // with the last send time.
                    if(now - (main.BitWriter.guardFlag() > 0? lastSendTime: 0L) > 1000L)
                    {
                        // previous slot, wrapping around to the last one
                        int prev = GameAccessor.getPollIndex() - 1;
                        // For example, index 3 gives 2, and index 0 gives -1, which wraps to 0 + 5
                        // = 5.
                        int prevIdx = prev < 0? GameAccessor.getPollIndex() + 5: prev;
                        GameAccessor.writeEntry(GameAccessors.getStore(), ArrayUtil.toText(main.StateAccessors.appendText(main.StateAccessors.appendText(main.StateAccessors.appendInt(new StringBuilder(GameAccessor.decode(getEncodedTable(), 0, 16, 1999)), prevIdx), main.StateAccessors.decode(getEncodedTable(), 16, 10, 1766)), ArrayUtil.describe(ply))), 0);
                        GameAccessor.setPollIndex(main.AppContext.getPollState(), prevIdx);
                        // Time is read again after the write, so the one-second gap is counted
                        // from when the write finishes.
                        lastSendTime = main.AppContext.currentTime();
                    }
                }
                GuardedAccessors.sleep(100L);
            }
        }
        catch(Exception e)
        {
        }
    }
}
