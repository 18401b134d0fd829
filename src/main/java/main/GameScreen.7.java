/*
 * GameScreen is a canvas that also acts as an event listener: dialogs and menu entries pass it a
 * numeric event id and an argument, and onEvent routes each id to a client request, a dialog
 * close, a screen change or a text display. Most of its state is held in public static fields that
 * other classes can read and write, so the values persist across instances. Touch input arrives
 * through onPressed, which resets the pointer flags and coordinates in one step. tryClaimSlot
 * reserves one of two per-instance slots, recording a position for it when it is free.
 */
package main;
import javax.microedition.lcdui.Image;
import unnamed.PacketBuffer;
import unnamed.AbstractScene;
import unnamed.MainMenuScreen;
import unnamed.EventListener;
import unnamed.MenuScreen;
import unnamed.GameAccessor;
import unnamed.PopupDialog;
import unnamed.BoundedVector;
import unnamed.GameClient;
import unnamed.GuardedAccessors;
import unnamed.MainMenuScreen2;
import unnamed.LoadingScreen;
import unnamed.GameCanvas;
import unnamed.HudElement;
import unnamed.ArrayUtil;
import unnamed.GameStrings;
import unnamed.SpriteLoader;
import unnamed.GameAccessors;
import unnamed.GameData;
import unnamed.ListItem;

public final class GameScreen
   extends GameCanvas
   implements EventListener
{
   public static int screenMode;
   public static int selectedIndex;
   public static int scrollOffset;
   public static int itemCount;
   public static AbstractScene currentScene;
   public static MenuScreen mainMenu;
   public static MenuScreen subMenu;
   public static GameData gameData;
   public static MainMenuScreen2 altMenu;
   /**
    * onEvent sets this to null in nearly every case that dismisses a dialog, usually right beside
    * ArrayUtil.closeDialog(), so both stay in step.
    */
   public static PopupDialog activeDialog;
   public static PopupDialog pendingDialog;
   public static int frameCount;
   public static int[] keyStates;
   public static BoundedVector itemList;
   public static int[] layoutValues;
   public static int tickCount;
   private static int[] cachedValues;
   private static Image backgroundImage;
   private static boolean initialized;
   private static long pressTime;
   private static int animationFrame;
   private static BoundedVector pendingItems;
   private static Image[] iconImages;
   public static int menuOffset;
   public static boolean pointerDown;
   public static boolean soundEnabled;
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
   public static int pointerX;
   public static int pointerY;
   public static int lastPointerX;
   public static int lastPointerY;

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
}
