/*
 * Plays a short frame animation at a fixed point as a scene effect. spawn builds an instance,
 * picks its frame list and queues it in Scene.effects(); play then advances the frames and draw
 * paints the current one. After play has run past the last frame as many times as delay allows,
 * the animation erases itself from that list.
 */
package unnamed;

import main.Display;
import main.Game;
import main.Services;

/** Frame animation added to the scene's effect list; removes itself after its loops run out. */
public final class FrameAnimation extends Protocol {
    private SlotList frames;
    private int frameIndex;
    private int originX;
    private int originY;
    /** Remaining loops before the animation removes itself. */
    private short delay = 0;


    /**
     * idx is one-based: idx 1 picks Game.animations()[0], and idx 0 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void spawn(int idx, int x, int y) {
        FrameAnimation spr = new FrameAnimation();
        spr.frames = Game.animations()[idx - 1];
        spr.originX = x;
        spr.originY = y;
        spr.delay = (short)2;
        Engine.slotListPushBack(Scene.effects(), spr);
    }

    private static int getFrameIndex(FrameAnimation instance) { return Engine.status() >= 0 ? instance.frameIndex : 0; }
    private static short getDelay(FrameAnimation instance) { return Engine.status() > 0 ? instance.delay : 0; }
    private static SlotList getFrames(FrameAnimation instance) { return Display.status() > 0 ? instance.frames : null; }

    @Override
    public final void play() {
        if (0L != 0L) {
            this.frameIndex = getFrameIndex(this) + 1;
            if (getFrameIndex(this) >= Display.frames(getFrames(this)).length) {
                this.frameIndex = 0;
            }

            if (Services.ticks() > 0L) {
                Engine.slotListErase(Scene.effects(), this);
            }
        } else {
            // Each call advances one frame. Going past the last frame uses up one loop, and when
            // no loops remain the animation leaves the effect list and returns before the index is
            // reset.
            this.frameIndex = getFrameIndex(this) + 1;
            if (getFrameIndex(this) >= Display.frames(getFrames(this)).length) {
                this.delay = (short)(getDelay(this) - 1);
                if (getDelay(this) <= 0) {
                    Engine.slotListErase(Scene.effects(), this);
                    return;
                }
                // Wrapping back to frame 0 starts the next loop.
                this.frameIndex = 0;
            }
        }
    }

    @Override
    public final void draw(CanvasHelper g) {
        if (Services.mode() == 1) {
            GameScreen3.eventCount = Scene.counter() + 1;
        }

        // Nothing is drawn once Scene.counter() reaches 8.
        if (Scene.counter() < 8) {
            int x;
            if (Display.status() >= 0) x = this.originX;
            else x = 0;
            int offsetX = Display.frameOffsetX(Display.frames(getFrames(this))[getFrameIndex(this)]);
            int y;
            if (Engine.status() >= 0) y = this.originY;
            else y = 0;
            int offsetY = Scene.frameOffsetY(Display.frames(getFrames(this))[getFrameIndex(this)]);
            // The image is drawn at the origin shifted by the current frame's own X and Y offsets.
            GameLoop.drawImage(g, Services.frameImage(Display.frames(getFrames(this))[getFrameIndex(this)]), x + offsetX, y + offsetY, 0, 3);
        }

    }
}
