package unnamed;

import main.Accessors;
import main.BitWriter;
import main.StringUtil;

/**
 * Modal dialog that shows a wrapped message above one text field per item. Cancel (event 1)
 * returns to the previous screen, and OK (event 2) checks the fields and sends their contents.
 */
public final class InputFormDialog extends GameScreen implements EventListener {

	private static InputFormDialog instance; // singleton

	static {
		GuardedAccessors.prepare(90);
		if (GuardedAccessors.preparedLevel() > 0) {
		}
	}

	private String message;

	private String[] lines;

	private InputRequest panel;

	public TextEntryScreen[] items;

	private int selectedIndex;

	private int itemCount;

	private int left;

	private int top;

	private int width;

	private int height;

	/**
	 * Get the InputFormDialog instance.
	 */
	public static InputFormDialog getInstance() {
		if (peekInstance() == null) {
			instance = new InputFormDialog();
		}
		return peekInstance();
	}

	/**
	 * Get the InputFormDialog instance without creating a new one.
	 */
	private static InputFormDialog peekInstance() {
		InputFormDialog dialog;
		if (Accessors.guardState() >= 0) {
			dialog = instance;
		} else {
			dialog = null;
		}
		return dialog;
	}

	private static int getLeft(InputFormDialog dialog) {
		int value;
		if (BitWriter.guardLevel() >= 0) {
			value = dialog.left;
		} else {
			value = 0;
		}
		return value;
	}

	private static String[] getLines(InputFormDialog dialog) {
		String[] value;
		if (BitWriter.guardLevel() >= 0) {
			value = dialog.lines;
		} else {
			value = null;
		}
		return value;
	}

	private static int getHeight(InputFormDialog dialog) {
		int value;
		if (StringUtil.guardValue() > 0) {
			value = dialog.height;
		} else {
			value = 0;
		}
		return value;
	}

	private static int getSelectedIndex(InputFormDialog dialog) {
		int value;
		if (StringUtil.guardValue() > 0) {
			value = dialog.selectedIndex;
		} else {
			value = 0;
		}
		return value;
	}

	private static InputRequest getPanel(InputFormDialog dialog) {
		InputRequest value;
		if (Accessors.guardState() > 0) {
			value = dialog.panel;
		} else {
			value = null;
		}
		return value;
	}

	private static int getWidth(InputFormDialog dialog) {
		int value;
		if (StringUtil.guardValue() >= 0) {
			value = dialog.width;
		} else {
			value = 0;
		}
		return value;
	}

	private static int getTop(InputFormDialog dialog) {
		int value;
		if (BitWriter.guardLevel() > 0) {
			value = dialog.top;
		} else {
			value = 0;
		}
		return value;
	}

	public InputFormDialog() {
	}

	@Override
	public final void onKeyReleased(int key) {
		// The key release goes only to the first focused field, then to the base screen.
		for (int i = 0; i < Accessors.itemsOf(this).length; i++) {
			if (ArrayUtil.hasFocus(Accessors.itemsOf(this)[i])) {
				Command.keyReleased(Accessors.itemsOf(this)[i], key);
				break;
			}
		}
		super.onKeyReleased(key);
	}

	@Override
	public final void onEvent(int eventId, Object data) {
		if (eventId == 1) {
			Command.show(BitWriter.returnScreenId());
			// Only cancel drops the singleton, so the next getInstance builds a fresh dialog.
			// After OK, the same instance stays.
			instance = null;
		}
		if (eventId == 2) {
			// In game mode 5 or 3 with a single field, the text is typed into the InputRequest
			// editor set up by startGame. It is copied into field 0 before sending. A null or
			// empty entry only raises the alert, and nothing is sent.
			if ((Accessors.gameMode() == 5 && Accessors.itemsOf(this).length == 1) ||
					(Accessors.gameMode() == 3 && Accessors.itemsOf(this).length == 1)) {

				if (StringUtil.contentOf(GuardedAccessors.fieldOf(getPanel(this))) != null
						&& !Accessors.textEquals(StringUtil.contentOf(GuardedAccessors.fieldOf(getPanel(this))),
						BitWriter.emptyText())) {
					StringUtil.setContent(Accessors.itemsOf(this)[0],
							StringUtil.contentOf(GuardedAccessors.fieldOf(getPanel(this))));
					writeItems(Accessors.session(), Accessors.itemsOf(this));
					Command.show(BitWriter.returnScreenId());
					return;
				}

				Accessors.showAlert(ErrorLog.emptyFieldMessage());
				return;
			}

			// Any null or empty field blocks the whole send. No partial packet is ever written.
			for (int i = 0; i < Accessors.itemsOf(this).length; i++) {
				if (StringUtil.contentOf(Accessors.itemsOf(this)[i]) == null
						|| Accessors.textEquals(StringUtil.contentOf(Accessors.itemsOf(this)[i]), BitWriter.emptyText())) {
					Accessors.showAlert(ErrorLog.emptyFieldMessage());
					return;
				}
			}
			writeItems(Accessors.session(), Accessors.itemsOf(this));
			Command.show(BitWriter.returnScreenId());
		}
	}

	/**
	 * Writes the item count, then each field's text in array order. The buffer is closed in
	 * finally even when sending throws. Exceptions are logged, not rethrown.
	 */
	private static void writeItems(Session out, TextEntryScreen[] items) {
		if (BitWriter.guardLevel() >= 0) {
			PacketBuffer output = null;
			try {
				output = new PacketBuffer((byte) -125);
				StringBuffer payload = new StringBuffer(ArrayUtil.decode(Session.stringTable(), 189, 12, 705));
				Accessors.appendLength(payload, items.length);
				BitWriter.writeCount(GuardedAccessors.streamOf(output), items.length);
				for (int i = 0; i < items.length; i++) {
					Accessors.writeText(GuardedAccessors.streamOf(output), StringUtil.contentOf(items[i]));
				}
				ErrorLog.send(Session.connectionOf(out), output);
			} catch (Exception e) {
				ErrorLog.log(e);
			} finally {
				Accessors.close(output);
			}
		}
	}

	public final void setMessage(int size, String text) {
		itemCount = size;

		this.message = text;
		// Width is the screen width minus 20, capped at 320. For example, a 240 screen gives width
		// 220, wrap width 200 and left 10, while a 480 screen gives width 320 and left 80.
		width = BitWriter.screenWidth() - 20;
		if (getWidth(this) > 320) {
			width = 320;
		}
		lines = StringUtil.wrapText(Accessors.defaultFont(), text, getWidth(this) - 20);
		left = (BitWriter.screenWidth() - getWidth(this)) / 2;
		int count;
		if (Accessors.guardState() >= 0) {
			count = itemCount;
		} else {
			count = 0;
		}
		items = new TextEntryScreen[count];

		//width, height, left shift and top shift of message dialog
		height = Accessors.itemsOf(this).length * 35 + (getLines(this).length - 1) * 20 + 40;

		// For example, a 320 high screen, height 150 and 3 lines give top 320 - 150 - 40 - 40 =
		// 90.
		top = Command.screenHeight() - getHeight(this) - 40 - (getLines(this).length - 1) * 20;

		for (int i = 0; i < Accessors.itemsOf(this).length; i++) {
			Accessors.itemsOf(this)[i] = new TextEntryScreen();
			Accessors.itemsOf(this)[i].panel = BitWriter.emptyText();
			Accessors.itemsOf(this)[i].left = getLeft(this) + 10;
			// With top 90 and 3 lines, field 0 sits at 165 and field 1 at 200, which is 35 apart,
			// just below the message.
			Accessors.itemsOf(this)[i].top = getTop(this) + 35
					+ (getLines(this).length - 1) * 20 + i * 35;
			Accessors.itemsOf(this)[i].width = getWidth(this) - 20;
			Accessors.itemsOf(this)[i].height = ErrorLog.fontHeight() + 2;

			// Touch screens start with no highlighted field and no focus target.
			if (BitWriter.isTouchScreen()) {
				Accessors.itemsOf(this)[0].selected = false;
			} else {
				//Highlight the first field by default. 
				Accessors.itemsOf(this)[0].selected = true;
			}

			if (!BitWriter.isTouchScreen()) {
				focusTarget = Command.focusOf(Accessors.itemsOf(this)[0]);
			}
		}

		//soft buttons
		cancelButton = new MenuScreen2(BitWriter.cancelText(), this, 1, null);
		okButton = new MenuScreen2(BitWriter.okText(), this, 2, null);

		if (BitWriter.isTouchScreen()) {
			StringUtil.rightButton(this).x = BitWriter.screenWidth() / 2 + 18;
			BitWriter.leftButton(this).x = BitWriter.screenWidth() / 2 - 85;

			MenuScreen2 rightSoftKey = StringUtil.rightButton(this);
			MenuScreen2 leftSoftKey = BitWriter.leftButton(this);
			// The touch buttons sit 5 pixels below the dialog frame, on either side of the screen
			// centre.
			int buttonY = getTop(this) + getHeight(this) + 5;
			leftSoftKey.y = buttonY;
			rightSoftKey.y = buttonY;
		}

		// setMessage finishes by starting the screen, so the fields and sizes must be set before
		// this call.
		if (BitWriter.guardLevel() >= 0) {
			startGame();
		}
	}

	@Override
	public final void paintScene(GraphicsContext g) {
		Command.paintBackground(Accessors.backgroundScreen(), g);

		//draw border
		BitWriter.drawFrame(g, getLeft(this), getTop(this), getWidth(this), getHeight(this), -1, true);

		for (int i = 0; i < getLines(this).length; i++) {        	
			Command.drawString(ArrayUtil.textFont(), g, getLines(this)[i], BitWriter.screenWidth() / 2,
					i * 20 + (getTop(this) + 15), 2);
		}

		for (int i = 0; i < Accessors.itemsOf(this).length; i++) {
			ArrayUtil.paint(Accessors.itemsOf(this)[i], g);
		}
		super.paintScene(g);
	}

	@Override
	public final void startGame() {
		// This single-field path returns before super.startGame, so selectedIndex is not reset and
		// the base startup is skipped.
		if ((Accessors.gameMode() == 5 && Accessors.itemsOf(this).length == 1) ||
				(Accessors.gameMode() == 3 && Accessors.itemsOf(this).length == 1)) {
			panel = new InputRequest();
			InputRequest request = getPanel(this);
			String requestMessage;
			if (Accessors.guardState() > 0) {
				requestMessage = this.message;
			} else {
				requestMessage = null;
			}
			request.message = requestMessage;
			TextEntryScreen field = GuardedAccessors.fieldOf(getPanel(this));
			TextEntryScreen first = Accessors.itemsOf(this)[0];
			String firstText;
			if (StringUtil.guardValue() >= 0) {
				firstText = first.text;
			} else {
				firstText = null;
			}
			field.panel = firstText;
			getPanel(this).text = BitWriter.emptyText();
			getPanel(this).active = true;
			ErrorLog.beginEdit(GuardedAccessors.fieldOf(getPanel(this)), 0);
			BitWriter.isTouchScreen();
			return;
		}

		selectedIndex = 0;

		super.startGame();
	}

	@Override
	public final void stopGame() {
		GuardedAccessors.stopBackground(Accessors.backgroundScreen());

		for (int i = 0; i < Accessors.itemsOf(this).length; i++) {
			StringUtil.release(Accessors.itemsOf(this)[i]);
		}

	}

	@Override
	public final void handleInput() {
		// key 2 moves to the previous field, key 8 to the next one
		if (GuardedAccessors.keyStates()[2]) {
			// Selection wraps, so up from the first field goes to the last and down from the last
			// goes to the first.
			selectedIndex = getSelectedIndex(this) - 1;
			if (getSelectedIndex(this) < 0) {
				selectedIndex = Accessors.itemsOf(this).length - 1;
			}
		} else if (GuardedAccessors.keyStates()[8]) {
			selectedIndex = getSelectedIndex(this) + 1;
			if (getSelectedIndex(this) > Accessors.itemsOf(this).length - 1) {
				selectedIndex = 0;
			}
		}

		// A pointer press inside a field takes the selection and stops the search early.
		boolean tapped = false;
		for (int i = 0; i < Accessors.itemsOf(this).length; i++) {
			//Mark the user's selection.
			if (Command.isPointerPressed()
					&& ArrayUtil.isPointerInside(Command.xOf(Accessors.itemsOf(this)[i]),
					BitWriter.yOf(Accessors.itemsOf(this)[i]),
					GuardedAccessors.widthOf(Accessors.itemsOf(this)[i]),
					Accessors.heightOf(Accessors.itemsOf(this)[i]))) {
				selectedIndex = i;
				tapped = true;
				break;
			}
		}

		// Selection flags and focus are only refreshed while key 2 or 8 is held, or after a tap
		// on a field.
		if (GuardedAccessors.keyStates()[2] || GuardedAccessors.keyStates()[8] || tapped) {
			Accessors.refreshDisplay();
			for (int i = 0; i < Accessors.itemsOf(this).length; i++) {
				//Select the field.
				if (getSelectedIndex(this) == i) {
					Accessors.itemsOf(this)[i].selected = true;
					if (!BitWriter.isTouchScreen()) {
						focusTarget = Command.focusOf(Accessors.itemsOf(this)[i]);
					}
				} else {
					Accessors.itemsOf(this)[i].selected = false;
				}
			}
		}
		super.handleInput();
		Accessors.refreshDisplay();
	}
}
