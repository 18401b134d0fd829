/*
 * Holds a queue of text Requests for an on-screen message item and lays out the request at the
 * head. addItem builds a Request whose limit depends on mode, may record it in a shared history
 * and open a MenuItem2, appends it to pending, and makes it current when it is the only entry.
 * tick advances index on each call; when index reaches the limit of the request returned by
 * getHeader, it drops the head and lays out the next one. layout splits the text into label lines
 * and derives position and size from the line count, and reset clears both the labels and the
 * queue.
 */
package app.ui;

import javax.microedition.lcdui.Image;

public final class MenuItem implements EventListener {
    private static Image icon;
    private static final short[] encodedLabels = {2919, 2853, 2857, 2849, 2854, 2817, 2853, 2857, 2863, 2861, 2919, 2853, 2865, 2844, 2861, 2864, 2876, 2877, 2874, 2861, 2938, 2860, 2863, 2855, 2859, 2854, 2848, 2855, 2854, 2918, 2872, 2854, 2863, 2003, 2004, 2012, 2005, 2029, 2011, 2003, 1998, 2030, 2005, 2025, 2002, 2005, 1997, 1747, 3165, 745, 719, 7170, 713, 647, 644, 647, 950, 7268, 647, 708, 719, 710, 723, 1681, 1719, 6266, 1713, 1791, 1670, 1791, 1998, 6172, 1791, 1724, 1719, 1726, 1707};
    /**
     * Set to 100, or to 128 when the screen width is exactly 128, each time layout runs.
     */
    public int alpha = 100;
    private boolean active = false;
    public int height;
    public int index;
    public String[] labels;
    private int leftX;
    private int mode;
    private int offset;
    public int originX;
    public int originY;

    public int priority;
    private int rightX;
    /**
     * Head of pending; it is refreshed whenever addItem or tick changes the head.
     */
    public Request current;
    /**
     * Queue of Requests with index 0 as the one being shown.
     */
    public SyncVector pending = new SyncVector(app.menu.MenuStrings.decodeShorts(getEncodedLabels(), 33, 14, 1978));
    public int totalHeight;

    static {
        // Loads the icon once, on first use of the class; if the condition is not met, icon stays
        // null and getIcon returns null.
        String s = app.guard.FieldGuard.decodeString(getEncodedLabels(), 0, 33, 2888);
        icon = GuardedAccess.getHashKey() < 0 ? ImageHelper.loadImage(s) : null;
    }

    public static int getOffset(MenuItem item) {
        if (app.menu.MenuStrings.seedHash() <= 0) {
            return item.offset;
        }
        return 0;
    }

    /**
     * When the image is drawn, the source rectangle is fixed at (0,0) with size 9x8 and anchor 17,
     * whatever srcX, srcY, srcWidth, srcHeight and anchor are passed.
     */
    public static void drawIcon(GraphicsSurface graphics, Object image, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int x, int y, int anchor) {
        if (app.guard2.GuardedAccess.hashKey() < 0) {
            graphics.drawImageSection((Image) image, 0, 0, 9, 8, transform, x, y, 17);
        }
    }

    public static int getMode(MenuItem item) {
        return app.access.guard.GuardedAccess.hashKey() < 0 ? item.mode : 0;
    }

    public static int getRightX(MenuItem item) {
        if (app.access.guard.GuardedAccess2.getHashKey() > 0) {
            return item.rightX;
        }
        return 0;
    }

    public static int getLeftX(MenuItem item) {
        return app.accessors.ScreenUtil.guardHash() >= 0 ? item.leftX : 0;
    }

    public static short[] getEncodedLabels() { return app.proxy.QueryHelper.keyHash() < 0 ? encodedLabels : null; }

    public static Image getIcon() { return app.guard2.GuardedAccess.hashKey() < 0 ? icon : null; }

    /**
     * Limit rules: mode 0 uses the text length but at least 70, so a 40-character text gets 70 and
     * a 90-character text gets 90; other modes start from the constructor's 20, which is raised to
     * 70; mode 1 then sets 10000000 and mode 3 sets 300.
     */
    public final void addItem(String str, int mode, Waypoint callback, boolean z) {
        this.mode = mode;
        // Dropping the oldest entry when more than 10 are queued caps the queue at 11: a queue of
        // 11 falls to 10, and the new request brings it back to 11.
        if (app.accessors.Accessors.sizeOf(app.util.FieldAccessors.getPending(this)) > 10) {
            app.util.GuardedAccessors.removeAt(app.util.FieldAccessors.getPending(this), 0);
            this.index = 0;
            this.current = (Request) app.access.guard.GuardedAccess.firstOf(app.util.FieldAccessors.getPending(this));
            GuardedAccess.layout(this);
        }
        if (app.accessors.Accessors.sizeOf(app.util.FieldAccessors.getPending(this)) > 0) {
            app.guard.FieldGuard.equalsString(str, GuardedAccess.getKey((Request) app.menu.AccessHelper.peekLast(app.util.FieldAccessors.getPending(this))));
        }
        Request request = new Request(str);
        if (getMode(this) == 0) {
            request.limit = app.access.guard.GuardedAccess2.stringLength(str);
        }
        if (GuardedAccess.getLimit(request) < 70) {
            request.limit = 70;
        }
        if (getMode(this) == 1) {
            request.limit = 10000000;
        }
        if (getMode(this) == 3) {
            request.limit = 300;
            request.expiry = app.accessors.Accessors.getTimestamp();
            // In mode 3, offset starts as the text length and is raised to 15 or cut to 100
            // according to getGroupId; the resulting value is then copied to scroll.
            request.offset = app.access.guard.GuardedAccess2.stringLength(str);
            if (app.menu.AccessHelper.getGroupId(request) < 15) {
                request.offset = 15;
            }
            if (app.menu.AccessHelper.getGroupId(request) > 100) {
                request.offset = 100;
            }
            request.scroll = app.menu.AccessHelper.getGroupId(request);
        }
        // A request with a callback is inserted at the front of the shared history, which is
        // trimmed to 20 entries by dropping the last one, and it may open a MenuItem2 carrying
        // event code 1000.
        if (callback != null) {
            request.callback = callback;
            request.dismissable = z;
            Labels2 history = app.accessors.ScreenUtil.getLabels();
            if (GuardedAccess.getHashKey() < 0) {
                app.access.guard.GuardedAccess2.insertAt(Labels2.getEntries(history), request, 0);
                if (app.accessors.Accessors.sizeOf(Labels2.getEntries(history)) > 20) {
                    app.util.GuardedAccessors.removeAt(Labels2.getEntries(history), app.accessors.Accessors.sizeOf(Labels2.getEntries(history)) - 1);
                }
            }
            if (app.guard2.GuardedAccess.isEnabled() && app.util.FieldAccessors.isOK(app.accessors.ScreenUtil.getLabels())) {
                app.util.GuardedAccessors.getDefaultItem().target = new MenuItem2(GuardedAccess.getCurrent(), this, 1000, request);
            }
        }
        // Requests without a callback are always queued; requests with one are queued only while
        // isOK holds for the shared labels, so they can appear in the history without being shown
        // here.
        if (callback != null && app.util.FieldAccessors.isOK(app.accessors.ScreenUtil.getLabels()) || callback == null) {
            app.proxy.QueryHelper.addElement2(app.util.FieldAccessors.getPending(this), request);
        }
        // A request becomes current at once only when it is the sole entry; otherwise it waits
        // until tick removes the requests ahead of it.
        if (app.accessors.Accessors.sizeOf(app.util.FieldAccessors.getPending(this)) == 1) {
            this.current = (Request) app.access.guard.GuardedAccess.firstOf(app.util.FieldAccessors.getPending(this));
            GuardedAccess.layout(this);
        }
        // Example: with screen width 320 and a getHeight value of 100, 270 > 255 holds, so the
        // default item's left edge becomes 320 - 100 - 50 = 170 and its top becomes 35.
        if (app.guard2.GuardedAccess.isEnabled() && callback != null && app.util.FieldAccessors.isOK(app.accessors.ScreenUtil.getLabels()) && app.accessors.Accessors.getScreenWidth() - 50 > app.access.guard.GuardedAccess.getHeight(this) + 155) {
            app.accessors.ScreenUtil.getLayout(app.util.GuardedAccessors.getDefaultItem()).left = (app.accessors.Accessors.getScreenWidth() - app.access.guard.GuardedAccess.getHeight(this)) - 50;
            app.accessors.ScreenUtil.getLayout(app.util.GuardedAccessors.getDefaultItem()).top = 35;
        }
    }

    /**
     * With a callback, the whole key becomes one label, and the line count comes either from
     * labels (variant 1) or from splitting the key to width 120; without a callback, the key is
     * split to the getWidth value minus 10.
     */
    public final void layout() {
        int length;
        this.alpha = 100;
        if (app.accessors.Accessors.getScreenWidth() == 128) {
            this.alpha = 128;
        }
        if (main.FieldGuards.getCallback(app.menu.AccessHelper.getHeader(this)) != null) {
            this.labels = new String[]{GuardedAccess.getKey(app.menu.AccessHelper.getHeader(this))};
            if (app.util.FieldAccessors.getVariant() == 1) {
                length = app.auto.GatedCalls.getLabels(this).length;
            } else {
                length = app.util.FieldAccessors.splitString(main.FieldGuards.getFont(), GuardedAccess.getKey(app.menu.AccessHelper.getHeader(this)), 120).length;
            }
        } else {
            this.labels = app.util.FieldAccessors.splitString(app.util.GuardedAccessors.getFontSpec(), GuardedAccess.getKey(app.menu.AccessHelper.getHeader(this)), app.guard2.GuardedAccess.getWidth(this) - 10);
            length = app.auto.GatedCalls.getLabels(this).length;
        }
        this.leftX = 7;
        this.originY = getRightX(this) - (app.guard2.GuardedAccess.getWidth(this) / 2) - 1;
        // originX sits 12 per line plus a fixed 30 below the sum of getOffset and getLeftX; for
        // example, 2 lines subtract 54.
        this.originX = ((getOffset(this) - 15) + getLeftX(this)) - (length * 12) - 15;
        // height adds 30 when the header request has a callback.
        this.height = app.guard2.GuardedAccess.getWidth(this) + 2 + (main.FieldGuards.getCallback(app.menu.AccessHelper.getHeader(this)) != null ? 30 : 0);
        // Each line takes 12 pixels plus one extra line's worth: 3 lines give (3+1)*12+1 = 49, or
        // 54 with a callback.
        this.totalHeight = (length + 1) * 12 + 1 + (main.FieldGuards.getCallback(app.menu.AccessHelper.getHeader(this)) == null ? 0 : 5);
    }

    /**
     * Clears labels and every queued request and sets index to 0 but leaves current untouched;
     * the next addItem that leaves a single entry replaces current.
     */
    public final void reset() {
        this.labels = null;
        this.index = 0;
        app.access.guard.GuardedAccess2.clear(app.util.FieldAccessors.getPending(this));
    }

    public final void tick() {
        // Nothing advances while the queue is empty or while getGroupId for the header is
        // non-zero.
        if (app.accessors.Accessors.sizeOf(app.util.FieldAccessors.getPending(this)) == 0 || app.menu.AccessHelper.getGroupId(app.menu.AccessHelper.getHeader(this)) != 0) {
            return;
        }
        int next = app.guard2.GuardedAccess.getIndex(this) + 1;
        this.index = next;
        // Example: with limit 70, the head is dropped on the 70th counted tick, index returns to
        // 0, and the next queued request, if any, is laid out.
        if (app.guard2.GuardedAccess.getIndex(this) >= GuardedAccess.getLimit(app.menu.AccessHelper.getHeader(this))) {
            this.index = 0;
            app.util.GuardedAccessors.removeAt(app.util.FieldAccessors.getPending(this), 0);
            if (app.accessors.Accessors.sizeOf(app.util.FieldAccessors.getPending(this)) != 0) {
                this.current = (Request) app.access.guard.GuardedAccess.firstOf(app.util.FieldAccessors.getPending(this));
                GuardedAccess.layout(this);
            }
        }
    }

    /**
     * Reacts only to event 1000, the code addItem passes to MenuItem2, by updating and then
     * handing a label to the text-entry dialog as its title.
     */
    public final void onEvent(int i, Object obj) {
        if (i == 1000) {
            MenuScreen2 store = app.menu.AccessHelper.getMenuScreen();
            main.FieldGuards.update();
            app.util.FieldAccessors.setLabel(store, app.util.CommandDispatcher.getLabel());
        }
    }
}
