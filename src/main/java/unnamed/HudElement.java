/*
 * Draws a screen element as either an image with an optional label or a label over a tiled bar,
 * and tracks pointer state for it. On activation it passes its level and payload to its owner, or
 * to the app's command handler when it has no owner. The static initializer loads six bar images
 * once; paint uses one group of three (left, fill, right) when not hovered and the other group
 * when hovered. isTouching sets hovered, which paint and update then read.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class HudElement
{
    private static Image iconHealth;
    private static Image iconCoin;
    private static Image iconStar;
    private static Image iconShield;
    private static Image iconKey;
    private static Image iconBomb;
    /**
     * Set to 1, this selects the 160-px bar and puts the label at originX + offsetY; any other
     * value gives a 76-px bar and a label offset of 38.
     */
    int offsetX;
    int offsetY;

    /**
     * Six runs are read from this table by offset and length: 0+23, 23+22, 45+24, 69+23, 92+22 and
     * 114+24, which together use all 138 entries, and each run has its own key.
     */
    private static final short[] encodedTable = {
        1236, 1174, 1178, 1170, 1173, 1202, 1174, 1178, 1180, 1182, 1236, 1177, 1167, 1173, 1227, 1175, 1182, 1181, 1167, 1237, 1163, 1173, 1180,
        3010, 2944, 2956, 2948, 2947, 2980, 2944, 2956, 2954, 2952, 3010, 2959, 2969, 2947, 3037, 2944, 2948, 2953, 3011, 2973, 2947, 2954,
        2309, 2375, 2379, 2371, 2372, 2403, 2375, 2379, 2381, 2383, 2309, 2376, 2398, 2372, 2330, 2392, 2371, 2381, 2370, 2398, 2308, 2394, 2372, 2381,
        1974, 2036, 2040, 2032, 2039, 2000, 2036, 2040, 2046, 2044, 1974, 2043, 2029, 2039, 1960, 2037, 2044, 2047, 2029, 1975, 2025, 2039, 2046,
        2483, 2545, 2557, 2549, 2546, 2517, 2545, 2557, 2555, 2553, 2483, 2558, 2536, 2546, 2477, 2545, 2549, 2552, 2482, 2540, 2546, 2555,
        2258, 2192, 2204, 2196, 2195, 2228, 2192, 2204, 2202, 2200, 2258, 2207, 2185, 2195, 2252, 2191, 2196, 2202, 2197, 2185, 2259, 2189, 2195, 2202
    };

    static
    {
        GuardedAccessors.initClass(73);
        // The images are loaded only when guardKey() is negative; otherwise all six fields stay
        // null and every bar getter returns null.
        if(GameAccessors.guardKey() < 0)
        {
            iconHealth = loadImage(main.BitWriter.decode(getEncodedTable(), 0, 23, 1275));
            iconCoin   = loadImage(main.AppContext.decode(getEncodedTable(), 23, 22, 3053));
            iconStar   = loadImage(ArrayUtil.decode(getEncodedTable(), 45, 24, 2346));
            iconShield = loadImage(ArrayUtil.decode(getEncodedTable(), 69, 23, 1945));
            iconKey    = loadImage(GameAccessor.decode(getEncodedTable(), 92, 22, 2460));
            iconBomb   = loadImage(main.BitWriter.decode(getEncodedTable(), 114, 24, 2301));
        }
    }

    /**
     * Casts its argument to String and loads it, or returns null without loading when guardFlag()
     * is negative.
     */
    private static Image loadImage(Object param)
    {
        return (Image)((main.BitWriter.guardFlag() >= 0)? GameUtil.loadImageSafe((String)param): null);
    }

    private static short[] getEncodedTable()
    {
        return (ArrayUtil.guardCode() < 0? encodedTable: null);
    }

    /**
     * Each of the six bar getters returns its static image only when its check on another class's
     * value passes, and null otherwise.
     */
    private static Image getIconHealth()
    {
        return (Image)((0 < main.StateAccessors.hashKey()? iconHealth: null));
    }

    private static Image getIconShield()
    {
        return (Image)((main.BitWriter.guardFlag() >= 0? iconShield: null));
    }

    private static Image getIconKey()
    {
        return (Image)((0 >= ArrayUtil.guardCode()? iconKey: null));
    }

    private static Image getIconStar()
    {
        return (Image)((main.StateAccessors.hashKey() >= 0? iconStar: null));
    }

    private static Image getIconBomb()
    {
        return (Image)((GameAccessors.guardKey() < 0? iconBomb: null));
    }

    private static Image getIconCoin()
    {
        return (Image)((ArrayUtil.guardCode() < 0? iconCoin: null));
    }

    // Left cap, fill repeated every 10 px, a clipped piece of fill for the remainder, then right cap.
    private static void drawTiledBar(Object leftImg, Object fillImg, Object rightImg, int x, int y, int width, CanvasHelper g)
    {
        if(GuardedAccessors.guardedHashCode() > 0)
        {
            // Fill is drawn every 10 px from x+10 while i <= width-20. For width 76 that gives i =
            // 10..50, remainder 6 is cut at x+60, and the right cap goes at x+66. For width 160
            // that gives i = 10..140, there is no remainder, and the cap goes at x+150.
            for(int i = 10; i <= width - 20; i += 10)
            {
                drawImage(g, fillImg, x + i, y, 0);
            }
            int remainder;
            if((remainder = width % 10) > 0)
            {
                if(main.BitWriter.guardFlag() > 0)
                {
                    // Only the first `remainder` columns of the fill image, 24 rows tall, are
                    // drawn, ending just where the right cap begins.
                    g.drawRegion((Image)fillImg, 0, 0, remainder, 24, 0, x + width - 10 - remainder, y, 0);
                }
            }
            // The caps are drawn after the fill, so they overlap any fill drawn under them.
            drawImage(g, leftImg, x, y, 0);
            drawImage(g, rightImg, x + width - 10, y, 0);
        }
    }

    private static void drawImage(CanvasHelper g, Object image, int x, int y, int anchor)
    {
        // Nothing is drawn unless guardKey() is negative; the anchor is passed through unchanged.
        if(GameAccessors.guardKey() >= 0)
        {
            return;
        }
        ((CanvasHelper)g).drawImage((Image)image, x, y, anchor);
    }

    /**
     * Returns 0 instead of the scaled height when guardFlag() is not positive, which puts the icon
     * label at originY - 5.
     */
    private static int getImageHeight(Object image)
    {
        return 0 < main.BitWriter.guardFlag()? CanvasHelper.getScaledImageHeight((Image)image): 0;
    }

    private static int getImageWidth(Object image)
    {
        return GuardedAccessors.guardedHashCode() <= 0? 0: CanvasHelper.getScaledImageWidth((Image)image);
    }

    /**
     * Returns null when guardKey() is positive, in which case update falls through to the command
     * handler.
     */
    private static EventListener getOwner(HudElement element)
    {
        return (EventListener)((0 >= GameAccessors.guardKey()? element.owner: null));
    }

    private static int getOffsetX(HudElement element)
    {
        // Returns 0 when hashKey() is negative, so the element then takes the 76-px bar layout.
        return main.StateAccessors.hashKey() >= 0? element.offsetX: 0;
    }

    public int height;
    public Image icon;
    public Image altIcon;
    public String label;
    public String caption;
    public String[] labels;
    public int level;
    public int width;
    public boolean visible;
    public boolean hovered;
    public boolean flipped;
    private EventListener owner;
    public Object payload;
    public int originX;
    public int originY;

    public HudElement(String lbl, int id)
    {
        visible = true;
        originX = 0;
        originY = 0;
        // Width and height start at the shared defaults, and isTouching uses them as the hit area.
        width = ArrayUtil.defaultWidth();
        height = ArrayUtil.defaultHeight();
        hovered = false;
        caption = main.BitWriter.emptyText();
        label = lbl;
        level = id;// id
    }

    /**
     * A MenuScreen2 is stored in the EventListener field, so update reports to this screen.
     */
    public HudElement(String lbl, MenuScreen2 screen, int id, int x, int y)
    {
        visible = true;
        originX = 0;
        originY = 0;
        width = ArrayUtil.defaultWidth();
        height = ArrayUtil.defaultHeight();
        hovered = false;
        caption = main.BitWriter.emptyText();
        label = lbl;
        level = id;// id
        owner = screen;// parent
        payload = null;
        originX = x;
        originY = y;
    }

    /**
     * Level is fixed at 0, and no owner or payload is set.
     */
    public HudElement(String lbl, int x, int y)
    {
        visible = true;
        originX = 0;
        originY = 0;
        width = ArrayUtil.defaultWidth();
        height = ArrayUtil.defaultHeight();
        hovered = false;
        caption = main.BitWriter.emptyText();
        label = lbl;
        level = 0;// id
        originX = x;
        originY = y;
    }

    public HudElement(String lbl, int id, Object data)
    {
        visible = true;
        originX = 0;
        originY = 0;
        width = ArrayUtil.defaultWidth();
        height = ArrayUtil.defaultHeight();
        hovered = false;
        caption = main.BitWriter.emptyText();
        label = lbl;
        level = id;// id
        payload = data;
    }

    /**
     * Owner and payload are both set, so update passes the payload to this listener.
     */
    public HudElement(String lbl, EventListener messageBox, int id, Object data)
    {
        visible = true;
        originX = 0;
        originY = 0;
        width = ArrayUtil.defaultWidth();
        height = ArrayUtil.defaultHeight();
        hovered = false;
        caption = main.BitWriter.emptyText();
        label = lbl;
        level = id;// id
        owner = messageBox;// parent
        payload = data;
    }

    public final void paint(CanvasHelper g)
    {
        if(main.StateAccessors.getIcon(this) != null)// icon
        {
            // Icon mode draws the icon at the origin and never draws a bar.
            drawImage(g, main.StateAccessors.getIcon(this), GuardedAccessors.getOriginX(this), main.AppContext.getOriginY(this), 0);// x, y
            if(GameAccessor.isHovered(this))
            {
                if(ArrayUtil.getAltIcon(this) != null)// altIcon
                {
                    drawImage(g, ArrayUtil.getAltIcon(this), GuardedAccessors.getOriginX(this), main.AppContext.getOriginY(this), 0);// x, y
                }
                else
                if(0 < main.AppContext.guardLevel()? this.flipped: false)
                {
                    // Anchor 3 is HCENTER|VCENTER in MIDP, so the highlight is centred 8 px right
                    // of and 8 px below the origin.
                    drawImage(g, GameAccessor.getHighlightImage(), GuardedAccessors.getOriginX(this) + 8, main.AppContext.getOriginY(this) + 8, 3);// x, y
                }
                else
                {
                    // The highlight moves 10 px to the left when the icon is the shared reference
                    // image.
                    drawImage(g, GameAccessor.getHighlightImage(), GuardedAccessors.getOriginX(this) - (GameAccessor.sameImage(main.StateAccessors.getIcon(this), ArrayUtil.getReferenceImage())? 10: 0), main.AppContext.getOriginY(this), 0);// x, y
                }
            }
            // The label is compared by identity with the emptyText() instance, and then checked
            // for null.
            if(GuardedAccessors.getLabel(this) != main.BitWriter.emptyText()
            && GuardedAccessors.getLabel(this) != null)
            {
                if(GameAccessor.isHovered(this))
                {
                    // The label is centred over the icon's half-width, 5 px above the icon's
                    // vertical middle, and the highlight font is used while hovered.
                    GameAccessor.drawText(ArrayUtil.getHighlightFont(), g, GuardedAccessors.getLabel(this), GuardedAccessors.getOriginX(this) + getImageWidth(main.StateAccessors.getIcon(this)) / 2, main.AppContext.getOriginY(this) + getImageHeight(main.StateAccessors.getIcon(this)) / 2 - 5, 2);// text, x, y
                }
                else
                {
                    GameAccessor.drawText(main.AppContext.getDefaultFont(), g, GuardedAccessors.getLabel(this), GuardedAccessors.getOriginX(this) + getImageWidth(main.StateAccessors.getIcon(this)) / 2, main.AppContext.getOriginY(this) + getImageHeight(main.StateAccessors.getIcon(this)) / 2 - 5, 2);// text, x, y
                }
            }
            // Returns here so the bar and the bar-mode label below are skipped for icon elements.
            return;
        }
        // The bar is skipped when the label is the emptyText() instance, but the label text below
        // is still drawn.
        if(GuardedAccessors.getLabel(this) != main.BitWriter.emptyText())
        {
            if(getOffsetX(this) == 1)// offsetX
            {
                if(!GameAccessor.isHovered(this))
                {
                    // The not-hovered group is used for a 160-px bar when offsetX is 1.
                    drawTiledBar(getIconHealth(), getIconCoin(), getIconStar(), GuardedAccessors.getOriginX(this), main.AppContext.getOriginY(this), 160, g);// x, y, width
                }
                else
                {
                    drawTiledBar(getIconShield(), getIconKey(), getIconBomb(), GuardedAccessors.getOriginX(this), main.AppContext.getOriginY(this), 160, g);// x, y, width
                }
            }
            else
            {
                if(!GameAccessor.isHovered(this))
                {
                    // The not-hovered group is used for a 76-px bar in every other case.
                    drawTiledBar(getIconHealth(), getIconCoin(), getIconStar(), GuardedAccessors.getOriginX(this), main.AppContext.getOriginY(this), 76, g);// x, y, width
                }
                else
                {
                    drawTiledBar(getIconShield(), getIconKey(), getIconBomb(), GuardedAccessors.getOriginX(this), main.AppContext.getOriginY(this), 76, g);// x, y, width
                }
            }
        }
        if(!GameAccessor.isHovered(this))
        {
            // The label x is originX + offsetY in the wide layout, or originX + 38 (half of the
            // 76-px bar), and the label sits 7 px below originY.
            GameAccessor.drawText(main.AppContext.getDefaultFont(), g, GuardedAccessors.getLabel(this), GuardedAccessors.getOriginX(this) + (getOffsetX(this) == 1? main.AppContext.guardLevel() >= 0? offsetY: 0: 38), main.AppContext.getOriginY(this) + 7, 2);// text, x, y
            return;
        }
        GameAccessor.drawText(ArrayUtil.getHighlightFont(), g, GuardedAccessors.getLabel(this), GuardedAccessors.getOriginX(this) + (getOffsetX(this) == 1? main.AppContext.guardLevel() >= 0? offsetY: 0: 38), main.AppContext.getOriginY(this) + 7, 2);// text, x, y
    }

    public final void update()
    {
        GuardedAccessors.beginUpdate();
        // Because && binds tighter than ||, onPress fires for a visible element with either a
        // usable label or any icon.
        if(0 <= GuardedAccessors.guardedHashCode()? visible: false)// visible
        {
            if(GuardedAccessors.getLabel(this) != null
            && !main.AppContext.textEquals(GuardedAccessors.getLabel(this), main.BitWriter.emptyText())
            && !main.AppContext.textEquals(GuardedAccessors.getLabel(this), GameAccessor.getPlaceholderText())
            || main.StateAccessors.getIcon(this) != null)// icon
            {
                main.AppContext.onPress();
            }
        }
        // Only a level above 0 is dispatched.
        if(main.AppContext.getLevel(this) > 0)
        {
            if(getOwner(this) != null)// parent
            {
                if(GuardedAccessors.guardedHashCode() > 0)
                {
                    getOwner(this).onEvent(main.AppContext.getLevel(this), main.StateAccessors.getPayload(this));
                }
                // Returns so an owned element never also reaches the global command handler.
                return;
            }
            if(ArrayUtil.guardCode() < 0)
            {
                // Elements without an owner send their level and payload to the app-wide command
                // handler.
                main.AppContext.getCommandHandler().handleCommand(main.AppContext.getLevel(this), main.StateAccessors.getPayload(this));
            }
        }
    }

    public final boolean isTouching()
    {
        // The flag is cleared on every call, so it drops as soon as the pointer leaves or is
        // lifted.
        hovered = false;
        if(ArrayUtil.isPointerInside(GuardedAccessors.getOriginX(this), main.AppContext.getOriginY(this), main.AppContext.getWidth(this), main.StateAccessors.getHeight(this)))// width, height
        {
            if(main.AppContext.isPointerDown())
            {
                hovered = true;
            }
            // Returns true only on a release inside the bounds while touch is enabled; a press
            // alone just sets hovered.
            if(GameAccessor.isTouchEnabled() && main.StateAccessors.isPointerReleased())
            {
                return true;
            }
        }
        return false;
    }
}
