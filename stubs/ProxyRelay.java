import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A stand-in proxy for the game connection: a SOCKS5 proxy (no authentication, or the user and
 * password given as user:password) that also takes an HTTP proxy's CONNECT, on 127.0.0.1. It
 * opens the way the client asks for, but only to this machine's loopback addresses, and then
 * relays bytes both ways.
 *
 *     java stubs/ProxyRelay.java [port [user:password]]      (port 14480 by default)
 */
public class ProxyRelay {
    private static String user;
    private static String password;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 14480;
        if (args.length > 1) {
            user = args[1].substring(0, args[1].indexOf(':'));
            password = args[1].substring(args[1].indexOf(':') + 1);
        }
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("proxy relay listening on 127.0.0.1:" + port);
        while (true) {
            Socket client = server.accept();
            new Thread(() -> serve(client)).start();
        }
    }

    private static void serve(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            int first = in.readUnsignedByte();
            Socket target = first == 5 ? socks5(in, out) : httpConnect((char) first + readLine(in), in, out);
            if (target == null) {
                client.close();
                return;
            }
            System.out.println("relay " + client.getRemoteSocketAddress() + " -> " + target.getRemoteSocketAddress());
            new Thread(() -> pipe(in, target)).start();
            pipe(target.getInputStream(), client);
            System.out.println("relay closed " + client.getRemoteSocketAddress());
        } catch (IOException e) {
            System.out.println("relay: " + e);
        } finally {
            try {
                client.close();
            } catch (IOException e) {
            }
        }
    }

    private static Socket socks5(DataInputStream in, OutputStream out) throws IOException {
        int count = in.readUnsignedByte();
        byte[] methods = new byte[count];
        in.readFully(methods);
        int method = user == null ? 0 : 2;
        if (new String(methods, "ISO-8859-1").indexOf(method) < 0) {
            out.write(new byte[] {5, (byte) 0xFF});
            return null;
        }
        out.write(new byte[] {5, (byte) method});
        if (method == 2) {
            in.readUnsignedByte();
            String u = readText(in, in.readUnsignedByte());
            String p = readText(in, in.readUnsignedByte());
            boolean ok = u.equals(user) && p.equals(password);
            out.write(new byte[] {1, (byte) (ok ? 0 : 1)});
            if (!ok) {
                return null;
            }
        }
        in.readUnsignedByte();
        int command = in.readUnsignedByte();
        in.readUnsignedByte();
        int addressType = in.readUnsignedByte();
        String host;
        if (addressType == 1) {
            byte[] a = new byte[4];
            in.readFully(a);
            host = InetAddress.getByAddress(a).getHostAddress();
        } else if (addressType == 4) {
            byte[] a = new byte[16];
            in.readFully(a);
            host = InetAddress.getByAddress(a).getHostAddress();
        } else {
            host = readText(in, in.readUnsignedByte());
        }
        int port = in.readUnsignedShort();
        Socket target = command == 1 ? open(host, port) : null;
        out.write(new byte[] {5, (byte) (target == null ? 5 : 0), 0, 1, 127, 0, 0, 1, 0, 0});
        return target;
    }

    private static Socket httpConnect(String requestLine, DataInputStream in, OutputStream out) throws IOException {
        String credentials = null;
        for (String line = readLine(in); line.length() > 0; line = readLine(in)) {
            if (line.toLowerCase().startsWith("proxy-authorization: basic ")) {
                credentials = new String(java.util.Base64.getDecoder().decode(line.substring(27).trim()), "UTF-8");
            }
        }
        String[] parts = requestLine.split(" ");
        if (user != null && !(user + ":" + password).equals(credentials)) {
            out.write("HTTP/1.1 407 Proxy Authentication Required\r\n\r\n".getBytes("UTF-8"));
            return null;
        }
        int colon = parts.length > 1 ? parts[1].lastIndexOf(':') : -1;
        Socket target = parts[0].equals("CONNECT") && colon > 0
                ? open(parts[1].substring(0, colon), Integer.parseInt(parts[1].substring(colon + 1))) : null;
        out.write((target == null ? "HTTP/1.1 502 Bad Gateway\r\n\r\n" : "HTTP/1.1 200 Connection established\r\n\r\n").getBytes("UTF-8"));
        return target;
    }

    /** Only this machine's loopback addresses are opened. */
    private static Socket open(String host, int port) {
        try {
            InetAddress address = InetAddress.getByName(host);
            return address.isLoopbackAddress() ? new Socket(address, port) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static void pipe(InputStream from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            for (int n = from.read(buffer); n >= 0; n = from.read(buffer)) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
        }
        try {
            to.close();
        } catch (IOException e) {
        }
    }

    private static String readText(DataInputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, "UTF-8");
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
