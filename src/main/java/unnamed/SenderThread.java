/*
 * Runs a background loop that, every 44 seconds, sends code 7 on the app channel, then the next
 * polled actor as a one-element list, then a packet with that actor's encoded key. Any exception
 * outside the inner list send ends the thread.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class SenderThread extends Thread
{
	
	@Override
	public final void run()
    {
        do
            try
            {
                // When the writer is not ready the thread sleeps 100 ms and then ends instead of
                // looping.
                if(!BitWriter.isReady())
                {
                    GuardedAccessors.pause(100L);
                    return;
                }
                AppContext.sendCode(AppContext.getChannel(), 7);
                Actor actor = GuardedAccessors.pollActor();
                // Errors from the list send are ignored so the key packet still goes out.
                try
                {
                    BoundedVector vector1 = new BoundedVector(BitWriter.getDefaultValue());
                    GuardedAccessors.addElementTo(vector1, actor);
                    AppContext.sendList(AppContext.getChannel(), new BoundedVector(BitWriter.getDefaultValue()), vector1, -1);
                }
                catch(Exception _ex) { }
                try
                {
                    AppContext.send(AppContext.getChannel(), AppContext.wrapPacket(GameAccessor.encodeValue(GameAccessor.getActorKey(actor))));
                }
                catch(Exception _ex)
                {
                    return;
                }
                // wait before the next round
                GuardedAccessors.pause(44000L);
            }
            catch(Exception _ex)
            {
                return;
            }
        while(true);
    }
	
	static 
    {
        GuardedAccessors.initClass(21);
        if(StateAccessors.hashKey() >= 0);
    }
	
	public static boolean running = false;

}
