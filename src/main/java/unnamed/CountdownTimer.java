/*
 * Counts down a minutes-and-seconds value split from a total number of seconds. Static lookups
 * scan the active and pending timer lists from ErrorLog for an entry whose AppContext.getId equals
 * a given number. A timer is built or set, then update is called repeatedly: each elapsed second,
 * as the gated time check sees it, lowers seconds and borrows from minutes. Once minutes goes
 * negative the timer either leaves the active list or is passed to Platform.addTimer with the
 * pending list, and draw renders the name followed by the remaining time or a default text.
 */
package unnamed;

import java.util.Vector;
import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class CountdownTimer
{
	public short id;
	public int seconds;
	public int minutes;

	private long startTime;
	private long lastTime;
	private String name;
	private boolean active;
	private boolean permanent;

	/**
	 * Read only through getEncodedText, which the suffix helpers in draw index at offsets 0, 1 and
	 * 2.
	 */
	private static final short[] encodedText = {367, 578, 735};

	public CountdownTimer()
	{
		seconds=0;
	}

	/**
	 * Splits the total into minutes and seconds, e.g. 125 gives minutes 2 and seconds 5, and
	 * starts both clocks at the current time.
	 */
	public CountdownTimer(short id, int nSeconds)
	{
		this.id=(short) id;
		minutes=nSeconds/60;
		seconds=nSeconds%60;
		startTime=AppContext.getNow();
		lastTime=startTime;
	}

	/**
	 * Linear scan that stops at the first match; an empty list gives false.
	 */
	public static boolean containsActiveId(int n)
	{
		boolean flag=false;
		for(int i=0; i<GameAccessor.getSize(ErrorLog.getActiveTimers()); i++)
		if(AppContext.getId((CountdownTimer) ListUtil.get(ErrorLog.getActiveTimers(), i))==n)
		{
			flag=true;
			break;
		}
		return flag;
	}

	public static boolean containsPendingId(int n)
	{
		boolean flag=false;
		for(int i=0; i<GameAccessor.getSize(ErrorLog.getPendingTimers()); i++)
		if(AppContext.getId((CountdownTimer) ListUtil.get(ErrorLog.getPendingTimers(), i))==n)
		{
			flag=true;
			break;
		}
		return flag;
	}

	/**
	 * Returns the first active timer whose id matches, or null when none does or the list is
	 * empty.
	 */
	public static CountdownTimer findActiveById(int n)
	{
		for(int i=0; i<GameAccessor.getSize(ErrorLog.getActiveTimers()); i++)
		{
			CountdownTimer g=(CountdownTimer) ListUtil.get(ErrorLog.getActiveTimers(), i);
			if(AppContext.getId(g)==n)
			return g;
		}
		return null;
	}

	/**
	 * Same scan as findActiveById but over the pending list.
	 */
	public static CountdownTimer findPendingById(int n)
	{
		for(int i=0; i<GameAccessor.getSize(ErrorLog.getPendingTimers()); i++)
		{
			CountdownTimer g=(CountdownTimer) ListUtil.get(ErrorLog.getPendingTimers(), i);
			if(AppContext.getId(g)==n)
			return g;
		}
		return null;
	}

	private static String getName(CountdownTimer g)
	{
		return ListUtil.size()<=0 ? g.name : null;
	}

	private static boolean isActive(CountdownTimer g)
	{
		return ListUtil.size()<=0 ? g.active : false;
	}

	private static boolean isPermanent(CountdownTimer g)
	{
		return Platform.getGateHash()>0 ? g.permanent : false;
	}

	private static short[] getEncodedText()
	{
		return Platform.getGateHash()>=0 ? encodedText : null;
	}

	public final void update()
	{
		lastTime=AppContext.getNow();
		// Only when both gate checks pass does this compare real times; otherwise a term becomes 0
		// and the test uses a single timestamp.
		if((ErrorLog.getGateHash()<0 ? lastTime : 0L)-(AppContext.getTimerValue()>0 ? startTime : 0L)>=1000L)
		{
			// Restarts the interval so the next decrement needs another full second from now.
			startTime=AppContext.getNow();
			seconds=BitWriter.getSeconds(this)-1;
			// Borrowing from minutes: with minutes 1 and seconds 1, one tick leaves seconds 0, so
			// seconds becomes 60 and minutes 0.
			if(BitWriter.getSeconds(this)<=0)
			{
				seconds=60;
				minutes=AppContext.getMinutes(this)-1;
			}
		}
		// An expired timer that is not active is removed from the active list, and only when
		// BitWriter.isEmpty() is positive.
		if(AppContext.getMinutes(this)<0 && !isActive(this)){
			Vector timers=ErrorLog.getActiveTimers();
			if(BitWriter.isEmpty()>0)
			timers.removeElement(this);
		}
		// This runs on every update while minutes stays negative, so an expired active
		// non-permanent timer is passed to Platform.addTimer each time.
		if(AppContext.getMinutes(this)<0 && isActive(this) && !isPermanent(this)){
			Platform.addTimer(ErrorLog.getPendingTimers(), this);
		}

	}

	public final void set(byte id, String name, int nSeconds)
	{
		// -1 marks the timer permanent; Java division then gives minutes 0 and seconds -1.
		if(nSeconds==-1)
		permanent=true;
		else
		permanent=false;
		active=true;
		minutes=nSeconds/60;
		seconds=nSeconds%60;
		this.id=(short) id;
		startTime=AppContext.getNow();
		lastTime=startTime;
		this.name=name;
	}

	/**
	 * Text starts as minutes plus a suffix, switches to seconds when minutes is zero or less, and
	 * becomes the default text when expired or permanent.
	 */
	public final void draw(CanvasHelper g, int nX, int nY)
	{
		String s=StateAccessors.concat(GameAccessor.append(new StringBuffer(AppContext.getText(AppContext.getMinutes(this))), StateAccessors.getSuffix(getEncodedText(), 0, 1, 328)));
		if(AppContext.getMinutes(this)<=0)
		s=StateAccessors.concat(GameAccessor.append(new StringBuffer(AppContext.getText(BitWriter.getSeconds(this))), BitWriter.getSuffix(getEncodedText(), 1, 1, 561)));
		if(AppContext.getMinutes(this)<0)
		s=BitWriter.getDefaultText();
		if(isPermanent(this))
		s=BitWriter.getDefaultText();
		// The name from ErrorLog.getName comes first, then the suffix at offset 2, then the time
		// text.
		ErrorLog.draw(Platform.getStage(), g, StateAccessors.concat(GameAccessor.append(GameAccessor.append(new StringBuffer(ErrorLog.getName(getName(this))), AppContext.getSuffix(getEncodedText(), 2, 1, 767)), s)), nX, nY, 0, AppContext.getShortText());
	}

	/**
	 * Unlike set, this keeps id, name and the permanent flag and clears active.
	 */
	public final void reset(int nSeconds)
	{
		minutes=nSeconds/60;
		seconds=nSeconds%60;
		startTime=AppContext.getNow();
		lastTime=startTime;
		active=false;
	}

}
