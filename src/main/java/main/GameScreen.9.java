/*
 * Turns device key presses, key releases and pointer releases into flags in shared arrays that
 * other code reads. The arrays are reached through GuardedAccessors: getKeyStates holds whether a
 * slot is currently held, getPressedKeys marks a press, and getReleasedKeys marks a release. This
 * class only ever sets the press and release marks to true. keyPressed sends input to a focused
 * widget first; otherwise it may forward the raw key to the current screen and then sets the slot
 * flags. updateKeyRepeat advances two short-lived counters once per call and nudges the matching
 * history coordinates.
 */
package main;
import javax.microedition.lcdui.Image;
import unnamed.Screen;
import unnamed.EventListener;
import unnamed.MenuScreen;
import unnamed.GameAccessor;
import unnamed.TextDialog;
import unnamed.BoundedVector;
import unnamed.GameCanvasView;
import unnamed.GuardedAccessors;
import unnamed.GameCanvas;
import unnamed.GameScreen3;
import unnamed.GameAccessors;

public final class GameScreen extends GameCanvas implements EventListener {
	
	public static MenuScreen backBuffer;
	
	/**
	 * Holds the clock value from the most recent keyPressed call, read before any other handling.
	 */
	private static long startTime;
	/**
	 * Holds the last printable or editing key code, or 0 after a key release or after a key is
	 * routed to a focused widget.
	 */
	public static int currentMode;
	public static boolean hasNextLevel;
	public static boolean active;
	private static int bannerX;
	public static boolean debugMode;
	public static boolean gameOver;
	public static boolean canInput;
	public static boolean dragged;
	/**
	 * pointerX and pointerY hold the coordinates of the most recent pointer release.
	 */
	public static int pointerX;
	public static int pointerY;
	public static TextDialog currentMenu;
	public static boolean hasFocus;
	private int[] keyFlags;
	
	public static unnamed.GameScreen2 soundManager;
	
	private static BoundedVector activeScreen;
	private static Image[] frameImages;

	@Override
	public final void onReleased(int x, int y) {
		gameOver = false;
		canInput = true;
		dragged = false;
		Screen.touchSide = -1;
		pointerX = x;
		pointerY = y;
	}
	
	/**
	 * Returns at once when GameAccessors reports it is configured, so the counters only advance in
	 * the other state.
	 */
	public final void updateKeyRepeat() {
		if (GameAccessors.isConfigured()) {
			return;
		}
		// A slot at -1 is idle; a running slot stops counting after five ticks
		for (int i = 0; i < 2; i++) {
			try {
				// The increment happens before the limit check, so a slot started at 0 reaches 5
				// on its fifth call and is set back to -1 on that same call.
				if (getKeyRepeatOffsets(this)[i] == -1) {
					continue;
				}
				final int[] tickCounts = getKeyRepeatOffsets(this);
				final int n = i;
				++tickCounts[n];
				if (getKeyRepeatOffsets(this)[i] >= 5) {
					getKeyRepeatOffsets(this)[i] = -1;
				}
				// Slot 0 moves its X history down by one per tick and slot 1 moves its X history
				// up by one. Both move Y down, including on the tick where the slot goes idle.
				if (i == 0) {
					--getXHistory(this)[i];
				}
				else {
					++getXHistory(this)[i];
				}
				--getYHistory(this)[i];
			}
			catch (Exception e) {
				return;
			}
		}
	}
	
	public final void keyPressed(int keyCode) {
		startTime = AppContext.getTimeMillis();
		// Remember printable and editing keys as the last typed character
		if ((keyCode >= 48 && keyCode <= 57) || (keyCode >= 65 && keyCode <= 122) || keyCode == 10 || keyCode == 8 || keyCode == 13 || keyCode == 32 || keyCode == 31) {
            currentMode = keyCode;
        }
		// While a widget has focus, keys never reach the screen or the main switch below. Only
		// navigation, soft and select keys are mapped, and only when the navigation mode is
		// positive.
		if (GameAccessor.getFocusedWidget() != null) {
			if (ScreenRegistry.getNavigationMode() > 0) {
				switch (keyCode) {
				case -39:
				case -2: {
					GuardedAccessors.getKeyStates()[8] = true;
					GuardedAccessors.getPressedKeys()[8] = true;
					break;
				}
				case -38:
				case -1: {
					GuardedAccessors.getKeyStates()[2] = true;
					GuardedAccessors.getPressedKeys()[2] = true;
					break;
				}
				case -22:
				case -7: {
					GuardedAccessors.getKeyStates()[13] = true;
					GuardedAccessors.getPressedKeys()[13] = true;
					break;
				}
				case -21:
				case -6: {
					GuardedAccessors.getKeyStates()[12] = true;
					GuardedAccessors.getPressedKeys()[12] = true;
					break;
				}
				case -5:
				case 10: {
					GuardedAccessors.getKeyStates()[5] = true;
					GuardedAccessors.getPressedKeys()[5] = true;
					break;
				}
				}
			}
			// Clears the remembered character so a key handled by a focused widget is not left in
			// currentMode.
			currentMode = 0;
			return;
		}
		Screen currentScreen = GuardedAccessors.getCurrentScreen();
		// The raw key code goes to the current screen only while the input state is negative. The
		// slot flags below are set either way.
		if (GameAccessors.getInputState() < 0) {
			currentScreen.onKeyPressed(keyCode);
		}
		// Digit keys use the slot with the same number (48 goes to slot 0, 57 to slot 9). The two
		// other symbol keys use slots 11 and 10, the soft keys use slots 12 and 13, and
		// directional and select codes share slots 2, 4, 5, 6 and 8 with digits.
		switch (keyCode) {
		case 35: {
			GuardedAccessors.getKeyStates()[11] = true;
			GuardedAccessors.getPressedKeys()[11] = true;
			break;
		}
		case 42: {
			GuardedAccessors.getKeyStates()[10] = true;
			GuardedAccessors.getPressedKeys()[10] = true;
			break;
		}
		case 48: {
			GuardedAccessors.getKeyStates()[0] = true;
			GuardedAccessors.getPressedKeys()[0] = true;
			break;
		}
		case 49: {
			// Because && binds tighter than ||, the test passes on the main screen
			// unconditionally, or on the special screen only when ready and the mode check is
			// false. If it fails, the key sets no flag.
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[1] = true;
				GuardedAccessors.getPressedKeys()[1] = true;
				break; 
			}
			break;
		}
		case 50: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[2] = true;
				GuardedAccessors.getPressedKeys()[2] = true;
				break;
			}
			break;
		}
		case 51: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[3] = true;
				GuardedAccessors.getPressedKeys()[3] = true;
				break;
			}
			break;
		}
		case 54: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[6] = true;
				GuardedAccessors.getPressedKeys()[6] = true;
				break;
			}
			break;
		}
		case 53: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[5] = true;
				GuardedAccessors.getPressedKeys()[5] = true;
				break; 
			}
			break;
		}
		case 52: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[4] = true;
				GuardedAccessors.getPressedKeys()[4] = true;
				break; 
			}
			break;
		}
		// Keys 48, 55, 57, 35 and 42 set their flags with no screen check.
		case 55: {
			GuardedAccessors.getKeyStates()[7] = true;
			GuardedAccessors.getPressedKeys()[7] = true;
			break;
		}
		case 56: {
			if (GuardedAccessors.getCurrentScreen() == GuardedAccessors.getMainScreen() || GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[8] = true;
				GuardedAccessors.getPressedKeys()[8] = true;
				break; 
			}
			break;
		}
		case 57: {
			GuardedAccessors.getKeyStates()[9] = true;
			GuardedAccessors.getPressedKeys()[9] = true;
			break;
		}
		case -1:
		case -38: {
			// On a GameScreen3 or GameCanvasView the key first closes that screen and then still
			// sets its slot. One press therefore both dismisses the view and registers as input.
			if (GuardedAccessors.getCurrentScreen() instanceof GameScreen3 || GuardedAccessors.getCurrentScreen() instanceof GameCanvasView) {
				GuardedAccessors.closeCurrent();
			}
			GuardedAccessors.getKeyStates()[2] = true;
			GuardedAccessors.getPressedKeys()[2] = true;
			break;
		}
		case -6:
		case -21: {
			GuardedAccessors.getKeyStates()[12] = true;
			GuardedAccessors.getPressedKeys()[12] = true;
			break;
		}
		case -7:
		case -22: {
			GuardedAccessors.getKeyStates()[13] = true;
			GuardedAccessors.getPressedKeys()[13] = true;
			break;
		}
		case -2:
		case -39: {
			if (GuardedAccessors.getCurrentScreen() instanceof GameScreen3 || GuardedAccessors.getCurrentScreen() instanceof GameCanvasView) {
				GuardedAccessors.closeCurrent();
			}
			GuardedAccessors.getKeyStates()[8] = true;
			GuardedAccessors.getPressedKeys()[8] = true;
			break;
		}
		case -4: {
			if (GuardedAccessors.getCurrentScreen() instanceof GameScreen3 || GuardedAccessors.getCurrentScreen() instanceof GameCanvasView) {
				GuardedAccessors.closeCurrent();
			}
			GuardedAccessors.getKeyStates()[6] = true;
			GuardedAccessors.getPressedKeys()[6] = true;
			break;
		}
		case -3: {
			if (GuardedAccessors.getCurrentScreen() instanceof GameScreen3 || GuardedAccessors.getCurrentScreen() instanceof GameCanvasView) {
				GuardedAccessors.closeCurrent();
			}
			GuardedAccessors.getKeyStates()[4] = true;
			GuardedAccessors.getPressedKeys()[4] = true;
			break;
		}
		case -5:
		case 10: {
			if (GuardedAccessors.getCurrentScreen() instanceof GameScreen3 || GuardedAccessors.getCurrentScreen() instanceof GameCanvasView) {
				GuardedAccessors.closeCurrent();
			}
			GuardedAccessors.getKeyStates()[5] = true;
			GuardedAccessors.getPressedKeys()[5] = true;
			break;
		}
		}
	}
	
	/**
	 * Resets currentMode on every release, whether or not the key matches a case below.
	 */
	public final void keyReleased(final int keyCode) {
		currentMode = 0;
		switch (keyCode) {
		case 35: {
			GuardedAccessors.getKeyStates()[11] = false;
			getReleasedKeys()[11] = true;
			break;
		}
		case 42: {
			GuardedAccessors.getKeyStates()[10] = false;
			getReleasedKeys()[10] = true;
			break;
		}
		case 48: {
			GuardedAccessors.getKeyStates()[0] = false;
			getReleasedKeys()[0] = true;
			break;
		}
		case 49: {
			// The release guard checks only the special-screen branch, not the main-screen
			// alternative used on press. On any other screen these releases leave both the held
			// flag and the release mark unchanged.
			if (GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[1] = false;
				getReleasedKeys()[1] = true;
				break;
			}
			break;
		}
		case 50: {
			if (GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[2] = false;
				getReleasedKeys()[2] = true;
				break;
			}
			break;
		}
		case 51: {
			if (GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[3] = false;
				getReleasedKeys()[3] = true;
				break;
			}
			break;
		}
		case 52: {
			if (GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[4] = false;
				getReleasedKeys()[4] = true;
				break;
			}
			break;
		}
		case 55: {
			GuardedAccessors.getKeyStates()[7] = false;
			getReleasedKeys()[7] = true;
			break;
		}
		case 54: {
			if (GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[6] = false;
				getReleasedKeys()[6] = true;
				break;
			}
			break;
		}
		case 53: {
			if (GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[5] = false;
				getReleasedKeys()[5] = true;
				break;
			}
			break;
		}
		case 56: {
			if (GuardedAccessors.getCurrentScreen() == ScreenRegistry.getSpecialScreen() && GuardedAccessors.isReady() && !GameAccessor.isSet(GameAccessor.getModes())) {
				GuardedAccessors.getKeyStates()[8] = false;
				getReleasedKeys()[8] = true;
				break;
			}
			break;
		}
		case 57: {
			GuardedAccessors.getKeyStates()[9] = false;
			getReleasedKeys()[9] = true;
			break;
		}
		// Directional releases only clear the held flag and never set a release mark. Select and
		// soft-key releases set both.
		case -1:
		case -38: {
			GuardedAccessors.getKeyStates()[2] = false;
			break;
		}
		case -2:
		case -39: {
			GuardedAccessors.getKeyStates()[8] = false;
			break;
		}
		case -3: {
			GuardedAccessors.getKeyStates()[4] = false;
			break;
		}
		case -4: {
			GuardedAccessors.getKeyStates()[6] = false;
			break;
		}
		case -5:
		case 10: {
			GuardedAccessors.getKeyStates()[5] = false;
			getReleasedKeys()[5] = true;
			break;
		}
		case -6:
		case -21: {
			GuardedAccessors.getKeyStates()[12] = false;
			getReleasedKeys()[12] = true;
			break;
		}
		case -7:
		case -22: {
			GuardedAccessors.getKeyStates()[13] = false;
			getReleasedKeys()[13] = true;
			break;
		}
		}
	}
}
