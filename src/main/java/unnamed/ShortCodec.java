/*
 * Keeps a shared list of entries, capped near 20, and draws one entry in one of three layouts.
 * processAll puts an entry into the list from Game.getInstance(): it replaces an entry with the
 * same id, moves it to the front, or adds it, and it drops flagged entries it passes on the way.
 * updateTimer stores elapsed seconds in flags, which sizeOf returns and walk prints. Every decoded
 * text takes its table from shortTableOrNull, so decoding gets null whenever Bridge.available() is
 * not positive.
 */
package unnamed;

import main.Game;

public final class ShortCodec implements Renderable {

    public static BoundedVector instance;

    /**
     * Decode calls read slices of this table by offset and length, for example offset 0 with
     * length 9 for the static instance.
     */
    private static final short[] shortTable = {
        556, 634, 535, 575, 553, 553, 571, 573, 575, 2340, 
        2340, 2340, 2238, 2340, 2348, 1749, 3168, 955, 452, 
        976, 976, 976
    };

    public int frameIndex;
    public int size;
    public int visible;
    public String name;
    public long timestamp;
    public String[] names;
    public byte mode;
    public byte kind;
    public int capacity;
    public int FrameUpdater;
    public String[] args;
    /**
     * Elapsed seconds written by updateTimer and read only through sizeOf.
     */
    private int flags;

    static {
        // Runs at class load, so the table passed depends on Bridge.available() at that moment.
        instance = new BoundedVector(Util.decode(shortTableOrNull(), 0, 9, 602));
    }

    /**
     * When where is -1 a new entry is appended, and otherwise it goes to the front. When an entry
     * with the same id exists, toFront decides whether the new entry takes the old one's index or
     * index 0.
     */
    public static void processAll(ShortCodec entry, int where, boolean toFront) {

        ShortCodec other;
        int j = 0;

        // Ищем запись с тем же ключом
        for (;;) {
            if (j >= Shared.size(Game.getInstance())) {
                if (where == -1)
                    Support.addElement(Game.getInstance(), entry);
                else
                    Game.insertAt(Game.getInstance(), entry, 0);

                // Only one entry is added per call, so cutting one slot keeps the list at 20: size
                // 20 plus one new entry gives 21, which is set back to 20.
                if (Shared.size(Game.getInstance()) > 20) {
                    BoundedVector list = Game.getInstance();
                    Shared.setSize(list, Shared.size(list) - 1);
                }
                return;
            }
            other = (ShortCodec) Util.elementAt(Game.getInstance(), j);
            if (Screen.idOf(other) == Screen.idOf(entry))
                break;

            // An entry whose nonzero flag equals its kind is removed. j is not advanced, so the
            // same index is checked again.
            if (Util.flag(other) != 0 && Bridge.kindOf(other) == Util.flag(other)) {
                Bridge.removeElement(Game.getInstance(), other);
                continue;
            }
            j++;
        }

        // j still holds the matched entry's index, so with toFront false the replacement takes the
        // same position.
        Bridge.removeElement(Game.getInstance(), other);

        if (!toFront) {
            Game.insertAt(Game.getInstance(), entry, j);
        } else {
            Game.insertAt(Game.getInstance(), entry, 0);
        }
    }

    public static short[] shortTableOrNull() {
        return Bridge.available() > 0 ? shortTable : null;
    }

    public static int sizeOf(Object o) {
        // Casts without checking, so a non-ShortCodec argument throws. The result is 0 while
        // Util.remaining() is positive.
        return Util.remaining() <= 0 ? ((ShortCodec) o).flags : 0;
    }

    public final void updateTimer() {
        if (Util.startTime(this) != 0L) {
            // Screen.now() is divided by 1000 before subtracting. For example, now 125000 with
            // start 100 gives flags 25.
            flags = (int) (Screen.now() / 1000L - Util.startTime(this));
        }
    }

    @Override
    public final void handle(int i, Object o) {}

    // Отрисовка записи
    public final void walk(Canvas2 g, int x, int y) {
        Typeface font = Support.defaultFont();

        // Modes 0, 1 and 2 pick their own font, and any other mode keeps the default font.
        if (Game.mode(this) == 0) {
            font = Bridge.plainFont();
        } else if (Game.mode(this) == 1) {
            font = Support.accentFont();
        } else if (Game.mode(this) == 2) {
            font = Shared.largeFont();
        }
        // Layout 0 draws the label on the first line and the first name plus a suffix 10 pixels
        // lower. Names must be non-empty, because index 0 is read.
        if (Screen.state(this) == 0) {
            Screen.drawString(font, g, Util.label(this), x + 3, y + 1, 0);
            if (Screen.variant(this) == 0) {
                Typeface font2 = Shared.smallFont();
                StringBuffer buffer = new StringBuffer(Bridge.valueOf(Util.namesOf(this)[0]));
                String s;
                // The suffix decoded here is used only when there is more than one name, and
                // otherwise Util.defaultText() is used.
                if (Util.namesOf(this).length > 1) {
                    s = Support.decode(shortTableOrNull(), 9, 3, 2314);
                } else {
                    s = Util.defaultText();
                }
                Screen.drawString(font2, g, Bridge.toString(Game.append(buffer, s)), x + 3, y + 11, 0);
            } else {
                Typeface font2 = Support.warningFont();
                StringBuffer buffer = new StringBuffer(Bridge.valueOf(Util.namesOf(this)[0]));
                String s;
                if (Util.namesOf(this).length > 1) {
                    s = Bridge.decode(shortTableOrNull(), 19, 3, 1022);
                } else {
                    s = Util.defaultText();
                }
                Screen.drawString(font2, g, Bridge.toString(Game.append(buffer, s)), x + 3, y + 11, 0);
            }
            // This text is placed from the right side: the image width plus x minus 3, with the
            // final argument 1 instead of 0.
            Screen.drawString(Shared.smallFont(), g,
                    Bridge.toString(Game.append(Game.append(
                            new StringBuffer(Bridge.valueOf(Bridge.format(sizeOf(this)))),
                            Game.decode(shortTableOrNull(), 12, 1, 2206)),
                            Shared.suffix())),
                    Bridge.widthOf(Game.image()) + x - 3, y + 1, 1);
        }
        // Layout 1 joins the label, kind and flag on the first line, and Game.total() with the
        // elapsed value on the second.
        if (Screen.state(this) == 1) {
            Screen.drawString(font, g,
                    Bridge.toString(Game.append(Util.append(Game.append(Util.append(Game.append(
                            new StringBuffer(Bridge.valueOf(Util.label(this))),
                            Support.decode(shortTableOrNull(), 13, 2, 2308)),
                            Bridge.kindOf(this)),
                            Support.decode(shortTableOrNull(), 15, 1, 1786)),
                            Util.flag(this)),
                            Game.decode(shortTableOrNull(), 16, 1, 3145))),
                    x + 3, y + 1, 0);
            Screen.drawString(Util.titleFont(), g,
                    Bridge.toString(Game.append(Game.append(Game.append(Game.append(
                            new StringBuffer(Bridge.valueOf(Game.total())),
                            Support.decode(shortTableOrNull(), 17, 1, 923)),
                            Bridge.format(sizeOf(this))),
                            Util.decode(shortTableOrNull(), 18, 1, 484)),
                            Shared.suffix())),
                    x + 3, y + 11, 0);
        }
        // Layout 2 shows the label above Bridge.emptyText().
        if (Screen.state(this) == 2) {
            Screen.drawString(font, g, Util.label(this), x + 3, y + 1, 0);
            Screen.drawString(Util.titleFont(), g, Bridge.emptyText(), x + 3, y + 11, 0);
        }
    }
}
