/*
 * Reads framed packets from a connection handler's stream on its own thread and forwards them to
 * the handler's listener, until a read fails or ObjectAccessors.isStopped no longer reports true.
 * Each packet is a type byte, a length and a body. Once a key packet has set the handler's ready
 * flag, hasPending can turn on unmasking of the type, the two-byte length and the body. The loop
 * updates the handler's byte count and status text as data arrives. When it exits, it may notify
 * the listener and close the handler.
 */
package unnamed;

import main.GameMidlet;
import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

/**
 * Runnable body for a single connection, and static helpers that take Object arguments and cast
 * them back to their real types.
 */
final class ResourceLoader implements Runnable {
    /**
     * Set once in the constructor; all handler access goes through readyHandler, which returns it
     * only while ObjectAccessors3.readyCount() is negative.
     */
    private ConnectionHandler reader;
    /**
     * Read only through getCodeTable and passed with index, count and key arguments to the
     * decodeText helpers that build the status strings.
     */
    private static final short[] codes = {536, 514, 593, 530, 542, 543, 543, 532, 530, 517, 517, 593, 579, 588, 593, 524, 2698, 2723, 2212, 2533, 2508};

    ResourceLoader(ConnectionHandler handler) {
        this.reader = handler;
    }

    @Override
    public final void run() {
        while(true) {
            Handle packet;
            try {
                if(!ObjectAccessors.isStopped(readyHandler(this))) {
                    break;
                }

                byte rawType = ValueAccessors.readByte(ObjectAccessors3.openStream(readyHandler(this)));
                // The type byte is unmasked only when hasPending holds, so before a key packet has
                // set ready it is used as read.
                byte type = hasPending(readyHandler(this))?unmaskByte(readyHandler(this), rawType):rawType;
                // Types outside this list take a two-byte length, which is masked the same way as
                // the type; the listed seven use the three-byte form below.
                if(type != -32 && type != -66 && type != 11 && type != -67 && type != -74 && type != -87 && type != 66) {
                    int length;
                    if(hasPending(readyHandler(this))) {
                        byte high = ValueAccessors.readByte(ObjectAccessors3.openStream(readyHandler(this)));
                        byte low = ValueAccessors.readByte(ObjectAccessors3.openStream(readyHandler(this)));
                        // The big-endian pair is combined after & 255 so negative bytes stay
                        // positive: high 0x01 and low 0x2C give 300, and low -1 adds 255 instead
                        // of subtracting.
                        length = (unmaskByte(readyHandler(this), high) & 255) << 8 | unmaskByte(readyHandler(this), low) & 255;
                    } else {
                        length = ObjectAccessors3.readLength(ObjectAccessors3.openStream(readyHandler(this)));
                    }

                    byte[] data = new byte[length];
                    int offset = 0;
                    int count = 0;

                    // Stops when the buffer is full or readInto returns -1; after an early end of
                    // stream the rest of the array stays zero and the packet is still built.
                    while(count != -1 && offset < length) {
                        count = StreamHelper.readInto(ObjectAccessors3.openStream(readyHandler(this)), data, offset, length - offset);
                        if(count > 0) {
                            offset += count;
                            ConnectionHandler handler = readyHandler(this);
                            // offset equals count only on the first chunk, which adds 5 extra: a
                            // 100-byte body read as 60 then 40 adds 65, then 40.
                            handler.bytesReceived = ValueAccessors.bytesReceivedOf(handler) + (offset == count ? count + 5 : count);
                            // Whole kilobytes and a tenths digit from the combined traffic: total
                            // 2560 gives 2 and 512 / 102 = 5; totals whose remainder is 1020 to
                            // 1023 give 10.
                            int total = ValueAccessors.bytesReceivedOf(ValueAccessors.trafficStats()) + ValueAccessors.bytesSentOf(ValueAccessors.trafficStats());
                            readyHandler(this).state = ObjectAccessors.asString(ValueAccessors.appendText(ObjectAccessors.appendInt(ValueAccessors.appendText(new StringBuffer(ObjectAccessors.formatNumber(total / 1024)), StreamHelper.decodeText(getCodeTable(), 18, 1, 2186)), total % 1024 / 102), ObjectAccessors3.decodeText(getCodeTable(), 19, 2, 2478)));
                        }
                    }

                    // The body is unmasked only after it has been fully read, one byte at a time
                    // in stream order.
                    if(hasPending(readyHandler(this))) {
                        for(int index = 0; index < data.length; ++index) {
                            data[index] = unmaskByte(readyHandler(this), data[index]);
                        }
                    }

                    packet = new Handle(type, data);
                } else {
                    // These packet types carry a three-byte length, each byte offset by 128
                    byte low = unmaskByte(readyHandler(this), ValueAccessors.readByte(ObjectAccessors3.openStream(readyHandler(this))));
                    // Little-endian with the first byte lowest: unmasked bytes 0 (first), 1
                    // (second), 0 (third) give ((0 + (0 << 8)) << 8) + 0... i.e. 1 << 8 = 256.
                    // Unlike the other branch, unmasking here does not depend on hasPending.
                    int length = (unmaskByte(readyHandler(this), ValueAccessors.readByte(ObjectAccessors3.openStream(readyHandler(this)))) + 128
                            + (unmaskByte(readyHandler(this), ValueAccessors.readByte(ObjectAccessors3.openStream(readyHandler(this)))) + 128 << 8) << 8)
                            + (low + 128);
                    byte[] data = new byte[length];
                    int offset = 0;
                    int count = 0;

                    while(count != -1 && offset < length) {
                        count = StreamHelper.readInto(ObjectAccessors3.openStream(readyHandler(this)), data, offset, length - offset);
                        if(count > 0) {
                            offset += count;
                            ConnectionHandler handler = readyHandler(this);
                            handler.bytesReceived = ValueAccessors.bytesReceivedOf(handler) + (offset == count ? count + 5 : count);
                            int total = ValueAccessors.bytesReceivedOf(ValueAccessors.trafficStats()) + ValueAccessors.bytesSentOf(ValueAccessors.trafficStats());
                            readyHandler(this).state = ObjectAccessors.asString(ValueAccessors.appendText(ObjectAccessors.appendInt(ValueAccessors.appendText(new StringBuffer(ObjectAccessors.formatNumber(total / 1024)), HandlerFields.decodeText(getCodeTable(), 15, 1, 546)), total % 1024 / 102), ObjectAccessors3.decodeText(getCodeTable(), 16, 2, 2753)));
                        }
                    }

                    if(hasPending(readyHandler(this))) {
                        for(int index = 0; index < data.length; ++index) {
                            data[index] = unmaskByte(readyHandler(this), data[index]);
                        }
                    }

                    packet = new Handle(type, data);
                }
            } catch (Exception e) {
                // Any failure while reading a packet ends the loop for good.
                break;
            }

            try {
                // The key packet is consumed here and never reaches the listener.
                if(ObjectAccessors.pollCode(packet) == -27) {
                    // Key packet: store the key bytes, then chain them with XOR
                    byte keyLength = ValueAccessors.readByte(ObjectAccessors2.readBody(packet));
                    // A negative length byte makes the array allocation throw, and the catch below
                    // logs it and reads the next packet.
                    readyHandler(this).buffer = new byte[keyLength];
                    for(int index = 0; index < keyLength; ++index) {
                        HandlerFields.bufferOf(readyHandler(this))[index] = ValueAccessors.readByte(ObjectAccessors2.readBody(packet));
                    }

                    // Each byte is XORed with its already-updated predecessor, so each entry
                    // becomes the XOR of all original bytes up to it: 1, 2, 4 become 1, 3, 7.
                    for(int index = 0; index < HandlerFields.bufferOf(readyHandler(this)).length - 1; ++index) {
                        byte[] key = HandlerFields.bufferOf(readyHandler(this));
                        int next = index + 1;
                        key[next] = (byte)(key[next] ^ HandlerFields.bufferOf(readyHandler(this))[index]);
                    }

                    // The key is in place before ready is set, so hasPending can start unmasking
                    // from the next packet; the settings that follow are read from the body in
                    // this fixed order.
                    readyHandler(this).ready = true;
                    GameMidlet.bufferSize = ObjectAccessors.readSize(ObjectAccessors2.readBody(packet));
                    GameMidlet.table = ObjectAccessors3.readTable(ObjectAccessors2.readBody(packet));
                    GameMidlet.loaded = ValueAccessors.readByte(ObjectAccessors2.readBody(packet)) != 0;
                    ObjectAccessors.setStatus(StreamHelper.statusTarget(), ObjectAccessors.asString(ObjectAccessors.appendFlag(new StringBuffer(TextTable.decodeText(getCodeTable(), 0, 15, 625)), ObjectAccessors3.hasMore())));
                    // Stops only if the handler reports ready and ObjectAccessors3.hasMore() is
                    // true.
                    if(ObjectAccessors.isReady(readyHandler(this)) && ObjectAccessors3.hasMore()) {
                        ObjectAccessors.stop();
                    }
                    continue;
                }

                ObjectAccessors3.writeOut(HandlerFields.listenerOf(readyHandler(this)), packet);
            } catch (Exception e) {
                // A failure while handling a packet is logged and the loop goes on; only a failure
                // inside logging ends it.
                try {
                    ValueAccessors.logError(e);
                    continue;
                } catch (Exception logFailure) {
                    break;
                }
            }
        }

        if(ObjectAccessors.isStopped(readyHandler(this))) {
            if(HandlerFields.listenerOf(readyHandler(this)) != null) {
                // Sleeps the listener if more than 500 ms have passed since the handler's last
                // update time, otherwise resets its timer; getTimestamp yields 0 while
                // TextTable.elapsedTotal() is positive.
                if(ObjectAccessors3.elapsedMs() - getTimestamp(readyHandler(this)) > 500L) {
                    ObjectAccessors.sleepFor(HandlerFields.listenerOf(readyHandler(this)), ObjectAccessors.isReady(readyHandler(this)));
                } else {
                    HandlerFields.resetTimer(HandlerFields.listenerOf(readyHandler(this)), ObjectAccessors.isReady(readyHandler(this)));
                }
            }

            // Closes the handler only if nextHandler yields an entry and no entries are pending.
            if(nextHandler(readyHandler(this)) != null) {
                closeIfIdle(readyHandler(this));
            }
        }

    }

    public static void closeIfIdle(Object handler) {
        // Closes only when ValueAccessors.pendingCount() is zero or below.
        if(ValueAccessors.pendingCount() <= 0) {
            ConnectionHandler.closeHandler((ConnectionHandler)handler);
        }

    }

    public static boolean hasPending(Object handler) {
        // True only when ObjectAccessors.countActive() is positive and the handler's ready flag is
        // set.
        return ObjectAccessors.countActive() > 0 && ((ConnectionHandler)handler).ready != false;
    }

    public static PendingEntry nextHandler(Object handler) {
        // Takes an entry from the handler only when ObjectAccessors2.queueSize() is zero or below;
        // otherwise it returns null without touching the handler.
        return ObjectAccessors2.queueSize() > 0?null:ConnectionHandler.takeHandler((ConnectionHandler)handler);
    }

    public static ConnectionHandler readyHandler(Object loader) {
        return ObjectAccessors3.readyCount() >= 0?null:((ResourceLoader)loader).reader;
    }

    public static short[] getCodeTable() {
        // Returns the table only when ObjectAccessors2.queueSize() is negative, otherwise null.
        return ObjectAccessors2.queueSize() >= 0?null:codes;
    }

    public static long getTimestamp(Object handler) {
        return TextTable.elapsedTotal() > 0?0L:((ConnectionHandler)handler).lastUpdateTime;
    }

    public static byte unmaskByte(Object handler, byte value) {
        byte result = 0;
        // Returns 0 when HandlerFields.maskState() is negative; otherwise the handler decodes the
        // byte.
        if(HandlerFields.maskState() >= 0) {
            result = ConnectionHandler.decodeByte((ConnectionHandler)handler, value);
        }

        return result;
    }
}
