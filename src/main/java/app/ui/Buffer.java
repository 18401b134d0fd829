/*
 * The outgoing message service: one shared instance (defaultBuffer) that hands the packets the
 * hubs build to the main connection. The hubs reach that connection under several names
 * (channelOf, connectionOf, getConnection, getOutput, outputOf, unwrap, getRecord); getQueue gives
 * its send queue.
 */
package app.ui;

import java.util.Vector;

public class Buffer {
    private static final Buffer instance = new Buffer();
    public Connection2 connection = Connection2.getDefault();

    public static Buffer defaultBuffer() {
        return instance;
    }

    public static Connection2 connectionOf(Buffer buffer) {
        return buffer.connection;
    }

    public static Connection2 channelOf(Buffer buffer) {
        return connectionOf(buffer);
    }

    public static Connection2 getConnection(Buffer buffer) {
        return connectionOf(buffer);
    }

    public static Connection2 getOutput(Buffer buffer) {
        return connectionOf(buffer);
    }

    public static Connection2 outputOf(Buffer buffer) {
        return connectionOf(buffer);
    }

    public static Connection2 unwrap(Buffer buffer) {
        return connectionOf(buffer);
    }

    public static Connection2 getRecord(Buffer buffer) {
        return connectionOf(buffer);
    }

    /**
     * The send queue of the connection: packets appended here go out in order.
     */
    public static Vector getQueue(Buffer buffer) {
        return Connection2.getVector(Connection2.getHandler(connectionOf(buffer)));
    }
}
