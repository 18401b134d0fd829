/*
 * Places a shared cursor on one of several kinds of target: a bubble by index, a layout item, the
 * selected monster, or a unit matching the current screen's key. Every method writes the public
 * static fields directly and sets needsRedraw when it moves the cursor, so the drawing side can
 * pick up the change. A restricted game mode clears canSelect, but only selectTarget also refuses
 * to move the cursor in that case.
 */
package app.ui;

import app.guard.FieldGuard;
import app.auto.GatedCalls;
import app.proxy.QueryHelper;
import app.menu.AccessHelper;
import app.engine.bridge.GuardedAccess;
import app.engine.bridge.ObjectAccess;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.util.FieldAccessors;
import app.forward.Forwarder;
import app.gate.Relay;
import main.FieldGuards;

/**
 * Cursor placement for target selection
 */
public final class TargetSelector {

    public static boolean rightPressed;
    public static boolean needsRedraw;

    // Flags
    public static boolean canSelect;
    public static boolean wrapAround;
    public static boolean isMoving;
    public static boolean pendingSelect;

    // Selection state
    public static boolean leftPressed;
    public static int selectedIndex;

    // Cursor position
    public static int cursorX;
    public static int cursorY;

    public static int mode;

    public static boolean blocked;

    public static int targetY;

    public static int targetCount;

    /** Back to the starting state: no cursor, nothing pressed or pending, nothing to redraw. */
    public static void init() {
        cursorX = cursorY = targetY = selectedIndex = mode = 0;
        canSelect = needsRedraw = isMoving = blocked = false;
        resetInput();
    }

    public static void resetInput() {
        leftPressed = rightPressed = pendingSelect = false;
    }

    public static boolean isSelectKeyEnabled() {
        return canSelect;
    }

    /** A waypoint can be picked while it is present and the game mode allows selection. */
    public static boolean isSelectable(Waypoint w) {
        return w != null && w.isPresent() && !Forwarder.isRestricted(ScreenUtil.gameMode());
    }

    // Selection methods
    /**
     * Selects a target by index
     */
    public static void selectTarget(int index) {
        // Returns early in a restricted mode or when index is at least the bubble count, leaving
        // all state untouched.
        if (Forwarder.isRestricted(ScreenUtil.gameMode()) || Accessors.size(ScreenUtil.bubbles()) - 1 < index) {  return; }

        Bubble target = (Bubble) Game.itemAt(ScreenUtil.bubbles(), index);
        // The cursor goes to the bubble's horizontal centre and 30 below its y. For x 100, width
        // 40 and y 50 it lands at (120, 80).
        cursorX = Game.xOf(target) + Relay.widthOf(target) / 2;
        cursorY = FieldGuard.yOf(target) + 30;
        // canSelect needs a visible, selectable target and Relay.isEnabled(); if any of these
        // fails it stays false.
        canSelect = !GatedCalls.isHidden(target) && ObjectAccess.isSelectable(target);

        mode = 0;
        needsRedraw = true;
        selectedIndex = 0;

        if (!Relay.isEnabled()) {
            canSelect = false;
        }
    }

    private static int getRow(Monster monster) {
        return FieldAccessors.hashGuard() > 0 ? 0 : monster.destY;
    }

    private static int getColumn(Monster monster) {
        return Forwarder.forwardGate() >= 0 ? monster.destX : 0;
    }

    /**
     * Places the cursor on the first limited item
     */
    public static void selectFirstItem() {
        int i;
        boolean hasLimitedUses = false;

        // mode 1 is set even when no item is found and the cursor stays where it was.
        mode = 1;

        if (Forwarder.isRestricted(ScreenUtil.gameMode())) { canSelect = false;  }

        // Check if any item has limited uses
        for (i = 0; i < Accessors.size(GatedCalls.layouts()); i++) {
            // The first pass only records whether any limited item exists, which decides how the
            // second pass treats the rest.
            if (Game.isLimited((Layout) Game.itemAt(GatedCalls.layouts(), i))) {
                hasLimitedUses = true;
                break;
            }
        }

        // Find the first limited item; without one, show the first item with a non-zero count
        for (i = 0; i < Accessors.size(GatedCalls.layouts()); i++) {
            Layout item = (Layout) Game.itemAt(GatedCalls.layouts(), i);

            // Without limited items, the first item with a non-zero count is made visible and ends
            // the search with the cursor unmoved, and zero-count items before it are hidden; for
            // counts [0, 3] the first is hidden and the second shown. With limited items,
            // unlimited ones are skipped and left as they are.
            if (!Game.isLimited(item)) {
                if (!hasLimitedUses) {
                    if (FieldAccessors.countOf(item) != 0) {
                        item.visible = true;
                        return;
                    }

                    item.visible = false;
                }
                continue;
            }

            // The first limited item gets the cursor, 5 below its y, and is hidden if its count is
            // 0. Later items are not examined.
            cursorX = FieldGuards.xOf(item);
            cursorY = Accessors.yOf(item) + 5;
            needsRedraw = true;
            if (FieldAccessors.countOf(item) == 0) {
                item.visible = false;
            }
            break;
        }
    }

    /**
     * Places the cursor on the selected monster
     */
    public static void selectNearestUnit() {
        if (Forwarder.isRestricted(ScreenUtil.gameMode())) {
            canSelect = false;
        }

        // With no selected monster, only canSelect may change. Otherwise the cursor takes the
        // monster's position (destX, destY) exactly as stored.
        Monster unit = AccessHelper.selectedMonster();
        if (unit != null) {
            cursorX = getColumn(unit);
            cursorY = getRow(unit);
            selectedIndex = 0;
            needsRedraw = true;
            // mode follows Relay.isEnabled(): 1 when enabled, otherwise 0.
            mode = Relay.isEnabled() ? 1 : 0;
        }
    }

    /**
     * Selects a unit that matches criteria
     */
    public static boolean selectMatchingUnit() {
        if (Forwarder.isRestricted(ScreenUtil.gameMode())) {
            canSelect = false;
        }

        for (int i = 0; i < Accessors.size(Relay.units()); i++) {
            Unit unit = (Unit) Game.itemAt(Relay.units(), i);

            // The first unit with the current screen's key and type code 73 gets the cursor, 5
            // below its y, and the method returns true. If none matches, the cursor is unchanged
            // and false is returned.
            if (Relay.keyOf(unit) == GuardedAccess.keyOf(ScreenUtil.current()) &&
                ScreenUtil.codeOf(ObjectAccess.typeOf(unit)) == 73) {

                mode = 1;
                cursorX = QueryHelper.xOf(unit);
                cursorY = GatedCalls.yOf(unit) + 5;
                needsRedraw = true;
                return true;
            }
        }
        return false;
    }
}
