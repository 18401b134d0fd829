/*
 * Runs on its own thread and reads packets from a StreamConnection until the stream closes or a
 * read fails. Each pass reads a one-byte opcode, a length whose format depends on the opcode, and
 * then that many payload bytes; once the connection's active flag is set, these bytes pass through
 * getByte. A packet of type -27 loads the connection key, sets active and updates GameMidlet
 * fields; every other packet goes to the connection's listener. After the loop, a still-open
 * stream has its listener rescheduled and dispatchMessage is tried.
 */
package unnamed;

import main.GameMidlet;
import main.Ops;

final class PacketReaderTask
implements Runnable {
    /**
     * Set once by the constructor and reached only through getStream, which every step of run
     * calls.
     */
    private StreamConnection stream;

    /**
     * Passed with an index, count and number to Values.decode and Codec.decode to build the
     * progress and status text.
     */
    private static final short[] shortTable = {774, 796, 847, 780,
            768, 769, 769, 778, 780, 795, 795, 847,
            861, 850, 847, 1974, 2354, 2331, 3119,
            2469, 2444};

    /**
     * Returns 0 instead of the timestamp when Bits.sizeOf() is negative; run compares the result
     * with Bits.elapsed().
     */
    public static long getTimestamp(Object obj) {
        return Bits.sizeOf() >= 0 ? ((StreamConnection)obj).timestamp : 0;
    }

    /**
     * Gives null unless Trace.sizeOf() is negative, so every stream access in run depends on that
     * condition.
     */
    public static StreamConnection getStream(Object obj) {
        return Trace.sizeOf() < 0 ? ((PacketReaderTask)obj).stream : null;
    }

    public static SocketWrapper wrapStream(Object inputStream) {
        return Trace.sizeOf() < 0 ? StreamConnection.attach((StreamConnection)inputStream) : null;
    }

    public static short[] getKeyTable() {
        return Source.levelOf() <= 0 ? shortTable : null;
    }

    /**
     * Maps one byte through StreamConnection.readValue, or gives 0 when Bits.sizeOf() is not
     * positive; used for the opcode, length bytes and payload.
     */
    public static byte getByte(Object obj, byte b) {
        return Bits.sizeOf() > 0 ? StreamConnection.readValue((StreamConnection)obj,b) : 0;
    }

    /**
     * Reports false whenever Values.lengthOf() is positive, whatever the connection's active field
     * holds.
     */
    public static boolean getFlag(Object obj) {
        return Values.lengthOf() > 0 ? false : ((StreamConnection)obj).active;
    }

    public static void dispatchMessage(Object s) {
        if (Values.lengthOf() < 0) {
            StreamConnection.handleMessage((StreamConnection)s);
        }
    }

    PacketReaderTask(StreamConnection s) {
        this.stream = s;
    }

    @Override
    public final void run() {

        while (true) {
            StreamBuffer packet;
            int offset;
            try {
                if (!Trace.isOpen(getStream(this))) {
                    break;
                }
                byte opcode = Source.readByte(Trace.inputOf(getStream(this)));
                if (getFlag(getStream(this))) {
                    opcode = getByte(getStream(this), opcode);
                }
                // These seven opcodes carry a three-byte length; every other opcode uses two
                // bytes.
                if (opcode == -32 || opcode == -66 || opcode == 11 || opcode == -67 || opcode == -74 || opcode == -87 || opcode == 66) {
                    // three-byte length, lowest byte first, each byte shifted by 128
                    byte secondary = getByte(getStream(this), Source.readByte(Trace.inputOf(getStream(this))));
                    // Unlike the two-byte branch, these length bytes always go through getByte.
                    // Mapped bytes -128, -127, -128 give 0 + (1 << 8) + (0 << 16) = 256, so the
                    // length ranges from 0 to 16777215.
                    offset = (getByte(getStream(this), Source.readByte(Trace.inputOf(getStream(this)))) + 128 + (getByte(getStream(this), Source.readByte(Trace.inputOf(getStream(this)))) + 128 << 8) << 8) + (secondary + 128);
                    byte[] data = new byte[offset];
                    int totalRead = 0;
                    int bytesRead = 0;
                    // A read of 0 leaves totalRead unchanged and the loop tries again; -1 ends it.
                    while (bytesRead != -1 && totalRead < offset) {
                        bytesRead = Source.readInto(Trace.inputOf(getStream(this)), data, totalRead, offset - totalRead);
                        if (bytesRead <= 0) continue;
                        totalRead += bytesRead;
                        StreamConnection connection = getStream(this);
                        // Adds totalRead plus 5 to Ops.countOf of the connection.
                        connection.receivedBytes = Ops.countOf(connection) + (totalRead + 5);
                        int received = Ops.countOf(Source.current()) + Sched.totalOf(Source.current());
                        int kb = received / 1024;
                        // Gives tenths of a kilobyte: received 2560 gives kb 2 and remainder 512 /
                        // 102 = 5, and 1023 leftover bytes give 10.
                        int remainder = received % 1024 / 102;
                        getStream(this).progressText = Sched.asString(Ops.append(Source.append(Ops.append(new StringBuffer(Bits.toText(kb)), Values.decode(getKeyTable(), 15, 1, 1944)), remainder), Codec.decode(getKeyTable(), 16, 2, 2425)));
                    }
                    // The exception is caught below, which ends the loop, so a short packet is
                    // never built or dispatched.
                    if (totalRead < offset) {
                        throw new java.io.EOFException();
                    }
                    // The payload is mapped in place only after the key packet has set active.
                    if (getFlag(getStream(this))) {
                        for (int i = 0; i < data.length; ++i) {
                            data[i] = getByte(getStream(this), data[i]);
                        }
                    }

                    packet = new StreamBuffer(opcode, data);
                } else {
                    if (getFlag(getStream(this))) {
                        byte hb = Source.readByte(Trace.inputOf(getStream(this)));
                        byte lb = Source.readByte(Trace.inputOf(getStream(this)));
                        // Each byte is masked to 0..255 and the high byte comes first, so 0x01 and
                        // 0x02 give 258.
                        offset = (getByte(getStream(this), hb) & 0xFF) << 8 | getByte(getStream(this), lb) & 0xFF;
                    } else {
                        offset = Ops.readShort(Trace.inputOf(getStream(this)));
                    }

                    byte[] data = new byte[offset];
                    int totalRead = 0;
                    int bytesRead = 0;
                    while (bytesRead != -1 && totalRead < offset) {
                        bytesRead = Source.readInto(Trace.inputOf(getStream(this)), data, totalRead, offset - totalRead);
                        if (bytesRead <= 0) continue;
                        totalRead += bytesRead;
                        StreamConnection connection = getStream(this);
                        connection.receivedBytes = Ops.countOf(connection) + (totalRead + 5);
                        int received = Ops.countOf(Source.current()) + Sched.totalOf(Source.current());
                        int kb = received / 1024;
                        int remainder = received % 1024 / 102;
                        getStream(this).progressText = Sched.asString(Ops.append(Source.append(Ops.append(new StringBuffer(Bits.toText(kb)), Values.decode(getKeyTable(), 18, 1, 3073)), remainder), Values.decode(getKeyTable(), 19, 2, 2542)));
                    }
                    if (totalRead < offset) {
                        throw new java.io.EOFException();
                    }
                    if (getFlag(getStream(this))) {
                        for (int i = 0; i < data.length; ++i) {
                            data[i] = getByte(getStream(this), data[i]);
                        }
                    }
                    packet = new StreamBuffer(opcode, data);
                }
            } catch (Exception e) {
                // Any failure while reading a packet stops the reader.
                break;
            }
            try {
                // Type -27 packets are handled here and never reach the listener.
                if (Ops.typeOf(packet) == -27) {
                    // The size byte is signed, so a negative value makes the array allocation
                    // throw, and the catch below logs it.
                    byte dataPacketSize = Source.readByte(Codec.streamOf(packet));
                    getStream(this).key = new byte[dataPacketSize];
                    int i = 0;
                    while (i < dataPacketSize) {
                        Bits.keyOf(getStream(this))[i] = Source.readByte(Codec.streamOf(packet));
                        ++i;
                    }

                    // each key byte is chained with the one before it
                    for (int i1 = 0; i1 < Bits.keyOf(getStream(this)).length - 1; i1++) {
                        byte[] key = Bits.keyOf(getStream(this));
                        key[i1 + 1] = (byte)(key[i1 + 1] ^ Bits.keyOf(getStream(this))[i1]);
                    }

                    // Set only after the whole key is loaded, so mapping starts with the next
                    // packet's opcode.
                    getStream(this).active = true;
                    // The label, count and flag are read in the order they follow the key in the
                    // packet; running is true for any nonzero byte.
                    GameMidlet.cachedLabel = Codec.readLabel(Codec.streamOf(packet));

                    GameMidlet.bufferSize = Bits.readCount(Codec.streamOf(packet));
                    GameMidlet.running = Source.readByte(Codec.streamOf(packet)) != 0;
                    Source.writeText(Sched.nextText(), Sched.asString(Ops.appendFlag(new StringBuffer(Codec.decode(getKeyTable(), 0, 15, 879)), Codec.check())));
                    // Flushes only when the stream is ready and Codec.check() is also true.
                    if (Bits.isReady(getStream(this))) {
                        if (Codec.check()) {
                            Source.flush();
                        }
                    }
                    continue;
                }
                Sched.dispatch(Bits.listenerOf(getStream(this)), packet);
            } catch (Exception exception) {
                // Processing errors are logged and the loop goes on; only a failure while logging
                // stops it.
                try {
                    Trace.logError(exception);
                } catch (Exception nested) {
                    break;
                }
            }
        }
        if (Trace.isOpen(getStream(this))) {
            if (Bits.listenerOf(getStream(this)) != null) {
                // More than 500 since the connection timestamp calls retry, otherwise schedule;
                // both pass the stream's ready state.
                if (Bits.elapsed() - PacketReaderTask.getTimestamp(getStream(this)) > 500) {
                    Sched.retry(Bits.listenerOf(getStream(this)), Bits.isReady(getStream(this)));
                } else {
                    Codec.schedule(Bits.listenerOf(getStream(this)), Bits.isReady(getStream(this)));
                }
            }
            // dispatchMessage runs only when wrapStream returns a non-null wrapper.
            if(wrapStream(getStream(this)) !=null)
                PacketReaderTask.dispatchMessage(getStream(this));
        }
    }
}
