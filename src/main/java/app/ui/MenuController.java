/*
 * Builds on/off descriptions for five options and the main menu item list, and flips individual
 * settings. Each toggle writes a decoded record name with 0 or 1 through ScreenUtil.writeChar and
 * then calls AccessHelper.commitSettings. buildLabels reads every flag at call time, so
 * Labels2.optionLabels reflects a toggle only after it is rebuilt. All decoded text comes from
 * fixed slices of menuRecords.
 */
package app.ui;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.access.guard.GuardedAccess2;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;

public final class MenuController {
    public static boolean flagEnabled;
    /**
     * Created lazily by getInstance and read only through currentInstance.
     */
    private static MenuController instance;
    /**
     * Read in slices by offset and length: (0,6), (6,7), (13,11), (24,11), (35,10), (45,10),
     * (55,6), (61,6), (67,10), (77,10), (87,12), (99,12). Together they cover all 111 entries, so
     * resizing one slice shifts every later offset.
     */
    private static final short[] menuRecords = new short[] {
            3024, 3059, 3030, 2987, 2987, 2987,
            1973, 1998, 1998, 1971, 1998, 1998, 1998,
            1172, 1166, 1197, 1180, 1172, 1171, 1161, 1212, 1160, 1167, 1180,
            825, 803, 768, 817, 825, 830, 804, 785, 805, 802, 817,
            3081, 3103, 3080, 3084, 3103, 3080, 3097, 3090, 3099, 3086,
            1522, 1508, 1523, 1527, 1508, 1523, 1506, 1513, 1504, 1525,
            1056, 1071, 1056, 1069, 1070, 1062,
            1900, 1891, 1900, 1889, 1890, 1898,
            533, 534, 526, 574, 523, 536, 521, 529, 528, 538,
            2205, 2206, 2182, 2230, 2179, 2192, 2177, 2201, 2200, 2194,
            2383, 2389, 2422, 2375, 2383, 2376, 2386, 2407, 2387, 2388, 2375, 2324,
            2579, 2569, 2602, 2587, 2579, 2580, 2574, 2619, 2575, 2568, 2587, 2632,
    };

    /**
     * No synchronization, so two threads calling this first could each construct an instance. The
     * result is whatever currentInstance returns after creation.
     */
    public static MenuController getInstance() {
        if (currentInstance() == null) instance = new MenuController();
        return currentInstance();
    }

    public static void buildLabels() {
        // The "on" prefix comes from slice (0,6) and the "off" prefix from slice (6,7). Every
        // description below starts with one of these two.
        String onPrefix = FieldGuard.decodeString(getMenuRecords(), 0, 6, 2955);
        String offPrefix = QueryHelper.xorToString(getMenuRecords(), 6, 7, 2030);

        String scrollDescr;
        // Variant 0 pairs the off prefix with firstVariantName, and any other variant pairs the on
        // prefix with secondVariantName.
        if (app.access.guard.GuardedAccess.readVariant() == 0) {
            scrollDescr = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), offPrefix), GuardedAccess.getHashKey() < 0 ? Strings.firstVariantName : null));
        } else {
            scrollDescr = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), onPrefix), FieldGuards.hashConstant() <= 0 ? Strings.secondVariantName : null));
        }

        // Outside variant mode, the scroll description built above is replaced. Its prefix then
        // follows the toggle state, and its value comes from QueryHelper.getVariantValue().
        if (!app.guard2.GuardedAccess.isVariantMode()) {
            if (!GuardedAccess.isToggleOn())
                scrollDescr = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), offPrefix), QueryHelper.getVariantValue()));
            else
                scrollDescr = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), onPrefix), QueryHelper.getVariantValue()));
        }

        // Build appropriate descriptions based on current state
        String inputDescr;
        // Each of the four descriptions picks its prefix from one flag and appends that option's
        // trimmed value. The value is the same whichever prefix is chosen.
        if (AccessHelper.isModeEnabled())
            inputDescr = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), onPrefix), GuardedAccess.trimText(FieldGuard.getModeValue())));
        else
            inputDescr = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), offPrefix), GuardedAccess.trimText(FieldGuard.getModeValue())));

        String bufferDescr;
        if (GuardedAccess2.isSecondaryModeEnabled())
            bufferDescr = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), onPrefix), GuardedAccess.trimText(GatedCalls.getSecondaryModeValue())));
        else
            bufferDescr = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), offPrefix), GuardedAccess.trimText(GatedCalls.getSecondaryModeValue())));

        String loadDescr;
        if (GuardedAccessors.isFast())
            loadDescr = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), onPrefix), GuardedAccess.trimText(FieldGuards.getFastValue())));
        else
            loadDescr = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), offPrefix), GuardedAccess.trimText(FieldGuards.getFastValue())));

        String renderDescr;
        if (QueryHelper.isOptionSet())
            renderDescr = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), onPrefix), GuardedAccess.trimText(GatedCalls.getOptionValue())));
        else
            renderDescr = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), offPrefix), GuardedAccess.trimText(GatedCalls.getOptionValue())));

        // Create final array of option descriptions
        Labels2.optionLabels = new String[] {
                inputDescr,
                bufferDescr,
                loadDescr,
                renderDescr,
                scrollDescr
        };

    }

    /**
     * Returns null instead of the array when GatedCalls.hashKey() is zero or more, and every
     * decode in this class reads through here.
     */
    private static short[] getMenuRecords() { return GatedCalls.hashKey() < 0 ? menuRecords : null; }

    private static MenuController currentInstance() { return app.access.guard.GuardedAccess.hashKey() < 0 ? instance : null; }

    /**
     * Writes 0 when the option is already set and 1 when it is not, each under its own decoded
     * name. Both cases then make the same store call, and unlike the other toggles no in-memory
     * flag is changed here.
     */
    public static void showOptionsMenu() {
        if (QueryHelper.isOptionSet()) {
            ScreenUtil.writeChar(FieldGuard.decodeString(getMenuRecords(), 67, 10, 633), 0);
            Accessors.callStore(CommandDispatcher.getController(), 8885, null);
        } else {
            ScreenUtil.writeChar(FieldGuards.xorToString(getMenuRecords(), 77, 10, 2289), 1);
            Accessors.callStore(CommandDispatcher.getController(), 8885, null);
        }

        AccessHelper.commitSettings();
    }

    /**
     * Outside variant mode, Settings.toggleOn is flipped and the record gets 0 for the new on
     * state and 1 for off. In variant mode, Settings.variant alternates between 0 and 1 before
     * readVariant() is written, and the data is reloaded.
     */
    public static void refreshOptions() {
        if (!app.guard2.GuardedAccess.isVariantMode()) {
            Settings.toggleOn = !GuardedAccess.isToggleOn();
            if (Settings.toggleOn) ScreenUtil.writeChar(AccessHelper.readXorChars(getMenuRecords(), 35, 10, 3194), 0);
            else ScreenUtil.writeChar(app.guard2.GuardedAccess.xorToString(getMenuRecords(), 45, 10, 1409), 1);
            AccessHelper.commitSettings();
        } else {
            if (app.access.guard.GuardedAccess.readVariant() == 0) {
                Settings.variant = 1;
                ScreenUtil.writeChar(QueryHelper.xorToString(getMenuRecords(), 55, 6, 1089), app.access.guard.GuardedAccess.readVariant());
                GuardedAccessors.reloadData();
            } else {
                Settings.variant = 0;
                ScreenUtil.writeChar(MenuStrings.decodeShorts(getMenuRecords(), 61, 6, 1805), app.access.guard.GuardedAccess.readVariant());
                GuardedAccessors.reloadData();
            }
            AccessHelper.commitSettings();
        }

    }

    /**
     * The written value follows the old state: enabled writes 0 and clears the flag, disabled
     * writes 1 and sets it.
     */
    public static void toggleMode() {
        if (AccessHelper.isModeEnabled()) {
            ScreenUtil.writeChar(AccessHelper.readXorChars(getMenuRecords(), 13, 11, 1277), 0);
            Waypoint.modeEnabled = false;
        } else {
            ScreenUtil.writeChar(FieldGuard.decodeString(getMenuRecords(), 24, 11, 848), 1);
            Waypoint.modeEnabled = true;
        }

        AccessHelper.commitSettings();
    }

    /**
     * At start, the options the toggles above stored (one byte a record, -1 when none) set the
     * flags their readers test: the mode, the secondary mode (flagEnabled), the option that
     * showOptionsMenu stores before its restart (optionSet, and the simple mode that the same
     * record switches).
     */
    public static void loadOptions() {
        Waypoint.modeEnabled = FieldAccessors.computeKeyHash(FieldGuard.decodeString(getMenuRecords(), 24, 11, 848)) == 1;
        flagEnabled = Waypoint.secondaryModeEnabled = FieldAccessors.computeKeyHash(FieldGuards.xorToString(getMenuRecords(), 99, 12, 2682)) == 1;
        QueryHelper.optionSet = Accessors.simpleMode = FieldAccessors.computeKeyHash(FieldGuards.xorToString(getMenuRecords(), 77, 10, 2289)) == 1;
    }

    public static void buildMenuItems() {
        app.guard2.GuardedAccess.getContext();

        // "Playing" requires the extra-item flag and a root menu style of size 2 or more. A
        // missing style makes it false before the size is read.
        boolean isPlaying = GuardedAccess2.hasExtraItem() && GuardedAccessors.getStyle(ScreenUtil.getRootMenu()) != null && CommandDispatcher.sizeOf(GuardedAccessors.getStyle(ScreenUtil.getRootMenu())) >= 2;

        if (isPlaying) {
            // The playing list has ten entries, and the other list has nine without the last item.
            // When the root menu's option flag is set, getTextSix is inserted at index 3, giving
            // eleven or ten entries.
            Labels2.menuItems = new String[] { QueryHelper.getFirstItemText(), GuardedAccessors.getTextEight(), GuardedAccess.getThirdItemText(), GuardedAccess2.getFourthItemText(), app.access.guard.GuardedAccess.readFifthItemText(), QueryHelper.getSixthItemText(), ScreenUtil.getSeventhItemText(), GuardedAccessors.getTextEleven(), CommandDispatcher.getNinthItemText(), FieldGuards.getLastItemText() };
            if (FieldGuard.hasOptionFlag(ScreenUtil.getRootMenu())) {
                Labels2.menuItems = new String[] {QueryHelper.getFirstItemText(), GuardedAccessors.getTextEight(), GuardedAccess.getThirdItemText(), GuardedAccessors.getTextSix(), GuardedAccess2.getFourthItemText(), app.access.guard.GuardedAccess.readFifthItemText(), QueryHelper.getSixthItemText(), ScreenUtil.getSeventhItemText(), GuardedAccessors.getTextEleven(), CommandDispatcher.getNinthItemText(), FieldGuards.getLastItemText() };
            }
        } else {
            Labels2.menuItems = new String[] { QueryHelper.getFirstItemText(), GuardedAccessors.getTextEight(), GuardedAccess.getThirdItemText(), GuardedAccess2.getFourthItemText(), app.access.guard.GuardedAccess.readFifthItemText(), QueryHelper.getSixthItemText(), ScreenUtil.getSeventhItemText(), GuardedAccessors.getTextEleven(), CommandDispatcher.getNinthItemText() };
            if (FieldGuard.hasOptionFlag(ScreenUtil.getRootMenu())) {
                Labels2.menuItems = new String[] {QueryHelper.getFirstItemText(), GuardedAccessors.getTextEight(), GuardedAccess.getThirdItemText(), GuardedAccessors.getTextSix(), GuardedAccess2.getFourthItemText(), app.access.guard.GuardedAccess.readFifthItemText(), QueryHelper.getSixthItemText(), ScreenUtil.getSeventhItemText(), GuardedAccessors.getTextEleven(), CommandDispatcher.getNinthItemText() };
            }
        }

        if (CommandDispatcher.isExtended()) {
            // In extended mode the copy is taken from FieldGuards.getMenuItems(), with one extra
            // slot at the end. For a nine-entry list the extra item lands at index 9, or null when
            // the hash check fails.
            String[] names = new String[FieldGuards.getMenuItems().length + 1];

            for(int i = 0; i < FieldGuards.getMenuItems().length; ++i) {
                names[i] = FieldGuards.getMenuItems()[i];
            }

            names[FieldGuards.getMenuItems().length] = GuardedAccess.getHashKey() <= 0 ? Strings.extraMenuItem : null;
            Labels2.menuItems = names;
        }
    }

    /**
     * Same pattern as toggleMode: slice (87,12) writes 0 and disables, while slice (99,12) writes
     * 1 and enables.
     */
    public static void toggleSecondaryMode() {
        if (GuardedAccess2.isSecondaryModeEnabled()) {
            ScreenUtil.writeChar(app.guard2.GuardedAccess.xorToString(getMenuRecords(), 87, 12, 2342), 0);
            Waypoint.secondaryModeEnabled = false;
        } else {
            ScreenUtil.writeChar(FieldGuards.xorToString(getMenuRecords(), 99, 12, 2682), 1);
            Waypoint.secondaryModeEnabled = true;
        }

        AccessHelper.commitSettings();
    }

    /**
     * Releases the active state, clears the active screen, then resets the shared context through
     * FieldGuard and Accessors, in that order.
     */
    public static void resetState() {
        FieldGuard.release(GuardedAccess.getActiveState());
        FieldAccessors.clear(ScreenUtil.getActiveScreen());
        FieldGuard.reset(app.guard2.GuardedAccess.getContext());
        Accessors.reset(app.guard2.GuardedAccess.getContext());
    }
}
