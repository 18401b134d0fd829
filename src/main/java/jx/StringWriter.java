package jx;

import java.io.Writer;

/**
 * Writer that appends everything to an in-memory StringBuffer and returns it from toString. flush
 * and close do nothing, so writes after close still land.
 */
public class StringWriter extends Writer {
    StringBuffer buffer = new StringBuffer();

    public void write(int c) {
        buffer.append((char) c);
    }

    public void write(String s) {
        buffer.append(s);
    }

    public void write(String s, int offset, int length) {
        buffer.append(s.substring(offset, offset + length));
    }

    public void write(char[] cbuf, int offset, int len) {
        buffer.append(cbuf, offset, len);
    }

    public void flush() {
    }

    public void close() {
    }

    public String toString() {
        return buffer.toString();
    }
}
