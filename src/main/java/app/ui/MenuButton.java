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
     * through Texts.readString.
     */
    public MenuButton(short l, short t, short r, short b, boolean e, boolean v,
                      String text) {
        left = l;
        top = t;
        right = r;
        bottom = b;
        String raw = engine.text.Texts.readString(text);
        enabled = e;
        hidden = v;
        // some stages and phases do not show this button
        if (((engine.core.system.Platform.getStage() == 21
                || engine.core.system.Platform.getStage() == 22
                || engine.core.system.Platform.getStage() == 23)
                && engine.data.DataAccess.getLeft(this) >= 0
                && engine.data.DataAccess.getLeft(this) <= 24)
                || (((engine.core.system.Platform.getStage() == 0
                && engine.world.view.Renderer.getPhase(engine.world.view.Renderer.getRootMenu()) != 0)
                || (engine.core.system.Platform.getStage() == 7
                && engine.world.view.Renderer.getPhase(engine.world.view.Renderer.getRootMenu()) != 1)
                || (engine.core.system.Platform.getStage() == 14
                && engine.world.view.Renderer.getPhase(engine.world.view.Renderer.getRootMenu()) != 2))
                && hidden)) {
            // Skipped buttons: those at stages 21 to 23 whose getLeft is 0 to 24, and hidden
            // buttons at stage 0, 7 or 14 unless the root menu's phase is 0, 1 or 2 respectively.
            return;
        }
        if ((engine.core.system.Platform.isAltLayout())
                || engine.core.system.Platform.getStage() == 47) {
            // In the alternate layout, buttons whose top exceeds 150 get no label and stay
            // unregistered.
            if (t > 150 && engine.core.system.Platform.isAltLayout()) {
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
            engine.ui.Dialogs.showBubble(Game.getLabel(this));
        } else if (!(e || v)) {
            // Buttons that are neither enabled nor hidden get a bubble 24 pixels above the
            // top-left corner, raising event 1.
            label = new Bubble(raw, l, t - 24);
            Game.getLabel(this).sprite = new MenuItem2(null, this, 1,
                    this);
            Game.getLabel(this).highlighted = true;
            Game.getLabel(this).visible = false;
            engine.ui.Dialogs.showBubble(Game.getLabel(this));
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
            engine.ui.Dialogs.showBubble(Game.getLabel(this));
        }
        engine.text.Texts.addToList(engine.world.scene.Scenes.getButtonList(), this);
    }

    public final void onEvent(int eventId, Object data) {
        switch (eventId) {
            case 1:
                int cx = (engine.data.DataAccess.getLeft(this) + engine.ui.Dialogs
                        .getRight(this))
                        / 2;
                int ax = engine.ui.Drawing.getCode(this);
                // Limits how far down the target goes: if getCode gives 160 and getTop gives 100,
                // ax becomes 130.
                if (engine.ui.Drawing.getCode(this) > engine.world.state.WorldState.getTop(this) + 24) {
                    ax = (engine.world.state.WorldState.getTop(this) + engine.ui.Drawing
                            .getCode(this))
                            / 2;
                }
                main.Controller.getHud().focus = 0;
                engine.world.view.Renderer.getRootMenu().target = new Coordinate(cx, ax);
                // Direction is -1 when the root menu's x lies right of its anchor's x, otherwise
                // 1.
                engine.world.view.Renderer.getRootMenu().direction = (Game
                        .getPositionX(engine.world.view.Renderer.getRootMenu())
                        - engine.util.Utils.getAnchorX(engine.util.Utils.getAnchor(engine.world.view.Renderer.getRootMenu())) > 0) ? -1
                        : 1;
                engine.data.DataAccess.clear(engine.world.view.Screen.getEx());
                break;
            case 2:
                main.Controller.getHud().focus = 0;
                // A linked object is processed at once and exit is requested.
                if (main.Controller.getLinkedObject(engine.world.view.Renderer.getRootMenu()) != null) {
                    engine.data.DataAccess.clear(engine.world.view.Screen.getEx());
                    engine.data.DataAccess.refresh();
                    Game.process(engine.world.view.Screen.getEx());
                    Actor2.exitRequested = true;
                } else if (engine.world.scene.Scenes.getModel(engine.world.view.Renderer.getRootMenu()) != null) {
                    engine.data.DataAccess.clear(engine.world.view.Screen.getEx());
                    engine.world.scene.Scenes.clearBuffer(engine.world.view.Screen.getEx());
                    Actor2.resetRequested = true;
                    Actor2.exitRequested = true;
                    engine.text.Texts.startGame();
                    engine.core.system.Platform.reset();
                    engine.data.DataAccess.refresh();
                } else {
                    cx = (engine.data.DataAccess.getLeft(this) + engine.ui.Dialogs
                            .getRight(this))
                            / 2;
                    ax = engine.ui.Drawing.getCode(this);
                    engine.world.view.Renderer.getRootMenu().target = new Coordinate(cx, ax);
                    engine.world.view.Renderer.getRootMenu().direction = (Game
                            .getPositionX(engine.world.view.Renderer.getRootMenu())
                            - engine.util.Utils.getAnchorX(engine.util.Utils.getAnchor(engine.world.view.Renderer.getRootMenu())) > 0) ? -1
                            : 1;
                    // With nothing to act on yet, walk to the button and raise event 2 again on
                    // arrival, re-running this case.
                    engine.world.view.Renderer.getRootMenu().onArrive = new MenuItem2(null, this, 2, null);
                }
                break;
            default:
                break;
        }
    }
}
