/*
 * The game's canvas and its shared input and screen state. GameMidlet runs it as the frame loop
 * thread. Every frame the current screen handles its input (unless a dialog is shown) and updates,
 * then the dialog on top of it (menu) does the same, then the list strip (listScreen) while it is
 * active; paint draws them in that order. Key presses set the slot of the key in keyStates and
 * keysDown (the keypad digits 0 to 9 keep their number, '*' is 10, '#' is 11, the left and right
 * soft keys are 12 and 13; the arrows share the slots of 2, 4, 6 and 8, and fire that of 5) before
 * the dialog or screen gets the raw code. Pointer events keep the last position for hitTest and
 * contains. Dialog buttons send their actions to the canvas (onEvent).
 */
package main;

import app.ui.BaseCanvas;
import app.ui.Bar;
import app.ui.Flusher;
import app.ui.GraphicsSurface;
import app.ui.ListScreen;
import app.ui.MainMenuScreen;
import app.ui.Menu;
import app.ui.MenuItem2;
import app.ui.MenuScreen;
import app.ui.MessageDialog;
import app.ui.Options;
import app.ui.Point;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Controls extends BaseCanvas implements app.ui.EventListener {
    public static Controls instance;
    /** The screen that is updated and painted every frame. */
    public static Menu screen;
    /** The dialog shown over the screen, or null. */
    public static MenuScreen menu;
    public static Menu activeMenu;
    public static Menu lastScreen;
    public static Menu pending;
    public static MainMenuScreen menuButton;
    public static ListScreen listScreen;
    public static Flusher flusher;
    public static Options options;
    public static Bar bar = new Bar();
    public static Point[] points;
    public static Image[] images;
    public static Image[] icons;
    public static int[] palette;
    public static int[] colors;
    /** The text dialog with its three keys (CommandDispatcher.showDialog: the confirms). */
    public static app.ui.ShowTextDialog1 textDialog = new app.ui.ShowTextDialog1();
    /** The round's result dialog (42), made once. */
    public static app.ui.ResultDialog resultDialog;

    public static boolean[] keyStates = new boolean[14];
    public static boolean[] keysDown = new boolean[14];
    /** Raw key code of each slot, as the last press set it. */
    public static int[] keyTable = new int[14];
    public static int keyState;
    public static int lastKey;
    public static boolean keyPressed;
    public static boolean keyHeld;
    public static boolean leftPressed;
    public static boolean rightPressed;

    public static boolean pointerDown;
    public static boolean pointerPressed;
    public static boolean pointerReleased;
    public static boolean touchActive;
    public static boolean touchMode;
    public static boolean dragActive;
    public static boolean tapPending;
    public static boolean autoScroll;
    public static int pointerX;
    public static int pointerY;

    public static boolean enabled;
    public static boolean active;
    public static boolean ready;
    public static boolean busy;
    public static boolean paused;
    public static boolean dirty;
    public static boolean soundOn;
    public static boolean vibrate;
    public static boolean fullscreen = true;
    public static int mode;
    public static int state;
    public static int count;
    public static int limit;
    public static int actionCount;
    public static int pageIndex;
    public static int selectedIndex;
    public static int cursorRow;
    public static int cursorSlot;
    public static int scrollFrame;
    /** World position of the view's top left corner. */
    public static int cameraX;
    public static int cameraY;
    public static long startTime = System.currentTimeMillis();
    public static long timestamp;

    /** Holds the frame updates back until startApp's setup has run. */
    public boolean updateLocked = true;
    /** Cleared while a message scroller runs: keys and the pointer are then ignored. */
    public boolean inputEnabled = true;
    /** The message layer drawn over the screens. */
    public app.ui.MenuItem layer = new app.ui.MenuItem();

    public Controls() {
        instance = this;
        app.ui.Settings.screenWidth = getWidth();
        app.ui.Settings.screenHeight = getHeight();
        listScreen = new ListScreen();
    }

    /** Repaints the canvas now. */
    public final void refresh() {
        this.repaint();
        this.serviceRepaints();
    }

    public final void repaintNow() {
        refresh();
    }

    /** Leaves the game: ends the frame loop and the MIDlet. */
    public static void exit() {
        GameMidlet.instance.exitIfIdle();
    }

    protected final void tick() {
        timestamp = System.currentTimeMillis();
        count++;
        if (paused || updateLocked) {
            return;
        }
        if (screen != null) {
            // A dialog or the open list strip over the screen takes the input.
            if (menu == null && !listScreen.active) {
                screen.handleInput();
            }
            screen.onUpdate();
        }
        // One frame of the mod on every screen (the splash runs it too, from its own update).
        app.accessors.Accessors.tick();
        if (menu != null) {
            menu.updateScene();
        }
        // The text-entry popup (app.ui.MenuScreen2) hands a submitted text to its listener.
        app.accessors.Accessors.invokeWr(app.engine.input.InputCalls.popup());
        if (listScreen.active) {
            listScreen.update();
            listScreen.animate();
            // The strip reads the presses without clearing them: each acts once.
            start();
        }
        // The server's timed notice (-126, mode 0) counts down over whatever shows.
        if (app.util.GuardedAccessors.getCurrentNotice() != null) {
            app.util.GuardedAccessors.getCurrentNotice().update();
            // At the end of its count it has cleared the text the settings page holds for it.
            if (FieldGuards.getInstance().stringData == null) {
                app.menu.AccessHelper.clearNotice();
            }
        }
        // The message boxes (app.ui.MessageScreen: an NPC's words, -44) count down, each leaving
        // the stack when its time is up.
        for (int i = app.ui.MessageScreen.stack.size() - 1; i >= 0; i--) {
            ((app.ui.MessageScreen) app.ui.MessageScreen.stack.elementAt(i)).update();
        }
        pointerPressed = false;
        pointerReleased = false;
    }

    protected final void paint(Graphics g) {
        GraphicsSurface surface = new GraphicsSurface();
        surface.graphics = g;
        draw(surface);
    }

    /** Paints the screen, then the dialog over it, each with the full screen as clip. */
    public static void draw(GraphicsSurface surface) {
        if (screen != null) {
            restoreClip(surface);
            screen.paint(surface);
        }
        if (menu != null) {
            restoreClip(surface);
            menu.paintScene(surface);
        }
        // The text-entry popup over them while it is open (its paint tests that).
        restoreClip(surface);
        app.proxy.QueryHelper.paintMenu(app.engine.input.InputCalls.popup(), surface);
        if (listScreen != null && listScreen.active) {
            restoreClip(surface);
            listScreen.paint(surface);
        }
        if (app.util.GuardedAccessors.getCurrentNotice() != null) {
            restoreClip(surface);
            app.util.GuardedAccessors.getCurrentNotice().draw(surface);
        }
        for (int i = 0; i < app.ui.MessageScreen.stack.size(); i++) {
            restoreClip(surface);
            ((app.ui.MessageScreen) app.ui.MessageScreen.stack.elementAt(i)).render(surface);
        }
    }

    public static void restoreClip(GraphicsSurface surface) {
        surface.graphics.setClip(0, 0, instance.getWidth(), instance.getHeight());
    }

    private static int slotOf(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return keyCode - KEY_NUM0;
        }
        switch (keyCode) {
            case KEY_STAR: return 10;
            case KEY_POUND: return 11;
            case -6: case -21: return 12;
            case -7: case -22: return 13;
            case -1: case -38: return 2;
            case -2: case -39: return 8;
            case -3: return 4;
            case -4: return 6;
            case -5: case 10: return 5;
            default: return -1;
        }
    }

    protected final void keyPressed(int keyCode) {
        if (!inputEnabled) {
            return;
        }
        int slot = slotOf(keyCode);
        lastKey = keyCode;
        keyState = keyCode;
        keyPressed = true;
        keyHeld = true;
        // While a text field has focus, only the navigation, soft and select keys set their slots
        // (as in the other version's canvas): a digit is typed into the field, not a move.
        if (fieldFocused() && (keyCode >= 32 || slot == 4 || slot == 6)) {
            slot = -1;
        }
        if (slot >= 0) {
            keyStates[slot] = true;
            keysDown[slot] = true;
            keyTable[slot] = keyCode;
            leftPressed = slot == 12;
            rightPressed = slot == 13;
        }
        if (menu != null) {
            menu.handleKey(keyCode);
        } else if (app.ui.Stage.isOpen(app.engine.input.InputCalls.popup())) {
            // An open popup takes the typing (its soft keys come through Menu.handleInput).
            app.util.CommandDispatcher.updateSoftKeysOf(app.engine.input.InputCalls.popup(), keyCode);
        } else if (screen != null && !listScreen.active) {
            // The open list strip takes the keys from the screen under it (through their slots).
            screen.onKey(keyCode);
        }
    }

    /**
     * Whether a text field takes the keys: the login screen's account or password, the creation
     * screen's name, with no dialog, popup or strip over the screen.
     */
    private static boolean fieldFocused() {
        if (menu != null || listScreen.active || app.ui.Stage.isOpen(app.engine.input.InputCalls.popup())) {
            return false;
        }
        if (screen instanceof MainMenuScreen) {
            MainMenuScreen login = (MainMenuScreen) screen;
            return app.accessors.Accessors.isFocused(app.access.guard.GuardedAccess.bottomPanelOf(login))
                    || app.accessors.Accessors.isFocused(FieldGuards.topPanelOf(login));
        }
        return screen instanceof app.ui.MainMenuScreen2 && app.ui.MainMenuScreen2.getFocus() == 0;
    }

    protected final void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }

    protected final void keyReleased(int keyCode) {
        int slot = slotOf(keyCode);
        keyHeld = false;
        keyState = 0;
        if (slot >= 0) {
            keysDown[slot] = false;
        }
    }

    protected final void pointerPressed(int x, int y) {
        if (!inputEnabled) {
            return;
        }
        pointerX = x;
        pointerY = y;
        touchMode = true;
        touchActive = true;
        pointerDown = true;
        pointerPressed = true;
        pointerReleased = false;
        tapPending = true;
    }

    protected final void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
        dragActive = true;
        tapPending = false;
    }

    protected final void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerDown = false;
        pointerReleased = true;
        touchActive = false;
    }

    /** Whether the last pointer position lies in the rectangle. */
    public static boolean contains(int x, int y, int width, int height) {
        return pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
    }

    /**
     * The point-in-rectangle test (GuardedAccessors.hitTest): callers check the press or the
     * release themselves. It also required a press in this frame, a slip that kept a release
     * inside a button (MenuItem2.updateSelected) from ever counting.
     */
    public static boolean hitTest(int x, int y, int width, int height) {
        return contains(x, y, width, height);
    }

    /** Whether both key slots are pressed. */
    public static boolean isPairValid(int first, int second) {
        return keyStates[first] && keyStates[second];
    }

    /**
     * Clears the key presses of this frame, so each acts once (QueryHelper.clearKeys). The pointer's
     * press and release last the whole frame, for the items a screen tests after its input step
     * (the login screen's exit item in onUpdate); tick clears them at its end.
     */
    public static void start() {
        for (int i = 0; i < keyStates.length; i++) {
            keyStates[i] = false;
        }
        keyPressed = false;
        leftPressed = false;
        rightPressed = false;
    }

    public static void handleAction(int index) {
        mode = index;
        actionCount++;
    }

    /** Shows the text in a message dialog over the screen. */
    public static void show(String text) {
        new MessageDialog().show(text, null, 0);
    }

    /** Shows the text in a message dialog whose OK sends the action to the canvas. */
    public static void setValue(String text, int action) {
        MessageDialog dialog = new MessageDialog();
        dialog.show(text, null, 0);
        dialog.okButton = new MenuItem2(app.guard2.GuardedAccess.getOkText(), instance, action, null);
    }

    /**
     * The dialog actions that screens send to the canvas: 8882 closes the dialog, 8884 closes it
     * and goes back to the login screen, 888393 goes back to it, 8885 leaves the game.
     */
    public final void onEvent(int eventType, Object data) {
        switch (eventType) {
            case 8882:
                menu = null;
                break;
            case 8884:
                menu = null;
                app.access.guard.GuardedAccess.getHomeScreen().show();
                break;
            case 888393:
                app.access.guard.GuardedAccess.getHomeScreen().show();
                break;
            case 8885:
                exit();
                break;
        }
    }

    /** Shows the text with yes and no buttons. */
    public static void showTwoButtons(String text, MenuItem2 yes, MenuItem2 no) {
        MessageDialog dialog = new MessageDialog();
        dialog.show(text, no, 0);
        dialog.okButton = yes;
    }

    public static void logLine(String line) {
        System.out.println(line);
    }

    public static void enableSound() {
        soundOn = true;
    }
}
