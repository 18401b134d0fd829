/*
 * Handles pointer drags for the game canvas and keeps a small ring of recent touch points. Each
 * drag stores its position, sets the drag and game-over flags once it moves far enough, and writes
 * the point into one of four touch slots. Static helpers return per-screen state, key flags or
 * pixel samples only when values from the accessor classes allow it.
 */
package main;
import javax.microedition.lcdui.Image;
import unnamed.EventListener;
import unnamed.MenuScreen;
import unnamed.CanvasHelper;
import unnamed.GameAccessor;
import unnamed.GameCanvas;
import unnamed.Point2;
import unnamed.GameAccessors;

public final class GameScreen extends GameCanvas implements EventListener {
  private int[] xHistory;
  private int[] keyFlags;
  private static int[] pixelRow;
  public static int frameCounter;
  public static boolean debugMode;
  private static int bannerX;
  private static int baseY;
  public static Image backgroundImage2;
  public static MenuScreen backBuffer;
  public static boolean[] releasedKeys;
  public static boolean dragged;
  public static  boolean active;
  public static boolean gameOver;
  public static boolean isVisible;
  public static int pointerX;
  public static int pointerY;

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

  private static Image backgroundImage;
  private CanvasHelper state = new CanvasHelper();
  private static int comboCount;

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
 
}
