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
    public SocketClient(String host, int port, String proxyHost, int proxyPort, String user, String password, int type) throws IOException {
        this.host = host;
        this.port = port;
        // With a proxy the socket goes to the proxy, which is then asked to open the way to
        // host:port (type 1 an HTTP proxy's CONNECT, otherwise SOCKS5).
        boolean proxied = proxyHost != null && proxyPort > 0;
        conn = (StreamConnection) Connector.open(new StringBuffer()
                .append("socket://")
                .append(proxied ? proxyHost : host)
                .append(":")
                .append(proxied ? proxyPort : port)
                .toString());
        if (proxied) {
            try {
                if (type == 1) {
                    connectHttp(host, port, user, password);
                } else {
                    connectSocks5(host, port, user, password);
                }
            } catch (IOException e) {
                close();
                throw e;
            } catch (RuntimeException e) {
                close();
                throw e;
            }
        }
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

    /** SOCKS5 (RFC 1928): no authentication, or user and password (RFC 1929) when a user is given. */
    private void connectSocks5(String host, int port, String user, String password) throws IOException {
        DataOutputStream out = getOutput();
        DataInputStream in = getInput();
        boolean auth = user != null && user.length() > 0;
        out.write(auth ? new byte[] {5, 2, 0, 2} : new byte[] {5, 1, 0});
        out.flush();
        if (in.readUnsignedByte() != 5) {
            throw new IOException("SOCKS5: not a SOCKS5 proxy");
        }
        int method = in.readUnsignedByte();
        if (method == 2 && auth) {
            byte[] u = user.getBytes("UTF-8");
            byte[] p = (password == null ? "" : password).getBytes("UTF-8");
            out.writeByte(1);
            out.writeByte(u.length);
            out.write(u);
            out.writeByte(p.length);
            out.write(p);
            out.flush();
            in.readUnsignedByte();
            if (in.readUnsignedByte() != 0) {
                throw new IOException("SOCKS5: authentication refused");
            }
        } else if (method != 0) {
            throw new IOException("SOCKS5: no acceptable method");
        }
        byte[] name = host.getBytes("UTF-8");
        out.write(new byte[] {5, 1, 0, 3});
        out.writeByte(name.length);
        out.write(name);
        out.writeShort(port);
        out.flush();
        in.readUnsignedByte();
        int reply = in.readUnsignedByte();
        in.readUnsignedByte();
        int addressType = in.readUnsignedByte();
        if (reply != 0) {
            throw new IOException("SOCKS5: connect refused, " + reply);
        }
        // The bound address (IPv4, a name or IPv6) and port are read and dropped.
        int length = addressType == 1 ? 4 : addressType == 4 ? 16 : in.readUnsignedByte();
        in.readFully(new byte[length + 2]);
    }

    /** An HTTP proxy's CONNECT, with Basic credentials when a user is given; a 2xx opens the tunnel. */
    private void connectHttp(String host, int port, String user, String password) throws IOException {
        DataOutputStream out = getOutput();
        DataInputStream in = getInput();
        String target = host + ":" + port;
        StringBuffer request = new StringBuffer().append("CONNECT ").append(target).append(" HTTP/1.1\r\nHost: ").append(target).append("\r\n");
        if (user != null && user.length() > 0) {
            request.append("Proxy-Authorization: Basic ")
                    .append(jx.Base64.getEncoder().encodeToString((user + ":" + (password == null ? "" : password)).getBytes("UTF-8")))
                    .append("\r\n");
        }
        out.write(request.append("\r\n").toString().getBytes("UTF-8"));
        out.flush();
        // The status line, then the headers up to the empty line.
        String status = readLine(in);
        if (status.indexOf(' ') < 0 || status.charAt(status.indexOf(' ') + 1) != '2') {
            throw new IOException("HTTP proxy: " + status);
        }
        while (readLine(in).length() > 0) {
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuffer line = new StringBuffer();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("HTTP proxy: closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
