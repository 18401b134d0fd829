/*
 * Looks up the handler list stored under an event type and walks a copy of it. A listener list
 * that changes during dispatch therefore does not shift the loop's indices. Each per-handler step
 * has its own try, so an exception is logged through Support.logError and the loop continues.
 */
package app.guard;

import app.accessors.ScreenUtil;
import app.access.guard.GuardedAccess;
import lib.EntryAccess;

import jx.ArrayList;
import jx.HashMap;
import jx.List;
import jx.Map;

public final class EventRouter {

    private final Map listeners = new HashMap();

    public void dispatch(String eventType, Object payload) {
        Map byEvent;
        if (ScreenUtil.guardHash() > 0) {
            byEvent = this.listeners;
        } else {
            byEvent = null;
        }
        List handlers = (List) ScreenUtil.mapGet(byEvent, eventType);
        // When the lookup gives null, dispatch does nothing.
        if (handlers != null) {
            ArrayList copy = new ArrayList(handlers);
            for (int i = 0; i < GuardedAccess.sizeOf(copy); i++) {
                Subscriber sub = (Subscriber) ScreenUtil.listGet(copy, i);
                try {
                    if (EntryAccess.getHashKey() < 0) {
                        Subscriber target = (Subscriber) sub;
                    }
                } catch (Exception e) {
                    Support.logError(e);
                }
            }
        }
    }
}
