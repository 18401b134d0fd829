/*
 * Runs a horizontal strip of selectable cells that slides up from the bottom of the screen,
 * scrolls by keys, drags and flings, and slides back down to either select a cell's element or
 * close. startLevel builds the strip and places every cell below the screen. update turns key and
 * pointer input into a selection step, a scroll target or a close request. advance runs once per
 * tick to ease the scroll, animate the slides and count down to a selection, and paint draws the
 * cells at the current offset. Cell heights, scroll target and displayed offset are static, so
 * every board shares them; fields are read back through small static getters that yield the field
 * only when an outside check passes, else 0, false or null.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.AppContext;
import main.BitWriter;
import main.GameScreen;
import main.StateAccessors;

public final class GameBoard {
   /**
    * Elements shown as cells, in display order; set by startLevel only when the map is non-empty.
    */
   private BoundedVector mapData;
   /**
    * Sub-step remainder of the easing in advance, kept in 0..15 by masking so fractions carry
    * between ticks.
    */
   private int cellSize;
   /**
    * Cell height in pixels, 60 after startLevel; used for the hit test, vertical label centring
    * and placement.
    */
   private int resetTime;
   /**
    * One flag per cell, all false after startLevel; advance reads the selected cell's flag to
    * choose between a slide-out and an immediate selection.
    */
   private boolean[] visited;
   /**
    * Current y of each cell; starts at screen height and moves during the slide animations.
    */
   private static int[] cellYs;
   /**
    * Displayed horizontal offset, eased toward scrollPos; unlike scrollPos it may pass below 0 or
    * above lastTick while dragging.
    */
   private static int topIndex;
   /**
    * Set to 50 by startLevel and halved on each advance.
    */
   private static int pauseTicks;
   private static final short[] encodedData = new short[]{
   1615, 1549, 1537, 1545, 1550, 1577, 1549, 1537, 1543, 1541, 1615, 1549, 1561, 1588, 1541, 1560, 1556, 1557, 1554, 1541, 1618, 1540, 1538, 1556, 1581, 1541, 1550, 1557, 1617, 1614, 1552, 1550, 1543,
   884, 822, 826, 818, 821, 786, 822, 826, 828, 830, 884, 822, 802, 783, 830, 803, 815, 814, 809, 830, 873, 831, 825, 815, 790, 830, 821, 814, 873, 885, 811, 821, 828
};
   /**
    * Scroll target, clamped to 0..lastTick by each writer.
    */
   private static int scrollPos;
   /**
    * Cell width in pixels, 60 after startLevel; selection centring, label x and the
    * pointer-to-cell division all use it.
    */
   private int countdown;
   /**
    * Largest scroll offset: strip width minus screen width, or 0 when the strip fits. With 8 cells
    * on a 240 pixel screen it is 480 - 240 = 240.
    */
   private static int lastTick;
   /**
    * Width of the board rectangle for pointer hit tests: strip width minus 1, capped at screen
    * width minus 2.
    */
   private int maxScroll;
   /**
    * Set when a countdown ends on an unvisited cell, so the end of the slide-out selects that
    * cell.
    */
   private boolean finished;
   /**
    * Pointer value when the current press began, or -1000 once that press has produced a
    * selection, so a long press or tap fires once.
    */
   private int resultCode;
   /**
    * Marks a close request: when the slide-out ends, listeners are cleared and no element is
    * selected.
    */
   private boolean pendingReset;
   /**
    * The last three pointer values, newest first, used for drag deltas and fling speed.
    */
   private int[] lastValues = new int[3];
   /**
    * True while a press that began inside the board is being tracked.
    */
   private boolean collided;
   /**
    * Gap between scrollPos and topIndex times 4, added to the easing accumulator each tick.
    */
   private int velocity;
   /**
    * Ticks left before a pending selection is applied; keys set 2, a tap sets 10, a held press
    * sets 1.
    */
   private int phase;
   /**
    * Set when a press lands while a fling is running, so that press only stops the fling and
    * selects nothing.
    */
   private boolean reversed;
   /**
    * Fling speed times 100; advance adds a hundredth of it to scrollPos each tick and decays it.
    */
   private int bonusScore;
   /**
    * Ticks the current press has lasted; above 5 a still press counts as a long press.
    */
   private int bonusCounter;
   public boolean active;
   public int originX;
   public int originY;
   public int moveStep;
   public int animPhase;
   /**
    * Set by loadMap; while true, update never starts a close or reset and only handles the
    * pointer.
    */
   private boolean mapLoaded;
   private static Image highlightImage;
   /**
    * Requests the slide-out: advance moves cells down instead of up while it is set.
    */
   private boolean needsRedraw;
   private static Image cellImage;
   private HudElement leftSprite;
   /**
    * Sprite whose tap requests a close in update; placed 71 pixels from the right edge near the
    * bottom.
    */
   private HudElement rightSprite;

   static {
      Constants.ensureLicenseValid(47);
      // Decodes two 33-entry regions of encodedData and passes each result to loadImage, keeping
      // the plain and the highlighted cell image.
      if (GameAccessor.getDisplayMode() <= 0) {
         cellImage = loadImage(GameAccessor.decodeRegion(getEncodedData(), 0, 33, 1632));
         highlightImage = loadImage(AppContext.decodeRegion(getEncodedData(), 33, 33, 859));
      }
   }

   public GameBoard() {
      this.leftSprite = new HudElement(GameAccessor.getDefaultIcon(), 0);
      this.rightSprite = new HudElement(BitWriter.getScreenImage(), BitWriter.getScreenWidth() - 71, GameAccessor.getScreenHeight() - ListUtil.getItemGap() + 1);
   }

   /**
    * Handles one round of input, only while the level is not both unlocked and flagged, ListUtil
    * reports ready and no slide is running. Keys change moveStep or phase or request a close; then
    * pointer state either drives a drag, tap or fling and returns early, or, when none of the
    * branch conditions hold and nothing slides, closes the board.
    */
   public final void update() {
      if ((!BitWriter.isLevelUnlocked(AppContext.getCurrentLevel()) || !StateAccessors.isFlagSet(AppContext.getCurrentLevel()))
            && ListUtil.isReady(this) && !isAnimating(this)) {
         boolean moveUpOrDown;
         // Keys 2 and 4 step left, 8 and 6 step right, 5 and 12 start a short countdown to
         // selection, and anything else may request a close.
         if (!Constants.getKeyFlags()[2] && !Constants.getKeyFlags()[4]) {
            if (!Constants.getKeyFlags()[8] && !Constants.getKeyFlags()[6]) {
               // Two ticks before advance applies the selection.
               if (Constants.getKeyFlags()[5]) {
                  this.phase = 2;
                  moveUpOrDown = false;
               } else if (Constants.getKeyFlags()[12] && !AppContext.isLevelLocked(AppContext.getCurrentLevel())) {
                  if (isAnimating(this)) {
                     return;
                  }

                  HudElement sprite;
                  if (BitWriter.getBitCount() > 0) {
                     sprite = this.leftSprite;
                  } else {
                     sprite = null;
                  }

                  // The countdown starts only when getPressState reports no press on the sprite,
                  // which is null when BitWriter.getBitCount() is not positive.
                  if (AppContext.getPressState(sprite) <= 0) {
                     this.phase = 2;
                  }

                  AppContext.resetSelection();
                  moveUpOrDown = false;
               } else {
                  // A close needs an unlocked level and no loaded map, plus key 13 or a tap on
                  // rightSprite; otherwise the block is left with nothing changed.
                  closeCheck: {
                     if (!AppContext.isLevelLocked(AppContext.getCurrentLevel()) && !isMapLoaded(this)) {
                        if (!Constants.getKeyFlags()[13]) {
                           HudElement sprite;
                           if (AppContext.getGateLevel() > 0) {
                              sprite = this.rightSprite;
                           } else {
                              sprite = null;
                           }

                           if (!ListUtil.isTapped(sprite)) {
                              break closeCheck;
                           }
                        }

                        if (isAnimating(this)) {
                           return;
                        }

                        // needsRedraw starts the slide-out; pendingReset makes its end clear
                        // listeners instead of selecting.
                        if (!isPendingReset(this)) {
                           this.pendingReset = true;
                        }

                        this.needsRedraw = true;
                        AppContext.resetSelection();
                     }
                  }

                  moveUpOrDown = false;
               }
            } else {
               // Step right; past the last cell the selection wraps to the first.
               this.moveStep = GameAccessor.getSelectedIndex(this) + 1;
               if (GameAccessor.getSelectedIndex(this) > GameAccessor.vectorSize(getMapData(this)) - 1) {
                  this.moveStep = 0;
                  moveUpOrDown = true;
               } else {
                  moveUpOrDown = true;
               }
            }
         } else {
            // Step left; below the first cell the selection wraps to the last.
            this.moveStep = GameAccessor.getSelectedIndex(this) - 1;
            if (GameAccessor.getSelectedIndex(this) < 0) {
               this.moveStep = GameAccessor.vectorSize(getMapData(this)) - 1;
               moveUpOrDown = true;
            } else {
               moveUpOrDown = true;
            }
         }

         if (moveUpOrDown) {
            int target;
            // Centre the selected cell: index * width + width - half the screen. With index 3,
            // width 60 and a 240 pixel screen the target is 180 + 60 - 120 = 120, then clamped to
            // 0..lastTick.
            scrollPos = target = GameAccessor.getSelectedIndex(this) * getCountdown(this) + getCountdown(this)
                  - BitWriter.getScreenWidth() / 2;
            if (target > getLastTick()) {
               scrollPos = getLastTick();
            }

            if (getScrollPos() < 0) {
               scrollPos = 0;
            }

            // At either end the displayed offset jumps straight to the target instead of easing,
            // so wrapping from last to first does not sweep across the whole strip.
            if (GameAccessor.getSelectedIndex(this) == GameAccessor.vectorSize(getMapData(this)) - 1
                  || GameAccessor.getSelectedIndex(this) == 0) {
               topIndex = getScrollPos();
            }
         }

         boolean isConnectionActive;
         // Only a pending packet whose bytes match at the checked position clears the flag; that
         // packet is removed and update takes the pointer branch, returning before any reset.
         if (BitWriter.getPendingPacket(GameAccessor.getActiveCanvas()) != null
               && GameAccessor.isPacketReady(BitWriter.getPendingPacket(GameAccessor.getActiveCanvas()))) {
            if (!ListUtil.matchesAt(BitWriter.getPacketBytes(BitWriter.getPendingPacket(GameAccessor.getActiveCanvas())),
                  0, GameAccessor.disconnectConnection(BitWriter.getPendingPacket(GameAccessor.getActiveCanvas())) + 2,
                  ListUtil.getLength(BitWriter.getPendingPacket(GameAccessor.getActiveCanvas())))) {
               isConnectionActive = true;
            } else {
               BitWriter.removeConnection(BitWriter.getPendingPacket(GameAccessor.getActiveCanvas()));
               isConnectionActive = false;
            }
         } else {
            isConnectionActive = true;
         }

         // Any of these sends control to pointer handling and an early return; if none holds and
         // nothing slides, the block at the end closes the board.
         if (isMapLoaded(this) || !GameAccessor.getSoundFlag() || ErrorLog.isWithin(BitWriter.getBoardX(this),
               ErrorLog.getThreshold(this), getMaxScroll(this), getResetTime(this)) || isCollided(this)
               || AppContext.isLevelLocked(AppContext.getCurrentLevel()) || !isConnectionActive) {
            touchCheck: {
               if (AppContext.isTouchActive()) {
                  // A press that begins inside the board rectangle, built from
                  // BitWriter.getBoardX, ErrorLog.getThreshold, maxScroll and resetTime, starts
                  // tracking.
                  if (!isCollided(this) && ErrorLog.isWithin(BitWriter.getBoardX(this),
                        ErrorLog.getThreshold(this), getMaxScroll(this), getResetTime(this))) {
                     // a new drag starts: seed the whole pointer history
                     for (int i = 0; i < getLastValues(this).length; ++i) {
                        getLastValues(this)[i] = Constants.getGuardTick();
                     }

                     this.resultCode = Constants.getGuardTick();
                     this.collided = true;
                     this.reversed = getBonusScore(this) != 0;
                     this.bonusScore = 0;
                     break touchCheck;
                  }

                  if (isCollided(this)) {
                     this.bonusCounter = getBonusCounter(this) + 1;
                     // Long press: more than 5 ticks without the pointer leaving its start picks
                     // the cell under it. With scrollPos 120, pointer 100 and board x 0 that is
                     // (120 + 100 - 0) / 60 = cell 3.
                     if (getBonusCounter(this) > 5 && getResultCode(this) == Constants.getGuardTick() && !isReversed(this)) {
                        this.resultCode = -1000;
                        this.moveStep = (getScrollPos() + Constants.getGuardTick() - BitWriter.getBoardX(this))
                              / getCountdown(this);
                     }

                     int delta;
                     // Any movement since the last sample drops the selection to -1.
                     if ((delta = Constants.getGuardTick() - getLastValues(this)[0]) != 0
                           && GameAccessor.getSelectedIndex(this) != -1) {
                        this.moveStep = -1;
                     }

                     // Shift the history so index 0 can take the newest value.
                     for (int i = getLastValues(this).length - 1; i > 0; --i) {
                        int[] values;
                        (values = getLastValues(this))[i] = values[i - 1];
                     }

                     getLastValues(this)[0] = Constants.getGuardTick();
                     int newScroll;
                     // The target follows the finger and is clamped; the displayed offset follows
                     // without a clamp.
                     scrollPos = newScroll = getScrollPos() - delta;
                     if (newScroll < 0) {
                        scrollPos = 0;
                     }

                     if (getScrollPos() > getLastTick()) {
                        scrollPos = getLastTick();
                     }

                     // dragging past either end moves at half speed
                     int step;
                     if (getTopIndex() >= 0) {
                        step = delta;
                        if (getTopIndex() > getLastTick()) {
                           step = delta / 2;
                        }
                     } else {
                        step = delta / 2;
                     }

                     topIndex = getTopIndex() - step;
                  }
               }
            }

            // End of a tracked press: a tap, a held selection, or a fling or snap-back.
            if (GameAccessor.getSoundFlag() && isCollided(this)) {
               int tick = Constants.getGuardTick();
               int firstValue = getLastValues(this)[0];
               GameScreen.canInput = false;
               // Tap: moved under 20 since the last sample and since the press began. The scroll
               // freezes at the displayed offset, the cell under the pointer is chosen and
               // selection follows in 10 ticks.
               if (ErrorLog.absValue(tick - firstValue) < 20
                     && ErrorLog.absValue(Constants.getGuardTick() - getResultCode(this)) < 20
                     && !isReversed(this)) {
                  this.bonusScore = 0;
                  scrollPos = getTopIndex();
                  this.resultCode = -1000;
                  this.moveStep = (getScrollPos() + Constants.getGuardTick() - BitWriter.getBoardX(this))
                        / getCountdown(this);
                  this.bonusCounter = 0;
                  this.phase = 10;
               } else if (GameAccessor.getSelectedIndex(this) != -1 && getBonusCounter(this) > 5) {
                  this.bonusCounter = 0;
                  this.phase = 1;
               } else if (GameAccessor.getSelectedIndex(this) == -1 && !isReversed(this)) {
                  // Released past an end: snap the target back to that end and let advance ease
                  // there.
                  if (getTopIndex() < 0) {
                     scrollPos = 0;
                  } else if (getTopIndex() > getLastTick()) {
                     scrollPos = getLastTick();
                  } else {
                     int speed;
                     int clamped;
                     // The sum telescopes to the current value minus the oldest sample. A move of
                     // more than 10 either way flings with bonusScore -1000 or 1000, opposite in
                     // sign to the movement; smaller moves give 0, so no fling.
                     if ((speed = Constants.getGuardTick() - getLastValues(this)[0]
                           + (getLastValues(this)[0] - getLastValues(this)[1])
                           + (getLastValues(this)[1] - getLastValues(this)[2])) > 10) {
                        clamped = 10;
                     } else if (speed < -10) {
                        clamped = -10;
                     } else {
                        clamped = 0;
                     }

                     this.bonusScore = -clamped * 100;
                  }
               }

               this.collided = false;
               this.bonusCounter = 0;
               GameScreen.canInput = false;
            }

            // Pending input and events are discarded before returning, so every update that enters
            // this branch ends here.
            AppContext.clearPendingInput();
            AppContext.flushEvents();
            return;
         }

         // Close without selecting: clears press state, resets the guard and requests a slide-out
         // whose end clears listeners.
         if (!isAnimating(this)) {
            this.resultCode = 0;
            this.bonusCounter = 0;
            this.collided = false;
            Constants.resetGuard();
            this.needsRedraw = true;
            this.pendingReset = true;
            AppContext.resetSelection();
         }
      }
   }

   /**
    * Marks the board as holding a loaded map, which keeps update from closing it; mapData is not
    * changed here.
    */
   public final void loadMap(BoundedVector map) {
      GameAccessor.equalObjects(this, map);
      this.mapLoaded = true;
   }

   /**
    * Sets the origin, then reassigns originY from ErrorLog.getThreshold minus 2 for as long as the
    * threshold plus the cell height reaches past the screen bottom.
    */
   public final void loadMapAt(BoundedVector map, int originX, int originY) {
      GameAccessor.equalObjects(this, map);
      this.originX = originX;
      this.originY = originY;
      while (ErrorLog.getThreshold(this) + getResetTime(this) > GameAccessor.getScreenHeight()) {
         this.originY = ErrorLog.getThreshold(this) - 2;
      }
   }

   /**
    * Draws nothing unless the level is not both unlocked and flagged. The canvas is returned to
    * its origin and shifted left by the displayed offset, so cell positions are computed in strip
    * coordinates.
    */
   public final void paint(CanvasHelper g) {
      if (!BitWriter.isLevelUnlocked(AppContext.getCurrentLevel()) || !StateAccessors.isFlagSet(AppContext.getCurrentLevel())) {
         BitWriter.translateCanvas(g, -ListUtil.getCanvasOriginX(g), -ListUtil.getCanvasOriginY(g));
         BitWriter.translateCanvas(g, -getTopIndex(), 0);

         for (int i = 0; i < GameAccessor.vectorSize(getMapData(this)); ++i) {
            // The selected cell gets the highlight image and the selected font; the rest use the
            // plain image and the default font.
            if (i == GameAccessor.getSelectedIndex(this)) {
               drawCellImage(g, GameAccessor.getDisplayMode() < 0 ? highlightImage : null,
                     BitWriter.getBoardX(this) + getCountdown(this) * i + 1, getCellYs()[i] + 1, 0);
            } else {
               drawCellImage(g, AppContext.getGateLevel() > 0 ? cellImage : null,
                     BitWriter.getBoardX(this) + getCountdown(this) * i + 1, getCellYs()[i] + 1, 0);
            }

            HudElement element = (HudElement)ListUtil.getAt(getMapData(this), i);
            String[] lines;
            if (BitWriter.getBitCount() > 0) {
               lines = element.labels;
            } else {
               lines = null;
            }

            // Without label lines, the element's single label is drawn instead.
            if (lines == null) {
               lines = new String[]{Constants.getElementLabel((HudElement)ListUtil.getAt(getMapData(this), i))};
            }

            // Centre the lines, 14 pixels each, in the cell: with height 60 and 3 lines the first
            // line is (60 - 42) / 2 + 1 = 10 below the cell top.
            int textY = getCellYs()[i] + (getResetTime(this) - lines.length * 14) / 2 + 1;

            for (int line = 0; line < lines.length; ++line) {
               if (i == GameAccessor.getSelectedIndex(this)) {
                  GameAccessor.drawFontText(ListUtil.getSelectedFont(), g, lines[line], BitWriter.getBoardX(this) + getCountdown(this) * i + getCountdown(this) / 2, textY + line * 14, 2);
               } else {
                  GameAccessor.drawFontText(AppContext.getDefaultFont(), g, lines[line], BitWriter.getBoardX(this) + getCountdown(this) * i + getCountdown(this) / 2, textY + line * 14, 2);
               }
            }
         }

         // Undo the translation so later drawing starts from the canvas origin.
         BitWriter.translateCanvas(g, -ListUtil.getCanvasOriginX(g), -ListUtil.getCanvasOriginY(g));
      }
   }

   /**
    * One animation tick: fling, easing, slide-in or slide-out, pause halving and the selection
    * countdown, in that order.
    */
   public final void advance() {
      // A fling moves the target a hundredth of bonusScore per tick and decays it by 9/10 with
      // truncation; from 1000 the steps are 10, 9, 8, 7, 6, 5, 5 and onward, stopping once below
      // 100 in size, about 81 pixels in all. The displayed offset only follows while the target
      // stays in range.
      if (getBonusScore(this) != 0 && !isCollided(this)) {
         int newScroll;
         scrollPos = newScroll = getScrollPos() + getBonusScore(this) / 100;
         if (newScroll < 0) {
            scrollPos = 0;
         } else if (getScrollPos() > getLastTick()) {
            scrollPos = getLastTick();
         } else {
            topIndex = getScrollPos();
         }

         this.bonusScore = getBonusScore(this) * 9 / 10;
         if (getBonusScore(this) < 100 && getBonusScore(this) > -100) {
            this.bonusScore = 0;
         }
      }

      // ease the scroll offset toward its target in 1/16 steps
      if (getTopIndex() != getScrollPos() && !isCollided(this)) {
         // A quarter of the gap per tick, carried in sixteenths: a gap of 30 adds 120, moves 7 and
         // keeps 8. Arithmetic shift and mask split negative sums the same way, so -120 moves -8
         // and keeps 8.
         this.velocity = getScrollPos() - getTopIndex() << 2;
         int accumulated = getCellSize(this);
         int currentVelocity;
         if (GameAccessor.getDisplayMode() <= 0) {
            currentVelocity = this.velocity;
         } else {
            currentVelocity = 0;
         }

         this.cellSize = accumulated + currentVelocity;
         topIndex = getTopIndex() + (getCellSize(this) >> 4);
         this.cellSize = getCellSize(this) & 15;
      }

      if (!isRedrawNeeded(this)) {
         // slide the cells up to the board line one after another
         this.animPhase = BitWriter.getRevealCount(this) + 1;

         for (int i = 0; i < getCellYs().length; ++i) {
            if (getCellYs()[i] > ErrorLog.getThreshold(this)) {
               // Each step halves the remaining distance, never less than 1: from 80 below the
               // line the cell moves 40, 20, 10, 5, 2, 1, 1, 1.
               int step = getCellYs()[i] - ErrorLog.getThreshold(this) >> 1;
               if (step <= 0) {
                  step = 1;
               }

               if (BitWriter.getRevealCount(this) > i) {
                  getCellYs()[i] -= step;
               }
            }
         }

         int[] ys = getCellYs();
         // The last cell rises last, so its arrival ends the slide-in.
         if (ys[ys.length - 1] <= ErrorLog.getThreshold(this)) {
            this.animPhase = 0;
         }
      } else {
         // slide the cells down off the screen
         this.animPhase = BitWriter.getRevealCount(this) + 1;

         for (int i = 0; i < getCellYs().length; ++i) {
            if (getCellYs()[i] < GameAccessor.getScreenHeight()) {
               // The added 2 keeps the falling step from shrinking to almost nothing near the
               // bottom edge.
               int step = (GameAccessor.getScreenHeight() - getCellYs()[i] >> 1) + 2;
               if (step <= 0) {
                  step = 1;
               }

               if (BitWriter.getRevealCount(this) > i) {
                  getCellYs()[i] += step;
               }
            }
         }

         int[] ys = getCellYs();
         // Slide-out done: the board goes inactive, then either the close request clears listeners
         // or a finished countdown selects the chosen element.
         if (ys[ys.length - 1] >= GameAccessor.getScreenHeight()) {
            this.animPhase = 0;
            this.needsRedraw = false;
            this.active = false;
            ListUtil.flushQueue();
            if (isPendingReset(this)) {
               GameAccessor.getActiveCanvas().listener = null;
               Overlay.current = null;
               if (ErrorLog.getCurrentEntry() != null && BitWriter.getPendingPacket(ErrorLog.getCurrentEntry()) != null) {
                  ErrorLog.getCurrentEntry().listener = null;
               }
            } else {
               boolean isFinished;
               // finished counts only when ErrorLog.getErrorLevel() is not positive.
               if (ErrorLog.getErrorLevel() <= 0) {
                  isFinished = this.finished;
               } else {
                  isFinished = false;
               }

               if (isFinished) {
                  GameAccessor.getActiveCanvas().listener = null;
                  if (ErrorLog.getCurrentEntry() != null && BitWriter.getPendingPacket(ErrorLog.getCurrentEntry()) != null) {
                     ErrorLog.getCurrentEntry().listener = null;
                  }

                  HudElement element;
                  if (GameAccessor.getSelectedIndex(this) >= 0
                        && (element = (HudElement)ListUtil.getAt(getMapData(this), GameAccessor.getSelectedIndex(this))) != null) {
                     AppContext.resetSelection();
                     AppContext.setSelected(element);
                  }
               }
            }
         }
      }

      // Halves each tick: 50, 25, 12, 6, 3, 1, 0.
      if (getPauseTicks() != 0) {
         int ticks;
         pauseTicks = ticks = getPauseTicks() >> 1;
         if (ticks < 0) {
            pauseTicks = 0;
         }
      }

      // The selection countdown only runs while no slide is in progress.
      if (!isAnimating(this) && getPhase(this) > 0) {
         this.phase = getPhase(this) - 1;
         if (getPhase(this) == 0) {
            // An unvisited selected cell first slides the board out, and the selection is applied
            // when the slide-out ends; otherwise it is applied now.
            if (GameAccessor.getSelectedIndex(this) >= 0 && !getVisited(this)[GameAccessor.getSelectedIndex(this)]) {
               this.needsRedraw = true;
               this.finished = true;
               GameAccessor.getActiveCanvas().listener = null;
               return;
            }

            ListUtil.flushQueue();
            HudElement element;
            if (GameAccessor.getSelectedIndex(this) >= 0
                  && (element = (HudElement)ListUtil.getAt(getMapData(this), GameAccessor.getSelectedIndex(this))) != null) {
               AppContext.setSelected(element);
            }
         }
      }
   }

   /**
    * Sets up the board for map unless ListUtil already reports it ready. A one-element map whose
    * label has a free slot is selected at once with no board shown.
    */
   public final void startLevel(BoundedVector map) {
      if (!ListUtil.isReady(this)) {
         this.needsRedraw = false;
         this.finished = false;
         this.pendingReset = false;
         this.animPhase = 0;
         if (GameAccessor.vectorSize(map) == 1) {
            this.moveStep = 0;
            HudElement element;
            if ((element = (HudElement)ListUtil.getAt(map, 0)) != null
                  && AppContext.isSlotAvailable(Constants.getElementLabel(element), GameAccessor.getSaveSlot())) {
               AppContext.setSelected(element);
               this.active = false;
               StateAccessors.resetPendingState();
               return;
            }
         }

         AppContext.resetSelection();
         this.visited = new boolean[GameAccessor.vectorSize(map)];

         for (int i = 0; i < getVisited(this).length; ++i) {
            getVisited(this)[i] = false;
         }

         this.mapLoaded = false;
         Gate.current = null;
         StateAccessors.releaseMap(Constants.getBoardArray());
         StateAccessors.releaseMap(ErrorLog.getFallbackMap());
         ListUtil.flushQueue();
         // An empty map leaves mapData and the cell positions as they were.
         if (GameAccessor.vectorSize(map) != 0) {
            this.mapData = map;
            this.countdown = 60;
            this.resetTime = 60;

            for (int i = 0; i < GameAccessor.vectorSize(map); ++i) {
               HudElement element;
               (element = (HudElement)ListUtil.getAt(map, i)).visible = false;
               Constants.removeElementOf(ErrorLog.getDefaultMap(), Constants.getElementLabel(element));
               // Labels are loaded for a width of countdown - 10, 50 pixels.
               element.labels = StateAccessors.loadLabelImage(ErrorLog.getDefaultMap(), Constants.getElementLabel(element),
                     getCountdown(this) - 10);
            }

            cellYs = new int[GameAccessor.vectorSize(map)];
            // Centre the strip: 3 cells on a 240 pixel screen give (240 - 180) / 2 = 30; a strip
            // wider than the screen is pinned to x 1.
            this.originX = (BitWriter.getScreenWidth() - GameAccessor.vectorSize(map) * getCountdown(this)) / 2;
            if (BitWriter.getBoardX(this) <= 0) {
               this.originX = 1;
            }

            // Put the cells above the bottom bar with a one-pixel gap.
            this.originY = GameAccessor.getScreenHeight() - getResetTime(this) - (GameAccessor.getBarHeight() + 1) - 1;
            if (BitWriter.isDebugMode()) {
               this.originY = ErrorLog.getThreshold(this) - 3;
            }

            // Every cell starts at screen height so the slide-in brings it up.
            for (int i = 0; i < getCellYs().length; ++i) {
               getCellYs()[i] = GameAccessor.getScreenHeight();
            }

            this.active = true;
            this.moveStep = 0;
            int maxTick;
            lastTick = maxTick = GameAccessor.vectorSize(getMapData(this)) * getCountdown(this) - BitWriter.getScreenWidth();
            if (maxTick < 0) {
               lastTick = 0;
            }

            scrollPos = 0;
            topIndex = 0;
            pauseTicks = 50;
            this.maxScroll = GameAccessor.vectorSize(map) * getCountdown(this) - 1;
            if (getMaxScroll(this) > BitWriter.getScreenWidth() - 2) {
               this.maxScroll = BitWriter.getScreenWidth() - 2;
            }

            // Debug mode starts with no selection.
            if (BitWriter.isDebugMode()) {
               this.moveStep = -1;
            }
         }
      }
   }

   /**
    * Yields null without loading when AppContext.getGateLevel() is not positive.
    */
   private static Image loadImage(Object path) {
      return AppContext.getGateLevel() > 0 ? GameUtil.loadImageSafe((String)path) : null;
   }

   private static void drawCellImage(CanvasHelper g, Object image, int x, int y, int anchor) {
      // Draws only when ListUtil.getListSize() is not positive, always with anchor 0.
      if (ListUtil.getListSize() <= 0) {
         g.drawImage((Image)image, x, y, 0);
      }
   }

   private static short[] getEncodedData() {
      return StateAccessors.hashKey() > 0 ? encodedData : null;
   }

   private static int getScrollPos() {
      return ListUtil.getListSize() < 0 ? scrollPos : 0;
   }

   private static int getBonusCounter(GameBoard board) {
      return StateAccessors.hashKey() > 0 ? board.bonusCounter : 0;
   }

   private static int[] getCellYs() {
      return BitWriter.getBitCount() > 0 ? cellYs : null;
   }

   private static int getMaxScroll(GameBoard board) {
      return AppContext.getGateLevel() >= 0 ? board.maxScroll : 0;
   }

   private static int getResetTime(GameBoard board) {
      return AppContext.getGateLevel() >= 0 ? board.resetTime : 0;
   }

   private static int getPhase(GameBoard board) {
      return StateAccessors.hashKey() > 0 ? board.phase : 0;
   }

   private static boolean isReversed(GameBoard board) {
      return AppContext.getGateLevel() >= 0 ? board.reversed : false;
   }

   private static boolean isCollided(GameBoard board) {
      return Constants.getGuardState() >= 0 ? board.collided : false;
   }

   private static int getBonusScore(GameBoard board) {
      return GameAccessor.getDisplayMode() < 0 ? board.bonusScore : 0;
   }

   private static BoundedVector getMapData(GameBoard board) {
      return ListUtil.getListSize() <= 0 ? board.mapData : null;
   }

   private static int[] getLastValues(GameBoard board) {
      return ErrorLog.getErrorLevel() < 0 ? board.lastValues : null;
   }

   private static boolean isRedrawNeeded(GameBoard board) {
      return StateAccessors.hashKey() > 0 ? board.needsRedraw : false;
   }

   private static int getLastTick() {
      return AppContext.getGateLevel() >= 0 ? lastTick : 0;
   }

   private static int getResultCode(GameBoard board) {
      return GameAccessor.getDisplayMode() <= 0 ? board.resultCode : 0;
   }

   private static int getCellSize(GameBoard board) {
      return ErrorLog.getErrorLevel() < 0 ? board.cellSize : 0;
   }

   private static boolean isMapLoaded(GameBoard board) {
      return StateAccessors.hashKey() >= 0 ? board.mapLoaded : false;
   }

   private static int getPauseTicks() {
      return ErrorLog.getErrorLevel() <= 0 ? pauseTicks : 0;
   }

   // true while the cells are still sliding in or out
   private static boolean isAnimating(GameBoard board) {
      boolean animating;
      if (Constants.getGuardState() >= 0) {
         int[] ys;
         // Both slides move the last cell last, so its y alone tells whether either is still
         // running.
         animating = !isRedrawNeeded(board) && (ys = getCellYs())[ys.length - 1] > ErrorLog.getThreshold(board)
               || isRedrawNeeded(board) && (ys = getCellYs())[ys.length - 1] < GameAccessor.getScreenHeight();
      } else {
         animating = false;
      }

      return animating;
   }

   private static boolean isPendingReset(GameBoard board) {
      return GameAccessor.getDisplayMode() < 0 ? board.pendingReset : false;
   }

   private static boolean[] getVisited(GameBoard board) {
      return Constants.getGuardState() >= 0 ? board.visited : null;
   }

   private static int getCountdown(GameBoard board) {
      return ListUtil.getListSize() < 0 ? board.countdown : 0;
   }

   /**
    * Reads topIndex when ListUtil.getListSize() is negative, otherwise 0.
    */
   private static int getTopIndex() {
      return ListUtil.getListSize() < 0 ? topIndex : 0;
   }
}
