/*
 * Shows a white notification panel near the right screen edge that counts lineCount down by one
 * each second and, at zero, clears the current screen's active widget. updateLayout, called
 * repeatedly, places the panel, moves the element returned by GameAccessors.printIoException(this)
 * beside it, and steps the countdown from the gap between lastUpdate and startTime. paint then
 * draws the panel, its first text line and the count. Each field is read through a static getter
 * that returns the field only when an outside check passes, and otherwise 0 or null. panelX and
 * panelY stay 0 until updateLayout runs with lines set.
 */
package unnamed;

import javax.microedition.lcdui.Image;

// Notification panel with a once-per-second countdown

public final class InfoPanel implements EventListener {
    long startTime; // timestamp of the last countdown step
    private long lastUpdate;     // timestamp of the last layout update

    // Encoded string data
    private static final short[] textWidths = {672, 694, 689, 689, 739, 750, 739,
        687, 674, 688, 695, 766, 739, 2062, 1932};

    public HudElement background;
    HudElement icon;
    String[] lines;     // text lines
    private int panelX;        // left edge
    private int panelY;        // top edge
    /**
     * Horizontal span of the panel: updateLayout subtracts it from the screen width, and paint
     * passes it as the third size argument and halves it to place the count.
     */
    private int panelHeight = 120;
    /**
     * Vertical span: paint halves it to place the text line and adds it to panelY to place the
     * count below the text.
     */
    int panelWidth;
    /**
     * Decremented once per elapsed second by updateLayout; only an exact 0 clears the active
     * widget.
     */
    int lineCount;      // countdown value

    /**
     * Returns startTime only when getGateHash() is not positive, otherwise 0, which makes the
     * elapsed time in updateLayout equal to lastUpdate itself.
     */
    private static long getStartTime(InfoPanel panel) {
        long l = 0L;
        if (GameAccessors.getGateHash() <= 0) {
            l = panel.startTime;
        }
        return l;
    }

    public static HudElement getIcon(InfoPanel panel) {
        HudElement n = null;
        if (main.AppContext.getTimer() > 0) {
            n = panel.icon;
        }
        return n;
    }

    private static long getLastUpdate(InfoPanel panel) {
        long l = 0L;
        if (main.AppContext.getTimer() >= 0) {
            l = panel.lastUpdate;
        }
        return l;
    }

    private static int getPanelY(InfoPanel panel) {
        int i = 0;
        if (GuardedAccessors.guardedHashCode() > 0) {
            i = panel.panelY;
        }
        return i;
    }

    /**
     * Casts o to Image, so a non-Image argument throws ClassCastException once the check passes;
     * returns 0 when getGateHash() is not negative.
     */
    public static int getImageHeight(Object o) {
        int j = 0;
        if (GameAccessors.getGateHash() < 0) {
            j = CanvasHelper.getScaledImageHeight((Image) o);
        }
        return j;
    }

    private static int getPanelWidth(InfoPanel panel) {
        int i = 0;
        if (GameAccessor.errorCount() < 0) {
            i = panel.panelWidth;
        }
        return i;
    }

    private static int getPanelX(InfoPanel panel) {
        int i = 0;
        if (main.BitWriter.mode() > 0) {
            i = panel.panelX;
        }
        return i;
    }

    private static int getPanelHeight(InfoPanel panel) {
        int i = 0;
        if (main.StateAccessors.hashKey() >= 0) {
            i = panel.panelHeight;
        }
        return i;
    }

    public static int getImageWidth(Object o) {
        int width = 0;
        if (main.BitWriter.mode() > 0) {
            width = CanvasHelper.getScaledImageWidth((Image) o);
        }
        return width;
    }

    /**
     * Returns textWidths only when ListUtil.count() is negative, else null; updateLayout reads 13
     * entries from index 0, and paint reads index 13 or 14 alone.
     */
    private static short[] getTextWidths() {
        short[] ss = null;
        if (ListUtil.count() < 0) {
            ss = textWidths;
        }
        return ss;
    }

    public static int getLineCount(InfoPanel panel) {
        int i = 0;
        if (GuardedAccessors.guardedHashCode() > 0) {
            i = panel.lineCount;
        }
        return i;
    }

    public static String[] getLines(InfoPanel panel) {
        String[] ss = null;
        if (GuardedAccessors.guardedHashCode() > 0) {
            ss = panel.lines;
        }
        return ss;
    }

    /**
     * Does nothing while getLines(this) is null, so neither the position nor the countdown changes
     * until lines is set.
     */
    public final void updateLayout() {
        // Position panel near the right edge of the screen
        if (getLines(this) != null) {
            // With a 240-pixel screen and panelHeight 120 this gives panelX 115 and panelY 45.
            panelX = main.BitWriter.screenWidth() - 5 - getPanelHeight(this);
            panelY = 45;
            // Only screens wider than 325 pixels take this branch, e.g. 480 gives panelX 305 and
            // panelY 5.
            if (main.BitWriter.screenWidth() - 50 > getPanelHeight(this) + 155) {
                panelX = main.BitWriter.screenWidth() - 55 - getPanelHeight(this);
                panelY = 5;
            }

            // Keeps the companion element 35 pixels left of the panel and level with its top; the
            // touch branch of paint draws the count over that element.
            GameAccessors.printIoException(this).targetX = getPanelX(this) - 35;
            GameAccessors.printIoException(this).targetY = getPanelY(this);

            // lastUpdate is taken before the comparison below, so the gap measures from the last
            // countdown step to this call.
            lastUpdate = main.AppContext.nowMillis();

            // Appends the elapsed milliseconds to a buffer built from the first 13 entries of
            // textWidths with key 707.
            GameAccessor.appendLong(new StringBuffer(main.BitWriter.decodeString(getTextWidths(), 0, 13, 707)),
                    getLastUpdate(this) - getStartTime(this));

            // Count down once per second
            if (getLastUpdate(this) - getStartTime(this) >= 1000L) {
                // With startTime 1000 and lastUpdate 2500 the gap is 1500, so startTime becomes
                // now and lineCount drops by one; at lastUpdate 1800 nothing changes. If startTime
                // is still 0, the first call steps at once.
                startTime = main.AppContext.nowMillis();
                lineCount = getLineCount(this) - 1;
            }

            // Clear active widget once the countdown reaches zero
            if (getLineCount(this) == 0) {
                // This fires on every call made during the second in which lineCount sits at 0.
                main.AppContext.getCurrentScreen().activeWidget = null;
            }
        }
    }

    /**
     * Ignores all events; the panel changes only through updateLayout and paint.
     */
    @Override
    public final void onEvent(int code, Object o) {
    }

    /**
     * Fills the panel even when lines is null, but draws text and count only once lines is set.
     */
    public final void paint(CanvasHelper canvas0) {
        int left = getPanelX(this);
        int top = getPanelY(this);
        int height = getPanelHeight(this);
        int width = getPanelWidth(this);
        // Non-touch screens add 10 to the fourth size argument; there the count is drawn at panelY
        // + panelWidth.
        int extra = !main.BitWriter.isTouchEnabled() ? 10 : 0;
        main.BitWriter.fillPanel(canvas0, left, top, height, width + extra, 0xffffff, false);
        if (getLines(this) != null) {
            // Draws only lines[0], 5 pixels in from panelX, at the middle of panelWidth raised by
            // 6 (non-touch) or 4 (touch), in a box 10 narrower than panelHeight.
            GameAccessors.drawTextBox(canvas0,
                    getLines(this)[0],
                    getPanelX(this) + 5, getPanelY(this) + getPanelWidth(this) / 2 - (!main.BitWriter.isTouchEnabled() ? 6 : 4),
                    getPanelHeight(this) - 10, getPanelWidth(this),
                    main.BitWriter.getFont());
            if (!main.BitWriter.isTouchEnabled()) {
                // With the HUD visible the count sits between readLabel and entry 13 (key 2087);
                // otherwise between readAltLabel and entry 14 (key 1957). Both are drawn at x
                // panelX + panelHeight/2.
                if (main.AppContext.isHudVisible()) {
                    GameAccessor.drawAligned(ListUtil.defaultFont(),
                            canvas0,
                            main.StateAccessors.formatText(GameAccessor.appendString(
                                    main.AppContext.appendPart(
                                            new StringBuffer(
                                                    GameAccessors.valueOfString(
                                                            main.StateAccessors
                                                                    .readLabel())),
                                            getLineCount(this)),
                                    main.AppContext.decodeString(getTextWidths(), 13, 1, 2087))),
                            getPanelX(this) + getPanelHeight(this) / 2,
                            getPanelY(this) + getPanelWidth(this), 0x2 | 0);
                } else {
                    GameAccessor.drawAligned(ListUtil.defaultFont(),
                            canvas0,
                            main.StateAccessors.formatText(GameAccessor.appendString(
                                    main.AppContext.appendPart(
                                            new StringBuffer(
                                                    GameAccessors.valueOfString(
                                                            GameAccessor
                                                                    .readAltLabel())),
                                            getLineCount(this)),
                                    main.BitWriter.decodeString(getTextWidths(), 14, 1, 1957))),
                            getPanelX(this) + getPanelHeight(this) / 2,
                            getPanelY(this) + getPanelWidth(this), 0x2 | 0);
                }
            } else {
                // Touch: draw the frame and the centered count
                main.StateAccessors.drawFrame(GameAccessors.printIoException(this), canvas0);
                // Draws the bare count at the element's getFontWidth plus half its sprite width, 5
                // pixels below its sprite y plus its y offset.
                GameAccessors.drawTextAligned(GameAccessors.largeFont(),
                        canvas0,
                        main.StateAccessors.formatText(new StringBuffer(main.AppContext.intToString(getLineCount(this)))),
                        GuardedAccessors.getFontWidth(GameAccessors.printIoException(this))
                                + main.AppContext.getSpriteWidth(GameAccessors.printIoException(this)) / 2,
                        main.AppContext.getSpriteY(GameAccessors.printIoException(this))
                                + main.StateAccessors.getOffsetY(GameAccessors.printIoException(this)) + 5,
                        0x2 | 0,
                        GuardedAccessors.centerAlign());

            }
        }
    }
}
