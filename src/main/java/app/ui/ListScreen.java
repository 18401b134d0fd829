/*
 * Runs a horizontal strip of selectable item cells that slides up from the bottom edge of the
 * screen, scrolls by keys or pointer drags, and slides back down when it closes. setItems or open
 * fills the strip, update handles input each frame, animate moves scroll and slide positions, and
 * paint draws the cells. The scroll position, scroll target, scroll limit and per-cell offsets are
 * static fields, so every ListScreen instance shares them. A choice is confirmed through a
 * countdown in timer. When it expires, either the choice is acted on at once or a slide-out
 * starts, and the slide-out finishes inside animate.
 */
package app.ui;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.auto.GatedCalls;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import javax.microedition.lcdui.Image;
import main.Controls;
import main.FieldGuards;

public final class ListScreen extends app.access.guard.Lock {
   /**
    * Fixed buttons placed at construction; in the shown code they are only passed to
    * CommandDispatcher queries in update.
    */
   private MenuItem2 headerItem = new MenuItem2(FieldAccessors.getHeaderLabel(), 0);
   /**
    * Placed 71 pixels in from the right edge, just above the bottom bar.
    */
   private MenuItem2 footerItem = new MenuItem2(Game.getFooterLabel(), Accessors.getScreenWidth() - 71, GuardedAccess.getScreenHeight() - Game.getBarHeight() + 1);
   private MenuItem2 pendingItem = null;
   public static Image leftArrow;
   public static Image rightArrow;
   public boolean active;
   private boolean loaded;
   private boolean flagged;
   private boolean dragging;
   private boolean fling;
   private boolean retry;
   private boolean busy;
   private int itemHeight;
   private int rowHeight;
   /**
    * Fling speed in hundredths of a pixel per frame; animate adds velocity/100 to the scroll
    * target each frame.
    */
   private int velocity;
   private int delta;
   /**
    * Fractional carry of the easing step, kept in sixteenths of a pixel between frames.
    */
   private int remainder;
   /**
    * Width of the pointer hit area, equal to the strip width but capped at the screen width minus
    * 2.
    */
   private int maxScroll;
   public int topY;
   /**
    * Drawn scroll offset; paint translates everything left by this amount, and animate eases it
    * towards scrollY.
    */
   private static int cursorX;
   /**
    * Largest allowed scroll target: total strip width minus screen width, never below 0.
    */
   private static int cursorY;
   public int selected;
   /**
    * Vertical position of each cell, indexed like items; it moves between the screen height and
    * topY while sliding.
    */
   private static int[] offsets;
   public int frames;
   private static int dragX;
   /**
    * Scroll target in pixels; drags, key moves and flings set it, and it is always clamped to 0
    * through cursorY.
    */
   private static int scrollY;
   public int startX;
   /**
    * Frames the pointer has been held during the current drag; more than 5 counts as a long press.
    */
   private int streak;
   /**
    * Pointer X at press time; -1000 marks that the press has already been turned into a selection.
    */
   private int lastEvent;
   /**
    * Frames left before the current selection is confirmed; 0 means no confirmation is pending.
    */
   private int timer;
   /**
    * Last three pointer X samples, newest at index 0, used for drag steps and fling speed.
    */
   private int[] history;
   private boolean[] checked;
   public SyncVector items;
   /**
    * Two 33-entry runs, read by the static initializer from offset 0 and offset 33, each turned
    * into a string with its own key.
    */
   private static final short[] codes = new short[]{1793, 1859, 1871, 1863, 1856, 1895, 1859, 1871, 1865, 1867, 1793, 1859, 1879, 1914, 1867, 1878, 1882, 1883, 1884, 1867, 1820, 1866, 1868, 1882, 1891, 1867, 1856, 1883, 1823, 1792, 1886, 1856, 1865, 1740, 1678, 1666, 1674, 1677, 1706, 1678, 1666, 1668, 1670, 1740, 1678, 1690, 1719, 1670, 1691, 1687, 1686, 1681, 1670, 1745, 1671, 1665, 1687, 1710, 1670, 1677, 1686, 1745, 1741, 1683, 1677, 1668};

   public ListScreen() {
      this.history = new int[3];
   }

   /**
    * Per-frame input step, which does nothing until the slide animation has settled. Keys move the
    * selection and recentre the scroll target. A pointer press, move and release is read as a tap,
    * a long press or a fling. A release outside both the strip and the owner's area starts a
    * slide-out with retry set.
    */
   public final void update() {
      if ((!GatedCalls.isOverlay(FieldGuards.getInstance()) || !GuardedAccessors.isRunning(FieldGuards.getInstance())) && AccessHelper.isLocked(this) && !isDone(this)) {
         boolean moved;
         // Flags 2 or 4 step the selection back, and flags 8 or 6 step it forward, wrapping at
         // both ends; the other flags only start or skip confirmation.
         if (!GuardedAccessors.getFlags()[2] && !GuardedAccessors.getFlags()[4]) {
            if (!GuardedAccessors.getFlags()[8] && !GuardedAccessors.getFlags()[6]) {
               if (GuardedAccessors.getFlags()[5]) {
                  // Confirmation fires two animate calls later, once timer counts down to 0.
                  this.timer = 2;
                  moved = false;
               } else if (GuardedAccessors.getFlags()[12] && !GuardedAccessors.isPaused(FieldGuards.getInstance())) {
                  if (isDone(this)) {
                     return;
                  }

                  if (CommandDispatcher.getCount(Game.getHashKey() < 0 ? ((ListScreen)this).headerItem : null) > 0) {
                     moved = false;
                  } else {
                     this.timer = 2;
                     moved = false;
                  }

                  GatedCalls.requestRepaint();
               } else if (!GuardedAccessors.isPaused(FieldGuards.getInstance()) && !isLoaded(this)) {
                  if (GuardedAccessors.getFlags()[13] || CommandDispatcher.isVisible(FieldAccessors.hashGuard() < 0 ? ((ListScreen)this).footerItem : null)) {
                     if (isDone(this)) {
                        return;
                     }

                     if (!isRetry(this)) {
                        // retry makes the slide-out finish by clearing the owners rather than
                        // acting on the selection.
                        this.retry = true;
                     }

                     this.busy = true;
                     GatedCalls.requestRepaint();
                     moved = false;
                  } else {
                     moved = false;
                  }
               } else {
                  moved = false;
               }
            } else {
               this.selected = ScreenUtil.getSelected(this) + 1;
               if (ScreenUtil.getSelected(this) > Accessors.sizeOf(Accessors.getItems(this)) - 1) {
                  this.selected = 0;
                  moved = true;
               } else {
                  moved = true;
               }
            }
         } else {
            // Wraps from the first cell to the last: with 4 items, selected 0 becomes -1 and then
            // 3.
            this.selected = ScreenUtil.getSelected(this) - 1;
            if (ScreenUtil.getSelected(this) < 0) {
               this.selected = Accessors.sizeOf(Accessors.getItems(this)) - 1;
               moved = true;
            } else {
               moved = true;
            }
         }

         if (moved) {
            // Centres the end of the selected cell on the screen: with rowHeight 60, selected 5
            // and width 240, target = 300 + 60 - 120 = 240, then clamped to 0 through cursorY.
            int target = ScreenUtil.getSelected(this) * getRowHeight(this) + getRowHeight(this) - Accessors.getScreenWidth() / 2;
            this.scrollY = target;
            if (target > getCursorYLimit()) {
               this.scrollY = getCursorYLimit();
            }

            if (getScrollYLimit() < 0) {
               this.scrollY = 0;
            }

            if (ScreenUtil.getSelected(this) == Accessors.sizeOf(Accessors.getItems(this)) - 1 || ScreenUtil.getSelected(this) == 0) {
               // At either end the drawn position jumps straight to the target, so a wrap does not
               // ease across the whole strip.
               this.cursorX = getScrollYLimit();
            }
         }

         boolean outside;
         if (FieldAccessors.getOwner(ScreenUtil.getActiveEntity()) != null && Accessors.isOpen(FieldAccessors.getOwner(ScreenUtil.getActiveEntity()))) {
            // A release inside the owner's area counts as handled there, so the strip stays open
            // and the owner commits.
            outside = !GuardedAccessors.checkBounds(Game.getLeftBound(FieldAccessors.getOwner(ScreenUtil.getActiveEntity())), 0, AccessHelper.getWidthOf(FieldAccessors.getOwner(ScreenUtil.getActiveEntity())) + 2, GuardedAccess.getTopBound(FieldAccessors.getOwner(ScreenUtil.getActiveEntity())));
            if (!outside) {
               ScreenUtil.commit(FieldAccessors.getOwner(ScreenUtil.getActiveEntity()));
            }
         } else {
            outside = true;
         }

         // A release outside the list closes it
         if (!isLoaded(this) && FieldGuard.isPointerReleased() && !Game.isInRange(GuardedAccess.getStartX(this), FieldAccessors.getTopY(this), getMaxScroll(this), getItemHeight(this)) && !isDragging(this) && !GuardedAccessors.isPaused(FieldGuards.getInstance()) && outside) {
            if (!isDone(this)) {
               this.lastEvent = 0;
               this.streak = 0;
               this.dragging = false;
               GuardedAccess.resetPointer();
               this.busy = true;
               this.retry = true;
               GatedCalls.requestRepaint();
            }
         } else {
            if (Game.isOption()) {
               if (!isDragging(this) && Game.isInRange(GuardedAccess.getStartX(this), FieldAccessors.getTopY(this), getMaxScroll(this), getItemHeight(this))) {
                  // A press inside the strip seeds all history samples with the press X, so the
                  // first drag step is measured from there.
                  for(int index = 0; index < getHistory(this).length; ++index) {
                     getHistory(this)[index] = AccessHelper.getPointerX();
                  }

                  this.lastEvent = AccessHelper.getPointerX();
                  this.dragging = true;
                  // A press during a fling stops the coasting and marks the press, so it will not
                  // also select a cell.
                  this.fling = getVelocity(this) != 0;
                  this.velocity = 0;
               } else if (isDragging(this)) {
                  this.streak = getStreak(this) + 1;
                  if (getStreak(this) > 5 && getLastEvent(this) == AccessHelper.getPointerX() && !isFling(this)) {
                     this.lastEvent = -1000;
                     // Long press without movement selects the cell under the pointer: scrollY 60,
                     // pointer 130 and startX 10 give (60 + 130 - 10) / 60 = 3.
                     this.selected = (getScrollYLimit() + AccessHelper.getPointerX() - GuardedAccess.getStartX(this)) / getRowHeight(this);
                  }

                  int step = AccessHelper.getPointerX() - getHistory(this)[0];
                  if (step != 0 && ScreenUtil.getSelected(this) != -1) {
                     // Any pointer movement during a drag clears the selection, so the release is
                     // later treated as a scroll.
                     this.selected = -1;
                  }

                  for(int index = getHistory(this).length - 1; index > 0; --index) {
                     getHistory(this)[index] = getHistory(this)[index - 1];
                  }

                  getHistory(this)[0] = AccessHelper.getPointerX();
                  // The strip moves opposite to the pointer, with the target clamped to 0 through
                  // cursorY.
                  int scrolled = getScrollYLimit() - step;
                  this.scrollY = scrolled;
                  if (scrolled < 0) {
                     this.scrollY = 0;
                  }

                  if (getScrollYLimit() > getCursorYLimit()) {
                     this.scrollY = getCursorYLimit();
                  }

                  // Past either end the list follows the pointer at half speed
                  this.cursorX = getCursorX() - (getCursorX() >= 0 && getCursorX() <= getCursorYLimit() ? step : step / 2);
               }
            }

            if (FieldGuard.isPointerReleased() && isDragging(this)) {
               int pointerX = AccessHelper.getPointerX();
               int lastX = getHistory(this)[0];
               Controls.touchActive = false;
               // A release within 20 pixels of both the last sample and the press point is a tap:
               // the scroll freezes where it is drawn, the cell under the pointer is selected, and
               // it is confirmed after 10 frames.
               if (FieldAccessors.abs(pointerX - lastX) < 20 && FieldAccessors.abs(AccessHelper.getPointerX() - getLastEvent(this)) < 20 && !isFling(this)) {
                  this.velocity = 0;
                  this.scrollY = getCursorX();
                  this.lastEvent = -1000;
                  this.selected = (getScrollYLimit() + AccessHelper.getPointerX() - GuardedAccess.getStartX(this)) / getRowHeight(this);
                  this.streak = 0;
                  this.timer = 10;
               } else if (ScreenUtil.getSelected(this) != -1 && getStreak(this) > 5) {
                  this.streak = 0;
                  this.timer = 1;
               } else if (ScreenUtil.getSelected(this) == -1 && !isFling(this)) {
                  // Released while overscrolled past an end, the target snaps back to that end and
                  // the easing pulls the strip home.
                  if (getCursorX() < 0) {
                     this.scrollY = 0;
                  } else if (getCursorX() > getCursorYLimit()) {
                     this.scrollY = getCursorYLimit();
                  } else {
                     // The three terms add up to pointerX minus history[2]. Travel beyond ±10
                     // gives a fixed fling of ∓1000, that is 10 pixels in the first frame; smaller
                     // travel gives no fling.
                     int travel = AccessHelper.getPointerX() - getHistory(this)[0] + (getHistory(this)[0] - getHistory(this)[1]) + (getHistory(this)[1] - getHistory(this)[2]);
                     int speed = travel > 10 ? 10 : (travel < -10 ? -10 : 0);
                     this.velocity = -speed * 100;
                  }
               }

               this.dragging = false;
               this.streak = 0;
               Controls.touchActive = false;
            }

            GatedCalls.reset();
            QueryHelper.startGame();
         }
      }

   }

   /**
    * Per-frame animation. It applies and decays the fling, eases the drawn position towards the
    * target, moves the cells in or out, and counts down the confirmation timer. When the slide-out
    * ends, the screen closes with the same clean-up as reset.
    */
   public final void animate() {
      if (getVelocity(this) != 0 && !isDragging(this)) {
         int scrolled = getScrollYLimit() + getVelocity(this) / 100;
         this.scrollY = scrolled;
         if (scrolled < 0) {
            this.scrollY = 0;
         } else if (getScrollYLimit() > getCursorYLimit()) {
            this.scrollY = getCursorYLimit();
         } else {
            // While coasting freely the drawn position follows the target exactly; only a clamped
            // frame leaves a gap for the easing to close.
            this.cursorX = getScrollYLimit();
         }

         // Decays the speed by a tenth each frame: 1000 moves 10 pixels, then 900 moves 9, and so
         // on, until the speed falls inside ±100 and stops.
         this.velocity = getVelocity(this) * 9 / 10;
         if (getVelocity(this) < 100 && getVelocity(this) > -100) {
            this.velocity = 0;
         }
      }

      // Eases the drawn position towards the scroll target in 1/16 steps
      if (getCursorX() != getScrollYLimit() && !isDragging(this)) {
         // Each frame closes a quarter of the gap: a gap of 40 gives delta 160, so cursorX moves
         // by 10 and carries a remainder of 0. Arithmetic shifts keep negative gaps consistent.
         this.delta = getScrollYLimit() - getCursorX() << 2;
         this.remainder = getRemainder(this) + (FieldGuard.getHashKey() <= 0 ? ((ListScreen)this).delta : 0);
         this.cursorX = getCursorX() + (getRemainder(this) >> 4);
         this.remainder = getRemainder(this) & 15;
      }

      if (!isBusy(this)) {
         // frames staggers the cells: cell i moves only once frames exceeds i, so cells start one
         // frame apart from left to right.
         this.frames = FieldGuards.getFrames(this) + 1;
         int index = 0;

         while(true) {
            if (index >= getOffsets().length) {
               // The last cell starts last, so it reaching topY means the whole slide-in has ended
               // and the stagger counter restarts.
               if (getOffsets()[getOffsets().length - 1] <= FieldAccessors.getTopY(this)) {
                  this.frames = 0;
               }
               break;
            }

            if (getOffsets()[index] > FieldAccessors.getTopY(this)) {
               // Halves the gap to topY each frame, but always moves at least 1, so a cell never
               // passes topY: gap 60 becomes 30, then 15, and so on.
               int step = getOffsets()[index] - FieldAccessors.getTopY(this) >> 1;
               if (step <= 0) {
                  step = 1;
               }

               if (FieldGuards.getFrames(this) > index) {
                  getOffsets()[index] -= step;
               }
            }

            ++index;
         }
      } else {
         this.frames = FieldGuards.getFrames(this) + 1;

         for(int index = 0; index < getOffsets().length; ++index) {
            if (getOffsets()[index] < GuardedAccess.getScreenHeight()) {
               // Sliding out speeds up: half the remaining gap plus 2, so a cell may pass the
               // screen height before it stops.
               int step = (GuardedAccess.getScreenHeight() - getOffsets()[index] >> 1) + 2;
               if (step <= 0) {
                  step = 1;
               }

               if (FieldGuards.getFrames(this) > index) {
                  getOffsets()[index] += step;
               }
            }
         }

         // With every cell off screen, the strip closes. retry clears the owners and the cached
         // waypoint item. flagged clears the owners and acts on the selected button.
         if (getOffsets()[getOffsets().length - 1] >= GuardedAccess.getScreenHeight()) {
            this.frames = 0;
            this.busy = false;
            this.active = false;
            GuardedAccessors.resetCache();
            if (isRetry(this)) {
               ScreenUtil.getActiveEntity().owner = null;
               Waypoint.cachedItem = null;
               if (FieldGuard.getTargetEntity() != null && FieldAccessors.getOwner(FieldGuard.getTargetEntity()) != null) {
                  FieldGuard.getTargetEntity().owner = null;
               }
            } else if (isFlagged(this)) {
               ScreenUtil.getActiveEntity().owner = null;
               if (FieldGuard.getTargetEntity() != null && FieldAccessors.getOwner(FieldGuard.getTargetEntity()) != null) {
                  FieldGuard.getTargetEntity().owner = null;
               }

               if (ScreenUtil.getSelected(this) >= 0) {
                  MenuItem2 chosen = (MenuItem2)GatedCalls.elementAt(Accessors.getItems(this), ScreenUtil.getSelected(this));
                  if (chosen != null) {
                     GatedCalls.requestRepaint();
                     GuardedAccessors.refreshView(chosen);
                  }
               }
            }
         }
      }

      if (getDragX() != 0) {
         // Halves dragX towards 0 each frame: 50, 25, 12, 6, 3, 1, 0.
         int halved = getDragX() >> 1;
         this.dragX = halved;
         if (halved < 0) {
            this.dragX = 0;
         }
      }

      if (!isDone(this) && getTimer(this) > 0) {
         this.timer = getTimer(this) - 1;
         if (getTimer(this) == 0) {
            // An unchecked selection is acted on only after a slide-out, through flagged.
            // Otherwise the cache is reset and the button is refreshed at once while the strip
            // stays in place.
            if (ScreenUtil.getSelected(this) >= 0 && !getChecked(this)[ScreenUtil.getSelected(this)]) {
               this.busy = true;
               this.flagged = true;
               ScreenUtil.getActiveEntity().owner = null;
            } else {
               GuardedAccessors.resetCache();
               if (ScreenUtil.getSelected(this) >= 0) {
                  MenuItem2 chosen = (MenuItem2)GatedCalls.elementAt(Accessors.getItems(this), ScreenUtil.getSelected(this));
                  if (chosen != null) {
                     GuardedAccessors.refreshView(chosen);
                  }
               }
            }
         }
      }

   }

   /**
    * Closes at once, without the slide-out, doing the same owner clean-up that animate does when
    * the slide-out ends.
    */
   public final void reset() {
      this.busy = false;
      this.active = false;
      GuardedAccessors.resetCache();
      if (isRetry(this)) {
         ScreenUtil.getActiveEntity().owner = null;
         Waypoint.cachedItem = null;
         if (FieldGuard.getTargetEntity() != null && FieldAccessors.getOwner(FieldGuard.getTargetEntity()) != null) {
            FieldGuard.getTargetEntity().owner = null;
         }
      } else if (isFlagged(this)) {
         ScreenUtil.getActiveEntity().owner = null;
         if (FieldGuard.getTargetEntity() != null && FieldAccessors.getOwner(FieldGuard.getTargetEntity()) != null) {
            FieldGuard.getTargetEntity().owner = null;
         }

         if (ScreenUtil.getSelected(this) >= 0) {
            MenuItem2 chosen = (MenuItem2)GatedCalls.elementAt(Accessors.getItems(this), ScreenUtil.getSelected(this));
            if (chosen != null) {
               GatedCalls.requestRepaint();
               GuardedAccessors.refreshView(chosen);
            }
         }
      }

   }

   /**
    * Draws the cells in strip coordinates shifted left by cursorX. The selected cell gets
    * rightArrow as its background and the others get leftArrow. Label lines are centred vertically
    * in each cell.
    */
   public final void paint(GraphicsSurface g) {
      if (!GatedCalls.isOverlay(FieldGuards.getInstance()) || !GuardedAccessors.isRunning(FieldGuards.getInstance())) {
         // Cancels any existing translation first, so that the -cursorX shift is applied from the
         // origin.
         FieldGuards.translate(g, -FieldAccessors.getTranslateX(g), -Game.getTranslateY(g));
         FieldGuards.translate(g, -getCursorX(), 0);

         for(int index = 0; index < Accessors.sizeOf(Accessors.getItems(this)); ++index) {
            if (index == ScreenUtil.getSelected(this)) {
               // Cell i starts at startX + rowHeight*i and draws at its own slide offset, so cells
               // still sliding in appear at different heights.
               drawImage(g, getRightArrow(), GuardedAccess.getStartX(this) + getRowHeight(this) * index + 1, getOffsets()[index] + 1, 0);
            } else {
               drawImage(g, getLeftArrow(), GuardedAccess.getStartX(this) + getRowHeight(this) * index + 1, getOffsets()[index] + 1, 0);
            }

            MenuItem2 item = (MenuItem2)GatedCalls.elementAt(Accessors.getItems(this), index);
            String[] lines = Game.getLabelLines(item);
            if (lines == null) {
               // Without split lines, the whole label is drawn as a single line.
               lines = new String[]{AccessHelper.getLabel((MenuItem2)GatedCalls.elementAt(Accessors.getItems(this), index))};
            }

            // Lines are 14 pixels apart and centred in the cell: itemHeight 60 with 2 lines gives
            // offset + 16 + 1.
            int textY = getOffsets()[index] + (getItemHeight(this) - lines.length * 14) / 2 + 1;

            for(int line = 0; line < lines.length; ++line) {
               if (index == ScreenUtil.getSelected(this)) {
                  // The font shows the state: the highlight font for the selected cell, the marked
                  // font for marked items, and the default font otherwise.
                  ScreenUtil.drawText(Game.getHighlightFont(), g, lines[line], GuardedAccess.getStartX(this) + getRowHeight(this) * index + getRowHeight(this) / 2, textY + line * 14, 2);
               } else if (FieldAccessors.isMarked(item)) {
                  ScreenUtil.drawText(Game.getMarkedFont(), g, lines[line], GuardedAccess.getStartX(this) + getRowHeight(this) * index + getRowHeight(this) / 2, textY + line * 14, 2);
               } else {
                  ScreenUtil.drawText(FieldGuards.getDefaultFont(), g, lines[line], GuardedAccess.getStartX(this) + getRowHeight(this) * index + getRowHeight(this) / 2, textY + line * 14, 2);
               }
            }
         }

         // Restores the origin translation so later drawing is not shifted by the strip's scroll.
         FieldGuards.translate(g, -FieldAccessors.getTranslateX(g), -Game.getTranslateY(g));
      }
   }

   /**
    * Shows the list at a given position, raising topY in 2-pixel steps until a cell fits above the
    * screen bottom. With height 320, itemHeight 60 and topY 265, it stops at 259.
    */
   public final void open(SyncVector list, int startX, int topY) {
      GuardedAccess.addItem(this, list);
      this.startX = startX;
      this.topY = topY;

      while(FieldAccessors.getTopY(this) + getItemHeight(this) > GuardedAccess.getScreenHeight()) {
         this.topY = FieldAccessors.getTopY(this) - 2;
      }

   }

   /**
    * Builds a fresh strip from list, unless the screen is locked. Cells are 60 pixels square and
    * centred horizontally, start below the screen, and have their labels split to fit. A single
    * item whose label matches the skip label is acted on directly, and the menu closes without
    * showing the strip.
    */
   public final void setItems(SyncVector list) {
      if (!AccessHelper.isLocked(this)) {
         this.busy = false;
         this.flagged = false;
         this.retry = false;
         this.frames = 0;
         if (Accessors.sizeOf(list) == 1) {
            this.selected = 0;
            MenuItem2 only = (MenuItem2)GatedCalls.elementAt(list, 0);
            if (only != null && FieldGuard.textEquals(AccessHelper.getLabel(only), FieldGuards.getSkipLabel())) {
               GuardedAccessors.refreshView(only);
               this.active = false;
               Game.closeMenu();
               return;
            }
         }

         GatedCalls.requestRepaint();
         // checked gets one entry per item, all false, so the timer in animate treats every
         // selection as unchecked until an entry is set.
         this.checked = new boolean[Accessors.sizeOf(list)];

         for(int index = 0; index < getChecked(this).length; ++index) {
            getChecked(this)[index] = false;
         }

         this.loaded = false;
         MessageScreen.nextScreen = null;
         GuardedAccess2.applyState(GuardedAccess2.getDefaultState());
         GuardedAccess2.applyState(GatedCalls.getCurrentState());
         GuardedAccessors.resetCache();
         if (Accessors.sizeOf(list) != 0) {
            this.items = list;
            this.itemHeight = this.rowHeight = 60;

            for(int index = 0; index < Accessors.sizeOf(list); ++index) {
               MenuItem2 item = (MenuItem2)GatedCalls.elementAt(list, index);
               item.enabled = false;
               Accessors.indexOfKey(Game.getSlotCode(), AccessHelper.getLabel(item));
               // Labels are wrapped to the cell width minus a 10-pixel margin, so 50 pixels.
               item.lines = FieldAccessors.splitString(Game.getSlotCode(), AccessHelper.getLabel(item), getRowHeight(this) - 10);
            }

            this.offsets = new int[Accessors.sizeOf(list)];
            // Centres the strip: width 240 with 3 cells gives 30. When the strip is wider than the
            // screen, startX falls back to 1 and scrolling covers the rest.
            this.startX = (Accessors.getScreenWidth() - Accessors.sizeOf(list) * getRowHeight(this)) / 2;
            if (GuardedAccess.getStartX(this) <= 0) {
               this.startX = 1;
            }

            this.topY = GuardedAccess.getScreenHeight() - getItemHeight(this) - (QueryHelper.keyHash() <= 0 ? Game.getBarHeight() : 0) - 1 - 1;
            if (Game.isTouchMode()) {
               this.topY = FieldAccessors.getTopY(this) - 3;
            }

            // Items start below the screen and slide up
            for(int index = 0; index < getOffsets().length; ++index) {
               getOffsets()[index] = GuardedAccess.getScreenHeight();
            }

            this.active = true;
            this.selected = 0;
            // Scroll limit: 6 cells on a 240-wide screen give 360 - 240 = 120; a strip that fits
            // gives 0.
            int overflow = Accessors.sizeOf(Accessors.getItems(this)) * getRowHeight(this) - Accessors.getScreenWidth();
            this.cursorY = overflow;
            if (overflow < 0) {
               this.cursorY = 0;
            }

            this.cursorX = 0;
            this.scrollY = 0;
            this.dragX = 50;
            this.maxScroll = Accessors.sizeOf(list) * getRowHeight(this) - 1;
            if (getMaxScroll(this) > Accessors.getScreenWidth() - 2) {
               this.maxScroll = Accessors.getScreenWidth() - 2;
            }

            if (Game.isTouchMode()) {
               // In touch mode nothing is preselected, so a release is read as a scroll or tap
               // rather than a confirmation.
               this.selected = -1;
            }

         }
      }
   }

   /**
    * Re-adds the list with loaded set, which turns off the confirm-and-repaint branch and the
    * outside-release close in update.
    */
   public final void resume(SyncVector list) {
      GuardedAccess.addItem(this, list);
      this.loaded = true;
   }

   // True while the items are still sliding in, or sliding out when closing
   private static boolean isDone(ListScreen screen) {
      // Uses only the last cell's offset, because it moves last both in and out.
      if (GuardedAccess2.getHashKey() > 0) {
         return !isBusy(screen) && getOffsets()[getOffsets().length - 1] > FieldAccessors.getTopY(screen) || isBusy(screen) && getOffsets()[getOffsets().length - 1] < GuardedAccess.getScreenHeight();
      } else {
         return false;
      }
   }

   // Item background images, decoded from the code table
   static {
      // leftArrow is the background of unselected cells and rightArrow that of the selected cell
      // in paint.
      leftArrow = loadImage(CommandDispatcher.xorChars(getCodes(), 0, 33, 1838));
      rightArrow = loadImage(Accessors.xorToString(getCodes(), 33, 33, 1763));
      // The unselected cell is also the program's button image that the mod's labelled buttons
      // draw and measure (Accessors.getButtonImage).
      Accessors.buttonImage = leftArrow;
   }

   private static Image loadImage(Object path) {
      return QueryHelper.keyHash() < 0 ? ImageHelper.loadImage((String)path) : null;
   }

   private static Image getLeftArrow() {
      return FieldGuards.hashConstant() <= 0 ? leftArrow : null;
   }

   private static Image getRightArrow() {
      return FieldGuards.hashConstant() < 0 ? rightArrow : null;
   }

   private static short[] getCodes() {
      return Game.hashKey() < 0 ? codes : null;
   }

   /**
    * The static accessors below return their field only when their guard condition holds;
    * otherwise they return 0, null or false.
    */
   private static int getCursorX() {
      return GuardedAccessors.getHashOffset() > 0 ? cursorX : 0;
   }

   private static int getCursorYLimit() {
      return Accessors.hashConst() <= 0 ? cursorY : 0;
   }

   /**
    * Shared by every instance and replaced by each setItems call, so it always matches the most
    * recently loaded list.
    */
   private static int[] getOffsets() {
      return Game.getHashKey() <= 0 ? offsets : null;
   }

   private static int getDragX() {
      return ScreenUtil.guardHash() > 0 ? dragX : 0;
   }

   private static int getScrollYLimit() {
      return Game.getHashKey() < 0 ? scrollY : 0;
   }

   /**
    * The anchor argument is not used; the image is always drawn with anchor 0 at x, y.
    */
   private static void drawImage(GraphicsSurface g, Object image, int x, int y, int anchor) {
      if (Accessors.hashConst() < 0) {
         g.drawImageAt((Image)image, x, y, 0);
      }

   }

   private static int getItemHeight(ListScreen screen) {
      return Game.hashKey() <= 0 ? screen.itemHeight : 0;
   }

   private static int getTimer(ListScreen screen) {
      return Game.getHashKey() <= 0 ? screen.timer : 0;
   }

   private static boolean[] getChecked(ListScreen screen) {
      return QueryHelper.keyHash() <= 0 ? screen.checked : null;
   }

   private static int getLastEvent(ListScreen screen) {
      return CommandDispatcher.guardKey() > 0 ? screen.lastEvent : 0;
   }

   private static boolean isRetry(ListScreen screen) {
      return Game.hashKey() <= 0 ? screen.retry : false;
   }

   private static int getStreak(ListScreen screen) {
      return GuardedAccessors.getHashOffset() > 0 ? screen.streak : 0;
   }

   private static boolean isLoaded(ListScreen screen) {
      return FieldGuard.getHashKey() <= 0 ? screen.loaded : false;
   }

   private static boolean isDragging(ListScreen screen) {
      return CommandDispatcher.guardKey() >= 0 ? screen.dragging : false;
   }

   private static boolean isBusy(ListScreen screen) {
      return GatedCalls.hashKey() < 0 ? screen.busy : false;
   }

   private static boolean isFling(ListScreen screen) {
      return QueryHelper.keyHash() < 0 ? screen.fling : false;
   }

   /**
    * Fixed at three samples by the constructor; the drag and fling code reads indexes 0 to 2.
    */
   private static int[] getHistory(ListScreen screen) {
      return GuardedAccess.hashKey() <= 0 ? screen.history : null;
   }

   private static boolean isFlagged(ListScreen screen) {
      return GuardedAccess.hashKey() < 0 ? screen.flagged : false;
   }

   private static int getRemainder(ListScreen screen) {
      return ScreenUtil.guardHash() >= 0 ? screen.remainder : 0;
   }

   private static int getVelocity(ListScreen screen) {
      return CommandDispatcher.guardKey() > 0 ? screen.velocity : 0;
   }

   /**
    * Horizontal spacing between cells; setItems makes it equal to itemHeight, so cells are square.
    */
   private static int getRowHeight(ListScreen screen) {
      return GatedCalls.hashKey() <= 0 ? screen.rowHeight : 0;
   }

   /**
    * Used with startX, topY and itemHeight as the hit rectangle for pointer presses and releases.
    */
   private static int getMaxScroll(ListScreen screen) {
      return MenuStrings.seedHash() < 0 ? screen.maxScroll : 0;
   }

   public String title;
   /** Whom the items of the list that writeCharsTo starts report to (the travel's ItemMenu). */
   public EventListener listener;

   /** activate opens the strip to input, deactivate closes it. */

   /** Held (AccessHelper.isLocked) while open: update reads input, and setItems builds no new strip. */
   public boolean isLocked() {
      return active;
   }

   public final void activate() {
      active = true;
   }

   public final void deactivate() {
      active = false;
   }
}
