/*
 * Draws an image onto a Canvas2, either the whole image or one frame cut from a horizontal strip,
 * and refreshes two counters. advance and advanceFull both hand the drawing to drawFrame, which
 * draws only when Bridge.flag() is negative. The sizes come from measureWidth and measureHeight,
 * which return 0 when their own flag checks fail. After drawing, ticks and elapsed are reset from
 * Bridge.counterOf only on calls where Strings.now() is an exact multiple of 1000.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class AnimatedSprite3 {
   public int frame;
   public Image image;
   public int ticks;
   public int elapsed;

   public AnimatedSprite3(Image image, int frame) {
      this.image = image;
      this.frame = frame;
      this.ticks = 0;
      this.elapsed = 0;
   }

   /**
    * Draws the image from main.Assets.imageOf(this) at its full measured size, reading from source
    * x 0.
    */
   public final void advance(Canvas2 canvas, int transform, int x, int y, int anchor) {
      drawFrame(
         canvas,
         main.Assets.imageOf(this),
         0,
         measureWidth(main.Assets.imageOf(this)),
         measureHeight(main.Assets.imageOf(this)),
         transform,
         x,
         y,
         anchor
      );

      if (Strings.now() % 1000 == 0) {
         // ticks always ends one above elapsed, because both are read from the same counter.
         this.ticks = Bridge.counterOf(this) + 1;
         this.elapsed = Bridge.counterOf(this);
      }
   }

   public final void advanceFull(Canvas2 canvas, int transform, int frameIndex, int x, int y, int frameWidth, int frameHeight, int anchor) {
      // A measured width of exactly 1 skips both drawing and the counter update. Otherwise,
      // frameIndex 2 with frameWidth 16 reads from source x 32.
      if (measureWidth(main.Assets.imageOf(this)) != 1) {
         // the source region starts at the chosen frame within the strip
         drawFrame(
            canvas,
            main.Assets.imageOf(this),
            frameIndex * frameWidth,
            frameWidth,
            frameHeight,
            transform,
            x,
            y,
            anchor
         );

         if (Strings.now() % 1000 == 0) {
            this.ticks = Bridge.counterOf(this) + 1;
            this.elapsed = Bridge.counterOf(this);
         }
      }
   }

   /**
    * The arguments are cast to Canvas2 and Image, so other object types throw ClassCastException
    * when the flag allows drawing.
    */
   public static void drawFrame(Object canvas, Object image, int srcX, int width, int height, int transform, int x, int y, int anchor) {
      if (Bridge.flag() < 0) {
         ((Canvas2)canvas).drawRegion((Image)image, srcX, width, height, transform, x, y, anchor);
      }
   }

   /**
    * Returns 0 unless State.flag() is zero or less.
    */
   public static int measureWidth(Object image) {
      int width = 0;
      if (State.flag() <= 0) {
         width = Canvas2.widthOf((Image)image);
      }

      return width;
   }

   /**
    * Returns 0 unless Convert.flag() is zero or more.
    */
   public static int measureHeight(Object image) {
      int height = 0;
      if (Convert.flag() >= 0) {
         height = Canvas2.heightOf((Image)image);
      }

      return height;
   }
}
