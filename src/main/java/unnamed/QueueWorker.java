/*
 * Consumer loop that passes queued QueueItems, oldest first, to Dispatcher.process with the
 * dispatcher given at construction. enqueue appends to a shared Vector and run takes from its
 * front. The loop exits once the dispatcher's running flag is false. While its active flag is
 * false, items only accumulate.
 */
package unnamed;

import java.util.Vector;

final class QueueWorker implements Runnable
{
    public QueueWorker(Dispatcher item)
    {
        current = item;
        queue = new Vector();
    }

    
    public final void enqueue(QueueItem item)
    {
        queue.addElement(item);
    }

    @Override
    public final void run()
    {
        // Drains the queue into the dispatcher while it is running and active, polling every 10 ms
        while (current.running)
        {
            try
            {
                if (current.active)
                {
                    while (queue.size() > 0)
                    {
                        QueueItem item = (QueueItem)queue.elementAt(0);
                        queue.removeElementAt(0);
                        Dispatcher.process(current, item);
                    }
                }
                try
                {
                    Thread.sleep(10L);
                }
                catch (Exception ignored) {}
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    static Vector getQueue(QueueWorker worker)
    {
        return worker.queue;
    }

    private final Vector queue;
    private Dispatcher current;
}
