/*
 * Holds three named pools of sprites, built when the class loads from names decoded out of
 * encodedTable. The static add, remove and touch methods each hand a sprite to EntryStore.addEntry
 * with a different target, and warmUp flushes those same three targets. A flush walks one pool,
 * calls FrameUpdater.remove on each sprite and drops the ones that then report finished.
 * processAll paints every sprite that is not yet finished.
 */
package unnamed;

public final class ObjectPool extends BoundedVector {

	// Read by getEncodedTable() while the pools below are created, so it is declared first
	private static final short[] encodedTable = { 1149, 1150, 1126, 3269, 3265, 3276, 711, 710 };
	public static ObjectPool primaryPool = new ObjectPool(FrameUpdater.decode(getEncodedTable(), 0, 3, 1041));
	public static ObjectPool secondaryPool = new ObjectPool(ElementReader.decode(getEncodedTable(), 3, 3, 3240));
	public static ObjectPool tertiaryPool = new ObjectPool(ElementReader.decode(getEncodedTable(), 6, 2, 687));

	private ObjectPool(String name) {
		super(name);
	}

	public static void warmUp(){
		// The three flush targets are the same objects that addEntry, removeEntry and touchEntry
		// pass to EntryStore.
		flushPending(main.Frame.getLimit());
		flushPending(FrameUpdater.getFrames());
		flushPending(MenuIcons.getIcons());
	}

	public static void addEntry(SpriteLoader sprite){
		EntryStore.addEntry(main.Frame.getLimit(), sprite);
	}

	private void evictExpired(){
		// Walks backward so that removing index i leaves the indexes still to visit unshifted.
		for (int i = MenuIcons.sizeOf(this) - 1; i >= 0; i--){
			SpriteLoader sprite = (SpriteLoader) ElementReader.elementAt(this, i);
			if (sprite != null){
				FrameUpdater.remove(sprite);
				// A sprite leaves the pool only if it reports finished after the remove call.
				if (FrameUpdater.isFinished(sprite)) {
					MenuIcons.removeFrame(this, i);
				}
			}
		}
	}

	public static void removeEntry(SpriteLoader sprite) {
		EntryStore.addEntry(FrameUpdater.getFrames(), sprite);
	}

	public static void touchEntry(SpriteLoader sprite) {
		EntryStore.addEntry(MenuIcons.getIcons(), sprite);
	}

	public static short[] getEncodedTable() {
		return EntryStore.getCount() < 0 ? encodedTable : null;
	}

	public static void flushPending(Object pool) {
		// Nothing is evicted unless AnimCache reports pending work. A pool that is not an
		// ObjectPool fails the cast.
		if (AnimCache.pendingCount() > 0) ((ObjectPool) pool).evictExpired();
	}

	public final void processAll(Canvas2 layout){
		for (int i = 0; i < MenuIcons.sizeOf(this); i++){
			SpriteLoader sprite = (SpriteLoader) ElementReader.elementAt(this, i);
			if (sprite != null && !FrameUpdater.isFinished(sprite)){
				// Fetches element i again instead of reusing the sprite just checked.
				main.Frame.paint((SpriteLoader) ElementReader.elementAt(this, i), layout);
			}
		}
	}

}
