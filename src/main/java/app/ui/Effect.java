/*
 * Plays a short frame animation at a fixed offset. spawn picks a Level from
 * GuardedAccess.levels(), sets the offsets and a lifetime of two cycles, and adds the instance to
 * Accessors.effects(). update advances frameCounter once per call; when a cycle ends it either
 * restarts the animation or removes the effect from that same list. render draws the frame that
 * frameCounter points to, so update must keep the counter below the frame count before any draw
 * reads it. Fields are read through private getters that return the field only when their own gate
 * check passes, and null or zero otherwise.
 */
package app.ui;

import app.guard.FieldGuard;
import app.auto.GatedCalls;
import app.proxy.QueryHelper;
import app.menu.AccessHelper;
import app.engine.bridge.GuardedAccess;
import app.engine.bridge.ObjectAccess;
import app.accessors.Accessors;
import app.util.FieldAccessors;
import main.FieldGuards;

public final class Effect extends Scene {

    private Level frames; // Animation source
    public short lifetime = 0; // Remaining lifetime (cycles)
    private long startTime = 0L;
    private int frameCounter; // Current frame counter
    private int offsetX; // X offset
    private int offsetY; // Y offset

    /**
     * Spawns a new effect animation at a specific position
     * @param effectIndex Index of the animation to load (1-based)
     * @param xOffset Horizontal offset
     * @param yOffset Vertical offset
     */
    public static void spawn(int effectIndex, int xOffset, int yOffset) {
        // Create new effect instance
        Effect effect = new Effect();

        // Load the animation frames
        effect.frames = GuardedAccess.levels()[effectIndex - 1];

        // Set position offsets
        effect.offsetX = xOffset;
        // effectIndex is 1-based because the array is read at effectIndex - 1, so an index of 0
        // throws ArrayIndexOutOfBoundsException before anything is added.
        effect.offsetY = yOffset;

        // Initialize animation properties
        effect.lifetime = 2; // Will cycle through animation twice

        // Add to the current scene
        QueryHelper.add(Accessors.effects(), effect);
    }

    /**
     * Updates the effect's animation state
     * - Advances animation frames
     * - Handles lifetime countdown
     * - Removes expired effects
     */
    public final void update() {
        // Advance to next frame
        frameCounter = getFrameCounter(this) + 1;

        // Check if animation completed current cycle
        if (getFrameCounter(this) >= Game.frames(getFrames(this)).length) {
            // Decrement lifetime counter
            lifetime = (short) (getLifetime(this) - 1);

            // If lifetime expired, remove the effect
            if (getLifetime(this) <= 0) {
                // Reached when a cycle ends with no passes left. With lifetime 2 and a 4-frame
                // Level, the counter reaches 4 twice: lifetime first goes from 2 to 1 and the
                // counter resets to 0, then from 1 to 0 and the effect leaves the list that spawn
                // added it to.
                ObjectAccess.remove(Accessors.effects(), this);
            } else {
                // Otherwise restart animation
                frameCounter = 0;
            }
        }
    }

    /**
     * Renders the current animation frame
     * @param g Graphics context for drawing
     */
    public final void render(GraphicsSurface g) {
        // Record the effect count in the event counter
        if (FieldAccessors.renderMode() == 1) {
            // In render mode 1, Event.counter becomes one more than GatedCalls.effectCount(). The
            // draw below is skipped once that count reaches 8, and each frame's own offset is
            // added to offsetX and offsetY only when the matching gate check passes.
            Event.counter = GatedCalls.effectCount() + 1;
        }

        // Only render if effect limit not exceeded
        if (GatedCalls.effectCount() < 8) {
            // Draw sprite at position with offsets
            GuardedAccess.drawImage(
                g, // Graphics context
                AccessHelper.frameImage(Game.frames(getFrames(this))[getFrameCounter(this)]), // Frame image
                (FieldAccessors.hashGuard() < 0 ? offsetX : 0) // X position
                    + FieldGuard.offsetX(Game.frames(getFrames(this))[getFrameCounter(this)]),
                (Game.gameGate() < 0 ? offsetY : 0) // Y position
                    + GatedCalls.offsetY(Game.frames(getFrames(this))[getFrameCounter(this)]),
                0,
                3
            );
        }
    }

    /** Returns the animation source for this effect */
    private static Level getFrames(Effect e) {
        // Returns frames only when FieldGuards.fieldGate() is negative, otherwise null.
        return FieldGuards.fieldGate() < 0 ? e.frames : null;
    }

    /** Returns lifetime value for this effect */
    private static short getLifetime(Effect e) {
        // Uses the opposite polarity from the other getters: lifetime is returned when
        // Accessors.hashConst() is zero or negative.
        return Accessors.hashConst() <= 0 ? e.lifetime : 0;
    }

    /** Returns current frame counter */
    private static int getFrameCounter(Effect e) {
        // Returns the counter only when GuardedAccess.accessGate() is negative, otherwise 0, which
        // would pin render to the first frame.
        return GuardedAccess.accessGate() < 0 ? e.frameCounter : 0;
    }
}
