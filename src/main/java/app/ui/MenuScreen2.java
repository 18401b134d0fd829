/*
 * Single-instance text-entry dialog around a shared input panel. The instance initializer sets up
 * the panel (label, capped width, centring, height, limit 80). layout builds the two soft buttons
 * and works out the frame bounds, and setTitle or open make the dialog visible. Each frame, update
 * sends key-triggered submissions to the listener and paint draws the frame, caption, title,
 * buttons and panel. Every submission passes the field text and the title through applyPair,
 * clears the field and relabels the right button to its back label. Buttons call onEvent with
 * command 8000 or 8001.
 */
package app.ui;

import app.auto.GatedCalls;
import app.access.guard.GuardedAccess2;
import app.engine.view.ViewState;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.guard2.GuardedAccess;
import app.proxy.QueryHelper;
import app.guard.FieldGuard;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import main.FieldGuards;

/**
 * 文本输入对话框。
 */
public final class MenuScreen2 implements EventListener {
	/**
	 * Frame bounds set in layout and read through getters that return 0 when their check fails.
	 */
	private int width;
	private int height;
	private int posX;
	private int posY;

	public String caption;
	public String title;
	public Keyed menuModel;
	public MenuItem2 okButton;
	public MenuItem2 cancelButton;
	public MenuItem2 closeButton = null;
	public boolean open = false;
	public MessageListener listener;
	public Actor actor;
	/**
	 * Time of the last submission accepted from button 8000, used for its one-second throttle.
	 */
	private long lastTickTime = 0;

	{
		// The caption is the prompt followed by the one-entry slice at index 0 of DATA.
		caption = AccessHelper.bufferToString(ScreenUtil.appendBuffer(
				ScreenUtil.appendBuffer(new StringBuffer(), UiAccess.getPrompt()),
				QueryHelper.xorToString(getDataTable(), 0, 1, 686)));
		menuModel = new Keyed();
		AccessHelper.getPanel(this).label = UiAccess.getPrompt();
		// A 320-pixel display gives 288; if the panel then measures above 250, the width is capped
		// at 250.
		AccessHelper.getPanel(this).width = Accessors.getDisplayWidth() - 32;
		if (FieldGuards.measure(AccessHelper.getPanel(this)) > 250) {
			AccessHelper.getPanel(this).width = 250;
		}
		AccessHelper.getPanel(this).height = GuardedAccess.getLineHeight() + 2;
		// Centres the panel; display 240 with measure 208 gives 120 - 104 = 16.
		AccessHelper.getPanel(this).posX = (Accessors.getDisplayWidth() / 2)
				- (FieldGuards.measure(AccessHelper.getPanel(this)) / 2);
		AccessHelper.getPanel(this).enabled = true;
		FieldAccessors.setLimit(AccessHelper.getPanel(this), 80);
	}

	private static int getHeightOf(MenuScreen2 o1) {
		return GuardedAccess.hashKey() < 0 ? o1.height : 0;
	}

	private static int getPosYOf(MenuScreen2 o1) {
		return GatedCalls.hashKey() < 0 ? o1.posY : 0;
	}

	private static int getWidthOf(MenuScreen2 o1) {
		return FieldAccessors.hashOffset() >= 0 ? o1.width : 0;
	}

	private static int getPosXOf(MenuScreen2 o1) {
		return QueryHelper.keyHash() <= 0 ? o1.posX : 0;
	}

	private static MenuScreen2 instance;

	/**
	 * When getCachedInstance yields null, every call builds a fresh dialog and replaces the stored
	 * one.
	 */
	public static MenuScreen2 getInstance() {
		return getCachedInstance() == null
				? instance = new MenuScreen2()
				: getCachedInstance();
	}

	/**
	 * Used in slices of 1, 14 and 14 entries starting at 0, 1 and 15; all 29 entries are covered.
	 */
	private static final short[] DATA = {
			654, 2016, 2037, 2018, 2038, 2047, 2018, 2045,
			1968, 2035, 2040, 2033, 2020, 1968, 1953, 3070,
			3051, 3068, 3048, 3041, 3068, 3043, 2990, 3053,
			3046, 3055, 3066, 2990, 3004
	};

	private static short[] getDataTable() {
		return QueryHelper.keyHash() < 0 ? DATA : null;
	}

	private static MenuScreen2 getCachedInstance() {
		return MenuStrings.seedHash() <= 0 ? instance : null;
	}

	/**
	 * 绘制对话框和选项。
	 *
	 * @param graphicsSurface 绘图表面。
	 */
	public final void paint(GraphicsSurface graphicsSurface) {
		// Screen states 5 and 3 hide the dialog; update also skips panel updates in those states.
		if (!UiAccess.isOpen(this) || Accessors.getScreenState() == 5 || Accessors.getScreenState() == 3) {
			return;
		}

		// 绘制对话框边框
		GuardedAccess.drawFrame(graphicsSurface, getPosXOf(this), getPosYOf(this), getWidthOf(this),
				getHeightOf(this), -1, true);

		// The caption and title sit above the panel: 17 px up in touch mode, 12 otherwise.
		ScreenUtil.drawText(UiAccess.getFont(), graphicsSurface,
				AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(),
						UiAccess.getCaption(this)), Accessors.getTitle(this))),
				GatedCalls.getPanelX(AccessHelper.getPanel(this)),
				FieldAccessors.getPanelY(AccessHelper.getPanel(this)) - (GuardedAccess.isTouchMode() ? 17 : 12), 0);

		GatedCalls.drawTriangle(graphicsSurface, ViewState.getOkButton(this), GuardedAccess.getIconButton(this),
				GuardedAccess.getHintButton(this));
		Accessors.applyControl(AccessHelper.getPanel(this), graphicsSurface);
	}

	/**
	 * 处理两个按钮的事件。
	 * 
	 * @param caller 按钮的命令编号
	 * @param actor  未使用
	 */
	public final void onEvent(int caller, Object actor) {
		// For 8000, an existing listener gets the text only if 1000 ms have passed since the last
		// accepted press. Presses at 5000 and 5600 send once, and a further press at 6100 sends
		// again.
		switch (caller) {
			case 8000: // 左侧按钮
				FieldAccessors.logMessage(app.access.guard.GuardedAccess.decode(getDataTable(), 1, 14, 1936));
				if (FieldAccessors.getListener(this) != null) {

					// 按1秒间隔防止重复提交
					long currentTime = GatedCalls.currentMillis();

					if (currentTime - (GatedCalls.hashKey() <= 0 ? lastTickTime : 0) >= 1000) {
						this.lastTickTime = currentTime;
						//获取输入框的文字
						ViewState.applyPair(FieldAccessors.getListener(this),
								CommandDispatcher.getFieldText(AccessHelper.getPanel(this)), Accessors.getTitle(this));
						GatedCalls.setText(AccessHelper.getPanel(this), QueryHelper.emptyString());
						GuardedAccess.getHintButton(this).text = GuardedAccess.getBackLabel();
					}
				}
				break;
			// An empty field closes the dialog and notifies the listener; the panel's finish runs
			// whether or not the field was empty.
			case 8001: // 右侧按钮
				FieldAccessors.logMessage(FieldGuard.decodeString(getDataTable(), 15, 14, 2958));
				if (FieldGuard.equalsString(CommandDispatcher.getFieldText(AccessHelper.getPanel(this)),
						QueryHelper.emptyString())) {
					open = false;
					MessageListener target = FieldAccessors.getListener(this);
					if (target != null && FieldAccessors.hashGuard() <= 0) {
						target.onFinish();
					}
				}
				GatedCalls.finish(AccessHelper.getPanel(this));
				break;
		}
	}

	/**
	 * 处理按键，并根据输入的文本是否为空切换右侧按钮的文本。
	 * 
	 * @param keyName 按键码
	 */
	public final void updateSoftKeys(int keyName) {
		// Keys reach the panel only while open, but the right button's label is always reset: back
		// when empty, clear otherwise.
		if (UiAccess.isOpen(this)) {
			FieldGuards.handleKey(AccessHelper.getPanel(this), keyName);
		}

		if (FieldGuard.equalsString(CommandDispatcher.getFieldText(AccessHelper.getPanel(this)),
				QueryHelper.emptyString())) {
			GuardedAccess.getHintButton(this).text = GuardedAccess.getBackLabel();
		} else {
			GuardedAccess.getHintButton(this).text = GuardedAccess.getClearLabel();
		}
	}

	/**
	 * 创建按钮并计算对话框的位置和大小。
	 */
	public final void layout() {

		// Both buttons sit one pixel below the top of the soft-key strip; OK is at x 1 and the
		// other at displayWidth - 70.
		this.okButton = new MenuItem2(GuardedAccess.getFinishLabel(), this, 8000,
				1, ViewState.getDisplayHeight() - GuardedAccess.getSoftKeyHeight() + 1);

		this.cancelButton = new MenuItem2(GuardedAccess.getClearLabel(), this, 8001,
				Accessors.getDisplayWidth() - 70, ViewState.getDisplayHeight() - GuardedAccess.getSoftKeyHeight() + 1);

		this.closeButton = null;
		// posX is computed before the 320 cap. Display 480 with measure 400 gives width 428 and
		// posX 26, after which width becomes 320.
		this.width = FieldGuards.measure(AccessHelper.getPanel(this)) + 28;
		this.height = ScreenUtil.getPanelHeight(AccessHelper.getPanel(this)) + 26;

		this.posX = (Accessors.getDisplayWidth() / 2) - (getWidthOf(this) / 2);
		this.posY = FieldAccessors.getPanelY(AccessHelper.getPanel(this)) - 18;

		if (getWidthOf(this) > 320) {
			this.width = 320;
		}

		ViewState.getOkButton(this).offsetX = getPosXOf(this);
		GuardedAccess.getHintButton(this).offsetX = getPosXOf(this) + getWidthOf(this) - 68;

		// Touch mode moves the panel up 5 and the frame up 20, makes the frame 30 taller, and
		// places both buttons 30 above the bottom at mid - 73 and mid + 5.
		if (GuardedAccess.isTouchMode()) {
			Keyed panel = AccessHelper.getPanel(this);
			panel.posY = FieldAccessors.getPanelY(panel) - 5;
			this.posY = getPosYOf(this) - 20;
			this.height = getHeightOf(this) + 30;

			ViewState.getOkButton(this).offsetX = (Accessors.getDisplayWidth() / 2) - 68 - 5;
			GuardedAccess.getHintButton(this).offsetX = (Accessors.getDisplayWidth() / 2) + 5;

			ViewState.getOkButton(this).offsetY = ViewState.getDisplayHeight() - 30;
			GuardedAccess.getHintButton(this).offsetY = ViewState.getDisplayHeight() - 30;
		}
	}

	/**
	 * 更新状态。更新键盘的相关状态
	 */
	public final void update() {
		if (!UiAccess.isOpen(this)) {
			return;
		}

		if (Accessors.getScreenState() != 5 && Accessors.getScreenState() != 3) {
			FieldAccessors.updatePanel(AccessHelper.getPanel(this));
		}

		// The flag is cleared first so each submission is sent once; unlike button 8000, this path
		// has no time throttle.
		if (GatedCalls.isSubmitted(AccessHelper.getPanel(this))) {

			AccessHelper.getPanel(this).submitted = false;
			//把输入框的值传出去
			ViewState.applyPair(FieldAccessors.getListener(this),
					CommandDispatcher.getFieldText(AccessHelper.getPanel(this)), Accessors.getTitle(this));

			// 清空输入框
			GatedCalls.setText(AccessHelper.getPanel(this), QueryHelper.emptyString());
			GuardedAccess.getHintButton(this).text = GuardedAccess.getBackLabel();
		}
	}

	/**
	 * 设置标题，没有其他活动对话框时打开本对话框。
	 */
	public final void setTitle(String Title) {
		// Becomes visible only when no other dialog is active; touch mode then refreshes the
		// panel.
		GuardedAccess.getHintButton(this).text = GuardedAccess.getBackLabel();
		this.title = Title;
		if (QueryHelper.getActiveDialog() == null) {
			open = true;

			if (GuardedAccess.isTouchMode()) {
				GuardedAccess.refreshPanel(AccessHelper.getPanel(this));
			}
		}
	}

	/**
	 * The label and title change even on early return. The dialog opens and keeps the listener
	 * only when, after the key, the field holds text and no other dialog is active.
	 */
	public final void open(int index, MessageListener theEvent, String caption) {
		GuardedAccess.getHintButton(this).text = GuardedAccess.getBackLabel();
		this.title = caption;
		FieldGuards.handleKey(AccessHelper.getPanel(this), index);
		if (FieldGuard.equalsString(CommandDispatcher.getFieldText(AccessHelper.getPanel(this)),
				QueryHelper.emptyString()) || QueryHelper.getActiveDialog() != null) {
			return;
		}
		this.listener = theEvent;
		this.open = true;
	}
}
