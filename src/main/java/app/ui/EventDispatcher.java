/*
 * The sending thread of a Connection2: post queues a packet and run sends the queued packets in
 * order through the connection for as long as it is connected, once the key reply (-27) has
 * arrived, so that -27 is the first message on the wire and every later one is ciphered.
 */
package app.ui;

import java.util.Vector;

final class EventDispatcher implements Runnable {
    private final Connection2 owner;
    private final Vector queue = new Vector();

    EventDispatcher(Connection2 owner) {
        this.owner = owner;
    }

    public void post(Packet packet) {
        queue.addElement(packet);
    }

    static Vector getQueue(EventDispatcher dispatcher) {
        return dispatcher.queue;
    }

    public void run() {
        while (owner.connected) {
            while (owner.stopped && queue.size() > 0) {
                Packet packet = (Packet) queue.elementAt(0);
                queue.removeElementAt(0);
                Connection2.dispatch(owner, packet);
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
