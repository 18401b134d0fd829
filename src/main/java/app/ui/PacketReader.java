/*
 * Runs as a background loop that reads framed messages from the owning Connection2 until the owner
 * is no longer ready or a read fails. Each frame is a type byte, a length of two or three bytes,
 * and that many payload bytes, all run through Connection2.nextCipherByte once the owner's stopped
 * flag is set. Type -27 frames fill the owner's buffer and set that flag; every other frame is
 * handed to the owner's StateListener. When the loop ends, the listener and the owner's session
 * are notified.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.auto.GatedCalls;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.Controls;
import main.FieldGuards;
import main.GameMidlet;

final class PacketReader implements Runnable {
	private Connection2 owner;
	private static final short[] keys = {
		888, 2296, 2257, 2193, 2160, 2137
	};
	private static short[] getKeyTable() {
		if(FieldAccessors.hashGuard() < 0) return keys; 
		return null;
	}
	private static byte decode(Connection2 conn, byte value) {
		if(Accessors.hashConst() < 0) {
			return Connection2.nextCipherByte(conn, (byte)value);
		}
		return 0;
	}
	PacketReader(final Connection2 _owner) {
		owner = _owner;
	}
	private static Connection2 getOwner(PacketReader reader) {
		if(MenuStrings.seedHash() <= 0) return reader.owner;
		return null;
	}
	private static boolean isEncrypted(Connection2 conn) {
		// Returns the owner's stopped flag, which the -27 handler sets; while it is true, every
		// header and payload byte is decoded.
		if(Accessors.hashConst() <= 0) return conn.stopped;
		return false;
	}
	public final void run() {
		while (true) {
			Packet p = null;
			try {
				if (!GatedCalls.isReady(getOwner(this))) {
					break;
				}
				byte type = GuardedAccessors.readByte(GatedCalls.openStream(getOwner(this)));
				if (isEncrypted(getOwner(this))) {
					type = decode(getOwner(this), type);
				}
				byte trailer;
				// These eight types carry a three-byte length; every other type carries a two-byte
				// one.
				if (!(type == -32 || type == -66 || type == 11 || type == -67 || type == -74 || type == -87
								|| type == 66 || type == 12)) {
					int len;
					// Both length bytes are read first, then decoded high before low in stream
					// order; for example, decoded values 0x01 and 0x2C give a len of 300.
					if (isEncrypted(getOwner(this))) {
						final byte a = GuardedAccessors.readByte(GatedCalls.openStream(getOwner(this)));
						final byte b = GuardedAccessors.readByte(GatedCalls.openStream(getOwner(this)));
						trailer = decode(getOwner(this), a);
						final int h = (trailer & 0xFF);
						trailer = decode(getOwner(this), b);
						final int l = (trailer & 0xFF);
						len = (h << 8) | l;
					}
					else
					{
						final DataInputStream stream = GatedCalls.openStream(getOwner(this));
						len = GuardedAccess2.getHashKey() > 0 ? stream.readUnsignedShort() : 0;
					}
					// The loop stops when len bytes have arrived or a read returns -1; in the
					// latter case the reader stops and no packet is built.
					final byte[] data = new byte[len];
					int count = 0;
					int totalRead = 0;
					while (count != -1 && totalRead < len) {
						final int read = GuardedAccess.readBytes(GatedCalls.openStream(getOwner(this)),data,totalRead,len-totalRead);
						count = read;
						if (read > 0) {
							totalRead += read;
							final Connection2 conn = getOwner(this);
							// Progress tracking adds each chunk's bytes to bytesReceived, plus 5 for the
							// first one. trafficText is rebuilt as trafficBytes/1024, a decoded separator,
							// (trafficBytes%1024)/102 and a decoded suffix; for example, trafficBytes 2560 gives 2
							// and 512/102 = 5.
							conn.bytesReceived = AccessHelper.getBytesReceived(conn) + (totalRead == read ? read + 5 : read);
							final int trafficBytes = AccessHelper.getBytesReceived(Game.getConnection()) + GuardedAccessors.getBytesSent(Game.getConnection());
							getOwner(this).trafficText = AccessHelper.bufferToString(ScreenUtil.appendString(
									FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(new StringBuffer(), trafficBytes / 1024),
											MenuStrings.decodeShorts(getKeyTable(),0,1,854)), (trafficBytes % 1024) / 102),
									FieldAccessors.xorToString(getKeyTable(),1,2,2227)));
						}
					}
					if (totalRead < len) {
						break;
					}
					if (isEncrypted(getOwner(this))) {
						for (int i = 0; i < data.length; ++i) {
							data[i] = decode(getOwner(this), data[i]);
						}
					}
					p = new Packet(type, data);
				} else {
					// three-byte little-endian length, each byte offset by 128
					final int low = decode(getOwner(this), GuardedAccessors.readByte(GatedCalls.openStream(getOwner(this)))) + 128;
					final int mid = decode(getOwner(this), GuardedAccessors.readByte(GatedCalls.openStream(getOwner(this)))) + 128;
					final int high = decode(getOwner(this), GuardedAccessors.readByte(GatedCalls.openStream(getOwner(this)))) + 128;
					final int len = low + (mid + (high << 8) << 8);

					// The buffer starts at no more than 1024 bytes and grows as chunks arrive, so
					// a large declared length is not allocated up front; each read asks for at
					// most the bytes still missing.
					final ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(len, 1024));
					final byte[] chunk = new byte[1024];
					int count = 0;
					int totalRead = 0;
					while (count != -1 && totalRead < len) {
						final int read = GuardedAccess.readBytes(GatedCalls.openStream(getOwner(this)),chunk,0,Math.min(chunk.length, len-totalRead));
						count = read;
						if (read > 0) {
							received.write(chunk, 0, read);
							totalRead += read;
							final Connection2 conn = getOwner(this);
							conn.bytesReceived = AccessHelper.getBytesReceived(conn) + (totalRead == read ? read + 5 : read);
							final int trafficBytes = AccessHelper.getBytesReceived(Game.getConnection()) + GuardedAccessors.getBytesSent(Game.getConnection());
							getOwner(this).trafficText = AccessHelper.bufferToString(ScreenUtil.appendString(
									FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(new StringBuffer(), trafficBytes / 1024),
											app.guard2.GuardedAccess.xorToString(getKeyTable(),3,1,2239)), (trafficBytes % 1024) / 102),
									GuardedAccess.decode(getKeyTable(),4,2,2107)));
						}
					}
					if (totalRead < len) {
						break;
					}
					final byte[] data = received.toByteArray();
					// Payload decoding runs only after the whole body has been collected, with one
					// decode call per byte in order.
					if (isEncrypted(getOwner(this))) {
						for (int i = 0; i < data.length; ++i) {
							data[i] = decode(getOwner(this), data[i]);
						}
					}
					p = new Packet(type, data);
				}
			} catch (final Exception e) {
				break;
			}
			try {
				if (FieldGuards.getType(p) == -27) {
					if(CommandDispatcher.guardValue() >= 0) {
						// keyLength is a signed byte, so it allows 0 to 127 key bytes; a negative
						// count throws, and the catch below skips the frame.
						final byte keyLength = GuardedAccessors.readByte(FieldGuards.getInput(p));
						getOwner(this).buffer = new byte[keyLength];
						for (int i = 0; i < keyLength; ++i) {
							FieldAccessors.getBuffer(getOwner(this))[i] = GuardedAccessors.readByte(FieldGuards.getInput(p));
						}
						// This is an in-place prefix XOR, where each byte becomes the XOR of
						// itself and all earlier raw bytes; for example, raw {1, 2, 4} becomes {1,
						// 3, 7}.
						for (int j = 0; j < FieldAccessors.getBuffer(getOwner(this)).length - 1; ++j) {
							FieldAccessors.getBuffer(getOwner(this))[j + 1] ^= FieldAccessors.getBuffer(getOwner(this))[j];
						}
						// The flag is set only after the buffer is filled, so every later frame is
						// decoded. The remaining fields are read in a fixed order: a UTF string,
						// an int, then a byte.
						getOwner(this).stopped = true;
						GameMidlet.subtitleText = GuardedAccess.readUTF(FieldGuards.getInput(p));
						GameMidlet.lives = AccessHelper.readIntFrom(FieldGuards.getInput(p));
						GameMidlet.soundOn = (GuardedAccessors.readByte(FieldGuards.getInput(p)) != 0);
						if (GuardedAccess.getStateFlag(getOwner(this))) {
							final boolean soundOn = Accessors.hashConst() <= 0 ? GameMidlet.soundOn : false;
							if (soundOn && GatedCalls.hashKey() <= 0) {
								Controls.enableSound();
							}
						}
					}
					// A -27 frame is consumed here and never reaches the listener.
					continue;
				}
				// Other frames go to the listener. Any exception from it or from the -27 handler
				// is dropped, and the loop reads the next frame.
				final StateListener listener = GuardedAccess.getListener(getOwner(this));
				if(FieldGuards.hashConstant() < 0) listener.onItemChosen(p);
			} catch (final Exception ex) {
			}
		}
		if (FieldAccessors.isConnected(getOwner(this))) {
			if (GuardedAccess.getListener(getOwner(this)) != null) {
				final long now = GatedCalls.currentMillis();
				final Connection2 conn = getOwner(this);
				final long lastActivity = Accessors.hashConst() < 0 ? conn.lastActivity : 0L;
				// If more than 500 ms have passed since the owner's last activity, onDisconnect
				// gets the state flag; otherwise the flag and the listener go to
				// FieldGuards.appendBoolean.
				if (now - lastActivity > 500L) {
					final StateListener listener = GuardedAccess.getListener(getOwner(this));
					final boolean flag = GuardedAccess.getStateFlag(getOwner(this));
					if (GuardedAccessors.getHashOffset() >= 0) listener.onDisconnect(flag);
				} else {
					FieldGuards.appendBoolean(GuardedAccess.getListener(getOwner(this)),GuardedAccess.getStateFlag(getOwner(this)));
				}
			}
			final Connection2 conn = getOwner(this);
			// A reset is triggered only if the owner still has a session once the loop ends.
			final SocketClient session = MenuStrings.seedHash() < 0 ? Connection2.getSessionOf(conn) : null;
			if (session != null) {
				final Connection2 resetTarget = getOwner(this);
				if (GuardedAccess.hashKey() <= 0) {
					Connection2.triggerReset(resetTarget);
				}
			}
		}
	}
}
