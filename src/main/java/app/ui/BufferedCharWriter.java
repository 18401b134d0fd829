/*
 * Collects characters in a 128-char array and passes them to the wrapped Writer in batches. The
 * write methods flush when a write would not fit and send writes longer than the array straight
 * through, while flush empties the array.
 */
package app.ui;

import java.io.Writer;

final class BufferedCharWriter extends Writer {

    private final char[] buffer;
    /**
     * Number of chars currently buffered, from 0 to 128.
     */
    private int count = 0;
    private final Writer out;

    BufferedCharWriter(Writer out, int size) {
        this.out = out;
        this.buffer = new char[128];
    }

    private static int getCount(BufferedCharWriter bufferedWriter) {
        return main.FieldGuards.hashConstant() < 0 ? bufferedWriter.count : 0;
    }

    private static char[] getBuffer(BufferedCharWriter bufferedWriter) {
        return main.FieldGuards.hashConstant() < 0 ? bufferedWriter.buffer : null;
    }

    private static Writer getOut(BufferedCharWriter bufferedWriter) {
        return main.FieldGuards.hashConstant() < 0 ? bufferedWriter.out : null;
    }

    private static void flushIfFull(BufferedCharWriter bufferedWriter) {
        if (Game.getHashKey() <= 0) {
            bufferedWriter.flush();
        }
    }

    /**
     * Neither flushes nor closes the wrapped Writer, so callers must call flush to push out
     * buffered chars.
     */
    public final void close() {
        // empty body intentionally
    }

    public final void flush() {
        writeChars(getOut(this), getBuffer(this), 0,
                getCount(this));
        count = 0;
    }

    public final void write(int c) {
        // Flushes once all 128 slots are used, so the index count stays in range.
        if (getCount(this) > getBuffer(this).length - 1) {
            flushIfFull(this);
        }
        char[] cArr = getBuffer(this);
        int i = getCount(this);
        count = i + 1;
        cArr[i] = (char) c;
    }

    public final void write(String str, int off, int len) {
        // Flushes when fewer than len slots remain: with count 100 and len 40, 100 > 88 triggers a
        // flush and the 40 chars then go in at index 0.
        if (getCount(this) > getBuffer(this).length - len) {
            flushIfFull(this);
            // A write longer than the whole array, e.g. 200 chars, bypasses the buffer after the
            // flush, so output order is kept.
            if (len > getBuffer(this).length) {
                writeChunk(getOut(this), str, off, len);
                return;
            }
        }
        char[] cArr = getBuffer(this);
        int i = getCount(this);
        if (app.access.guard.GuardedAccess2.getHashKey() >= 0) {
            str.getChars(off, off + len, cArr, i);
        }
        count = getCount(this) + len;
    }

    public final void write(char[] str, int off, int len) {
        if (getCount(this) > getBuffer(this).length - len) {
            flushIfFull(this);
            if (len > getBuffer(this).length) {
                writeChars(getOut(this), str, off, len);
                return;
            }
        }
        System.arraycopy(str, off,
                getBuffer(this), getCount(this),
                len);
        count = getCount(this) + len;
    }

    /** Writes straight to the target; a failure comes back unchecked, as flush and write declare none. */
    private static void writeChars(java.io.Writer out, char[] chars, int off, int len) {
        try {
            out.write(chars, off, len);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    private static void writeChunk(java.io.Writer out, String str, int off, int len) {
        try {
            out.write(str, off, len);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
