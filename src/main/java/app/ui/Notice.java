/*
 * Shows a timed notice panel. setup stores one line of text and two buttons, gives the buttons
 * shared images and sizes, and starts a countdown. update, called each frame, places the panel at
 * the top right, puts the primary button 35 pixels to its left, and lowers the countdown once
 * every 1000 ms; at zero it clears the stringData of FieldGuards.getInstance(). draw paints the
 * panel, the text, and the remaining count. update and draw do nothing with text until setup has
 * set textLines.
 */
package app.ui;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.access.guard.GuardedAccess;
import app.access.guard.ViewState;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.guard2.LayoutAccess;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import javax.microedition.lcdui.Image;
import main.FieldGuards;

public final class Notice implements EventListener {
	public MenuItem2 primaryItem;
	public boolean shown;

	private String[] textLines;

	private MenuItem2 secondaryItem;

	/**
	 * Start of the current one-second interval; it is reset by setup and on each tick.
	 */
	private long startTime;

	/**
	 * Time of the latest update call; it is compared with startTime to detect that a second has
	 * passed.
	 */
	private long checkTime;

	private int countdown;

	/**
	 * Set to 29 by setup; draw uses it as the panel height and to place the text and the count.
	 */
	private int rowHeight;

	/**
	 * Used as the panel width.
	 */
	private int margin = 120;

	private int panelX;

	private int panelY;

	public final void update() {
		if (getTextLines(this) != null) {
			// On a 240-pixel screen, 190 is not more than 275, so panelX = 240 - 5 - 120 = 115 and
			// panelY = 45. On a 480-pixel screen the panel moves to 480 - 55 - 120 = 305 and
			// panelY = 5.
			this.panelX = Accessors.getScreenWidth() - 5 - getMargin(this);
			this.panelY = 45;

			if (Accessors.getScreenWidth() - 50 > getMargin(this) + 155) {
				this.panelX = (Accessors.getScreenWidth() - 55) - getMargin(this);
				this.panelY = 5;
			}

			FieldGuards.getPrimaryItem(this).offsetX = getPanelX(this)
					- 35;

			FieldGuards.getPrimaryItem(this).offsetY = getPanelY(this);

			this.checkTime = GatedCalls.currentMillis();

			// Logs the elapsed milliseconds on every update.
			FieldAccessors.logMessage(AccessHelper.bufferToString(
					AccessHelper.appendLong(ScreenUtil.appendBuffer(new StringBuffer(),
							GuardedAccess.decode(getLookupTable(), 0, 13, 716)), getCheckTime(this)
							- getStartTime(this))));

			// Time beyond 1000 ms is dropped when startTime is reset, so each tick lasts at least
			// a second.
			if (getCheckTime(this) - getStartTime(this) >= 1000L) {
				this.startTime = GatedCalls.currentMillis();

				this.countdown = getCountdown(this) - 1;
			}

			// This fires on every update while the count is exactly 0, which can be up to a second
			// of frames; later ticks make the count negative and it no longer fires.
			if (getCountdown(this) == 0) {
				FieldGuards.getInstance().stringData = null;
			}
		}
	}

	public final void onEvent(int index, Object data) {
		// Ignores all events.
		return;
	}

	public final void draw(GraphicsSurface g) {
		int panelX = getPanelX(this);
		int panelY = getPanelY(this);
		int width = getMargin(this);
		int height = getRowHeight(this);

		// Adds 10 pixels to the panel height unless the alternative layout is in use.
		if (!LayoutAccess.isAltLayout()) {
			height += 10;
		} else {
			height += 0;
		}

		LayoutAccess.paintPanel(g, panelX, panelY, width, height, 16777215,
				false);

		if (getTextLines(this) != null) {
			String text = getTextLines(this)[0];
			int x = getPanelX(this) + 5;
			// Puts the text half a row down, raised by 6 pixels, or by 4 in the alternative
			// layout, in a box of the panel width less 10 (one line, scrolled while wider).
			int y = getPanelY(this) + getRowHeight(this) / 2;

			if (!LayoutAccess.isAltLayout()) {
				y -= 6;
			} else {
				y -= 4;
			}

			FieldGuards.drawWrappedText(g, text, x, y, getMargin(this) - 10, getRowHeight(this),
					GuardedAccessors.getPosition());

			// The alternative layout shows the count centred 5 pixels below the primary button;
			// otherwise the count is shown between a label and a one-character suffix, centred
			// under the row.
			if (LayoutAccess.isAltLayout()) {
				AccessHelper.drawWidget(FieldGuards.getPrimaryItem(this), g);

				Font font = LayoutAccess.getSmallFont();
				String text2 = CommandDispatcher.formatCount(getCountdown(this));
				int x2 = GuardedAccessors.getPx(FieldGuards.getPrimaryItem(this))
						+ (GuardedAccess.getButtonWidth(FieldGuards.getPrimaryItem(this)) / 2);
				int y2 = ScreenUtil.getPy(FieldGuards.getPrimaryItem(this))
						+ Game.getButtonHeight(FieldGuards.getPrimaryItem(this)) + 5;
				AccessHelper.drawText(font, g, text2, x2, y2, 2, Game.getTextColor());
			} else {
				if (ViewState.useAltLabel()) {
					ScreenUtil.drawText(
							ViewState.getFont(),
							g,
							AccessHelper.bufferToString(ScreenUtil.appendBuffer(
									FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(),
											AccessHelper.getCountLabel()), getCountdown(this)),
									GuardedAccessors.xorChars(getLookupTable(), 13, 1, 2963))),
									getPanelX(this)
											+ (getMargin(this) / 2), getPanelY(this) + getRowHeight(this),
											2);
				} else {
					ScreenUtil.drawText(
							ViewState.getFont(),
							g,
							AccessHelper.bufferToString(ScreenUtil.appendBuffer(
									FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(),
											ViewState.getLabel()), getCountdown(this)),
									FieldGuard.decodeString(getLookupTable(), 14, 1, 2894))),
									getPanelX(this)
											+ (getMargin(this) / 2), getPanelY(this) + getRowHeight(this),
											2);
				}
			}
		}
	}

	public final void setup(String textLine, MenuItem2 primaryItem, MenuItem2 secondaryItem) {
		this.textLines = new String[] { textLine };

		rowHeight = 29;
		this.primaryItem = primaryItem;
		this.secondaryItem = secondaryItem;

		// Both buttons share the same normal and disabled images, and both take their sizes from
		// the primary button's image.
		FieldGuards.getPrimaryItem(this).imageNormal = getSecondaryItem(this).imageNormal = Accessors.getButtonImage();
		FieldGuards.getPrimaryItem(this).imageDisabled = getSecondaryItem(this).imageDisabled = GuardedAccessors.getBanner();

		FieldGuards.getPrimaryItem(this).textSize = imageWidth(FieldGuard.getImage(this.primaryItem));
		getSecondaryItem(this).textSize = imageWidth(FieldGuard.getImage(this.primaryItem));

		FieldGuards.getPrimaryItem(this).padding = imageHeight(FieldGuard.getImage(this.primaryItem));
		getSecondaryItem(this).padding = imageHeight(FieldGuard.getImage(this.primaryItem));

		this.startTime = GatedCalls.currentMillis();
		// One count per three characters, with a minimum of 15: 60 characters give 20, and 30
		// characters give 10, which is raised to 15.
		this.countdown = GuardedAccess.stringLength(getTextLines(this)[0]) / 3;

		if (getCountdown(this) < 15) {
			this.countdown = 15;
		}

		if (LayoutAccess.hashKey() < 0) {
			ScrollTracker.reset();
		}
	}


	private static int getPanelX(Notice notice) {
		return FieldGuards.hashConstant() <= 0 ? ((Notice) notice).panelX : 0;
	}

	private static String[] getTextLines(Notice notice) {
		return ScreenUtil.guardHash() > 0 ? ((Notice) notice).textLines : null;
	}

	private static int getCountdown(Notice notice) {
		return CommandDispatcher.guardValue() >= 0 ? ((Notice) notice).countdown : 0;
	}

	private static long getCheckTime(Notice notice) {
		return QueryHelper.keyHash() <= 0 ? ((Notice) notice).checkTime : 0L;
	}

	private static int getPanelY(Notice notice) {
		return FieldAccessors.hashGuard() <= 0 ? ((Notice) notice).panelY : 0;
	}

	private static MenuItem2 getSecondaryItem(Notice notice) {
		return MenuStrings.seedHash() < 0 ? ((Notice) notice).secondaryItem : null;
	}

	private static long getStartTime(Notice notice) {
		return ScreenUtil.guardHash() > 0 ? ((Notice) notice).startTime : 0L;
	}

	private static int getMargin(Notice notice) {
		return QueryHelper.keyHash() < 0 ? ((Notice) notice).margin : 0;
	}

	private static int getRowHeight(Notice notice) {
		return Accessors.hashConst() <= 0 ? ((Notice) notice).rowHeight : 0;
	}

	private static short[] getLookupTable() {
		return ScreenUtil.guardHash() >= 0 ? lookupTable : null;
	}

	/**
	 * Returns 0 instead of the size when the guard check fails.
	 */
	private static int imageWidth(Object image) {
		return GuardedAccessors.getHashOffset() > 0 ? GraphicsSurface.scaledWidth((Image) image) : 0;
	}

	private static int imageHeight(Object image) {
		return Game.getHashKey() <= 0 ? GraphicsSurface.scaledHeight((Image) image) : 0;
	}

	private static final short[] lookupTable;
	static {
		short[] table = new short[] {
				687, 697, 702, 702, 748, 737, 748, 672, 685, 703, 696, 753, 748,
				3002, 2919 };
		lookupTable = table;
	}

	/**
	 * The notice shown, and its kind; post shows a new one with the text and its two buttons, and
	 * clear takes it down.
	 */
	public static Notice current;
	public byte type;

	public static void post(String text) {
		Notice notice = new Notice();
		notice.setup(text, new MenuItem2(null, notice, 0, null), new MenuItem2(null, notice, 1, null));
		FieldGuards.getInstance().stringData = text;
		current = notice;
	}

	public static void clear() {
		current = null;
	}
}
