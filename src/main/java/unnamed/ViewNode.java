/*
 * Holds a panel's position, state and text and builds its text box and animated particles.
 * findNode looks a node up by id in a list. buildText assembles a header plus one row per slot
 * level and lays it out in the node's body box. addChild tops up and draws the particle list that
 * castBounds exposes. Both state setters pass the node to GameCanvasScreen.setAlpha after storing
 * the new value. Every text fragment is taken from a slice of SHORT_TABLE through the helper
 * calls.
 */
package unnamed;

import main.Util;

public final class ViewNode
{
    /**
     * Fragment source for buildText: each call passes a start index and a length into this array,
     * and getShortTable returns it only while GameCanvas.isEnabled() is zero or below.
     */
    private static final short[] SHORT_TABLE = { 900, 1010, 952, 1010, 1601, 1638, 1638, 2487, 2497, 2443, 2497, 2447,
            2497, 2448, 2448, 1219, 1219, 476, 426, 480, 426, 484, 426, 507, 507, 1609, 1573, 1567, 1607, 2133, 2133,
            2018, 1507, 1203, 1221, 650, 711, 650, 1896, 710 };

    public byte type;

    public byte offsetX;

    public byte offsetY;

    public byte layer;

    public int x;

    public int y;

    public int width;

    public String title;

    public String text;

    public byte currentState;

    public byte displayState;

    public Overlay overlay;

    public Listener listener;

    public RewardCost[] slots;

    int[] frameFlags;

    int counter;

    long timestamp;

    public Renderable2 bounds;

    private BoundedVector bounds2;

    public ViewNode()
    {
        super();
        // Ten entries: the first five are 0 and the last five are 1.
        this.frameFlags = new int[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
        this.counter = 0;
        // The particle list that castBounds returns and addChild fills and drains.
        this.bounds2 = new BoundedVector(Node.getInstance());
    }

    /**
     * Scans in list order and returns the first non-null node whose id equals uid. It skips null
     * entries and returns null when nodes is null or nothing matches.
     */
    public static ViewNode findNode(BoundedVector nodes, int uid)
    {
        ViewNode result = null;
        if (nodes != null) {
            for (int i = 0; i < GameCanvas.size(nodes); i++) {
                ViewNode node = (ViewNode) Node.elementAt(nodes, i);
                if (node != null && Util.getId(node) == uid) {
                    result = node;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns the particle list only while StringTable.getMode() is negative; otherwise the result
     * is null.
     */
    public static BoundedVector castBounds(Object o)
    {
        if (StringTable.getMode() < 0) {
            return ((ViewNode) o).bounds2;
        }
        return null;
    }

    public static short[] getShortTable()
    {
        return GameCanvas.isEnabled() <= 0 ? SHORT_TABLE : null;
    }

    public final void buildText()
    {
        Renderable2 texts;
        String append;
        boolean find;
        String label;
        String rowText;
        int j;
        int k;
        int size;
        this.bounds = new Renderable2();
        // The opening text is the Node.getInstance() value, a fragment, this node's name and
        // another fragment.
        append = ImageLoader.asString(Util.append(new StringBuffer(ImageLoader.valueOf(ImageLoader.asString(Util.append(Util.append(new StringBuffer(ImageLoader.valueOf(Node.getInstance())), Node.decrypt(ViewNode.getShortTable(), 0, 4, 910)), Util.getName(this))))), TextUtil.decrypt(ViewNode.getShortTable(), 4, 3, 1611)));
        label = append;
        // Level j starts at 0. A row is written only while some slot whose name differs from
        // Node.getInstance() has level j, so a gap in levels ends the list. For example, levels 0,
        // 1 and 3 give rows for 0 and 1 only.
        if (GameCanvas.getSlots(this) != null) {
            j = 0;
            // one row per slot level, as long as a named slot has that level
            while (true) {
                find = false;
                for (k = 0; k < GameCanvas.getSlots(this).length; k++) {
                    if (!TextUtil.isEqual(Util.getSlotName(GameCanvas.getSlots(this)[k]), Node.getInstance()) && j == GameCanvas.getSlotLevel(GameCanvas.getSlots(this)[k])) {
                        find = true;
                        break;
                    }
                }
                // label lags one pass behind append, so when the loop breaks it holds the text
                // with every finished row.
                label = append;
                if (!find) {
                    break;
                }
                // Row 0 uses the header text. Later rows use the row label followed by the number
                // j.
                if (j == 0)
                    rowText = ImageLoader.asString(Util.append(Util.append(Util.append(new StringBuffer(ImageLoader.valueOf(append)), Util.decrypt(ViewNode.getShortTable(), 7, 8, 2493)), Util.getHeaderText()), Util.decrypt(ViewNode.getShortTable(), 15, 2, 1262)));
                else
                    rowText = ImageLoader.asString(Util.append(Node.appendInt(Util.append(Util.append(Util.append(new StringBuffer(ImageLoader.valueOf(append)), Util.decrypt(ViewNode.getShortTable(), 17, 8, 470)), GameCanvasScreen.getRowLabel()), Util.decrypt(ViewNode.getShortTable(), 25, 4, 1641)), j), StringTable.decrypt(ViewNode.getShortTable(), 29, 2, 2168)));
                for (size = 0; size < GameCanvas.getSlots(this).length; size++) {
                    String name = Util.getSlotName(GameCanvas.getSlots(this)[size]);
                    String text2 = rowText;
                    if (!TextUtil.isEqual(name, Node.getInstance()) && j == GameCanvas.getSlotLevel(GameCanvas.getSlots(this)[size])) {
                        String mark = GameCanvasScreen.decrypt(ViewNode.getShortTable(), 31, 1, 2003);
                        String state;
                        // State marker: a node level of 0 gives one fixed marker. Otherwise slots
                        // of level 0 keep the default mark, and a zero getActive picks another
                        // marker. Failing that, a node level below the slot's level picks a third.
                        // For example, node level 2 against slot level 3 with a nonzero active
                        // value gives the third marker.
                        if (ImageLoader.getLevel(this) == 0)
                        {
                            state = TextUtil.decrypt(ViewNode.getShortTable(), 32, 1, 1489);
                        }
                        else
                        {
                            state = mark;
                            if (GameCanvas.getSlotLevel(GameCanvas.getSlots(this)[size]) != 0)
                            {
                                if (ImageLoader.getActive(this) == 0)
                                {
                                    state = GameCanvasScreen.decrypt(ViewNode.getShortTable(), 38, 1, 1882);
                                }
                                else if (ImageLoader.getLevel(this) < GameCanvas.getSlotLevel(GameCanvas.getSlots(this)[size]))
                                {
                                    state = ImageLoader.decrypt(ViewNode.getShortTable(), 39, 1, 756);
                                }
                            }
                        }

                        text2 = ImageLoader.asString(Util.append(Util.append(Util.append(Util.append(new StringBuffer(ImageLoader.valueOf(rowText)), StringTable.decrypt(ViewNode.getShortTable(), 33, 2, 1209)), state), ImageLoader.decrypt(ViewNode.getShortTable(), 35, 3, 758)), name));
                    }
                    rowText = text2;
                }
                // The finished row becomes the base for the next level.
                append = rowText;
                if (find)
                    j++;
            }
        }
        texts = Node.getBody(this);
        texts.style = Node.getDefaultStyle();
        texts.textColor = TextUtil.getTextColor();
        // Wraps to the body width less 8. Each wrapped line is then counted as 12 pixels high, so
        // 5 lines give a height of 60.
        texts.lines = ImageLoader.wrapText(ImageLoader.getFont(), label, GameCanvasScreen.getWidth(texts) - 8);
        texts.duration = 10000000;
        texts.attachment = null;
        texts.height = Util.getLines(texts).length * 12;
        texts.fillColor = Util.getFillColor();
        texts.padding = 10;
        // The box is raised by the margin, and top is clamped to 0 when the offset turns negative.
        texts.top = TextUtil.getTop(texts) - TextUtil.getMargin();
        if (TextUtil.getOffset(texts) < 0) {
            texts.top = 0;
        }
    }

    /**
     * Stores the value before calling setAlpha, so setAlpha sees the new state.
     */
    public final void setCurrentState(byte newState)
    {
        this.currentState = newState;
        GameCanvasScreen.setAlpha(this);
    }

    public final void setOffset(byte xMovement, byte yMovement)
    {
        this.offsetX = xMovement;
        this.offsetY = yMovement;
    }

    public final void addChild(RenderTarget render, int x, int y)
    {
        Verb n;
        int i;

        // spawn a few particles when the particle list is empty
        if (GameCanvas.isEmpty(this) == ImageLoader.getKind(this) && GameCanvas.size(castBounds(this)) == 0)
        {
            i = Util.randomRange(1, 5);
            for(int j=0;j < i;j++)
            {
                n = new Verb();
                n.effect = Util.randomRange(5, 25);
                n.loop = Util.randomRange(5, 25);
                // The first particle (j 0) always gets index 0, and later ones are spread by their
                // position in the batch.
                n.loopIndex = Util.randomRange(0, 8) * j;
                n.loopDelay = 0;
                n.width = -1;
                GameCanvasScreen.addItem(castBounds(this), n);
            }
        }

        for (int j = 0; j < GameCanvas.size(castBounds(this));j++) {
            n = (Verb) Node.elementAt(castBounds(this), j);
            if (n != null) {
                // While a particle's age is below its delay, loopDelay is set to age plus one.
                if (ImageLoader.getAge(n) < Node.getDelay(n)) {
                    n.loopDelay = ImageLoader.getAge(n) + 1;
                }
                if (ImageLoader.getAge(n) >= Node.getDelay(n)) {
                    // The frame comes from the global tick. With 4 frames and tick 14, 14 / 3 = 4
                    // and 4 % 5 = 4, which reaches the frame count and removes the particle.
                    n.width = Node.getTick() / 3 % (Node.getFrameCount(GameCanvas.getEffect()) + 1);
                    if (Util.getFrame(n) >= Node.getFrameCount(GameCanvas.getEffect()))
                    {
                        GameCanvas.removeAt(castBounds(this), j);
                        // Steps back so the element that shifted into slot j is not skipped.
                        j--;
                    }
                    else
                    {
                        GameCanvas.drawFrame(GameCanvas.getEffect(), Util.getFrame(n), Util.getParticleX(n) + x, Node.getParticleY(n) + y, 0, 3, render);
                    }
                }
            }
        }
    }

    public final void setDisplayState(byte newState)
    {
        this.displayState = newState;
        GameCanvasScreen.setAlpha(this);
    }
}
