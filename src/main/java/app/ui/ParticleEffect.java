package app.ui;

import javax.microedition.lcdui.Image;

import app.engine.res.Sprites;
import game.Painter;

/**
 * A visual effect in the world: its type, variant and stage, where it stands (x, y, its origin and
 * the offsets), the sprites it draws and their frame table, its particles and colours, and a tick
 * counted up by update until the effect has run for length ticks and is finished; a hidden effect
 * draws nothing, and one whose drawing failed is marked failed. The static
 * accessors read those fields for the effect painter; images holds the effect images by number,
 * and frames the shared frame tables.
 */
public final class ParticleEffect {
    public static Image[] images;
    public static short[][] frames;

    public int type;
    public int variant;
    public int stage;
    public int tick;
    public int length;
    public int frameDelay = 1;
    public int frameIndex;
    public int transform;
    public int direction;
    public int x;
    public int y;
    public int originX;
    public int originY;
    public int offsetY;
    public int lift;
    public int scrollX;
    public int barWidth;
    public int barHeight;
    public int auxIndex;
    public byte[] auxFrames;
    public byte[] frameTable;
    public int[] colors;
    public SpriteFrame sprite;
    public SpriteFrame[] sprites;
    public SyncVector particles = new SyncVector();
    public boolean finished;
    public boolean hidden;
    public boolean failed;

    public static Image loadImage(int index) {
        return images != null && index >= 0 && index < images.length ? images[index] : null;
    }

    /** One tick of the effect; it is finished once it has run for length ticks. */
    public final void update() {
        tick++;
        if (length > 0 && tick >= length) {
            finished = true;
        }
    }

    /** Draws the effect's sprite at its position with the given anchor, one frame per frameDelay ticks. */
    public static void drawLayer(ParticleEffect e, GraphicsSurface surface, int anchor) {
        if (e.sprite != null) {
            Painter.drawFrame(e.sprite, e.tick / e.frameDelay % Sprites.frameCount(e.sprite), e.x, e.y, e.transform, anchor, surface);
        }
    }

    public static int getType(ParticleEffect e) { return e.type; }
    public static int getVariant(ParticleEffect e) { return e.variant; }
    public static int getStage(ParticleEffect e) { return e.stage; }
    public static int getTick(ParticleEffect e) { return e.tick; }
    public static int getLength(ParticleEffect e) { return e.length; }
    public static int getFrameDelay(ParticleEffect e) { return e.frameDelay; }
    public static int getFrameIndex(ParticleEffect e) { return e.frameIndex; }
    public static int getTransform(ParticleEffect e) { return e.transform; }
    public static int getDirection(ParticleEffect e) { return e.direction; }
    public static int getX(ParticleEffect e) { return e.x; }
    public static int getY(ParticleEffect e) { return e.y; }
    public static int getOriginX(ParticleEffect e) { return e.originX; }
    public static int getOriginY(ParticleEffect e) { return e.originY; }
    public static int getOffsetY(ParticleEffect e) { return e.offsetY; }
    public static int getLift(ParticleEffect e) { return e.lift; }
    public static int getBarWidth(ParticleEffect e) { return e.barWidth; }
    public static int getBarHeight(ParticleEffect e) { return e.barHeight; }
    public static int getAuxIndex(ParticleEffect e) { return e.auxIndex; }
    public static byte[] getAuxFrames(ParticleEffect e) { return e.auxFrames; }
    public static byte[] getFrames(ParticleEffect e) { return e.frameTable; }
    public static int[] getColors(ParticleEffect e) { return e.colors; }
    public static SpriteFrame getSprite(ParticleEffect e) { return e.sprite; }
    public static SpriteFrame[] getSprites(ParticleEffect e) { return e.sprites; }
    public static SyncVector getParticles(ParticleEffect e) { return e.particles; }
}
