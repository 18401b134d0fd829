/*
 * Implements an EventListener bound to one action name; onEvent compares that name with strings
 * decoded from slices of tableData and runs the first branch that matches. Two branches search the
 * root menu's units for given codes and either send a quad message for the found slot or show a
 * decoded message on the display. The others release the session, close the HUD and panel and
 * refresh, or run one of three reset groups. Each branch also needs its own hash check to pass.
 */
package app.access.guard;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.auto.HudController;
import app.auto.PanelController;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.ui.EventListener;
import app.ui.Unit;
import app.ui.Waypoint;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;

final class CommandListener2 implements EventListener {

    /**
     * onEvent reads slices at offsets 0, 22, 45, 55, 64, 72, 76, 87 and 99, each with its own
     * length and key.
     */
    private static final short[] tableData = {
            1288, 1323, 1463, 1325, 1316, 1379, 1335, 1455, 1326, 1379, 1335, 1323, 7142,
            1338, 1379, 1312, 1314, 1331, 1328, 1334, 1327, 1318, 2119, 2148, 2296, 2146, 2155, 2092, 2168, 2272, 2145,
            2092, 2168, 2148, 5801, 2165, 2092, 2158, 2296, 2146, 2155, 2092, 2168, 2157, 2149, 901, 899, 917, 947, 913,
            896, 899, 901, 924, 917, 1656, 1662, 1640, 1629, 1634, 1663, 1644, 1657, 1644, 1078, 1086, 1077, 1070, 1025,
            1076, 1077, 1086, 1516, 1515, 1520, 1519, 2039, 2036, 2042, 2047, 2006, 2042, 2027, 2007, 2046, 2045, 2031,
            1124, 1127, 1129, 1132, 1093, 1129, 1144, 1114, 1121, 1135, 1120, 1148, 2834, 2833, 2847, 2842, 2867, 2847,
            2830, 2877, 2843, 2832, 2826, 2843, 2828
    };
    private String name;

    private int actionId;

    public CommandListener2(int actionId, String name) {
        this.actionId = actionId;
        this.name = name;
    }

    /**
     * Groups 0, 1 and 2 each trigger one reset call; any other value, or a positive
     * GuardedAccess.hashKey(), does nothing.
     */
    private static void runGroup(int group) {
        if (GuardedAccess.hashKey() <= 0) switch (group) {
            case 0: {
                AccessHelper.resetState();
            }
            break;
            case 1: {
                app.guard2.GuardedAccess.resetState();
            }
            break;
            case 2: {
                QueryHelper.resetScreen();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Returns slot 0 without scanning when GuardedAccessors.getHashOffset() is not positive.
     */
    private static byte slotFor(Object codes) {
        return (GuardedAccessors.getHashOffset() > 0) ? scanSlots((short[]) codes) : 0;
    }

    /**
     * Walks the root's units in order and returns the index of the first non-null unit whose code
     * matches any entry in codes, or -1 when none match.
     */
    private static byte scanSlots(short[] codes) {
        Waypoint root = ScreenUtil.getRootMenu();
        for (byte i = 0; i < FieldGuard.getUnits(root).length; ++i) {
            Unit e = FieldGuard.getUnits(root)[i];
            if (e != null) for (int j = 0; j < codes.length; ++j)
                if (ScreenUtil.toCode(app.guard2.GuardedAccess.getID(e)) == codes[j]) return i;
        }
        return -1;
    }

    private static String getName(CommandListener2 listener) {
        return (ScreenUtil.guardHash() >= 0) ? listener.name : null;
    }

    /**
     * Returns null, not the table, when MenuStrings.seedHash() is zero or positive.
     */
    private static short[] getTable() {
        return (MenuStrings.seedHash() < 0) ? tableData : null;
    }

    /**
     * The component and result arguments are ignored; the else-if chain ensures at most one branch
     * runs per event.
     */
    public final void onEvent(int component, Object result) {
        if (FieldGuard.equalsString(getName(this), Accessors.xorToString(getTable(), 45, 10, 1008))) {
            if (Accessors.hashConst() < 0) {
                final CommandListener2 self = this;
                byte slot = slotFor(new short[]{194, 193});
                // With no matching unit, the message decoded from slice 0..22 is shown on the
                // display; otherwise the found slot is sent with fixed values 0, 1 and -1.
                if (slot == -1) AccessHelper.dispatchEvent(QueryHelper.getDisplay(), CommandDispatcher.xorChars(getTable(), 0, 22, 0x0543), 0); else ScreenUtil.sendQuad(Accessors.getSession(), (byte) 0, (byte) 1, slot, (short) -1);
            }
        } else if (FieldGuard.equalsString(getName(this), AccessHelper.readXorChars(getTable(), 55, 9, 0x060d))) {
            if (app.guard2.GuardedAccess.hashKey() < 0) {
                final CommandListener2 self = this;
                byte slot = slotFor(new short[]{1884, 921, 454});
                if (slot == -1) AccessHelper.dispatchEvent(QueryHelper.getDisplay(), GuardedAccess.decode(getTable(), 22, 23, 0x080c), 0); else ScreenUtil.sendQuad(Accessors.getSession(), (byte) 0, (byte) 1, slot, (short) -1);
            }
        } else if (FieldGuard.equalsString(getName(this), FieldAccessors.xorToString(getTable(), 64, 8, 0x045b))) {
            if (ScreenUtil.guardHash() > 0) app.guard2.GuardedAccess.releaseHash(Accessors.getSession());
        } else if (FieldGuard.equalsString(getName(this), app.guard2.GuardedAccess.xorToString(getTable(), 72, 4, 0x059f))) {
            if (QueryHelper.keyHash() <= 0) {
                final CommandListener2 self = this;
                HudController hud = FieldAccessors.getHud();
                // The HUD is deactivated before the panel is closed, and refresh runs after both.
                if (QueryHelper.keyHash() <= 0) hud.active = false;
                PanelController panel = QueryHelper.getInstance();
                if (FieldAccessors.hashGuard() <= 0) panel.setOpen(false);
                AccessHelper.refresh();
            }
        } else if (FieldGuard.equalsString(getName(this), CommandDispatcher.xorChars(getTable(), 76, 11, 0x079b))) runGroup(0); else if (FieldGuard.equalsString(getName(this), ScreenUtil.decodeChars(getTable(), 87, 12, 0x0408))) runGroup(1); else if (FieldGuard.equalsString(getName(this), FieldGuard.decodeString(getTable(), 99, 13, 0x0b7e))) runGroup(2);
    }
}
