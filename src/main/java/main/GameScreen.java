/*
 * Builds the canvas's shared static state in a single constructor pass. It starts timing
 * deadlines, derives layout values from the screen size, creates the board, menus and dialogs, and
 * loads image resources into static arrays here and in other classes. It also parses numeric
 * settings that switch flags in other classes. Nearly every field is static, so building a second
 * GameScreen overwrites what the first one set, and other code reaches the live screen through the
 * instance field.
 */
package main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AbstractScene;
import unnamed.ActionAccess;
import unnamed.Actor;
import unnamed.Animation;
import unnamed.AppScreen;
import unnamed.ArrayUtil;
import unnamed.BackgroundTask;
import unnamed.BinaryReader;
import unnamed.BitmapFont;
import unnamed.BoundedVector;
import unnamed.CanvasHelper;
import unnamed.ChatManager;
import unnamed.DrawableItem;
import unnamed.Entity;
import unnamed.EntityController;
import unnamed.EntityRegistry;
import unnamed.ErrorLog;
import unnamed.EventListener;
import unnamed.GameAccessor;
import unnamed.GameAccessors;
import unnamed.GameBoard;
import unnamed.GameCanvas;
import unnamed.GameCanvasView;
import unnamed.GameClient;
import unnamed.GameConfig;
import unnamed.GameData;
import unnamed.GameHelper;
import unnamed.GameScreen3;
import unnamed.GameSession;
import unnamed.GameSettings;
import unnamed.GameState;
import unnamed.GameStrings;
import unnamed.GameThread;
import unnamed.GameUtil;
import unnamed.GeoMath;
import unnamed.GridItem;
import unnamed.GuardedAccessors;
import unnamed.HudElement;
import unnamed.HudRenderer;
import unnamed.ImageLoader;
import unnamed.ItemList;
import unnamed.Layout;
import unnamed.LayoutMetrics;
import unnamed.LevelData;
import unnamed.ListItem;
import unnamed.LoadingScreen;
import unnamed.MainMenuScreen;
import unnamed.MainMenuScreen2;
import unnamed.MenuList;
import unnamed.MenuScreen;
import unnamed.MessageDialog;
import unnamed.MessageDialog2;
import unnamed.Model;
import unnamed.PacketBuffer;
import unnamed.PageGridScreen;
import unnamed.Panel;
import unnamed.PlayerAccess;
import unnamed.Point2;
import unnamed.PopupDialog;
import unnamed.Protocol;
import unnamed.SaveData;
import unnamed.SceneAccess;
import unnamed.Screen;
import unnamed.ScreenLayer;
import unnamed.ScreenOverlay;
import unnamed.SoftKeyBar;
import unnamed.SoundManager;
import unnamed.SpeechBubble;
import unnamed.SpriteLoader;
import unnamed.SpriteSheet;
import unnamed.StateAccess;
import unnamed.StringDecoder;
import unnamed.TileMap;
import unnamed.Timer;
import unnamed.TutorialPointer;
import unnamed.UiElement;
import unnamed.Widget;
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
    /**
     * Reset to 12 on every full load; stage types 1 and 11 lower it to 7, stage 8 and stage 0 with
     * variant 2 to 8.
     */
   public static int lives;
   private static int[] tableValues;
    /**
     * Per-stage slot count chosen in the stage-type switch, between 2 and 5; stage types 2 and 6
     * use 5, matching the five layer Y positions they fill.
     */
   private static int ammoCount;
    public static Image bannerImage;
    /**
     * Set true at the start of loadLevel and left true on success or early return; only an
     * exception inside loadLevel turns it false.
     */
    /**
     * Together with a non-positive gate hash, suppresses the full-screen clear at the start of
     * render.
     */
   private static boolean gameOver2;
   private static int[] savedFlags;
    public static Image[] frameImages;
   private static Image backgroundImage;
   private static Image[][] tileImages;
	/**
	 * Holds the last printable or editing key code, or 0 after a key release or after a key is
	 * routed to a focused widget.
	 */
   public static int currentMode;
   public static Image backgroundImage2;
   public static boolean active;
   public static MainMenuScreen gameState;
   public static PageGridScreen highScoreTable;
    private static int bossHealth;
	/**
	 * Holds the clock value from the most recent keyPressed call, read before any other handling.
	 */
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
    /**
     * Per-instance values that are read only through the getSaved* and isSavedFlag getters, which
     * take the screen as an argument.
     */
   private long savedElapsed;
   private int savedLives;
   private int[] keyFlags;
   private int[] xHistory;
   private int[] savedOffsets;
    public static int coinCount;
    /**
     * Either taken from ArrayUtil's per-stage colour table (levels below 16) or sampled from the
     * top pixel of a layer image (level 16 and above).
     */
    public static int backgroundColor;
    /**
     * slotScores, scoreTable, healthBarYs and layerOffsets are reallocated on every full load with
     * getAmmoCount() entries, so earlier values are lost.
     */
    public static int[] slotScores;
    public static int[] scoreTable;
    public static Image[] buttonFrames;
    /**
     * buttonXs and buttonYs are parallel arrays: entry i of each gives one button position; five
     * entries normally, seven for level 16.
     */
    public static int[] buttonXs;
    public static int[] buttonYs;
    public static boolean fireEnabled;
    public static int boardTop;
    /**
     * Five-entry marker array paired index by index with frameA; zero except where a stage-type
     * case stores 1 or 2.
     */
    private static int[] frameB;
    private static int[] healthBarYs;
    private static Image titleImage;
    private static int introTimer;
    /**
     * Per-layer right-shift applied to camera X plus scroll; a zero entry makes drawLayer tile
     * that layer from x = 0 with no horizontal movement.
     */
    public static int[] layerOffsets;
    private static int readyFlash;
    private static BoundedVector entityList;
    /**
     * Becomes true only when loadLevel reaches its last statement, so it stays unchanged after an
     * early return or a failed load.
     */
    private static boolean levelLoaded;
    /**
     * Cleared near the start of each full load and replaced only by the stage branches that load
     * an image; cursorImage is not cleared there and keeps its previous value in branches that do
     * not assign it.
     */
    private static Image cachedImage;
    private static Image cursorImage;
    /**
     * Set to a new seven-slot array for level 16 and to null for every other fully loaded level.
     */
    public static Image[] bannerFrames;
    /**
     * buttonBaseY, scrollHeight, bannerX and bannerY are written only by the stage branches near
     * the end of loadLevel; a branch that skips one leaves the previous level's value in place.
     */
    private static int buttonBaseY;
    private static int scrollHeight;
    private static int bannerY;
    /**
     * Defaults to the five entries {1, 2, 3, 7, 8}; stage types 0 and 16 and the default case
     * switch to the four entries {1, 3, 5, 7}.
     */
    private static int[] powerUpXs;
    public static boolean bossSpawned;
	/**
	 * pointerX and pointerY hold the coordinates of the most recent pointer release.
	 */
    public static int pointerX;
    public static boolean isVisible;
    public static boolean soundEnabled;
    /**
     * Set by showMessage2 to the default dialog when a message matches none of its filter
     * segments.
     */
    /**
     * Set by showAlert to the dialog it has just opened, so other code can reach the active
     * dialog.
     */
    public static MessageDialog currentMenu;
    public static boolean canInput;
    public static MainMenuScreen2 tileTable;
    public static int currentLevel;
    /**
     * Per-layer increments that drawLayer adds to layerScrolls each time it draws, but only for
     * layers whose scroll is already nonzero.
     */
    private static int[] layerSpeeds;
    private static BoundedVector activeScreen;
    /**
     * Accumulated per-layer horizontal scroll; drawLayer adds it to the camera X before applying
     * the parallax shift.
     */
    public static int[] layerScrolls;
    private static long tickStamp;
    public static boolean gameOver;
    private static Image[] layerImages;
    public static MenuScreen gameMap;
    public static unnamed.GameScreen2 secondaryScreen;
    public static int[] healthBarXs;
    private static int menuIndex;
    /**
     * Frame counter for drawAnimatedFrame, kept in 0..999 by wrapping back to 0 when it reaches
     * 1000.
     */
    private static int animationTick;
    private static int scrollX;
    private static int scrollY;
    private static int messageTimer;
    public static int baseY;
    private static long savedTicks;
    /**
     * Together with a non-positive gate hash, enables the mode-specific layer drawing; when false,
     * render always paints the logo background instead.
     */
    private static boolean bonusActive;
    public static int screenState;
   public static MenuScreen mainMenu;
    public static MenuList pauseMenu;
    public static GameConfig config;
    public static SoundManager soundManager;
    public static MessageDialog previousMenu;
    public static Image[] iconImages;
    public static int selectedIndex;
    public static int[] itemXs;
    public static int[] itemYs;
    public static ScreenLayer overlayLayer;
    public static Image[] digitImages;
    public static int[] scoreValues;
    public static int[] bonusValues;
    public static int scrollOffset;
    /**
     * Frames painted since the current one-second window began; paint resets it when the window
     * ends and holds it at one whenever World.guardLevel() is not positive.
     */
    public static int frameCount;
    /**
     * blinkOn arms the flash in drawHud, and blinkCounter counts the frames of the flash once it
     * is armed.
     */
    private static boolean blinkOn;
    private static int blinkCounter;
    private static int[] counters;
    private static int[] bottomColors;
    private static Image logoImage;
    public static int slotCount;
    public static Image hudBackground;
    public static boolean hasNextLevel;
    public static SaveData saveData;
    public static LevelData levelData;
    private static boolean[] keyStates;
    private static long elapsedMillis;
    private static long lastTick;
    private static int comboCount;
    private static Image bulletImage;
    private static Image[] explosionImages;
    private static int[] stageOffsets;
    public static boolean paused;
    private long savedTime;
    public boolean savedFlag;
  private static int[] pixelRow;
  public static boolean[] releasedKeys;
  public static boolean dragged;
  public static int pointerY;
  private CanvasHelper state = new CanvasHelper();
   public static int screenMode;
   public static int itemCount;
   public static AbstractScene currentScene;
   public static MenuScreen subMenu;
   public static GameData gameData;
   public static MainMenuScreen2 altMenu;
   /**
    * onEvent sets this to null in nearly every case that dismisses a dialog, usually right beside
    * ArrayUtil.closeDialog(), so both stay in step.
    */
   public static PopupDialog activeDialog;
   public static PopupDialog pendingDialog;
   public static BoundedVector itemList;
   public static int[] layoutValues;
   public static int tickCount;
   private static int[] cachedValues;
    public static boolean initialized;
   private static long pressTime;
   private static int animationFrame;
   private static BoundedVector pendingItems;
   public static int menuOffset;
   public static boolean pointerDown;
   private static BoundedVector commandList;
   private static Image overlayImage;
   private static int viewWidth;
   private static int viewHeight;
   private static int lineHeight;
   private static int[] colorTable;
   public static boolean repaintNeeded;
   /**
    * onPressed raises pressPending and tapPending together on every press and clears dragging and
    * released, so each new press starts from the same flag state.
    */
   public static boolean pressPending;
   public static boolean tapPending;
   public static boolean dragging;
   public static boolean released;
   /**
    * pressStartX/Y keep where the press began, while pointerX/Y and lastPointerX/Y are set equal
    * to that point on every press.
    */
   public static int pressStartX;
   public static int pressStartY;
   public static int lastPointerX;
   public static int lastPointerY;
    public static int mode;
    public static int subState;
    public static Panel mainPanel;
    public static Panel sidePanel;
    public static Model model;
    public static Layout layout;
    public static Animation primaryAnimation;
    public static Animation secondaryAnimation;
    public static int iconCount;
    public static int[] iconIds;
    public static int[] frameIds;
    public static int frameIndex;
    private static int loadStep;
    private static boolean loaded;
    private static int loadTotal;
    /**
     * Frames counted since the last one-second boundary. tick resets it to 0 at each boundary and
     * then adds one, so the first frame of a new second counts as 1.
     */
    private static int framesThisSecond;
    private static int[] itemOffsets;
    private static Image[] itemImages;
    public static int[] tileIds;
    public static boolean enabled;
    public static boolean visible;
    /**
     * Time of the last short pulse. It moves only on the tick the pulse fires, so the 780 ms
     * interval is measured from that tick.
     */
    private static long lastShortPulseTime;
    private static long lastLongPulseTime;
    private static ItemList visibleItems;
    private static int[] scrollStops;
    /**
     * Clock value taken every fifth tick. At the tick-counter wrap, a gap of more than 20000 ms
     * between it and MainAccess.now() can start a BackgroundTask.
     */
    public static long sampledTime;
    public static boolean running;
    public static int counter;
    public static Entity[] entities;
    /**
     * One past StateAccess.currentTick(), reset to 0 once it passes 10000.
     */
    public static int tickCounter;
    /**
     * Set to one less than ViewAccess.cooldownLeft() on each tick while that value is positive. At
     * 0 it is left as it was.
     */
    public static int cooldownTicks;
    /**
     * True only on the single tick a short pulse fires, and false on every other tick. Readers
     * must check it on the same tick.
     */
    public static boolean shortPulse;
    /**
     * Same one-tick rule as shortPulse, but on a 7800 ms interval, ten times the short one.
     */
    public static boolean longPulse;
    /**
     * End of the current one-second frame-count window, in CoreAccess.clock() time.
     */
    private long nextSecondTime;
    private int[] history;
    /**
     * When set, the end of tick clears it and switches to MainAccess.nextScreen().
     */
    public boolean screenChangePending;
	public static boolean hasFocus;
    public static int displayMode;
    private static int[] guardSlots;
    private static int maxHealth;
    public static boolean isTouchMode;
    public static boolean noClip;
    private static long lastSaveTime;
    /**
     * Handed to Engine.setActiveSprite at the start of each paint, but only while
     * GameState.guardOffset() is negative; otherwise null is passed.
     */
    private static SpriteSheet overlaySprite;
    /**
     * Time in milliseconds at which the current frame-count window ends; paint moves it forward by
     * 1000 each time the clock passes it.
     */
    private long fpsTickTime;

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

/*
 * Sets up all the static scene state for one level. Every call first sets the floor height, clears
 * BitWriter and steps a frame. It stops early when the requested level and variant are already
 * loaded, or when level is -1. Otherwise a switch on the stage type picks the layer slot count
 * (ammoCount), lives, powerUpXs and the frameA/frameB marks. It then chooses a background colour,
 * loads one image per layer slot and records its sampled colours and sizes. Finally it stacks the
 * layer Y positions upward from the ground Y and picks button, banner and extra-image settings.
 * Other code reads these fields, so they hold meaningful values only after this method has run.
 */
/**
 * Keeps the level's scene in static fields, so only one loaded level exists at a time and every
 * instance sees the same values; loadLevel is the only method here that fills them.
 */
    /**
     * Loads the given level for the current variant; level -1 only refreshes the floor height and
     * frame without reloading anything, and a repeat of the loaded level and variant does the
     * same.
     */
    public static void loadLevel(int level) {
        try {
            // Marked true before any work, so the catch block at the end is the only path that
            // leaves it false.
            gameOver2 = true;
            // The floor sits 100 pixels above the screen bottom for stage type 12 and 160 pixels
            // above it otherwise; on a 320-pixel-tall screen floorY becomes 220 or 160. This runs
            // before the early return, so it is refreshed on every call.
            if (StateAccessors.getStageType() == 12) {
                Timer.floorY = AppContext.getScreenHeight() - 100;
            } else {
                Timer.floorY = AppContext.getScreenHeight() - 160;
            }
            AppContext.appendInt(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(GameAccessor.decode(getStringTable(), 265, 12, 779)), level), ArrayUtil.decode(getStringTable(), 277, 8, 3273)), GameAccessor.getScreenMode());
            // BitWriter.clear and stepFrame(level) also run before the early return, so a repeated
            // call for the same level still clears and steps.
            BitWriter.clear();
            stepFrame(level);
            // nothing to do when this level and variant are already loaded
            if (GameAccessor.getLoadedLevel() == level && ArrayUtil.getLoadedVariant() == GuardedAccessors.getVariant() || level == -1) {
                return;
            }
            // Everything from here on runs only for a level or variant that differs from the
            // loaded one; lives restart at 12 before the switch lowers it for some stages.
            lives = 12;
            // Both ids are stored as bytes, so values above 127 would wrap to negative numbers in
            // TileMap.
            TileMap.levelId = (byte) level;
            TileMap.variantId = (byte) GuardedAccessors.getVariant();
            // Defaults set before the switch; cases that do not mention powerUpXs, frameA or
            // frameB keep these, with frameA and frameB all zero.
            powerUpXs = new int[]{1, 2, 3, 7, 8};
            frameA = new int[5];
            frameB = new int[5];
            GameScreen.boardTop = level;
            fireEnabled = false;
            // Previous level images are dropped here, so a stage that never loads them ends up
            // with null rather than the last level's images.
            bulletImages = null;
            cachedImage = null;
            titleImage = null;
            // Each stage type picks its slot count and may override lives, powerUpXs or the frame
            // markers; unknown stage types, including 14, fall to the default of four slots with
            // powerUpXs {1, 3, 5, 7}.
            switch (StateAccessors.getStageType()) {
                case 0:
                    titleImage = loadBossImage(ArrayUtil.decode(getStringTable(), 296, 14, 546));
                    powerUpXs = new int[]{1, 3, 5, 7};
                    ammoCount = 4;
                    // Only stage type 0 looks at the variant here; variant 2 gives 8 lives instead
                    // of 12.
                    if (GuardedAccessors.getVariant() == 2) {
                        lives = 8;
                    }
                    break;
                case 1:
                    lives = 7;
                    ammoCount = 4;
                    break;
                case 2:
                    // Stage type 2 marks slot 2: frameA gets 1 and frameB gets 2, with every other
                    // entry left at zero.
                    frameA = new int[5];
                    frameA[2] = 1;
                    frameB = new int[5];
                    frameB[2] = 2;
                    ammoCount = 5;
                    break;
                case 3:
                    ammoCount = 3;
                    break;
                case 4:
                    // selectVariant runs before all later getVariant calls in this method, so the
                    // paths and variant checks below see whatever it sets; stage type 9 does the
                    // same with 9.
                    StateAccessors.selectVariant(3);
                    frameA = new int[5];
                    frameA[1] = 1;
                    frameB = new int[5];
                    frameB[1] = 1;
                    ammoCount = 4;
                    break;
                case 5:
                    ammoCount = 4;
                    break;
                case 6:
                    frameA = new int[5];
                    frameA[0] = 1;
                    frameB = new int[5];
                    frameB[0] = 2;
                    ammoCount = 5;
                    break;
                case 7:
                    ammoCount = 4;
                    break;
                case 8:
                    lives = 8;
                    ammoCount = 4;
                    break;
                case 9:
                    StateAccessors.selectVariant(9);
                    ammoCount = 4;
                    break;
                case 10:
                    ammoCount = 2;
                    break;
                case 11:
                    lives = 7;
                    // Stage type 11 is the only case that writes a layer offset, and it does so
                    // before the layer arrays are reallocated further down.
                    getLayerOffsets()[2] = 0;
                    ammoCount = 3;
                    break;
                case 12:
                    // Stage type 12 marks slots 0 and 1 at once: frameA {1, 1} and frameB {2, 1},
                    // with the rest zero.
                    frameA = new int[]{1, 1, 0, 0, 0};
                    frameB = new int[]{2, 1, 0, 0, 0};
                    ammoCount = 3;
                    break;
                case 13:
                    ammoCount = 2;
                    break;
                case 15:
                    ammoCount = 2;
                    break;
                case 16:
                    powerUpXs = new int[]{1, 3, 5, 7};
                    ammoCount = 4;
                    break;
                default:
                    powerUpXs = new int[]{1, 3, 5, 7};
                    ammoCount = 4;
                    break;
            }
            // The colour table is indexed by stage type, not by level, so two levels with the same
            // stage type share a colour.
            if (level < 16) {
                backgroundColor = ArrayUtil.getBackgroundColors()[StateAccessors.getStageType()];
            } else {
                // take the colour from the top of the first layer image, else the last known colour
                try {
                    // The image path is a decoded prefix, the stage type, the digit 3 and a
                    // decoded suffix; a non-zero variant rebuilds it with a separator and the
                    // variant number before the suffix.
                    String path = StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(AppContext.appendInt(new StringBuffer(AppContext.decode(getStringTable(), 310, 5, 849)), StateAccessors.getStageType()), 3), AppContext.decode(getStringTable(), 315, 4, 1358)));
                    if (GuardedAccessors.getVariant() != 0) {
                        path = StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(GameAccessor.appendString(AppContext.appendInt(AppContext.appendInt(new StringBuffer(ArrayUtil.decode(getStringTable(), 319, 5, 1905)), StateAccessors.getStageType()), 3), GameAccessor.decode(getStringTable(), 324, 1, 878)), GuardedAccessors.getVariant()), GuardedAccessors.decode(getStringTable(), 325, 4, 615)));
                    }
                    int[] result = new int[1];
                    Image image = loadBossImage(path);
                    // One pixel is read, at half of getImageOffset(image) across and row 0, into
                    // result[0]; for example an offset of 240 samples x = 120.
                    samplePixel(image, result, 0, 1, getImageOffset(image) / 2, 0, 1, 1);
                    backgroundColor = result[0];
                } catch (Exception e) {
                    int[] colors = ArrayUtil.getBackgroundColors();
                    backgroundColor = colors[colors.length - 1];
                }
            }
            // When ErrorLog is configured, only bannerImage is loaded and the method returns here.
            // The layer arrays, positions and levelLoaded are then left untouched, and gameOver2
            // stays true.
            if (ErrorLog.isConfigured()) {
                bannerImage = loadBossImage(ArrayUtil.decode(getStringTable(), 285, 11, 2656));
                return;
            }
            // These arrays are sized by getAmmoCount() after the switch has chosen the stage's
            // slot count, so they match the loops below.
            bulletImages = new Image[getAmmoCount()];
            slotScores = new int[getAmmoCount()];
            scoreTable = new int[getAmmoCount()];
            healthBarYs = new int[getAmmoCount()];
            layerOffsets = new int[getAmmoCount()];
            // Variant 100 loads four fixed layer images by name instead of building a path per
            // slot; the loop then reads colours and sizes from whichever slots are non-null.
            if (GuardedAccessors.getVariant() == 100) {
                GuardedAccessors.getLayerImages()[0] = loadBossImage(XorStringDecoder.decode(getStringTable(), 329, 12, 778));
                GuardedAccessors.getLayerImages()[1] = loadBossImage(GameAccessor.decode(getStringTable(), 341, 12, 1333));
                GuardedAccessors.getLayerImages()[2] = loadBossImage(XorStringDecoder.decode(getStringTable(), 353, 13, 3160));
                GuardedAccessors.getLayerImages()[3] = loadBossImage(AppContext.decode(getStringTable(), 366, 11, 3107));
                for (int i = 0; i < getAmmoCount(); i++) {
                    if (GuardedAccessors.getLayerImages()[i] != null) {
                        // colours of the top and bottom pixel in the middle of the layer
                        int[] top = new int[1];
                        // The top colour comes from the middle column at row 0 and the bottom
                        // colour from the same column at row getImageHeight(...) - 1; for an image
                        // 200 high that is row 199.
                        samplePixel(GuardedAccessors.getLayerImages()[i], top, 0, 1, getImageOffset(GuardedAccessors.getLayerImages()[i]) / 2, 0, 1, 1);
                        ErrorLog.getTopColors()[i] = top[0];
                        int[] bottom = new int[1];
                        samplePixel(GuardedAccessors.getLayerImages()[i], bottom, 0, 1, getImageOffset(GuardedAccessors.getLayerImages()[i]) / 2, getImageHeight(GuardedAccessors.getLayerImages()[i]) - 1, 1, 1);
                        getHighScoreTable()[i] = bottom[0];
                        // getHeight2 goes into the layer-size table and getImageWidth into the
                        // layer-height table; the height table is what the Y stacking below
                        // subtracts.
                        ArrayUtil.getLayerSizes()[i] = getHeight2(GuardedAccessors.getLayerImages()[i]);
                        ArrayUtil.getLayerHeights()[i] = getImageWidth(GuardedAccessors.getLayerImages()[i]);
                    } else if (getAmmoCount() > 1) {
                        GuardedAccessors.getLayerImages()[i] = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(GuardedAccessors.decode(getStringTable(), 389, 5, 739)), StateAccessors.getStageType()), GameAccessor.decode(getStringTable(), 394, 5, 348))));
                        ArrayUtil.getLayerSizes()[i] = getHeight2(GuardedAccessors.getLayerImages()[i]);
                        ArrayUtil.getLayerHeights()[i] = getImageWidth(GuardedAccessors.getLayerImages()[i]);
                    }
                }
            } else {
                for (int i = 0; i < getAmmoCount(); i++) {
                    // The path is a decoded prefix, the stage type, the slot index and a suffix;
                    // for stage type 3, slot 1 the digits 3 then 1 follow the prefix. A non-zero
                    // variant adds a separator and the variant number before the suffix.
                    String path = StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(AppContext.appendInt(new StringBuffer(BitWriter.decode(getStringTable(), 399, 5, 981)), StateAccessors.getStageType()), i), StateAccessors.decode(getStringTable(), 404, 4, 2850)));
                    if (GuardedAccessors.getVariant() != 0) {
                        path = StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(GameAccessor.appendString(AppContext.appendInt(AppContext.appendInt(new StringBuffer(AppContext.decode(getStringTable(), 408, 5, 1182)), StateAccessors.getStageType()), i), XorStringDecoder.decode(getStringTable(), 413, 1, 857)), GuardedAccessors.getVariant()), ArrayUtil.decode(getStringTable(), 414, 4, 1967)));
                    }
                    GuardedAccessors.getLayerImages()[i] = loadBossImage(path);
                    if (GuardedAccessors.getLayerImages()[i] != null) {
                        int[] top = new int[1];
                        samplePixel(GuardedAccessors.getLayerImages()[i], top, 0, 1, getImageOffset(GuardedAccessors.getLayerImages()[i]) / 2, 0, 1, 1);
                        ErrorLog.getTopColors()[i] = top[0];
                        int[] bottom = new int[1];
                        samplePixel(GuardedAccessors.getLayerImages()[i], bottom, 0, 1, getImageOffset(GuardedAccessors.getLayerImages()[i]) / 2, getImageHeight(GuardedAccessors.getLayerImages()[i]) - 1, 1, 1);
                        getHighScoreTable()[i] = bottom[0];
                        ArrayUtil.getLayerSizes()[i] = getHeight2(GuardedAccessors.getLayerImages()[i]);
                        ArrayUtil.getLayerHeights()[i] = getImageWidth(GuardedAccessors.getLayerImages()[i]);
                    } else if (getAmmoCount() > 1) {
                        GuardedAccessors.getLayerImages()[i] = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(StateAccessors.decode(getStringTable(), 418, 5, 1742)), StateAccessors.getStageType()), BitWriter.decode(getStringTable(), 423, 5, 2733))));
                        ArrayUtil.getLayerSizes()[i] = getHeight2(GuardedAccessors.getLayerImages()[i]);
                        ArrayUtil.getLayerHeights()[i] = getImageWidth(GuardedAccessors.getLayerImages()[i]);
                    }
                }
            }
            // Layers are stacked upward from the ground: each Y is the layer below's Y minus this
            // layer's height plus a per-stage overlap. For stage 0, with groundY 300 and heights
            // 100, 80, 60, 40, the results are 270, 210, 180 and 190.
            int stage = StateAccessors.getStageType();
            int groundY = StateAccessors.getGroundY();
            switch (stage) {
                case 0:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 70;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 20;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 30;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] + 50;
                    break;
                case 1:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 120;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 40;
                    // Stage type 1 places layers 2 and 3 at fixed distances of 90 and 25 pixels
                    // above the layer below, ignoring their image heights.
                    getLayerYs()[2] = getLayerYs()[1] - 90;
                    getLayerYs()[3] = getLayerYs()[2] - 25;
                    break;
                case 2:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 150;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] - 60;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] - 40;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] - 10;
                    // Stage types 2 and 6 are the only ones that fill index 4, matching their
                    // five-slot count.
                    getLayerYs()[4] = getLayerYs()[3] - ArrayUtil.getLayerHeights()[4];
                    break;
                case 3:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 10;
                    getLayerYs()[1] = getLayerYs()[0] + 80;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] - 10;
                    break;
                case 4:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 130;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1];
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] - 20;
                    // Layer 3 is measured from layer 1 and layer 2's height, not from layer 2's Y,
                    // so layers 2 and 3 sit 20 and 80 pixels above the same point; stage type 7
                    // does the same with a -10 step.
                    getLayerYs()[3] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] - 80;
                    break;
                case 5:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 40;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 10;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 15;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] + 50;
                    break;
                case 6:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 100;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] - 30;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 10;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] + 15;
                    getLayerYs()[4] = getLayerYs()[3] - ArrayUtil.getLayerHeights()[4] + 15;
                    break;
                case 7:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 20;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 15;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 20;
                    getLayerYs()[3] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] - 10;
                    break;
                case 8:
                    // Stage type 8 ignores layer 0's image height: with groundY 300, layer 0 sits
                    // at 347, or 247 when the screen mode is 103.
                    getLayerYs()[0] = groundY - 103 + 150;
                    if (GameAccessor.getScreenMode() == 103) {
                        getLayerYs()[0] -= 100;
                    }
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] - 10;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 40;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] + 10;
                    break;
                case 9:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 100;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 22;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 50;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3];
                    break;
                case 10:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] - 45;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] - 10;
                    break;
                case 11:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 60;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 5;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] - 15;
                    break;
                case 12:
                    // Stage type 12 uses fixed 40-pixel steps: groundY 300 gives 340, 300 and 260.
                    getLayerYs()[0] = groundY + 40;
                    getLayerYs()[1] = getLayerYs()[0] - 40;
                    getLayerYs()[2] = getLayerYs()[1] - 40;
                    break;
                case 13:
                    // Stage type 13 puts both layers at the same Y, 80 pixels above the ground.
                    getLayerYs()[0] = groundY - 80;
                    getLayerYs()[1] = getLayerYs()[0];
                    break;
                case 15:
                    getLayerYs()[0] = groundY - 20;
                    getLayerYs()[1] = getLayerYs()[0] - 80;
                    break;
                case 16:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 75;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 50;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 50;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] + 90;
                    break;
                default:
                    getLayerYs()[0] = groundY - ArrayUtil.getLayerHeights()[0] + 75;
                    getLayerYs()[1] = getLayerYs()[0] - ArrayUtil.getLayerHeights()[1] + 50;
                    getLayerYs()[2] = getLayerYs()[1] - ArrayUtil.getLayerHeights()[2] + 50;
                    getLayerYs()[3] = getLayerYs()[2] - ArrayUtil.getLayerHeights()[3] + 90;
                    break;
            }
            // Default buttons cluster around the screen's horizontal centre; a 480-wide screen
            // gives xs 200, 280, 140, 160 and 120 at the fixed ys below.
            buttonXs = new int[]{ErrorLog.getScreenWidth() / 2 - 40, ErrorLog.getScreenWidth() / 2 + 40, ErrorLog.getScreenWidth() / 2 - 100, ErrorLog.getScreenWidth() / 2 - 80, ErrorLog.getScreenWidth() / 2 - 120};
            buttonYs = new int[]{130, 100, 150, 140, 80};
            bannerFrames = null;
            // Stage-type tests (0, 2, 4, 7, 6) come before the level-number tests, so a level
            // whose stage type matches an earlier test never reaches a level branch. Stage type 0
            // loads no extra image and leaves buttonBaseY, scrollHeight and the banner values as
            // they were.
            if (StateAccessors.getStageType() == 0) {
            } else if (StateAccessors.getStageType() == 2) {
                cachedImage = loadBossImage(StateAccessors.decode(getStringTable(), 377, 12, 2830));
                buttonBaseY = ErrorLog.getScreenWidth() / 2 + 50;
                // Stage type 2 ties the scroll height to the fifth layer, 40 pixels above its Y.
                scrollHeight = getLayerYs()[4] - 40;
            } else if (StateAccessors.getStageType() == 4) {
                cachedImage = loadBossImage(GuardedAccessors.decode(getStringTable(), 428, 12, 2560));
                buttonBaseY = ErrorLog.getScreenWidth() / 2 + 30;
                scrollHeight = getLayerYs()[3];
            } else if (StateAccessors.getStageType() == 7) {
                // Both images are named by a decoded prefix, a suffix and a decoded ending; the
                // suffix is BitWriter's default for variant 0 and otherwise a separator plus the
                // variant number. The later branches build their paths the same way.
                StringBuffer buffer = new StringBuffer(GameAccessor.decode(getStringTable(), 440, 8, 1885));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(ArrayUtil.decode(getStringTable(), 464, 1, 1424)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), GameAccessor.decode(getStringTable(), 448, 4, 2836))));
                StringBuffer buffer1 = new StringBuffer(AppContext.decode(getStringTable(), 452, 8, 2065));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(GameAccessor.decode(getStringTable(), 465, 1, 782)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), AppContext.decode(getStringTable(), 460, 4, 2697))));
                buttonBaseY = ErrorLog.getScreenWidth();
                // buttonBaseY becomes two thirds of the screen width through integer arithmetic; a
                // width of 480 gives 480 - 160 = 320, and 240 gives 160.
                buttonBaseY = buttonBaseY - buttonBaseY / 3;
                scrollHeight = getLayerYs()[3] - 80;
                // The banner sits 100 pixels left of getBossHealth() and 30 pixels above layer 3.
                bannerX = getBossHealth() - 100;
                bannerY = getLayerYs()[3] - 30;
            } else if (StateAccessors.getStageType() == 6) {
                StringBuffer buffer = new StringBuffer(StateAccessors.decode(getStringTable(), 466, 8, 1400));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(StateAccessors.decode(getStringTable(), 490, 1, 1766)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), AppContext.decode(getStringTable(), 474, 4, 2902))));
                StringBuffer buffer1 = new StringBuffer(AppContext.decode(getStringTable(), 478, 8, 715));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(BitWriter.decode(getStringTable(), 491, 1, 1660)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), XorStringDecoder.decode(getStringTable(), 486, 4, 862))));
                buttonBaseY = ErrorLog.getScreenWidth();
                buttonBaseY = buttonBaseY - buttonBaseY / 3;
                scrollHeight = getLayerYs()[4];
                bannerX = getBossHealth() - 100;
                bannerY = getLayerYs()[4] + 20;
            } else if (level == 5) {
                StringBuffer buffer = new StringBuffer(ArrayUtil.decode(getStringTable(), 492, 8, 555));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(StateAccessors.decode(getStringTable(), 516, 1, 2222)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), GameAccessor.decode(getStringTable(), 500, 4, 401))));
                StringBuffer buffer1 = new StringBuffer(XorStringDecoder.decode(getStringTable(), 504, 8, 652));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(GuardedAccessors.decode(getStringTable(), 517, 1, 657)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), AppContext.decode(getStringTable(), 512, 4, 1129))));
                buttonBaseY = ErrorLog.getScreenWidth() / 2 - 50;
                scrollHeight = getLayerYs()[3] + 20;
                bannerX = ErrorLog.getScreenWidth() / 2 + 20;
                bannerY = getLayerYs()[3] - 30;
            } else if (StateAccessors.getStageType() == 8 && GameAccessor.getScreenMode() < 90) {
                StringBuffer buffer = new StringBuffer(StateAccessors.decode(getStringTable(), 518, 8, 2663));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(AppContext.decode(getStringTable(), 543, 1, 1861)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), ArrayUtil.decode(getStringTable(), 526, 4, 1208))));
                StringBuffer buffer1 = new StringBuffer(BitWriter.decode(getStringTable(), 530, 9, 1548));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(AppContext.decode(getStringTable(), 544, 1, 3210)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), StateAccessors.decode(getStringTable(), 539, 4, 2469))));
                buttonBaseY = ErrorLog.getScreenWidth() / 2 - 30;
                scrollHeight = getLayerYs()[3] + 60;
                bannerX = ErrorLog.getScreenWidth() / 2 + 20;
                bannerY = getLayerYs()[3] + 10;
            } else if (level == 9) {
                StringBuffer buffer = new StringBuffer(ArrayUtil.decode(getStringTable(), 545, 9, 3103));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(BitWriter.decode(getStringTable(), 571, 1, 2067)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), GuardedAccessors.decode(getStringTable(), 554, 4, 3149))));
                StringBuffer buffer1 = new StringBuffer(AppContext.decode(getStringTable(), 558, 9, 3173));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(GameAccessor.decode(getStringTable(), 572, 1, 1945)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), XorStringDecoder.decode(getStringTable(), 567, 4, 334))));
                buttonBaseY = ErrorLog.getScreenWidth();
                buttonBaseY = buttonBaseY - buttonBaseY / 3;
                scrollHeight = getLayerYs()[4] + 20;
                bannerX = getBossHealth() - 80;
                bannerY = getLayerYs()[4] + 40;
            } else if (level == 10) {
                StringBuffer buffer = new StringBuffer(GuardedAccessors.decode(getStringTable(), 573, 9, 3048));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(StateAccessors.decode(getStringTable(), 599, 1, 564)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), XorStringDecoder.decode(getStringTable(), 582, 4, 385))));
                StringBuffer buffer1 = new StringBuffer(BitWriter.decode(getStringTable(), 586, 9, 2290));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(XorStringDecoder.decode(getStringTable(), 600, 1, 2779)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), XorStringDecoder.decode(getStringTable(), 595, 4, 2180))));
                buttonBaseY = ErrorLog.getScreenWidth();
                buttonBaseY = buttonBaseY - buttonBaseY / 3;
                // Level 10 places the scroll 30 pixels above layer 1 and the banner at layer 1's
                // Y.
                scrollHeight = getLayerYs()[1] - 30;
                bannerX = getBossHealth() - 80;
                bannerY = getLayerYs()[1];
            } else if (level == 11) {
                StringBuffer buffer = new StringBuffer(StateAccessors.decode(getStringTable(), 601, 9, 1207));
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(GameAccessor.decode(getStringTable(), 626, 1, 1299)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), BitWriter.decode(getStringTable(), 610, 4, 1237))));
                StringBuffer buffer1 = new StringBuffer(GuardedAccessors.decode(getStringTable(), 614, 8, 3173));
                String suffix1;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix1 = BitWriter.getDefaultSuffix();
                } else {
                    suffix1 = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(AppContext.decode(getStringTable(), 627, 1, 993)), GuardedAccessors.getVariant()));
                }
                cursorImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer1, suffix1), GameAccessor.decode(getStringTable(), 622, 4, 2253))));
                // Level 11 sets no banner position, so bannerX and bannerY keep their earlier
                // values.
                buttonBaseY = ErrorLog.getScreenWidth() / 2 - 30;
                scrollHeight = getLayerYs()[2] - 30;
            } else if (level == 12) {
                // Level 12 only moves the buttons to lower rows; its images and other positions
                // stay as set earlier.
                buttonYs = new int[]{200, 170, 220, 150, 250};
            } else if (level == 16) {
                // Level 16 uses seven buttons at fixed xs, with ys placed relative to layer 2.
                buttonXs = new int[]{90, 170, 250, 320, 400, 450, 500};
                buttonYs = new int[]{getLayerYs()[2] + 5, getLayerYs()[2] - 20, getLayerYs()[2] - 50, getLayerYs()[2] - 30, getLayerYs()[2] - 50, getLayerYs()[2], getLayerYs()[2] - 40};
                bannerFrames = new Image[7];
                for (int j = 0; j < getExplosionImages().length; j++) {
                    // Each explosion image path embeds frame number 160, except indices 1 and 3,
                    // which use 161.
                    int frame = 160;
                    if (j == 1 || j == 3) {
                        frame = 161;
                    }
                    getExplosionImages()[j] = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(BitWriter.decode(getStringTable(), 628, 7, 1997)), frame), AppContext.decode(getStringTable(), 635, 4, 1545))));
                }
            } else {
                // Any other level clears both images and loads cachedImage from a prefix, the
                // level number and a suffix; cursorImage stays null.
                cachedImage = null;
                cursorImage = null;
                StringBuffer buffer = AppContext.appendInt(new StringBuffer(BitWriter.decode(getStringTable(), 639, 7, 686)), level);
                String suffix;
                if (GuardedAccessors.getVariant() == 0) {
                    suffix = BitWriter.getDefaultSuffix();
                } else {
                    suffix = StateAccessors.toPath(AppContext.appendInt(new StringBuffer(ArrayUtil.decode(getStringTable(), 650, 1, 923)), GuardedAccessors.getVariant()));
                }
                cachedImage = loadBossImage(StateAccessors.toPath(GameAccessor.appendString(GameAccessor.appendString(buffer, suffix), StateAccessors.decode(getStringTable(), 646, 4, 1161))));
                buttonBaseY = ErrorLog.getScreenWidth();
                buttonBaseY = buttonBaseY - buttonBaseY / 3;
                scrollHeight = getLayerYs()[2] - 30;
            }
            // Reached only when every step above finished without throwing.
            levelLoaded = false;
            levelLoaded = true;
        } catch (Exception e) {
            gameOver2 = false;
        }
    }

/*
 * Holds game state in shared static fields and supplies the drawing, dialog and input helpers that
 * work on it. drawLayer is the main drawing path: it tiles one background layer across the screen
 * with a horizontal parallax offset and a vertical shift from the clamped scroll speed. It then
 * fills the bands above and below the layer and hands the layer's bottom edge to the entity
 * registry. startGame resets shared flags and lists in a fixed order before the session starts,
 * and the message helpers route text into the default dialog.
 */
/**
 * All state is static, so every caller shares one copy of the scroll, animation and menu fields.
 */
    /**
     * Picks a 16x16 cell from a vertical strip, using the tick read before it is advanced. With 13
     * as that tick and a frame count of 9, cell 13 % 9 = 4 is used, read from source y = 4 << 4 =
     * 64.
     */
    public static void drawAnimatedFrame(int x, int y, CanvasHelper canvas) {
        int frameId = getAnimationTick();
        int frameMod;
        // Stage type 7 cycles through 8 cells and every other stage through 9.
        if (AppContext.getStageType() == 7) {
           frameMod = 8;
        } else {
            frameMod = 9;
        }

        // advance the animation tick, wrapping at 1000
        animationTick = getAnimationTick() + 1;

        if (animationTick == 1000) {
            animationTick = 0;
        }

        Image activeImage;

        // The background image is used only when guardedHashCode is positive; otherwise null is
        // passed to drawImageRegion.
        if (GuardedAccessors.guardedHashCode() > 0) {
            activeImage = backgroundImage;
        } else {
            activeImage = null;
        }

        drawImageRegion(canvas, activeImage, 0, ((frameId %  frameMod) << 4), 16, 16, 0, x, y, 3);
    }

    /**
     * Resets session-wide flags, lists and menu state, then starts the session through the given
     * object only while the session state is not positive. Any exception stops the sequence where
     * it occurs and is discarded, so the later steps are skipped.
     */
    public static void startGame(GameSession gameScreen) {
        try {
            unnamed.Actor.debugEnabled = false;
            unnamed.Actor.stopped = false;
            AppContext.clearSession();
            unnamed.GameScreen2.soundOn = false;
            TileMap.resetOffsetX = 0;
            TileMap.resetOffsetY = 0;

            if (GameAccessor.getSessionState() <= 0) {
                unnamed.Actor.clearInstance();
            }

            if (ArrayUtil.getListSize() <= 0) {
                GameScreen3.resetInstance();
            }

            // The list size is read again after resetInstance, so registerDefaults runs only if
            // the list is still empty at that point.
            if (ArrayUtil.getListSize() <= 0) {
                GameScreen3.registerDefaults();
            }

            // The list is cleared before the version and title-screen items are added, so those
            // two become its first entries.
            ArrayUtil.clearList();
            GuardedAccessors.addItem(AppContext.toItem(GameAccessors.getVersionValue()));

            GuardedAccessors.addItem(AppContext.toItem(GameAccessor.getTitleScreen()));
            GameAccessor.getTitleScreen().titleText2 = null;
            MessageDialog2.activeDialog = null;

            BinaryReader.active = false;
            AppContext.setPointer(-1, -1);
            StateAccessors.setTarget(GameAccessors.getPendingMessage());

            GameScreen3.clipTop = 100;

            GameAccessor.getMenuScreen().cursorPos = 0;
            // The item count becomes -1 when BitWriter reports ready and 0 otherwise. The cursor
            // is reset first, so the menu is pushed in its initial state.
            GameAccessor.getMenuScreen().itemCount = BitWriter.isReady() ? -1 : 0;

            GuardedAccessors.pushMenu(GameAccessor.getMenuScreen());

            gameMap = null;

            GameScreen3.paused = true;

            StateAccessors.setTarget(ArrayUtil.getSelection());
            // These targets are conditional; when a condition fails, null is passed instead of the
            // object.
            StateAccessors.setTarget(GameAccessor.getSessionState() < 0 ? GameScreen3.focusedItem : null);
            StateAccessors.setTarget(BitWriter.getMaxCount() > 0 ? GameScreen3.bossSprite : null);
            StateAccessors.setTarget(GuardedAccessors.guardedHashCode() >= 0 ? GameScreen3.cameraPos : null);
            StateAccessors.setTarget(GameAccessor.getBannerPalette());

            StateAccessors.setTarget(GuardedAccessors.getLastKey());
            StateAccessors.setTarget(BitWriter.getLastValue());
            StateAccessors.setTarget(GuardedAccessors.getPendingCount());

            BitWriter.getScreen2().soundOn = false;
            GameAccessor.getMenuScreen().dirtyFlag = false;

            StateAccessors.setTarget(GameAccessors.readUnsignedByteOrZero(GameAccessor.getMenuScreen()));

            // getMenuOf can return null here, so the flag is cleared only when a menu exists.
            if (StateAccessors.getMenuOf(GameAccessor.getMenuScreen()) != null) {
                StateAccessors.getMenuOf(GameAccessor.getMenuScreen()).mainMenu = false;
            }

            GuardedAccessors.setFocus(GuardedAccessors.getFocusedScreen());
            GuardedAccessors.setFocus(GameAccessor.getFrameSet());

            // The passed session is started only when the session state is zero or negative.
            if (GameAccessor.getSessionState() <= 0) {
                gameScreen.startGame();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Draws at the negated grid offsets, then draws a box covering BitWriter's width and the full
     * screen height.
     */
    public static void drawBackground(CanvasHelper canvas) {
        BitWriter.drawAt(canvas, -ArrayUtil.getGridWidth(canvas), -ArrayUtil.getGridHeight(canvas));
        GuardedAccessors.drawBox(canvas, 0, 0, BitWriter.getWidthValue(), GameAccessor.getScreenHeight());
    }

    /**
     * i is 1-based and index is its 0-based form. For the last layer in a boss or timed state, a
     * frame and a full-screen region are drawn instead of tiles. transformFlag sets how strongly
     * the clamped scroll speed raises the layer, and clipLeft or clipRight of -1 skip the band
     * above or below it.
     */
    private static void drawLayer(CanvasHelper canvas, int i, int transformFlag, int clipLeft, int clipRight) {
        int index = i - 1;
        try {
            if (index == GuardedAccessors.getLayerImages().length - 1 && ((BitWriter.isBossLevel(AppContext.getCurrentState()) || GameAccessors.isTimed(AppContext.getCurrentState())))) {
                StateAccessors.drawFrame(canvas, GameAccessors.toByteArray2(AppContext.getCurrentState()));

                BitWriter.drawRegion(canvas, 0, 0, BitWriter.getWidthValue(), GameAccessor.getScreenHeight());

                // Levels 2, 4 and 7 also draw the game-over and overlay graphics on top of that
                // full-screen region.
                if (StateAccessors.getCurrentLevel() == 2 || StateAccessors.getCurrentLevel() == 4 ||
                        StateAccessors.getCurrentLevel() == 7) {
                    drawGameOver(canvas);
                    drawOverlay(canvas);
                }

                if ((GameAccessors.isTimed(AppContext.getCurrentState()) && (!GameAccessors.isConfigured()))) {
                    CanvasHelper canvas1 = canvas;
                    if (AppContext.getPendingCount() > 0) {
                        EntityController.update(canvas1);
                    }
                }
            } else if (GuardedAccessors.getLayerImages() != null && GuardedAccessors.getLayerImages()[index] != null) {
                // Only layers already scrolling keep accumulating their speed, so a layer whose
                // scroll is 0 stays still.
                if (getLayerScrolls()[index] != 0) {
                    getLayerScrolls()[index] += (GameAccessor.getSessionState() <= 0 ? layerSpeeds : null)[index];
                }

                int scrollOffset;

                // The scroll speed is capped at the screen height, which limits how far shifted
                // layers can be raised.
                if ((scrollOffset = StateAccessors.getScrollSpeed()) > GameAccessor.getScreenHeight()) {
                    scrollOffset = GameAccessor.getScreenHeight();
                }

                if (getLayerOffsets()[index] != 0) {
                    // The start x is minus ((cameraX + scroll) >> offset) mod tile width, so the
                    // first tile starts at or left of 0. With cameraX 100, scroll 0, shift 1 and
                    // tile width 64, tiles are drawn at -50, 14, 78 and so on, up to getMaxRows.
                    for (int k = -((AppContext.getCameraX() + getLayerScrolls()[index] >> getLayerOffsets()[index]) %
                            ArrayUtil.getTileWidths()[index]); k < GameAccessors.getMaxRows(); k += ArrayUtil.getTileWidths()[index]) {
                        Image activeImage = GuardedAccessors.getLayerImages()[index];
                        int activeTop = getLayerTops()[index];
                        int activeSpeed;

                        // A zero or negative flag leaves the layer unshifted; otherwise scroll
                        // speed 80 with flag 2 raises it by 20.
                        if (transformFlag > 0) {
                            activeSpeed = scrollOffset >> transformFlag;
                        } else {
                            activeSpeed = 0;
                        }

                        drawImage(canvas, activeImage, k, activeTop - activeSpeed, 0);
                    }
                } else {
                    for (int k = 0; k < GameAccessors.getMaxRows(); k += ArrayUtil.getTileWidths()[index]) {
                        Image activeImage = GuardedAccessors.getLayerImages()[index];
                        int activeTop = getLayerTops()[index];
                        int activeSpeed;
                        if (transformFlag > 0) {
                            activeSpeed = scrollOffset >> transformFlag;
                        } else {
                            activeSpeed = 0;
                        }

                        int scrolledTop = activeTop - activeSpeed;

                        drawImage(canvas, activeImage, k, scrolledTop, 0);
                    }
                }

                // The band above the layer runs from the shifted top down to this layer's top for
                // index getAmmoCount() - 1. For other layers it covers the gap between the
                // previous layer's bottom (its top plus tile height) and this layer's top.
                if (clipLeft != -1) {
                    if (index == getAmmoCount() - 1) {
                        drawClipped(canvas, clipLeft, -(scrollOffset >> transformFlag), GameAccessors.getMaxRows(), getLayerTops()[index], transformFlag);
                    } else {
                        drawClipped(canvas, clipLeft,
                                getLayerTops()[index - 1] + ArrayUtil.getTileHeights()[index - 1], GameAccessors.getMaxRows(),
                                getLayerTops()[index] - (getLayerTops()[index - 1] + ArrayUtil.getTileHeights()[index - 1]), transformFlag);
                    }
                }

                // The band below starts at this layer's bottom. For layer 0 it reaches the level
                // height; for others it reaches 80 past the previous layer's top.
                if (clipRight != -1) {
                    if (index == 0) {
                        drawClipped(canvas, clipRight, getLayerTops()[index] + ArrayUtil.getTileHeights()[index],
                                GameAccessors.getMaxRows(), StateAccessors.getLevelHeight() - (getLayerTops()[index] + ArrayUtil.getTileHeights()[index]), transformFlag);
                    } else {
                        drawClipped(canvas, clipRight, getLayerTops()[index] + ArrayUtil.getTileHeights()[index],
                                GameAccessors.getMaxRows(),
                                getLayerTops()[index - 1] - (getLayerTops()[index] + ArrayUtil.getTileHeights()[index]) + 80, transformFlag);
                    }
                }

                // The level-specific decorations below are drawn only when the current mode equals
                // the boss type.
                if (GuardedAccessors.getCurrentMode() == BitWriter.getBossType()) {
                    if (i == 1 && StateAccessors.getCurrentLevel() == 11 && GuardedAccessors.getRound() == 0) {
                        drawImage(canvas, getOverlayImage(), -(AppContext.getCameraX() >> getLayerOffsets()[0]) + 400, getLayerTops()[0] + 30 - (scrollOffset >> 2), ArrayUtil.getSpacing());
                    }

                    if (i == 1 && StateAccessors.getCurrentLevel() == 13) {
                        drawImage(canvas, GuardedAccessors.getLayerImages()[1], -(AppContext.getCameraX() >> getLayerOffsets()[0]) + 200, getLayerTops()[0] - (scrollOffset >> 3) + 30, 0);

                        Image activeImage = GuardedAccessors.getLayerImages()[1];
                        int activeWidth = ArrayUtil.getTileWidths()[1];
                        int activeHeight = ArrayUtil.getTileHeights()[1];
                        int activeX = -(AppContext.getCameraX() >> getLayerOffsets()[0]);
                        // A second copy of layer 1's image is drawn one tile width to the right of
                        // the first, with transform argument 2.
                        drawImageRegion(canvas, activeImage, 0, 0, activeWidth, activeHeight, 2, ArrayUtil.getTileWidths()[1] + (activeX + 200),
                                getLayerTops()[0] - (scrollOffset >> 3) + 30, 0);
                    }

                    if (i == 3 && GameAccessor.getDifficulty() == 1) {
                        // The title image is stacked vertically at a fixed x, stepping by its
                        // width, as many times as the total width divides by that width.
                        for (int k4 = 0; k4 < AppContext.getTotalWidth() / getImageWidth(getTitleImage()); k4++) {
                            drawImage(canvas, getTitleImage(), -(AppContext.getCameraX() >> getLayerOffsets()[2]) + 300,
                                    getImageWidth(getTitleImage()) * k4 - (scrollOffset >> 3), 0);
                        }
                    }
                }

                // The layer's scrolled left edge and shifted bottom edge are passed to
                // applyToMatching, but only while the gate hash is not positive.
                int worldX = -(AppContext.getCameraX() + getLayerScrolls()[index] >> getLayerOffsets()[index]);
                int worldY = getLayerTops()[index] + ArrayUtil.getTileHeights()[index] - (scrollOffset >> transformFlag);
                int layerIndex2 = index;
                int worldYAdj = worldY;
                int worldXAdj = worldX;
                CanvasHelper canvas1 = canvas;
                if (GameAccessors.getGateHash() <= 0) {
                    EntityRegistry.applyToMatching(canvas1, worldXAdj, worldYAdj, layerIndex2);
                }
            }
        } catch (Exception e) {
            // An exception is printed and the rest of this layer's drawing is skipped.
            GameAccessors.printThrowable(e);
        }
    }

    /**
     * Draws a frame for itemID, then a region whose placement follows the clamped scroll speed.
     */
    private static void drawScrollingItem(CanvasHelper canvas, int itemID, int worldY, int clipLeft, int clipRight, int transformFlag) {
        StateAccessors.drawFrame(canvas, itemID);

        int scrollValue;
        if ((scrollValue = StateAccessors.getScrollSpeed()) > GameAccessor.getScreenHeight()) {
            scrollValue = GameAccessor.getScreenHeight();
        }

        int cropTop;
        // cropTop and cropBot always get the same value, scroll >> transformFlag, or 0 when the
        // flag is 0. So the y argument moves up by exactly the amount the last argument grows.
        if (transformFlag != 0) {
            cropTop = scrollValue >> transformFlag;
        } else {
            cropTop = 0;
        }

        int cropBot;
        if (transformFlag != 0) {
            cropBot = scrollValue >> transformFlag;
        } else {
            cropBot = 0;
        }

        BitWriter.drawRegion(canvas, 0, worldY - cropTop, clipLeft, clipRight + cropBot);
    }

    /**
     * Records the text and its key before any filtering, so even filtered messages are stored.
     */
    public static void showMessage2(String message) {
        ArrayUtil.addText(message);

        GuardedAccessors.recordKey(message);

        // A message that matches any of the four string-data segments stops here with no dialog.
        // Only unmatched messages open the default dialog, and they set currentMenu rather than
        // pushing it as showTimedMessage does.
        if (!GuardedAccessors.matchesAny(message, ArrayUtil.checkSegment(getStringData(), 651, 29, 1420))) {
            if (!GuardedAccessors.matchesAny(message, GameAccessor.checkSegment(getStringData(), 680, 35, 1846))) {
                if (!GuardedAccessors.matchesAny(message, ArrayUtil.checkSegment(getStringData(), 715, 25, 2575))) {
                    if (!GuardedAccessors.matchesAny(message, GameAccessor.checkSegment(getStringData(), 740, 21, 547))) {
                        GameAccessor.createDialog(GameAccessor.getDefaultMenu(), message, null, new HudElement(BitWriter.getHostName(), StateAccessors.getFontName(), 8882, null), null);
                        currentMenu = GameAccessor.getDefaultMenu();
                    }
                }
            }
        }
    }

    /**
     * Fills the default dialog with a HUD element using the given font flag, then pushes it so it
     * is shown.
     */
    public static void showTimedMessage(String timedMessage, int fontFlag) {
        GameAccessor.createDialog(GameAccessor.getDefaultMenu(), timedMessage, null,
                new HudElement(BitWriter.getHostName(), StateAccessors.getFontName(), fontFlag, null), null);
        AppContext.pushDialog(GameAccessor.getDefaultMenu());
    }

    /**
     * The two HUD elements go into the third and fifth dialog slots and the fourth is null, which
     * is the reverse of the slot use in showTimedMessage.
     */
    public static void showDialog(String dialogString, HudElement activeFlag, HudElement cachedFont) {
        GameAccessor.createDialog(GameAccessor.getDefaultMenu(), dialogString, activeFlag, null, cachedFont);
        AppContext.pushDialog(GameAccessor.getDefaultMenu());
    }

    /**
     * Passes the string to StateAccessors.setText for the focused screen with 0 as the last
     * argument, and skips the call when isEmpty reports that screen empty.
     */
    public static void playSound(String i) {
        if (!(GameAccessors.isEmpty(GuardedAccessors.getFocusedScreen()))) {
            StateAccessors.setText(GuardedAccessors.getFocusedScreen(), i, 0);
        }
    }

    /**
     * Returns false unless input is enabled or a drag is in progress. Both edges are inclusive, so
     * x 10 with width 20 accepts pointer x from 10 through 30, which is 21 pixels.
     */
    public static boolean isTouchInside(int x, int y, int width, int height) {
        if (!AppContext.isInputEnabled() && !GameAccessor.isDragging()) {
            return false;
        } else if (GuardedAccessors.getPointerX() >= x && GuardedAccessors.getPointerX() <= x + width) {
            return GameAccessor.getPointerY() >= y && GameAccessor.getPointerY() <= y + height;
        } else {
            return false;
        }
    }

    /**
     * Scans healthBarXs for i. Each match gets a randomInt(0, 2) roll, and a roll of 0 resets flag
     * 0 and returns. A failed roll keeps scanning, so duplicate entries give extra rolls.
     */
    private static void checkBlockedTile(int i) {
        for (int index = 0; index < getHealthBarXs().length; index++) {
            if (i == getHealthBarXs()[index]) {
                if (ArrayUtil.randomInt(0, 2) == 0) {
                    StateAccessors.resetFlag(0);
                    return;
                }
            }
        }
    }

/*
 * Holds the game screen's shared static state and paints each frame from it. render first clears
 * the screen, lets input dispatch claim the frame, and shifts the canvas by the camera offset. It
 * then either draws a mode-specific stack of layers back to front through drawClippedIfBoss,
 * drawClipped, drawGameOver and drawOverlay, or falls back to a scrolling tiled logo over a solid
 * fill. All state is static, so render and showAlert need no instance, and showAlert records the
 * dialog it opens in currentMenu.
 */
/**
 * Canvas and event listener whose drawing and alert logic sit in static methods, reading static
 * fields (such as gameOver2 and bonusActive) that both render and callers elsewhere share.
 */
    // Paints one frame; the layout is chosen by the current mode.
    public static void render(final CanvasHelper canvas) {
        // The clear is skipped only when both conditions hold; in every other case the previous
        // frame is wiped to colour 0 across the screen width and GameAccessor height before
        // anything else is drawn.
        if (!(GameAccessors.getGateHash() <= 0 && GameScreen.gameOver2)) {
            StateAccessors.setColor(canvas, 0);
            BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
        }
        // While frozen, the frame consists of the clear alone.
        if (!StateAccessors.isFrozen()) {
            // Because of short-circuiting, dispatchInput runs only when the top offset is
            // negative; if it reports true, the frame ends with just the cleared screen.
            if (ArrayUtil.getTopOffset() < 0 && GameThread.dispatchInput(canvas)) {
                return;
            }
            // Read once before translation and reused as the extent argument of the drawClipped
            // bands and of the final background fill.
            final int boardY = GameAccessors.getBoardY();
            // Shifting by the negated camera offsets lets the layers below draw in board
            // coordinates.
            BitWriter.translate(canvas, -ArrayUtil.getCameraX(canvas), -ArrayUtil.getCameraY(canvas));
            // Any exception raised while drawing ends the frame quietly, leaving whatever was
            // already painted.
            try {
                // Both this test and the next must pass for the per-mode layers; otherwise control
                // falls through to the logo background.
                if (GameAccessors.getGateHash() <= 0 && GameScreen.bonusActive) {
                    if (!GameAccessors.isConfigured()) {
                        // The key-code checks apply only while the scene code equals the current
                        // level.
                        if (GuardedAccessors.getSceneCode() == AppContext.getCurrentLevel()) {
                            // For these key codes, or when locked, the frame becomes a plain
                            // colour-0 fill with no layers.
                            if (GameAccessor.getKeyCode() == 137 || GameAccessor.getKeyCode() == 115 || GameAccessor.getKeyCode() == 117 || GameAccessor.getKeyCode() == 118 || GameAccessor.getKeyCode() == 120 || GameAccessors.isLocked()) {
                                StateAccessors.setColor(canvas, 0);
                                BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
                                return;
                            }
                            // Key code 138 likewise replaces all layers with a single solid fill,
                            // in a different colour.
                            if (GameAccessor.getKeyCode() == 138) {
                                StateAccessors.setColor(canvas, 6776679);
                                BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
                                return;
                            }
                        }
                        // Each mode branch draws layers from its highest index down to 1, so layer
                        // 1 lands on top, and then returns; the last two arguments are either -1
                        // or an entry from the config or high-score tables.
                        if (StateAccessors.getMode() == 0) {
                            drawClippedIfBoss(canvas, 4, 6, GameAccessors.getConfigInts()[3], getHighScoreTable()[3]);
                            drawClippedIfBoss(canvas, 3, 4, -1, getHighScoreTable()[2]);
                            drawClippedIfBoss(canvas, 2, 3, -1, getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 1) {
                            drawClippedIfBoss(canvas, 4, 6, -1, -1);
                            drawClippedIfBoss(canvas, 3, 3, -1, -1);
                            // Mode 1 inserts two bands between layers 3 and 2; the first starts at
                            // -(panelHeight >> 5), so a panel height of 320 gives -10, and the
                            // second starts at bandHeights[2] + boardSizes[2] - panelHeight / 8.
                            drawClipped(canvas, GameAccessors.getConfigInts()[2], -(StateAccessors.getPanelHeight() >> 5), boardY, (getBandHeights())[2], 5);
                            drawClipped(canvas, getHighScoreTable()[2], (getBandHeights())[2] + ArrayUtil.getBoardSizes()[2] - (StateAccessors.getPanelHeight() >> 3), boardY, 70, 3);
                            drawClippedIfBoss(canvas, 2, 2, -1, -1);
                            drawClippedIfBoss(canvas, 1, 1, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 2) {
                            drawClippedIfBoss(canvas, 5, 10, GameAccessors.getConfigInts()[4], getHighScoreTable()[4]);
                            drawClippedIfBoss(canvas, 4, 8, -1, GameAccessors.getConfigInts()[2]);
                            drawClippedIfBoss(canvas, 3, 5, -1, getHighScoreTable()[2]);
                            drawClippedIfBoss(canvas, 2, 2, -1, getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 1, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 3) {
                            // The extra upward shift grows with panel height and prpt count; for
                            // example, panel height 320 and count 10 give 320 - 315 = 5.
                            final int n4 = StateAccessors.getPanelHeight() - (325 - StateAccessors.readPrptCount());
                            BitWriter.translate(canvas, 0, -n4);
                            // The band source is the current level's cell value when that cell is
                            // visible or holds an item, else configInts[2]; with n4 = 5 and panel
                            // height 320, it starts at 5 - 40 = -35 and spans bandHeights[2] - 5 +
                            // 40 + 100.
                            drawClipped(canvas, (BitWriter.isCellVisible(AppContext.getCurrentLevel()) || GameAccessors.hasCellItem(AppContext.getCurrentLevel())) ? GameAccessors.getCellValue(AppContext.getCurrentLevel()) : GameAccessors.getConfigInts()[2], n4 - (StateAccessors.getPanelHeight() >> 3), boardY, (getBandHeights())[2] - n4 + (StateAccessors.getPanelHeight() >> 3) + 100, 2);
                            drawClippedIfBoss(canvas, 3, 2, -1, getHighScoreTable()[2]);
                            drawClippedIfBoss(canvas, 2, 0, -1, -1);
                            drawClippedIfBoss(canvas, 1, 0, -1, getHighScoreTable()[0]);
                            BitWriter.translate(canvas, 0, -ArrayUtil.getCameraY(canvas));
                            return;
                        }
                        if (StateAccessors.getMode() == 4) {
                            drawClippedIfBoss(canvas, 4, 7, GameAccessors.getConfigInts()[3], -1);
                            // With more than one player, layer 3 takes the third high-score entry;
                            // with one player it takes configInts[1].
                            final boolean b = AppContext.getPlayerCount() > 1;
                            drawClippedIfBoss(canvas, 3, 3, -1, b ? getHighScoreTable()[2] : GameAccessors.getConfigInts()[1]);
                            drawClippedIfBoss(canvas, 2, 2, GameAccessors.getConfigInts()[1], getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 1, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 5) {
                            drawClippedIfBoss(canvas, 4, 15, GameAccessors.getConfigInts()[3], -1);
                            drawGameOver(canvas);
                            // The game-over graphic is painted twice, the copy offset by (100,
                            // 10), and the translation is undone so later layers keep the earlier
                            // origin.
                            BitWriter.translate(canvas, 100, 10);
                            drawGameOver(canvas);
                            BitWriter.translate(canvas, -100, -10);
                            drawOverlay(canvas);
                            drawClippedIfBoss(canvas, 3, 10, -1, -1);
                            drawClippedIfBoss(canvas, 2, 6, -1, -1);
                            drawClippedIfBoss(canvas, 1, 4, -1, -1);
                            // These two shifts accumulate, so the first extra layer-1 draw sits 27
                            // lower and the second 47 lower than the layer drawn just before them.
                            BitWriter.translate(canvas, 0, 27);
                            drawClippedIfBoss(canvas, 1, 2, -1, -1);
                            BitWriter.translate(canvas, 0, 20);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            BitWriter.translate(canvas, -ArrayUtil.getCameraX(canvas), -ArrayUtil.getCameraY(canvas));
                            return;
                        }
                        if (StateAccessors.getMode() == 6) {
                            drawClippedIfBoss(canvas, 5, 10, GameAccessors.getConfigInts()[4], getHighScoreTable()[4]);
                            drawGameOver(canvas);
                            drawOverlay(canvas);
                            // The overlay is drawn a second time offset by (60, 40), and the shift
                            // is reversed straight after.
                            BitWriter.translate(canvas, 60, 40);
                            drawOverlay(canvas);
                            BitWriter.translate(canvas, -60, -40);
                            drawClippedIfBoss(canvas, 4, 7, -1, getHighScoreTable()[3]);
                            // Resets the drawing colour before the remaining layers so the
                            // overlay's colour does not carry over.
                            StateAccessors.resetColor(canvas);
                            drawClippedIfBoss(canvas, 3, 4, -1, -1);
                            drawClippedIfBoss(canvas, 2, 3, -1, getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 7) {
                            drawClippedIfBoss(canvas, 4, 6, GameAccessors.getConfigInts()[3], getHighScoreTable()[3]);
                            drawClippedIfBoss(canvas, 3, 5, -1, -1);
                            drawClippedIfBoss(canvas, 2, 4, -1, -1);
                            drawClippedIfBoss(canvas, 1, 3, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 8) {
                            drawClippedIfBoss(canvas, 4, 8, GameAccessors.getConfigInts()[3], getHighScoreTable()[3]);
                            drawGameOver(canvas);
                            drawOverlay(canvas);
                            drawClippedIfBoss(canvas, 3, 4, -1, getHighScoreTable()[2]);
                            drawClippedIfBoss(canvas, 2, 2, -1, getHighScoreTable()[1]);
                            // Layer 1 is left out when the key code is in 92 to 96 or is 51 or 52,
                            // and the scene code differs from the hover code.
                            if ((GameAccessor.getKeyCode() >= 92 && GameAccessor.getKeyCode() <= 96 || GameAccessor.getKeyCode() == 51 || GameAccessor.getKeyCode() == 52) && GuardedAccessors.getSceneCode() != GameAccessor.getHoverCode()) {
                                return;
                            }
                            drawClippedIfBoss(canvas, 1, 1, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 9) {
                            drawClippedIfBoss(canvas, 4, 8, GameAccessors.getConfigInts()[3], getHighScoreTable()[3]);
                            drawGameOver(canvas);
                            drawOverlay(canvas);
                            // The second overlay copy is offset by (-80, 20) and the translation
                            // is then reversed.
                            BitWriter.translate(canvas, -80, 20);
                            drawOverlay(canvas);
                            BitWriter.translate(canvas, 80, -20);
                            StateAccessors.resetColor(canvas);
                            drawClippedIfBoss(canvas, 3, 5, -1, -1);
                            drawClippedIfBoss(canvas, 2, 3, -1, -1);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 10) {
                            // Mirrors mode 3 with a 380 base, a quarter-panel margin and band 1;
                            // for example, panel height 400 and count 0 give n5 = 20, so the band
                            // starts at 20 - 100 = -80.
                            final int n5 = StateAccessors.getPanelHeight() - (380 - StateAccessors.readPrptCount());
                            BitWriter.translate(canvas, 0, -n5);
                            // Unlike mode 3, only cell visibility selects the cell value, and the
                            // fallback is configInts[1].
                            drawClipped(canvas, BitWriter.isCellVisible(AppContext.getCurrentLevel()) ? GameAccessors.getCellValue(AppContext.getCurrentLevel()) : GameAccessors.getConfigInts()[1], n5 - (StateAccessors.getPanelHeight() >> 2), boardY, (getBandHeights())[1] - n5 + (StateAccessors.getPanelHeight() >> 2) + 100, 2);
                            drawClippedIfBoss(canvas, 2, 2, -1, getHighScoreTable()[1]);
                            drawGameOver(canvas);
                            drawOverlay(canvas);
                            drawClippedIfBoss(canvas, 1, 0, -1, -1);
                            BitWriter.translate(canvas, 0, -ArrayUtil.getCameraY(canvas));
                            return;
                        }
                        if (StateAccessors.getMode() == 11) {
                            drawClippedIfBoss(canvas, 3, 6, GameAccessors.getConfigInts()[2], getHighScoreTable()[2]);
                            drawGameOver(canvas);
                            drawClippedIfBoss(canvas, 2, 3, -1, getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 12) {
                            // Modes 12, 13 and 15 paint a fixed background colour over the whole
                            // screen before their layers, passing fixed values instead of table
                            // entries.
                            StateAccessors.setColor(canvas, 9161471);
                            BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
                            drawClippedIfBoss(canvas, 3, 4, -1, 14417919);
                            drawClippedIfBoss(canvas, 2, 3, -1, 14417919);
                            drawClippedIfBoss(canvas, 1, 2, -1, 14417919);
                            return;
                        }
                        if (StateAccessors.getMode() == 13) {
                            StateAccessors.setColor(canvas, 15268088);
                            BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
                            // Mode 13 draws only layer 1.
                            drawClippedIfBoss(canvas, 1, 5, -1, 15268088);
                            return;
                        }
                        if (StateAccessors.getMode() == 15) {
                            StateAccessors.setColor(canvas, 2631752);
                            BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
                            drawClippedIfBoss(canvas, 2, 3, -1, getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            return;
                        }
                        if (StateAccessors.getMode() == 16) {
                            drawClippedIfBoss(canvas, 4, 6, GameAccessors.getConfigInts()[3], getHighScoreTable()[3]);
                            // The i-th explosion image uses the i-th entries of the row and column
                            // arrays, so both arrays must be at least as long as the image array.
                            for (int i = 0; i < getExplosionImages().length; ++i) {
                                drawImage(canvas, getExplosionImages()[i], GuardedAccessors.getRowYs()[i], BitWriter.getColumnXs()[i], 33);
                            }
                            drawClippedIfBoss(canvas, 3, 4, -1, getHighScoreTable()[2]);
                            drawClippedIfBoss(canvas, 2, 3, -1, getHighScoreTable()[1]);
                            drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                            return;
                        }
                        // Reached for every mode without a branch, including 14, negative values
                        // and anything above 16: a band from the fourth high-score entry, then
                        // layers 4 to 1 with the game-over graphic between layers 4 and 3.
                        drawClipped(canvas, getHighScoreTable()[3], (getBandHeights())[3] + ArrayUtil.getBoardSizes()[3], GameAccessors.getBoardY(), (getBandHeights())[2] + ArrayUtil.getBoardSizes()[2], 6);
                        drawClippedIfBoss(canvas, 4, 6, GameAccessors.getConfigInts()[3], getHighScoreTable()[3]);
                        drawGameOver(canvas);
                        drawClippedIfBoss(canvas, 3, 4, -1, getHighScoreTable()[2]);
                        drawClippedIfBoss(canvas, 2, 3, -1, getHighScoreTable()[1]);
                        drawClippedIfBoss(canvas, 1, 2, -1, getHighScoreTable()[0]);
                        return;
                    }
                }
                // Fallback background, drawn whenever the layer conditions above fail.
                StateAccessors.setColor(canvas, 2315859);
                BitWriter.fillRect(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getHeight());
                // With no logo image, the frame stays a plain fill.
                if (getLogoImage() == null) {
                    return;
                }
                // Tile the logo image across the screen, scrolling with the ticks.
                int n = -((AppContext.getScrollTicks() >> 2) % getHeight2(getLogoImage()));
                // Tiles repeat until n reaches boardY, and each one shares the fixed coordinate
                // panelHeight / 8 + height / 2 - 50.
                while (n < GameAccessors.getBoardY()) {
                    drawImage(canvas, getLogoImage(), n, (StateAccessors.getPanelHeight() >> 3) + GameAccessor.getHeight() / 2 - 50, 0);
                    n += getHeight2(getLogoImage());
                }
                StateAccessors.setColor(canvas, 5084791);
                // A second fill in another colour begins the logo's width past that same fixed
                // coordinate, covering the area after the tile strip.
                BitWriter.fillRect(canvas, 0, (StateAccessors.getPanelHeight() >> 3) + GameAccessor.getHeight() / 2 - 50 + getImageWidth(getLogoImage()), boardY, GameAccessor.getHeight());
            }
            catch (Exception ex) {}
        }
    }

    // Opens the current text dialog with the given message.
    public static void showAlert(final String s) {
        // The dialog is the current menu itself, given the message and a HudElement sized from the
        // alert width and height.
        GameAccessor.openDialog(GameAccessor.getCurrentMenu(), s, null, new HudElement(AppContext.getAlertWidth(), StateAccessors.getAlertHeight(), 8882, null), null);
        GameScreen.currentMenu = GameAccessor.getCurrentMenu();
        // Flags the dialog's content as changed after the message has been set.
        GameAccessor.getCurrentMenu().contentChanged = true;
    }

/*
 * Holds the game's shared screen state (menus, dialogs, images, score and key arrays, and game
 * flags) in static fields and offers static helpers around it: pointer and touch hit tests, HUD
 * drawing with a periodic full-screen flash, showing a message dialog, writing HUD and progress
 * values to streams, and resetting key and game flags. Most private getters return a field only
 * while a global check on another class passes, and return null, 0 or false otherwise. Drawing
 * helpers likewise draw only under such a check, so whether anything appears depends on that
 * external state as well as on the fields here. The HUD is drawn through drawHudGuardedInternal,
 * and the banner through drawOverlay.
 */
     /**
      * Bounds are inclusive on both sides, so x = 10 and width = 20 accept pointer x from 10 to 30
      * (21 pixels). It also returns false unless AppContext is active or GameAccessor is ready,
      * whatever the pointer position. The pointer x comes from GuardedAccessors and the y from
      * GameAccessor.
      */
     public static boolean isPointInArea(int x, int y, int width, int height) {
        return (AppContext.isActive() || GameAccessor.isReady()) && GuardedAccessors.getPointerX() >= x && GuardedAccessors.getPointerX() <= x + width && GameAccessor.getPointerY() >= y && GameAccessor.getPointerY() <= y + height;
     }

    /**
     * Draws the bullet image at x = getBossHealth(). Its y is scrollHeight only while the row
     * index is negative, and 0 otherwise. It then runs the flash sequence.
     */
    private static void drawHud(CanvasHelper g) {
      if(getBulletImage() != null) {
         drawImage(g, getBulletImage(), getBossHealth(), ArrayUtil.getRowIndex() < 0?scrollHeight:0, 0);
      }
      // The flash logic runs only when fireEnabled is set and BitWriter.size() is positive.
      boolean flashEnabled = BitWriter.size() > 0?fireEnabled:false;
      if(flashEnabled) {
         // Arms the flash on every frame tick that is a multiple of 200. It stays armed until the
         // counter below reaches 10.
         if(GameAccessor.getFrameTick() % 200 == 0) {
            blinkOn = true;
         }

         boolean blinking = AppContext.getCounter() > 0?blinkOn:false;
         if(blinking) {
            // Over one armed run the counter goes 1 to 9, then 10 is reset to 0 and disarms the
            // flash. The even test below passes at 2, 4, 6, 8 and at the reset 0, giving five
            // flashes in ten calls.
            blinkCounter = getBlinkCounter() + 1;
            if(blinkCounter == 10) {
               blinkCounter = 0;
               blinkOn = false;
            }

            if(getBlinkCounter() % 2 == 0) {
               // white flash over the whole screen
               StateAccessors.setColor(g, 16777215);
               BitWriter.drawRect(g, 0, 0, BitWriter.getWidth(), GameAccessor.getScreenHeight());
            }
         }
      }

   }

   /**
    * Shows the shared dialog with the message and a new HudElement, then records that same dialog
    * as currentMenu and marks it active. Because previousMenu is not touched, the menu that was
    * current before is simply replaced.
    */
   public static void showMessage(String message) {
      GameAccessor.showDialog(GameAccessor.getDialog(), message, null, new HudElement(AppContext.getServerHost(), StateAccessors.getInstance(), 8882, null), null);
      currentMenu = GameAccessor.getDialog();
      GameAccessor.getDialog().active = true;
   }

    /**
     * Delegates to StateAccessors, so the instance returned is whatever that class holds, not one
     * created here.
     */
    public static GameScreen getInstance() {
      return StateAccessors.getInstance();
   }

    /**
     * Each coordinate is gated separately. bannerX is used only when the row index is at most 0,
     * and bannerY only when the gate hash is negative. Otherwise 0 is used.
     */
    private static void drawBanner(CanvasHelper g) {
      if(getTitleImage() != null) {
         drawImage(g, getTitleImage(), ArrayUtil.getRowIndex() <= 0?bannerX:0, GameAccessors.getGateHash() < 0?bannerY:0, 0);
      }
   }

    /**
     * Inclusive hit test whose vertical range extends 30 pixels past the touch height. With a base
     * y of 100 and a height of 40, y from 100 to 170 is accepted.
     */
    public static boolean isInTouchArea(int x, int y) {
      return x >= AppContext.getPanelX() && x <= AppContext.getPanelX() + GameAccessors.getPanelWidth() && y >= StateAccessors.getTouchBaseY() && y <= StateAccessors.getTouchBaseY() + StateAccessors.getTouchHeight() + 30;
   }

    /**
     * Writes the HUD x and y to the guarded stream, but only when printIoException returns false
     * for that stream.
     */
    public static void updateFrame() {
      if(!GameAccessors.printIoException(GuardedAccessors.getStream())) {
         StateAccessors.writeValues(GuardedAccessors.getStream(), StateAccessors.getHudX(), AppContext.getHudY());
      }
   }

    /**
     * Builds a log line from decoded lookup-table text, the row index text, more decoded text and
     * the time left. It then writes the row index text and the time left to the stream. Nothing is
     * logged or written when printIoException returns true.
     */
    public static void saveProgress() {
      if(!GameAccessors.printIoException(GameAccessor.getStream())) {
         AppContext.logMessage(GameAccessor.append(GameAccessor.append(new StringBuffer(StringDecoder.decode(getLookupTable(), 761, 5, 2858)), ArrayUtil.getRowIndexText()), GameAccessor.decodeChars(getLookupTable(), 766, 9, 2477)), ArrayUtil.getTimeLeft());
         StateAccessors.writeValues(GameAccessor.getStream(), ArrayUtil.getRowIndexText(), ArrayUtil.getTimeLeft());
      }
   }

    /**
     * Clears the first 14 key flags held by GuardedAccessors and also drops canInput. The array
     * must have at least 14 entries.
     */
    public static void clearKeyFlags() {

      for(int i = 0; i < 14; ++i) {
         GuardedAccessors.getKeyFlags()[i] = false;
      }

      canInput = false;
   }

    /**
     * Clears 14 entries of the GuardedAccessors key-state array, not the private keyStates field.
     * Unlike clearKeyFlags, it leaves canInput as it is.
     */
    public static void resetKeyStates() {
      for(int i = 0; i < 14; ++i) {
         GuardedAccessors.getKeyStates()[i] = false;
      }

   }

    /**
     * Also resets the ArrayUtil index, so the menu and its selection index are cleared together.
     */
    public static void clearCurrentMenu() {
      currentMenu = null;
      ArrayUtil.resetIndex();
   }

    /**
     * Only sets Actor.debugEnabled. soundEnabled and soundManager are not changed here.
     */
    public static void enableSound() {
      Actor.debugEnabled = true;
   }

    /**
     * Also clears the text table's lastKey and saved flag, so a later input check starts from key
     * 0.
     */
    public static void resetGameFlags() {
      isVisible = false;
      gameOver = false;
      hasNextLevel = false;
      canInput = false;
      AppContext.getTextTable().lastKey = 0L;
      AppContext.getTextTable().isSavedFlag = false;
   }

    // The accessors below hand out a field only while their global state check passes.
    private static Image getLogoImage() {
      return AppContext.getCounter() > 0?logoImage:null;
   }

    private static Image getBulletImage() {
      return ArrayUtil.getRowIndex() <= 0?bulletImage:null;
   }

    private static BoundedVector getActiveScreen() {
      return AppContext.getCounter() >= 0?activeScreen:null;
   }

    private static int[] getHealthBarXs() {
      return GameAccessor.getPlatform() < 0? healthBarXs :null;
   }

    private static Image[] getExplosionImages() {
      return GuardedAccessors.getSlotCount() > 0?bannerFrames:null;
   }

    /**
     * A failing check yields 0, which callers cannot tell apart from a real size of 0.
     */
    private static int getImageSizeOf(Object image) {
      return AppContext.getCounter() >= 0?CanvasHelper.getImageSize((Image)image):0;
   }

    /**
     * Nothing is drawn while the gate hash is positive.
     */
    private static void drawImage(CanvasHelper g, Object image, int x, int y, int anchor) {
      if(GameAccessors.getGateHash() <= 0) {
         g.drawImage((Image)image, x, y, anchor);
      }
   }

    // the source x passed in is not used; the region always starts at source x 0
    private static void drawImageRegion(CanvasHelper g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      // The region is drawn only while the row index is at most 0.
      if(ArrayUtil.getRowIndex() <= 0) {
         g.drawImageRegion((Image)image, 0, srcY, width, height, transform, x, y, anchor);
      }
   }

    private static Image[][] getTileImages() {
      return GameAccessor.getPlatform() <= 0?tileImages:null;
   }

    private static void drawOverlay(CanvasHelper g) {
      if(BitWriter.size() > 0) {
         drawBanner(g);
      }
   }

    private static int getImageHeight(Object image) {
      return GameAccessor.getPlatform() <= 0?CanvasHelper.getImageHeight((Image)image):0;
   }

    private static int getImageOffset(Object image) {
      return GameAccessor.getPlatform() <= 0?CanvasHelper.getImageOffset((Image)image):0;
   }

    /**
     * This uses loadImageSafe, whereas getHudFontImage uses loadImage and requires a positive
     * flags value instead.
     */
    private static Image loadImage(Object path) {
      return GameAccessors.getGateHash() <= 0?ImageLoader.loadImageSafe((String)path):null;
   }

    private static boolean[] getKeyStates() {
      return AppContext.getCounter() >= 0?keyStates:null;
   }

    private static BoundedVector getBossSprite() {
      return GameAccessor.getPlatform() <= 0?bossSprite:null;
   }

    private static long getElapsedTime() {
      return BitWriter.size() > 0?startTime:0L;
   }

    private static Image getCursorImage() {
      return AppContext.getCounter() > 0?cursorImage:null;
   }

    /**
     * Reads another screen's saved time rather than a static field, and returns 0 when
     * BitWriter.size() is not positive.
     */
    private static long getSavedTime(GameScreen screen) {
      return BitWriter.size() > 0?screen.savedTime:0L;
   }

    private static int getSavedLives(GameScreen screen) {
      return BitWriter.size() > 0?screen.savedLives:0;
   }

    private static int[] getHealthBarYs() {
      return GuardedAccessors.getSlotCount() >= 0? healthBarYs :null;
   }

    /**
     * This check is BitWriter.size() >= 0, unlike the > 0 check in getSavedTime and getSavedLives.
     */
    private static long getSavedElapsed(GameScreen screen) {
      return BitWriter.size() >= 0?screen.savedElapsed:0L;
   }

    private static boolean isSavedFlag(GameScreen screen) {
      return ArrayUtil.getRowIndex() <= 0?screen.savedFlag:false;
   }

    private static int getAmmoCount() {
      return StateAccessors.getFlagsValue() >= 0?ammoCount:0;
   }

    private static long getLastTick() {
      return GameAccessor.getPlatform() <= 0?lastTick:0L;
   }

    private static long getBossElapsed() {
      return GameAccessors.getGateHash() < 0?elapsedMillis:0L;
   }

    private static int[] getStageOffsets() {
      return GuardedAccessors.getSlotCount() > 0?stageOffsets:null;
   }

    private static int[] getSavedOffsets(GameScreen screen) {
      return GuardedAccessors.getSlotCount() >= 0? screen.savedOffsets :null;
   }

    /**
     * Supplies the table that saveProgress passes to its decode calls. While the gate hash is
     * positive it returns null and the decoders receive null.
     */
    private static short[] getLookupTable() {
      return GameAccessors.getGateHash() <= 0?lookupTable:null;
   }

    private static int getComboCount() {
      return AppContext.getCounter() > 0?comboCount:0;
   }

    private static int getLives() {
      return GameAccessor.getPlatform() < 0?lives:0;
   }

    private static Image getTitleImage() {
      return BitWriter.size() > 0?titleImage:null;
   }

    /**
     * Passes the five values through unchanged, but only while the platform value is negative.
     */
    private static void drawClipped(CanvasHelper g, int a, int b, int c, int d, int e) {
      if(GameAccessor.getPlatform() < 0) {
         drawClippedRegion(g, a, b, c, d, e);
      }
   }

    private static Image getHudFontImage(Object path) {
      return StateAccessors.getFlagsValue() > 0? ImageLoader.loadImage((String)path):null;
   }

    /**
     * Draws only while the flags value is positive.
     */
    private static void drawClippedIfBoss(CanvasHelper g, int a, int b, int c, int d) {
      if(StateAccessors.getFlagsValue() > 0) {
         drawClippedImage(g, a, b, c, d);
      }
   }

    /**
     * The flash in drawHud requires a positive counter, so the 0 fallback here never applies
     * during a flash.
     */
    private static int getBlinkCounter() {
      return AppContext.getCounter() >= 0? blinkCounter :0;
   }

    private static int getImageWidth(Object image) {
      return GameAccessors.getGateHash() < 0?CanvasHelper.getImageWidth((Image)image):0;
   }

    private static int[] getHighScoreTable() {
      return ArrayUtil.getRowIndex() < 0? bottomColors :null;
   }

    private static int getBossHealth() {
      return ArrayUtil.getRowIndex() < 0? bossHealth :0;
   }

    private static int[] getCounters() {
      return ArrayUtil.getRowIndex() <= 0? counters :null;
   }

    /**
     * Calls drawHud only while the gate hash is at most 0; within this class drawHud is reached
     * through no other path.
     */
    private static void drawHudGuardedInternal(CanvasHelper g) {
      if(GameAccessors.getGateHash() <= 0) {
         drawHud(g);
      }
   }

/*
 * Handles pointer drags for the game canvas and keeps a small ring of recent touch points. Each
 * drag stores its position, sets the drag and game-over flags once it moves far enough, and writes
 * the point into one of four touch slots. Static helpers return per-screen state, key flags or
 * pixel samples only when values from the accessor classes allow it.
 */
  // Records a pointer move; a move of 10 or more pixels on either axis counts as a drag.
  @Override
  public final void onPointerDragged(int x, int y) {
    // Measures from the last recorded x and y; for example, moving from x 100 to 112 gives 12,
    // which is at least 10, so the flags are set.
    if (GameAccessors.abs(x - BitWriter.getLastX()) >= 10 || GameAccessors.abs(y - AppContext.getLastY()) >= 10) {
      isVisible = false;
      gameOver = true;
      dragged = true;
    }

    pointerX = x;
    pointerY = y;
    int next;
    comboCount = next = getComboCount() + 1;
    // The counter is reset to 0 once it passes 3, so it stays between 0 and 3 and can index four
    // touch slots.
    if (next > 3) {
      comboCount = 0;
    }

    // Overwrites the touch slot selected by the counter, so only the latest four points are kept.
    AppContext.getTouchPoints()[getComboCount()] = new Point2(x, y);
  }

private static CanvasHelper getState(GameScreen screen) {
    // Returns null while hashKey() is negative.
    return StateAccessors.hashKey() < 0 ? null : screen.state;
 }

 private static int[] getKeyFlags(GameScreen screen) {
    return GameAccessors.getGateHash() > 0 ? null : screen.keyFlags;
 }

 private static int getScrollOffset() {
    return GameAccessor.getPhase() < 0 ? baseY : 0;
 }

 private static int[] getXHistory(GameScreen screen) {
    return GameAccessors.getGateHash() >= 0 ? null : screen.xHistory;
 }

 /**
  * Copies one ARGB pixel at (x, y) into the first element of target.
  */
 private static void samplePixel(Object image, Object target, int unused0, int unused1, int x, int y, int unused2, int unused3) {
    if (BitWriter.getBitOffset() >= 0) {
       ((Image)image).getRGB((int[])target, 0, 1, x, y, 1, 1);
    }
 }

 private static void stepFrame(int tile) {
    // checkBlockedTile runs only while the phase is negative.
    if (GameAccessor.getPhase() < 0) {
       checkBlockedTile(tile);
    }
 }

/*
 * GameScreen is a canvas that also acts as an event listener: dialogs and menu entries pass it a
 * numeric event id and an argument, and onEvent routes each id to a client request, a dialog
 * close, a screen change or a text display. Most of its state is held in public static fields that
 * other classes can read and write, so the values persist across instances. Touch input arrives
 * through onPressed, which resets the pointer flags and coordinates in one step. tryClaimSlot
 * reserves one of two per-instance slots, recording a position for it when it is free.
 */
   @Override
   public final void onEvent(int eventId, Object arg) {
      switch (eventId) {
         case 999:
            activeDialog = null;
            ArrayUtil.closeDialog();
            return;
         case 8881:
            {
               // Any exception from platformRequest is only logged, and activeDialog is still
               // cleared afterwards because that line sits outside the try.
               String url = (String)arg;
               try {
                  GameMidlet midlet = AppAccessors.midlet();
                  if (ValueAccessors.guardValue() > 0) {
                     midlet.platformRequest(url);
                  }
               } catch (Exception e) {
                  GameAccessors.logError(e);
               }
               activeDialog = null;
               return;
            }
         case 8882:
            ArrayUtil.closeDialog();
            activeDialog = null;
            return;
         case 8884:
            activeDialog = null;
            ArrayUtil.closeDialog();
            // The dialog is closed before the home screen is shown, so the home screen does not
            // come up under a dialog that is still open.
            ArrayUtil.showScreen(GameAccessor.homeScreen());
            return;
         case 8885:
            AppAccessors.quit(AppAccessors.midlet());
            return;
         case 8886:
            {
               activeDialog = null;
               ArrayUtil.closeDialog();
               String text = (String)arg;
               GameClient client = AppAccessors.client();
               if (ValueAccessors.guardValue() >= 0) {
                  client.sendText(text);
               }
               break;
            }
         case 8887:
            {
               activeDialog = null;
               ArrayUtil.closeDialog();
               int option = ValueAccessors.intValue((Integer)arg);
               GameClient client = AppAccessors.client();
               if (GameAccessors.guardValue() < 0) {
                  client.selectOption(option);
               }
               break;
            }
         case 8888:
            {
               // Unlike the neighbouring cases, the request is sent before the dialog is closed.
               int index = ValueAccessors.intValue((Integer)arg);
               GameClient client = AppAccessors.client();
               if (ValueAccessors.guardValue() >= 0) {
                  client.requestItem(index);
               }
               activeDialog = null;
               ArrayUtil.closeDialog();
               return;
            }
         case 8889:
            {
               String text = (String)arg;
               activeDialog = null;
               ArrayUtil.closeDialog();
               GameClient client = AppAccessors.client();
               if (GameAccessor.guardValue() < 0) {
                  client.submit(text);
               }
               break;
            }
         case 9000:
            activeDialog = null;
            ArrayUtil.closeDialog();
            LoadingScreen.instance = null;
            if (ValueAccessors.guardValue() >= 0) {
               SpriteLoader.unloadAll();
            }
            // Session reset, the two MainMenuScreen flags and the restore of saved state run in
            // this order whatever the guard result. Only the sprite unload depends on the guard.
            AppAccessors.resetSession();
            MainMenuScreen.needsRefresh = true;
            MainMenuScreen.needsLayout = true;
            ValueAccessors.restore(AppAccessors.savedState());
            // The main menu is resumed only when the current screen is not the home screen.
            if (GuardedAccessors.currentScreen() != GameAccessor.homeScreen()) {
               MainMenuScreen menu = AppAccessors.mainMenu();
               if (ScreenAccessors.guardValue() >= 0) {
                  menu.resume();
               }
            }
            break;
         case 9999:
            activeDialog = null;
            ArrayUtil.closeDialog();
            // Values are reset and the client is closed before the switch to the home screen.
            // switchTo is used here, where other cases use showScreen.
            ValueAccessors.reset();
            GameAccessor.closeClient(AppAccessors.client());
            AppAccessors.switchTo(GameAccessor.homeScreen());
            return;
         case 88810:
            {
               int index = ValueAccessors.intValue((Integer)arg);
               activeDialog = null;
               ArrayUtil.closeDialog();
               GameClient client = AppAccessors.client();
               if (ValueAccessors.guardValue() > 0) {
                  client.requestEntry(index);
               }
               break;
            }
         case 88811:
            {
               activeDialog = null;
               ArrayUtil.closeDialog();
               GameClient client = AppAccessors.client();
               if (GuardedAccessors.guardValue() >= 0) {
                  client.refresh();
               }
               break;
            }
         case 88814:
            {
               ListItem[] items = (ListItem[])arg;
               activeDialog = null;
               ArrayUtil.closeDialog();
               GameClient client = AppAccessors.client();
               if (GameAccessors.guardValue() < 0) {
                  GameAccessors.showProgress(GameAccessor.progressText());
                  // buffer is declared outside the try so the finally block closes it whether the
                  // send succeeds or throws. If the constructor itself throws, close receives
                  // null.
                  PacketBuffer buffer = null;
                  try {
                     buffer = new PacketBuffer((byte)13);
                     // write every non-null item, then send the packet
                     for (int i = 0; i < items.length; i++) {
                        if (items[i] != null) {
                           // Each non-null item contributes its itemCode to the buffer's output in
                           // array order, and null entries leave no gap. For example, {a, null, b}
                           // writes the codes of a and b only.
                           ScreenAccessors.write(GuardedAccessors.outputOf(buffer), GameAccessor.itemCode(items[i]));
                        }
                     }
                     GameAccessors.send(GameClient.connection(client), buffer);
                  } catch (Exception e) {
                     GameAccessors.logError(e);
                  } finally {
                     AppAccessors.close(buffer);
                  }
                  // Returning here means the break below is reached only when the guard check
                  // fails and nothing is sent.
                  return;
               }
               break;
            }
         case 88817:
            // The selected item is stored under key 1 before the page request, so it is saved even
            // if the request fails. The request uses the category of the selected item's id, the
            // current page number and 0.
            ScreenAccessors.store(ScreenAccessors.settingsStore(), 1,
                  AppAccessors.selectedItem(GuardedAccessors.activeScreen()));
            ArrayUtil.requestPage(AppAccessors.client(),
                  GuardedAccessors.categoryOf(ValueAccessors.itemId(AppAccessors.selectedItem(GuardedAccessors.activeScreen()))),
                  GameAccessor.pageNumber(ScreenAccessors.currentPage()), 0);
            return;
         case 88818:
            ValueAccessors.shortValue((Short)arg);
            AppAccessors.client();
            throw null;
         case 88819:
            {
               short value = ValueAccessors.shortValue((Short)arg);
               GameClient client = AppAccessors.client();
               if (GameAccessor.guardValue() <= 0) {
                  client.sendShort(value);
               }
               break;
            }
         case 88820:
            {
               String[] options = (String[])arg;
               // With no selected item nothing happens. With one option or none, the page is
               // requested straight away, as in 88817.
               if (AppAccessors.selectedItem(GuardedAccessors.activeScreen()) != null) {
                  Integer page = new Integer(GameAccessor.pageNumber(ScreenAccessors.currentPage()));
                  if (options.length > 1) {
                     // offer every option after the first as a choice
                     BoundedVector choices = new BoundedVector(GuardedAccessors.lookupText(textTable(), 783, 4, 2494));
                     // Options start from index 1. For example, {"a","b","c"} yields the choices
                     // "b" and "c". Each choice carries event id 88821 and the boxed current page,
                     // which is the Integer that case 88821 casts its argument to.
                     for (int i = 0; i < options.length - 1; i++) {
                        GuardedAccessors.addElement(choices,
                              new HudElement(options[i + 1], ValueAccessors.listener(), 88821, page));
                     }
                     GameAccessor.showChoices(ScreenAccessors.currentPage(), choices);
                     return;
                  }
                  ScreenAccessors.store(ScreenAccessors.settingsStore(), 1,
                        AppAccessors.selectedItem(GuardedAccessors.activeScreen()));
                  ArrayUtil.requestPage(AppAccessors.client(),
                        GuardedAccessors.categoryOf(ValueAccessors.itemId(AppAccessors.selectedItem(GuardedAccessors.activeScreen()))),
                        ValueAccessors.intValue(page), 0);
                  return;
               }
               break;
            }
         case 88821:
            {
               int page = ValueAccessors.intValue((Integer)arg);
               ScreenAccessors.store(ScreenAccessors.settingsStore(), 1,
                     AppAccessors.selectedItem(GuardedAccessors.activeScreen()));
               // The same request as 88817, except that the page comes from the chosen element's
               // argument and the current page number is passed as the last value instead of 0.
               ArrayUtil.requestPage(AppAccessors.client(),
                     GuardedAccessors.categoryOf(ValueAccessors.itemId(AppAccessors.selectedItem(GuardedAccessors.activeScreen()))),
                     page, GameAccessor.pageNumber(ScreenAccessors.currentPage()));
               return;
            }
         case 88822:
            ScreenAccessors.store(ScreenAccessors.settingsStore(), 1,
                  AppAccessors.selectedItem(GuardedAccessors.activeScreen()));
            ArrayUtil.requestPage(AppAccessors.client(),
                  GuardedAccessors.categoryOf(ValueAccessors.itemId(AppAccessors.selectedItem(GuardedAccessors.activeScreen()))),
                  GameAccessor.pageNumber(ScreenAccessors.currentPage()), 0);
            return;
         case 88823:
            {
               // Cases 88823 to 88828 each pick one GameStrings text, or null when the guard check
               // fails, and pass it to either showInfo or showMessage. Which text and which
               // display method varies per id.
               String text;
               if (GuardedAccessors.guardValue() > 0) {
                  text = GameStrings.infoText;
               } else {
                  text = null;
               }
               AppAccessors.showInfo(text);
               return;
            }
         case 88824:
            {
               String text;
               if (GuardedAccessors.guardValue() >= 0) {
                  text = GameStrings.helpText;
               } else {
                  text = null;
               }
               AppAccessors.showInfo(text);
               return;
            }
         case 88825:
            {
               String text;
               if (GameAccessor.guardValue() <= 0) {
                  text = GameStrings.aboutText;
               } else {
                  text = null;
               }
               ArrayUtil.showMessage(text);
               return;
            }
         case 88826:
            {
               String text;
               if (ValueAccessors.guardValue() > 0) {
                  text = GameStrings.noticeText;
               } else {
                  text = null;
               }
               ArrayUtil.showMessage(text);
               return;
            }
         case 88827:
            {
               String text;
               if (GameAccessors.guardValue() < 0) {
                  text = GameStrings.termsText;
               } else {
                  text = null;
               }
               AppAccessors.showInfo(text);
               return;
            }
         case 88828:
            {
               String text;
               if (ScreenAccessors.guardValue() >= 0) {
                  text = GameStrings.tipsText;
               } else {
                  text = null;
               }
               AppAccessors.showInfo(text);
               return;
            }
         case 88829:
            throw null;
         case 88836:
            throw null;
         case 88837:
            throw null;
         case 88839:
            throw null;
         case 888361:
            throw null;
         case 888391:
            {
               String text = (String)arg;
               activeDialog = null;
               ArrayUtil.closeDialog();
               GameClient client = AppAccessors.client();
               // The text is parsed before the guard is checked, so parsing runs even when nothing
               // is sent.
               int number = GameAccessors.parseInt(text);
               if (GuardedAccessors.guardValue() > 0) {
                  client.sendNumber(number);
               }
               break;
            }
         case 888392:
            // Category 4 is passed directly instead of being derived from the selected item.
            ArrayUtil.requestPage(AppAccessors.client(), 4, GameAccessor.pageNumber(ScreenAccessors.currentPage()), 0);
            return;
         case 888393:
            AppAccessors.switchTo(GameAccessor.homeScreen());
            return;
         case 888394:
            activeDialog = null;
            ArrayUtil.closeDialog();
            return;
         case 888395:
            // When the current screen is neither the room screen nor the main menu, the home
            // screen is shown. Otherwise the main menu is refreshed in place. In both cases the
            // dialog is cleared afterwards.
            if (!GameAccessor.isSame(GuardedAccessors.currentScreen(), ScreenAccessors.roomScreen())
                  && !GameAccessor.isSame(GuardedAccessors.currentScreen(), AppAccessors.mainMenu())) {
               ArrayUtil.showScreen(GameAccessor.homeScreen());
            } else {
               ValueAccessors.refresh(AppAccessors.mainMenu());
            }
            activeDialog = null;
            ArrayUtil.closeDialog();
            return;
         case 888396:
            activeDialog = null;
            ArrayUtil.closeDialog();
            return;
         case 888397:
            activeDialog = null;
            ArrayUtil.closeDialog();
            return;
         default:
            break;
      }
   }

   // Claims slot 0 for pointer 1 and slot 1 otherwise, if that slot is free (-1).
   public final boolean tryClaimSlot(int priceMode, int x, int y) {
      // Returns false when GameAccessors.isBusy() is true or when the chosen slot holds any value
      // other than -1. Setting the slot to 0 marks it taken, so a second call for the same slot
      // fails until something resets it to -1. For example, with priceMode 1 and slot 0 at -1, the
      // call stores 0, x and y in slot 0 and returns true. A repeat call with priceMode 1 then
      // returns false.
      boolean claimed = false;
      if (!GameAccessors.isBusy()) {
         int slot;
         if (priceMode == 1) {
            slot = 0;
         } else {
            slot = 1;
         }
         // The state, x and y arrays are read through this instance, so slots are tracked per
         // GameScreen even though most other fields are static.
         if (slotStates(this)[slot] == -1) {
            slotStates(this)[slot] = 0;
            slotXs(this)[slot] = x;
            slotYs(this)[slot] = y;
            claimed = true;
         }
      }
      return claimed;
   }

   @Override
   public final void onPressed(int height, int width) {
      dragging = false;
      pointerDown = true;
      pressPending = true;
      tapPending = true;
      released = false;
      pressTime = AppAccessors.currentTime();
      pointerX = height;
      pointerY = width;
      lastPointerX = height;
      lastPointerY = width;
      pressStartX = height;
      pressStartY = width;
   }

/*
 * Runs one frame of the game screen. tick() first updates shared timing state: a periodically
 * sampled clock, a per-second frame count, one-tick short and long pulses, and a tick counter that
 * wraps. It then sends input to the top layer only, checking popup, menu, dialog, overlay and open
 * panels in that order, and then to the current screen. Next it places the tutorial pointer for
 * the current tutorial step and advances the pointer's tap animation. Most state is public static,
 * so other classes read the values set here during the same frame. A pending screen change is
 * applied last.
 */
/**
 * GameCanvas subclass whose only overridden method, tick, holds the whole per-frame logic. Nearly
 * every field is static, so all instances share one frame's state. Only startTime, nextSecondTime,
 * history and screenChangePending belong to an instance.
 */
    @Override
    public final void tick() {
        // Samples the clock on ticks 0, 5, 10 and so on, rather than every frame.
        if (StateAccess.currentTick() % 5 == 0) {
            sampledTime = CoreAccess.clock();
        }
        // frames-per-second counter, restarted once a second
        if (CoreAccess.clock() > nextSecondTimeOf(this)) {
            // The boundary moves forward by exactly 1000 ms from the old boundary, not from the
            // current time. If the clock jumps several seconds ahead, the count is reset on each
            // following frame until the boundary catches up.
            nextSecondTime = nextSecondTimeOf(this) + 1000L;
            framesThisSecond = 0;
        }
        framesThisSecond = getFramesThisSecond() + 1;
        // Passes the updated frame statistics on after the count for this frame is included.
        CoreAccess.setFrameStats(frameStats());
        long now = MainAccess.now();
        if (StateAccess.needsRefresh()) {
            SceneAccess.refresh();
        }
        // short and long periodic pulses
        if (now - getLastShortPulseTime() >= 780L && !ViewAccess.isBusy()) {
            lastShortPulseTime = now;
            shortPulse = true;
        } else {
            shortPulse = false;
        }
        // Works like the short pulse but is held back while SceneAccess.isAnimating() is true.
        if (now - getLastLongPulseTime() >= 7800L && !SceneAccess.isAnimating()) {
            lastLongPulseTime = now;
            longPulse = true;
        } else {
            longPulse = false;
        }
        // Counts the cooldown down by one per tick and never below 0.
        if (ViewAccess.cooldownLeft() > 0) {
            cooldownTicks = ViewAccess.cooldownLeft() - 1;
        }
        int ticks;
        // With currentTick() at 10000, ticks becomes 10001, which passes the check and resets
        // tickCounter to 0. The counter therefore cycles 1 to 10000.
        tickCounter = ticks = StateAccess.currentTick() + 1;
        if (ticks > 10000) {
            // Starts a background thread only at the wrap, only on the home screen, and only if
            // sampledTime is more than 20000 ms behind MainAccess.now().
            if (MainAccess.now() - getSampledTime() > 20000L && PlayerAccess.currentScreen() == StateAccess.homeScreen()) {
                ActionAccess.start(new Thread(new BackgroundTask()));
            }
            tickCounter = 0;
        }
        // Input routing, screen update and pointer work all need a current screen. postTick and
        // the screen change below run regardless.
        if (PlayerAccess.currentScreen() != null) {
            // Only the first matching layer gets input this tick: a pending popup, then the active
            // menu, then a pending dialog, then a showing overlay, then an open primary panel.
            if (CoreAccess.pendingPopup() != null) {
                SceneAccess.dispatch(CoreAccess.pendingPopup());
                ViewAccess.handleInput(CoreAccess.pendingPopup());
            } else if (ActionAccess.activeMenu() != null) {
                SceneAccess.dispatch(ActionAccess.activeMenu());
                ViewAccess.handleInput(ActionAccess.activeMenu());
            } else if (StateAccess.pendingDialog() != null) {
                MainAccess.showDialog(StateAccess.pendingDialog());
            } else if (ActionAccess.isShowing(ViewAccess.overlayPanel())) {
                StateAccess.dismiss(ViewAccess.overlayPanel());
                PlayerAccess.sync(ViewAccess.overlayPanel());
            } else if (StateAccess.isOpen(StateAccess.primaryPanel())) {
                ActionAccess.update(StateAccess.primaryPanel());
                if (SceneAccess.secondaryPanel() != null && StateAccess.isOpen(SceneAccess.secondaryPanel())) {
                    ActionAccess.update(SceneAccess.secondaryPanel());
                }
                // A ready selection is confirmed before any header press is checked, with the
                // primary panel before the secondary.
                if (MainAccess.selection(StateAccess.primaryPanel()) != null
                        && StateAccess.isReady(MainAccess.selection(StateAccess.primaryPanel()))) {
                    MainAccess.confirm(StateAccess.primaryPanel());
                } else if (SceneAccess.secondaryPanel() != null && MainAccess.selection(SceneAccess.secondaryPanel()) != null
                        && StateAccess.isReady(MainAccess.selection(SceneAccess.secondaryPanel()))) {
                    MainAccess.confirm(SceneAccess.secondaryPanel());
                } else if (SceneAccess.isPressedIn(CoreAccess.panelX(StateAccess.primaryPanel()), 0,
                        MainAccess.buttonWidth(StateAccess.primaryPanel()), SceneAccess.headerHeight(StateAccess.primaryPanel()))) {
                    ViewAccess.goBack(StateAccess.primaryPanel());
                } else if (SceneAccess.secondaryPanel() != null && StateAccess.isOpen(SceneAccess.secondaryPanel())
                        && SceneAccess.isPressedIn(CoreAccess.panelX(SceneAccess.secondaryPanel()), 0,
                        MainAccess.buttonWidth(SceneAccess.secondaryPanel()), SceneAccess.headerHeight(SceneAccess.secondaryPanel()))) {
                    ViewAccess.goBack(SceneAccess.secondaryPanel());
                }
                // The scroll area sits between the two header buttons. It starts one button width
                // to the right, and its width is the screen width minus two button widths. With a
                // 240 px screen and 40 px buttons, the area is 160 px wide. Scrolling also needs
                // the header enabled and the panel able to scroll.
                if (SceneAccess.isPressedIn(CoreAccess.panelX(StateAccess.primaryPanel())
                        + MainAccess.buttonWidth(StateAccess.primaryPanel()), 0,
                        ViewAccess.screenWidth() - (MainAccess.buttonWidth(StateAccess.primaryPanel()) << 1),
                        SceneAccess.headerHeight(StateAccess.primaryPanel())) && StateAccess.isHeaderEnabled()
                        && ActionAccess.canScroll(StateAccess.primaryPanel())) {
                    ActionAccess.scroll(StateAccess.primaryPanel());
                }
            }
            // Unless a modal is active, the current screen also gets input. This happens even on a
            // tick when a popup or menu was already handled above.
            if (!ActionAccess.isModal()) {
                ViewAccess.handleInput(PlayerAccess.currentScreen());
            }
            // The screen updates itself only when the primary panel is closed and no popup is
            // pending.
            if (!StateAccess.isOpen(StateAccess.primaryPanel()) && CoreAccess.pendingPopup() == null) {
                MainAccess.updateScreen(PlayerAccess.currentScreen());
            }
            // place the tutorial pointer for the current tutorial step
            if (ActionAccess.tutorialStep(PlayerAccess.profile()) != null
                    && PlayerAccess.currentScreen() == ViewAccess.gameScreen()) {
                // Step type picks the switch case, and step index picks the sub-step inside it.
                // Both are read from the profile's current tutorial step.
                short stepType = CoreAccess.stepType(ActionAccess.tutorialStep(PlayerAccess.profile()));
                int stepIndex = SceneAccess.stepIndex(ActionAccess.tutorialStep(PlayerAccess.profile()));
                // Resets the pointer on every tick, so any field a case leaves alone keeps these
                // defaults. blinking and hold are not reset here.
                TutorialPointer.highlighted = false;
                TutorialPointer.direction = 0;
                TutorialPointer.style = 0;
                TutorialPointer.visible = true;
                TutorialPointer.enabled = true;
                // When the overlay is showing, the pointer starts hidden for every step type
                // except 0.
                if (ActionAccess.isShowing(ViewAccess.overlayPanel()) && stepType > 0) {
                    TutorialPointer.visible = false;
                }
                // Each case handles its sub-steps only when there is no active menu and the
                // profile state is not 14. The break inside that if skips the fallback, which
                // otherwise parks the pointer at bottom centre, 15 px above the screen's lower
                // edge.
                tutorial: switch (stepType) {
                    case 0:
                        if (ActionAccess.activeMenu() == null && ViewAccess.stateOf(PlayerAccess.profile()) != 14) {
                            // Sub-step 0 points 100 px left of and 40 px below the first scene
                            // element. It needs the element list to be non-empty.
                            if (stepIndex == 0 && StateAccess.sizeOf(SceneAccess.elements()) != 0) {
                                TutorialPointer.x = StateAccess.elementX((UiElement) ActionAccess.elementAt(SceneAccess.elements(),
                                        0)) - 100;
                                TutorialPointer.y = MainAccess.elementY((UiElement) ActionAccess.elementAt(SceneAccess.elements(),
                                        0)) + 40;
                                TutorialPointer.highlighted = true;
                            }
                            if (stepIndex == 1) {
                                SceneAccess.selectOption(0);
                            }
                            if (stepIndex == 2) {
                                ActionAccess.advanceTutorial();
                            }
                            // Sub-step 3 advances at once if the primary panel is closed.
                            // Otherwise the pointer position depends on the panel's view mode: in
                            // mode 0 it depends on whether an entry is selected, and in mode 1 it
                            // points at the tab.
                            if (stepIndex == 3) {
                                if (!StateAccess.isOpen(StateAccess.primaryPanel())) {
                                    ActionAccess.advanceTutorial();
                                } else if (SceneAccess.viewMode(StateAccess.primaryPanel()) == 0) {
                                    if (ViewAccess.selectedEntry(StateAccess.primaryPanel()) == null) {
                                        TutorialPointer.x = MainAccess.panelLeft(StateAccess.primaryPanel())
                                                + CoreAccess.panelWidth(StateAccess.primaryPanel()) / 2;
                                        TutorialPointer.y = ViewAccess.panelTop(StateAccess.primaryPanel()) + 20;
                                    } else if (ViewAccess.entryCount(ViewAccess.overlayPanel()) != 0) {
                                        TutorialPointer.x = MainAccess.panelLeft(StateAccess.primaryPanel()) + 25;
                                        TutorialPointer.y = ViewAccess.panelTop(StateAccess.primaryPanel()) + 60;
                                    }
                                } else if (SceneAccess.viewMode(StateAccess.primaryPanel()) == 1) {
                                    TutorialPointer.x = SceneAccess.tabX(StateAccess.primaryPanel()) + 10;
                                    TutorialPointer.y = 65;
                                }
                            }
                            // Sub-step 4 points 5 px inside the focused widget of the open panel.
                            // If the panel is closed but the overlay is showing, it points at
                            // bottom centre 20 px up. Otherwise the step advances.
                            if (stepIndex == 4) {
                                if (StateAccess.isOpen(StateAccess.primaryPanel())) {
                                    TutorialPointer.x = PlayerAccess.leftOf(StateAccess.focusedWidget(StateAccess.primaryPanel()))
                                            + 5;
                                    TutorialPointer.y = MainAccess.topOf(StateAccess.focusedWidget(StateAccess.primaryPanel()))
                                            + 5;
                                } else if (ActionAccess.isShowing(ViewAccess.overlayPanel())) {
                                    TutorialPointer.x = ViewAccess.screenWidth() / 2;
                                    TutorialPointer.y = StateAccess.screenHeight() - 20;
                                } else {
                                    ActionAccess.advanceTutorial();
                                }
                            }
                            if (stepIndex == 5) {
                                ActionAccess.advanceTutorial();
                            }
                            break;
                        }
                        TutorialPointer.x = ViewAccess.screenWidth() / 2;
                        TutorialPointer.y = StateAccess.screenHeight() - 15;
                        break;
                    case 1:
                        if (ActionAccess.activeMenu() == null && ViewAccess.stateOf(PlayerAccess.profile()) != 14) {
                            // Step type 1 works only through option selection and step advancing
                            // and never moves the pointer itself.
                            if (stepIndex == 0) {
                                if (ViewAccess.isOptionChosen()) {
                                    SceneAccess.selectOption(0);
                                } else {
                                    MainAccess.skipStep();
                                }
                            }
                            if (stepIndex == 1) {
                                if (!ViewAccess.isOptionChosen()) {
                                    SceneAccess.selectOption(1);
                                } else {
                                    ActionAccess.advanceTutorial();
                                }
                            }
                            break;
                        }
                        TutorialPointer.x = ViewAccess.screenWidth() / 2;
                        TutorialPointer.y = StateAccess.screenHeight() - 15;
                        break;
                    case 2:
                        if (ActionAccess.activeMenu() == null && ViewAccess.stateOf(PlayerAccess.profile()) != 14) {
                            // Step type 2, sub-step 0, guides a selection. The pointer blinks
                            // until an option is chosen. Its position depends on whether the
                            // primary panel is open and whether selecting is in progress.
                            if (stepIndex == 0) {
                                if (!ViewAccess.isOptionChosen()) {
                                    TutorialPointer.blinking = true;
                                }
                                if (!StateAccess.isOpen(StateAccess.primaryPanel())) {
                                    if (!StateAccess.isSelecting()) {
                                        // When not selecting, the pointer goes 13 px below the
                                        // focus of the list panel, with direction 1.
                                        TutorialPointer.x = PlayerAccess.leftOf(CoreAccess.focusOf(MainAccess.listPanel()));
                                        TutorialPointer.y = MainAccess.topOf(CoreAccess.focusOf(MainAccess.listPanel()))
                                                + 13;
                                        TutorialPointer.direction = 1;
                                    } else {
                                        if (MainAccess.currentTarget() == StateAccess.expectedTarget()) {
                                            if (StateAccess.isOpen(StateAccess.primaryPanel())) {
                                                TutorialPointer.visible = false;
                                            }
                                            // Linear search for the first grid item whose owner
                                            // equals the player's ownerId and whose typeId is 73.
                                            // continue moves to the next index. When the list runs
                                            // out, found stays 0 and the step is skipped. With a
                                            // match, the pointer switches to style 1 and
                                            // highlights that item.
                                            int index = 0;
                                            while (true) {
                                                int found;
                                                if (index >= StateAccess.sizeOf(ActionAccess.gridItems())) {
                                                    found = 0;
                                                } else {
                                                    GridItem item;
                                                    if (ViewAccess.ownerOf(item = (GridItem) ActionAccess.elementAt(ActionAccess.gridItems(),
                                                            index)) != PlayerAccess.ownerId(PlayerAccess.profile())
                                                            || ViewAccess.typeId(StateAccess.kindOf(item)) != 73) {
                                                        index++;
                                                        continue;
                                                    }
                                                    TutorialPointer.style = 1;
                                                    TutorialPointer.x = ViewAccess.itemX(item);
                                                    TutorialPointer.y = StateAccess.itemY(item) + 5;
                                                    TutorialPointer.highlighted = true;
                                                    found = 1;
                                                }
                                                if (found == 0) {
                                                    MainAccess.skipStep();
                                                }
                                                break;
                                            }
                                        } else {
                                            SceneAccess.selectOption(0);
                                        }
                                        // hold is set here but is never cleared in this method.
                                        if (StateAccess.isSelecting()) {
                                            TutorialPointer.hold = true;
                                        }
                                    }
                                } else if (!StateAccess.isSelecting()) {
                                    if (SceneAccess.viewMode(StateAccess.primaryPanel()) == 0) {
                                        int offset;
                                        // The bottom margin is 15 px on screens taller than 300 px
                                        // and 10 px otherwise. For example, at height 320 with
                                        // panelTop 40 and panelHeight 200, y is 40 + 200 - 15 =
                                        // 225.
                                        if (StateAccess.screenHeight() > 300) {
                                            offset = 15;
                                        } else {
                                            offset = 10;
                                        }
                                        TutorialPointer.x = MainAccess.panelLeft(StateAccess.primaryPanel())
                                                + CoreAccess.panelWidth(StateAccess.primaryPanel()) / 2;
                                        TutorialPointer.y = ViewAccess.panelTop(StateAccess.primaryPanel())
                                                + ActionAccess.panelHeight(StateAccess.primaryPanel()) - offset;
                                    } else {
                                        TutorialPointer.x = SceneAccess.tabX(StateAccess.primaryPanel()) + 10;
                                        TutorialPointer.y = 65;
                                    }
                                } else if (!StateAccess.isLocked()) {
                                    TutorialPointer.x = PlayerAccess.leftOf(StateAccess.focusedWidget(StateAccess.primaryPanel()))
                                            + 5;
                                    TutorialPointer.y = MainAccess.topOf(StateAccess.focusedWidget(StateAccess.primaryPanel()))
                                            + 5;
                                } else {
                                    TutorialPointer.visible = false;
                                }
                                // A counter at or below zero overrides every position chosen above
                                // and points next to the counter instead.
                                if (SceneAccess.counterOf(PlayerAccess.profile()) <= 0) {
                                    TutorialPointer.x = PlayerAccess.counterX() + 5;
                                    TutorialPointer.y = PlayerAccess.counterY() + 13;
                                    TutorialPointer.highlighted = false;
                                }
                            }
                            // Sub-step 1 hides and disables the pointer.
                            if (stepIndex == 1) {
                                TutorialPointer.visible = false;
                                TutorialPointer.enabled = false;
                            }
                            break;
                        }
                        TutorialPointer.x = ViewAccess.screenWidth() / 2;
                        TutorialPointer.y = StateAccess.screenHeight() - 15;
                        break;
                    default:
                        // Only step type 9, sub-step 2 places the pointer here. It centres on the
                        // first widget whose top is at most 24, 30 px below that top. The labelled
                        // break leaves the switch early, so the hiding lines below do not run for
                        // it.
                        if (CoreAccess.stepType(ActionAccess.tutorialStep(PlayerAccess.profile())) == 9
                                && SceneAccess.stepIndex(ActionAccess.tutorialStep(PlayerAccess.profile())) == 2) {
                            for (int index = 0; index < StateAccess.sizeOf(ViewAccess.widgets()); index++) {
                                Widget widget;
                                if (MainAccess.topOf(widget = (Widget) ActionAccess.elementAt(ViewAccess.widgets(),
                                        index)) <= 24) {
                                    TutorialPointer.x = ActionAccess.widgetX(widget)
                                            + CoreAccess.widgetWidth(widget) / 2;
                                    TutorialPointer.y = MainAccess.topOf(widget) + 30;
                                    TutorialPointer.highlighted = true;
                                    TutorialPointer.visible = false;
                                    TutorialPointer.enabled = true;
                                    break tutorial;
                                }
                            }
                        }
                        TutorialPointer.visible = false;
                        TutorialPointer.enabled = false;
                        break;
                }
            } else {
                TutorialPointer.visible = false;
                TutorialPointer.enabled = false;
            }
            // The horizontal tap offset follows facing: +2 when facing() is 0, otherwise -2. The
            // shifted value (±4) is used for the larger moves.
            int shift;
            if (ActionAccess.facing() == 0) {
                shift = 2;
            } else {
                shift = -2;
            }
            // tapping animation of the pointer
            if (!PlayerAccess.isPointerActive()) {
                // While the pointer is not active, the frame counts up to 50, then resets to 0 and
                // sets tapping. This starts a tap about every 50 ticks.
                TutorialPointer.pressed = false;
                int frame;
                TutorialPointer.frame = frame = CoreAccess.pointerFrame() + 1;
                if (frame == 50) {
                    TutorialPointer.frame = 0;
                    TutorialPointer.tapping = true;
                }
            } else {
                // The frame checks below read CoreAccess.pointerFrame() after this increment. In
                // style 0, frame 2 presses up and to one side by 2×shift and 4 px. Frame 4 swings
                // to the other side, releases and ends the tap by resetting the frame.
                TutorialPointer.frame = CoreAccess.pointerFrame() + 1;
                if (ViewAccess.pointerStyle() == 0) {
                    if (CoreAccess.pointerFrame() == 2) {
                        TutorialPointer.x = StateAccess.pointerBaseX() + (shift << 1);
                        TutorialPointer.y = StateAccess.pointerBaseY() - 4;
                        TutorialPointer.pressed = true;
                    }
                    if (CoreAccess.pointerFrame() == 4) {
                        TutorialPointer.x = StateAccess.pointerBaseX() - (shift << 1);
                        TutorialPointer.y = StateAccess.pointerBaseY() + 4;
                        TutorialPointer.tapping = false;
                        TutorialPointer.pressed = false;
                        TutorialPointer.frame = 0;
                    }
                    // Makes sure a frame past 4 also ends tapping.
                    if (CoreAccess.pointerFrame() > 4) {
                        TutorialPointer.tapping = false;
                    }
                }
                // Style 1 is a double tap. Frames 2 and 6 press, frames 4 and 8 release, and frame
                // 10 ends the animation.
                if (ViewAccess.pointerStyle() == 1) {
                    if (CoreAccess.pointerFrame() == 2) {
                        if (ViewAccess.effectsEnabled()) {
                            // At the first press, if effects are enabled, a tap effect is drawn 10
                            // px below the pointer base.
                            CoreAccess.addEffect(ActionAccess.tapEffect(), StateAccess.pointerBaseX(),
                                    StateAccess.pointerBaseY() + 10, 20, 7);
                        }
                        TutorialPointer.pressed = true;
                        TutorialPointer.x = StateAccess.pointerBaseX() + (shift << 1);
                        TutorialPointer.y = StateAccess.pointerBaseY() - 4;
                    }
                    if (CoreAccess.pointerFrame() == 4) {
                        TutorialPointer.pressed = false;
                        TutorialPointer.x = StateAccess.pointerBaseX() - shift;
                        TutorialPointer.y = StateAccess.pointerBaseY() + 2;
                    }
                    if (CoreAccess.pointerFrame() == 6) {
                        TutorialPointer.pressed = true;
                        TutorialPointer.x = StateAccess.pointerBaseX() + shift;
                        TutorialPointer.y = StateAccess.pointerBaseY() - 2;
                    }
                    if (CoreAccess.pointerFrame() == 8) {
                        TutorialPointer.pressed = false;
                        TutorialPointer.x = StateAccess.pointerBaseX() - shift;
                        TutorialPointer.y = StateAccess.pointerBaseY() + 2;
                    }
                    if (CoreAccess.pointerFrame() == 10) {
                        TutorialPointer.x = StateAccess.pointerBaseX() - shift;
                        TutorialPointer.y = StateAccess.pointerBaseY() + 2;
                        TutorialPointer.tapping = false;
                        TutorialPointer.frame = 0;
                    }
                }
            }
            // Runs after every pointer field for this tick has been set.
            MainAccess.updatePointer();
        }
        // Runs on every tick, even when there is no current screen.
        MainAccess.postTick();
        // The screen switch comes last, so everything above worked on the old screen. The flag is
        // cleared before switchTo runs.
        if (isScreenChangePending(this)) {
            screenChangePending = false;
            ActionAccess.switchTo((AppScreen) MainAccess.nextScreen());
        }
    }

/*
 * Turns device key presses, key releases and pointer releases into flags in shared arrays that
 * other code reads. The arrays are reached through GuardedAccessors: getKeyStates holds whether a
 * slot is currently held, getPressedKeys marks a press, and getReleasedKeys marks a release. This
 * class only ever sets the press and release marks to true. keyPressed sends input to a focused
 * widget first; otherwise it may forward the raw key to the current screen and then sets the slot
 * flags. updateKeyRepeat advances two short-lived counters once per call and nudges the matching
 * history coordinates.
 */
	@Override
	public final void onReleased(int x, int y) {
		gameOver = false;
		canInput = true;
		dragged = false;
		Screen.touchSide = -1;
		pointerX = x;
		pointerY = y;
	}

	/**
	 * Returns at once when GameAccessors reports it is configured, so the counters only advance in
	 * the other state.
	 */
	public final void updateKeyRepeat() {
		if (GameAccessors.isConfigured()) {
			return;
		}
		// A slot at -1 is idle; a running slot stops counting after five ticks
		for (int i = 0; i < 2; i++) {
			try {
				// The increment happens before the limit check, so a slot started at 0 reaches 5
				// on its fifth call and is set back to -1 on that same call.
				if (getKeyRepeatOffsets(this)[i] == -1) {
					continue;
				}
				final int[] tickCounts = getKeyRepeatOffsets(this);
				final int n = i;
				++tickCounts[n];
				if (getKeyRepeatOffsets(this)[i] >= 5) {
					getKeyRepeatOffsets(this)[i] = -1;
				}
				// Slot 0 moves its X history down by one per tick and slot 1 moves its X history
				// up by one. Both move Y down, including on the tick where the slot goes idle.
				if (i == 0) {
					--getXHistory(this)[i];
				}
				else {
					++getXHistory(this)[i];
				}
				--getYHistory(this)[i];
			}
			catch (Exception e) {
				return;
			}
		}
	}

	public final void keyPressed(int keyCode) {
		startTime = AppContext.getTimeMillis();
		// Remember printable and editing keys as the last typed character
		if ((keyCode >= 48 && keyCode <= 57) || (keyCode >= 65 && keyCode <= 122) || keyCode == 10 || keyCode == 8 || keyCode == 13 || keyCode == 32 || keyCode == 31) {
            currentMode = keyCode;
        }
		// While a widget has focus, keys never reach the screen or the main switch below. Only
		// navigation, soft and select keys are mapped, and only when the navigation mode is
		// positive.
		if (GameAccessor.getFocusedWidget() != null) {
			if (ScreenRegistry.getNavigationMode() > 0) {
				switch (keyCode) {
				case -39:
				case -2: {
					GuardedAccessors.getKeyStates()[8] = true;
					GuardedAccessors.getPressedKeys()[8] = true;
					break;
				}
				case -38:
				case -1: {
					GuardedAccessors.getKeyStates()[2] = true;
					GuardedAccessors.getPressedKeys()[2] = true;
					break;
				}
				case -22:
				case -7: {
					GuardedAccessors.getKeyStates()[13] = true;
					GuardedAccessors.getPressedKeys()[13] = true;
					break;
				}
				case -21:
				case -6: {
					GuardedAccessors.getKeyStates()[12] = true;
					GuardedAccessors.getPressedKeys()[12] = true;
					break;
				}
				case -5:
				case 10: {
					GuardedAccessors.getKeyStates()[5] = true;
					GuardedAccessors.getPressedKeys()[5] = true;
					break;
				}
				}
			}
			// Clears the remembered character so a key handled by a focused widget is not left in
			// currentMode.
			currentMode = 0;
			return;
		}
		Screen currentScreen = GuardedAccessors.getCurrentScreen();
		// The raw key code goes to the current screen only while the input state is negative. The
		// slot flags below are set either way.
		if (GameAccessors.getInputState() < 0) {
			currentScreen.onKeyPressed(keyCode);
		}
		// Digit keys use the slot with the same number (48 goes to slot 0, 57 to slot 9). The two
		// other symbol keys use slots 11 and 10, the soft keys use slots 12 and 13, and
		// directional and select codes share slots 2, 4, 5, 6 and 8 with digits.
		switch (keyCode) {
		case 35: {
			GuardedAccessors.getKeyStates()[11] = true;
			GuardedAccessors.getPressedKeys()[11] = true;
			break;
		}
		case 42: {
			GuardedAccessors.getKeyStates()[10] = true;
			GuardedAccessors.getPressedKeys()[10] = true;
			break;
		}
		case 48: {
			GuardedAccessors.getKeyStates()[0] = true;
			GuardedAccessors.getPressedKeys()[0] = true;
			break;
		}
		case 49: {
			// Because && binds tighter than ||, the test passes on the main screen
			// unconditionally, or on the special screen only when ready and the mode check is
			// false. If it fails, the key sets no flag.
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[1] = true;
				GuardedAccessors.getPressedKeys()[1] = true;
				break; 
			}
			break;
		}
		case 50: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[2] = true;
				GuardedAccessors.getPressedKeys()[2] = true;
				break;
			}
			break;
		}
		case 51: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[3] = true;
				GuardedAccessors.getPressedKeys()[3] = true;
				break;
			}
			break;
		}
		case 54: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[6] = true;
				GuardedAccessors.getPressedKeys()[6] = true;
				break;
			}
			break;
		}
		case 53: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[5] = true;
				GuardedAccessors.getPressedKeys()[5] = true;
				break; 
			}
			break;
		}
		case 52: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[4] = true;
				GuardedAccessors.getPressedKeys()[4] = true;
				break; 
			}
			break;
		}
		// Keys 48, 55, 57, 35 and 42 set their flags with no screen check.
		case 55: {
			GuardedAccessors.getKeyStates()[7] = true;
			GuardedAccessors.getPressedKeys()[7] = true;
			break;
		}
		case 56: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[8] = true;
				GuardedAccessors.getPressedKeys()[8] = true;
				break; 
			}
			break;
		}
		case 57: {
			GuardedAccessors.getKeyStates()[9] = true;
			GuardedAccessors.getPressedKeys()[9] = true;
			break;
		}
		case -1:
		case -38: {
			// On a GameScreen3 or GameCanvasView the key first closes that screen and then still
			// sets its slot. One press therefore both dismisses the view and registers as input.
			if (GuardedAccessors.getCurrentScreen() instanceof GameScreen3 || GuardedAccessors.getCurrentScreen() instanceof GameCanvasView) {
				GuardedAccessors.closeCurrent();
			}
			GuardedAccessors.getKeyStates()[2] = true;
			GuardedAccessors.getPressedKeys()[2] = true;
			break;
		}
		case -6:
		case -21: {
			GuardedAccessors.getKeyStates()[12] = true;
			GuardedAccessors.getPressedKeys()[12] = true;
			break;
		}
		case -7:
		case -22: {
			GuardedAccessors.getKeyStates()[13] = true;
			GuardedAccessors.getPressedKeys()[13] = true;
			break;
		}
		case -2:
		case -39: {
			if (GuardedAccessors.getCurrentScreen() instanceof GameScreen3 || GuardedAccessors.getCurrentScreen() instanceof GameCanvasView) {
				GuardedAccessors.closeCurrent();
			}
			GuardedAccessors.getKeyStates()[8] = true;
			GuardedAccessors.getPressedKeys()[8] = true;
			break;
		}
		case -4: {
			if (GuardedAccessors.getCurrentScreen() instanceof GameScreen3 || GuardedAccessors.getCurrentScreen() instanceof GameCanvasView) {
				GuardedAccessors.closeCurrent();
			}
			GuardedAccessors.getKeyStates()[6] = true;
			GuardedAccessors.getPressedKeys()[6] = true;
			break;
		}
		case -3: {
			if (GuardedAccessors.getCurrentScreen() instanceof GameScreen3 || GuardedAccessors.getCurrentScreen() instanceof GameCanvasView) {
				GuardedAccessors.closeCurrent();
			}
			GuardedAccessors.getKeyStates()[4] = true;
			GuardedAccessors.getPressedKeys()[4] = true;
			break;
		}
		case -5:
		case 10: {
			if (GuardedAccessors.getCurrentScreen() instanceof GameScreen3 || GuardedAccessors.getCurrentScreen() instanceof GameCanvasView) {
				GuardedAccessors.closeCurrent();
			}
			GuardedAccessors.getKeyStates()[5] = true;
			GuardedAccessors.getPressedKeys()[5] = true;
			break;
		}
		}
	}

	/**
	 * Resets currentMode on every release, whether or not the key matches a case below.
	 */
	public final void keyReleased(final int keyCode) {
		currentMode = 0;
		switch (keyCode) {
		case 35: {
			GuardedAccessors.getKeyStates()[11] = false;
			getReleasedKeys()[11] = true;
			break;
		}
		case 42: {
			GuardedAccessors.getKeyStates()[10] = false;
			getReleasedKeys()[10] = true;
			break;
		}
		case 48: {
			GuardedAccessors.getKeyStates()[0] = false;
			getReleasedKeys()[0] = true;
			break;
		}
		case 49: {
			// The release guard is the press guard: the main screen, or the special screen when
			// ready. On any other screen these releases leave both the held flag and the release
			// mark unchanged.
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[1] = false;
				getReleasedKeys()[1] = true;
				break;
			}
			break;
		}
		case 50: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[2] = false;
				getReleasedKeys()[2] = true;
				break;
			}
			break;
		}
		case 51: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[3] = false;
				getReleasedKeys()[3] = true;
				break;
			}
			break;
		}
		case 52: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[4] = false;
				getReleasedKeys()[4] = true;
				break;
			}
			break;
		}
		case 55: {
			GuardedAccessors.getKeyStates()[7] = false;
			getReleasedKeys()[7] = true;
			break;
		}
		case 54: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[6] = false;
				getReleasedKeys()[6] = true;
				break;
			}
			break;
		}
		case 53: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[5] = false;
				getReleasedKeys()[5] = true;
				break;
			}
			break;
		}
		case 56: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[8] = false;
				getReleasedKeys()[8] = true;
				break;
			}
			break;
		}
		case 57: {
			GuardedAccessors.getKeyStates()[9] = false;
			getReleasedKeys()[9] = true;
			break;
		}
		// Directional releases only clear the held flag and never set a release mark. Select and
		// soft-key releases set both.
		case -1:
		case -38: {
			GuardedAccessors.getKeyStates()[2] = false;
			break;
		}
		case -2:
		case -39: {
			GuardedAccessors.getKeyStates()[8] = false;
			break;
		}
		case -3: {
			GuardedAccessors.getKeyStates()[4] = false;
			break;
		}
		case -4: {
			GuardedAccessors.getKeyStates()[6] = false;
			break;
		}
		case -5:
		case 10: {
			GuardedAccessors.getKeyStates()[5] = false;
			getReleasedKeys()[5] = true;
			break;
		}
		case -6:
		case -21: {
			GuardedAccessors.getKeyStates()[12] = false;
			getReleasedKeys()[12] = true;
			break;
		}
		case -7:
		case -22: {
			GuardedAccessors.getKeyStates()[13] = false;
			getReleasedKeys()[13] = true;
			break;
		}
		}
	}

/*
 * Draws one full game frame in paint. The layers go in order: scene, player and target, HUD and
 * chat, dialog or board, effect layers, pointer arrow and cursor, held and floating items, loading
 * screen, debug overlays, menu icons and message lines, each over the earlier ones. Every draw
 * goes through the CanvasHelper returned for this canvas, whose graphics field is set first so all
 * layers write to the Graphics the platform passes in. Translation is undone before the world
 * entities, before the screen-fixed layers, and again inside the cursor block after it shifts into
 * world coordinates.
 */
/**
 * Canvas that also implements Renderable; paint reads game state through static accessors of other
 * classes and keeps its own bookkeeping in the static fields below.
 */
    public final void paint(Graphics graphics) {
        // Stores the platform Graphics in this canvas's helper first, because every later draw
        // reaches the screen through that helper.
        canvasHelper(this).graphics = graphics;
        // frame counter, restarted once a second
        if (Engine.currentTimeMillis() > getFpsTickTime(this)) {
            // The deadline steps from its previous value, not from the current time, so after a
            // gap of several seconds the count is reset on each frame until the deadline catches
            // up with the clock.
            fpsTickTime = getFpsTickTime(this) + 1000L;
            GameScreen.frameCount = 0;
        }
        int previousCount;
        // With a positive World.guardLevel() the count keeps growing; otherwise it restarts, so
        // frameCount ends as the previous value plus one or exactly 1.
        if (World.guardLevel() > 0) {
            previousCount = GameScreen.frameCount;
        } else {
            previousCount = 0;
        }
        GameScreen.frameCount = previousCount + 1;
        SpriteSheet sprite;
        if (GameState.guardOffset() < 0) {
            sprite = GameScreen.overlaySprite;
        } else {
            sprite = null;
        }
        Engine.setActiveSprite(sprite);
        if (GuardedAccessors.currentScene() != null) {
            AbstractScene scene = GuardedAccessors.currentScene();
            CanvasHelper sceneHelper = canvasHelper(this);
            // The scene paints only while GameAccessor.guardDepth() is zero or less.
            if (GameAccessor.guardDepth() <= 0) {
                scene.paint(sceneHelper);
            }
        }
        // Translates by the negated values GameState reports for the helper, returning the origin
        // to the top left before the entities are drawn; a reported translation of (-40, 12) is
        // undone by translating (40, -12).
        Viewport.translate(canvasHelper(this), -GameState.translateX(canvasHelper(this)),
                -GameState.translateY(canvasHelper(this)));
        // Clips to the whole screen, width by height, so the entities below can draw anywhere on
        // it.
        GuardedAccessors.setClip(canvasHelper(this), 0, 0, Viewport.width(), GameAccessor.height());
        // Target and both attachments are drawn only while the player is visible, and the target
        // is null-checked before each use.
        if (GameAccessor.isVisible(GameAccessor.player())) {
            GuardedAccessors.drawEntity(GameAccessor.player(), canvasHelper(this));
            if (GameUtil.target() != null && GameAccessor.isVisible(GameUtil.target())) {
                GuardedAccessors.drawEntity(GameUtil.target(), canvasHelper(this));
            }
            if (World.attachmentOf(GameAccessor.player()) != null
                    && GameAccessor.isShown(World.attachmentOf(GameAccessor.player()))) {
                GuardedAccessors.drawEntity(World.attachmentOf(GameAccessor.player()), canvasHelper(this));
            }
            if (GameUtil.target() != null && World.attachmentOf(GameUtil.target()) != null
                    && GameAccessor.isShown(World.attachmentOf(GameUtil.target()))) {
                GuardedAccessors.drawEntity(World.attachmentOf(GameUtil.target()), canvasHelper(this));
            }
        }
        if (GameAccessor.isHudEnabled()) {
            CanvasHelper hudHelper = canvasHelper(this);
            if (World.guardLevel() > 0) {
                HudRenderer.draw(hudHelper);
            }
        }
        CanvasHelper chatHelper = canvasHelper(this);
        if (World.guardLevel() > 0) {
            ChatManager.draw(chatHelper);
        }
        // A dialog and the board are exclusive: when a dialog exists the board is skipped, even
        // when the dialog itself is not painted because GameUtil.guardIndex() is positive.
        if (GameAccessor.activeDialog() != null) {
            PopupDialog dialog = GameAccessor.activeDialog();
            CanvasHelper dialogHelper = canvasHelper(this);
            if (GameUtil.guardIndex() <= 0) {
                dialog.paint(dialogHelper);
            }
        } else if (GameState.isBoardVisible(Viewport.board())) {
            GameBoard board = Viewport.board();
            CanvasHelper boardHelper = canvasHelper(this);
            if (Viewport.guardValue() >= 0) {
                board.paint(boardHelper);
            }
        }
        // Background and effects layers follow the dialog or board, so they appear over them.
        Viewport.drawLayer(GameUtil.backgroundLayer(), canvasHelper(this));
        Viewport.drawLayer(GameAccessor.effectsLayer(), canvasHelper(this));
        if (Engine.overlayFor(World.mainScene()) != null) {
            ScreenOverlay overlay = Engine.overlayFor(World.mainScene());
            CanvasHelper overlayHelper = canvasHelper(this);
            if (GameState.guardOffset() <= 0) {
                overlay.paint(overlayHelper);
            }
        }
        if (GameState.selectedItem() != null) {
            GuardedAccessors.drawEntity(GameState.selectedItem(), canvasHelper(this));
        }
        CanvasHelper pointerHelper = canvasHelper(this);
        // The pointer arrow and cursor are drawn only while nothing is held and the focused entity
        // is neither hidden nor locked.
        if (Engine.heldItem() == null && !Viewport.isHidden(GuardedAccessors.focusedEntity())
                && !Viewport.isLocked(GuardedAccessors.focusedEntity())) {
            // blinking arrow at the view edge that points towards a pointer outside the view
            try {
                boolean showArrow;
                if (GameUtil.guardIndex() <= 0) {
                    showArrow = GameSettings.showOffscreenArrow;
                } else {
                    showArrow = false;
                }
                // The arrow shows only with the setting on and the pointer on or outside an edge
                // of the view rectangle. It also needs tick % 10 between 5 and 9, so it blinks on
                // for five ticks and off for five. No item may be selected or held, the player
                // must be invisible, and GameState.isInWorld() must hold.
                if (showArrow && (GameAccessor.pointerX() <= World.viewX()
                        || GameAccessor.pointerX() >= World.viewX() + GameUtil.viewWidth()
                        || GameAccessor.pointerY() <= Engine.viewY()
                        || GameAccessor.pointerY() >= Engine.viewY() + Engine.viewHeight())
                        && GameAccessor.tick() % 10 >= 5 && GameState.selectedItem() == null
                        && Engine.heldItem() == null && !GameAccessor.isVisible(GameAccessor.player())
                        && GameState.isInWorld()) {
                    // dx and dy are the pointer's offset from the focused entity; their signs pick
                    // the side, and the larger magnitude picks a side edge rather than the top or
                    // bottom edge.
                    int dx = GameAccessor.pointerX() - GuardedAccessors.xOf(GuardedAccessors.focusedEntity());
                    int dy = GameAccessor.pointerY() - GameAccessor.yOf(GuardedAccessors.focusedEntity());
                    int arrowX;
                    int arrowY;
                    int transform;
                    // Right-side cases. A mainly horizontal offset puts the arrow 10 pixels from
                    // the right edge and 30 below the middle, or 10 in compact mode; a mainly
                    // vertical one centres it on the bottom or top edge. With a 240 by 320 view,
                    // dx 50 and dy 20 give (230, 190) with transform 0.
                    if (dx > 0 && dy >= 0) {
                        if (GameUtil.abs(dx) >= GameUtil.abs(dy)) {
                            arrowX = GameUtil.viewWidth() - 10;
                            arrowY = Engine.viewHeight() / 2 + 30;
                            if (Viewport.isCompact()) {
                                arrowY = Engine.viewHeight() / 2 + 10;
                            }
                            transform = 0;
                        } else {
                            arrowX = GameUtil.viewWidth() / 2;
                            arrowY = Engine.viewHeight() - 10;
                            transform = 5;
                        }
                    } else if (dx >= 0 && dy < 0) {
                        if (GameUtil.abs(dx) >= GameUtil.abs(dy)) {
                            arrowX = GameUtil.viewWidth() - 10;
                            arrowY = Engine.viewHeight() / 2 + 30;
                            if (Viewport.isCompact()) {
                                arrowY = Engine.viewHeight() / 2 + 10;
                            }
                            transform = 0;
                        } else {
                            arrowX = GameUtil.viewWidth() / 2;
                            transform = 6;
                            arrowY = 10;
                        }
                    } else {
                        // Left-side offsets get zeros here and the chain below sets them. An
                        // offset of exactly (0, 0) matches neither chain and leaves the arrow at
                        // (0, 0) with transform 0.
                        transform = 0;
                        arrowY = 0;
                        arrowX = 0;
                    }
                    // Left-side cases mirror the right: 10 pixels from the left edge with
                    // transform 3 for mainly horizontal offsets. When dx is 0 and dy negative both
                    // chains match, and both choose the top edge, so the overwrite changes
                    // nothing.
                    if (dx < 0 && dy >= 0) {
                        if (GameUtil.abs(dx) >= GameUtil.abs(dy)) {
                            arrowY = Engine.viewHeight() / 2 + 30;
                            if (Viewport.isCompact()) {
                                arrowY = Engine.viewHeight() / 2 + 10;
                            }
                            transform = 3;
                            arrowX = 10;
                        } else {
                            arrowX = GameUtil.viewWidth() / 2;
                            arrowY = Engine.viewHeight() - 10;
                            transform = 5;
                        }
                    } else if (dx <= 0 && dy < 0) {
                        if (GameUtil.abs(dx) >= GameUtil.abs(dy)) {
                            arrowY = Engine.viewHeight() / 2 + 30;
                            if (Viewport.isCompact()) {
                                arrowY = Engine.viewHeight() / 2 + 10;
                            }
                            transform = 3;
                            arrowX = 10;
                        } else {
                            arrowX = GameUtil.viewWidth() / 2;
                            transform = 6;
                            arrowY = 10;
                        }
                    }
                    // Prepares the helper through Engine.beginOverlay before the arrow is drawn.
                    Engine.beginOverlay(pointerHelper);
                    // Draws a 13 by 16 region of the arrow image at the computed point with the
                    // chosen transform code.
                    drawRegion(pointerHelper, GameState.arrowImage(), 0, 0, 13, 16, transform, arrowX, arrowY,
                            GameState.arrowAnchor());
                }
            } catch (Exception e) {}
            // Any exception while placing or drawing the arrow is dropped, so the cursor and the
            // rest of the frame still draw. The cursor needs board mode 0 and the setting on,
            // which is forced off when World.guardLevel() is not positive. There must be no
            // pending action and no drag, the main scene must be current, and the player must be
            // invisible or have no actions.
            if (Viewport.modeOf(Viewport.board()) == 0) {
                boolean showCursor;
                if (World.guardLevel() > 0) {
                    showCursor = GameSettings.showCursor;
                } else {
                    showCursor = false;
                }
                if (showCursor && GuardedAccessors.pendingAction() == null && !GameState.isDragging()
                        && GuardedAccessors.currentScene() == World.mainScene()
                        && (!GameAccessor.isVisible(GameAccessor.player())
                        || GameUtil.actionCount(GameAccessor.player()) == 0)) {
                    if (GameState.isInWorld()) {
                        // In the world, shifts by the negated view position so pointer coordinates
                        // land on screen; a pointer x of 300 with a view x of 120 is drawn at 180.
                        Viewport.translate(pointerHelper, -World.viewX(), -Engine.viewY());
                    }
                    if (GameState.cursorMode() == 0) {
                        // Mode 0 draws the whole cursor image 15 pixels left of the pointer; mode
                        // 1 draws a 14 by 16 region with transform code 2, 15 pixels right of it.
                        drawImage(pointerHelper, World.cursorImage(), GameAccessor.pointerX() - 15,
                                GameAccessor.pointerY(), 0);
                    }
                    if (GameState.cursorMode() == 1) {
                        drawRegion(pointerHelper, World.cursorImage(), 0, 0, 14, 16, 2, GameAccessor.pointerX() + 15,
                                GameAccessor.pointerY(), Viewport.cursorAnchor());
                    }
                    boolean showHint;
                    if (GuardedAccessors.guardFlag() >= 0) {
                        showHint = GameSettings.showCursorHint;
                    } else {
                        showHint = false;
                    }
                    if (showHint) {
                        drawImage(pointerHelper, GameAccessor.cursorHintImage(), GameAccessor.pointerX(),
                                GameAccessor.pointerY(), 3);
                    }
                    // Undoes this block's translation the same way as before the entities, so
                    // later layers start from the origin again.
                    Viewport.translate(pointerHelper, -GameState.translateX(pointerHelper),
                            -GameState.translateY(pointerHelper));
                }
            }
        }
        // The held item is drawn after the pointer layers so it lies over them.
        if (Engine.heldItem() != null) {
            GuardedAccessors.drawEntity(Engine.heldItem(), canvasHelper(this));
        }
        // Draws every DrawableItem in the list except the selected and held items, which are drawn
        // on their own above and would otherwise appear twice.
        for (int i = 0; i < GameAccessor.sizeOf(GuardedAccessors.items()); i++) {
            Protocol item;
            if ((item = (Protocol) GameState.elementAt(GuardedAccessors.items(), i)) instanceof DrawableItem
                    && !GameAccessor.isSame(item, GameState.selectedItem())
                    && !GameAccessor.isSame(item, Engine.heldItem())) {
                World.drawItem(item, canvasHelper(this));
            }
        }
        // loading screen
        boolean loading = Engine.isLoading();
        // When not already loading, refreshLoading runs first, and a save in progress also brings
        // up the same screen.
        if (!loading) {
            World.refreshLoading();
            loading = GameUtil.isSaving();
        }
        if (loading) {
            CanvasHelper loadingHelper = canvasHelper(this);
            // Resets the transform and covers the whole screen, then draws the loading image 24
            // pixels above centre and the banner 24 below.
            GameState.resetTransform(loadingHelper);
            Engine.fillBackground(loadingHelper, 0);
            Viewport.fillRect(loadingHelper, 0, 0, Viewport.width(), GameAccessor.height());
            drawImage(loadingHelper, Viewport.loadingImage(), Viewport.width() / 2,
                    GameAccessor.height() / 2 - 24, GameState.centerAnchor());
            GameAccessor.drawCentered(GuardedAccessors.loadingBanner(), GameAccessor.height() / 2 + 24, loadingHelper);
            BitmapFont font = GuardedAccessors.mainFont();
            StringBuffer buffer = new StringBuffer(GameUtil.textOf(GameAccessor.loadingLabelKey()));
            String progress;
            // With a positive progress value, the text after the label is that number wrapped in
            // two decoded string-table entries; at zero or below, the current loading text is used
            // instead.
            if (Viewport.loadingProgress() > 0) {
                progress = Engine.asString(GameAccessor.appendText(World.append(new StringBuffer(World.decodeString(stringTable(),
                        787, 1, 3081)), Viewport.loadingProgress()),
                        GameAccessor.decodeText(stringTable(), 788, 1, 1643)));
            } else {
                progress = Viewport.loadingText();
            }
            GameAccessor.drawText(font, loadingHelper, Engine.asString(GameAccessor.appendText(buffer, progress)),
                    Viewport.width() / 2, GameAccessor.height() / 2, 2);
        }
        // Resets the transform so the debug, helper, icon and message layers use screen
        // coordinates.
        GameState.resetTransform(canvasHelper(this));
        CanvasHelper debugHelper = canvasHelper(this);
        // Debug drawing runs only when GameUtil.guardIndex() is negative, and the helper overlay
        // only when GuardedAccessors.guardFlag() is positive.
        if (GameUtil.guardIndex() < 0) {
            EntityRegistry.drawDebug(debugHelper);
        }
        CanvasHelper helperOverlay = canvasHelper(this);
        if (GuardedAccessors.guardFlag() > 0) {
            GameHelper.draw(helperOverlay);
        }
        // The menu icon sits at (5, 5) on the map, menu and options scenes and at (5, 20) on the
        // world scene, and is hidden while a menu is open.
        if (GameState.isHudVisible()) {
            if (!GameState.isMenuOpen()) {
                if (GuardedAccessors.currentScene() == GameAccessor.mapScene()
                        || GuardedAccessors.currentScene() == World.menuScene()
                        || GuardedAccessors.currentScene() == GameUtil.optionsScene()) {
                    drawImage(canvasHelper(this), GameUtil.menuIcon(), 5, 5, 0);
                }
                if (GuardedAccessors.currentScene() == GuardedAccessors.worldScene()) {
                    drawImage(canvasHelper(this), GameUtil.menuIcon(), 5, 20, 0);
                }
            }
        }
        // message lines from the bottom right corner upwards, each with a shadow
        for (int line = 0; line < GameAccessor.sizeOf(messageLines()); line++) {
            String message = (String) GameState.elementAt(messageLines(), line);
            GameAccessor.drawText(World.shadowFont(), canvasHelper(this), message, Viewport.width(),
                    GameAccessor.height() - lineHeight(this) - lineHeight(this) * line, 1);
            GameAccessor.drawText(GuardedAccessors.mainFont(), canvasHelper(this), message, Viewport.width() - 1,
                    GameAccessor.height() - lineHeight(this) - lineHeight(this) * line - 1, 1);
        }
    }

/*
 * A canvas screen that also listens for events, with static banner and debug fields and a helper
 * that rethrows any exception unchecked.
 */
	public final void sizeChanged(int w, int h) {}

    // Throws any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it cannot fail at runtime.
        throw (T) thrown;
    }
}
