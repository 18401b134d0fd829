/*
 * Keeps a shared, most-recent-first list of sessions capped at 20 and tracks each session's
 * elapsed seconds. insertSession either replaces an entry with the same id, keeping its place or
 * moving it to the front, or adds the new one. On the way it drops finished entries. updateElapsed
 * derives elapsed time from startTime.
 */
package app.ui;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.auto.GatedCalls;
import app.proxy.QueryHelper;
import app.util.GuardedAccessors;

public final class Session implements EventListener
{
    public static void insertSession(final Session incoming, final int slot, final boolean isWin)
    {
	for(int i = 0; i < Accessors.size(GuardedAccess2.getSessions()); i++)
	{
	    final Session h = (Session)GatedCalls.elementAt(GuardedAccess2.getSessions(), i);
	    if(app.guard2.GuardedAccess.getId(h) == app.guard2.GuardedAccess.getId(incoming))
	    {
		// The old entry is removed before the new one is inserted, so no id appears twice.
		GuardedAccess2.removeElement(GuardedAccess2.getSessions(), h);
		if(!isWin)
		{
		    // A non-win keeps the entry's old position i; a win moves it to the front.
		    GuardedAccess2.insertElementAt(GuardedAccess2.getSessions(), incoming, i);
		} else
		{
		    GuardedAccess2.insertElementAt(GuardedAccess2.getSessions(), incoming, 0);
		}
		return;
	    }

	    // A session counts as finished when its limit is nonzero and its progress equals that
	    // limit; a limit of 0 never finishes.
	    if((app.guard2.GuardedAccess.getLimit(h) != 0) && (Accessors.getProgress(h) == app.guard2.GuardedAccess.getLimit(h)))
	    {
		GuardedAccess2.removeElement(GuardedAccess2.getSessions(), h);
		i--;
	    }
	}

	// Only -1 appends at the end; any other slot value inserts at the front.
	if(slot == -1)
	{
	    QueryHelper.addElement(GuardedAccess2.getSessions(), incoming);
	} else
	{
	    GuardedAccess2.insertElementAt(GuardedAccess2.getSessions(), incoming, 0);
	}

	// Keep at most 20 entries
	if(Accessors.size(GuardedAccess2.getSessions()) > 20)
	{
	    // Only one entry is dropped per call, which keeps the list at 20 as long as it held at
	    // most 20 before.
	    GuardedAccessors.removeElementAt(GuardedAccess2.getSessions(), Accessors.size(GuardedAccess2.getSessions()) - 1);
	}
    }

    public final void onEvent(final int event, final Object data)
    {
    }

    public final void updateElapsed()
    {
	// A start time of 0 means not started, and elapsed keeps its old value.
	if(QueryHelper.getStartTime(this) != 0L)
	{
	    // startTime is in seconds; with a start of 1000 and a clock of 1,005,000 ms the result is
	    // 1005 - 1000 = 5.
	    elapsed = (int)((GatedCalls.currentTimeMillis() / 1000L) - QueryHelper.getStartTime(this));
	}
    }

    public String[] names;
    public byte state;
    public byte flags;
    public long startTime;
    public String text;
    public int kind;
    public int value;
    public String[] texts;
    public int amount;
    public int count;
    private int elapsed;
    private static final short[] keyTable = new short[] {
        400, 454, 427, 387, 405, 405, 391, 385, 387, 2303, 2303, 2303, 533, 557, 549, 1821, 2023, 443, 1636, 1319, 1319, 
        1319
    };
    public static SyncVector codec = new SyncVector(GuardedAccess.decode(getKeyTable(), 0, 9, 486));
    /** The shared list of sessions, most recent first. */
    public static SyncVector all = new SyncVector();
    public int total;
    public int kf, yc, position, score;
    public byte vH;
    public long timestamp;

    public static short[] getKeyTable(){ return GuardedAccess.hashKey() < 0 ? keyTable : null; }
    public static int getElapsed(Session o){ return GatedCalls.hashKey() < 0 ? o.elapsed : 0; }
}
