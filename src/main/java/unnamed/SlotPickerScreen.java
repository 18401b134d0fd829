package unnamed;

/**
 * Input pass of the slot-picking screen: pointer hits and keys 1 to 7 pick a slot, key indexes 12
 * and 13 press the two buttons.
 */
public final class SlotPickerScreen extends GameScreen implements Renderable {
	private byte mode;
	private int highestIndex;
	private int limiterFlag;
	private int rangeChecks;

	@Override
	public final void update() {
		if (!GameState.isPaused()) {
			if (Hud.isVisible()
					&& !GameState.isOpen(Camera.getView())
					&& !main.Menu.isOpen(Hud.getPanel())) {
				if (getMode(this) == 1 && Input.isMousePressed()) {
					// Click on one of the slots, shifted by the camera offset
					for (int i = 0; i < getSlots(this).length; i++) {
						// The hit box is 30 by 30, starting 20 left of and 10 above the slot,
						// minus the camera offset.
						if (Input.isMouseOver(Positions.getX(getSlots(this)[i])
								- 20
								- Camera.getOffsetX(),
								Hud.getY(getSlots(this)[i])
								- 10
								- Camera.getOffsetY(),
								30, 30)
								&& Input.isMousePressed()
								&& main.Menu.isEnabled()) {
							setLimit(this, i);
						}
					}
				}
				if (Input.isMousePressed()) {
					// Click on one of the fixed buttons
					for (int i = 0; i < getButtonXs().length; i++) {
						// Buttons are at fixed screen positions, so no camera offset applies.
						if (Input.isMouseOver(getButtonXs()[i], getButtonY(), 36, 36)
								&& Input.isMousePressed()
								&& main.Menu.isEnabled()) {
							selectButton(this, i);
						}
					}
				}
			}
			// Keys 1 to 7 pick a slot; each key press is consumed once handled
			int i = 1;
			while (true) {
				if (i >= 8) {
					// Key indexes 12 and 13 act like clicks on buttons 0 and 1.
					if (Input.getKeys()[12]) {
						Input.getKeys()[12] = false;
						selectButton(this, 0);
					}
					if (Input.getKeys()[13]) {
						Input.getKeys()[13] = false;
						selectButton(this, 1);
					}
					// Camera updates only while the game is unpaused, and leaving this loop is the
					// only way to reach it.
					Camera.update();
					return;
				}
				// Key index i picks slot i - 1.
				if (Input.getKeys()[i]) {
					Input.getKeys()[i] = false;
					setLimit(this, i - 1);
				}
				i++;
			}
		}
	}
}
