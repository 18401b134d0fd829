/*
 * Keeps a capped queue of text entries, times out the entry at its head and paints it. addEntry
 * builds an ItemData whose priority works as its lifetime in updateScroll calls. For entries with
 * an owner, addEntry may also file them in the screen's discard pile and queue a HudElement that
 * reports back through onEvent with id 1000. updateScroll counts scrollOffset up to the head's
 * priority and then drops the head, layout works out the lines and box size for the selected
 * entry, and paintItem draws it around a translated origin. selectedEntry is the shared state: it
 * is reset each time the head changes, and layout and paintItem read it.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class MenuItem implements EventListener {
    /**
     * The entry being shown; addEntry and updateScroll set it from the vector each time the head
     * of the queue changes.
     */
    public ItemData selectedEntry;
    public int selectedIndex;
    public int maxHeight;
    /**
     * Ticks the head entry has been shown so far; updateScroll compares it with that entry's
     * priority and sets it back to 0 whenever the head is replaced.
     */
    public int scrollOffset;
    public BoundedVector entries;
    /**
     * Holds the kind passed to the most recent addEntry call; paintItem skips drawing when it is
     * 1.
     */
    private int anchorX;
    private int anchorY;
    public int posY;
    public int leftOffset;
    public int width;
    public int height;
    public String[] wrappedLines;
    private static Image iconImage;

    private static final short[] encodedStrings = {
        1452, 1451, 1443, 1450, 1426, 1444, 1452, 1457, 1425, 1450, 1430, 1453, 1450, 1458,
        2897, 2835, 2847, 2839, 2832, 2871, 2835, 2847, 2841, 2843, 2897, 2835, 2823, 2858,
        2843, 2822, 2826, 2827, 2828, 2843, 2892, 2842, 2841, 2833, 2845, 2832, 2838, 2833,
        2832, 2896, 2830, 2832, 2841, 828, 2069, 1834, 1804, 6593, 1802, 1860, 1863, 1860,
        1653, 6567, 1860, 1799, 1804, 1797, 1808, 1239, 1265, 6716, 1271, 1209, 1216, 1209,
        1416, 6746, 1209, 1274, 1265, 1272, 1261
    };

    public MenuItem() {
        this.entries = new BoundedVector(GuardedAccessors.decodeString(getEncodedStrings(), 0, 14, 1477));
        this.maxHeight = 100;
    }

    /**
     * Appends a new entry unless its text matches the label of the entry from peekItem, so the
     * same message given twice in a row is kept once. The kind sets the priority: kind 0 uses the
     * text length, every kind is then raised to at least 70, kind 1 becomes 10000000, and kind 3
     * becomes 300 with a count of length/4, at least 15.
     */
    public final void addEntry(String text, int kind, Actor owner, boolean visible) {
        this.anchorX = kind;

        // Once the vector holds more than 10 entries, the oldest is dropped before adding, and the
        // selection moves to the new head with a fresh tick count.
        if (GameAccessor.vectorSize(StateAccessors.getEntries(this)) > 10) {
            GameAccessors.removeAt(StateAccessors.getEntries(this), 0);
            this.scrollOffset = 0;
            this.selectedEntry = (ItemData) GameAccessors.getItem(StateAccessors.getEntries(this));
            GameAccessors.updateSelection(this);
        }

        if (GameAccessor.vectorSize(StateAccessors.getEntries(this)) <= 0 || !AppContext.matchesEntry(text,
                StateAccessors.getEntryLabel((ItemData) StateAccessors.peekItem(StateAccessors.getEntries(this))))) {
            ItemData entry = new ItemData(text);

            // getAnchorX returns the stored kind only when hashKey is non-negative, otherwise 0,
            // so kind-0 sizing can apply whatever kind was passed.
            if (getAnchorX(this) == 0) {
                entry.priority = GameAccessor.getStringLength(text);
            }

            // Floor for short texts: a 40-character kind-0 message gets 70 rather than 40, while a
            // 100-character one keeps 100.
            if (StateAccessors.getEntryPriority(entry) < 70) {
                entry.priority = 70;
            }

            if (getAnchorX(this) == 1) {
                entry.priority = 10000000;
            }

            if (getAnchorX(this) == 3) {
                entry.priority = 300;
                entry.startTime = AppContext.getStartTimeBase();
                // Example: a 20-character kind-3 text gives 20/4 = 5, which the check below raises
                // to 15.
                entry.count = GameAccessor.getStringLength(text) / 4;

                if (BitWriter.getCount(entry) < 15) {
                    entry.count = 15;
                }
            }

            if (owner != null) {
                entry.owner = owner;
                entry.visible = visible;

                MenuScreen screen = GameAccessor.getScreen();

                // New owner entries go to the front of the discard pile, and the last one is
                // trimmed whenever the pile passes 20, so a pile of 20 stays at 20 after each add.
                if (GameAccessor.getScreenState() <= 0) {
                    AppContext.addEntry(MenuScreen.getDiscardPile(screen), entry, 0);

                    if (GameAccessor.vectorSize(MenuScreen.getDiscardPile(screen)) > 20) {
                        GameAccessors.removeAt(MenuScreen.getDiscardPile(screen),
                            GameAccessor.vectorSize(MenuScreen.getDiscardPile(screen)) - 1);
                    }
                }

                if (BitWriter.isTouchMode() && GameAccessors.isOwnerReady(GameAccessor.getScreen())) {
                    // The listener is this object with id 1000, which onEvent matches when the
                    // element reports back.
                    GameAccessor.getActorHolder().pending = new HudElement(
                        GameAccessor.getRootCanvas(),
                        this,
                        1000,
                        entry
                    );
                }
            }

            // Owner entries enter the visible queue only while the screen owner is ready; entries
            // without an owner are always queued.
            if ((owner != null && GameAccessors.isOwnerReady(GameAccessor.getScreen())) || owner == null) {
                GuardedAccessors.addElementTo(StateAccessors.getEntries(this), entry);
            }

            // When this is the only entry, it becomes the selection at once; otherwise it waits
            // until updateScroll removes the entries ahead of it.
            if (GameAccessor.vectorSize(StateAccessors.getEntries(this)) == 1) {
                this.selectedEntry = (ItemData) GameAccessors.getItem(StateAccessors.getEntries(this));
                GameAccessors.updateSelection(this);
            }

            // Moves the HudElement that the same conditions set up above, but only when there is
            // room. With screen size 240 and a width of 30, 190 > 185 holds and startTime becomes
            // 240 - 30 - 50 = 160.
            if (BitWriter.isTouchMode() && owner != null && GameAccessors.isOwnerReady(GameAccessor.getScreen())
                    && BitWriter.getScreenSize() - 50 > GuardedAccessors.getWidthOf(this) + 155) {
                GameAccessors.getPendingElement(GameAccessor.getActorHolder()).startTime = BitWriter.getScreenSize()
                    - GuardedAccessors.getWidthOf(this) - 50;
                GameAccessors.getPendingElement(GameAccessor.getActorHolder()).endTime = 35;
            }
        }
    }

    /**
     * Called once per tick. It only counts while the head's count is 0, so kind-3 entries, whose
     * count starts at 15 or more, do not age here until that count reaches 0.
     */
    public final void updateScroll() {
        if (GameAccessor.vectorSize(StateAccessors.getEntries(this)) != 0
                && BitWriter.getCount(StateAccessors.getSelectedEntry(this)) == 0) {
            this.scrollOffset = GameAccessors.getScrollOffset(this) + 1;

            // With priority 70, the head is removed on the 70th counting call, and the next entry,
            // if any, becomes the selection.
            if (GameAccessors.getScrollOffset(this) >= StateAccessors.getEntryPriority(StateAccessors.getSelectedEntry(this))) {
                this.scrollOffset = 0;
                GameAccessors.removeAt(StateAccessors.getEntries(this), 0);

                if (GameAccessor.vectorSize(StateAccessors.getEntries(this)) != 0) {
                    this.selectedEntry = (ItemData) GameAccessors.getItem(StateAccessors.getEntries(this));
                    GameAccessors.updateSelection(this);
                }
            }
        }
    }

    /**
     * Reads the selected entry, so it needs one to be set. Owner entries keep their label as a
     * single unwrapped line, while other entries are wrapped with font slot 3 to the text width
     * less 10.
     */
    public final void layout() {
        this.maxHeight = 100;

        if (BitWriter.getScreenSize() == 128) {
            this.maxHeight = 128;
        }

        if (StateAccessors.getOwner(StateAccessors.getSelectedEntry(this)) != null) {
            this.wrappedLines = new String[] { StateAccessors.getEntryLabel(StateAccessors.getSelectedEntry(this)) };
        } else {
            this.wrappedLines = StateAccessors.wrapLines(GameAccessors.getFontSlot3(),
                StateAccessors.getEntryLabel(StateAccessors.getSelectedEntry(this)), AppContext.getTextWidth(this) - 10);
        }

        this.anchorY = 7;
        // Centres the box horizontally: a text width of 100 gives -51.
        this.leftOffset = (0 - AppContext.getTextWidth(this) / 2) - 1;
        // Stacks the box upward from the anchor. With anchorY 7 and two lines this gives (7 - 15)
        // - 24 - 15 = -47.
        this.posY = (getAnchorY(this) - 15) - BitWriter.getTexts(this).length * 12 - 15;
        this.width = AppContext.getTextWidth(this) + 2
            + (StateAccessors.getOwner(StateAccessors.getSelectedEntry(this)) != null ? 30 : 0);
        // One 12-pixel row for each line plus one extra row: two lines give 37, or 42 with an
        // owner.
        this.height = (BitWriter.getTexts(this).length + 1) * 12 + 1
            + (StateAccessors.getOwner(StateAccessors.getSelectedEntry(this)) != null ? 5 : 0);
    }

    /**
     * Draws the selected entry with the origin shifted by baseX/baseY; every exit path undoes the
     * translate, so the caller's origin is kept.
     */
    public final void paintItem(CanvasHelper g, int baseX, int baseY, int anim) {
        if (GameAccessor.vectorSize(StateAccessors.getEntries(this)) == 0) {
            return;
        }

        BitWriter.translate(g, baseX, baseY);

        if (BitWriter.getTexts(this) == null || BitWriter.getTexts(this).length == 0) {
            BitWriter.translate(g, -baseX, -baseY);
            return;
        }

        // Kind-1 entries are queued but never drawn.
        if (getAnchorX(this) == 1) {
            BitWriter.translate(g, -baseX, -baseY);
            return;
        }

        // Vertical inset used to place the owner box; mode 1 uses none, other modes shift the box
        // up by 5.
        int sy = AppContext.getLayoutMode() == 1 ? 0 : 10;

        if (StateAccessors.getOwner(StateAccessors.getSelectedEntry(this)) == null) {
            BitWriter.drawPanel(g, GameAccessor.getX(this), GameAccessors.getY(this),
                GuardedAccessors.getWidthOf(this), AppContext.getRowHeight(this), 16777215, false);
        } else {
            int boxX = GameAccessor.getX(this) - 23;
            int boxY = GameAccessors.getY(this) - sy / 2;
            int boxW = GuardedAccessors.getWidthOf(this) + 15;

            if (AppContext.getDrawFlag() > 0) {
                GameUtil.drawCells(g, boxX, boxY, boxW);
            }
        }

        if (StateAccessors.getOwner(StateAccessors.getSelectedEntry(this)) == null) {
            Image img = null;

            // The pointer image is picked only when drawFlag is non-negative, and drawn only when
            // drawFlag is positive.
            if (AppContext.getDrawFlag() >= 0) {
                img = iconImage;
            }

            // the 9x8 pointer is drawn mirrored unless anim is 1
            int transform = anim == 1 ? 0 : 2;
            // Mirrored gives -15 - 3 = -18 and unmirrored gives 20 - 3 = 17, with offY = anchorY -
            // 18.
            int offX = (anim == 1 ? -15 : 20) - 3;
            int offY = getAnchorY(this) - 20 + 2;

            if (AppContext.getDrawFlag() > 0) {
                g.drawImage(img, 0, 0, 9, 8, transform, offX, offY, 17);
            }
        }

        // A font tag carries over to the untagged lines that follow it, until another tagged line
        // changes it.
        int lastTag = -1;
        int tag;

        for (int i = 0; i < BitWriter.getTexts(this).length; i++) {
            BitmapFont useFont = BitWriter.getDefaultFont();
            String currentLine = BitWriter.getTexts(this)[i];
            tag = lastTag;

            // a tagged line selects its font by the number in its second field
            if (GuardedAccessors.startsWith(BitWriter.getTexts(this)[i], GuardedAccessors.decodeString(getEncodedStrings(), 47, 1, 832))) {
                String[] parts = GameAccessor.split(BitWriter.getTexts(this)[i], ArrayUtil.decodeString(getEncodedStrings(), 48, 1, 2153), 0);

                if (parts.length == 3) {
                    currentLine = parts[2];
                }

                if (parts.length == 4) {
                    currentLine = parts[3];
                    GameAccessors.parseInt(parts[2]);
                }

                lastTag = GameAccessors.parseInt(parts[1]);
                tag = lastTag;
            }

            // Tags that are not listed, such as 6, keep the default font chosen at the top of the
            // loop.
            switch (tag) {
                case -1:
                    useFont = BitWriter.getDefaultFont();
                    break;
                case 0:
                    useFont = AppContext.getFontSlot0();
                    break;
                case 1:
                    useFont = AppContext.getFontSlot1();
                    break;
                case 2:
                    useFont = ArrayUtil.getFontSlot2();
                    break;
                case 3:
                    useFont = GameAccessors.getFontSlot3();
                    break;
                case 4:
                    useFont = ArrayUtil.getFontSlot4();
                    break;
                case 5:
                    useFont = StateAccessors.getPanelFont();
                    break;
                case 7:
                    useFont = AppContext.getFontSlot7();
                    break;
            }

            if (StateAccessors.getOwner(StateAccessors.getSelectedEntry(this)) == null) {
                GameAccessor.drawText(useFont, g, currentLine, 0,
                    getAnchorY(this) - 15 + i * 12 - BitWriter.getTexts(this).length * 12 - 9, 2);
                continue;
            }

            // Owner entries first draw the count text at the right edge of the box; mode 1 puts it
            // 5 below the top and other modes 3 above it.
            if (AppContext.getLayoutMode() == 1) {
                GameAccessor.drawText(AppContext.getHighlightFont(), g,
                    StateAccessors.toText(new StringBuffer(
                        AppContext.getItemText(BitWriter.getCount(StateAccessors.getSelectedEntry(this))))),
                    GameAccessor.getX(this) + GuardedAccessors.getWidthOf(this) - 5,
                    GameAccessors.getY(this) + 5, 1);
            } else {
                GameAccessor.drawText(GameAccessor.getFontLight(), g,
                    StateAccessors.toText(new StringBuffer(
                        AppContext.getItemText(BitWriter.getCount(StateAccessors.getSelectedEntry(this))))),
                    GameAccessor.getX(this) + GuardedAccessors.getWidthOf(this) - 5,
                    GameAccessors.getY(this) - 3, 1);
            }

            // A count of 0 stops after the counter, so the icon, name and body are skipped, but
            // the selection is still stored and the translate is still undone.
            if (BitWriter.getCount(StateAccessors.getSelectedEntry(this)) == 0) {
                break;
            }

            Actor owner = StateAccessors.getOwner(StateAccessors.getSelectedEntry(this));
            int iconX = GameAccessor.getX(this);
            int iconY = GameAccessors.getY(this);
            int halfHeight = AppContext.getRowHeight(this) / 2;
            // The owner's colour index picks a row of the icon table, and the first cell of the
            // index table picks the entry within it.
            GameAccessor.drawIcon(g,
                ArrayUtil.toText(GameAccessor.getTextArray(BitWriter.getIconTable()[
                    StateAccessors.getColorIndex(owner)])[
                        GameAccessor.getIndexTable()[0][0][0]]),
                iconX + 10, iconY + halfHeight, 0, 10);

            if (AppContext.getLayoutMode() == 1) {
                // A visible entry shows the owner name in the light font, and a hidden one in the
                // alternate font.
                BitmapFont nameFont = StateAccessors.isEntryVisible(StateAccessors.getSelectedEntry(this))
                    ? GameAccessor.getFontLight() : GameAccessor.getFontAlternate();
                GameAccessor.drawText(nameFont, g,
                    ArrayUtil.getOwnerName(StateAccessors.getOwner(StateAccessors.getSelectedEntry(this))),
                    GameAccessor.getX(this) + 12, GameAccessors.getY(this) + 3, 0);
            } else {
                BitmapFont nameFont = StateAccessors.isEntryVisible(StateAccessors.getSelectedEntry(this))
                    ? GameAccessor.getFontLight() : GameAccessor.getFontAlternate();
                GameAccessor.drawText(nameFont, g,
                    ArrayUtil.getOwnerName(StateAccessors.getOwner(StateAccessors.getSelectedEntry(this))),
                    GameAccessor.getX(this) + 12, GameAccessors.getY(this) - 3, 0);
            }

            // The centred hint under the box is drawn only outside touch mode, with different text
            // when compact.
            if (!BitWriter.isTouchMode()) {
                if (!AppContext.isCompact()) {
                    GameAccessor.drawText(GameAccessors.getArrowImage(), g,
                        GuardedAccessors.decodeString(getEncodedStrings(), 49, 14, 1892),
                        GameAccessor.getX(this) + GuardedAccessors.getWidthOf(this) / 2 + 10,
                        GameAccessors.getY(this) + AppContext.getRowHeight(this), 2);
                } else {
                    GameAccessor.drawText(GameAccessors.getArrowImage(), g,
                        GameAccessor.decodeString(getEncodedStrings(), 63, 14, 1177),
                        GameAccessor.getX(this) + GuardedAccessors.getWidthOf(this) / 2 + 10,
                        GameAccessors.getY(this) + AppContext.getRowHeight(this), 2);
                }
            }

            // Outside mode 1, the body is wrapped to 120 pixels in the small font at 8-pixel line
            // spacing and flushed; mode 1 lets drawParagraph fit it into the box.
            if (AppContext.getLayoutMode() != 1) {
                String[] lines = StateAccessors.wrapLines(GameAccessor.getFontSmall(), currentLine, 120);

                for (int line = 0; line < lines.length; line++) {
                    GameAccessor.drawText(GameAccessor.getFontSmall(), g, lines[line],
                        GameAccessor.getX(this) + 12,
                        GameAccessors.getY(this) + 8 + line * 8 - 3, 0);
                }

                ArrayUtil.flushGraphics(g);
            } else {
                GameAccessors.drawParagraph(g, currentLine, GameAccessor.getX(this) + 14,
                    GameAccessors.getY(this) + AppContext.getRowHeight(this) / 2 + 2,
                    GuardedAccessors.getWidthOf(this) - 16, AppContext.getRowHeight(this),
                    GameAccessor.getFontSmall());
            }
        }

        BitWriter.setSelection(StateAccessors.getSelectedEntry(this));
        BitWriter.translate(g, -baseX, -baseY);
    }

    /**
     * Reacts only to the HudElement id set in addEntry by refreshing the screen and handing the
     * pending item to the menu screen.
     */
    @Override
    public final void onEvent(int eventId, Object payload) {
        // 1000 is the id handed to the HudElement created in addEntry
        if (eventId == 1000) {
            MenuScreen2 screen = GameAccessor.getMenuScreen();
            AppContext.refreshScreen();
            GuardedAccessors.attachItem(screen, AppContext.getPendingItem());
        }
    }

    /**
     * Empties the queue and clears the line text, but leaves selectedEntry as it was.
     */
    public final void reset() {
        this.wrappedLines = null;
        this.scrollOffset = 0;
        StateAccessors.clearVector(StateAccessors.getEntries(this));
    }

    /**
     * Returns the stored kind only while hashKey is non-negative, and 0 otherwise; getAnchorY
     * below follows the same rule.
     */
    private static int getAnchorX(MenuItem item) {
        return StateAccessors.hashKey() >= 0 ? item.anchorX : 0;
    }

    private static int getAnchorY(MenuItem item) {
        return StateAccessors.hashKey() >= 0 ? item.anchorY : 0;
    }

    /**
     * Returns null whenever checkState is positive, in which case the decodeString calls get no
     * table.
     */
    private static short[] getEncodedStrings() {
        if (ArrayUtil.checkState() > 0) {
            return null;
        }

        return encodedStrings;
    }

    static {
        GuardedAccessors.ensureAccess(86);

        // The icon is loaded only when the flag count is positive and checkState is not, so
        // iconImage can stay null and the pointer drawn in paintItem then has no image.
        if (BitWriter.getFlagCount() > 0) {
            String imagePath = AppContext.decodeString(getEncodedStrings(), 14, 33, 2942);

            Image loaded = null;

            if (ArrayUtil.checkState() <= 0) {
                loaded = GameUtil.loadImageSafe(imagePath);
            }

            iconImage = loaded;
        }
    }
}
