/*
 * Wraps a MIDP Graphics in logical coordinates that are multiplied by ScaleCalls.factor() before
 * reaching the device. Instance methods get the Graphics through InputCalls.graphicsOf(this) and
 * scale their arguments. They then call static helpers that cast the Object to Graphics or Image
 * and act only when a guard test passes; otherwise getters return 0 and drawing does nothing. Each
 * helper tests a different guard with its own comparison. Reads go the other way: origins and
 * scaled image sizes are divided by the factor.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.engine.input.InputCalls;
import app.engine.input.InputGate;
import app.engine.net.StreamCalls;
import app.engine.view.ViewCalls;
import app.engine.view.ViewState;
import app.gfx.KeyCalls;
import app.gfx.ScaleCalls;
import app.gfx.TouchCalls;
import app.log.LogCalls;
import app.text.TextCalls;
import jx.Diag;
import main.FieldGuards;
import main.GameCalls;

public final class GraphicsSurface {
    /**
     * Returns the translation in device pixels; getOriginX divides it back to logical units.
     */
    private static int getTranslateX2(Object g) {
        return TouchCalls.guard() > 0 ? ((Graphics) g).getTranslateX() : 0;
    }
    public static int getClipX2(Object g) {
        return InputGate.guard() < 0 ? ((Graphics) g).getClipX() : 0;
    }
    public static int getClipY2(Object g) {
        return ViewState.guard() > 0 ? ((Graphics) g).getClipY() : 0;
    }
    public static int getClipWidth2(Object g) {
        return ViewCalls.guard() < 0 ? ((Graphics) g).getClipWidth() : 0;
    }
    public static int getClipHeight2(Object g) {
        return TextCalls.guard() <= 0 ? ((Graphics) g).getClipHeight() : 0;
    }
    public static int scale = 1;
    /** The colour a text box starts with. */
    public static int defaultColor;
    public Graphics graphics;
    public final int getOriginX() {
        // Integer division truncates, so a device translation of 5 with factor 2 gives an origin
        // of 2.
        return getTranslateX2(InputCalls.graphicsOf(this)) / ScaleCalls.factor();
    }
    public final int getOriginY() {
        Graphics g = InputCalls.graphicsOf(this);
        int translateY = KeyCalls.guard() >= 0 ? g.getTranslateY() : 0;
        return translateY / ScaleCalls.factor();
    }
    private static void translate2(Object g, int x, int y) {
        if (LogCalls.guard() <= 0) {
            ((Graphics) g).translate(x, y);
        }
    }
    public final void translate3(int x, int y) {
        int factorX = ScaleCalls.factor();
        int factorY = ScaleCalls.factor();
        // Each axis is multiplied separately: with factor 2, translate3(3, 4) moves the device
        // origin by (6, 8).
        translate2(InputCalls.graphicsOf(this), factorX * x, factorY * y);
    }
    private static int rawWidth(Object image) {
        return Stage.guard() < 0 ? ((Image) image).getWidth() : 0;
    }
    public static int imageWidth(Image image) {
        // A null image gives 0 instead of throwing; imageWidth is in device pixels while
        // scaledWidth is logical, so a 101 pixel image with factor 2 has scaledWidth 50.
        return image == null ? 0 : rawWidth(image);
    }
    public static int scaledWidth(Image image) {
        return image == null ? 0 : rawWidth(image) / ScaleCalls.factor();
    }
    private static int rawHeight(Object image) {
        return GameCalls.guard() <= 0 ? ((Image) image).getHeight() : 0;
    }
    public static int imageHeight(Image image) {
        return image == null ? 0 : rawHeight(image);
    }
    public static int scaledHeight(Image image) {
        return image == null ? 0 : rawHeight(image) / ScaleCalls.factor();
    }
    public final void drawImageScaled(Image image, float x, float y, int anchor) {
        if (image == null) return;
        float factorX = ScaleCalls.factor();
        float factorY = ScaleCalls.factor();
        // Coordinates are scaled first and then truncated toward zero: x of 1.75 with factor 2
        // lands at device x 3.
        drawImage3(InputCalls.graphicsOf(this), image, (int)(factorX * x), (int)(factorY * y), anchor);
    }
    public static void drawImage3(Object target, Object image, int x, int y, int anchor) {
        if (ViewState.guard() >= 0) {
            ((Graphics) target).drawImage((Image) image, x, y, anchor);
        }
    }
    public static int getGuardedScaledWidth(Object image) {
        return Stage.guard() < 0 ? scaledWidth((Image) image) : 0;
    }
    public static int getGuardedScaledHeight(Object image) {
        return KeyCalls.guard() >= 0 ? scaledHeight((Image) image) : 0;
    }
    public final void drawImage(Image image, int x, int y, int anchor) {
        drawImageAt(image, x, y, anchor);
    }
    public final void drawImageAt(Image image, int x, int y, int anchor) {
        if (image == null) return;
        int factorX = ScaleCalls.factor();
        int factorY = ScaleCalls.factor();
        drawImage3(InputCalls.graphicsOf(this), image, factorX * x, factorY * y, anchor);
    }
    // srcX is not used: the region always starts at column 0
    private static void drawImageClipped(GraphicsSurface surface, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (LogCalls.guard() <= 0) {
            // drawImageSection scales srcY, width and height again, so slice arguments must be in
            // logical units.
            surface.drawImageSection((Image) image, 0, srcY, width, height, transform, x, y, anchor);
        }
    }
    public final void drawImageSlice(Image image, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (image == null) return;
        drawImageClipped(this, image, 0, srcY, width, height, transform, x, y, anchor);
    }
    private static void drawImageRegion(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (TextCalls.guard() <= 0) {
            // Both source rectangle and destination are already in device pixels when they reach
            // this call.
            Diag.drawRegion((Graphics) g, (Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }
    public final void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        drawImageSection(image, srcX, srcY, width, height, transform, x, y, anchor);
    }
    /**
     * Draws the current frame of an animation strip: frameCount frames of frameW by frameH one
     * under another from (srcX, srcY), stepping to the next frame every 100 ms.
     */
    public final void drawImageFrame(Image image, int srcX, int srcY, int frameW, int frameH, int frameCount, int x, int y, int anchor) {
        int frame = (int) (System.currentTimeMillis() / 100 % Math.max(1, frameCount));
        drawImageSection(image, srcX, srcY + frame * frameH, frameW, frameH, 0, x, y, anchor);
    }
    public final void drawImageSection(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (image == null) return;
        int factorX = ScaleCalls.factor();
        int factorY = ScaleCalls.factor();
        int factorSrcX = ScaleCalls.factor();
        int factorSrcY = ScaleCalls.factor();
        int factorWidth = ScaleCalls.factor();
        int factorHeight = ScaleCalls.factor();
        // All six geometry values are scaled, while transform and anchor pass through unchanged.
        // With factor 2, a 10 by 10 region at source (4, 0) drawn at (3, 3) reads 20 by 20 from
        // (8, 0) and lands at (6, 6).
        drawImageRegion(InputCalls.graphicsOf(this), image, factorSrcX * srcX, factorSrcY * srcY, factorWidth * width, factorHeight * height, transform, x * factorX, y * factorY, anchor);
    }
    public static void setColor2(Object g, int color) {
        if (InputGate.guard() <= 0) {
            ((Graphics) g).setColor(color);
        }
    }
    public final void setColor3(int color) {
        setColor2(InputCalls.graphicsOf(this), color);
    }
    public final void setColor(int color) {
        setColor3(color);
    }
    private static final short[] encodedText = {2586, 2580, 2589, 2582, 2588, 2648, 2587, 2583, 2580, 2583, 2570};
    public static int darkenColor(int color) {
        short[] data = GameCalls.guard() < 0 ? encodedText : null;
        // The decoded text goes to ScaleCalls.mark on every call, before any colour work; the
        // table is replaced by null when the guard is not negative.
        ScaleCalls.mark(FieldGuards.xorToString(data, 0, 11, 2680));
        // The input's alpha byte is dropped; the result always carries alpha 0xFF.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        float scale = 0.4f;
        // The local scale shadows the static field, and each channel is cut to 40 percent. For
        // 0x80C0FF, r 128 gives 51.2, so 51; g 192 gives 76.8, so 76; b 255 gives 102. The result
        // is 0xFF334C66.
        float nr = r * scale, ng = g * scale, nb = b * scale;

        // Clamping keeps each channel within 0 to 255 whatever the multiplier, and the int cast
        // truncates the fraction.
        r = nr > 255 ? 255 : (nr < 0 ? 0 : (int)nr);
        g = ng > 255 ? 255 : (ng < 0 ? 0 : (int)ng);
        b = nb > 255 ? 255 : (nb < 0 ? 0 : (int)nb);

        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
    public static void fillRect3(Object g, int x, int y, int width, int height) {
        if (StreamCalls.guard() > 0) {
            ((Graphics) g).fillRect(x, y, width, height);
        }
    }
    public final void fillRect(int x, int y, int width, int height) {
        fillRect2(x, y, width, height);
    }
    public final void fillRect2(int x, int y, int width, int height) {
        int factorX = ScaleCalls.factor();
        int factorY = ScaleCalls.factor();
        int factorWidth = ScaleCalls.factor();
        int factorHeight = ScaleCalls.factor();
        fillRect3(InputCalls.graphicsOf(this), factorX * x, factorY * y, factorWidth * width, factorHeight * height);
    }
    private static void drawLine3(Object g, int x1, int y1, int x2, int y2) {
        if (StreamCalls.guard() >= 0) {
            ((Graphics) g).drawLine(x1, y1, x2, y2);
        }
    }
    public final void drawLine2(int x1, int y1, int x2, int y2) {
        int factorX1 = ScaleCalls.factor();
        int factorY1 = ScaleCalls.factor();
        int factorX2 = ScaleCalls.factor();
        int factorY2 = ScaleCalls.factor();
        drawLine3(InputCalls.graphicsOf(this), factorX1 * x1, factorY1 * y1, factorX2 * x2, factorY2 * y2);
    }
    public final void drawRect(int x, int y, int width, int height) {
        // Lines are one logical unit thick, with the right edge placed at x + width. The bottom
        // edge is width + 1 long, so it covers the bottom-right corner and the outline spans width
        // + 1 by height + 1 units.
        TouchCalls.fillRect(this, x, y, 1, height);
        TouchCalls.fillRect(this, x + width, y, 1, height);
        TouchCalls.fillRect(this, x, y, width, 1);
        TouchCalls.fillRect(this, x, y + height, width + 1, 1);
    }
    // always draws the full ellipse; start and length are not used
    public static void fillEllipse(Object g, int x, int y, int width, int height, int start, int length) {
        if (LogCalls.guard() <= 0) {
            ((Graphics) g).fillArc(x, y, width, height, 0, 360);
        }
    }
    // the outline of an arc, in device pixels
    public static void drawArc(Object g, int x, int y, int width, int height, int start, int length) {
        if (LogCalls.guard() <= 0) {
            ((Graphics) g).drawArc(x, y, width, height, start, length);
        }
    }
    private static void setClip3(Object g, int x, int y, int width, int height) {
        if (TouchCalls.guard() > 0) {
            ((Graphics) g).setClip(x, y, width, height);
        }
    }
    /**
     * The clip is scaled the same way: with factor 3, setClip2(0, 0, 10, 10) clips to 30 by 30
     * device pixels.
     */
    public final void setClip(int x, int y, int width, int height) {
        setClip2(x, y, width, height);
    }
    public final void setClip2(int x, int y, int width, int height) {
        int factorX = ScaleCalls.factor();
        int factorY = ScaleCalls.factor();
        int factorWidth = ScaleCalls.factor();
        int factorHeight = ScaleCalls.factor();
        setClip3(InputCalls.graphicsOf(this), factorX * x, factorY * y, factorWidth * width, factorHeight * height);
    }
}
