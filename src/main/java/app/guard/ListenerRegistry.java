/*
 * Keeps one shared registry of Listener objects, reached through getInstance and filled by
 * initialize. Each listener goes into an ordered list and two lookup maps, and its registration is
 * announced through an EventRouter. dispatchAll later walks the list in registration order and
 * runs the listeners that FieldAccessors.shouldRun accepts. Failures in register and in each
 * dispatched listener are logged instead of propagated.
 */
package app.guard;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.menu.AccessHelper;
import app.proxy.QueryHelper;
import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.common.MapAccess;
import app.core.auto.AutoListener;
import app.core.auto.AutoSetup;
import app.core.auto.AutoStart;
import app.core.auto.AutoTask;
import app.runtime.TaskRunner;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import lib.EntryAccess;
import main.FieldGuards;

import jx.ArrayList;
import jx.HashMap;
import jx.List;
import jx.Map;

public final class ListenerRegistry {

    /**
     * Registration order is kept here, and dispatchAll visits listeners in this order.
     */
    private final List listeners = new ArrayList();
    /**
     * Keyed by GuardedAccess2.getClassOf of each listener and filled only in register.
     */
    private final Map byClass;
    /**
     * Keyed by each listener's getName() and filled only in register.
     */
    private final Map byId;
    private final EventRouter router;
    /** Set once initialize has registered every listener. */
    public boolean active;

    /**
     * Assigned only by getInstance and read through currentInstance.
     */
    private static ListenerRegistry instance;

    // Encoded string table
    private static final short[] encodedStrings = {2866, 2864, 2875, 2858, 2867, 2874, 2917, 2861, 2874, 2872, 2870,
            2860, 2859, 2874, 2861, 2874, 2875, 1568, 1570, 1577, 1592, 1569, 1576, 1655, 1592, 1571, 1599, 1576, 1578,
            1572, 1598, 1593, 1576, 1599, 1576, 1577};

    /**
     * Private, so instances come only from getInstance.
     */
    private ListenerRegistry() {
        byClass = new HashMap();
        byId = new HashMap();
        router = new EventRouter();
    }

    private static List getListeners(ListenerRegistry registry) {
        List list;
        if (MapAccess.hashKey() < 0) {
            list = registry.listeners;
        } else {
            list = null;
        }
        return list;
    }

    /**
     * The order of these register calls becomes the order in which dispatchAll visits listeners.
     * GuardedAccessors.init, AutoSetup.prepare and AutoStart.start come after the last register
     * call, so they run only once every listener is registered.
     */
    public static void initialize() {
        ListenerRegistry r = CommandDispatcher.registry();
        AutoTask task;
        if (ScreenUtil.guardHash() > 0) {
            task = AutoTask.getInstance();
        } else {
            task = null;
        }
        AccessHelper.register(r, task);
        AccessHelper.register(r, FieldAccessors.primaryListener());
        AccessHelper.register(r, MapAccess.listener());
        AccessHelper.register(r, TaskRunner.listener());
        AccessHelper.register(r, Support.listener());
        AccessHelper.register(r, GuardedAccess2.primaryListener());
        AccessHelper.register(r, GuardedAccess.primaryListener());
        AccessHelper.register(r, GuardedAccess2.secondaryListener());
        AccessHelper.register(r, FieldGuards.listener());
        AccessHelper.register(r, FieldAccessors.secondaryListener());
        AccessHelper.register(r, FieldAccessors.auxiliaryListener());
        AccessHelper.register(r, CommandDispatcher.listener());
        AccessHelper.register(r, GuardedAccess2.auxiliaryListener());
        AccessHelper.register(r, FieldAccessors.extraListener());
        AccessHelper.register(r, EntryAccess.listener());
        AccessHelper.register(r, AccessHelper.primaryListener());
        AccessHelper.register(r, AccessHelper.secondaryListener());
        AutoListener autoListener = null;
        if (ScreenUtil.guardHash() >= 0) {
            autoListener = AutoListener.getInstance();
        }
        AccessHelper.register(r, autoListener);
        AccessHelper.register(r, GuardedAccess.secondaryListener());
        AccessHelper.register(r, AccessHelper.auxiliaryListener());
        GuardedAccessors.init();
        r.active = true;
        r.cancelAll();
        if (Accessors.hashState() < 0) {
            AutoSetup.prepare();
        }
        if (GuardedAccessors.getHashOffset() > 0) {
            AutoStart.start();
        }
    }

    /**
     * Creates the registry on the first call, then returns it through currentInstance.
     */
    public static ListenerRegistry getInstance() {
        if (currentInstance() == null) {
            instance = new ListenerRegistry();
        }
        return currentInstance();
    }

    private static ListenerRegistry currentInstance() {
        ListenerRegistry current;
        if (GuardedAccessors.getHashOffset() > 0) {
            current = instance;
        } else {
            current = null;
        }
        return current;
    }

    /**
     * The listener is stopped first, then appended to the list, indexed by class and by name, and
     * finally announced through the router with itself as payload. One try covers all steps, so an
     * exception, for example from stop(), is logged and ends registration, and the listener is
     * left out of every later collection.
     */
    public void register(Listener l) {
        try {
            if (ScreenUtil.guardHash() > 0) {
                l.stop();
            }
            Accessors.addItem(getListeners(this), l);
            Map classMap;
            if (GuardedAccess.hashState() <= 0) {
                classMap = this.byClass;
            } else {
                classMap = null;
            }
            MapAccess.put(classMap, GuardedAccess2.getClassOf(l), l);
            Map idMap;
            if (GuardedAccess2.hashState() > 0) {
                idMap = this.byId;
            } else {
                idMap = null;
            }
            String id;
            if (CommandDispatcher.hashState() >= 0) {
                id = l.getName();
            } else {
                id = null;
            }
            MapAccess.put(idMap, id, l);
            EventRouter eventRouter;
            if (ScreenUtil.guardHash() >= 0) {
                eventRouter = this.router;
            } else {
                eventRouter = null;
            }
            short[] table = null;
            if (ScreenUtil.guardHash() >= 0) {
                table = encodedStrings;
            }
            // The event type name is built by QueryHelper.xorToString from the start of
            // encodedStrings.
            String eventType = QueryHelper.xorToString(table, 0, 17, 2911);
            if (FieldGuards.hashState() <= 0) {
                eventRouter.dispatch(eventType, l);
            }
        } catch (Exception e) {
            Support.logError(e);
        }
    }

    /** Like dispatchAll, one frame of each running module (ThrottledTask.tick), each in its own try. */
    public void tickAll() {
        for (int i = 0; i < GuardedAccess.sizeOf(getListeners(this)); i++) {
            Listener l = (Listener) ScreenUtil.listGet(getListeners(this), i);
            try {
                if (l instanceof app.timing.core.ThrottledTask) {
                    ((app.timing.core.ThrottledTask) l).tick();
                } else if (l instanceof app.timing.core.AutomationFeature) {
                    ((app.timing.core.AutomationFeature) l).tick();
                }
            } catch (Exception e) {
                Support.logError(e);
            }
        }
    }

    /**
     * Once, when every module is registered: each module's onCancel (ThrottledTask.cancel), its
     * set-up (the trip's settings and its 750 ms task, the travel's routes), each in its own try.
     */
    public void cancelAll() {
        for (int i = 0; i < GuardedAccess.sizeOf(getListeners(this)); i++) {
            Listener l = (Listener) ScreenUtil.listGet(getListeners(this), i);
            try {
                if (l instanceof app.timing.core.ThrottledTask) {
                    ((app.timing.core.ThrottledTask) l).cancel();
                } else if (l instanceof app.timing.core.AutomationFeature) {
                    ((app.timing.core.AutomationFeature) l).cancel();
                }
            } catch (Exception e) {
                Support.logError(e);
            }
        }
    }

    /**
     * Each listener's check and run sit in their own try, so one failing listener is logged and
     * the remaining ones are still visited.
     */
    public void dispatchAll() {
        for (int i = 0; i < GuardedAccess.sizeOf(getListeners(this)); i++) {
            Listener l = (Listener) ScreenUtil.listGet(getListeners(this), i);
            try {
                if (FieldAccessors.shouldRun(l)) {
                    TaskRunner.runTask(l);
                }
            } catch (Exception e) {
                Support.logError(e);
            }
        }
    }
}
