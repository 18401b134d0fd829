/*
 * Positions a centred panel that lists entries. show sizes the panel from the screen size, places
 * the two menu buttons 5 pixels below it and creates a fresh ScrollPhysics for the list area.
 * onEvent recomputes the right edge; on event 1 it sends the selected entry's id through
 * FieldGuard.send, with either this.label or an empty string. Each static getter returns its field
 * only when its check passes, and otherwise returns 0 or null.
 */
package app.ui;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.Entries;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.access.guard.GuardedAccess2;
import app.proxy.QueryHelper;
import app.util.FieldAccessors;
import main.FieldGuards;

public final class InfoPanel implements EventListener
{
    /**
     * Packed labels; the constructor decodes slice 0..6 with key 1326 for the title.
     */
    private static final short[] encodedLabels = {1368, 1383, 1370, 1355, 1347, 1373, 3226, 2765};
    /**
     * Because this field is static, every call to show replaces the scroll state used by all
     * panels.
     */
    public static ScrollPhysics activePanel;
    /** The chase mode the server sets (message 52 mode 3). */
    public static byte chaseMode;
    public boolean active;
    public boolean needsLayout;
    public boolean compact;
    public int panelX;
    int width;
    private int panelY;
    private int panelHeight;
    public int spareValue;
    int originX;
    public int right;
    public String label;
    private int margin;
    int selectedIndex;
    public int itemCount;
    int state;
    public SyncVector title;
    public int scrollOffset;
    /**
     * Sets the height reserved above the scroll area, which starts at panelY + scrollLimit and is
     * scrollLimit pixels shorter than the panel.
     */
    private int scrollLimit;
    
    MenuItem2 menuLeft;
    MenuItem2 menuRight;
    
    public static short[] getEncodedLabels() {
        return (Accessors.hashConst() < 0) ? InfoPanel.encodedLabels : null;
    }
    public static int getOriginX(final InfoPanel infoPanel) {
        return (GatedCalls.hashKey() < 0) ? infoPanel.originX : 0;
    }
    public static int getPanelY(final InfoPanel infoPanel) {
        return (app.access.guard.GuardedAccess.hashKey() < 0) ? infoPanel.panelY : 0;
    }
    public static int getPanelHeight(final InfoPanel infoPanel) {
        return (Accessors.hashConst() < 0) ? infoPanel.panelHeight : 0;
    }
    public static MenuItem2 getMenuRight(final InfoPanel infoPanel) {
        return (FieldAccessors.hashGuard() <= 0) ? infoPanel.menuRight : null;
    }
    public static int getMargin(final InfoPanel infoPanel) {
        return (GuardedAccess.getHashKey() < 0) ? infoPanel.margin : 0;
    }
    public static int getScrollLimit(final InfoPanel infoPanel) {
        return (FieldGuard.getHashKey() <= 0) ? infoPanel.scrollLimit : 0;
    }
    public static int getSelectedIndex(final InfoPanel infoPanel) {
        return (app.access.guard.GuardedAccess.hashKey() <= 0) ? infoPanel.selectedIndex : 0;
    }
    /**
     * For example, 35 + 170 gives 205. show resets right to 0, and it stays 0 until an event
     * recomputes it.
     */
    private static void computeRight(final InfoPanel infoPanel) {
        if (Accessors.hashConst() < 0) {
            infoPanel.right = getOriginX(infoPanel) + getWidth(infoPanel);
        }
    }
    public static MenuItem2 getMenuLeft(final InfoPanel infoPanel) {
        return (FieldGuard.getHashKey() < 0) ? infoPanel.menuLeft : null;
    }
    public static int getWidth(final InfoPanel infoPanel) {
        return (FieldAccessors.hashGuard() < 0) ? infoPanel.width : 0;
    }
    public InfoPanel() {
        this.margin = 24;
        this.itemCount = 0;
        this.scrollLimit = 50;
		this.title = new SyncVector(FieldAccessors.xorToString(getEncodedLabels(), 0, 6, 1326));
        // The ids 1 and 2 identify the left and right buttons.
        this.menuLeft = new MenuItem2(FieldAccessors.getLeftLabel(), this, 1, null);
        this.menuRight = new MenuItem2(GuardedAccess2.getRightLabel(), this, 2, null);
    }
    public final void show() {
        ScreenUtil.getRootMenu();
        this.active = true;
        this.needsLayout = false;
        // A compact panel is 170x118 and a full panel is 170x170. On a 240x320 screen the full
        // panel gets originX 120 - 85 = 35 and panelY 160 - 85 = 75.
        if (FieldGuards.isCompact(this)) {
            this.width = 170;
            this.panelHeight = 118;
            this.originX = Accessors.getWidth() / 2 - getWidth(this) / 2;
            this.panelY = app.access.guard.GuardedAccess.getHeight() / 2 - getPanelHeight(this) / 2;
        }
        else {
            this.width = 170;
            this.panelHeight = 170;
            this.originX = Accessors.getWidth() / 2 - getWidth(this) / 2;
            this.panelY = app.access.guard.GuardedAccess.getHeight() / 2 - getPanelHeight(this) / 2;
            // On screens shorter than 240 the full panel moves up 10 pixels; at a height of 220,
            // panelY is 110 - 85 - 10 = 15.
            if (app.access.guard.GuardedAccess.getHeight() < 240) {
                this.panelY = getPanelY(this) - 10;
            }
        }
        this.panelX = getOriginX(this);
        this.right = 0;
        this.itemCount = Accessors.sizeOf(FieldGuards.getEntries());
        if (GuardedAccess2.hasButtons()) {
            getMenuLeft(this).offsetX = getOriginX(this);
            getMenuLeft(this).offsetY = getPanelY(this) + getPanelHeight(this) + 5;
            // With originX 35, the right button sits at 35 + 170 - 68 = 137, and both buttons sit
            // at 75 + 170 + 5 = 250.
            getMenuRight(this).offsetX = getOriginX(this) + getWidth(this) - 68;
            getMenuRight(this).offsetY = getPanelY(this) + getPanelHeight(this) + 5;
        }
        InfoPanel.activePanel = new ScrollPhysics();
        // The scroll area for the full panel starts at y 75 + 50 = 125 and is 170 - 50 = 120 tall.
        ScreenUtil.drawRect(InfoPanel.activePanel, GatedCalls.getContent(this), getMargin(this), getOriginX(this), getPanelY(this) + getScrollLimit(this), getWidth(this), getPanelHeight(this) - getScrollLimit(this), true, 1);
    }
    public final void onEvent(final int event, final Object data) {
        // The type defaults to 2 and becomes 4 when the root menu has a child.
        int type = 2;
        if (event == 2) {
            computeRight(this);
        }
        // Only full panels with a selection inside the list send anything; compact panels only
        // recompute right.
        if (event == 1 && !FieldGuards.isCompact(this) && getSelectedIndex(this) >= 0 && getSelectedIndex(this) <= Accessors.sizeOf(FieldGuards.getEntries()) - 1) {
            computeRight(this);
            final Buffer buffer;
            final int id;
            final String text;
            // With no child menu, the send carries this.label, or null if the check fails. With a
            // child menu, it carries an empty string instead.
            if (Accessors.getChild(ScreenUtil.getRootMenu()) == null) {
                buffer = Accessors.getBuffer();
                id = FieldAccessors.getId((Entries)GatedCalls.elementAt2(FieldGuards.getEntries(), getSelectedIndex(this)));
                text = (app.access.guard.GuardedAccess.hashKey() <= 0) ? this.label : null;
            }
            else {
                buffer = Accessors.getBuffer();
                type = 4;
                id = FieldAccessors.getId((Entries)GatedCalls.elementAt2(FieldGuards.getEntries(), getSelectedIndex(this)));
                text = QueryHelper.emptyString();
            }
            FieldGuard.send(buffer, (byte) type, id, text);
        }
    }

    /** The names CommandDispatcher reads the panel's geometry and soft keys under. */
    public static int getX(final InfoPanel infoPanel) { return getOriginX(infoPanel); }
    public static int getY(final InfoPanel infoPanel) { return getPanelY(infoPanel); }
    public static int getHeight(final InfoPanel infoPanel) { return getPanelHeight(infoPanel); }
    public static int getHeaderHeight(final InfoPanel infoPanel) { return getScrollLimit(infoPanel); }
    public static int getRowHeight(final InfoPanel infoPanel) { return getMargin(infoPanel); }
    public static MenuItem2 getScrollBar(final InfoPanel infoPanel) { return getMenuLeft(infoPanel); }
    public static MenuItem2 getScrollOffset(final InfoPanel infoPanel) { return getMenuRight(infoPanel); }
    public static short[] getTable() { return getEncodedLabels(); }
}
