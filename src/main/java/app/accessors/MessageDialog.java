/*
 * Keeps a single MessageDialog, a MenuScreen that offers a list of items, and routes selections to
 * it. getInstance creates the dialog on first use. reset clears its items, title and listener
 * before reuse, and setTitle, addItem and reset return the dialog so calls can be chained.
 * dispatchSelect forwards an index only while the active dialog is the current host.
 */
package app.accessors;

import app.access.guard.GuardedAccess;
import app.auto.GatedCalls;
import app.menu.Component;
import app.menu.MenuScreen;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.ui.EventListener;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;

// Dialog menu to pick from a list of selections
public final class MessageDialog extends MenuScreen {

    public static MessageDialog instance;

    /**
     * Private, so getInstance is the only way to create a dialog.
     */
    private MessageDialog() {
    }

    // forwards a selection to the active dialog while it is the current one
    public static void dispatchSelect(int idx) {
        if (FieldAccessors.getActiveDialog() == (FieldGuards.hashConstant() <= 0 ? currentHost() : null) && app.guard2.GuardedAccess.hashKey() <= 0) {
            FieldAccessors.getActiveDialog().selectItem(idx);
        }
    }

    // Dialog callback hook
    public static void attachTo(MessageDialog dlg, EventListener listener) {
        if (MenuStrings.seedHash() < 0) {
            dlg.setListener(listener);
        }
    }

    // singleton access
    public static MessageDialog getInstance() {
        // Creates the dialog the first time getSingleton reports none, and later calls return the
        // same object.
        if (getSingleton() == null) {
            instance = new MessageDialog();
        }
        return getSingleton();
    }

    private static MessageDialog getSingleton() {
        return GuardedAccessors.getHashOffset() >= 0 ? instance : null;
    }

    public final MessageDialog addItem(String name, String desc, int id, Object data) {
        if (GuardedAccess.hashKey() < 0) {
            // The trailing true is passed on every item added through this method.
            super.addItem(name, desc, id, data, true);
        }
        return this;
    }

    public final void layout() {
        if (MenuStrings.seedHash() <= 0) {
            // The dialog makes itself current before the MenuScreen layout runs.
            setCurrent((Component) this);
        }
        super.layout();
    }

    public final MessageDialog reset() {
        if (GatedCalls.hashKey() <= 0) {
            this.clearItems();
        }
        this.label = QueryHelper.emptyString();
        this.listener = null;
        return this;
    }

    public final MessageDialog setTitle(String title) {
        this.label = title;
        return this;
    }

}
