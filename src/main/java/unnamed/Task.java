/*
 * Runnable adapter whose run simply calls the static Encoder.process.
 */
package unnamed;

final class Task implements Runnable {
	
	Task() {}
	
	@Override
	public final void run() {
		
		Encoder.process();
		
	}

}
