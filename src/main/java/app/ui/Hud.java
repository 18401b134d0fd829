/*
 * Draws a sprite with a name label that eases each frame toward a target point near the actor.
 * draw first picks the target (shiftX, shiftY) in screen coordinates, then draws at the current
 * position held in trailY (x) and startY (y). It then moves that position a quarter of the way to
 * the target, keeping 4-bit fixed-point remainders in trailX and startX. A tick counter cycles the
 * sprite row every five calls, and when GatedCalls.isFinished is true the sprite spawns an Actor
 * at its world position. All state is static, so only one such sprite exists.
 */
package app.ui;

import javax.microedition.lcdui.Image;

import app.access.guard.GuardedAccess;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;

public final class Hud {
	public static boolean active;
	private static int shiftX;
	private static int shiftY;
	private static int startX;
	private static int startY;
	private static int phase;
	private static int trailX;
	private static int trailY;
	public static boolean visible;
	private static int deltaA;
	private static int deltaB;
	private static int frames;
	private static int tick;
	private static int dir;
	private static Image icon;
	private final static short[] labels = {
		 567,  629,  633,  625,  630,  593,  629,  633,  639,  637,
		 567,  629,  609,  588,  637,  608,  620,  621,  618,  637,
		 554,  636,  629,  631,  634,  603,  633,  616,  635,  624,
		 633,  566,  616,  630,  639
	};
	private static int getShiftX() {
		if(GatedCalls.hashKey() < 0) return shiftX;
		return 0;
	}
	private static int getTrailX() {
		if(FieldAccessors.hashGuard() < 0) return trailX;
		return 0;
	}
	private static int getTrailY() {
		if(GuardedAccessors.getHashOffset() >= 0) return trailY;
		return 0;
	}
	private static int getPhase() {
		if(GatedCalls.hashKey() <= 0) return phase;
		return 0;
	}
	private static int getStartX() {
		if(FieldAccessors.hashGuard() <= 0) return startX;
		return 0;
	}
	private static int getShiftY() {
		if(Game.getHashKey() < 0) return shiftY;
		return 0;
	}
	private static int getStartY() {
		if(QueryHelper.keyHash() < 0) return startY;
		return 0;
	}
	static {
		// The image path is decoded from labels once, when the class loads.
		final String path = ScreenUtil.decodeChars(	Accessors.hashConst() < 0 ?  labels : null,0, 35,536);
		icon = Accessors.hashConst() <= 0 ? ImageHelper.loadImage(path) : null;
		frames = 0;
	}
	/** Draws the hud at the player's position. */
	public static void draw(final GraphicsSurface g) {
		final Waypoint player = ScreenUtil.getRootMenu();
		if (player != null) {
			draw(g, player.posX, player.posY);
		}
	}
	public static void draw(final GraphicsSurface g, final int actorX, final int actorY) {
		if (!FieldGuard.isActive()) {
			// While FieldGuard is inactive, target x changes only when Accessors.getY() is a
			// multiple of 3; it sits 20 px behind the actor on the side given by the root menu's
			// direction, and target y sits 40 px above.
			if (Accessors.getY() % 3 == 0) {
				if (FieldGuards.getDirection(ScreenUtil.getRootMenu()) == 1) {
					shiftX = actorX - 20 - GuardedAccess.getCameraX();
				}
				if (FieldGuards.getDirection(ScreenUtil.getRootMenu()) == -1) {
					shiftX = actorX + 20 - GuardedAccess.getCameraX();
				}
			}
			shiftY = QueryHelper.getActorY(ScreenUtil.getRootMenu()) - 40 - QueryHelper.getCameraY();
		} else {
			// Otherwise the target is the actor's screen position, and after five such calls
			// active is cleared and the counter restarts.
			int _frames = (app.guard2.GuardedAccess.hashKey() > 0) ? 0 : frames;
			_frames++;
			frames = _frames;
			if (frames == 5) {
				active = false;
				frames = 0;
			}
			shiftX = actorX - GuardedAccess.getCameraX();
			shiftY = actorY - QueryHelper.getCameraY();
		}
		// dir is -1 when the drawn x lies right of the actor's screen x, otherwise 1.
		if (getTrailY() > actorX - GuardedAccess.getCameraX()) {
			dir = -1;
		} else {
			dir = 1;
		}
		final Image df = (GatedCalls.getFrameImage());
		if(FieldGuard.getHashKey() < 0) g.drawImageAt(df,getTrailY(),getStartY() - 40,3);
		// Draws a white 50x20 box centred on the sprite's x and 70 px above its y, with the name
		// text drawn 5 px lower inside it.
		app.guard2.GuardedAccess.drawBox(g, getTrailY() - 25, getStartY() - 70, 50, 20, 16777215, false);
		ScreenUtil.drawText(FieldGuards.getFont(),g, FieldAccessors.getNameText(FieldGuards.getActiveEntity()), getTrailY(),getStartY() - 65, 2);
		if (GatedCalls.isFinished()) {
			visible = false;
			// Adding the camera offsets converts the screen position back to world coordinates for
			// the new effect Sprite.
			final Sprite actor = new Sprite(18, getTrailY() + GuardedAccess.getCameraX(), getStartY() + QueryHelper.getCameraY(), 2, 10, -1);
			FieldGuards.addActor(actor);
			FieldGuards.getActiveEntity().target = null;
			shiftX = -GuardedAccess.getCameraX();
			shiftY = -QueryHelper.getCameraY();
		}
		final Image image = (GuardedAccess.hashKey() < 0) ? icon : null;
		final int lvl = getPhase();
		final int facing = GatedCalls.hashKey() <= 0 ? dir : 0;
		// Facing 1 uses transform 0 and anything else uses 2; row lvl*40 selects one of three
		// 40x40 frames, and bob lowers the sprite 1 px when getY()%10 is 6 to 9.
		final int frame = facing == 1 ? 0 : 2;
		final int x = getTrailY();
		final int y = getStartY();
		final int bob = (Accessors.getY() % 10) > 5 ?  1 :  0;
		if (ScreenUtil.guardHash() > 0) g.drawImageSection(image,0 ,  lvl * 40, 40, 40, frame,x,y + 3 + bob,3);
		if (getStartY() != getShiftY()) {
			// Each step adds four times the gap to the remainder, moves the position by its whole
			// part (>>4) and carries the low 4 bits, covering a quarter of the gap. For example,
			// startY 0, shiftY 40, trailX 0 give deltaA 160 and startY 10; the next gap of 30
			// gives 120, startY 17 and remainder 8.
			deltaA = ((getShiftY() - getStartY()) << 2);
			trailX = ( getTrailX() + (FieldGuard.getHashKey() <= 0 ? deltaA : 0));
			startY = ( getStartY() + (getTrailX() >> 4));
			trailX = ( getTrailX() & 15);
		}
		if (getTrailY() != getShiftX()) {
			// The same easing applies on x, with startX as the remainder and trailY as the
			// position.
			deltaB = ((getShiftX() - getTrailY()) << 2);
			startX = ( getStartX() + (ScreenUtil.guardHash() >= 0 ? deltaB : 0));
			trailY = (getTrailY() + (getStartX() >> 4));
			startX = (getStartX() & 15);
		}
		// phase steps through 0, 1, 2, 0, advancing every fifth call.
		tick = ( (ScreenUtil.guardHash() >= 0 ? tick : 0) + 1);
		if (tick == 5) {
			tick = 0;
			final int nextPhase = getPhase() + 1;
			phase = nextPhase;
			if (nextPhase > 2) {
				phase = 0;
			}
		}
	}
}
