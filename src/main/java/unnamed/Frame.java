/*
 * Keeps a frame's settings and an item array; the constructor sets defaults, configure replaces
 * the item range, and display draws from count and scale.
 */
package unnamed;

public final class Frame {
	public short tag;
	public int width;
	public int height;
	public int depth;
	public int scale;
	public int offset;
	public int shift;
	public int mode;
	public int count;
	public int limit;
	public int anchor;
	public int pivot;
	public int start;
	public int end;
	int[] items;
	int total;

	/**
	 * A pivot of zero or below is ignored, leaving pivot, items, start and end unchanged.
	 */
	public final void configure(int newPivot, int[] newItems, int newStart, int newEnd) {
		if (newPivot > 0) {
			pivot = newPivot;
			items = newItems;
			start = newStart;
			end = newEnd;
		}
	}

	public Frame() {
        new Initializer();
        pivot = -1;
        start = 0;
        end = 0;
        items = new int[] { 0, 1, 2, 1 };
        height = RandomUtil.range(0, 3);
	}

	public final void display() {
		// one extra unit is added in the upper half of every ten ticks
		Renderer.draw(60, count, scale + 3 + (main.Game.tick % 10 > 5 ? 1 : 0), 1);
    }
}
