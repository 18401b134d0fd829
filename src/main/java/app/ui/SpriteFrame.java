/*
 * Wraps an image holding frames stacked vertically and draws one frame at a time by taking a
 * horizontal band of it. One constructor looks up size data by image index; the other takes
 * explicit frame sizes. drawFrame reads the fields back through gated accessors and picks the band
 * by frame index.
 */
package app.ui;

import app.menu.AccessHelper;
import app.engine.bridge.ObjectAccess;
import app.util.FieldAccessors;
import javax.microedition.lcdui.Image;
import main.FieldGuards;

/**
 * Represents a single frame of sprite/animation
 */
public final class SpriteFrame {

    public Image image;                     // The actual image data
    public int width;                       // Individual frame width
    public int frameHeight;                  // Individual frame height
    public int frameCount;                   // Number of frames in vertical strip

    /**
     * Constructor to create a SpriteFrame from an image index
     * @param index The image index to load
     */
    public SpriteFrame(int index) {
        // The strip's frames are square: a 16 x 64 image gives frames 16 high and a count of
        // 64 / 16 = 4. If no image loads, every field keeps its default.
        Image loadedImage = FieldAccessors.hashGuard() < 0 ? ParticleEffect.loadImage(index) : null;

        if (loadedImage != null) {
            this.image = loadedImage;
            this.width = loadedImage.getWidth();
            this.frameHeight = loadedImage.getWidth();
            this.frameCount = Math.max(1, loadedImage.getHeight() / loadedImage.getWidth());
        }
    }

    /**
     * Constructor to create a SpriteFrame from an existing image
     * @param image The source image
     * @param frameWidth Width of each frame
     * @param frameHeight Height of each frame
     */
    public SpriteFrame(Image image, int frameWidth, int frameHeight) {
        if (image != null) {
            this.image = image;
            this.width = frameWidth;
            this.frameHeight = frameHeight;
            // The frame count is the image height divided by the frame height, with a minimum of
            // 1. A 50-pixel image with 16-pixel frames gives 3 frames. A frameHeight of 0 throws
            // ArithmeticException.
            this.frameCount = (app.accessors.ScreenUtil.guardHash() > 0 ? image.getHeight() : 0) / frameHeight;

            // Default to one frame if too small
            if (ObjectAccess.frameCount(this) <= 0) {
                this.frameCount = 1;
            }
        }
    }

    /**
     * Draws a specific frame of the sprite
     * @param frameIndex The frame to draw
     * @param x Destination x-coordinate
     * @param y Destination y-coordinate
     * @param transformation Image transformation flags
     * @param direction Extra drawing flag passed last to the graphics call
     * @param g Graphics context
     */
    public final void drawFrame(int frameIndex, int x, int y, int transformation, int direction, GraphicsSurface g) {
        try {
            if (FieldGuards.imageOf(this) != null) {
                // Constrain frame index to valid range
                int actualFrameIndex = frameIndex;
                // Indices at or above frameCount are lowered to the last frame. Negative indices
                // are raised to 0.
                if (frameIndex >= ObjectAccess.frameCount(this)) {
                    actualFrameIndex = ObjectAccess.frameCount(this) - 1;
                }
                if (actualFrameIndex < 0) {
                    actualFrameIndex = 0;
                }

                // Draw the frame
                if (FieldAccessors.hashGuard() < 0) {
                    // The source band starts at actualFrameIndex * frameHeight and spans the full
                    // width, so frame 2 of 16-pixel frames starts at y 32.
                    g.drawImageSection(
                        FieldGuards.imageOf(this),
                        0,
                        actualFrameIndex * AccessHelper.frameHeight(this),
                        FieldGuards.getFrameWidth(this),
                        AccessHelper.frameHeight(this),
                        transformation,
                        x, y, direction
                    );
                }
            }
        } catch (Exception e) {
            // Silent catch for robustness
        }
    }
}
