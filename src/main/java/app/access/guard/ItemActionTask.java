/*
 * Runs ItemHost.runEntry later with a captured host, command entry and index. Each value is
 * swapped for null or 0 when its own hash check fails, and the call is made only when
 * GuardedAccessors.getHashOffset() is positive.
 */
package app.access.guard;

import app.accessors.Accessors;
import app.util.GuardedAccessors;

final class ItemActionTask implements Runnable {

    private int index;

    private ItemHost item;

    private CommandEntry command;

    ItemActionTask(ItemHost item, CommandEntry command, int index) {
        this.item = item;
        this.command = command;
        this.index = index;
    }

    public final void run() {
        ItemHost _item = (app.ui.GuardedAccess.getHashKey() < 0) ? item : null;
        CommandEntry _command = (GuardedAccess.hashKey() <= 0) ? command : null;
        int _index = (Accessors.hashConst() < 0) ? index : 0;
        if (GuardedAccessors.getHashOffset() > 0) ItemHost.runEntry(_item, _command, _index);
    }
}
