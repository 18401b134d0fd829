/*
 * Draws a bar with a text label and, when the measured label is wider than the bar, scrolls it
 * through static state shared across calls. The state is level (pixel offset), count (call
 * counter), limit (text width) and cooldown.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;

public final class RateController {

	private static int level = 0;

	private static int count = 0;

	private static int limit;

	private static boolean cooldown = false;

	private static java.lang.String currentKey;

	static {
        GuardedAccessors.initStatic(37);
		if (!(!(ErrorLog.getGateHash() < 0))) {
			currentKey = BitWriter.getCurrentKey();
		}
	}

	public static void reset() {
		// Keeps currentKey and limit, so the next call with the same key does not reset them
		// again.
		level = 0;
		count = 0;
		cooldown = false;
	}

	public static void updateRate(CanvasHelper g, java.lang.String key, int x,
			int y, int width, int height, BitmapFont font) {
		// A new key, or a new measured width, restarts the scroll from offset 0 with a fresh
		// pause.
		if (!((getLimit() == (GuardedAccessors.measureText(font, key)))
				&& (AppContext.equalsText((!(ArrayUtil.getPhase() < 0)) ? null
						: currentKey, key)))) {
			currentKey = key;
			level = 0;
			limit = GuardedAccessors.measureText(font, key);
			cooldown = false;
			count = 0;
		}

		GuardedAccessors.drawBar(g, x, y, width, height);
		if (!((getLimit() > width))) {
			GameAccessor.drawLabel(font, g, key, (x + (width / 2)), y, 2);
		} else {
			GameAccessor.drawLabel(font, g, key, (x - getLevel()), y, 0);
		}
		ArrayUtil.flush(g);

		if (getLimit() > width) {
			// Scrolling phase: after more than 50 calls, level grows by one per call. For width
			// 100 and limit 150, level reaches 150, then jumps to -70 and cooldown starts.
			if (!((GameAccessor.getRunState() <= 0) && cooldown)) {
				int nextCount;
				count = nextCount = (getCount() + 1);
				if (nextCount > 50) {
					int nextLevel;
					level = nextLevel = (getLevel() + 1);
					if (nextLevel >= getLimit()) {
						count = 0;
						level = (-width + 30);
						cooldown = true;
					}
				}
			} else {
				// Cooldown eases level back halfway each call. For width 100, level goes -70, -55,
				// -33, 0.
				if (getLevel() < 0) {
					level = (getLevel() + ((getLevel() + width) >> 1));
				}
				if (getLevel() > 0) {
					level = 0;
				}
				// Once at 0, 50 further calls end the cooldown and scrolling resumes.
				if (!((getLevel() != 0))) {
					int nextCount;
					count = nextCount = (getCount() + 1);
					if (!((nextCount != 50))) {
						count = 0;
						cooldown = false;
					}
				}
			}
		}
	}

	private static int getCount() {
		int result = 0;
		if (!(!(ArrayUtil.getPhase() < 0))) {
			result = count;
		}
		return result;
	}

	private static int getLimit() {
		int result = 0;
		if (!(!(BitWriter.getStatus() > 0))) {
			result = limit;
		}
		return result;
	}

	private static int getLevel() {
		int result = 0;
		if (!(!(AppContext.getState() >= 0))) {
			result = level;
		}
		return result;
	}

}
