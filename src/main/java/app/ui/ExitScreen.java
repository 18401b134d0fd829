/*
 * Shows a confirmation panel with two text controls and two soft keys, and sends both entered
 * texts to the server when the confirming soft key is used. The constructor sizes the panel from
 * the screen width and the number of wrapped prompt lines, then places the controls and soft keys
 * relative to it. Input moves focus between the two controls through selectedIndex, and onEvent
 * receives soft-key actions 1 and 2. Every exit path shows the default screen and clears the
 * static instance, so the next getInstance call builds a fresh screen. show() also opens a
 * platform-specific link through the MIDlet.
 */
package app.ui;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;
import main.GameMidlet;

/**
 * Most private fields are read only through the private static getters below, each of which
 * returns the field when its hash check holds and 0 or null otherwise.
 */
public final class ExitScreen extends Menu implements EventListener {
   private Keyed yesButton;
   private Keyed noButton;
   public static ExitScreen instance;
   private String[] labels;
   private int panelX;
   private int panelY;
   private int panelWidth;
   private int panelHeight;
   /**
    * 0 means the first control has focus and 1 means the second; handleInput keeps it within that
    * range.
    */
   private int selectedIndex;
   /**
    * show() decodes three consecutive slices of this array (offset 0 length 26, offset 26 length
    * 31, offset 57 length 42), each with its own key, so changing any value or length moves the
    * other slices.
    */
   private static final short[] encodedText = {1709, 1713, 1713, 1717, 1791, 1770, 1770, 1707, 1698, 1706, 1702, 1719, 1706, 1707, 1698, 1706, 1707, 1705, 1708, 1707, 1696, 1771, 1702, 1706, 1704, 1770, 539, 519, 519, 515, 585, 604, 604, 535, 513, 530, 532, 540, 541, 529, 530, 543, 543, 605, 538, 541, 535, 540, 541, 530, 532, 530, 605, 528, 540, 542, 604, 483, 511, 511, 507, 433, 420, 420, 508, 484, 505, 487, 495, 421, 511, 494, 490, 486, 484, 489, 482, 421, 488, 484, 486, 420, 492, 490, 486, 494, 504, 422, 507, 490, 492, 494, 422, 443, 421, 483, 511, 486, 487};

   /**
    * Builds a new screen only when GatedCalls.getExitScreen() reports none, then returns what that
    * call reports rather than the local instance.
    */
   public static ExitScreen getInstance() {
      if (GatedCalls.getExitScreen() == null) {
         instance = new ExitScreen();
      }

      return GatedCalls.getExitScreen();
   }

   public ExitScreen() {
      // Width is the screen width less a 10-pixel margin on each side, capped at 320; for a
      // 240-wide screen it is 220, and for 480 it is 320.
      this.panelWidth = Accessors.getScreenWidth() - 20;
      if (getPanelWidth(this) > 320) {
         this.panelWidth = 320;
      }

      Font font = app.ui.GuardedAccess.getFont();
      String text;
      if (GuardedAccess2.getHashKey() >= 0) {
         text = Strings.promptText;
      } else {
         text = null;
      }

      // Wraps the prompt to the panel width less 20, so each line leaves 10 pixels inside the
      // panel border.
      this.labels = FieldAccessors.splitString(font, text, getPanelWidth(this) - 20);
      this.panelX = (Accessors.getScreenWidth() - getPanelWidth(this)) / 2;
      // Each extra prompt line adds 20 pixels, and the panel grows upward from 150 above the
      // bottom. With three lines and a 320-high screen, panelY = 320 - 150 - 40 = 130 and
      // panelHeight = 40 + 110 = 150.
      this.panelY = GuardedAccess.getScreenHeight() - 150 - (getLabels(this).length - 1) * 20;
      this.panelHeight = (getLabels(this).length - 1) * 20 + 110;
      this.yesButton = new Keyed();
      Keyed yes = getYesButton(this);
      if (GuardedAccess.hashKey() <= 0) {
         text = Strings.yesLabel;
      } else {
         text = null;
      }

      yes.label = text;
      getYesButton(this).posX = getPanelX(this) + 10;
      // The first control sits 35 pixels below the panel top plus 20 per extra prompt line, so it
      // follows the wrapped text; the second control is placed 35 pixels below it.
      getYesButton(this).posY = getPanelY(this) + 35 + (getLabels(this).length - 1) * 20;
      getYesButton(this).width = getPanelWidth(this) - 20;
      getYesButton(this).height = app.guard2.GuardedAccess.getFontHeight() + 2;
      // Only non-touch devices start with keyboard focus on the first control, and only they get a
      // fire key bound to it.
      if (app.guard2.GuardedAccess.isTouchScreen()) {
         getYesButton(this).focused = false;
      } else {
         getYesButton(this).focused = true;
      }

      FieldGuards.setConstraint(getYesButton(this), 0);
      if (!app.guard2.GuardedAccess.isTouchScreen()) {
         this.fireKey = GuardedAccess2.getFireKey(getYesButton(this));
      }

      this.noButton = new Keyed();
      Keyed no = getNoButton(this);
      if (FieldAccessors.hashGuard() <= 0) {
         text = Strings.noLabel;
      } else {
         text = null;
      }

      no.label = text;
      getNoButton(this).posX = getPanelX(this) + 10;
      getNoButton(this).posY = FieldAccessors.getButtonY(getYesButton(this)) + 35;
      getNoButton(this).width = getPanelWidth(this) - 20;
      getNoButton(this).height = app.guard2.GuardedAccess.getFontHeight() + 2;
      getNoButton(this).focused = false;
      FieldGuards.setConstraint(getNoButton(this), 0);
      String cancelLabel = app.guard2.GuardedAccess.getCancelLabel();
      String extra = null;
      // The soft keys pass their ids (1 for cancel, 2 for ok) back to onEvent as the action
      // argument.
      this.softRightKey = new MenuItem2(cancelLabel, this, 1, extra);
      String okLabel = FieldAccessors.getOkLabel();
      extra = null;
      this.softLeftKey = new MenuItem2(okLabel, this, 2, extra);
      if (app.guard2.GuardedAccess.isTouchScreen()) {
         // On touch screens both soft keys sit side by side under the panel
         CommandDispatcher.getSoftLeftKey(this).offsetX = Accessors.getScreenWidth() / 2 + 18;
         // For a 240-wide screen the left key lands at x 138 and the right key at x 35, and both
         // sit 5 pixels below the panel bottom.
         FieldAccessors.getSoftRightKey(this).offsetX = Accessors.getScreenWidth() / 2 - 85;
         MenuItem2 leftKey = CommandDispatcher.getSoftLeftKey(this);
         MenuItem2 rightKey = FieldAccessors.getSoftRightKey(this);
         int keyY = getPanelY(this) + getPanelHeight(this) + 5;
         rightKey.offsetY = keyY;
         leftKey.offsetY = keyY;
      }

   }

   /**
    * Returns the encoded array only when hashGuard() is negative, otherwise null.
    */
   private static short[] getEncodedText() {
      return FieldAccessors.hashGuard() < 0 ? encodedText : null;
   }

   private static int getPanelHeight(ExitScreen screen) {
      return !(FieldGuards.guardValue() < 0) ? 0 : screen.panelHeight;
   }

   // Hands the URL to the platform; returns what platformRequest reports
   private static boolean openUrl(GameMidlet midlet, Object url) throws javax.microedition.io.ConnectionNotFoundException {
      boolean result;
      // When guardLevel() is not positive, the request is skipped and false is returned.
      if (CommandDispatcher.guardLevel() > 0) {
         result = midlet.platformRequest((String)url);
      } else {
         result = false;
      }

      return result;
   }

   private static String[] getLabels(ExitScreen screen) {
      return !(GatedCalls.hashKey() < 0) ? null : screen.labels;
   }

   private static int getPanelWidth(ExitScreen screen) {
      return !(app.guard2.GuardedAccess.hashKey() <= 0) ? 0 : screen.panelWidth;
   }

   private static int getSelectedIndex(ExitScreen screen) {
      return !(QueryHelper.keyHash() <= 0) ? 0 : screen.selectedIndex;
   }

   private static Keyed getNoButton(ExitScreen screen) {
      return !(MenuStrings.seedHash() <= 0) ? null : screen.noButton;
   }

   private static int getPanelX(ExitScreen screen) {
      return !(GuardedAccess.hashKey() < 0) ? 0 : screen.panelX;
   }

   private static int getPanelY(ExitScreen screen) {
      return !(GuardedAccess.hashKey() < 0) ? 0 : screen.panelY;
   }

   private static Keyed getYesButton(ExitScreen screen) {
      return !(app.guard2.GuardedAccess.hashKey() < 0) ? null : screen.yesButton;
   }

   /**
    * Advances the backdrop and both controls once per frame; paint draws the same three elements.
    */
   public final void onUpdate() {
      app.ui.GuardedAccess.updateBackdrop(FieldGuards.getBackdrop());
      FieldAccessors.updateButton(getYesButton(this));
      FieldAccessors.updateButton(getNoButton(this));
   }

   /**
    * Any Throwable is rethrown unchanged through sneakyThrow, so checked exceptions pass out
    * without being declared.
    */
   public final void onEvent(int action, Object source) {
      try {
         String warning = null;
         // Cancel: returns to the default screen and clears instance without sending anything.
         if (action == 1) {
            ScreenUtil.showScreen(GuardedAccessors.getDefaultConfig());
            instance = null;
         }

         if (action == 2) {
            // A control counts as filled only when its text is non-null and differs from
            // QueryHelper.emptyString(). The first control is checked first, so when both are
            // empty only its warning is logged.
            if (CommandDispatcher.getText(getYesButton(this)) != null && !FieldGuard.equalsString(CommandDispatcher.getText(getYesButton(this)), QueryHelper.emptyString())) {
               if (CommandDispatcher.getText(getNoButton(this)) != null && !FieldGuard.equalsString(CommandDispatcher.getText(getNoButton(this)), QueryHelper.emptyString())) {
                  Buffer buffer = Accessors.getBuffer();
                  String yesText = CommandDispatcher.getText(getYesButton(this));
                  String noText = CommandDispatcher.getText(getNoButton(this));
                  if (GuardedAccess.hashKey() < 0) {
                     // Sends both entered texts in one packet
                     Packet packet = null;
                     try {
                        // Packet type 16 carries the first control's text and then the second's,
                        // in that order, so the reader must consume them the same way.
                        packet = new Packet((byte)16);
                        AccessHelper.writeString(app.guard2.GuardedAccess.getOutput(packet), yesText);
                        AccessHelper.writeString(app.guard2.GuardedAccess.getOutput(packet), noText);
                        GuardedAccessors.send(Buffer.getConnection(buffer), packet);
                     } catch (Exception e) {
                        // A send failure is only reported; the screen still closes below.
                        FieldGuard.reportError(e);
                     } finally {
                        // Releases the packet even when creation or writing failed; at that point
                        // the packet may still be null.
                        CommandDispatcher.release(packet);
                     }
                  }

                  // Closing runs after a send attempt whether or not it succeeded.
                  ScreenUtil.showScreen(GuardedAccessors.getDefaultConfig());
                  instance = null;
               } else {
                  // warning stays null when the check fails, so logWarning may receive null.
                  if (GuardedAccess2.getHashKey() >= 0) {
                     warning = Strings.noEmptyWarning;
                  }

                  FieldGuard.logWarning(warning);
               }
            } else {
               String yesWarning;
               if (GuardedAccess.hashKey() <= 0) {
                  yesWarning = Strings.yesEmptyWarning;
               } else {
                  yesWarning = null;
               }

               FieldGuard.logWarning(yesWarning);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void paint(GraphicsSurface surface) {
      GuardedAccess2.drawBackground(FieldGuards.getBackdrop(), surface);
      app.guard2.GuardedAccess.drawPanel(surface, getPanelX(this), getPanelY(this), getPanelWidth(this), getPanelHeight(this), -1, true);

      // Lines are centred on the screen middle at 20-pixel spacing from 15 below the panel top,
      // which matches the height reserved per extra line in the constructor.
      for(int line = 0; line < getLabels(this).length; ++line) {
         ScreenUtil.drawText(app.ui.GuardedAccess.getFont(), surface, getLabels(this)[line], Accessors.getScreenWidth() / 2, getPanelY(this) + 15 + line * 20, 2);
      }

      Accessors.applyControl(getYesButton(this), surface);
      Accessors.applyControl(getNoButton(this), surface);
      super.paint(surface);
   }

   /**
    * Only one control receives the key, with the first control taking priority if both report
    * focus; the menu base class always sees the key afterwards.
    */
   public final void onKey(int key) {
      if (Accessors.isFocused(getYesButton(this))) {
         FieldGuards.handleKey(getYesButton(this), key);
      } else if (Accessors.isFocused(getNoButton(this))) {
         FieldGuards.handleKey(getNoButton(this), key);
      }

      super.onKey(key);
   }

   /**
    * The pointerCheck block lets a pointer press on the first control skip testing the second;
    * super.handleInput and GatedCalls.reset run in every case.
    */
   public final void handleInput() {
      pointerCheck: {
         if (GuardedAccessors.getFlags()[2]) {
            // Flag 2 decrements the selection and wraps from below 0 to 1; flag 8 increments it
            // and wraps from above 1 to 0.
            this.selectedIndex = getSelectedIndex(this) - 1;
            if (getSelectedIndex(this) < 0) {
               this.selectedIndex = 1;
            }
         } else if (GuardedAccessors.getFlags()[8]) {
            this.selectedIndex = getSelectedIndex(this) + 1;
            if (getSelectedIndex(this) > 1) {
               this.selectedIndex = 0;
            }
         }

         // Focus and the fire key are refreshed only on a frame where one of these flags is set.
         // The final branch clears both focuses if the index is ever outside 0..1.
         if (GuardedAccessors.getFlags()[2] || GuardedAccessors.getFlags()[8]) {
            GatedCalls.reset();
            if (getSelectedIndex(this) == 1) {
               getYesButton(this).focused = false;
               getNoButton(this).focused = true;
               if (!app.guard2.GuardedAccess.isTouchScreen()) {
                  this.fireKey = GuardedAccess2.getFireKey(getNoButton(this));
               }
            } else if (getSelectedIndex(this) == 0) {
               getYesButton(this).focused = true;
               getNoButton(this).focused = false;
               if (!app.guard2.GuardedAccess.isTouchScreen()) {
                  this.fireKey = GuardedAccess2.getFireKey(getYesButton(this));
               }
            } else {
               getYesButton(this).focused = false;
               getNoButton(this).focused = false;
            }
         }

         // A press inside a control's bounds selects it but does not change focus or the fire key
         // on this frame.
         if (FieldGuard.isPointerPressed()) {
            if (GuardedAccessors.checkBounds(GatedCalls.getButtonX(getYesButton(this)), FieldAccessors.getButtonY(getYesButton(this)), FieldGuards.getButtonWidth(getYesButton(this)), ScreenUtil.getButtonHeight(getYesButton(this)))) {
               this.selectedIndex = 0;
               break pointerCheck;
            }

            if (GuardedAccessors.checkBounds(GatedCalls.getButtonX(getNoButton(this)), FieldAccessors.getButtonY(getNoButton(this)), FieldGuards.getButtonWidth(getNoButton(this)), ScreenUtil.getButtonHeight(getNoButton(this)))) {
               this.selectedIndex = 1;
            }
         }
      }

      super.handleInput();
      GatedCalls.reset();
   }

   /**
    * Resets the selection to the first control before any link is opened, so a failure below still
    * leaves the selection reset.
    */
   public final void show() {
      this.selectedIndex = 0;

      try {
         // Opens the link that belongs to the current platform
         if (app.ui.GuardedAccess.getPlatformId() == 0) {
            // Each platform id decodes its own slice of the encoded array, using a different
            // decoder and key, and passes the result to openUrl. Ids other than 0, 1 and 2 open
            // nothing.
            openUrl(app.ui.GuardedAccess.getMidlet(), FieldAccessors.xorToString(getEncodedText(), 0, 26, 1733));
         }

         if (app.ui.GuardedAccess.getPlatformId() == 2) {
            openUrl(app.ui.GuardedAccess.getMidlet(), app.guard2.GuardedAccess.xorToString(getEncodedText(), 26, 31, 627));
         }

         if (app.ui.GuardedAccess.getPlatformId() == 1) {
            openUrl(app.ui.GuardedAccess.getMidlet(), FieldGuard.decodeString(getEncodedText(), 57, 42, 395));
         }
      } catch (Exception e) {
         FieldGuard.reportError(e);
      }
      // (Mended: the panel was never made current; the base show makes it the screen.)
      super.show();
   }

   /**
    * Because of erasure, the cast to T is unchecked and the throw rethrows the original object.
    * The RuntimeException return type only lets callers write "throw sneakyThrow(...)".
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
