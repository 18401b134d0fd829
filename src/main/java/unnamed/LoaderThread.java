/*
 * Runs the connect sequence for a NetworkClient on its own thread. It starts a DelayedLogout
 * thread, marks the client handshakeDone and ready, opens a Connection to the stored host and
 * port, and attaches its output and input streams. It then starts the send-queue and PacketReader
 * threads, stamps the activity time, writes a first PacketBuffer built from byte 0xe5, clears
 * handshakeDone and reports isConnected to the client's PacketHandler. getSession hands back the
 * client only when getGateHash() is negative.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

// Background connection loader thread

public final class LoaderThread implements Runnable {
    final NetworkClient session;
    private final String host;
    private int port;

    /**
     * Only stores the arguments; nothing connects until run executes on a thread.
     */
    LoaderThread(NetworkClient client, String hostS, int portN) {
        session = client;
        host = hostS;
        port = portN;
    }

    private static Connection openConnection(NetworkClient client) {
        return main.StateAccessors.hashKey() > 0
            ? NetworkClient.sessionOf(client) : null;
    }

    /**
     * Returns the client's send queue only when ListUtil.count() is not positive, otherwise null;
     * run passes it to new Thread, so it is a Runnable.
     */
    private static DataSink openStream(NetworkClient client) {
        return ListUtil.count() > 0
            ? null : NetworkClient.queueOf(client);
    }

    @Override
    public final void run() {
        // Cleared first, so the catch block reads false unless something sets it during setup.
        NetworkClient.verbose = false;

        ListUtil.startThread(new Thread(new DelayedLogout(this)));

        // handshakeDone stays true from here until the first packet is written below; an exception
        // on the way leaves it true.
        getSession(this).handshakeDone = true;
        getSession(this).ready = true;

        try {
            // Get effective host and port
            String host_ = host;
            if (GameAccessors.getGateHash() > 0) {
                host_ = null;
            }
            int portValue = 0;
            if (GuardedAccessors.guardedHashCode() > 0) {
                portValue = port;
            }

            // Open connection
            NetworkClient client = getSession(this);
            Connection connection = new Connection(host_, portValue);
            if (ListUtil.count() <= 0) {
                // The connection must be stored before the streams are opened, because
                // openConnection reads it back from the client.
                NetworkClient.setSession(client, connection);
            }

            // Open input and output streams on the connection
            NetworkClient outputClient = getSession(this);
            Connection outputConnection = openConnection(getSession(this));
            DataOutputStream output = main.BitWriter.mode() > 0 ? outputConnection.getOutputStream() : null;
            if (main.BitWriter.mode() > 0) {
                NetworkClient.setOutput(outputClient, output);
            }

            NetworkClient inputClient = getSession(this);
            Connection inputConnection = openConnection(getSession(this));
            DataInputStream input = ListUtil.count() <= 0 ? inputConnection.getInputStream() : null;
            inputClient.input = input;

            // Create send queue
            ListUtil.startThread(new Thread(openStream(getSession(this))));

            // Create receive worker thread
            getSession(this).readerThread = new Thread(new PacketReader(getSession(this)));

            // The reader thread is stored on the client first and then started from that field.
            NetworkClient readerOwner = getSession(this);
            Thread thread = null;
            if (GuardedAccessors.guardedHashCode() >= 0) {
                thread = readerOwner.readerThread;
            }
            ListUtil.startThread(thread);

            // Set activity timestamp
            getSession(this).timestamp = main.AppContext.nowMillis();

            // Send initial packet
            NetworkClient packetClient = getSession(this);
            // Written only after both streams and both worker threads are in place.
            PacketBuffer p = new PacketBuffer((byte) 0xe5);
            if (main.BitWriter.mode() >= 0) {
                NetworkClient.writeMessage(packetClient, p);
            }

            getSession(this).handshakeDone = false;

            // Mark session as connected
            PacketHandler a = ListUtil.listenerOf(getSession(this));
            boolean flag = GameAccessor.isConnected(getSession(this));
            if (GameAccessors.getGateHash() <= 0) {
                a.setConnected(flag);
            }

        } catch (Exception e) {
            // Any exception waits 500 ms and then ends run; both outcomes of the verbose check
            // return, so there is no retry.
            try {
                GuardedAccessors.pause(500L);
            } catch (InterruptedException ignored) {
            }
            boolean flag = false;
            if (GameAccessor.errorCount() <= 0) {
                flag = NetworkClient.verbose;
            }
            if (flag) {
                return;
            }
        }
    }

    private static NetworkClient getSession(LoaderThread loader) {
        NetworkClient client = null;
        if (GameAccessors.getGateHash() < 0) {
            client = loader.session;
        }
        return client;
    }
}
