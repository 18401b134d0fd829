/*
 * Fills an ItemHost's list when run: index 0 takes the list from FieldGuards.getListField and
 * index 1 from Accessors.fetchList, while any other index does nothing. deliver casts the result
 * to List, so a non-List value would throw.
 */
package app.access.guard;

import app.accessors.Accessors;
import app.util.FieldAccessors;

import jx.List;

import main.FieldGuards;

final class ItemListTask implements Runnable {

    private int index;

    private ItemHost item;

    ItemListTask(ItemHost item, int index) {
        this.item = item;
        this.index = index;
    }

    private static int getIndex(ItemListTask task) {
        return (app.guard2.GuardedAccess.hashKey() < 0) ? task.index : 0;
    }

    private static ItemHost getItem(ItemListTask task) {
        return (FieldAccessors.hashGuard() <= 0) ? task.item : null;
    }

    private static void deliver(ItemHost item, Object result) {
        if (app.ui.GuardedAccess.getHashKey() < 0) ItemHost.setItems(item, (List) result);
    }

    public final void run() {
        if (getIndex(this) == 0) deliver(getItem(this), FieldGuards.getListField(getItem(this))); else if (getIndex(this) == 1) deliver(getItem(this), Accessors.fetchList(getItem(this)));
    }
}
