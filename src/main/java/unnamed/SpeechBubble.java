/*
 * Lays out, updates and draws the speech bubbles held in the shared list from
 * BitWriter.getBubbles(). A bubble is sized and placed either by the constructor, from raw text
 * wrapped to the bubble width, or by setLines, from prepared lines. Both round the frame width
 * (textX) and height up to multiples of 10 and push x back inside the map edges. Each tick,
 * updateAll sets offscreen, counts down delay and toggles mirrored; drawAll then paints every
 * listed bubble that is mirrored, has lines, is not offscreen and has no modal open. loadImages
 * fills the image fields used by drawFrame, and most private getters return their field only when
 * a guard check passes, otherwise null or 0.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class SpeechBubble {
	/**
	 * Filled once by the static initializer, and only when guardValue() is non-negative; otherwise
	 * it stays null.
	 */
	public static BoundedVector decodedText;
	private static Image bubbleImage;
	private static Image shadowImage;
	private static Image cornerImage;
	private static Image borderImage;
	/**
	 * Holds back-to-back slices that the decode calls read by offset and length: 0–6, 7–35, 36–69,
	 * 70–104 and 105–125, each with its own key.
	 */
	private static final short[] encodedChars = { 2250, 2284, 2259, 2252, 2249, 2252, 2255, 2680, 2618, 2614, 2622,
			2617, 2590, 2618, 2614, 2608, 2610, 2680, 2618, 2606, 2563, 2610, 2607, 2595, 2594, 2597, 2610, 2661, 2611,
			2613, 2611, 2660, 2681, 2599, 2617, 2608, 2436, 2502, 2506, 2498, 2501, 2530, 2502, 2506, 2508, 2510, 2436,
			2502, 2514, 2559, 2510, 2515, 2527, 2526, 2521, 2510, 2457, 2511, 2498, 2502, 2508, 2555, 2500, 2523, 2526,
			2523, 2437, 2523, 2501, 2508, 2803, 2737, 2749, 2741, 2738, 2709, 2737, 2749, 2747, 2745, 2803, 2737, 2725,
			2696, 2745, 2724, 2728, 2729, 2734, 2745, 2798, 2744, 2741, 2737, 2747, 2700, 2739, 2732, 2729, 2732, 2798,
			2802, 2732, 2738, 2747, 928, 994, 1006, 998, 993, 966, 994, 1006, 1000, 1002, 928, 1023, 992, 1021, 1019,
			1006, 995, 929, 1023, 993, 1000 };
	public int width;
	public String lines[];
	public int x;
	public int y;
	/**
	 * Holds the drawn frame width: width + 2, rounded up to a multiple of 10.
	 */
	public int textX;
	public int height;
	/**
	 * updateAll toggles mirrored only for bubbles where this is true.
	 */
	public boolean active = false;
	/**
	 * drawAll draws a bubble only while this is true.
	 */
	public boolean mirrored;
	public boolean offscreen;
	/**
	 * Added to y through getPadding, which yields 0 when its guard fails.
	 */
	private int margin;
	/**
	 * Counts updateAll ticks while the bubble is hidden; at 50 the bubble shows again and the
	 * count resets.
	 */
	private int timer = 0;
	public HudElement target;
	/**
	 * Ticks left; while it is nonzero the bubble is drawn in white with the alternate font, and
	 * reaching zero releases the target.
	 */
	int delay;

	public SpeechBubble(String text, int x, int y) {
		mirrored = true;
		offscreen = false;
		// Width is 100, or 60 for text under 10 characters; a 128-pixel screen overrides both with
		// 128.
		width = 100;
		if (GameAccessor.textLength(text) < 10)
			width = 60;
		if (BitWriter.getScreenWidth() == 128)
			width = 128;
		// Subtracting 10 leaves about 5 px of room on each side of the wrapped text.
		lines = StateAccessors.wrapText(AppContext.getTextFont(), text, StateAccessors.getWidth(this) - 10);
		margin = 7;
		this.x = x - StateAccessors.getWidth(this) / 2 - 1;
		// Example: y=200, margin 7, two lines gives 200-15+7-24-10 = 158, so the bubble sits above
		// the speaker.
		this.y = y - 15 + getPadding(this) - GameAccessors.getLines(this).length * 12 - 10;
		// Example: width 100 gives 102, which the loop below rounds to 110.
		textX = StateAccessors.getWidth(this) + 2;
		// Example: two lines gives (2+1)*12+1 = 37, which the loop below rounds to 40.
		height = (GameAccessors.getLines(this).length + 1) * 12 + 1;
		while (StateAccessors.getTextX(this) % 10 != 0) // round up to the 10px frame tiles
			textX = StateAccessors.getTextX(this) + 1;
		while (ArrayUtil.getHeight(this) % 10 != 0) // round up to the 10px frame tiles
			height = ArrayUtil.getHeight(this) + 1;
		// A speaker in the first 24-px map tile gets the bubble shifted right by half the frame
		// plus 30.
		if (x >= 0 && x <= 24) {
			this.x = ArrayUtil.getX(this) + (StateAccessors.getTextX(this) / 2 + 30);
		}
		// A speaker in the last map tile gets the bubble shifted left by half the frame plus 6.
		if (x <= ArrayUtil.getMapWidth() * 24 && x >= ArrayUtil.getMapWidth() * 24 - 24) {
			this.x = ArrayUtil.getX(this) - (StateAccessors.getTextX(this) / 2 + 6);
		}
		// Steps of 2 px keep the frame more than 30 px from the left map edge and 30 px short of
		// the right edge.
		while (ArrayUtil.getX(this) <= 30) {
			this.x = ArrayUtil.getX(this) + 2;
		}
		while (ArrayUtil.getX(this) + StateAccessors.getTextX(this) >= ArrayUtil.getMapWidth() * 24 - 30) {
			this.x = ArrayUtil.getX(this) - 2;
		}

	}

	/**
	 * Needs at least two lines, because only lines[0] and lines[1] are measured; the rest of the
	 * layout matches the constructor.
	 */
	public void setLines(String lines[], int ex, int ey) {
		width = 0;
		for (int i = 0; i < 2; i++) {
			if (StateAccessors.getWidth(this) < GuardedAccessors.stringWidth(AppContext.getTextFont(), lines[i]))
				width = GuardedAccessors.stringWidth(AppContext.getTextFont(), lines[i]);
		}
		// Adds 20 px to the widest measured line for the frame margins.
		width = StateAccessors.getWidth(this) + 20;
		this.lines = lines;
		margin = 7;
		x = ex - StateAccessors.getWidth(this) / 2 - 1;
		y = ey - 15 + getPadding(this) - GameAccessors.getLines(this).length * 12 - 10;
		textX = StateAccessors.getWidth(this) + 2;
		height = (GameAccessors.getLines(this).length + 1) * 12 + 1;
		while (StateAccessors.getTextX(this) % 10 != 0) // round up to the 10px frame tiles
			textX = StateAccessors.getTextX(this) + 1;
		while (ArrayUtil.getHeight(this) % 10 != 0) // round up to the 10px frame tiles
			height = ArrayUtil.getHeight(this) + 1;
		if (ex >= 0 && ex <= 24) {
			x = ArrayUtil.getX(this) + (StateAccessors.getTextX(this) / 2 + 30);
		}
		if (ex <= ArrayUtil.getMapWidth() * 24 && ex >= ArrayUtil.getMapWidth() * 24 - 24) {
			x = ArrayUtil.getX(this) - (StateAccessors.getTextX(this) / 2 + 6);
		}
		while (ArrayUtil.getX(this) <= 30) {
			x = ArrayUtil.getX(this) + 2;
		}
		while (ArrayUtil.getX(this) + StateAccessors.getTextX(this) >= ArrayUtil.getMapWidth() * 24 - 30) {
			x = ArrayUtil.getX(this) - 2;
		}
	}

	static {
		// setup runs before guardValue is read, so the decode below depends on it.
		GuardedAccessors.setup(52);
		if (GuardedAccessors.guardValue() >= 0) {
			decodedText = new BoundedVector(BitWriter.decode(getEncodedChars(), 0, 7, 2236));
		}
	}

	/**
	 * Loads each image only when its getter reports null; the shadow image is loaded only in
	 * render mode 1.
	 */
	public static void loadImages() {
		if (getBubbleImage() == null)
			bubbleImage = loadImage(AppContext.decode(getEncodedChars(), 7, 29, 2647));
		if (getCornerImage() == null)
			cornerImage = loadImage(ArrayUtil.decode(getEncodedChars(), 36, 34, 2475));
		if (getBorderImage() == null)
			borderImage = loadImage(XorStringDecoder.decode(getEncodedChars(), 70, 35, 2780));
		if (getShadowImage() == null && AppContext.getRenderMode() == 1)
			shadowImage = loadImage(GuardedAccessors.decode(getEncodedChars(), 105, 21, 911));
	}

	/**
	 * Returns null without loading when hashKey() is negative.
	 */
	private static Image loadImage(Object filename) {
		if (StateAccessors.hashKey() >= 0)
			return GameUtil.loadImageSafe((String) filename);
		return null;
	}

	public static void addToList(SpeechBubble b) {
		GuardedAccessors.addElementTo(BitWriter.getBubbles(), b);
	}

	public static void drawAll(CanvasHelper g) {

		for (int i = 0; i < GameAccessor.vectorSize(BitWriter.getBubbles()); i++) {
			SpeechBubble b;
			if (ArrayUtil.isMirrored(b = (SpeechBubble) ArrayUtil.elementAt(BitWriter.getBubbles(), i)) && GameAccessors.getLines(b) != null && ArrayUtil.getModal() == null && !GameAccessor.isOffscreen(b)) {
				// Render mode 1 covers the frame with up to four copies of the shadow image, at
				// offsets 70 px across and 30 px down, and the clip trims any overhang; a 110x40
				// frame uses all four copies.
				if (AppContext.getRenderMode() == 1) {
					int xdraw = ArrayUtil.getX(b);
					// Subtracting the camera offset turns the world y into a screen y.
					int ydraw = AppContext.getY(b) - GuardedAccessors.getCameraOffsetY();

					GuardedAccessors.setClip(g, xdraw, ydraw, StateAccessors.getTextX(b), ArrayUtil.getHeight(b)); // clip to the bubble
					drawImageAt(g, getShadowImage(), xdraw, ydraw, 0);
					if (StateAccessors.getTextX(b) > 70)
						drawImageAt(g, getShadowImage(), xdraw + 70, ydraw, 0);
					if (ArrayUtil.getHeight(b) > 30) {
						drawImageAt(g, getShadowImage(), xdraw, ydraw + 30, 0);
						if (StateAccessors.getTextX(b) > 70) {
							drawImageAt(g, getShadowImage(), xdraw + 70, ydraw + 30, 0);
						}

					}
					// Resets the clip so later drawing is not confined to this bubble.
					GuardedAccessors.setClip(g, AppContext.getViewX(), StateAccessors.getViewY(), BitWriter.getScreenWidth(), GameAccessor.getScreenHeight()); // restore the viewport clip

				} else {
					// draw background
					int x = ArrayUtil.getX(b);
					int y = AppContext.getY(b) - GuardedAccessors.getCameraOffsetY();
					int width = StateAccessors.getTextX(b);
					int height = ArrayUtil.getHeight(b);
					// A nonzero delay selects a white box and the alternate font; zero selects
					// black and the default font.
					boolean hasDelay = getDelay(b) == 0 ? false : true;
					if (hasDelay == true)
						AppContext.drawBox(g, x, y, width, height, (0xFF)<<16|(0xFF)<<8|0xFF);
					else
						AppContext.drawBox(g, x, y, width, height, 0x00);
				}
				// draw text
				for (int j = 0; j < GameAccessors.getLines(b).length; j++) {
					BitmapFont f;
					if (getDelay(b) == 0)
						f = GuardedAccessors.getFont();
					else
						f = ArrayUtil.getAlternateFont();
					String text = GameAccessors.getLines(b)[j];
					int x = ArrayUtil.getX(b);
					// Centres the text block vertically: with height 40 and two lines, 40/2 - 24/2
					// = 8, so the lines sit at y+8 and y+20.
					int y = AppContext.getY(b) + (ArrayUtil.getHeight(b) / 2 - GameAccessors.getLines(b).length * 12 / 2) + j * 12;
					// Passes the frame's horizontal centre as the x position.
					GameAccessor.drawString(f, g, text, x + StateAccessors.getTextX(b) / 2, y - GuardedAccessors.getCameraOffsetY(), 2);
				}
			}
		}
	}

	private static Image getShadowImage() {
		if (AppContext.guardLevel() >= 0)
			return shadowImage;
		return null;
	}

	private static void drawImageAt(CanvasHelper g, Object image, int xd, int yd, int anchor) {
		if (GuardedAccessors.guardValue() >= 0)
			g.drawImage((Image) image, xd, yd, 0);
		else {
			return;
		}
	}

	private static short[] getEncodedChars() {
		if (GuardedAccessors.guardValue() > 0)
			return encodedChars;
		return null;
	}

	public static void updateAll() {
		for (int i = 0; i < GameAccessor.vectorSize(BitWriter.getBubbles()); i++) {
			// if char is inside viewport
			SpeechBubble b = (SpeechBubble) ArrayUtil.elementAt(BitWriter.getBubbles(), i);
			// When the camera target's linked object exists with mode 0, a bubble is on screen if
			// its rectangle overlaps the viewport at all.
			if (ArrayUtil.getLinkedObject(GuardedAccessors.getCameraTarget()) != null && StateAccessors.getMode(ArrayUtil.getLinkedObject(GuardedAccessors.getCameraTarget())) == 0) {
				if (ArrayUtil.getX(b) + StateAccessors.getTextX(b) >= AppContext.getViewX() &&
						ArrayUtil.getX(b) <= BitWriter.getScreenWidth() + AppContext.getViewX() &&
						AppContext.getY(b) + ArrayUtil.getHeight(b) >= StateAccessors.getViewY() &&
						AppContext.getY(b) <= GameAccessor.getScreenHeight() + StateAccessors.getViewY()) {
					b.offscreen = false;
				} else {
					b.offscreen = true;
				}
			}
			// In every other case, the horizontal test is whether the bubble's centre lies within
			// 100 px of the camera target's x.
			if (ArrayUtil.getLinkedObject(GuardedAccessors.getCameraTarget()) == null || ArrayUtil.getLinkedObject(GuardedAccessors.getCameraTarget()) != null && StateAccessors.getMode(ArrayUtil.getLinkedObject(GuardedAccessors.getCameraTarget())) != 0) {
				if (ArrayUtil.getX(b) + StateAccessors.getTextX(b) / 2 >= GuardedAccessors.getPositionX(GuardedAccessors.getCameraTarget()) - 100 &&
						ArrayUtil.getX(b) + StateAccessors.getTextX(b) / 2 <= GuardedAccessors.getPositionX(GuardedAccessors.getCameraTarget()) + 100 &&
						AppContext.getY(b) + ArrayUtil.getHeight(b) >= StateAccessors.getViewY() &&
						AppContext.getY(b) <= GameAccessor.getScreenHeight() + StateAccessors.getViewY()) {
					b.offscreen = false;
				} else {
					b.offscreen = true;
				}
			}
			if (getDelay(b) > 0) {
				// The release fires only on the tick where delay goes from 1 to 0.
				b.delay = getDelay(b) - 1;
				if (getDelay(b) == 0 && AppContext.getTarget(b) != null) {
					AppContext.release(AppContext.getTarget(b));
				}
			}

			// Toggling runs only when getGateHash() <= 0 and the bubble is active.
			if (GameAccessors.getGateHash() <= 0 && b.active) {
				if (ArrayUtil.getLinkedObject(GuardedAccessors.getCameraTarget()) != null) {

					if (StateAccessors.getMode(ArrayUtil.getLinkedObject(GuardedAccessors.getCameraTarget())) == 0) {

						// States 0 and 2–5 hide the bubble and state 1 shows it; any other state
						// leaves it unchanged.
						if (GameAccessors.getState(ArrayUtil.getLinkedObject(GuardedAccessors.getCameraTarget())) == 0) {
							b.mirrored = false;
						}
						if (GameAccessors.getState(ArrayUtil.getLinkedObject(GuardedAccessors.getCameraTarget())) == 1) {
							b.mirrored = true;
						}
						if (GameAccessors.getState(ArrayUtil.getLinkedObject(GuardedAccessors.getCameraTarget())) > 1 && GameAccessors.getState(ArrayUtil.getLinkedObject(GuardedAccessors.getCameraTarget())) < 6) {
							b.mirrored = false;
						}
					} else {
						// Outside mode 0, a hidden bubble shows again after 50 ticks.
						if (!ArrayUtil.isMirrored(b)) {
							b.timer = getTimer(b) + 1;
							if (getTimer(b) == 50) {
								b.mirrored = true;
								b.timer = 0;
							}
						}
					}
				} else {
					if (!ArrayUtil.isMirrored(b)) {
						// reversed stays false while a hidden bubble waits and becomes true on the
						// tick it shows again.
						SequenceController.reversed = false;
						b.timer = getTimer(b) + 1;
						if (getTimer(b) == 50) {
							b.mirrored = true;
							b.timer = 0;
							SequenceController.reversed = true;

						}
					}
				}
			}
		}
	}

	/**
	 * Returns 0 when hashKey() is not positive, so the 50-tick count cannot advance past 1.
	 */
	private static int getTimer(SpeechBubble b) {
		if (StateAccessors.hashKey() > 0)
			return b.timer;
		return 0;
	}

	private static int getPadding(SpeechBubble b) {
		if (GuardedAccessors.guardValue() > 0)
			return b.margin;
		return 0;
	}

	private static Image getBubbleImage() {
		if (ArrayUtil.guardFlag() < 0)
			return bubbleImage;
		return null;
	}

	private static Image getBorderImage() {
		if (GameAccessors.getGateHash() <= 0)
			return borderImage;
		return null;
	}

	private static Image getCornerImage() {
		if (BitWriter.guardState() >= 0)
			return cornerImage;
		return null;
	}

	private static int getDelay(SpeechBubble b) {
		if (GuardedAccessors.guardValue() > 0)
			return b.delay;
		return 0;
	}

	/**
	 * With flag false, draws a rounded box filled with the colour type; with flag true, draws a
	 * tiled 10-px frame.
	 */
	public static void drawFrame(CanvasHelper g, int x, int y, int width, int height, int type, boolean flag) {

		if (!flag) {
			StateAccessors.setColor(g, 0x00);
			// The two overlapping rectangles form a black cross that leaves 6-px corners empty for
			// the corner images; the inner pair, inset by 1, fills the inside with type.
			BitWriter.fillRect(g, x + 6, y, width - 6 - 6 + 1, height);
			BitWriter.fillRect(g, x, y + 6, width, height - 6 - 6 + 1);
			StateAccessors.setColor(g, type);
			BitWriter.fillRect(g, x + 6, y + 1, width - 6 - 6, height - 2);
			BitWriter.fillRect(g, x + 1, y + 6, width - 2, height - 6 - 6);
			int half = 7;
			// top left
			drawImagePart(g, getBubbleImage(), 0, 0, half, half - 1, 0, x, y, 0);
			// top right
			drawImagePart(g, getBubbleImage(), 0, 0, half, half - 1, 2, x + width - half, y, 0);
			// bottom left
			drawImagePart(g, getBubbleImage(), 0, 0, half, half - 1, 6, x, y + height - half, 0);
			// bottom right
			drawImagePart(g, getBubbleImage(), 0, 0, half, half - 1, 3, x + width - half, y + height - half + 1, 0);
		} else {
			// type 1 picks the border image and a tan fill; any other type picks the corner image
			// and a lighter fill.
			final Image image;
			if (type == 1)
				image = getBorderImage();
			else
				image = getCornerImage();
			final int imagewidth = 10;
			final int imageheight = 10;

			int xPos = x;
			int yPos = y;

			// the image is a column of 10x10 tiles: corners and sides
			// draw top left corner
			drawImagePart(g, image, 0, 0, imagewidth, imageheight, 0, xPos, yPos, 0);
			// draw top right corner
			drawImagePart(g, image, 0, 20, imagewidth, imageheight, 0, xPos + width - imagewidth, yPos, 0);
			// draw bottom left corner
			drawImagePart(g, image, 0, 50, imagewidth, imageheight, 0, xPos, yPos + height - imageheight, 0);
			// draw bottom right corner
			drawImagePart(g, image, 0, 70, imagewidth, imageheight, 0, xPos + width - imagewidth, yPos + height - imageheight, 0);
			// Computes ceil((width-20)/10) edge tiles: width 110 gives 9, and width 115 gives 10,
			// with the last tile overlapping the right corner.
			int counter;
			if ((width - imagewidth * 2) % imagewidth == 0)
				counter = (width - imagewidth * 2) / imagewidth;
			else
				counter = (width - imagewidth * 2) / imagewidth + 1;
			int vcounter;
			if ((height - imageheight * 2) % imageheight == 0)
				vcounter = (height - imageheight * 2) / imageheight;
			else
				vcounter = (height - imageheight * 2) / imageheight + 1;
			for (int i = 0; i < counter; ++i) {
				// top
				drawImagePart(g, image, 0, 10, imagewidth, imageheight, 0, i * imagewidth + xPos + imagewidth, yPos, 0);
			}
			for (int i = 0; i < vcounter; ++i) {
				// left
				drawImagePart(g, image, 0, 30, imagewidth, imageheight, 0, xPos, yPos + imageheight + i * imageheight, 0);
			}
			for (int i = 0; i < counter; ++i) {
				// bottom
				drawImagePart(g, image, 0, 60, imagewidth, imageheight, 0, i * imagewidth + (xPos + imageheight), yPos + height - imageheight, 0);

			}
			for (int i = 0; i < vcounter; ++i) {
				// right
				drawImagePart(g, image, 0, 40, imagewidth, imageheight, 0, xPos + width - imagewidth, i * imageheight + (yPos + imageheight), 0);

			}
			final int color;
			if (type == 1)
				color = 12052656;
			else
				color = 0x00FFE5C7;
			StateAccessors.setColor(g, color);
			// Fills the inside last, leaving the 10-px tile border uncovered.
			BitWriter.fillRect(g, xPos + imagewidth, yPos + imageheight, width - imagewidth * 2, height - imageheight * 2);


		}
	}

	/**
	 * Draws only when guardFlag() is negative; the source x is always 0, so y alone selects the
	 * 10-px tile row.
	 */
	private static void drawImagePart(CanvasHelper g, Object image, int x, int y, int width, int height, int transform, int xd, int yd, int anchor) {
		if (ArrayUtil.guardFlag() >= 0)
			return;
		g.drawRegion((Image) image, 0, y, width, height, transform, xd, yd, 0);
	}

}
