package unnamed;

import javax.microedition.lcdui.Image;

import main.Log;
import main.Ref;
import main.Sound;
import main.Text;

public final class GameAssets extends BaseHandler {

	public static int primaryValue;
	public static int secondaryValue;
	public static int BinarySearcher;

	private static Image cachedInstanceSlot;
	private static Image cachedImage;

	private int frameIndex;
	private int barWidth;
	private int frameHeight;

	public final void onShow() {
		Flags.started = true;
		super.onShow();
	}

	public final void render() {
		try {
			// capped at 80
			if (Rng.next() < 80) {
				int i = Rng.next() + 4;
				// Clamps Rng.next() + 4 so the stored value never exceeds 80; this branch runs
				// only when the first draw is below 80.
				BinarySearcher = i;
				if (i > 80) {
					BinarySearcher = 80;
				}
			}
			levelState = Text.getStringTable(Ref.defaultKey(), cachedInts()[offsetOf(this)]);
			if (hasBuffer()) {
				levelState = Text.getStringTable(Text.getRNG(), cachedInts()[offsetOf(this)]);
			}
			Sound.getDifficultyLevel(Text.current());
			if (Rng.count() % 10 < 6) {
				if (Rng.count() % 2 == 0) {
					frameIndex = rowOf(this) - 1;
				}
			} else {
				frameIndex = 0;
			}
			if (barOwner(this) != null) {
				// percentage of progress, scaled to the image size
				frameHeight = Ref.progressOf(barOwner(this))
						* 100
						/ Sound.maxProgressOf(barOwner(this))
						* heightOf(panelImage())
						/ 100;
				// Same percentage scaling as frameHeight; with integer division, totalWidth 30 of
				// max 120 gives 25, so a 64-wide image yields 16.
				barWidth = totalWidth()
						* 100
						/ Rng.maxFor(Text.getRNG())
						* widthOf(panel2Image())
						/ 100;
			}
		} catch (Exception e) {
			// Any exception in this frame is reported instead of propagating, leaving fields from
			// earlier steps as already set.
			Log.report(Rng.current(),
					Log.format(Ref.wrap(new StringBuffer(Sound.concat(shortTable(), 266, 19, 1756)),
							Errors.describe(e))));
		}
	}

}
