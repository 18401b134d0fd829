/*
 * Draws one sprite per frame. It looks up the sprite's image in the shared resource table by
 * sprite id, shifts it by offsets chosen from its id and layer, and culls it against the camera
 * viewport before drawing it. It can also draw a horizontally mirrored copy about a mirror axis.
 * The static initializer builds the resource table and both string caches, and loadResources
 * clears and prepares them before paint reads images. Each private helper returns its value only
 * when its check passes and 0 otherwise, so paint's sums then fall back to zero terms.
 */
package app.ui;

import javax.microedition.lcdui.Image;

import app.auto.GatedCalls;
import app.access.guard.GuardedAccess2;
import app.engine.view.ViewState;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.guard2.GuardedAccess;
import app.proxy.QueryHelper;
import app.guard.FieldGuard;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import main.FieldGuards;

/**
 * 游戏精灵对象。
 */
public final class SpriteObject {
	public int x;
	public int y;
	/**
	 * The offsets are assigned only inside paint and keep their last value across frames, because
	 * branches that don't match leave them as they were.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	public int state;
	public int spareA;
	public int spareB;
	public short spareShort;
	public byte spareByte;
	public int[] spareArrayA;
	public int[] spareArrayB;
	public int clipWidth;
	/**
	 * Set by the map readers: the tile id, the image drawn, the shift of the image from (x, y)
	 * (style across, variant down) and the layer.
	 */
	public short tileId;
	public int imageId;
	public int style;
	public int variant;
	public byte layer;

	/**
	 * Sprite ids that get the extra horizontal and vertical offset in paint when their layer is
	 * below 4. It is read only through getIdTable.
	 */
	private static int[] lockedIds;
	public static byte[] buffer;
	/**
	 * Read only through getLookupTable; the static initializer passes consecutive slices of 13, 8
	 * and 8 entries (29 in all), so slice starts and lengths must stay aligned with this array.
	 */
	private static final short[] FIELDS = { 421, 417, 427, 386, 425, 443, 492, 398, 427, 389, 440, 425, 417, 3273,
			3316, 3290, 3270, 3313, 3290, 3272, 3276, 2789, 2776, 2806, 2794, 2783, 2802, 2784, 2791 };
	public static SyncHashtable resources;
	public static SyncVector textCache;
	public static SyncVector imageCache;

	static {
		// The first decoded slice's result is discarded; the next two slices become the
		// constructor arguments of textCache and imageCache.
		Accessors.xorToString(getLookupTable(), 0, 13, 460);
		resources = new SyncHashtable();
		textCache = new SyncVector(ScreenUtil.decodeChars(getLookupTable(), 13, 8, 3263));
		imageCache = new SyncVector(FieldAccessors.xorToString(getLookupTable(), 21, 8, 2707));
		lockedIds = new int[] { 79, 80, 81, 85, 86, 90, 91, 92, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108 };
	}

	/**
	 * Empties the resource table and prepares both caches through accessors; paint finds no images
	 * until entries are added back after this.
	 */
	public static void loadResources() {
		GuardedAccess.clearTable(Accessors.getResources());
		GuardedAccess2.prepare(ScreenUtil.getTextCache());
		GuardedAccess2.prepare(GatedCalls.getImageCache());
	}

	/**
	 * Scaled height, used as the drawn height; getImageHeight returns the raw height used for
	 * culling.
	 */
	private static int getImageHandle(Object image) {
		return FieldAccessors.hashOffset() > 0 ? GraphicsSurface.scaledHeight((Image) image) : 0;
	}

	private static int getImageHeight(Object object) {
		return ScreenUtil.guardHash() > 0 ? ((Image) object).getHeight() : 0;
	}

	private static int getImageWidth(Object image) {
		return app.ui.GuardedAccess.getHashKey() < 0 ? ((Image) image).getWidth() : 0;
	}

	/**
	 * Scaled width, used as the drawn width and the mirror shift, while culling uses the raw width
	 * from getImageWidth.
	 */
	private static int getImageAltHandle(Object object) {
		return FieldAccessors.hashOffset() > 0 ? GraphicsSurface.scaledWidth((Image) object) : 0;
	}

	/**
	 * Draws nothing when the check fails, so callers can't tell a skipped draw from a drawn one.
	 */
	private static void drawImage(GraphicsSurface Surface, Object object, int srcX, int srcY, int width, int height,
			int transform, int destX, int destY, int anchor) {
		if (FieldAccessors.hashOffset() >= 0) {
			Surface.drawImageSection((Image) object, 0, srcY, width, height, transform, destX, destY, 0);
		}
	}

	private static int getOffsetX(SpriteObject spriteObject) {
		return app.menu.MenuStrings.seedHash() < 0 ? spriteObject.offsetX : 0;
	}

	private static int getOffsetY(SpriteObject spriteObject) {
		return GuardedAccess2.hashKey() >= 0 ? spriteObject.offsetY : 0;
	}

	/**
	 * 检查文本缓存中是否包含指定的字符串。
	 * 
	 * @param resourceName 要检查的名称
	 * @return true 如果存在，否则 false
	 */
	public static boolean exists(String resourceName) {
		return containsEntry(resourceName);
	}

	public static boolean containsEntry(String resourceName) {

		// Linear scan that reads the cache size again on every pass; an empty cache returns false
		// at once.
		for (int index = 0; index < Accessors.sizeOf(ScreenUtil.getTextCache()); index++) {
			String item = (String) GatedCalls.elementAt2(ScreenUtil.getTextCache(), index);
			if (FieldGuard.equalsString(item, resourceName))
				return true;
		}

		return false;
	}

	/**
	 * Callers index the result directly, so the null branch would fail at the first access.
	 */
	private static short[] getLookupTable() {
		return FieldAccessors.hashGuard() < 0 ? FIELDS : null;
	}

	private static int[] getIdTable() {
		return GuardedAccess.hashKey() < 0 ? lockedIds : null;
	}

	/**
	 * 在指定的图形表面上绘制精灵，条件满足时再绘制一份镜像。
	 *
	 * @param graphicsSurface 目标绘图表面
	 * 
	 */
	public final void paint(GraphicsSurface graphicsSurface) {
		// Sprite 279 stops drawing for good once the progress value reaches 110; while suspended,
		// nothing draws at all.
		if (Accessors.isSuspended()
				|| (GuardedAccess.getImageId(this) == 279 && ScreenUtil.getProgress(FieldGuards.getInstance()) >= 110))
			return;

		// Despite its name, this holds the camera X and serves as the viewport's left edge in
		// every test below.
		int screenWidth = app.access.guard.GuardedAccess.getCameraX();
		int cameraY = FieldGuard.getCameraY();
		// 从资源表中取出精灵对应的图像
		Image image = (Image) Accessors.getValue(Accessors.getResources(),
				CommandDispatcher.toKey(GuardedAccess.getImageId(this)));
		// 判断值不为空时再进行渲染
		if (image != null && GuardedAccess.getImageId(this) != 96) {
			// Later rules overwrite earlier ones. With camera X 400, layer 4 gives -200 + 100 =
			// -100; id 28 on layer 3 with camera X 300 gives -100 + 200 = 100.
			if (app.ui.GuardedAccess.getLayer(this) == 4)
				offsetX = -screenWidth / 2 + 100;

			if (GuardedAccess.getImageId(this) == 28 && app.ui.GuardedAccess.getLayer(this) == 3)
				offsetX = -screenWidth / 3 + 200;

			if ((GuardedAccess.getImageId(this) == 67 || GuardedAccess.getImageId(this) == 68
					|| GuardedAccess.getImageId(this) == 69 || GuardedAccess.getImageId(this) == 70)
					&& app.ui.GuardedAccess.getLayer(this) == 3)
				offsetX = -screenWidth / 3 + 200;

			// Runs last, so for listed ids on layers below 4 it overrides the rules above. Camera
			// X 320 gives -(320 >> 4) + 50 = 30, and camera Y 64 gives (64 >> 5) - 15 = -13.
			boolean listedId = false;
			if (app.menu.MenuStrings.seedHash() <= 0) {
				for (int c = 0; c < getIdTable().length; c++) {
					if (GuardedAccess.getImageId(this) == getIdTable()[c]) {
						listedId = true;
						break;
					}
				}
			}

			if (listedId == true && app.ui.GuardedAccess.getLayer(this) < 4) {
				offsetX = -(screenWidth >> 4) + 50;
				offsetY = (cameraY >> 5) - 15;
			}

			// x轴
			int x1 = FieldAccessors.getLevel(this) + QueryHelper.getStyle(this) + getOffsetX(this);
			// y轴
			int y1 = CommandDispatcher.getBaseY(this) + app.access.guard.GuardedAccess.getVariant(this) + getOffsetY(this);

			// 只绘制与视口相交的精灵
			if (FieldAccessors.getLevel(this) + QueryHelper.getStyle(this) + getImageWidth(image)
					+ getOffsetX(this) >= screenWidth
					&& (FieldAccessors.getLevel(this) + QueryHelper.getStyle(this) + getOffsetX(this) <= screenWidth
							+ Accessors.getDisplayWidth())
					&& CommandDispatcher.getBaseY(this) + app.access.guard.GuardedAccess.getVariant(this) + getOffsetY(this)
							+ getImageHeight(image) >= cameraY
					&& (CommandDispatcher.getBaseY(this) + app.access.guard.GuardedAccess.getVariant(this) + getOffsetY(this) <= cameraY
							+ ViewState.getDisplayHeight())) {
				// Reached only when the sprite's span overlaps [cameraX, cameraX + displayWidth]
				// and [cameraY, cameraY + displayHeight], both measured with the raw image size.
				int altHandle = getImageAltHandle(image);
				int handle = getImageHandle(image);
				// clipWidth is passed in drawImage's transform slot.
				int clip = app.menu.MenuStrings.seedHash() < 0 ? this.clipWidth : 0;
				int level = FieldAccessors.getLevel(this);
				int shiftX = QueryHelper.getStyle(this);
				// 绘制精灵
				drawImage(graphicsSurface, image, 0, 0, altHandle, handle, clip, getOffsetX(this) + (level + shiftX),
						CommandDispatcher.getBaseY(this) + app.access.guard.GuardedAccess.getVariant(this) + getOffsetY(this), 0);

				// 编号为 11 的精灵在下方额外绘制两格动画
				if (GuardedAccess.getImageId(this) == 11 && GatedCalls.getMode() != 122) {
					// Sprite 11 gets two 24×24 tiles below it, clipped to 48×14. (tick % 8) >> 2
					// gives source row 0 for ticks 0–3 and 24 for ticks 4–7, so the tiles
					// alternate every four ticks.
					GatedCalls.strokeRect(graphicsSurface, x1, y1 + 24, 48, 14);
					for (int frame = 0; frame < 2; frame++) {
						drawImage(graphicsSurface, GuardedAccess.getSurfaceImage(), 0,
								(Accessors.getTick() % 8 >> 2) * 24, 24, 24, 0, x1 + frame * 24, y1 + 24, 0);
					}
					GatedCalls.strokeRect(graphicsSurface, app.access.guard.GuardedAccess.getCameraX(), FieldGuard.getCameraY(),
							CommandDispatcher.getHudRow(), FieldAccessors.getViewHeight());
				}
			}

			// Mirror drawing is off unless RenderFlags allows it and the check passes; ids 137 and
			// below, the listed ids and ids 241–265 never get a copy.
			boolean renderCondition = false;
			if (ViewState.hashKey() <= 0) {
				renderCondition = RenderFlags.isMirrorEnabled();
			}

			// The copy's left edge is mirrorX - left - scaledWidth, drawn with transform 2. With
			// mirrorX 1000, left 300 and width 40 it lands at 660.
			if (renderCondition == true && GuardedAccess.getImageId(this) > 137
					&& GuardedAccess.getImageId(this) != 156 && GuardedAccess.getImageId(this) != 159
					&& GuardedAccess.getImageId(this) != 157 && GuardedAccess.getImageId(this) != 165
					&& GuardedAccess.getImageId(this) != 167 && GuardedAccess.getImageId(this) != 168
					&& GuardedAccess.getImageId(this) != 169 && GuardedAccess.getImageId(this) != 170
					&& GuardedAccess.getImageId(this) != 238
					&& ViewState.getMirrorX() - (FieldAccessors.getLevel(this) + QueryHelper.getStyle(this)
							+ getOffsetX(this)) >= screenWidth
					&& ViewState.getMirrorX() - (FieldAccessors.getLevel(this) + QueryHelper.getStyle(this)
							+ getOffsetX(this) + getImageWidth(image)) <= screenWidth + Accessors.getDisplayWidth()
					&& CommandDispatcher.getBaseY(this) + app.access.guard.GuardedAccess.getVariant(this) + getOffsetY(this)
							+ getImageHeight(image) >= cameraY
					&& CommandDispatcher.getBaseY(this) + app.access.guard.GuardedAccess.getVariant(this) + getOffsetY(this) <= cameraY
							+ ViewState.getDisplayHeight()
					&& (GuardedAccess.getImageId(this) < 241 || GuardedAccess.getImageId(this) >= 266))
				drawImage(graphicsSurface, image, 0, 0, getImageAltHandle(image), getImageHandle(image), 2,
						ViewState.getMirrorX() - (FieldAccessors.getLevel(this) + QueryHelper.getStyle(this)
								+ getOffsetX(this)) - getImageAltHandle(image),
						CommandDispatcher.getBaseY(this) + app.access.guard.GuardedAccess.getVariant(this) + getOffsetY(this), 0);
		}
	}

}
