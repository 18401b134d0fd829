/*
 * Sends position and item actions through the current session. alignSlot and the send methods
 * write into the shared Waypoint returned by ScreenUtil.current() before calling GameActions.send,
 * so target, x and y must be set before each send. The only state kept is the time of the last
 * throttled send, held in a static field.
 */
package app.util;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;

import app.ui.GuardedAccess;
import app.ui.Unit;
import app.ui.Waypoint;

public final class ActionSender {
    /**
     * Shared by all callers of sendThrottled and 0 until the first send.
     */
    private static long lastSendTime = 0;

    /** Probes up to 30 positions in steps of 24 from 50; a hit is snapped down to the 24 grid. */
public static void alignSlot(final int initialX) {
        // x stays 0 when the guard test fails, and that 0 is still passed to moveTo.
        int x = 0;
        if (QueryHelper.guard() <= 0) {
            x = 50;
            for (int i = 0; i < 30; i++) {
                // The probes run 74, 98 and so on up to 770, each 2 more than a multiple of 24, so
                // a hit is always lowered by 2, for example 98 to 96; with no hit, x ends at 770
                // unchanged.
                x += 24;
                if (FieldAccessors.matches(initialX, x, 2)) {
                    x = x % 24 != 0 ? x - (x % 24) : x;
                    break;
                }
            }
        }
        QueryHelper.moveTo(initialX, x);
    }

    public static boolean isDisabled() {
        return GuardedAccess.hasFlag(4387);
    }

public static void useFirstMatchingItem() {
        if (GuardedAccess.hasFlag(4387) || GuardedAccessors.isActive()) {
            return;
        }
        // The loop index, not the unit, is what gets sent, and the method returns after the first
        // match, so later matches are never used.
        final Unit[] allUnits = FieldGuard.getUnits(ScreenUtil.current());
        for (int i = 0; i < allUnits.length; i++) {
            final Unit unit = allUnits[i];
            if (unit == null) {
                continue;
            }
            if (ScreenUtil.toId(GameActions.keyOf(unit)) == 521) {
                ScreenUtil.sendQuad(Accessors.session(), (byte) 0, (byte) 1, (byte) i, (short) -1);
                return;
            }
        }
    }

public static void sendAction(final int specificX, final int y) {
        try {
            final Waypoint actionObj = ScreenUtil.current();
            actionObj.target = null;
            actionObj.x = specificX;
            actionObj.y = y;
            GameActions.send(Accessors.session());
            // Unless the state is active, two more sends follow at y + 1 and back at y, leaving
            // the waypoint at the requested point.
            if (!GuardedAccessors.isActive()) {
                actionObj.x = specificX;
                actionObj.y = y + 1;
                GameActions.send(Accessors.session());
                actionObj.x = specificX;
                actionObj.y = y;
                GameActions.send(Accessors.session());
            }
        } catch (Exception e) {
            FieldGuard.report(e);
        }
    }

public static void sendThrottled(final int x, final int y) {
        final long currentTime = GatedCalls.currentMillis();
        final long lastTime = GatedCalls.hashKey() < 0 ? lastSendTime : 0;
        // Calls within 500 ms of the last accepted one are dropped without updating the time; when
        // the guard test fails, lastTime is 0, so the gap is the full clock value.
        if (currentTime - lastTime < 500) return;
        lastSendTime = currentTime;
        try {
            final Waypoint actionObj = ScreenUtil.current();
            actionObj.target = null;
            // Only x is shifted by QueryHelper.random(-1, 1) before sending; y is sent unchanged.
            final int offset = QueryHelper.random(-1, 1);
            actionObj.x = x + offset;
            actionObj.y = y;
            GameActions.send(Accessors.session());
        } catch (Exception e) {
            FieldGuard.report(e);
        }
    }
}
