/*
 * Defines an abstract menu component that holds a title, a caption label, a listener and a list of
 * MenuItem rows. One instance at a time is the active menu, kept in a static slot written by
 * setCurrent and read by the static paint, getTitle and getCaption. layout must run before paint:
 * it copies the item count, a fixed 24-pixel row height and clamped scroll values onto the shared
 * screen object, and paint then draws each row from those screen values. selectItem passes an
 * enabled item's code and data to the listener, and subclasses build the list with addItem and
 * clearItems.
 */
package app.menu;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;

import app.ui.EventListener;
import app.ui.GraphicsSurface;

import jx.ArrayList;
import jx.List;

import main.FieldGuards;

public abstract class MenuScreen implements Component {

    /**
     * getCaption decodes all 8 entries from offset 0 with key 0x0894 when the active menu has no
     * label text of its own.
     */
    private static final short[] tableData = {
            0x08c7, 0x08f1, 0x08e0, 0x08e0, 0x08fd, 0x08fa, 0x08f3, 0x08e7
    };
    /**
     * One slot is shared by every instance, so setting a new menu replaces the old one for all
     * static readers; findCurrent reads it only when app.ui.GuardedAccess.getHashKey() is zero or
     * negative and gives null otherwise.
     */
    private static Component current;

    protected EventListener listener;

    private String title = QueryHelper.emptyString();

    protected String label = QueryHelper.emptyString();

    private List items = new ArrayList();

    private static String getLabel(MenuScreen scr) {
        return (ScreenUtil.guardHash() >= 0) ? scr.label : null;
    }

    protected static void setCurrent(Component com) {
        MenuScreen.current = com;
    }

    /**
     * The list's clip is set before the translate, so it stays fixed while the rows below it move by
     * minus the scroll offset and are placed in content coordinates.
     */
    public static void paint(GraphicsSurface g) {
        GatedCalls.strokeRect(g, Accessors.getLeft(ScreenUtil.getScreen()), GuardedAccessors.getRowCount(ScreenUtil.getScreen()), ScreenUtil.getQuickSlot(ScreenUtil.getScreen()), CommandDispatcher.getViewHeight(ScreenUtil.getScreen()));
        int scrollY = FieldGuards.getScrollOffset(ScreenUtil.getScreen());
        FieldGuards.translate(g, 0, -scrollY);
        // Nothing but the frame is drawn unless CommandDispatcher.getActiveCount() is positive and
        // an active menu exists; a Component that is not a MenuScreen would make this cast throw.
        MenuScreen scr = (CommandDispatcher.getActiveCount() > 0) ? (MenuScreen) findCurrent() : null;
        if (scr != null) {
            // Draw all menu items
            for (int i = 0; i < GuardedAccess.sizeOf(getItems(scr)); ++i) {
                MenuItem item = (MenuItem) ScreenUtil.listGet(getItems(scr), i);
                int itemX = Accessors.getLeft(ScreenUtil.getScreen());
                // Rows are stacked 24 pixels apart from the getRowCount value, so row 3 starts 72
                // pixels below row 0.
                int itemY = GuardedAccessors.getRowCount(ScreenUtil.getScreen()) + i * 24;
                int itemWidth = ScreenUtil.getQuickSlot(ScreenUtil.getScreen()) - 1;

                // Skip items outside the visible area
                if (itemY - FieldGuards.getScrollOffset(ScreenUtil.getScreen()) > GuardedAccessors.getRowCount(ScreenUtil.getScreen()) + CommandDispatcher.getViewHeight(ScreenUtil.getScreen()) || itemY - FieldGuards.getScrollOffset(ScreenUtil.getScreen()) < GuardedAccessors.getRowCount(ScreenUtil.getScreen()) - 24) {
                    continue;
                }

                // Draw item background (highlight if focused)
                int bgColor = (i == FieldGuard.getSelectedIndex(ScreenUtil.getScreen())) ? 0xf9ff4a : 0xe7dfd2;
                app.ui.GuardedAccess.setColor(g, bgColor);
                GuardedAccessors.drawRect(g, itemX, itemY, itemWidth, 23); // Height is 23 (24 - 1)

                // Draw label on left
                ScreenUtil.drawText(FieldGuards.getFont(), g, (ScreenUtil.guardHash() > 0) ? item.label : null, itemX + 5, itemY + 5,
                        0);

                // Draw label on right (if available)
                if (GuardedAccessors.getLabelText(item) != null && !app.ui.GuardedAccess.isEmptyText(GuardedAccessors.getLabelText(item))) {
                    // Right-aligned x is itemX + itemWidth - labelWidth - 5; with itemX 10,
                    // itemWidth 199 and labelWidth 40 the text starts at 164.
                    int labelWidth = Accessors.textWidth(FieldGuards.getFont(), GuardedAccessors.getLabelText(item));
                    ScreenUtil.drawText(FieldGuards.getFont(), g, GuardedAccessors.getLabelText(item), itemX + itemWidth - labelWidth - 5, // Align right
                            itemY + 5, 0);
                }
            }
            // The HUD is painted after all rows, with the scroll translation removed.
            FieldGuards.translate(g, 0, scrollY);
            FieldGuard.paintHud(ScreenUtil.getScreen(), g);
        } else {
            FieldGuards.translate(g, 0, scrollY);
        }
    }

    private static EventListener getListener(MenuScreen scr) {
        return (ScreenUtil.guardHash() >= 0) ? scr.listener : null;
    }

    /**
     * This is stricter than getLabel and getListener: the list comes back only when guardHash() is
     * above zero, not at zero.
     */
    private static List getItems(MenuScreen scr) {
        return (ScreenUtil.guardHash() > 0) ? scr.items : null;
    }

    protected static Component currentHost() {
        return findCurrent();
    }

    /**
     * The empty string is returned when no menu is active.
     */
    public static String getTitle() {
        MenuScreen scr = (MenuScreen) findCurrent();
        return (scr != null) ? ((ScreenUtil.guardHash() >= 0) ? scr.title : null) : QueryHelper.emptyString();
    }

    /**
     * The menu's own label wins only when it is non-empty; otherwise the caption decoded from
     * tableData is returned.
     */
    public static String getCaption() {
        MenuScreen scr = (MenuScreen) findCurrent();
        return (scr != null && !app.ui.GuardedAccess.isEmptyText(getLabel(scr))) ? getLabel(scr) : CommandDispatcher.xorChars((GuardedAccessors.getHashOffset() >= 0) ? tableData : null, 0, 8, 0x0894);
    }

    private static Component findCurrent() {
        return (app.ui.GuardedAccess.getHashKey() <= 0) ? MenuScreen.current : null;
    }

    /**
     * Out-of-range indexes, disabled items and a missing listener are all ignored without any
     * signal; the listener gets code 0 or a null data value when the matching hash checks fail.
     */
    public final void selectItem(int idx) {
        if (idx >= 0 && idx < GuardedAccess.sizeOf(getItems(this))) {
            MenuItem item = (MenuItem) ScreenUtil.listGet(getItems(this), idx);
            if (((ScreenUtil.guardHash() >= 0) ? item.enabled : false) && getListener(this) != null) app.ui.GuardedAccess.notifyListener(getListener(this), (app.guard2.GuardedAccess.hashKey() > 0) ? 0 : item.code, (GatedCalls.hashKey() >= 0) ? null : item.data);
        }
    }

    /**
     * Returns this so that subclasses can chain several addItem calls.
     */
    protected final MenuScreen addItem(String label, String hint, int code, Object data, boolean enabled) {
        Accessors.addItem(getItems(this), new MenuItem(label, hint, code, data, enabled));
        return this;
    }

    public final void setListener(EventListener l) {
        this.listener = l;
    }

    protected final void clearItems() {
        FieldAccessors.clearList(getItems(this));
    }

    /**
     * Does all its work only when FieldGuards.hashConstant() is negative; resources are loaded if
     * either of the two is missing.
     */
    public void layout() {
        if (FieldGuards.hashConstant() < 0) {
            MenuScreen scr = this;
            if (GuardedAccess2.getPrimaryResource(ScreenUtil.getScreen()) == null || FieldGuard.getSecondaryResource(ScreenUtil.getScreen()) == null) app.ui.GuardedAccess.loadResources(ScreenUtil.getScreen());
            ScreenUtil.getScreen().itemCount = GuardedAccess.sizeOf(getItems(scr));
            ScreenUtil.getScreen().rowHeight = 24;
            // In pointer mode no row starts highlighted (-1); otherwise the first row does.
            ScreenUtil.getScreen().highlight = (app.guard2.GuardedAccess.isPointerMode()) ? -1 : 0;

            // The scroll range is total row height minus view height, floored at 0; 5 rows with a
            // view of 200 gives 120 - 200 = -80, which the next line clamps to 0.
            ScreenUtil.getScreen().scrollRange = GuardedAccess.sizeOf(getItems(scr)) * 24 - CommandDispatcher.getViewHeight(ScreenUtil.getScreen());
            if (app.ui.GuardedAccess.getScrollRange(ScreenUtil.getScreen()) < 0) ScreenUtil.getScreen().scrollRange = 0;

            // Clamp the scroll position into [0, scroll range]
            if (FieldGuards.getScrollOffset(ScreenUtil.getScreen()) < 0) ScreenUtil.getScreen().scrollOffset = ScreenUtil.getScreen().scrollTarget = 0;
            if (FieldGuards.getScrollOffset(ScreenUtil.getScreen()) > app.ui.GuardedAccess.getScrollRange(ScreenUtil.getScreen())) ScreenUtil.getScreen().scrollOffset = ScreenUtil.getScreen().scrollTarget = app.ui.GuardedAccess.getScrollRange(ScreenUtil.getScreen());

            ScreenUtil.getScreen().layoutMode = 27;

            FieldAccessors.setMode(ScreenUtil.getScreen(), 0);
        }
    }
}
