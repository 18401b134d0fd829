/*
 * Splits a scroll text on a separator decoded from one code. It then cycles through the pieces,
 * showing one at a time with ErrorLog.showItem and sleeping Painter.getFrameDelay() between items
 * while ErrorLog.hasNext() holds. Any exception ends the thread silently.
 */
package unnamed;

public final class ScrollerThread extends Thread {
    private int cursor = 0;
    public static boolean scrolling;
    private static final short[] separatorCodes = {0x0A8D};

    static {
        Platform.checkpoint(2);
        if (ListUtil.getFlag() < 0) {
        }
    }

    /**
     * Returns 0 instead of the cursor when BitWriter.remaining() is negative.
     */
    private static int getCursor(ScrollerThread t) {
        return main.BitWriter.remaining() >= 0 ? t.cursor : 0;
    }

    @Override
    public final void run() {
        try {
            String text = main.StateAccessors.getScrollText();
            String separator = TextDecoder.decodeString(
                main.AppContext.getMode() >= 0 ? ScrollerThread.separatorCodes : null,
                0,
                1,
                2742
            );
            BoundedVector parts = new BoundedVector(main.BitWriter.capacity());
            // When ListUtil.sameText(text, separator) is false, the separator is appended so the
            // last piece also ends in one and the loop collects it.
            if (!ListUtil.sameText(text, separator)) {
                text = ListUtil.sameTextOf(
                    main.StateAccessors.appendTo(new StringBuilder(ErrorLog.valueOfString(text)), separator)
                );
            }

            int pos = 0;

            // Each separator found closes a piece that starts at pos, and pos then moves past the
            // separator. With separator S, the text aSbS yields a and b.
            for (int nextPoint = main.AppContext.indexOf(text, separator); nextPoint != -1; nextPoint = main.AppContext.indexOf3(
                text,
                separator,
                pos
            )) {
                Platform.addElementTo(parts, main.StateAccessors.substring(text, pos, nextPoint));
                pos = Painter.stringLength(separator) + nextPoint;
            }

            // items is sized to the piece count but is filled only when ListUtil.getFlag() is
            // negative; otherwise its slots stay null.
            String[] items = new String[ListUtil.sizeOf(parts)];
            String[] string_array = items;
            BoundedVector vector = parts;
            if (ListUtil.getFlag() < 0) {
                ((BoundedVector)vector).copyInto((Object[])string_array);
            }

            while (ErrorLog.hasNext()) {
                // The cursor wraps to 0 after the last item. With no pieces, items[0] throws and
                // the thread ends.
                ErrorLog.showItem(main.AppContext.getContext(), items[getCursor(this)]);
                this.cursor = getCursor(this) + 1;
                if (getCursor(this) == items.length) {
                    this.cursor = 0;
                }
                Platform.sleep(Painter.getFrameDelay());
            }
        } catch (Exception e) {
        }
    }
}
