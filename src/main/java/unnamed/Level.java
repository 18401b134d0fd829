package unnamed;

public final class Level extends NamedList {
	public static Level LOW = new Level("low");
	public static Level MID = new Level("mid");
	public static Level MID2 = new Level("mid2");
	public static Level HI = new Level("hi");

	private Level(String id) {
		super(id);
	}
	
	/*
	 * Iterate over the elements of the level, update each
	 * one and remove those that have expired. Uses backward
	 * iteration because elements are removed live. 
	 */
	private void removeExpired() {
		for (int i = this.size()-1; i >= 0; i--) {
			Element e;
			// Null slots are skipped and stay in the list; only non-null elements that report
			// expired are removed.
			if ((e = (Element) this.elementAt(i)) != null) {
				e.update();
				if (e.expired) {
					this.removeElementAt(i);
				}
			}
		}
	}
	
	/*
	 * Iterates over the instances of each level
	 * of priority, and calls removeExpired()
	 * for each of these instances.
	 */
	public static void pruneAll() {
		// Levels are updated from highest to lowest priority, so HI elements run update() before
		// those in MID, MID2 and LOW on each prune.
		HI.removeExpired();
		MID.removeExpired();
		MID2.removeExpired();
		LOW.removeExpired();
	}

	/*
	 * Marks every element of the level as expired and removes it.
	 */
	private void removeFlagged() {
		for (int i = this.size()-1; i >= 0; i--) {
			Element e;
			if ((e = (Element) this.elementAt(i)) != null) {
				// The flag is set before removal so any other holder of the element sees it as
				// expired.
				e.expired = true;
				this.removeElementAt(i);
			}
		}
	}
	
	public static void removeFlaggedAll() {
		HI.removeFlagged();
		LOW.removeFlagged();
		MID.removeFlagged();
		MID2.removeFlagged();
	}

	/*
	 * Passes the given message to every element of this level
	 * that has not expired.
	 */
	public final void propagate(final Message agent) {
		// skip expired elements
		for (int i = 0; i < this.size(); i++) {
			Element e;
			if (((e = (Element)this.elementAt(i)) != null) && (!e.expired)) {
				((Element)this.elementAt(i)).accept(agent);
			}
		}
	}

	/*
	 * static addition methods
	 */

	public static void addToLow(Element e) {
		LOW.addElement(e);
	}

	public static void addToMid(Element e) {
		MID.addElement(e);
	}

	public static void addToMid2(Element e) {
		MID2.addElement(e);
	}

	public static void addToHi(Element e) {
		HI.addElement(e);
	}

}
