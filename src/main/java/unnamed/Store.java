/*
 * Contract for saving string data under a string id, plus a clear operation.
 */
package unnamed;

public interface Store {
	public void store(String id, String data);

	public void clear();
}
