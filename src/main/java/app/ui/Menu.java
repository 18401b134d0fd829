/*
 * Base screen for soft-key menus: subclasses override onUpdate, onKey and paint, and show makes
 * the instance the active menu. isTouchTarget decides whether a pointer release hit a given
 * button. It tests three zones along the bottom bar (left, center and right), each keyWidth wide
 * and barHeight + 10 tall, starting 5 above the bar. It records the zone touched in activeSlot.
 * handleInput turns the center, left and right key states, indexes 5, 12 and 13 of keyStates, into
 * activations, and an open popup's keys take the place of this menu's own.
 */
package app.ui;

import app.base.ui.UiCalls;
import app.engine.input.InputCalls;
import app.engine.input.InputGate;
import app.engine.net.NetCalls;
import app.engine.net.StreamCalls;
import app.engine.view.ViewCalls;
import app.engine.view.ViewState;
import app.gfx.KeyCalls;
import app.gfx.ScaleCalls;
import app.gfx.TouchCalls;
import app.log.LogCalls;
import app.screen.ScreenCalls;
import app.text.TextCalls;
import main.Controls;
import main.GameCalls;

public class Menu {
    // activeSlot: 0 is the left soft key area, 1 the center one, 2 the right one
    public static boolean isTouchTarget(MenuItem2 button) {
        // Checks run in order: a button with a key index of at least 0 and a nonzero key code uses
        // its own hit test. Next come the dialog's soft-key zones when a dialog is shown, then the
        // current menu's zones. A null button is never a target.
        boolean handled;
        if (button == null) {
            handled = false;
        } else if (TouchCalls.keyIndex(button) >= 0 && ViewState.keyCode(button) != 0) {
            handled = StreamCalls.isHit(button);
        } else if (ScreenCalls.dialog() != null) {
            // The minus binds tighter than the shift, so x is (screenWidth - keyWidth) / 2. With
            // width 240 and keyWidth 80 the zone spans 80 to 160. With height 320 and bar 30 it
            // starts at y 285 and is 40 tall.
            if (TextCalls.centerKey(ScreenCalls.dialog()) != null && TouchCalls.isTouchIn(
                    ViewCalls.screenWidth() - ViewState.keyWidth() >> 1,
                    NetCalls.screenHeight() - TextCalls.barHeight() - 5,
                    ViewState.keyWidth(),
                    TextCalls.barHeight() + 10)) {
                // activeSlot follows the pointer into a zone even when the button does not match,
                // while true needs a matching button plus a released, valid pointer.
                activeSlot = 1;
                if (button == TextCalls.centerKey(ScreenCalls.dialog()) && KeyCalls.pointerReleased() && LogCalls.pointerValid()) {
                    return true;
                }
            }

            if (ViewCalls.leftKey(ScreenCalls.dialog()) != null && TouchCalls.isTouchIn(
                    0,
                    NetCalls.screenHeight() - TextCalls.barHeight() - 5,
                    ViewState.keyWidth(),
                    TextCalls.barHeight() + 10)) {
                activeSlot = 0;
                if (button == ViewCalls.leftKey(ScreenCalls.dialog()) && KeyCalls.pointerReleased() && LogCalls.pointerValid()) {
                    return true;
                }
            }

            handled = false;
            if (UiCalls.rightKey(ScreenCalls.dialog()) != null && TouchCalls.isTouchIn(
                    ViewCalls.screenWidth() - ViewState.keyWidth(),
                    NetCalls.screenHeight() - TextCalls.barHeight() - 5,
                    ViewState.keyWidth(),
                    TextCalls.barHeight() + 10)) {
                activeSlot = 2;
                // The right dialog zone also accepts the popup's right key. Any other button
                // returns false at once, since this is the last zone checked.
                if (button != UiCalls.rightKey(ScreenCalls.dialog()) && button != TextCalls.rightKey(InputCalls.popup())) {
                    return false;
                }
                handled = KeyCalls.pointerReleased() && LogCalls.pointerValid();
            }
        } else {
            // Without a dialog, the button must be the menu's own key before the zone is tested,
            // so activeSlot changes only for a matching button.
            if (button == ScaleCalls.leftKey(TextCalls.currentMenu()) && TouchCalls.isTouchIn(
                    0,
                    NetCalls.screenHeight() - TextCalls.barHeight() - 5,
                    ViewState.keyWidth(),
                    TextCalls.barHeight() + 10)) {
                activeSlot = 0;
                if (KeyCalls.pointerReleased() && LogCalls.pointerValid()) {
                    return true;
                }
            }

            if (button == InputCalls.rightKey(TextCalls.currentMenu()) && TouchCalls.isTouchIn(
                    ViewCalls.screenWidth() - ViewState.keyWidth(),
                    NetCalls.screenHeight() - TextCalls.barHeight() - 5,
                    ViewState.keyWidth(),
                    TextCalls.barHeight() + 10)) {
                activeSlot = 2;
                if (KeyCalls.pointerReleased() && LogCalls.pointerValid()) {
                    return true;
                }
            }

            // The center zone is tested only for the menu's center key, or while
            // TouchCalls.activeTarget() is not null.
            if (button != KeyCalls.centerKey(TextCalls.currentMenu()) && TouchCalls.activeTarget() == null) {
                return false;
            }
            handled = false;
            if (TouchCalls.isTouchIn(
                    ViewCalls.screenWidth() - ViewState.keyWidth() >> 1,
                    NetCalls.screenHeight() - TextCalls.barHeight() - 5,
                    ViewState.keyWidth(),
                    TextCalls.barHeight() + 10)) {
                activeSlot = 1;
                handled = KeyCalls.pointerReleased() && LogCalls.pointerValid();
            }
        }
        return handled;
    }

    public static int itemHeight = 68;
    public static int selectorOffset = 26;
    public MenuItem2 softLeftKey;
    public MenuItem2 softRightKey;
    public MenuItem2 fireKey;
    /**
     * -1 means no zone is touched; handleInput resets it to -1 after each activation.
     */
    public static int activeSlot = -1;
    public static int unusedCounter;
    /** What the server sets on the current screen: -117's tick, result, end and state, -113's code. */
    public int tick, resultCode, state;
    public boolean finished;
    public byte[] code;

    public void onUpdate() {
    }

    public void onKey(int keyCode) {
    }

    public void paint(GraphicsSurface surface) {
        // Every screen calls this last, over its own drawing: translating by the negative of the
        // current origin brings drawing back to the screen's top-left, and the clip is reset to
        // the whole screen and one row past its height before the soft keys.
        GameCalls.translate(surface, -ScaleCalls.originX(surface), -Stage.originY(surface));

        UiCalls.setClip(
                surface,
                0,
                0,
                ViewCalls.screenWidth(),
                NetCalls.screenHeight() + 1
        );

        // Soft keys are drawn only when no popup is open, no dialog is shown and the panel is
        // hidden.
        if (!Stage.isOpen(InputCalls.popup())
                && ScreenCalls.dialog() == null
                && !InputCalls.isVisible(ViewCalls.panel())) {
            UiCalls.drawKeys(
                    surface,
                    ScaleCalls.leftKey(this),
                    KeyCalls.centerKey(this),
                    InputCalls.rightKey(this)
            );
        }
    }

    public void handleInput() {
        if (TouchCalls.keyStates()[5] || KeyCalls.isPressed(KeyCalls.centerKey(TextCalls.currentMenu()))) {
            // Clearing the flag and pointerDown makes one press activate once instead of repeating
            // on every call.
            TouchCalls.keyStates()[5] = false;
            activeSlot = -1;
            Controls.pointerDown = false;
            if (KeyCalls.centerKey(this) != null) {
                TouchCalls.activate(KeyCalls.centerKey(this));
            }
        }

        if (TouchCalls.keyStates()[12] || KeyCalls.isPressed(ScaleCalls.leftKey(TextCalls.currentMenu()))) {
            TouchCalls.keyStates()[12] = false;
            activeSlot = -1;
            Controls.pointerDown = false;
            // While a popup is open, only its key can fire; this menu's own key is ignored even
            // when the popup has none.
            if (Stage.isOpen(InputCalls.popup())) {
                if (NetCalls.leftKey(InputCalls.popup()) != null) {
                    TouchCalls.activate(NetCalls.leftKey(InputCalls.popup()));
                }
            } else if (ScaleCalls.leftKey(this) != null) {
                TouchCalls.activate(ScaleCalls.leftKey(this));
            }
        }

        if (TouchCalls.keyStates()[13] || KeyCalls.isPressed(InputCalls.rightKey(TextCalls.currentMenu()))) {
            TouchCalls.keyStates()[13] = false;
            activeSlot = -1;
            Controls.pointerDown = false;
            if (Stage.isOpen(InputCalls.popup())) {
                if (TextCalls.rightKey(InputCalls.popup()) != null) {
                    TouchCalls.activate(TextCalls.rightKey(InputCalls.popup()));
                }
            } else if (InputCalls.rightKey(this) != null) {
                TouchCalls.activate(InputCalls.rightKey(this));
            }
        }
    }

    public void show() {
        // The order matters: keys are reset and the screen prepared before this menu becomes
        // Controls.screen. Full-screen mode is set only when the InputGate guard is negative.
        UiCalls.resetKeys();
        ScreenCalls.prepare();
        Controls.screen = this;
        Controls controls = NetCalls.controls();
        if (InputGate.guard() < 0) {
            controls.setFullScreenMode(true);
        }
    }
}
