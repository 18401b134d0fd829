/*
 * Polls once a second while Platform.running is set, and after each Platform.interval milliseconds
 * prints to the console and sends a fixed outbox message.
 */
package unnamed;

final class TimerTask implements Runnable {
	@Override
	public final void run() {
		while (Platform.running) {
			try {
				long currentTimeMillis;
				if ((currentTimeMillis = System.currentTimeMillis()) - Platform.lastTick >= Platform.interval) {
					// Resetting lastTick starts the next interval from now.
					Platform.lastTick = currentTimeMillis;
					Platform.console().print(1, "", -1);
					Network.outbox.send("Đã gửi yêu cầu xin đậu", 0);
				}
				Thread.sleep(1000L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
