/*
 * Shows a pop-up message box on a J2ME canvas. The box can page through several texts, show
 * per-second countdowns and draw rows of icons. create or createButton sizes a dialog, wraps its
 * text, registers it in the dialog list and timestamps the shared countdown timers. play runs the
 * per-tick layout and counter updates and removes the dialog once it is finished. onEvent reacts
 * to ids 1000, 1001 and 8000, where 8000 advances to the next page or closes. handleEvent draws
 * the box, its tagged lines and its icons, and handleInput turns key presses and touch drags into
 * scrolling and activation; state such as countdown, timers, pendingText and scrollOffset is
 * static and shared by every dialog.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.AppContext;
import main.BitWriter;
import main.GameMidlet;
import main.InputState;
import main.StateAccessors;

public final class MessageDialog2 extends Protocol implements EventListener {
  /**
   * Timestamp refreshed on every draw of a countdown line; startTimer is moved up to it whenever a
   * full second has passed.
   */
  private static long lastTimer;
  
  /**
   * Start of the current countdown second; create sets it together with lastTimer so the first
   * second is measured from creation.
   */
  private static long startTimer;
  
  /**
   * Text held by setPendingText until the last page closes, then passed to BitWriter.closeDialog
   * and cleared.
   */
  private static String pendingText;
  
  /**
   * True when the dialog's sprite has type 5; on close it makes the screen's dirtyFlag and owner
   * data reset.
   */
  private static boolean shortMode;
  
  /**
   * Set to 10 on creation and lowered by one per play call; event 8000 is ignored until it reaches
   * 0, so a page cannot be skipped during its first ten ticks.
   */
  private static int countdown;
  
  /**
   * The next-page dialog built by event 8000; set to null when the last page closes.
   */
  public static MessageDialog2 pendingDialog;
  
  /**
   * Set by showDialog and cleared by event 1001.
   */
  public static MessageDialog2 activeDialog;
  
  /**
   * Bitmap created by showDialog and cleared by event 1001; while present, play keeps the dialog
   * state inactive.
   */
  public static Bitmap activeBitmap;
  
  /**
   * Chosen once in the static initializer: 0 when the touch flag is positive, otherwise 7.
   */
  public static int retryLimit;
  
  /**
   * Values passed, with an index, a count and a third number, to the decode helpers that produce
   * the tag and separator strings tested while drawing lines.
   */
  private static final short[] shortTable;
  
  /**
   * Shared vertical scroll in pixels, moved 12 per row by scrollBy and by touch drags, and kept
   * between 0 and ArrayUtil.getMaxScroll.
   */
  public static int scrollOffset;
  
  /**
   * Position of this dialog's page within textLines; event 8000 adds one to pick the next page.
   */
  private int itemIndex;
  
  /**
   * All pages of a paged message; each next-page dialog gets the same array, so paging goes on
   * until the index reaches its length.
   */
  private String[] textLines;
  
  /**
   * When nonzero, handleEvent passes it to GameAccessor.drawImage at the box's bottom centre;
   * createButton sets 5820.
   */
  private int textHeight;
  
  /**
   * Seconds left on a countdown line; 0 makes the next draw reload the start value from the line's
   * tag.
   */
  private int remaining;
  
  /**
   * Icons in the lower row when more than four are shown: the count minus halfRows, e.g. 7 icons
   * give 3.
   */
  private int tailRows;
  
  /**
   * Icons in the upper row when more than four are shown: (count + 1) / 2, e.g. 7 icons give 4.
   */
  private int halfRows;
  
  /**
   * Number of highlighted icons that spill past the upper row into the lower one.
   */
  private int overflow;
  
  /**
   * Image drawn for highlighted icons; it may switch to Images.altIcon partway through the lower
   * row.
   */
  private Image iconImage;
  
  /**
   * Pixels moved since the last touch sample; added to scrollOffset.
   */
  private int dragDelta;
  
  /**
   * Last touch sample used for drag scrolling; 0 means no sample yet, so the next touch only
   * records a start point.
   */
  private int holdTicks;
  
  /**
   * Placeholder width, overwritten by create and createButton.
   */
  public int width = 100;
  
  /**
   * Count value for this dialog; play replaces it with the result of ErrorLog.getRemainingCount
   * minus one while that result is positive, and a zero result removes the dialog.
   */
  public int messageId;
  
  /**
   * Lowered by play until it reaches 1; added to every line's y and subtracted in the bottomY
   * formula.
   */
  public int hideTimer;
  
  /**
   * The message wrapped by StateAccessors.splitText to the dialog width minus 10.
   */
  public String[] messageLines;
  
  public int x;
  
  public int y;
  
  /**
   * Starts as 15 - hideTimer + lines * 12 + 10 and is capped at screen height minus 80.
   */
  public int bottomY;
  
  public int tag;
  
  /**
   * Sprite the message belongs to; a type of 5 turns on shortMode.
   */
  public EnemySprite owner;
  
  /**
   * Copied from the first dialog's pending item when event 8000 builds the next page.
   */
  public HudElement hudElement;
  
  public HudElement secondaryHudElement;
  
  public HudElement tertiaryHudElement;
  
  public byte typeFlag = 0;
  
  public byte styleFlag = 0;
  
  /**
   * 0 when the box sits 5 px above the bottom edge or above a target; 5 when it is raised to 20 px
   * above the bottom.
   */
  public int layoutMode;
  
  public boolean consumed;
  
  /**
   * Resets the per-instance scroll and icon counters; create and createButton then fill in width,
   * text and position.
   */
  public MessageDialog2() {
    this.tailRows = 0;
    this.halfRows = 0;
    this.overflow = 0;
    this.consumed = false;
    this.dragDelta = 0;
    this.holdTicks = 0;
  }
  
  /**
   * Builds and registers a dialog. Width rules apply in order and later ones win: with a 240 px
   * screen and no target, 240 - 30 = 210; text shorter than 10 gives 64; a 128 px screen forces
   * 128 in every case. bottomY is then 15 - hideTimer + 12 per line + 10, so 3 lines give 61 and a
   * box taller than screen height minus 80 is capped.
   */
  public static MessageDialog2 create(String text, int messageId, EnemySprite sprite) {
    // The guard is reset before anything reads fields through the guarded accessors.
    GuardedAccessors.resetGuard();
    countdown = 10;
    MessageDialog2 dialog = new MessageDialog2();
    dialog.width = BitWriter.getScreenWidth() - 30 - (
      ArrayUtil.hasItems(BitWriter.getTarget()) ? BitWriter.getTargetWidth(BitWriter.getTarget()) : 0);
    if (GameAccessor.widthOf(dialog) > 320)
      dialog.width = 320; 
    if (GameAccessor.stringLength(text) < 10)
      dialog.width = 64; 
    if (BitWriter.getScreenWidth() == 128)
      dialog.width = 128; 
    dialog.messageLines = StateAccessors.splitText(ErrorLog.getMessageFont(), text, GameAccessor.widthOf(dialog) - 10);
    dialog.messageId = messageId;
    dialog.owner = sprite;
    // The new dialog becomes DialogHost's active state before its bottomY is computed.
    DialogHost.activeState = dialog;
    dialog.bottomY = 15 - GuardedAccessors.getHideTimer(dialog) + 
      StateAccessors.getLines(dialog).length * 12 + 10;
    if (ArrayUtil.getHeight(dialog) > GameAccessor.screenHeight() - 80)
      dialog.bottomY = GameAccessor.screenHeight() - 80; 
    // play later removes the dialog from this list once its removal conditions hold.
    GuardedAccessors.addElementTo(GuardedAccessors.getDialogList(), dialog);
    shortMode = false;
    // A type-5 sprite switches to short mode and writes the default text to the dialog state with
    // flag 1; log uses flag 0 for the same call.
    if (sprite != null && GuardedAccessors.getSpriteType(sprite) == 5) {
      shortMode = true;
      GameAccessor.writeMessage(ErrorLog.getDialogState(), BitWriter.getDefaultText(), 1);
    } 
    // Both timers start at the same instant so no countdown second counts as elapsed at creation.
    startTimer = lastTimer = StateAccessors.getTimer();
    return dialog;
  }
  
  /**
   * Writes text to the dialog state with flag 0, unlike the flag 1 used for short mode.
   */
  public static void log(String text) {
    GameAccessor.writeMessage(ErrorLog.getDialogState(), text, 0);
  }
  
  /**
   * If no dialog is first in line, the text closes at once and is dropped; otherwise it waits
   * until event 8000 finishes the last page.
   */
  public static void setPendingText(String text, EnemySprite sprite) {
    pendingText = text;
    if (ArrayUtil.getFirst() == null) {
      BitWriter.closeDialog(getPendingText());
      pendingText = null;
    } 
  }
  
  /**
   * Opens a single-page dialog with count 100000. It deactivates the dialog state unless the
   * sprite has type 5 and no dialog exists for it, and pauses DialogHost until event 1001 or 8000
   * resumes it. The box is centred: a 240 px screen and 210 px box give x = 120 - 105 - 1 = 14. It
   * sits 20 px above the bottom and a new bitmap is bounded to it with 12 px rows.
   */
  public static void showDialog(String text, EnemySprite sprite) {
    String[] lines = new String[1];
    lines[0] = text;
    if (GuardedAccessors.getSpriteType(sprite) != 5 && BitWriter.hasDialogFor(ErrorLog.getDialogState()))
      ErrorLog.getDialogState().active = false; 
    DialogHost.paused = true;
    MessageDialog2 dialog;
    activeDialog = dialog = BitWriter.createDialog(lines[0], 100000, sprite);
    dialog.layoutMode = 5;
    StateAccessors.getCurrentDialog().x = BitWriter.getScreenWidth() / 2 - GameAccessor.widthOf(StateAccessors.getCurrentDialog()) / 2 - 1;
    StateAccessors.getCurrentDialog().y = GameAccessor.screenHeight() - 20 - ArrayUtil.getHeight(StateAccessors.getCurrentDialog());
    StateAccessors.getCurrentDialog().itemIndex = 0;
    StateAccessors.getCurrentDialog().textLines = lines;
    activeBitmap = new Bitmap();
    int lineCount = StateAccessors.getLines(StateAccessors.getCurrentDialog()).length;
    // The bitmap starts 12 px below the box top less its offset, is 2 px wider than the box and is
    // 25 px shorter.
    GameAccessor.setBounds(GuardedAccessors.getCurrentBitmap(), lineCount, 12, BitWriter.getTargetX(StateAccessors.getCurrentDialog()), 
        GuardedAccessors.getTopY(StateAccessors.getCurrentDialog()) - ErrorLog.getOffset(StateAccessors.getCurrentDialog()) + 12, 
        GameAccessor.widthOf(StateAccessors.getCurrentDialog()) + 2, ArrayUtil.getHeight(StateAccessors.getCurrentDialog()) - 25);
    AppContext.refreshScreen();
  }
  
  /**
   * Same as create but with the fixed count 100000, textHeight 5820 and a null-unchecked sprite
   * type test. The final bottomY is the box height plus 15, replacing the capped value computed
   * first.
   */
  public static MessageDialog2 createButton(String text, EnemySprite sprite) {
    GuardedAccessors.resetGuard();
    countdown = 10;
    MessageDialog2 dialog = new MessageDialog2();
    dialog.width = BitWriter.getScreenWidth() - 30 - (
      ArrayUtil.hasItems(BitWriter.getTarget()) ? BitWriter.getTargetWidth(BitWriter.getTarget()) : 0);
    if (GameAccessor.widthOf(dialog) > 320)
      dialog.width = 320; 
    if (GameAccessor.stringLength(text) < 10)
      dialog.width = 64; 
    if (BitWriter.getScreenWidth() == 128)
      dialog.width = 128; 
    dialog.messageLines = StateAccessors.splitText(ErrorLog.getMessageFont(), text, GameAccessor.widthOf(dialog) - 10);
    dialog.messageId = 100000;
    dialog.owner = sprite;
    dialog.textHeight = 5820;
    DialogHost.activeState = dialog;
    dialog.bottomY = 15 - GuardedAccessors.getHideTimer(dialog) + 
      StateAccessors.getLines(dialog).length * 12 + 10;
    if (ArrayUtil.getHeight(dialog) > GameAccessor.screenHeight() - 80)
      dialog.bottomY = GameAccessor.screenHeight() - 80; 
    GuardedAccessors.addElementTo(GuardedAccessors.getDialogList(), dialog);
    shortMode = false;
    if (GuardedAccessors.getSpriteType(sprite) == 5) {
      shortMode = true;
      GameAccessor.writeMessage(ErrorLog.getDialogState(), BitWriter.getDefaultText(), 1);
    } 
    dialog.bottomY = ArrayUtil.getHeight(dialog) + 15;
    startTimer = lastTimer = StateAccessors.getTimer();
    return dialog;
  }
  
  // Each guarded getter returns its value only when the guard check passes, otherwise a default.
  private static int getRemaining(MessageDialog2 dialog) {
    return (AppContext.getSettingCount() > 0) ? dialog.remaining : 0;
  }
  
  /**
   * Returns the shared page array, used by event 8000 to find and build the next page.
   */
  private static String[] getLines(MessageDialog2 dialog) {
    return (ErrorLog.getGateHash() < 0) ? dialog.textLines : null;
  }
  
  private static long getLastTimer() {
    return (StateAccessors.getTimerState() > 0) ? lastTimer : 0L;
  }
  
  private static String getPendingText() {
    return (BitWriter.hasPendingLine() >= 0) ? pendingText : null;
  }
  
  private static boolean isShortMode() {
    return (AppContext.getSettingCount() > 0) ? shortMode : false;
  }
  
  private static Image getIcon(MessageDialog2 dialog) {
    return (BitWriter.hasPendingLine() > 0) ? dialog.iconImage : null;
  }
  
  private static short[] getShortTable() {
    return (GameAccessor.getTouchFlag() < 0) ? shortTable : null;
  }
  
  private static int getCountdown() {
    return (GameAccessor.getTouchFlag() < 0) ? countdown : 0;
  }
  
  private static int getTextHeight(MessageDialog2 dialog) {
    return (GuardedAccessors.guardedHashCode() > 0) ? dialog.textHeight : 0;
  }
  
  private static long getStartTimer() {
    return (ArrayUtil.getCount() <= 0) ? startTimer : 0L;
  }
  
  private static int getScaledWidth(Object image) {
    return (AppContext.getSettingCount() > 0) ? CanvasHelper.getScaledImageWidth((Image)image) : 0;
  }
  
  private static int getHalfRows(MessageDialog2 dialog) {
    return (AppContext.getSettingCount() >= 0) ? dialog.halfRows : 0;
  }
  
  /**
   * Moves scrollOffset by 12 px per row; from 24, rows -1 gives 12. The result is clamped at 0
   * below and at ArrayUtil.getMaxScroll above, and nothing changes unless ArrayUtil.getCount is
   * negative.
   */
  private static void scrollBy(MessageDialog2 dialog, int rows) {
    if (ArrayUtil.getCount() < 0) {
      scrollOffset = StateAccessors.getScrollPos() + rows * 12;
      if (scrollOffset < 0)
        scrollOffset = 0; 
      if (StateAccessors.getScrollPos() > ArrayUtil.getMaxScroll(dialog))
        scrollOffset = ArrayUtil.getMaxScroll(dialog); 
    } 
  }
  
  private static int getDragDelta(MessageDialog2 dialog) {
    return (GuardedAccessors.guardedHashCode() >= 0) ? dialog.dragDelta : 0;
  }
  
  private static int getHoldTicks(MessageDialog2 dialog) {
    return (ArrayUtil.getCount() <= 0) ? dialog.holdTicks : 0;
  }
  
  private static int getTailRows(MessageDialog2 dialog) {
    return (GuardedAccessors.guardedHashCode() >= 0) ? dialog.tailRows : 0;
  }
  
  /**
   * Draws nothing unless the pending-line check is positive; the image goes at anchor 3, the value
   * every caller passes.
   */
  private static void drawIcon(CanvasHelper canvas, Object image, int x, int y, int anchor) {
    if (BitWriter.hasPendingLine() > 0)
      canvas.drawImage((Image)image, x, y, 3); 
  }
  
  /**
   * Per-tick update. A bitmap, when present, is released and the dialog state is kept inactive.
   * The box is then placed above the target or near the bottom, the count, countdown and hideTimer
   * are lowered, and the dialog is removed from both the stack and the list when finished.
   */
  @Override
  public final void play() {
    if (GuardedAccessors.getCurrentBitmap() != null) {
      ErrorLog.getDialogState().active = false;
      GuardedAccessors.releaseBitmap(GuardedAccessors.getCurrentBitmap());
    } else {
      ErrorLog.getDialogState().active = true;
    } 
    // With a target present, the box is centred and its bottom rests on the target's height.
    if (ArrayUtil.hasItems(BitWriter.getTarget())) {
      this.layoutMode = 0;
      this.x = BitWriter.getScreenWidth() / 2 - GameAccessor.widthOf(this) / 2 - 1;
      this.y = ErrorLog.getTargetHeight(BitWriter.getTarget()) - ArrayUtil.getHeight(this);
    } else {
      this.layoutMode = 0;
      // The box goes 5 px above the bottom only when the screen has no last dialog, target or
      // sprite and this dialog has no pending item or owner dialog; otherwise it is raised to 20
      // px with layoutMode 5.
      if (GameAccessor.getLastDialog((GameScreen)AppContext.getActiveScreen()) == null
          && BitWriter.getLastTarget((GameScreen)AppContext.getActiveScreen()) == null
          && StateAccessors.getLastSprite((GameScreen)AppContext.getActiveScreen()) == null
          && AppContext.getPendingItem(this) == null && StateAccessors.getOwnerDialog(this) == null) {
        this.x = BitWriter.getScreenWidth() / 2 - GameAccessor.widthOf(this) / 2 - 1;
        this.y = GameAccessor.screenHeight() - 5 - ArrayUtil.getHeight(this);
      } else {
        this.layoutMode = 5;
        this.x = BitWriter.getScreenWidth() / 2 - GameAccessor.widthOf(this) / 2 - 1;
        this.y = GameAccessor.screenHeight() - 20 - ArrayUtil.getHeight(this);
      } 
    } 
    if (ErrorLog.getRemainingCount(this) > 0)
      this.messageId = ErrorLog.getRemainingCount(this) - 1; 
    // Stops at 0, which is what lets event 8000 through.
    if (getCountdown() > 0)
      countdown = getCountdown() - 1; 
    // Stops at 1, never going to 0.
    if (GuardedAccessors.getHideTimer(this) > 1)
      this.hideTimer = GuardedAccessors.getHideTimer(this) - 1; 
    // Removal happens when the dialog has a selection and either another dialog is on top or no
    // dialog is on top, or when its remaining count is zero.
    if ((StateAccessors.getCurrentSelection(this) != null && GameAccessor.getTopDialog() != null && GameAccessor.getTopDialog() != this)
        || (StateAccessors.getCurrentSelection(this) != null && GameAccessor.getTopDialog() == null)
        || ErrorLog.getRemainingCount(this) == 0) {
      GuardedAccessors.removeElementOf(ErrorLog.getDialogStack(), this);
      GuardedAccessors.removeElementOf(GuardedAccessors.getDialogList(), this);
    } 
  }
  
  /**
   * Event 1000 treats data as a URL, calls platformRequest when the gate hash is not positive and
   * logs any exception. It then calls notifyDestroyed and exitApp. Event 1001 clears the active
   * dialog state and unpauses. Event 8000 shows the next page or closes the dialog.
   */
  @Override
  public final void onEvent(int eventId, Object data) {
    if (eventId == 1000) {
      try {
        GameMidlet midlet = AppContext.getMidlet();
        String url = (String)data;
        if (ErrorLog.getGateHash() <= 0)
          midlet.platformRequest(url); 
      } catch (Exception exception) {
        ErrorLog.printThrowable(exception);
      } 
      GameMidlet midlet = AppContext.getMidlet();
      if (BitWriter.hasPendingLine() >= 0)
        midlet.notifyDestroyed(); 
      GuardedAccessors.exitApp();
    } 
    // Clears every static reference to the shown dialog and its bitmap so the next showDialog
    // starts fresh; short mode also resets the owner's countdown to 10.
    if (eventId == 1001) {
      activeBitmap = null;
      DialogHost.activeState = null;
      activeDialog = null;
      ErrorLog.getDialogState().active = true;
      DialogHost.paused = false;
      if (isShortMode()) {
        AppContext.getScreenFor(ErrorLog.getDialogState()).dirtyFlag = 0;
        StateAccessors.getDialogOwner(AppContext.getScreenFor(ErrorLog.getDialogState())).countdown = 10;
      } 
    } 
    if (eventId == 8000 && getCountdown() <= 0) {
      MessageDialog2 first = ArrayUtil.getFirst();
      int index;
      // The current page index comes from the first dialog only when ArrayUtil.getCount is
      // negative; otherwise paging restarts from 0.
      if (ArrayUtil.getCount() < 0) {
        index = first.itemIndex;
      } else {
        index = 0;
      } 
      int next;
      // With 3 pages, index 0 gives next 1 < 3, so a dialog for page 1 is built and the method
      // returns with the host still paused. Index 2 gives 3, which is not below 3, so the dialog
      // closes.
      if ((next = index + 1) < getLines(ArrayUtil.getFirst()).length) {
        MessageDialog2 dialog;
        (dialog = BitWriter.createDialog(getLines(ArrayUtil.getFirst())[next],
            ErrorLog.getRemainingCount(ArrayUtil.getFirst()),
            StateAccessors.getCurrentSelection(ArrayUtil.getFirst()))).itemIndex = next;
        dialog.textLines = getLines(ArrayUtil.getFirst());
        dialog.hudElement = AppContext.getPendingItem(ArrayUtil.getFirst());
        pendingDialog = dialog;
        return;
      } 
      // Closing resumes the dialog state and DialogHost before any pending text or short-mode
      // reset.
      DialogHost.activeState = null;
      pendingDialog = null;
      ErrorLog.getDialogState().active = true;
      DialogHost.paused = false;
      // Pending text takes precedence: it is closed and the method returns without the short-mode
      // reset.
      if (getPendingText() != null) {
        BitWriter.closeDialog(getPendingText());
        pendingText = null;
        return;
      } 
      // In short mode, every owner item whose priority is exactly 10000000 gets priority 10.
      if (isShortMode()) {
        AppContext.getScreenFor(ErrorLog.getDialogState()).dirtyFlag = 0;
        for (int i = 0; i < GameAccessor.getLength(
            StateAccessors.getOwnerDialogList(AppContext.getScreenFor(ErrorLog.getDialogState()))); i++) {
          if (StateAccessors.getPriority((ItemData)ArrayUtil.getItem(
              StateAccessors.getOwnerDialogList(AppContext.getScreenFor(ErrorLog.getDialogState())), i)) == 10000000)
            ((ItemData)ArrayUtil.getItem(
                StateAccessors.getOwnerDialogList(AppContext.getScreenFor(ErrorLog.getDialogState())), i)).priority = 10; 
        } 
      } 
    } 
  }
  
  /**
   * Draws nothing while the active screen is both a visible target and playing. Otherwise it
   * draws, in order: the box, the selection icon 14 px from the left, the optional bottom image,
   * the text lines and the icon rows, then full-screen backdrops and any pending-item or owner
   * layer.
   */
  @Override
  public final void handleEvent(CanvasHelper canvas) {
    if (!BitWriter.isVisibleTarget(AppContext.getActiveScreen())
        || !StateAccessors.isPlaying(AppContext.getActiveScreen())) {
      ArrayUtil.setClip(canvas);
      int left = BitWriter.getTargetX(this);
      int top = GuardedAccessors.getTopY(this);
      int boxWidth = GameAccessor.widthOf(this) + 2;
      int boxHeight = ArrayUtil.getHeight(this);
      // The box is drawn when its position is positive on both axes or when the screen state's
      // visible flag is set.
      if ((left > 0 && top > 0) || GameAccessor.isVisibleFlag(GameAccessor.getScreenState())) {
        BitWriter.drawBox(canvas, left, top, boxWidth, boxHeight, 16777215, false);
        if (StateAccessors.getCurrentSelection(this) != null)
          GameAccessor.drawImage(canvas, ArrayUtil.getIconWidth(StateAccessors.getCurrentSelection(this)), 
              BitWriter.getTargetX(this) + 14, GuardedAccessors.getTopY(this), 0, AppContext.getScrollMode()); 
        if (getTextHeight(this) != 0)
          GameAccessor.drawImage(canvas, getTextHeight(this), BitWriter.getTargetX(this) + boxWidth / 2, 
              GuardedAccessors.getTopY(this) + ArrayUtil.getHeight(this) - 15, 0, ArrayUtil.getMaxHeight()); 
        // With a bitmap present, the text area is backed and shifted up by the bitmap's scroll
        // offset.
        if (GuardedAccessors.getCurrentBitmap() != null) {
          GuardedAccessors.drawBackdrop(canvas, left, top, boxWidth, boxHeight - 16);
          BitWriter.translate(canvas, 0, -StateAccessors.getBitmapOffset(GuardedAccessors.getCurrentBitmap()));
        } 
        int savedX = 0;
        int savedY = 0;
        // The clip origin is saved so the scroll translation can be undone after the lines are
        // drawn.
        if (GameAccessor.isScrollable(this)) {
          savedX = ArrayUtil.getClipX(canvas);
          savedY = ArrayUtil.getClipY(canvas);
          GuardedAccessors.drawBackdrop(canvas, left, top + 1, boxWidth, boxHeight - 17);
          BitWriter.translate(canvas, 0, -StateAccessors.getScrollPos());
        } 
        // Font index carried from line to line: an untagged line reuses the font of the last
        // tagged line, and -1 means the default font.
        int lastFontIndex = -1;
        for (int line = 0; line < StateAccessors.getLines(this).length; line++) {
          // A line starting with this tag draws no text; BitWriter.drawText is called across the
          // box inset 10 px on each side.
          if (GuardedAccessors.startsWithTag(StateAccessors.getLines(this)[line], ArrayUtil.decode(getShortTable(), 0, 2, 398))) {
            StateAccessors.setColorIndex(canvas, 0);
            BitWriter.drawText(canvas, left + 10, 
                GuardedAccessors.getTopY(this) + GuardedAccessors.getHideTimer(this) + line * 12 + 6, boxWidth - 20, 1);
          } else {
            Font defaultFont = BitWriter.getDefaultFont();
            String text = StateAccessors.getLines(this)[line];
            int fontIndex;
            int align;
            // A font tag splits the line: parts[1] is the font index. With 3 parts the text is
            // parts[2], centred. With 4 parts parts[2] is the alignment and parts[3] the text. Any
            // other part count draws the whole line centred.
            if (GuardedAccessors.startsWithTag(StateAccessors.getLines(this)[line], AppContext.decode(getShortTable(), 2, 1, 934))) {
              String[] parts = GameAccessor.splitString(
                  StateAccessors.getLines(this)[line], 
                  AppContext.decode(getShortTable(), 3, 1, 1704), 0);
              if (parts.length == 3)
                text = parts[2]; 
              if (parts.length == 4) {
                text = parts[3];
                align = ErrorLog.parseInt(parts[2]);
              } else {
                align = 2;
              } 
              fontIndex = ErrorLog.parseInt(parts[1]);
              lastFontIndex = fontIndex;
            } else {
              align = 2;
              fontIndex = lastFontIndex;
            } 
            Font font;
            // Indexes 6, 8 and above fall to the default font, the same as -1.
            switch (fontIndex) {
              case -1:
                font = BitWriter.getDefaultFont();
                break;
              case 0:
                font = AppContext.getFontSmall();
                break;
              case 1:
                font = AppContext.getFontMedium();
                break;
              case 2:
                font = ArrayUtil.getFontLarge();
                break;
              case 3:
                font = ErrorLog.getMessageFont();
                break;
              case 4:
                font = ArrayUtil.getFontBold();
                break;
              case 5:
                font = StateAccessors.getFontOutline();
                break;
              case 7:
                font = AppContext.getFontAlt();
                break;
              default:
                font = defaultFont;
                break;
            } 
            // A countdown tag carries its start seconds in timerParts[1] and trailing text in
            // timerParts[2].
            if (GuardedAccessors.startsWithTag(StateAccessors.getLines(this)[line], 
                BitWriter.decode(getShortTable(), 4, 1, 2006))) {
              String[] timerParts = GameAccessor.splitString(
                  GameAccessor.splitString(
                    StateAccessors.getLines(this)[line], 
                    ArrayUtil.decode(getShortTable(), 5, 1, 2789), 0)[1], 
                  GameAccessor.decode(getShortTable(), 6, 1, 530), 1);
              // At 0 the start value is reloaded, so a finished countdown restarts from its tag
              // value.
              if (getRemaining(this) == 0) {
                this.remaining = ErrorLog.parseInt(timerParts[1]);
              } else {
                long now;
                lastTimer = now = StateAccessors.getTimer();
                // count down once per second
                if (now - getStartTimer() >= 1000L) {
                  startTimer = getLastTimer();
                  this.remaining = getRemaining(this) - 1;
                } 
              } 
              // The shown text is the remaining seconds, the separator from the decode helper and
              // the tag's trailing text, passed through formatText.
              String timerText = StateAccessors.formatText(
                  GameAccessor.appendString(
                    GameAccessor.appendString(new StringBuffer(
                        AppContext.getText(getRemaining(this))), 
                      StateAccessors.decode(getShortTable(), 7, 1, 852)), 
                    timerParts[2]));
              int textLeft = BitWriter.getTargetX(this);
              GameAccessor.drawText(font, canvas, timerText, GameAccessor.widthOf(this) / 2 + textLeft, 
                  GuardedAccessors.getTopY(this) + GuardedAccessors.getHideTimer(this) + line * 12 - ErrorLog.getOffset(this) + 12, align);
            } else {
              // Alignment 2 centres on the box's middle, 1 right-aligns 5 px inside the right
              // edge, and any other value draws nothing.
              if (align == 2) {
                int textLeft = BitWriter.getTargetX(this);
                GameAccessor.drawText(font, canvas, text, GameAccessor.widthOf(this) / 2 + textLeft, 
                    GuardedAccessors.getTopY(this) + GuardedAccessors.getHideTimer(this) + line * 12 - ErrorLog.getOffset(this) + 12, align);
              } 
              if (align == 1)
                GameAccessor.drawText(font, canvas, text, 
                    BitWriter.getTargetX(this) + GameAccessor.widthOf(this) - 5, 
                    GuardedAccessors.getTopY(this) + GuardedAccessors.getHideTimer(this) + line * 12 - ErrorLog.getOffset(this) + 12, align); 
            } 
          } 
        } 
        // The translation is moved back to the saved clip origin so icons are drawn without the
        // scroll offset.
        if (GameAccessor.isScrollable(this)) {
          ArrayUtil.setClip(canvas);
          BitWriter.translate(canvas, savedX - ArrayUtil.getClipX(canvas), savedY - ArrayUtil.getClipY(canvas));
        } 
        // With 7 icons the upper row, 17 px above the box bottom, holds 4 and the lower row, 8 px
        // above, holds 3. Each row is centred: for a 200 px box at left 10 with 4 icons the first
        // x is 100 + 10 - 40 = 70, then steps of 20, each plus the scaled image width.
        if (GuardedAccessors.getIconCount(this) > 4) {
          // more than four icons are laid out in two rows
          this.halfRows = (GuardedAccessors.getIconCount(this) + 1) / 2;
          this.tailRows = GuardedAccessors.getIconCount(this) - getHalfRows(this);
          for (int i = 0; i < getHalfRows(this); i++)
            drawIcon(canvas, 
                ErrorLog.getImage(), 
                boxWidth / 2 + left - 
                getHalfRows(this) * 20 / 2 + 
                i * 20 + 
                getScaledWidth(ErrorLog.getImage()), 
                top + boxHeight - 17, 3); 
          for (int i = 0; i < getTailRows(this); i++)
            drawIcon(canvas, 
                ErrorLog.getImage(), 
                boxWidth / 2 + left - 
                getTailRows(this) * 20 / 2 + 
                i * 20 + 
                getScaledWidth(ErrorLog.getImage()), 
                top + boxHeight - 8, 3); 
          // Highlighted icons are drawn over the base ones. If their count reaches halfRows, the
          // upper row is filled and overflow = count - halfRows go on the lower row; with 7 icons
          // and 5 highlighted, overflow is 1. Fewer fill only part of the upper row.
          if (AppContext.getSettingCount2(this) > 0) {
            this.iconImage = GameAccessor.getImageCache();
            if (AppContext.getSettingCount2(this) >= getHalfRows(this)) {
              this.overflow = AppContext.getSettingCount2(this) - getHalfRows(this);
              for (int i = 0; i < getHalfRows(this); i++)
                drawIcon(canvas, 
                    getIcon(this), 
                    boxWidth / 2 + left - 
                    getHalfRows(this) * 20 / 2 + 
                    i * 20 + 
                    getScaledWidth(getIcon(this)), 
                    top + boxHeight - 17, 3); 
              for (int i = 0; i < ((AppContext.getSettingCount() >= 0) ? this.overflow : 0); i++) {
                // From the icon threshold onward, the highlight image becomes Images.altIcon when
                // ArrayUtil.getCount is negative, and null otherwise.
                if (getHalfRows(this) + i >= ErrorLog.getIconThreshold())
                  this.iconImage = (ArrayUtil.getCount() < 0) ? Images.altIcon : null; 
                drawIcon(canvas, 
                    getIcon(this), 
                    boxWidth / 2 + left - 
                    getTailRows(this) * 20 / 2 + 
                    i * 20 + 
                    getScaledWidth(getIcon(this)), 
                    top + boxHeight - 8, 3);
              } 
            } else {
              for (int i = 0; i < AppContext.getSettingCount2(this); i++)
                drawIcon(canvas, 
                    getIcon(this), 
                    boxWidth / 2 + left - 
                    getHalfRows(this) * 20 / 2 + 
                    i * 20 + 
                    getScaledWidth(getIcon(this)), 
                    top + boxHeight - 17, 3); 
            } 
          } 
        } else {
          // Four or fewer icons form a single centred row 13 px above the box bottom, with
          // highlighted ones overlaid from the image cache.
          for (int i = 0; i < GuardedAccessors.getIconCount(this); i++)
            drawIcon(canvas, 
                ErrorLog.getImage(), 
                boxWidth / 2 + left - 
                GuardedAccessors.getIconCount(this) * 20 / 2 + 
                i * 20 + 
                getScaledWidth(ErrorLog.getImage()), 
                top + boxHeight - 13, 3); 
          if (AppContext.getSettingCount2(this) > 0)
            for (int i = 0; i < AppContext.getSettingCount2(this); i++)
              drawIcon(canvas, 
                  GameAccessor.getImageCache(), 
                  boxWidth / 2 + left - 
                  GuardedAccessors.getIconCount(this) * 20 / 2 + 
                  i * 20 + 
                  getScaledWidth(GameAccessor.getImageCache()), 
                  top + boxHeight - 13, 3);  
        } 
        // The leftover translation is undone before the full-screen backdrop is drawn at 0,0.
        BitWriter.translate(canvas, -ArrayUtil.getClipX(canvas), -ArrayUtil.getClipY(canvas));
        GuardedAccessors.drawBackdrop(canvas, 0, 0, BitWriter.getScreenWidth(), GameAccessor.screenHeight());
        // The pending item's layer is drawn after the backdrop, and an owner dialog's layer after
        // that.
        if (AppContext.getPendingItem(this) != null)
          ArrayUtil.drawLayer(canvas, null, AppContext.getPendingItem(this), null); 
        if (StateAccessors.getOwnerDialog(this) != null)
          ArrayUtil.drawLayer(canvas, StateAccessors.getOwnerDialog(this), null, ArrayUtil.getOwner(this)); 
      } 
    } 
  }
  
  /**
   * Redraws only the text lines, shifted up by offset, with no box or icons. Its font set is
   * smaller: -1 and unknown indexes use getFontMedium2. Line y omits the extra 12 px used by
   * handleEvent, and the tag strings come from other table indexes.
   */
  public final void drawLines(CanvasHelper canvas, int offset) {
    int left = BitWriter.getTargetX(this);
    int top = GuardedAccessors.getTopY(this);
    int boxWidth = GameAccessor.widthOf(this);
    int savedX = ArrayUtil.getClipX(canvas);
    int savedY = ArrayUtil.getClipY(canvas);
    // The canvas is shifted before the visibility check and shifted back after it on every path.
    BitWriter.translate(canvas, 0, -offset);
    if ((left > 0 && top > 0) || GameAccessor.isVisibleFlag(GameAccessor.getScreenState())) {
      int lastFontIndex = -1;
      for (int line = 0; line < StateAccessors.getLines(this).length; line++) {
        // This tagged line calls BitWriter.drawText 6 px above its row instead of 6 px below.
        if (GuardedAccessors.startsWithTag(StateAccessors.getLines(this)[line], AppContext.decode(getShortTable(), 8, 2, 1498))) {
          StateAccessors.setColorIndex(canvas, 16777215);
          BitWriter.drawText(canvas, left + 10, 
              GuardedAccessors.getTopY(this) + GuardedAccessors.getHideTimer(this) + line * 12 - 6, boxWidth - 20, 1);
        } else {
          Font defaultFont = AppContext.getFontMedium2();
          String text = StateAccessors.getLines(this)[line];
          int align;
          int fontIndex;
          if (GuardedAccessors.startsWithTag(StateAccessors.getLines(this)[line], GuardedAccessors.decode(getShortTable(), 10, 1, 1331))) {
            String[] parts = GameAccessor.splitString(
                StateAccessors.getLines(this)[line], 
                ArrayUtil.decode(getShortTable(), 11, 1, 2360), 0);
            if (parts.length == 3)
              text = parts[2]; 
            if (parts.length == 4) {
              text = parts[3];
              align = ErrorLog.parseInt(parts[2]);
            } else {
              align = 2;
            } 
            fontIndex = ErrorLog.parseInt(parts[1]);
            lastFontIndex = fontIndex;
          } else {
            align = 2;
            fontIndex = lastFontIndex;
          } 
          Font font;
          switch (fontIndex) {
            case -1:
              font = AppContext.getFontMedium2();
              break;
            case 0:
              font = GuardedAccessors.getFontSmall2();
              break;
            case 1:
              font = AppContext.getFontMedium();
              break;
            case 2:
              font = AppContext.getFontAlt();
              break;
            default:
              font = defaultFont;
              break;
          } 
          if (GuardedAccessors.startsWithTag(StateAccessors.getLines(this)[line], 
              GuardedAccessors.decode(getShortTable(), 12, 1, 797))) {
            String[] timerParts = GameAccessor.splitString(
                GameAccessor.splitString(
                  StateAccessors.getLines(this)[line], 
                  ArrayUtil.decode(getShortTable(), 13, 1, 2112), 0)[1], 
                StateAccessors.decode(getShortTable(), 14, 1, 847), 1);
            // Same per-second countdown as handleEvent; both write the shared timers, so drawing a
            // dialog both ways in one frame makes them share one second.
            if (getRemaining(this) == 0) {
              this.remaining = ErrorLog.parseInt(timerParts[1]);
            } else {
              long now;
              lastTimer = now = StateAccessors.getTimer();
              // count down once per second
              if (now - getStartTimer() >= 1000L) {
                startTimer = getLastTimer();
                this.remaining = getRemaining(this) - 1;
              } 
            } 
            String timerText = StateAccessors.formatText(
                GameAccessor.appendString(
                  GameAccessor.appendString(new StringBuffer(
                      AppContext.getText(getRemaining(this))), 
                    TextDecoder.decode(getShortTable(), 15, 1, 2818)), 
                  timerParts[2]));
            int textLeft = BitWriter.getTargetX(this);
            GameAccessor.drawText(font, canvas, timerText, GameAccessor.widthOf(this) / 2 + textLeft, 
                GuardedAccessors.getTopY(this) + GuardedAccessors.getHideTimer(this) + line * 12 - ErrorLog.getOffset(this), align);
          } else {
            if (align == 2) {
              int textLeft = BitWriter.getTargetX(this);
              GameAccessor.drawText(font, canvas, text, GameAccessor.widthOf(this) / 2 + textLeft, 
                  GuardedAccessors.getTopY(this) + GuardedAccessors.getHideTimer(this) + line * 12 - ErrorLog.getOffset(this), align);
            } 
            if (align == 1)
              GameAccessor.drawText(font, canvas, text, 
                  BitWriter.getTargetX(this) + GameAccessor.widthOf(this) - 5, 
                  GuardedAccessors.getTopY(this) + GuardedAccessors.getHideTimer(this) + line * 12 - ErrorLog.getOffset(this), align); 
          } 
        } 
      } 
      // The clip is reset only when something was drawn; the translation below is restored either
      // way.
      ArrayUtil.setClip(canvas);
    } 
    BitWriter.translate(canvas, savedX - ArrayUtil.getClipX(canvas), savedY - ArrayUtil.getClipY(canvas));
  }
  
  /**
   * Handles scrolling first, then the bitmap, then activation. Press flags 8 and 2 scroll one 12
   * px row down or up and are cleared so one press moves one row. A touch inside the box drags the
   * text by the distance moved since the last sample.
   */
  public final void handleInput() {
    if (GameAccessor.isScrollable(this)) {
      if (GuardedAccessors.getPressFlags()[8]) {
        GuardedAccessors.getPressFlags()[8] = false;
        scrollBy(this, 1);
      } 
      if (GuardedAccessors.getPressFlags()[2]) {
        GuardedAccessors.getPressFlags()[2] = false;
        scrollBy(this, -1);
      } 
      if (ArrayUtil.inRange(BitWriter.getTargetX(this), GuardedAccessors.getTopY(this), GameAccessor.widthOf(this) + 2, ArrayUtil.getHeight(this))) {
        if (ErrorLog.isTouchMode()) {
          // drag scrolling: scroll by the distance moved since the last touch sample
          if (getHoldTicks(this) == 0)
            this.holdTicks = GameAccessor.getTouchTime(); 
          // From a sample of 100 to a touch at 90, dragDelta is 10 and scrollOffset grows by 10.
          this.dragDelta = getHoldTicks(this) - GameAccessor.getTouchTime();
          if (getDragDelta(this) != 0) {
            scrollOffset = StateAccessors.getScrollPos() + getDragDelta(this);
            this.holdTicks = GameAccessor.getTouchTime();
          } 
          if (StateAccessors.getScrollPos() < 0)
            scrollOffset = 0; 
          if (StateAccessors.getScrollPos() > ArrayUtil.getMaxScroll(this))
            scrollOffset = ArrayUtil.getMaxScroll(this); 
        } else {
          // Without touch mode the sample is cleared so the next drag starts from a fresh point
          // instead of jumping.
          this.holdTicks = 0;
          this.holdTicks = 0;
        } 
      } 
    } 
    // With a bitmap, touches go to it and held flags 2 and 8 move its scrollPos 12 px, clamped to
    // 0 and AppContext.getMaxScroll.
    if (GuardedAccessors.getCurrentBitmap() != null) {
      if (BitWriter.consumeTouch())
        GuardedAccessors.handleBitmapTouch(GuardedAccessors.getCurrentBitmap()); 
      if (GuardedAccessors.getHeldFlags()[2]) {
        Bitmap bitmap = GuardedAccessors.getCurrentBitmap();
        bitmap.scrollPos = ErrorLog.getBitmapY(bitmap) - 12;
        if (ErrorLog.getBitmapY(GuardedAccessors.getCurrentBitmap()) < 0)
          GuardedAccessors.getCurrentBitmap().scrollPos = 0; 
      } 
      if (GuardedAccessors.getHeldFlags()[8]) {
        GuardedAccessors.getPressFlags()[8] = false;
        Bitmap bitmap = GuardedAccessors.getCurrentBitmap();
        bitmap.scrollPos = ErrorLog.getBitmapY(bitmap) + 12;
        if (ErrorLog.getBitmapY(GuardedAccessors.getCurrentBitmap()) > AppContext.getMaxScroll(GuardedAccessors.getCurrentBitmap())) {
          Bitmap current = GuardedAccessors.getCurrentBitmap();
          current.scrollPos = AppContext.getMaxScroll(current);
        } 
      } 
    } 
    // Press 5 or an activated input source selects, in priority order, the pending item, else the
    // owner dialog, else the owner.
    if (GuardedAccessors.getPressFlags()[5] || 
      ArrayUtil.isActivated(StateAccessors.getDialogSource(GuardedAccessors.getInputSource()))) {
      GuardedAccessors.getPressFlags()[5] = false;
      GameScreen.touchSide = -1;
      if (AppContext.getPendingItem(this) != null) {
        AppContext.setPendingItem(AppContext.getPendingItem(this));
      } else if (StateAccessors.getOwnerDialog(this) != null) {
        AppContext.setPendingItem(StateAccessors.getOwnerDialog(this));
      } else if (ArrayUtil.getOwner(this) != null) {
        AppContext.setPendingItem(ArrayUtil.getOwner(this));
      } 
    } 
    // These actions run only when there is no bitmap or it is not shown. Each hides and disables
    // input before selecting the target, and the owner branch returns right away.
    if (GuardedAccessors.getCurrentBitmap() == null || 
      !GameAccessor.isShown(GuardedAccessors.getCurrentBitmap())) {
      if (StateAccessors.getOwnerDialog(this) != null && (GuardedAccessors.getPressFlags()[12] || GuardedAccessors.getPressFlags()[5] || 
        ArrayUtil.isActivated(StateAccessors.getOwnerDialog(this)))) {
        GuardedAccessors.getPressFlags()[12] = false;
        GuardedAccessors.getPressFlags()[5] = false;
        InputState.isVisible = false;
        InputState.canInput = false;
        AppContext.setPendingItem(StateAccessors.getOwnerDialog(this));
        GameScreen.touchSide = -1;
      } 
      if (ArrayUtil.getOwner(this) != null && (GuardedAccessors.getPressFlags()[13] || 
        ArrayUtil.isActivated(ArrayUtil.getOwner(this)))) {
        GuardedAccessors.getPressFlags()[13] = false;
        InputState.isVisible = false;
        InputState.canInput = false;
        AppContext.setPendingItem(ArrayUtil.getOwner(this));
        GameScreen.touchSide = -1;
        return;
      } 
    } 
  }
  
  static {
    // The guard is set to 35 before retryLimit and shortTable are initialized.
    GuardedAccessors.setGuard(35);
    retryLimit = (GameAccessor.getTouchFlag() > 0) ? 0 : 7;
    shortTable = new short[] { 
        419, 419, 986, 1748, 2026, 2777, 556, 884, 1527, 1527, 
        1359, 2372, 801, 2172, 881, 2850 };
  }
}
