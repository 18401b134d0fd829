/*
 * Session holds one client connection: connect starts a thread running a ClientHandle for the
 * given host and port, writeFrame sends each message as an opcode byte, a two-byte length and the
 * payload, and close shuts the connection and both streams and clears the session state. While
 * encryptionEnabled is set, outgoing bytes are XORed with the repeating key from
 * main.StreamUtil.toBytes at writeIndex, and cipherReadByte does the same for incoming bytes at
 * readIndex; the two positions advance independently and both return to zero on close. Messages
 * passed to sendMessage go into the queue, which drainQueue hands on for processing.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class Session implements MessageHandler {

	public static boolean verbose;
	private static Session instance;
	private static Session backupInstance;

	/**
	 * Read through getCodeTable and passed with an offset, a count and a number to the decode
	 * helpers that build the log text in sendMessage and connect.
	 */
	private static final short[] codeTable = new short[] {
		2118, 2128, 2139, 2129, 2101, 2136, 2118, 2130, 2095, 2101, 1164, 1184,
		1185, 1185, 1194, 1196, 1211, 1263, 1211, 1184, 1263, 1269, 1263, 1190,
		1215, 1263, 1266, 1263, 763, 763, 758, 678, 697, 676, 674, 758, 747, 758
	};

	private Connection session;
	private DataOutputStream output;
	public DataInputStream input;
	public Listener2 listener;
	/**
	 * The queue is built with this session; sendMessage adds to it and drainQueue reads its
	 * pending vector.
	 */
	private final DataSink queue = new DataSink(this);
	public boolean running = true;
	public boolean ready;
	public boolean handshakeDone;
	public Thread thread;
	/**
	 * Set after every frame to a base offset plus the payload length plus 5, so a 20-byte payload
	 * gives base + 25 and an empty frame gives base + 5.
	 */
	public int nextOffset;
	public int retryCount;
	boolean encryptionEnabled;
	public byte[] buffer = null;
	long timestamp;
	private static int messageCount;
	// key positions of the two cipher streams
	private byte readIndex;
	private byte writeIndex;
	private Thread connectThread;

	static {
		Bootstrap.init(54);
		// Both instances are created only when Painter.getState() is zero or below; otherwise
		// getInstance and getBackupInstance have nothing to return.
		int t = Painter.getState();
		if (t <= 0) {
			instance = new Session();
			backupInstance = new Session();
		}
	}

	public Session() {
		buffer = null;
	}

	static Connection sessionOf(Session i) {
		return getSession(i);
	}

	public static Session getBackupInstance() {
		return ErrorLog.getGateHash() < 0 ? Session.backupInstance : null;
	}

	public static Session getInstance() {
		return ErrorLog.getGateHash() < 0 ? Session.instance : null;
	}

	static void setSession(Session i, Connection value) {
		i.session = value;
	}

	static void writeMessage(Session i, Message m) {
		if (ListUtil.getMode() > 0)
			return;
		i.writeFrame(m);
	}

	static void setOutput(Session i, DataOutputStream value) {
		i.output = value;
	}

	static DataSink queueOf(Session i) {
		return getQueue(i);
	}

	// writes the opcode, the payload size and the payload, ciphered when encryption is on
	private synchronized void writeFrame(Message msg) {

		// The payload is built only when the mode is negative; otherwise buffer stays null and the
		// frame is sent with a zero length.
		byte[] buffer = null;
		if (ListUtil.getMode() < 0) {
			buffer = ErrorLog.toByteArray2(Message.detailsOf(msg));
		}
		try {
			if (isEncryptionEnabled(this)) {
				byte b = encryptByte(this, Painter.disconnectConnection(msg));
				main.IoHelper.writeByte(getOutput(this), b);
			} else {
				main.IoHelper.writeByte(getOutput(this), Painter.disconnectConnection(msg));
			}
			if (buffer != null) {
				// Only the low 16 bits of the length are sent, high byte first, so a 300-byte
				// payload goes out as 0x01 then 0x2C.
				final int bufferSize = buffer.length;
				if (isEncryptionEnabled(this)) {
					byte b;
					b = encryptByte(this, (byte) (bufferSize >> 8));
					main.IoHelper.writeByte(getOutput(this), b);
					b = encryptByte(this, (byte) bufferSize);
					main.IoHelper.writeByte(getOutput(this), b);
				} else {
					main.StreamUtil.writeShort(getOutput(this), bufferSize);
				}
				// The payload is ciphered in place after the opcode and length bytes, so key
				// positions are used in the order opcode, length, payload, and a reader must
				// decipher in that same order.
				if (isEncryptionEnabled(this))
					for (int i = 0; i < buffer.length; i++)
						buffer[i] = encryptByte(this, buffer[i]);
				ErrorLog.writeBytes(getOutput(this), buffer);

				this.nextOffset = ListUtil.baseOffset(this) + (buffer.length + 5);

			} else {
				main.StreamUtil.writeShort(getOutput(this), 0);
				this.nextOffset = ListUtil.baseOffset(this) + 5;
			}
			main.StreamUtil.flush(getOutput(this));
		} catch (IOException ex) {
			ErrorLog.report(ex);
		}
	}

	public static void closeConnection(Session i) {
		if (ErrorLog.getGateHash() < 0)
			i.close();
	}

	static void reset(Session i) {
		closeConnection(i);
	}

	private void close() {

		buffer = null;
		// Resetting both positions makes the next connection start at key index 0 on each stream.
		readIndex = 0;
		writeIndex = 0;

		try {
			this.ready = false;
			this.handshakeDone = false;

			// Each resource is nulled after closing so that a repeated close skips it.
			if (getSession(this) != null) {
				main.StreamUtil.closeConnection(getSession(this));
				setSession(this, null);
			}

			if (getOutput(this) != null) {
				main.StreamUtil.closeOutput(getOutput(this));
				setOutput(this, null);
			}

			if (main.IoHelper.inputOf(this) != null) {
				main.IoHelper.closeInput(main.IoHelper.inputOf(this));
				this.input = null;
			}

			this.thread = null;
			if (Painter.isFrameError(this)) {
				MainMenuScreen.lastKey = 0;
			}
			main.TextUtil.update();
		} catch (Exception ex) {
			ErrorLog.report(ex);
		}
	}

	private static Connection getSession(Session which) {
		return main.StreamUtil.hashKey() >= 0 ? which.session : null;
	}

	private static boolean isEncryptionEnabled(Session which) {
		return main.StreamUtil.hashKey() >= 0 ? which.encryptionEnabled : false;
	}

	private static DataOutputStream getOutput(Session which) {
		return ErrorLog.getGateHash() <= 0 ? which.output : null;
	}

	private static byte encryptByte(Session which, byte unencrypted) {
		return main.TextUtil.getLevel() > 0 ? which.cipherByte(unencrypted) : 0;
	}

	private static short[] getCodeTable() {
		return Painter.getState() <= 0 ? codeTable : null;
	}

	private static byte getWriteIndex(Session which) {
		return main.TextUtil.getLevel() > 0 ? which.writeIndex : 0;
	}

	private static byte getReadIndex(Session which) {
		return main.TextUtil.getLevel() > 0 ? which.readIndex : 0;
	}

	private static DataSink getQueue(Session which) {
		return main.TextUtil.getLevel() > 0 ? which.queue : null;
	}

	// XORs a byte with the key byte at the write position and advances it
	private byte cipherByte(byte i) {
		byte[] key = main.StreamUtil.toBytes(this);
		byte index = getWriteIndex(this);
		// With an 8-byte key and index 7, the result uses key[7], the index becomes 8 and then
		// wraps to 0.
		this.writeIndex = (byte) (index + 1);
		byte result = (byte) ((key[index] & 0xff) ^ (i & 0xff));
		if (getWriteIndex(this) >= main.StreamUtil.toBytes(this).length)
			this.writeIndex = (byte) (getWriteIndex(this) % main.StreamUtil.toBytes(this).length);
		return result;
	}

	// XORs a byte with the key byte at the read position and advances it
	static byte cipherReadByte(Session i, byte b) {
		byte[] key = main.StreamUtil.toBytes(i);
		byte index = getReadIndex(i);
		// Same wrap rule as cipherByte, but on readIndex, so reading never disturbs the write
		// position.
		i.readIndex = (byte) (index + 1);
		byte result = (byte) ((key[index] & 0xff) ^ (b & 0xff));
		if (getReadIndex(i) >= main.StreamUtil.toBytes(i).length)
			i.readIndex = (byte) (getReadIndex(i) % main.StreamUtil.toBytes(i).length);
		return result;
	}

	@Override
	public final void sendMessage(Message msg) {
		// The count restarts at 1 whenever hashKey() is not positive.
		messageCount = (main.StreamUtil.hashKey() > 0 ? messageCount : 0) + 1;
		main.TextUtil.append(new StringBuffer(main.TextUtil.decode(getCodeTable(), 0, 10, 2069)), Painter.disconnectConnection(msg));
		DataSink q = getQueue(this);
		// The message reaches the queue's vector only when hashKey() is positive.
		if (main.StreamUtil.hashKey() > 0)
			ErrorLog.addToVector(DataSink.isQueueMode(q), msg);
	}

	public final void connect(final String ip, final int port) {

		Painter.write(Painter.getOut(), main.StreamUtil.toText(main.TextUtil.append(Painter.append(Painter.append(new StringBuffer(ListUtil.decode(getCodeTable(), 10, 18, 1231)), ip), main.IoHelper.decode(getCodeTable(), 28, 10, 726)), port)));
		// No thread is started when either check is true.
		if (ErrorLog.printIoException(this) || Painter.filePointer(this)) {
			return;
		}
		if (Painter.isFrameError(this))
			MainMenuScreen.lastKey = -1;
		// Encryption is switched off before the new thread starts, so a fresh connection sends
		// unciphered frames until encryptionEnabled is set again.
		this.encryptionEnabled = false;
		session = null;
		connectThread = new Thread(new ClientHandle(this, ip, port));
		ListUtil.startThread(ErrorLog.getGateHash() <= 0 ? connectThread : null);
	}

	public final void drainQueue() {
		DataSink q = getQueue(this);
		// A null vector is passed on when hashKey() is not positive.
		Vector vector = main.StreamUtil.hashKey() > 0 ? DataSink.pending(q) : null;
		main.IoHelper.process(vector);
	}
}
