package unnamed;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

/**
 * Screen whose paint pass handles pointer hits on a five-cell grid, two side rects and level
 * markers, then consumes queued sprite flags.
 */
public final class GameAssets extends AbstractGameScreen
{
	
	@Override
	public final void paint()
	{
		// Nothing below runs while ObjectAccessors reports active, including the flag consumption
		// and endFrame.
		if (!ObjectAccessors.isActive()) {
			if (ValueAccessors.isEnabled() && !Engine.isBlocked(Engine.getDirection()) && !ObjectAccessors.isReady(ValueAccessors.getSpeed())) {
				if (ObjectAccessors.isVisible()) {
					for (int i = 0; i < 5; i++) {
						if (ObjectAccessors2.intersects(getGridTable()[i][0], getGridTable()[i][1], 30, 30)) {
							if ((ObjectAccessors.isVisible()) && Engine.isActive()) {
								if (i != getOffsetOf(this)) {
									this.frameCounter = i;
									// Choosing a different grid cell resets the shared static
									// loadCount, which affects every instance.
									loadCount = 0;
								}
							}
						}
					}
					// Hit box starts 5 left and 5 above the rect origin and spans 20 by 20, so a
					// rect at (40, 60) reacts over 35..55 by 55..75.
					if (ObjectAccessors2.intersects(getRects()[0][0] - 5, getRects()[0][1] - 5, 20, 20)) {
						if (Sprites.isReady()) {
							getFlags(this)[0] = 1;
						}
						if (ObjectAccessors.isVisible()) {
							if (Engine.isActive()) {
								applyFrame(this, 0);
								// The flag set above is cleared in the same pass once the frame is
								// applied.
								getFlags(this)[0] = 0;
							}
						}
					}
					if (ObjectAccessors2.intersects(getRects()[2][0] - 5, getRects()[2][1] - 5, 20, 20)) {
						if (Sprites.isReady()) {
							getFlags(this)[1] = 1;
						}
						if (ObjectAccessors.isVisible()) {
							if (Engine.isActive()) {
								applyFrame(this, 1);
								getFlags(this)[1] = 0;
							}
						}
					}
					for (int i = 0; i < getLevelData().length; i+=1) {
						if (ObjectAccessors2.intersects(getLevelData()[i] - 5, getMapGrid() - 5, 20, 20)) {
							if (Sprites.isReady()) {
								getLevelCount()[i] = 1;
							}
							if (ObjectAccessors.isVisible()) {
								if (Engine.isActive()) {
									applyOffset(this, i);
									getLevelCount()[i] = 0;
								}
								
							}
						}
						
					}
				} else {
					// Assumes at least three level entries and two flags; shorter arrays would
					// throw here.
					getLevelCount()[0] = 0;
					getLevelCount()[1] = 0;
					getLevelCount()[2] = 0;
					getFlags(this)[0] = 0;
					getFlags(this)[1] = 0;
				}
				if (ObjectAccessors2.intersects(Sprites.getCount(), 0, Engine.getLimit(), ObjectAccessors3.getTop() + Engine.getStep())) {
					if (ValueAccessors.isLocked()) {
						if (getState(this) == 0) {
							lives = ObjectAccessors3.getDefaultTag();
						}
						this.baseIndex = (getState(this) - ObjectAccessors3.getDefaultTag());
						if (getTotal(this) != 0) {
							panelHeight = (getCurrent() + getTotal(this));
							lives = ObjectAccessors3.getDefaultTag();
						}
						
						// Clamp panelHeight to zero when the current value is negative.
						if (getCurrent() < 0) {
							panelHeight = 0;
						}
						// Upper clamp uses the limit derived from the row count.
						if (getCurrent() > ObjectAccessors.getLimit(Engine.getAmount(getRows(this)))) {
							panelHeight = ObjectAccessors.getLimit(Engine.getAmount(getRows(this)));
						}
					} else {
						lives = 0;
						lives = 0;
					}
				}
			}
			// Each flag is cleared before its action so it fires once per set.
			if (Sprites.getFlagsOf()[8]) {
				Sprites.getFlagsOf()[8] = false;
				setSpriteIndex(this, 1);
			}
			if (Sprites.getFlagsOf()[2]) {
				Sprites.getFlagsOf()[2] = false;
				setSpriteIndex(this, -1);
			}
			if (Sprites.getFlagsOf()[4]) {
				Sprites.getFlagsOf()[4] = false;
				applyAlpha(this, 1);
			}
			if (Sprites.getFlagsOf()[6]) {
				Sprites.getFlagsOf()[6] = false;
				applyAlpha(this, 0);
			}
			if (Sprites.getFlagsOf()[12]) {
				Sprites.getFlagsOf()[12] = false;
				applyOffset(this, 0);
			}
			if (Sprites.getFlagsOf()[5]) {
				Sprites.getFlagsOf()[5] = false;
				applyOffset(this, 1);
			}
			// Flag 13 is never cleared here, so offset 2 is applied on every pass while it stays
			// set.
			if (Sprites.getFlagsOf()[13]) {
				applyOffset(this, 2);
			}
			ObjectAccessors2.endFrame();
		}
	}
	private static int panelHeight;
	private static Image backgroundImage;
	private static Image cachedInstanceSlot;
	public static int maxLives;
	private int frameCounter = 0;
	private int lives = 0;
	public static int loadCount;
	private int baseIndex = 0;
}
