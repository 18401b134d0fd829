/*
 * A background loop checks every 100 ms whether a message is pending. At most once per 1000 ms
 * after lastSent, it posts the message through GuardedAccessors.postMessage and clears the flag.
 * The static block arms the flag and builds the message only when the gate hash is zero or
 * negative. getInstance creates the runnable and hands a Thread wrapping it to ArrayUtil.add.
 */
package unnamed;

import main.AppContext;
import main.StateAccessors;

public final class PeriodicNotifier extends Thread
{

	static
	{
		GuardedAccessors.setPriority(18);
		
		if (GameAccessors.getGateHash() <= 0) {
			pending = true;
			message = new String(new byte[] {78, 82, 108, 105, 110, 107});
		}
	}
	
	public static PeriodicNotifier getInstance()
	{
		if (currentInstance() == null) {
			instance = new PeriodicNotifier();
			// The thread wrapping the new instance is handed to ArrayUtil.add.
			ArrayUtil.add(new Thread(currentInstance()));
		}
		
		return currentInstance();
	}
	

	/***********
	 * METHODS
	 */
	
	@Override
  public final void run()
	{
		try {
			while (true) {
				boolean alert = false;
				if (StateAccessors.hashKey() >= 0) {
						alert = pending;
				}
				if (alert) {
					long now = AppContext.getTime();
					long time = 0L;
					// lastSent and message are read only when the gate hash is negative. Otherwise
					// time is 0, so the check passes once the clock reaches 1000, and null is
					// posted.
					if(GameAccessors.getGateHash() < 0)
					{
						time = lastSent;
					}

					if(now - time >= 1000L)
					{
						
						String msg = null;
						if(GameAccessors.getGateHash() < 0)
						{
							msg = message;
						}
						
						GuardedAccessors.postMessage(msg);

						lastSent = AppContext.getTime();
						pending = false;
					}
				}
				GuardedAccessors.sleep(100L);
			}
		} catch (Exception ex) {

		}
	}

	private static PeriodicNotifier currentInstance()
	{
		PeriodicNotifier result = null;
		if(StateAccessors.hashKey() >= 0) {
			result = instance;
		}
		return result;
	}

	/**********
	 * VARIABLES
	 **********/
	
	/** This class instance. */
	private static PeriodicNotifier instance;
	
	/** If set to true, a message will be sent next update. */
	private static boolean pending;
	
	/** The last time a notification was sent. */
	private static long lastSent;
	
	/** The message that gets posted. */
	private static String message;

}
