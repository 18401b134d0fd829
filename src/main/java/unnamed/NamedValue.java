/*
 * Plain pair of an int index and a string key, with no behaviour.
 */
package unnamed;

public final class NamedValue {

	public int	index;
	public String	key;

}
