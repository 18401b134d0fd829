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
package main;
import javax.microedition.lcdui.Image;

import unnamed.Actor;
import unnamed.ArrayUtil;
import unnamed.BaseScreen;
import unnamed.CanvasHelper;
import unnamed.GameAccessor;
import unnamed.GameAccessors;
import unnamed.GameConfig;
import unnamed.GuardedAccessors;
import unnamed.HudElement;
import unnamed.ImageLoader;
import unnamed.LevelData;
import unnamed.MenuList;
import unnamed.MessageDialog;
import unnamed.SaveData;
import unnamed.ScreenLayer;
import unnamed.ScreenListener;
import unnamed.SoundManager;
import unnamed.StringDecoder;

public final class GameScreen extends BaseScreen implements ScreenListener {
    public static int screenState;
    public static MenuList mainMenu;
    public static MenuList pauseMenu;
    public static GameConfig config;
    public static SoundManager soundManager;
    public static MessageDialog currentMenu;
    public static MessageDialog previousMenu;
    public static Image[] iconImages;
    public static int selectedIndex;
    public static int[] itemXs;
    public static int[] itemYs;
    public static ScreenLayer overlayLayer;
    public static Image[] digitImages;
    public static int[] scoreValues;
    public static int[] bonusValues;
    public static boolean fireEnabled;
    public static int scrollOffset;
    public static int frameCount;
    /**
     * blinkOn arms the flash in drawHud, and blinkCounter counts the frames of the flash once it
     * is armed.
     */
    private static boolean blinkOn;
    private static int blinkCounter;
    private static int[] counters;
    private static int[] highScoreTable;
    private static int ammoCount;
    private static int[] healthBarXs;
    private static Image logoImage;
    private static Image cursorImage;
    private static long startTime;
    private static int lives;
    private static ScreenLayer activeScreen;
    private static Image[][] tileImages;
    public static int[] slotScores;
    public static int slotCount;
    public static Image hudBackground;
    public static boolean hasNextLevel;
    public static boolean cursorVisible;
    public static SaveData saveData;
    public static LevelData levelData;
    public static boolean debugMode;
    private static boolean[] keyStates;
    private static long elapsedMillis;
    private static long lastTick;
    private static int comboCount;
    private static ScreenLayer bossSprite;
    private static Image bulletImage;
    private static Image titleImage;
    private static Image[] explosionImages;
    private static int bossHealth;
    private static int scrollHeight;
    private static int bannerX;
    private static int bannerY;
    private static int[] stageOffsets;
    private static int[] healthBarYs;
    public static boolean paused;
    public static boolean soundEnabled;
    public static boolean gameOver;
    public static boolean isVisible;
    public static boolean canInput;
    /**
     * Per-instance values that are read only through the getSaved* and isSavedFlag getters, which
     * take the screen as an argument.
     */
    private long savedElapsed;
    private long savedTime;
    private int savedLives;
    private int[] savedOffsets;
    public boolean savedFlag;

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

    private static ScreenLayer getActiveScreen() {
      return AppContext.getCounter() >= 0?activeScreen:null;
   }

    private static int[] getHealthBarXs() {
      return GameAccessor.getPlatform() < 0? healthBarXs :null;
   }

    private static Image[] getExplosionImages() {
      return GuardedAccessors.getSlotCount() > 0?explosionImages:null;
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

    private static ScreenLayer getBossSprite() {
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
      return ArrayUtil.getRowIndex() < 0? highScoreTable :null;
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
}
