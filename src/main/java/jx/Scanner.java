/*
 * Reads the whole stream into memory, decodes it with the named charset (or the platform default
 * if that name is rejected), then hands out tokens. useDelimiter chooses the mode: whitespace runs
 * by default, a literal delimiter string, or whole-text mode for \A, \z and \Z. hasNext and next
 * both call skip first, so delimiters before a token are consumed lazily.
 */
package jx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Scanner {
    String text;
    int pos;
    String delim;
    boolean all;

    public Scanner(InputStream in, String charset) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = in.read(b)) > 0)
                bo.write(b, 0, n);
            byte[] data = bo.toByteArray();
            String s;
            try {
                s = new String(data, charset);
            } catch (Exception e) {
                s = new String(data);
            }
            text = s;
        } catch (IOException e) {
            text = "";
        }
    }

    public Scanner useDelimiter(String d) {
        delim = d;
        all = "\\A".equals(d) || "\\z".equals(d) || "\\Z".equals(d);
        return this;
    }

    private boolean ws(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f';
    }

    private void skip() {
        if (all)
            return;
        if (delim == null) {
            while (pos < text.length() && ws(text.charAt(pos)))
                pos++;
        } else {
            // Skips repeated delimiters. The length check stops the loop on an empty delimiter,
            // which would otherwise always match.
            while (text.startsWith(delim, pos) && delim.length() > 0)
                pos += delim.length();
        }
    }

    public boolean hasNext() {
        skip();
        return pos < text.length();
    }

    public String next() {
        skip();
        if (pos >= text.length())
            throw new RuntimeException("NoSuchElement");
        int e;
        if (all)
            e = text.length();
        else if (delim == null) {
            e = pos;
            while (e < text.length() && !ws(text.charAt(e)))
                e++;
        } else {
            // The token ends at the next delimiter and pos stays on it for skip to consume. With
            // delim "," and text "a,,b", the tokens are "a" and "b".
            e = text.indexOf(delim, pos);
            if (e < 0)
                e = text.length();
        }
        String s = text.substring(pos, e);
        pos = e;
        return s;
    }

    public void close() {
    }
}
