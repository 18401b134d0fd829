/*
 * Drives the client toward a target menu as a throttled task and builds two choice dialogs whose
 * item ids encode event numbers. buildItemList and buildMenu fill the dialog of
 * FieldAccessors.getTarget() with ids 2000+n, 1000+n, 3000 and 6000, and onEvent maps those ids
 * back to actions. handleKeyPress resolves a route for a key event, may auto-answer an interaction
 * dialog, then updates the best matching RouteStep of the current menu. onTick targets nearby
 * type-74 monsters, finishes once the current menu equals the target, and otherwise steps toward
 * it at most once per refresh interval. All state is static, so the instance from getInstance only
 * acts as task and listener.
 */
package app.guard2;

import app.auto.GatedCalls;
import app.world.WorldAccess;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import app.ui.ClientState;
import app.ui.EventListener;
import app.ui.Monster;
import app.ui.Offset;
import app.timing.core.ThrottledTask;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.access.guard.GuardedAccess2;
import app.access.guard.GuardedAccess;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import main.FieldGuards;

import jx.ArrayList;
import jx.Iterator;
import jx.List;

public final class ItemMenu extends ThrottledTask implements EventListener {
    public static long idleLimitMs = 500L;
    public static int pollIntervalMs = 500;
    /**
     * Set together with pendingIndex by setPendingIndex; resetState clears this flag but leaves
     * pendingIndex as it is.
     */
    public static boolean requested = false;
    public static int pendingIndex = -1;

    /**
     * Paces onTick's goTo calls: a new step is taken only once QueryHelper.refreshInterval() has
     * passed since this time.
     */
    public static long lastRefreshTime = 0L;
    /**
     * Doubles as a future deadline while moving and as the last targeting send, which
     * selectNextItem spaces at least 600 ms apart.
     */
    private static long lastPromptTime = 0L;
    /**
     * Lets handleKeyPress request a missing route at most once per 1000 ms.
     */
    private static long lastTickTime = 0L;
    /**
     * With pendingAction, holds route handling for 500 ms after key 992 is queued for menu 160.
     */
    private static long lastActionTime = 0L;
    private static boolean pendingAction = false;
    /**
     * menuOpen and awaitingInput form autoSelectItem's state machine: open-and-not-awaiting means
     * an interaction was started and its dialog is still to be answered.
     */
    private static boolean menuOpen = false;
    private static boolean awaitingInput = false;
    private static long lastSwitchTime = 0L;
    /**
     * Route ids shown by buildItemList, in item order, so event 2000+n opens selectedIndices[n].
     */
    private static int[] selectedIndices = null;

    /**
     * Records that menu 29 was reached, so the next step from 28 goes back to 27 instead of on to
     * 29.
     */
    private static boolean toggleState = false;

    /**
     * Read only in slices by start and length: 0/8, 8/4, 12/8, 20/8 and 28/8, covering all 36
     * entries.
     */
    private static final short[] labelTable = new short[]{
            1419, 1440, 6917, 1446, 1512, 1413, 1449, 1464, 855, 891, 874, 826, 2672, 2644,
            2624, 2648, 2561, 2637, 5248, 2632, 1970, 1926, 1927, 1948, 2003, 1982, 1938,
            1923, 2496, 2532, 2544, 2536, 2481, 2557, 5936, 2552
    };

    /**
     * Creates the shared instance lazily; returns null whenever GuardedAccessors.getHashOffset()
     * is not positive.
     */
    public static ItemMenu getInstance() {
        if (GuardedAccessors.getHashOffset() > 0) {
            if (getCachedInstance() == null) {
                cachedInstance = new ItemMenu();
            }
            return getCachedInstance();
        }
        return null;
    }

    public static boolean flagged = false;

    /**
     * A null routeOptions leaves the dialog untouched. Routes are filtered by depth, so at depth 1
     * the input [21, 22, 23, 40] yields items 22 and 40 with ids 2000 and 2001.
     */
    public static void buildItemList(int[] routeOptions) {
        if (routeOptions != null) {
            GuardedAccess.writeCharsTo(FieldGuard.withTitle(QueryHelper.titleOf(FieldAccessors.getTarget()), FieldAccessors.xorToString(getLabels(), 0, 8, 1480)), getInstance());
            ArrayList idMap = new ArrayList();
            int index = 0;

            for (int routeId : routeOptions) {
                // Each depth hides two of the three routes 21, 22 and 23
                if (ScreenUtil.getDepth(ScreenUtil.getRootMenu()) != 0 || routeId != 22 && routeId != 23) {
                    if (ScreenUtil.getDepth(ScreenUtil.getRootMenu()) != 1 || routeId != 21 && routeId != 23) {
                        if (ScreenUtil.getDepth(ScreenUtil.getRootMenu()) != 2 || routeId != 21 && routeId != 22) {
                            String label;
                            // A name is used only when the names array exists, the id is in range
                            // and the entry is non-null; otherwise the label is a decoded prefix
                            // followed by the numeric route id.
                            if (GuardedAccess.getNames() != null
                                    && routeId >= 0
                                    && routeId < GuardedAccess.getNames().length
                                    && GuardedAccess.getNames()[routeId] != null) {
                                label = GuardedAccess.getNames()[routeId];
                            } else {
                                label = AccessHelper.bufferToString(FieldGuard.append(ScreenUtil.appendBuffer(new StringBuffer(), GuardedAccess.decode(getLabels(), 8, 4, 794)), routeId));
                            }

                            // index counts only kept routes, so item ids stay contiguous from 2000
                            // and line up with selectedIndices.
                            ScreenUtil.addItem(FieldAccessors.getTarget(), label, QueryHelper.getNullStream(), index + 2000, QueryHelper.boxId(routeId));
                            Accessors.addItem(idMap, QueryHelper.boxId(routeId));
                            index++;
                        }
                    }
                }
            }

            // Closing item with id 3000, which onEvent turns into GuardedAccess.cancel().
            ScreenUtil.addItem(FieldAccessors.getTarget(), GuardedAccess.decode(getLabels(), 12, 8, 2593), QueryHelper.getNullStream(), 3000, null);
            // Rebuilt on every call from idMap, so it always matches the items just added.
            selectedIndices = new int[GuardedAccess.sizeOf(idMap)];

            for (int i = 0; i < GuardedAccess.sizeOf(idMap); i++) {
                getSelectedIndices()[i] = GuardedAccess2.getIntValue((Integer) ScreenUtil.listGet(idMap, i));
            }

            FieldGuards.show(FieldAccessors.getTarget());
        }
    }

    /**
     * Returns true when it acted or is still waiting, which makes handleKeyPress stop for this
     * event. First it looks for an id-194 or id-193 slot (193 needs an index value above 1) and
     * starts the interaction; on later calls it waits out the switch delay, then picks a dialog
     * option.
     */
    private static boolean autoSelectItem(int[] route) {
        boolean actionTaken = false;
        // Only routes with more than four entries start an interaction.
        if (!isMenuOpen() && route.length > 4) {
            for (int i = 0; i < FieldGuard.getSlots(ScreenUtil.getRootMenu()).length; i++) {
                Offset offset = FieldGuard.getSlots(ScreenUtil.getRootMenu())[i];
                // Null slots are skipped; the first qualifying slot wins, and 194 is checked
                // before 193 within each slot.
                if (offset != null) {
                    if (GuardedAccess2.getHashKey() >= 0
                            && active
                            && ScreenUtil.toId(Ids.getID(offset)) == 194) {
                        // Clearing the dialog selection before sending lets the later option
                        // lookup see only the new dialog.
                        menuOpen = true;
                        awaitingInput = false;
                        lastSwitchTime = GatedCalls.currentMillis();
                        ScreenUtil.getDialog().selection = null;
                        ScreenUtil.sendQuad(Accessors.getConnection(), (byte) 0, (byte) 1, (byte) -1, ScreenUtil.toId(Ids.getID(offset)));
                        return true;
                    }

                    if (CommandDispatcher.isAllowed()
                            && ScreenUtil.toId(Ids.getID(offset)) == 193
                            && GuardedAccessors.getIndexValue(offset) > 1) {
                        menuOpen = true;
                        awaitingInput = false;
                        lastSwitchTime = GatedCalls.currentMillis();
                        ScreenUtil.getDialog().selection = null;
                        ScreenUtil.sendQuad(Accessors.getConnection(), (byte) 0, (byte) 1, (byte) -1, ScreenUtil.toId(Ids.getID(offset)));
                        return true;
                    }
                }
            }
        }

        // While fewer than FieldGuards.switchDelay() ms have passed since lastSwitchTime, it
        // reports true so the caller keeps waiting.
        if (isMenuOpen()
                && !isAwaitingInput()
                && GatedCalls.currentMillis()
                - (QueryHelper.guardLevel() < 0 ? lastSwitchTime : 0L) < FieldGuards.switchDelay()) {
            return true;
        } else {
            // No options means the dialog never appeared or was closed; the interaction is ended
            // and counted as an action.
            if (isMenuOpen() && !isAwaitingInput() && CommandDispatcher.getOptions(ScreenUtil.getDialog()) == null) {
                menuOpen = false;
                awaitingInput = true;
                actionTaken = true;
            } else if (isMenuOpen() && !isAwaitingInput()) {
                // Searches from the last route entry down to index 1, so later entries take
                // priority and route[0], the menu id, is never matched as a name.
                for (int i = route.length - 1; i > 0; i--) {
                    for (int j = 0; j < CommandDispatcher.getOptions(ScreenUtil.getDialog()).length; j++) {
                        if (FieldAccessors.indexOfText(CommandDispatcher.getOptions(ScreenUtil.getDialog())[j], GuardedAccess.getNames()[route[i]]) >= 0) {
                            awaitingInput = true;
                            FieldAccessors.writeCode(Accessors.getConnection(), j);
                            return true;
                        }
                    }
                }

                // No option matched, so awaitingInput is set and the state machine stops here
                // without sending anything.
                awaitingInput = true;
            }

            return actionTaken;
        }
    }

    public static void setPendingIndex(int index) {
        requested = true;
        pendingIndex = index;
    }

    /**
     * Checks run in a fixed order: special menu 160, route lookup, auto-select, menu and lock
     * checks, menu-list check, the 500 ms hold, then item matching. Any exception ends the call
     * quietly.
     */
    public static void handleKeyPress(int event) {
        int[] route;
        try {
            // Menu 160 is handled by using item 992 if possible; otherwise the task finishes.
            if (ClientState.targetMenuId() == 160 && !isPendingAction()) {
                if (!ClientState.canUse(992)) {
                    AccessHelper.finish();
                } else {
                    pendingAction = true;
                    lastActionTime = GatedCalls.currentMillis();
                    CommandDispatcher.queueKey(992);
                }
                return;
            }

            // A null route is followed by a route request, but only while commands are pending and
            // at most once per second.
            route = FieldAccessors.hashGuard() < 0 ? RouteTable.routeFor(event) : null;
            if (route == null) {
                if (CommandDispatcher.countPending() > 0) {
                    long now = GatedCalls.currentMillis();
                    if (now - (GatedCalls.hashKey() < 0 ? lastTickTime : 0L) >= 1000L) {
                        if (MenuStrings.guardLevel() < 0) {
                            RouteTable.requestRoute(event);
                        }

                        lastTickTime = now;
                    }
                }
                return;
            }

            // When this returns true the dialog is still in progress, so no item is picked this
            // time.
            boolean autoSelect = Accessors.guardLevel() <= 0 ? autoSelectEnabled : false;
            if (autoSelect && (GatedCalls.hashKey() < 0 ? autoSelectItem(route) : false)) {
                return;
            }

            // The player must already be in route[0], and neither busy nor locked.
            if (GatedCalls.currentMenuId() != route[0] || GuardedAccessors.isBusy() || CommandDispatcher.isLocked(ScreenUtil.getRootMenu())) {
                return;
            }

            // Goes on only with a blocker present or when the target menu is in none of the listed menus
            boolean conditionMet;
            if (QueryHelper.guardLevel() >= 0) {
                conditionMet = false;
            } else if (Accessors.getBlocker(ScreenUtil.getRootMenu()) != null) {
                conditionMet = true;
            } else {
                boolean listed = false;
                for (int menuId : AccessHelper.getSafeMenus()) {
                    if (ClientState.targetMenuId() == menuId) {
                        listed = true;
                        break;
                    }
                }

                if (!listed) {
                    for (int menuId : FieldGuards.getExtraMenus()) {
                        if (ClientState.targetMenuId() == menuId) {
                            listed = true;
                            break;
                        }
                    }
                }

                // Menus 53 through 62 count as listed even when neither list names them.
                if (!listed
                        && ClientState.targetMenuId() >= 53
                        && ClientState.targetMenuId() <= 62) {
                    listed = true;
                }

                conditionMet = !listed;
            }

            if (!conditionMet) {
                AccessHelper.finish();
                return;
            }

            // For 500 ms after queueing key 992, events are ignored so the key can take effect.
            if (isPendingAction()
                    && GatedCalls.currentMillis()
                    - (Accessors.guardLevel() < 0 ? lastActionTime : 0L) < 500L) {
                return;
            }

            // Reaching menu 160 ends the hold early.
            if (isPendingAction() && GatedCalls.currentMenuId() == 160) {
                pendingAction = false;
            }
        } catch (Exception e) {
            return;
        }

        // route[1] is the route id that ScreenItems must carry to be chosen.
        int originalHash = route[1];
        try {
            // Ends the call when the current menu has no item list in the menu map.
            if (FieldAccessors.hashGuard() > 0
                    || !AccessHelper.contains(GuardedAccess2.getMenuMap(), QueryHelper.boxId(GatedCalls.currentMenuId()))) {
                return;
            }

            // An item with a rank or a reserved flag wins at once. Otherwise the fallback is an
            // unranked, costless, unreserved item; a later one replaces it only if its number is
            // non-zero. For A(0), B(5), C(0) the fallback goes A, then B, and stays B.
            RouteStep exactMatch;
            RouteStep fallback = null;
            Iterator menuItems = ClientState.getListIterator((List) ScreenUtil.mapGet(GuardedAccess2.getMenuMap(), QueryHelper.boxId(GatedCalls.currentMenuId())));

            while (true) {
                if (!GuardedAccessors.hasMore(menuItems)) {
                    exactMatch = null;
                    break;
                }

                RouteStep item = (RouteStep) CommandDispatcher.next(menuItems);
                if (FieldGuards.routeIdOf(item) != originalHash) {
                    continue;
                }

                if (CommandDispatcher.getRank(item) != -1 || GuardedAccess.isReserved(item)) {
                    exactMatch = item;
                    break;
                }

                if (CommandDispatcher.getRank(item) == -1
                        && CommandDispatcher.getCost(item) == -1
                        && !GuardedAccess.isReserved(item)
                        && (fallback == null || GuardedAccessors.getNumber(item) != 0)) {
                    fallback = item;
                }
            }

            if (exactMatch != null) {
                QueryHelper.update(exactMatch);
            } else if (fallback != null) {
                QueryHelper.update(fallback);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Dispatches the ids given to dialog items: 3000 cancels, 4000 applies an int[] route payload,
     * 5000 resets, 6000 reopens the previous screen.
     */
    public final void onEvent(int eventId, Object payload) {
        switch (eventId) {
            case 3000:
                GuardedAccess.cancel();
                break;
            case 4000:
                if (payload instanceof int[]) {
                    ClientState.applyRoute((int[]) payload);
                }
                break;
            case 5000:
                GuardedAccess2.reset();
                break;
            case 6000:
                GatedCalls.open(GuardedAccess.getPreviousScreen());
                break;
            default:
                int idx;
                // Ids 1000 to 1099 index AccessHelper.getRoutes() as built by buildMenu;
                // out-of-range indexes are ignored.
                if (eventId >= 1000 && eventId < 1100) {
                    idx = eventId - 1000;

                    if (FieldGuard.guardLevel() <= 0 && idx >= 0 && idx < GuardedAccess.sizeOf(AccessHelper.getRoutes())) {
                        RouteEntry route = (RouteEntry) ScreenUtil.listGet(AccessHelper.getRoutes(), idx);
                        int[] options = Accessors.routeOf(route);

                        // Triple routes reset state and close the dialog instead of being applied.
                        boolean handled = FieldGuards.guardLevel() <= 0 && RouteConfig.isTripleRoute(options);
                        if (handled) {
                            GuardedAccess2.reset();
                            FieldAccessors.close(ScreenUtil.getDialog());
                        } else {
                            ClientState.applyRoute(Accessors.routeOf(route));
                        }
                    }
                } else if (eventId >= 2000 && eventId < 3000) {
                    idx = eventId - 2000;
                    // Ids from 2000 are ignored until buildItemList has filled selectedIndices and
                    // while the index is out of range.
                    if (MenuStrings.guardLevel() <= 0 && getSelectedIndices() != null && idx >= 0 && idx < getSelectedIndices().length) {
                        ScreenUtil.openMenu(getSelectedIndices()[idx]);
                        FieldAccessors.close(ScreenUtil.getDialog());
                    }
                }
        }

    }

    protected final void onStart() {
    }

    /**
     * Stopping always finishes the current run.
     */
    protected final void onStop() {
        AccessHelper.finish();
    }

    /**
     * Re-initialises routes when the hash key is positive, and restarts the task when
     * ClientState.status() is negative.
     */
    protected final void onCancel() {
        if (GuardedAccess2.getHashKey() > 0) {
            RouteConfig.initRoutes();
        }

        if (ClientState.status() < 0) {
            ((ItemMenu) this).start();
        }

    }

    protected final void onTick() {
        // Moving at time t sets the deadline to t+1000, so the 100 ms check below skips navigation
        // until about t+1100.
        if (CommandDispatcher.isMoving(ScreenUtil.getRootMenu())) {
            lastPromptTime = GatedCalls.currentMillis() + 1000L;
        }

        boolean flagSelect = false;
        // In set-B menus with something pending, targeting a monster takes the tick and navigation
        // is skipped.
        if (FieldAccessors.isPending()) {
            int currentSlot = GatedCalls.currentMenuId();

            if (Ids.guardLevel() <= 0 && RouteConfig.isInSetB(currentSlot)) {
                if (GuardedAccessors.getHashOffset() >= 0) {
                    flagSelect = selectNextItem();
                }
            }
        }

        // Arriving at the target menu finishes the task.
        if (GatedCalls.currentMenuId() == ClientState.targetMenuId()) {
            AccessHelper.finish();
        } else if (ScreenUtil.isRunning() && !flagSelect) {
            if (GatedCalls.currentMillis()
                    - getLastPromptTime() <= 100L) {
                return;
            }

            if (GatedCalls.currentMillis()
                    - (FieldGuards.guardLevel() > 0 ? 0L : lastRefreshTime)
                    >= QueryHelper.refreshInterval()) {

                lastRefreshTime = GatedCalls.currentMillis();

                boolean callRefresh;
                // Menus that need a transition are given up when the level is 24 or lower.
                if (GuardedAccessors.needsTransition(ClientState.targetMenuId())) {
                    if (CommandDispatcher.getLevel(GuardedAccessors.getStats(ScreenUtil.getRootMenu())) <= 24) {
                        AccessHelper.finish();
                        return;
                    }

                    callRefresh = false;
                    // When ScreenUtil.guardLevel() is not positive, callRefresh stays false and
                    // this tick takes no step.
                    if (ScreenUtil.guardLevel() > 0) {
                        if (Accessors.findItem((short) 38) == null) {
                            // Steps through menus 27, 28 and 29 instead of going to the target directly
                            switch (GatedCalls.currentMenuId()) {
                                // From 27 the path goes 28, 29, 28, 27 and repeats, with
                                // toggleState choosing the direction at 28.
                                case 27:
                                    Ids.goTo(28);
                                    toggleState = false;
                                    break;
                                case 28:
                                    if (GuardedAccess.guardLevel() < 0 && toggleState) {
                                        Ids.goTo(27);
                                    } else {
                                        Ids.goTo(29);
                                    }
                                    break;
                                case 29:
                                    toggleState = true;
                                    Ids.goTo(28);
                                    break;
                                default:
                                    callRefresh = true;
                                    break;
                            }
                        } else {
                            // With item 38 present, the target is opened directly and the cycle
                            // starts over next time.
                            toggleState = false;
                            callRefresh = true;
                        }
                    }
                } else {
                    callRefresh = true;
                }

                if (callRefresh) {
                    Ids.goTo(ClientState.targetMenuId());
                }
            }
        }
    }

    /**
     * Considers monsters owned by the player or unowned (owner -1) with type 74. It returns true
     * only when a targeting packet was sent, which happens at most once every 600 ms.
     */
    private static boolean selectNextItem() {
        boolean modified = false;

        for (int i = 0; i < Accessors.size(WorldAccess.getMonsters()); i++) {
            Monster monster = (Monster) GatedCalls.logLong(WorldAccess.getMonsters(), i);
            if (Ids.ownerOf(monster) == GuardedAccess.playerIdOf(ScreenUtil.getRootMenu()) || Ids.ownerOf(monster) == -1) {
                if (ScreenUtil.toId(GuardedAccess2.getTypeKey(monster)) == 74) {
                    // The target is assigned even when the 600 ms spacing blocks the send; the
                    // loop then goes on and may reassign it.
                    ScreenUtil.getRootMenu().target = monster;
                    if (GatedCalls.currentMillis() - getLastPromptTime() > 600L) {
                        lastPromptTime = GatedCalls.currentMillis();
                        GuardedAccessors.send(GatedCalls.getConnection(), GatedCalls.encodeTarget(GatedCalls.targetOf(ScreenUtil.getRootMenu())));
                        return true;
                    }
                }
            }
        }

        return modified;
    }

    /**
     * Returns 0 when ScreenUtil.guardLevel() is negative, so every elapsed-time check against it
     * then passes.
     */
    private static long getLastPromptTime() {
        return ScreenUtil.guardLevel() >= 0 ? lastPromptTime : 0L;
    }

    public static boolean autoSelectEnabled = true;

    /**
     * pendingIndex, selectedIndices and the timers are left as they are.
     */
    public static void resetState() {
        requested = false;
        menuOpen = false;
        awaitingInput = false;
    }

    public static boolean enabled = true;

    /**
     * The menu id is depth + 21, so depths 0, 1 and 2 map to 21, 22 and 23, the routes
     * buildItemList keeps at each depth. Failures are ignored.
     */
    public static void syncSlot() {
        try {
            int targetSlot = ScreenUtil.getDepth(ScreenUtil.getRootMenu()) + 21;
            if (GatedCalls.currentMenuId() != targetSlot) {
                ScreenUtil.openMenu(targetSlot);
            }
        } catch (Exception e) {
        }
    }

    public static boolean isRunning() {
        return ScreenUtil.isRunning();
    }

    /**
     * One item per route gets id 1000+idx and carries its route array. Labels are set only when
     * QueryHelper.guardLevel() is negative, and id 6000 is added last. An exception leaves the
     * dialog partly built and unshown.
     */
    public static void buildMenu() {
        try {
            GuardedAccess.writeCharsTo(FieldGuard.withTitle(QueryHelper.titleOf(FieldAccessors.getTarget()), MenuStrings.decodeShorts(getLabels(), 20, 8, 2035)), getInstance());
            final int base1000 = 1000;

            for (int idx = 0; idx < GuardedAccess.sizeOf(AccessHelper.getRoutes()); idx++) {
                RouteEntry low = (RouteEntry) ScreenUtil.listGet(AccessHelper.getRoutes(), idx);
                ScreenUtil.addItem(FieldAccessors.getTarget(), QueryHelper.guardLevel() < 0 ? ((RouteEntry) low).label : null, QueryHelper.getNullStream(), base1000 + idx, Accessors.routeOf(low));
            }

            ScreenUtil.addItem(FieldAccessors.getTarget(), GuardedAccess.decode(getLabels(), 28, 8, 2449), QueryHelper.getNullStream(), 6000, null);
            FieldGuards.show(FieldAccessors.getTarget());
        } catch (Exception e) {
        }

    }

    /**
     * Returns null while FieldGuards.guardLevel() is positive, so getInstance then creates a new
     * instance each call.
     */
    private static ItemMenu getCachedInstance() {
        return FieldGuards.guardLevel() > 0 ? null : cachedInstance;
    }

    /**
     * Never reassigned in this class, so the id-194 check depends only on the other conditions.
     */
    private static boolean active = true;
    private static ItemMenu cachedInstance = null;

    /**
     * The four getters below return the stored state only under their guard-level or hash-key
     * condition, and false or null otherwise.
     */
    private static boolean isMenuOpen() {
        return Ids.guardLevel() > 0 ? false : menuOpen;
    }

    private static boolean isAwaitingInput() {
        return FieldGuard.guardLevel() > 0 ? false : awaitingInput;
    }

    private static int[] getSelectedIndices() {
        return GuardedAccess2.getHashKey() >= 0 ? selectedIndices : null;
    }

    private static boolean isPendingAction() {
        return Ids.guardLevel() < 0 ? pendingAction : false;
    }

    /** The title of the route dialog that buildItemList fills. */
    public static String getTitle() {
        return FieldAccessors.xorToString(getLabels(), 0, 8, 1480);
    }

    private static short[] getLabels() {
        return GuardedAccess.guardLevel() > 0 ? null : labelTable;
    }
}
