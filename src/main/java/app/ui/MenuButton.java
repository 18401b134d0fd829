/*
 * Builds a clickable area with a floating label bubble and registers it in the scene's button
 * list. The constructor picks where the bubble sits and which event (1 or 2) its button raises, or
 * returns early so the area gets no label and is never registered. onEvent sends the root menu
 * walking to the button. Event 2 also acts on the root menu's linked object or model, or else
 * walks there first and repeats itself on arrival.
 */
package app.ui;

public final class MenuButton implements EventListener {

    public Bubble label;
    public short left;
    public short top;
    public short right;
    public short bottom;
    public boolean enabled;
    public boolean hidden;

    /**
     * Arguments are left, top, right, bottom, the enabled and hidden flags, and label text read
     * through QueryHelper.readString.
     */
    public MenuButton(short l, short t, short r, short b, boolean e, boolean v,
                      String text) {
        left = l;
        top = t;
        right = r;
        bottom = b;
        String raw = app.proxy.QueryHelper.readString(text);
        enabled = e;
        hidden = v;
        // some stages and phases do not show this button
        if (((app.auto.GatedCalls.getStageId() == 21
                || app.auto.GatedCalls.getStageId() == 22
                || app.auto.GatedCalls.getStageId() == 23)
                && app.guard2.GuardedAccess.getLeft(this) >= 0
                && app.guard2.GuardedAccess.getLeft(this) <= 24)
                || (((app.auto.GatedCalls.getStageId() == 0
                && app.auto.GatedCalls.getPhase(app.accessors.ScreenUtil.getRootMenu()) != 0)
                || (app.auto.GatedCalls.getStageId() == 7
                && app.auto.GatedCalls.getPhase(app.accessors.ScreenUtil.getRootMenu()) != 1)
                || (app.auto.GatedCalls.getStageId() == 14
                && app.auto.GatedCalls.getPhase(app.accessors.ScreenUtil.getRootMenu()) != 2))
                && hidden)) {
            // Skipped buttons: those at stages 21 to 23 whose getLeft is 0 to 24, and hidden
            // buttons at stage 0, 7 or 14 unless the root menu's phase is 0, 1 or 2 respectively.
            return;
        }
        if ((app.auto.GatedCalls.isAltLayout())
                || app.auto.GatedCalls.getStageId() == 47) {
            // In the alternate layout, buttons whose top exceeds 150 get no label and stay
            // unregistered.
            if (t > 150 && app.auto.GatedCalls.isAltLayout()) {
                return;
            }
            // Centred over the button and raised above its bottom: with l = 40, r = 120 and b =
            // 200 the bubble sits at (80, 152).
            label = new Bubble(raw, (r - l) / 2 + l,
                    b - (l > 100 ? 24 : 48));
            Game.getLabel(this).sprite = new MenuItem2(null, this, 1,
                    this);
            Game.getLabel(this).highlighted = true;
            Game.getLabel(this).visible = false;
            Bubble.addBubble(Game.getLabel(this));
        } else if (!(e || v)) {
            // Buttons that are neither enabled nor hidden get a bubble 24 pixels above the
            // top-left corner, raising event 1.
            label = new Bubble(raw, l, t - 24);
            Game.getLabel(this).sprite = new MenuItem2(null, this, 1,
                    this);
            Game.getLabel(this).highlighted = true;
            Game.getLabel(this).visible = false;
            Bubble.addBubble(Game.getLabel(this));
        } else {
            if (main.Controller.isCompact()) {
                label = new Bubble(raw, l, t - 16);
            } else {
                // A top of 0 puts the bubble 32 pixels below the top instead of 16 above.
                label = new Bubble(raw, (short) ((r - l) / 2 + l), t - (t != 0 ? 16 : -32));
            }
            // Only this branch raises event 2, which performs the button's action rather than only
            // walking to it.
            Game.getLabel(this).sprite = new MenuItem2(null, this, 2,
                    this);
            Game.getLabel(this).highlighted = true;
            Game.getLabel(this).visible = false;
            Bubble.addBubble(Game.getLabel(this));
        }
        app.proxy.QueryHelper.addElement2(app.auto.GatedCalls.getButtonList(), this);
    }

    public final void onEvent(int eventId, Object data) {
        switch (eventId) {
            case 1:
                int cx = (app.guard2.GuardedAccess.getLeft(this) + app.util.CommandDispatcher
                        .getRight(this))
                        / 2;
                int ax = app.util.GuardedAccessors.getCode(this);
                // Limits how far down the target goes: if getCode gives 160 and top is 100,
                // ax becomes 130.
                if (app.util.GuardedAccessors.getCode(this) > top + 24) {
                    ax = (top + app.util.GuardedAccessors
                            .getCode(this))
                            / 2;
                }
                main.Controller.getHud().focus = 0;
                app.accessors.ScreenUtil.getRootMenu().moveTo(cx, ax);
                // Direction is -1 when the root menu's x lies right of its anchor's x, otherwise
                // 1.
                app.accessors.ScreenUtil.getRootMenu().direction = (byte) ((Game
                        .getPositionX(app.accessors.ScreenUtil.getRootMenu())
                        - app.auto.GatedCalls.getAnchorX(app.auto.GatedCalls.getAnchor(app.accessors.ScreenUtil.getRootMenu())) > 0) ? -1
                        : 1);
                app.auto.GatedCalls.clear(app.accessors.Accessors.getEx());
                break;
            case 2:
                main.Controller.getHud().focus = 0;
                // A linked object is processed at once and exit is requested.
                if (main.Controller.getLinkedObject(app.accessors.ScreenUtil.getRootMenu()) != null) {
                    app.auto.GatedCalls.clear(app.accessors.Accessors.getEx());
                    app.auto.GatedCalls.refresh();
                    Game.process(app.accessors.Accessors.getEx());
                    Actor2.exitRequested = true;
                } else if (app.auto.GatedCalls.getModel(app.accessors.ScreenUtil.getRootMenu()) != null) {
                    app.auto.GatedCalls.clear(app.accessors.Accessors.getEx());
                    app.menu.AccessHelper.clearBuffer(app.accessors.Accessors.getEx());
                    Actor2.resetRequested = true;
                    Actor2.exitRequested = true;
                    app.proxy.QueryHelper.startGame();
                    app.auto.GatedCalls.reset();
                    app.auto.GatedCalls.refresh();
                } else {
                    cx = (app.guard2.GuardedAccess.getLeft(this) + app.util.CommandDispatcher
                            .getRight(this))
                            / 2;
                    ax = app.util.GuardedAccessors.getCode(this);
                    app.accessors.ScreenUtil.getRootMenu().moveTo(cx, ax);
                    app.accessors.ScreenUtil.getRootMenu().direction = (byte) ((Game
                            .getPositionX(app.accessors.ScreenUtil.getRootMenu())
                            - app.auto.GatedCalls.getAnchorX(app.auto.GatedCalls.getAnchor(app.accessors.ScreenUtil.getRootMenu())) > 0) ? -1
                            : 1);
                    // With nothing to act on yet, walk to the button and raise event 2 again on
                    // arrival, re-running this case.
                    app.accessors.ScreenUtil.getRootMenu().onArrive = new MenuItem2(null, this, 2, null);
                }
                break;
            default:
                break;
        }
    }
}
