/*
 * Shows a prompt as wrapped text above a list view near the bottom of the screen, with OK and back
 * buttons. show fills the dialog and assigns it to Controls.menu. Keys and per-frame updates
 * reach the list view before the base screen handles them, and painting draws the text and the
 * list view before the base screen.
 */
package app.ui;

import app.guard.FieldGuard;
import app.accessors.Accessors;
import app.access.guard.GuardedAccess2;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.proxy.QueryHelper;
import app.util.FieldAccessors;
import main.Controls;
import main.FieldGuards;

public final class MessageDialog extends MenuScreen {
    /**
     * Horizontal margin: 40 on screens wider than 176 pixels, 10 otherwise.
     */
    private int lineHeight = Accessors.getScreenWidth() > 176 ? 40 : 10;
    public Keyed listView;

    public final void paintScene(GraphicsSurface g) {
        Bar bar = (GatedCalls.hashKey() <= 0) ? Controls.bar : null;
        int x = getLineHeight(this);
        int screenHeight = app.access.guard.GuardedAccess.getScreenHeight();
        int softkeyHeight = app.guard2.GuardedAccess.getSoftkeyHeight();
        int screenWidth = Accessors.getScreenWidth();
        int margin = getLineHeight(this);
        String[] shown = (app.access.guard.GuardedAccess.guardFlag() < 0) ? lines : null;
        if (ScreenUtil.guardHash() > 0)
            Bar.drawTextLines(g, x, screenHeight - 77 - softkeyHeight, screenWidth - (margin << 1), shown);
        Accessors.applyControl(FieldGuard.getListView(this), g);
        super.paintScene(g);
    }

    private static int getLineHeight(MessageDialog messageDialog) {
        return (app.guard2.GuardedAccess.guardState() < 0) ? messageDialog.lineHeight : 0;
    }

    private String[] lines;

    public final void updateScene() {
        FieldAccessors.tickList(FieldGuard.getListView(this));
        super.updateScene();
    }

    public MessageDialog() {
        this.listView = new Keyed();
        FieldGuard.getListView(this).posX = getLineHeight(this) + 10;
        FieldGuard.getListView(this).posY = app.access.guard.GuardedAccess.getScreenHeight() - app.guard2.GuardedAccess.getFontHeight() - 43;
        // The + binds before <<, so the width is the screen width less twice (margin + 10); at a
        // screen width of 240 the margin is 40, x is 50 and the width is 140.
        FieldGuard.getListView(this).width = Accessors.getScreenWidth() - (getLineHeight(this) + 10 << 1);
        FieldGuard.getListView(this).height = app.guard2.GuardedAccess.getFontHeight() + 2;
        FieldGuard.getListView(this).selected = true;
        this.cancelButton = GuardedAccess2.buildButton(FieldGuard.getListView(this));
    }

    public final void show(String text, MenuItem2 backMenuItem2, int allowMultiSelect) {
        GatedCalls.setText(FieldGuard.getListView(this), QueryHelper.emptyString());
        FieldGuards.setMode(FieldGuard.getListView(this), allowMultiSelect);
        // Wraps the text to the screen width less both margins, the same span paintScene draws it
        // in; each call also replaces okButton.
        this.lines = FieldAccessors.splitString(FieldAccessors.getTextFont(), text, Accessors.getScreenWidth() - (getLineHeight(this) << 1));
        okButton = new MenuItem2(app.guard2.GuardedAccess.getOkText(), GuardedAccess2.getMainInstance(), 8882, null);
        this.backButton = backMenuItem2;
        Controls.menu = this;
    }

    public final void handleKey(int key) {
        FieldGuards.sendKey(FieldGuard.getListView(this), key);
        super.handleKey(key);
    }

}
