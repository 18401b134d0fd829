package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;
import javax.microedition.io.StreamConnection;

public final class SocketClient {
    private String host;
    private int port;
    private StreamConnection conn;
    private DataInputStream input;
    private DataOutputStream output;

    public SocketClient(String host, int port) throws IOException {
        this(host, port, null, 0, null, null, 0);
    }

    /**
     * Connector.open failures propagate as IOException, so an instance exists only after a
     * connection has been opened.
     */
    public SocketClient(String host, int port, String username, int timeoutValue, String regId, String gcmKey, int fwkVersion) throws IOException {
        this.host = host;
        this.port = port;
        conn = (StreamConnection) Connector.open(new StringBuffer()
                .append("socket://")
                .append(host)
                .append(":")
                .append(port)
                .toString());
        try {
            // Option 0 is SocketConnection.DELAY; any failure is ignored so that a connection
            // without socket options is still usable.
            if (conn instanceof SocketConnection) {
                ((SocketConnection) conn).setSocketOption((byte) 0, 0);
            }
        } catch (Throwable e) {
        }
    }

    public static boolean isOpen(SocketClient client) {
        return client != null && client.conn != null;
    }

    public final void close() {
        // Each resource is closed in its own try, so a failing close never skips the rest. The
        // fields are nulled regardless, so calling close twice does nothing more.
        try {
            if (input != null) {
                input.close();
            }
        } catch (Throwable e) {
        }
        input = null;

        try {
            if (output != null) {
                output.close();
            }
        } catch (Throwable e) {
        }
        output = null;

        try {
            if (conn != null) {
                conn.close();
            }
        } catch (Throwable e) {
        }
        conn = null;
    }

    public final String getAddress2() {
        String addr = null;

        try {
            if (conn instanceof SocketConnection) {
                addr = ((SocketConnection) conn).getAddress();
            }
        } catch (Throwable e) {
        }

        // Falls back to the host given at construction when the connection is not a
        // SocketConnection, getAddress fails or it returns null.
        if (addr == null) {
            addr = host;
        }

        return addr;
    }

    public final DataInputStream getInput() {
        // The stream is opened once and then reused; after close the connection is null, so this
        // returns null. An IOException returns null without caching, so the next call tries again.
        if (input == null && conn != null) {
            try {
                input = conn.openDataInputStream();
            } catch (IOException e) {
                return null;
            }
        }
        return input;
    }

    public final DataOutputStream getOutput() {
        if (output == null && conn != null) {
            try {
                output = conn.openDataOutputStream();
            } catch (IOException e) {
                return null;
            }
        }
        return output;
    }
}
