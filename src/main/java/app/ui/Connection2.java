/*
 * Holds one client connection: its configuration, the socket session and data streams, the reader
 * threads, traffic counters and a repeating-key XOR cipher. connect starts a ConnectWorker thread,
 * which fills in the session, output and input through the package-level setters. sendPacket then
 * frames each Packet onto the output, and closeStreams tears everything down and resets the cipher
 * positions. Most accessors return a field only when an outside mode() check passes. Two instances
 * are created when the class loads.
 */
package app.ui;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.menu.MenuStrings;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.gate.GatedAccess;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import main.FieldGuards;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import main.Core;

public final class Connection2 implements ItemListener {
	/**
	 * Status text written by ConnectWorker and shared by all instances.
	 */
	public static String lastMessage = QueryHelper.emptyString();
	public static String hostName = QueryHelper.emptyString();
	public static String errorText = QueryHelper.emptyString();
	private String host;
	private int port;
	private static Connection2 defaultInstance = new Connection2();

	public static Connection2 getDefault() {
		if (FieldGuard.mode() < 0)
			return defaultInstance;
		return null;
	}

	private static Connection2 sharedInstance = new Connection2();

	public static Connection2 getShared() {
		if (CommandDispatcher.mode() >= 0)
			return sharedInstance;
		return null;
	}

	private String address;
	private String token;
	private SocketClient session;
	public String trafficText = QueryHelper.emptyString();
	private DataOutputStream output;
	public DataInputStream input;
	public Thread watchdogThread;
	public Thread pollThread;
	public boolean connected;
	public boolean connecting;
	public byte[] buffer = null;
	public int bytesSent;
	public int bytesReceived;
	public StateListener listener;
	public boolean enabled = true;
	/**
	 * Counts onItemChanged calls across all instances.
	 */
	private static int callCount = 0;
	private final EventDispatcher handler = new EventDispatcher(this);
	private Thread connectThread;
	/**
	 * Earliest Accessors.now() value at which connect will start another attempt.
	 */
	private long nextRetryTime = 0;
	private boolean ready = false;
	private int retryCount = 0;
	public static boolean shutdownFlag;
	long lastActivity;
	/**
	 * Set false by connect; sendPacket encrypts only while isEncrypted reads this as true.
	 */
	boolean stopped;
	/**
	 * Key positions for the two cipher streams: cipherByte advances cipherPosB and nextCipherByte
	 * advances cipherPosA. closeStreams resets both to zero.
	 */
	private byte cipherPosA;
	private byte cipherPosB;

	public void connect(String host, int port) {
		// A running or pending attempt takes precedence; a second call does nothing.
		if (FieldAccessors.connectedOf(this) || Game.connectingOf(this))
			return;
		long now = Accessors.now();
		if (now < ((FieldAccessors.mode() <= 0) ? nextRetryTime : 0))
			return;
		// Throttle: another call within 50 units of Accessors.now() returns early. Example: a call
		// at 1000 sets 1050, so a call at 1030 returns.
		nextRetryTime = Accessors.now() + 50;
		if (GuardedAccess.isActive(this))
			LinkState.value = -1;
		stopped = false;
		// Closes any previous session, threads and cipher state before the new worker starts.
		resetIfStalled(this);
		connectThread = new Thread(new ConnectWorker(this, host, port));
		ScreenUtil.start(((Game.mode() < 0) ? connectThread : null));
	}

	public void configure(String host, int port, String address, String token, int portOverride) {
		this.host = host;
		this.port = port;
		this.address = address;
		this.token = token;
		this.retryCount = portOverride;
		// Ready needs a non-null, non-blank host and a positive port. For example, a host with
		// port 0 leaves it false, so the worker uses its own address and port.
		ready = host != null && !Game.isBlank(host) && port > 0;
	}

	public void onItemChanged(Packet packet) {
		// When ScreenUtil.mode() is negative the count restarts, giving 1.
		callCount = ((ScreenUtil.mode() >= 0) ? callCount : 0) + 1;
		EventDispatcher e = getHandler(this);
		if (FieldAccessors.mode() < 0)
			e.post(packet);
	}

	/**
	 * Asks the server to use an item: type, where, index and template, in that order. -43: use
	 * item, chosen here (the first commit names no byte for it; the stand-in server matches it).
	 */
	public void useItem(byte type, byte where, byte index, short template) {
		Packet packet = new Packet((byte) -43);
		try {
			DataOutputStream out = packet.getOutput();
			out.writeByte(type);
			out.writeByte(where);
			out.writeByte(index);
			out.writeShort(template);
			onItemChanged(packet);
		} catch (IOException e) {
			FieldAccessors.report(e);
		} finally {
			packet.close();
		}
	}

	public boolean isConnected() {
		return FieldAccessors.connectedOf(this) && getSession(this) != null && ScreenUtil.isOpen(getSession(this))
				&& GatedCalls.inputOf(this) != null;
	}

	private void sendPacket(Packet packet) {
		// The whole frame is written under the lock, so frames from different threads never
		// interleave and the cipher position advances in write order.
		synchronized (this) {
			byte[] plain = null;
			if (ScreenUtil.mode() > 0)
				plain = QueryHelper.toByteArray2(Packet.byteOutOf(packet));
			try {
				// A frame is a type byte, a two-byte body length, then the body. With encryption,
				// each byte passes through the cipher in that order, so the receiver must decrypt
				// in the same order.
				if (isEncrypted(this)) {
					byte v = encryptByte(this, Core.typeOf(packet));
					GuardedAccess.writeByte(getOutputStream(this), v);
				} else
					GuardedAccess.writeByte(getOutputStream(this), Core
							.typeOf(packet));
				if (plain != null) {
					int len = plain.length;
					if (isEncrypted(this)) {
						// High byte first, matching the order DataOutputStream.writeShort uses.
						byte v = encryptByte(this, (byte) (len >> 8));
						GuardedAccess.writeByte(getOutputStream(this), v);
						v = encryptByte(this, (byte) len);
						GuardedAccess.writeByte(getOutputStream(this), v);
					} else
						GatedCalls.writeShort(getOutputStream(this), len);
					if (isEncrypted(this))
						for (int n = 0; n < plain.length; ++n) {
							plain[n] = encryptByte(this, plain[n]);
						}
					if (MenuStrings.mode() < 0)
						getOutputStream(this).write(plain);
					// Counts 5 bytes of overhead per frame plus the body; a 10-byte body adds 15.
					bytesSent = FieldGuards.bytesSentOf(this) + (5 + plain.length);
				} else {
					// No body: a length of 0 is written and the frame is counted as 5.
					GatedCalls.writeShort(getOutputStream(this), 0);
					bytesSent = FieldGuards.bytesSentOf(this) + 5;
				}
				if (ScreenUtil.mode() >= 0)
					getOutputStream(this).flush();
			} catch (IOException e) {
				FieldAccessors.report(e);
			}
		}
	}

	public void resetConnection() {
		resetIfStalled(this);
	}

	private void closeStreams() {
		buffer = null;
		// Resetting both positions makes the next session's cipher start at key index 0.
		cipherPosB = cipherPosA = 0;
		try {
			// Flags are cleared first so connect can run again even if a later close throws.
			connecting = connected = false;
			if (getSession(this) != null) {
				if (CommandDispatcher.mode() >= 0)
					getSession(this).close();
			}
			session = null;
			if (getOutputStream(this) != null)
				FieldAccessors.close(getOutputStream(this));
			output = null;
			if (GatedCalls.inputOf(this) != null)
				Game.close(GatedCalls.inputOf(this));
			input = null;
			if (FieldGuards.watchdogOf(this) != null)
				Accessors.halt(FieldGuards.watchdogOf(this));
			watchdogThread = null;
			if (Game.pollThreadOf(this) != null)
				Accessors.halt(Game.pollThreadOf(this));
			pollThread = null;
			if (GuardedAccess.isActive(this))
				LinkState.value = 0;
			QueryHelper.notifyClosed();
		} catch (Exception e) {
			// A failure part way through is reported, and the fields after it keep their old
			// values.
			FieldGuard.report(e);
		}
	}

	static void setSession(Connection2 c, SocketClient session) {
		c.session = session;
	}

	static void dispatch(Connection2 c, Packet packet) {
		if (GatedCalls.mode() < 0)
			c.sendPacket(packet);
	}

	static void setOutput(Connection2 c, DataOutputStream output) {
		c.output = output;
	}

	/**
	 * XORs the byte with the key byte at cipherPosA, then advances the position and wraps it by
	 * modulo. Example: with a key length of 4, position 3 uses key[3], and 4 then wraps to 0.
	 */
	static byte nextCipherByte(Connection2 c, byte rawByte) {
		byte[] key = FieldAccessors.cipherKeyOf(c);
		byte pos = getCipherPosA(c);
		c.cipherPosA = (byte) (pos + 1);
		int enc = ((key[pos] & 0xFF) ^ (rawByte & 0xFF));
		if (getCipherPosA(c) >= FieldAccessors.cipherKeyOf(c).length)
			c.cipherPosA = (byte) (getCipherPosA(c) % FieldAccessors.cipherKeyOf(c).length);
		return (byte) enc;
	}

	private static byte encryptByte(Connection2 c, byte rawByte) {
		// Uses the cipherPosB stream unless GuardedAccess.mode() is positive, in which case it
		// yields 0.
		return (GuardedAccess.mode() > 0) ? 0 : c.cipherByte(rawByte);
	}

	public static Vector getVector(EventDispatcher dispatcher) {
		if (CommandDispatcher.mode() >= 0)
			return EventDispatcher.getQueue(dispatcher);
		return null;
	}

	public static EventDispatcher getHandler(Connection2 c) {
		return (CommandDispatcher.mode() > 0) ? c.handler : null;
	}

	static EventDispatcher getHandlerOf(Connection2 c) {
		return getHandler(c);
	}

	static String getHost(Connection2 c) {
		return (Game.mode() <= 0) ? c.host : null;
	}

	static int getPort(Connection2 c) {
		return (GatedAccess.mode() < 0) ? c.port : 0;
	}

	static void triggerReset(Connection2 c) {
		resetIfStalled(c);
	}

	/**
	 * Same scheme as nextCipherByte but on cipherPosB, the position that sendPacket uses for
	 * outgoing frames.
	 */
	private byte cipherByte(byte rawByte) {
		byte[] key = FieldAccessors.cipherKeyOf(this);
		byte pos = getCipherPosB(this);
		cipherPosB = (byte) (pos + 1);
		int enc = ((key[pos] & 0xFF) ^ (rawByte & 0xFF));
		if (getCipherPosB(this) >= FieldAccessors.cipherKeyOf(this).length)
			cipherPosB = (byte) (getCipherPosB(this) % FieldAccessors.cipherKeyOf(this).length);
		return (byte) enc;
	}

	static boolean isReady(Connection2 c) {
		return ScreenUtil.mode() >= 0 && c.ready;
	}

	static String getAddress(Connection2 c) {
		return (GatedCalls.mode() < 0) ? c.address : null;
	}

	static String getToken(Connection2 c) {
		return (FieldGuards.mode() >= 0) ? c.token : null;
	}

	static int getRetryCount(Connection2 c) {
		return (GatedCalls.mode() <= 0) ? c.retryCount : 0;
	}

	/**
	 * Closes only when GuardedAccess.mode() is negative; connect, resetConnection and triggerReset
	 * all go through here.
	 */
	private static void resetIfStalled(Connection2 c) {
		if (GuardedAccess.mode() < 0)
			c.closeStreams();
	}

	private static byte getCipherPosA(Connection2 c) {
		return (QueryHelper.mode() < 0) ? c.cipherPosA : 0;
	}

	private static byte getCipherPosB(Connection2 c) {
		return (Core.mode() < 0) ? c.cipherPosB : 0;
	}

	public void clearReady() {
		ready = false;
	}

	static SocketClient sessionFor(Connection2 c) {
		return getSession(c);
	}

	static SocketClient getSessionOf(Connection2 c) {
		return getSession(c);
	}

	private static SocketClient getSession(Connection2 c) {
		return (Accessors.mode() <= 0) ? c.session : null;
	}

	private static DataOutputStream getOutputStream(Connection2 c) {
		return (GuardedAccess2.mode() > 0) ? c.output : null;
	}

	private static boolean isEncrypted(Connection2 c) {
		return (QueryHelper.mode() <= 0) ? c.stopped : false;
	}
}
