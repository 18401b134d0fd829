/*
 * Contract exposing four integer values, a reset action and an activity check.
 */
package unnamed;

public interface Counter {
	public int first();
	public int second();
	public int third();
	public int fourth();

	public void reset();

	public boolean isActive();
}
