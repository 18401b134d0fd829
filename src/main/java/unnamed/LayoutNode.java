/*
 * Holds one node's public display fields and a private list of animated children, and builds and
 * draws the node's content. initialize starts a text from fixed table fragments and the node's
 * caption. It then appends one block per level, listing the named duration specs at that level,
 * and loads the wrapped result into the node's text box with a scroll limit. layoutChildren runs
 * with a graphics context and offset. It fills the empty list with a random batch of children when
 * the node's state matches its target state, then advances each child's counter and either draws
 * its frame or removes it. findNode looks a node up by id in a vector.
 */
package unnamed;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class LayoutNode {

    // Encoded text data, read through the decode helpers
    private static final short[] shortTable2 = {510, 392, 450, 392, 2331, 2364, 2364, 2918, 2832, 2906, 2832, 2910, 2832,
            2881, 2881, 2725, 2725, 782, 888, 818, 888, 822, 888, 809, 809, 2891, 2855, 2845, 2885, 1426, 1426, 1093,
            488, 2279, 2193, 2946, 3023, 2946, 587, 758};

    public byte cValues;

    public byte ytab;

    public byte bannerPadY;

    public byte extent;

    public int xPosition;

    public int yPosition;

    public int zOrder;

    public String iKnightMoves;

    public String caption;

    public byte mKnightsLimit;

    public byte labelHolder;

    public NodeData data;

    public NodeInfo info;

    public DurationSpec[] activeM;

    /**
     * Ten slots, set by the constructor: the first five 0 and the last five 1.
     */
    int[] limits;

    int size;

    long totalCount;

    public BinarySearcher countC;

    /**
     * Animated children drawn by layoutChildren; always reached through cacheIfPresent, never
     * directly.
     */
    private LimitedVector cache;

    public LayoutNode() {
        int[] initial = new int[10];
        initial[5] = 1;
        initial[6] = 1;
        initial[7] = 1;
        initial[8] = 1;
        initial[9] = 1;
        limits = initial;
        size = 0;
        cache = new LimitedVector(ObjectAccessors2.baseText());
    }

    /**
     * Linear scan that returns the first non-null element whose id equals id. It returns null when
     * nodes is null, empty or has no match. Every element must be a LayoutNode, or the cast
     * throws.
     */
    public static LayoutNode findNode(LimitedVector nodes, int id) {
        if (nodes != null) {
            for (int i = 0; i < Util.size(nodes); i++) {
                LayoutNode child = (LayoutNode) NodeProcessor.elementAt(nodes, i);
                if (child != null && ObjectAccessors3.idOf(child) == id) {
                    return child;
                }
            }
        }
        return null;
    }

    public static short[] getShortTable() {
        // Every decode call below reads through this, so each one gets null instead of the table
        // when guard() is negative.
        return (NodeProcessor.guard() >= 0 ? LayoutNode.shortTable2 : null);
    }

    public static LimitedVector cacheIfPresent(Object subject) {
        // The test here is the reverse of getShortTable's: the cache is returned only while
        // guard() is negative, otherwise null. subject must be a LayoutNode.
        return (ValueAccessors.guard() < 0 ? ((LayoutNode) subject).cache : null);
    }

    public final void initialize() {
        countC = new BinarySearcher();
        // Starting text: baseText, then slice 0..3, then the caption, then slice 4..6.
        String text = ObjectAccessors.asString(ValueAccessors.append(
                new StringBuffer(ValueAccessors.valueOf(ObjectAccessors.asString(ValueAccessors.append(
                        ValueAccessors.append(new StringBuffer(ValueAccessors.valueOf(ObjectAccessors2.baseText())),
                                ObjectAccessors.decode(getShortTable(), 0, 4, 500)),
                        Util.captionOf(this))))),
                Util.decode(getShortTable(), 4, 3, 2321)));
        if (ValueAccessors.specsOf(this) != null) {
            String current = text;
            // level counts up from 0, and the loop ends at the first level with no named spec. For
            // example, specs at levels 0, 1 and 3 add blocks for levels 0 and 1 only.
            int level = 0;
            while (true) {
                // Stop once no named spec is left on the current level
                boolean found = false;
                for (int j = 0; j < ValueAccessors.specsOf(this).length; j++) {
                    if (!ObjectAccessors3.same(ValueAccessors.nameOf(ValueAccessors.specsOf(this)[j]),
                            ObjectAccessors2.baseText())
                            && level == ObjectAccessors.levelOf(ValueAccessors.specsOf(this)[j])) {
                        found = true;
                        break;
                    }
                }
                // text only takes the result of finished passes, so the header built for an empty
                // level is never kept.
                text = current;
                if (!found) {
                    break;
                }
                String line;
                // Level 0 gets a header from slices 7..14 and 15..16 joined by a separator. Higher
                // levels use slices 17..24 and 25..28, then the level number, then slice 29..30.
                if (level == 0) {
                    line = ObjectAccessors.asString(ValueAccessors.append(ValueAccessors.append(ValueAccessors.append(
                            new StringBuffer(ValueAccessors.valueOf(current)),
                            NodeProcessor.decode(getShortTable(), 7, 8, 2924)),
                            ValueAccessors.separator()),
                            NodeProcessor.decode(getShortTable(), 15, 2, 2696)));
                } else {
                    line = ObjectAccessors.asString(ValueAccessors.append(ObjectAccessors.appendInt(
                            ValueAccessors.append(ValueAccessors.append(ValueAccessors.append(
                                    new StringBuffer(ValueAccessors.valueOf(current)),
                                    StringTable.decode(getShortTable(), 17, 8, 772)),
                                    ObjectAccessors2.spacer()),
                                    ObjectAccessors.decode(getShortTable(), 25, 4, 2923)), level),
                            ObjectAccessors2.decode(getShortTable(), 29, 2, 1471)));
                }
                for (int j = 0; j < ValueAccessors.specsOf(this).length; j++) {
                    String name = ValueAccessors.nameOf(ValueAccessors.specsOf(this)[j]);
                    if (!ObjectAccessors3.same(name, ObjectAccessors2.baseText())
                            && level == ObjectAccessors.levelOf(ValueAccessors.specsOf(this)[j])) {
                        // Marker choice: rank 0 uses slice 32. Otherwise a spec at a nonzero level
                        // uses slice 38 when mode is 0, or slice 39 when the rank is below its
                        // level. Any other spec, including every level-0 spec, keeps slice 31.
                        String marker = ObjectAccessors2.decode(getShortTable(), 31, 1, 1140);
                        if (ObjectAccessors3.rankOf(this) == 0) {
                            marker = ObjectAccessors3.decode(getShortTable(), 32, 1, 474);
                        } else if (ObjectAccessors.levelOf(ValueAccessors.specsOf(this)[j]) != 0) {
                            if (ValueAccessors.modeOf(this) == 0) {
                                marker = Util.decode(getShortTable(), 38, 1, 633);
                            } else if (ObjectAccessors3.rankOf(this)
                                    < ObjectAccessors.levelOf(ValueAccessors.specsOf(this)[j])) {
                                marker = Util.decode(getShortTable(), 39, 1, 708);
                            }
                        }
                        // Each entry is appended as slice 33..34, the marker, slice 35..37, then
                        // the spec name.
                        line = ObjectAccessors.asString(ValueAccessors.append(ValueAccessors.append(
                                ValueAccessors.append(ValueAccessors.append(
                                        new StringBuffer(ValueAccessors.valueOf(line)),
                                        NodeProcessor.decode(getShortTable(), 33, 2, 2285)), marker),
                                NodeProcessor.decode(getShortTable(), 35, 3, 3070)), name));
                    }
                }
                current = line;
                level++;
            }
        }
        BinarySearcher box = Util.textBoxOf(this);
        box.style = Util.defaultStyle();
        box.color = NodeProcessor.defaultColor();
        // The wrap width keeps 8 units of the box width free. The content height assumes 12 per
        // wrapped line, so 5 lines give 60.
        box.lines = ValueAccessors.wrap(ObjectAccessors.font(), text, Util.widthOf(box) - 8);
        box.displayTime = 10000000;
        box.attachment = null;
        box.contentHeight = NodeProcessor.linesOf(box).length * 12;
        box.offset = ObjectAccessors3.startOffset();
        box.speed = 10;
        // The scroll limit is the box height minus the view height, clamped at 0. For example,
        // height 100 with view 140 gives -40, stored as 0.
        box.scrollLimit = ValueAccessors.heightOf(box) - Util.viewHeight();
        if (ObjectAccessors.scrollLimitOf(box) < 0) {
            box.scrollLimit = 0;
        }
    }

    public final void setClipHeight(byte clipHeight) {
        // Stores the value, then has Util refresh this node.
        mKnightsLimit = clipHeight;
        Util.refresh(this);
    }

    public final void setScale(byte scale, byte duration) {
        // Only stores the two values; unlike the other setters, it asks for no refresh.
        ytab = scale;
        bannerPadY = duration;
    }

    public final void layoutChildren(GraphicsContext graphics, int offsetX, int offsetY) {
        // A new batch is spawned only when the state equals its target and the list is empty, so a
        // batch starts only after the previous one has been fully removed.
        if (ValueAccessors.stateOf(this) == ObjectAccessors2.targetStateOf(this)
                && Util.size(cacheIfPresent(this)) == 0) {
            int iterations = ValueAccessors.random(1, 5);
            for (int r = 0; r < iterations; r++) {
                CastTypeA child = new CastTypeA();
                child.title = ValueAccessors.random(5, 25);
                child.scaleFactor = ValueAccessors.random(5, 25);
                // This value is random(0, 8) times the index, so the first child always gets 0.
                child.bufferSize = ValueAccessors.random(0, 8) * r;
                // The tick counter starts at 0 and the frame at -1 until a frame is chosen.
                child.ValueHolder = 0;
                child.LARGE = -1;
                Util.add(cacheIfPresent(this), child);
            }
        }
        for (int i = 0; i < Util.size(cacheIfPresent(this)); i++) {
            CastTypeA child = (CastTypeA) NodeProcessor.elementAt(cacheIfPresent(this), i);
            if (child != null) {
                // The counter rises by one per call until it reaches limitOf(child), and only then
                // is a frame chosen, so the limit delays the animation.
                if (ObjectAccessors.ticksOf(child) < ObjectAccessors2.limitOf(child)) {
                    child.ValueHolder = ObjectAccessors.ticksOf(child) + 1;
                }
                if (ObjectAccessors.ticksOf(child) >= ObjectAccessors2.limitOf(child)) {
                    // The frame comes from the global tick as tick / 3 mod (frame count + 1). With
                    // 4 frames and tick 30 that is 10 % 5 = 0; a result equal to the count ends
                    // the animation.
                    child.LARGE = Util.tick() / 3 % (ObjectAccessors3.lengthOf(ValueAccessors.frames()) + 1);
                    if (ObjectAccessors2.frameOf(child) >= ObjectAccessors3.lengthOf(ValueAccessors.frames())) {
                        // Animation finished: drop it and revisit this index
                        NodeProcessor.removeAt(cacheIfPresent(this), i);
                        // Stepping back keeps the element shifted into slot i from being skipped.
                        i--;
                    } else {
                        ObjectAccessors.drawFrame(ValueAccessors.frames(), ObjectAccessors2.frameOf(child),
                                NodeProcessor.xOf(child) + offsetX, ObjectAccessors2.yOf(child) + offsetY, 0, 3,
                                graphics);
                    }
                }
            }
        }
    }

    public final void setLabelHolder(byte labelHolder) {
        // Stores the value and refreshes through Util, as setClipHeight does.
        this.labelHolder = labelHolder;
        Util.refresh(this);
    }
}
