/*
 * A screen base class that paints a background and the soft-key bar, and turns touches and key
 * states into soft-key activations. isSpriteTouched hit-tests three button rectangles along the
 * bottom edge against a given sprite and records the slot hit in the shared static touchedKey.
 * handleInput consumes key-state slots 5, 12 and 13, or an active key, and activates the matching
 * command. startGame clears input, then installs this screen as GameCanvas.activeDialog.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class GameScreen {

	public static int	panelMode;
	public static int	panelWidth;
	public static int	panelHeight;
	// Soft key hit by the last touch: 0 left, 1 centre, 2 right, -1 none
	public static int	touchedKey;
	public HudElement			leftSprite;
	public HudElement			rightSprite;
	public HudElement			ballSprite;

	static {
		// Panel size and the "no key" marker are set only when getSpeedLimit is negative;
		// otherwise all three stay at their zero defaults.
		GuardedAccessors.initGuard(48);

		if (GameAccessor.getSpeedLimit() < 0) {
			panelWidth = 68;
			panelHeight = 26;
			touchedKey = -1;
		}
	}

	/**
	 * Returns true only on a pointer release inside the rectangle of the soft key that equals
	 * sprite, with touch enabled. touchedKey is still updated when the rectangle is hit but the
	 * sprite differs.
	 */
	public static boolean isSpriteTouched(HudElement sprite) {
		boolean touched = false;
		if (sprite == null) {
			return false;
		}

		// Sprites known to GuardedAccessors with a nonzero count skip hit-testing and answer by
		// their visibility.
		if (GuardedAccessors.indexOf(sprite) >= 0
				&& main.SceneManager.countOf(sprite) != 0) {
			return main.SceneManager.isVisibleSprite(sprite);
		}

		// With a current target, the keys come from that target; the else branch uses the current
		// screen's keys.
		if (GameAccessor.getCurrentTarget() != null) {
			// The centre rectangle is x=(screenWidth-buttonWidth)>>1,
			// y=screenHeight-buttonHeight-5, height buttonHeight+10. With width 240, height 320
			// and a 60x20 button, that is x 90, y 295, 60x30, extending 5 px past the bottom.
			if (main.ScreenLayout.getMiddleKey(GameAccessor
					.getCurrentTarget()) != null
					&& ArrayUtil.isTouchInRect((main.ScreenLayout.getScreenWidth() - ArrayUtil.getButtonWidth()
							>> 1), (GameAccessor.getScreenHeight() - ArrayUtil.getButtonHeight() - 5),
							ArrayUtil.getButtonWidth(), (ArrayUtil.getButtonHeight() + 10))) {
				touchedKey = 1;
				if ((sprite == main.ScreenLayout
						.getMiddleKey(GameAccessor.getCurrentTarget()))
						&& main.GameState.isTouchEnabled()) {
					if (GameAccessor.isPointerReleased()) {
						return true;
					}
				}
			}
			// The left slot is anchored at x 0 with the same vertical band.
			if (main.SceneManager.getLeftKey(GameAccessor.getCurrentTarget()) != null
					&& ArrayUtil
							.isTouchInRect(0, (GameAccessor.getScreenHeight() - ArrayUtil.getButtonHeight() - 5), ArrayUtil.getButtonWidth(),
									(ArrayUtil.getButtonHeight() + 10))) {
				touchedKey = 0;
				if ((sprite == main.SceneManager.getLeftKey(GameAccessor
						.getCurrentTarget()))
						&& main.GameState.isTouchEnabled()) {
					if (GameAccessor.isPointerReleased()) {
						return true;
					}
				}
			}

			// The right slot starts at screenWidth-buttonWidth and also matches the active menu's
			// right key.
			if (main.ScreenLayout.getSoftKey(GameAccessor
					.getCurrentTarget()) != null
					&& ArrayUtil.isTouchInRect((main.ScreenLayout.getScreenWidth() - ArrayUtil.getButtonWidth()), (GameAccessor
									.getScreenHeight()
									- ArrayUtil.getButtonHeight() - 5),
									ArrayUtil.getButtonWidth(),
									(ArrayUtil.getButtonHeight() + 10))) {
				touchedKey = 2;
				if ((sprite == main.ScreenLayout
						.getSoftKey(GameAccessor.getCurrentTarget()) || sprite == ArrayUtil
						.getMenuRightKey(GameAccessor.getActiveMenu()))
						&& main.GameState.isTouchEnabled()){
					if (GameAccessor.isPointerReleased()) {
						return true;
					}
				}
			}

		} else {

			// Here the left rectangle is tested against the screen's getSoftKey, and the right one
			// against getRightKey.
			if ((sprite == main.ScreenLayout
					.getSoftKey(GuardedAccessors.getCurrentScreen()))
					&& ArrayUtil
							.isTouchInRect(0, (GameAccessor.getScreenHeight() - ArrayUtil.getButtonHeight() - 5), ArrayUtil.getButtonWidth(),
									(ArrayUtil.getButtonHeight() + 10))) {
				touchedKey = 0;
				if (main.GameState.isTouchEnabled()) {
					if (GameAccessor.isPointerReleased()) {
						return true;
					}
				}
			}
			if ((sprite == GameAccessor
					.getRightKey(GuardedAccessors.getCurrentScreen()))
					&& ArrayUtil.isTouchInRect((main.ScreenLayout.getScreenWidth() - ArrayUtil.getButtonWidth()), (GameAccessor
									.getScreenHeight()
									- ArrayUtil.getButtonHeight() - 5),
									ArrayUtil.getButtonWidth(),
									(ArrayUtil.getButtonHeight() + 10))) {

				touchedKey = 2;
				if (main.GameState.isTouchEnabled()) {
					if (GameAccessor.isPointerReleased()) {
						return true;
					}
				}
			}
			// While any selection exists, a centre-area release returns true whatever sprite is
			// passed.
			if ((sprite == main.GameState
					.getCenterKey(GuardedAccessors.getCurrentScreen()))
					|| ArrayUtil.getSelection() != null) {
				if (ArrayUtil
						.isTouchInRect((main.ScreenLayout.getScreenWidth() - ArrayUtil.getButtonWidth() >> 1), (GameAccessor
								.getScreenHeight()
								- ArrayUtil.getButtonHeight() - 5),
								ArrayUtil.getButtonWidth(),
								(ArrayUtil.getButtonHeight() + 10))) {
					touchedKey = 1;
					if (main.GameState.isTouchEnabled()) {
						if (GameAccessor.isPointerReleased()) {
							return true;
						}
					}
				}
			}
		}

		// Reached when no slot matched a release; touched stays false throughout.
		return touched;
	}

	public void onKeyReleased(int keyCode) {
	}

	/**
	 * Undoes the current translation by translating by its negation, then fills the screen plus
	 * one extra row.
	 */
	public void paintScene(CanvasHelper g) {
		main.ScreenLayout.translate(g,
				-ArrayUtil.getTranslateX(g),
				-ArrayUtil.getTranslateY(g));
		GuardedAccessors.fillRect(g, 0, 0, main.ScreenLayout.getScreenWidth(),
				GameAccessor.getScreenHeight() + 1);
		// Soft keys are drawn only with no open menu, no current target and an inactive overlay.
		if (!GameAccessor.isMenuOpen(GameAccessor.getActiveMenu())
				&& GameAccessor.getCurrentTarget() == null
				&& !ArrayUtil.isActive(main.ScreenLayout.getOverlay())) {
			ArrayUtil
					.drawSoftKeys(g, main.ScreenLayout.getSoftKey(this),
							main.GameState.getCenterKey(this),
							GameAccessor.getRightKey(this));
		}
	}

	/**
	 * Input and keys are cleared before this screen becomes the active dialog, so earlier presses
	 * do not fire on it.
	 */
	public void startGame() {
		main.SceneManager.resetInput();
		main.SceneManager.clearKeys();
		unnamed.GameCanvas.activeDialog = this;
		unnamed.GameCanvas fullCanvas = main.GameState.getCanvas();
		// Full-screen mode is requested only when displayFlag is non-negative.
		if (main.GameState.displayFlag() >= 0) {
			((Canvas) fullCanvas).setFullScreenMode(true);
		}
	}

	public void stopGame() {

	}

	/**
	 * Slots 5, 12 and 13 map to centre, left and right. Each is reset to false, and touchedKey and
	 * softKeyPending are cleared before activation, so one press fires once.
	 */
	public void handleInput() {
		if (GuardedAccessors.getKeyStates()[5]
				|| ArrayUtil
						.isActive(main.GameState
								.getCenterKey(GuardedAccessors.getCurrentScreen()))) {
			GuardedAccessors.getKeyStates()[5] = false;
			touchedKey = -1;
			unnamed.GameCanvas.softKeyPending = false;

			if (main.GameState.getCenterKey(this) != null) {
				main.SceneManager
						.activate(main.GameState
								.getCenterKey(this));
			}

		}
		if (GuardedAccessors.getKeyStates()[12]
				|| ArrayUtil
						.isActive(main.ScreenLayout
								.getSoftKey(GuardedAccessors.getCurrentScreen()))) {
			GuardedAccessors.getKeyStates()[12] = false;
			touchedKey = -1;
			unnamed.GameCanvas.softKeyPending = false;

			// While a menu is open, the left command comes from the menu; otherwise it comes from
			// this screen.
			if (GameAccessor.isMenuOpen(GameAccessor
					.getActiveMenu())) {
				if (main.SceneManager.getLeftKey(GameAccessor
						.getActiveMenu()) != null) {
					main.SceneManager
							.activate(main.SceneManager.getLeftKey(GameAccessor
									.getActiveMenu()));
				}

			} else if (main.ScreenLayout
					.getSoftKey(this) != null) {
				main.SceneManager
						.activate(main.ScreenLayout
								.getSoftKey(this));
			}
		}

		if (GuardedAccessors.getKeyStates()[13]
				|| ArrayUtil
						.isActive(GameAccessor
								.getRightKey(GuardedAccessors.getCurrentScreen()))) {

			GuardedAccessors.getKeyStates()[13] = false;
			touchedKey = -1;
			unnamed.GameCanvas.softKeyPending = false;

			if (GameAccessor.isMenuOpen(GameAccessor
					.getActiveMenu())) {
				if (ArrayUtil.getMenuRightKey(GameAccessor
						.getActiveMenu()) != null) {
					main.SceneManager
							.activate(ArrayUtil
									.getMenuRightKey(GameAccessor
											.getActiveMenu()));
				}

			} else if (GameAccessor.getRightKey(this) != null){
				main.SceneManager.activate(GameAccessor
						.getRightKey(this));
				return;

			}

		}
	}

}
