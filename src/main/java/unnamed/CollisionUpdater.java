package unnamed;

import javax.microedition.lcdui.Image;

public final class CollisionUpdater extends BaseCanvas
  implements Renderable
{
  public static CollisionUpdater instance;
  private byte channelByte = 0;
  private byte modeByte;
  private StreamBuffer[] stepArray;
  private static int lineHeight;
  private static int[] columnWidths;
  private int frameCount;
  private int scrollX;
  private int scrollY;
  private int tileCount;
  private int panelWidth;
  private int panelHeight;
  private int boardWidth;
  private int boardHeight;
  private int spriteWidth;
  private int spriteHeight;
  private int levelCount;
  private int maxLevel;
  private int difficulty;
  private int lives = 0;
  private int score = 0;
  private int timerValue;
  private int hudX;
  private int hudY;
  private int combo;
  private int state;
  private int[] offsetTable;
  private int[] rowLengths;
  private int[] tileIndices;
  private int[] cellValues;
  private static RecordRef recordRef;
  private static RecordRef altRecordRef;
  private static Image defaultImage;
  private static Image cursorImage;
  private static final short[] encodedTable = { 2756, 2702, 2756, 2702, 2740, 2778, 2757, 2715, 2693, 2700, 811, 865, 811, 865, 859, 820, 810, 884, 874, 867, 455, 397, 455, 397, 439, 474, 454, 408, 390, 399, 1604, 1550, 1604, 1541, 1566, 1567, 1625, 1605, 1563, 1541, 1548, 1283, 1353, 1283, 1346, 1369, 1368, 1311, 1282, 1372, 1346, 1355, 3036, 559, 1271, 2939, 2854, 2871, 2879, 2872, 2850, 2939, 2939, 2872, 2851, 2874, 2874, 2924, 2934, 1244, 1156, 1153, 1173, 1244, 1244, 1183, 1156, 1181, 1181, 1227, 1233 };

  private short[] indexTable;

  private long startTime;
  private long lastTime;
  private boolean isPaused;
  private boolean isGameOver;
  private boolean solved;
  private short flashTime;
  /**
   * Twenty 19s then one 20: 21 entries summing to 400.
   */
  private byte[] cycleSteps = { 19, 

    19, 19, 19, 19, 19, 19, 
    19, 19, 19, 19, 19, 19, 
    19, 19, 19, 19, 19, 19, 
    19, 20 };

  /**
   * Entry i equals i / 3, giving four types of three rows each.
   */
  private byte[] rowTypes = { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3 };

  /**
   * These fields are static, so a second instance replaces the widths, line height, references and
   * images for every reader.
   */
  public CollisionUpdater()
  {
    columnWidths = new int[2];
    columnWidths[0] = 16;
    // A display height of 320 gives 279.
    lineHeight = DisplayMetrics.getHeight() - 41;
    getColumnWidths()[1] = (CanvasMetrics.getWidth() - 40);
    // Each call's second argument equals the previous call's second plus third (0+10, 10+10,
    // 20+10, 30+11 = 41), so changing one third argument shifts every later second argument.
    recordRef = new RecordRef(toImage(StringDecoder.decode(toTable(), 0, 10, 2795)), 30, 30);
    altRecordRef = new RecordRef(toImage(GameUtil.decode(toTable(), 10, 10, 772)), 68, 65);
    new RecordRef(toImage(main.TextDecoder.decode(toTable(), 20, 10, 488)), 66, 70);

    defaultImage = toImage(StringDecoder.decode(toTable(), 30, 11, 1643));
    cursorImage = toImage(main.TextDecoder.decode(toTable(), 41, 11, 1324));
    this.difficulty = 230;

    // centered horizontally
    this.spriteWidth = (GameUtil.getCenterX() - length(this) / 2);
    this.spriteHeight = 40;
    // A height of 30 gives -30.
    this.hudY = -height(this);
  }
}
