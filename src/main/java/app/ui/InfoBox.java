/*
 * Builds the text of an information box. buildText joins a header, the title and, level by level,
 * the names of the items, then wraps the result into a new MessageScreen with fixed scroll and
 * timeout settings. findById looks up boxes in a vector. The offset and alignment setters store
 * layout bytes, and the alignment setters then call tickAll on the box. The alignment values also
 * pick each item's prefix in buildText, so set them before building.
 */
package app.ui;

import app.access.guard.GuardedAccess2;
import app.menu.AccessHelper;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.proxy.QueryHelper;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import app.util.CommandDispatcher;
import app.guard.FieldGuard;
import main.FieldGuards;

public final class InfoBox {
    long createdAt;
    public Stage[] items;
    public String title;
    public int messageId;
    private SyncVector cache;
    public String body;
    public int ticks;
    public int maxStep;
    public int repeat;
    public Layout layout;
    public byte offsetX;
    public byte offsetY;
    public byte alignX;
    public byte alignY;
    public byte padLeft;
    public byte padTop;
    public Waypoint style;
    public MessageScreen builder;

    int[] levels = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };

    int index = 0;

    private static final short[] table = new short[] { 2575, 2681, 2611, 2681, 2095, 2056, 2056, 1200, 1222, 1164,
            1222, 1160, 1222, 1175, 1175, 2073, 2073, 1178, 796, 2812, 2698, 1103, 1026, 1103, 543, 617, 547, 617,
            551, 617, 568, 568, 666, 758, 716, 660, 2368, 2368, 345, 626 };

    private static short[] getTable() { return (Accessors.hashConst() < 0) ? table : null; }

    /**
     * Scans linearly and returns the first box whose message id matches. A null cache, null
     * entries or no match give null, and with duplicate ids the lowest index wins.
     */
    public static InfoBox findById(SyncVector cache, int messageId) {
        if (cache != null)
            for (int i = 0; i < Accessors.sizeOf(cache); i++) {
                InfoBox info = (InfoBox) GatedCalls.elementAt(cache, i);
                if (info != null && app.guard2.GuardedAccess.getMessageId(info) == messageId)
                    return info;
            }
        return null;
    }

    public static SyncVector getCache(InfoBox infoBox) {
        return (GuardedAccess.getHashValue() < 0) ? infoBox.cache : null;
    }

    public final void setOffset(byte x, byte y) {
        offsetX = x;
        offsetY = y;
    }

    public final void setAlignX(byte x) {
        alignX = x;
        GuardedAccessors.tickAll(this);
    }

    public final void setAlignY(byte y) {
        alignY = y;
        GuardedAccessors.tickAll(this);
    }
    public InfoBox() {
        cache = new SyncVector(QueryHelper.emptyString());
    }
    public final void buildText() {
        // Each call replaces builder with a fresh screen, which the rest of the method then fills
        // in.
        this.builder = new MessageScreen();
        String empty = QueryHelper.emptyString();
        String header = AccessHelper.bufferToString(ScreenUtil.append(ScreenUtil.append(ScreenUtil.append(new StringBuffer(), empty),
                GuardedAccessors.xorChars(getTable(), 0, 4, 2565)), GuardedAccess.getTitle(this)));
        String withBreak = AccessHelper.bufferToString(ScreenUtil.append(ScreenUtil.append(new StringBuffer(), header),
                FieldGuard.decodeString(getTable(), 4, 3, 2085)));
        String result = withBreak;
        if (Accessors.getItems(this) != null) {
            int level = 0;
            // Levels are visited from 0 upward and the loop stops at the first level with no named
            // item, so a gap ends the listing: with items only at levels 0 and 2, only level 0 is
            // listed.
            while (true) {
                boolean foundMatch = false;
                for (int i = 0; i < Accessors.getItems(this).length; i++)
                    if (!FieldGuard.equalsString(GuardedAccessors.getName(Accessors.getItems(this)[i]), QueryHelper.emptyString()) && level == FieldAccessors.getLevel(Accessors.getItems(this)[i])) {
                        foundMatch = true;
                        break;
                    }
                if (!foundMatch)
                    break;
                String bar;
                // Level 0 gets a heading built around getHeaderText; higher levels get a heading
                // with the level prefix and the level number.
                if (level == 0) {
                    bar = AccessHelper.bufferToString(ScreenUtil.append(ScreenUtil.append(ScreenUtil.append(ScreenUtil.append(new StringBuffer(), result),
                            FieldAccessors.xorToString(getTable(), 7, 8, 1210)), FieldAccessors.getHeaderText()),
                            FieldGuard.decodeString(getTable(), 15, 2, 2100)));
                } else {
                    bar = AccessHelper.bufferToString(ScreenUtil.append(FieldGuard.append(ScreenUtil.append(ScreenUtil.append(ScreenUtil.append(ScreenUtil.append(new StringBuffer(),
                            result), FieldGuard.decodeString(getTable(), 24, 8, 533)), QueryHelper.getLevelPrefix()),
                            CommandDispatcher.xorChars(getTable(), 32, 4, 698)), level), QueryHelper.xorToString(getTable(), 36, 2, 2413)));
                }
                for (int i = 0; i < Accessors.getItems(this).length; i++) {
                    String itemName = GuardedAccessors.getName(Accessors.getItems(this)[i]);
                    // Items with empty names are skipped. Each listed item gets a prefix chosen
                    // from alignX, alignY and its level: one when alignX is 0; for nested items,
                    // another when alignY is 0 and a third when alignX is below the item's level;
                    // otherwise the default.
                    if (!FieldGuard.equalsString(itemName, QueryHelper.emptyString()) && level == FieldAccessors.getLevel(Accessors.getItems(this)[i])) {
                        String prefix = GuardedAccessors.xorChars(getTable(), 17, 1, 1195);
                        if (FieldAccessors.getAlignX(this) == 0) {
                            prefix = GuardedAccessors.xorChars(getTable(), 18, 1, 814);
                        } else if (FieldAccessors.getLevel(Accessors.getItems(this)[i]) != 0) {
                            if (FieldAccessors.getAlignY(this) == 0)
                                prefix = Accessors.xorToString(getTable(), 38, 1, 363);
                            else if (FieldAccessors.getAlignX(this) < FieldAccessors.getLevel(Accessors.getItems(this)[i]))
                                prefix = AccessHelper.readXorChars(getTable(), 39, 1, 576);
                        }
                        bar = AccessHelper.bufferToString(ScreenUtil.append(ScreenUtil.append(ScreenUtil.append(ScreenUtil.append(ScreenUtil.append(new StringBuffer(),
                                bar), QueryHelper.xorToString(getTable(), 19, 2, 2806)), prefix),
                                FieldGuard.decodeString(getTable(), 21, 3, 1075)), itemName));
                    }
                }
                result = bar;
                level++;
            }
        }
        MessageScreen screen = FieldGuards.getBuilder(this);
        screen.maxWidth = CommandDispatcher.getMaxWidth();
        screen.color = QueryHelper.getDefaultColor();
        // Lines wrap 8 pixels narrower than the screen's width, and the height allows 12 pixels
        // per line, so 5 lines give 60.
        screen.wrappedLines = FieldAccessors.splitString(GuardedAccessors.getFontSpec(), result, AccessHelper.getWidth(screen) - 8);
        screen.timeoutTicks = 10000000;
        screen.icon = null;
        screen.height = CommandDispatcher.getLines(screen).length * 12;
        screen.borderColor = app.guard2.GuardedAccess.getBorderColor();
        screen.scrollSpeed = 10;
        // Scrolling starts at the height less the padding, and falls back to 0 when checkLayout
        // returns a negative result.
        screen.selectedLine = app.access.guard.GuardedAccess.getHeight(screen) - CommandDispatcher.getPadding();
        if (GuardedAccess2.checkLayout(screen) < 0)
            screen.selectedLine = 0;
    }
}
