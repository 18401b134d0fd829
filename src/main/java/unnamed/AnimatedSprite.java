/*
 * Holds an image with a frame count and a frame counter pair, and draws it through CanvasHelper
 * either whole or as one frame region. Both draw paths read the image back through
 * ErrorLog.imageOf rather than the field. On every 1000th game frame they also rewrite
 * currentFrame and frameTimer from ErrorLog.frameCountOf.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class AnimatedSprite {

	public Image	image;
	public int			frameCount;
	public int			currentFrame;
	public int			frameTimer;

	public AnimatedSprite(Image image, int frameCount) {
		this.image = image;
		this.frameCount = frameCount;
		this.currentFrame = 0;
		this.frameTimer = 0;
	}

	/**
	 * Forwards to CanvasHelper.drawImage only when ArrayUtil.drawFlag() is negative; otherwise
	 * nothing is drawn.
	 */
	private static void drawImage(CanvasHelper g, Object args1, int args2,
			int args3, int args4, int args5, int args6, int args7, int args8) {
		if (ArrayUtil.drawFlag() < 0) {
			((CanvasHelper) g).drawImage((Image) args1, args2, args3, args4,
					args5, args6, args7, args8);
			return;
		}
	}

	/**
	 * Yields 0 unless ErrorLog.imageFlag() is zero or less, in which case it returns the image's
	 * real width.
	 */
	private static int imageWidth(Object args1) {
		int width = 0;
		if (ErrorLog.imageFlag() <= 0) {
			width = CanvasHelper.getImageWidth(
					(Image) args1);
		}
		return width;
	}

	public final void draw(CanvasHelper g, int x, int y, int w, int h) {
		// The source region starts at x 0 and spans the full image width and height, with height 0
		// when imageFlag is positive; x, y, w and h fill the remaining drawImage arguments.
		drawImage(
				g,
				ErrorLog
						.imageOf(this),
				0,
				imageWidth(ErrorLog
						.imageOf(this)),
				ErrorLog.imageFlag() > 0 ? 0
						: CanvasHelper
								.getImageHeight(ErrorLog
										.imageOf(this)), x, y, w, h);

		// True on frames 0, 1000, 2000 and so on; currentFrame becomes one past frameCountOf and
		// frameTimer equals it.
		if ((GameAccessor.getFrameCount()
				% 1000) == 0) {
			currentFrame = ErrorLog.frameCountOf(this) + 1;
			frameTimer = ErrorLog.frameCountOf(this);
		}
	}

	public final void drawFrame(CanvasHelper g, int x, int y, int w, int h,
			int numFrames, int frameH, int frameIndex) {
		// Nothing is drawn or updated when the measured width is exactly 1.
		if (imageWidth(ErrorLog.imageOf(this)) != 1) {
			// The source offset is y * numFrames, so y 2 with numFrames 16 starts at 32.
			drawImage(g,
					ErrorLog
							.imageOf(this),
					y * numFrames, numFrames, frameH, x, w, h,
					frameIndex);

			if ((GameAccessor.getFrameCount()
					% 1000) == 0) {
				currentFrame = ErrorLog.frameCountOf(this) + 1;
				frameTimer = ErrorLog.frameCountOf(this);
			}
		}
	}

}
