/*
 * Base for menu screens with three optional buttons. paintScene clips to the whole screen and
 * draws the buttons, and handleKey records raw key codes as pressed slots in two arrays.
 * updateScene takes slots 5, 12 and 13, or a tap on the matching button, and activates that
 * button. Each handled press clears its slot and the shared input state, so it acts only
 * once.
 */
package app.ui;

import app.access.guard.GuardedAccess;
import app.accessors.Accessors;
import app.auto.GatedCalls;
import app.menu.AccessHelper;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.Controls;
import main.FieldGuards;

public abstract class MenuScreen {
    public MenuItem2 okButton;
    public MenuItem2 cancelButton;
    public void paintScene(final GraphicsSurface g) {
        // The negated results of getCountOrZero and getScrollY go to setClSize before the clip
        // and the three buttons are drawn.
        FieldGuards.setClSize(g,
                                -FieldAccessors.getCountOrZero(g),
                                -GameController.getScrollY(g));
        GatedCalls.strokeRect(g, 0, 0,
                Accessors.getScreenWidth(),
                GuardedAccess.getScreenHeight());
        GatedCalls.drawTriangle(
                g,
                Accessors.getLeftButton(this),
                app.guard2.GuardedAccess.getName(this),
                GatedCalls.getRightButton(this)
        );
    }
    /**
     * Each block runs when its button exists and either its slot is set or the button was tapped.
     * It clears the slot, the key and pointer flags and Menu.activeSlot before activating, so the
     * next call does not handle the same press again.
     */
    public void updateScene() {
        if (app.guard2.GuardedAccess.getName(this) != null && (GuardedAccessors
                .getFlags()[5] || CommandDispatcher.isTouchable(
                app.guard2.GuardedAccess.getName(this)))) {
            GuardedAccessors.getFlags()[5] = false;
            Controls.keyPressed = false;
            Menu.activeSlot = -1;
            Controls.pointerPressed = false;
            if (app.guard2.GuardedAccess.getName(this) != null) {
                GuardedAccessors.activate(
                        app.guard2.GuardedAccess.getName(
                                this));
            }
            Menu.activeSlot = -1;
        }
        if (Accessors.getLeftButton(this) != null && (GuardedAccessors.getFlags()[12] || CommandDispatcher.isTouchable(
                Accessors.getLeftButton(this)))) {
            GuardedAccessors.getFlags()[12] = false;
            Controls.keyPressed = false;
            Menu.activeSlot = -1;
            Controls.pointerPressed = false;
            if (Accessors.getLeftButton(this) != null) {
                GuardedAccessors.activate(
                        Accessors.getLeftButton(this));
            }
            Menu.activeSlot = -1;
        }
        if (GatedCalls.getRightButton(this) != null && (GuardedAccessors.getFlags()[13] || CommandDispatcher.isTouchable(
                GatedCalls.getRightButton(this)))) {
            GuardedAccessors.getFlags()[13] = false;
            Controls.keyPressed = false;
            Controls.pointerPressed = false;
            Menu.activeSlot = -1;
            if (GatedCalls.getRightButton(this) != null) {
                GuardedAccessors.activate(
                        GatedCalls.getRightButton(this));
            }
            Menu.activeSlot = -1;
        }
        // These two calls run at the end of every update, whether or not a button fired.
        GatedCalls.reset();
        QueryHelper.startGame();
    }
    /**
     * Each case maps two key codes to one slot and sets it in both AccessHelper's key states and
     * GuardedAccessors' flags. Slots 2 and 8 are set here but not read in this class; unknown
     * codes change nothing.
     */
    public void handleKey(
            final int n) {
        switch (n) {
            case -39:
            case -2: {
                AccessHelper.getKeyStates()[8] = true;
                GuardedAccessors.getFlags()[8] = true;
                break;
            }
            case -38:
            case -1: {
                AccessHelper.getKeyStates()[2] = true;
                GuardedAccessors.getFlags()[2] = true;
                break;
            }
            case -22:
            case -7: {
                AccessHelper.getKeyStates()[13] = true;
                GuardedAccessors.getFlags()[13] = true;
                break;
            }
            case -21:
            case -6: {
                AccessHelper.getKeyStates()[12] = true;
                GuardedAccessors.getFlags()[12] = true;
                break;
            }
            case
                    -5:
            case 10: {
                AccessHelper.getKeyStates()[5] = true;
                GuardedAccessors.getFlags()[5] = true;
                break;
            }
            default:
                break;
        }
    }
    public MenuItem2 backButton;
    public Viewport viewport;
}
