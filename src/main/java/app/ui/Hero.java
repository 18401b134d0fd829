/*
 * Holds one hero's stats and offers static lookups and saving over the shared hero list from
 * FieldGuards.getHeroes(). containsId and findById walk that list in order, comparing ids read
 * through FieldAccessors.getId. saveHero sends the id over the channel and then appends the hero
 * to the list. The codec and factory are built when the class loads.
 */
package app.ui;

import app.accessors.Accessors;
import app.access.guard.GuardedAccess;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;

public final class Hero
{
    public short[] statValues;
    public String nickname;
    public int level;
    public int rank;
    public int gold;
    public short id;
    public int time;
    public int score;
    public javax.microedition.lcdui.Image[] icons;
    private static final short[] nameTable = new short[] {
        3170, 3159, 3192, 3189, 3194, 3165, 3193, 3189, 3187, 3185, 653, 709, 652, 641, 709, 652, 648, 644, 642, 640, 662
    };
    /**
     * Built before the static block runs, since static initializers run in textual order.
     */
    public static SyncVector nameCodec = new SyncVector(QueryHelper.xorToString(getNameTable(), 0, 10, 3092));
    public static SyncHashtable factory;

    public static boolean containsId(final int id)
    {
	// Linear scan, so the cost grows with the list length; an empty list returns false.
	for(int i = 0; i < Accessors.size(FieldGuards.getHeroes()); i++)
	{
	    final Hero h = (Hero)GatedCalls.elementAt(FieldGuards.getHeroes(), i);
	    if(FieldAccessors.getId(h) == id)
	    {
		return true;
	    }
	}
	return false;
    }

    public static void saveHero(final Hero newHero)
    {
	final Buffer buffer = Accessors.getEx();
	// The id is cut to one byte, so an id of 200 is sent as -56.
	final byte value = (byte) FieldAccessors.getId(newHero);

	if(GatedCalls.hashKey() < 0)
	{
	    Packet ex = null;
	    try
	    {
		ex = new Packet((byte) -62);
		GuardedAccess.writeByte(app.guard2.GuardedAccess.streamOf(ex), value);
		GuardedAccessors.send(Buffer.channelOf(buffer), ex);
	    }
	    catch(Exception ex1)
	    {
		FieldGuard.handleException(ex1);
		return;
	    }
	    finally
	    {
		CommandDispatcher.closeStream(ex);
	    }
	}
	// The hero is added to the list even when nothing was sent, but not when the send failed.
	QueryHelper.addElement(FieldGuards.getHeroes(), newHero);
    }

    public static Hero findById(final short id)
    {
	for(int i = 0; i < Accessors.size(FieldGuards.getHeroes()); i++)
	{
	    final Hero h = (Hero)GatedCalls.elementAt(FieldGuards.getHeroes(), i);
	    // The short id is widened to int before the comparison, so negative ids match as they are.
	    if(FieldAccessors.getId(h) == id)
	    {
		return h;
	    }
	}

	return null;
    }

    static 
    {
	FieldGuard.decodeString(getNameTable(), 10, 11, 741);
	factory = new SyncHashtable();
    }
    
    private static short[] getNameTable(){ return GatedCalls.hashKey() < 0 ? nameTable : null; }
}
