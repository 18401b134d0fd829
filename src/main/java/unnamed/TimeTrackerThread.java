/*
 * Keeps a short list of timed entries taken from server text, draws them each frame with how long
 * ago each one arrived, and runs a once-a-second loop that checks for a teammate. addEntry filters
 * a line by prefix, trims the list, then goes through handleEntry to parseEntry, which stores a
 * GameHelper stamped with the current time. drawEntries reads that shared static list, formats
 * ages through formatTime and formatDuration, and also draws lines from the player to some actors.
 * The static initializer creates the list, and every packed string is read through getPackedData.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class TimeTrackerThread extends Thread {

    /**
     * Cleared by run once a present actor on the player's own team is found; no code in this class
     * sets it to true.
     */
    public static boolean active;
    /**
     * Created by the static initializer; since addEntry trims before each append, it holds at most
     * five entries in arrival order.
     */
    private static BoundedVector entries;

    // Encoded string table, read through getPackedData() by the decode helpers
    private static final short[] packedData = {
        2630, 2659, 2681, 2686, 2632, 2661, 2681, 2681, 730, 727, 3315, 2801,
        2099, 2110, 2099, 2182, 2187, 2182, 2325, 2369, 2375,
        2181, 6126, 2390, 708, 713, 708, 561, 572, 561, 490, 446, 440,
        122, 7953, 425, 2303, 2290, 2286, 2286, 1903, 1911, 1900, 1889,
        1911, 1902, 1826, 1894, 1899, 1002, 999, 1019,
        1019, 936, 622, 547, 571, 544, 557, 571, 546, 622, 554, 551, 622,
        1549, 1565, 1560, 3069, 3052, 3052, 3065, 3069, 3054, 2607,
        2594, 2622, 2622, 2669, 2166, 2103, 2086, 2086, 2099, 2103, 2084,
        2166, 2103, 2082, 2166, 1296, 1280, 1285,
        1240, 1237, 1225, 1225, 1178, 2953, 3039, 5442, 3016, 2953, 3025,
        3036, 5388, 3037, 2953, 3009, 3008, 5486, 3015, 2953,
        3037, 5384, 3008, 2953, 2102, 2086, 2083,
        783, 764, 575, 619, 755, 626, 575, 619, 631, 7354, 614, 575, 637, 624,
        620, 620,
    };

    /**
     * The prefix test runs on a normalized, lowercased copy, so case in the incoming text does not
     * matter, while the unchanged original is what gets parsed.
     */
    public static void addEntry(final String valueFromServer) {
        if (GuardedAccessors.startsWith(ArrayUtil.toLowerCase(GuardedAccessors.normalize(valueFromServer)),
                main.BitWriter.decode(getPackedData(), 36, 4, 2205))) {
            // keep at most five entries: drop the oldest one first
            if (ArrayUtil.size(getEntries()) >= 5) {
                // Each call appends at most one entry, so removing index 0 first keeps the size at
                // five or below.
                GameAccessors.removeAt(getEntries(), 0);
            }
            handleEntry(valueFromServer);
        }
    }

    @Override
    public final void run() {
        // The catch sits outside the while loop, so any exception in a pass ends the thread
        // without a message.
        try {
            // Each pass ends with a one-second sleep, so the team check and its output happen
            // about once per second while isRunning holds.
            while (main.BitWriter.isRunning()) {
                boolean inTeam = false;
                // The scan stops at the first actor that is both present and on the player's own
                // team; one such actor is enough.
                for (int i = 0; i < ArrayUtil.size(main.AppContext.getActors()); i++) {
                    final Actor actor = (Actor) ArrayUtil.elementAt(
                            main.AppContext.getActors(), i);
                    if (main.BitWriter.isPresent(actor)) {
                        if (main.StateAccessors.isOwnTeam(ArrayUtil
                                .getTeam(actor))) {
                            inTeam = true;
                            break;
                        }
                    }
                }
                // With no teammate found, one message is picked from the message list and printed;
                // pickRandom gets GameThread.random only when hashKey() is non-negative, otherwise
                // null.
                if (!inTeam) {
                    final OutputTarget output = main.AppContext.getOutput();
                    main.AppContext.getMessages();
                    Random random = null;
                    if (main.StateAccessors.hashKey() >= 0) {
                        random = GameThread.random;
                    }
                    GameAccessor.printLine(output,
                            GuardedAccessors.pickRandom(
                            random, main.AppContext.getMessages()));
                } else {
                    // The loop does not test this flag, so passes continue after it is cleared and
                    // the notice is shown again on every pass that finds a teammate.
                    active = false;
                    GameAccessor.showMessage(GameAccessors.getNotifier(),
                            ArrayUtil.decode(getPackedData(), 120, 16, 543), 0);
                }
                GuardedAccessors.sleep(1000L);
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Picks one of three tag triples by the line's prefix. It then cuts the text between the first
     * and second tags, and between the second and third. For example, "P"+t0+"X"+t1+"Y"+t2 yields
     * parts X and Y. If guardLevel() is not positive, parts stays null.
     */
    private static void parseEntry(final String s) {
        String[] parts = null;
        if (main.BitWriter.guardLevel() > 0) {
            String[] tags;
            if (GuardedAccessors.startsWith(GuardedAccessors.normalize(s), ArrayUtil.decode(getPackedData(), 40, 9, 1794))) {
                tags = new String[]{main.AppContext.decode(getPackedData(), 49, 5, 904), main.StateAccessors.decode(getPackedData(), 54, 11, 590), main.AppContext.decode(getPackedData(), 65, 3, 1657)};
            } else if (GuardedAccessors.startsWith(GuardedAccessors.normalize(s), XorStringDecoder.decode(getPackedData(), 68, 6, 2972))) {
                tags = new String[]{XorStringDecoder.decode(getPackedData(), 74, 5, 2637), GuardedAccessors.decode(getPackedData(), 79, 11, 2134), GameAccessor.decode(getPackedData(), 90, 3, 1380)};
            } else {
                tags = new String[]{main.StateAccessors.decode(getPackedData(), 93, 5, 1210), main.BitWriter.decode(getPackedData(), 98, 19, 2985), ArrayUtil.decode(getPackedData(), 117, 3, 2114)};
            }
            StringBuffer sb = new StringBuffer();
            // tags[2] is appended to the input, so the search for the closing tag finds a match
            // even when the original line lacks one.
            GameAccessor.appendString(sb, s);
            GameAccessor.appendString(sb, tags[2]);
            String text = main.StateAccessors.bufferToString(sb);
            // indexOf returns the first occurrence, so an earlier copy of a tag inside the text
            // moves the cut points.
            int startIndex = main.AppContext.indexOf(GuardedAccessors.normalize(text), tags[0]);
            int endIndex = main.AppContext.indexOf(GuardedAccessors.normalize(text), tags[1]);
            parts = new String[]{
                main.StateAccessors.substring(text, startIndex + GameAccessor.stringLength(tags[0]), endIndex),
                main.StateAccessors.substring(text, GameAccessor.stringLength(tags[1]) + endIndex, main.AppContext.indexOf(GuardedAccessors.normalize(text), tags[2]))
            };
        }
        // The timestamp stored here is later subtracted from the current time to show each entry's
        // age.
        GuardedAccessors.addElementTo(getEntries(), new GameHelper(parts[0], parts[1], main.AppContext.currentTime()));
    }

    /**
     * Entry i is drawn at y = i*10 + 90, so five entries occupy y 90 to 130, all at x two pixels
     * inside the screen width. Each line joins label, separator, value, separator, elapsed time
     * and a closing suffix.
     */
    public static void drawEntries(final CanvasHelper canvasHelper) {
        for (int i = 0; i < ArrayUtil.size(getEntries()); ++i) {
            final GameHelper gameHelper = (GameHelper) ArrayUtil.elementAt(getEntries(), i);
            final String playerName = GameAccessors.getPlayerName();
            final String ownerName = ArrayUtil.toLowerCase(getValue(gameHelper));
            boolean isOwn;
            // When guardValue() is positive, no entry counts as the player's own, and all entries
            // use the normal style.
            if (ArrayUtil.guardValue() > 0) {
                isOwn = false;
            } else {
                isOwn = playerName.equalsIgnoreCase(ownerName);
            }
            if (isOwn) {
                GameAccessors.setRequestProperty2(GameAccessors.getHighlightStyle(), canvasHelper, ArrayUtil.buildString(main.StateAccessors.append(main.StateAccessors.append(main.StateAccessors.append(main.StateAccessors.append(main.StateAccessors.append(new StringBuilder(GameAccessors.valueOfString(getLabel(gameHelper))), main.BitWriter.decode(getPackedData(), 12, 3, 2067)), getValue(gameHelper)), GuardedAccessors.decode(getPackedData(), 15, 3, 2214)), formatTime(main.AppContext.currentTime() - getTimestamp(gameHelper))), main.StateAccessors.decode(getPackedData(), 18, 6, 2357))), main.BitWriter.getScreenWidth() - 2, i * 10 + 90, 1, GuardedAccessors.getTextColor());
            } else {
                GameAccessors.setRequestProperty2(GameAccessors.getNormalStyle(), canvasHelper, ArrayUtil.buildString(main.StateAccessors.append(main.StateAccessors.append(main.StateAccessors.append(main.StateAccessors.append(main.StateAccessors.append(new StringBuilder(GameAccessors.valueOfString(getLabel(gameHelper))), main.AppContext.decode(getPackedData(), 24, 3, 740)), getValue(gameHelper)), XorStringDecoder.decode(getPackedData(), 27, 3, 529)), formatTime(main.AppContext.currentTime() - getTimestamp(gameHelper))), XorStringDecoder.decode(getPackedData(), 30, 6, 458))), main.BitWriter.getScreenWidth() - 2, i * 10 + 90, 1, GuardedAccessors.getTextColor());
            }
        }
        // The second pass draws, for each actor of kind 5 not in state 14, a line from the player
        // to that actor in screen coordinates, found by subtracting the camera offset from both
        // ends.
        for (int i = 0; i < ArrayUtil.size(main.AppContext.getActors()); ++i) {
            final Actor actor = (Actor) ArrayUtil.elementAt(main.AppContext.getActors(), i);
            if (GuardedAccessors.getKind(actor) == 5) {
                if (main.BitWriter.getState(actor) != 14) {
                    final Graphics graphics = GuardedAccessors.getGraphics(canvasHelper);
                    // The color is set to red only when getGateHash() is negative; otherwise the
                    // line uses whatever color the Graphics already has.
                    if (GameAccessors.getGateHash() < 0) {
                        graphics.setColor(255, 0, 0);
                    }
                    final Graphics lineGraphics = GuardedAccessors.getGraphics(canvasHelper);
                    final int fromX = GuardedAccessors.getX(GuardedAccessors.getPlayer()) - main.AppContext.getCameraX();
                    final int fromY = GameAccessor.getY(GuardedAccessors.getPlayer()) - main.StateAccessors.getCameraY();
                    final int toX = GuardedAccessors.getX(actor) - main.AppContext.getCameraX();
                    final int toY = GameAccessor.getY(actor) - main.StateAccessors.getCameraY();
                    if (main.StateAccessors.hashKey() > 0) {
                        lineGraphics.drawLine(fromX, fromY, toX, toY);
                    }
                }
            }
        }
    }

    /**
     * Returns null unless hashKey() is positive; in that case the null is appended into the drawn
     * text.
     */
    private static String formatTime(final long elapsed) {
        String string = null;
        if (main.StateAccessors.hashKey() > 0) {
            string = formatDuration(elapsed);
        }
        return string;
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds; for example, 3725000 ms gives
     * 3725 s, which is 1 h, 2 min and 5 s. Each non-zero unit becomes its number plus a
     * one-character suffix, and zero hours or minutes add nothing.
     */
    private static String formatDuration(final long millis) {
        final long totalSeconds = millis / 1000L;
        final long hours = totalSeconds / 3600L;
        final long minutes = totalSeconds % 3600L / 60L;
        // Taking % 3600 before % 60 gives the same value as totalSeconds % 60.
        final long seconds = totalSeconds % 3600L % 60L;
        String hoursText = main.BitWriter.emptyString();
        String minutesText = main.BitWriter.emptyString();
        // This default stays when seconds is zero; 60000 ms, for instance, gives the minutes text
        // followed by this default.
        String secondsText = main.BitWriter.decode(getPackedData(), 8, 1, 746);
        if (hours > 0L) {
            hoursText = ArrayUtil.buildString(
                    main.StateAccessors.append(
                    new StringBuilder(
                    main.AppContext.longToString(hours)),
                    main.BitWriter.decode(getPackedData(), 9, 1, 749)));
        }
        if (minutes > 0L) {
            minutesText = ArrayUtil.buildString(
                    main.StateAccessors.append(
                    new StringBuilder(
                    main.AppContext.longToString(minutes)),
                    ArrayUtil.decode(getPackedData(), 10, 1, 3273)));
        }
        if (seconds > 0L) {
            secondsText = ArrayUtil.buildString(
                    main.StateAccessors.append(
                    new StringBuilder(
                    main.AppContext.longToString(seconds)),
                    main.BitWriter.decode(getPackedData(), 11, 1, 2690)));
        }
        return ArrayUtil.buildString(main.StateAccessors.append(main.StateAccessors.append(new StringBuilder(
                GameAccessors.valueOfString(hoursText)), minutesText), secondsText));
    }

    /**
     * The argument is cast to String, so any other type would throw ClassCastException; addEntry
     * only passes Strings.
     */
    private static void handleEntry(final Object o) {
        if (main.BitWriter.guardLevel() >= 0) {
            parseEntry((String) o);
        }
    }

    /**
     * Returns the table only when getGateHash() is negative, and null otherwise; every decode call
     * depends on this.
     */
    private static short[] getPackedData() {
        short[] data = null;
        if (GameAccessors.getGateHash() < 0) {
            data = TimeTrackerThread.packedData;
        }
        return data;
    }

    /**
     * The title, or null when hashKey() is negative.
     */
    private static String getLabel(final GameHelper canvasHelper) {
        String title = null;
        if (main.StateAccessors.hashKey() >= 0) {
            title = canvasHelper.title;
        }
        return title;
    }

    /**
     * The creation time, or 0 when guardedHashCode() is negative; with 0 the drawn age becomes the
     * whole current time.
     */
    private static long getTimestamp(final GameHelper canvasHelper) {
        long createdAt = 0L;
        if (GuardedAccessors.guardedHashCode() >= 0) {
            createdAt = canvasHelper.createdAt;
        }
        return createdAt;
    }

    /**
     * Returns the shared list only when guardValue() is negative, otherwise null.
     */
    private static BoundedVector getEntries() {
        BoundedVector timestamp = null;
        if (ArrayUtil.guardValue() < 0) {
            timestamp = TimeTrackerThread.entries;
        }
        return timestamp;
    }

    /**
     * The owner name, or null when hashKey() is negative; drawEntries lowercases it and compares
     * it with the player's name.
     */
    private static String getValue(final GameHelper canvasHelper) {
        String ownerName = null;
        if (main.StateAccessors.hashKey() >= 0) {
            ownerName = canvasHelper.ownerName;
        }
        return ownerName;
    }

    static {
        // initModule(28) runs before the list is built, and therefore before any decode call in
        // this initializer.
        GuardedAccessors.initModule(28);
        // The list is created only when guardLevel() is positive, and it is named with the first
        // eight packed values.
        if (main.BitWriter.guardLevel() > 0) {
            TimeTrackerThread.entries = new BoundedVector(GameAccessor.decode(getPackedData(), 0, 8, 2570));
        }
    }
}
