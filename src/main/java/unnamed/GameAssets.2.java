package unnamed;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

/**
 * Holds the images and screen layout values as statics, so one construction sets them for every
 * user of this class.
 */
public final class GameAssets extends AbstractGameScreen {
   public static int cornerX;
   public static int cornerY;
   public static int loadCount;
   public static int bonusCount;
   private static boolean initialized;
   private static Image backgroundImage;
   private static Image buttonImage;
   private static Image cursorImage;
   private static Image tileImage;
   private static Image fontImage;
   private static Image arrowImage;
   private static Image itemImage;
   private static Image buttonImage2;
   private static Image cloudImage;
   private static Image highlightImage;
   private static Image bgImage;
   private static Image cachedInstanceSlot;
   private static Image coinImage;
   private static Image bulletImage;
   private static Image[] buttonImages;
   private static int maxHealth;

   public GameAssets() {
      // Set before any loading, so it is already true even if a later load throws.
      initialized = true;
      // every resource name is decoded from the shared string table by offset, length and key
      Image mediumSheetImage = loadSprite(ObjectAccessors3.decode(encodedStrings(), 0, 13, 2140));
      Image largeSheetImage = loadSprite(ObjectAccessors2.decode(encodedStrings(), 13, 12, 534));
      Image smallSheetImage = loadSprite(ObjectAccessors3.decode(encodedStrings(), 25, 13, 2870));
      // Each sheet is cut into square cells of the given size: 28, 30 and 11 pixels.
      mediumSheet = new SpriteSheet(mediumSheetImage, 28, 28);
      largeSheet = new SpriteSheet(largeSheetImage, 30, 30);
      smallSheet = new SpriteSheet(smallSheetImage, 11, 11);
      backgroundImage = loadSprite(ObjectAccessors2.decode(encodedStrings(), 38, 12, 3236));
      cursorImage = loadSprite(ObjectAccessors3.decode(encodedStrings(), 50, 12, 3156));
      tileImage = loadSprite(ObjectAccessors2.decode(encodedStrings(), 62, 12, 609));
      buttonImage = loadSprite(TextCodec.decode(encodedStrings(), 74, 13, 2973));
      fontImage = loadSprite(TextCodec.decode(encodedStrings(), 87, 12, 1045));
      arrowImage = loadSprite(NameCodec.decode(encodedStrings(), 99, 12, 2050));
      itemImage = loadSprite(ObjectAccessors3.decode(encodedStrings(), 111, 12, 2641));
      buttonImages = new Image[7];

      // numbered images: a base name, the index offset by 7, then a suffix
      for(int index = 0; index < 7; ++index) {
         // The loop counter runs 0 to 6, so the numbers placed in the names run 7 to 13.
         getButtonImages()[index] = loadSprite(ObjectAccessors.asString(ValueAccessors.appendText(ObjectAccessors.appendNumber(new StringBuffer(ObjectAccessors3.decode(encodedStrings(), 227, 7, 1186)), index + 7), TextCodec.decode(encodedStrings(), 234, 4, 2197))));
      }

      buttonImage2 = loadSprite(TextCodec.decode(encodedStrings(), 123, 13, 3101));
      cloudImage = loadSprite(NameCodec.decode(encodedStrings(), 136, 13, 855));
      highlightImage = loadSprite(PathCodec.decode(encodedStrings(), 149, 13, 2938));
      // Reassigns buttonImage, so the image loaded earlier under this field is replaced and only
      // this one is kept.
      buttonImage = loadSprite(ObjectAccessors2.decode(encodedStrings(), 162, 13, 2481));
      cachedInstanceSlot = loadSprite(PathCodec.decode(encodedStrings(), 175, 13, 387));
      coinImage = loadSprite(ObjectAccessors2.decode(encodedStrings(), 188, 13, 2627));
      bulletImage = loadSprite(PathCodec.decode(encodedStrings(), 201, 13, 1482));
      bgImage = loadSprite(NameCodec.decode(encodedStrings(), 214, 13, 2452));
      bestScore = 200;
      posX = 219;
      // Example: with a screen width of 240 and an area width of 200, this is 240 - 240 / 2 = 120.
      maxHealth = ObjectAccessors3.screenWidth() - (areaWidth() + 40) / 2;
      panelHeight = ObjectAccessors2.screenHeight() - areaHeight() / 2;
      cornerX = areaX() + areaWidth() - 81;
      cornerY = areaY() + 29;
      loadCount = 120;
      bonusCount = 80;
      // Anchors and markers are measured from the area's left, top, right and bottom edges, so
      // they follow the area wherever it sits.
      anchorPoints = new int[][]{{areaX() + 34, areaY() + areaHeight() - 42},
            {areaX() + areaWidth() / 2 - widthOf(caption()) / 2, areaY() + areaHeight() / 2 + 33},
            {areaX() + areaWidth() - 41, areaY() + areaHeight() - 42}};
      int[] firstMarker = {areaX() + 25, areaY() + areaHeight() - 82};
      int[] secondMarker = {areaX() + 57, areaY() + areaHeight() - 62};
      int left = areaX();
      int halfWidth = areaWidth() / 2;
      int top = areaY();
      int height = areaHeight();
      // The 28 subtracted here and in the fifth marker matches the medium sheet's cell width,
      // which puts these markers mirrored against the left ones.
      int[] fourthMarker = {areaX() + areaWidth() - 57 - 28, areaY() + areaHeight() - 62};
      int rightLeft = areaX();
      int width = areaWidth();
      int rightTop = areaY();
      int rightHeight = areaHeight();
      markerPoints = new int[][]{firstMarker, secondMarker,
            {left + halfWidth - 14, top + height - 102}, fourthMarker,
            {rightLeft + width - 25 - 28, rightTop + rightHeight - 82}};
      cursorPosition = new int[2];
      cursorIndex = 0;
      labelX = areaX() + 73;
      labelY = areaY() + areaHeight() / 2 + 5;
      footerY = areaY() + areaHeight() - 22;
      // Three slots, 80 pixels apart, centred on the area's middle and shifted left by 8.
      slotX = new int[]{areaX() + areaWidth() / 2 - 8 - 80,
            areaX() + areaWidth() / 2 - 8,
            areaX() + areaWidth() / 2 - 8 + 80};
      // One state entry per slot, so its length must stay equal to slotX's.
      slotState = new int[3];
      scrollStart = ObjectAccessors3.baseOffset() + 10 + 70;
      scrollOffset = 0;
      firstCounter = new GameCounter(ObjectAccessors2.counterSeed());
      secondCounter = new GameCounter(ObjectAccessors2.counterSeed());
      currentMode = 1;
      nextMode = 2;
   }
}
