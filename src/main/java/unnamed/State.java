/*
 * Holds an active flag, an index defaulting to -1, and enabled defaulting to false.
 */
package unnamed;

public final class State {
	public boolean active;
	public int index = -1;
	public boolean enabled = false;
}
