/*
 * Mutable item record holding a label, priority, owner, two flags, a count and a start/end time
 * pair.
 */
package unnamed;

public final class ItemData {

	public String	label;
	public int			priority;
	public Actor				owner;
	public boolean				visible;
	public boolean				enabled;
	public int			count;
	public long		startTime;
	public long		endTime;

	public ItemData() {
	}

	/**
	 * The second priority assignment wins: a labelled item ends with priority 20, and a default
	 * one with 0.
	 */
	public ItemData(String label) {
		this.priority = 70;
		this.label = label;
		this.priority = 20;
	}

}
