/*
 * Static string helpers. contains and replace work on literal text; replaceAll and split scan with
 * the anchored Re.matchAt at each candidate index; format is a small printf-style formatter.
 */
package jx;

import java.util.Vector;

public class Str {
    public static boolean contains(String s, Object o) {
        // o is turned into text with String.valueOf, so a null argument searches for "null".
        return s.indexOf(String.valueOf(o)) >= 0;
    }

    public static boolean isEmpty(String s) {
        return s.length() == 0;
    }

    public static String replace(String s, Object t, Object r) {
        String t2 = String.valueOf(t), r2 = String.valueOf(r);
        // An empty target inserts r2 before every character and at the end: replace("ab", "", "-")
        // gives "-a-b-".
        if (t2.length() == 0) {
            StringBuffer b = new StringBuffer(r2);
            for (int i = 0; i < s.length(); i++)
                b.append(s.charAt(i)).append(r2);
            return b.toString();
        }
        StringBuffer b = new StringBuffer();
        int pos = 0, idx;
        while ((idx = s.indexOf(t2, pos)) >= 0) {
            b.append(s.substring(pos, idx)).append(r2);
            pos = idx + t2.length();
        }
        return b.append(s.substring(pos)).toString();
    }

    public static byte[] getBytes(String s, Charset cs) {
        try {
            return s.getBytes(cs.name());
        } catch (Exception e) {
            return s.getBytes();
        }
    }

    /**
     * Tries an anchored match at every index. On an empty match it copies the current character
     * and steps one, so "x*" on "ab" with "-" gives "-a-b-".
     */
    public static String replaceAll(String s, String regex, String repl) {
        Re p = new Re(regex);
        StringBuffer b = new StringBuffer();
        int pos = 0, last = 0;
        while (pos <= s.length()) {
            int end = p.matchAt(s, pos);
            if (end >= 0) {
                b.append(s.substring(last, pos));
                appendRep(b, repl);
                if (end == pos) {
                    if (pos < s.length()) b.append(s.charAt(pos));
                    pos++;
                    last = pos;
                } else {
                    pos = end;
                    last = pos;
                }
            } else pos++;
        }
        if (last < s.length()) b.append(s.substring(last));
        return b.toString();
    }

    /**
     * A backslash makes the next character literal; '$' has no special meaning.
     */
    static void appendRep(StringBuffer b, String repl) {
        for (int i = 0; i < repl.length(); i++) {
            char c = repl.charAt(i);
            if (c == '\\' && i + 1 < repl.length()) c = repl.charAt(++i);
            b.append(c);
        }
    }

    public static String[] split(String s, String regex) {
        return split(s, regex, 0);
    }

    /**
     * Finds the next match from pos and cuts the text before it. An empty match at index 0 makes
     * no leading piece. With limit > 0 the last piece takes the rest; with limit 0 trailing empty
     * strings are dropped, so "a,b,," on "," gives ["a", "b"].
     */
    public static String[] split(String s, String regex, int limit) {
        Re p = new Re(regex);
        Vector r = new Vector();
        int prev = 0, pos = 0;
        int length = s.length();
        while (pos <= length) {
            int start = pos;
            int end = -1;
            for (; start <= length; start++) {
                end = p.matchAt(s, start);
                if (end >= 0) break;
            }
            if (start > length) break;
            // step past empty matches
            pos = end == start ? end + 1 : end;
            if (limit > 0 && r.size() >= limit - 1) {
                if (r.size() == limit - 1) {
                    r.addElement(s.substring(prev));
                    // prev is set past the end so the later tail step adds nothing.
                    prev = length + 1;
                    break;
                }
                continue;
            }
            if (prev == 0 && start == 0 && end == 0) continue;
            r.addElement(s.substring(prev, start));
            prev = end;
        }
        // With no match anywhere, the whole input is the only element.
        if (prev == 0 && r.size() == 0) return new String[] { s };
        if (prev <= length && (limit <= 0 || r.size() < limit)) r.addElement(s.substring(prev));
        if (limit == 0) while (r.size() > 0 && ((String) r.lastElement()).length() == 0) r
                .removeElementAt(r.size() - 1);
        String[] a = new String[r.size()];
        r.copyInto(a);
        return a;
    }

    /**
     * Unsigned because of >>>, so -1 gives "ffffffffffffffff".
     */
    static String hex(long value) {
        if (value == 0) return "0";
        StringBuffer b = new StringBuffer();
        while (value != 0) {
            b.append("0123456789abcdef".charAt((int) (value & 0xF)));
            value >>>= 4;
        }
        return b.reverse().toString();
    }

    /**
     * Handles the flags -, 0 and +, width, precision, and the conversions d x X f c s S % n;
     * anything else prints like s. Arguments are used in order, and missing ones become null.
     */
    public static String format(String fmt, Object[] args) {
        StringBuffer b = new StringBuffer();
        int ai = 0;
        for (int i = 0; i < fmt.length(); i++) {
            char c = fmt.charAt(i);
            if (c != '%') { b.append(c); continue; }
            i++; if (i >= fmt.length()) break;
            boolean left = false, zero = false, plus = false;
            for (;;) {
                char f = fmt.charAt(i);
                if (f == '-') left = true;
                else if (f == '0') zero = true;
                else if (f == '+') plus = true;
                else break;
                i++;
            }
            int width = 0;
            while (fmt.charAt(i) >= '0' && fmt.charAt(i) <= '9') { width = width * 10 + (fmt.charAt(i) - '0'); i++; }
            int prec = -1;
            if (fmt.charAt(i) == '.') { i++; prec = 0; while (fmt.charAt(i) >= '0' && fmt.charAt(i) <= '9') { prec = prec * 10 + (fmt.charAt(i) - '0'); i++; } }
            char conv = fmt.charAt(i);
            if (conv == '%') { b.append('%'); continue; }
            if (conv == 'n') { b.append('\n'); continue; }
            Object a = ai < args.length ? args[ai++] : null;
            String out;
            if (conv == 'd') {
                out = String.valueOf(a);
                if (plus && !out.startsWith("-")) out = "+" + out;
            } else if (conv == 'x' || conv == 'X') {
                if (a instanceof Long) out = hex(((Long) a).longValue()); else out = Integer.toHexString(((Integer) a).intValue());
                if (conv == 'X') out = out.toUpperCase();
            } else if (conv == 'f') {
                // Rounds half up on the magnitude by scaling. For 3.14159 with %.2f, 314.159 + 0.5
                // truncates to 314, giving "3.14". For 0.05, fp "5" is padded to "05".
                double d = a instanceof Float ? ((Float) a).floatValue() : ((Double) a).doubleValue();
                if (prec < 0) prec = 6;
                boolean negw = d < 0; if (negw) d = -d;
                double mult = 1; for (int k = 0; k < prec; k++) mult *= 10;
                long scaled = (long) (d * mult + 0.5);
                String ip = String.valueOf(scaled / (long) mult);
                String fp = String.valueOf(scaled % (long) mult);
                while (fp.length() < prec) fp = "0" + fp;
                out = (negw ? "-" : plus ? "+" : "") + ip + (prec > 0 ? "." + fp : "");
            } else if (conv == 'c') {
                out = String.valueOf(a instanceof Character ? ((Character) a).charValue() : (char) ((Integer) a).intValue());
            } else {
                out = String.valueOf(a);
                if (prec >= 0 && prec < out.length()) out = out.substring(0, prec);
                if (conv == 'S') out = out.toUpperCase();
            }
            // Zero padding goes after the sign: %05d of -42 gives "-0042".
            int sg = (conv == 'd' || conv == 'f') && (out.startsWith("-") || out.startsWith("+")) ? 1 : 0;
            while (out.length() < width) out = left ? out + " " : (zero && conv != 's' ? out.substring(0, sg) + "0" + out.substring(sg) : " " + out);
            b.append(out);
        }
        return b.toString();
    }
}
