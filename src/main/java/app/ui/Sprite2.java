/*
 * Holds an image with a level and a frame position, plus static drawing helpers that forward to
 * GraphicsSurface only when GuardedAccess2.mode() is positive.
 */
package app.ui;

import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import javax.microedition.lcdui.Image;

public final class Sprite2 {
	public Image image;
	public int level;
	public int frameX;
	public int frameY;
	public int currentFrame, nextFrame;

	/**
	 * The frame position starts at 0,0.
	 */
	public Sprite2(Image img, int level) {
		this.image = img;
		this.level = level;
		this.frameX = 0;
		this.frameY = 0;
	}

	/** 1 for a frame with no image, which is not drawn; 0 otherwise. */
	public static int getMode(Image img) {
		return img == null ? 1 : 0;
	}

	public static void drawRegion(GraphicsSurface g, Image img, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
		if (GuardedAccess2.mode() > 0)
			g.drawRegion(img, srcX, srcY, width, height, transform, x, y, anchor);
	}

	/**
	 * The argument is cast to Image, so any other type throws ClassCastException; returns 0 when
	 * Accessors.mode() is positive.
	 */
	public static int getImageSize(Object g) {
		return (Accessors.mode() <= 0) ? GraphicsSurface
				.scaledHeight((Image) g) : 0;
	}

	public static void drawImage(
			GraphicsSurface g, Object img, int imgW, int x, int y,
			int w, int h, int srcX, int srcY, int anchor) {
		if (GuardedAccess2.mode() > 0)
			g.drawImageSlice((Image) img,
					x, y, w, h, srcX, srcY, anchor);
	}
}
