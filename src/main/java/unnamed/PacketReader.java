/*
 * Runs as a thread body that reads framed packets from a NetworkClient's input stream until the
 * session stops running or a read fails. Each frame is an id byte, then a length (three bytes for
 * a fixed set of ids, two otherwise), then the payload. While the session's encryption flag is
 * set, the id, length and payload bytes are passed through the session cipher. A key-exchange
 * packet installs the cipher key and game settings; other packets go to the session's handler.
 * When the loop ends with the session still running, the handler gets one of two callbacks, chosen
 * by time since last activity, and the session may be reset.
 */
package unnamed;

import main.ClientAccess;
import main.GameMidlet;
import main.GameScreen;
import main.InputAccess;
import main.Platform;

public final class PacketReader implements Runnable {
    /**
     * Character data read by the text-decoding helpers below, each call taking an offset and a
     * count into this table: 0 and 15, 15 and 1, 16 and 2, 18 and 1, 19 and 2.
     */
    private static final short[] codeTable = {1213, 1191, 1268, 1207, 1211, 1210, 1210, 1201, 1207, 1184, 1184, 1268, 1254, 1257, 1268, 2290, 764, 725, 3071, 1355, 1378};
    private NetworkClient session;

    PacketReader(NetworkClient session) {
        this.session = session;
    }

    /**
     * Returns the session only while Platform.getCounter() is non-negative, otherwise null, so
     * every session access in run goes through this check.
     */
    private static NetworkClient getSession(PacketReader reader) {
        return Platform.getCounter() >= 0 ? reader.session : null;
    }

    private static short[] getCodeTable() {
        return Platform.getCounter() >= 0 ? codeTable : null;
    }

    /**
     * Only passes the byte to the session cipher when the gate hash is negative; otherwise every
     * byte decodes to 0.
     */
    private static byte decodeByte(NetworkClient client, byte b) {
        if (ClientUtil.getGateHash() < 0) {
            return NetworkClient.cipherByte(client, b);
        }
        return 0;
    }

    private static boolean isEncrypted(NetworkClient client) {
        return CommonAccess.readFlag() < 0 ? client.encryptionEnabled : false;
    }

    @Override
    public final void run() {
        readLoop:
        while (true) {
            PacketBuffer packet;
            try {
                if (!ClientUtil.isRunning(getSession(this))) {
                    break;
                }
                byte rawId = CommonAccess.readByte2(InputAccess.openInput(getSession(this)));
                byte packetId;
                if (isEncrypted(getSession(this))) {
                    packetId = decodeByte(getSession(this), rawId);
                } else {
                    packetId = rawId;
                }
                // These seven ids carry a three-byte length; every other id uses the two-byte
                // form.
                boolean longHeader = packetId == -32 || packetId == -66 || packetId == 11 || packetId == -67 || packetId == -74 || packetId == -87 || packetId == 66;
                int payloadLen;
                if (longHeader) {
                    // three length bytes, least significant first, each offset by 128
                    byte low = decodeByte(getSession(this), CommonAccess.readByte2(InputAccess.openInput(getSession(this))));
                    byte mid = decodeByte(getSession(this), CommonAccess.readByte2(InputAccess.openInput(getSession(this))));
                    byte high = decodeByte(getSession(this), CommonAccess.readByte2(InputAccess.openInput(getSession(this))));
                    // Shift binds looser than addition, so this is ((mid+128) + ((high+128) << 8))
                    // << 8 plus (low+128); low=-127, mid=-128, high=-127 gives 65536 + 1 = 65537,
                    // and the maximum is 16,777,215.
                    payloadLen = (mid + 128 + (high + 128 << 8) << 8) + (low + 128);
                } else if (isEncrypted(getSession(this))) {
                    // Two-byte length, high byte first, each byte deciphered and masked to 0..255;
                    // bytes 0x01 and 0x2C give 300.
                    byte high = CommonAccess.readByte2(InputAccess.openInput(getSession(this)));
                    byte low = CommonAccess.readByte2(InputAccess.openInput(getSession(this)));
                    payloadLen = ((decodeByte(getSession(this), high) & 255) << 8) | (decodeByte(getSession(this), low) & 255);
                } else {
                    payloadLen = ArrayUtil.readLength(InputAccess.openInput(getSession(this)));
                }
                byte[] payload = new byte[payloadLen];
                int receivedTotal = 0;
                int r = 0;
                // Stops on end of stream (-1) or once the whole payload has arrived; a short read
                // just loops with a smaller remaining count.
                while (r != -1 && receivedTotal < payloadLen) {
                    r = ClientUtil.readBytes(InputAccess.openInput(getSession(this)), payload, receivedTotal, payloadLen - receivedTotal);
                    if (r > 0) {
                        receivedTotal += r;
                        NetworkClient client = getSession(this);
                        client.retryCount = ClientAccess.getOffset(client) + (receivedTotal + 5);
                        // Split into whole kilobytes and a tenths digit: 2600 bytes gives
                        // 2600/1024 = 2 and (2600 % 1024)/102 = 552/102 = 5.
                        int bytesLoaded = ClientAccess.getOffset(GuardedAccessors.getTickCount()) + ArrayUtil.sizeOf(GuardedAccessors.getTickCount());
                        if (longHeader) {
                            CommonAccess.appendString(Platform.appendInt(CommonAccess.appendString(new StringBuffer(Platform.formatInt(bytesLoaded / 1024)), ArrayUtil.decodeChars(getCodeTable(), 15, 1, 2268)), bytesLoaded % 1024 / 102), GuardedAccessors.decodeChars(getCodeTable(), 16, 2, 695));
                        } else {
                            CommonAccess.appendString(Platform.appendInt(CommonAccess.appendString(new StringBuffer(Platform.formatInt(bytesLoaded / 1024)), ClientAccess.decodeChars(getCodeTable(), 18, 1, 3025)), bytesLoaded % 1024 / 102), XorStringDecoder.decode(getCodeTable(), 19, 2, 1280));
                        }
                    }
                }
                // A stream that ended before the payload was complete stops the reader rather than
                // delivering a partial packet.
                if (receivedTotal < payloadLen) {
                    break readLoop;
                }
                // The payload is deciphered in place only after all of it has arrived, following
                // the id and length bytes in stream order.
                if (isEncrypted(getSession(this))) {
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] = decodeByte(getSession(this), payload[i]);
                    }
                }
                packet = new PacketBuffer(packetId, payload);
            } catch (Exception e) {
                break;
            }
            try {
                if (CommonAccess.disconnectConnection(packet) == -27) {
                    if (ClientAccess.hashKey() > 0) {
                        // key exchange: read the XOR key and the session settings
                        byte keyLength = CommonAccess.readByte2(CommonAccess.getPayload(packet));
                        getSession(this).lastHeight = new byte[keyLength];
                        // Copies keyLength raw bytes from the payload into the session's key
                        // array.
                        for (int i = 0; i < keyLength; i++) {
                            ClientAccess.toBytes(getSession(this))[i] = CommonAccess.readByte2(CommonAccess.getPayload(packet));
                        }
                        // Chains the key: each byte is XORed with the already-chained byte before
                        // it, so {1, 2, 4} becomes {1, 3, 7}.
                        for (int i = 0; i < ClientAccess.toBytes(getSession(this)).length - 1; i++) {
                            ClientAccess.toBytes(getSession(this))[i + 1] ^= ClientAccess.toBytes(getSession(this))[i];
                        }
                        // Set only after the key is in place, so later frames are deciphered with
                        // it.
                        getSession(this).encryptionEnabled = true;
                        // Title, speed and debug flag are read in this order because they follow
                        // the key in the payload.
                        GameMidlet.screenTitle = ArrayUtil.readValue(CommonAccess.getPayload(packet));
                        GameMidlet.gameSpeed = InputAccess.readInt(CommonAccess.getPayload(packet));
                        GameMidlet.debugMode = CommonAccess.readByte2(CommonAccess.getPayload(packet)) != 0;
                        CommonAccess.printLine(CommonAccess.getOutStream(), ClientAccess.formatTitle(CommonAccess.appendBoolean(new StringBuffer(ArrayUtil.decodeChars(getCodeTable(), 0, 15, 1236)), CommonAccess.isDebugMode())));
                        if (CommonAccess.readSessionFlag(getSession(this)) && CommonAccess.isDebugMode() && GuardedAccessors.guardedHashCode() >= 0) {
                            GameScreen.saveProgress();
                        }
                    }
                    // The key-exchange packet is consumed here and never reaches the handler.
                    continue;
                }
                PacketHandler handler = ArrayUtil.getHandler(getSession(this));
                if (CommonAccess.readFlag() <= 0) {
                    handler.onEvent(packet);
                }
                continue;
            } catch (Exception exc) {
                try {
                    ClientUtil.printThrowable(exc);
                    continue;
                } catch (Exception e2) {
                }
            }
            break;
        }
        if (ClientUtil.isRunning(getSession(this))) {
            if (ArrayUtil.getHandler(getSession(this)) != null) {
                long now = Platform.getClockMillis();
                NetworkClient client = getSession(this);
                long lastActivity;
                // With a non-negative hash key the session timestamp is used; otherwise
                // lastActivity is 0, so the gap below exceeds 500 ms for any positive clock value.
                if (ClientAccess.hashKey() >= 0) {
                    lastActivity = client.timestamp;
                } else {
                    lastActivity = 0L;
                }
                // Over 500 ms since last activity the handler's onIdle callback runs (when the
                // counter is positive); otherwise notifyHandler runs.
                if (now - lastActivity > 500L) {
                    PacketHandler handler = ArrayUtil.getHandler(getSession(this));
                    boolean sessionFlag = CommonAccess.readSessionFlag(getSession(this));
                    if (Platform.getCounter() > 0) {
                        handler.onIdle(sessionFlag);
                    }
                } else {
                    ClientAccess.notifyHandler(ArrayUtil.getHandler(getSession(this)), CommonAccess.readSessionFlag(getSession(this)));
                }
            }
            NetworkClient current = getSession(this);
            ConnectionState state;
            // A non-null connection state is looked up only when input is pending; with one found,
            // the session is reset when readFlag is not positive.
            if (InputAccess.getPendingCount() > 0) {
                state = NetworkClient.getSession(current);
            } else {
                state = null;
            }
            if (state != null) {
                NetworkClient toReset = getSession(this);
                if (CommonAccess.readFlag() <= 0) {
                    NetworkClient.reset(toReset);
                }
                return;
            }
        }
    }
}
