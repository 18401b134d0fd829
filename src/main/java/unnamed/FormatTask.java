/*
 * Runs one network send of the message that Network.message() builds.
 */
package unnamed;

final class FormatTask implements Runnable {
	
	@Override
	public final void run() {
		Network.send(Network.message());
		}
}
