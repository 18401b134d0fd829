/*
 * Draws and drives a paged screen of five item slots, with a preview of the selected item, a
 * scrolling text panel, two page arrows and three action buttons. The constructor loads every
 * image and fixes the layout once; getInstance keeps one shared instance, and most layout and list
 * state is static. showList, setPageDelta, moveSelection and handleAction change the page, slot or
 * active list, and call markDirty so that fillPageSlots refills offsetTable with item indices from
 * the platform item list (player side) or the local list. stopGame resolves selectedItem from
 * offsetTable and selectedSlot and computes the bar and marker sizes that paintScene draws.
 * handleInput turns touches and key flags into those same calls.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class ItemGridScreen
  extends GameScreen
{
  private static Image slotIcon;
  private static Image itemIcon;
  private static Image frameImage;
  private static Image barOverlayImage;
  private static Image selectorImage;
  private static Image markerImage;
  private static Image[] tileImages;
  /**
   * Left edge of the panel, centred horizontally by the constructor.
   */
  private static int originX;
  private static int originY;
  /**
   * Set to 200 and used as the panel's horizontal extent in every x calculation, not as a row
   * height.
   */
  private static int rowHeight;
  private static int panelHeight;
  private static int previewX;
  private static int previewY;
  /**
   * Vertical scroll of the selected item's text panel, kept between 0 and the dialog size by
   * adjustScroll and the drag code.
   */
  private static int scrollOffset;
  private static int lowerY;
  /**
   * X positions of the three action buttons, 80 px apart; entry m triggers handleAction with
   * action m.
   */
  private static int[] itemStartX;
  /**
   * Per-button press offset, 1 while a button is held, added to its y so it drawn one pixel lower.
   */
  private static int[] pressStates;
  /**
   * Entry 0 is the left page arrow and entry 2 the right page arrow; their y values get
   * animCounters added while pressed.
   */
  private static int[][] buttonPositions;
  /**
   * Top-left corners of the five 28×28 slots, laid out as a symmetric arc whose middle slot sits
   * highest.
   */
  private static int[][] slotPositions;
  /**
   * Item index shown in each of the five slots of the current page, or -1 for an empty slot; its
   * length is the slot count used by moveSelection and paintScene.
   */
  private static int[] offsetTable;
  /**
   * Position used by stopGame to size the progress marker relative to the platform item list.
   */
  private static int selectedIndex;
  public static SpriteSheet iconSheet;
  public static int bannerX;
  public static int bannerY;
  public static int menuWidth;
  public static int scrollTarget;
  public static BoundedVector currentList;
  public static BoundedVector altList;
  private static ItemGridScreen instance;
  /**
   * True when the platform item list is shown, false when the local list is shown.
   */
  private static boolean playerSide;
  private static SpriteSheet slotSprites;
  private static SpriteSheet emptySlotSprites;
  private static Image backgroundImage;
  // Encoded resource names, read back through the decode helpers.
  private static final short[] packedStrings = {2734, 2803, 2784, 2789, 2784, 2803, 2734, 2736, 2742, 2735, 2801, 2799,
      2790, 1564, 1601, 1618, 1623, 1618, 1601, 1564, 1536, 1565, 1603, 1629, 1620, 1487, 1426, 1409, 1412, 1409,
      1426, 1487, 1490, 1491, 1486, 1424, 1422, 1415, 1464, 1509, 1526, 1523, 1526, 1509, 1464, 1447, 1465, 1511,
      1529, 1520, 2641, 2572, 2591, 2586, 2591, 2572, 2641, 2639, 2640, 2574, 2576, 2585, 1277, 1184, 1203, 1206,
      1203, 1184, 1277, 1248, 1276, 1186, 1212, 1205, 670, 707, 720, 725, 720, 707, 670, 640, 646, 671, 705, 735,
      726, 1240, 1157, 1174, 1171, 1174, 1157, 1240, 1219, 1241, 1159, 1177, 1168, 1793, 1884, 1871, 1866, 1871,
      1884, 1793, 1819, 1792, 1886, 1856, 1865, 448, 413, 398, 395, 398, 413, 448, 473, 449, 415, 385, 392, 1404,
      1313, 1330, 1335, 1330, 1313, 1404, 1378, 1383, 1405, 1315, 1341, 1332, 2125, 2064, 2051, 2054, 2051, 2064,
      2125, 2131, 2135, 2124, 2066, 2060, 2053, 2715, 2758, 2773, 2768, 2773, 2758, 2715, 2693, 2690, 2714, 2756,
      2778, 2771, 848, 781, 798, 795, 798, 781, 848, 846, 839, 849, 783, 785, 792, 1484, 1425, 1410, 1415, 1410,
      1425, 1484, 1490, 1498, 1485, 1427, 1421, 1412, 1486, 1427, 1408, 1413, 1408, 1427, 1486, 1491, 1489, 1487,
      1425, 1423, 1414, 1645, 1584, 1571, 1574, 1571, 1584, 1645, 1648, 1651, 1644, 1586, 1580, 1573, 1170, 1231,
      1244, 1241, 1244, 1231, 1170, 1167, 1167, 1171, 1229, 1235, 1242, 2672, 2605, 2622, 2619, 2622, 2605, 2672,
      789, 843, 853, 860, 3281, 3307, 3251, 2969, 434, 435, 498, 1434, 1479, 1494, 1502, 1497, 1475, 1434, 1477,
      1494, 1491, 1494, 1508, 1492, 1477, 1434, 1497, 1474, 1499, 1499, 1421, 1431, 1110, 1038, 1035, 1055, 1110,
      1033, 1050, 1055, 1050, 1064, 1048, 1033, 1110, 1045, 1038, 1047, 1047, 1089, 1115};
  private static Image overlayImage;
  private static Image leftArrowImage;
  private static Image rightArrowImage;
  private static Image coinImage;
  private static Image lockImage;
  private static Image checkImage;
  private static Image highlightImage;
  private int animFrame;
  private int[] animCounters;
  private int pageNumber;
  private int pageCount;
  private int selectedSlot = 0;
  private Document selectedItem;
  private int dragDelta = 0;
  private int touchStartY = 0;
  private int levelPercent;
  private int barWidth;
  private int fillPercent;

  static {
    // The five-entry table built here is the only place offsetTable gets its length; fillPageSlots
    // later overwrites the entries but keeps the array.
    Platform.init(42);
    if (ErrorLog.checkState() < 0) {
      itemStartX = new int[0];
      pressStates = new int[0];
      int[] table;
      (table = new int[5])[0] = -2;
      table[1] = -1;
      table[3] = 1;
      table[4] = 2;
      offsetTable = table;
    }
  }

  /**
   * Loads all images by offset and length into packedStrings and computes fixed layout; every
   * static field it sets is shared, so creating a second instance would reset layout for the
   * first.
   */
  public ItemGridScreen()
  {
    playerSide = true;

    Image localImage1 = loadImage(ListUtil.decode(getPackedData(), 0, 13, 2689));
    Image localImage2 = loadImage(StringUtil.decode(getPackedData(), 13, 12, 1587));
    Image localImage3 = loadImage(Platform.decode(getPackedData(), 25, 13, 1504));
    // Cell sizes: 28×28 for filled slots, 30×30 for empty slots and 11×11 for icons.
    slotSprites = new SpriteSheet(localImage1, 28, 28);
    emptySlotSprites = new SpriteSheet(localImage2, 30, 30);
    iconSheet = new SpriteSheet(localImage3, 11, 11);
    backgroundImage = loadImage(Painter.decode(getPackedData(), 38, 12, 1431));

    leftArrowImage = loadImage(BitWriter.decode(getPackedData(), 50, 12, 2686));
    rightArrowImage = loadImage(StateAccessors.decode(getPackedData(), 62, 12, 1234));
    overlayImage = loadImage(StateAccessors.decode(getPackedData(), 74, 13, 689));
    coinImage = loadImage(AppContext.decode(getPackedData(), 87, 12, 1271));
    lockImage = loadImage(Platform.decode(getPackedData(), 99, 12, 1838));
    checkImage = loadImage(Painter.decode(getPackedData(), 111, 12, 495));

    // Seven tile images whose names join a fixed prefix, the number i + 7 and a fixed suffix, so i
    // = 0 loads number 7 and i = 6 loads number 13; paintScene indexes this array by sprite id.
    tileImages = new Image[7];
    for (int i = 0; i < 7; i++) {
      getTileImages()[i] = loadImage(StateAccessors.encodeText(Painter.appendString(AppContext.appendInt(new StringBuffer(ListUtil.decode(getPackedData(), 227, 7, 2655)), i + 7), Platform.decode(getPackedData(), 234, 4, 827))));
    }

    highlightImage = loadImage(StateAccessors.decode(getPackedData(), 123, 13, 1363));
    slotIcon = loadImage(Painter.decode(getPackedData(), 136, 13, 2146));
    itemIcon = loadImage(AppContext.decode(getPackedData(), 149, 13, 2740));
    overlayImage = loadImage(ListUtil.decode(getPackedData(), 162, 13, 895));
    barOverlayImage = loadImage(Platform.decode(getPackedData(), 175, 13, 1507));
    selectorImage = loadImage(BitWriter.decode(getPackedData(), 188, 13, 1505));
    markerImage = loadImage(StringUtil.decode(getPackedData(), 201, 13, 1602));
    frameImage = loadImage(StateAccessors.decode(getPackedData(), 214, 13, 1213));

    rowHeight = 200;
    panelHeight = 219;
    // Example: a screen width of 240 gives 240 / 2 - 200 / 2 = 20.
    originX = Platform.getScreenWidth() / 2 - getRowHeight() / 2;
    // Centres the panel vertically on the platform default value; with panelHeight 219 the half is
    // 109 by integer division.
    originY = ErrorLog.getDefaultInt() - getPanelHeight() / 2;

    bannerX = getOriginX() + getRowHeight() - 81;
    bannerY = getOriginY() + 29;
    menuWidth = 120;
    scrollTarget = 80;

    // With originX 20 the left arrow sits at x 54 and the right arrow at 20 + 200 - 41 = 179, both
    // 42 px above the panel bottom.
    buttonPositions = new int[][] {{ getOriginX() + 34, getOriginY() + getPanelHeight() - 42}, { getOriginX() + getRowHeight() / 2 - getImageWidth(getCoinImage()) / 2, getOriginY() + getPanelHeight() / 2 + 33}, { getOriginX() + getRowHeight() - 41, getOriginY() + getPanelHeight() - 42 }};

    // Relative to originX the slots sit at x 25, 57, 86, 115 and 147, and 82, 62, 102, 62 and 82
    // px above the panel bottom, mirroring around the middle slot.
    slotPositions = new int[][] { { getOriginX() + 25, getOriginY() + getPanelHeight() - 82}, { getOriginX() + 57, getOriginY() + getPanelHeight() - 62}, { getOriginX() + getRowHeight() / 2 - 14, getOriginY() + getPanelHeight() - 102 }, { getOriginX() + getRowHeight() - 57 - 28, getOriginY() + getPanelHeight() - 62}, { getOriginX() + getRowHeight() - 25 - 28, getOriginY() + getPanelHeight() - 82 } };

    this.animCounters = new int[2];
    this.animFrame = 0;
    previewX = getOriginX() + 73;
    previewY = getOriginY() + getPanelHeight() / 2 + 5;
    lowerY = getOriginY() + getPanelHeight() - 22;

    // Centre of the panel minus 8, then 80 px either side: 12, 92 and 172 relative to originX.
    itemStartX = new int[] {getOriginX() + getRowHeight() / 2 - 8 - 80, getOriginX() + getRowHeight() / 2 - 8, getOriginX() + getRowHeight() / 2 - 8 + 80 };

    pressStates = new int[3];
    // Bottom edge of the fill bar: the bar frame starts at baseY + 10, and the fill is clipped
    // upward from this value by fillPercent.
    this.barWidth = BitWriter.getBaseY() + 10 + 70;
    this.fillPercent = 0;

    currentList = new BoundedVector(BitWriter.getBlank());
    altList = new BoundedVector(BitWriter.getBlank());
    // Pages are 1-based; pageCount is replaced as soon as a list is shown or the side changes.
    this.pageNumber = 1;
    this.pageCount = 2;
  }

  /**
   * Creates the instance on first call only; later calls return the same object.
   */
  public static ItemGridScreen getInstance()
  {
    if (currentInstance() == null) instance = new ItemGridScreen();
    return currentInstance();
  }

  public static void setSelectedIndex(int paramInt) { selectedIndex = paramInt; }

  /**
   * Replaces altList with an empty list, then appends each non-null item of type 1 from the
   * platform item list to the local list; the local list is not cleared first.
   */
  public static void refreshItems()
  {
    altList = new BoundedVector(BitWriter.getBlank());
    for (int i = 0; i < Painter.vectorSize(Platform.getItemList()); i++) {
      Document localDocument;
      if (((localDocument = (Document)ListUtil.getAt(Platform.getItemList(), i)) != null) && (Painter.getType(localDocument) == 1)) Platform.addElementTo(ErrorLog.getLocalList(), localDocument);
    }
  }

  // Loads the item indices shown on the current page; empty slots get -1.
  private void fillPageSlots() {
    BoundedVector list = ErrorLog.getLocalList();
    if (isPlayerSide()) list = Platform.getItemList();
    // Page n covers list positions (n - 1) * 5 to (n - 1) * 5 + 4. Example: page 2 of a 7-item
    // list fills slots 0 and 1 from positions 5 and 6 and sets slots 2 to 4 to -1.
    int start = (getPageNumber(this) - 1) * 5;
    for (int i = start; i < start + 5; i++) {
      if (i >= Painter.vectorSize(list)) {
        getOffsetTable()[i - start] = -1;
      } else {
        Document localDocument;
        // A null entry inside the list leaves that slot's previous value in place; stored values
        // are item indices from Platform.itemIndexOf, not list positions.
        if ((localDocument = (Document)ListUtil.getAt(list, i)) != null)
          getOffsetTable()[i - start] = Platform.itemIndexOf(localDocument);
      }
    }
    AppContext.flush();
  }

  // The accessors below read their field only while the runtime state check passes.
  private static int[] getOffsetTable() { return Platform.guardValue() > 0 ? offsetTable : null; }

  private static int getLowerY() { return StateAccessors.hashKey() >= 0 ? lowerY : 0; }

  private static int getDragDelta(ItemGridScreen screen) { return BitWriter.checkBits() >= 0 ? screen.dragDelta : 0; }

  /**
   * Direction 0 goes back one page, any other value goes forward; the method returns early on the
   * first or last page and clamps the result to 1..pageCount.
   */
  private static void setPageDelta(ItemGridScreen screen, int direction) {
    if (Painter.guardFlag() < 0) {
      if (isPlayerSide()) {
        // Page count is the list size divided by 5, rounded up: 11 items give 2 + 1 = 3 pages, 10
        // items give exactly 2.
        screen.pageCount = Painter.vectorSize(Platform.getItemList()) / 5 + (Painter.vectorSize(Platform.getItemList()) % 5 > 0 ? 1 : 0);
      } else {
        screen.pageCount = Painter.vectorSize(ErrorLog.getLocalList()) / 5 + (Painter.vectorSize(ErrorLog.getLocalList()) % 5 > 0 ? 1 : 0);
      }
      int page = getPageNumber(screen);
      int newPage;
      if (direction == 0) {
        if (getPageNumber(screen) == 1) return;
        if ((newPage = page - 1) <= 0) newPage = 1;
      } else {
        if (getPageNumber(screen) == getPageCount(screen)) return;
        page++;
        newPage = page;
        if (page > getPageCount(screen)) newPage = getPageCount(screen);
      }
      // Slots are refilled only when the page actually changed; selectedSlot is kept as it was.
      if (newPage != getPageNumber(screen)) {
        screen.pageNumber = newPage;
        markDirty(screen);
      }
    }
  }

  private static int getScrollY() { return ErrorLog.checkState() <= 0 ? scrollOffset : 0; }

  private static int getPanelHeight() { return BitWriter.checkBits() > 0 ? panelHeight : 0; }

  /**
   * Direction 0 moves to the next slot and any other value to the previous one, crossing page
   * boundaries. Example: slot 4 on page 1 of 2 moving forward gives 5, which is past the table, so
   * it lands on page 2 slot 0; on the last page it stays at slot 4.
   */
  private static void moveSelection(ItemGridScreen screen, int direction) {
    if (ListUtil.guardState() <= 0) {
      int slot = getSelectedSlot(screen);
      int page = getPageNumber(screen);
      int next;
      if (direction == 0) next = slot + 1; else next = slot - 1;
      int newPage;
      int newSlot;
      if (next >= getOffsetTable().length) {
        if (getPageNumber(screen) < getPageCount(screen)) {
          newPage = page + 1;
          newSlot = 0;
        } else {
          newSlot = getOffsetTable().length - 1;
          newPage = page;
        }
      } else {
        newSlot = next;
        newPage = page;
      }
      // Moving back from slot 0 lands on the last slot of the previous page, or stays at slot 0 on
      // page 1.
      if (newSlot < 0) {
        if (getPageNumber(screen) > 1) {
          newSlot = getOffsetTable().length - 1;
          newPage = newPage - 1;
        } else {
          newSlot = 0;
        }
      }
      if (newSlot != getSelectedSlot(screen)) {
        screen.selectedSlot = newSlot;
        // Changing slot resets the text panel to its top, since the new slot shows a different
        // item.
        scrollOffset = 0;
        scrollTarget = 0;
      }
      if (newPage != getPageNumber(screen)) {
        screen.pageNumber = newPage;
        markDirty(screen);
      }
    }
  }

  private static int getRowHeight() { return ErrorLog.checkState() <= 0 ? rowHeight : 0; }

  private static ItemGridScreen currentInstance() { return Painter.guardFlag() <= 0 ? instance : null; }

  private static int getPageCount(ItemGridScreen screen) { return StateAccessors.hashKey() > 0 ? screen.pageCount : 0; }

  private static int[][] getButtonPositions() { return Platform.guardValue() > 0 ? buttonPositions : null; }

  private static SpriteSheet getSlotSprites() { return ListUtil.guardState() <= 0 ? slotSprites : null; }

  private static Image getMarkerImage() { return AppContext.getFlagState() > 0 ? markerImage : null; }

  private static int getImageWidth(Object image) { return StateAccessors.hashKey() >= 0 ? ((Image)image).getWidth() : 0; }

  private static int getPageNumber(ItemGridScreen screen) { return BitWriter.checkBits() > 0 ? screen.pageNumber : 0; }

  /**
   * Draws at the given position with anchor 0; the fifth argument is not read.
   */
  private static void drawImage(Graphics2 paramGraphics2, Object paramObject, int paramInt1, int paramInt2, int paramInt3) {
    if (StateAccessors.hashKey() >= 0) paramGraphics2.drawImage((Image)paramObject, paramInt1, paramInt2, 0);
  }

  private static Image getHighlightImage() { return BitWriter.checkBits() > 0 ? highlightImage : null; }

  private static void drawImageRegion(Graphics2 paramGraphics2, Object paramObject, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
    // Draws the 17×17 region at the image's top-left with the passed transform; the source
    // coordinate, size and anchor arguments are not read.
    if (ListUtil.guardState() <= 0) paramGraphics2.drawRegion((Image)paramObject, 0, 0, 17, 17, transform, destX, destY, 0);
  }

  /**
   * Action 0 switches between the two lists, action 1 passes the selected item's index to the
   * sound player with value 1, and action 2 resets the main screen cursor; other values only
   * flush.
   */
  private static void handleAction(ItemGridScreen screen, int action) {
    if (StateAccessors.hashKey() >= 0) {
      if (action == 0) {
        // Switching sides starts over at page 1 slot 0, recounts pages for the newly shown list
        // and refills the slots.
        playerSide = !isPlayerSide();
        screen.pageNumber = 1;
        screen.selectedSlot = 0;
        if (isPlayerSide()) {
          screen.pageCount = Painter.vectorSize(Platform.getItemList()) / 5 + (Painter.vectorSize(Platform.getItemList()) % 5 > 0 ? 1 : 0);
        } else {
          screen.pageCount = Painter.vectorSize(ErrorLog.getLocalList()) / 5 + (Painter.vectorSize(ErrorLog.getLocalList()) % 5 > 0 ? 1 : 0);
        }
        markDirty(screen);
        scrollTarget = 0;
      } else if (action == 1) {
        if (getSelectedItem(screen) != null) ErrorLog.setProperty(AppContext.getSoundPlayer(), 1, Platform.itemIndexOf(getSelectedItem(screen)));
      } else if (action == 2) {
        Painter.resetCursor(AppContext.getMainScreen());
      }
      AppContext.flush();
    }
  }

  private static void markDirty(ItemGridScreen screen) {
    if (Platform.guardValue() > 0) screen.fillPageSlots();
  }

  private static Image loadImage(Object path) { return BitWriter.checkBits() >= 0 ? ImageLoader.load((String)path) : null; }

  private static int getAnimFrame(ItemGridScreen screen) { return StateAccessors.hashKey() > 0 ? screen.animFrame : 0; }

  private static int getImageHeight(Object image) { return Platform.guardValue() >= 0 ? ((Image)image).getHeight() : 0; }

  private static short[] getPackedData() { return StateAccessors.hashKey() >= 0 ? packedStrings : null; }

  private static int getFillPercent(ItemGridScreen screen) { return Platform.guardValue() > 0 ? screen.fillPercent : 0; }

  private static Image getSelectorImage() { return ListUtil.guardState() < 0 ? selectorImage : null; }

  private static int[] getItemStartXs() { return ListUtil.guardState() < 0 ? itemStartX : null; }

  private static boolean isPlayerSide() { return AppContext.getFlagState() >= 0 ? playerSide : false; }

  private static int[] getAnimCounters(ItemGridScreen screen) { return StateAccessors.hashKey() > 0 ? screen.animCounters : null; }

  private static int getItemLevel(Document item) { return ListUtil.guardState() < 0 ? item.index : 0; }

  private static Image getCoinImage() { return Platform.guardValue() >= 0 ? coinImage : null; }

  private static Image getBarOverlayImage() { return ListUtil.guardState() < 0 ? barOverlayImage : null; }

  private static int getTouchStartY(ItemGridScreen screen) { return ErrorLog.checkState() < 0 ? screen.touchStartY : 0; }

  private static int[] getPressStates() { return ErrorLog.checkState() <= 0 ? pressStates : null; }

  private static int[] getItemBonuses(Document item) { return ListUtil.guardState() < 0 ? item.bonuses : null; }

  private static int getOriginX() { return StateAccessors.hashKey() > 0 ? originX : 0; }

  private static int getOriginY() { return Painter.guardFlag() <= 0 ? originY : 0; }

  private static Document getSelectedItem(ItemGridScreen screen) { return Platform.guardValue() > 0 ? screen.selectedItem : null; }

  private static int[][] getSlotPositions() { return Painter.guardFlag() < 0 ? slotPositions : null; }

  private static int getSelectedSlot(ItemGridScreen screen) { return AppContext.getFlagState() > 0 ? screen.selectedSlot : 0; }

  private static Image[] getTileImages() { return Painter.guardFlag() <= 0 ? tileImages : null; }

  private static void adjustScroll(ItemGridScreen screen, int direction) {
    if (BitWriter.checkBits() > 0) {
      int offset;
      // Each step moves the text 12 px. Example: offset 6 with direction -1 gives -6, clamped to
      // 0; the upper limit is the size of the selected item's dialog.
      scrollOffset = offset = getScrollY() + direction * 12;
      if (offset < 0) scrollOffset = 0;
      if (getScrollY() > ListUtil.sizeOf(StateAccessors.getDialog(getSelectedItem(screen)))) scrollOffset = ListUtil.sizeOf(StateAccessors.getDialog(getSelectedItem(screen)));
    }
  }

  /**
   * Shows paramList starting at page 1 with the middle slot (index 2, the highest in the arc)
   * selected, always on the player side.
   */
  public final void showList(BoundedVector paramList, int paramInt) {
    currentList = paramList;
    selectedIndex = paramInt;
    this.pageNumber = 1;
    this.selectedSlot = 2;

    playerSide = true;

    markDirty(this);
    BitWriter.refreshLayout();

    if (isPlayerSide()) {
      // Page count comes from paramList's size rounded up to whole pages of five: 5 items give 1
      // page, 6 give 2.
      this.pageCount = (Painter.vectorSize(paramList) / 5 + (Painter.vectorSize(paramList) % 5 > 0 ? 1 : 0));
      return;
    }
    this.pageCount = (Painter.vectorSize(ErrorLog.getLocalList()) / 5 + (Painter.vectorSize(ErrorLog.getLocalList()) % 5 > 0 ? 1 : 0));
  }

  @Override
  public final void paintScene(Graphics2 paramgA6)
  {
    try
    {
      // The main screen is painted first so this panel is drawn over it, then the graphics are
      // translated by the screen offsets before any panel drawing.
      Painter.paint(AppContext.getMainScreen(), paramgA6);
      BitWriter.translate(paramgA6, -AppContext.getOffsetX(), -StateAccessors.getOffsetY());
      BitWriter.translate(paramgA6, 0, Platform.getTranslateY());
      StateAccessors.resetClip(paramgA6);

      drawImage(paramgA6, BitWriter.checkBits() > 0 ? backgroundImage : null, getOriginX(), getOriginY(), 0);
      // Selector sits centred on the panel and straddles its top edge by half its own height.
      drawImage(paramgA6, getSelectorImage(), getOriginX() + getRowHeight() / 2 - getImageWidth(getSelectorImage()) / 2, getOriginY() - getImageHeight(getSelectorImage()) / 2 - 2, 0);
      int markerX = getOriginX() + getRowHeight() / 2 - getImageWidth(getSelectorImage()) / 2 + 13;
      int markerY = getOriginY() - getImageHeight(getSelectorImage()) / 2 + 3;
      int markerWidth = BitWriter.checkBits() > 0 ? this.levelPercent : 0;
      // The clip width is levelPercent, computed in stopGame, so only that many pixels of the
      // marker show and it reads as a progress bar.
      Platform.setClip(paramgA6, markerX, markerY, markerWidth, getImageHeight(getSelectorImage()));
      drawImage(paramgA6, getMarkerImage(), getOriginX() + getRowHeight() / 2 - getImageWidth(getSelectorImage()) / 2 + 13, getOriginY() - getImageHeight(getSelectorImage()) / 2 + 3, 0);

      StateAccessors.resetClip(paramgA6);

      // Each action button is pushed down by its pressStates entry while held.
      drawImage(paramgA6, BitWriter.checkBits() > 0 ? itemIcon : null, getItemStartXs()[0], getLowerY() + getPressStates()[0], 0);

      drawImage(paramgA6, Platform.guardValue() > 0 ? checkImage : null, getItemStartXs()[1], getLowerY() + getPressStates()[1], 0);

      drawImage(paramgA6, BitWriter.checkBits() >= 0 ? slotIcon : null, getItemStartXs()[2], getLowerY() + getPressStates()[2], 0);

      // The same highlight over the middle button is drawn unflipped on the player side and with
      // transform 1 on the other side.
      if (isPlayerSide()) {
        drawImageRegion(paramgA6, getHighlightImage(), 0, 0, 17, 17, 0, getItemStartXs()[1], getLowerY() + getPressStates()[1], 0);
      } else {
        drawImageRegion(paramgA6, getHighlightImage(), 0, 0, 17, 17, 1, getItemStartXs()[1], getLowerY() + getPressStates()[1], 0);
      }

      if (getSelectedItem(this) != null) {
        // The preview is clipped to the upper half of the panel, inset 30 px on each side.
        Platform.setClip(paramgA6, getOriginX() + 30, getOriginY() + 13, getRowHeight() - 60, getPanelHeight() / 2);

        Document localDocument = getSelectedItem(this);
        int k = AppContext.getFlagState() >= 0 ? previewX : 0;
        int i = BitWriter.checkBits() >= 0 ? previewY : 0;
        // The preview cycles through the item's bonuses array one entry per paint, wrapping to 0
        // past the end: with 3 entries the index runs 0, 1, 2, 0.
        localDocument.index = (getItemLevel(localDocument) + 1);
        if (getItemLevel(localDocument) > getItemBonuses(localDocument).length - 1) {
          localDocument.index = 0;
        }
        byte kind = ErrorLog.checkState() <= 0 ? localDocument.subKind : 0;
        if (kind == 0) {
          // Kind 0 draws through the image held in the item's resource slot; any other kind draws
          // the item's animation if it has one.
          if (Painter.getResourceSlots()[BitWriter.getSlotIndex(BitWriter.getImageOf(localDocument))] != null) {
            if (BitWriter.getImageOf(Painter.getResourceSlots()[BitWriter.getSlotIndex(BitWriter.getImageOf(localDocument))]) != null) {
              StateAccessors.drawItemFrame(BitWriter.getImageOf(Painter.getResourceSlots()[BitWriter.getSlotIndex(BitWriter.getImageOf(localDocument))]), paramgA6, getItemBonuses(localDocument)[getItemLevel(localDocument)], k, i, 0, 0);
            }
            else
            {
              // timestamp holds the earliest time the next request may be sent, so the request is
              // repeated only after it has passed.
              long nextRequest = ListUtil.guardState() < 0 ? localDocument.timestamp : 0L;
              // Ask for the missing resource again at most every 1.5 s.
              if (nextRequest - Platform.currentTime() < 0L) {
                localDocument.timestamp = (Platform.currentTime() + 1500L);
                ListUtil.requeue(BitWriter.getImageOf(localDocument));
              }
            }
          }
        }
        else if (Painter.getAnimation(localDocument) != null)
        {
          Painter.drawAnimation(Painter.getAnimation(localDocument), paramgA6, k, i, 1, getItemBonuses(localDocument)[getItemLevel(localDocument)], true);
        }

        StateAccessors.resetClip(paramgA6);

        BitmapFont localNtF = AppContext.getFont();
        String str1;
        // The title is the item name, preceded by a count prefix only when the count is above
        // zero.
        if (ListUtil.countOf(getSelectedItem(this)) > 0) {
          str1 = StateAccessors.encodeText(Painter.appendString(AppContext.appendInt(new StringBuffer(ListUtil.decode(getPackedData(), 238, 3, 3229)), ListUtil.countOf(getSelectedItem(this))), AppContext.decode(getPackedData(), 241, 1, 3001)));
        } else {
          str1 = BitWriter.getBlank();
        }
        StringBuffer title = new StringBuffer(ErrorLog.valueOfString(str1));
        Document named = getSelectedItem(this);
        String itemName = BitWriter.checkBits() > 0 ? named.name : null;
        String text = StateAccessors.encodeText(Painter.appendString(title, itemName));
        int left = getOriginX();
        Painter.drawAlignedText(localNtF, paramgA6, text, getRowHeight() / 2 + left, getOriginY() + 15, 2);

        BitmapFont labelFont = AppContext.getLabelFont();
        StringBuffer label = new StringBuffer(StringUtil.decode(getPackedData(), 242, 3, 476));
        Document levelled = getSelectedItem(this);
        int itemLevel = ListUtil.guardState() <= 0 ? levelled.level : 0;
        Painter.drawAlignedText(labelFont, paramgA6, StateAccessors.encodeText(AppContext.appendInt(label, itemLevel)), getOriginX() + 30, BitWriter.getBaseY() - 2, 0);

        drawImage(paramgA6, ListUtil.guardState() <= 0 ? frameImage : null, getOriginX() + 36, BitWriter.getBaseY() + 10, 0);

        int barX = getOriginX() + 36;
        int barBottom = ErrorLog.checkState() <= 0 ? this.barWidth : 0;
        // A 7 px wide clip from barWidth - fillPercent down to barWidth makes the bar fill upward:
        // fillPercent 35 shows the bottom 35 px of the overlay.
        Platform.setClip(paramgA6, barX, barBottom - getFillPercent(this), 7, getFillPercent(this));
        drawImage(paramgA6, getBarOverlayImage(), getOriginX() + 36, BitWriter.getBaseY() + 10, 0);

        StateAccessors.resetClip(paramgA6);

        // The sprite id must lie between 0 and 6 to index the seven tile images; any exception
        // here ends the frame through the catch below.
        drawImage(paramgA6, getTileImages()[BitWriter.getSpriteId(getSelectedItem(this))], getOriginX() + 39 - 5 + 14, BitWriter.getBaseY() + 12, 0);
      }

      Platform.setClip(paramgA6, Platform.getCellSize(), BitWriter.getBaseY(), ErrorLog.getSlotWidth() + 5, AppContext.getTopOffset() + 8);
      if (getSelectedItem(this) != null) {
        drawImage(paramgA6, ListUtil.guardState() <= 0 ? overlayImage : null, Platform.getCellSize(), BitWriter.getBaseY(), 0);
      }

      StateAccessors.resetClip(paramgA6);

      // The dialog text is drawn shifted by the current scroll offset inside this clip, and only
      // when the selected item has a dialog with an image.
      Platform.setClip(paramgA6, Platform.getCellSize(), BitWriter.getBaseY() + 1, ErrorLog.getSlotWidth(), AppContext.getTopOffset() + 5);
      if ((getSelectedItem(this) != null) && (StateAccessors.getDialog(getSelectedItem(this)) != null) && (StateAccessors.getDialogImage(StateAccessors.getDialog(getSelectedItem(this))) != null))
      {
        MessageDialog2 localJyc = StateAccessors.getDialog(getSelectedItem(this));
        int i1 = getScrollY();
        if (ErrorLog.checkState() <= 0) localJyc.draw(paramgA6, i1);
      }

      StateAccessors.resetClip(paramgA6);
      // On the player side arrows always appear when another page exists; on the other side only
      // when the local list holds more than five items.
      if (!isPlayerSide() && Painter.vectorSize(ErrorLog.getLocalList()) > 5 || isPlayerSide()) {
        if (getPageNumber(this) > 1) {
          // Arrows shift down by their animCounters entry, 1 while pressed.
          drawImage(paramgA6, BitWriter.checkBits() >= 0 ? leftArrowImage : null, getButtonPositions()[0][0], getButtonPositions()[0][1] + getAnimCounters(this)[0], 0);
        }
        if (getPageNumber(this) < getPageCount(this)) {
          drawImage(paramgA6, AppContext.getFlagState() > 0 ? rightArrowImage : null, getButtonPositions()[2][0], getButtonPositions()[2][1] + getAnimCounters(this)[1], 0);
        }
      }

      for (int i17 = 0; i17 < getOffsetTable().length; i17++) {
        int j;
        int k;
        int m;
        // The selected slot is raised 10 px plus the bobbing animFrame and gets a coin drawn
        // beneath it; m = 1 picks the second empty-slot frame for a selected empty slot.
        if (i17 == getSelectedSlot(this)) {
          j = getAnimFrame(this);
          drawImage(paramgA6, getCoinImage(), getSlotPositions()[i17][0] + 10, getSlotPositions()[i17][1] + getAnimFrame(this) + 29 - 10, 0);
          k = -10;
          m = 1;
        }
        else {
          m = 0;
          k = 0;
          j = 0;
        }
        // The item is looked up in the list of the active side by the index stored for this slot.
        Document localDocument = StateAccessors.getItemAt(ErrorLog.getLocalList(), getOffsetTable()[i17]);
        if (isPlayerSide()) localDocument = StateAccessors.getItemAt(Platform.getItemList(), getOffsetTable()[i17]);
        if (localDocument != null)
        {
          BitWriter.drawSprite(getSlotSprites(), BitWriter.getSpriteId(localDocument), getSlotPositions()[i17][0], getSlotPositions()[i17][1] + j + k, 0, 0, paramgA6);

          int n = BitWriter.checkBits() > 0 ? localDocument.spriteIndex : 0;
          Painter.drawAlignedText2(paramgA6, n, getSlotPositions()[i17][0] + 14, getSlotPositions()[i17][1] + 14 + j + k, 0, ListUtil.defaultFlag());

          int i1 = getSlotPositions()[i17][0];
          int i2 = getSlotPositions()[i17][1] + j + k;
          if (ErrorLog.checkState() <= 0) localDocument.draw(paramgA6, i1, i2);

          // Items with a count of zero get the lock image over their slot.
          if (ListUtil.countOf(localDocument) == 0) {
            drawImage(paramgA6, ErrorLog.checkState() < 0 ? lockImage : null, getSlotPositions()[i17][0], getSlotPositions()[i17][1] + j + k, 0);
          }
          if (i17 == getSelectedSlot(this)) {
            // Sprite frame 7 marks the selected slot and frame 8 marks items of type 1; both are
            // drawn after the item so they sit on top.
            BitWriter.drawSprite(getSlotSprites(), 7, getSlotPositions()[i17][0], getSlotPositions()[i17][1] + j + k, 0, 0, paramgA6);
          }
          if (Painter.getType(localDocument) == 1) {
            BitWriter.drawSprite(getSlotSprites(), 8, getSlotPositions()[i17][0], getSlotPositions()[i17][1] + j + k, 0, 0, paramgA6);
          }
        }
        else {
          // Empty slots use the 30×30 sheet one pixel up and left, so it surrounds the 28×28 slot
          // area.
          BitWriter.drawSprite(Painter.guardFlag() < 0 ? emptySlotSprites : null, m, getSlotPositions()[i17][0] - 1, getSlotPositions()[i17][1] - 1 + j + k, 0, 0, paramgA6);
        }
      }
      return;
    }
    catch (Exception localException)
    {
      // Any exception while painting is logged with its text and the rest of the frame is skipped.
      Painter.printLine(Painter.getOutStream(), StateAccessors.encodeText(Painter.appendString(new StringBuffer(ListUtil.decode(getPackedData(), 245, 21, 1463)), BitWriter.errorText(localException))));
    }
  }

  @Override
  public final void startGame()
  {
    // The paused flag is set before the superclass start runs.
    GameEngine.paused = true;
    super.startGame();
  }

  @Override
  public final void stopGame()
  {
    try
    {
      // scrollTarget follows the top offset plus 4, capped at 80: an offset of 70 gives 74, an
      // offset of 78 gives 82 and is cut to 80.
      if (AppContext.getTopOffset() < 80) {
        int target;
        scrollTarget = target = AppContext.getTopOffset() + 4;
        if (target > 80) {
          scrollTarget = 80;
        }
      }

      // The selected item is re-read from the active list each call, so a page or side change is
      // reflected here before the next paint.
      this.selectedItem = StateAccessors.getItemAt(ErrorLog.getLocalList(), getOffsetTable()[getSelectedSlot(this)]);
      if (isPlayerSide()) this.selectedItem = StateAccessors.getItemAt(Platform.getItemList(), getOffsetTable()[getSelectedSlot(this)]);
      Platform.setTarget(AppContext.getMainScreen());
      // In each 10-count cycle, counts 0, 2 and 4 lower animFrame by one (to -3) and counts 6 to 9
      // reset it, so the selected slot bobs up to 3 px.
      if (Painter.getFrameCounter() % 10 < 6) {
        if (Painter.getFrameCounter() % 2 == 0) this.animFrame = (getAnimFrame(this) - 1);
      }
      else {
        this.animFrame = 0;
      }
      if (getSelectedItem(this) != null) {
        // Integer maths: count 3, maximum 4 and overlay height 70 give 300 / 4 = 75, then 75 * 70
        // / 100 = 52 px of fill. A maximum of 0 throws and is caught below.
        this.fillPercent = (StateAccessors.getItemCount(getSelectedItem(this)) * 100 / AppContext.getMaxValue(getSelectedItem(this)) * getImageHeight(getBarOverlayImage()) / 100);
        int index = ErrorLog.checkState() <= 0 ? selectedIndex : 0;
        // Marker width scales selectedIndex against the item list size: index 5 of 20 with an 80
        // px marker gives 25 * 80 / 100 = 20 px.
        this.levelPercent = (index * 100 / Painter.vectorSize(Platform.getItemList()) * getImageWidth(getMarkerImage()) / 100);
      }
    } catch (Exception localException) {
      Painter.printLine(Painter.getOutStream(), StateAccessors.encodeText(Painter.appendString(new StringBuffer(BitWriter.decode(getPackedData(), 266, 19, 1147)), BitWriter.errorText(localException))));
    }
  }

  @Override
  public final void handleInput() {
    // Nothing is handled while the platform reports busy, including the key flags below, which
    // stay set until a later call.
    if (Painter.isBusy()) return;
    if (BitWriter.isReady() && !Painter.isNull(Painter.getPointer()) && !ListUtil.isHit(BitWriter.getTouchY()))
    {
      if (StateAccessors.isMouseDown())
      {
        for (int i = 0; i < 5; i++) {
          // Each slot's hit box is 30×30 from its corner, slightly larger than the 28 px sprite,
          // and a tap on the already selected slot does nothing.
          if (ListUtil.hitTest(getSlotPositions()[i][0], getSlotPositions()[i][1], 30, 30)
              && StateAccessors.isMouseDown() && Painter.isTapValid() && i != getSelectedSlot(this)) {
            this.selectedSlot = i;
            scrollTarget = 0;
          }
        }
        // Arrow hit boxes are 20×20 starting 5 px up and left of the image; a press sets the
        // counter that lowers the arrow, and a valid tap turns the page and releases it.
        if (ListUtil.hitTest(getButtonPositions()[0][0] - 5, getButtonPositions()[0][1] - 5, 20, 20)) {
          if (AppContext.wasClicked()) getAnimCounters(this)[0] = 1;
          if (StateAccessors.isMouseDown() && Painter.isTapValid()) {
            setPageDelta(this, 0);
            getAnimCounters(this)[0] = 0;
          }
        }
        if (ListUtil.hitTest(getButtonPositions()[2][0] - 5, getButtonPositions()[2][1] - 5, 20, 20)) {
          if (AppContext.wasClicked()) getAnimCounters(this)[1] = 1;
          if (StateAccessors.isMouseDown() && Painter.isTapValid()) {
            setPageDelta(this, 1);
            getAnimCounters(this)[1] = 0;
          }
        }
        // Action buttons follow the same press and tap pattern as the arrows, with button m
        // running handleAction action m.
        for (int m = 0; m < getItemStartXs().length; m++) {
          if (ListUtil.hitTest(getItemStartXs()[m] - 5, getLowerY() - 5, 20, 20)) {
            if (AppContext.wasClicked()) getPressStates()[m] = 1;
            if (StateAccessors.isMouseDown() && Painter.isTapValid()) {
              handleAction(this, m);
              getPressStates()[m] = 0;
            }
          }
        }
      }
      else
      {
        // With the pointer up, every button and arrow returns to its unpressed position.
        getPressStates()[0] = 0;
        getPressStates()[1] = 0;
        getPressStates()[2] = 0;
        getAnimCounters(this)[0] = 0;
        getAnimCounters(this)[1] = 0;
      }

      // Dragging inside the text area scrolls it: the first touch records the Painter.getTick()
      // value, and each later call adds the difference since the last one. Example: start 100, now
      // 88 gives a delta of 12, moving the text 12 px.
      if (ListUtil.hitTest(Platform.getCellSize(), 0, ErrorLog.getSlotWidth(), BitWriter.getBaseY() + AppContext.getTopOffset())) {
        if (ErrorLog.isTouchActive()) {
          if (getTouchStartY(this) == 0) this.touchStartY = Painter.getTick();
          this.dragDelta = (getTouchStartY(this) - Painter.getTick());
          if (getDragDelta(this) != 0) {
            scrollOffset = (getScrollY() + getDragDelta(this));
            this.touchStartY = Painter.getTick();
          }
          // The same limits as adjustScroll apply: not below 0 and not past the size of the
          // selected item's dialog.
          if (getScrollY() < 0) scrollOffset = 0;
          if (getScrollY() > ListUtil.sizeOf(StateAccessors.getDialog(getSelectedItem(this)))) scrollOffset = ListUtil.sizeOf(StateAccessors.getDialog(getSelectedItem(this)));
        }
        else {
          this.touchStartY = 0;
          this.touchStartY = 0;
        }
      }
    }
    // Keys 8 and 2 scroll the text down and up, 4 and 6 select the previous and next slot, 12
    // switches side and 5 runs action 1; each flag is cleared so one press acts once.
    if (Platform.getKeyStates()[8]) {
      Platform.getKeyStates()[8] = false;
      adjustScroll(this, 1);
    }
    if (Platform.getKeyStates()[2]) {
      Platform.getKeyStates()[2] = false;
      adjustScroll(this, -1);
    }
    if (Platform.getKeyStates()[4]) {
      Platform.getKeyStates()[4] = false;
      moveSelection(this, 1);
    }
    if (Platform.getKeyStates()[6]) {
      Platform.getKeyStates()[6] = false;
      moveSelection(this, 0);
    }
    if (Platform.getKeyStates()[12]) {
      Platform.getKeyStates()[12] = false;
      handleAction(this, 0);
    }
    if (Platform.getKeyStates()[5]) {
      Platform.getKeyStates()[5] = false;
      handleAction(this, 1);
    }
    // The flag for key 13 is not cleared here, so action 2 runs on every call while it stays set.
    if (Platform.getKeyStates()[13]) handleAction(this, 2);
    AppContext.update();
  }
}
