/*
 * Builds the canvas's shared static state in a single constructor pass. It starts timing
 * deadlines, derives layout values from the screen size, creates the board, menus and dialogs, and
 * loads image resources into static arrays here and in other classes. It also parses numeric
 * settings that switch flags in other classes. Nearly every field is static, so building a second
 * GameScreen overwrites what the first one set, and other code reaches the live screen through the
 * instance field.
 */
package main;

import javax.microedition.lcdui.Image;

import unnamed.ArrayUtil;
import unnamed.BoundedVector;
import unnamed.EventListener;
import unnamed.GameAccessor;
import unnamed.GameAccessors;
import unnamed.GameBoard;
import unnamed.GameCanvas;
import unnamed.GameScreen3;
import unnamed.GameUtil;
import unnamed.GeoMath;
import unnamed.GuardedAccessors;
import unnamed.LayoutMetrics;
import unnamed.MainMenuScreen;
import unnamed.MainMenuScreen2;
import unnamed.MenuScreen;
import unnamed.MessageDialog;
import unnamed.PageGridScreen;
import unnamed.SoftKeyBar;
import unnamed.SpeechBubble;
import unnamed.SpriteLoader;
import unnamed.XorStringDecoder;

/**
 * Canvas that also receives events; apart from a few per-object fields, its state lives in static
 * fields that the rest of the program reads directly.
 */
public final class GameScreen extends GameCanvas implements EventListener {
   public static int frameCounter;
   public static int stateTimer;
   public static int centerX;
   public static int centerY;
   public static GameBoard gameBoard;
   public static MenuScreen backBuffer;
   public static MainMenuScreen2 hintSprite;
   public static MessageDialog nextMenu;
   public static Image[] bulletImages;
   public static int levelCount;
   public static BoundedVector currentLevel2;
   public static int lives;
   private static int[] tableValues;
   private static int ammoCount;
   private static Image bannerImage;
   private static boolean gameOver2;
   private static int[] savedFlags;
   private static Image[] frameImages;
   private static Image backgroundImage;
   private static Image[][] tileImages;
   public static int currentMode;
   public static Image backgroundImage2;
   public static boolean active;
   public static MainMenuScreen gameState;
   public static PageGridScreen highScoreTable;
   public static boolean bossHealth;
   private static long startTime;
   private static BoundedVector bossSprite;
   private static BoundedVector cachedLevel;
   private static int bannerX;
   private static int[] frameA;
   public static boolean cursorVisible;
   public static boolean isRunning;
   public static boolean wideScreen;
   public static boolean debugMode;
   public static GameScreen instance;
   private long nextTickDeadline;
   private long savedElapsed;
   private int savedLives;
   private int[] keyFlags;
   private int[] xHistory;
   private int[] savedOffsets;

   public GameScreen() {
      // Both deadlines start one second (1000 ms) after the current time.
      this.nextTickDeadline = AppContext.currentTime() + 1000L;
      this.savedElapsed = AppContext.currentTime() + 1000L;
      this.savedLives = 12;
      // frameCounter and stateTimer take the tile column and row counts when the hash checks are
      // non-negative, and 0 otherwise.
      frameCounter = (StateAccessors.hashKey() < 0 ? 0 : this.getTileColumns());
      stateTimer = (GuardedAccessors.guardedHashCode() < 0 ? 0 : this.getTileRows());
      LayoutMetrics.tileSize = GuardedAccessors.textLength(AppContext.getResourceCount()) + 8;
      gameBoard = new GameBoard();
      backBuffer = new MenuScreen();
      new BoundedVector(GameAccessor.decode(encodedStrings(), 0, 10, 1493));
      // The center is half the width and height, so a 240 by 320 screen gives (120, 160).
      centerX = BitWriter.getWidth() / 2;
      centerY = GameAccessor.getHeight() / 2;
      // These flags change only when hashKey is positive and the device reports pointer events;
      // widths from 240 to 319, such as 240, set both wideScreen and debugMode.
      if(StateAccessors.hashKey() > 0 ? this.hasPointerEvents() : false) {
         isRunning = true;
         if(BitWriter.getWidth() >= 240) {
            wideScreen = true;
         }

         if(BitWriter.getWidth() < 320) {
            debugMode = true;
         }
      }

      nextMenu = new MessageDialog();
      // Screens 160 pixels high or shorter get a soft-key offset of 15 and a row height of 17.
      if(GameAccessor.getHeight() <= 160) {
         SoftKeyBar.layoutOffset = 15;
         LayoutMetrics.rowHeight = 17;
      }

      // instance is set before AppContext.initialize and the SoftKeyBar are created, so code they
      // run can already read GameScreen.instance.
      instance = this;
      AppContext.initialize();
      new SoftKeyBar();
      if(!GameAccessors.isConfigured()) {
         // Tile images load only when none exist yet. They fill a 2 by 5 grid, and each name is
         // built as prefix, row, column, suffix, so row 1 column 3 appends "1" and then "3".
         if(getTileImages() == null) {
            tileImages = (Image[][])StateAccessors.newArray(Image.class, new int[]{2, 5});

            for(int row = 0; row < 2; ++row) {
               for(int column = 0; column < 5; ++column) {
                  getTileImages()[row][column] = loadImage(StateAccessors.openResource(GameAccessor.appendString(AppContext.appendInt(AppContext.appendInt(new StringBuffer(StateAccessors.decode(encodedStrings(), 177, 4, 710)), row), column), XorStringDecoder.decode(encodedStrings(), 181, 4, 2897))));
               }
            }
         }

         this.keyFlags = new int[2];
         this.xHistory = new int[2];
         this.savedOffsets = new int[2];
         // Both saved offsets start at -1.
         getSavedOffsets(this)[0] = getSavedOffsets(this)[1] = -1;
      }

      if(GameAccessors.getGateHash() < 0 && !GameAccessors.isConfigured()) {
         frameImages = new Image[3];

         // Three frame images load, each named by appending its index 0 to 2 between a prefix and
         // a suffix.
         for(int i = 0; i < 3; ++i) {
            Image[] images = ArrayUtil.getSavedState() < 0?frameImages:null;
            images[i] = loadImage(StateAccessors.openResource(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(GameAccessor.decode(encodedStrings(), 775, 4, 3232)), i), StateAccessors.decode(encodedStrings(), 779, 4, 2789))));
         }

         int[] flags;
         // savedFlags and flags refer to the same array, so both writes land in savedFlags and
         // leave both entries at -1.
         savedFlags = flags = new int[2];
         int[] guardedFlags = ArrayUtil.getSavedState() < 0?savedFlags:null;
         guardedFlags[1] = -1;
         flags[0] = -1;
      }

      backgroundImage = loadImage(AppContext.decode(encodedStrings(), 10, 27, 1399));
      // A parsed value of -1 leaves GameUtil.loadState unchanged, a value above 7 shows an alert
      // instead, and any other value is stored.
      int value = BitWriter.parseInt(AppContext.decode(encodedStrings(), 37, 10, 775));
      if(value != -1) {
         if(value > 7) {
            StateAccessors.showAlert(GuardedAccessors.decode(encodedStrings(), 47, 10, 2233), AppContext.getMode());
         } else {
            GameUtil.loadState = value;
         }
      }

      // In mode 7 the background is replaced when the first lookup finds nothing or the second
      // returns the default value.
      if(AppContext.getMode() == 7 && (GuardedAccessors.lookup(AppContext.decode(encodedStrings(), 57, 4, 1125)) == null || GuardedAccessors.lookup(XorStringDecoder.decode(encodedStrings(), 61, 4, 2335)) == BitWriter.getDefaultValue())) {
         backgroundImage = loadImage(GuardedAccessors.decode(encodedStrings(), 65, 19, 1050));
      }

      bossSprite = new BoundedVector(XorStringDecoder.decode(encodedStrings(), 84, 12, 337));
      cachedLevel = new BoundedVector(StateAccessors.decode(encodedStrings(), 96, 10, 638));
      currentLevel2 = new BoundedVector(ArrayUtil.decode(encodedStrings(), 106, 12, 1419));

      // Three buffers load here, but only the first two go through loadSpriteBlock and then
      // loadLevel, in that order.
      for(int i = 0; i < 3; ++i) {
         ArrayUtil.getBuffers()[i] = loadImage(StateAccessors.openResource(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(StateAccessors.decode(encodedStrings(), 185, 24, 2992)), i), XorStringDecoder.decode(encodedStrings(), 209, 4, 844))));
      }

      loadSpriteBlock(ArrayUtil.getBuffers()[0]);
      loadLevel(ArrayUtil.getBuffers()[0]);
      loadSpriteBlock(ArrayUtil.getBuffers()[1]);
      loadLevel(ArrayUtil.getBuffers()[1]);
      // Each setting is parsed as an integer: cursorVisible and Actor.loaded are true only for 1,
      // while isLocked is true for any value other than 1.
      MenuScreen.frameCounter = BitWriter.parseInt(XorStringDecoder.decode(encodedStrings(), 118, 10, 3208));
      cursorVisible = BitWriter.parseInt(BitWriter.decode(encodedStrings(), 128, 10, 1332)) == 1;
      GameScreen3.isLocked = BitWriter.parseInt(BitWriter.decode(encodedStrings(), 138, 10, 692)) != 1;
      unnamed.Actor.loaded = BitWriter.parseInt(ArrayUtil.decode(encodedStrings(), 148, 11, 2628)) == 1;
      if(StateAccessors.hashKey() > 0) {
         GeoMath.initTables();
      }

      if(StateAccessors.hashKey() > 0) {
         SpriteLoader.createBlankImage();
      }

      if(GameAccessors.getGateHash() < 0) {
         SpeechBubble.loadImages();
      }

      // Panel width is capped at the screen width.
      MenuScreen.panelWidth = 176;
      // A 128-pixel-wide screen gives a panel width of 128, while a 240-pixel-wide screen keeps
      // 176.
      if(176 > BitWriter.getWidth()) {
         MenuScreen.panelWidth = BitWriter.getWidth();
      }

      gameState = new MainMenuScreen();
      backgroundImage2 = loadImage(AppContext.decode(encodedStrings(), 159, 18, 1510));

      // One loop fills seven image slots and seven labels, indices 0 to 6, with the index appended
      // between each prefix and suffix.
      for(int i = 0; i < 7; ++i) {
         AppContext.getImageSlots()[i] = loadImage(StateAccessors.openResource(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(XorStringDecoder.decode(encodedStrings(), 213, 17, 2415)), i), StateAccessors.decode(encodedStrings(), 230, 4, 2537))));
         ArrayUtil.getLabels()[i] = loadImage(StateAccessors.openResource(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(GuardedAccessors.decode(encodedStrings(), 234, 19, 2762)), i), ArrayUtil.decode(encodedStrings(), 253, 4, 2389))));
      }

      highScoreTable = new PageGridScreen();
   }
}
