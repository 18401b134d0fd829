package unnamed;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;

public final class PageImageHelper extends BinarySearcher {

	private static Image defaultImage;
	private static SpriteSheetLoader config;
	private static final short[] encodedTable = { 426, 488, 484, 492,
			491, 460, 488, 484, 482, 480, 426, 502, 493, 484, 481,
			490, 498, 455, 492, 482, 427, 501, 491, 482, 3226, 3288,
			3284, 3292, 3291, 3324, 3288, 3284, 3282, 3280, 3226, 3288, 3276,
			3297, 3280, 3277, 3265, 3264, 3271, 3280, 3207, 3281, 3288, 3290,
			3287, 3325, 3301, 3227, 3269, 3291, 3282, 842, 797, 1751, 1693,
			1694, 1694, 1693, 1691, 1676, 1692, 1689, 1676, 1689, 1751, 1737,
			1736, 1728, 635, 560, 565, 544, 565, 2593, 2667, 2664, 2664,
			2667, 2669, 2682, 2666, 2671, 2682, 2671, 2593, 2623, 2622, 2614,
			2593, 2663, 2659, 2665, 2592, 2686, 2656, 2665
	};
	public int width;
	public int height4;
	private int frameIndex;
	private int frameCount;
	private boolean done;
	private int attempts;
	private boolean valid = true;
	private int offsetY;
	private int endIndex;
	private CommandDispatcher[] frames;
	private int[] frameDelays;
	private byte flags;
	private int[] frameOffsets;
	private int[] indices;
	private int[] pixelData;
	private int[] palette;

	static {
		// Static initializers run in textual order, so encodedTable is already filled when this
		// block runs. Moving the block above the table's declaration would run both decodes before
		// the array is assigned.
		defaultImage = loadImage(ObjectAccessors.decode(getEncodedTable(),
				0, 24, 389));
		// The returned image is not kept. Only the side effects of loading it matter here, and it
		// loads after defaultImage.
		loadImage(ObjectAccessors2.decode(getEncodedTable(),
				24, 31, 3253));
	}

}
