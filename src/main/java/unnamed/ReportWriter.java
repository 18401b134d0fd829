/*
 * Draws a text overlay of statistics for the player, the current target and nearby actors onto the
 * CanvasHelper passed in. writeHeader puts the player's cooldown ticks and cycles at two fixed
 * spots. writeBody then draws, in order, a summary line, an optional name line that switches font
 * every few frames, a status column for the player, a matching column for the target, a list of
 * nearby actors and a selection line. The public flags are set once by the static initializer from
 * decoded text and gate the details, notes and entries sections. rowY is shared state: writeBody
 * sets it before the target column, and rowOffset reads it back for every line of that column.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class ReportWriter {
    /**
     * Each flag defaults to false unless the static initializer's branch assigns it from parsed
     * decoded text; writeBody reads showDetails, showNotes and showEntries on every call.
     */
    public static boolean showHeader;
    public static boolean showDetails;
    public static boolean showNotes;
    public static boolean showEntries;

    /**
     * Position of the target column, passed in the same argument slot that holds the fixed 5 of
     * the player's column; it is read only through rowOffset, which yields 0 instead when
     * guardedHashCode() is not positive.
     */
    private static int rowY;

    /**
     * Shared source for every decoded label in this class; code reaches it only through
     * getLookupTable, never by reading the field directly.
     */
    private static final short[] lookupTable = {3313, 3286, 3294, 3287, 3323, 3280, 3289, 3274, 791, 816, 824, 817, 782,
            827, 810, 2119, 2166, 2174, 2169, 2147, 2133, 2168, 2148, 2148, 3287, 3302, 3310, 3305, 3315, 3268, 3311,
            3302, 3317, 1995, 1679, 2860, 2863, 551, 571, 2401, 2412, 2401, 2314, 2345, 2356, 2427, 2401, 645, 561, 703,
            753, 674, 560, 677, 747, 753, 2093, 5852, 2061, 2137, 2074, 5850, 1833, 1825, 1730, 1874, 1794, 1818, 6551,
            1839, 1026, 1052, 1131, 1137, 1722, 1696, 1748, 1742, 1681, 1673, 1763, 1785, 2337, 2339, 2384, 2378, 300,
            111, 325, 351, 966, 990, 936, 946, 425, 2048, 2379, 5788, 2171, 2095, 5814, 2054, 2940, 2914, 2837, 2831,
            1009, 1003, 927, 901, 472, 448, 426, 432, 790, 788, 871, 893, 2585, 2906, 2672, 2666, 782, 790, 864, 890,
            1547, 3023, 2939, 3061, 3003, 3048, 2938, 3055, 2977, 3003, 2897, 5536, 2929, 2853, 2918, 5542, 482, 971,
            1349, 1379, 7132, 1407, 1398, 1329, 1381, 1521, 1400, 2590, 2560, 1190, 1052, 1045, 1106, 1045, 1051, 1170,
            782, 815, 7677, 820, 890, 822, 7555, 825, 1913, 1629, 1574, 1791, 1778, 1791, 2178, 419, 447, 633, 2983,
            3036, 1272, 1269, 1272, 977, 1899, 936, 979, 1908, 1913, 1908, 698};

    /**
     * Draws the player's cooldown ticks at (87, 4) and cycles at (87, 17), widening each int to
     * long for formatNumber; it shares no state with writeBody.
     */
    public static void writeHeader(CanvasHelper d) {
        GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                GameAccessors.formatNumber((long) GameAccessors.getCooldownTicks(GuardedAccessors.getPlayer())), 
                87, 4, 0, GuardedAccessors.getDefaultFont());
        GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                GameAccessors.formatNumber((long) GameAccessors.getCycles(GuardedAccessors.getPlayer())), 
                87, 17, 0, GuardedAccessors.getDefaultFont());
    }

    /**
     * Sections are drawn top to bottom, and each section is guarded by its own condition, so any
     * combination may appear; rowY is assigned before any rowOffset call so the target column uses
     * this frame's layout.
     */
    public static void writeBody(CanvasHelper d) {
        // The first line joins the summary text, a decoded label and the round number, and is
        // drawn at (5, 80).
        GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                ArrayUtil.finish(StateAccessors.appendValue(
                        StateAccessors.appendText(
                                new StringBuilder(GameAccessors.valueOfString(GameAccessors.getSummary())), 
                                StateAccessors.decodeString(getLookupTable(), 39, 8, 2369)), 
                        GameAccessor.getRoundNumber())), 
                5, 80, 0, GuardedAccessors.getDefaultFont());

        if (GameAccessors.isEnabled()) {
            // Only remainders 0 to 4 pass, so for non-negative frame counts the line alternates
            // every five frames: frames 0–4 of each ten use the small font and the prefix at
            // offset 127, frames 5–9 use the regular font and the prefix at offset 47. A negative
            // frame gives a negative remainder, which only matches when it is a multiple of ten.
            if (GameAccessor.getAnimFrame() % 10 == 0 || GameAccessor.getAnimFrame() % 10 == 1 || GameAccessor.getAnimFrame() % 10 == 2 || 
                    GameAccessor.getAnimFrame() % 10 == 3 || GameAccessor.getAnimFrame() % 10 == 4) {
                // When the player name has length 0, a decoded fallback label is appended in its
                // place; the same rule holds in the else branch with a different fallback.
                GameAccessors.drawStyledText(GameAccessors.getSmallFont(), d, 
                        ArrayUtil.finish(StateAccessors.appendText(
                                new StringBuilder(ArrayUtil.decodeString(getLookupTable(), 127, 9, 2971)), 
                                GameAccessor.stringLength(GuardedAccessors.getPlayerName()) > 0 ? 
                                        GuardedAccessors.getPlayerName() : 
                                        StateAccessors.decodeString(getLookupTable(), 136, 6, 2821))), 
                        5, 90, 0, GuardedAccessors.getDefaultFont());
            } else {
                GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                        ArrayUtil.finish(StateAccessors.appendText(
                                new StringBuilder(ArrayUtil.decodeString(getLookupTable(), 47, 9, 721)), 
                                GameAccessor.stringLength(GuardedAccessors.getPlayerName()) > 0 ? 
                                        GuardedAccessors.getPlayerName() : 
                                        BitWriter.decodeString(getLookupTable(), 56, 6, 2169))), 
                        5, 90, 0, GuardedAccessors.getDefaultFont());
            }
        }

        // The player's column sits at x 5 and steps 10 per line from y 100 to 160, so the target
        // column below reuses the same rows at another x.
        if (GameAccessors.isShowStatus()) {
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.decodeString(getLookupTable(), 62, 8, 1906), 
                    5, 100, 0, GuardedAccessors.getDefaultFont());
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.finish(StateAccessors.appendText(
                            new StringBuilder(XorStringDecoder.decode(getLookupTable(), 70, 4, 1105)), 
                            GameAccessors.formatText(StateAccessors.getStateValue(GuardedAccessors.getPlayer())))), 
                    5, 110, 0, GuardedAccessors.getDefaultFont());
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.finish(StateAccessors.appendText(
                            new StringBuilder(GameAccessor.decodeString(getLookupTable(), 74, 4, 1774)), 
                            GameAccessors.formatText(GameAccessors.getLevel(GuardedAccessors.getPlayer())))), 
                    5, 120, 0, GuardedAccessors.getDefaultFont());
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.finish(StateAccessors.appendText(
                            new StringBuilder(BitWriter.decodeString(getLookupTable(), 78, 4, 1753)), 
                            GameAccessors.formatNumber((long) GameAccessors.getCooldownTicks(GuardedAccessors.getPlayer())))), 
                    5, 130, 0, GuardedAccessors.getDefaultFont());
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.finish(StateAccessors.appendText(
                            new StringBuilder(AppContext.decodeString(getLookupTable(), 82, 4, 2410)), 
                            GameAccessors.formatNumber((long) GameAccessors.getCycles(GuardedAccessors.getPlayer())))), 
                    5, 140, 0, GuardedAccessors.getDefaultFont());
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.finish(StateAccessors.appendText(
                            new StringBuilder(GuardedAccessors.decodeString(getLookupTable(), 86, 4, 383)), 
                            GameAccessors.formatNumber((long) StateAccessors.readBytesFromStream(GuardedAccessors.getPlayer())))), 
                    5, 150, 0, GuardedAccessors.getDefaultFont());
            // Health percent uses integer division, so 37 of 50 gives 3700 / 50 = 74 and fractions
            // are dropped; a maximum health of 0 throws ArithmeticException.
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.finish(StateAccessors.appendText(
                            StateAccessors.appendValue(
                                    new StringBuilder(GameAccessor.decodeString(getLookupTable(), 90, 4, 914)), 
                                    GameAccessors.getHealth(GuardedAccessors.getPlayer()) * 100 / 
                                            GameAccessor.getMaxHealth(GuardedAccessors.getPlayer())), 
                            GameAccessor.decodeString(getLookupTable(), 94, 1, 396))), 
                    5, 160, 0, GuardedAccessors.getDefaultFont());
        }

        // A guardedHashCode() of exactly 0 passes this test but makes rowOffset return 0, so the
        // target column would then be drawn at x 0 over the left edge.
        if (GuardedAccessors.guardedHashCode() >= 0 && showDetails && StateAccessors.isVisibleTo(GuardedAccessors.getPlayer())) {
            // The target column moves right when the status column is shown
            if (!GameAccessors.isShowStatus()) {
                // 5 puts the target column where the player's column would be, which is free
                // because that column is hidden.
                rowY = 5;
            } else {
                rowY = 120;
            }

            // Target lines repeat the player's statistics in the same rows but read them from
            // ArrayUtil.getTarget(), which is called afresh for every line.
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    GameAccessor.decodeString(getLookupTable(), 95, 7, 2139), 
                    rowOffset(), 100, 0, GuardedAccessors.getDefaultFont());
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.finish(StateAccessors.appendText(
                            new StringBuilder(BitWriter.decodeString(getLookupTable(), 102, 4, 2863)), 
                            GameAccessors.formatText(StateAccessors.getStateValue(ArrayUtil.getTarget())))), 
                    rowOffset(), 110, 0, GuardedAccessors.getDefaultFont());
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.finish(StateAccessors.appendText(
                            new StringBuilder(AppContext.decodeString(getLookupTable(), 106, 4, 933)), 
                            GameAccessors.formatText(GameAccessors.getLevel(ArrayUtil.getTarget())))), 
                    rowOffset(), 120, 0, GuardedAccessors.getDefaultFont());
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.finish(StateAccessors.appendText(
                            new StringBuilder(StateAccessors.decodeString(getLookupTable(), 110, 4, 400)), 
                            GameAccessors.formatNumber((long) GameAccessors.getCooldownTicks(ArrayUtil.getTarget())))), 
                    rowOffset(), 130, 0, GuardedAccessors.getDefaultFont());
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.finish(StateAccessors.appendText(
                            new StringBuilder(GuardedAccessors.decodeString(getLookupTable(), 114, 4, 861)), 
                            GameAccessors.formatNumber((long) GameAccessors.getCycles(ArrayUtil.getTarget())))), 
                    rowOffset(), 140, 0, GuardedAccessors.getDefaultFont());
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.finish(StateAccessors.appendText(
                            new StringBuilder(GameAccessor.decodeString(getLookupTable(), 118, 4, 2634)), 
                            GameAccessors.formatNumber((long) StateAccessors.readBytesFromStream(ArrayUtil.getTarget())))), 
                    rowOffset(), 150, 0, GuardedAccessors.getDefaultFont());
            // Same percent rule as the player's health line, with the target's health and maximum.
            GameAccessors.drawStyledText(GameAccessors.getFont(), d, 
                    ArrayUtil.finish(StateAccessors.appendText(
                            StateAccessors.appendValue(
                                    new StringBuilder(StateAccessors.decodeString(getLookupTable(), 122, 4, 858)), 
                                    GameAccessors.getHealth(ArrayUtil.getTarget()) * 100 / 
                                            GameAccessor.getMaxHealth(ArrayUtil.getTarget())), 
                            ArrayUtil.decodeString(getLookupTable(), 126, 1, 1582))), 
                    rowOffset(), 160, 0, GuardedAccessors.getDefaultFont());
        }

        // Notes are handed off to TimeTrackerThread only when the gate hash is negative, the flag
        // is on and the count is positive.
        if (!(GameAccessors.getGateHash() >= 0) && showNotes && AppContext.getCount() > 0) {
            TimeTrackerThread.handleEntry(d);
        }

        // Entries need a non-positive countdown and a count of zero or more, unlike the notes test
        // above, which needs a strictly positive count.
        if (!(GameAccessor.getCountdown() > 0) && showEntries && AppContext.getCount() >= 0) {
            // yy is the row position and idx the displayed index; both advance only for actors
            // that survive every filter, so skipped actors leave no gap.
            int yy = 145;
            int idx = 0;

            // sizeOf and elementAt are called again for each k, so the list is re-read on each
            // step rather than cached.
            for (int k = 0; k < ArrayUtil.sizeOf(AppContext.getActors()); k++) {
                Actor actor = (Actor) ArrayUtil.elementAt(AppContext.getActors(), k);
                if (actor == null) {
                    continue;
                }

                // Actors whose type is the none value from BitWriter are not listed.
                if (ArrayUtil.typeOf(actor) == BitWriter.getNone()) {
                    continue;
                }

                if (StateAccessors.isHidden(actor) || GameAccessors.isIgnored(actor)) {
                    continue;
                }

                // Two kinds are excluded by kindMatches against decoded names, and a third when
                // the type is the very same String object as a decoded label, since == compares
                // references.
                if (GuardedAccessors.kindMatches(ArrayUtil.typeOf(actor), StateAccessors.decodeString(getLookupTable(), 142, 1, 454)) || 
                        GuardedAccessors.kindMatches(ArrayUtil.typeOf(actor), StateAccessors.decodeString(getLookupTable(), 143, 1, 1000)) || 
                        ArrayUtil.typeOf(actor) == ArrayUtil.decodeString(getLookupTable(), 144, 9, 1297)) {
                    continue;
                }

                // dir gets the first label when the player's position is below the actor's, and
                // the second label when it is equal or above.
                String dir;
                if (GuardedAccessors.getPosition(GuardedAccessors.getPlayer()) < GuardedAccessors.getPosition(actor)) {
                    dir = XorStringDecoder.decode(getLookupTable(), 153, 2, 2622);
                } else {
                    dir = XorStringDecoder.decode(getLookupTable(), 177, 2, 387);
                }

                // The player's nearest actor, a size 5 or named-kind actor, and every other actor
                // each get a row built in the same order: index label, type, cooldown ticks,
                // labelOf text and dir, joined by decoded separators. The first two use the small
                // font and the last uses the entry font.
                if (actor == GuardedAccessors.getNearest(GuardedAccessors.getPlayer())) {
                    GameAccessors.drawStyledText(GameAccessors.getSmallFont(), d, 
                            ArrayUtil.finish(StateAccessors.appendText(
                                    StateAccessors.appendText(
                                            StateAccessors.appendText(
                                                    StateAccessors.appendText(
                                                            StateAccessors.appendText(
                                                                    StateAccessors.appendText(
                                                                            StateAccessors.appendText(
                                                                                    StateAccessors.appendText(
                                                                                            new StringBuilder(AppContext.indexLabel(idx)), 
                                                                                            AppContext.decodeString(getLookupTable(), 186, 1, 1861)), 
                                                                                    ArrayUtil.typeOf(actor)), 
                                                                            ArrayUtil.decodeString(getLookupTable(), 187, 2, 904)), 
                                                                    GameAccessors.formatNumber((long) GameAccessors.getCooldownTicks(actor))), 
                                                            BitWriter.decodeString(getLookupTable(), 189, 3, 1876)), 
                                                    labelOf(actor)), 
                                            GuardedAccessors.decodeString(getLookupTable(), 192, 1, 743)), 
                                    dir)), 
                            BitWriter.getScreenWidth() - 2, yy, 1, GuardedAccessors.getDefaultFont());
                } else if (GuardedAccessors.getSize(actor) == 5 || GuardedAccessors.kindMatches(ArrayUtil.typeOf(actor), 
                        StateAccessors.decodeString(getLookupTable(), 155, 7, 1138)) || GuardedAccessors.kindMatches(ArrayUtil.typeOf(actor), 
                                StateAccessors.decodeString(getLookupTable(), 162, 8, 858))) {
                    // Same row layout as the nearest-actor case, with separators decoded from
                    // positions 179 to 185 instead.
                    String dist = ArrayUtil.finish(StateAccessors.appendText(
                            StateAccessors.appendText(
                                    StateAccessors.appendText(
                                            StateAccessors.appendText(
                                                    StateAccessors.appendText(
                                                            StateAccessors.appendText(
                                                                    StateAccessors.appendText(
                                                                            StateAccessors.appendText(
                                                                                    new StringBuilder(AppContext.indexLabel(idx)), 
                                                                                    GuardedAccessors.decodeString(getLookupTable(), 179, 1, 599)), 
                                                                            ArrayUtil.typeOf(actor)), 
                                                                    ArrayUtil.decodeString(getLookupTable(), 180, 2, 2951)), 
                                                            GameAccessors.formatNumber((long) GameAccessors.getCooldownTicks(actor))), 
                                                    GuardedAccessors.decodeString(getLookupTable(), 182, 3, 1240)), 
                                            labelOf(actor)), 
                                    BitWriter.decodeString(getLookupTable(), 185, 1, 908)), 
                            dir));
                    // Rows are anchored at two units inside the screen width, with 1 passed where
                    // the player's column passes 0.
                    GameAccessors.drawStyledText(GameAccessors.getSmallFont(), d, 
                            dist, 
                            BitWriter.getScreenWidth() - 2, yy, 1, GuardedAccessors.getDefaultFont());
                } else {
                    // Fallback row for all remaining actors; its separators come from positions
                    // 170 to 176.
                    String dist = ArrayUtil.finish(StateAccessors.appendText(
                            StateAccessors.appendText(
                                    StateAccessors.appendText(
                                            StateAccessors.appendText(
                                                    StateAccessors.appendText(
                                                            StateAccessors.appendText(
                                                                    StateAccessors.appendText(
                                                                            StateAccessors.appendText(
                                                                                    new StringBuilder(AppContext.indexLabel(idx)), 
                                                                                    ArrayUtil.decodeString(getLookupTable(), 170, 1, 1879)), 
                                                                            ArrayUtil.typeOf(actor)), 
                                                                    StateAccessors.decodeString(getLookupTable(), 171, 2, 1661)), 
                                                            GameAccessors.formatNumber((long) GameAccessors.getCooldownTicks(actor))), 
                                                    GuardedAccessors.decodeString(getLookupTable(), 173, 3, 1759)), 
                                            labelOf(actor)), 
                                    GameAccessor.decodeString(getLookupTable(), 176, 1, 2271)), 
                            dir));
                    // Only this branch uses the entry font, which sets ordinary actors apart from
                    // the two cases above.
                    GameAccessors.drawStyledText(AppContext.getEntryFont(), d, 
                            dist, 
                            BitWriter.getScreenWidth() - 2, yy, 1, GuardedAccessors.getDefaultFont());
                }

                // A 12-unit step, so the third listed actor lands at 145 + 2 × 12 = 169.
                yy += 12;
                idx++;
            }
        }

        // The selection line is drawn only when an actor is selected and guardedHashCode() is zero
        // or more.
        if (StateAccessors.getSelectedActor() != null) {
            Actor selected = StateAccessors.getSelectedActor();
            if (GuardedAccessors.guardedHashCode() >= 0) 
                SelectionRenderer.drawSelectionLine(d, selected);
        }
    }

    /**
     * Picks one of three labels by the actor's kind (0, 1 or any other).
     */
    private static String selectLabel(Actor actor) {
        // getKind is read once per comparison, so a kind of 0 returns the label at offset 33, 1
        // the one at 35, and any other value, negative ones included, the one at 37.
        if (GuardedAccessors.getKind(actor) == 0) {
            return XorStringDecoder.decode(getLookupTable(), 33, 2, 1951);
        } else if (GuardedAccessors.getKind(actor) == 1) {
            return XorStringDecoder.decode(getLookupTable(), 35, 2, 2914);
        } else {
            return GameAccessor.decodeString(getLookupTable(), 37, 2, 639);
        }
    }

    // ==== Small helpers ====

    private static String labelOf(Actor actor) {
        // A negative status makes labelOf return null in place of a kind label, and writeBody
        // passes that null straight to appendText.
        if (!(BitWriter.getStatus() >= 0))
            return null;

        return selectLabel(actor);
    }

    /**
     * The table is returned only while hashKey() is positive; otherwise every decode call in the
     * class receives null.
     */
    private static short[] getLookupTable() {
        return StateAccessors.hashKey() > 0 ? lookupTable : null;
    }
    /**
     * Used for every x position in the target column, so all its lines move together when rowY
     * changes.
     */
    private static int rowOffset() {
        return GuardedAccessors.guardedHashCode() > 0 ? rowY : 0;
    }
    static {
        // Runs once on class load, before any flag is assigned.
        GuardedAccessors.setThreshold(25);

        // When count() is positive this branch is skipped, so rowY stays 0 and every flag stays
        // false until writeBody first assigns rowY.
        if (ArrayUtil.count() <= 0) {
            rowY = 5;
            // Each flag is parsed from its own decoded text; the four slices come from different
            // positions with different keys.
            showHeader = BitWriter.parseBoolean(XorStringDecoder.decode(getLookupTable(), 0, 8, 3256));
            showDetails = BitWriter.parseBoolean(StateAccessors.decodeString(getLookupTable(), 8, 7, 862));
            showNotes = BitWriter.parseBoolean(ArrayUtil.decodeString(getLookupTable(), 15, 9, 2071));
            showEntries = BitWriter.parseBoolean(XorStringDecoder.decode(getLookupTable(), 24, 9, 3207));
        }
    }
}
