/*
 * Background thread that, while running is true and the timer value is non-negative, checks every
 * 500 ms whether the current actor's tick count has reached Platform.getLimit() and if so adds the
 * fallback target.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class TickThread extends Thread
{
	/**
	 * Volatile so a stop from another thread is seen by the loop; it must be true before start or
	 * run exits at once.
	 */
	public static volatile boolean running;

	static
	{
		Platform.initTicks(3);
		int v = BitWriter.isEmpty();
		if(v>0){}
	}

	@Override
	public final void run()
	{
		try
		{
			while(AppContext.getTimerValue()>=0 && running)
			{
				if(StateAccessors.countTicks(Platform.getCurrentActor())>=Platform.getLimit())
				AppContext.addElement(AppContext.getFallbackTarget());
				
				Platform.sleep(500L);
			}
		}
		catch(Exception _ex)
		{
			return;
		}
	}
}
