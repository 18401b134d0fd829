/*
 * Document holds a level, ranks, text, an entry list and a vector of short-lived Point2 effects.
 * refresh builds one message string from header slices of the static table and, when entries
 * exist, one section per tier, then fits that text into a new MessageDialog2. advance spawns
 * effects when the marker matches the target and none are active, advances each effect's delay and
 * then draws or removes it. find looks a Document up by id in a vector.
 */
package unnamed;

import main.BitWriter;
import main.CommonAccessors;
import main.StateAccessors;

public final class Document {
    public byte level;
    public byte rank;
    public byte subRank;
    public byte subKind;
    public int extraValue;
    public int timestamp;
    public int limit;

    public String title;
    public String content;
    public byte speed;
    public byte weight;

    public Actor dataSize;
    public Character remaining;
    public ItemEntry[] entries;

    /**
     * Holds the Point2 effects that advance adds, draws and removes; it is read only through
     * getContext.
     */
    private BoundedVector context = new BoundedVector(BitWriter.defaultText());

    int[] multipliers = { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
    int index = 0;
    long startTime;

    public MessageDialog2 details;

    /**
     * The start/count pairs passed to the decode calls below tile all 40 entries in order with no
     * gaps, for example 0 and 4 select the first four.
     */
    private static final short[] table = {
        586, 572, 630, 572, 2504, 2543, 2543, 2602, 2652, 2582,
        2652, 2578, 2652, 2573, 2573, 2227, 2227, 1422, 1528,
        1458, 1528, 1462, 1528, 1449, 1449, 403, 511, 453, 413,
        2740, 2740, 595, 2031, 1536, 1654, 528, 605, 528, 2245, 1463
    };

    public final void refresh() {
        details = new MessageDialog2();
        // Header: default text, a decoded slice, the document title, then a second decoded slice.
        String msg = StateAccessors.bufferToString(GameAccessor.appendString(
                new StringBuffer(GameAccessors.valueOfString(StateAccessors.bufferToString(GameAccessor.appendString(GameAccessor.appendString(
                        new StringBuffer(GameAccessors.valueOfString(BitWriter.defaultText())),
                        CommonAccessors.decode(getTable(), 0, 4, 576)), BitWriter.documentTitle(this))))),
                BitWriter.decode(getTable(), 4, 3, 2498)));

        // With no entry array the sections are skipped, but the dialog below is still filled with
        // the header.
        if (GuardedAccessors.documentEntries(this) != null) {
            // one section per required level, listing the entries of that level
            int tier = 0;
            // Tiers are scanned upward from 0, and the loop stops at the first tier with no named
            // entry, so tiers must be contiguous. With named entries at levels 0 and 2 only, tier
            // 1 ends the loop and level 2 is never listed. Entries whose name equals the default
            // text are ignored throughout.
            while (true) {
                boolean found = false;
                for (int e = 0; e < GuardedAccessors.documentEntries(this).length; e++) {
                    if (!CommonAccessors.textEquals(StateAccessors.entryName(GuardedAccessors.documentEntries(this)[e]), BitWriter.defaultText()) && tier == BitWriter.entryLevel(GuardedAccessors.documentEntries(this)[e])) {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    break;
                if (tier == 0) {
                    // The tier 0 heading adds the unlock label only when getGateHash() is
                    // negative.
                    String locked = GameAccessors.getGateHash() < 0 ? GameStrings.unlockLabel : null;
                    msg = StateAccessors.bufferToString(GameAccessor.appendString(GameAccessor.appendString(
                            GameAccessor.appendString(new StringBuffer(GameAccessors.valueOfString(msg)), ArrayUtil.decode(getTable(), 7, 8, 2592)),
                            locked), GuardedAccessors.decode(getTable(), 15, 2, 2206)));
                } else {
                    // Headings for later tiers include the tier number through appendInt.
                    String eq = ArrayUtil.contextGuard() > 0 ? null : GameStrings.equipLabel;
                    msg = StateAccessors.bufferToString(
                            GameAccessor.appendString(
                                    CommonAccessors.appendInt(
                                            GameAccessor.appendString(
                                                    GameAccessor.appendString(
                                                            GameAccessor.appendString(new StringBuffer(GameAccessors.valueOfString(msg)), XorStringDecoder.decode(getTable(), 17, 8, 1412)),
                                                            eq),
                                                    StateAccessors.decode(getTable(), 25, 4, 435)),
                                            tier),
                                    GuardedAccessors.decode(getTable(), 29, 2, 2713)));
                }
                for (int e = 0; e < GuardedAccessors.documentEntries(this).length; e++) {
                    String tag = StateAccessors.entryName(GuardedAccessors.documentEntries(this)[e]);
                    if (!CommonAccessors.textEquals(tag, BitWriter.defaultText()) && tier == BitWriter.entryLevel(GuardedAccessors.documentEntries(this)[e])) {
                        // Prefix rules are checked in order. A document level of 0 wins first. An
                        // entry level of 0 keeps the default. Then a document state of 0 applies,
                        // then a document level below the entry level. Example: document level 3,
                        // nonzero state, entry level 5 selects slice 39; entry level 2 keeps the
                        // default.
                        String prefix = GameAccessor.decode(getTable(), 31, 1, 610);
                        if (ArrayUtil.documentLevel(this) == 0) {
                            prefix = StateAccessors.decode(getTable(), 32, 1, 2013);
                        } else if (BitWriter.entryLevel(GuardedAccessors.documentEntries(this)[e]) == 0) {
                            // no level required: keep the default prefix
                        } else if (GameAccessor.documentState(this) == 0) {
                            prefix = GameAccessor.decode(getTable(), 38, 1, 2295);
                        } else if (ArrayUtil.documentLevel(this) < BitWriter.entryLevel(GuardedAccessors.documentEntries(this)[e])) {
                            prefix = BitWriter.decode(getTable(), 39, 1, 1413);
                        }
                        msg = StateAccessors.bufferToString(
                                GameAccessor.appendString(
                                        GameAccessor.appendString(
                                                GameAccessor.appendString(
                                                        GameAccessor.appendString(new StringBuffer(GameAccessors.valueOfString(msg)),
                                                                ArrayUtil.decode(getTable(), 33, 2, 1546)),
                                                        prefix),
                                                GameAccessor.decode(getTable(), 35, 3, 620)),
                                        tag));
                    }
                }
                if (found) {
                    tier++;
                }
            }
        }
        MessageDialog2 dialog = StateAccessors.documentDialog(this);
        dialog.timestamp = GameAccessors.currentTime();
        dialog.mode = GuardedAccessors.dialogMode();
        // The text is wrapped 8 units narrower than the dialog.
        dialog.payload = StateAccessors.wrapText(BitWriter.currentFont(), msg, GameAccessor.dialogWidth(dialog) - 8);
        dialog.limit = 10000000;
        dialog.extra = null;
        // Height is 12 per wrapped line, so 5 lines give 60.
        dialog.size = StateAccessors.dialogLines(dialog).length * 12;
        dialog.gate = BitWriter.defaultGate();
        dialog.retries = 10;
        // Offset is content height minus view height, clamped at 0. For example, 60 - 100 = -40
        // becomes 0.
        dialog.offset = ArrayUtil.dialogSize(dialog) - CommonAccessors.viewHeight();
        if (ArrayUtil.dialogOffset(dialog) < 0) {
            dialog.offset = 0;
        }
    }

    /**
     * Each value setter notifies BitWriter.documentChanged after storing the value.
     */
    public final void setSpeed(byte v) {
        speed = v;
        BitWriter.documentChanged(this);
    }

    public final void setWeight(byte v) {
        weight = v;
        BitWriter.documentChanged(this);
    }

    /**
     * Unlike setSpeed and setWeight, this sends no change notification.
     */
    public final void setRanks(byte a, byte b) {
        rank = a;
        subRank = b;
    }

    /**
     * Effects spawn only when the marker equals the target and the vector is empty. Drawing is
     * offset by ox and oy.
     */
    public final void advance(CanvasHelper g, int ox, int oy) {
        if (StateAccessors.documentMarker(this) == CommonAccessors.documentTarget(this)) {
            if (GameAccessor.vectorSize(getContext(this)) == 0) {
                int count = ArrayUtil.randomBetween(1, 5);
                for (int i = 0; i < count; i++) {
                    Point2 s = new Point2();
                    s.left = ArrayUtil.randomBetween(5, 25);
                    s.top = ArrayUtil.randomBetween(5, 25);
                    // The delay grows with i, so the first point (i = 0) has height 0 and animates
                    // at once. index counts up to that height, and width -1 means no frame has
                    // been chosen yet.
                    s.height = i * ArrayUtil.randomBetween(0, 8);
                    s.index = 0;
                    s.width = -1;
                    GuardedAccessors.addElement(getContext(this), s);
                }
            }
        }
        for (int i = 0; i < GameAccessor.vectorSize(getContext(this)); i++) {
            Point2 s = (Point2) ArrayUtil.elementAt(getContext(this), i);
            if (s == null)
                continue;
            // index rises by one per call, which delays each point by height calls.
            if (CommonAccessors.pointIndex(s) < GameAccessors.pointHeight(s)) {
                s.index = CommonAccessors.pointIndex(s) + 1;
            }
            if (CommonAccessors.pointIndex(s) >= GameAccessors.pointHeight(s)) {
                // Frames come from the global frameCounter, not per point, so the frame value
                // cycles from 0 to frameCount. With 4 frames, a frameCounter of 15 gives 5 % 5 = 0
                // and draws frame 0. A frameCounter of 12 gives 4, which removes the point.
                int t = GameAccessor.frameCounter() / 3;
                s.width = t % (CommonAccessors.frameCount(GameAccessors.effectSprite()) + 1);
                if (ArrayUtil.pointWidth(s) >= CommonAccessors.frameCount(GameAccessors.effectSprite())) {
                    // i is stepped back so the element shifted into slot i is not skipped.
                    GameAccessors.removeElementAt(getContext(this), i);
                    i--;
                } else {
                    BitWriter.drawFrame(GameAccessors.effectSprite(), ArrayUtil.pointWidth(s),
                            GameAccessor.pointLeft(s) + ox,
                            BitWriter.pointTop(s) + oy,
                            0, 3, g);
                }
            }
        }
    }

    /**
     * Linear scan that returns the first Document with a matching id. It skips null elements and
     * returns null for a null list or when nothing matches.
     */
    public static Document find(BoundedVector list, int id) {
        if (list != null) {
            for (int i = 0; i < GameAccessor.vectorSize(list); i++) {
                Document d = (Document) ArrayUtil.elementAt(list, i);
                if (d != null && GuardedAccessors.documentId(d) == id)
                    return d;
            }
        }
        return null;
    }

    /**
     * Returns the context only while ArrayUtil.contextGuard() is negative; otherwise it returns
     * null.
     */
    private static BoundedVector getContext(Document d) {
        return ArrayUtil.contextGuard() < 0 ? d.context : null;
    }

    /**
     * Returns the table only while GameAccessor.tableGuard() is negative; otherwise it returns
     * null.
     */
    private static short[] getTable() {
        return GameAccessor.tableGuard() < 0 ? table : null;
    }
}
