/*
 * Lays out and draws boxes of wrapped text kept in the shared list from ScreenUtil.bubbles();
 * addBubble appends to it, and updateAll and drawAll walk it in order each frame. The constructor
 * and setLines size a box from its lines, round both sides up to multiples of ten, and nudge it
 * sideways to stay inside the map margins. updateAll marks bubbles as offscreen when they are
 * outside the view or too far from the player, counts down the fade timer and steps a reveal
 * count. drawAll then draws each visible bubble and centres its lines. loadImages must run before
 * drawing so the static frame images are set, and drawFrame paints either a cornered border or a
 * tiled skin made of 10-pixel pieces.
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
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import app.util.CommandDispatcher;
import javax.microedition.lcdui.Image;
import main.FieldGuards;

public final class Bubble {
	private static Image lightBubbleImage;

	private static Image darkBubbleImage;

	private static Image borderImage;

	private static Image arrowImage;

	/**
	 * Read in slices by the decode helpers: offsets 0, 7, 36, 70 and 105, with the lengths and
	 * keys given at each call site, yield the defaultStyle text and the four file names passed to
	 * loadImage.
	 */
	private static final short[] lookupTable = { 3011, 3045, 3034, 3013, 3008, 3013, 3014, 3240, 3306, 3302, 3310,
			3305, 3278, 3306, 3302, 3296, 3298, 3240, 3306, 3326, 3283, 3298, 3327, 3315, 3314, 3317, 3298, 3253, 3299,
			3301, 3299, 3252, 3241, 3319, 3305, 3296, 2658, 2592, 2604, 2596, 2595, 2564, 2592, 2604, 2602, 2600, 2658,
			2592, 2612, 2585, 2600, 2613, 2617, 2616, 2623, 2600, 2687, 2601, 2596, 2592, 2602, 2589, 2594, 2621, 2616,
			2621, 2659, 2621, 2595, 2602, 2434, 2496, 2508, 2500, 2499, 2532, 2496, 2508, 2506, 2504, 2434, 2496, 2516,
			2553, 2504, 2517, 2521, 2520, 2527, 2504, 2463, 2505, 2500, 2496, 2506, 2557, 2498, 2525, 2520, 2525, 2463,
			2435, 2525, 2499, 2506, 2927, 2861, 2849, 2857, 2862, 2825, 2861, 2849, 2855, 2853, 2927, 2864, 2863, 2866,
			2868, 2849, 2860, 2926, 2864, 2862, 2855 };

	/**
	 * Counts updateAll passes while a highlighted bubble is hidden; when it reaches 50 the bubble
	 * is shown again.
	 */
	private int animStep;

	/**
	 * Set to 10 by resetFadeTimer and lowered by one per updateAll pass; while it is nonzero,
	 * drawAll fills with 0xFFFFFF and uses Game.getFont().
	 */
	private int fadeTimer;

	/**
	 * Always set to 7 before posY is computed, and added to posY.
	 */
	private int marginOffset;

	public int minWidth;

	public boolean highlighted;

	/**
	 * Recomputed by every updateAll pass; drawAll skips the bubble while it is set.
	 */
	public boolean offscreen;

	public MenuItem2 sprite;

	public String lines[];

	/**
	 * Left edge in map coordinates; drawAll subtracts the vertical scroll from posY but draws posX
	 * unshifted.
	 */
	public int posX;

	public int posY;

	public boolean visible;

	/**
	 * After layout, both boxWidth and boxHeight are always multiples of 10.
	 */
	public int boxWidth;

	public int boxHeight;

	/**
	 * The bubbles on screen (ScreenUtil.bubbles()), in the order addBubble added them.
	 */
	public static SyncVector all = new SyncVector();

	/**
	 * Built once at class load from the first 7 table entries.
	 */
	public static SyncVector defaultStyle = new SyncVector(ScreenUtil.decodeChars(getLookupTable(), 0, 7, 2997));

	public Bubble(String text, int x, int y) {
		this.minWidth = 100;

		this.highlighted = false;
		this.animStep = 0;
		this.visible = true;
		this.offscreen = false;

		// Text shorter than 10 characters gets a minimum of 60, but a 128-pixel-wide screen
		// overrides either value with 128.
		if (GuardedAccess.stringLength(text) < 10) {
			this.minWidth = 60;
		}

		if (Accessors.getScreenWidth() == 128) {
			this.minWidth = 128;
		}

		// Wraps the text to 10 pixels less than the width the box is built from, so the box is at
		// least 12 pixels wider than the wrap width.
		this.lines = FieldAccessors.splitString(FieldGuards.getFont(), text, LayoutAccess.getLineHeight(this) - 10);
		this.marginOffset = 7;
		// Centres the box on x: half the base width plus one pixel is taken off.
		this.posX = x - LayoutAccess.getLineHeight(this) / 2 - 1;
		// Puts the box above y, one 12-pixel row per line; with the margin of 7 and two lines this
		// gives posY = y - 15 + 7 - 24 - 10 = y - 42.
		this.posY = y - 15 + getMarginOffset(this) - AccessHelper.getPathNames(this).length * 12
				- 10;

		this.boxWidth = LayoutAccess.getLineHeight(this) + 2;
		// Allows one 12-pixel row per line plus one spare row and a pixel; two lines give 37,
		// which rounds up to 40.
		this.boxHeight = (AccessHelper.getPathNames(this).length + 1) * 12 + 1;

		// Each loop steps up by one until it reaches a multiple of 10, so it runs at most nine
		// times; a width of 83 becomes 90.
		while (Game.getBoxWidth(this) % 10 != 0) {
			this.boxWidth = Game.getBoxWidth(this) + 1;
		}

		while (FieldGuards.getBubbleHeight(this) % 10 != 0) {
			this.boxHeight = FieldGuards.getBubbleHeight(this) + 1;
		}

		// An anchor in the first 24 pixels of the map pushes the box right by half its width plus
		// 30, and an anchor in the last 24 pixels pushes it left by half its width plus 6.
		if (x >= 0 && x <= 24) {
			this.posX = Game.getPosX(this) + (Game.getBoxWidth(this) / 2 + 30);
		}

		if (x <= ViewState.getMapColumns() * 24
				&& x >= ViewState.getMapColumns() * 24 - 24) {
			this.posX = Game.getPosX(this) - (Game.getBoxWidth(this) / 2 + 6);
		}

		// Moves the box in 2-pixel steps until posX is over 30 and the right edge is under the map
		// width (ViewState.getMapColumns() * 24) less 30. The left clamp runs first, so for a box
		// wider than the map less 60 pixels, the right clamp decides where it ends up.
		while (Game.getPosX(this) <= 30) {
			this.posX = Game.getPosX(this) + 2;
		}

		while (Game.getPosX(this) + Game.getBoxWidth(this) >= ViewState.getMapColumns()
				* 24 - 30) {
			this.posX = Game.getPosX(this) - 2;
		}
	}

	/**
	 * Each private getter below returns its field only when the guard value it tests has the
	 * expected sign, and otherwise returns null or 0; loadImages treats a null image as not yet
	 * loaded.
	 */
	private static short[] getLookupTable() {
		return Accessors.hashConst() < 0 ? lookupTable : null;
	}

	private static Image getDarkBubbleImage() {
		return FieldGuards.hashConstant() < 0 ? darkBubbleImage : null;
	}

	private static Image getBorderImage() {
		return ViewState.guardValue() < 0 ? borderImage : null;
	}

	private static Image getLightBubbleImage() {
		return GuardedAccess.getHashKey() < 0 ? lightBubbleImage : null;
	}

	private static Image getArrowImage() {
		return FieldGuards.hashConstant() < 0 ? arrowImage : null;
	}

	/**
	 * Draws every bubble in list order, so later bubbles paint over earlier ones.
	 */
	public static void drawAll(GraphicsSurface g) {
		int i = 0;
		for (; i < Accessors.sizeOf(ScreenUtil.bubbles()); i++) {
			Bubble bubble = (Bubble) GatedCalls.elementAt(ScreenUtil.bubbles(), i);

			if (!GuardedAccess.isVisible(bubble)) {
				continue;
			}

			if (AccessHelper.getPathNames(bubble) == null) {
				continue;
			}

			// This check does not depend on the bubble, so a non-null default status hides all
			// bubbles for the frame.
			if (GuardedAccessors.getDefaultStatus() != null) {
				continue;
			}

			if (GatedCalls.isOffscreen(bubble)) {
				continue;
			}

			// Display mode 1 tiles the arrow image clipped to the box, while other modes draw a
			// filled box through applyTransform.
			if (Accessors.getDisplayMode() == 1) {
				int x = Game.getPosX(bubble);
				int y = FieldGuard.getPosY(bubble) - ViewState.getScrollY();

				GatedCalls.strokeRect(g, x, y, Game.getBoxWidth(bubble), FieldGuards.getBubbleHeight(bubble));

				// The arrow image is drawn at most four times: a second copy 70 pixels to the
				// right only for boxes wider than 70, and a lower row 30 pixels down only for
				// boxes taller than 30.
				drawTile(g, getArrowImage(), x, y, 0);

				if (Game.getBoxWidth(bubble) > 70) {
					drawTile(g, getArrowImage(), x + 70, y, 0);
				}

				if (FieldGuards.getBubbleHeight(bubble) > 30) {
					drawTile(g, getArrowImage(), x, y + 30, 0);

					if (Game.getBoxWidth(bubble) > 70) {
						drawTile(g, getArrowImage(), x + 70, y + 30,
								0);
					}
				}

				// Clips back to the whole view after each bubble drawn in this mode.
				GatedCalls.strokeRect(g, ViewState.getViewLeft(), QueryHelper.getViewTop(),
						Accessors.getScreenWidth(), ViewState.getViewHeight());
			} else {
				int y = FieldGuard.getPosY(bubble) - ViewState.getScrollY();

				// A running fade timer passes 0xFFFFFF to applyTransform; otherwise 0 is passed.
				boolean inactive = getFadeTimer(bubble) != 0;

				int h = FieldGuards.getBubbleHeight(bubble);
				int w = Game.getBoxWidth(bubble);
				int x = Game.getPosX(bubble);

				if (inactive) {
					GatedCalls.applyTransform(g, x, y, w, h, 16777215);
				} else {
					GatedCalls.applyTransform(g, x, y, w, h, 0);
				}
			}

			int j = 0;
			for (; j < AccessHelper.getPathNames(bubble).length; j++) {
				Font font;

				// The font also follows the fade timer, so the fill and the text change together.
				if (getFadeTimer(bubble) == 0) {
					font = GuardedAccessors.getFontSpecAlt();
				} else {
					font = Game.getFont();
				}

				String item = AccessHelper.getPathNames(bubble)[j];
				int x = Game.getPosX(bubble);
				// Centres the block of lines vertically: with a height of 40 and two lines, the
				// offset is 20 - 12 = 8, so the lines start at posY + 8 and posY + 20, less the
				// scroll.
				int y = FieldGuard.getPosY(bubble)
						+ (FieldGuards.getBubbleHeight(bubble) / 2 - AccessHelper.getPathNames(bubble).length * 12 / 2)
						+ j * 12 - ViewState.getScrollY();

				// Each line is drawn at the box's horizontal centre with anchor value 2.
				ScreenUtil.drawText(font, g, item, x + Game.getBoxWidth(bubble) / 2, y, 2);
			}
		}
	}

	/**
	 * Loads only images that are still null, so it can be called more than once. The arrow image
	 * is loaded only in display mode 1, the only mode in which drawAll uses it.
	 */
	public static void loadImages() {
		if (getBorderImage() == null) {
			borderImage = loadImage(MenuStrings.decodeShorts(getLookupTable(), 7, 29, 3207));
		}

		if (getLightBubbleImage() == null) {
			lightBubbleImage = loadImage(ScreenUtil.decodeChars(getLookupTable(), 36, 34, 2637));
		}

		if (getDarkBubbleImage() == null) {
			darkBubbleImage = loadImage(CommandDispatcher.xorChars(getLookupTable(), 70, 35, 2477));
		}

		if (getArrowImage() == null) {
			if (Accessors.getDisplayMode() == 1) {
				arrowImage = loadImage(GuardedAccessors.xorChars(getLookupTable(), 105, 21, 2880));
			}
		}
	}

	/**
	 * With use9slice false, draws two overlapping rectangles in colour 0 that are one pixel larger
	 * than the two coloured ones drawn inside them, then caps the corners. With use9slice true, it
	 * tiles a 10-pixel bubble skin chosen by style.
	 */
	public static void drawFrame(GraphicsSurface g, int x, int y, int w, int h, int style, boolean use9slice) {
		if (!use9slice) {
			Game.setColor(g, 0);
			GuardedAccessors.drawRect(g, x + 6, y, w - 12 + 1, h);
			GuardedAccessors.drawRect(g, x, y + 6, w, h - 12 + 1);

			Game.setColor(g, style);
			GuardedAccessors.drawRect(g, x + 6, y + 1, w - 12, h - 2);
			GuardedAccessors.drawRect(g, x + 1, y + 6, w - 2, h - 12);

			// Uses the same 7x6 corner piece for all four corners, with transform codes 0, 2, 6
			// and 3.
			drawRegion(g, getBorderImage(), 0, 0, 7, 6,
					0, x, y, 0);

			drawRegion(g, getBorderImage(), 0, 0, 7, 6,
					2, x + w - 7, y, 0);

			drawRegion(g, getBorderImage(), 0, 0, 7, 6,
					6, x, y + h - 7, 0);

			drawRegion(g, getBorderImage(), 0, 0, 7, 6,
					3, x + w - 7, y + h - 6,
					0);
		} else {
			// Style 1 selects the dark skin and any other value selects the light one; the skin is
			// a column of 10-pixel pieces read at these source y offsets: 0 top-left, 10 top, 20
			// top-right, 30 left, 40 right, 50 bottom-left, 60 bottom, 70 bottom-right.
			Image bubble = style == 1 ? getDarkBubbleImage() : getLightBubbleImage();

			drawRegion(g, bubble, 0, 0, 10, 10, 0, x, y, 0);

			drawRegion(g, bubble, 0, 20, 10, 10, 0, x + w - 10, y, 0);

			drawRegion(g, bubble, 0, 50, 10, 10, 0, x, y
					+ h - 10, 0);

			drawRegion(g, bubble, 0, 70, 10, 10, 0, x + w
					- 10, y + h - 10, 0);

			// Edge tile counts are rounded up: a width of 85 leaves 65, which needs 7 tiles, and
			// the last tile runs 5 pixels into the corner.
			int xi = ((w - 20) % 10 == 0) ? (w - 20) / 10 : (w - 20) / 10 + 1;

			int yi = ((h - 20) % 10 == 0) ? (h - 20) / 10 : (h - 20) / 10 + 1;

			// top
			for (int k = 0; k < xi; k++) {
				drawRegion(g, bubble, 0, 10, 10, 10, 0, x
						+ 10 + k * 10, y, 0);
			}

			// left
			for (int k = 0; k < yi; k++) {
				drawRegion(g, bubble, 0, 30, 10, 10, 0, x,
						y + 10 + k * 10, 0);
			}

			// bottom
			for (int k = 0; k < xi; k++) {
				drawRegion(g, bubble, 0, 60, 10, 10, 0, x
						+ 10 + k * 10, y + h - 10, 0);
			}

			// right
			for (int k = 0; k < yi; k++) {
				drawRegion(g, bubble, 0, 40, 10, 10, 0, x
						+ w - 10, y + 10 + k * 10, 0);
			}

			// Uses a fixed RGB fill for each style, drawn over the area inside the 10-pixel
			// border.
			int fillColor = style == 1 ? 12052656 : 16770503;

			Game.setColor(g, fillColor);

			GuardedAccessors.drawRect(g, x + 10, y + 10, w - 20, h - 20);
		}
	}

	/**
	 * Casts the name to String and loads it through ImageHelper when Game.getHashKey() is at most
	 * 0; otherwise returns null.
	 */
	private static Image loadImage(Object file) {
		return Game.getHashKey() <= 0 ? ImageHelper.loadImage((String) file) : null;
	}

	/**
	 * Appends to the shared list, so the newest bubble is drawn last and ends up on top.
	 */
	public static void addBubble(Bubble bubble) {
		QueryHelper.addElement(ScreenUtil.bubbles(), bubble);
	}

	private static int getFadeTimer(Bubble bubble) {
		return GatedCalls.guardValue() < 0 ? ((Bubble) bubble).fadeTimer : 0;
	}

	// (Mended: it tested the guard for >= 0, which this guard never is, so the step read 0 and a
	// hidden bubble never came back.)
	private static int getAnimStep(Bubble bubble) {
		return GuardedAccess.getHashKey() < 0 ? ((Bubble) bubble).animStep : 0;
	}

	private static int getMarginOffset(Bubble bubble) {
		return FieldGuard.guardValue() <= 0 ? ((Bubble) bubble).marginOffset : 0;
	}

	// srcX and anchor are not passed on; both are always drawn as 0
	private static void drawRegion(GraphicsSurface g, Object img, int srcX, int srcY, int w, int h, int transform, int dx, int dy, int anchor) {
		// Draws nothing unless LayoutAccess.hashKey() is negative.
		if (LayoutAccess.hashKey() < 0) {
			((GraphicsSurface) g).drawRegion(
					((Image) img), 0, srcY, w, h, transform,
					dx, dy, 0);
		}
	}

	/**
	 * Draws the whole image with its top-left at dx, dy, and only when the guard value is
	 * positive.
	 */
	private static void drawTile(GraphicsSurface g, Object img, int dx, int dy, int anchor) {
		//anchor not used
		if (GuardedAccessors.guardValue() > 0) {
			((GraphicsSurface) g).drawImage(((Image) img),
					dx, dy, 0);
		}
	}

	/**
	 * For each bubble, recomputes offscreen, advances the fade timer, and updates visibility for
	 * highlighted bubbles.
	 */
	public static void updateAll() {
		for (int i = 0; i < Accessors.sizeOf(ScreenUtil.bubbles()); i++) {
			Bubble bubble = (Bubble) GatedCalls.elementAt(ScreenUtil.bubbles(), i);
			update(bubble);
		}
	}

	/**
	 * What updateAll does for one bubble: recomputes offscreen, advances the fade timer, and
	 * updates visibility when the bubble is highlighted.
	 */
	public static void update(Bubble bubble) {
		{
			// When the player's style has state 0, the bubble is offscreen once its box lies fully
			// outside the view rectangle: from viewLeft to viewLeft plus the screen width, and
			// from viewTop to viewTop plus the view height.
			if (GuardedAccessors.getStyle(ScreenUtil.getPlayer()) != null
					&& CommandDispatcher.getState(GuardedAccessors.getStyle(ScreenUtil.getPlayer())) == 0) {
				if ((Game.getPosX(bubble) + Game.getBoxWidth(bubble) < ViewState.getViewLeft()
						|| Game.getPosX(bubble) > Accessors.getScreenWidth()
								+ ViewState.getViewLeft()
						|| FieldGuard.getPosY(bubble) + FieldGuards.getBubbleHeight(bubble) < QueryHelper.getViewTop()
						|| FieldGuard.getPosY(bubble) > ViewState.getViewHeight()
								+ QueryHelper.getViewTop())) {
					bubble.offscreen = true;
				} else {
					bubble.offscreen = false;
				}
			}

			// Otherwise the horizontal test uses the player instead: with the player at x = 500, a
			// box centred at 620 is more than 100 pixels away and is marked offscreen. The
			// vertical test is the same as above.
			if (GuardedAccessors.getStyle(ScreenUtil.getPlayer()) == null
					|| (GuardedAccessors.getStyle(ScreenUtil.getPlayer()) != null
							&& CommandDispatcher.getState(GuardedAccessors.getStyle(ScreenUtil.getPlayer())) != 0)) {
				if ((Game.getPosX(bubble) + (Game.getBoxWidth(bubble) / 2) < Game.getX(ScreenUtil.getPlayer()) - 100
						|| Game.getPosX(bubble) + (Game.getBoxWidth(bubble) / 2) > Game.getX(ScreenUtil.getPlayer()) + 100)
						|| FieldGuard.getPosY(bubble) + FieldGuards.getBubbleHeight(bubble) < QueryHelper.getViewTop()
						|| FieldGuard.getPosY(bubble) > ViewState.getViewHeight() + QueryHelper.getViewTop()) {
					bubble.offscreen = true;
				} else {
					bubble.offscreen = false;
				}
			}

			if (getFadeTimer(bubble) > 0) {
				bubble.fadeTimer = getFadeTimer(bubble) - 1;

				// The button's view is refreshed once, on the pass where the timer reaches 0.
				if (getFadeTimer(bubble) == 0) {
					if (LayoutAccess.getButton(bubble) != null) {
						GuardedAccessors.refreshView(LayoutAccess.getButton(bubble));
					}
				}
			}

			// Only highlighted bubbles change visibility here. When the style has state 0, its
			// mode decides: 0 and 2 to 5 hide the bubble, 1 shows it, and 6 or more leave it
			// unchanged.
			if (ScreenUtil.guardHash() >= 0 ? ((Bubble) bubble).highlighted : false) {
				if (GuardedAccessors.getStyle(ScreenUtil.getPlayer()) != null) {
					if (CommandDispatcher.getState(GuardedAccessors.getStyle(ScreenUtil.getPlayer())) == 0) {
						if (GuardedAccessors.getMode(GuardedAccessors.getStyle(ScreenUtil
								.getPlayer())) == 0) {
							bubble.visible = false;
						}

						if (GuardedAccessors.getMode(GuardedAccessors.getStyle(ScreenUtil
								.getPlayer())) == 1) {
							bubble.visible = true;
						}

						if (GuardedAccessors.getMode(GuardedAccessors.getStyle(ScreenUtil
								.getPlayer())) > 1
								&& GuardedAccessors.getMode(GuardedAccessors.getStyle(ScreenUtil
										.getPlayer())) < 6) {
							bubble.visible = false;
						}
					} else {
						// Any other state counts up while the bubble is hidden and shows it on the
						// 50th pass.
						if (!GuardedAccess.isVisible(bubble)) {
							bubble.animStep = getAnimStep(bubble) + 1;

							if (getAnimStep(bubble) == 50) {
								bubble.visible = true;
								bubble.animStep = 0;
							}
						}
					}
				} else {
					if (!GuardedAccess.isVisible(bubble)) {
						// With no style, target selection is also turned off while the count runs
						// and turned back on when the bubble reappears.
						TargetSelector.canSelect = false;

						bubble.animStep = getAnimStep(bubble) + 1;

						if (getAnimStep(bubble) == 50) {
							bubble.visible = true;
							bubble.animStep = 0;
							TargetSelector.canSelect = true;
						}
					}
				}
			}
		}
	}

	public final void resetFadeTimer() {
		// Sets the timer to 10 updateAll passes.
		this.fadeTimer = 10;
	}

	public final void setLines(String[] lines, int x, int y) {
		this.minWidth = 0;

		for (int i = 0; i < lines.length; i++) {
			if (LayoutAccess.getLineHeight(this) < Accessors.stringWidth(FieldGuards.getFont(), lines[i])) {
				this.minWidth = Accessors.stringWidth(FieldGuards.getFont(), lines[i]);
			}
		}

		this.minWidth = LayoutAccess.getLineHeight(this) + 20;

		// The lines are stored as given and are not re-wrapped, unlike in the constructor; the
		// layout steps below match the constructor's.
		this.lines = lines;
		this.marginOffset = 7;
		this.posX = x - LayoutAccess.getLineHeight(this) / 2 - 1;
		this.posY = y - 15 + getMarginOffset(this) - AccessHelper.getPathNames(this).length * 12
				- 10;

		this.boxWidth = LayoutAccess.getLineHeight(this) + 2;
		this.boxHeight = (AccessHelper.getPathNames(this).length + 1) * 12 + 1;

		while (Game.getBoxWidth(this) % 10 != 0) {
			this.boxWidth = Game.getBoxWidth(this) + 1;
		}

		while (FieldGuards.getBubbleHeight(this) % 10 != 0) {
			this.boxHeight = FieldGuards.getBubbleHeight(this) + 1;
		}

		if (x >= 0 && x <= 24) {
			this.posX = Game.getPosX(this) + (Game.getBoxWidth(this) / 2 + 30);
		}

		if (x <= ViewState.getMapColumns() * 24
				&& x >= ViewState.getMapColumns() * 24 - 24) {
			this.posX = Game.getPosX(this) - (Game.getBoxWidth(this) / 2 + 6);
		}

		while (Game.getPosX(this) <= 30) {
			this.posX = Game.getPosX(this) + 2;
		}

		while (Game.getPosX(this) + Game.getBoxWidth(this) >= ViewState.getMapColumns()
				* 24 - 30) {
			this.posX = Game.getPosX(this) - 2;
		}
	}

}
