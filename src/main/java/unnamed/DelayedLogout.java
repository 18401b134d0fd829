/*
 * Waits 20 seconds, then tries to disconnect the handle's session. If that succeeds, it passes the
 * session's connection (or null when hashKey is negative) to StateAccessors.toBytes, sets
 * Session.verbose, clears the handshake and ready flags, and writes the session's slots with its
 * bytes. An interrupt during the wait restores the interrupt flag and skips all of this.
 */
package unnamed;

import main.AppContext;
import main.StateAccessors;

public final class DelayedLogout implements Runnable
{
	DelayedLogout(ClientHandle handle)
	{
		target = handle;
	}
	
	@Override
	public final void run()
	{
		try {
			GuardedAccessors.sleep(20000L);
		} catch (InterruptedException ignored) {
			Thread.currentThread().interrupt();
			return;
		}
		
		if (GameAccessor.disconnectConnection(getSession(getTarget(this))))
		{
			try
			{
				Connection closeable;
				if(StateAccessors.hashKey() >= 0)
				{
					closeable = Session.sessionOf(getSession(getTarget(this)));
				}
				else
				{
					closeable = null;
				}
				StateAccessors.toBytes(closeable);
			} catch (Exception ignored){
			}
			Session.verbose = true;
			getSession(getTarget(this)).handshakeDone = false;
			getSession(getTarget(this)).ready = false;
			StateAccessors.writeSlots(ArrayUtil.getSlots(getSession(getTarget(this))), GameAccessor.writeBytesTo(getSession(getTarget(this))));
		}
	}
	
	private static ClientHandle getTarget(DelayedLogout logout)
	{
		ClientHandle handle = null;
		// The stored handle is returned only when the pending time is zero or negative; otherwise
		// null.
		if(GameAccessor.getPendingTime() <= 0)
		{
			handle = (logout).target;
		}
		
		return handle;
	}
	
	private static Session getSession(ClientHandle handle)
	{
		Session session = null;
		// Reads the handle's session only when the active count is positive; otherwise returns
		// null.
		if(AppContext.getActiveCount() > 0)
		{
			session = (handle).session;
		}
		
		return session;
	}
	
	private ClientHandle target;
}
