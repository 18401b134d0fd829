/*
 * A timed message box that wraps its body text to the screen width minus side padding and sizes
 * its panel to fit the lines. show makes it the current menu and starts a five-second deadline,
 * and clearFocus closes the panel once that deadline has passed. dismiss keeps it as the current
 * menu but clears the deadline. paint dims the screen and draws the panel 38 pixels above the
 * bottom, with the lines centered vertically.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.GameScreen;
import main.StateAccessors;

public final class MessageDialog extends Widget {

    private String[] lines;
    private int contentHeight;
    private int padding;
    public boolean contentChanged;
    /**
     * -1 means no timeout; show sets it and dismiss clears it.
     */
    private long deadline;

    public MessageDialog() {
        deadline = -1;
        // Side padding depends on screen width: 10 up to 176, 80 above 320, and 35 in between.
        padding = 35;
        if (BitWriter.getWidth() <= 176) {
            padding = 10;
        }
        if (BitWriter.getWidth() > 320) {
            padding = 80;
        }
    }

    private static String[] getLines(MessageDialog dialog) {
        return StateAccessors.hashKey() >= 0 ? dialog.lines : null;
    }

    private static int getContentHeight(MessageDialog dialog) {
        return ArrayUtil.probe() < 0 ? dialog.contentHeight : 0;
    }

    private static int getPadding(MessageDialog dialog) {
        return Ui.guardedHashCode() >= 0 ? dialog.padding : 0;
    }

    private static long getDeadline(MessageDialog dialog) {
        return AppContext.getPhase() >= 0 ? dialog.deadline : 0;
    }

    public final void show() {
        Game.appendBoolean(this, Game.getDefaultHandle(), null, null, null);
        GameScreen.currentMenu = this;
        deadline = StateAccessors.getTime() + 5000L;
    }

    @Override
    public final void paint(GraphicsContext g) {
        Ui.fillRect(g, 0, 0, BitWriter.getWidth(), Game.getScreenHeight());
        AppContext.resetCache();
        // Vertical centering: with a content height of 80, 3 lines and a line step of 12, top
        // moves down by (80 - 36) / 2 - 2 = 20.
        int top = Game.getScreenHeight() - getContentHeight(this) - 38;
        GameAccessors.drawPanel(getPadding(this), top, BitWriter.getWidth() - (getPadding(this) << 1), getContentHeight(this), g);

        top += (getContentHeight(this) - getLines(this).length * Ui.getCharWidth(AppContext.getImage())) / 2 - 2;
        int ypos = top;
        // When active, a cursor is drawn and the text starts 8 lower.
        if (Game.isActive(this)) {
            ypos += 8;
            Game.drawCursor(Ui.getCursorImage(), ypos - 12, g);
        }
        for (int i = 0; i < getLines(this).length; i++) {
            Game.drawText(AppContext.getDisplayImage(), g, getLines(this)[i], Ui.getCursorImage(), ypos, 2);
            ypos += Ui.getCharWidth(AppContext.getImage());
        }
        super.paint(g);
    }

    public final void setText(String body) {
        // The wrap width leaves both paddings plus 20; on a 240-wide screen with padding 35 this
        // is 150.
        lines = StateAccessors.wrapLines(AppContext.getImage(), body, BitWriter.getWidth() - ((getPadding(this) << 1) + 20));
        contentHeight = 80;
        // Fewer than 5 lines keep height 80; 6 lines with a step of 12 give 20 + 72 = 92.
        if (getLines(this).length >= 5) {
            contentHeight = 20 + getLines(this).length * Ui.getCharWidth(AppContext.getImage());
        }
    }

    public final void setTextWithButtons(String body, HudElement leftButton, HudElement rightButton, HudElement cancelButton) {
        lines = StateAccessors.wrapLines(AppContext.getImage(), body, BitWriter.getWidth() - ((getPadding(this) << 1) + 20));
        leftChild = leftButton;
        this.rightChild = rightButton;
        parentChild = cancelButton;
        contentHeight = 80;
        if (getLines(this).length >= 5) {
            contentHeight = 20 + getLines(this).length * Ui.getCharWidth(AppContext.getImage());
        }
        // On wide screens each given button is placed 50 above the bottom; a missing button leaves
        // its widget where it was.
        if (BitWriter.isWide()) {
            if (leftButton != null) {
                AppContext.getWidget(this).x = BitWriter.getWidth() / 2 - 68 - 5;
                AppContext.getWidget(this).y = Game.getScreenHeight() - 50;
            }
            if (cancelButton != null) {
                BitWriter.getWidgetFor(this).x = BitWriter.getWidth() / 2 + 5;
                BitWriter.getWidgetFor(this).y = Game.getScreenHeight() - 50;
            }
            if (rightButton != null) {
                BitWriter.getLeftWidget(this).x = BitWriter.getWidth() / 2 - 35;
                BitWriter.getLeftWidget(this).y = Game.getScreenHeight() - 50;
            }
        }
        contentChanged = false;
    }

    public final void dismiss() {
        GameScreen.currentMenu = this;
        deadline = -1L;
    }

    @Override
    public final void clearFocus() {
        super.clearFocus();
        // The panel closes only when a deadline is set and the current time is past it.
        if (getDeadline(this) != -1 && StateAccessors.getTime() > getDeadline(this)) {
            Ui.dismissPanel();
        }
    }
}
