/*
 * The outgoing message service: one shared instance (defaultBuffer) that hands the packets the
 * hubs build to the main connection. The hubs reach that connection under several names
 * (channelOf, connectionOf, getConnection, getOutput, outputOf, unwrap, getRecord); getQueue gives
 * its send queue. The message writers (login, text, form, pair, ...) each send one packet. Beside
 * them the buffer collects bytes of its own (putByte and writeByte send theirs at once, -97 and
 * -96): the put and write calls append to it, flush sends what it
 * holds as one packet of the channel set last, and clearAll drops it. start and close open and
 * close the main connection.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import app.util.FieldAccessors;

public class Buffer {
    private static final Buffer instance = new Buffer();
    /**
     * The main connection, taken on first use.
     */
    public Connection2 connection;
    private ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private DataOutputStream out = new DataOutputStream(pending);
    /**
     * Whether the service's connection is up.
     */
    public static boolean connected;
    public int channel;
    public int cursor;
    public int mode;

    public static Buffer defaultBuffer() {
        return instance;
    }

    public static Connection2 connectionOf(Buffer buffer) {
        if (buffer.connection == null) buffer.connection = Connection2.getDefault();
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

    // Blank placeholders: these encoded tables are not in the first commit. Each is zeros, as long
    // as the largest slice its callers read.
    public static short[] getTable() {
        return new short[781];
    }

    public static short[] getStringTable() {
        return new short[592];
    }

    public static short[] create() {
        return new short[346];
    }

    public static short[] encodedLabel() {
        return new short[826];
    }

    public static short[] getEncodedTable() {
        return new short[338];
    }

    public static Packet createPacket(byte type) {
        return new Packet(type);
    }

    private void send(Packet packet) {
        connectionOf(this).onItemChanged(packet);
    }

    /** An empty message of that command byte. */
    public void send(byte type) {
        Packet packet = new Packet(type);
        send(packet);
        packet.close();
    }

    /** A message of that command byte carrying the number and the text. */
    public void send(byte type, int value, String text) {
        Packet packet = new Packet(type);
        try {
            packet.getOutput().writeInt(value);
            packet.getOutput().writeUTF(text);
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }

    /** Opens the main connection to the host and port it was configured with. */
    public void start() {
        Connection2 c = connectionOf(this);
        c.connect(Connection2.getHost(c), Connection2.getPort(c));
    }

    /** Drops what the buffer holds and closes the main connection. */
    public void close() {
        clearAll();
        connectionOf(this).resetConnection();
    }

    public void stop() {
        close();
    }

    /** Sends both lists and the count in one packet of the current channel. */
    public void sync(SyncVector first, SyncVector second, int count) {
        writeBuffer(first);
        writeBuffer(second);
        try {
            out.writeInt(count);
        } catch (IOException e) {
            FieldAccessors.report(e);
        }
        flush();
    }

    /**
     * Sends the texts of the fields, one after the other, in a packet of that type.
     */
    private void sendTexts(byte type, Keyed[] items) {
        Packet packet = new Packet(type);
        try {
            for (int i = 0; i < items.length; i++) {
                packet.getOutput().writeUTF(items[i].value);
            }
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }

    // The command bytes of the messages below (-101 to -110, and -114) are chosen here: the first
    // commit names none. The stand-in server matches them.

    /** The login: user, password, client version and whether the account was logged in. */
    public void write(String user, String pass, String version, byte flag) {
        Packet packet = new Packet((byte) -101);
        try {
            DataOutputStream data = packet.getOutput();
            data.writeUTF(user);
            data.writeUTF(pass);
            data.writeUTF(version);
            data.writeByte(flag);
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }

    /** A text message: the texts of the fields. */
    public void write(Keyed[] messages) {
        sendTexts((byte) -102, messages);
    }

    /** A form submitted with OK: the texts of its fields. */
    public void writeItems(Keyed[] items) {
        sendTexts((byte) -103, items);
    }

    public void sendPair(byte first, byte second) {
        Packet packet = new Packet((byte) -104);
        try {
            packet.getOutput().writeByte(first);
            packet.getOutput().writeByte(second);
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }

    public void sendText(String text) {
        Packet packet = new Packet((byte) -106);
        try {
            packet.getOutput().writeUTF(text);
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }

    private void sendInt(byte type, int value) {
        Packet packet = new Packet(type);
        try {
            packet.getOutput().writeInt(value);
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }

    /** A code and a width (-114, chosen here like the bytes above). */
    public void sendCode(byte code, int width) {
        Packet packet = new Packet((byte) -114);
        try {
            packet.getOutput().writeByte(code);
            packet.getOutput().writeInt(width);
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }

    public void sendIndex(int index) {
        sendInt((byte) -107, index);
    }

    public void sendCommand(int command) {
        sendInt((byte) -108, command);
    }

    /** An action on a character: mode, its id, and two more values (-1 and -1 from the panel). */
    public void writeGlyph(byte mode, int id, byte first, int second) {
        Packet packet = new Packet((byte) -109);
        try {
            DataOutputStream data = packet.getOutput();
            data.writeByte(mode);
            data.writeInt(id);
            data.writeByte(first);
            data.writeInt(second);
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }

    public void fillTile(int x, int y, int size) {
        Packet packet = new Packet((byte) -110);
        try {
            DataOutputStream data = packet.getOutput();
            data.writeInt(x);
            data.writeInt(y);
            data.writeInt(size);
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }

    /**
     * A byte as a message of its own (-97, chosen here): the item keeper sends the keeper's id
     * before it asks him (SessionController.runCheck, which pauses between its messages).
     */
    public void putByte(byte value) {
        Packet packet = new Packet((byte) -97);
        try {
            packet.getOutput().writeByte(value);
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }

    /**
     * An item asked for at an NPC (-96, chosen here): the kind (1) and the item's id, sent at once
     * as the keeper's request of the item keeper and the level's request of AutoPlayer2 are.
     */
    public void writeByte(byte value, int number) {
        Packet packet = new Packet((byte) -96);
        try {
            packet.getOutput().writeByte(value);
            packet.getOutput().writeInt(number);
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }

    /** A line of text and its colour. */
    public void putString(String text, int color) {
        try {
            out.writeUTF(text);
            out.writeInt(color);
        } catch (IOException e) {
            FieldAccessors.report(e);
        }
    }

    /**
     * The targets in the vector, after their count: each one's id, as the other messages carry a
     * character (a mob, an Actor, by its id; an NPC or a player, a Waypoint, by its id).
     */
    public void writeBuffer(SyncVector values) {
        try {
            out.writeByte(values.size());
            for (int i = 0; i < values.size(); i++) {
                Object target = values.elementAt(i);
                out.writeInt(target instanceof Actor ? app.util.CommandDispatcher.getId((Actor) target)
                        : app.util.CommandDispatcher.getId((Waypoint) target));
            }
        } catch (IOException e) {
            FieldAccessors.report(e);
        }
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void seek(int position) {
        cursor = position;
    }

    public void setCursor(int x) {
        cursor = x;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void clearAll() {
        pending.reset();
        cursor = 0;
    }

    /**
     * Sends what the buffer holds as one packet of the current channel, then empties it; an empty
     * buffer sends nothing.
     */
    public void flush() {
        if (pending.size() == 0) return;
        Packet packet = new Packet((byte) channel);
        try {
            packet.getOutput().write(pending.toByteArray());
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
        clearAll();
    }

    public void flushBuffer() {
        flush();
    }

    public void flushOut() {
        flush();
    }

    /** Drops what the buffer holds without sending it. */
    public void closeOut() {
        clearAll();
    }

    /**
     * A stored file the server asked for: its id (-1 when there is none), the length and the bytes
     * (-122, chosen here like the bytes above).
     */
    public void sendFile(int id, byte[] data) {
        Packet packet = new Packet((byte) -122);
        try {
            packet.getOutput().writeInt(id);
            packet.getOutput().writeShort(data == null ? 0 : data.length);
            if (data != null) {
                packet.getOutput().write(data);
            }
            send(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }
}
