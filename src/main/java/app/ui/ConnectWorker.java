/*
 * Runs one connection attempt on its own thread for a Connection2 owner. run marks the owner as
 * connecting. It then opens a SocketClient, either from the owner's configured host, port, address
 * and token or from the address and port given here. It stores the session and its streams on the
 * owner, starts the watchdog and packet-reader threads, and sends an opening packet. Status text
 * goes to Connection2's static hostName, errorText and lastMessage fields and to
 * QueryHelper.out(). On any exception it clears the owner's flags, waits, and reports the failure
 * to the owner's listener if one is set.
 */
package app.ui;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.menu.AccessHelper;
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
import java.io.DataOutputStream;
import java.io.PrintStream;
import main.Core;

final class ConnectWorker implements Runnable {
	/**
	 * Encoded text for the log and status lines; each use passes an offset, a length and a key to
	 * a decoder. The slices used lie end to end, so resizing one string shifts the offsets of
	 * every later one.
	 */
	private static final short[] keyTable = { 2433, 2985, 2997, 2997, 2993,
			505, 2376, 3273, 3281, 3325, 3324, 3324, 3319, 3313, 3302, 3279,
			3250, 3270, 3315, 3296, 3317, 3319, 3302, 3240, 3250, 1477, 3107,
			3199, 3107, 3157, 3178, 3170, 3107, 3138, 3090, 3088, 3085, 3098,
			3099, 3160, 3138, 3117, 1187, 1211, 1175, 1174, 1174, 1181, 1179,
			1164, 1189, 1240, 1207, 1203, 1241, 1240, 1195, 1181, 1162, 1166,
			1181, 1162, 1201, 1192, 1218, 1240, 1116, 1024, 1116, 1073, 1043,
			1048, 1049, 1094, 1116, 2958, 3026, 2958, 3043, 3023, 3015, 3008,
			2964, 2958, 1834, 1846, 1850, 1842, 1834, 1868, 892, 849, 842, 861,
			859, 844, 763, 739, 719, 718, 718, 709, 707, 724, 765, 640, 756,
			705, 722, 711, 709, 724, 666, 640, 1199, 451, 415, 451, 423, 394,
			401, 390, 384, 407, 451, 459, 397, 396, 451, 403, 401, 396, 411,
			410, 458, 2841, 2817, 2861, 2860, 2860, 2855, 2849, 2870, 2847,
			2914, 2820, 2819, 2827, 2830, 2823, 2822, 2915, 2914, 2838, 2851,
			2864, 2853, 2855, 2870, 2936, 2914, 3225, 3269, 3225, 3316, 3286,
			3293, 3292, 3203, 3225, 1570, 1662, 1570, 1607, 1648, 1648, 1645,
			1648, 1592, 1570, };

	/**
	 * Host used on the fallback path when the owner is not ready; it is also the start of
	 * errorText.
	 */
	private final String address;
	/**
	 * Receives the constructor's port argument and is passed on to SocketClient as the port.
	 */
	private int attempts;
	private Connection2 owner;

	ConnectWorker(Connection2 owner, String host, int port) {
		this.owner = owner;
		this.address = host;
		this.attempts = port;
	}

	public void run() {
		Connection2.shutdownFlag = false;
		ScreenUtil.start(new Thread(new PriorityTask(this)));
		// Stays true until the opening packet is sent or the attempt fails, so Connection2.connect
		// returns early in the meantime.
		getOwner(this).connecting = true;
		try {
			SocketClient client;
			// attempt is the port appended to every status line and used by the fallback
			// SocketClient.
			int attempt = (FieldGuards.mode() > 0) ? attempts : 0;
			String baseMsg = ((CommandDispatcher.mode() >= 0) ? address : null);
			// errorText is fixed before connecting so the failure branch can put it at the head of
			// its message.
			Connection2.errorText = AccessHelper.toText(FieldGuard.append(ScreenUtil
					.append(ScreenUtil.append(new StringBuffer(), baseMsg), MenuStrings
							.decodeShorts(getKeyTable(), 0, 1, 2491)), attempt));
			// Ready is set by Connection2.configure only for a non-blank host and a positive port.
			if (isReadyOf(getOwner(this))) {
				Connection2 c = getOwner(this);
				String host = ((MenuStrings.mode() <= 0) ? Connection2
						.getHost(c) : null);
				Connection2 c2 = getOwner(this);
				int port = ((Accessors.mode() < 0) ? Connection2.getPort(c2) : 0);
				Connection2 c3 = getOwner(this);
				// retryCount from configure goes to SocketClient as its last argument; exactly 1
				// picks the first suffix, any other value the second.
				int timeout = ((Game.mode() < 0) ? Connection2
						.getRetryCount(c3) : 0);
				String suffix = ((timeout == 1) ? FieldGuard.decodeString(getKeyTable(), 1,
						4, 3041) : FieldGuard.decodeString(getKeyTable(), 84, 6, 1913));
				Connection2.hostName = AccessHelper
						.toText(FieldGuard.append(ScreenUtil.append(ScreenUtil.append(
								ScreenUtil.append(ScreenUtil.append(new StringBuffer(),
										suffix), Accessors.xorToString(getKeyTable(), 5,
										1, 473)), host), ScreenUtil.decodeChars(
								getKeyTable(), 6, 1, 2418)), port));
				PrintStream out = QueryHelper.out();
				StringBuffer head = FieldGuard.append(
						ScreenUtil.append(
								ScreenUtil.append(
										ScreenUtil.append(new StringBuffer(),
												QueryHelper.xorToString(getKeyTable(), 7, 18, 3218)),
										baseMsg),
								QueryHelper.xorToString(getKeyTable(), 25, 1, 1535)),
						attempt);
				Accessors.println(out, AccessHelper.toText(FieldGuard.append(
						ScreenUtil.append(
								ScreenUtil.append(
										ScreenUtil.append(
												ScreenUtil.append(
														ScreenUtil.append(head,
																AccessHelper.readXorChars(getKeyTable(), 26, 7, 3075)),
														suffix),
												QueryHelper.xorToString(getKeyTable(), 33, 8, 3170)),
										host),
								ScreenUtil.decodeChars(getKeyTable(), 41, 1, 3095)),
						port)));
				// The seven-argument form uses the configured host and port together with this
				// worker's address and port and the owner's address and token.
				client = new SocketClient(baseMsg, attempt, host, port,
						getAddressOf(getOwner(this)),
						getTokenOf(getOwner(this)), timeout);
			} else {
				Connection2.hostName = GuardedAccess.decode(getKeyTable(), 90, 6, 824);
				PrintStream out = QueryHelper.out();
				Accessors.println(out, AccessHelper.toText(ScreenUtil.append(
						FieldGuard.append(
								ScreenUtil.append(
										ScreenUtil.append(
												ScreenUtil.append(new StringBuffer(),
														CommandDispatcher.xorChars(getKeyTable(), 96, 18, 672)),
												baseMsg),
										MenuStrings.decodeShorts(getKeyTable(), 114, 1, 1173)),
								attempt),
						QueryHelper.xorToString(getKeyTable(), 115, 20, 483))));
				// Fallback client built only from this worker's address and port.
				client = new SocketClient(baseMsg, attempt);
			}
			// Marked connected as soon as the socket exists, before its streams are stored on the
			// owner.
			getOwner(this).connected = true;
			Connection2 sessionOwner = getOwner(this);
			// Session and output must be stored before the opening packet is dispatched, because
			// sendPacket writes to the owner's output stream.
			if (QueryHelper.mode() < 0)
				Connection2.setSession(sessionOwner, client);
			Connection2 outputOwner = getOwner(this);
			SocketClient session = getSessionOf(getOwner(this));
			DataOutputStream output = (CommandDispatcher.mode() > 0) ? session.getOutput() : null;
			if (Accessors.mode() < 0)
				Connection2.setOutput(outputOwner, output);
			if (!isReadyOf(getOwner(this)))
				baseMsg = (Accessors.mode() < 0) ? client.getAddress2() : null;
			Connection2.lastMessage = baseMsg;
			PrintStream out2 = QueryHelper.out();
			StringBuffer text = ScreenUtil.append(new StringBuffer(),
					FieldGuard.decodeString(getKeyTable(), 42, 24, 1272));
			String lastMsg = (GuardedAccess.mode() <= 0) ? Connection2.lastMessage
					: null;
			Accessors.println(out2, AccessHelper.toText(Core.append(
					ScreenUtil.append(
							ScreenUtil.append(
									ScreenUtil.append(
											ScreenUtil.append(text, lastMsg),
											FieldAccessors.xorToString(getKeyTable(), 66, 9, 1148)),
									GuardedAccess2.stamp()),
							FieldGuard.decodeString(getKeyTable(), 75, 9, 2990)),
					GuardedAccess.isActive(getOwner(this)))));
			Connection2 inputOwner = getOwner(this);
			SocketClient inputSession = getSessionOf(getOwner(this));
			// Input is stored before the watchdog and poll threads are started.
			inputOwner.input = ((GuardedAccess.mode() <= 0) ? inputSession.getInput() : null);
			// The watchdog thread runs the owner's EventDispatcher; the poll thread runs a
			// PacketReader over the owner.
			getOwner(this).watchdogThread = new Thread(
					handlerOf(getOwner(this)));
			ScreenUtil.start(FieldGuards.watchdogOf(getOwner(this)));
			getOwner(this).pollThread = new Thread(
					new PacketReader(getOwner(this)));
			ScreenUtil.start(Game.pollThreadOf(getOwner(this)));
			// Starting point for the owner's activity timing, taken after both threads are
			// running.
			getOwner(this).lastActivity = GatedCalls.now();
			Connection2 packetOwner = getOwner(this);
			// Opening packet of type -27; sendPacket counts it in bytesSent as 5 plus its body
			// length.
			Packet initPacket = new Packet((byte) -27);
			if (CommandDispatcher.mode() >= 0)
				Connection2.dispatch(packetOwner, initPacket);
			// Cleared only after the opening packet, which ends the window in which connect
			// returns early.
			getOwner(this).connecting = false;
			StateListener listener = GuardedAccess.listenerOf(getOwner(this));
			boolean active = GuardedAccess.isActive(getOwner(this));
			if (GatedCalls.mode() <= 0)
				listener.setVisible(active);
		} catch (Exception e) {
			// Both flags are cleared so a later connect call is not blocked.
			getOwner(this).connecting = false;
			getOwner(this).connected = false;
			try {
				// Waits 500 ms before reporting; an interrupt only ends the wait.
				GatedCalls.sleep(500L);
			} catch (InterruptedException ignored) {
			}
			if ((FieldAccessors.mode() < 0 ? Connection2.shutdownFlag : false))
				;
			// The failure is logged and passed on only when a listener is attached.
			if (GuardedAccess.listenerOf(getOwner(this)) != null) {
				PrintStream out3 = QueryHelper.out();
				StringBuffer text = ScreenUtil.append(new StringBuffer(),
						FieldGuards.xorToString(getKeyTable(), 135, 26, 2882));
				String prefix = null;
				if (CommandDispatcher.mode() >= 0)
					prefix = Connection2.errorText;
				// Log line made of errorText, a stamp and the exception's description.
				Accessors.println(out3, AccessHelper.toText(ScreenUtil.append(
						ScreenUtil.append(
								ScreenUtil.append(
										ScreenUtil.append(
												ScreenUtil.append(text, prefix),
												QueryHelper.xorToString(getKeyTable(), 161, 9, 3257)),
										GuardedAccess2.stamp()),
								GuardedAccess.decode(getKeyTable(), 170, 10, 1538)),
						AccessHelper.describe(e))));
				FieldGuard.notifyFailed(getOwner(this));
				Core.update(GuardedAccess.listenerOf(getOwner(this)),
						GuardedAccess.isActive(getOwner(this)));
			}
		}
	}

	/**
	 * Each helper below returns the owner's value only when its own mode() check passes, and null,
	 * false or the table otherwise.
	 */
	private static String getAddressOf(Connection2 c) {
		return (FieldGuard.mode() < 0) ? Connection2.getAddress(c) : null;
	}

	private static boolean isReadyOf(Connection2 c) {
		return (FieldGuards.mode() > 0) ? Connection2.isReady(c) : false;
	}

	private static short[] getKeyTable() {
		return (QueryHelper.mode() <= 0) ? keyTable : null;
	}

	private static String getTokenOf(Connection2 c) {
		return (ScreenUtil.mode() >= 0) ? Connection2.getToken(c) : null;
	}

	private static SocketClient getSessionOf(Connection2 c) {
		return (QueryHelper.mode() < 0) ? Connection2.sessionFor(c) : null;
	}

	private static EventDispatcher handlerOf(Connection2 c) {
		return (FieldAccessors.mode() < 0) ? Connection2.getHandlerOf(c) : null;
	}

	/**
	 * Every use of the owner in run goes through here, so this gate applies to each of them.
	 */
	private static Connection2 getOwner(ConnectWorker worker) {
		return (GuardedAccess2.mode() >= 0) ? worker.owner : null;
	}
}
