/*
 * Abstract screen group holding three optional child elements. paint wipes the full screen and
 * draws the children. clearFocus drops focus from each focused child and then refreshes the
 * layout.
 */
package unnamed;

// Base rendering group with up to 3 sub-widgets

public abstract class Widget {
    public HudElement leftChild;
    public HudElement rightChild;
    public HudElement parentChild;

    /**
     * Undoes the canvas's current translation so the fill from 0,0 covers the whole screen, then
     * passes the parent, left and right children to ListUtil.paintChild.
     */
    public void paint(CanvasHelper canvas0) {
        // Clear canvas and paint 3 sub-widgets
        main.BitWriter.translate(canvas0, -ListUtil.originX(canvas0), -ListUtil.originY(canvas0));
        GuardedAccessors.fillRect(canvas0, 0, 0, main.BitWriter.screenWidth(), GameAccessor.screenHeight());
        ListUtil.paintChild(canvas0, main.AppContext.getParentChild(this),
                main.BitWriter.getLeftChild(this), main.BitWriter.getRightChild(this));
    }

    /**
     * A child is handled when its focus flag (index 5 left, 12 parent, 13 right) is set or
     * isFocused reports it: the flag is cleared, GameScreen is hidden with input off and touchSide
     * -1, and the child is cleared. Several children can be handled in one call.
     */
    public void clearFocus() {
        if (main.BitWriter.getLeftChild(this) != null && (GuardedAccessors.focusFlags()[5] || ListUtil.isFocused(main.BitWriter.getLeftChild(this)))) {
            GuardedAccessors.focusFlags()[5] = false;
            main.GameScreen.isVisible = false;
            GameScreen.touchSide = -1;
            main.GameScreen.canInput = false;
            if (main.BitWriter.getLeftChild(this) != null) {
                main.AppContext.clearChild(main.BitWriter.getLeftChild(this));
            }
            GameScreen.touchSide = -1;
        }
        if (main.AppContext.getParentChild(this) != null && (GuardedAccessors.focusFlags()[12] || ListUtil.isFocused(main.AppContext.getParentChild(this)))) {
            GuardedAccessors.focusFlags()[12] = false;
            main.GameScreen.isVisible = false;
            GameScreen.touchSide = -1;
            main.GameScreen.canInput = false;
            if (main.AppContext.getParentChild(this) != null) {
                main.AppContext.clearChild(main.AppContext.getParentChild(this));
            }
            GameScreen.touchSide = -1;
        }
        if (main.BitWriter.getRightChild(this) != null && (GuardedAccessors.focusFlags()[13] || ListUtil.isFocused(main.BitWriter.getRightChild(this)))) {
            GuardedAccessors.focusFlags()[13] = false;
            main.GameScreen.isVisible = false;
            main.GameScreen.canInput = false;
            GameScreen.touchSide = -1;
            if (main.BitWriter.getRightChild(this) != null) {
                main.AppContext.clearChild(main.BitWriter.getRightChild(this));
            }
            GameScreen.touchSide = -1;
        }
        // Runs on every call, even when no child was focused.
        main.AppContext.refreshLayout();
        main.AppContext.flushPending();
    }
}
