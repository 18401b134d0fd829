/*
 * Shows a centered item list with a title, the selected item's icons and two scroll-panel buttons.
 * reset() computes the box geometry into fields, places the buttons when a pointer is present, and
 * sets up scrolling with a new Job. setLabel() reads that geometry back through the static
 * accessors to draw the frame, the title and only the rows in view. handleEvent() reacts to the
 * two panels: id 1 sends a request for the selected item and id 2 runs the layout step. Each
 * accessor returns its field only when its check passes, and 0 or null otherwise.
 */
package unnamed;

import main.Engine;

public final class GameScreen3 implements Renderable {

    /**
     * Holds the Job made by the latest reset(); each call replaces it.
     */
    public static Job instance;
    private static final short[] shortTable = {0x025a, 0x0265, 0x0258, 0x0249, 0x0241, 0x025f, 0x0814, 0x0807};
    int centerX;
    int centerY;
    ScrollPanel panel;
    ScrollPanel job;
    public int cellX;
    public int cellY;
    public int cellWidth;
    public int cellHeight;
    public int accelY;
    public boolean visible;
    public boolean enabled;
    public String title;
    int offsetX;
    int frameIndex;
    private int animLength;
    private int bestMoveIndex;
    private int delay = 24;
    private int frameCount;
    private BoundedVector frameTable;

    public GameScreen3()
    {
        cellX = 0;
        frameCount = 50;
        // Uses the first six table entries; entries 6 and 7 are decoded one at a time for the row
        // amount text in setLabel().
        frameTable = new BoundedVector(main.Engine.decode(getShortTable(), 0, 6, 0x22c));
        // The panels get ids 1 and 2, the values handleEvent() tests.
        panel = new ScrollPanel(ScreenUtil.getLeftLabel(), this, 1, null);
        job = new ScrollPanel(ScreenUtil.getRightLabel(), this, 2, null);
    }

    private void pageLayout()
    {
        // Adds the box's left x and its width (centerY), giving the box's right edge.
        cellY = getCenterX(this) + getCenterOffset(this);
    }

    // The static accessors below return a default value when their check fails.
    public static int getCenterOffset(Object o)
    {
        int i;
        if (ScreenUtil.check() < 0)
            i = ((GameScreen3)o).centerY;
        else
            i = 0;
        return i;
    }

    public static short[] getShortTable()
    {
        short[] table;
        if (GameState.check() >= 0)
            table = shortTable;
        else
            table = null;
        return table;
    }

    public static int getCellWidth(Object o)
    {
        int i;
        if (GameClient.check() > 0)
            i = ((GameScreen3)o).delay;
        else
            i = 0;
        return i;
    }

    public static ScrollPanel getJob(Object o)
    {
        ScrollPanel button;
        if (GameState.check() >= 0)
            button = ((GameScreen3)o).panel;
        else
            button = null;
        return button;
    }

    public static int getCellHeight(Object o)
    {
        int i;
        if (ViewUtil.check() <= 0)
            i = ((GameScreen3)o).bestMoveIndex;
        else
            i = 0;
        return i;
    }

    public static void processOffset(Object o)
    {
        if (GameState.check() >= 0)
            ((GameScreen3)o).pageLayout();
    }

    public static ScrollPanel getFrameJob(Object o)
    {
        ScrollPanel button;
        if (ScreenUtil.check() <= 0)
            button = ((GameScreen3)o).job;
        else
            button = null;
        return button;
    }

    public static int getFrameIndex(Object o)
    {
        int i;
        if (Codec.check() < 0)
            i = ((GameScreen3)o).frameCount;
        else
            i = 0;
        return i;
    }

    public static int getFrameCount(Object o)
    {
        int i;
        if (Codec.check() < 0)
            i = ((GameScreen3)o).animLength;
        else
            i = 0;
        return i;
    }

    public static int getSelectedIndex(Object o)
    {
        int i;
        if (ViewUtil.check() <= 0)
            i = ((GameScreen3)o).frameIndex;
        else
            i = 0;
        return i;
    }

    public static int getCenterX(Object o)
    {
        int i;
        if (Codec.check() <= 0)
            i = ((GameScreen3)o).centerX;
        else
            i = 0;
        return i;
    }

    public final void reset()
    {
        GameState.getApp();
        visible = true;
        enabled = false;
        main.Engine.showScreen(this);
        // centerY serves as the box width and bestMoveIndex as its height, both 170.
        centerY = 0xaa;
        bestMoveIndex = 0xaa;
        // Centers the box horizontally: on a 240-wide screen, 120 - 170/2 = 35.
        centerX = ViewUtil.getScreenWidth() / 2 - getCenterOffset(this) / 2;
        // Centers the box vertically; on a 320-high screen, 160 - 85 = 75.
        animLength = ScreenUtil.getScreenHeight() / 2 - getCellHeight(this) / 2;
        if (ScreenUtil.getScreenHeight() < 240)
            animLength = getFrameCount(this) - 10;
        cellWidth = getCenterX(this);
        cellY = 0;
        // cellX records the item count at reset time.
        cellX = ViewUtil.size(GameState.getItems());
        if (GameClient.hasPointer()) {
            getJob(this).x = getCenterX(this);
            // Both buttons sit 5 pixels below the box bottom (top + 170 + 5); the right one starts
            // 68 pixels left of the box's right edge.
            getJob(this).y = getFrameCount(this) + getCellHeight(this) + 5;
            getFrameJob(this).x = getCenterX(this) + getCenterOffset(this) - 68;
            getFrameJob(this).y = getFrameCount(this) + getCellHeight(this) + 5;
        }
        Job region = new Job();
        instance = region;
        // Passes the row count, the row height (delay, 24), the list x, the list top (box top plus
        // frameCount, 50), the width, and the visible height 170 - 50 = 120.
        GameState.initScroll(region, GameState.getRowCount(this), getCellWidth(this), getCenterX(this), getFrameCount(this) + getFrameIndex(this), getCenterOffset(this), getCellHeight(this) - getFrameIndex(this));
    }

    @Override
    public final void handleEvent(int i, Object obj)
    {
        if (i == 2) {
            processOffset(this);
        }
        // Re-shows the screen, then sends a request only when the selected index is a valid item
        // index, from 0 to the item count minus 1.
        if (i == 1) {
            main.Engine.showScreen(this);
            if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) <= ViewUtil.size(GameState.getItems()) - 1) {
                processOffset(this);
                // The request type is 2 when findCurrent returns null and 4 otherwise, and the two
                // carry different last arguments. The item id is cast to byte, so only its low
                // eight bits are sent.
                if (Engine.findCurrent(GameState.getApp()) == null)
                    GameClient.sendRequest(Engine.getConnection(), (byte)2, (byte)GameClient.getId((ItemEntry)ScreenUtil.elementAt(GameState.getItems(), getSelectedIndex(this))), ViewUtil.getRequestParam(this));
                else
                    GameClient.sendRequest(Engine.getConnection(), (byte)4, (byte)GameClient.getId((ItemEntry)ScreenUtil.elementAt(GameState.getItems(), getSelectedIndex(this))), ScreenUtil.getSessionId());
            }
        }
    }

    public final void setLabel(GraphicsContext g)
    {
        main.Engine.translate(g, -GameState.getOffsetX(this), 0);
        // The frame starts 17 pixels above the box top and is 17 taller, which leaves room for the
        // title drawn at top - 7.
        main.Engine.drawFrame(g, getCenterX(this), getFrameCount(this) - 17, getCenterOffset(this), getCellHeight(this) + 17, -1, true);
        GameFont font = Engine.getBoldFont();
        String s = GameClient.getTitle();
        int j = getCenterX(this);
        GameState.drawString(font, g, s, getCenterOffset(this) / 2 + j, getFrameCount(this) - 7, 2);
        if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) <= ViewUtil.size(GameState.getItems()) - 1)
        {
            ItemEntry item = (ItemEntry)ScreenUtil.elementAt(GameState.getItems(), getSelectedIndex(this));
            if (main.Engine.getIcons(item) != null)
            {
                main.Engine.drawIcons(GameState.getApp(), g, main.Engine.getIcons(item), ViewUtil.getScreenWidth() / 2, getFrameCount(this) + 45, 1, false);
            }
        }
        Engine.drawSelection(GameState.getApp(), g, ViewUtil.getScreenWidth() / 2, getFrameCount(this) + 45, 1, main.Engine.getSelectionState(GameState.getApp()), false);
        // Clips to the list area: from the box top + 50, 170 wide and 170 - 50 - 10 = 110 high.
        Engine.setClip(g, getCenterX(this), getFrameCount(this) + getFrameIndex(this), getCenterOffset(this), getCellHeight(this) - getFrameIndex(this) - 10);
        if (ViewUtil.getScroller() != null)
        {
            // Shifts drawing up by the scroll offset, so row positions below stay in unscrolled
            // coordinates.
            main.Engine.translate(g, 0, -main.Engine.getScrollOffset(ViewUtil.getScroller()));
        }
        for (int i = 0; i < GameState.getRowCount(this); i++)
        {
            int i1 = getCenterX(this) + 10;
            // Row i starts delay * i below the list top. With a box top of 75, row 2 starts at 75
            // + 48 + 50 = 173.
            int j1 = getFrameCount(this) + getCellWidth(this) * i + getFrameIndex(this);
            int k1 = getCellWidth(this);
            int scrollOffset;
            if (ViewUtil.getScroller() != null)
                scrollOffset = main.Engine.getScrollOffset(ViewUtil.getScroller());
            else
                scrollOffset = 0;
            // Draw only rows that intersect the visible list area.
            if (k1 + j1 - scrollOffset >= getFrameCount(this) + getFrameIndex(this))
            {
                int l1;
                if (ViewUtil.getScroller() != null)
                    l1 = main.Engine.getScrollOffset(ViewUtil.getScroller());
                else
                    l1 = 0;
                // The lower bound is list top + 170, so the test can accept rows below the clip;
                // the clip set above hides those.
                if (j1 - l1 <= getFrameCount(this) + getFrameIndex(this) + getCellHeight(this))
                {
                    ItemEntry item = (ItemEntry)ScreenUtil.elementAt(GameState.getItems(), i);
                    GameFont rowFont = ViewUtil.getFont();
                    if (i == getSelectedIndex(this))
                        rowFont = ScreenUtil.getHighlightFont();
                    if (Engine.getName(item) != null)
                        GameState.drawString(rowFont, g, Engine.getName(item), i1 + 20, j1, 0);
                    // The text is the amount, one decoded table entry and a unit label. The first
                    // amount wins when both are positive, and it is drawn with anchor 1 at the
                    // right margin, while names use anchor 0.
                    if (ViewUtil.getFirstAmount(item) > 0)
                        GameState.drawString(rowFont, g, GameClient.bufferToString(main.Engine.append(main.Engine.append(new StringBuffer(GameState.toText(ViewUtil.getFirstAmount(item))), main.Engine.decode(getShortTable(), 6, 1, 2100)), Engine.getFirstUnitLabel())), getCenterOffset(this) + i1 - 20, j1, 1);
                    else if (GameState.getSecondAmount(item) > 0)
                        GameState.drawString(rowFont, g, GameClient.bufferToString(main.Engine.append(main.Engine.append(new StringBuffer(GameState.toText(GameState.getSecondAmount(item))), Codec.decode(getShortTable(), 7, 1, 2087)), Engine.getSecondUnitLabel())), getCenterOffset(this) + i1 - 20, j1, 1);
                    if (main.Engine.getIcons(item) != null)
                        GameClient.drawImage(g, main.Engine.getIcons(item)[0], i1, j1, 0, 0);
                }
            }
        }

        // Undoes the vertical translation applied above before the full-screen clip is restored
        // for the buttons.
        main.Engine.translate(g, 0, -ViewUtil.getTranslateY(g));
        Engine.setClip(g, 0, 0, ViewUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        ScreenUtil.drawButtons(g, getJob(this), null, getFrameJob(this));
    }
}
