/*
 * Keeps the static state of a tile level and draws it. The state is a flat per-cell flag array
 * indexed row * columnCount + column, cell codes read from a level resource, and tile images
 * chosen by level type. loadLevel fills the cell codes, then buildTileFlags ORs group flag bits
 * into the flag array wherever a cell code matches. reloadTileImages loads tile images when the
 * level type changes, and paint and paintOverlays draw the visible cell range each frame. Many
 * private getters return their field only when an outside gate value passes, and null otherwise.
 * Resource paths are stored encoded in one short array and decoded by offset, length and key.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class TileMap {
   /**
    * Scratch value holding the scaled x position of a flag-16 cell during paint; it is overwritten
    * on each use.
    */
   private static int computedX;
   /**
    * Set by paintOverlays to the pixel y of a flag-64 overlay (row * tileSize - 12) when the timer
    * reads 0 and the ladder layer is active; starts at 0.
    */
   public static int hasPlayerOnLadder;
   // Encoded string data, decoded by offset, length and key.
   private static final short[] tileSpriteIndices = new short[]{2880, 2929, 2937, 1916, 1859, 1918, 1903, 1895, 1864, 1901, 1292, 1337, 1295, 1288, 1288, 1331, 1294, 1311, 1303, 1342, 1404, 1392, 1400, 1407, 1368, 1404, 1392, 1398, 1396, 1342, 1404, 1384, 1349, 1396, 1385, 1381, 1380, 1379, 1396, 1315, 1397, 1395, 1406, 1407, 1398, 1343, 1377, 1407, 1398, 1767, 1758, 1779, 1787, 1780, 1778, 1765, 739, 686, 683, 739, 672, 677, 683, 676, 696, 738, 700, 674, 683, 3197, 3110, 3077, 3123, 3110, 3127, 3104, 3197, 3109, 3110, 3124, 3196, 3106, 3132, 3125, 2022, 1981, 1950, 1960, 1981, 1964, 1979, 2022, 1981, 1982, 1981, 1967, 2023, 1977, 1959, 1966, 2511, 2452, 2487, 2433, 2452, 2437, 2450, 2511, 2455, 2452, 2451, 2510, 2448, 2446, 2439, 1742, 1685, 1718, 1664, 1685, 1668, 1683, 1742, 1686, 1685, 1682, 1711, 1743, 1681, 1679, 1670, 1331, 1384, 1355, 1405, 1384, 1401, 1390, 1331, 1387, 1384, 1391, 1362, 1326, 1330, 1388, 1394, 1403, 746, 733, 733, 704, 733, 655, 739, 704, 718, 715, 655, 738, 718, 735, 2498, 2432, 2452, 2432, 2444, 2461, 2498, 1775, 1716, 1775, 2869, 2923, 2933, 2940, 2178, 2265, 2178, 1919, 1108, 1034, 1044, 1053, 2164, 2095, 2164, 1584, 1573, 1594, 1636, 1658, 1651, 1553, 1234, 1676, 1751, 1676, 2970, 778, 852, 842, 835, 2950, 3037, 2950, 3148, 3090, 3084, 3077, 2827};

   static {
      // Every field is initialised only when guardedHashCode() is non-negative after
      // guardLoad(58); otherwise the fields keep their Java defaults of 0, null and false.
      GuardedAccessors.guardLoad(58);
      if (GuardedAccessors.guardedHashCode() >= 0) {
         cachedMode = -1;
         // Matches the 24-pixel source regions hard-coded in the drawRegion calls below.
         tileSize = 24;
         ready = false;
         basePath = BitWriter.getBasePath();
         cachedIndex = -1;
         cachedFlagIndex = -1;
         cachedState = -1;

         playerSprite = new BoundedVector(StateAccessors.decode(getTileSpriteIndices(), 0, 3, 2870));
         enemySprite = new BoundedVector(GameAccessor.decode(getTileSpriteIndices(), 3, 7, 1802));
         itemSprite = new BoundedVector(ArrayUtil.decode(getTileSpriteIndices(), 10, 9, 1402));
         // loadSafeImage returns null unless the load state is negative, so exitImage can stay
         // null.
         exitImage = loadSafeImage(ArrayUtil.decode(getTileSpriteIndices(), 19, 30, 1297));
         new BoundedVector(ArrayUtil.decode(getTileSpriteIndices(), 49, 7, 1681));
         animatedTileIds = new int[] {21, 22, 23, 39, 40, 41};
         int[] steps = new int[3];
         steps[1] = 7;
         steps[2] = 14;
         hudImage = loadSafeImage(GuardedAccessors.decodeString(getTileSpriteIndices(), 56, 13, 716));
         hasPlayerOnLadder = 0;
      }
   }

   /**
    * The cell index is columnCount * row + colum; for example, with 20 columns, colum 3 and row 2
    * give index 43. Any exception during the lookup, such as an index outside the array, makes the
    * method return 1000.
    */
   public static final int getTileValue(int colum, int row) {
      int value;
      try {
         value = AppContext.getTileFlags()[ArrayUtil.getColumnCount() * row + colum];
      } catch (Exception e) {
         value = 1000;
      }

      return value;
   }

   /**
    * Converts pixels to a cell by integer division by the tile size. With size 24, (50, 30)
    * becomes column 2, row 1, so the index is columnCount + 2. Exceptions yield 1000 as in
    * getTileValue.
    */
   public static final int getTileValueAtPixel(int x, int y) {
      int value;
      try {
         value = AppContext.getTileFlags()[y / GuardedAccessors.getTileSize() * ArrayUtil.getColumnCount() + x / GuardedAccessors.getTileSize()];
      } catch (Exception e) {
         value = 1000;
      }

      return value;
   }

   /**
    * Scans the tile entries in order and returns the first sprite whose id matches; it returns
    * null when the list is empty or nothing matches.
    */
   public static Sprite findSpriteById(int id) {
      Sprite found = null;

      for (int index = 0; index < GameAccessor.vectorSize(ArrayUtil.getTileEntries()); ++index) {
         Sprite sprite;
         if (BitWriter.getSpriteId(sprite = (Sprite) ArrayUtil.getItemAt(ArrayUtil.getTileEntries(), index)) == id) {
            found = sprite;
            break;
         }
      }

      return found;
   }

   /**
    * All bits of mask must be set, so a mask of 0 returns true for any cell that can be read.
    */
   public static final boolean hasFlagAtPixel(int x, int y, int mask) {
      try {
         if ((AppContext.getTileFlags()[y / GuardedAccessors.getTileSize() * ArrayUtil.getColumnCount() + x / GuardedAccessors.getTileSize()] & mask) == mask) {
            return true;
         }
      } catch (Exception e) {
         // A failed lookup counts as not set.
      }

      return false;
   }

   public static final void setSpecialFlag(int x, int y) {
      // Sets bit 512 of the cell under the pixel; unlike the getters, a bad index is not caught
      // here and the exception reaches the caller.
      AppContext.getTileFlags()[y / GuardedAccessors.getTileSize() * ArrayUtil.getColumnCount() + x / GuardedAccessors.getTileSize()] |= 512;
   }

   public static final void clearSpecialFlag(int x, int y) {
      // -513 equals ~512, so only bit 512 is cleared and every other flag of the cell is kept.
      AppContext.getTileFlags()[y / GuardedAccessors.getTileSize() * ArrayUtil.getColumnCount() + x / GuardedAccessors.getTileSize()] &= -513;
   }

   /**
    * Draws nothing when StateAccessors.isFlagSet() is true. The outer loop runs column from
    * getStartRow to getEndRow and the inner loop runs row from getStartColumn to getEndColumn.
    * Cells with flag 256 are skipped.
    */
   public static final void paint(CanvasHelper canvas) {
      if (!StateAccessors.isFlagSet()) {
         AppContext.resetRender();
         GameAccessors.setupCanvas(canvas, 1);

         for (int column = AppContext.getStartRow(); column < AppContext.getEndRow(); ++column) {
            for (int row = GameAccessors.getStartColumn(); row < AppContext.getEndColumn(); ++row) {
               // The first and last columns are drawn separately below.
               if (column != 0 && column != ArrayUtil.getColumnCount() - 1) {
                  // Cell codes are stored one above the tile index, so code 0 gives -1, which
                  // marks an empty cell.
                  int tile = BitWriter.getCellCodes()[ArrayUtil.getColumnCount() * row + column] - 1;
                  if ((BitWriter.getFlagAt(column, row) & 256) != 256) {
                     if ((BitWriter.getFlagAt(column, row) & 32) == 32) {
                        // frameTick % 8 >> 1 steps through 0 to 3, changing every two ticks, which
                        // selects source y 0, 24, 48 or 72. For example, tick 13 gives 5 >> 1 = 2,
                        // so source y is 48.
                        drawRegion(canvas, getFireImage(), 0, (GameAccessor.getFrameTick() % 8 >> 1) * 24, 24, 24, 0, column * GuardedAccessors.getTileSize(), row * GuardedAccessors.getTileSize(), 0);
                     } else if ((BitWriter.getFlagAt(column, row) & 128) == 128) {
                        drawRegion(canvas, getLadderImage(), 0, (GameAccessor.getFrameTick() % 8 >> 1) * 24, 24, 24, 0, column * GuardedAccessors.getTileSize(), row * GuardedAccessors.getTileSize(), 0);
                     } else if (GuardedAccessors.getLevelType() == 13) {
                        // This return leaves paint as a whole, so the edge-column passes below are
                        // skipped as well.
                        if (!GameAccessors.isConfigured()) {
                           return;
                        }

                        if (tile != -1) {
                           drawHint(canvas, 0, column, row);
                        }
                     } else {
                        if (GuardedAccessors.getLevelType() == 2 && (BitWriter.getFlagAt(column, row) & 512) == 512 && tile != -1) {
                           // The tile is drawn twice, the second copy one pixel lower.
                           drawTileIfReady(canvas, tile, GuardedAccessors.getTileSize() * column, GuardedAccessors.getTileSize() * row);
                           drawTileIfReady(canvas, tile, GuardedAccessors.getTileSize() * column, GuardedAccessors.getTileSize() * row + 1);
                        }

                        if ((BitWriter.getFlagAt(column, row) & 16) == 16) {
                           // The flag-16 x position is scaled by (tileSize - 2) / tileSize around
                           // scrollY. With size 24, column 5, scrollX 30 and scrollY 10,
                           // pendingDropX is 120 - 30 - 10 = 80. computedX is 22 * 80 / 24 + 10 =
                           // 83, and the tile is drawn at x 113.
                           pendingDropX = GuardedAccessors.getTileSize() * column - AppContext.getScrollX() - BitWriter.getScrollY();
                           computedX = (GuardedAccessors.getTileSize() - 2) * (ArrayUtil.getLoadState() < 0 ? pendingDropX : 0) / GuardedAccessors.getTileSize() + BitWriter.getScrollY();
                           drawTileIfReady(canvas, tile, (GameAccessor.getMediaState() <= 0 ? computedX : 0) + AppContext.getScrollX(), GuardedAccessors.getTileSize() * row);
                        } else if ((BitWriter.getFlagAt(column, row) & 512) == 512) {
                           if (tile != -1) {
                              drawTileIfReady(canvas, tile, GuardedAccessors.getTileSize() * column, GuardedAccessors.getTileSize() * row);
                              drawTileIfReady(canvas, tile, GuardedAccessors.getTileSize() * column, GuardedAccessors.getTileSize() * row + 1);
                           }
                        } else if (tile != -1) {
                           drawHint(canvas, tile, column, row);
                        }
                     }
                  }
               }
            }
         }

         // While scrollX is under one tile width, column 0 is drawn using the codes of column 1.
         if (AppContext.getScrollX() < 24) {
            for (int row = GameAccessors.getStartColumn(); row < AppContext.getEndColumn(); ++row) {
               int tile;
               if ((tile = BitWriter.getCellCodes()[ArrayUtil.getColumnCount() * row + 1] - 1) != -1) {
                  drawHint(canvas, tile, 0, row);
               }
            }
         }

         // Past the scroll threshold, the last column is drawn from the codes of the
         // second-to-last column. With 20 columns, the codes of column 18 are drawn at column 19.
         if (AppContext.getScrollX() > GuardedAccessors.getScrollThreshold()) {
            int sourceColumn = ArrayUtil.getColumnCount() - 2;
            for (int row = GameAccessors.getStartColumn(); row < AppContext.getEndColumn(); ++row) {
               int tile;
               if ((tile = BitWriter.getCellCodes()[ArrayUtil.getColumnCount() * row + sourceColumn] - 1) != -1) {
                  drawHint(canvas, tile, sourceColumn + 1, row);
               }
            }
         }
      }
   }

   /**
    * Runs only while GameAccessors.isConfigured() is false. It draws an animated image over every
    * visible cell with flag 64 and can show and draw the page index.
    */
   public static final void paintOverlays(CanvasHelper canvas) {
      if (!GameAccessors.isConfigured()) {
         for (int column = AppContext.getStartRow(); column < AppContext.getEndRow(); ++column) {
            for (int row = GameAccessors.getStartColumn(); row < AppContext.getEndColumn(); ++row) {
               if ((BitWriter.getFlagAt(column, row) & 64) == 64) {
                  // Level type 5 uses the bomb image, type 8 the spike image, and any other type
                  // GameAccessor.getTileImage().
                  Image image = GuardedAccessors.getLevelType() == 5 ? getBombImage() : GuardedAccessors.getLevelType() == 8 ? getSpikeImage() : GameAccessor.getTileImage();

                  if (!hasLadderLayer()) {
                     // Without the ladder layer, two still copies of the first frame are drawn at
                     // 1 and 3 pixels above the cell top.
                     drawRegion(canvas, image, 0, 0, 24, 24, 0, column * GuardedAccessors.getTileSize(), GuardedAccessors.getTileSize() * row - 1, 0);
                     drawRegion(canvas, image, 0, 0, 24, 24, 0, column * GuardedAccessors.getTileSize(), GuardedAccessors.getTileSize() * row - 3, 0);
                  }

                  // frameTick % 8 >> 2 gives 0 or 1, each held for four ticks, so source y is 0 or
                  // 24; the frame is drawn 12 pixels above the cell.
                  drawRegion(canvas, image, 0, (GameAccessor.getFrameTick() % 8 >> 2) * 24, 24, 24, 0, column * GuardedAccessors.getTileSize(), GuardedAccessors.getTileSize() * row - 12, 0);
                  if (StateAccessors.getTimerValue() == 0 && hasLadderLayer()) {
                     hasPlayerOnLadder = GuardedAccessors.getTileSize() * row - 12;

                     // The default 16777215 (0xFFFFFF) is replaced only for colour indices 2, 4
                     // and 7.
                     int color = 16777215;
                     if (StateAccessors.getColorIndex() == 2) {
                        color = 10871287;
                     } else if (StateAccessors.getColorIndex() == 4) {
                        color = 8111470;
                     } else if (StateAccessors.getColorIndex() == 7) {
                        color = 5693125;
                     }

                     // The timer was just checked to be 0, so this is 15 when the getter returns
                     // the same value again.
                     int position = StateAccessors.getTimerValue() + 15;
                     if (GameAccessors.getGateHash() <= 0) {
                        pageIndex.showAt(color, position);
                     }
                  }
               }
            }
         }

         // Runs after the loops, once per call, and only when the gate hash is negative.
         if (GameAccessors.getGateHash() < 0) {
            pageIndex.drawPageIndex(canvas);
         }
      }
   }

   /**
    * True when locked or when the current state is one of 17 listed ids.
    */
   public static boolean isClimbableState() {
      return GameAccessors.isLocked() || GameAccessor.getCurrentState() == 45 || GameAccessor.getCurrentState() == 46 || GameAccessor.getCurrentState() == 48 || GameAccessor.getCurrentState() == 51 || GameAccessor.getCurrentState() == 52 || GameAccessor.getCurrentState() == 103 || GameAccessor.getCurrentState() == 112 || GameAccessor.getCurrentState() == 113 || GameAccessor.getCurrentState() == 115 || GameAccessor.getCurrentState() == 117 || GameAccessor.getCurrentState() == 118 || GameAccessor.getCurrentState() == 119 || GameAccessor.getCurrentState() == 120 || GameAccessor.getCurrentState() == 121 || GameAccessor.getCurrentState() == 125 || GameAccessor.getCurrentState() == 129 || GameAccessor.getCurrentState() == 130;
   }

   public static boolean isLadderTile() {
      // States 39 to 41 are also in animatedTileIds.
      return GameAccessor.getCurrentState() == 39 || GameAccessor.getCurrentState() == 40 || GameAccessor.getCurrentState() == 41;
   }

   private static boolean isPlainState() {
      // False for states 54 to 57 and 138.
      return GameAccessor.getCurrentState() != 54 && GameAccessor.getCurrentState() != 55 && GameAccessor.getCurrentState() != 56 && GameAccessor.getCurrentState() != 57 && GameAccessor.getCurrentState() != 138;
   }

   /**
    * Returns false for ids 156, 330, 334 and 345, and for current states 54 to 59 and 103.
    * Otherwise it counts sprite entries carrying this id and returns true only for three or more.
    */
   public static boolean isSpecialState(int id) {
      boolean result;
      if (id != 156 && id != 330 && id != 345 && id != 334 && GameAccessor.getCurrentState() != 54 && GameAccessor.getCurrentState() != 55 && GameAccessor.getCurrentState() != 56 && GameAccessor.getCurrentState() != 57 && GameAccessor.getCurrentState() != 58 && GameAccessor.getCurrentState() != 59 && GameAccessor.getCurrentState() != 103) {
         int matches = 0;
         for (int index = 0; index < GameAccessor.vectorSize(GameAccessor.getSpriteEntries()); ++index) {
            if (BitWriter.getSpriteId((Sprite) ArrayUtil.getItemAt(GameAccessor.getSpriteEntries(), index)) == id) {
               ++matches;
            }
         }

         if (matches > 2) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   public static boolean isHazardState() {
      // These three states also make isClimbableState true.
      return GameAccessor.getCurrentState() == 45 || GameAccessor.getCurrentState() == 46 || GameAccessor.getCurrentState() == 48;
   }

   private static boolean hasLadderLayer() {
      // Needs a non-negative layer state and a state that isPlainState accepts.
      return BitWriter.getLayerState() >= 0 ? isPlainState() : false;
   }

   /**
    * When the media state is positive, getAnimatedTileIds returns null and reading .length throws
    * a NullPointerException.
    */
   public static boolean isSpecialTile() {
      boolean found = false;
      for (int index = 0; index < getAnimatedTileIds().length; ++index) {
         if (GameAccessor.getCurrentState() == getAnimatedTileIds()[index]) {
            found = true;
            break;
         }
      }

      return found;
   }

   /**
    * Returns the array 21, 22, 23, 39, 40, 41 only when the media state is at most 0.
    */
   private static int[] getAnimatedTileIds() {
      return GameAccessor.getMediaState() <= 0 ? animatedTileIds : null;
   }

   /**
    * The image getters below return their field only under their own gate condition;
    * loadOverlayImages takes null as not loaded.
    */
   private static Image getFireImage() {
      return AppContext.getSheetCount() > 0 ? fireImage : null;
   }

   private static Image getLadderImage() {
      return GuardedAccessors.guardedHashCode() > 0 ? ladderImage : null;
   }

   private static Image getBombImage() {
      return GameAccessors.getGateHash() <= 0 ? bombImage : null;
   }

   private static Image getSpikeImage() {
      return ArrayUtil.getLoadState() < 0 ? spikeImage : null;
   }

   /**
    * A single image is treated as a vertical strip of 24-pixel tiles, so tile 3 is read from
    * source y 72. With more than one image, the tile number indexes the array directly.
    */
   private static void drawTileAt(CanvasHelper canvas, int tile, int x, int y) {
      if (getTileImages() != null) {
         if (getTileImages().length == 1) {
            drawRegion(canvas, getTileImages()[0], 0, tile * 24, 24, 24, 0, x, y, 0);
         } else {
            drawImageAt(canvas, getTileImages()[tile], x, y, 0);
         }
      }
   }

   /**
    * Same choice as drawTileAt, but it takes cell coordinates and scales both the source and the
    * destination by the current tile size.
    */
   private static void drawTile(CanvasHelper canvas, int tile, int column, int row) {
      if (getTileImages() != null) {
         if (getTileImages().length == 1) {
            drawRegion(canvas, getTileImages()[0], 0, tile * GuardedAccessors.getTileSize(), GuardedAccessors.getTileSize(), GuardedAccessors.getTileSize(), 0, column * GuardedAccessors.getTileSize(), row * GuardedAccessors.getTileSize(), 0);
         } else {
            drawImageAt(canvas, getTileImages()[tile], GuardedAccessors.getTileSize() * column, GuardedAccessors.getTileSize() * row, 0);
         }
      }
   }

   /**
    * Draws only when the layer state is non-negative; otherwise the cell is left blank.
    */
   private static void drawHint(CanvasHelper canvas, int tile, int column, int row) {
      if (BitWriter.getLayerState() >= 0) {
         drawTile(canvas, tile, column, row);
      }
   }

   /**
    * The tile image array is visible only while guardedHashCode() is non-negative.
    */
   private static Image[] getTileImages() {
      return GuardedAccessors.guardedHashCode() >= 0 ? tileImages : null;
   }

   /**
    * The three loaders go through different GameUtil methods and return null when their gate
    * fails.
    */
   private static Image loadImage(Object path) {
      return ArrayUtil.getLoadState() < 0 ? GameUtil.loadImage((String) path) : null;
   }

   private static Image loadPathImage(Object path) {
      return GameAccessor.getMediaState() < 0 ? GameUtil.createImageFromPath((String) path) : null;
   }

   private static Image loadSafeImage(Object path) {
      return ArrayUtil.getLoadState() < 0 ? GameUtil.loadImageSafe((String) path) : null;
   }

   /**
    * Forwards only source y, width, height and destination x and y, with zeros for the rest, and
    * draws only when the gate hash is at most 0.
    */
   private static void drawRegion(CanvasHelper canvas, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if (GameAccessors.getGateHash() <= 0) {
         ((CanvasHelper) canvas).drawImageRegion((Image) image, 0, srcY, width, height, 0, x, y, 0);
      }
   }

   private static void drawImageAt(CanvasHelper canvas, Object image, int x, int y, int anchor) {
      if (GameAccessors.getGateHash() <= 0) {
         ((CanvasHelper) canvas).drawImageAt((Image) image, x, y, 0);
      }
   }

   /**
    * Needs a strictly positive guarded hash, while getTileImages accepts zero.
    */
   private static void drawTileIfReady(CanvasHelper canvas, int tile, int x, int y) {
      if (GuardedAccessors.guardedHashCode() > 0) {
         drawTileAt(canvas, tile, x, y);
      }
   }

   /**
    * The encoded string table is returned only while the sheet count is positive.
    */
   private static short[] getTileSpriteIndices() {
      return AppContext.getSheetCount() > 0 ? tileSpriteIndices : null;
   }

   /**
    * Each overlay image is loaded only when its getter reports null, so repeated calls do not
    * reload images already held. springImage is checked through GameAccessor.getTileImage(). The
    * view is refreshed after the loads.
    */
   public static final void loadOverlayImages() {
      if (getFireImage() == null) {
         fireImage = loadPathImage(StateAccessors.decode(getTileSpriteIndices(), 69, 15, 3154));
      }
      if (getLadderImage() == null) {
         ladderImage = loadPathImage(BitWriter.decode(getTileSpriteIndices(), 84, 16, 1993));
      }
      if (GameAccessor.getTileImage() == null) {
         springImage = loadPathImage(ArrayUtil.decode(getTileSpriteIndices(), 100, 15, 2528));
      }
      if (getBombImage() == null) {
         bombImage = loadPathImage(AppContext.decode(getTileSpriteIndices(), 115, 16, 1761));
      }
      if (getSpikeImage() == null) {
         spikeImage = loadPathImage(AppContext.decode(getTileSpriteIndices(), 131, 17, 1308));
      }
      AppContext.refreshView();
   }

   public static void loadLevel(int rawIndex) {
      // The stream holds two single-byte values, then a count that sizes tileIdLayer, then one
      // byte per cell for columnCount * rowCount cells. The cell code array must already be at
      // least that long. tileStates is sized to the cell code array.
      DataInputStream in = new DataInputStream(AppContext.openResource(GuardedAccessors.joinPath(StringTable.decode(getTileSpriteIndices(), 162, 7, 2541), AppContext.getResourceName(rawIndex))));
      try {
         tileTypeImage = (char) GameAccessor.readStreamByte(in);
         lastCount = (char) GameAccessor.readStreamByte(in);

         tileIdLayer = new int[StateAccessors.readCount(in)];

         for (int cell = 0; cell < ArrayUtil.getColumnCount() * GuardedAccessors.getRowCount(); ++cell) {
            BitWriter.getCellCodes()[cell] = (char) GameAccessor.readStreamByte(in);
         }

         tileStates = new int[BitWriter.getCellCodes().length];
      } finally {
         try {
            // Any failure while closing is ignored, since the data has already been read.
            in.close();
         } catch (IOException e) {
            // Nothing more to release.
         }
      }
   }

   public static void buildTileFlags(int index) {
      // Level index is 1-based and is reduced by one to pick the layer table row. For each cell,
      // the first matching code in each group ORs that group's flag into the cell. For example,
      // with a group flag of 32 and codes {5, 6}, a cell with code 6 gains 32. Bits already set
      // are never cleared.
      pixelHeight = GuardedAccessors.getRowCount() * GuardedAccessors.getTileSize();
      pixelWidth = ArrayUtil.getColumnCount() * GuardedAccessors.getTileSize();

      index--;
      try {
         for (int cell = 0; cell < ArrayUtil.getColumnCount() * GuardedAccessors.getRowCount(); ++cell) {
            for (int group = 0; group < ArrayUtil.getLayerTable()[index].length; ++group) {
               // tileFlagLayers[index][group] holds the code list that goes with
               // ArrayUtil.getLayerTable()[index][group]; when the layer state is not positive,
               // indexing null throws into the catch.
               int[] codes = (BitWriter.getLayerState() > 0 ? tileFlagLayers : null)[index][group];
               int flag = ArrayUtil.getLayerTable()[index][group];
               for (int code = 0; code < codes.length; ++code) {
                  if (BitWriter.getCellCodes()[cell] == codes[code]) {
                     AppContext.getTileFlags()[cell] |= flag;
                     break;
                  }
               }
            }
         }
      } catch (Exception e) {
         // Any failure, such as an index of 0 becoming -1, prints a message and the throwable and
         // then reloads the current level.
         GameAccessor.printLine(GameAccessor.getOutStream(), ArrayUtil.decode(getTileSpriteIndices(), 148, 14, 687));
         GameAccessors.printThrowable(e);
         AppContext.setLevel(AppContext.getCurrentLevel());
      }
   }

   public static void reloadTileImages() {
      int index = 0;
      AppContext.refreshView();

      // Reloads only when the cached mode differs from the level type. When the gate hash is not
      // negative the left side is 0, so level type 0 never reloads.
      if ((GameAccessors.getGateHash() < 0 ? cachedMode : 0) != GuardedAccessors.getLevelType()) {
         // Level types other than 5, 3 and 8 first look for a per-level image. If one exists, the
         // resource path is set and 100 numbered images are loaded; if not, a single strip image
         // is tried.
         if (AppContext.getLevelType() != 5 && AppContext.getLevelType() != 3 && AppContext.getLevelType() != 8) {
            if (loadPathImage(StateAccessors.buildPath(GameAccessor.appendString(AppContext.appendNumber(new StringBuffer(StateAccessors.decode(getTileSpriteIndices(), 184, 3, 2139)), GuardedAccessors.getLevelType()), GuardedAccessors.decodeString(getTileSpriteIndices(), 187, 6, 1556)))) != null) {
               GuardedAccessors.setResourcePath(StateAccessors.buildPath(AppContext.appendNumber(GameAccessor.appendString(AppContext.appendNumber(new StringBuffer(BitWriter.decode(getTileSpriteIndices(), 193, 1, 1641)), AppContext.getVariant()), ArrayUtil.decode(getTileSpriteIndices(), 194, 1, 1190)), GuardedAccessors.getLevelType())));
               tileImages = new Image[100];

               for (int frame = 0; frame < getTileImages().length; ++frame) {
                  // Frames are numbered from 1, so the array slots 0 to 99 hold files 1 to 100.
                  getTileImages()[frame] = loadPathImage(StateAccessors.buildPath(GameAccessor.appendString(AppContext.appendNumber(GameAccessor.appendString(AppContext.appendNumber(new StringBuffer(StateAccessors.decode(getTileSpriteIndices(), 195, 3, 1699)), GuardedAccessors.getLevelType()), GuardedAccessors.decodeString(getTileSpriteIndices(), 198, 1, 3006)), frame + 1), GameAccessor.decode(getTileSpriteIndices(), 199, 4, 804))));
               }
            } else {
               Image image;
               if ((image = loadPathImage(StateAccessors.buildPath(GameAccessor.appendString(AppContext.appendNumber(new StringBuffer(StringTable.decode(getTileSpriteIndices(), 203, 3, 2985)), GuardedAccessors.getLevelType()), ArrayUtil.decode(getTileSpriteIndices(), 206, 4, 3170))))) != null) {
                  GuardedAccessors.setResourcePath(GameAccessor.decode(getTileSpriteIndices(), 210, 1, 2863));
                  // When the strip image is also missing, tileImages keeps its earlier value while
                  // cachedMode is still updated below.
                  tileImages = new Image[]{image};
               }
            }
         } else if (AppContext.getVariant() == 1) {
            // Variant 1 of levels 5, 3 and 8 uses one strip image; other variants load 100
            // separate images.
            tileImages = new Image[]{loadImage(StateAccessors.buildPath(GameAccessor.appendString(AppContext.appendNumber(new StringBuffer(GuardedAccessors.decodeString(getTileSpriteIndices(), 169, 3, 1728)), GuardedAccessors.getLevelType()), StateAccessors.decode(getTileSpriteIndices(), 172, 4, 2843))))};
         } else {
            tileImages = new Image[100];

            for (; index < getTileImages().length; ++index) {
               getTileImages()[index] = loadImage(StateAccessors.buildPath(GameAccessor.appendString(AppContext.appendNumber(GameAccessor.appendString(AppContext.appendNumber(new StringBuffer(ArrayUtil.decode(getTileSpriteIndices(), 176, 3, 2221)), GuardedAccessors.getLevelType()), GuardedAccessors.decodeString(getTileSpriteIndices(), 179, 1, 1872)), index + 1), GuardedAccessors.decodeString(getTileSpriteIndices(), 180, 4, 1146))));
            }
         }

         // Recording the level type stops the next call from reloading the same images.
         cachedMode = GuardedAccessors.getLevelType();
      }
   }

   /**
    * Rounds down to a multiple of the tile size; with size 24, 50 gives 48, and -5 gives 0 because
    * integer division truncates toward zero.
    */
   public static final int alignToTile(int value) {
      return value / GuardedAccessors.getTileSize() * GuardedAccessors.getTileSize();
   }

   /**
    * Computes the same result as alignToTile.
    */
   public static final int snapToTile(int value) {
      return value / GuardedAccessors.getTileSize() * GuardedAccessors.getTileSize();
   }

   public static String[] labels;
   public static Image springImage;
   public static Image hudImage;
   private static Image ladderImage;
   /**
    * Set to 24 by the static initialiser; a byte holds it without loss.
    */
   public static byte tileSize;
   public static int[] tileIdLayer;
   public static int lastCount;
   public static int lastTileValue;
   public static int[] tileStates;
   private static int[] animatedTileIds;
   private static Image spikeImage;
   public static int lastAnimFrame;
   public static int alignToTile;
   public static BoundedVector playerSprite;
   private static Image fireImage;
   private static Image bombImage;
   /**
    * Holds either one strip image or 100 single tile images, as chosen by reloadTileImages.
    */
   private static Image[] tileImages;
   public static boolean ready;
   public static int tileTypeImage;
   public static String basePath;
   /**
    * Offset of a flag-16 cell from the scroll position, kept between the two steps of that paint
    * branch.
    */
   private static int pendingDropX;
   public static Image exitImage;
   public static byte cachedLayer;
   public static int cachedIndex;
   public static int[][] tileFlags;
   public static byte cachedState;
   public static int mapWidth;
   public static int tileAnimFrame;
   public static int mapHeight;
   public static int pixelWidth;
   public static int pixelHeight;
   public static int spawnCount;
   public static int hitCount;
   public static int tileCount;
   public static int frameCounter;
   public static int cachedFlagIndex;
   public static BoundedVector enemySprite;
   public static BoundedVector itemSprite;
   public static int spriteCount;
   /**
    * Starts at -1 in the static initialiser, so the first comparison with a non-negative level
    * type differs when the gate hash is negative.
    */
   private static int cachedMode;
   /**
    * Indexed [level - 1][group]; each entry lists the cell codes that receive the flag of that
    * group.
    */
   public static int[][][] tileFlagLayers;
}
